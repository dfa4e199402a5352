/*
 * Tests editing the parent's profile: sex chosen from a popup, a birthday from a date dialog, and
 * an avatar from the camera or from a gallery pick. setUp logs in and builds a new
 * PersonInfoActivity for each test. saved reads the parent's detail back from the server, so the
 * tests check both what the screen shows and what was stored.
 */
package com.renteto.parents.x.ui.mine.activity;

import static com.renteto.parents.AppTestSupport.await;
import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    private PersonInfoActivity info;

    @Before
    public void setUp() {
        // Runs before each test, so each starts from a freshly built profile screen for this
        // account.
        AppTestSupport.logInNew("13900000202");
        info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
    }

    private static Parent saved() {
        // Blocks on the parent-detail request and returns its result, the profile as the server
        // holds it.
        return await(ApiClient.getParentDetail(new ParentDetailParams.Builder().build())).result;
    }

    @Test
    public void sexChosenIsSavedAndShown() {
        // The starting profile shows 女; tapping the male item must show 男 on screen and store sex
        // "1".
        assertEquals("女", ((android.widget.TextView) info.findViewById(R.id.personSex)).getText().toString());
        info.findViewById(R.id.personSexContainer).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sexMale).performClick();
        waitForText(info, "男");
        assertEquals("1", saved().getSex());
        // Also waits until the latest dialog is no longer showing after the save.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    @Test
    public void birthdayPickedIsSavedAndShown() {
        info.findViewById(R.id.personBirthdayContainer).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Walks the dialog's layout by position: the content's first child, then its second child,
        // which holds three NumberPickers for year, month and day.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup dates = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) dates.getChildAt(0)).setValue(1985);
        ((NumberPicker) dates.getChildAt(1)).setValue(4);
        ((NumberPicker) dates.getChildAt(2)).setValue(9);
        // After confirming with the platform's OK text, both the screen and the server must hold
        // 1985-04-09, so month 4 and day 9 come out zero-padded.
        clickText(picker.getWindow().getDecorView(), info.getString(android.R.string.ok));
        waitForText(info, "1985-04-09");
        assertEquals("1985-04-09", saved().getBirthday());
    }

    @Test
    public void avatarTakenWithTheCameraIsUploaded() {
        info.findViewById(R.id.personHeadContainer).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhoto).performClick();
        // Choosing the camera must end with an avatar on the server; the test polls only for a
        // non-null value.
        AppTestSupport.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved().getAvatar() != null;
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        info.findViewById(R.id.personHeadContainer).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.pickPhoto).performClick();
        // Reads the pick request the menu started for a result, so the reply can be delivered to
        // that request.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getCacheDir(), "me.png");
        FileOutputStream out = new FileOutputStream(picture);
        // Writes a real 40 by 30 PNG to the cache, so the activity has an image file to read
        // through the returned Uri.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers RESULT_OK with the file's Uri, as a gallery app would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved().getAvatar() != null;
            }
        });
        // The stored avatar name must end in .png, the format of the picked file.
        assertTrue(saved().getAvatar().endsWith(".png"));
    }
}
