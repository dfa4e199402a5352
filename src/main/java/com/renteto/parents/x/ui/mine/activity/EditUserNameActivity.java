/*
 * Edits the user name with the toolbar hidden. start launches it through startActivityForResult
 * with request code 17. initViews fills the XEditText from UserSession and wires the save view to
 * the presenter's saveUserName, passing both the typed text and the name read at setup. When the
 * presenter reports success through onSaveSuccess, the activity returns result code 18 to the
 * caller and finishes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.order.EditUsernamePresenter;
import com.renteto.parents.x.ui.mine.view.EditUsernameView;
import com.renteto.parents.x.utils.RxTransformers;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import rx.functions.Action1;

public class EditUserNameActivity extends BaseMvpActivity implements EditUsernameView {
    XEditText nameInput;
    /**
     * Name held in UserSession when initViews ran, possibly null. It is passed to saveUserName
     * next to the new text, so the presenter receives both the old and the new value.
     */
    private String currentName;
    
    @Override
    protected ViewPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditUserNameActivity.class);
        activity.startActivityForResult(intent,17);
    }
    protected EditUsernamePresenter newPresenter() {
        return new EditUsernamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initViews() {
        int l = 10;
        nameInput = (XEditText) findViewById(R.id.userName);
        // The presenter field is cast to EditUsernamePresenter, which is always the type
        // newPresenter returns. The text is read when the click arrives, not when the subscription
        // is made.
        addSubscription(RxView.clicks(findViewById(R.id.save)).compose(RxTransformers.clickTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void ignored) {
                onSaveClicked(ignored);
            }
            public void onSaveClicked(Void ignored) {
                ((EditUsernamePresenter) presenter).updateUsername( nameInput.getText().toString(),currentName);
            }
        }));
        currentName = UserSession.getUserName();
        // A separate copy is padded to an empty string for display, so currentName itself stays
        // null when no name is stored.
        String shownName = currentName;
        if(shownName ==null)shownName ="";
        // A stored name longer than the default limit stays editable in full
        if(shownName.length()>10 )l = shownName.length();
        // Example: an 11-character stored name sets l to 11. A null or 4-character name keeps the
        // limit at 10.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(l)});
        nameInput.setText(shownName);
    }

    @Override
    public void onSaveSuccess() {
        // The caller receives 18 in onActivityResult for request 17. Leaving with back returns the
        // default cancelled code instead.
        setResult(18);
        finish();
    }
}
