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

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EditRealNameActivityTest {
    @Test
    public void newRealNameIsSavedForTheParent() {
        AppTestSupport.logInNew("13900000105");
        final EditRealNameActivity edit = Robolectric.buildActivity(EditRealNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.realName)).setText("Zhang Hua");
        edit.findViewById(R.id.save).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });

        assertEquals(20, shadowOf(edit).getResultCode());
        assertEquals("Zhang Hua", UserSession.getNickname());
        assertEquals("Zhang Hua", await(ApiClient.getParentDetail(new ParentDetailParams.Builder().build())).result.getName());
    }
}
