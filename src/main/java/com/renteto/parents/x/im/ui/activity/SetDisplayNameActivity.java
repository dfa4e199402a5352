/*
 * Lets the user edit a friend's remark name, showing how many of 24 characters are left while
 * typing. The starting name and the Friend come from the launching Intent. The toolbar's right
 * button sends the trimmed text to the DisplayNamePresenter. saveDisplayName, the
 * SetDisplayNameView callback, then writes the name into the Friend, stores it, broadcasts it,
 * refreshes the chat cache and returns the Friend to the caller.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.selection.ContactInfo;
import com.renteto.parents.x.im.ui.presenter.DisplayNamePresenter;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 设置备注
 */

public class SetDisplayNameActivity extends BaseMvpActivity implements SetDisplayNameView {

    private String displayName;
    /**
     * Read from the "FRIEND" extra; its id goes into the update request, and the same object is
     * edited and returned in saveDisplayName.
     */
    private Friend friend;
    private EditText nameEditText;
    private TextView wordsLeftText;

    @Override
    protected ViewPresenter createPresenter() {
        return createDisplayNamePresenter();
    }

    @Override
    protected void initContent() {
        setupViews();
    }

    private void setupViews() {
        Intent intent = getIntent();
        displayName = intent.getStringExtra("DISPLAY_NAME");
        friend = intent.getParcelableExtra("FRIEND");
        nameEditText = (EditText) findViewById(R.id.et_display_name);
        wordsLeftText = (TextView) findViewById(R.id.tv_words_left);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input sends nothing; otherwise the trimmed text goes out with
                // the current user id and the friend's id.
                if (!TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                    ((DisplayNamePresenter) presenter).updateDisplayName(UserSession.getParentId(), friend.getId(), nameEditText.getText().toString().trim());
                }

            }
        });

        // Prefills the field with the cursor at the end; with no name passed, the counter keeps
        // whatever the layout sets.
        if (!TextUtils.isEmpty(displayName)) {
            nameEditText.setText(displayName);
            nameEditText.setSelection(displayName.length());
            // Remaining count is 24 minus the length, so a 10-character name shows 14.
            wordsLeftText.setText(24 - displayName.length() + "");
        }

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts on every edit using the raw text with spaces included, so "ab " shows
                // 21.
                wordsLeftText.setText(24 - s.length() + "");
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_display_name;
    }

    protected DisplayNamePresenter createDisplayNamePresenter() {
        return new DisplayNamePresenter();
    }

    @Override
    public void saveDisplayName() {
        // Stores the field's text with the same trim that was applied when the request was
        // sent.
        friend.setDisplayName(nameEditText.getText().toString().trim());
        DaoSessionHelper.getDaoSession().getFriendDao().update(friend);
        // Tells RxBus subscribers about the changed contact, passing the new display name
        // alongside the real name.
        RxBus.post(new ContactInfo(friend.getId(), friend.getName(), friend.getDisplayName(), friend.getPortraitUri(),"2"));
        // Replaces the RongIM cache entry for this id so its name becomes the remark rather than
        // the real name.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getId(),friend.getDisplayName(), Uri.parse(friend.getPortraitUri())));
        finishWithFriend(friend);
    }

    private void finishWithFriend(Friend friend) {
        Intent intent = new Intent();
        intent.putExtra("FRIEND", friend);
        // Result code 98, with the updated Friend under "FRIEND", lets the launching screen read
        // back the change.
        setResult(98, intent);
        finish();
    }
}
