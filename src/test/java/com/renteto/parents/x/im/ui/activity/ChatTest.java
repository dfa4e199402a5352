/*
 * Exercises the in-app messaging built on RongIM for a logged-in parent: connecting with a token
 * from the backend, sending to a teacher, course cards, creating groups, remark names, pinning and
 * a teacher's home page. setUp starts the IM through HomePresenter and waits until exactly one
 * token is stored and RongIM reports p1 as the current user, so each test begins connected.
 * Screens are chained by building each one from the intent the previous one started, read with
 * nextStarted. Web pages are driven by calling send on their _jsbridge object through reflection.
 */
package com.renteto.parents.x.im.ui.activity;

import static com.renteto.parents.AppTestSupport.clickText;
import static com.renteto.parents.AppTestSupport.logIn;
import static com.renteto.parents.AppTestSupport.nextStarted;
import static com.renteto.parents.AppTestSupport.waitFor;
import static com.renteto.parents.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.RongToken;
import com.renteto.parents.api.dao.RongTokenDao;
import com.renteto.parents.ui.HomePresenter;
import com.renteto.parents.ui.MainActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.message.CourseMessage;
import com.renteto.parents.x.widget.ToolbarWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** IM over the RongIM stand-in: connecting, private chats, remark names, group chats. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        logIn();
        // Starting the IM from HomePresenter stores a token and connects as the parent, but the
        // results arrive later, so the condition below is polled.
        new HomePresenter().initRongIm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold, one stored token and p1 as the current user; either one alone
                // could mean the connection is still under way.
                return DaoSessionHelper.getDaoSession().getRongTokenDao().count() == 1 && "p1".equals(RongIM.getInstance().getCurrentUserId());
            }
        });
    }

    @Test
    public void mainScreenConnectsWithTheBackendTokenKeptForTheParent() {
        final RongTokenDao dao = DaoSessionHelper.getDaoSession().getRongTokenDao();
        // Emptying the token table makes the main screen obtain and store a token of its own.
        dao.deleteAll();
        // Building the main screen is all it takes to start the connection that refills the table.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.count() == 1;
            }
        });
        List<RongToken> tokens = DaoSessionHelper.getDaoSession().getRongTokenDao().loadAll();
        // The refilled token belongs to p1, and the IM's user info for p1 carries the parent's
        // display name with the app's suffix.
        assertEquals("p1", tokens.get(0).getUserId());
        assertEquals("Li Mei家长", RongIM.getInstance().getUserInfo("p1").getName());
    }

    @Test
    public void messageSentToATeacherShowsInTheConversation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // selectTab(3) switches to the tab holding the Chats entry clicked next.
        main.selectTab(3);
        clickText(main, "Chats");
        // The contacts screen is built from the intent that Chats started; clicking a teacher's
        // name starts the conversation.
        clickText(Robolectric.buildActivity(ContactsActivity.class, nextStarted()).setup().get(), "Ben Wu");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, nextStarted()).setup().get();
        ((EditText) chat.findViewById(R.id.et_message)).setText("When is the next lesson?");
        chat.findViewById(R.id.btn_send).performClick();
        // The sent message shows prefixed by the sender's name and a full-width colon.
        waitForText(chat, "Li Mei家长：When is the next lesson?");
    }

    @Test
    public void courseCardInTheChatOpensItsCoursePage() {
        // A course message to t3 is sent through the IM first so the conversation holds a card;
        // its callbacks do nothing.
        RongIM.getInstance().sendMessage(Message.obtain("t3", Conversation.ConversationType.PRIVATE,
                CourseMessage.obtain("g2", "Piano theory online", "", "", "t3", "Carl Zhou", "")), null, null, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.renteto.parents/conversation/private?targetId=t3&title=Carl"));
        // The card is found by its summary text, and clicking it starts the course page.
        clickText(Robolectric.buildActivity(ConversationActivity.class, open).setup().get(), "[课程] Piano theory online");
        CourseDetailWebActivity page = Robolectric.buildActivity(CourseDetailWebActivity.class, nextStarted()).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.bwv_content)).getLastLoadedUrl();
        // The course page loads courseDetails with goods id g2 as JSON in page_param.
        assertTrue(url.contains("view/IM/courseDetails.html?page_param={\"goods_id\":\"g2\"}"));
    }

    @Test
    public void groupCreatedShowsInTheList() {
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        waitForText(contacts, "Anna Li");
        // Ticks the first checkbox found to select a contact; the toolbar's right button then
        // starts the create-group screen with the selection.
        contacts.findViewById(R.id.cb_select).performClick();
        ((ToolbarWrapper) contacts.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, nextStarted()).setup().get();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("Art parents");
        ((ToolbarWrapper) create.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        // Creating the group starts a conversation whose URI names a group, and the create screen
        // finishes.
        assertTrue(nextStarted().getData().toString().contains("conversation/group"));
        assertTrue(create.isFinishing());
        // A newly built group list shows the group, so it was kept beyond the create screen.
        waitForText(Robolectric.buildActivity(GroupListActivity.class).setup().get(), "Art parents");
    }

    @Test
    public void groupNeedsAName() {
        // An empty friend list and no group name, so the right button must refuse with a toast.
        Intent intent = new Intent().putParcelableArrayListExtra("FRIEND_LIST", new ArrayList<Friend>());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        ((ToolbarWrapper) create.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remarkNameIsSavedAndHandedBackToTheChat() {
        // The contacts list stays open through the whole test so it can be resumed once the remark
        // has changed.
        ActivityController<ContactsActivity> contacts = Robolectric.buildActivity(ContactsActivity.class).setup();
        waitForText(contacts.get(), "Ben Wu");
        Intent intent = new Intent().putExtra("TARGET_ID", "t2");
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, intent).setup().get();
        // Clicking the friend's name in the settings starts the remark screen.
        clickText(settings, "Ben Wu");
        Intent remarkIntent = nextStarted();
        final SetDisplayNameActivity remark = Robolectric.buildActivity(SetDisplayNameActivity.class, remarkIntent).setup().get();
        ((EditText) remark.findViewById(R.id.et_display_name)).setText("Piano teacher");
        ((ToolbarWrapper) remark.findViewById(R.id.toolbar)).getRightTextButton().performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return remark.isFinishing();
            }
        });
        // The remark is stored in the friend table under t2 before any result travels back.
        Friend kept = DaoSessionHelper.getDaoSession().getFriendDao().load("t2");
        assertEquals("Piano teacher", kept.getDisplayName());
        // The remark screen's result code and intent are handed to the settings screen by hand, as
        // the system would on return.
        shadowOf(settings).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        Toolbar bar = (Toolbar) settings.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id here, so it is found as the ImageButton whose
        // drawable is the toolbar's navigation icon, and then clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && ((ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) {
                bar.getChildAt(i).performClick();
            }
        }
        // Leaving the settings sets result code 96 and puts the updated Friend under FRIEND.
        assertEquals(96, shadowOf(settings).getResultCode());
        assertEquals("Piano teacher", ((Friend) shadowOf(settings).getResultIntent().getParcelableExtra("FRIEND")).getDisplayName());
        contacts.pause().resume(); // back on the open contacts list
        // The resumed list shows the remark instead of the name, and the chat it opens uses the
        // remark as its title.
        clickText(contacts.get(), "Piano teacher");
        assertEquals("Piano teacher", nextStarted().getData().getQueryParameter("title"));
    }

    @Test
    public void pinningAChatIsKeptByTheIm() {
        Intent intent = new Intent().putExtra("TARGET_ID", "t1").putExtra("FRIEND", new Friend("t1", "Anna Li", "", "", "2"));
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, intent).setup().get();
        // Toggling the switch pins the conversation in the IM, which is read back through isTop.
        settings.findViewById(R.id.sw_friend_top).performClick();
        assertTrue(isTop("t1"));
    }

    @Test
    public void teachersHomePageOpensForTheTeacherAndTheParent() {
        Intent intent = new Intent().putExtra("TARGET_ID", "t1").putExtra("FRIEND", new Friend("t1", "Anna Li", "", "", "2"));
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.tv_check_homepage).performClick();
        // The teacher page URL carries the teacher and parent ids in page_param, followed by the
        // token parameters.
        assertTrue(nextStarted().getStringExtra("URL").contains("view/IM/teacher.html?page_param={\"teacher_id\":\"t1\",\"parent_id\":\"p1\"}&token_key="));
    }

    @Test
    public void talkButtonOfATeachersPageOpensTheChat() throws Exception {
        TeacherHomePageActivity page = Robolectric.buildActivity(TeacherHomePageActivity.class,
                new Intent().putExtra("URL", "http://127.0.0.1/view/IM/teacher.html")).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.bwv_content)).getJavascriptInterface("_jsbridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // The data field is itself a JSON string, so its quotes are escaped twice, once for JSON
        // and once for the Java literal.
        send.invoke(bridge, "{\"handlerName\":\"talkBtn\",\"data\":\"{\\\"parent_id\\\":\\\"t2\\\",\\\"name\\\":\\\"Ben Wu\\\"}\"}");
        Intent chat = nextStarted();
        assertEquals("t2", chat.getData().getQueryParameter("targetId"));
        // The chat title is the name from the data with a suffix the handler appends.
        assertEquals("Ben Wu老师", chat.getData().getQueryParameter("title"));
    }

    /**
     * Reads the pin flag through the IM's callback; the one-element array lets the anonymous
     * callback store the answer. It returns whatever onSuccess stored by the time getConversation
     * returns, and false if nothing was stored or onError ran.
     */
    private static boolean isTop(String targetId) {
        final boolean[] top = new boolean[1];
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                top[0] = conversation.isTop();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return top[0];
    }
}
