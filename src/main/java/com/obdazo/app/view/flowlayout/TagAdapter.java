package com.obdazo.app.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item of the list, made by getView. After the list
 * changes, notifyDataChanged rebuilds the tags.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
