/*
 * Restores the saved login from the local database at splash time and then picks the first screen.
 * restoreSession reads the stored parent and token and puts each into UserSession only when
 * exactly one row exists. Every outcome, including errors, ends in showNextPage. showNextPage
 * starts the force-logout listener, then shows the guide on first boot, the advert when the view
 * has one, or otherwise goes to login, city selection or the main screen.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.util.Log;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.TokenDao;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.common.rx.SchedulerTransformer;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;
import com.renteto.parents.ui.ForceLogoutManager;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.view.SplashView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SplashPresenter extends ViewPresenter<SplashView> {

    /**
     * concat subscribes to the token step only after the parent step completes, and first() keeps
     * only the first emitted value. A parent step that emits 0 therefore ends the chain without
     * touching tokens.
     */
    public void restoreSession() {
        // 先从数据库恢复家长信息，再恢复 token；数据不唯一时清空并直接进入下一步
        Observable.concat(
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        ParentDao parentDao = DaoSessionHelper.getDaoSession().getParentDao();
                        List<Parent> parents = parentDao.loadAll();
                        // Exactly one parent is restored, and the step completes without emitting
                        // so concat moves on to tokens. With zero, two or more rows, all are
                        // deleted and 0 is emitted. For example, two stored parents leave the
                        // parent table empty and the token table untouched.
                        if (parents.size() == 1) {
                            UserSession.setParent(parents.get(0));
                            subscriber.onCompleted();
                        } else {
                            parentDao.deleteAll();
                            subscriber.onNext(0);
                        }
                    }
                }),
                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        TokenDao tokenDao = DaoSessionHelper.getDaoSession().getTokenDao();
                        List<Token> tokens = tokenDao.loadAll();
                        // One token is restored and 1 is emitted; otherwise every token row is
                        // deleted and 0 is emitted, so this step always emits.
                        if (tokens.size() == 1) {
                            Token token = tokens.get(0);
                            UserSession.setToken(token);
                            subscriber.onNext(1);
                        } else {
                            tokenDao.deleteAll();
                            subscriber.onNext(0);
                        }
                    }
                })

        ).first().compose(SchedulerTransformer.<Integer>applySchedulers()).subscribe(new Observer<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A database exception still moves on to the next page instead of leaving the
                // splash screen in place.
                showNextPage();
            }

            @Override
            public void onNext(Integer integer) {
                handleResult(integer);
            }

            // The value is ignored: 0 and 1 both lead to showNextPage, which decides by login
            // state.
            public void handleResult(Integer integer) {
                showNextPage();
            }
        });
    }

    private void showNextPage() {
        // If the view has gone, nothing is navigated and the force-logout listener is not started.
        if (!isViewAttached()) {
            return;
        }

        ForceLogoutManager.listenForceLogout();

        //获取广告页信息
        final AdvertResponse.ResultBean.DataBean splashAdvEntity = getView().getAdvert();
        AppPrefs.hasExchanged();
        // The guide wins only on first boot with at least one guide page, and it receives the
        // advert. Otherwise a non-null advert is shown by the view, and with neither the user goes
        // straight on.
        if (CampusManager.isFirstBoot() && AppPrefs.getGuidePageCount() > 0) {
            Log.d("operator","isFirstBoot" );
            GuideActivity.start(getView().getActivity(), splashAdvEntity);
            getView().getActivity().finish();
        } else if (splashAdvEntity != null) {
            Log.d("operator","splashAdvEntity" );
            getView().showAdvert(splashAdvEntity);
        } else {
            Log.d("operator","stepIntoMain" );
            navigateToLoginOrMain();
        }

    }

    private void navigateToLoginOrMain() {
        // A user who is not logged in goes to the password login screen; a logged-in user without
        // a current city goes to city selection; otherwise the user goes to MainActivity.
        if (!UserSession.isLoggedIn()) {
            Log.d("operator","LoginActivity" );
            Navigator.INSTANCE.startAndFinish(getView().getActivity(), IXiaoStarPwdLoginActivity.class);
        } else if (CampusManager.getCurrentCity() == null) {
            Navigator.INSTANCE.startAndFinish(getView().getActivity(), ChangeCityActivity.class);
        } else {
            Navigator.INSTANCE.startAndFinish(getView().getActivity(), MainActivity.class);
        }
    }
}
