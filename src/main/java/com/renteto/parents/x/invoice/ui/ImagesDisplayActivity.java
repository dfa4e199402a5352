/*
 * Full-screen viewer for one invoice image passed in the launching Intent. initViews reads the
 * serialized InvoiceImageWrapper and a start index, turns the image into a bitmap, gives a
 * one-item list to a pager adapter and keeps a text indicator in step with the current page. The
 * status bar is painted black and no toolbar is shown.
 */
package com.renteto.parents.x.invoice.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.ui.homepage.view.SingleTouchView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.utils.InvoiceImageWrapper;
import com.renteto.parents.x.ui.homepage.adapter.CampusImagePagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePresenter;
import com.renteto.parents.x.utils.BitmapUtils;
import com.renteto.parents.x.widget.FixedViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;

public class ImagesDisplayActivity extends BaseMvpActivity implements SingleTouchView {
    private FixedViewPager pager;
    private TextView indicator;
    private CampusImagePagerAdapter adapter;

    @Override
    protected ViewPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images_display;
    }

    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarColor(this, R.color.black);

        pager = (FixedViewPager) this.findViewById(R.id.pager);
        indicator = (TextView) this.findViewById(R.id.indicator);

        // Start page; defaults to 0 when the launcher sent no index.
        int index = getIntent().getIntExtra("index", 0);

        InvoiceImageWrapper image = (InvoiceImageWrapper) getIntent().getSerializableExtra("image");

        if (image != null) {
            // The adapter takes a list, but only one bitmap is ever added here, so the indicator's
            // count is 1.
            ArrayList bitmaps = new ArrayList<>();
            bitmaps.add(BitmapUtils.toBitmap(image.getImage()));
            adapter = new CampusImagePagerAdapter(bitmaps, this);
        }

        pager.setAdapter(adapter);
        // The indicator is set once up front, since the listener below only fires on page changes.
        String s = ImagesDisplayActivity.this.getString(R.string.viewpager_indicator, 1, (ImagesDisplayActivity.this.pager.getAdapter().getCount()));
        indicator.setText(s);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position + 1 gives the 1-based page shown to the user.
                String s = ImagesDisplayActivity.this.getString(R.string.viewpager_indicator, position + 1, ImagesDisplayActivity.this.pager.getAdapter().getCount());
                ImagesDisplayActivity.this.indicator.setText(s);
            }
        });

        // Applied after the listener is attached so a jump to another page also refreshes the
        // indicator.
        pager.setCurrentItem(index);
    }

}
