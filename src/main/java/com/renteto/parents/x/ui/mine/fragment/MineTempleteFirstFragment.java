/*
 * Shows the "mine" page in one of two states, a visitor state with login prompts or a logged-in
 * state with user name and avatar, plus a grid of function entries and a row of order-status
 * shortcuts. onViewCreated paints the header, asks the presenter to load functions and wires the
 * login, avatar and grid click streams. showFunctions installs a list into the grid adapter and
 * may request the merchant entry, which addMerchantFunction then appends to that same list.
 * onResume and setUserVisibleHint pick the visible state each time the page returns. The avatar
 * view's tag caches the URL last shown, so repeat visits skip reloading.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MineFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.mine.order.MinePresenter;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.mine.view.MineView;
import com.renteto.parents.x.utils.AppPrefs;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineTempleteFirstFragment extends BaseFragment implements MineView {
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
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.mineBgColor)
    RelativeLayout mineBgColor;
    @Bind(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @Bind(R.id.tv_wait_paid)
    TextView tv_wait_paid;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    private MineFunctionAdapter functionAdapter;
    /**
     * Shared list: showFunctions replaces it and addMerchantFunction appends to it, and the
     * adapter is always handed this same list.
     */
    private List<MineFunction> functions;
    /**
     * Read from the fragment arguments in onAttach and used only in the contentTopOffset sum.
     */
    private int navBarHeight;
    private int toolbarHeight = 0;
    private int initialTopOffset = 0;
    /**
     * Stays 0 until the posted layout task in initTopOffsets has run.
     */
    private int contentTopOffset = 0;

    @Override
    protected ViewPresenter createPresenter() {
        return createMinePresenter();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // getArguments() must not be null here; a missing "navBarHeight" key yields 0.
        navBarHeight = args.getInt("navBarHeight", 0);
    }

    /**
     * Must run after views are bound, since it touches mineBgColor, toolbar and the presenter; it
     * ends by starting the function load.
     */
    public void initTopOffsets() {

        // Both views get the theme colour so the header and toolbar read as one block.
        mineBgColor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.themeColor));

        ((View) getActivity().getWindow().getDecorView()).post(new Runnable() {
            @Override
            public void run() {
                // Runs from the decor view's queue after the layout pass, when heights and the
                // window frame are measured; read earlier, getHeight() would return 0.
                toolbarHeight = toolbar.getHeight();
                int[] parentLoc = new int[2];
                toolbar.getLocationInWindow(parentLoc);

                Rect rect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // Example: initialTopOffset 0, status bar 24, navBarHeight 0 and rect.top 24 give
                // 0 - 24 + 0 + 24 = 0.
                contentTopOffset = initialTopOffset - StatusBarUtils.getStatusBarHeight(getActivity()) + navBarHeight + rect.top;
            }
        });

        ((MinePresenter) presenter).loadFunctions();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initTopOffsets();

        // Each click stream goes through clickTransformer and is registered with
        // addSubscription, so the base fragment holds every subscription.
        addSubscription(RxView.clicks(login).compose(RxTransformers.<Void>clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.startFromFragment(MineTempleteFirstFragment.this, null);
                    }
                }));

        addSubscription(RxView.clicks(head).compose(RxTransformers.<Void>clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersonInfoActivity.start(getActivity());
                    }
                }));

        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<AdapterViewItemClickEvent>clickTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        // The event's position() value is used as an adapter position; the item
                        // there is cast to MineFunction and its type picks the destination.
                        int position = itemClickEvent.position();
                        MineFunction info = (MineFunction) featuredCategories.getAdapter().getItem(position);
                        FunctionNavigator.navigate(getActivity(), info.getType());
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a login finished in another screen shows here on return.
        if (UserSession.isLoggedIn()) {
            showUserInfo();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
            // Resetting the image and clearing the tag to "" makes the next showLoggedInState load
            // the avatar again.
            head.setImageResource(R.mipmap.user_avatar);
            head.setTag("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_templete_first;
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    @Override
    public void addMerchantFunction() {
        // Without a merchant nothing is added and the adapter is left as is.
        LoginResponse.Result.Merchant merchant = CampusManager.getMerchant();
        if (merchant != null) {
            MineFunction merchantFunction = new MineFunction(97, "allied_school004", 97, merchant.merchant_name, "", "");
            // Needs showFunctions to have run first, since functions and functionAdapter are set
            // only there.
            functions.add(merchantFunction);
            functionAdapter.setFunctions(functions);
        }
    }


    @OnClick({R.id.tv_evaluate, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.rl_all_order, R.id.tv_cancle})
    public void onClick(View v) {
        // Each view maps to a fixed pair of arguments for MyOrdersActivity.start; rl_all_order has
        // no field and is bound only for this click.
        switch (v.getId()) {
            case R.id.rl_all_order:
                //全部
                MyOrdersActivity.start(getActivity(), 0, 0);
                break;
            case R.id.tv_cancle:
                //取消
                MyOrdersActivity.start(getActivity(), 4, 5);
                break;
            case R.id.tv_wait_pay:
                MyOrdersActivity.start(getActivity(), 1, 1);
                break;
            case R.id.tv_wait_paid:
                MyOrdersActivity.start(getActivity(), 3, 2);
                break;
            case R.id.tv_evaluate:
                MyOrdersActivity.start(getActivity(), 2, 7);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFunctions(List<MineFunction> functions) {
        this.functions = new ArrayList<>();
        this.functions = functions;
        // The adapter is created and attached once; later calls only swap its list.
        if (functionAdapter == null) {
            functionAdapter = new MineFunctionAdapter(this.functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(this.functions);
        // The merchant entry is requested only after the base list is in place, so
        // addMerchantFunction appends to the new list.
        if (AppPrefs.isMerchantFunctionEnabled()) {
            ((MinePresenter) presenter).checkMerchants();
        }
    }

    @Override
    public void showUserInfo() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);
        head.setVisibility(View.VISIBLE);
        // The nickname wins; the account name is shown when the nickname is null or empty.
        if (!TextUtils.isEmpty(UserSession.getNickname())) {
            userName.setText(UserSession.getNickname());
        } else {
            userName.setText(UserSession.getUserName());
        }
        // The tag holds the URL of the last avatar shown successfully; a load starts when it is
        // null, "" or differs from the current URL. Example: after logout onResume sets "", so the
        // next login reloads.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The default avatar shows until the bitmap arrives, so a previous user's picture
            // never lingers.
            head.setImageResource(R.mipmap.user_avatar);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(ParentApplication.getInstance())
                    .asBitmap()
                    .load(UserSession.getAvatarUrl())
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // head may already be null when the load ends, because unbind clears
                            // the field; clearing the tag lets a later call retry.
                            if (head != null) head.setTag("");
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // 获取图片资源成功时回掉该方法，在该方法里你可以把图片显示到 UI 里
                            if (head != null) {
                                head.setImageBitmap(resource);
                                // The tag is set only on success, so a failed URL is never treated
                                // as cached.
                                head.setTag(UserSession.getAvatarUrl());
                            }
                        }
                    });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before the view exists or after it is gone, so getView() is checked
        // first; the whole root is hidden while not visible.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);

            // User info is refreshed only when the page becomes visible with a logged-in session.
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((MinePresenter) presenter).loadParentDetail();
            }
        }
    }
}
