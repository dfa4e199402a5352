/*
 * Shows one teacher's profile header above a tabbed pager of detail pages, for a teacher and
 * campus identified by Intent extras. start or startFromFragment put TEACHER_ID and CAMPUS_ID into
 * the Intent. initData reads them back, builds the TeacherPagerAdapter, and wires back navigation,
 * service-line dialing, the explain/report action and the app-bar collapse styling.
 * onDetailLoaded, the callback from the TeacherIntroduceFragment.OnTeacherDetailListener and
 * TeacherDetailView contracts, fills the header once detail data exists.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.ui.homepage.adapter.TeacherPagerAdapter;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;
import com.renteto.parents.x.ui.homepage.presenter.TeacherDetailPresenter;
import com.renteto.parents.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.api.report.ReportExplainAction;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.appbar.AppBarStateListener;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public class TeacherDetailActivity extends BaseMvpActivity implements TeacherIntroduceFragment.OnTeacherDetailListener, TeacherDetailView {
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.kindEvaluationCounter)
    TextView kindEvaluationCounter;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teachYear)
    TextView teachYear;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    private String teacherId;
    private String campusId;

    private TeacherPagerAdapter pagerAdapter;

    /**
     * The extra keys here must match the ones initData reads. Either id may be null, and it is
     * then passed on as null to the pager adapter.
     */
    public static void start(Activity activity, String teahcerId, String campusId) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teahcerId);
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);
    }

    /**
     * The fragment must be attached, because getActivity() supplies the Intent's context and the
     * fragment starts the activity itself.
     */
    public static void startFromFragment(Fragment fragment, String teahcerId, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teahcerId);
        intent.putExtra("CAMPUS_ID", campusId);
        fragment.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return providePresenter();
    }

    protected TeacherDetailPresenter providePresenter() {
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initData() {
        // The sex icon stays hidden until onDetailLoaded knows a recognised value, so no wrong
        // icon flashes before the data arrives.
        sex.setVisibility(View.GONE);
        //获取教师id和校区id
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        //适配pager
        contents.setOffscreenPageLimit(3);
        pagerAdapter = new TeacherPagerAdapter(getSupportFragmentManager(), getResources(), teacherId,campusId,true);
        contents.setAdapter(pagerAdapter);
        // The tabs take their labels and count from the pager adapter, so the adapter must be set
        // before this call.
        tabs.setupWithViewPager(contents);
        //返回
        addSubscription(RxView.clicks(findViewById(R.id.navigation)).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        handleBack();
                    }
                }));
        // ACTION_DIAL only opens the dialer with the service number filled in, so no CALL_PHONE
        // permission is needed here, unlike the direct call in ServiceCampusActivity.
        addSubscription(RxView.clicks(menuArea).compose(RxTransformers.clickTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getMerchantPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }));
        // Unlike the other two clicks, this one subscribes ReportExplainAction directly, without
        // the clickTransformer throttle.
        addSubscription(RxView.clicks(toApplyIntroduce).subscribe(new ReportExplainAction(this)));
        // Collapsed, the bar shows the teacher's name as title and swaps to the back and
        // consult_black icons. Expanded, it hides the title and restores org_back and
        // consult_white. Both branches set all three views so the states never mix.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
            }
        });

        alignTabs();
    }

    private void alignTabs() {
        // The post defers adjustTabs until after the tabs created by setupWithViewPager are
        // attached and laid out.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabs(tabs);
            }
        });
    }

    /**
     * ====================================================================
     * <p/>
     * <p/>
     * 回调
     * <p/>
     * <p/>
     * ====================================================================
     */
    @Override
    public void showTeacherDetail(TeacherDetailResponse.Result result) {
        onDetailLoaded(result);
    }

    @Override
    public void onDetailLoaded(TeacherDetailResponse.Result result) {
        // A null result leaves the header exactly as initData left it, with the sex icon still
        // hidden.
        if (result!=null){
            ImageLoader.load(ParentApplication.getInstance(), result.photo, head, new RequestOptions().error(R.mipmap.ic_default_teacher));
            name.setText(result.realname);
            // Each counter uses a format string resource, so the raw server values are inserted
            // as-is. Null fields appear as "null".
            teachYear.setText(getString(R.string.text_teacher_detail_teaching_years, result.seniority));
            courseCounter.setText(getString(R.string.text_teacher_detail_course_counter, result.goods_total));
            studentCounter.setText(getString(R.string.text_teacher_detail_teacher_counter, result.student_total));
            kindEvaluationCounter.setText(getString(R.string.text_teacher_detail_good_comment_rate_counter, result.good_comment_rate));
            // The name is copied into title as well, so the collapsed bar can show it.
            title.setText(result.realname);
            // Sex "1" shows the male icon unselected and "2" shows the female icon selected.
            // Anything else, null included, hides the view. Example: sex "3" ends with the view
            // GONE.
            if ("1".equals(result.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(false);
                sex.setImageResource(R.mipmap.ic_sex_male);
            } else if ("2".equals(result.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(true);
                sex.setImageResource(R.mipmap.ic_sex_female);
            } else {
                sex.setVisibility(View.GONE);
            }
        }
    }
}
