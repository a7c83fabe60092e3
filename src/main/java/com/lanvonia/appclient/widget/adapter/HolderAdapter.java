package com.lanvonia.appclient.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Convenient super type for list adapters that are based on ViewHolder pattern
 */
public abstract class HolderAdapter<T> extends ServiceProviderAdapter<T, ViewHolder> {

    /**
     * Creates a new {@code HolderAdapter} with the given context.
     *
     * @param context  The current context, retained to bind views.
     * @param layoutId The layout identifier, used to create the parent inflated view.
     */
    public HolderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Creates a new {@code HolderAdapter} with the given context.
     *
     * @param context  The current context, retained to load the views.
     * @param layoutId The parent inflated view layout identifier.
     * @param objects  The objects to represent in the views.
     */
    public HolderAdapter(Context context, int layoutId, List<T> objects) {
        super(context, layoutId, objects);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View reusedView, ViewGroup parent) {
        // Holder creation is left to ViewHolder.create with the inherited context and items.
        // reusedView is passed through so that method decides whether to reuse it.
        return ViewHolder.create(context, reusedView, parent, items, position);
    }
}
