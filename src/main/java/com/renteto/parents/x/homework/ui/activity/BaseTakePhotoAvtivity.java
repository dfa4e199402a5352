/*
 * Base activity for screens that take photos with the TakePhoto library. It makes a single
 * TakePhoto on first use, with this activity as its result listener. It also passes the activity's
 * create, save-state and activity-result callbacks to that instance, so a capture started from a
 * subclass reports back through takeSuccess, takeFail or takeCancel.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

/** MVP activity that takes photos through TakePhoto; a photo taken arrives in takeSuccess. */
public abstract class BaseTakePhotoAvtivity extends BaseMvpActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected ViewPresenter createPresenter() {
        return createBasePresenter();
    }

    /**
     * Subclasses override this instead of createPresenter; the default null means the screen has
     * no presenter.
     */
    protected ViewPresenter createBasePresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate runs, so its capture state is
        // restored before the base activity sets up the screen.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Lazily created and then reused, so every callback and every caller share one TakePhoto bound
     * to this activity.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera and crop results come back here first, and TakePhoto turns them into
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
