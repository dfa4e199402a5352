package com.renteto.parents.x.aixiaostart.ui.fragment;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.mine.fragment.MinePagesTest;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The IXiaoStar home (the home tab of an IXiaoStar build) for the seeded parent. */
@RunWith(RobolectricTestRunner.class)
public class HomePageIXiaoStarFragmentTest {
    @Test
    public void showsTheSchoolsCoursesTilesAndHomeworkAndOpensThem() {
        AppTestSupport.logIn();
        View page = MinePagesTest.show(new HomePageIXiaoStarFragment());
        clickText(page, "Watercolour garden");
        assertEquals(CourseDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(page, "Messages");
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(page, "Draw an apple");
        assertEquals(MyChildWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
