/*
 * Lets the user correct the address of a nearby map object and sends it to the server. On success
 * it opens EditorActivity for a check-in and finishes. Initial values come from the
 * "UPDATEADDRESS" bundle extra and fill the fields guo, sheng, shi and qu plus the text views. A
 * new country arrives through onActivityResult from the country selector or through onNewIntent,
 * which can also deliver province, city and district. There are two save paths with different
 * validation: the save text view in onClick and the title bar's right button in onClickRight. Both
 * end in updateObjects, which posts a one-element JSON array with serviceName "update" and reacts
 * to the response asynchronously.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.view.activity.CountrySelectorAdreaaActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateLocationAddress extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.update_address_cancle)
    TextView updateAddressCancle;
    @BindView(R.id.update_address_save)
    TextView updateAddressSave;
    @BindView(R.id.update_address_leixing)
    TextView updateAddressLeixing;
    @BindView(R.id.update_address_name)
    TextView updateAddressName;
    @BindView(R.id.update_address_souyouren)
    TextView updateAddressSouyouren;
    @BindView(R.id.update_address_guojia_tv)
    Button updateAddressGuojiaTv;
    @BindView(R.id.update_address_guojia_im)
    ImageView updateAddressGuojiaIm;
    @BindView(R.id.update_address_guojie_layout)
    RelativeLayout updateAddressGuojieLayout;
    @BindView(R.id.update_address_ssq_tv)
    EditText updateAddressSsqTv;
    @BindView(R.id.update_address_more_et)
    EditText updateAddressMoreEt;
    @BindView(R.id.update_address_more_city)
    EditText update_address_more_city;
    @BindView(R.id.update_address_yindao_layout)
    LinearLayout yindaoLayout;
    @BindView(R.id.update_address_yindao_ikonw)
    ImageView yindaoKnow;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    /**
     * Country, province, city and district parts of the address. They are seeded in initView and
     * replaced later by onNewIntent, onActivityResult or, for sheng only, by onClickRight.
     */
    private String guo;
    private String sheng;
    private String shi;
    private String qu;
    private String objectName;
    private NearByMapInfo.NearByMapInfo2 nearByMapInfo2;
    private String obId;
    SharedPreferences yindaoShare;
    private boolean isFirst;
    Bundle bundle;
    MapLocation location;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // A null bundle skips all prefilling in initView, so the address parts stay null and both
        // save paths stop at their empty-field check.
        bundle = intent.getBundleExtra("UPDATEADDRESS");
        headerbar.setOnTitleBarClickListener(this);
        initView();
        initListener();

    }

    private void initListener() {
        updateAddressCancle.setOnClickListener(this);
        updateAddressSave.setOnClickListener(this);
        updateAddressGuojiaIm.setOnClickListener(this);
        updateAddressGuojiaTv.setOnClickListener(this);
        yindaoKnow.setOnClickListener(this);
    }

    private void initView() {
        headerbar.setTitle(getResources().getString(R.string.update_location_address_title));
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));
        // The file written when the guide overlay is dismissed in onClick.
        yindaoShare = getSharedPreferences("UpdateAddressYinDao", MODE_PRIVATE);
        isFirst = false;

        if (bundle != null) {
            final MapLocation location = (MapLocation) bundle.getSerializable("location");
            this.location = location;
            guo = location.getGuojia();
            sheng = location.getSheng();
            shi = location.getShi();
            qu = location.getQu();
            objectName = bundle.getString("type");
            updateAddressLeixing.setText(bundle.getString("typename"));
            nearByMapInfo2 = (NearByMapInfo.NearByMapInfo2) bundle
                    .getSerializable("nearByMapInfo");
            obId = nearByMapInfo2.getId();
            updateAddressName.setText(nearByMapInfo2.getName());
            String string = nearByMapInfo2.getOwneridccname();
            // The owner line is hidden when the owner name is null or empty, and shown with the
            // name otherwise.
            if ("".equals(string) || string == null
                    || string.length() == 0) {
                updateAddressSouyouren.setVisibility(View.GONE);
            } else {
                updateAddressSouyouren.setVisibility(View.VISIBLE);
                updateAddressSouyouren.setText(nearByMapInfo2.getOwneridccname());
            }
            updateAddressGuojiaTv.setText(guo);
            updateAddressSsqTv.setText(sheng);
            updateAddressMoreEt.setText(location.getMoreAddress());
            // The city field shows city and district joined by one space, for example "X Y".
            // onClickRight later sends this combined text as khxxdz02.
            update_address_more_city.setText(shi + " " + qu);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String guoName = intent.getStringExtra("guo");
        // An intent without a "guo" extra, or with an empty one, is treated as a region update.
        // Any region extra that is missing becomes null.
        if (TextUtils.isEmpty(guoName)) {
            sheng = intent.getStringExtra("sheng");
            shi = intent.getStringExtra("shi");
            qu = intent.getStringExtra("qu");
            // The province field holds sheng and the city field "shi qu", as in initView.
            // onClickRight later reads the province text back into sheng.
            updateAddressSsqTv.setText(sheng);
            update_address_more_city.setText(shi + " " + qu);
        } else {
            guo = intent.getStringExtra("guo");
            updateAddressGuojiaTv.setText(guo);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_location_address;
    }


    @Override
    public void onClick(View v) {
        // Each view is tested in turn with no else. A click matches at most one branch because the
        // views are distinct.
        if (v == updateAddressCancle) {
            finish();
        }
        if (v == updateAddressSave) {
            String more = updateAddressMoreEt.getText().toString();
            // This path requires all four address parts and the detail text to be non-empty; any
            // gap shows error1 and sends nothing.
            if (TextUtils.isEmpty(guo) || TextUtils.isEmpty(sheng)
                    || TextUtils.isEmpty(shi) || TextUtils.isEmpty(qu) || TextUtils.isEmpty(more)) {
                Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error1,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("khxxdz00", guo);
                object.put("khxxdz01", sheng);
                object.put("khxxdz02", shi);
                object.put("khxxdz03", qu);
                object.put("khxxdz04", more);
                object.put("id", obId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The service takes an array, so the single object is wrapped, for example
            // [{"khxxdz00":"...","id":"..."}].
            String strJosn = "[" + object.toString() + "]";
            updateObjects(objectName, strJosn);
        }
        if (v == yindaoKnow) {
            SharedPreferences.Editor edit = yindaoShare.edit();
            // Persists that the guide has been seen, then hides the overlay.
            edit.putBoolean("IsFirst", false);
            edit.commit();
            yindaoLayout.setVisibility(View.GONE);
        }
        if (v == updateAddressGuojiaTv || v == updateAddressGuojiaIm) {
            // Request code 12. The reply is handled in onActivityResult, which does not check the
            // code.
            startActivityForResult(new Intent(UpdateLocationAddress.this, CountrySelectorAdreaaActivity.class), 12);
        }

    }

    /**
     * Builds the request map (object API name, JSON array string, service "update") and enqueues
     * it with Retrofit. On Android, Retrofit delivers the callback on the main thread, so the
     * toasts and startActivity calls below run on the UI thread.
     */
    private void updateObjects(String obName, String data) {
        // 更新对象的地址信息，成功后直接进入签到界面
        Map<String, Object> updateObjects = new HashMap<String, Object>();
        updateObjects.put("objectApiName", obName);
        updateObjects.put("data", data);
        updateObjects.put("serviceName", "update");
        CCData.INSTANCE.getPartnerService().getFilter(updateObjects).enqueue(
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        JsonObject<Object> body = response.body();
                        if (body != null) {
                            // On success, opens EditorActivity for a check-in, passing the
                            // object's id and name plus the location from the bundle. It then
                            // finishes this screen, so Back does not return to the edit form.
                            if (body.isSuccess()) {
                                Intent intent = new Intent(mContext, EditorActivity.class);
                                intent.putExtra("CustomerActivity",
                                        "签到拜访 ");
                                intent.putExtra("urlId",
                                        nearByMapInfo2.getId());
                                intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
                                intent.putExtra("MapsActivity", location);
                                intent.putExtra("key", "0");
                                intent.putExtra("isSet", "true");
                                intent.putExtra("from", "map");
                                intent.putExtra("caename",
                                        nearByMapInfo2.getName());
                                intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
                                mContext.startActivity(intent);
                                UpdateLocationAddress.this.finish();
                            } else {
                                // A reported failure, a null body and a network failure all show
                                // the same error2 toast.
                                Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                        Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Reads the province and city text from the edit fields, so anything the user typed
        // overrides the stored parts.
        String more = updateAddressMoreEt.getText().toString();
        String city = update_address_more_city.getText().toString();
        sheng = updateAddressSsqTv.getText().toString();
        // Only the country, the combined city text and the detail are required here; an empty
        // province is sent as is.
        if (TextUtils.isEmpty(guo) || TextUtils.isEmpty(city)
                || TextUtils.isEmpty(more)) {
            Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error1,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        // No khxxdz03 key is sent on this path because the district is already inside the combined
        // city text.
        try {
            object.put("khxxdz00", guo);
            object.put("khxxdz01", sheng);
            object.put("khxxdz02", city);
            object.put("khxxdz04", more);
            object.put("id", obId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strJosn = "[" + object.toString() + "]";
        updateObjects(objectName, strJosn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data, whatever its request or result code, replaces the country.
        // If "countryName" is missing, guo becomes null and the next save is rejected.
        if (data != null){
            String countryName = data.getStringExtra("countryName");
            data.getStringExtra("countryId");
            guo = countryName;
            updateAddressGuojiaTv.setText(guo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
