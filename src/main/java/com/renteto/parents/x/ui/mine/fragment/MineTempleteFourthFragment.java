/*
 * Drives a user page that shows either a visitor area with a login entry or, for a logged-in
 * session, the user's name and avatar, together with a list of function entries and two order
 * shortcuts. MinePresenter does the loading and answers through the MineView callbacks
 * (showFunctions, addMerchantFunction, showUserInfo), while the fragment forwards clicks and RxBus
 * refresh events to it. onResume and showUserInfo switch between the visitor and user layouts. The
 * avatar view's tag caches the URL of the last loaded image, so the image is fetched again only
 * when that URL changes. addMerchantFunction depends on showFunctions having run first, because it
 * appends to the list and adapter that showFunctions creates.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.event.rx.UserDataRefreshEvent;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.mine.order.MinePresenter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 我的
 */
public class MineTempleteFourthFragment extends BaseFragment implements MineView {
    /**
     * Avatar view. Its tag holds the URL of the last avatar that loaded, or an empty string after
     * logout or a failed load. showUserInfo compares the tag with the session URL to decide
     * whether to fetch again.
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
    LinearLayout userArea;  //用户信息区域
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.functions)
    FixedListView functionListView;
    private int unusedCount = 0;
    private int unusedIndex = 0;
    private int unusedTotal = 0;

    /**
     * Every cast of presenter to MinePresenter in this class relies on createPresenter returning
     * that type.
     */
    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Read from the fragment arguments in onAttach, defaulting to 0 when the key is missing.
     */
    private int navBarHeight;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    /**
     * Asks the presenter to load user data. It is called once from onViewCreated, and the RxBus
     * refresh handler below makes the same presenter call.
     */
    public void loadUserData() {
        ((MinePresenter) presenter).loadFunctions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // User data is requested before the click subscriptions are set up; the results arrive
        // later through the MineView callbacks.
        loadUserData();
        // Each emission from the login view's observable opens LoginActivity from this fragment,
        // with null as the second argument.
        addSubscription(RxView.clicks(login).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onLoginClick(aVoid);
            }

            public void onLoginClick(Void aVoid) {
                LoginActivity.startFromFragment(MineTempleteFourthFragment.this, null);
            }
        }));
        ((MinePresenter) presenter).addSubscription(RxBus.toObservable(UserDataRefreshEvent.class).subscribe(new Action1<UserDataRefreshEvent>() {
            @Override
            public void call(UserDataRefreshEvent event) {
                onRefreshEvent(event);
            }

            public void onRefreshEvent(UserDataRefreshEvent event) {
                ((MinePresenter) presenter).loadFunctions();
            }
        }));
        // Emissions from the avatar view open PersonInfoActivity.
        addSubscription(RxView.clicks(head).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onHeadClick(aVoid);
            }

            public void onHeadClick(Void aVoid) {
                PersonInfoActivity.start(getActivity());
            }
        }));
        // The int carried by each function-list event is used as an index into functions, so
        // functions must stay the same list the adapter displays; showFunctions and
        // addMerchantFunction keep the two in step.
        addSubscription(RxAdapterView.itemClickEvents(functionListView).compose(RxTransformers.clickTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                onFunctionClick(event);
            }

            public void onFunctionClick(AdapterViewItemClickEvent event) {
                int position = event.position();
                FunctionNavigator.navigate(getActivity(), functions.get(position).getType());
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout is chosen again on every resume, so a login or logout done on another screen
        // shows up when the user returns.
        if (UserSession.isLoggedIn()) {
            showUserInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // Resetting the avatar to the placeholder and the tag to an empty string makes the
            // next showUserInfo fetch the image again, even if the URL is unchanged.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_fourth;
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @OnClick({R.id.tv_wait_pay, R.id.tv_wait_paid})
    public void onClick(View view) {
        switch (view.getId()) {
            //待支付
            case R.id.tv_wait_pay:
                MyOrdersActivity.start(getActivity(), 1,1);
                break;
            //待约课
            case R.id.tv_wait_paid:
                MyOrdersActivity.start(getActivity(), 0, 0);
                break;
        }
    }

    private MineFunctionAdapter functionAdapter;
    private List<MineFunction> functions;

    @Override
    public void showFunctions(List<MineFunction> menus) {
        // The presenter's list is kept by reference and a new adapter is built from it, so later
        // additions to functions appear once setFunctions is called.
        functions = menus;
        functionAdapter = new MineFunctionAdapter(functions);
        functionListView.setAdapter(functionAdapter);
        // When the preference allows it, the presenter checks for a merchant entry to add.
        if (AppPrefs.isMerchantFunctionEnabled()) {
            ((MinePresenter) presenter).checkMerchants();
        }
    }

    @Override
    public void addMerchantFunction() {
        LoginResponse.Result.Merchant merchant = CampusManager.getMerchant();
        // An entry is appended only when CampusManager has a merchant; the entry is built from
        // fixed values and the merchant's name. Each call appends another entry, and nothing
        // checks whether one is already present.
        if (merchant != null) {
            MineFunction mineFunction = new MineFunction(97, "allied_school004", 97, merchant.merchant_name, "", "");
            functions.add(mineFunction);
            functionAdapter.setFunctions(functions);
        }
    }

    //展示用户信息
    @Override
    public void showUserInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        //设置用户名称
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getUserName());
        }
        // Fetch only when the tag is null, empty or holds a different URL. Example: after a
        // successful load the tag equals the session URL, so the next onResume skips the request.
        // After a logout, onResume sets the tag to an empty string, so the next login reloads the
        // image.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The placeholder stays visible until the request finishes.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ParentApplication.getContext()).asBitmap().load(UserSession.getAvatarUrl()).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // head is checked because the request completes asynchronously, and the view
                    // binder's unbind may have cleared the field by then.
                    if (head != null) {
                        head.setImageBitmap(resource);
                        // Recording the URL makes later calls skip the fetch while the session URL
                        // stays the same.
                        head.setTag(UserSession.getAvatarUrl());
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Clearing the tag on failure makes the next showUserInfo try the download
                    // again.
                    if (head != null)
                        head.setTag("");
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This method can run before the view is created or after it is destroyed, when getView
        // returns null; in that case neither the visibility change nor the count load happens.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Order counts are reloaded each time the page becomes visible, but only for a
            // logged-in user.
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }

}
