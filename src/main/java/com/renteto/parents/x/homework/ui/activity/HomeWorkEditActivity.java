/*
 * Lets the parent answer a homework that is still to do. It loads the task through
 * HomeworkUploadPresenter, takes photos with the camera (through the TakePhoto base class), lists
 * them as thumbnails, and uploads the answer text with the photos. Each takeSuccess adds a file to
 * the photos map, and the submit button sends that map. A successful upload posts a
 * HomeworkValueHolder with the work id on RxBus and then closes the screen.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.model.HomeworkValueHolder;
import com.renteto.parents.x.homework.presenter.HomeworkUploadPresenter;
import com.renteto.parents.x.homework.view.HomeworkUploadView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** Answers a homework to do: its task, the answer text and photos from the camera, then hands it in. */
public class HomeWorkEditActivity extends BaseTakePhotoAvtivity implements HomeworkUploadView {
    private ChildWorkResponse.ResultBean.HomeWork work;
    /**
     * Insertion-ordered, so the keys image1, image2, … are uploaded in the order the photos were
     * taken.
     */
    private final Map<String, File> photos = new LinkedHashMap<>();
    private LinearLayout photoRow;

    public static void start(Activity activity, String workType, ChildWorkResponse.ResultBean.HomeWork work) {
        activity.startActivity(new Intent(activity, HomeWorkEditActivity.class).putExtra("HOMEWORK", work));
    }

    @Override
    protected ViewPresenter createBasePresenter() {
        return new HomeworkUploadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_edit_lessons;
    }

    @Override
    protected void initViews() {
        work = (ChildWorkResponse.ResultBean.HomeWork) getIntent().getSerializableExtra("HOMEWORK");
        setToolbarTitle(work.title);
        photoRow = (LinearLayout) findViewById(R.id.workPhotos);
        findViewById(R.id.addPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new file per capture, named by the current time in milliseconds, so an earlier
                // photo is never overwritten.
                File file = new File(getExternalCacheDir(), "homework-" + System.currentTimeMillis() + ".jpg");
                // Photos are compressed to at most 1280 pixels and 204800 bytes (200 KB) before
                // they reach takeSuccess.
                getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxPixel(1280).setMaxSize(204800).create(), false);
                getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), new CropOptions.Builder().create());
            }
        });
        findViewById(R.id.submitWork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown before the upload starts; the answer is read from
                // the text box at the moment of the tap.
                showLoading();
                ((HomeworkUploadPresenter) presenter).uploadHomework(((EditText) findViewById(R.id.answerBox)).getText().toString(),
                        work.student_id, work.id, photos, null, null, null);
            }
        });
        ((HomeworkUploadPresenter) presenter).loadHomework(work.id, work.student_id);
    }

    @Override
    public void takeSuccess(TResult result) {
        File photo = new File(result.getImage().getCompressPath());
        // The key comes from the count already taken: the first photo is "image1", and a third
        // photo is "image3" when two are already in the map.
        photos.put("image" + (photos.size() + 1), photo);
        ImageView thumb = new ImageView(this);
        // Each thumbnail goes just before the row's last child, so that child stays at the end; it
        // is square, with the row's height as its side.
        photoRow.addView(thumb, photoRow.getChildCount() - 1, new LinearLayout.LayoutParams(photoRow.getLayoutParams().height, photoRow.getLayoutParams().height));
        ImageLoader.load(this, photo, thumb);
    }

    @Override
    public void showHomework(ChildWorkDetailsResponse.Result.Data homework) {
        ((TextView) findViewById(R.id.workCourse)).setText(getString(R.string.text_pair_lessons, homework.goods_name, homework.teacher_name));
        ((TextView) findViewById(R.id.workContent)).setText(homework.content);
    }

    @Override
    public void showLoadFailed() {
        showToast(R.string.status_error);
    }

    /**
     * The work id goes out on RxBus before finish(), so screens that listen for
     * HomeworkValueHolder can update that homework.
     */
    @Override
    public void onUploadSuccess() {
        RxBus.post(new HomeworkValueHolder(work.id));
        showToast(R.string.text_work_handed_in_lessons);
        finish();
    }
}
