/*
 * Builds the parent's "mine" screen, which shows either a visitor area with a login entry or the
 * signed-in user's name and avatar, and routes taps to order, course, child, evaluation, invoice
 * and settings screens. onViewCreated sets the cancel label from AppConfig, wires the Rx click
 * streams and posts a one-off measurement of the scroll range. onResume re-reads UserSession every
 * time the fragment returns to the front, so the visitor and user areas follow logins and logouts
 * done elsewhere. Avatar loading is cached through the head view's tag, which holds the URL last
 * drawn successfully.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.order.MinePresenter;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment implements MineView {

    /**
     * Assigned by MineFragment$$ViewBinder when the layout is bound and set back to null by its
     * unbind, which is why callbacks that can arrive later test head for null.
     */
    @Bind(R.id.head) CircleImageView head;
    @Bind(R.id.visitorHead) ImageView visitorHead;
    @Bind(R.id.login) TextView login;
    @Bind(R.id.register) Button register;
    @Bind(R.id.visitorArea) LinearLayout visitorArea;
    @Bind(R.id.userName) TextView userName;
    @Bind(R.id.balance) TextView balance;
    @Bind(R.id.userArea) LinearLayout userArea;
    @Bind(R.id.toolbar) ToolbarWrapper toolbar;
    @Bind(R.id.scroller) CallbackableScrollView scroller;
    @Bind(R.id.rl_manage_invoice) RelativeLayout rl_manage_invoice;
    @Bind(R.id.cancel) TextView cancel;

    /**
     * Read once in onViewCreated; it decides both the cancel label and icon and which path a
     * tv_cancle tap takes in onClick.
     */
    private boolean quitClassEnabled = false;

    /**
     * These three stay 0 until the runnable posted in onViewCreated has run after layout.
     */
    private int toolbarHeight = 0;
    private int contentHeight = 0;
    private int scrollRange = 0;
    /**
     * Height taken from the fragment arguments in onAttach and added into scrollRange.
     */
    private int navBarHeight;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be given an arguments
        // Bundle before it is attached; a missing key just yields 0.
        navBarHeight = arguments.getInt("navBarHeight", 0);
    }

    /**
     * Protected so a subclass can supply the presenter; setUserVisibleHint casts the stored
     * presenter to MinePresenter, so an override must still return one.
     */
    protected MinePresenter newPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public void setTopDrawable(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_manage_invoice.setVisibility(View.GONE);
        // The flag swaps both the text and the top icon of the cancel view, using the mine_quit or
        // mine_cancel image.
        quitClassEnabled = AppConfig.isQuitClassEnabled();
        if (quitClassEnabled) {
            cancel.setText("退班");
            setTopDrawable(cancel, R.mipmap.mine_quit);
        } else {
            cancel.setText("已取消");
            setTopDrawable(cancel, R.mipmap.mine_cancel);
        }
        rl_manage_invoice.setVisibility(View.GONE);

        //计算可滚动范围
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();
                int[] location = new int[2];
                toolbar.getLocationInWindow(location);

                contentHeight = scroller.getChildAt(0).getHeight();
                Rect frame = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                // Content taller than the visible window, plus the navigation bar and status area,
                // gives the scroll range; for example content 2400, screen 1920, navBarHeight 120
                // and frame.top 72 give 2400 - 1920 + 120 + 72 = 672.
                scrollRange = contentHeight - ScreenUtils2.getScreenHeight(getActivity()) + navBarHeight + frame.top;
            }
        });
        // Click streams go through RxTransformers.clickTransformer and are kept with
        // addSubscription, so their lifetime is tied to the base fragment rather than held here.
        addSubscription(RxView.clicks(login).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onLoginClicked(aVoid);
            }

            public void onLoginClicked(Void v) {
                // Passing null as the target starts the login screen with no follow-up
                // destination.
                LoginActivity.startFromFragment(MineFragment.this, null);
            }
        }));
        addSubscription(RxView.clicks(toolbar.getRightImageButton()).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSettingsClicked(aVoid);
            }

            public void onSettingsClicked(Void v) {
                Navigator.INSTANCE.startActivity(MineFragment.this, AppSettingActivity.class);
            }
        }));
        addSubscription(RxView.clicks(head).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onHeadClicked(aVoid);
            }

            public void onHeadClicked(Void v) {
                PersonInfoActivity.start(getActivity());
            }
        }));
        scroller.setOnScrollChangedListener(new CallbackableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                int maxAlpha = 255;
                if (scrollRange > toolbarHeight) {
                    int alpha = t * 255 / scrollRange * 2;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so the screen reflects a login or logout done in another
        // activity.
        if (UserSession.isLoggedIn()) {
            showUserInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.user_avatar);
            // An empty tag marks that no user avatar is shown, so the next showUserInfo reloads
            // it.
            head.setTag("");
        }
    }


    @Override
    public void addMerchantFunction() {
    }

    @Override
    public void showUserInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // The nickname is preferred; the account name is shown when the nickname is null or empty.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getUserName());
        }
        // Reloads only when the tag does not already hold the current avatar URL; for example a
        // tag equal to the same URL skips the request, while an empty tag or a changed URL starts
        // a new load.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The default avatar is drawn at once so a stale picture is not left showing while the
            // request runs.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ParentApplication.getInstance())
                    .asBitmap()
                    .load(UserSession.getAvatarUrl())
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Clearing the tag makes the next resume try the load again; head may
                            // already be null if the view was unbound before the callback came.
                            if (head != null) head.setTag("");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                            if (head != null) {
                                head.setImageBitmap(resource);
                                // Storing the URL as the tag only after a successful draw is what
                                // lets later resumes skip the request.
                                head.setTag(UserSession.getAvatarUrl());
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.tv_wait_pay, R.id.rl_all_order, R.id.tv_cancle,
            R.id.tv_normal_class, R.id.tv_complete_class, R.id.tv_wait_judge,
            R.id.rl_shopping_car, R.id.rl_child_class,
            R.id.rl_manage_child, R.id.rl_audition_class, R.id.rl_manage_judge,
            R.id.rl_manage_invoice, R.id.rl_child_work})
    public void onClick(View view) {
        // Each id is listed in the @OnClick annotation above, and the binder attaches a listener
        // for each one that forwards here.
        switch (view.getId()) {
            case R.id.tv_wait_pay:
                // The integer pairs given to MyOrdersActivity.start differ per entry and are
                // passed as they stand.
                MyOrdersActivity.start(getActivity(), 1, 1);
                break;
            case R.id.rl_all_order:
                MyOrdersActivity.start(getActivity(), 0, 0);
                break;
            case R.id.tv_cancle:
                if (quitClassEnabled) {
                    // When logged out, the login screen receives a Target naming the activity to
                    // open afterwards and a payload, here this fragment's class name.
                    if (UserSession.isLoggedIn())
                        startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                    else {
                        LoginActivity.Target target = new LoginActivity.Target();
                        target.payload = this.getClass().getName();
                        target.activityClass = CustomerServiceActivity.class;
                        LoginActivity.startFromActivity(getActivity(), target);
                    }
                } else {
                    // With the flag off, this entry opens orders with its own integer pair instead
                    // of customer service.
                    MyOrdersActivity.start(getActivity(), 4, 5);
                }
                break;
            case R.id.tv_normal_class:
                // The string argument differs per entry, and the whole-list entry below passes
                // null.
                ChildrenCoursesActivity.start(this, "1");
                break;
            case R.id.tv_complete_class:
                ChildrenCoursesActivity.start(this, "3");
                break;
            case R.id.tv_wait_judge:
                MyOrdersActivity.start(getActivity(), 3, 2);
                break;
            case R.id.rl_shopping_car:
                ShopCarActivity.start(getActivity());
                break;
            case R.id.rl_child_class:
                ChildrenCoursesActivity.start(this, null);
                break;
            case R.id.rl_child_work:
                MyChildWorkActivity.start(getActivity(),0);
                break;
            case R.id.rl_manage_child:
                if (UserSession.isLoggedIn()) startActivity(new Intent(getActivity(), MyChildrenActivity.class));
                else {
                    LoginActivity.Target target = new LoginActivity.Target();
                    target.payload = this.getClass().getName();
                    target.activityClass = MyChildrenActivity.class;
                    // Same login gating as the tv_cancle branch, with MyChildrenActivity as the
                    // follow-up destination.
                    LoginActivity.startFromActivity(getActivity(), target);
                }
                break;
            case R.id.rl_audition_class:
                MyAuditionsActivity.start(getActivity());
                break;
            case R.id.rl_manage_judge:
                MyEvaluationsActivity.start(getActivity());
                break;
            case R.id.rl_manage_invoice:
                if (UserSession.isLoggedIn()) {
                    // The same string literal goes directly to MyInvoicesActivity here and into
                    // the Target payload below, so both paths give the invoice screen the same
                    // value.
                    MyInvoicesActivity.start(getActivity(), "400-555-0100");
                } else {
                    LoginActivity.Target target = new LoginActivity.Target();
                    target.activityClass = MyInvoicesActivity.class;
                    target.payload = "400-555-0100";
                    LoginActivity.startFromActivity(getActivity(), target);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showFunctions(List<MineFunction> functions) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null until the view exists, so a hint given earlier is only stored by the
        // superclass.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Function data is reloaded each time the fragment becomes visible to a logged-in
            // user; showFunctions receives the result.
            if (isVisibleToUser && UserSession.isLoggedIn()) ((MinePresenter) presenter).loadFunctions();
        }
    }
}
