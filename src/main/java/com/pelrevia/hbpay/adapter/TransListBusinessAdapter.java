/*
 * Keeps one list of transactions and binds each row's four text views from it; setData replaces
 * the list and redraws every row.
 */
package com.pelrevia.hbpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevia.hbpay.R;
import com.pelrevia.hbpay.entity.TransListBusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per transaction: merchant, amount, time and order number.
 */
public class TransListBusinessAdapter extends RecyclerView.Adapter<TransListBusinessAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<TransListBusinessBean.ResponseBean.ListBean> mData = new ArrayList<>();

    public TransListBusinessAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, so later changes to that list appear only after another notify.
     */
    public void setData(List<TransListBusinessBean.ResponseBean.ListBean> data) {
        mData = data;
        // Refreshes the whole list, since any row may have been added, removed or changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trans_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransListBusinessBean.ResponseBean.ListBean bean = mData.get(position);
        // For name Shop and number 123 the line reads "Shop(123)".
        holder.mMerc.setText(bean.getMercName() + "(" + bean.getMercNum() + ")");
        // The amount is shown as received, with no formatting.
        holder.mAmount.setText(bean.getTransAmount());
        holder.mTime.setText(bean.getTransTime());
        holder.mOrder.setText("流水号：" + bean.getMercSysNo());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Finds the four views once per holder, so binding only has to set text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mMerc;
        final TextView mAmount;
        final TextView mTime;
        final TextView mOrder;

        ViewHolder(View itemView) {
            super(itemView);
            mMerc = itemView.findViewById(R.id.item_merc);
            mAmount = itemView.findViewById(R.id.item_amount);
            mTime = itemView.findViewById(R.id.item_time);
            mOrder = itemView.findViewById(R.id.item_order);
        }
    }
}
