/*
 * Edits the user's real name with the toolbar hidden. start launches it through
 * startActivityForResult with request code 19. initViews fills the XEditText from UserSession and
 * wires the save view to the presenter's saveRealName with the typed text. When the presenter
 * reports success through onSaveSuccess, the activity returns result code 20 to the caller and
 * finishes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.EditNamePresenter;
import com.renteto.parents.x.ui.mine.view.EditNameView;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import rx.functions.Action1;

public class EditRealNameActivity extends BaseMvpActivity implements EditNameView {
    /**
     * Set in initViews. The save callback reads it at click time, so it sends whatever the user
     * has typed by then.
     */
    XEditText nameInput;

    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditRealNameActivity.class);
        activity.startActivityForResult(intent,19);
    }
    protected EditNamePresenter newPresenter() {
        return new EditNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_realname;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initViews() {
        // Maximum input length: 10 by default, raised to the stored name's length when that is
        // longer.
        int l = 10;
        nameInput = (XEditText) findViewById(R.id.realName);
        // The presenter field is cast to EditNamePresenter, which is always the type
        // newPresenter returns. Clicks pass through RxTransformers.clickTransformer, and the
        // subscription is kept through addSubscription.
        addSubscription(RxView.clicks(findViewById(R.id.save)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void ignored) {
                onSaveClicked(ignored);
            }
            public void onSaveClicked(Void ignored) {
                ((EditNamePresenter) presenter).updateName( nameInput.getText().toString());
            }
        }));
        String realName = UserSession.getNickname();
        if(realName==null)realName="";
        // A stored name longer than the default limit stays editable in full
        if(realName.length()>10 )l = realName.length();
        // Example: a 13-character stored name gives l = 13 and is shown uncut; a null name becomes
        // an empty string, and it or a 6-character name leaves l at 10.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(l)});
        nameInput.setText(realName);
    }

    @Override
    public void onSaveSuccess() {
        // The caller receives 20 in onActivityResult for request 19. Leaving with back sets no
        // result here, so the caller sees the default cancelled code instead.
        setResult(20);
        finish();
    }
}
