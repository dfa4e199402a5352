/*
 * Shows a rolling-course order passed in the intent, lets the parent choose which child it is for,
 * and submits it through PurchasePresenter. loadOrder fills the course, hour and price views and
 * then asks the presenter for students; showStudents selects the first child by default. Picking
 * or adding another child comes back through onActivityResult. Tapping submit calls submitOrder
 * with verification, and the presenter answers through one of two methods. showAddOrder moves on
 * to payment confirmation and closes this screen. showAddOrderResult maps error codes to dialogs,
 * one of which can resubmit without verification.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.AddChildActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.student.utils.RelationUtils;
import com.renteto.parents.x.ui.homepage.presenter.PurchasePresenter;
import com.renteto.parents.ui.homepage.view.AddOrderView;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.functions.Action1;

/**
 * 提交滚动课程订单界面
 */
public class RollingSubOrderActivity extends BaseMvpStatusActivity implements AddOrderView {

    /**
     * Passes the order as a parcelable under rollingSubBean, the key loadOrder reads back.
     */
    public static void start(Activity activity, RollingSubmitResponse.RollingOrder order) {
        Intent intent = new Intent(activity, RollingSubOrderActivity.class);
        intent.putExtra("rollingSubBean", order);
        Navigator.INSTANCE.startActivity(activity, intent);
    }


