/*
 * Shows a checkable list of objects loaded from the server and saves the checked ones back. When
 * the screen starts, a loading dialog is shown, an empty list and adapter are attached, and the
 * object list is requested. The response fills the list shared with the adapter and seeds checkMap
 * with each object's prefix mapped to its isQuick value. Checkbox clicks update both checkMap and
 * the adapter's per-position state. Tapping finish joins the prefixes marked "1" with ";" and
 * posts them; the screen closes only when that save succeeds.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.home.SelectedObjectsSaveEntity;
import com.fenvanix.mobile.entity.home.StandardObjectsSettingEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:标准对象菜单
 */
public class StandardObjectsSettingActivity extends BaseActivity {

    /**
     * Assigned by the ButterKnife binding during onCreate; they are null before ButterKnife.bind
     * runs.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.lv_create_options)
    ListView lvCreateOptions;
    /**
     * Created in initData over the same list object as mObjectList, so additions to mObjectList
     * show after notifyDataSetChanged.
     */
    private StandardObjectsSettingAdapter adapter;
    /**
     * Shown in init and dismissed on every outcome of the list request.
     */
    private CallLogLoadingDialog dialogLoading;
    /**
     * Starts empty in initData and is filled once, by addAll, when the list response arrives.
     */
    private ArrayList<StandardObjectsSettingEntity.StandardObject> mObjectList;
    /**
     * Read once, when the activity instance is constructed.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();//语言
    /**
     * Keyed by object prefix; the value is the server's isQuick at load time, then "1" or "0"
     * after a checkbox click.
     */
    Map<String, String> checkMap = new HashMap<>();//存放所有的对象，以及对应的状态。。。
    /**
     * Rebuilt from scratch on each finish tap.
     */
    String prefix = "";


    @OnClick({R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Records result code 909 but does not finish here; the screen closes only from the
            // save callback on success.
            case R.id.tv_finish:
                //返回已经勾选的
                prefix = "";
                // HashMap iteration order is unspecified, so the order of prefixes in the joined
                // string is not fixed.
                for (String key : checkMap.keySet()) {
                    String value = checkMap.get(key);
                    if ("1".equals(value)) {
                        prefix = prefix.concat(key).concat(";");
                    }
                }
                // Removes the trailing separator: checked keys a and b build "a;b;", which becomes
                // "a;b". With nothing checked, the string stays empty and is still sent.
                if (prefix.length() > 0) {
                    prefix = prefix.substring(0, prefix.length() - 1);
                }
                //保存数据
                saveSelectedObjectsToServer(prefix);

                Intent intent = new Intent();
                setResult(909, intent);

                break;
        }

    }

    /**
     * 保存选择的标准对象到服务器
     *
     * @param prefix
     */
    private void saveSelectedObjectsToServer(String prefix) {
        // Same endpoint as the list request; only serviceName and the extra prefixs entry differ.
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "manageQuickCreateObjSave");
        params.put("prefixs", prefix);


        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body ends silently: no toast, and the screen stays open.
                        if (response.body() == null) {
                            return;
                        }

                        if (response.body().isSuccess()) {
                            Type type = new TypeToken<SelectedObjectsSaveEntity.ResultBean>() {
                            }.getType();
                            // The data payload is converted to a ResultBean through a Gson
                            // TypeToken.
                            SelectedObjectsSaveEntity.ResultBean result = (SelectedObjectsSaveEntity.ResultBean) JsonUtil.fromJson(response.body().getData(), type);
                            // This branch toasts the result text itself, which is "false" here,
                            // and the screen stays open.
                            if ("false".equals(result.result)) {
                                Toast.makeText(StandardObjectsSettingActivity.this, result.result, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(StandardObjectsSettingActivity.this, getResources().getString(R.string.save_success), Toast.LENGTH_LONG).show();

                                // Closing happens only on this path, after a successful save.
                                finish();
                            }
                        } else {
                            Toast.makeText(StandardObjectsSettingActivity.this, getResources().getString(R.string.bcsb), Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A transport failure shows the same failure message as an unsuccessful
                        // response, and the screen stays open.
                        Toast.makeText(StandardObjectsSettingActivity.this, getResources().getString(R.string.bcsb), Toast.LENGTH_LONG).show();
                    }

                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The loading dialog is dismissed when the list request completes.
        dialogLoading = new CallLogLoadingDialog(StandardObjectsSettingActivity.this, R.style.DialogLoadingTheme);
        // The dialog is shown before its text is set.
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));

