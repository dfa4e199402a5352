package com.renteto.parents.x.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogTest {
    private final List<String> calls = new ArrayList<>();

    private CommonDialog dialog(boolean singleButton) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog dialog = new CommonDialog.CommonDialogBuilder()
                .setContext(activity)
                .title("提示")
                .message("确定要退出登录吗？")
                .positiveText("确定")
                .singleButton(singleButton)
                .cancelable(false)
                .setListener(new CommonDialog.DialogListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        calls.add("positive");
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        calls.add("dismiss");
                    }
                }).build();
        dialog.show();
        return dialog;
    }

    @Test
    public void positiveButtonReachesListenerThenClosesTheDialog() {
        CommonDialog dialog = dialog(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("positive", "dismiss"), calls);
    }

    @Test
    public void notCancelableDialogStaysOnBack() {
        CommonDialog dialog = dialog(true);
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
    }
}
