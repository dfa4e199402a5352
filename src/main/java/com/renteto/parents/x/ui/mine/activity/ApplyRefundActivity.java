/*
 * Lets a parent apply to withdraw from class for an order and then submit that request. The
 * opening screen passes the order id, order type and sub-order ids through the intent. The
 * presenter loads the refund details; showRefundDetails fills in the amount and the lesson list
 * and enables submit. The user picks reasons in a popup, and the submit click sends those reasons,
 * the comment and the stored amount back through the presenter. The result arrives in
 * onRefundSubmitted: success opens the success screen, and failure shows a dialog whose call
 * button first goes through a CALL_PHONE permission check.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.renteto.parents.app.pay.model.TypeHolder;
import com.renteto.parents.x.ui.mine.adapter.ApplyRefundAdapter;
import com.renteto.parents.x.ui.mine.order.OrderRefundPresenter;
import com.renteto.parents.x.ui.mine.view.ApplyRefundView;
import com.renteto.parents.x.ui.mine.widget.ApplyRefundReasonWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退班
 */

public class ApplyRefundActivity extends BaseMvpStatusActivity<OrderRefundPresenter>
        implements ApplyRefundView {


    @Bind(R.id.rlChooseReason)
    RelativeLayout rlChooseReason;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    @Bind(R.id.refundLesson)
    RecyclerView refundLesson;
    @Bind(R.id.reasonFlowLayout)
    FlowLayout reasonFlowLayout;
    @Bind(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;

    public String orderId;
    public String orderType;
    public List<String> subOrderIds;
    private ApplyRefundReasonWindow reasonWindow;
    private CommonDialog refundDialog;
    private List<String> selectedReasons = new ArrayList<>();
    ApplyRefundAdapter adapter;
    private String refundAmount;


    /**
     * The extra keys must match the ones read in setupData. The list is cast to Serializable, so a
     * List implementation that is not serializable fails here with a ClassCastException.
     */
    public static void start(Activity activity, String orderId, List<String> subOrderIds, String orderType) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("SUBORDERIDS", (Serializable) subOrderIds);
        intent.putExtra("ORDERTYPE", orderType);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected void initViews() {
        setupData();
    }

    /**
     * 初始化数据
     */
    private void setupData() {
        // Submit stays disabled until showRefundDetails has supplied refundAmount; that callback
        // turns it back on.
        ViewUtils.setEnabled(tvSubmit, false);
        orderType = getIntent().getStringExtra("ORDERTYPE");
        orderId = getIntent().getStringExtra("orderID");
        subOrderIds = (List<String>) getIntent().getSerializableExtra("SUBORDERIDS");
        refundLesson.setLayoutManager(new LinearLayoutManager(this));
        refundLesson.setNestedScrollingEnabled(false);
        // This must come after the extras are read, because all three values are passed on; the
        // reply arrives in showRefundDetails.
        presenter.loadRefundDetails(UserSession.getParentId(), orderId, orderType, subOrderIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initTitle() {
        setToolbarTitle("申请退班");
    }

    @Override
    protected void onRetry() {
        // Retries with the same ids that setupData stored, so the request is the same as the first
        // load.
        presenter.loadRefundDetails(UserSession.getParentId(), orderId, orderType, subOrderIds);
    }

    protected OrderRefundPresenter createPresenter() {
        return new OrderRefundPresenter();
    }

    @Override
    protected OrderRefundPresenter providePresenter() {
        return createPresenter();
    }

    @OnClick({R.id.rlChooseReason, R.id.tvSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rlChooseReason:
                // The popup is built once and then reused, so its listener below stays the only
                // one that fills the reason chips.
                if (reasonWindow == null) {
                    reasonWindow = new ApplyRefundReasonWindow(this, new ApplyRefundReasonWindow.OnReasonsSelectedListener() {
                        @Override
                        public void onReasonsSelected(List<String> reasons) {
                            // Each selection replaces the previous one instead of adding to it. An
                            // empty list from the window leaves no reasons, and a later submit
                            // then stops at the prompt toast.
                            selectedReasons.clear();
                            reasonFlowLayout.removeAllViews();
                            for (String reason : reasons) {
                                TextView tv = (TextView) View.inflate(getActivity(), R.layout.refund_reason_text, null);
                                tv.setText(reason);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                // LayoutParams margins are raw pixels, not dp, so the gap between
                                // chips changes with screen density.
                                lp.leftMargin = 10;
                                lp.bottomMargin = 5;
                                tv.setLayoutParams(lp);
                                reasonFlowLayout.addView(tv);
                                selectedReasons.add(reason);
                            }
                        }
                    });
                }
                reasonWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSubmit:
                // At least one reason is required. The comment may be empty; it is trimmed and
                // sent as it is.
                if (selectedReasons.isEmpty()) {
                    showToast("请选择退班原因");
                    return;
                }
                String comment = commentContentBox.getText().toString().trim();
                // refundAmount is the quit_amount from the latest details load. It is sent back
                // unchanged, not read from any user input.
                presenter.submitRefund(orderId, orderType, comment, refundAmount, selectedReasons, subOrderIds);
                break;
        }
    }

    @Override
    public void showRefundDetails(OrderRefundDetailsResponse.ResultBean result) {
        statusHelper.showContent();
        ViewUtils.setEnabled(tvSubmit, true);
        // The amount is kept as the server's string so that submit sends exactly the value that
        // was shown.
        refundAmount = result.data.quit_amount;
        tvRefundAmount.setText(getString(R.string.mall_cost, result.data.quit_amount));
        // The first load creates the adapter; later loads, such as a retry, put the new sub-order
        // list into the existing adapter.
        if (adapter == null) {
            adapter = new ApplyRefundAdapter(getActivity(), result.data.sub_order);
            refundLesson.setAdapter(adapter);
        } else {
            adapter.setItems(result.data.sub_order);
        }
    }

    @Override
    public void onRefundSubmitted(AddOrderRefundResponse.ResultBean result) {
        // Only status "1" counts as success, and any other value, including null, shows the
        // failure dialog. Writing the literal first avoids a NullPointerException when status is
        // null.
        if ("1".equals(result.status)) {
            // Posts a TypeHolder carrying 2 on RxBus for any subscribers before the success screen
            // opens with the service number.
            RxBus.post(new TypeHolder(2));
            ApplyRefundSuccessActivity.start(getActivity(), result.service_number);
        } else {
            showRefundFailedDialog();
        }
    }

    @Override
    public void showLoadFailed() {
        statusHelper.showError();
    }

    /**
     * 显示申请退费失败弹窗
     */
    public void showRefundFailedDialog() {
        // The dialog is built once and shown again on later failures. It is not cancelable, so it
        // closes only through one of its buttons.
        if (refundDialog == null) {
            refundDialog = new CommonDialog.CommonDialogBuilder().setContext(getActivity()).
                    message("抱歉，该课程无法退班，如有疑问可联系校方客服人员。").
                    title("提示").
                    negativeText("确定").
                    positiveText("联系客服").
                    cancelable(false).
                    setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            // The call may not happen here: if permission has to be requested, it
                            // starts later from onRequestPermissionsResult.
                            requestCallPermission();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }).build();
        }
        refundDialog.show();
    }


    private void requestCallPermission() {
        // Below API 23 permissions are granted at install time, so the call goes straight out
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有拨打电话的权限
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //申请拨打电话权限

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                callCustomerService();
            }
        } else {
            callCustomerService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // 100 is the request code used in requestCallPermission. The call is placed only when
            // the first result is granted; an empty grantResults, as from a cancelled request,
            // does nothing.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCustomerService();
                }
                break;
            default:
                // Other request codes are passed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拨打客服电话
     */
    private void callCustomerService() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted first.
        intent.setAction(android.content.Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + AppConfig.getMerchantPhone()));
        startActivity(intent);
    }
}
