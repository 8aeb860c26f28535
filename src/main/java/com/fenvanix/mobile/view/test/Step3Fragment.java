/*
 * Presents the third test step, a choice between two demo roles, and signs in with the chosen
 * role's account. The role list and its labels follow SaveTemporaryData.lanuage. RoleChoiceAdapter
 * keeps the selected row and sets mFroms while drawing it. The finish button resets the retry
 * counter and calls loginAgin. On success, loginAgin stores the gateway URL, organisation,
 * binding, time zone and user, then hands mFroms to enterAPP, which opens the main screen and
 * closes the guide and host activities.
 */
package com.fenvanix.mobile.view.test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.model.UserModel;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.AppManager;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BaseOneChoiceAdapter;
import com.fenvanix.mobile.entity.login.LoginInfo;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.LoginPresenter;
import com.fenvanix.mobile.util.AESUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UIUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.wel.GuideViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Step3Fragment extends BaseStepFragment {
    @BindView(R.id.listview)
    ListView mlistView;

    @BindView(R.id.left_image)
    ImageView left_image;

    @BindView(R.id.test_done)
    Button test_done;

    /**
     * Created in initChoiceData; clickDone returns early while it is still null.
     */
    private RoleChoiceAdapter mAdapter;

    /**
     * Read once when the fragment is created; only insertLeads compares it with "en".
     */
    private String mEns = com.fenvanix.mobile.manager.RunTimeManager.getInstance().getlanguage();

    /**
     * The role picked when the button was pressed; loginAgin reads its credentials again on every
     * retry.
     */
    private RoleTestUserName roleTestUser;
    /**
     * Entry code passed to UIUtils.enterMainUI: 11 for the boss role, 22 for the other one.
     * convert overwrites it whenever it draws the selected row; 11 covers the case where no row
     * has been drawn as selected yet.
     */
    private int mFroms=11;

    @Override
    public int getLayoutId() {
        return R.layout.test_step3;
    }

    @Override
    public void init() {
        super.init();
        initChoiceData();
    }


    /**
     * The two roles are added in the same order in both languages, so a selected position means
     * the same role whatever the language.
     */
    private void initChoiceData() {
        List<RoleTestUserName> mdatas = new ArrayList<RoleTestUserName>();
        // Sets the RunTimeManager flag before any login starts.
        RunTimeManager.getInstance().setIsxitongtiyan(true);
        // Any language value other than "zw", including null, gets the English list and labels.
        if (!"zw".equals(SaveTemporaryData.lanuage)) {

            mdatas.add(new RoleTestUserName("Boss(CEO)",
                    "boss-en@demo.example","<boss-password>"));
            mdatas.add(new RoleTestUserName("Sales",
                    "sales-en@demo.example","<sales-password>"));
            headerbar.setTitle("Role");
            test_done.setText("Get Started");

        } else {

            mdatas.add(new RoleTestUserName("老板(CEO)",
                    "boss@demo.example","<boss-password>"));
            mdatas.add(new RoleTestUserName("销售经理/销售代表",
                    "sales@demo.example","<sales-password>"));
            headerbar.setTitle("选择角色");
            test_done.setText("开始体验");
        }
        mAdapter = new RoleChoiceAdapter(getActivity());
        mlistView.setAdapter(mAdapter);
        // The adapter is attached to the list before its data is filled in.
        mAdapter.changeData(mdatas);

        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoveNextUp();
            }
        });
    }

    @OnClick(R.id.test_done)
    public void clickDone() {
        if (mAdapter == null)
            return;

         // The adapter keeps the selected position and is also the source of the role item.
         roleTestUser = mAdapter.getItem(mAdapter.getSelectPost());

        // 登录
        loginRetryCount = 0;
        // The request is only queued here, so the waiting dialog below is shown while the call is
        // still pending.
        loginAgin();
        if (!"zw".equals(SaveTemporaryData.lanuage)) {
            showWainting("Please wait...");
        } else {
            showWainting("请稍等...");
        }

    }

    private LoginPresenter loginPresenter = new LoginPresenter();
    private int loginRetryCount;


    /**
     * Each failed attempt queues one more call from inside the response callback. Example: three
     * replies in a row without success leave loginRetryCount at 1, 2 and then 3; only 3 is greater
     * than 2, so the third failure shows the toast and no fourth attempt is made.
     */
    private void loginAgin() {
        loginPresenter.loginAgin(roleTestUser.userName, roleTestUser.password,
                Tools.getAppVersion(getActivity()),
                null, new Callback<JsonObject<LoginInfo>>() {
                    @Override
                    public void onResponse(Call<JsonObject<LoginInfo>> call,
                                           Response<JsonObject<LoginInfo>> response) {
                        // With no body there is no retry and no toast; the dialog is simply
                        // closed.
                        if (response.body() == null) {
                            dismissWainting();
                            return;
                        }
                        if (response.body().isSuccess()) { // 成功

                            String encrypt = "";
                            try {

                                // The role password is encrypted with the key from
                                // Tools.getpassword(). If this throws, encrypt stays empty and the
                                // login history is not written.
                                encrypt = AESUtils.encrypt(Tools.getpassword(), roleTestUser.password);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (StringUtils.isNotBlank(encrypt)) { // 加密成功则缓存数据
                                loginPresenter.saveLoginToHistory(roleTestUser.userName,
                                        encrypt, false, false, false);
                            }


                            LoginInfo loginInfo = response.body().getData();
                            // The user has already been saved to history by this point, even when
                            // the reply carries no login data.
                            if (loginInfo == null) {
                                dismissWainting();
                                return;
                            }

                            //保存地址
                            String str = loginInfo.getGatewayURL() + "/";
                            // 保存服务器地址
                            UrlTools.url = str;
                            // UrlTools.url gets the gateway with a trailing slash, while APP_UR
                            // and weixinUrl keep the bare gateway, and only APP_UR is saved.
                            UrlManager.APP_UR = loginInfo.getGatewayURL();
                            UrlTools.weixinUrl = loginInfo.getGatewayURL();
                            UrlManager.saveAppUrl(UrlManager.APP_UR);
                            RunTimeManager.setorgId(loginInfo.getUserInfo().orgId);
                            RunTimeManager.setAppBinding(loginInfo.getBinding());

                            RunTimeManager.getInstance().setTestModel(true);
                            RunTimeManager.setTimeZone(loginInfo.getUserInfo().timeZone);
                            UserModel model = loginInfo.getUserInfo();
                            UserManager.getManager().saveUser(model);

                            // mFroms holds whatever the adapter last set when it drew the selected
                            // row.
                            enterAPP(mFroms);

                        }else{
                            loginRetryCount++;
                            if (loginRetryCount > 2) { // 重试次数大于2 登录失败
                                dismissWainting();
                                showToast(getString(R.string.login_again));
                            } else { // 否则重新登录
                                loginAgin();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<LoginInfo>> call,
                                          Throwable t) {
                        // A transport failure is not retried, unlike a reply that reports no
                        // success.
                        dismissWainting();
                        showToast(getString(R.string.login_again));
                    }
                });
    }

    /**
     * Creates one Lead record through the partner "insert" service, using the phone and binding
     * from the host activity. The app is entered whether that call succeeds or fails.
     */
    private void insertLeads() {
        HashMap<String, Object> map = new HashMap<>();
        if ("en".equals(mEns)) {
            map.put("name", "Andrews mobile phone fast experience");
        } else {
            map.put("name", "安卓手机快速体验");
        }
        map.put("phone", mParentActivity.getTestPhoneMobile());
        map.put("isMobileRegister", "true");
        List<Object> list = new ArrayList<>();
        list.add(map);

        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceName", "insert");
        params.put("objectApiName", "Lead");
        // The service expects data as a JSON array string, so the single map is wrapped in a list
        // before it is serialised.
        String data = GsonUtil.Object2Json(list);
        params.put("data", data);
        params.put("binding", mParentActivity.testBinding);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        dismissWainting();
                        enterAPP(mFroms);
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        dismissWainting();
                        enterAPP(mFroms);

                    }
                });
    }

    /**
     * The guide activity is closed through AppManager, and then the hosting activity is finished,
     * so Back does not return to the test steps.
     */
    private void enterAPP(int from) {
        AppContext.isFenXiang = false;
        UIUtils.enterMainUI(mContext, from);
        AppManager.getInstance().finishActivity(GuideViewActivity.class);
        getActivity().finish();

    }

    /**
     * One demo role, pairing the label shown in the list with the account that loginAgin uses.
     */
    private class RoleTestUserName {
        public String title;
        public String userName;// 对应的email
        public String password;

        public RoleTestUserName(String title, String userName,String password) {
            super();
            this.title = title;
            this.userName = userName;
            this.password = password;
        }

    }

    /**
     * Single-choice list of roles. mSelectPos comes from the base adapter, and a click on a row
     * redraws every row.
     */
    private class RoleChoiceAdapter extends BaseOneChoiceAdapter<RoleTestUserName> {

        public RoleChoiceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.role_list_item;
        }

        @Override
        public void convert(ViewHolder holder, final RoleTestUserName tt) {
            holder.setText(R.id.tv1, tt.title);
            ImageView iv = (ImageView) holder.getView(R.id.iv1);
            // Because mFroms is only set while the selected row is drawn, it follows the last
            // redraw. Example: a tap on "Sales" sets mSelectPos to 1, and the redraw sets mFroms
            // to 22.
            if (mSelectPos == holder.getPostion()) {
                iv.setImageResource(R.drawable.added_item);
                // The Chinese boss label has no "Boss" in it, so it is matched exactly, while the
                // English label is matched by the substring.
                if ("老板(CEO)".equals(tt.title)){
                    mFroms=11;
                }else if (tt.title.contains("Boss")) {
                    mFroms = 11;

                } else {
                    mFroms = 22;
                }
            } else {
                iv.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The position is copied into a final local so the click listener records the row it
            // was drawn for.
            final int pos = holder.getPostion();
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mSelectPos = pos;
                    notifyDataSetChanged();
                }
            });
        }

    }
}
