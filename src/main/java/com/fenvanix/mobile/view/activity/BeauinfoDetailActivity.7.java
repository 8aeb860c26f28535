package com.fenvanix.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.ResultCallback;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragment;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();

    private void checkPermission(String filedid, String id, ResultCallback<Boolean> callback) {
        Map addMap = new HashMap<>();
        addMap.put("id", filedid);
        addMap.put("type", id);

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(addMap));
        Call<JsonObject<Object>> result = CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(requestBody);
        result.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            String result = String.valueOf(response.body().getData());
                            if ("true".equals(result)) {
                                callback.onResult(true);
                            } else {
                                showCenterToast(response.body().getReturnInfo());
                            }
                        } else {
                            showCenterToast(response.body().getReturnInfo());
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    private void downLoadFile(final String id, String titile, String ext, String byteSize) {
        Intent intent = new Intent(getContext(), FileDownLoadActivity.class);
        intent.putExtra("title", titile);
        intent.putExtra("id", id);
        intent.putExtra("fileSuffix", ext);
        intent.putExtra("size", byteSize);
        startActivity(intent);
    }

    public void setLongClick(final TextView tv) {
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tv.getText());
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    public void getBackPhoneData() {
        List<BeauInfoEntity.TallPhone> list = new ArrayList<>();
        for (int i = 0; i < viewMap.size(); i++) {
            if ("H".equals(viewMap.get(i).type)) {//高级电话
                if (!TextUtils.isEmpty(viewMap.get(i).value)) {
                    list.add(new BeauInfoEntity.TallPhone(viewMap.get(i).value, viewMap.get(i).labelName));
                }
            }
        }
        BeauInfoShareSet.getInstance().GetBackData(list);
    }

    /**
     * 按国家代码排列地址各部分
     */
    public String getCoundCodeAddress(String addressCity,
                                      String addressProvince, String addressCountry, String addressDetails, String addressZip) {
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
            //美国
            if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                return addressDetails + ", " + addressProvince + ", " + addressCity + " " + addressZip + ", " + addressCountry;
            } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode())
                    || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                return addressCountry + " " + addressZip + " " + addressCity + " " + addressProvince + " " + addressDetails;
            } else {
                return addressCountry + " " + addressCity + " " + addressProvince + " " + addressDetails + " " + addressZip;
            }
        } else {
            //中国或未设置国家代码
            return addressCountry + " " + addressCity + " " + addressProvince + " " + addressDetails + " " + addressZip;
        }
    }

    /***
     * 分割字符串
     */
    public List<String> CheckList(String value) {
        List<String> list = new ArrayList<>();
        if (value != null && value.contains(";")) {
            String[] arrayValue = value.split(";");
            if (arrayValue == null) {
                return list;
            }
            for (int i = 0; i < arrayValue.length; i++) {
                String str = arrayValue[i];
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        } else if (value != null && value.contains(",")) {
            String[] arrayValue = value.split(",");
            if (arrayValue == null) {
                return list;
            }
            for (int i = 0; i < arrayValue.length; i++) {
                String str = arrayValue[i];
                if (!TextUtils.isEmpty(str)) {
                    list.add(str);
                }
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    /**
     * 删除符号
     */
    public String deleteFuhao(String value) {
        if (value != null) {
            if (value.contains("%")) {
                value = value.replace("%", "");
            }
            if (value.contains(",")) {
                value = value.replace(",", "");
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * 根据字段名称获取viewMap中存储到的值
     */
    public String getViewForName(String fieldName) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldName == null) {
                return "";
            } else {
                if (fieldName.equals(viewMap.get(i).name)) {
                    if (("B").equals(viewMap.get(i).type)) {
                        CheckBox aa = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.guanjianvalue);
                        if (aa != null && aa.isChecked()) {
                            return "true";
                        } else {
                            return "false";
                        }
                    } else if (("P").equals(viewMap.get(i).type)) {
                        String valuefeizi = viewMap.get(i).value;
                        if (valuefeizi != null && valuefeizi.contains("%")) {
                            valuefeizi = valuefeizi.replace("%", "");
                        }
                        if (valuefeizi != null) {
                            return valuefeizi;
                        } else {
                            return "";
                        }
                    } else {
                        String valuefeizi = viewMap.get(i).value;
                        if (valuefeizi != null) {
                            return valuefeizi;
                        } else {
                            return "";
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 根据字段类型格式化时间并进行比大小
     *
     * @param value1    类型
     * @param workModel 运算符 如： orderDate < createDate
     */
    public boolean formatTime(String value1, String workModel, String timeStringcurrent,
                              String timeString) {
        long time = 0;
        long servertime = 0;
        try {
            if (("T").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (timeStringcurrent != null
                            && timeStringcurrent.length() > 9) {

                        time = DateUtils.stringToLong(timeStringcurrent,
                                "hh:mm:ss aa");
                    } else {
                        if (TextUtils.isEmpty(timeStringcurrent)) {
                            time = 0;
                        } else {
                            time = DateUtils.stringToLong(timeStringcurrent,
                                    "hh:mm aa");
                        }
                    }
                    servertime = DateUtils.stringToLong(timeString, "HH:mm:ss");
                } else {
                    if (timeStringcurrent != null
                            && timeStringcurrent.length() > 5) {

                        time = DateUtils.stringToLong(timeStringcurrent,
                                "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(timeStringcurrent)) {
                            time = 0;
                        } else {
                            time = DateUtils.stringToLong(timeStringcurrent,
                                    "HH:mm");
                        }
                    }
                    servertime = DateUtils.stringToLong(timeString, "HH:mm:ss");
                }
            } else if (("F").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "MM/dd/yyyy h:mm:ss a");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "yyyy-MM-dd HH:mm");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd HH:mm");
                }
            } else if (("D").equals(value1)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "MM/dd/yyyy");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(timeStringcurrent)) {
                        time = 0;
                    } else {
                        time = DateUtils.stringToLong(timeStringcurrent, "yyyy-MM-dd");
                    }
                    servertime = DateUtils.stringToLong(timeString, "yyyy-MM-dd");
                }
            } else {
                servertime = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        switch (workModel) {
            case "g":
                if (time > servertime) {
                    return true;
                }
                break;
            case "l":
                if (time < servertime) {
                    return true;
                } else {
                    return false;
                }
            case "e":
                if (time - servertime == 0) {
                    return true;
                } else {
                    return false;
                }
            case "n":
                if (time - servertime != 0) {
                    return true;
                } else {
                    return false;
                }
            case "h":
                if (time >= servertime) {
                    return true;
                } else {
                    return false;
                }
            case "m":
                if (time <= servertime) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
        return false;
    }

    public static Object convertToCode(String s, Map<String, Object> userData) {
        Object Result = null;
        // 创建一个引擎
        JexlEngine jexl = new JexlEngine();
        // 生成一个表达式，注意表达式中的变量定义
        Expression e = jexl.createExpression(s);
        // 初始化执行环境数据
        JexlContext jc = new MapContext();
        for (String key : userData.keySet()) {
            jc.set(key, userData.get(key));
        }
        // 根据上下文计算出表达式的值
        if (e.evaluate(jc) == null) {
            Result = "";
        } else {
            Result = e.evaluate(jc);
        }
        return Result;
    }
}
