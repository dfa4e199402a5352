/*
 * Tests adding and picking children. The add test logs in as a new account and goes from the
 * children list to the add form. There it fills the name, picks the sex from a popup and the
 * birthday from a date dialog, then saves. It hands the form's result back to the list by hand and
 * waits for the new row. The pick test opens the list in select mode and checks the result a tap
 * sets, and the last test checks that a child without a name is refused.
 */
package com.renteto.parents.x.student.ui;

import static android.os.Looper.getMainLooper;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MyChildrenActivityTest {
    @Test
    public void childAddedShowsInTheList() {
        // A fresh account, so the list starts without the child about to be added.
        AppTestSupport.logInNew("13900000101");
        MyChildrenActivity children = Robolectric.buildActivity(MyChildrenActivity.class).setup().get();
        ((ToolbarWrapper) children.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        Intent add = nextStarted();
        AddChildActivity form = Robolectric.buildActivity(AddChildActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.childName)).setText("Mia");
        form.findViewById(R.id.childSex).performClick();
        // The sex choice appears in a popup window outside the activity's view tree, so it is
        // found through the application's latest popup.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "女");
        form.findViewById(R.id.childBirthday).performClick();
        // Accepts the date dialog's default date. Idling the main looper then runs the callbacks
        // the dialog posted before the form is saved.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        shadowOf(getMainLooper()).idle();
        ((ToolbarWrapper) form.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        // Saving is asynchronous, so the test waits for the form to finish before reading its
        // result code.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The list and the form were built separately, so the result is delivered by hand. No data
        // intent is passed, so the new name can only show if the list reloads.
        shadowOf(children).receiveResult(add, shadowOf(form).getResultCode(), null);

        waitForText(children, "Mia");
        // The relation label follows from the sex chosen in the popup, so this checks that choice
        // was saved.
        waitForText(children, "女儿");
    }

    @Test
    public void childTappedIsTheOnePicked() {
        AppTestSupport.logIn();
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyChildrenActivity.class).putExtra("SELECT_MODE", true);
        MyChildrenActivity children = Robolectric.buildActivity(MyChildrenActivity.class, pick).setup().get();
        clickText(children, "Lucy");

        // Checks the specific result code the list sets when a child is picked in select mode.
        assertEquals(34, shadowOf(children).getResultCode());
        // The picked child comes back as a parcelable student under SELECTED_CHILD, and its id has
        // to match the tapped row.
        assertEquals("s2", shadowOf(children).getResultIntent().<StudentsResponse.Student>getParcelableExtra("SELECTED_CHILD").id);
    }

    @Test
    public void childWithoutANameIsNotAdded() {
        AppTestSupport.logIn();
        AddChildActivity form = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        ((ToolbarWrapper) form.findViewById(R.id.toolbar)).getRightTextButton().performClick();

        assertEquals("请输入孩子姓名", ShadowToast.getTextOfLatestToast());
        // With no name entered, no result is set, so the code stays at the activity default
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }
}
