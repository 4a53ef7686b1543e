/*
 * Runs the shared setup of every screen in a fixed order in onCreate and undoes it in onDestroy. A
 * subclass supplies only the layout id and the presenter. Its initData and setupViews hooks run
 * after the views are bound and the presenter attached, so both can use bound fields and
 * getPresenter(). For its whole life the activity is also registered with ActivityStack and for
 * connectivity broadcasts.
 */
package com.mironex.goodearnmajor.mvp.mvp;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.mironex.goodearnmajor.ActivityStack;
import com.mironex.goodearnmajor.Receiver.NetWorkReceiver;
import com.mironex.goodearnmajor.views.LoadingDialog;

/**
 * Base of the app's screens: sets the layout, binds the views, creates the presenter and attaches
 * this screen to it, then calls initData and setupViews. Each screen listens for the network going
 * away (NetWorkReceiver needs an Activity: its dialog's button finishes it).
 */
public abstract class XActivity<P> extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;
    private P presenter;
    private NetWorkReceiver netWorkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityStack.getInstance().addActivity(this);
        netWorkReceiver = new NetWorkReceiver();
        registerReceiver(netWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The content view must be set before ButterKnife.bind, which looks up the bound fields in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        loadingDialog = LoadingDialog.create(this);
        presenter = createPresenter();
        // A presenter that does not extend BasePresenter is still created and returned by
        // getPresenter(), but it never receives a view reference.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
        initData(savedInstanceState);
        setupViews(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so callbacks arriving during or after teardown see
        // getView() return null.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).detachView();
        }
        loadingDialog.dismiss();
        ActivityStack.getInstance().removeActivity(this);
        // Matches the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(netWorkReceiver);
        super.onDestroy();
    }
}
