/*
 * Reloads the mall page whenever a MallEvent is posted on RxBus. The subscription is registered
 * through addSubscription in onCreate, and events are ignored while no view is attached.
 */
package com.renteto.parents.x.ui.mall.presenter;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.ui.mall.event.MallEvent;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

/**
 * 商城界面Presenter
 */
public class MallPresenter extends ViewPresenter<MallView> {
    @Override
    protected void onCreate() {
        //收到商城事件时重新加载页面
        addSubscription(RxBus.toObservable(MallEvent.class)
                .subscribe(new Action1<MallEvent>() {
                    @Override
                    public void call(MallEvent event) {
                        if (isViewAttached()) getView().loadPage();
                    }
                }));
    }
}
