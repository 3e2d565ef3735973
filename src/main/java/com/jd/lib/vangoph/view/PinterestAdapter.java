package com.jd.lib.vangoph.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.vangoph.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Head views, then the data items (one view type per layout), then the footer, or the empty view
 * while there is no data item.
 */
final class PinterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;
    private static final int TYPE_HEADER = -100;

    final List<View> headers = new ArrayList<>();
    final List<ListItem> items = new ArrayList<>();
    View footer;
    View emptyView;

    private View tail() {
        return items.isEmpty() && emptyView != null ? emptyView : footer;
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (tail() != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < items.size()) {
            return items.get(position).getLayoutId();
        }
        return tail() == footer ? TYPE_FOOTER : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            view = footer;
        } else if (viewType == TYPE_EMPTY) {
            view = emptyView;
        } else if (viewType <= TYPE_HEADER) {
            view = headers.get(TYPE_HEADER - viewType);
        } else {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Holder holder = new Holder(view);
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headers.size();
        if (index >= 0 && index < items.size()) {
            items.get(index).bind(holder.itemView);
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Head views and the footer span every column.
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        } else if (holder.itemView.getLayoutParams() == null || holder.itemView.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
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
