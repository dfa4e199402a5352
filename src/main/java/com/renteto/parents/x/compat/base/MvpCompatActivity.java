/*
 * Sets up an MVP activity in a fixed order: the subclass's layout, ButterKnife binding, an
 * optional toolbar whose back icon finishes the activity, the presenter created and attached, then
 * the initToolbar, initEvents and initData hooks. onDestroy unsubscribes all Rx subscriptions,
 * detaches the presenter and unbinds. Subclasses must implement BaseView, because the activity
 * casts itself to it.
 */
package com.renteto.parents.x.compat.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Contract-style MVP activity: layout, ButterKnife, presenter, then toolbar, events and data. */
public abstract class MvpCompatActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    private Toolbar toolbar;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The toolbar is optional here, but the setToolbar helpers below use it directly and so
        // require a layout with R.id.toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Created and attached before the hooks, so initData can start loads through a ready
        // presenter.
        presenter = (P) createPresenter();
        presenter.attachView((BaseView) this);
        initToolbar();
        initEvents();
        initData();
    }

    @Override
    protected void onDestroy() {
        // unsubscribe() ends the composite for good, unlike clear(), so any subscription added
        // after this is cancelled at once.
        subscriptions.unsubscribe();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    protected void initToolbar() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Needs the layout's toolbar, as found in onCreate.
     */
    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    protected void setToolbarTitleColor(int color) {
        toolbar.setTitleTextColor(color);
    }

    protected void setToolbarNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    protected void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }
}
