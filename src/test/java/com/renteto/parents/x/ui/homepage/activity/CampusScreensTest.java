/*
 * Exercises the campus and teacher screens against seeded server data, with a login in setUp. Most
 * tests build an activity with an id extra from with(), wait for seeded text to appear, then click
 * a view and check the Intent taken from nextStarted. The checks cover photos opening the image
 * viewer with a list and index, the map and call buttons, in-campus search, the teacher tab and
 * course rows. campus() opens campus "c1" and waits until its detail has loaded, so later clicks
 * act on filled views. Two tests check toasts: a campus without phone service and a place without
 * coordinates.
 */
package com.renteto.parents.x.ui.homepage.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.viewWithText;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.fragment.CampusTeacherPageFragment;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.wrapper.manager.CampusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Campus detail, photos, service campuses and teacher detail against the stand-in (merchant 1, city 115). */
@RunWith(RobolectricTestRunner.class)
public class CampusScreensTest {
    @Before
    public void setUp() {
        AppTestSupport.logIn();
    }

    /**
     * Builds an intent for the screen with one String extra; callers pass keys such as "CAMPUS_ID"
     * or "TEACHER_ID".
     */
    private static Intent with(Class<?> screen, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
    }

    @Test
    public void campusDetailShowsItsPlaceCommentsCoursesAndTeachers() {
        CampusDetailActivity activity = Robolectric.buildActivity(CampusDetailActivity.class,
                with(CampusDetailActivity.class, "CAMPUS_ID", "c1")).setup().get();
        // Each section of the detail, namely address, comments, teachers and courses, is checked
        // by one piece of its seeded text.
        waitForText(activity, "88 Lake Road");
        waitForText(activity, "Tom loves the sketch class.");
        waitForText(activity, "Anna Li");
        waitForText(activity, "Sketch basics");
    }

