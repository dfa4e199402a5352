package com.renteto.parents.x.compat.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Root of the contract-style presenters: S is the service it calls, V the view it fills. */
public abstract class BasePresenter<S, V extends BaseView> {
    protected S service;
    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
