/*
 * Covers the mine pages: the main screen's mine tab, and several mine fragments shown alone in a
 * plain host activity. show, mineTab and tapTile are public helpers that other test classes reuse.
 * next returns the class name of the latest started activity. Some tests build the next screen
 * from the started intent to follow a flow, and others only assert which screen a tap opened.
 */
package com.renteto.parents.x.ui.mine.fragment;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.ui.MyWalletWebActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingCourseActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.ChildrenCoursesActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.EditRealNameActivity;
import com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.PersonInfoActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    /** The page in a bare host, as MainActivity's pager gives it (navBarHeight argument, shown). */
    public static View show(Fragment page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle arguments = new Bundle();
        // The arguments are set before the fragment is added to a manager, since a fragment that
        // is already active refuses setArguments.
        arguments.putInt("navBarHeight", 0);
        page.setArguments(arguments);
        // commitNow runs the transaction synchronously, so the fragment's view exists when getView
        // is called below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page as the visible one after it is attached, as a pager does for its current
        // page.
        page.setUserVisibleHint(true);
        return page.getView();
    }

    private static String next() {
        return nextStarted().getComponent().getClassName();
    }

    public static ActivityController<MainActivity> mineTab() {
        // The "tab" extra 3 opens the main screen on the mine tab, and setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 3)).setup();
    }

    /** Taps the tile until it opens a screen (the grid takes one tap a second) and gives that screen. */
    public static Intent tapTile(final MainActivity main, final String name) {
        // The one-element array lets the anonymous Callable hand the started intent back out,
        // since a captured local must be final.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                clickText(main, name);
                // Each poll taps and then checks. A tap the grid ignores starts nothing, so
                // polling goes on until some tap starts a screen, whose intent is taken off the
                // queue.
                return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
            }
        });
        return next[0];
    }

    @Test
    public void realNameEditedFromTheMineTabShowsOnIt() {
        AppTestSupport.logInNew("13900000201");
        ActivityController<MainActivity> main = mineTab();
        // "待付款" appearing shows that the mine tab has built its content.
        waitForText(main.get(), "待付款");
        View head = main.get().findViewById(R.id.head), page = head;
        // Walks up from the avatar to the nearest ancestor that contains a toolbar, so both
        // positions are measured within the same page.
        while (page.findViewById(R.id.toolbar) == null) {
            page = (View) page.getParent();
        }
        int[] headAt = new int[2], barAt = new int[2];
        head.getLocationInWindow(headAt);
        page.findViewById(R.id.toolbar).getLocationInWindow(barAt);
        // The avatar's top must be at or below the toolbar's bottom in window coordinates. For
        // example, a toolbar at y=0 with height 56 requires the avatar at y of 56 or more.
        assertTrue("the toolbar covers the avatar", headAt[1] >= barAt[1] + page.findViewById(R.id.toolbar).getHeight());
        head.performClick();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, nextStarted()).setup().get();
        info.findViewById(R.id.personRealNameContainer).performClick();
        final EditRealNameActivity edit = Robolectric.buildActivity(EditRealNameActivity.class, nextStarted()).setup().get();
        ((EditText) edit.findViewById(R.id.realName)).setText("Zhang Hua");
        edit.findViewById(R.id.save).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // The edit screen sets result code 20 when it saves.
        assertEquals(20, shadowOf(edit).getResultCode());
        // Reads the name back through the API, which confirms that the save reached the server
        // data and not only the screen.
        assertEquals("Zhang Hua", AppTestSupport.await(ApiClient.getParentDetail(new ParentDetailParams.Builder().build())).result.getName());
        // Pause then resume, as when the parent comes back to the main screen; the tab is then
        // expected to show the saved name.
        main.pause().resume();
        waitForText(main.get(), "Zhang Hua");
        main.pause().stop().destroy(); // a live main screen changes what later tests' screens open
    }

    @Test
    public void mineTabTilesOpenTheirScreens() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = mineTab();
        // Pairs of tile label and expected screen class, read two at a time, so the array must
        // keep an even length. Note that "Quit a class" opens the customer service screen.
        Object[] tiles = {"Settings", AppSettingActivity.class, "Shopping cart", ShopCarActivity.class, "Children's courses",
                ChildrenCoursesActivity.class, "Quit a class", CustomerServiceActivity.class, "My evaluations",
                MyEvaluationsActivity.class, "My invoices", MyInvoicesActivity.class, "Rolling classes", RollingCourseActivity.class};
        Intent opened = null;
        for (int i = 0; i < tiles.length; i += 2) {
            opened = tapTile(main.get(), (String) tiles[i]);
            assertEquals(((Class<?>) tiles[i + 1]).getName(), opened.getComponent().getClassName());
        }
        // Only the last tile's intent is kept, and it is built into a screen to check that the
        // rolling-classes screen loads with the intent the tile gave it.
        waitForText(Robolectric.buildActivity(RollingCourseActivity.class, opened).setup().get(), "Chess club"); // it needs the filter it is given
        main.pause().stop().destroy();
    }

    @Test
    public void mineFragmentOpensRefundsChildrenTheirCoursesAndSettings() {
        AppTestSupport.logIn();
        // Shown in a bare host and not through MainActivity, so the taps reach this fragment
        // alone.
        View page = show(new MineFragment());
        // The page's context is its host activity, and the parent's name appearing shows the page
        // has loaded.
        waitForText((android.app.Activity) page.getContext(), "Li Mei");
        clickText(page, "退班");
        assertEquals(CustomerServiceActivity.class.getName(), next());
        page.findViewById(R.id.rl_manage_child).performClick();
        assertEquals(MyChildrenActivity.class.getName(), next());
        page.findViewById(R.id.tv_normal_class).performClick();
        assertEquals(ChildrenCoursesActivity.class.getName(), next());
        ((com.renteto.parents.x.widget.ToolbarWrapper) page.findViewById(R.id.toolbar)).getRightImageButton().performClick();
        assertEquals(AppSettingActivity.class.getName(), next());
    }

    @Test
    public void functionListsOfTheOtherTemplatesOpenTheirScreens() {
        AppTestSupport.logIn();
        // The template's simple class name is used as the assertion message below, so a failure
        // names the template that broke.
        for (Fragment template : new Fragment[]{new MineTempleteFourthFragment(), new MineTempleteFifthFragment(),
                new MineTemplete007Fragment(), new IXiaoStarPersonalFragment()}) {
            clickText(show(template), "My wallet");
            assertEquals(template.getClass().getSimpleName(), MyWalletWebActivity.class.getName(), next());
        }
        // Shown again in a new host, because this template also has an unpaid-orders tile of its
        // own.
        clickText(show(new MineTemplete007Fragment()), "待付款"); // its own first tile
        Intent unpaid = nextStarted();
        assertEquals(MyOrdersActivity.class.getName(), unpaid.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing "status" extra fails the check and is never
        // taken as a match.
        assertEquals(1, unpaid.getIntExtra("status", 0));
    }

    @Test
    public void iXiaoStarPersonalPageOpensSettings() {
        AppTestSupport.logIn();
        View page = show(new IXiaoStarPersonalFragment());
        ((com.renteto.parents.x.widget.ToolbarWrapper) page.findViewById(R.id.toolbar)).getRightImageButton().performClick();
        // The toolbar's right image button opens settings on this page, as it does on
        // MineFragment.
        assertEquals(AppSettingActivity.class.getName(), next());
    }
}
