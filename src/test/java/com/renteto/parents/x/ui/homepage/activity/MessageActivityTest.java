/*
 * Tests the message list of the seeded parent after login. setUp opens MessageActivity and waits
 * for a homework message, so the list is filled before each test. One test deletes a message by
 * long press and dialog confirmation. It then builds a new MessageActivity to show the deletion
 * was kept, not just hidden in the first list. The other test taps the homework message and
 * expects MyChildWorkActivity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The seeded parent's messages: listed, a long press deletes one, a tap opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private MessageActivity messages;

    @Before
    public void setUp() {
        AppTestSupport.logIn();
        messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.waitForText(messages, "New homework: Draw an apple.");
    }

    @Test
    public void aLongPressDeletesTheMessage() {
        View row = AppTestSupport.viewWithText(messages.getWindow().getDecorView(), "Attendance");
        // The matched text view is not the long-clickable one, so the loop climbs parents until it
        // reaches the row that takes long presses.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press shows a confirmation dialog, and only its positive button performs the
        // delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.viewWithText(messages.getWindow().getDecorView(), "Attendance") == null;
            }
        });
        // A second activity reloads the list; waiting for another message first makes sure it has
        // loaded before "Attendance" is checked to be absent.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.waitForText(again, "New evaluation");
        assertNull(AppTestSupport.viewWithText(again.getWindow().getDecorView(), "Attendance"));
    }

    @Test
    public void aHomeworkMessageOpensTheHomework() {
        AppTestSupport.clickText(messages, "New homework: Draw an apple.");
        assertEquals(MyChildWorkActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
