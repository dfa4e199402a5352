/*
 * Sets up an MVP fragment. onCreateView inflates the subclass's layout, binds ButterKnife and
 * creates and attaches the presenter, and onDestroyView cancels the Rx subscriptions added through
 * addSubscription, detaches the presenter and unbinds. Subclasses must implement BaseView, because
 * the fragment casts itself to it.
 */
package com.renteto.parents.x.compat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Contract-style MVP fragment: the presenter is attached while the fragment's view lives. */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    protected P presenter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
        // The cast to P is unchecked, so nothing checks the presenter's type here.
        presenter = (P) createPresenter();
        presenter.attachView((BaseView) this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // clear() cancels the current subscriptions but keeps the composite usable, so a recreated
        // view can add new ones.
        subscriptions.clear();
        presenter.detachView();
        ButterKnife.unbind(this);
        // Runs last, after the presenter is detached and the views are unbound.
        onDataCleared();
        super.onDestroyView();
    }

    public abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    /** Called once the view and what it showed are gone. */
    protected void onDataCleared() {
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
