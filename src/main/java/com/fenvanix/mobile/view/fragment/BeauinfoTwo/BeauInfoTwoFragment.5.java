package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that shows and posts the four sign-in steps (leave base, arrive on site, leave site,
 * back to base) for the service resource record in mRecordId.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener,
        BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler,
        BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest,
        BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest,
        BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone {
    //这个是位置信息
    public MapLocation currentLoc = new MapLocation();
    @BindView(R.id.return_jidi)
    TextView return_jidi;
    @BindView(R.id.arrival_xianchang)
    TextView arrival_xianchang;
    @BindView(R.id.goaway_xianchang)
    TextView goaway_xianchang;
    @BindView(R.id.goaway_jidi)
    TextView goaway_jidi;
    //服务资源记录ID
    private String mRecordId;
    public String from;
    //是否不用签到的变量
    private boolean isnoqiandao;
    /**
     * Fetches the step flags for mRecordId. It sets isnoqiandao and enables or disables each of
     * the four step buttons.
     */
    public void statusService() {
        String bodyJson = "";
        try {
            bodyJson = new JSONObject().put("id", mRecordId).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON build throws, bodyJson stays "" and the request is still sent with that
        // empty body.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), bodyJson);
        CCData.INSTANCE.getCCWSService().getMyServiceResourcesWorkInformation(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body returns quietly, with no toast, and leaves isnoqiandao and the four
                // buttons as they were. Retrofit gives a null body for non-2xx HTTP replies.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        // This runs before "data" is read. If "data" is missing, getJSONObject
                        // throws, and the four button updates below are skipped.
                        ResetServiceSignIn();
                        JSONObject jsonObject = new JSONObject(response.body().toString()).getJSONObject("data");
                        String dararrive = jsonObject.optString("arrival");
                        String dargoaway = jsonObject.optString("leave");
                        String returnjidi = jsonObject.optString("backtothebase");
                        String goawayjidi = jsonObject.optString("departure");
                        if (!TextUtils.isEmpty(mRecordId)) {
                            // isnoqiandao is false only when mRecordId starts with "s41" and
                            // arrival is not exactly "true". An empty or null id, any other
                            // prefix, or arrival "true" all give true.
                            if (mRecordId.startsWith("s41") && !"true".equals(dararrive)) {
                                isnoqiandao = false;
                            } else {
                                isnoqiandao = true;
                            }
                        } else {
                            isnoqiandao = true;
                        }


                        //------到达现场
                        if (!TextUtils.isEmpty(dararrive) && "true".equals(dararrive)) {
                            arrival_xianchang.setEnabled(true);
                            // The name passed is the view's own name, with "no" appended when that
                            // step is disabled.
                            SelectService("arrival_xianchang");
                        } else {
                            arrival_xianchang.setEnabled(false);
                            SelectService("arrival_xianchangno");
                        }
                        //-----离开现场
                        if (!TextUtils.isEmpty(dargoaway) && "true".equals(dargoaway)) {
                            goaway_xianchang.setEnabled(true);
                            SelectService("goaway_xianchang");
                        } else {
                            goaway_xianchang.setEnabled(false);
                            SelectService("goaway_xianchangno");
                        }
                        //-----返回基地
                        if (!TextUtils.isEmpty(returnjidi) && "true".equals(returnjidi)) {
                            return_jidi.setEnabled(true);
                            SelectService("return_jidi");
                        } else {
                            return_jidi.setEnabled(false);
                            SelectService("return_jidino");
                        }
                        //------离开基地
                        if (!TextUtils.isEmpty(goawayjidi) && "true".equals(goawayjidi)) {
                            goaway_jidi.setEnabled(true);
                            SelectService("goaway_jidi");
                        } else {
                            goaway_jidi.setEnabled(false);
                            SelectService("goaway_jidino");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //不能签到
                    isnoqiandao = true;
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                    float_child.setText("接口请求失败，请稍后再试");
                    ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //不能签到
                isnoqiandao = true;
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                float_child.setText("接口请求失败，请稍后再试");
                ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }

    //status       departure         出发      arrival         到达    leave     离开      backtothebase    返回
    public void SavestatusService(final String status) {
        String bodyJson = "";
        try {
            // The location is read from currentLoc when the call is made, so it should be set
            // before calling.
            bodyJson = new JSONObject().put("id", mRecordId)
                    .put("type", status)
                    .put("latitude", currentLoc.getLatitude())
                    .put("longitude", currentLoc.getLongitude())
                    .put("adress00", currentLoc.getGuojia())
                    .put("adress01", currentLoc.getSheng())
                    .put("adress02", currentLoc.getShi())
                    .put("adress04", currentLoc.getQu())
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON build above throws, the empty bodyJson is sent as is.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), bodyJson);
        CCData.INSTANCE.getCCWSService().saveMyServiceResourcesWorkInformation(body).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        // With the false default, a missing result counts as a failed sign-in.
                        boolean result = object.optBoolean("result", false);
                        String returnCode = object.optString("returnCode");
                        // Success needs three things: isSuccess on the body, result true, and
                        // returnCode exactly "1". Anything else shows the signupfaild toast.
                        if (result && "1".equals(returnCode)) {
                            //签到成功
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_near_by_company, null);
                            TextView black_face_tv = (TextView) view.findViewById(R.id.black_face_tv);
                            ImageView face_img = (ImageView) view.findViewById(R.id.face_img);
                            face_img.setImageResource(R.drawable.smile_face);
                            // A successful save always sets isnoqiandao to true, whatever the
                            // step.
                            isnoqiandao = true;
                            // Only one of these branches can match, because status equals at most
                            // one of the four strings. Any other status is still sent, but
                            // black_face_tv then keeps its layout text.
                            if ("departure".equals(status)) {
                                //出发
                                black_face_tv.setText(getResources().getString(R.string.likaijidi) + getResources().getString(R.string.qiandaosuccess));
                            } else if ("arrival".equals(status)) {
                                //到达
                                black_face_tv.setText(getResources().getString(R.string.arrive_xianchang) + getResources().getString(R.string.qiandaosuccess));
                            }
                            if ("leave".equals(status)) {
                                //离开现场
                                black_face_tv.setText(getResources().getString(R.string.away_xianchang) + getResources().getString(R.string.qiandaosuccess));
                            }
                            if ("backtothebase".equals(status)) {
                                //返回基地
                                black_face_tv.setText(getResources().getString(R.string.return_jidi) + getResources().getString(R.string.qiandaosuccess));
                            }

                            ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                            // The toast is given a 3000 ms duration through Indefinite.
                            // LENGTH_SHORT is only the constructor argument.
                            toastUtil.Indefinite(getActivity(), "", 3000).show();
                            // The button states are refreshed from the "data" object of this save
                            // reply. statusService is not called again.
                            ResetServiceSignIn();
                            JSONObject jsonObject = object.getJSONObject("data");
                            String dararrive = jsonObject.optString("arrival");
                            String dargoaway = jsonObject.optString("leave");
                            String returnjidi = jsonObject.optString("backtothebase");
                            String goawayjidi = jsonObject.optString("departure");
                            //------到达现场
                            if (!TextUtils.isEmpty(dararrive) && "true".equals(dararrive)) {
                                arrival_xianchang.setEnabled(true);
                                SelectService("arrival_xianchang");
                            } else {
                                arrival_xianchang.setEnabled(false);
                                SelectService("arrival_xianchangno");
                            }
                            //-----离开现场
                            if (!TextUtils.isEmpty(dargoaway) && "true".equals(dargoaway)) {
                                goaway_xianchang.setEnabled(true);
                                SelectService("goaway_xianchang");
                            } else {
                                goaway_xianchang.setEnabled(false);
                                SelectService("goaway_xianchangno");
                            }
                            //-----返回基地
                            if (!TextUtils.isEmpty(returnjidi) && "true".equals(returnjidi)) {
                                return_jidi.setEnabled(true);
                                SelectService("return_jidi");
                            } else {
                                return_jidi.setEnabled(false);
                                SelectService("return_jidino");
                            }
                            //------离开基地
                            if (!TextUtils.isEmpty(goawayjidi) && "true".equals(goawayjidi)) {
                                goaway_jidi.setEnabled(true);
                                SelectService("goaway_jidi");
                            } else {
                                goaway_jidi.setEnabled(false);
                                SelectService("goaway_jidino");
                            }
                        } else {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                            float_child.setText(R.string.signupfaild);
                            ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                            toastUtil.Indefinite(getActivity(), "", 3000).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                    float_child.setText(R.string.signupfaild);
                    ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(getActivity(), "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // Network failure shows the same signupfaild toast as a rejected save. isnoqiandao
                // is left unchanged here, unlike in statusService.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                TextView float_child = view.findViewById(R.id.white_crying_face_titles);
                float_child.setText(R.string.signupfaild);
                ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(getActivity(), "", 3000).show();
            }
        });
    }
}
