package com.renteto.parents.x.widget.flowlayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {
    @Test
    public void oneTagSelectedAtATimeAndTappingItAgainClearsTheChoice() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout tags = new TagFlowLayout(activity, null);
        final List<String> events = new ArrayList<>();
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                events.add("click " + position);
                return true;
            }
        });
        tags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                events.add("selected " + selectPosSet);
            }
        });
        tags.setAdapter(new TagAdapter<String>(Arrays.asList("4", "8", "12")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = new TextView(activity);
                view.setText(s);
                return view;
            }

            @Override
            public boolean setSelected(int position, String s) {
                return position == 0;
            }
        });
        assertTrue(tags.getChildAt(0).isSelected());

        tags.getChildAt(2).performClick();
        assertFalse(tags.getChildAt(0).isSelected());
        assertTrue(tags.getChildAt(2).isSelected());
        tags.getChildAt(2).performClick();
        assertFalse(tags.getChildAt(2).isSelected());
        assertEquals(Arrays.asList("click 2", "selected [2]", "click 2", "selected []"), events);
    }

    @Test
    public void wrapsChildrenThatDoNotFit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity, null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(activity), new ViewGroup.MarginLayoutParams(40, 10));
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(20, flow.getMeasuredHeight());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(10, flow.getChildAt(2).getTop());
    }
}
