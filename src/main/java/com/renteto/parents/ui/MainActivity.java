/*
 * Hosts the tab pages in a ViewPager under a hand-built row of tabs, keeping pager, tab colors and
 * status bar in step. It routes entry intents, which carry either a tab position or a push bundle,
 * to a tab or to another screen. initViews sets the static tab indexes in MainPagerAdapter before
 * selecting any tab, then asks HomePresenter for ads, whose results return through showHomeAds and
 * showAdvert. The advert picture downloads on an io thread and the advert is saved on the main
 * thread; onStart and onStop post Port events on RxBus.
 */
package com.renteto.parents.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.app.pay.model.Port;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.bus.event.HomeReloadEvent;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.behavior.BackNavigable;
import com.renteto.parents.x.ui.behavior.StatusBarTinted;
import com.renteto.parents.x.ui.enter.activity.SplashActivity;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;
import com.renteto.parents.x.utils.JsonUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The main screen: the template's tab pages (AppConfig.getMainFragments) under a row of tabs. On
 * creation it fetches the home pop-up ad and the next splash advert and connects IM; while it is in
 * front a visit is counted (launch statistics).
 */
public class MainActivity extends BaseMvpActivity implements HomeView {
    /**
     * Holds the tab position to select; initViews reads it with default 0, and onNewIntent reads
     * it with MainTab.TAB_INVALID.
     */
    private static final String EXTRA_TAB = "tab";
    /**
     * Holds the notification's Bundle, whose JPush extra string carries push_type and the other
     * keys that openPush reads.
     */
    private static final String EXTRA_PUSH = "push";
    private ViewPager pager;
    private LinearLayout tabs;
    /**
     * Dimming overlay toggled by setMaskVisible.
     */
    private View mask;

