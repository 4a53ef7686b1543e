/*
 * Runs the shared setup of every tab inside onCreateView and undoes it in onDestroyView. The setup
 * therefore repeats each time the fragment's view is recreated, not just once per fragment.
 * context and activity both hold the same host Activity. initData and setupView run after the
 * views are bound and the presenter attached.
 */
package com.mironex.goodearnmajor.mvp.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mironex.goodearnmajor.views.LoadingDialog;

/**
 * Base of the app's tabs: inflates the layout, binds the views, creates the presenter and attaches
 * this fragment to it, then calls initData and setupView.
 */
public abstract class XFragment<P> extends Fragment {
    public Activity context;
    public Activity activity;
    public LoadingDialog loadingDialog;
    private P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        loadingDialog = LoadingDialog.create(activity);
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
        initData(savedInstanceState);
        setupView(savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * Returns the same presenter as getPresenter(), under a shorter name.
     */
    public P getP() {
        return presenter;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void setupView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        // Detaching here rather than in onDestroy pairs with the attach in onCreateView; a new
        // presenter is created whenever the view is created again.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
        }
        loadingDialog.dismiss();
        super.onDestroyView();
    }
}
