/*
 * Lists the chat messages stored in a per-user ChatMessageDB and lets the user open or delete
 * them. init runs setUpView before addListener, because the listeners use the list view, back
 * button, adapter and database that setUpView assigns. Tapping a row opens DynamicActivity for
 * that message's related id and then deletes the message. The context menu deletes one message or
 * all of them. Each deletion clears notification 2004 and sends a "MESSAGE_SYSTEM_NUM" broadcast,
 * and onRestart reloads the list from the database.
 */
package com.fenvanix.mobile.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ChatAtAdapter;
import com.fenvanix.mobile.db.ChatMessageDB;
import com.fenvanix.mobile.entity.chat.ChatMessage;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.CustomListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 与我相关消息列表界面
 *
 */
public class AboutMeListActivty extends BaseActivity {

    private CustomListView listview;
    private ImageView back;
    private ChatMessageDB db;
    /**
     * Starts empty and is replaced, never appended to, by each db.getList() result.
     */
    private List<ChatMessage> list = new ArrayList<ChatMessage>();
    private ChatAtAdapter adapter;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A DbException thrown in setUpView skips addListener as well, so the screen then has no
        // click or menu listeners.
        try {
            setUpView();
            addListener();
        } catch (DbException e) {
            Tools.handle(e);
        }

    }




    private void addListener(){
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AboutMeListActivty.this.finish();

            }
        });
        listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                // Ids 100 and 101 are the values onContextItemSelected switches on; any other id
                // falls through to super.
                menu.add(1, 100,1, "删除消息");
                menu.add(1, 101,2, "清空消息");
                }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position is one ahead of the adapter index, so tapped row 1
                // reads adapter item 0.
                ChatMessage item = adapter.getItem(position-1);
                Intent intent =new Intent(mContext,DynamicActivity.class);
                intent.putExtra("chatId",item.getRelatedId());
                startActivity(intent);
                // DynamicActivity has already been started at this point, so a failed delete only
                // prints the error. The on-screen list is not refreshed here; onRestart reloads it
                // when this screen comes back.
                try {
                    db.deleteById(item.getId());
                    NotificationUtils.clearNotification(mContext, 2004);
                    Intent broad = new Intent("MESSAGE_SYSTEM_NUM");
                    mContext.sendBroadcast(broad);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                }
            });

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
           // The position also needs the same minus-one shift as in the click handler.
           AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            ChatMessage message = adapter.getItem(menuInfo.position - 1);
            switch (item.getItemId()) {
                case 100:

                        db.deleteById(message.getId());
                        // The list is reloaded from the store rather than edited in place, so the
                        // adapter shows exactly what remains in the database.
                        list = db.getList();
                        adapter.changeData(list);
                        NotificationUtils.clearNotification(mContext, 2004);
                        Intent broadcast = new Intent("MESSAGE_SYSTEM_NUM");
                        mContext.sendBroadcast(broadcast);
                        break;
                    case 101:
                        db.deleteChatMessageAll();
                        list = db.getList();
                        adapter.changeData(list);
                        NotificationUtils.clearNotification(mContext, 2004);
                        Intent allbroadcast = new Intent("MESSAGE_SYSTEM_NUM");
                        mContext.sendBroadcast(allbroadcast);

                    break;

            }
        } catch (DbException e) {
            Tools.handle(e);
        }
        // Returns super's result even when one of the two items was handled here.
        return super.onContextItemSelected(item);
    }

    private void setUpView() throws DbException {
        listview = (CustomListView) findViewById(R.id.guanyu_me);
        back = (ImageView) findViewById(R.id.return_back);

        // The store name is the current user's id with "chat" appended; for user id "42" it is
        // "42chat". This keeps each user's messages apart and requires UserManager to hold a user.
        db = new ChatMessageDB(this, UserManager.getManager().getUser().userId + "chat");
        list = db.getList();
        adapter = new ChatAtAdapter(this,list);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        try {
            list = db.getList();

            // An empty store closes the screen instead of showing an empty list. This happens, for
            // example, after the last message was deleted by a tap.
            if(list.size() != 0){
                adapter.changeData(list);

            }else {
                finish();
                }

        } catch (DbException e) {
            e.printStackTrace();
        }
        super.onRestart();
    }


    @Override
    public int getLayoutId() {
        return R.layout.chat_guanyu_me;
    }

}
