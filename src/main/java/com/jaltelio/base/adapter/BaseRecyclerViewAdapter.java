/*
 * Keeps the items of a RecyclerView list and leaves two steps to subclasses: getViewBinding
 * inflates an item's binding and onBindDefViewHolder fills it in. onCreateViewHolder wraps the
 * binding in a BaseBindViewHolder and attaches the click handlers once per holder.
 * onBindViewHolder passes in the item found by getItem. Each mutator changes the list and then
 * sends the matching RecyclerView notification.
 */
package com.jaltelio.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of T shown through the item binding B. setData copies the given list, so callers keep
 * their own.
 */
public abstract class BaseRecyclerViewAdapter<T, B extends ViewBinding>
        extends RecyclerView.Adapter<BaseBindViewHolder<B>> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, int position);
    }

    public interface OnItemLongClickListenerH {
        boolean onItemLongClick(@NonNull RecyclerView.ViewHolder holder, int position);
    }

    /**
     * The only store of items: setData and addAll copy entries into it, and getData hands out this
     * same list.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListenerH onItemLongClickListener;

    @NonNull
    protected abstract B getViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType);

    protected abstract void onBindDefViewHolder(@NonNull BaseBindViewHolder<B> holder, @Nullable T item, int position);

    @NonNull
    @Override
    public BaseBindViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseBindViewHolder<B> holder = new BaseBindViewHolder<>(
                getViewBinding(LayoutInflater.from(parent.getContext()), parent, viewType));
        // The position is read when the click happens, not when the holder is made, so it stays
        // right after moves and removals. NO_POSITION, reported while the holder's item has no
        // current position, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        // Returns false when there is no listener or no position, so the long press is left
        // unconsumed; otherwise the listener's result decides.
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindViewHolder<B> holder, int position) {
        // getItem returns null only for an out-of-range position, which is why the hook takes a
        // nullable item.
        onBindDefViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Editing this list directly sends no notification, so a notify call must follow.
     */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Shows a copy of the list; null empties it. */
    public void setData(@Nullable List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(@Nullable List<T> list) {
        if (list == null) {
            return;
        }
        // start is the old size: adding two items to three notifies an insert at 3 with count 2.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** The item at the position, or null outside the list. */
    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one move up and get new positions, so they are rebound.
        // Removing position 1 of 5 leaves 4 items and marks positions 1 to 3 as changed.
        notifyItemRangeChanged(position, data.size() - position);
    }

    /**
     * indexOf finds the first equal item. When none is equal it returns -1, which removeAt
     * ignores.
     */
    public void remove(T item) {
        removeAt(data.indexOf(item));
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListenerH(@Nullable OnItemLongClickListenerH listener) {
        onItemLongClickListener = listener;
    }
}
