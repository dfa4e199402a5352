/*
 * Defines a custom RongCloud IM message, tagged JY:CourseMsg and flagged as counted and persisted,
 * that carries a course id, name and image, a title, the sender's id and name, and an extra
 * string. It is sent as UTF-8 JSON: encode writes every field plus the sender user info, and the
 * byte[] constructor reads it back, setting only the keys that are present. It also passes between
 * components as a Parcel, where writeToParcel and the Parcel constructor must keep the same field
 * order. encode turns bracketed code-point placeholders in the sender name into real characters
 * through getEmotion.
 */
package com.renteto.parents.x.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程消息
 */
@MessageTag(value = "JY:CourseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CourseMessage extends MessageContent {

    /**
     * Log tag shared by the RLog and Log error output.
     */
    private static final String TAG = "CourseMessage";

    private String courseId;    //课程ID
    private String courseName;  //课程名称
    private String courseImg;   //课程图片
    private String title;
    private String sendUserId;  //发送方用户ID
    private String sendUserName;    //发送方用户名称
    private String extra;

    /**
     * Leaves every field null.
     */
    public CourseMessage() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes: seven strings, then the UserInfo.
     * Changing one side alone shifts every field.
     */
    protected CourseMessage(Parcel in) {
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.courseImg = in.readString();
        this.title = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.extra = in.readString();
        this.setUserInfo((UserInfo) ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Builds the same object as the seven-argument constructor.
     */
    @SuppressWarnings("unused")
    public static CourseMessage obtain(String courseId, String courseName, String courseImg,
        String title, String sendUserId, String sendUserName, String extra) {
        CourseMessage model = new CourseMessage(courseId, courseName, courseImg, title, sendUserId, sendUserName, extra);
        return model;
    }

    public CourseMessage(String courseId, String courseName, String courseImg,
        String title, String sendUserId, String sendUserName, String extra) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseImg = courseImg;
        this.title = title;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.extra = extra;
    }

    /**
     * Decodes a received payload; a malformed payload yields a message with only the fields that
     * were read before the error.
     */
    public CourseMessage(byte[] data) {
        String jsonStr = null;

        try {
            // Java guarantees UTF-8 support, so this catch is not expected to run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is checked with has, so a missing key keeps its field null rather than the
            // empty string that optString returns for an absent key.
            if (jsonObject.has("courseId")) {
                this.setCourseId(jsonObject.optString("courseId"));
            }
            if (jsonObject.has("courseName")) {
                this.setCourseName(jsonObject.optString("courseName"));
            }
            if (jsonObject.has("courseImg")) {
                this.setCourseImg(jsonObject.optString("courseImg"));
            }
            if (jsonObject.has("title")) {
                this.setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("sendUserId")) {
                this.setSendUserId(jsonObject.optString("sendUserId"));
            }
            if (jsonObject.has("sendUserName")) {
                this.setSendUserName(jsonObject.optString("sendUserName"));
            }
            if (jsonObject.has("extra")) {
                this.setExtra(jsonObject.optString("extra"));
            }
            // getJSONObject throws when user is not an object; the catch below then ends parsing,
            // and the fields set above it remain.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }


        } catch (JSONException e) {
            // Parse errors are only logged and never rethrown to the caller.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        byte[] data = null;
        try {
            // org.json's put drops a key whose value is null, so null fields are left out and the
            // decoder leaves them null again.
            jsonObj.put("courseId", this.getCourseId());
            jsonObj.put("courseName", this.getCourseName());
            jsonObj.put("courseImg", this.getCourseImg());
            jsonObj.put("title", this.getTitle());
            jsonObj.put("sendUserId", this.getSendUserId());
            // Only the sender name goes through getEmotion; for example, a name that contains
            // [/u1F600] is sent with that code point as a real character.
            jsonObj.put("sendUserName", this.getEmotion(this.getSendUserName()));
            jsonObj.put("extra", this.getExtra());

            // User info is added only when the base class supplies it.
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            // A JSON error is logged, and encoding continues with whatever keys were already put.
            Log.e(TAG, e.getMessage());
        }

        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Null only if UTF-8 encoding failed.
        return data;
    }

    // Replaces "[/uXXXX]" placeholders with the matching Unicode characters
    private String getEmotion(String sendUserName) {
        // Group 1 captures the hex digits after /u, which are parsed in base 16 and turned by
        // Character.toChars into one char, or into a surrogate pair above FFFF; a value beyond
        // 10FFFF makes toChars throw.
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        if (sendUserName == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(sendUserName);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // appendReplacement copies the text before each match and then the new character, and
            // appendTail adds whatever follows the last match.
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Rebuilds messages through the Parcel constructor, as Android requires for Parcelable types.
     */
    public static final Parcelable.Creator<CourseMessage> CREATOR = new Parcelable.Creator<CourseMessage>() {
        @Override
        public CourseMessage createFromParcel(Parcel source) {
            return new CourseMessage(source);
        }

        @Override
        public CourseMessage[] newArray(int size) {
            return new CourseMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(courseImg);
        dest.writeString(title);
        dest.writeString(sendUserId);
        dest.writeString(sendUserName);
        dest.writeString(extra);
        // UserInfo goes last and is written through ParcelUtils, which matches the read at the end
        // of the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }
}
