/*
 * Tests saving a nickname. A freshly logged-in account fills the field and taps save, and the test
 * waits for the activity to finish. It then checks the result code, the UserSession value and the
 * server's parent detail. A second test shows that a name made only of spaces is refused with a
 * toast.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EditUserNameActivityTest {
    @Test
    public void newUserNameIsSavedForTheParent() {
        // logInNew with its own phone number gives this test an account whose name it changes.
        AppTestSupport.logInNew("13900000102");
        final EditUserNameActivity edit = Robolectric.buildActivity(EditUserNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.userName)).setText("sunflower");
        edit.findViewById(R.id.save).performClick();
        // Saving completes after the click returns, so the activity finishing is the signal that
        // the save went through.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });

        // Success must be reported with result code 18, and both the session and the server copy
        // must hold the new name.
        assertEquals(18, shadowOf(edit).getResultCode());
        assertEquals("sunflower", UserSession.getUserName());
        assertEquals("sunflower", await(ApiClient.getParentDetail(new ParentDetailParams.Builder().build())).result.getUsername());
    }

    @Test
    public void blankUserNameIsRefused() {
        AppTestSupport.logIn();
        EditUserNameActivity edit = Robolectric.buildActivity(EditUserNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.userName)).setText("  ");
        edit.findViewById(R.id.save).performClick();
        // Passes once the latest toast carries the nickname prompt, so a name of only spaces
        // counts as empty.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请输入昵称".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
