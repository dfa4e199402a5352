/*
 * Native confirmation screen shown after a lesson evaluation. It shows a support message ending
 * with the service phone number and offers two exits. The toolbar's right text button only closes
 * the screen. The browseMyEvaluations view opens ParentCommentsActivity first. Both exits post a
 * new NamedValue on RxBus before finishing, so subscribers hear of the exit whichever path is
 * taken.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.app.pay.model.NamedValue;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import rx.functions.Action1;

public class CommentSuccessActivity extends BaseMvpActivity implements BaseView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.textTelphone)
    TextView textTelphone;
    @Override
    protected ViewPresenter createPresenter() {
        return buildPresenterFactory();
    }

    protected ViewPresenter<BaseView> buildPresenterFactory() {
        return new ViewPresenter<BaseView>(){};
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommentSuccessActivity.class);
        Navigator.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_lesson_success;
    }

    @Override
    protected void initViews() {
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.post(new NamedValue());
                finish();
            }
        });
        // The phone number is read from AppConfig each time the views are set up and placed after
        // the line break in the message.
        textTelphone.setText("您的支持是我们进步的动力,如有任何问题可拨打\n"+ AppConfig.getMerchantPhone());
        // Clicks on browseMyEvaluations arrive through RxTransformers.clickTransformer, and the
        // subscription is kept through addSubscription. The next screen is started from this
        // activity before finish closes it.
        addSubscription(RxView.clicks(findViewById(R.id.browseMyEvaluations)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                ParentCommentsActivity.start(getActivity());
                RxBus.post(new NamedValue());
                finish();
            }
        }));
    }
}
