package com.fenvanix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.im_huanxin.model.EaseDingMessageHelper;
import com.fenvanix.mobile.im_huanxin.ui.ChatActivity;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import crmserver.CrmServer;

/**
 * The IM chat from the main screen's 更多 (the Chat function): a chat with a colleague picked from
 * the contacts, a group with two colleagues, the search of colleagues and groups, against the
 * server stand-in's users and groups; the messages live on the device's chat service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class ChatTest {

    private final StartApp app = new StartApp();

    @Before
    public void logIn() throws Exception {
        app.launch(CrmServer.start(0));
        app.logIn("demo@example.org", "demo1234");
    }

    /** 更多 › 标准功能 › Chat: the chat's conversation list on the main screen. */
    private void openChat() {
        more();
        tap("标准功能");
        for (int i = 0; i < 2; i++) { // the standard functions' list, down to its end
            scroll(app.screen().getWindow().getDecorView());
            run(500);
        }
        tap("Chat");
        assertEquals(MainUIActivity.class, app.screen().getClass());
    }

    /** The bottom buttons' 更多. */
    private void more() {
        View more = find(app.screen().findViewById(R.id.bottom_tab), "更多");
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        run(2000);
    }

    @After
    public void stopServer() {
        // the chat service outlives the test: its screens close, so that their chats stop listening to it
        while (!app.screen().isFinishing()) {
            app.screen().finish();
        }
        app.settle(0);
        CrmServer.stop();
    }

    @Test
    public void colleaguePickedGetsTwoTextsAndTheListShowsTheLast() {
        openChat();
        startChat("Sales Rep");
        send("Hello Sales");
        send("Quote is ready");
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Sales Rep", "Hello Sales", "Quote is ready")));

        app.screen().finish();
        run(2000);
        List<String> texts = app.texts();
        assertTrue(String.valueOf(texts), texts.containsAll(List.of("Sales Rep", "Quote is ready")));
        assertFalse(texts.contains("Hello Sales"));

        // Sales Rep answers while the list shows: the row's time and its count, both whole
        EMMessage answer = EMMessage.createTxtSendMessage("Thanks", EMClient.getInstance().getCurrentUser());
        answer.setFrom("005000000000002"); // Sales Rep's chat account
        EMClient.getInstance().chatManager().sendMessage(answer);
        run(1000);
        ViewGroup row = (ViewGroup) find(app.screen().getWindow().getDecorView(), "Thanks").getParent().getParent();
        ViewGroup column = (ViewGroup) row.getChildAt(1); // the time over the count
        TextView time = (TextView) column.getChildAt(0);
        TextView count = (TextView) column.getChildAt(1);
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("1", count.getText().toString());
        for (TextView view : List.of(time, count)) { // on one line, as wide as its text
            float text = view.getPaint().measureText(view.getText().toString());
            assertTrue(view.getText() + " cut: " + view.getWidth(), app.onScreen(view) && view.getLayout().getLineCount() == 1
                    && text <= view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight());
        }
    }

    @Test
    public void groupWithTwoColleaguesGetsATextAndIsListed() {
        openChat();
        String group = startChat("Sales Rep", "Expired User"); // named after its members and the user
        assertTrue(group, group.contains("Sales Rep") && group.contains("Expired User") && group.contains("Demo User"));
        send("Welcome team");
        assertTrue(String.valueOf(app.texts()), app.texts().contains("Welcome team"));

        app.screen().finish();
        run(2000);
        List<String> texts = app.texts(); // newest first: the group with its last text
        assertEquals(String.valueOf(texts), "Welcome team", texts.get(texts.indexOf(group) + 1));
    }

    @Test
    public void dingMessagesReadInTheGroupAreAckedToTheirSender() {
        openChat();
        String group = startChat("Sales Rep", "Expired User");
        String groupId = app.screen().getIntent().getStringExtra("userId");
        app.screen().finish();
        run(2000);
        List<EMMessage> sent = new ArrayList<>(); // the commands the chat service carries
        EMMessageListener service = new EMMessageListener() {
            public void onCmdMessageReceived(List<EMMessage> messages) { sent.addAll(messages); }
            public void onMessageReceived(List<EMMessage> messages) { }
            public void onMessageRead(List<EMMessage> messages) { }
            public void onMessageDelivered(List<EMMessage> messages) { }
            public void onMessageRecalled(List<EMMessage> messages) { }
            public void onMessageChanged(EMMessage message, Object change) { }
        };
        EMClient.getInstance().chatManager().addMessageListener(service);
        // Sales Rep's must-read messages: one while the list shows, read as the group opens; one while it shows
        EMMessage first = ding(groupId, "Read the new price list");
        tap(group);
        EMMessage second = ding(groupId, "And the terms");
        EMClient.getInstance().chatManager().removeMessageListener(service);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Read the new price list", "And the terms")));
        assertEquals(String.valueOf(sent), 2, sent.size());
        for (EMMessage ding : List.of(first, second)) {
            EMMessage ack = sent.remove(0);
            assertEquals("005000000000002", ack.getTo());
            assertTrue(String.valueOf(ack.ext()), ack.ext().containsValue(ding.getMsgId()));
        }
    }

    /** Sales Rep (chat account 005000000000002) sends a ding message to the group. */
    private EMMessage ding(String groupId, String text) {
        EMMessage ding = EaseDingMessageHelper.get().createDingMessage(groupId, text);
        ding.setFrom("005000000000002");
        EMClient.getInstance().chatManager().sendMessage(ding);
        run(1000);
        return ding;
    }

    @Test
    public void searchFindsTheColleagueAndTheGroupAndNothingForAnUnknownName() throws Exception {
        openChat();
        String group = startChat("Sales Rep", "Expired User");
        app.screen().finish();
        run(2000);
        tap("搜索会话");
        app.type(R.id.qunce_search_query, "rep");
        run(2000);
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Sales Rep", group)));
        assertFalse(app.texts().contains("Demo User"));

        app.type(R.id.qunce_search_query, "Nobody");
        run(2000);
        assertEquals(List.of("Nobody", "取消"), app.texts());

        // over a slow network "rep" is answered after "Nobody", typed next: the list stays empty
        CrmServer.delay("api/easemobim/searchUserAndImGroupList", 2000);
        EditText query = app.screen().findViewById(R.id.qunce_search_query);
        query.setText("rep");
        while (!CrmServer.busy(0)) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        CrmServer.delay("api/easemobim/searchUserAndImGroupList", 0);
        query.setText("Nobody");
        run(4000);
        assertEquals(List.of("Nobody", "取消"), app.texts());

        app.type(R.id.qunce_search_query, "rep");
        run(2000);
        tap(group);
        assertEquals(ChatActivity.class, app.screen().getClass());
        assertEquals(group, app.texts().get(0));
    }

    @Test
    public void createSheetsCheckInOpensTheCheckIn() {
        openChat();
        create("签到");
        assertEquals(MainUIActivity.class, app.screen().getClass());
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("签到", "附近")));
    }

    @Test
    public void colleaguesProfileOpensTheChatWithThem() {
        more();
        tap("Colleagues");
        tap("Sales Rep");
        app.click(R.id.yunxin); // the profile's chat
        assertEquals(ChatActivity.class, app.screen().getClass());
        send("Are you in today?");
        assertTrue(String.valueOf(app.texts()), app.texts().containsAll(List.of("Sales Rep", "Are you in today?")));
    }

    /** Taps the chat's create button (on the 群策 title bar) and the choice of its sheet. */
    private void create(String choice) {
        ZentaRioTitleBar bar = (ZentaRioTitleBar) find(app.screen().getWindow().getDecorView(), "群策").getParent();
        bar.getRightLayout().getChildAt(2).performClick();
        run(1000);
        tap(choice);
        run(2000);
    }

    /** The create sheet's 发起会话: the colleagues ticked in the contacts, then 设置; the chat's title. */
    private String startChat(String... colleagues) {
        create("发起会话");
        run(1000);
        for (String colleague : colleagues) {
            tap(colleague);
        }
        tap("设置");
        assertEquals(ChatActivity.class, app.screen().getClass());
        return app.texts().get(0);
    }

    /** Types the text in the chat's input and presses 发送. */
    private void send(String text) {
        EditText input = find(app.screen().getWindow().getDecorView(), EditText.class);
        input.setText(text);
        find((View) input.getParent(), Button.class).performClick();
        run(1000);
    }

    private void run(long millis) {
        for (long t = 0; t < millis; t += 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            app.settle(200);
        }
    }

    /** Taps the shown text (on a dialog, if one is up): a list's row, or the view that takes the click. */
    private void tap(String text) {
        View root = app.dialog() != null ? app.dialog().getWindow().getDecorView() : app.screen().getWindow().getDecorView();
        View view = find(root, text);
        assertTrue(text + " not in " + app.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                run(2000);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        run(2000);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void scroll(View view) {
        if (view instanceof RecyclerView && view.getHeight() > 0) {
            view.scrollBy(0, view.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i));
        }
    }
}
