/*
 * Shows a two-page screen for one record: a web page loaded from mUrl and a chat page, with a text
 * box, a send button and a type menu below them. Sending turns the typed text into an Event record
 * and inserts it through the partner service. If that succeeds, a micro post is published through
 * AddMicroPostUtil, tied to the id of the new record. The type menu lists event types taken from
 * the cache and refreshed from the server, and opens either the contact picker or EditorActivity.
 * Picked contacts come back as @[name] tags added to the text, and a broadcast can change the
 * target record id while the screen is open.
 */
package com.fenvanix.mobile.view.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.cloudframe.util.DensityUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RelevantChatAdatper;
import com.fenvanix.mobile.adapter.RelevantPopAdapter;
import com.fenvanix.mobile.bean.LeanIdBean;
import com.fenvanix.mobile.entity.EventTaskEntity;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.CacheManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.network.AddMicroPostUtil;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.NotificationUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.AtContaxtActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.dynamic.relevant.RelevantChatFragment;
import com.fenvanix.mobile.view.dynamic.relevant.RelevantWebFragment;
import com.fenvanix.mobile.view.login.LoginNewActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发送创建微贴的 周围
 */
public class RelevantActivtiy extends BaseActivity {
    /**
     * Static, so other classes can reach the pager without a reference to this activity; onDestroy
     * clears it only if it still points at this instance's view.
     */
    public static ViewPager viewPager;
    /**
     * Page address read from the "web.url" extra and handed to the web fragment as its "url"
     * argument; it is null when the extra is absent.
     */
    public String mUrl = "";

    // 底部小点图片
    public static LinearLayout relevant_bottom;
    /**
     * One indicator dot per page, so its length must match the number of fragments given to the
     * adapter (two).
     */
    private ImageView[] imageViews;
    // 获取小点
    private ImageView imageView, fasong;
    // 获取文字
    private TextView textView;
    /**
     * Narrow spacer views, each placed before its dot in group.
     */
    private TextView[] textViews;
    // 存放小点的容器
    public static ViewGroup group;
    /**
     * Event types shown in the popup menu; null or empty makes fillEventTypes fall back to a fixed
     * list.
     */
    private List<ChatterEventType> mTypes;
    private RelevantChatAdatper adapter;
    // 下方区域的类型
    private RelativeLayout dibu;
    /**
     * Text box for the post body; its watcher opens the contact picker when "@" is typed.
     */
    private EditText context_text;
    // 弹窗变量
    private PopupWindow popupWindow;
    private ListView listView;
    // 类型图标
    private ImageView leixing;
    /**
     * Language code read once when the activity is created; "en" picks the English labels and
     * messages, anything else the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Built once, the first time the popup is shown, so later changes to mTypes do not reach the
     * menu while this activity lives.
     */
    private RelevantPopAdapter adapter2;
    // 接受传递的Intent
    private String id;
    /**
     * Target record id, first read from the "web" extra and later replaced by MyReceivers when the
     * record-changed broadcast arrives.
     */
    private MyReceivers receiver;

    @Override
    public int getLayoutId() {
        return R.layout.relevant;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The base class runs first so the layout from getLayoutId is in place before setView
        // looks up views.
        super.init(savedInstanceState);
        // Both extras must be read before setView, because setView passes mUrl into the web
        // fragment's arguments.
        id = getIntent().getStringExtra("web");
        mUrl = getIntent().getStringExtra("web.url");
        setView();
        // Listeners are attached after setView, since they use fasong, leixing and viewPager,
        // which setView fills in.
        addListener();
        // Loads the cached types at once, so the menu has entries before the server answers.
        initChatterEventTypes();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for this activity closes the current screen and starts a fresh one with
        // that intent, so every view and field is rebuilt from the new extras.
        finish();
        startActivity(intent);
    }

