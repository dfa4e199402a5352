/*
 * Confirms an order in a fixed sequence of steps. On start, GoodsOrderPresenter loads the default
 * children, and the first child becomes the student. Then the order rows for the passed ids and
 * that student are requested; they fill the list and set the total. Submit sends the parent,
 * student, total, ids, the intent's type and a verify flag to addOrder. Success opens
 * PayOrderConfirmActivity and closes this screen. A refusal shows showRefused's dialog, whose
 * order-again button submits once more with NonVerification.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.order.GoodsOrderPresenter;
import com.renteto.parents.x.ui.mine.view.GoodsOrderView;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms an order of course goods for the default child: cart rows (type "1") or goods signed up
 * for on the course page (type "2"); a placed order goes on to payment.
 */
public class SubOrderActivity extends BaseMvpActivity implements GoodsOrderView {
    private String parentId;
    private ArrayList<String> ids;
    private StudentsResponse.Student student;
    private String total;

    /**
     * The ids are copied into a new ArrayList because putStringArrayListExtra needs an ArrayList.
     * The type travels as the "type" extra and is read again at submit time.
     */
    public static void start(Context context, String parentId, List<String> ids, String type) {
        context.startActivity(new Intent(context, SubOrderActivity.class).putExtra("parent_id", parentId)
                .putStringArrayListExtra("ids", new ArrayList<>(ids)).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_orders;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new GoodsOrderPresenter();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.text_sub_order));
        parentId = getIntent().getStringExtra("parent_id");
        // parentId and ids are read once here and reused for both the order-rows request and the
        // order itself.
        ids = getIntent().getStringArrayListExtra("ids");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first attempt always uses Verification. Only the refusal dialog's
                // order-again path calls submit with NonVerification.
                submit(CityCodes.VerifyType.Verification);
            }
        });
        ((GoodsOrderPresenter) presenter).loadDefaultStudents();
    }

    private void submit(CityCodes.VerifyType verification) {
        // The checks run in order: a missing child first, then a total of zero or less. A "0.00"
        // total is stopped here and no request is sent.
        if (student == null) {
            showToast(R.string.toast_add_child_orders);
        } else if (PriceFormatter.toDouble(total) <= 0) {
            showToast(R.string.toast_zero_pay_orders);
        } else {
            ((GoodsOrderPresenter) presenter).addOrder(parentId, student.id, student.name, total, ids,
                    getIntent().getStringExtra("type"), verification);
        }
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        // Only the first child in the list is used. With no children, the name view shows the
        // add-child prompt, and the rows are still requested with a null student id.
        student = students == null || students.isEmpty() ? null : students.get(0);
        ((TextView) findViewById(R.id.childName)).setText(student == null ? getString(R.string.toast_add_child_orders) : student.name);
        ((GoodsOrderPresenter) presenter).loadSubOrders(ids, parentId, student == null ? null : student.id);
    }

    @Override
    public void showLoadError() {
        showToast(R.string.toast_load_failed_orders);
    }

    @Override
    public void showSubOrders(SubOrderListResponse response) {
        // total keeps the server's total_amount string as given. Submit sends that same string, so
        // the amount ordered is the amount shown, not a sum computed here.
        total = response.result.total_amount;
        ((TextView) findViewById(R.id.total)).setText(getString(R.string.mall_cost, total));
        LinearLayout goods = (LinearLayout) findViewById(R.id.goods);
        // The rows are cleared before adding, so a later answer replaces the list instead of
        // appending to it.
        goods.removeAllViews();
        for (SubOrderListResponse.Result.CartGoods row : response.result.data) {
            goods.addView(goodsRow(this, row));
        }
    }

    /** A goods row of the order or the cart (item_cart_goods_orders). */
    static View goodsRow(Activity activity, SubOrderListResponse.Result.CartGoods row) {
        // The view is inflated with a null parent, so the layout params of the XML root are not
        // applied; callers add the returned view themselves. An overdue row shows the overdue text
        // in place of its price.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cart_goods_orders, null);
        ((TextView) view.findViewById(R.id.goodsName)).setText(row.goods_name);
        ((TextView) view.findViewById(R.id.campusName)).setText(activity.getString(R.string.text_goods_info_orders,
                row.campus_name, row.teacher_name, row.open_date, row.end_date));
        ((TextView) view.findViewById(R.id.price)).setText("1".equals(row.is_overdue)
                ? activity.getString(R.string.text_overdue_orders) : activity.getString(R.string.mall_cost, row.price));
        return view;
    }

    @Override
    public void showSubOrders(String errorMessage, SubOrderListResponse response) {
        showError(errorMessage);
    }

    @Override
    public void showOrderResult(AddOrderResponse response) {
        // This screen finishes after payment is started, so going back from payment does not
        // return to this confirmation.
        PayOrderConfirmActivity.start(this, response, true, String.valueOf(CityCodes.OrderType.CourseType.getValue()));
        finish();
    }

    @Override
    public void showOrderResult(String errorMessage, AddOrderResponse response) {
        showRefused(this, response, new Runnable() {
            @Override
            public void run() {
                submit(CityCodes.VerifyType.NonVerification);
            }
        });
    }

    /**
     * Why the server refused an order: goods no longer on sale, a changed price, or (API_ORDER_003)
     * an unpaid order of the same course, which the parent may go and pay or order again anyway.
     */
    static void showRefused(final Activity activity, AddOrderResponse response, final Runnable orderAgain) {
        // The message is chosen in this order. For API_CLASS_008 it is each overdue course name
        // followed by a closing text. Otherwise result.msg is used when present. If neither
        // applies, the response's user message stays.
        String message = response.code_user_msg;
        if ("API_CLASS_008".equals(response.code)) {
            StringBuilder builder = new StringBuilder();
            for (String course : response.result.overdue_goods) {
                builder.append(activity.getString(R.string.course_name, course));
            }
            message = builder.append(activity.getString(R.string.text_courses_overdue_orders)).toString();
        } else if (response.result != null && response.result.msg != null) {
            message = response.result.msg;
        }
        // For API_ORDER_003 the dialog offers go-pay, which opens MyOrdersActivity, and
        // order-again. For any other code singleButton is true and the positive button only
        // dismisses. cancelable(false) means the dialog can be left only through its buttons.
        final boolean unpaid = "API_ORDER_003".equals(response.code);
        new CommonDialog.CommonDialogBuilder().setContext(activity).title(activity.getString(R.string.text_tip_orders)).message(message)
                .positiveText(activity.getString(unpaid ? R.string.text_go_pay_orders : R.string.text_ok_orders))
                .negativeText(activity.getString(R.string.text_order_again_orders)).singleButton(!unpaid).cancelable(false)
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        dialog.dismiss();
                        if (unpaid) {
                            MyOrdersActivity.start(activity, 1, 1);
                        }
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the callback runs; in
                        // SubOrderActivity the callback resubmits with NonVerification.
                        orderAgain.run();
                    }
                }).build().show();
    }
}
