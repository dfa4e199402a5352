package com.renteto.parents.x.wrapper.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyPageLayoutTest {
    private EmptyPageLayout page;
    private final List<String> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new EmptyPageLayout(activity, null);
        page.setOnRefreshListener(new EmptyPageLayout.OnEmptyPageRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes.add("refresh");
            }
        });
    }

    private static String textOf(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = textOf(g.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void errorPageRetriesOnTap() {
        page.showError();
        assertEquals("加载失败，点击重试", textOf(page));
        page.performClick();
        assertEquals(1, refreshes.size());
    }

    @Test
    public void loadingPageIgnoresTaps() {
        page.showLoading();
        page.performClick();
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void emptyMessageSetBeforeOrAfterShowEmptyIsShown() {
        page.setMessageText("暂无群组");
        page.showError();
        page.showEmpty();
        assertEquals("暂无群组", textOf(page));
        page.setMessageText("暂无作业");
        assertEquals("暂无作业", textOf(page));
    }
}
