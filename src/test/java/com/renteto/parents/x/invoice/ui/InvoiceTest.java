/*
 * Drives the invoice screens end to end under Robolectric, logging in before each test: the
 * records list, the request form, the course picker, the detail page and the full-screen picture.
 * Each step builds the next activity from the intent the previous tap started, taken with
 * nextStarted, so a test fails if a tap starts nothing or starts a different screen. The course
 * picker and the form are built separately, so nothing delivers the picker's result unless the
 * test passes it back with receiveResult. Waiting for visible text lets each asynchronous load
 * finish before the next tap.
 */
package com.renteto.parents.x.invoice.ui;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.logIn;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Invoices against the stand-in: request, records, picking courses, detail, validity, picture. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Before
    public void setUp() {
        logIn();
    }

    /**
     * setup moves the activity through create, start, resume and visible, so its views exist and
     * can be found and clicked right away.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static MyInvoicesActivity myInvoices() {
        // The records screen takes a phone number string as its argument extra; the tests assert
        // only on the records it lists.
        return open(MyInvoicesActivity.class, new Intent().putExtra("PARCELABLE_ARGUMENTS", "400-555-0100"));
    }

    /** The form with the last invoice's child (Tom), title and e-mail filled in. */
    private static InvoiceActivity form() {
        // The form gets an empty intent, so it has to prefill itself from the account's last
        // invoice. Waiting for the child's name makes sure that load has finished before callers
        // type or tap.
        InvoiceActivity form = open(InvoiceActivity.class, new Intent());
        waitForText(form, "Tom");
        return form;
    }

    /**
     * Taps the course selector and opens the picker from the intent that tap started. Once the
     * named course shows, it checks row 0, confirms with the toolbar's right button and passes the
     * picker's result back to the form. The name is only waited on, so the named course has to be
     * the first row listed.
     */
    private static void pickCourse(InvoiceActivity form, String course) {
        form.findViewById(R.id.courseSelector).performClick();
        Intent pickerIntent = nextStarted();
        InvoiceCoursesActivity picker = open(InvoiceCoursesActivity.class, pickerIntent);
        waitForText(picker, course);
        ((ListView) picker.findViewById(R.id.lv_courses)).setItemChecked(0, true);
        ((ToolbarWrapper) picker.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        // The same pickerIntent is passed back so the form can match the result to the request it
        // made.
        shadowOf(form).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void invoiceRequestedShowsInMyInvoices() {
        MyInvoicesActivity records = myInvoices();
        // Waiting for an existing record first makes sure the list has loaded before the toolbar
        // button is tapped.
        waitForText(records, "Li Mei ¥1200.00");
        ((ToolbarWrapper) records.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        InvoiceActivity form = open(InvoiceActivity.class, nextStarted());
        waitForText(form, "Tom");
        pickCourse(form, "Piano theory online");
        // The total has to reflect the picked course, which shows that the pick actually reached
        // the form.
        waitForText(form, "合计：¥800.0");
        form.findViewById(R.id.invoiceOk).performClick();
        // Submitting asks for confirmation in a dialog, and pressing its positive button is what
        // sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent success = nextStarted();
        assertEquals(InvoiceSuccessActivity.class.getName(), success.getComponent().getClassName());
        // A freshly built records screen has to list the new invoice. This shows the request was
        // stored and not only shown on the form.
        waitForText(myInvoices(), "Li Mei ¥800.00");
    }

    @Test
    public void wrongEmailIsRefused() {
        InvoiceActivity form = form();
        ((EditText) form.findViewById(R.id.email)).setText("limei.mail.example");
        form.findViewById(R.id.invoiceOk).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coursesNarrowToTheSeasonPicked() {
        // The picker is opened directly with a student id. The course waited on here shows before
        // any season filter is applied.
        InvoiceCoursesActivity picker = open(InvoiceCoursesActivity.class, new Intent().putExtra("STUDENT_ID", "s2"));
        waitForText(picker, "Clay workshop");
        Spinner season = (Spinner) picker.findViewById(R.id.sp_season);
        // The season is chosen by the adapter position of its label, so the test does not depend
        // on the order of the spinner's entries.
        season.setSelection(((ArrayAdapter<String>) season.getAdapter()).getPosition("春季"));
        final ListView list = (ListView) picker.findViewById(R.id.lv_courses);
        // The filter may apply asynchronously, so the test polls until exactly one row remains
        // instead of checking right after the selection.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 1;
            }
        });
        // Rows are plain strings, and startsWith allows extra text after the course name.
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("Music history online"));
    }

    @Test
    public void invoiceOfARefundedCourseIsNoLongerValid() {
        // Opens the record by tapping its invoice number in the list. The detail screen is then
        // built from the intent that tap started.
        clickText(myInvoices(), "202506020002");
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, nextStarted());
        waitForText(detail, "Ballet for beginners");
        // Verifying an invoice whose course was refunded has to report it as invalid.
        detail.findViewById(R.id.btn_verify_invoice).performClick();
        waitForText(detail, "发票无效");
    }

    @Test
    public void invoiceIsValidAndItsPictureShowsFullScreen() {
        // The detail screen is opened directly by invoice id, skipping the list.
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, new Intent().putExtra("INVOICE_ID", "inv1"));
        waitForText(detail, "202509020001");
        detail.findViewById(R.id.btn_verify_invoice).performClick();
        waitForText(detail, "发票有效");
        // Tapping the invoice image opens the full-screen viewer. "1/1" shows the viewer received
        // exactly one picture.
        detail.findViewById(R.id.iv_invoice).performClick();
        ImagesDisplayActivity picture = open(ImagesDisplayActivity.class, nextStarted());
        waitForText(picture, "1/1");
    }
}
