/*
 * Provides the group labels for merchant lists and the two texts of each merchant row;
 * GroupListAdapter handles the rest.
 */
package com.pelrevia.hbpay.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.entity.ManageListBean;

/**
 * Groups 全部商户 and 休眠商户, one row per merchant.
 */
public class BusinessManageAdapter extends GroupListAdapter<ManageListBean.ResponseBean> {
    public BusinessManageAdapter(Context context, ExpandableListView listView) {
        // Titles, hints and icons match by index: group 0 is all merchants and group 1 is dormant
        // merchants.
        super(context, new String[]{"全部商户", "休眠商户"},
                new String[]{"发展的所有商户", "入网＞30天，连续无交易≥30天"},
                new int[]{R.drawable.iv_manage_all, R.drawable.iv_manage_sleep});
    }

    @Override
    String getNum(ManageListBean.ResponseBean item) {
        return item.getMercNum();
    }

    @Override
    String getDetail(ManageListBean.ResponseBean item) {
        // For name A, agent 7 and time T the line reads "A  代理：7  入网：T"; a null part prints as
        // "null".
        return item.getMercName() + "  代理：" + item.getAgentNum() + "  入网：" + item.getCreateTime();
    }
}
