/*
 * Shows a rolling course's details and lets the user choose how many lessons to buy before
 * submitting an order. initView sizes the header, switches custom mode off with quantity 1, wires
 * the listeners, and asks RollingDetailPresenter to load the details; the presenter answers
 * through showRollingDetail, showRollingOrder or showError. The shared state is quantity: lesson
 * tags, the plus and minus views, the num field's watcher and the keyboard listener all write it.
 * updateQuantity and updatePrice keep it within 1..999 and keep the total price in step with it.
 * Submitting requires a logged-in user and a positive quantity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.ui.homepage.view.RollingDetailView;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.widget.flowlayout.TagAdapter;
import com.renteto.parents.x.widget.flowlayout.TagFlowLayout;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

public class RollingCourseDetailsActivity extends BaseMvpActivity implements RollingDetailView, GradationScrollView.ScrollListener {
    @Bind(R.id.iv_head_img)
    ImageView iv_head_img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_head_menu)
    RelativeLayout rl_head_menu;
    @Bind(R.id.sv_course_detail)
    GradationScrollView sv_course_detail;
    @Bind(R.id.zidingyi)
    View zidingyi;
    @Bind(R.id.num)
    EditText num;
    @Bind(R.id.tv_course_title)
    TextView tv_course_title;
    @Bind(R.id.jie)
    TextView jie;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.jiajian)
    LinearLayout jiajian;
    @Bind(R.id.left)
    View left;
    @Bind(R.id.right)
    View right;
    @Bind(R.id.enter)
    TextView enter;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    /**
     * Read from the "RollingId" extra in setupViews and passed to loadDetail.
     */
    private String rollingId;
    /**
     * Lesson counts as numeric strings from the detail response; tag positions index into this
     * list and are parsed with Integer.parseInt on click.
     */
    public List<String> lessons;
    private int scrollThreshold;
    private String courseId;
    /**
     * Decimal string from the server, null until showRollingDetail runs; updatePrice returns early
     * while it is null, so no total is shown before loading.
     */
    public String unitPrice;
    private String totalPrice;
    private Handler mainHandler;
    TextView customButton;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
    /**
     * Last observed keyboard state, so the layout listener acts only on changes.
     */
    private boolean keyboardVisible = false;
    /**
     * Held in 1..999 by updateQuantity, except that onSelected sets it to 0 when every tag is
     * deselected, which the enter button treats as nothing chosen.
     */
    int quantity = 1;

    @Override
    protected ViewPresenter createPresenter() {
        return createRollingDetailPresenter();
    }

    /**
     * The id travels as the "RollingId" extra that setupViews reads back.
     */
    public static void start(Activity activity, String rollingId) {
        Intent intent = new Intent(activity, RollingCourseDetailsActivity.class);
        intent.putExtra("RollingId", rollingId);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected void initView() {
        // Must run first because it assigns customButton, which both setCustomMode and
        // setListeners use.
        setupViews();
        // Hides the stepper and sets quantity to 1; unitPrice is still null here, so the price
        // text is not touched yet.
        setCustomMode(false);
        setListeners();
        ((RollingDetailPresenter) presenter).loadDetail(rollingId);
    }

    public void setListeners() {
        // Enter clicks go through RxView with the app's scheduler transformer, and addSubscription
        // hands the subscription to the base activity.
        addSubscription(RxView.clicks(enter).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onEnterClick((Void) o);
            }

            public void onEnterClick(Void v) {
                if (UserSession.isLoggedIn()) {
                    // Quantity is 0 only after all tags have been deselected.
                    if (quantity > 0) {
                        ((RollingDetailPresenter) presenter).submitOrder(courseId, quantity + "");
                    } else {
                        showToast("请您先选择要购买的课时");
                    }
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }

            }
        }));
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                setCustomMode(false);
                // setCustomMode(false) first resets quantity to 1 and reprices, then the tapped
                // count overrides both; for example, tag "10" with unit "12.5" shows ¥125.00.
                quantity = Integer.parseInt(lessons.get(position));
                updatePrice(unitPrice, lessons.get(position));
                return true;
            }

        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only an empty selection is handled; a non-empty one keeps the quantity set by
                // the click.
                if (selectPosSet.isEmpty()) {
                    quantity = 0;
                }
            }
        });
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stepper with quantity 1, then rebuilds the tags through an adapter
                // that does not override setSelected, unlike the one in showRollingDetail.
                setCustomMode(true);
                showLessonTags();
            }
        });
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going below 1 is pulled back to 1 by updateQuantity.
                quantity--;
                updateQuantity();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity++;
                updateQuantity();
            }
        });
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when updateQuantity calls num.setText, but the text written back is
                // in range, so the second pass only reprices. For example, typing 1500 sets 999,
                // and setText("999") re-enters the first branch.
                String input = s.toString();
                if (input != null && !input.isEmpty()) {
                    int i = Integer.valueOf(input);
                    if (i > 0 && i <= 999) {
                        quantity = i;
                        updatePrice(unitPrice, quantity + "");
                    } else if (i > 999){
                        quantity = 999;
                        updateQuantity();
                    } else {
                        quantity = 1;
                        updateQuantity();
                    }
                } else {
                    // An empty field prices as 1 but leaves the text empty so the user can keep
                    // typing; the keyboard listener writes "1" back once the keyboard hides.
                    quantity = 1;
                    updatePrice(unitPrice, quantity + "");
                }
            }
        });
    }

    private void showLessonTags() {
        flowLayout.setAdapter(new TagAdapter<String>(lessons) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Passes flowLayout as the parent for layout params but does not attach, because
                // the adapter's caller adds the view.
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_textview, flowLayout, false);
                view.setText(t + "课时");
                return view;
            }
        });

    }

    /**
     * Both branches end by resetting quantity to 1 through updateQuantity, so the field, the
     * stepper background and the price always agree after a mode switch.
     */
    private void setCustomMode(boolean custom) {
        if (custom) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
            customButton.setSelected(custom);
            jiajian.setVisibility(View.VISIBLE);
        } else {
            customButton.setSelected(custom);
            jiajian.setVisibility(View.GONE);
        }
        quantity = 1;
        updateQuantity();
    }

    private void setupViews() {
        ViewGroup.LayoutParams params = iv_head_img.getLayoutParams();
        int screenWidth = ScreenUtils2.getScreenWidth((Context) getActivity());
        params.width = screenWidth;
        // Keeps a 751:450 header at full screen width; a 1080 px screen gives 1080*450/751 = 647
        // px tall by integer division.
        params.height = screenWidth * 450 / 751;
        iv_head_img.setLayoutParams(params);
        scrollThreshold = screenWidth * 280 / 750;
        rollingId = getIntent().getStringExtra("RollingId");
        // mutate() gives this view its own drawable state, so zero alpha does not spread to other
        // users of the same background.
        rl_head_menu.getBackground().mutate().setAlpha(0);
        // The custom button is found inside the zidingyi view by the id itemOneToOne.
        customButton = (TextView) zidingyi.findViewById(R.id.itemOneToOne);
        customButton.setText("自定义");
        setupKeyboardListener();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getMerchantPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Treats the keyboard as shown when the visible window frame is under 80% of the decor view
     * height; for example, 1100 of 1920 gives 0.57, so it counts as shown.
     */
    public void setupKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                boolean isVisible = (double) (r.bottom - r.top) / decorView.getHeight() < 0.8;
                // onGlobalLayout runs on every layout pass, so work happens only when the inferred
                // state flips.
                if (isVisible != keyboardVisible) {
                    // When the keyboard closes over an empty field, quantity 1 is written back
                    // into it.
                    if (!isVisible && (num.getText().toString() == null || num.getText().toString().equals(""))) {
                        quantity = 1;
                        updateQuantity();
                    }
                    if (isVisible) {
                        // Posted so the scroll and focus run after the layout pass that revealed
                        // the keyboard has finished.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                sv_course_detail.fullScroll(View.FOCUS_DOWN);
                                num.requestFocus();
                            }
                        });
                    }
                }
                keyboardVisible = isVisible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Clamps quantity, shows the left_error background at the minimum of 1, writes the number with
     * the cursor at the end, and reprices. For example, quantity 0 becomes 1, shows left_error and
     * displays "1".
     */
    private void updateQuantity() {
        if (quantity <= 1) {
            quantity = 1;
        }
        if (quantity >= 999) {
            quantity = 999;
        }
        if (quantity <= 1) {
            jiajian.setBackgroundResource(R.mipmap.jiajian_left_error);
        } else {
            jiajian.setBackgroundResource(R.mipmap.jiajian_ok);
        }
        String str = String.valueOf(quantity);
        num.setText(str);
        num.setSelection(str.length());
        updatePrice(unitPrice, quantity + "");
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void showRollingDetail(RollingDetailResponse.RollingDetail rollingDetail) {
        ImageLoader.load(ParentApplication.getInstance(), rollingDetail.course_imgs, iv_head_img, new RequestOptions().placeholder(R.mipmap.one_to_one_big_pic).error(R.mipmap.one_to_one_big_pic));
        courseId = rollingDetail.course_id;
        title.setText(rollingDetail.course_name);
        tv_course_title.setText(rollingDetail.course_name);
        // Kept as a string both for display in jie and for the BigDecimal maths in updatePrice.
        unitPrice = rollingDetail.unit_price;
        jie.setText(rollingDetail.unit_price);
        lessons = rollingDetail.lessons;
        // The bottom bar stays hidden until details arrive.
        bottom.setVisibility(View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(lessons) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_textview, flowLayout, false);
                view.setText(t + "课时");
                return view;
            }

            // Only position 0 starts selected, and the price is computed for that tag's count as
            // it is selected.
            @Override
            public boolean setSelected(int position, String t) {
                //设置默认选中
                if (position == 0) {
                    quantity = Integer.parseInt(t);
                    updatePrice(unitPrice, t);
                }
                return position == 0;
            }
        });
    }

    /**
     * Uses BigDecimal multiplication with scale 2 and half-up rounding; for example, "12.5" × "3"
     * gives 37.5, shown as "¥37.50". Non-numeric input throws NumberFormatException, which is
     * caught, leaving the previous total shown.
     */
    public void updatePrice(String unit, String quantitys) {
        if (unit == null || quantitys == null) {
            return;
        }
        try {
            BigDecimal unitPrice = new BigDecimal(unit);
            BigDecimal quantity = new BigDecimal(quantitys);
            totalPrice = unitPrice.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            count.setText("¥" + totalPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder rollingOrder) {
        RollingSubOrderActivity.start(getActivity(), rollingOrder);
    }

    @Override
    public void showError(String error_code) {
        // Only this one code opens the dialog; all other error codes are ignored here.
        if (TextUtils.equals("API_GOODS_456", error_code)) {
            showErrorDialog();
        }
    }

    /**
     * Confirming dismisses the dialog and closes the activity; cancelling or dismissing leaves the
     * activity open.
     */
    public void showErrorDialog() {
        new CommonDialog.CommonDialogBuilder()
                .setContext(getActivity())
                .message("课程有误请返回重新选择!")
                .title("提示")
                .positiveText("确定")
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }

    protected RollingDetailPresenter createRollingDetailPresenter() {
        return new RollingDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course_details;
    }

    /**
     * Creates one main-looper Handler on first use; the keyboard listener posts through it.
     */
    protected final Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }
}
