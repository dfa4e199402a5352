/*
 * Books an audition for a child on the booking screen, reaches "My auditions" from the main
 * screen's mine tab, finds the booking on the coming-auditions page and cancels it. Bookings are
 * matched by course name and child name through find, which scans adapter items rather than drawn
 * rows. Each step that follows an asynchronous call waits by polling.
 */
package com.renteto.parents.x.ui.mine.fragment;

import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.ParentAuditionsResponse.Result.Audition;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AuditionsFragmentTest {
    /** The child's audition of the course in the list, or null. */
    private static Audition find(ListView list, String goods, String child) {
        // Walks the adapter items up to getCount, so rows that are off screen are searched too,
        // and returns the first match.
        for (int i = 0; i < list.getCount(); i++) {
            Audition audition = (Audition) list.getItemAtPosition(i);
            if (goods.equals(audition.goods_name) && child.equals(audition.student_name)) {
                return audition;
            }
        }
        return null;
    }

    @Test
    public void bookedAuditionShowsAndCanBeCancelled() {
        AppTestSupport.logIn();
        final AddAuditionActivity booking = Robolectric.buildActivity(AddAuditionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddAuditionActivity.class).putExtra("goods_id", "g4").putExtra("goods_name", "Lego robots")).setup().get();
        AppTestSupport.waitForText(booking, "Tom");
        ((RadioGroup) booking.findViewById(R.id.children)).check(1);
        // The radio button with view id 1 was checked just before, and the later lookups expect
        // the booking to be for Tom.
        booking.findViewById(R.id.submit).performClick();
        // The booking screen finishing marks the submit as done.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return booking.isFinishing();
            }
        });

        // From the app's mine tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("tab", 3)).setup();
        AppTestSupport.clickText(main.get(), "My auditions");
        // Builds the screen that the tile tap started from its intent.
        MyAuditionsActivity host = Robolectric.buildActivity(MyAuditionsActivity.class, AppTestSupport.nextStarted()).setup().get();
        // The main screen is destroyed as soon as its intent has been used, so it does not stay
        // live for the rest of the test.
        main.pause().stop().destroy();
        assertEquals("我的试听", ((Toolbar) host.findViewById(R.id.toolbar)).getTitle().toString());
        AppTestSupport.clickText(host, "待试听");
        // Keeps the last pager page whose arguments contain AUDITIONS_STATUS.
        Fragment coming = null;
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            coming = page.getArguments().containsKey("AUDITIONS_STATUS") ? page : coming;
        }
        final ListView list = (ListView) coming.getView().findViewById(R.id.swipe_target);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the booking to be in the adapter and for at least one row to be laid
                // out, so the width check below has a drawn row to read.
                return find(list, "Lego robots", "Tom") != null && list.getChildCount() > 0;
            }
        });
        // A width above zero shows that the first row's course name was measured and laid out.
        assertTrue(list.getChildAt(0).findViewById(R.id.goodsName).getWidth() > 0); // a row as drawn
        // Finds the booking's position by comparing object identity, because find returns the same
        // item object that getItemAtPosition gives.
        int row = 0;
        while (find(list, "Lego robots", "Tom") != list.getItemAtPosition(row)) {
            row++;
        }
        // Builds a fresh row view from the adapter for that position instead of using a visible
        // child, so the cancel button can be reached even if the row is off screen.
        list.getAdapter().getView(row, null, list).findViewById(R.id.cancel).performClick();
        // The cancel is done once no item for Tom's Lego robots remains in the list.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(list, "Lego robots", "Tom") == null;
            }
        });
    }
}
