/*
 * Builds each page as a FrameLayout that StatusHelper fills with the inflated layout, plus a
 * Runnable that calls refreshData. The presenter is made once per fragment instance through a
 * chain of overridable factory methods. It is attached on every onCreateView and detached in
 * onDestroyView, where Rx subscriptions, the loading dialog and view bindings are also released.
 * The status bar is recoloured only when the page is both resumed and visible.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Root MVP fragment: inflates getLayoutId() under a {@link StatusHelper} layer, binds ButterKnife,
 * creates the presenter through its factory hooks and attaches it while the view lives.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * Kept when the view is re-created; only its attachment follows the view's life.
     */
    protected ViewPresenter presenter;
    protected StatusHelper statusHelper;
    /**
     * Holds subscriptions tied to the current view. It is cleared rather than unsubscribed, so it
     * stays usable when the view is rebuilt.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * At most one dialog exists at a time; the field is null whenever none is showing.
     */
    private ProgressDialog loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // With attachToRoot false, inflate returns the inflated view itself, with layout params
        // taken from root, and hands it to StatusHelper.
        statusHelper = new StatusHelper(root, inflater.inflate(getLayoutId(), root, false), new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
        ButterKnife.bind(this, root);
        if (presenter == null) {
            presenter = getPresenter();
        }
        if (presenter != null) {
            presenter.attachView(this);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: in a pager a resumed fragment may be off screen, and
        // setUserVisibleHint may arrive before the fragment resumes.
        if (getUserVisibleHint()) {
            setStatusBarColor();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            setStatusBarColor();
        }
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        if (presenter != null) {
            presenter.detachView();
        }
        // Dismissing here keeps the dialog from outliving the view it belongs to.
        hideLoading();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /**
     * The factory chain runs getPresenter, providePresenter, createBasePresenter, newPresenter,
     * then createPresenter. Overriding any link replaces every link below it, and the default null
     * means no presenter.
     */
    protected ViewPresenter getPresenter() {
        return providePresenter();
    }

    protected ViewPresenter providePresenter() {
        return createBasePresenter();
    }

    protected ViewPresenter createBasePresenter() {
        return newPresenter();
    }

    protected ViewPresenter newPresenter() {
        return createPresenter();
    }

    protected ViewPresenter createPresenter() {
        return null;
    }

    /** Called when the user taps the status layer to retry. */
    protected void refreshData() {
    }

    public void setStatusBarColor() {
    }

    /**
     * getView is null before onCreateView returns and after the view is destroyed, so call this
     * only in between.
     */
    public View findView(int id) {
        return getView().findViewById(id);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    public void showToast(String message) {
        // getActivity is null once the fragment is detached, and the toast is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showLoading() {
        if (loading == null && getActivity() != null) {
            // The dialog is indeterminate and cancelable, with no title or message until
            // showLoading(int) sets one.
            loading = ProgressDialog.show(getActivity(), null, null, true, true);
        }
    }

    public void showLoading(int messageRes) {
        showLoading();
        // The dialog is still null when the fragment had no activity, so the message is skipped.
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
