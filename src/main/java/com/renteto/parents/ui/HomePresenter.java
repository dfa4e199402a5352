/*
 * Drives the home screen: it listens on the RxBus for events that finish the host activity,
 * refresh the page, or start and stop launch statistics. It loads the home ad and the sized advert
 * from the API and passes them to the view. It also connects to RongCloud IM. Launch statistics
 * share state through LaunchPreferences: uploadStatistics stores the record id that a later stop
 * event passes to endStatistics. The IM flow starts with initRongIm, which sets imUserName and
 * then either connects with a cached token or fetches a new one.
 */
package com.renteto.parents.ui;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.RongTokenDao;
import com.renteto.parents.api.params.AddStatisticsParams;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.params.UpDateStatisticsParams;
import com.renteto.parents.api.response.AddStaticResponse;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.api.response.UpdateStaticResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.app.pay.model.MarkerB;
import com.renteto.parents.app.pay.model.MarkerE;
import com.renteto.parents.app.pay.model.MarkerF;
import com.renteto.parents.app.pay.model.Port;
import com.renteto.parents.x.im.utils.UrlParamUtils;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.rx.SimpleSubscriber;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.storage.LaunchPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class HomePresenter extends ViewPresenter<HomeView> {
    /**
     * Display name built in initRongIm; fetchRongToken sends it and connectRongIm's success
     * callback reads it, so it must be set before either of them runs.
     */
    private String imUserName;

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // ForceLogoutManager.goToLogin posts MarkerE just before it opens the login screen, so the
        // home activity finishes itself when the user goes to log in again.
        addSubscription(RxBus.toObservable(MarkerE.class).subscribe(new Action1<MarkerE>() {
            @Override
            public void call(MarkerE markerE) {
                if (isViewAttached()) {
                    getView().getActivity().finish();
                }
            }
        }));
        addSubscription(RxBus.toObservable(Port.class).subscribe(new Action1<Port>() {
            @Override
            public void call(Port port) {
                if (isViewAttached()) {
                    // Port 1 stops the launch statistic and port 2 starts a new one; any other
                    // value is ignored.
                    switch (port.port) {
                        case 1://结束统计
                            // An end request is sent only when uploadStatistics has stored a
                            // record id earlier; a null or empty id means no start was recorded,
                            // so there is nothing to close.
                            if (!TextUtils.isEmpty(LaunchPreferences.getStatisticsId())){//判空
                                endStatistics(LaunchPreferences.getStatisticsId());
                                LaunchPreferences.setStatisticsId("");
                            }
                            break;
                        case 2://开始统计
                            uploadStatistics();
                            break;
                        default:
                            break;
                    }
                }
            }
        }));
        addSubscription(RxBus.toObservable(MarkerF.class).subscribe(new SimpleSubscriber<MarkerF>() {
            @Override
            public void onNext(MarkerF markerF) {
                if (isViewAttached()) {
                }
            }
        }));
        addSubscription(RxBus.toObservable(MarkerB.class).subscribe(new Action1<MarkerB>() {
            @Override
            public void call(MarkerB markerB) {
                if (isViewAttached()){
                    getView().refreshHome();
                }
            }
        }));
    }

    /**
     * 发起启动APP统计
     */
    public void uploadStatistics() {
        // is_login is sent as "1" for a logged-in user and "2" otherwise, together with the parent
        // id and merchant id. Failures and request errors are swallowed and leave any stored id
        // unchanged.
        addSubscription(ApiClient.addStatistics(new AddStatisticsParams.Builder().parentId(UserSession.getParentId()).is_login(UserSession.isLoggedIn() ? "1" : "2").buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<AddStaticResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onResponse(AddStaticResponse addStaticResponse) {
                        // 保存统计记录 id，结束统计时使用
                        LaunchPreferences.setStatisticsId(addStaticResponse.result);
                    }

                    @Override
                    public void onResponseFail(String code, String message) {
                    }

                    @Override
                    public void onRequestError(String error) {
                    }
                }));
    }

    /**
     * 结束启动APP统计
     */
    public void endStatistics(String id) {
        // The end time is the current local time in year-month-day hour:minute:second form on a
        // 24-hour clock; the response to the update is not read.
        String value = DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        addSubscription(ApiClient.updateStatistics(new UpDateStatisticsParams.Builder().id(id).end_time(value).buildWithMerchantId(AppPrefs.getMerchantId()))
                .subscribe(new SubscriberAdapter<UpdateStaticResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onResponse(UpdateStaticResponse updateStaticResponse) {
                    }

                    @Override
                    public void onResponseFail(String code, String message) {
                    }

                    @Override
                    public void onRequestError(String error) {
                    }
                }));
    }

    public void loadHomeAds() {
        // Sends the last start time saved from the previous successful response; the success
        // handler below replaces it with the server's value.
        final String lastStartTime = LaunchPreferences.getLastStartTime();
        addSubscription(ApiClient.getHomeAd(new HomeAdParams.Builder().lastStartTime(lastStartTime).build()).subscribe(new SubscriberAdapter<HomeAdResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(HomeAdResponse r) {
                // Something is shown only when the status is successful and data is non-null; the
                // single ad record is wrapped in a one-element list because showHomeAds takes a
                // list.
                if (r.status&&r.result.data!=null){
                        LaunchPreferences.setLastStartTime(r.result.data.last_start_time);
                        List<AdInfo> ads = new ArrayList<>();
                        AdInfo ad = new AdInfo();
                        ad.setId(r.result.data.id);
                        ad.setImageUrl(r.result.data.img);
                        ad.setLinkUrl(r.result.data.link);
                        ads.add(ad);
                        getView().showHomeAds(ads);
                }
            }

            @Override
            public void onResponseFail(String code, String message) {
            }

            @Override
            public void onRequestError(String error) {
            }
        }));
    }

    public void loadAdvert(int width, int height) {
        // Width and height are sent as decimal strings, for example 1080 becomes "1080". The whole
        // response goes to the view, and failures fall through to SubscriberAdapter's default
        // handling.
        addSubscription(ApiClient.getAdvert(new AdvertParams.Builder()
                .width(String.valueOf(width))
                .heigth(String.valueOf(height))
                .build()).subscribe(new SubscriberAdapter<AdvertResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onResponse(AdvertResponse r) {
                getView().showAdvert(r);
            }


            @Override
            public void onResponseFail(String code, String message) {
                super.onResponseFail(code, message);
            }

            @Override
            public void onRequestError(String error) {
                super.onRequestError(error);
            }
        }));
    }

    /**
     * 初始化融云
     */
    public void initRongIm() {
        // Computed first because both fetchRongToken and connectRongIm read imUserName.
        imUserName = UrlParamUtils.formatUserName(UserSession.getNickname(), UserSession.getPhone(),"1");
        final RongTokenDao rongTokenDao = DaoSessionHelper.getDaoSession().getRongTokenDao();
        List<RongToken> datas = rongTokenDao.loadAll();
        // 本地已缓存当前用户的 token 时直接连接，否则重新获取
        if (datas.size() == 1 && TextUtils.equals(datas.get(0).getUserId(), UserSession.getParentId())) {
            connectRongIm(datas.get(0).getRongToken(), rongTokenDao);
        } else {
            fetchRongToken(rongTokenDao);
        }
    }

    private void fetchRongToken(final RongTokenDao rongTokenDao) {
        addSubscription(ApiClient.getRongToken(new GetRongTokenParams.Builder()
                .userId(UserSession.getParentId())
                .userName(imUserName)
                .userAvatar(UrlParamUtils.formatAvatarUrl(UserSession.getAvatarUrl()))
                .build())
                .subscribe(new SubscriberAdapter<GetRongTokenResponse>() {
                    @Override
                    public void onResponse(GetRongTokenResponse getRongTokenResponse) {
                        // A token is stored and used only when the user is still logged in and the
                        // result code is "200"; any other response is dropped without a retry.
                        if (UserSession.isLoggedIn() && TextUtils.equals("200", getRongTokenResponse.result.code)) {
                            UserSession.setRongToken(getRongTokenResponse.result.token);
                            // Clearing before inserting keeps the table at one row, which is the
                            // shape initRongIm needs to reuse the cache on the next call.
                            rongTokenDao.deleteAll();
                            rongTokenDao.insert(new RongToken(getRongTokenResponse.result.token, getRongTokenResponse.result.userId));
                            connectRongIm(getRongTokenResponse.result.token, rongTokenDao);
                        }
                    }

                    @Override
                    public void onResponseFail(String code, String message) {
                        super.onResponseFail(code, message);
                    }
                }));
    }

    private void connectRongIm(String token, final RongTokenDao rongTokenDao) {
        io.rong.imkit.RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // A rejected token triggers a new fetch, which reconnects on success; the cached
                // row is replaced only when that fetch succeeds.
                fetchRongToken(rongTokenDao);
            }

            @Override
            public void onSuccess(String userId) {
                LogUtils.logger.log("RongConnect", "融云连接成功");
                // Registers the connected user with the display name and the session avatar, and
                // falls back to a fixed default image URI when the avatar is empty.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, imUserName,
                        TextUtils.isEmpty(UserSession.getAvatarUrl()) ? Uri.parse("http://file.app.example/imlogo.png") : Uri.parse(UserSession.getAvatarUrl()))
                );
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
