package com.lanvonia.appclient.widget.adapter;

import android.content.Context;

import java.util.List;

/**
 * Convenient super type class for list adpaters, based on ViewHolder pattern and
 * implements generic bind methods.
 */
public abstract class BindingAdapter<T> extends HolderAdapter<T> {

    /**
     * Creates a new {@code BindingAdapter} with the given context.
     *
     * @param context  The current context, retained to bind views.
     * @param layoutId The layout identifier, used to create the parent inflated view.
     */
    public BindingAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Creates a new {@code BindingAdapter} with the given context.
     *
     * @param context  The current context, retained to load the views.
     * @param layoutId The parent inflated view layout identifier.
     * @param objects  The objects to represent in the views.
     */
    public BindingAdapter(Context context, int layoutId, List<T> objects) {
        super(context, layoutId, objects);
    }

    /**
     * This is final so subclasses implement the three-argument form, which gets a flag for whether
     * the holder's item changed.
     */
    @Override
    protected final void bindItem(final ViewHolder holder, final T item) {

        boolean isChanged = false;
        // A fresh holder with no item counts as changed. So does one whose previous item is not
        // equal to the new one; a null new item also counts as changed.
        if (holder.item == null) {
            isChanged = true;

        } else if (!holder.item.equals(item)) {
            isChanged = true;
        }

        // The item is stored before delegating so the next bind compares against it.
        holder.item = item;
        bindItem(holder, item, isChanged);
    }

    /**
     * The flag is true when the holder is new or its previous item differs, whatever the parameter
     * name suggests.
     */
    protected abstract void bindItem(final ViewHolder holder, final T item, boolean isReused);
}
