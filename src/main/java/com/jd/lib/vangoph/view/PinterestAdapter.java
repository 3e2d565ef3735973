/*
 * Positions fall into three bands: headerTypes first, then items, then one tail slot when tailType
 * is nonzero. Fixed views get negative types from fixedType, while data items use their layout id
 * as the type. onCreateViewHolder therefore looks a type up in fixedViews and inflates it as a
 * layout only when no fixed view matches. PinterestRecycleView edits these lists and fields itself
 * and sends the notify calls.
 */
package com.jd.lib.vangoph.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.vangoph.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Head views, then the data items (one view type per layout), then the footer, or the empty view
 * while there is no data item. Each head, footer or empty view gets a view type of its own, so a
 * recycled holder always carries its own view.
 */
final class PinterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SparseArray<View> fixedViews = new SparseArray<>();
    /**
     * Counts down from -1, so fixed types never clash with positive layout ids, and 0 stays free
     * to mean "none" for footerType and emptyType.
     */
    private int nextFixedType = -1;
    final List<Integer> headerTypes = new ArrayList<>();
    final List<ListItem> items = new ArrayList<>();
    int footerType;
    int emptyType;

    int fixedType(View view) {
        fixedViews.put(nextFixedType, view);
        // Each call yields a new type, even for a view registered before. For example, the footer
        // gets -1 and a head view added later gets -2.
        return nextFixedType--;
    }

    private int tailType() {
        // The empty view replaces the footer only while there are no items and one has been set;
        // setData puts emptyType back to 0.
        return items.isEmpty() && emptyType != 0 ? emptyType : footerType;
    }

    @Override
    public int getItemCount() {
        return headerTypes.size() + items.size() + (tailType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerTypes.size()) {
            return headerTypes.get(position);
        }
        position -= headerTypes.size();
        // For example, with 1 header, 4 items and a footer, position 0 is the header type,
        // positions 1 to 4 are layout ids, position 5 is the footer type, and getItemCount is 6.
        return position < items.size() ? items.get(position).getLayoutId() : tailType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = fixedViews.get(viewType);
        if (view == null) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        // A fixed view can still be attached through an earlier holder, for example after
        // notifyDataSetChanged. It is detached first because a view may have only one parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headerTypes.size();
        if (index >= 0 && index < items.size()) {
            items.get(index).bind(holder.itemView);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Head views and the footer span every column.
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        } else {
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
