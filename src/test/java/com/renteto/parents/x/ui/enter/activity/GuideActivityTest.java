/*
 * Under the build named "guide", opens the guide from the intent the splash screen starts on first
 * boot and checks it has three pages. It then jumps to the last page and checks that its button
 * starts the password login screen.
 */
package com.renteto.parents.x.ui.enter.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.renteto.parents.BuildRunner;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The first-boot guide of a build that has one (App_GUIDE_PAGES=3). */
@RunWith(BuildRunner.class)
@BuildRunner.Build("guide")
public class GuideActivityTest {
    @Test
    public void firstBootShowsTheGuideWhoseLastPageGoesToLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, SplashActivityTest.nextScreen()).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages. false skips the scroll animation, so the page is
        // current at once.
        pager.setCurrentItem(2, false);
        clickText(guide, guide.getString(R.string.text_experience_now));
        assertEquals(IXiaoStarPwdLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
