/*
 * Shows the lessons of one order so the user can pick a lesson to comment on. The order id comes
 * in through the "orderID" extra and is read in initData. The presenter's loadGoodsDetail is
 * called from loadData and again on every onResume, and the result comes back through the
 * CommentView callbacks. showGoodsDetail builds the list header and adapter once, then on every
 * reload refreshes the header text and the lesson list. Tapping a lesson row opens
 * CommentOnLessonsActivity with that lesson's ids.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.common.utils.Navigator;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.CommentCourseSelectAdapter;
import com.renteto.parents.x.ui.mine.order.CommentPresenter;
import com.renteto.parents.x.ui.mine.view.CommentView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * function:评价选课页
 */

public class CommentCourseSelectActivity extends BaseMvpStatusActivity implements CommentView   {

    @Bind(R.id.lvCourse)
    ListView lvCourse;
    /**
     * Stays null if the activity was started without the "orderID" extra; start() is what supplies
     * it.
     */
    private String orderId;

    TextView teacherView;
    TextView goodsNameView;
    ImageView teacherPhoto;
    TextView campusView;
    /**
     * Replaced on every showGoodsDetail; the click listener reads this field, so a tap always
     * indexes the most recently loaded list.
     */
    private List<CommentGoodsDetailResponse.Result.LessonsBean> lessons;
    /**
     * Null until the first result arrives, and also serves as the marker that the header view has
     * already been added to the list.
     */
    CommentCourseSelectAdapter adapter;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity,String orderId){
        Intent intent = new Intent(activity,CommentCourseSelectActivity.class);
        // The key "orderID" must match the one read in initData, or orderId stays null.
        intent.putExtra("orderID",orderId);
        Navigator.INSTANCE.startActivity(activity,intent);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderID");
    }

    @Override
    protected void onResume() {
        // Runs again when the user comes back from the lesson comment page, so the list is fetched
        // afresh after a comment has been written there.
        super.onResume();
        //重新加载
        ((CommentPresenter) presenter).loadGoodsDetail(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_select;
    }

    @Override
    protected void initTitle() {
        setToolbarTitle("我要评价");
    }

    @Override
    protected void loadData() {
        ((CommentPresenter) presenter).loadGoodsDetail(orderId);
    }

    /**
     * createPresenter delegates here, and the casts to CommentPresenter in loadData and onResume
     * depend on this returned type.
     */
    protected CommentPresenter newPresenter(){
        return new CommentPresenter();
    }

    @Override
    public void showLoading() {
        statusHelper.showLoading();
    }

    @Override
    public void showGoodsDetail(final CommentGoodsDetailResponse.Result result) {
        // Switches the status manager from its loading state to the content view before the list
        // is filled.
        statusHelper.showContent();

        lessons = result.lessons;
        // The header is added before setAdapter because older Android versions reject
        // addHeaderView once an adapter is set; the null check keeps the header from being added
        // twice on reloads.
        if (adapter == null){
            View header = View.inflate(getActivity(), R.layout.comment_select_head,null);
            teacherPhoto = (ImageView) header.findViewById(R.id.ivCommentPhoto);
            goodsNameView = (TextView) header.findViewById(R.id.tvCommentName);
            campusView = (TextView) header.findViewById(R.id.tvCommentCampus);
            teacherView = (TextView) header.findViewById(R.id.tvCommentTeacher);

            adapter = new CommentCourseSelectAdapter(getActivity());
            lvCourse.addHeaderView(header);
            lvCourse.setAdapter(adapter);
        }

        //设置头布局的值
        ImageLoader.load(ParentApplication.getInstance(),result.teacher_photo, teacherPhoto,new RequestOptions()
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment));

        // The header view fields are only assigned on the first result and are reused on every
        // later call.
        goodsNameView.setText(result.goods_name);
        campusView.setText("所属校区："+result.campus_name);
        teacherView.setText("主讲老师："+result.teacher_name);

        //设置课次列表
        adapter.setLessons(lessons);
        // The listener is replaced on every call, so it captures the ids of the latest result
        // rather than the first one.
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header row, so list position p maps to lessons.get(p - 1); for
                // example, tapping position 3 opens the lesson at index 2.
                if (position == 0 ){
                    return;
                } else {
                    CommentGoodsDetailResponse.Result.LessonsBean lessonsBean = lessons.get(position -1);
                    CommentOnLessonsActivity.start(CommentCourseSelectActivity.this,result.order_id,result.goods_id,result.teacher_id,result.campus_id,result.student_id,lessonsBean.lesson_id);
                }
            }
        });

    }

    /**
     * Required by CommentView; this screen sends no comment, so this method and onCommentSubmitted
     * are left empty.
     */
    @Override
    public void enableSubmit() {

    }

    @Override
    public void onCommentSubmitted() {

    }


}
