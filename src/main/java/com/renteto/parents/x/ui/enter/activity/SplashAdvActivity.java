/*
 * Splash screen that shows a locally stored advert image full screen, counts down, and then moves
 * on to the next screen. loadAdvert reads the advert from the Intent and has Glide load its file.
 * A successful load starts a Timer that lowers countDown once a second and posts to a main-thread
 * Handler. The Handler updates the text and, at zero, calls jumpToNext unless a tap on the image
 * cleared autoJump. A missing advert, an empty file path, a failed load or a tap on the countdown
 * area goes straight to jumpToNext, which cancels the shared Timer, as onDestroy also does, and
 * closes the screen. An image that arrives after that starts no countdown.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.common.util.AppActivityManager;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SplashAdvActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The advert goes into the Intent under "splashAdvert", the key loadAdvert reads back.
     */
    public static void start(Activity activity, AdvertResponse.ResultBean.DataBean advert) {
        Intent intent = new Intent(activity, SplashAdvActivity.class);
        intent.putExtra("splashAdvert", advert);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    ImageView adImage;
    TextView countDownText;
    RelativeLayout countDownLayout;
    private AdvertResponse.ResultBean.DataBean advert;
    /**
     * Cleared when the user taps the advert, so the countdown reaching zero no longer calls
     * jumpToNext.
     */
    private boolean autoJump = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered with AppActivityManager here and removed again in onDestroy.
        AppActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_splash_adv);
        initViews();
        loadAdvert();
    }

    public void initViews() {
        adImage = (ImageView) this.findViewById(R.id.ivSplash);
        countDownText = (TextView) this.findViewById(R.id.tvCountDown);
        countDownLayout = (RelativeLayout) this.findViewById(R.id.rlCountDown);
        adImage.setOnClickListener(this);
        countDownLayout.setOnClickListener(this);
    }

    protected void loadAdvert() {
        advert = (AdvertResponse.ResultBean.DataBean) getIntent().getExtras().get("splashAdvert");
        // A null advert or an empty file path skips the image entirely and moves straight on.
        if (advert == null || TextUtils.isEmpty(advert.filePath)) {
            jumpToNext();
        } else {
            Glide.with(ParentApplication.getInstance()).load(new File(advert.filePath)).listener(new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return onImageReady((Drawable) resource, model, target, dataSource, isFirstResource);
                }

                /**
                 * 图片加载完成后开始倒计时
                 * @param drawable
                 */
                public boolean onImageReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The countdown starts only once the image is ready: first tick after one
                    // second, then one every second. Returning false lets Glide go on to set the
                    // drawable into adImage. A screen already left or destroyed has no countdown.
                    if (timer != null && !isFinishing()) timer.schedule(countDownTask, 1000, 1000);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
                    // When the file cannot be loaded, the screen moves on at once instead of
                    // waiting on a blank image.
                    jumpToNext();
                    return false;
                }
            }).into(adImage);
        }
    }

    /**
     * Worked example: starting at 3, ticks at one, two and three seconds show 2, 1 and 0; at 0 the
     * countdown area is hidden and, if autoJump is still set, jumpToNext runs.
     */
    int countDown = 3;
    Timer timer = new Timer();
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may update views, which the Timer thread must not touch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countDownText.setText(countDown + "");
                    if (countDown < 1) {
                        countDownLayout.setVisibility(View.GONE);
                        if (autoJump) jumpToNext();
                    }
                    break;
            }
        }
    };

    TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread; it only lowers the counter and posts message
            // 1 for the Handler to display.
            countDown--;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSplash:
                // autoJump is cleared first, so a tick that reaches zero during the hand-off does
                // not also open the next screen.
                autoJump = false;
                // When the main screen is not yet running, it is started beneath the advert page,
                // so leaving that page lands on the main screen.
                if (AppConfig.isMainStarted()) {
                    AdvertWebViewActivity.start(this, advert.jump_link);
                    finish();
                } else {
                    MainActivity.start(this, 0);
                    AdvertWebViewActivity.start(this, advert.jump_link);
                    this.finish();
                }
                break;
            case R.id.rlCountDown:
                jumpToNext();
                break;
        }
    }

    private void jumpToNext() {
        // Cancelling stops further ticks, so the countdown cannot reach this method a second time.
        if (timer != null) timer.cancel();
        // Checked in order: not logged in goes to login, logged in without a chosen city goes to
        // city selection, and otherwise the main screen opens.
        if (!UserSession.isLoggedIn()) {
            Navigator.INSTANCE.startActivity(this, PwdLoginActivity.class);
        } else if (CampusManager.getCurrentCity() == null) {
            Navigator.INSTANCE.startActivity(this, ChangeCityActivity.class);
        } else {
            Navigator.INSTANCE.startActivity(this, MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityManager.getInstance().removeActivity(this);
        // cancel stops the Timer and purge drops its cancelled tasks; nulling the field makes the
        // null check in jumpToNext skip it afterwards.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