        // Must run before the request, because the response callback adds to mObjectList and
        // notifies adapter; both are null until initData creates them.
        initData();
        requestStandardObjects();
    }

    private void initData() {
        mObjectList = new ArrayList<>();
        adapter = new StandardObjectsSettingAdapter(mObjectList, this);
        lvCreateOptions.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler for cancel and finish.
        ButterKnife.bind(this);

    }

    /**
     * 请求服务端标准对象
     */
    private void requestStandardObjects() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "manageQuickCreateObj");

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {

                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // Each exit from this callback dismisses the loading dialog first.
                        if (response.body() == null) {
                            if (dialogLoading != null) {
                                dialogLoading.dismiss();
                            }
                            return;
                        }

                        if (response.body().isSuccess()) {
                            Type type = new TypeToken<List<StandardObjectsSettingEntity.StandardObject>>() {
                            }.getType();
                            List<StandardObjectsSettingEntity.StandardObject> result = (List<StandardObjectsSettingEntity.StandardObject>) JsonUtil.fromJson(response.body().getData(), type);
                            if (dialogLoading != null) {
                                dialogLoading.dismiss();
                            }
                            // A null or empty result hides the list instead of showing an empty
                            // one.
                            if (result != null && result.size() > 0) {
                                mObjectList.addAll(result);
                                adapter.notifyDataSetChanged();
                                // Seeds checkMap so that rows the user never touches are saved
                                // with their server state. If two objects share a prefix, the
                                // later one's isQuick wins.
                                for (int i = 0; i < mObjectList.size(); i++) {
                                    checkMap.put(mObjectList.get(i).prefix, mObjectList.get(i).isQuick);
                                }
                            } else {
                                lvCreateOptions.setVisibility(View.GONE);
                            }
                        } else {
                            if (dialogLoading != null) {
                                dialogLoading.dismiss();
                            }
                            // On an unsuccessful response, a message appears only when the device
                            // reports no network; otherwise nothing is shown. Both language
                            // branches show the same string.
                            if (!NetStateUtils.isNetworkConnected(StandardObjectsSettingActivity.this)) {
                                if ("en".equals(mEns)) {
                                    Utils.setFaceToast(StandardObjectsSettingActivity.this, getString(R.string.nonetworkmobile));
                                } else {
                                    Utils.setFaceToast(StandardObjectsSettingActivity.this, getString(R.string.nonetworkmobile));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                        // Any transport failure shows the no-network message, whatever the cause.
                        Utils.setFaceToast(StandardObjectsSettingActivity.this, getString(R.string.nonetworkmobile));
                    }

                });
    }


    /**
     * Renders one row per object, with an icon, a name and a checkbox, from the list it is given.
     * It also writes checkbox changes into the outer checkMap.
     */
    public class StandardObjectsSettingAdapter extends BaseAdapter {
        private ArrayList<StandardObjectsSettingEntity.StandardObject> mList;
        private Context context;
        //存放状态  （key--位置,value--状态）
        Map<Integer, String> selected;

        public StandardObjectsSettingAdapter(ArrayList<StandardObjectsSettingEntity.StandardObject> list, Context context) {
            super();
            this.mList = list;
            this.context = context;
            selected = new HashMap<Integer, String>();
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
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row when one is available; the holder cached in the view's tag
            // avoids repeating findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_standard_object, null);
                holder = new ViewHolder();
                holder.ivItemIcon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                holder.tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
                holder.cbItemCheck = (CheckBox) convertView.findViewById(R.id.cb_item_check);
                holder.llOptionItem = (LinearLayout) convertView.findViewById(R.id.ll_option_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StandardObjectsSettingEntity.StandardObject so = mList.get(position);

            holder.tvItemName.setText(so.tabName == null ? "" : so.tabName);
            // This initial state is overwritten further down by the selected map.
            holder.cbItemCheck.setChecked("1".equals(so.isQuick) ? true : false);

            //更换头像
            try {
                // Four built-in objids use fixed icons. Others look up a drawable named tabStyle +
                // "_1_select" by reflection; for example, tabStyle "abc" uses
                // R.drawable.abc_1_select. If no such field exists, the exception is caught and
                // the default icon is shown.
                if ("task".equals(so.objid)) {
                    holder.ivItemIcon.setImageResource(R.drawable.task_normal);
                } else if ("event".equals(so.objid)) {
                    holder.ivItemIcon.setImageResource(R.drawable.event_normal);
                } else if ("signTab".equals(so.objid)) {
                    holder.ivItemIcon.setImageResource(R.drawable.signtab_normal);
                } else if ("chat".equals(so.objid)) {
                    holder.ivItemIcon.setImageResource(R.drawable.chat_normal);
                } else {
                    // An empty tabStyle skips the reflection lookup and uses the default icon.
                    if (!"".equals(so.tabStyle)) {
                        Field f = R.drawable.class.getField(so.tabStyle + "_1_select");
                        // For a static field, getInt ignores its object argument and returns the
                        // resource id.
                        int i = f.getInt(f.getName());
                        if (i > 0) {
                            holder.ivItemIcon.setImageResource(i);
                        } else {
                            holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
                        }
                    } else {
                        holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
            }
            // The first time a row with isQuick "1" is drawn, it is recorded as checked. A click
            // already stored for that position takes precedence.
            if ("1".equals(so.isQuick)) {
                if (!selected.containsKey(position) && "1".equals(so.isQuick)) {
                    selected.put(position, "1");
                }
            }
            // A new listener is attached on each bind, so a recycled view always captures the
            // current row's object and position.
            holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        checkMap.put(so.prefix, "1");
                        selected.put(position, "1");


                    } else {
                        checkMap.put(so.prefix, "0");
                        selected.put(position, "0");

                    }
                }
            });
            // The final state comes from selected. For example, a row at position 0 with isQuick
            // "1" is stored as "1" and shows checked. A row at position 2 with isQuick "0" that
            // was never clicked has no entry, so it shows unchecked.
            if (selected.size() != 0) {
                if ("1".equals(selected.get(position))) {
                    holder.cbItemCheck.setChecked(true);
                } else {
                    holder.cbItemCheck.setChecked(false);
                }
            } else {
                holder.cbItemCheck.setChecked(false);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView ivItemIcon;
            TextView tvItemName;
            CheckBox cbItemCheck;
            LinearLayout llOptionItem;
        }
    }


    /**
     * Layout resource this screen supplies to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_options_setting;
    }

}
