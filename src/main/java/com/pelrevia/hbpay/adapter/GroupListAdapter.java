/*
 * Backs an ExpandableListView with a fixed set of groups whose titles, hints and icons come from
 * three parallel arrays. setList hands over one list together with the group that owns it; only
 * that group reports children, and every other group reports none. Subclasses supply only the row
 * number and its detail text.
 */
package com.pelrevia.hbpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevia.hbpay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed groups, of which one holds the rows last loaded. A row whose number is the "0000"
 * placeholder shows as the no-data row.
 */
public abstract class GroupListAdapter<T> extends BaseExpandableListAdapter {
    protected final Context mContext;
    private final String[] mTitles;
    private final String[] mHints;
    private final int[] mIcons;
    /**
     * Starts empty with mGroup 0, so before setList is called group 0 exists with no rows.
     */
    private List<T> mList = new ArrayList<>();
    private int mGroup;

    /**
     * All three arrays are indexed by group position and need one entry per group; the group count
     * follows mTitles.
     */
    GroupListAdapter(Context context, String[] titles, String[] hints, int[] icons) {
        mContext = context;
        mTitles = titles;
        mHints = hints;
        mIcons = icons;
    }

    /**
     * Replaces the list instead of merging it and does not notify, so the list view redraws only
     * after notifyDataSetChanged is called.
     */
    public void setList(List<T> list, int group) {
        mList = list;
        mGroup = group;
    }

    /** The row's number; "0000" marks the placeholder of an empty answer. */
    abstract String getNum(T item);

    /** The row's second line. */
    abstract String getDetail(T item);

    @Override
    public int getGroupCount() {
        return mTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, with mGroup 1 and three rows, group 1 has 3 children while groups 0 and 2
        // have 0.
        return groupPosition == mGroup ? mList.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because only mGroup has children, so the child index alone
        // picks the row.
        return mList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new view on every call without reusing convertView. The arrow points down
        // while the group is expanded and right while it is collapsed.
        View view = View.inflate(mContext, R.layout.manage_group_view_item, null);
        ((ImageView) view.findViewById(R.id.manage_parent)).setImageResource(mIcons[groupPosition]);
        ((TextView) view.findViewById(R.id.title)).setText(mTitles[groupPosition]);
        ((TextView) view.findViewById(R.id.hint)).setText(mHints[groupPosition]);
        ((ImageView) view.findViewById(R.id.iv_arrow)).setImageResource(isExpanded ? R.drawable.arrow_bottom_blue : R.drawable.arrow_right_blue);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.manage_child_item, null);
        TextView num = view.findViewById(R.id.child_num);
        TextView detail = view.findViewById(R.id.child_detail);
        T item = mList.get(childPosition);
        // Comparing from the constant side avoids a NullPointerException when getNum returns null.
        // A "0000" row shows 暂无数据 and hides its detail line.
        if ("0000".equals(getNum(item))) {
            num.setText("暂无数据");
            detail.setVisibility(View.GONE);
        } else {
            num.setText(getNum(item));
            detail.setText(getDetail(item));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a child click reach an OnChildClickListener.
        return true;
    }
}
