package com.fenvanix.mobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvanix.mobile.entity.FilterDbEntity;
import com.fenvanix.mobile.entity.Message;
import com.fenvanix.mobile.entity.SettingUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The app's local tables, used as their screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDbTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** AddSettingUrlActivity adds a domain once; SettingUrlAdapter removes it on a long press. */
    @Test
    public void serverAddressesAreKeptOncePerDomain() throws Exception {
        SettingUrlListDB db = new SettingUrlListDB(context);
        db.addData(url("Test", "crm.test"));
        db.addData(url("Demo", "demo.test"));
        assertTrue(db.isHaveObject("crm.test"));

        db.updateData(url("Test 2", "crm.test"), "crm.test");
        List<SettingUrl> all = db.queryAll();
        assertEquals(2, all.size());
        assertEquals("Test 2", all.get(1).getTagName());

        db.deleteData("crm.test");
        assertFalse(db.isHaveObject("crm.test"));
        assertEquals("demo.test", db.queryAll().get(0).getYuMing());
    }

    /** Pushed messages count as unread until the message screen is opened; one can be deleted by its id. */
    @Test
    public void messagesCountUnreadAndDeleteById() throws Exception {
        MessageDB db = new MessageDB(context, "u1message");
        db.saveMessage(message("first"));
        db.saveMessage(message("second"));
        assertEquals(2, db.getNewMessageNum());

        db.clearMessageNum();
        assertEquals(0, db.getNewMessageNum());
        db.saveMessage(message("third"));
        assertEquals(1, db.getNewMessageNum());

        List<Message> all = db.findAllMessage(Message.class);
        assertEquals("third", all.get(0).getContext());
        db.deleteById(Message.class, all.get(1).getId());
        all = db.findAllMessage(Message.class);
        assertEquals(2, all.size());
        assertEquals("first", all.get(1).getContext());
    }

    /** NewFilterAdapter saves the typed filter values over the saved row of the same field. */
    @Test
    public void filterValuesReplaceTheSavedFieldRow() throws Exception {
        NewFilterDB db = new NewFilterDB(context, "u1NewFilter");
        db.saveFilterDbEntity(filter("001", "name", ""));
        db.saveFilterDbEntity(filter("001", "city", "Shanghai"));

        db.updateFilterDbEntity(filter("001", "name", "Acme"));

        List<FilterDbEntity> all = db.findAllFilterDbEntity(FilterDbEntity.class);
        assertEquals(2, all.size());
        assertEquals("Shanghai", all.get(0).getEdittext());
        assertEquals("Acme", all.get(1).getEdittext());
    }

    private static SettingUrl url(String tag, String domain) {
        SettingUrl url = new SettingUrl();
        url.setTagName(tag);
        url.setYuMing(domain);
        url.setAllUrl("http://" + domain);
        return url;
    }

    private static Message message(String text) {
        Message message = new Message();
        message.setContext(text);
        message.setIsNew("1");
        return message;
    }

    private static FilterDbEntity filter(String prefix, String name, String text) {
        FilterDbEntity entity = new FilterDbEntity();
        entity.setPrefix(prefix);
        entity.setName(name);
        entity.setEdittext(text);
        return entity;
    }
}
