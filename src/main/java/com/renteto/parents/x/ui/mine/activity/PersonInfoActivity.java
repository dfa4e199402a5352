/*
 * Profile screen for the parent. It shows the UserSession fields (avatar, names, sex, birthday,
 * address, trade and mobile) and lets each row be edited. Text fields open separate editor
 * activities, while sex, birthday and avatar are picked on this screen and sent to
 * ParentInfoPresenter. The avatar comes from the camera through TakePhoto (result in takeSuccess)
 * or from the PictureSelector gallery (result in onActivityResult), and both paths end in
 * uploadAvatar. Displayed values are read again from UserSession in onResume and in
 * onUserInfoUpdated, so changes made in other screens show when the user comes back.
 */
package com.renteto.parents.x.ui.mine.activity;

import com.renteto.parents.x.student.ui.model.Sex;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.BaseTakePhotoAvtivity;
import com.renteto.parents.x.student.ui.SexSelectorPopupWindow;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.order.ParentInfoPresenter;
import com.renteto.parents.x.ui.mine.view.ParentInfoView;
import com.renteto.parents.x.ui.mine.view.PhotoSelectorPopupWindow;
import com.renteto.parents.x.utils.DateUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseTakePhotoAvtivity implements ParentInfoView {
    @Bind(R.id.personHead)
    CircleImageView personHead;
    @Bind(R.id.personName)
    TextView personName;
    @Bind(R.id.personRealName)
    TextView personRealName;
    @Bind(R.id.personSex)
    TextView personSex;
    @Bind(R.id.personBirthday)
    TextView personBirthday;
    @Bind(R.id.personAddress)
    TextView personAddress;
    @Bind(R.id.personTrade)
    TextView personTrade;
    @Bind(R.id.mobilePhone)
    TextView mobilePhone;
    /**
     * The two popups are built on first use and then reused. selectedMedia is passed back into the
     * gallery as the preselection and is replaced by each gallery result.
     */
    private PhotoSelectorPopupWindow photoSelector;
    private SexSelectorPopupWindow sexSelector;
    private TimePickerView birthdayPicker;
    private TakePhoto takePhoto;
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Both presenter factories call newPresenter, so each call builds its own ParentInfoPresenter;
     * the presenter field is cast to ParentInfoPresenter throughout.
     */
    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ViewPresenter createBasePresenter() {
        return newPresenter();
    }

    /**
     * A logged-out user is sent to LoginActivity with a target whose payload is the calling
     * activity's class name and whose activityClass is PersonInfoActivity.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, PersonInfoActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = activity.getClass().getName();
            target.activityClass = PersonInfoActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    protected ParentInfoPresenter newPresenter() {
        return new ParentInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        birthdayPicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCyclic(false);
        // The year range runs from 1900 to the current year.
        birthdayPicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        // Starts the picker on the stored birthday, parsed with the yyyy_MM_dd pattern. If parsing
        // throws for any reason, today's date is used instead.
        try {
            birthdayPicker.setTime(DateUtils.parse(UserSession.getBirthday(), DateUtils.Pattern.yyyy_MM_dd));
        } catch (Exception e) {
            birthdayPicker.setTime(new Date());
        }
        birthdayPicker.setTitle("选择生日");
        birthdayPicker.setCancelable(true);
        // A confirmed date goes only to the presenter; the labels change when onUserInfoUpdated is
        // called back.
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                ((ParentInfoPresenter) presenter).updateBirthday(date);
            }
        });
        // The mobile number is set once here, unlike the other fields, which refreshUserInfo
        // writes again on every resume.
        mobilePhone.setText(UserSession.getPhone());
    }

    /**
     * Reads every field from UserSession, not from the presenter, so the screen shows whatever the
     * session currently holds.
     */
    private void refreshUserInfo() {
        ImageLoader.load(ParentApplication.getContext(),
                UserSession.getAvatarUrl(),
                personHead,
                new RequestOptions().error(com.renteto.parents.x.R.mipmap.user_avatar));
        personName.setText(UserSession.getUserName());
        personRealName.setText(UserSession.getNickname());
        // Sex code 1 shows 男; any other value shows 女.
        personSex.setText(UserSession.getSex() == 1 ? "男" : "女");
        personBirthday.setText(UserSession.getBirthday());
        personAddress.setText(UserSession.getAddress());
        personTrade.setText(UserSession.getTrade());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick({
            R.id.personHeadContainer,
            R.id.personNameContainer,
            R.id.personRealNameContainer,
            R.id.personSexContainer,
            R.id.personBirthdayContainer,
            R.id.personAddressContainer,
            R.id.personTradeContainer,
    })
    public void onClick(View view) {
        // Name, real name, address and trade open their own activities, while head, sex and
        // birthday open pickers on this screen.
        switch (view.getId()) {
            case R.id.personHeadContainer:
                showPhotoSelector(view);
                break;
            case R.id.personNameContainer:
                EditUserNameActivity.start(this);
                break;
            case R.id.personRealNameContainer:
                EditRealNameActivity.start(this);
                break;
            case R.id.personSexContainer:
                showSexPicker(view);
                break;
            case R.id.personBirthdayContainer:
                showBirthdayPicker();
                break;
            case R.id.personAddressContainer:
                ProvinceSelectorActivity.start(this);
                break;
            case R.id.personTradeContainer:
                TradesActivity.start(this);
                break;
        }
    }

    private void showBirthdayPicker() {
        birthdayPicker.show();
    }

    private void showSexPicker(View view) {
        // Built once with the gender current at that moment; its listener forwards each choice to
        // presenter.updateSex.
        if (sexSelector == null) {
            sexSelector = new SexSelectorPopupWindow(getActivity(), UserSession.getSex() == 1 ? Sex.Male : Sex.Female, new SexSelectorPopupWindow.OnGenderSelectListener() {
                @Override
                public void onGenderSelect(Sex gender) {
                    ((ParentInfoPresenter) presenter).updateSex(gender);
                }
            });
        }
        // setGender re-syncs the popup with UserSession before each show, because the session may
        // have changed since the popup was built. A tap while the popup is already showing does
        // nothing.
        if (!sexSelector.isShowing()) {
            sexSelector.setGender(UserSession.getSex() == 1 ? Sex.Male : Sex.Female);
            sexSelector.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void showPhotoSelector(View view) {
        if (photoSelector == null) {
            photoSelector = new PhotoSelectorPopupWindow(getActivity(), new PhotoSelectorPopupWindow.OnPhotoSelectListener() {
                @Override
                public void onCameraClick() {
                    takePhoto = getTakePhoto();
                    // Names the capture target after System.currentTimeMillis() under the temp
                    // folder of external storage, so successive captures don't overwrite each
                    // other. Compression and options are configured before the capture-and-crop
                    // call.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // mkdirs creates the temp folder the first time, so the capture has a folder
                    // to write to.
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    configCompress(takePhoto);
                    configTakePhoto(takePhoto);
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, buildCropOptions());
                }

                @Override
                public void onGalleryClick() {
                    // Gallery path: selects a single image, crops it at 1:1 with the frame and
                    // grid shown, compresses it, and returns the result to onActivityResult under
                    // CHOOSE_REQUEST. The current selectedMedia is passed in as the preselection.
                    PictureSelector.create(PersonInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(true)
                            .compress(true)
                            .synOrAsy(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .hideBottomControls(true)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(selectedMedia)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
        // Shown only when it isn't already visible, so repeated taps while it is open do nothing.
        if (!photoSelector.isShowing()) {
            photoSelector.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with CHOOSE_REQUEST is handled here; everything else goes only to
        // super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces selectedMedia, so the next gallery launch preselects this pick.
                    // Each item's compressed path is then uploaded, one call per item.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        uploadAvatar(media.getCompressPath());
                    }
                    break;
            }
        }
    }

    /**
     * Crop output is 800 by 800, the same as the max pixel in configCompress, and TakePhoto's own
     * crop screen is used.
     */
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configTakePhoto(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * The strings parse to a size of 102400 and sides of 800 and 800. The larger side becomes the
     * max pixel, here 800 because 800 >= 800. enableReserveRaw(true) keeps the original file, and
     * false is passed as the second argument to onEnableCompress.
     */
    private void configCompress(TakePhoto takePhoto) {
        String maxSize = "102400";
        String width = "800";
        String height = "800";
        int size = Integer.parseInt(maxSize);
        int pixel = Integer.parseInt(width);
        int pixel2 = Integer.parseInt(height);
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(size)
                .setMaxPixel(pixel >= pixel2 ? pixel : pixel2)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Null or empty paths are dropped before they reach the presenter.
     */
    private void uploadAvatar(String url) {
        if (!TextUtils.isEmpty(url)) {
            ((ParentInfoPresenter) presenter).uploadAvatar(url);
        }
    }

    /**
     * Camera result: uploads the compressed image path through the same empty-path check as the
     * gallery path.
     */
    @Override
    public void takeSuccess(TResult result) {
        uploadAvatar(result.getImage().getCompressPath());
    }

    /**
     * Called back after the presenter updates user info; redraws every row from UserSession.
     */
    @Override
    public void onUserInfoUpdated() {
        refreshUserInfo();
    }
}
