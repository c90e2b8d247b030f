/*
 * Provides the group labels for terminal lists and the two texts of each terminal row;
 * GroupListAdapter handles the rest.
 */
package com.pelrevia.hbpay.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.entity.TerminalManageListBean;

/**
 * Groups 未绑定, 已绑定 and 已激活, one row per terminal.
 */
public class TerminalManageAdapter extends GroupListAdapter<TerminalManageListBean.ResponseBean.PosDetailsBean> {
    public TerminalManageAdapter(Context context, ExpandableListView listView) {
        // Index order sets the groups: 0 is unbound terminals, 1 is bound terminals and 2 is
        // activated terminals.
        super(context, new String[]{"未绑定", "已绑定", "已激活(活动机)"},
                new String[]{"未绑定商户的终端", "已绑定商户的终端", "已激活的活动机"},
                new int[]{R.drawable.iv_terminal_unband, R.drawable.iv_terminal_band, R.drawable.iv_terminal_active});
    }

    @Override
    String getNum(TerminalManageListBean.ResponseBean.PosDetailsBean item) {
        return item.getPosNum();
    }

    @Override
    String getDetail(TerminalManageListBean.ResponseBean.PosDetailsBean item) {
        // For vendor V, model M and agent 7 the line reads "V M  代理：7"; a null part prints as
        // "null".
        return item.getPosVendorName() + " " + item.getPosModel() + "  代理：" + item.getAgentNum();
    }
}