    @Test
    public void aCampusPhotoOpensTheCampusImages() {
        MediasActivity activity = Robolectric.buildActivity(MediasActivity.class, with(MediasActivity.class, "CAMPUS_ID", "c1")).setup().get();
        final RecyclerView medias = (RecyclerView) activity.findViewById(R.id.swipe_target);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three conditions must hold together: the adapter is set, it holds the three
                // seeded media, and at least one row view is laid out, since a click needs a child
                // view to exist.
                return medias.getAdapter() != null && medias.getAdapter().getItemCount() == 3 && medias.getChildCount() > 0;
            }
        });
        // Clicking position 1 of the three items must open the image viewer with 2 images and
        // start index 1; the -1 default would show if the index extra were missing.
        medias.getChildAt(1).performClick();
        Intent images = nextStarted();
        assertEquals(BranchCampusImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getParcelableArrayListExtra("CAMPUS_MEDIA_IMAGES").size());
        assertEquals(1, images.getIntExtra("CAMPUS_MEDIA_IMAGES_INDEX", -1));
    }

    @Test
    public void serviceCampusesOpenTheMapAndCall() {
        // Granting CALL_PHONE up front lets the call tap go straight to an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ServiceCampusActivity activity = Robolectric.buildActivity(ServiceCampusActivity.class, AppTestSupport.tapOnHome("Service campuses")).setup().get();
        waitForText(activity, "Riverside Campus");
        // The row is reached by walking two parents up from the campus name's text view, so this
        // depends on how deeply the row layout nests that name.
        View row = (View) viewWithText(activity.getWindow().getDecorView(), "West Lake Campus").getParent().getParent();
        row.findViewById(R.id.location).performClick();
        assertEquals(CampusLocationActivity.class.getName(), nextStarted().getComponent().getClassName());
        row.findViewById(R.id.call).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88000001", call.getDataString());
    }

    @Test
    public void aCampusWithoutPhoneServiceSaysSo() {
        // Saving city id "100" switches the list to that city's campuses, one of which has no
        // phone service.
        CampusManager.saveCity("Beijing", "100");
        // No intent is given, so the city saved just before decides which campuses load.
        ServiceCampusActivity activity = Robolectric.buildActivity(ServiceCampusActivity.class).setup().get();
        waitForText(activity, "Chaoyang Campus");
        ((View) viewWithText(activity.getWindow().getDecorView(), "Chaoyang Campus").getParent().getParent()).findViewById(R.id.call).performClick();
        // The exact toast text the screen shows for a campus without phone service.
        assertEquals("暂未开通电话咨询", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherDetailShowsTheTeacherAndHerCourses() {
        TeacherDetailActivity activity = Robolectric.buildActivity(TeacherDetailActivity.class,
                with(TeacherDetailActivity.class, "TEACHER_ID", "t1")).setup().get();
        waitForText(activity, "Painter, teaches sketch and watercolour.");
        waitForText(activity, "Watercolour garden");
        assertEquals("Anna Li", ((android.widget.TextView) activity.findViewById(R.id.name)).getText().toString());
    }

    /**
     * Waits for the seeded address so callers click only after the detail data has arrived.
     */
    private CampusDetailActivity campus(String id) {
        CampusDetailActivity activity = Robolectric.buildActivity(CampusDetailActivity.class, with(CampusDetailActivity.class, "CAMPUS_ID", id)).setup().get();
        waitForText(activity, "88 Lake Road");
        return activity;
    }

    @Test
    public void searchInsideTheCampusFindsOnlyItsCourses() {
        campus("c1").findViewById(R.id.search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        // The hint is built from the campus name, which shows SearchActivity was started for this
        // campus.
        assertEquals("搜索West Lake Campus课程", ((EditText) search.findViewById(R.id.search)).getHint().toString());
        ((EditText) search.findViewById(R.id.search)).setText("a");
        search.findViewById(R.id.searchSubmit).performClick();
        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, nextStarted()).setup().get();
        waitForText(results, "Sketch basics");
        // The keyword "a" also matches "Piano theory online", so its absence proves the campus
        // filter removed it, not the keyword.
        assertNull(viewWithText(results.getWindow().getDecorView(), "Piano theory online"));
    }

    @Test
    public void theCampusAddressOpensItsMap() {
        campus("c1").findViewById(R.id.address).performClick();
        Intent map = nextStarted();
        assertEquals(CampusLocationActivity.class.getName(), map.getComponent().getClassName());
        Robolectric.buildActivity(CampusLocationActivity.class, map).setup();
        // A null latest toast means the map opened without the no-coordinates message checked in
        // the next test.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlaceWithoutCoordinatesSaysSo() {
        // Only an address extra is given, with no coordinates, which is what triggers the
        // no-location toast.
        Robolectric.buildActivity(CampusLocationActivity.class, with(CampusLocationActivity.class, "CAMPUS_ADDRESS", "88 Lake Road")).setup();
        assertEquals("暂无该校区的位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCampusTeacherOpensTheTeacher() {
        CampusDetailActivity activity = campus("c1");
        // The teacher list lives in a CampusTeacherPageFragment, so the fragments are searched for
        // it and the click goes to that fragment's view.
        for (android.support.v4.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof CampusTeacherPageFragment) {
                clickText(page.getView(), "Anna Li");
            }
        }
        Intent teacher = nextStarted();
        assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("t1", teacher.getStringExtra("TEACHER_ID"));
    }

    @Test
    public void retryAfterTheLastTeacherPageShowsTheTeachersAgain() {
        View page = null;
        for (android.support.v4.app.Fragment fragment : campus("c1").getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CampusTeacherPageFragment) {
                page = fragment.getView();
            }
        }
        // A final copy so the anonymous Callable can read the page view.
        final View teachers = page;
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return viewWithText(teachers, "Anna Li") != null;
            }
        };
        waitFor(shown);
        ((SwipeToLoadLayout) teachers.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // After setLoadingMore(true) asks for a page past the last one, emptyPage must be visible;
        // tapping it must reload until the shown condition holds again.
        assertEquals(View.VISIBLE, teachers.findViewById(R.id.emptyPage).getVisibility());
        teachers.findViewById(R.id.emptyPage).performClick();
        waitFor(shown);
    }

    @Test
    public void aTeacherCourseOpensTheCourse() {
        TeacherDetailActivity activity = Robolectric.buildActivity(TeacherDetailActivity.class,
                with(TeacherDetailActivity.class, "TEACHER_ID", "t1")).setup().get();
        // Clicks the seeded course row on the teacher page and expects the native course detail to
        // open.
        clickText(activity, "Watercolour garden");
        assertEquals(CourseDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