    public static void start(Activity from, int tab) {
        // CLEAR_TOP together with SINGLE_TOP reuses a running main screen, closing the screens
        // above it, and delivers the tab to onNewIntent instead of creating another instance.
        from.startActivity(new Intent(from, MainActivity.class).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** A tapped push notification opens the main screen. */
    public static void openFromPush(Context context, Bundle extras) {
        // NEW_TASK lets callers whose context is not an activity start this screen.
        context.startActivity(new Intent(context, MainActivity.class).putExtra(EXTRA_PUSH, extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The account signed in elsewhere: the notice with its re-login button. */
    public static void handleForceLogout(Activity context) {
        ForceLogoutManager.showLogoutDialog(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.mainPager);
        tabs = (LinearLayout) findViewById(R.id.mainTabs);
        mask = findViewById(R.id.mainMask);
        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), 0);
        // Fills position i for each page, up to six; slots past the page count stay 0. With four
        // pages, for example, TAB_INDEX_5 and TAB_INDEX_6 both point at the first tab.
        int[] indexes = new int[6];
        for (int i = 0; i < adapter.getCount() && i < indexes.length; i++) {
            indexes[i] = i;
        }
        MainPagerAdapter.TAB_INDEX_1 = indexes[0];
        MainPagerAdapter.TAB_INDEX_2 = indexes[1];
        // Because TAB_INDEX_3 holds the timetable marker instead of a position, selecting it
        // starts TimeTableActivity through selectTab.
        MainPagerAdapter.TAB_INDEX_3 = MainTab.TAB_TIMETABLE; // what a timetable message opens
        MainPagerAdapter.TAB_INDEX_4 = indexes[3];
        MainPagerAdapter.TAB_INDEX_5 = indexes[4];
        MainPagerAdapter.TAB_INDEX_6 = indexes[5];
        // Keeps every page alive once added, so pages keep their state and page() can find each
        // fragment by its tag.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            String name = MainPagerAdapter.getPageClass(i).getSimpleName();
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            // The label is picked by the page class's name prefix; any class not starting with
            // HomePage, Message or Mall gets the mine label.
            tab.setText(name.startsWith("HomePage") ? R.string.tab_home_home : name.startsWith("Message") ? R.string.tab_message_home
                    : name.startsWith("Mall") ? R.string.tab_mall_home : R.string.tab_mine_home);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Swiping also recolors the tabs and applies the page's status bar color.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Without a tab extra, a fresh start opens the first page.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
        // A push bundle in the starting intent is handled right after the first tab is selected.
        openPush(getIntent().getBundleExtra(EXTRA_PUSH));
        HomePresenter homePresenter = (HomePresenter) presenter;
        homePresenter.loadHomeAds();
        homePresenter.loadAdvert(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // IM is connected only if a user is signed in when the screen is created.
        if (UserSession.isLoggedIn()) {
            homePresenter.initRongIm();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a tab extra passes TAB_INVALID, so the visible page stays unless the
        // intent names one.
        selectTab(intent.getIntExtra(EXTRA_TAB, MainTab.TAB_INVALID));
        openPush(intent.getBundleExtra(EXTRA_PUSH));
    }

    /** A tapped notification opens what its message row would open (MessageVH), by its push_type. */
    private void openPush(Bundle push) {
        // With no bundle, extras and type stay null and no branch below runs; types 5 and any
        // unlisted value also open nothing.
        Map<String, String> extras = push == null ? null : JsonUtils.fromJson(push.getString(JPushInterface.EXTRA_EXTRA), String.class);
        String type = extras == null ? null : extras.get("push_type");
        // For type 1, templet004 shows the timetable as its own screen. Other templates select
        // TAB_INDEX_3, which initViews set to the timetable marker, so selectTab starts
        // TimeTableActivity as well.
        if ("1".equals(type)) {
            if (AppConfig.template == AppConfig.Template.templet004) {
                TimeTableActivity.start(this);
            } else {
                selectTab(MainPagerAdapter.TAB_INDEX_3);
            }
        } else if ("2".equals(type)) {
            // Types 2, 4 and 6 read further keys from the same map, and a missing key passes null
            // to the started screen.
            AttendanceDetailsActivity.start(this, extras.get("goods_name"), extras.get("student_id"), extras.get("goods_id"), UserSession.getParentId());
        } else if ("3".equals(type)) {
            LessonAndCommentActivity.start(this, 1);
        } else if ("4".equals(type)) {
            ApplyRefundDetailActivity.start(this, extras.get("service_number"));
        } else if ("6".equals(type)) {
            // A push_type_status of "2" opens the homework screen with 2; any other value opens it
            // with 0.
            MyChildWorkActivity.start(this, "2".equals(extras.get("push_type_status")) ? 2 : 0);
        }
    }

    /** Shows the page at this position; MainTab.TAB_INVALID leaves the current one, MainTab.TAB_TIMETABLE opens the timetable over it. */
    public void selectTab(int position) {
        // The timetable marker opens a screen over this one and then reselects the current page,
        // which only re-marks its tab.
        if (position == MainTab.TAB_TIMETABLE) {
            TimeTableActivity.start(this);
            position = pager.getCurrentItem();
        }
        // Any position outside 0 to tab count minus 1 is ignored; for example, 5 with four tabs
        // changes nothing.
        if (position >= 0 && position < tabs.getChildCount()) {
            // false switches pages without the slide animation.
            pager.setCurrentItem(position, false);
            // The tab is marked here too, since setCurrentItem to the page already shown fires no
            // onPageSelected.
            markTab(position);
        }
    }

    private void markTab(int position) {
        // The selected tab gets the first color and every other tab the second; a position outside
        // the range leaves every tab in the second color.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? 0xFFFF6600 : 0xFF666666);
        }
        // Until the pager has added the page, its fragment is null and the status bar is left as
        // it is.
        Object page = page(position);
        if (page instanceof StatusBarTinted) {
            ((StatusBarTinted) page).applyStatusBarColor();
        }
    }

    /** The page's fragment once the pager has added it (FragmentPagerAdapter's tag), else null. */
    private Fragment page(int position) {
        // Depends on the tag built from the pager id and the position; an adapter that tags
        // fragments differently would always give null here.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    /** Dims the screen while a page's pop-up menu is open. */
    public void setMaskVisible(boolean visible) {
        mask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        Object page = page(pager.getCurrentItem());
        // Back first goes back within the current page if that page can; only otherwise does the
        // activity handle it.
        if (page instanceof BackNavigable && ((BackNavigable) page).canGoBack()) {
            ((BackNavigable) page).goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The next start's splash advert: its picture is saved to a file, then the advert is kept. */
    @Override
    public void showAdvert(AdvertResponse response) {
        // Nothing is downloaded when the reply carries no advert or no picture URL.
        if (response.result == null || response.result.data == null || TextUtils.isEmpty(response.result.data.img)) {
            return;
        }
        final AdvertResponse.ResultBean.DataBean advert = response.result.data;
        // A single fixed cache file, so each new advert overwrites the previous picture.
        final File file = new File(getCacheDir(), "splash_advert");
        // The download runs on an io thread; the filePath assignment and the save in the
        // subscriber happen on the main thread.
        addSubscription(Observable.just(advert.img).map(new Func1<String, String>() {
            @Override
            public String call(String url) {
                // try-with-resources closes both streams, even when reading or writing fails.
                try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return file.getPath();
                } catch (Exception e) {
                    // Any failure yields null, which the subscriber skips, so the advert is not
                    // saved.
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String path) {
                if (path != null) {
                    advert.filePath = path;
                    // The advert is saved only after its picture file has been written, with
                    // filePath pointing to it.
                    SplashActivity.saveAdvert(MainActivity.this, advert);
                }
            }
        }));
    }

    /** The home pop-up ad: its picture, a tap opens its link. */
    @Override
    public void showHomeAds(List<AdInfo> ads) {
        // Only the first ad is shown, and ads must not be empty, or get(0) throws
        // IndexOutOfBoundsException.
        final AdInfo ad = ads.get(0);
        final Dialog dialog = new Dialog(this);
        ImageView picture = new ImageView(this);
        picture.setAdjustViewBounds(true);
        ImageLoader.load(this, ad.getImageUrl(), picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the picture closes the dialog, whether or not a link opens.
                dialog.dismiss();
                if (!TextUtils.isEmpty(ad.getLinkUrl())) {
                    WebClientActivity.start(MainActivity.this, "", ad.getLinkUrl(), false);
                }
            }
        });
        // The dialog wraps the picture's size.
        dialog.setContentView(picture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    public void refreshHome() {
        // The reload is not done here; it is posted on RxBus for the subscribers of
        // HomeReloadEvent.
        RxBus.post(new HomeReloadEvent());
    }

    /** A visit (launch statistics) lasts while the main screen is in front. */
    @Override
    protected void onStart() {
        super.onStart();
        // Posted every time the screen comes to the front, and paired with the Port that onStop
        // posts.
        RxBus.post(new Port(2));
    }

    @Override
    protected void onStop() {
        // Posted on every stop before the base class runs, so each start event has a matching stop
        // event.
        RxBus.post(new Port(1));
        super.onStop();
    }
}
