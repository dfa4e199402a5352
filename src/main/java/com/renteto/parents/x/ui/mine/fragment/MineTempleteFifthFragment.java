/*
 * Shows a profile screen that switches between a visitor layout and a logged-in layout, with a
 * function list, a shopping-cart image, and buttons for orders and the cart. The presenter's
 * loadFunctions result comes back through showFunctions. There, entries of type 12 only supply the
 * cart image and the rest become list rows. A merchant entry may be appended later through
 * addMerchantFunction. Avatar loading records the shown URL in the avatar view's tag to avoid
 * reloading the same image, and onResume picks the layout from UserSession each time.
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
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.mine.order.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的
 */
public class MineTempleteFifthFragment extends BaseMvpFragment
        implements MineView {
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
    /**
     * Holds the image taken from a type 12 function entry. It never appears as a list row.
     */
    @Bind(R.id.iv_shopcar)
    ImageView iv_shopcar;

    /**
     * The rows in adapter order. Item clicks index into it by position, and it stays null until
     * showFunctions first runs.
     */
    private List<MineFunction> functionList;
    private MineFunctionAdapter adapter;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Functions are requested first. The click handlers below depend on functionList, which is
        // filled once the result arrives.
        super.onViewCreated(view, savedInstanceState);
        ((MinePresenter) presenter).loadFunctions();
        //登录
        addSubscription(RxView.clicks(login)
                        .compose(RxTransformers.clickTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                LoginActivity.startFromFragment(MineTempleteFifthFragment.this, null);
                            }
                        })
        );
        //查看个人信息
        addSubscription(RxView.clicks(head)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersonInfoActivity.start(getActivity());
                    }
                }));
        //个人中心菜单
        addSubscription(RxAdapterView.itemClickEvents(functionListView)
                .compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // Because type 12 entries are filtered out before the adapter is built,
                        // the click position matches functionList, not the list received from the
                        // presenter.
                        FunctionNavigator.navigate(getActivity(), functionList.get(position).getType());
                    }
                }));
    }

    @Override
    public void showFunctions(List<MineFunction> functionList) {
        // The list is rebuilt on each call, so repeat loads never duplicate rows. For example,
        // received types 3, 12 and 5 give rows 3 and 5, and the type 12 image URL loads into
        // iv_shopcar. Without a type 12 entry, iv_shopcar is left as it was.
        this.functionList = new ArrayList();
        for (MineFunction mineFunction : functionList) {
            if (mineFunction.getType() == 12) {
                ImageLoader.load(ParentApplication.getInstance(), mineFunction.getImgUrl(), iv_shopcar, new RequestOptions());
            } else {
                this.functionList.add(mineFunction);
            }
        }
        // A new adapter replaces the old one, dropping any merchant entry appended before.
        adapter = new MineFunctionAdapter(this.functionList);
        this.functionListView.setAdapter(adapter);
        // The merchant check runs only when the preference flag is on, and may lead to
        // addMerchantFunction.
        if (AppPrefs.isMerchantFunctionEnabled()) {
            ((MinePresenter) presenter).checkMerchants();
        }
    }

    @Override
    public void addMerchantFunction() {
        // This needs functionList and adapter from showFunctions. With no merchant it does
        // nothing. Otherwise it appends one entry named by merchant_name and pushes the longer
        // list into the adapter.
        LoginResponse.Result.Merchant merchant = CampusManager.getMerchant();
        if (merchant != null) {
            MineFunction allied_school = new MineFunction(97, "allied_school004", 97, merchant.merchant_name, "", "");
            functionList.add(allied_school);
            adapter.setFunctions(functionList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a login or logout done elsewhere is shown on return.
        if (UserSession.isLoggedIn()) {
            showUserInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);

            userArea.setVisibility(View.GONE);

            head.setVisibility(View.GONE);
            // Clearing the tag forces showUserInfo to fetch the avatar again after the next login.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fifth;
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * The ViewBinder sends clicks on both ids here, so a case without matching wiring in the
     * binder never runs.
     */
    @OnClick({R.id.shopCar, R.id.myOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopCar:
                ShopCarActivity.start(getActivity());
                break;
            case R.id.myOrder:
                MyOrdersActivity.start(getActivity(), 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);

        userArea.setVisibility(View.VISIBLE);

        head.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the user name.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getUserName());
        }
        //设置头像
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            // This Glide request uses the application context, so its callback can run after
            // unbind has set head to null. Both callbacks guard against that.
            Glide.with(ParentApplication.getInstance()).asBitmap().load(UserSession.getAvatarUrl()).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (head != null) {
                        // An empty tag on failure lets the next showUserInfo retry the download.
                        head.setTag("");
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // Recording the URL here is what lets the check in showUserInfo skip the
                        // next identical load.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may come before the view exists. When it does exist, the view is hidden or
        // shown, and parent details reload only when the tab becomes visible with a user logged
        // in.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }
}
