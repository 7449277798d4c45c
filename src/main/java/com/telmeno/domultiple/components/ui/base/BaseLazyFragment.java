package com.telmeno.domultiple.components.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the main screen's pages: a subclass calls setContentView from onCreateViewLazy,
 * which inflates the page and then runs initView and initData.
 */
public abstract class BaseLazyFragment extends Fragment {
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        onCreateViewLazy(savedInstanceState);
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResId) {
        contentView = inflater.inflate(layoutResId, container, false);
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
