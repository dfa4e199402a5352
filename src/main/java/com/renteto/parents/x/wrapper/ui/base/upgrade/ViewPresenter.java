/*
 * Keeps one view reference and a CompositeSubscription. attachView stores the view and then runs
 * four hooks; detachView drops the view and cancels the subscriptions.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** Root presenter: holds the attached view and the rx subscriptions dropped on detach. */
public abstract class ViewPresenter<V> {
    private V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        // Set before the hooks, so getView returns it inside them.
        this.view = view;
        onCreate();
        onViewAttached();
        subscribeEvents();
        registerEvents();
    }

    public void detachView() {
        view = null;
        // clear unsubscribes every added subscription but leaves the composite usable, so
        // subscriptions added after a later attachView still work.
        subscriptions.clear();
    }

    public V getView() {
        // Null before attach and after detach; isViewAttached tests exactly this.
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void onCreate() {
    }

    protected void onViewAttached() {
    }

    protected void subscribeEvents() {
    }

    protected void registerEvents() {
    }
}
