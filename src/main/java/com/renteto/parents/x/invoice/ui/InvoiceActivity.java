/*
 * Invoice request form. initViews wires the child and course pickers, the email field and the
 * submit button, shows the account phone, then asks InvoicePresenter for the last invoice data,
 * which showLastInvoicedInfo uses to pre-fill child, header and email. Picker results come back
 * through onActivityResult; a new child clears the chosen courses, and chosen courses drive the
 * name list and total. Submitting validates input, asks for email confirmation, calls
 * submitInvoice and starts a ten-minute lockout that a Timer counts down and the Handler ends on
 * the main thread; onDestroy stops the Timer.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.utils.EventBusHelper;
import com.renteto.parents.common.utils.PriceFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.presenter.InvoicePresenter;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.LastInvoicedInfoView;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.widget.CommonDialog;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class InvoiceActivity extends BaseMvpActivity implements LastInvoicedInfoView {

    /**
     * Currently chosen child; null until the last-invoice data arrives or the user picks one, and
     * checked by hasChild before its id is used.
     */
    private StudentsResponse.Student student;
    /**
     * Courses returned by the course picker; null until the first pick, and cleared rather than
     * nulled when the child changes.
     */
    private ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> selectedCourses;

    private RadioButton personalRadio;
    private TextView childNameView;
    private TextView phoneView;
    private TextView coursesView;
    private TextView totalCoinsView;
    private TextView headerView;
    private XEditText emailEdit;
    private Button submitButton;

    /**
     * Guard against repeat submissions: set false when a submit starts and set back to true only
     * by the Handler once the countdown runs out.
     */
    private boolean canSubmit = true;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Plain launch with no extras; the form fills itself from the presenter.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    protected void initViews() {
        childNameView = (TextView) findViewById(R.id.childName);
        phoneView = (TextView) findViewById(R.id.invoicePhone);
        personalRadio = (RadioButton) findViewById(R.id.personal);
        coursesView = (TextView) findViewById(R.id.coursesName);
        totalCoinsView = (TextView) findViewById(R.id.totalCoins);
        headerView = (TextView) findViewById(R.id.invoiceHeader);
        emailEdit = (XEditText) findViewById(R.id.email);
        submitButton = (Button) findViewById(R.id.invoiceOk);

        findViewById(R.id.childSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyChildrenActivity.start(getActivity(), true, student);
            }
        });
        findViewById(R.id.courseSelector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Courses are loaded per child id, so the course picker opens only once a child
                // exists; otherwise a toast explains why.
                if (hasChild()) {
                    InvoiceCoursesActivity.start(getActivity(), student.id);
                } else {
                    showToast(R.string.toast_invoice_child_empty);
                }

            }
        });
        emailEdit.setOnTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        phoneView.setText(UserSession.getPhone());
        // Run once at start so the button state reflects the empty form before any typing.
        updateSubmitState();


        ((InvoicePresenter) presenter).loadLastInvoicedInformation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched on exact request and result code pairs; any other pair, such as a
        // cancelled pick, leaves the form unchanged.
        if (requestCode == 33 && resultCode == 34) {
            onChildSelected(data);
        } else if (requestCode == 4097 && resultCode == 4098) {
            onCoursesSelected(data);
        }
    }

    private void onChildSelected(Intent data) {
        if (data != null) {
            StudentsResponse.Student selectedChild = data.getParcelableExtra("SELECTED_CHILD");
            // Re-picking the same child (same id) is ignored so the chosen courses survive; the
            // first pick or a different child replaces the student.
            if (selectedChild != null && (student == null || ! selectedChild.id.equals(student.id))) {
                try {
                    // A clone is stored rather than the Intent's instance; if cloning fails the
                    // exception is only logged and the previous child stays.
                    student = selectedChild.clone();
                    updateNameViews();
                    // Courses belong to the previous child, so they are cleared and the total
                    // blanked.
                    resetCourses();
                    updateSubmitState();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateNameViews() {
        if (student != null) {
            headerView.setText(student.name);
            childNameView.setText(student.name);
        }
    }

    private void resetCourses() {
        // Cleared here because updateCoursesText returns early on an empty list and would leave
        // the old names.
        coursesView.setText("");
        if (selectedCourses != null) {
            selectedCourses.clear();
        }
        updateTotalCoins();
    }

    private void updateTotalCoins() {
        // An empty or missing selection shows no total at all rather than zero.
        if (selectedCourses == null || selectedCourses.size() == 0) {
            totalCoinsView.setText("");
            return;
        }
        totalCoinsView.setText(getString(R.string.text_invoice_coins, calculateTotal()));
    }

    /**
     * Sums each course amount parsed by PriceFormatter in decimal and returns its plain string
     * form, e.g. parsed amounts 100.0 and 50.5 give "150.5".
     */
    private String calculateTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : selectedCourses) {
            total = total.add(new BigDecimal(String.valueOf(PriceFormatter.toDouble(course.amount))));
        }
        return total.toPlainString();
    }

    private void onCoursesSelected(Intent data) {
        if (data != null) {
            // Replaces the whole selection with the picker's list; earlier picks are not merged
            // in.
            selectedCourses = data.getParcelableArrayListExtra("INVOICE_COURSES");
            updateCoursesText();
            updateTotalCoins();
        }
    }

    private void updateCoursesText() {
        if (selectedCourses == null || selectedCourses.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : selectedCourses) {
            // Each name is followed by the ideographic comma, e.g. A and B build "A、B、", and the
            // trailing separator is then dropped to give "A、B".
            builder.append(course.goods_name).append("、");
        }
        if (builder.length() > 0 && builder.toString().endsWith("、")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        coursesView.setText(builder.toString());
    }

    private void updateSubmitState() {
        // The button always stays enabled; missing input is reported on click.
        boolean childReady = true | hasChild() | ! TextUtils.isEmpty(emailEdit.getNonSeparatorText());
        boolean enabled = ! hasCourses() | childReady | ! hasAmount();

        submitButton.setEnabled(enabled);
    }

    private boolean hasChild() {
        return student != null;
    }

    private boolean isValidEmail(String email) {
        return InvoiceUtils.isEmail(email);
    }

    private boolean hasCourses() {
        return selectedCourses != null && selectedCourses.size() != 0;
    }

    /**
     * Repeats the summing in calculateTotal, then truncates to whole cents: 0.004 becomes 0.4 and
     * then 0, so it counts as no amount, while 0.01 gives 1 and counts.
     */
    private boolean hasAmount() {
        if (selectedCourses == null || selectedCourses.size() == 0) {
            return false;
        }
        float amount = 0;
        for (InvoiceCoursesResponse.Result.InvoiceCourse course : selectedCourses) {
            amount += PriceFormatter.parse(course.amount);
        }
        amount = (int) (amount * 100);
        return amount > 0;
    }

    private void onSubmitClick() {
        String validateError = validateInput();
        if (validateError != null) {
            showToast(validateError);
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is returned: child, header, non-empty
     * email, email format, courses; null means all passed.
     */
    private String validateInput() {
        return ! hasChild() ? getString(R.string.toast_empty_invoice_student) :
                ! hasHeader() ? getString(R.string.toast_empty_invoice_header) :
                        TextUtils.isEmpty(emailEdit.getNonSeparatorText()) ? getString(R.string.toast_empty_invoice_email) :
                                ! isValidEmail(emailEdit.getNonSeparatorText()) ? getString(R.string.toast_error_format_email) :
                                        ! hasCourses() ? getString(R.string.toast_empty_invoice_courses) :
                                                null;
    }

    private boolean hasHeader() {
        // Whitespace-only headers count as empty.
        return ! TextUtils.isEmpty(headerView.getText().toString().trim());
    }

    private void showConfirmDialog() {
        InvoiceUtils.showConfirmEmailDialog(getActivity(), new CommonDialog.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog) {
                dialog.dismiss();
                // A second confirm within the lockout only shows the wait message and sends
                // nothing.
                if(canSubmit){
                    canSubmit = false;

                    // Fires every second after a one-second delay on the Timer's own thread; each
                    // tick is handed to the Handler so the check and the flag change happen on the
                    // main thread.
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            countdown--;
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    };
                    timer.schedule(timerTask, 1000, 1000);

                    ((InvoicePresenter) presenter).submitInvoice(
                            "2",
                            student.id,
                            headerView.getText().toString(),
                            phoneView.getText().toString(),
                            emailEdit.getNonSeparatorText(),
                            selectedCourses
                    );
                }else {
                    showToast("发票正在打印，请10分钟后到【开票记录】查看或重新开票");
                }
            }
        }, getString(R.string.dialog_content_msg_confirm_email, emailEdit.getNonSeparatorText()));
    }

    @Override
    public void showLastInvoicedInfo(LastInvoicedInformationResponse response) {
        // A fresh student is built from the last invoice's id and name, replacing any child
        // already chosen.
        student = new StudentsResponse.Student();
        student.id = response.result.student_id;
        student.name = response.result.student_name;

        emailEdit.setText(response.result.email);
        childNameView.setText(student.name);
        // The header falls back to the child's name when the previous invoice had no title.
        String name = TextUtils.isEmpty(response.result.invoice_title) ? response.result.student_name : response.result.invoice_title;
        headerView.setText(name);

    }

    @Override
    public void showInvoiceSuccess(String id, String no) {
        // The form closes after handing the invoice number and id to the success screen.
        InvoiceSuccessActivity.start(getActivity(), no, id);
        finish();
    }

    /**
     * 多久可以再次开票
     */
    int countdown = 10*60;
    /**
     * Held in fields so both the Handler and onDestroy can cancel them.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs there,
     * on the same thread as the click handling that reads canSubmit.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // With countdown starting at 600 and one tick per second, this triggers after
                    // about ten minutes; the counter is reset to 600 for the next submission.
                    if (countdown < 1) {
                        canSubmit = true;

                        //取消任务和定时器  
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        countdown = 10*60;
                    }

                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        ButterKnife.unbind(this);
        // Stops the ticking thread so it no longer posts to a screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