    @Bind(R.id.tvSubOrder)
    TextView tvSubOrder;
    @Bind(R.id.realCost)
    TextView realCost;
    @Bind(R.id.ll_sub_order_bottom)
    RelativeLayout ll_sub_order_bottom;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.rl_head)
    RelativeLayout rl_head;
    @Bind(R.id.iv_default)
    ImageView iv_default;
    @Bind(R.id.iv_student_status)
    ImageView iv_student_status;
    @Bind(R.id.civ_head)
    CircleImageView civ_head;
    @Bind(R.id.tv_relation)
    TextView tv_relation;
    @Bind(R.id.courseName)
    TextView courseName;
    @Bind(R.id.courseHour)
    TextView courseHour;
    @Bind(R.id.coursePrice)
    TextView coursePrice;
    @Bind(R.id.courseOtoImg)
    ImageView courseOtoImg;
    @Bind(R.id.textCampusDetails)
    TextView textCampusDetails;
    @Bind(R.id.checkboxLayout)
    LinearLayout checkboxLayout;

    /**
     * Stays null until showStudents or a child picked in onActivityResult sets it; while null,
     * submitting is refused and the head row opens AddChildActivity.
     */
    private StudentsResponse.Student selectedStudent;//选中的学生
    private RollingSubmitResponse.RollingOrder order;//滚动课程订单（其他界面传过来）

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void initViews() {
        // loadOrder also calls requestData, so the first student fetch starts here, before the
        // click listeners exist.
        loadOrder();
        setupClickListeners();
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("提交订单");
    }

    @Override
    protected void onRetry() {
        ((PurchasePresenter) presenter).loadStudents();
    }

    public void setupClickListeners() {
        // Both taps are RxView click streams kept through addSubscription; the head row opens
        // AddChildActivity when no child is selected, otherwise the children list with the current
        // child passed along.
        addSubscription(RxView.clicks(tvSubOrder)
                .compose(RxTransformers.<Void>clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitOrder(CityCodes.VerifyType.Verification);
                    }
                }));
        addSubscription(RxView.clicks(rl_head)
                .compose(RxTransformers.<Void>clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (selectedStudent == null) {
                            AddChildActivity.start(getActivity());
                        } else {
                            MyChildrenActivity.start(getActivity(), true, selectedStudent);
                        }
                    }
                }));
    }

    public void showStudent(StudentsResponse.Student student) {
        // Flags are compared as strings: is_default "1" shows the default badge, and
        // is_new_old_student "1" or "2" picks the new or older student image; any other status
        // value leaves the previous image in place.
        if ("1".equals(student.is_default)) {
            iv_default.setVisibility(View.VISIBLE);
        } else {
            iv_default.setVisibility(View.GONE);
        }
        if ("1".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getContext()).load(R.mipmap.new_student).into(iv_student_status);
        } else if ("2".equals(student.is_new_old_student)) {
            Glide.with(ParentApplication.getContext()).load(R.mipmap.older_student).into(iv_student_status);
        }
        ImageLoader.load(ParentApplication.getContext(), student.avatar, civ_head, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        tv_nick_name.setText(student.name);
        // The relation line is only written when relation, sex and birthday are all present, and
        // relation and sex must then be integer text for Integer.valueOf. For example, relation
        // "1" and sex "2" give the relation name, two spaces, then the birthday.
        if (!TextUtils.isEmpty(student.relation) && !TextUtils.isEmpty(student.sex) && !TextUtils.isEmpty(student.birthday)) {
            tv_relation.setText(RelationUtils.getRelationName(Integer.valueOf(student.relation), Integer.valueOf(student.sex)) + "  " + student.birthday);
        } else {
            tv_relation.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns early, so data.getExtras() further down only runs on results
        // that were not cancelled.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // The pair 5 and 6 reloads the whole student list; any other result is read as a picked
        // child under SELECTED_CHILD, and a null pick keeps the current selection.
        if (requestCode == 5 && resultCode == 6) {
            requestData();
        } else {
            StudentsResponse.Student selectedStudent = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
            if (selectedStudent != null) {
                this.selectedStudent = selectedStudent;
                showStudent(this.selectedStudent);
            }
        }
    }

    public void loadOrder() {
        order = getIntent().getParcelableExtra("rollingSubBean");
        // The course views are only filled when an order is present, but requestData runs either
        // way so the student section still loads.
        if (order != null) {
            ImageLoader.load(ParentApplication.getContext(), order.course_imgs, courseOtoImg, new RequestOptions().error(R.mipmap.oto_default));
            courseName.setText(order.course_name);
            courseHour.setText("购买课时：" + order.purchase_number + "/课时");
            // The unit and total prices both go through the mall_cost string format.
            coursePrice.setText(getString(R.string.mall_cost, order.unit_price));
            realCost.setText(getString(R.string.mall_cost, order.total_price));
        }
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void submitOrder(CityCodes.VerifyType field) {
        // Checks run in order. A total converting to 0 or less is refused with a toast first, then
        // a missing child is refused. Only after both does the presenter get the course id, hour
        // count, total price and the child's name and id.
        double price = PriceFormatter.toDouble(order.total_price);
        if (price <= 0) {
            showToast("手机端暂不支持0元支付，若有疑问请与机构联系。");
        } else if (selectedStudent == null) {
            showToast("请先添加您的孩子");
        } else if (order != null) {
            ((PurchasePresenter) presenter).addOrder(order.course_id , order.purchase_number , order.total_price,selectedStudent.name, selectedStudent.id, field);
        }
    }

    public void requestData() {
        ((PurchasePresenter) presenter).loadStudents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_order_rolling;
    }

    protected PurchasePresenter createPresenter() {
        return new PurchasePresenter();
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> list) {
        // Content is shown before the list is checked; a null or empty list leaves no child
        // selected and turns the name field into an add prompt.
        statusHelper.showContent();
        if (list == null || list.isEmpty()) {
            showToast("您还没有绑定孩子");
            tv_nick_name.setText("添加孩子");
        } else {
            selectedStudent = list.get(0);
            showStudent(selectedStudent);
        }
    }

    @Override
    public void onComplete() {
        // Shows the empty state and hides the bottom submit bar.
        statusHelper.showEmpty();
        ll_sub_order_bottom.setVisibility(View.GONE);
    }

    public Activity getActivity() {
        return this;
    }


    @Override
    public void showAddOrderResult(String code, AddOrderResponse response) {
        // API_CLASS_008 lists the overdue courses, API_ORDER_417 and API_ORDER_420 show the result
        // message, API_ORDER_003 opens the choice dialog, and any other code shows code_user_msg.
        if ("API_CLASS_008".equals(code)) {
            List<String> overdueGoods = response.result.overdue_goods;
            StringBuilder builder = new StringBuilder();
            // Each overdue course goes through the course_name format; with two courses the format
            // is applied twice and the pieces are joined before the closing sentence.
            for (String course : overdueGoods) {
                builder.append(String.format(getString(R.string.course_name), course));
            }
            String content = builder.append("已失效，暂不能报名，请重新选择").toString();
            showMessageDialog(content);
        } else if ("API_ORDER_417".equals(code) || "API_ORDER_420".equals(code)) {
            showMessageDialog(response.result.msg);
        } else if ("API_ORDER_003".equals(code)) {
            showOrderErrorDialog(response);
        } else {
            showMessageDialog(response.code_user_msg);
        }
    }

    @Override
    public void showAddOrder(AddOrderResponse response) {
        // Only a true status moves on to PayOrderConfirmActivity with true and "3"; this screen
        // then finishes. A false status does nothing here.
        if (response.status) {
            PayOrderConfirmActivity.start(getActivity(), response, true, "3");
            finish();
        }
    }

    public void showOrderErrorDialog(AddOrderResponse response) {
        // A non-cancelable two-button dialog with the result message: the positive button opens
        // MyOrdersActivity with 0 and 0, and the negative button resubmits the same order with
        // NonVerification; both dismiss the dialog.
        new CommonDialog.CommonDialogBuilder()
                .setContext(getActivity())
                .message(response.result.msg)
                .title("提示")
                .negativeText("继续支付")
                .positiveText("支付原单")
                .cancelable(false)
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        MyOrdersActivity.start(getActivity(), 0, 0);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        submitOrder(CityCodes.VerifyType.NonVerification);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build()
                .show();
    }

    public void showMessageDialog(String msg) {
        // A non-cancelable dialog with a single button that shows the given message.
        new CommonDialog.CommonDialogBuilder()
                .setContext(getActivity())
                .message(msg)
                .title("提示")
                .positiveText("我知道了")
                .singleButton(true)
                .cancelable(false)
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .build()
                .show();
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }
}
