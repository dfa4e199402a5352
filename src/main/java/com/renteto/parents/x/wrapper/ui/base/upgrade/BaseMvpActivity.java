/*
 * Drives an activity's start-up in a fixed order: content view, ButterKnife binding, optional
 * toolbar with back navigation, presenter creation and attachment, status bar colour, then setUp.
 * onDestroy releases Rx subscriptions, the presenter, the loading dialog and the bindings before
 * the framework's own teardown. As the shared BaseView, it gives default loading, toast and error
 * behaviour that screens inherit.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.renteto.parents.x.R;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Root MVP activity: sets the layout, binds ButterKnife, creates and attaches the presenter, then
 * runs the init hooks. Each hook comes under the names its subclasses use; all but getLayoutId are
 * no-ops here.
 */
public abstract class BaseMvpActivity<V, P> extends AppCompatActivity implements BaseView {
    /**
     * Null when no factory override returns a presenter; every use here checks for that.
     */
    protected ViewPresenter presenter;
    /**
     * Null when the layout has no view with the id toolbar.
     */
    protected Toolbar toolbar;
    /**
     * Unsubscribed in onDestroy; anything added after that is unsubscribed at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Looked up after setContentView and binding, so it exists only when the layout declares
        // it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // All four switches must be true for the toolbar to stay. If any is false, the toolbar
            // is hidden and no back listener is set.
            if (isToolbarVisible() && hasToolbar() && isTitleBarEnabled() && isToolbarEnabled()) {
                // A navigation icon set in the layout wins over the default back arrow.
                if (toolbar.getNavigationIcon() == null) {
                    toolbar.setNavigationIcon(R.mipmap.back);
                }
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
        // Runs after binding, so the bound fields are already set when attachView is called.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initStatusBar();
        // The status bar colour is applied before the hooks, so a hook that changes it later takes
        // precedence.
        setUp();
    }

    /** Runs the init hooks once the views are bound and the presenter attached. */
    protected void setUp() {
        // The hooks run in this fixed order; an override that needs another hook's work must come
        // after it here.
        initViews();
        initView();
        initialize();
        initContent();
        showAddress();
        showAppInfo();
        bindEvents();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unlike the fragment's clear, unsubscribe ends the composite for good, which fits a
        // destroyed activity.
        subscriptions.unsubscribe();
        if (presenter != null) {
            presenter.detachView();
        }
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        hideLoading();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * The chain runs initPresenter, providePresenter, then createPresenter. Override any link; the
     * default null leaves the activity without a presenter.
     */
    protected ViewPresenter initPresenter() {
        return providePresenter();
    }

    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    protected ViewPresenter createPresenter() {
        return null;
    }

    protected void initStatusBar() {
        setStatusBarColor();
    }

    public void setStatusBarColor() {
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initialize() {
    }

    protected void initContent() {
    }

    protected void showAddress() {
    }

    protected void showAppInfo() {
    }

    protected void bindEvents() {
    }

    protected void initData() {
    }

    /**
     * Toolbar back runs onBackClick, then handleBack, then finish, so either method can be
     * overridden to intercept it.
     */
    protected void onBackClick() {
        handleBack();
    }

    protected void handleBack() {
        finish();
    }

    public void setToolbarTitle(String title) {
        // Ignored when the layout has no toolbar.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showLoading() {
        // Not shown while the activity is finishing, and a second call while one is up reuses it.
        if (loading == null && !isFinishing()) {
            loading = ProgressDialog.show(this, null, null, true, true);
        }
    }

    public void showLoading(int messageRes) {
        showLoading();
        // The dialog is still null when the activity was finishing, so the message is skipped.
        if (loading != null) {
            loading.setMessage(getString(messageRes));
        }
    }

    @Override
    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public void showError(String message) {
        if (message != null) {
            showToast(message);
        }
    }

    // BaseListView / LoadableView states: each screen overrides the names it uses.
    public void showEmpty() {
    }

    public void showEmptyPage() {
    }

    public void showEmptyView() {
    }

    public void hideEmpty() {
    }

    public void showError() {
    }

    public void showErrorView() {
    }

    public void showErrorPage() {
    }

    public void showLoadFailed() {
    }

    public void showNetworkError() {
    }

    public void stopRefreshing() {
    }

    public void stopRefresh() {
    }

    public void stopLoading() {
    }

    public void finishLoading() {
    }

    public void showNothing() {
    }

    public void showNoMore() {
    }

    public void showNoMoreData() {
    }

    public void showNoMoreCampuses() {
    }

    public void showNoMoreCourses() {
    }

    public void showNoMoreTeachers() {
    }

    public void onRequestStart() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public int getSortIndex() {
        // Zero by default for screens that do not page or sort.
        return 0;
    }

    public int getTotal() {
        return 0;
    }

    public void showVerificationCode(String code) {
    }

    public void startCountDown() {
    }
}
