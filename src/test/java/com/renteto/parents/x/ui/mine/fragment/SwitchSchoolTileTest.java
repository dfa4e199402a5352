/*
 * Runs under BuildRunner with the "schools" build, in which the mine tab shows a school tile.
 * Tapping the tile opens the school picker, which is checked to list a school. It reuses mineTab
 * and tapTile from MinePagesTest.
 */
package com.renteto.parents.x.ui.mine.fragment;

import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renteto.parents.AppTestSupport;
import com.renteto.parents.BuildRunner;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The default mine page in a build where parents may switch schools (App_SWITCH_MERCHANT=1). */
@RunWith(BuildRunner.class)
@BuildRunner.Build("schools")
public class SwitchSchoolTileTest {
    @Test
    public void theSchoolTileOpensTheSchoolPicker() {
        AppTestSupport.logIn();
        ActivityController<MainActivity> main = MinePagesTest.mineTab();
        Intent picker = MinePagesTest.tapTile(main.get(), "Sunny Arts School");
        assertEquals(IXiaoStarMerchantActivity.class.getName(), picker.getComponent().getClassName());
        waitForText(Robolectric.buildActivity(IXiaoStarMerchantActivity.class, picker).setup().get(), "Star Dance Academy");
        // Destroys the main screen so that it does not stay live into later tests.
        main.pause().stop().destroy();
    }
}
