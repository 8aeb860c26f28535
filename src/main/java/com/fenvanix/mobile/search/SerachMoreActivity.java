/*
 * Shows up to 50 search results for one category. The keyword, category prefix and title arrive as
 * intent extras, and one request goes out through CCData's partner service while a loading dialog
 * is shown. A successful body is parsed with Gson into a SearchMoreResultEntity and handed to
 * SearchMoreAdapter. init sets things up in a fixed order: views and dialog, event registration,
 * the right-hand sliding menu with its message badge, then the request. The badge starts from
 * RunTimeManager and is updated on MessageNumX events until onDestroy unregisters.
 */
package com.fenvanix.mobile.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MessageNumX;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.SearchMoreItem;
import com.fenvanix.mobile.model.SearchMoreResultEntity;
import com.fenvanix.mobile.search.adapter.SearchMoreAdapter;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SerachMoreActivity extends BaseActivity implements IEventLife , ZentaRioTitleBar.OnTitleBarClickListener{



    private  ImageView imageView_back;
    private  TextView textView_title;
    private ListView listView_more;
    private List<SearchMoreItem> list;
    private SearchMoreAdapter adapter;
    /**
     * These empty defaults are replaced in initData by intent extras, and getStringExtra returns
     * null when an extra is absent.
     */
    private String prefix="";
    private String searchKeyWord="";
    private String title="";

    /**
     * Attached to the activity content in initMenu and opened only from the title bar's right
     * button.
     */
    private SlidingMenu menu_R;

    private ZentaRioTitleBar headerbar;

    @Override
    public void init(Bundle save) {
        super.init(save);
        initView();
        register();
        initMenu();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private CallLogLoadingDialog callLogLoadingDialog;
    /**
     * Requests page 1 with up to 50 results; the list view gets an adapter only if the body is
     * non-null, reports success and parses.
     */
    private void initData() {
        list = new ArrayList<SearchMoreItem>();
        prefix=getIntent().getStringExtra("prefix");
        title=getIntent().getStringExtra("title");
        textView_title.setText(title);
        headerbar.setTitle(title);
        searchKeyWord=getIntent().getStringExtra("searchKeyWord");
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(getString(R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName","objectSearch");
        map.put("pageNUM", "1");
        map.put("pageSize", "50");
        map.put("searchKeyWord", searchKeyWord);
        map.put("prefix", prefix);
        // Retrofit's enqueue runs the callback asynchronously, and the dialog is dismissed on
        // every outcome, including a null body, an unsuccessful response or a failure.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                callLogLoadingDialog.dismiss();
                if(response.body()==null){
                    return;
                }
                if (response.body().isSuccess()) {
                    callLogLoadingDialog.dismiss();
                    // The body's string form is parsed as JSON into SearchMoreResultEntity; if
                    // parsing throws, the catch returns and the list stays without an adapter.
                    String jsonObject = response.body().toString();
                    try {
                        SearchMoreResultEntity searchResult= new Gson().fromJson(jsonObject, SearchMoreResultEntity.class);
                        // A new adapter is built for each response, carrying title and prefix so
                        // that each row can show the category title and route its click.
                        adapter=new SearchMoreAdapter(SerachMoreActivity.this,searchResult,title,prefix);
                        listView_more.setAdapter(adapter);
                        list.clear();
                        return;
                    }catch (Exception e){
                        return;
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                callLogLoadingDialog.dismiss();
                return;
            }
        });
    }

    private void initView() {
        headerbar= (ZentaRioTitleBar) findViewById(R.id.headerbar);
        imageView_back=(ImageView)findViewById(R.id.search_more_back);
        textView_title=(TextView)findViewById(R.id.search_more_title1);
        listView_more=(ListView)findViewById(R.id.search_more_list);
        headerbar.setOnTitleBarClickListener(this);
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created here rather than in initData because initData calls show() on it straight away.
        callLogLoadingDialog = new CallLogLoadingDialog(this,
                R.style.DialogLoadingTheme);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each press rebuilds the menu: MenuRightFragment's messages are cleared and a new
        // instance replaces whatever is in the right menu frame.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment lf = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, lf).commit();
    }
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch sliding is disabled, so this menu opens only through onClickRight.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

        // The stored count is cast to int before use; onEventMainThread later applies the same
        // badge rule to new counts.
        int messageNum = (int) RunTimeManager.getInstance().getMessageNx();
        MessageSetNCL(messageNum);
    }

    /**
     * Badge rule: 5 shows the tz view. 150 hides it and shows the num view instead. Zero or below
     * hides both. For 1 to 99, the num view is hidden.
     */
    private void MessageSetNCL(int messageNumX) {
        // The text is set for every value, including zero and negatives, and only the visibility
        // calls below hide it. For example, 120 sets the text "120" and tz 1, num 0, and the
        // second check then changes this to tz 0, num 1.
        headerbar.setTzText(messageNumX  + "");
        if (messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);

            if (messageNumX > 99) {
                headerbar.setTzView(0);

                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Reapplies the badge rule with the count carried by a MessageNumX event.
     */
    public void onEventMainThread(MessageNumX messageNumX){
        MessageSetNCL(messageNumX.messageNumX);
    }
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in init, so the activity is removed from EventEngine when it is
        // destroyed.
        unRegister();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_serach_more;
    }

}
