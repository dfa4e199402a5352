/*
 * Shows a profile screen in one of two states, a visitor area with login and register views or a
 * user area with avatar and name, plus a list of function entries that open other screens. The
 * list comes from the presenter: loadFunctions leads to the MineView callback showFunctions.
 * showFunctions puts two fixed entries first and may ask the presenter to check merchants, which
 * can lead to addMerchantFunction appending one more entry. onResume picks the state from
 * UserSession on every resume. showUserInfo loads the avatar with Glide and stores the shown URL
 * in the avatar view's tag, so the same image is not fetched twice.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.event.rx.UserDataRefreshEvent;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.mine.order.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的
 */

public class MineTemplete007Fragment extends BaseMvpFragment
        implements MineView {
    /**
     * These view fields are filled by the matching ViewBinder when the view is bound and set back
     * to null on unbind.
     */
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.visitorHead)
    ImageView visitorHead;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.visitorArea)
    LinearLayout visitorArea;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.functions)
    FixedListView functionListView;
    private int tabIndex = 0;
    private int lastTabIndex = 0;

    /**
     * Rows shown by the adapter, in the same order, so an item click's position indexes straight
     * into it. It is null until showFunctions first runs.
     */
    private List<MineFunction> functionList;
    private MineFunctionAdapter adapter;
    private int retryCount = 0;
    private int navBarHeight;  //导航栏高度

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle. A missing navBarHeight key gives 0.
        navBarHeight = getArguments().getInt("navBarHeight",0);
    }

    /**
     * Only starts the request. The rows reach the screen later through showFunctions.
     */
    public void loadData() {
        ((MinePresenter) presenter).loadFunctions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The function request goes out before the click subscriptions exist, so the list may
        // still be empty while the handlers are set up.
        loadData();
        // The login click passes through RxTransformers.clickTransformer and is held with the
        // fragment's addSubscription, like the other click streams here.
        addSubscription(RxView.clicks(login)
                        .compose(RxTransformers.clickTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                LoginActivity.startFromFragment(MineTemplete007Fragment.this, null);
                            }
                        })
        );
        ((MinePresenter) presenter).addSubscription(RxBus.toObservable(UserDataRefreshEvent.class).subscribe(new Action1<UserDataRefreshEvent>() {
            // Every UserDataRefreshEvent reloads the function list. This subscription is held by the
            // presenter, not by the fragment's own addSubscription.
            @Override
            public void call(UserDataRefreshEvent event) {
                ((MinePresenter) presenter).loadFunctions();
            }
        }));
        //查看个人信息
        addSubscription(RxView.clicks(head).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PersonInfoActivity.start(getActivity());
            }
        }));
        //个人中心菜单
        addSubscription(RxAdapterView.itemClickEvents(functionListView).compose(RxTransformers.clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                // The list view's adapter is built from functionList, so position 0 is the
                // pending-payment entry and position 1 is the order entry.
                int position = event.position();
                FunctionNavigator.navigate(getActivity(), functionList.get(position).getType());
            }
        }));

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a login or logout done on another screen shows here when
        // the user comes back.
        if (UserSession.isLoggedIn()) {
            showUserInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);

            userArea.setVisibility(View.GONE);

            head.setVisibility(View.GONE);
            // Resetting the avatar and emptying the tag means that after a later login,
            // showUserInfo sees an empty tag and loads the avatar again.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_007;
    }

    /**
     * The method is protected, so a subclass can supply a different MinePresenter through
     * providePresenter.
     */
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * 功能列表
     *
     * @param functionList
     */
    @Override
    public void showFunctions(List<MineFunction> functionList) {
        // A fresh list is built on every call, so a repeat load triggered by UserDataRefreshEvent
        // does not pile up copies of the two fixed entries. For example, if three functions come
        // back, the list holds five: pending payment at 0, my orders at 1, and the received items
        // at 2 to 4.
        this.functionList = new ArrayList();
        //待付款
        MineFunction waitpay = new MineFunction(99, "waitpay007", 99, "待付款", "待付款", "1");

        //我的订单
        MineFunction order = new MineFunction(98, "myordder007", 98, "我的订单", "我的订单", "1");
        this.functionList.add(waitpay);
        this.functionList.add(order);
        this.functionList.addAll(functionList);
        // A new adapter is set on each call instead of the old one being updated, which drops any
        // merchant entry added earlier.
        adapter = new MineFunctionAdapter(this.functionList);
        this.functionListView.setAdapter(adapter);

        // The merchant check runs only when the preference flag is on. Its outcome may call back
        // into addMerchantFunction.
        if (AppPrefs.isMerchantFunctionEnabled()) {
            ((MinePresenter) presenter).checkMerchants();
        }
    }

    @Override
    public void addMerchantFunction() {
        // This depends on showFunctions having set functionList and adapter. When CampusManager
        // has no merchant, nothing changes. Otherwise one entry titled with merchant_name goes at
        // the end, and each call adds another until showFunctions rebuilds the list.
        LoginResponse.Result.Merchant merchant = CampusManager.getMerchant();
        if (merchant != null) {
            MineFunction allied_school = new MineFunction(97, "allied_school004", 97, merchant.merchant_name, "", "");
            functionList.add(allied_school);
            adapter.setFunctions(functionList);
        }
    }

    @Override
    public void showUserInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);

        userArea.setVisibility(View.VISIBLE);

        head.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty covers both null and "", so a blank nickname falls back to the user
        // name.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getUserName());
        }
        //设置头像
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The default avatar shows while the request runs, so a previous user's picture never
            // stays visible.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // The request is tied to the application context, not the fragment, so the callback
            // can arrive after unbind has nulled head. That is why both callbacks check head
            // first.
            Glide.with(ParentApplication.getInstance()).asBitmap().load(UserSession.getAvatarUrl()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        // Emptying the tag on failure makes the next showUserInfo try the load
                        // again.
                        head.setTag("");
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // The tag records the URL read from UserSession at completion time, and
                        // the next call compares against that value.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists, so the check avoids a null view.
        // A shown tab becomes VISIBLE, a hidden one GONE. Parent details reload only when the tab
        // becomes visible and a user is logged in.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }


}