    /**
     * 添加监听
     */
    private void addListener() {
        fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates the text and sends it as a report record.
                sendRelevantChat();
            }
        });
        leixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the type menu below the bottom bar.
                showPopup();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Paints the selected page's dot red and every other dot grey, keeping exactly one
                // red dot; e.g. selecting page 1 of 2 gives dot 0 grey and dot 1 red.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[arg0].setBackgroundResource(R.drawable.ball_red);
                    if (arg0 != i) {
                        imageViews[i]
                                .setBackgroundResource(R.drawable.ball_grey);
                    }
                }
            }
        });
    }

    /**
     * Rejects blank or whitespace-only text with a localized message; otherwise sends it as type
     * "1" (an Event) and empties the box.
     */
    protected void sendRelevantChat() {
        String context = context_text.getText().toString().trim();
        if (context.equals("")) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "the content can not be blank！");
            } else {
                Tools.showInfo(mContext, "内容不能为空！");
            }
            return;
        }
        // 发送微贴
        qiaoDaoChat(null, id, "汇报记录:【" + AppContext.relevantName + "】", context,
                "1", "汇报记录");
        // The box is cleared as soon as the request is queued, before the server answers.
        context_text.setText("");
    }

    /**
     * Builds an EventTaskEntity for the current user, serializes it to JSON and hands it to
     * insertTaskOrEvent as a "Task" when type is "2" and as an "Event" otherwise; spinner becomes
     * both the record type and its name.
     */
    private void qiaoDaoChat(MapLocation mapLocation, String id,
                             String subject, String body, String type, String spinner) {
        // Shows a "sending" notification at the start; the request callbacks clear it on a
        // transport failure or an invalid token.
        NotificationUtils.showNotification(RelevantActivtiy.this, "发送中...",
                "微贴", "微贴发送中...", Tools.getNum());
        EventTaskEntity eventTask = new EventTaskEntity();
        eventTask.setBelongtoid(UserManager.getManager().getUser().userId);
        eventTask.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventTask.setOwnerid(UserManager.getManager().getUser().userId);
        if (!type.equals("2")) {
            eventTask.setIstask("0");
            // Events get a time span that is already over: it starts 10 × 60 × 1000 = 600000 ms
            // ago and ends 500000 ms ago, about 8 minutes 20 seconds ago.
            final String beginTime = Tools.getTime(System.currentTimeMillis() - 10 * 60 * 1000);
            final String endTime = Tools.getTime(System.currentTimeMillis() - 500000L);
            eventTask.setBegintime(beginTime);
            eventTask.setEndtime(endTime);
        } else {
            // Tasks get no time span, only a due date of today.
            eventTask.setIstask("1");
            eventTask.setExpiredate(Tools.getYMDTime(System.currentTimeMillis()));
        }
        // The first three characters of the id decide the field it goes into: ids starting with
        // "003" or "004" fill whoid/whoobj, and any other id fills relateid/relateobj. The prefix
        // itself is stored as the object code, e.g. "003…" stores whoobj "003".
        if (!id.equals("null")) {
            String relId = id.substring(0, 3);
            if (relId.equals("003") || relId.equals("004")) {
                eventTask.setWhoid(id);
                eventTask.setWhoobj(relId);
            } else {
                eventTask.setRelateid(id);
                eventTask.setRelateobj(relId);
            }
            eventTask.setRemark(body);
        } else {
            eventTask.setRemark(body);
        }
        eventTask.setSubject(subject);
        eventTask.setIsemailnotification("true");
        eventTask.setIsremider("true");
        eventTask.setType(spinner);
        eventTask.setName(spinner);
        //创建任务时，已经结束
        eventTask.setIscompleted("1");
        eventTask.setStatus("已结束");
        //签到了解当前位置
        if (mapLocation != null) {
            eventTask.setPosition(mapLocation.getAddress());
        }
        //转成Json
        String string = Json.toJson(eventTask);
        //发送签到信息
        if (type.equals("2")) {
            insertTaskOrEvent("Task", string, id, body, mapLocation);
        } else {
            insertTaskOrEvent("Event", string, id, body, mapLocation);
        }
    }

    /**
     * 微贴发布--》 异步发请求 创建任务/事件
     *
     * @param objectApiName 对象apiName
     * @param data          数据
     * @param id            目标记录的ID
     * @param body          微贴内容
     * @param mapLocation   位置 (可能为null)
     */
    private void insertTaskOrEvent(final String objectApiName, final String data, final String id, final String body,
                                   final MapLocation mapLocation) {
        // Sends an "insert" service call for objectApiName; the JSON record is wrapped in brackets
        // so the server receives an array with one element.
        final Map<String, Object> param = new HashMap<>(4);
        param.put("serviceName", "insert");
        param.put("objectApiName", objectApiName);
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("data", "[" + data + "]");
        CCData.INSTANCE.getPartnerService().getFilter(param)
                .enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
                             @Override
                             public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call,
                                                    Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                                 // An empty body ends the callback without a message.
                                 if (response.body() == null) {
                                     return;
                                 }
                                 if (response.body().isSuccess()) {
                                     // The first id returned is the id of the new Task or Event;
                                     // the micro post is only published when at least one id comes
                                     // back.
                                     LeanIdBean idBean = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                                     //任务Id
                                     if (idBean != null && idBean.ids != null && !idBean.ids.isEmpty()) {
                                         String taskId = idBean.ids.get(0).id;
                                         // 拼成addmicro
                                         AddMicroPostF addmicro = new AddMicroPostF();
                                         if (mapLocation != null) {
                                             addmicro.setAddress(mapLocation.getAddress());
                                             addmicro.setLatitude(mapLocation.getLatitude());
                                             addmicro.setLongitude(mapLocation
                                                     .getLongitude());
                                         } else {
                                             // Without a location the post carries an empty
                                             // address and no coordinates.
                                             addmicro.setAddress("");
                                         }
                                         AppContext.ADDMICROPOST = "addMicroPostF";
                                         addmicro.setBody(body);
                                         addmicro.setTargetId(id);
                                         // The post is attached to the target record id; the new
                                         // Task or Event id goes in separately through
                                         // setTaskIdOrEventId.
                                         addmicro.setTargetType("record");
                                         addmicro.setTaskIdOrEventId(taskId);
                                         //发布微帖
                                         AppContext.ADDMICROPOST = "addMicroPostF";
                                         new AddMicroPostUtil(RelevantActivtiy.this, Tools.getNum())
                                                 .sendWeiTief(addmicro, false);
                                     }
                                 } else {
                                     //token无效
                                     if ("-2".equals(response.body().getReturnCode())) {
                                         NotificationUtils.clearNotification(RelevantActivtiy.this, Tools.getNum());
                                         Intent intent = new Intent(RelevantActivtiy.this, LoginNewActivity.class);
                                         RelevantActivtiy.this.startActivity(intent);
                                     } else {
                                         ToastCompat.makeText("签到失败，请稍后再试").show();
                                     }
                                 }
                             }

                             @Override
                             public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
                                 // On a transport failure the notification is removed and a
                                 // failure toast is shown.
                                 NotificationUtils.clearNotification(RelevantActivtiy.this, Tools.getNum());
                                 ToastCompat.makeText("签到失败，请稍后再试").show();
                             }
                         }
                );
    }

    private void initChatterEventTypes() {
        // The cached list is shown until refreshEventTypes replaces it.
        mTypes = CacheManager.getInstance().getEventTypes();
        refreshEventTypes();
    }

    /**
     * Asks the server for the pick-list values of the Event "type" field; a good answer replaces
     * mTypes and updates the cache, while a failure or unsuccessful answer reloads the cached
     * list.
     */
    private void refreshEventTypes() {
        Map<String, Object> param = new HashMap<>(3);
        param.put("serviceName", "getPickListValue");
        param.put("data", "{objectApiName:\"Event\",fieldApi:\"type\"}");
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(param)
                .enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response)
                    {
                        if (response.body() == null || !response.body().isSuccess()) {
                            mTypes = CacheManager.getInstance().getEventTypes();
                            return;
                        }
                        Type type = new TypeToken<List<ChatterEventType>>() {}.getType();
                        // The parsed list is cached as it is, so the next screen starts with the
                        // newest types.
                        mTypes = JsonUtil.fromJson(response.body().getData(), type);
                        CacheManager.getInstance().cacheEventTypes(mTypes);
                    }

                    @Override
                    public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {
                        mTypes = CacheManager.getInstance().getEventTypes();
                    }
                });
    }

    /**
     * Builds the menu labels: the keys of all types whose key is not blank, in list order, or
     * seven fixed labels when no types are known. "@" is always the last entry and is the one that
     * opens the contact picker.
     */
    private List<String> fillEventTypes() {
        if ("en".equals(mEns)) {
            List<String> items = new ArrayList<>();
            if (ListUtils.isEmpty(mTypes)) {
                items.add("Report the record");
                items.add("To discuss posts");
                items.add("Sign in to visit");
                items.add("Record the phone");
                items.add("Record SMS");
                items.add("Record mail");
                items.add("Write a note");
                items.add("@");
                return items;
            }
            // Types with blank keys are skipped, so a list of three types with one blank key gives
            // two labels plus "@".
            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.key)) {
                    continue;
                }
                items.add(type.key);
            }
            items.add("@");
            return items;
        } else {
            List<String> items = new ArrayList<>();
            if (ListUtils.isEmpty(mTypes)) {
                items.add("汇报记录");
                items.add("发讨论帖");
                items.add("签到拜访");
                items.add("记录电话");
                items.add("记录短信");
                items.add("记录邮件");
                items.add("写个备注");
                items.add("@");
                return items;
            }
            for (ChatterEventType type : mTypes) {
                if (StringUtils.isBlank(type.key)) {
                    continue;
                }
                items.add(type.key);
            }
            items.add("@");
            return items;
        }
    }

    /**
     * Creates the popup on the first call and reuses it afterwards. It is sized from the screen:
     * for a 1080 × 1920 screen it is 1080 × 2 / 5 = 432 px wide and 1920 / 3 = 640 px tall, and it
     * is anchored 5 px right of and 3 px below the bottom bar.
     */
    protected void showPopup() {
        if (popupWindow == null) {
            // 找到布局对象并实例化对象
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.relevant_pop, null);
            listView = (ListView) contentView.findViewById(R.id.relevant_popup);
            listView.setScrollbarFadingEnabled(true);
            List<String> list = fillEventTypes();
            // 给listView添加适配器
            adapter2 = new RelevantPopAdapter(mContext, list);
            //实现ListView适配器
            listView.setAdapter(adapter2);
            // 设置popwindow显示的布局，并指定高度和宽度
            int currentPixel = DensityUtils.getScreenWidth(this);
            popupWindow = new PopupWindow(contentView, currentPixel * 2 / 5, DensityUtils.getScreenHeight(this) / 3);
        }
        //显示在底部
        @SuppressWarnings("deprecation")
        Drawable mBackgroundDrawable = new BitmapDrawable();
        // Focus, outside touch and a background drawable are set on every call, so a tap outside
        // the popup closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(mBackgroundDrawable);
        popupWindow.showAsDropDown(dibu, 5, 3);
        //点击popwindow弹窗的点击监听 的是哪个item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private String relevantName;
            private String reuevantType;
            private String key;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is closed before another screen opens.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String selectItem = adapter2.getItem(position);
                // Choosing "@" opens the contact picker with request code 1111, the same path as
                // typing "@".
                if ("@".equals(selectItem)) {
                    Intent intent = new Intent(mContext,
                            AtContaxtActivity.class);
                    startActivityForResult(intent, 1111);
                } else {
                    // Any other label opens EditorActivity with the current record id, key "1",
                    // the title "label【relevantName】", the label as type and name, and the source
                    // "web".
                    relevantName = selectItem + "【"
                            + AppContext.relevantName + "】";
                    reuevantType = selectItem;
                    key = "1";
                    Intent intent2 = new Intent(mContext, EditorActivity.class);
                    intent2.putExtra("urlId", RelevantActivtiy.this.id);
                    intent2.putExtra("key", key);
                    intent2.putExtra("CustomerActivity",
                            relevantName);
                    intent2.putExtra("reuevantType", reuevantType);
                    intent2.putExtra("name", selectItem);
                    intent2.putExtra("from","web");
                    startActivity(intent2);

                }
            }
        });
    }

    /**
     * Registers the receiver first, then binds the views, wires the @ watcher and builds the two
     * pages with their indicator dots.
     */
    private void setView() {
        //注册广播
        registerReceiver();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // This value is passed straight to ViewPager; how it handles a limit below 1 is up to that
        // class.
        viewPager.setOffscreenPageLimit(0);
        relevant_bottom = (LinearLayout) findViewById(R.id.relevant_bottom);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        leixing = (ImageView) findViewById(R.id.leixing);
        dibu = (RelativeLayout) findViewById(R.id.relevent_dibu);
        fasong = (ImageView) findViewById(R.id.relevant_fasong);
        context_text = (EditText) findViewById(R.id.context_text);
        context_text.addTextChangedListener(new TextWatcher() {
            // 文字改变之前
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the trimmed text from before the edit, so afterTextChanged can tell
                // whether the text grew.
                contexteditold = context_text.getText().toString().trim();
            }

            // 文字改变之后
            public void afterTextChanged(Editable s) {
                contexteditnew = context_text.getText().toString().trim();
                // Only growing text that ends in "@" starts the picker. The trailing "@" is
                // removed first, so calling setText again produces shorter text and does not fire
                // the picker a second time.
                if (contexteditnew.length() > contexteditold.length()) {
                    if (context_text.getText().toString().endsWith("@")) {
                        String contextt = context_text.getText().toString().trim();
                        contextt = contextt.substring(0, contextt.length() - 1);
                        context_text.setText(contextt);
                        Intent intent = new Intent(mContext, AtContaxtActivity.class);
                        startActivityForResult(intent, 1111);
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The web page is added first and the chat page second, so page 0 is the web page.
        ArrayList<Fragment> fragments = new ArrayList<>();
        RelevantChatFragment feed_frag = new RelevantChatFragment();
        RelevantWebFragment news_frag = new RelevantWebFragment();
        Bundle data = new Bundle();
        data.putString("url", mUrl);
        news_frag.setArguments(data);
        fragments.add(news_frag);
        fragments.add(feed_frag);
        //点的最终数目
        imageViews = new ImageView[2];
        //显示文字
        textViews = new TextView[2];
        // Adds a spacer and a dot for each page; dot 0 starts red because the pager opens on page
        // 0.
        for (int i = 0; i < 2; i++) {
            imageView = new ImageView(this);
            textView = new TextView(this);
            textView.setWidth(10);
            imageView.setPadding(5, 5, 5, 5);
            imageViews[i] = imageView;
            textViews[i] = textView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.ball_red);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ball_grey);
            }
            group.addView(textViews[i]);
            group.addView(imageViews[i]);
        }
        // The adapter takes the fragment list in this order, so its positions match the dot
        // indexes used in onPageSelected.
        adapter = new RelevantChatAdatper(getSupportFragmentManager(), fragments,RelevantActivtiy.this);
        viewPager.setAdapter(adapter);
    }

    /**
     * 注册广播
     *
     */
    private void registerReceiver() {
        // The receiver is registered in setView, which runs from init, and is unregistered in
        // onDestroy; the two calls must stay paired.
        receiver = new MyReceivers();
        IntentFilter filter = new IntentFilter();
        filter.addAction("record_changed_shuaxin");
        registerReceiver(receiver, filter);
    }

    /**
     * Replaces the target record id with AppContext.record_id whenever the record-changed
     * broadcast arrives.
     */
    class MyReceivers extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("record_changed_shuaxin")) {
                id = AppContext.record_id;
            }
        }
    }

    /**
     * Trimmed text before and after the latest edit, compared by the watcher in setView.
     */
    String contexteditold = null;
    String contexteditnew = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops receiving record-changed broadcasts once the activity is gone.
        unregisterReceiver(receiver);
        // Each static field is cleared only if it still holds this activity's view, so a newer
        // instance that has already replaced it keeps its own reference.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
        }
        if (relevant_bottom == findViewById(R.id.relevant_bottom)) {
            relevant_bottom = null;
        }
        if (group == findViewById(R.id.viewGroup)) {
            group = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from the contact picker.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            String names = data.getStringExtra("name");
            // The picker returns comma-separated names, and each non-empty one is added as "
            // @[name]"; e.g. "Ann,,Bo" adds " @[Ann] @[Bo]".
            String[] releaseNames = names.split(",");
            for (int i = 0; i < releaseNames.length; i++) {
                if (releaseNames[i].equals("")) {
                    continue;
                } else {
                    String targetInfo = " @[" + releaseNames[i] + "]";
                    context_text.append(targetInfo);
                }
            }
        }
    }
}
