/*
 * Shows the parent's personal center: the user's name, phone and avatar from UserSession, a list
 * of function entries from the MinePresenter, and shortcuts to order lists. onViewCreated wires
 * the listeners, asks the presenter for the functions, which come back through showFunctions, and
 * then fills the user header through hideLoading, which also serves as the header refresh. The
 * avatar view's tag holds the url of the bitmap last shown, so the avatar is downloaded again only
 * when the session url differs. A merchant change event reloads the functions, onResume refreshes
 * the header, and becoming visible requests the parent detail, each only under its own condition.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.dao.MineFunction;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.PersonalActionAdapter;
import com.renteto.parents.x.bus.event.MerchantSelectedEvent;
import com.renteto.parents.x.compat.base.BaseMvpFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.app.compat.home.MineContract;
import com.renteto.parents.x.compat.factory.PresenterFactory;
import com.renteto.parents.x.ui.homepage.entity.FunctionNavigator;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

public class IXiaoStarPersonalFragment extends BaseMvpFragment<MineContract.MinePresenter>
        implements MineContract.MineView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.tv_userPhone)
    TextView tv_userPhone;
    @Bind(R.id.functions)
    FixedListView functionListView;

    /**
     * Replaced by a new instance on every showFunctions call; item clicks read from the list's
     * current adapter, not from this field.
     */
    private PersonalActionAdapter adapter;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return PresenterFactory.createMinePresenter();
    }

    @Override
    public void showFunctions(List<MineFunction> functions) {
        // Builds a fresh adapter each time, so a reload after a merchant change replaces the whole
        // list instead of merging into it.
        adapter = new PersonalActionAdapter(functions);
        functionListView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDataCleared() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_personal;
    }

    @Override
    public void hideLoading() {
        // The name row is hidden when the session name is empty, and the phone and name fall back
        // to an empty string, so setText never receives a null value read from the session.
        ViewUtils.setVisible(tv_userName,!TextUtils.isEmpty(UserSession.getUserName()));
        tv_userPhone.setText(TextUtils.isEmpty(UserSession.getPhone()) ? "" : UserSession.getPhone());
        tv_userName.setText(TextUtils.isEmpty(UserSession.getUserName()) ? "" : UserSession.getUserName());
        // Reload the avatar only when the cached tag no longer matches the current avatar url
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatarUrl())) {
            // The placeholder is set first, so the previous avatar is not left showing while the
            // new url loads.
            head.setImageResource(R.mipmap.user_avatar);
            final RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Loads through the application context, so the request is not tied to this fragment's
            // lifecycle and can finish after unbind has nulled head; hence the null checks in the
            // callbacks.
            Glide.with(ParentApplication.getInstance())
                    .asBitmap()
                    .load(UserSession.getAvatarUrl())
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            showBitmap(resource, transition);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // An empty tag always fails the match check above, so the next
                            // hideLoading retries the download.
                            if (head!=null)
                                head.setTag("");
                        }

                        public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (head!=null) {
                                head.setImageBitmap(resource);
                                // The tag is set only after a successful load, and that is what
                                // lets later calls skip the download for the same url.
                                head.setTag(UserSession.getAvatarUrl());
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        // The list is filled later, when the presenter calls showFunctions; the header is filled
        // right away from the session.
        presenter.loadFunctions();
        hideLoading();
    }

    public void bindListeners() {
        // Each subscription goes through the base class's addSubscription; every
        // MerchantSelectedEvent on the bus reloads the function list.
        addSubscription(RxBus.toObservable(MerchantSelectedEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onChangeMerchant((MerchantSelectedEvent) o);
            }

            public void onChangeMerchant(MerchantSelectedEvent event) {
                Log.d("ChangeMerchantEvent", "IXiaoStarPersonalFragment 个人中心");
                presenter.loadFunctions();
            }
        }));

        // Avatar clicks are observed as a stream and passed through RxTransformers.clickTransformer
        // before the personal info screen opens.
        addSubscription(RxView.clicks(head).compose(RxTransformers.<Void>clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onHeadClick(aVoid);
            }

            /**
             * 跳转到个人资料
             */
            public void onHeadClick(Void aVoid) {
                PersonInfoActivity.start(getActivity());
            }
        }));

        // The toolbar's right image button opens app settings.
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.INSTANCE.startActivity(getActivity(), AppSettingActivity.class);
            }
        });

        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter that is bound when the click happens, and its
                // type picks the destination in FunctionNavigator.
                MineFunction function = (MineFunction) parent.getAdapter().getItem(position);
                FunctionNavigator.navigate(getActivity(), function.getType());
            }
        });
    }

    @OnClick({R.id.tv_order, R.id.tv_wait_pay, R.id.tv_wait_paid, R.id.tv_evaluate})
    public void onClick(View view) {
        // Each order shortcut passes its own fixed pair of integers to MyOrdersActivity.start; the
        // two values are not always equal, for example tv_wait_paid sends 3 and then 2.
        switch (view.getId()) {
            case R.id.tv_order:
                MyOrdersActivity.start(getActivity(), 0, 0);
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed only while a parent is logged in.
        if (UserSession.isLoggedIn()) {
            hideLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before the view exists, so an early hint touches no views; otherwise the
        // root is shown when visible and set to GONE when hidden.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                // This path calls loadParentDetail rather than hideLoading, so any header update
                // after it is left to the presenter.
                presenter.loadParentDetail();
            }
        }
    }
}
