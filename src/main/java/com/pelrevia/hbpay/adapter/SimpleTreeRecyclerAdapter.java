/*
 * Keeps two lists: every node, sorted once by TreeHelper, and the visible subset that the
 * RecyclerView shows. Tapping a toggle flips a node's expand flag, rebuilds the visible subset
 * from the full list and redraws every row. Row taps leave the adapter only through the optional
 * listener.
 */
package com.pelrevia.hbpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeHelper;
import com.pelrevia.hbpay.R;

import java.util.List;

/**
 * Shows Nodes as an expandable tree, indented by level. Tapping a row's icon expands or collapses
 * it; tapping the row hands its label to the AgentTextListener.
 */
public class SimpleTreeRecyclerAdapter extends RecyclerView.Adapter<SimpleTreeRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Fixed after construction. The expand state lives on the Node objects, which the visible list
     * shares with this list.
     */
    private final List<Node> mAllNodes;
    private List<Node> mVisibleNodes;
    private final int mIconExpand;
    private final int mIconNoExpand;
    private AgentTextListener mAgentTextListener;

    public SimpleTreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<Node> datas,
                                     int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        mContext = context;
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        // data and defaultExpandLevel are passed straight to TreeHelper.getSortedNodes.
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        // Computed here once and again after every toggle.
        mVisibleNodes = TreeHelper.filterVisibleNode(mAllNodes);
    }

    public void setAgentTextListener(AgentTextListener agentTextListener) {
        mAgentTextListener = agentTextListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tree_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Node node = mVisibleNodes.get(position);
        // Indent is 20 dp per level converted to pixels: level 2 on a density-3 screen gives 2 *
        // 20 * 3 = 120 px.
        int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
        holder.itemView.setPadding(indent, 0, 0, 0);
        holder.mLabel.setText(node.getName());
        if (node.isLeaf()) {
            // INVISIBLE keeps the icon's space, so leaf labels line up with the labels of their
            // siblings.
            holder.mIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.mIcon.setVisibility(View.VISIBLE);
            holder.mIcon.setImageResource(node.isExpand() ? mIconExpand : mIconNoExpand);
        }
        // Listeners are set on every bind so they capture the node now at this position, not one
        // from a recycled row.
        holder.mIcon.setOnClickListener(v -> {
            node.setExpand(!node.isExpand());
            // Recomputed from mAllNodes so a collapsed node's whole subtree drops out. The whole
            // list is refreshed because both the count and the positions change.
            mVisibleNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            // Checked for null because the listener is optional; without one, row taps do nothing.
            if (mAgentTextListener != null) {
                mAgentTextListener.setAgent(node.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVisibleNodes.size();
    }

    public interface AgentTextListener {
        void setAgent(String text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mLabel;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.tree_icon);
            mLabel = itemView.findViewById(R.id.tree_label);
        }
    }
}
