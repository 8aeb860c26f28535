/*
 * Lets the user pick which record objects are kept for offline use, with a running count of picks
 * left that starts at ten. During init a one-time guide is shown, an empty list is bound to the
 * adapter, and objects are loaded from the server when a network is present or from the local
 * cache otherwise. Both load paths fill the shared mObjectList, seed checkMap with each object's
 * cacheflag and subtract the already-flagged objects from remainNumber. The adapter draws
 * pinyin-letter group headers and checkboxes, and its click handler keeps remainNumber, checkMap
 * and its own position map in step. The title bar's right button sends the checked ids as a comma
 * list; on success the list is fetched again, written to the cache, view caching starts and the
 * screen closes.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.NoNetworkDialog;
import com.fenvanix.mobile.entity.setting.OfflineSettingEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.CacheViewUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.PinYinUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.offlinecache.CacheSettingUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.customer.CacheSideBar;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 数据缓存设置界面
 */
public class OfflineSettingActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.sidebar_alphabet)
    CacheSideBar sidebarAlphabet;
    @BindView(R.id.country_dialog)
    TextView countryDialog;
    @BindView(R.id.lv_offline_objects)
    ListView lvOfflineObjects;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.fl_guide_setting)
    FrameLayout flGuideSetting;
    @BindView(R.id.rl_guide_setting_switch)
    RelativeLayout rlGuideSettingSwitch;
    @BindView(R.id.tv_floating_letter)
    TextView tvFloatingLetter;
    @BindView(R.id.ll_floating_letter)
    LinearLayout llFloatingLetter;
    @BindView(R.id.tv_remaining_number)
    TextView tvRemainingNumber;
    @BindView(R.id.tv_offline_setting)
    TextView tvOfflineSetting;
    @BindView(R.id.ll_cache_setting_saving)
    LinearLayout llCacheSettingSaving;
    @BindView(R.id.ll_offline_enabled)
    LinearLayout llOfflineEnabled;
    @BindView(R.id.ll_offline_disabled)
    LinearLayout llOfflineDisabled;

    /**
     * Shared by reference with the adapter, so every load edits this same list in place and then
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mObjectList;
    private OfflineSettingsAdapter adapter;
    private NoNetworkDialog noNetworkDialog;
    /**
     * Language code read once when the activity object is built.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Maps each object's tid to "true" or "false"; seeded from cacheflag on load, updated by
     * checkbox clicks, and read by onClickRight to build the ids to save.
     */
    Map<String, String> checkMap = new HashMap<>();
    String prefix = "";
    /**
     * Picks still allowed; each load subtracts one per object already flagged "true", so three
     * flagged objects leave 7. A tick spends one, an untick gives one back, and no new tick is
     * accepted at zero.
     */
    private int remainNumber = 10;
    private CacheSettingUtil cacheSettingUtil;
    /**
     * Key handed to CacheSettingUtil when it is created in init.
     */
    private String cacheObjList = "cacheObjList"; //缓存的key值
    /**
     * Tag under which the object list is written and read through CacheSettingUtil.
     */
    private String tag = "cacheSetting"; //缓存的tag值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public int getLayoutId() {
        return R.layout.activity_offline_setting;
    }

    /**
     * The order matters: cacheSettingUtil and the adapter must exist before requestOfflineObjects,
     * because both the cache path and the network callback write into mObjectList and the adapter
     * right away.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        cacheSettingUtil = new CacheSettingUtil(this, cacheObjList);
        headerbar.setmLeftText(getResources().getString(R.string.button_cancel));
        headerbar.setRightText(getResources().getString(R.string.baocun));
        showGuidePage();
        initData();
        initListener();
        requestOfflineObjects();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mObjectList = new ArrayList<>();
        adapter = new OfflineSettingsAdapter(mObjectList, this);
        lvOfflineObjects.setAdapter(adapter);
    }

    /**
     * 请求数据，从网络或者缓存（没网的时候）获取
     */
    private void requestOfflineObjects() {
        // With no network the panel choice uses the stored server switch: only an explicit "false"
        // shows the disabled panel, while the default empty string shows the enabled one. The
        // cache read that follows can still switch to the disabled panel if nothing was cached.
        boolean isConnected = NetStateUtils.isNetworkConnected(this);
        if (!isConnected) {
            if ("false".equals(readIsOpenCache())) {
                setAllViewGroupGone();
                llOfflineDisabled.setVisibility(View.VISIBLE);
            } else {
                setAllViewGroupGone();
                llOfflineEnabled.setVisibility(View.VISIBLE);
            }
            requestOfflineObjectsFromCache();
            // Both language branches show the same no-internet toast.
            if ("en".equals(mEns)) {
                Utils.setFaceToast(this, getString(R.string.nointenet));
            } else {
                Utils.setFaceToast(this, getString(R.string.nointenet));
            }
            return;
        } else {
            requestOfflineObjectsFromNet();
        }
    }

    /**
     * 设置触摸监听和点击事件
     */
    private void initListener() {

        // The touched letter's first character is looked up. A -1 result means no row starts with
        // that letter or any later one up to 'Z', and the list is left where it is.
        sidebarAlphabet.setOnTouchingLetterChangedListener(new CacheSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                char l = s.charAt(0);
                int position = getPositionForSelectedLetter(l);
                if (position != -1) {
                    lvOfflineObjects.setSelection(position);
                }
            }
        });

        lvOfflineObjects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 悬浮首字符的滚动监听
     */
    public void initFloatingListener() {
        lvOfflineObjects.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int sectionNumber = adapter.getSectionForPosition(firstVisibleItem);
                // Equals firstVisibleItem + 1 only when the next row is the first row of its
                // letter group. On the last row it is -1, so no push happens.
                int nextSecPosition = firstVisibleItem + 1 < adapter.getCount()
                        ? adapter.getPositionForSection(adapter.getSectionForPosition(firstVisibleItem + 1)) : -1;
                // The margin and text are reset only when the top row changes, so scrolling inside
                // one row does not redo the layout.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llFloatingLetter.getLayoutParams();
                    params.topMargin = 0;
                    llFloatingLetter.setLayoutParams(params);
                    tvFloatingLetter.setText(String.valueOf((char) sectionNumber));
                }
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = llFloatingLetter.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llFloatingLetter.getLayoutParams();
                        // Pushes the header up by the overlap. With a 40px header and the top
                        // child ending at 25px, topMargin becomes -15.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;

                            params.topMargin = (int) pushedDistance;
                            llFloatingLetter.setLayoutParams(params);
                        } else {
                            // Skips a redundant layout pass when the header is already back at
                            // margin 0.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                llFloatingLetter.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
    }

    /**
     * Starts at -1 so the first onScroll always sets the floating letter.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    private int getPositionForSelectedLetter(int section) {
        int i = adapter.getPositionForSection(section);
        if (i != -1) {
            return i;
        }
        if (section < 90) {
            return getPositionForSelectedLetter(section + 1);
        }
        return section == 90 ? -1 : getPositionForSelectedLetter(90);
    }

    /**
     * 不加任何悬浮首字符的适配器
     * <p>
     * Map<Integer,String>关系说明
     * Integer代表可见view的position
     * String代表当前position的view是“true”还是“false”
     */
    public class OfflineSettingsAdapter extends BaseAdapter implements SectionIndexer {

        private ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mList;
        private Context context;
        /**
         * Keyed by row position rather than tid, so it matches rows only while the list order
         * stays unchanged.
         */
        Map<Integer, String> selected;

        public OfflineSettingsAdapter(ArrayList<OfflineSettingEntity.DataBean.CacheObjectBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
            selected = new HashMap<>();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses a recycled row and its ViewHolder when one is offered, and inflates a new one
            // only otherwise.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_offline_object, null);
                holder = new ViewHolder();
                holder.tvFirstLetter = (TextView) convertView.findViewById(R.id.tv_first_letter);
                holder.tvOfflineName = (TextView) convertView.findViewById(R.id.tv_offline_name);
                holder.cbOfflineCheck = (CheckBox) convertView.findViewById(R.id.cb_offline_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OfflineSettingEntity.DataBean.CacheObjectBean cob = mList.get(position);
            // A letter header is shown only when a row's first pinyin letter differs from the
            // previous row's. This gives one header per group, provided rows with the same letter
            // sit next to each other.
            char firstLetter = PinYinUtil.getPinyin(cob.tabname).charAt(0);
            String firstLetterChar = "" + firstLetter;
            if (position > 0) {
                if (firstLetterChar.equals("" + PinYinUtil.getPinyin(mList.get(position - 1).tabname).charAt(0))) {
                    holder.tvFirstLetter.setVisibility(View.GONE);
                } else {
                    holder.tvFirstLetter.setVisibility(View.VISIBLE);
                    holder.tvFirstLetter.setText(firstLetterChar);
                }
            } else {
                holder.tvFirstLetter.setVisibility(View.VISIBLE);
                holder.tvFirstLetter.setText(firstLetterChar);
            }
            holder.tvOfflineName.setText(cob.tabname != null ? cob.tabname : "");
            // Sets the initial check from the bean. It is overridden below whenever selected holds
            // "true" for this position.
            holder.cbOfflineCheck.setChecked("true".equals(cob.cacheflag));
            // Records server-flagged rows only once, so a later untick stored as "false" is not
            // reset when the row is drawn again.
            if ("true".equals(cob.cacheflag) && !selected.containsKey(position)) {
                selected.put(position, "true");
            }
            // A fresh listener is attached on every bind so it captures this row's bean and
            // position, not those of the row the view was recycled from.
            holder.cbOfflineCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isChecked already reflects the new state after the click. When no picks are
                    // left, the tick is stored as "false" and the redraw clears the box again.
                    if (((CheckBox) view).isChecked()) {
                        if (remainNumber > 0) {
                            remainNumber--;
                            tvRemainingNumber.setText(remainNumber + "");
                            checkMap.put(cob.tid, "true");
                            selected.put(position, "true");
                        } else {
                            checkMap.put(cob.tid, "false");
                            selected.put(position, "false");
                            Toast.makeText(OfflineSettingActivity.this, R.string.zuiduochange10, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        remainNumber++;
                        tvRemainingNumber.setText(remainNumber + "");
                        checkMap.put(cob.tid, "false");
                        selected.put(position, "false");
                    }
                    // Redraws every row so that name colors update across the whole list when the
                    // count reaches or leaves zero.
                    adapter.notifyDataSetChanged();
                }
            });
            // When no picks are left, unchecked names switch to the no_quick_access color and
            // checked ones keep 17315C. While picks remain, unchecked names use 17315C.
            if (selected.size() != 0 && "true".equals(selected.get(position))) {
                holder.cbOfflineCheck.setChecked(true);
                if (remainNumber == 0) {
                    holder.tvOfflineName.setTextColor(getResources().getColor(R.color.color_17315C));
                }
            } else {
                holder.cbOfflineCheck.setChecked(false);
                if (remainNumber == 0) {
                    holder.tvOfflineName.setTextColor(getResources().getColor(R.color.no_quick_access));
                } else {
                    holder.tvOfflineName.setTextColor(getResources().getColor(R.color.color_17315C));
                }
            }
            getPositionForSection(getSectionForPosition(position));
            return convertView;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // '*' always maps to the top of the list. Any other code, upper-cased, is matched against the
            // upper-cased first pinyin letter of each row, and the first hit wins; -1 means no row
            // starts with it.
            if (sectionIndex != '*') {
                for (int i = 0; i < getCount(); i++) {
                    String sortStr = ("" + PinYinUtil.getPinyin(mList.get(i).tabname).charAt(0)).toUpperCase(Locale.CHINESE);
                    char firstChar = sortStr.charAt(0);
                    if (firstChar == Character.toUpperCase(sectionIndex)) {
                        return i;
                    }
                }
                return -1;
            }
            return 0;
        }

        /**
         * Returns the char code of the row's first pinyin letter rather than an index, for example
         * 90 for a row starting with 'Z'.
         */
        @Override
        public int getSectionForPosition(int position) {
            return PinYinUtil.getPinyin(mList.get(position).tabname).charAt(0);
        }

        class ViewHolder {
            TextView tvFirstLetter;
            TextView tvOfflineName;
            CheckBox cbOfflineCheck;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the screen without sending anything to the server.
            case R.id.tv_cancel:
                OfflineSettingActivity.this.finish();
                break;
            case R.id.tv_save:
                break;
        }
    }

    /**
     * 从缓存中获取对象
     */
    private void requestOfflineObjectsFromCache() {
        // A non-empty cached list replaces the current rows and goes through the same checkMap and
        // remainNumber seeding as the network path. An empty or null list shows the disabled
        // panel.
        List<OfflineSettingEntity.DataBean.CacheObjectBean> list = cacheSettingUtil.getCacheSettingData(tag);
        if (null != list && list.size() != 0) {
            mObjectList.clear();
            mObjectList.addAll(list);
            adapter.notifyDataSetChanged();
            setAllViewGroupGone();
            llOfflineEnabled.setVisibility(View.VISIBLE);
            for (int i = 0; i < mObjectList.size(); i++) {
                checkMap.put(mObjectList.get(i).tid, mObjectList.get(i).cacheflag);
                if ("true".equals(mObjectList.get(i).cacheflag)) {
                    remainNumber--;
                }
            }
            tvRemainingNumber.setText("" + remainNumber);
            initFloatingListener();
        } else {
            setAllViewGroupGone();
            llOfflineDisabled.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求后台数据
     */
    private void requestOfflineObjectsFromNet() {
        // Calls the generic filter endpoint with serviceName queryOfflineObj and the current
        // server binding.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryOfflineObj");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no body the panels keep their current visibility.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<OfflineSettingEntity.DataBean>() {
                    }.getType();
                    OfflineSettingEntity.DataBean dataBean = (OfflineSettingEntity.DataBean) JsonUtil.fromJson(response.body().getData(), type);
                    // A null mobileCacheStep is stored the same way as "false", and any other
                    // value is stored as "true". The stored value is what the offline path reads
                    // later.
                    if (dataBean.mobileCacheStep == null || "false".equals(dataBean.mobileCacheStep)) {
                        saveIsOpenCache("false");
                    } else {
                        saveIsOpenCache("true");
                    }
                    if (dataBean.cacheObjList != null && dataBean.cacheObjList.size() > 0) {
                        // Sorted with the beans' natural order before display, because the
                        // adapter's header and section logic expect rows with the same first
                        // letter to be adjacent.
                        mObjectList.addAll(dataBean.cacheObjList);
                        Collections.sort(mObjectList);
                        adapter.notifyDataSetChanged();
                        setAllViewGroupGone();
                        llOfflineEnabled.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mObjectList.size(); i++) {
                            checkMap.put(mObjectList.get(i).tid, mObjectList.get(i).cacheflag);
                            if ("true".equals(mObjectList.get(i).cacheflag)) {
                                remainNumber--;
                            }
                        }
                        tvRemainingNumber.setText("" + remainNumber);
                        initFloatingListener();

                        // Writes the sorted list to the cache on a background thread, so an
                        // offline visit can show it later.
                        new Thread() {
                            public void run() {
                                try {
                                    cacheSettingUtil.setCacheSettingData(tag, mObjectList);
                                    sleep(5 * 1000);
                                } catch (InterruptedException e) {
                                }
                            }
                        }.start();
                    } else {
                        setAllViewGroupGone();
                        llOfflineDisabled.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success response hides the list.
                    lvOfflineObjects.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                lvOfflineObjects.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 保存是否开启缓存的总设置
     */
    private void saveIsOpenCache(String save) {
        // commit writes synchronously, so the flag is stored before the next read.
        SharedPreferences.Editor cacheSettings = getSharedPreferences("cacheSetting", Context.MODE_PRIVATE).edit();
        cacheSettings.putString("isOpenCache", save);
        cacheSettings.commit();
    }

    /**
     * 读取是否开启缓存的总设置
     */
    private String readIsOpenCache() {
        SharedPreferences cacheSettings = getSharedPreferences("cacheSetting", Context.MODE_PRIVATE);
        // Falls back to an empty string when the flag was never saved, and requestOfflineObjects
        // treats that as enabled.
        String isOpenCache = cacheSettings.getString("isOpenCache", "");
        return isOpenCache == null ? "false" : isOpenCache;
    }

    /**
     * 保存设置的数据缓存的对象
     */
    private void saveOfflineCacheObjectsToServer(String prefix) {
        // Sends the selected tids as objids through the same endpoint with serviceName
        // saveOfflineObj. A success moves on to a refetch, and any failure re-enables the save
        // button.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "saveOfflineObj");
        map.put("objids", prefix);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Toast.makeText(OfflineSettingActivity.this, getString(R.string.name_cord_save_success), Toast.LENGTH_LONG).show();
                    requestOfflineObjectsFromNetAfterSave();
                } else {
                    headerbar.setRightTextIsClick(true);
                    Toast.makeText(OfflineSettingActivity.this, getString(R.string.bcsb), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.setRightTextIsClick(true);
                Toast.makeText(OfflineSettingActivity.this, getString(R.string.bcsb), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Save后重新从服务器获取数据，并存至缓存中
     */
    private void requestOfflineObjectsFromNetAfterSave() {
        // Fetches the saved state again, replaces and sorts the list, writes it to the cache on
        // this thread, starts view caching through CacheViewUtil and closes the screen. Every
        // non-null outcome re-enables the save button and finishes.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryOfflineObj");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<OfflineSettingEntity.DataBean>() {
                    }.getType();
                    OfflineSettingEntity.DataBean dataBean = (OfflineSettingEntity.DataBean) JsonUtil.fromJson(response.body().getData(), type1);
                    headerbar.setRightTextIsClick(true);
                    if (dataBean.cacheObjList != null && dataBean.cacheObjList.size() > 0) {
                        mObjectList.clear();
                        mObjectList.addAll(dataBean.cacheObjList);
                        Collections.sort(mObjectList);
                        cacheSettingUtil.setCacheSettingData(tag, mObjectList);
                        new CacheViewUtil(OfflineSettingActivity.this).saveViewData(OfflineSettingActivity.this); //开始缓存
                        OfflineSettingActivity.this.finish();
                    } else {
                        OfflineSettingActivity.this.finish();
                    }
                } else {
                    headerbar.setRightTextIsClick(true);
                    OfflineSettingActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                headerbar.setRightTextIsClick(true);
                OfflineSettingActivity.this.finish();
            }
        });
    }

    /**
     * 显示引导页
     */
    public void showGuidePage() {
        // The guide stays visible on each visit until its switch area is tapped, which hides it
        // and stores guideToSwitch as true.
        if (SharedPreferencesHelper.getBoolean(mContext, "guideToSwitch", false)) {
            flGuideSetting.setVisibility(View.GONE);
        } else {
            flGuideSetting.setVisibility(View.VISIBLE);
            rlGuideSettingSwitch.setVisibility(View.VISIBLE);
        }
        rlGuideSettingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flGuideSetting.setVisibility(View.GONE);
                SharedPreferencesHelper.putBoolean(mContext, "guideToSwitch", true);
            }
        });
    }

    /**
     * 隐藏所有的viewGroup容器
     */
    public void setAllViewGroupGone() {
        // All three state panels are hidden first, so callers can then make exactly one of them
        // visible.
        llCacheSettingSaving.setVisibility(View.GONE);
        llOfflineEnabled.setVisibility(View.GONE);
        llOfflineDisabled.setVisibility(View.GONE);
    }

    //返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, without saving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OfflineSettingActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickLeft(View v) {
        OfflineSettingActivity.this.finish();
    }

    @Override
    public void onClickRight(View v) {
        // Joins every tid whose checkMap value is "true". For example {a:"true", b:"false",
        // c:"true"} gives "a,c", in the map's iteration order.
        prefix = "";
        Iterator it = checkMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if ("true".equals(checkMap.get(key)))
                prefix = prefix.concat(key).concat(",");
        }
        // Drops the trailing comma. If nothing is checked, an empty string is sent.
        if (prefix.length() > 0)
            prefix = prefix.substring(0, prefix.length() - 1);
        // Disables the save button so a second tap cannot send another request. The response
        // callbacks turn it back on.
        headerbar.setRightTextIsClick(false); //先颠倒状态，如果保存失败再改回来
        saveOfflineCacheObjectsToServer(prefix); //保存离线缓存的对象
    }
}
