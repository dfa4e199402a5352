/*
 * Robolectric test of the teacher library screen opened from its home tile. It waits for the two
 * teachers, opens the other-filter popup, picks female and confirms, then expects only "Anna Li"
 * to remain and the popup to be closed.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TeacherSearchListFirstTempletActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * Polls until the list has an adapter and its rows' realname values equal the given names in
     * order; a row that is not a Teacher would throw on the cast.
     */
    private static void awaitTeachers(final ListView list, final String... names) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (list.getAdapter() == null || list.getCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals(((TeachersResponse.Result.Teacher) list.getItemAtPosition(i)).realname)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void theSexFilterNarrowsTheTeachers() {
        TeacherSearchListFirstTempletActivity activity = Robolectric.buildActivity(TeacherSearchListFirstTempletActivity.class, AppTestSupport.tapOnHome("Teacher library")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.swipe_target);
        awaitTeachers(list, "Anna Li", "Ben Wu");
        activity.findViewById(R.id.otherFilterHolder).performClick();
        // The popup is read right after the click with no polling, so the click must show it
        // synchronously.
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filters.getContentView().findViewById(R.id.sexFemale).performClick();
        filters.getContentView().findViewById(R.id.confirm).performClick();
        awaitTeachers(list, "Anna Li");
        // Confirming applies the filter and also dismisses the popup.
        assertEquals(false, filters.isShowing());
    }
}
