/*
 * Lets the user search colleagues and teams by keyword, collect picks as chips, and send them to
 * the server as the sharers of the file whose id comes in the "infoId" intent extra. Each
 * non-empty edit in the search box, or in the inline editor placed after the chips, calls
 * querySearchData, and only the reply for the latest text fills the team and person lists. Tapping
 * a row appends a FileShareBean to mShareList unless its id is already there, then
 * showSelectedNames rebuilds the chips. The share button turns mShareList into a JSON array for
 * saveShare, whose success sets result 102 and closes the screen. Cancelling with picks made first
 * asks for confirmation in a popup.
 */
package com.fenvanix.mobile.view.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.entity.file.FileSearchShareEntity;
import com.fenvanix.mobile.entity.file.FileShareBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.HideSoftKeyboard;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.TEditText;
import com.fenvanix.mobile.widget.TInputConnection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BFileShareActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.ll_team_or_people)
    LinearLayout llTeamOrPeople;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_teams)
    TextView tvTeams;
    @BindView(R.id.lv_share_teams)
    ListView lvShareTeams;
    @BindView(R.id.tv_persons)
    TextView tvPersons;
    @BindView(R.id.lv_share_persons)
    ListView lvSharePersons;
    @BindView(R.id.fl_selected_sharers)
    FlexboxLayout flSelectedSharers;
    @BindView(R.id.ll_selected_sharers)
    LinearLayout llSelectedSharers;
    /**
     * Both adapters hold the very list objects created in initData, so clearing and refilling
     * mTeamList or mPersonList in place is what the lists show after notifyDataSetChanged.
     */
    private ShareTeamAdapter mTeamAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mTeamList;
    private SharePersonAdapter mPersonAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mPersonList;
    /**
     * Selected sharers in the order they were picked; index i here matches chip view i in
     * flSelectedSharers, which the backspace handler relies on to remove the last chip.
     */
    private ArrayList<FileShareBean> mShareList;
    /**
     * Names are appended here alongside each pick into mShareList.
     */
    private ArrayList<String> mmShareList;
    /**
     * Filled only by initAddViewParams.
     */
    private ViewGroup.MarginLayoutParams params;
    /**
     * File id read from the intent, sent as "id" with both the search and the save request.
     */
    private String infoId;
    private PopupWindow mShareWindow;
    /**
     * Sequence number handed to each new FileShareBean and sent as "rum"; it starts at 1 and only
     * grows, so picking a team, then a person, gives 1 and 2, and a pick after a backspace removal
     * still gets 3.
     */
    private int shareCount = 1;
    /**
     * Text of the most recent search; replies for any other text are dropped.
     */
    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initData must run before initListener, because the listeners trigger searches that write
        // into the lists and adapters created there.
        initData();
        initListener();
    }

    /**
     * Creates the lists and hands them to the adapters; this must happen before any search reply
     * arrives, since onResponse clears and fills these same lists.
     */
    private void initData() {
        mTeamList = new ArrayList<>();
        mTeamAdapter = new ShareTeamAdapter(mTeamList, this);
        lvShareTeams.setAdapter(mTeamAdapter);

        mPersonList = new ArrayList<>();
        mPersonAdapter = new SharePersonAdapter(mPersonList, this);
        lvSharePersons.setAdapter(mPersonAdapter);

        mShareList = new ArrayList<>();
        mmShareList = new ArrayList<>();

        // 获取 文件ID
        infoId = getIntent().getStringExtra("infoId");

    }

    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) flSelectedSharers.getLayoutParams();
        params.setMargins(10, 10, 10, 10);
    }

    private void initListener() {
        // The search key on the soft keyboard runs a search with the trimmed text and reports the
        // action as handled so the editor does nothing else with it.
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当按了搜索之后关闭软键盘
                    HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                    // 查询数据
                    querySearchData(etSearchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // Searches on every non-empty change, so each keystroke sends a request; the stale-reply
        // check in querySearchData keeps slower earlier replies from overwriting newer results.
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean empty = "".equals(s);
                if (s.length() == 0 | empty) {
                    return;
                }
                querySearchData(etSearchInput.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = "".equals(s);
                // Once the box is cleared, both the no-data label and the results panel are
                // hidden, returning the screen to its blank state.
                if (s.length() == 0 | empty) {
                    tvNoData.setVisibility(View.GONE);
                    llTeamOrPeople.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the chip area from scratch on each call: one styled TextView per entry in
     * mShareList, in list order, and then, only when the list is non-empty, a TEditText as the
     * last child so the user can keep searching after the chips. With three picks the chips occupy
     * view indexes 0 to 2 and the editor index 3.
     */
    public void showSelectedNames() {
        flSelectedSharers.removeAllViews();
        for (int i = 0; i < mShareList.size(); i++) {
            String finalName = mShareList.get(i).getName();

            final TextView textView = new TextView(this);
            textView.setText(finalName);
            textView.setTextColor(getResources().getColor(R.color.color_17315C));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(PxUtils.dp2px(12), PxUtils.dp2px(4), PxUtils.dp2px(12), PxUtils.dp2px(4));
            textView.setGravity(Gravity.CENTER);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(PxUtils.dp2px(8), PxUtils.dp2px(8), PxUtils.dp2px(8), PxUtils.dp2px(8));
            textView.setLayoutParams(lp);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_share_select));
            flSelectedSharers.addView(textView, lp);
        }

        // With nothing selected no editor is added, and the top search box is the only input.
        if (mShareList != null && mShareList.size() > 0) {
            final TEditText view = new TEditText(this);
            view.setTextColor(0xFF000000);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(PxUtils.dp2px(12), PxUtils.dp2px(4), PxUtils.dp2px(12), PxUtils.dp2px(4));
            view.setBackgroundResource(getResources().getColor(R.color.transparent));
            view.setMinWidth(200);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(PxUtils.dp2px(8), PxUtils.dp2px(8), PxUtils.dp2px(8), PxUtils.dp2px(8));
            view.setLayoutParams(lp);

            // Mirrors the top search box: non-empty text searches, cleared text hides the result
            // panels.
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean empty = "".equals(s);
                    if (s.length() == 0 | empty) {
                        return;
                    }
                    querySearchData(view.getText().toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean empty = "".equals(s);
                    if (s.length() == 0 | empty) {
                        tvNoData.setVisibility(View.GONE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    }
                }
            });
            // Gaining focus and any touch both ask for the soft keyboard, since this editor is
            // created in code and is not the field that had it.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        view.setTextIsSelectable(true);
                        showKeyBoard(BFileShareActivity.this, view);
                    }
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showKeyBoard(BFileShareActivity.this, view);
                    // Returning false lets the touch continue to the editor so it still gets focus
                    // and places the cursor.
                    return false;
                }
            });
            // Backspace in an empty editor deletes the most recent pick: the view at index size-1
            // is the last chip because chips were added in list order ahead of the editor, and the
            // list entry is removed right after so the two stay aligned. When the last pick goes,
            // the chip area is hidden and the top search box shown again.
            view.setBackSpaceLisetener(new TInputConnection.BackspaceListener() {
                @Override
                public boolean onBackspace() {
                    if (view.getText().length() == 0) {
                        if (mShareList != null && mShareList.size() > 0) {
                            flSelectedSharers.removeViewAt(mShareList.size() - 1);
                            mShareList.remove(mShareList.size() - 1);
                        }
                        if (mShareList == null || mShareList.size() == 0) {
                            llSearch.setVisibility(View.VISIBLE);
                            llSelectedSharers.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });
            flSelectedSharers.addView(view, lp);
        }

    }

    /**
     * 显示软键盘
     */
    public void showKeyBoard(final Context context, final View v) {
        if (context == null)
            return;
        final InputMethodManager methodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 查询数据
     */
    @SuppressWarnings("unchecked")
    private void querySearchData(final String text) {
        mSearchText = text;
        Map<String, Object> params = new HashMap();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getShareColleagueOrTeam");
        params.put("searchWord", text);
        params.put("id", infoId);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                if (!TextUtils.equals(text, mSearchText))
                    return;
                if (response.body() == null)
                    return;
                if (response.body().isSuccess() == true) {
                    Gson gson = new Gson();
                    // The reply body's string form is parsed again by Gson into the typed search
                    // result.
                    FileSearchShareEntity searchShareEntity = gson.fromJson(
                            response.body().toString(), FileSearchShareEntity.class);
                    if (searchShareEntity.result == true) {
                        // No data, or both lists empty, shows the no-data label in place of the
                        // results panel.
                        if (searchShareEntity.data == null) {
                            tvNoData.setVisibility(View.VISIBLE);
                            llTeamOrPeople.setVisibility(View.GONE);
                        } else if (searchShareEntity.data.listPerson.size() < 1 &&
                                searchShareEntity.data.listTeam.size() < 1) {
                            tvNoData.setVisibility(View.VISIBLE);
                            llTeamOrPeople.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            llTeamOrPeople.setVisibility(View.VISIBLE);

                            // Each section is shown and refilled only when it has rows; an empty
                            // section is hidden, so its old rows stay in the list but are not
                            // visible.
                            if (searchShareEntity.data.listTeam.size() > 0) {
                                tvTeams.setVisibility(View.VISIBLE);
                                lvShareTeams.setVisibility(View.VISIBLE);
                                mTeamList.clear();
                                mTeamList.addAll(searchShareEntity.data.listTeam);
                                mTeamAdapter.notifyDataSetChanged();
                                ListViewUtil.setListViewHeightBasedOnChildren(lvShareTeams);
                            } else {
                                tvTeams.setVisibility(View.GONE);
                                lvShareTeams.setVisibility(View.GONE);
                            }

                            if (searchShareEntity.data.listPerson.size() > 0) {
                                tvPersons.setVisibility(View.VISIBLE);
                                lvSharePersons.setVisibility(View.VISIBLE);
                                mPersonList.clear();
                                mPersonList.addAll(searchShareEntity.data.listPerson);
                                mPersonAdapter.notifyDataSetChanged();
                                ListViewUtil.setListViewHeightBasedOnChildren(lvSharePersons);
                            } else {
                                tvPersons.setVisibility(View.GONE);
                                lvSharePersons.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // A failed request leaves whatever results are on screen unchanged.
            @Override
            public void onFailure(Call<JsonObject<Object>> call,
                                  Throwable t) {
            }
        });
    }

    /**
     * 保存共享数据
     */
    @SuppressWarnings("unchecked")
    private void saveShareData(String sharedEntry) {
        Map<String, Object> params = new HashMap();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveShare");
        params.put("message", sharedEntry);
        params.put("id", infoId);

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                if (response.body() == null)
                    return;
                if (response.body().isSuccess() == true) {
                    Gson gson = new Gson();
                    FileInfoSaveEntity fileInfoSaveEntity = gson.fromJson(
                            response.body().toString(), FileInfoSaveEntity.class);
                    if (fileInfoSaveEntity.result == true) {
                        if ("1".equals(fileInfoSaveEntity.returnCode)) {
                            Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_successfully)
                                    , Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(102, intent);
                            BFileShareActivity.this.finish();
                        }
                    }else {
                        Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_failure)
                                , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_failure)
                            , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call,
                                  Throwable t) {
                Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_failure)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mShareList.size() > 0) {
                    showAbandonShareWindow();
                } else {
                    this.finish();
                }
                break;
            case R.id.tv_share:
                if (mShareList.size() >= 1) {
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < mShareList.size(); i++) {
                        // An entry whose object cannot be built is logged and left out of the
                        // array, and the remaining entries are still sent.
                        try {
                            JSONObject jo = new JSONObject();
                            jo.put("id", mShareList.get(i).getId());
                            jo.put("rum", mShareList.get(i).getRum());
                            jo.put("name", mShareList.get(i).getName());
                            jo.put("shareRoleType", mShareList.get(i).getShareRoleType());
                            jo.put("shareType", mShareList.get(i).getShareType());
                            jSONArray.put(jo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    saveShareData(jSONArray.toString());
                }
                break;
        }
    }

    /**
     * 弹出放弃共享的PopupWindow
     */
    private void showAbandonShareWindow() {
        // Inflated without a parent because the popup supplies its own window; the last
        // constructor argument makes the popup focusable so it takes touches and the back key
        // while open.
        View sharePopupWindow = LayoutInflater.from(this).inflate(R.layout.pop_abandon_share, null);

        mShareWindow = new PopupWindow(sharePopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShareWindow.setContentView(sharePopupWindow);

        TextView tvAbandonShare = (TextView) sharePopupWindow.findViewById(R.id.tv_abandon_share);
        TextView tvCancel = (TextView) sharePopupWindow.findViewById(R.id.tv_cancel);

        // Both popup buttons report to this activity's onClick, not to onViewClicked; the popup's
        // cancel button shares the id tv_cancel with the screen's own cancel button, and in
        // onClick that id means only closing the popup.
        tvAbandonShare.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The same variable is reused to hold the decor view, which serves as the anchor so the
        // popup appears at the bottom of the whole window.
        sharePopupWindow = getWindow().getDecorView();
        mShareWindow.showAtLocation(sharePopupWindow, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 判断集合中是否有相同的数据
     */
    public boolean getHaveRepeatedLists(String id) {
        for (int i = 0; i < mShareList.size(); i++) {
            if(!TextUtils.isEmpty(id)&&id.equals(mShareList.get(i).getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 去除List集合中重复的数据
     */
    public ArrayList getNonRepeatedLists(ArrayList<FileShareBean> lists) {
        for (int i = 0; i < lists.size()-1 ; i++) {
            for (int j = lists.size()-1; j >i ; j--) {
                if (TextUtils.equals(lists.get(j).getId(), lists.get(i).getId())){
                    lists.remove(j);
                }
            }
        }
        return lists;
    }

    /**
     * 去除List集合中重复的数据
     */
    public ArrayList getNonRepeatedList(List lists) {
        ArrayList newLists = new ArrayList();
        ListIterator it = lists.listIterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!newLists.contains(obj)) {
                newLists.add(obj);
            }
        }
        return newLists;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_abandon_share: // 放弃共享
                mShareWindow.dismiss();
                this.finish();
                break;
            case R.id.tv_cancel:
                mShareWindow.dismiss();
                break;
        }
    }

    /**
     * Team rows for the search results; tapping a row adds that team as a sharer.
     */
    public class ShareTeamAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mList;
        private Context context;

        public ShareTeamAdapter(ArrayList<FileSearchShareEntity.DataBean.TeamItem> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled through the ViewHolder, so the text and click listener are set on
            // every bind to refer to the item now at this position, not to the one the view was
            // first made for.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_file_share_child, null);
                holder = new ViewHolder();
                holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.llShareItem = (LinearLayout) convertView.findViewById(R.id.ll_share_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FileSearchShareEntity.DataBean.TeamItem teamItem = mList.get(position);
            holder.tvChildName.setText(teamItem.name == null ? "" : teamItem.name);
            holder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A team whose id is already picked is ignored; otherwise the keyboard is
                    // hidden, the search box swaps for the chip area, and the team is added with
                    // the strings "cooperation" and "group" and the next sequence number before
                    // the chips are rebuilt.
                    if(!getHaveRepeatedLists(teamItem.id)){
                        HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                        llSearch.setVisibility(View.GONE);
                        llSelectedSharers.setVisibility(View.VISIBLE);
                        mShareList.add(new FileShareBean(teamItem.id,shareCount++,
                                teamItem.name,"cooperation","group"));
                        mmShareList.add(teamItem.name);
                        showSelectedNames();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }

    /**
     * Person rows for the search results; works the same as ShareTeamAdapter but adds people as
     * sharers.
     */
    public class SharePersonAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mList;
        private Context context;

        public SharePersonAdapter(ArrayList<FileSearchShareEntity.DataBean.PersonItem> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Same recycling as the team rows: the view is reused, and the data and listener are
            // rebound each time.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_file_share_child, null);
                holder = new ViewHolder();
                holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.llShareItem = (LinearLayout) convertView.findViewById(R.id.ll_share_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FileSearchShareEntity.DataBean.PersonItem personItem = mList.get(position);
            holder.tvChildName.setText(personItem.name == null ? "" : personItem.name);
            holder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A person already picked is ignored; otherwise the person is added with the
                    // strings "check" and "person" and the next sequence number, and the chip area
                    // replaces the search box.
                    if(!getHaveRepeatedLists(personItem.id)){
                        HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                        llSearch.setVisibility(View.GONE);
                        llSelectedSharers.setVisibility(View.VISIBLE);
                        mShareList.add(new FileShareBean(personItem.id,shareCount++,
                                personItem.name,"check","person"));
                        mmShareList.add(personItem.name);
                        showSelectedNames();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_shares;
    }
}
