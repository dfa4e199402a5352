/*
 * Loads a one-to-one course by the id in its intent. It shows the course's photo, name and
 * starting price, and a text block of labels followed by one line per teaching mode with its unit
 * price. The buy button opens the order screen for the same id.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.OtoDetailParams;
import com.renteto.parents.api.response.OtoDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/** A one-to-one course: its price, labels and teaching modes; buying opens its order screen. */
public class OneToOneDetailsActivity extends BaseMvpActivity {
    public static void start(Activity activity, String otoId) {
        activity.startActivity(new Intent(activity, OneToOneDetailsActivity.class).putExtra("oto_id", otoId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oto_details_orders;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_oto_detail_orders));
        // Final so that the buy handler uses the same id the details are loaded with.
        final String otoId = getIntent().getStringExtra("oto_id");
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtoSubOrderActivity.start(OneToOneDetailsActivity.this, otoId);
            }
        });
        showLoading();
        addSubscription(ApiClient.request(new OtoDetailParams.Builder().otoId(otoId).build()).subscribe(new SubscriberAdapter<OtoDetailResponse>() {
            @Override
            public void onSuccess(OtoDetailResponse response) {
                OtoDetailResponse.Oto oto = response.result;
                // The default image stands in while the photo loads and if it fails.
                ImageLoader.load(OneToOneDetailsActivity.this, oto.small_photo, (ImageView) findViewById(R.id.image),
                        new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
                ((TextView) findViewById(R.id.otoName)).setText(oto.oto_name);
                ((TextView) findViewById(R.id.price)).setText(getString(R.string.one_to_one_jie, oto.floor_price));
                // Labels are joined by spaces, or start empty when absent, and each mode adds a
                // newline and its own line. trim then drops the leading newline, so with no labels
                // and two modes "\nA\nB" becomes "A\nB".
                StringBuilder modes = new StringBuilder(oto.lable == null ? "" : TextUtils.join(" ", oto.lable));
                for (OtoDetailResponse.Oto.Son son : oto.sons) {
                    modes.append('\n').append(getString(R.string.text_oto_option_orders, son.teaching_mode, son.unit_price));
                }
                ((TextView) findViewById(R.id.modes)).setText(modes.toString().trim());
                // Buy is made visible only here, after a successful load; a failure leaves it as
                // the layout has it.
                findViewById(R.id.buy).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure shows the message and leaves the fields unfilled.
                showError(message);
            }

            @Override
            public void onError(String message) {
                showError(message);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }));
    }
}
