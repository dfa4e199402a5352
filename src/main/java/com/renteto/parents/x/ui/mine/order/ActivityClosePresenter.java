/*
 * Finishes the host activity whenever a MarkerB event is posted on RxBus. The subscription is made
 * in onCreate after the base setup, and events are ignored while no view is attached.
 */
package com.renteto.parents.x.ui.mine.order;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.app.pay.model.MarkerB;
import com.renteto.parents.x.ui.mine.view.ActivityHostView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import rx.functions.Action1;

public class ActivityClosePresenter extends ViewPresenter<ActivityHostView> {


    @Override
    protected void onCreate() {
        super.onCreate();

        //收到事件后关闭页面
        addSubscription(RxBus.toObservable(MarkerB.class).subscribe(new Action1<MarkerB>() {
            @Override
            public void call(MarkerB markerB) {
                if (isViewAttached()) {
                    getView().getActivity().finish();
                }
            }
        }));
    }
}
