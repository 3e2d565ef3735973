package com.jd.lib.vangoph.item;

import android.view.View;

/**
 * One row of a pinterest list: its data, the layout it shows in and how it binds that layout.
 */
public abstract class ListItem<T> {

    T data;

    public ListItem<T> setData(T data) {
        this.data = data;
        return this;
    }

    public abstract int getLayoutId();

    public abstract void bind(View view);
}
