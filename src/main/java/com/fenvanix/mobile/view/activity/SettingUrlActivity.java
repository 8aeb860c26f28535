/*
 * Lets the user pick or add the server the app talks to, probes it with a GET request and, when it
 * answers, stores it as the active server. On init it deletes database rows keyed by the built-in
 * names and seeds the "settingurl" SharedPreferences with a language-based default when no server
 * is saved. It then lists the nine fixed entries in nomalUrllists followed by the user's rows from
 * SettingUrlListDB. A list click or a result from AddSettingUrlActivity sets yumings, and a click
 * also sets tagname, before calling ceshiHttp; ceshiHttp reads both fields when the probe answers.
 * An accepted server updates UrlManager.SERVER, the preferences, the CApplication flags and the
 * database, then closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SettingUrlAdapter;
import com.fenvanix.mobile.db.SettingUrlListDB;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.SettingUrl;
import com.fenvanix.mobile.http.MainCallBack;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.web.WebviewFive;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SettingUrlActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.setting_url_recyclerview)
    RecyclerView settingUrlRecyclerview;
    /**
     * Rows shown by the adapter: the fixed entries first, then the database rows, rebuilt in that
     * same order in onActivityResult.
     */
    List<SettingUrl> Urllists = new ArrayList<>();
    CallLogLoadingDialog dialog;
    /**
     * Host or URL of the entry being probed; ceshiHttp reads it for the CApplication flags and
     * saves it as SETTINGYIMING, so it must be set before each probe.
     */
    String yumings;
    /**
     * The https-prefixed form of yumings, built when the chosen text has no scheme.
     */
    String allurls;
    @BindView(R.id.setting_url_shuoming)
    TextView settingUrlShuoming;
    SettingUrlAdapter adapter;
    /**
     * Reused for every database update: init may fill its YuMing with a default, and each accepted
     * probe overwrites its AllUrl with the probed URL.
     */
    SettingUrl settingUrl;
    SettingUrlListDB settingUrlListDB;
    /**
     * Region label of the last clicked list entry, saved as TAGNAME; results from the add screens
     * do not change it, so it keeps the previous click's value, or null if nothing was clicked.
     */
    String tagname;
    /**
     * Language read once when the activity object is created; only used to pick the help page URL.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Fixed entries built in init, kept apart from Urllists so the list can be rebuilt without
     * duplicating them.
     */
    List<SettingUrl> nomalUrllists=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_url;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setOnTitleBarClickListener(this);
        dialog = new CallLogLoadingDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
        settingUrl = new SettingUrl();
        settingUrlListDB = new SettingUrlListDB(SettingUrlActivity.this);
        // Rows keyed by the old and current built-in names are removed, since the current ones are
        // added from code below and would otherwise appear twice; a DbException is only logged and
        // init goes on.
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyunOld)) || settingUrlListDB.isHaveObject(getString(R.string.gongyouyunGuoWaiOld))) {
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyunOld));
                settingUrlListDB.deleteData(getString(R.string.gongyouyunGuoWaiOld));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // These deletions run every time the screen opens, not only once.
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyun))){
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyun));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (settingUrlListDB.isHaveObject(getString(R.string.gongyouyunGuoWai))){
            try {
                settingUrlListDB.deleteData(getString(R.string.gongyouyunGuoWai));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if (settingUrlListDB.isHaveObject("ZentaRio PRM")){
            try {
                settingUrlListDB.deleteData("ZentaRio PRM");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        //尚未设置服务器时按当前语言写入默认服务器
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
        String settingyiming = sharedPreferences.getString("SETTINGYIMING", "");
        // Only runs while no server name is saved, so an earlier choice is never overwritten.
        // Example: languages "zh" writes the zhongguo tag and gongyouyun for both SETTINGURL and
        // SETTINGYIMING; "fr" matches no branch and falls to the last one, writing the qita tag
        // with gongyouyunGuoWai.
        if (TextUtils.isEmpty(settingyiming)) {
            if (TextUtils.equals("zh",CApplication.languages)){
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TAGNAME", getString(R.string.zhongguo));
                edit.putString("SETTINGURL",getString(R.string.gongyouyun));
                edit.putString("SETTINGYIMING",getString(R.string.gongyouyun));
                // commit writes synchronously, so the defaults are stored before the list is
                // built.
                edit.commit();
            }else if (TextUtils.equals("jp",CApplication.languages)){
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TAGNAME", getString(R.string.areacode_country_jp));
                edit.putString("SETTINGURL",getString(R.string.gongyouyunGuoWai));
                edit.putString("SETTINGYIMING",getString(R.string.gongyouyunGuoWai));
                edit.commit();
            }else if (TextUtils.equals("en",CApplication.languages)){
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TAGNAME", getString(R.string.areacode_country_us));
                edit.putString("SETTINGURL",getString(R.string.gongyouyunGuoWai));
                edit.putString("SETTINGYIMING",getString(R.string.gongyouyunGuoWai));
                edit.commit();
            }else if (TextUtils.equals("vi",CApplication.languages)||TextUtils.equals("lo",CApplication.languages)||TextUtils.equals("my",CApplication.languages)||TextUtils.equals("th",CApplication.languages)||TextUtils.equals("ms",CApplication.languages)||TextUtils.equals("in",CApplication.languages)){
                settingUrl.setAllUrl("https://login-cn.example");
                settingUrl.setYuMing(getString(R.string.gongyouyun));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TAGNAME", getString(R.string.dongnanya));
                edit.putString("SETTINGURL",getString(R.string.gongyouyunGuoWai));
                edit.putString("SETTINGYIMING",getString(R.string.gongyouyunGuoWai));
                edit.commit();
            } else {
                settingUrl.setAllUrl("https://login-global.example");
                settingUrl.setYuMing(getString(R.string.gongyouyunGuoWai));
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("TAGNAME", getString(R.string.qita));
                edit.putString("SETTINGURL",getString(R.string.gongyouyunGuoWai));
                edit.putString("SETTINGYIMING",getString(R.string.gongyouyunGuoWai));
                edit.commit();
            }
        }
        // Fixed entries in display order; all of them except the zhongguo and PRM entries point to
        // the global login host with the gongyouyunGuoWai name.
        SettingUrl settingUrlguowaichina=new SettingUrl();
        settingUrlguowaichina.setAllUrl("https://login-global.example");
        settingUrlguowaichina.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlguowaichina.setTagName(getString(R.string.areacode_country_us));
        nomalUrllists.add(settingUrlguowaichina);
        SettingUrl settingUrlguowaiaodaly=new SettingUrl();
        settingUrlguowaiaodaly.setAllUrl("https://login-global.example");
        settingUrlguowaiaodaly.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlguowaiaodaly.setTagName(getString(R.string.aodaliya));
        nomalUrllists.add(settingUrlguowaiaodaly);
        SettingUrl settingUrlguowaijiananda=new SettingUrl();
        settingUrlguowaijiananda.setAllUrl("https://login-global.example");
        settingUrlguowaijiananda.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlguowaijiananda.setTagName(getString(R.string.jiananda));
        nomalUrllists.add(settingUrlguowaijiananda);
        SettingUrl settingUrlguonei=new SettingUrl();
        settingUrlguonei.setAllUrl("https://login-cn.example");
        settingUrlguonei.setYuMing(getString(R.string.gongyouyun));
        settingUrlguonei.setTagName(getString(R.string.zhongguo));
        nomalUrllists.add(settingUrlguonei);
        SettingUrl settingUrlouzhou=new SettingUrl();
        settingUrlouzhou.setAllUrl("https://login-global.example");
        settingUrlouzhou.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlouzhou.setTagName(getString(R.string.ouzhou));
        nomalUrllists.add(settingUrlouzhou);
        SettingUrl settingUrlRiben=new SettingUrl();
        settingUrlRiben.setAllUrl("https://login-global.example");
        settingUrlRiben.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlRiben.setTagName(getString(R.string.areacode_country_jp));
        nomalUrllists.add(settingUrlRiben);
        SettingUrl settingUrldongnanya=new SettingUrl();
        settingUrldongnanya.setAllUrl("https://login-global.example");
        settingUrldongnanya.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrldongnanya.setTagName(getString(R.string.dongnanya));
        nomalUrllists.add(settingUrldongnanya);
        SettingUrl settingUrlqita=new SettingUrl();
        settingUrlqita.setAllUrl("https://login-global.example");
        settingUrlqita.setYuMing(getString(R.string.gongyouyunGuoWai));
        settingUrlqita.setTagName(getString(R.string.qita));
        nomalUrllists.add(settingUrlqita);
        // The PRM entry uses the same text for URL, name and tag; this is the name init deletes
        // from the database above.
        SettingUrl settingUrlprm = new SettingUrl();
        settingUrlprm.setAllUrl("ZentaRio PRM");
        settingUrlprm.setYuMing("ZentaRio PRM");
        settingUrlprm.setTagName("ZentaRio PRM");
        nomalUrllists.add(settingUrlprm);
        Urllists.addAll(nomalUrllists);
        // Stays null if the query throws, and only a non-empty result is appended, so a failed
        // query leaves just the fixed entries.
        List<SettingUrl> list1 =null;
        try {
            list1 = settingUrlListDB.queryAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (!ListUtils.isEmpty(list1)) {
            Urllists.addAll(list1);
        }
        // The adapter also gets the database, and reports a chosen entry through settingResult and
        // a PRM add request through prmAdd.
        adapter = new SettingUrlAdapter(this, Urllists, settingUrlListDB,new SettingUrlAdapter.SettingListener() {
            @Override
            public void settingResult(int pos,String yuming,String tagname) {
                SettingUrlActivity.this.yumings=yuming;
                SettingUrlActivity.this.tagname=tagname;
                if (SettingUrlActivity.this.yumings.contains("http://") || SettingUrlActivity.this.yumings.contains("https://")) {
                    ceshiHttp(SettingUrlActivity.this.yumings, false);
                } else {
                    allurls = "https://" + yuming;
                    ceshiHttp(allurls, true);
                }
            }

            @Override
            public void prmAdd() {
                //跳转新增页面
                Intent intent = new Intent(SettingUrlActivity.this, AddSettingUrlActivity.class);
                intent.putExtra("type","prmAdd");
                // Request code 1003 comes back to onActivityResult and is handled the same way as
                // 1002.
                startActivityForResult(intent,1003);
            }
        });
        settingUrlRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        settingUrlRecyclerview.setAdapter(adapter);
        // Opens the login help page for the language captured in mEns.
        settingUrlShuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingUrlActivity.this, WebviewFive.class);
                intent.putExtra("extra.url", UrlManager.getLoginHelp(mEns));
                intent.putExtra("extra.name", getString(R.string.login_shuoming));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onClickLeft(View v) {
        // The left button is labelled cancel; it closes without touching the saved server.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Opens the add screen in normal mode; its result comes back with request code 1002.
        Intent intent = new Intent(SettingUrlActivity.this, AddSettingUrlActivity.class);
        intent.putExtra("type","normal");
        startActivityForResult(intent, 1002);
    }

    //网络链接探测
    private void ceshiHttp(final String url, boolean ishttp) {
        // isSiyouyun is set before the request so it already holds while the probe is pending; any
        // name other than the two built-in names counts as true.
        if (!TextUtils.equals(yumings, getString(R.string.gongyouyun)) && !TextUtils.equals(yumings, getString(R.string.gongyouyunGuoWai))) {
            CApplication.isSiyouyun = true;
        } else {
            CApplication.isSiyouyun = false;
        }
        dialog.show();
        dialog.settext(getString(R.string.loading));
        Request request = new Request.Builder().url(url).get().build();
        // Uses the call factory of the shared Retrofit instance, so the probe goes through that
        // client's configuration.
        Call call = RetrofitProvider.defaultRetrofit().callFactory().newCall(request);
        call.enqueue(new MainCallBack() {
            @Override
            public void onMainFailure(Call call, IOException e) {
                dialog.dismiss();
                MakeTureDialog dialog = new MakeTureDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt(getString(R.string.service_error), getString(R.string.service_error_content), getString(R.string.queding));
            }

            @Override
            public void onMainResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // SERVER holds the full probed URL with its scheme.
                    UrlManager.SERVER = url;
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("TAGNAME",tagname);
                    edit.putString("SETTINGURL", url);
                    edit.putString("SETTINGYIMING", SettingUrlActivity.this.yumings);
                    edit.commit();
                    // For the two built-in names isSiyouyun is cleared again; for any other name
                    // it is set, repeating the choice made before the request.
                    if (TextUtils.equals(SettingUrlActivity.this.yumings, getString(R.string.gongyouyun)) || TextUtils.equals(SettingUrlActivity.this.yumings, getString(R.string.gongyouyunGuoWai))) {
                        CApplication.isSiyouyun = false;
                        // isguoneigongyouyun is set to true only for gongyouyunGuoWai, here and in
                        // the 302/404 branch.
                        if (TextUtils.equals(SettingUrlActivity.this.yumings,getString(R.string.gongyouyunGuoWai))){
                            CApplication.isguoneigongyouyun=true;
                        }else {
                            CApplication.isguoneigongyouyun=false;
                        }
                    } else {
                        CApplication.isSiyouyun = true;
                    }
                    settingUrl.setAllUrl(url);
                    try {
                        // Writes the probed URL into the row keyed by yumings; a DbException is
                        // only logged and the preferences stay saved.
                        settingUrlListDB.updateData(settingUrl, yumings);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // RESULT_OK tells the caller that the server changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // 302 and 404 still prove that a server answered, so they are accepted like
                    // success, except that no RESULT_OK is set before finish.
                    if (response.code() == 302 || response.code() == 404) {
                        dialog.dismiss();
                        UrlManager.SERVER = url;
                        SharedPreferences sharedPreferences = mContext.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("TAGNAME",tagname);
                        edit.putString("SETTINGURL", url);
                        edit.putString("SETTINGYIMING", SettingUrlActivity.this.yumings);
                        edit.commit();
                        if (TextUtils.equals(SettingUrlActivity.this.yumings, getString(R.string.gongyouyun)) || TextUtils.equals(SettingUrlActivity.this.yumings, getString(R.string.gongyouyunGuoWai))) {
                            CApplication.isSiyouyun = false;
                            CApplication.isguoneigongyouyun = TextUtils.equals(SettingUrlActivity.this.yumings, getString(R.string.gongyouyunGuoWai));
                        } else {
                            CApplication.isSiyouyun = true;
                        }
                        settingUrl.setAllUrl(url);
                        try {
                            settingUrlListDB.updateData(settingUrl, yumings);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        // Any other status, e.g. 500, is handled like a network failure.
                        dialog.dismiss();
                        MakeTureDialog dialog = new MakeTureDialog(SettingUrlActivity.this, R.style.DialogLoadingTheme);
                        dialog.show();
                        dialog.setTitleAndBt(getString(R.string.service_error), getString(R.string.service_error_content), getString(R.string.queding));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both add screens return the new name in the YUMING extra; the data intent must carry it,
        // since contains is called on it without a null check.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            List<SettingUrl> list=new ArrayList<>();
            // Rebuilt as fixed entries plus database rows so the entry just added appears without
            // duplicating the fixed ones; if the query throws, only the fixed entries are shown.
            Urllists.clear();
            Urllists.addAll(nomalUrllists);
            try {
                list=settingUrlListDB.queryAll();
                Urllists.addAll(list);
            } catch (DbException e) {
                e.printStackTrace();
            }
            adapter.upData(Urllists);
            // tagname is left as it was, so the saved TAGNAME is the tag of the last clicked
            // entry.
            yumings = data.getStringExtra("YUMING");
            if (yumings.contains("http://") || yumings.contains("https://")) {
                ceshiHttp(yumings, false);
            } else {
                allurls = "https://" + yumings;
                ceshiHttp(allurls, true);
            }
        }else if (requestCode == 1003 && resultCode == RESULT_OK) {
            List<SettingUrl> list=new ArrayList<>();
            Urllists.clear();
            Urllists.addAll(nomalUrllists);
            try {
                list=settingUrlListDB.queryAll();
                Urllists.addAll(list);
            } catch (DbException e) {
                e.printStackTrace();
            }
            adapter.upData(Urllists);
            // Same handling as 1002, for the PRM add screen.
            yumings = data.getStringExtra("YUMING");
            if (yumings.contains("http://") || yumings.contains("https://")) {
                ceshiHttp(yumings, false);
            } else {
                allurls = "https://" + yumings;
                ceshiHttp(allurls, true);
            }
        }
    }
}
