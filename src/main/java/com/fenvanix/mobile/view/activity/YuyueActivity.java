/*
 * Builds and submits a weekly appointment booking setup as an Appointment record: free-time plans
 * for each weekday, a validity date range, timing options and meeting details. init reads the
 * intent extras, fills both date fields with today in a format that depends on the country code,
 * and requests the page data. On success the parsed YuyueBean is kept in alldata and, in edit
 * mode, copied into the views and the stored option values. Option rows open a shared selection
 * dialog, weekday rows start YuYueCheckTimeActivity for a result, and date fields open a date
 * picker. The title bar's right action runs bitianJiaoyan, which only submits through sendDataHttp
 * when every required check passes.
 */
package com.fenvanix.mobile.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SuccessBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.CustomDatePicker2Dialog;
import com.fenvanix.mobile.entity.YuyueBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for every tappable row and as the title bar listener. onClickLeft
 * closes the screen without saving, and onClickRight starts validation and submission.
 */
public class YuyueActivity extends BaseActivity implements View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.yuyue_shichang_tv)
    TextView yuyueShichangTv;//每次会议时长
    @BindView(R.id.yuyue_jiaotongtime_tv)
    TextView yuyueJiaotongtimeTv;//交通时间
    @BindView(R.id.yuyue_lasttixingtime_tv)
    TextView yuyueLasttixingtimeTv;//末次提醒
    @BindView(R.id.yuyue_huiyijiange_tv)
    TextView yuyueHuiyijiangeTv;//预约间隔
    @BindView(R.id.yuyue_maxtime_tv)
    TextView yuyueMaxtimeTv;//最长时间
    /**
     * Section header rows. A tap on a header hides or shows the section body below it and rotates
     * the arrow that belongs to that section.
     */
    @BindView(R.id.all_kongyu_time_tou)
    LinearLayout allKongyuTimeTou;
    @BindView(R.id.all_huiyi_detail_tou)
    LinearLayout allHuiyiDetailTou;

    @BindView(R.id.required_img)
    ImageView requiredImg;//必填
    @BindView(R.id.all_kongyu_time_more_iv)
    ImageView allKongyuTimeMoreIv;
    @BindView(R.id.all_huiyi_detail_iv)
    ImageView allHuiyiDetailIv;

    @BindView(R.id.yuyue_mon_tv)
    TextView yuyueMonTv;//周一空闲时间
    @BindView(R.id.yuyue_tue_tv)
    TextView yuyueTueTv;//周二空闲时间
    @BindView(R.id.yuyue_wed_tv)
    TextView yuyueWedTv;//周三空闲时间
    @BindView(R.id.yuyue_thu_tv)
    TextView yuyueThuTv;//周四空闲时间
    @BindView(R.id.yuyue_fri_tv)
    TextView yuyueFriTv;//周五空闲时间
    @BindView(R.id.yuyue_sat_tv)
    TextView yuyueSatTv;//周六空闲时间
    @BindView(R.id.yuyue_sun_tv)
    TextView yuyueSunTv;//周日空闲时间
    @BindView(R.id.yuyue_huiyiname_tv)
    EditText yuyueHuiyinameTv;//会议名称
    @BindView(R.id.yuyue_huiyimiaosu_tv)
    EditText yuyueHuiyimiaosuTv;//会议描述
    @BindView(R.id.yuyue_huiyiaddress_tv)
    EditText yuyueHuiyiaddressTv;//会议地址
    @BindView(R.id.yuyue_huiyigongsi_tv)
    EditText yuyueHuiyigongsiTv;//会议公司

    @BindView(R.id.all_kongyu_time)
    LinearLayout allKongyuTime;//所有空闲的时间
    @BindView(R.id.all_huiyi_detail)
    LinearLayout allHuiyiDetail;//会议详情

    /**
     * Whole weekday rows are the tap targets that open the time picker for that day. The matching
     * *Line views below them turn red with their row when no weekday has a plan.
     */
    @BindView(R.id.yuyue_mon_all)
    LinearLayout yuyueMonAll;//周一空闲时间
    @BindView(R.id.yuyue_tue_all)
    LinearLayout yuyueTueAll;//周二空闲时间
    @BindView(R.id.yuyue_wed_all)
    LinearLayout yuyueWedAll;//周三空闲时间
    @BindView(R.id.yuyue_thu_all)
    LinearLayout yuyueThuAll;//周四空闲时间
    @BindView(R.id.yuyue_fri_all)
    LinearLayout yuyueFriAll;//周五空闲时间
    @BindView(R.id.yuyue_sat_all)
    LinearLayout yuyueSatAll;//周六空闲时间
    @BindView(R.id.yuyue_sun_all)
    LinearLayout yuyueSunAll;//周日空闲时间
    @BindView(R.id.yuyue_mon_line)
    View yuyueMonLine;
    @BindView(R.id.yuyue_tue_line)
    View yuyueTueLine;
    @BindView(R.id.yuyue_wed_line)
    View yuyueWedLine;
    @BindView(R.id.yuyue_thu_line)
    View yuyueThuLine;
    @BindView(R.id.yuyue_fri_line)
    View yuyueFriLine;
    @BindView(R.id.yuyue_sat_line)
    View yuyueSatLine;
    @BindView(R.id.yuyue_sun_line)
    View yuyueSunLine;

    /**
     * Start and end of the validity range. They hold text in MM/dd/yyyy when the country code is
     * USA and in yyyy-MM-dd otherwise. Validation parses them with the same format, so text
     * written here in any other shape fails the range check.
     */
    @BindView(R.id.yuyue_youxiaoshi1)
    TextView yuyueYouxiaoshi1;//有效时间1
    @BindView(R.id.yuyue_youxiaoshi2)
    TextView yuyueYouxiaoshi2;//有效时间2
    /**
     * Both views are hidden at the start of every validation pass and shown again by any check
     * that fails. yuyueErrorTv ends up holding the message of the last failing check.
     */
    @BindView(R.id.yuyue_error)
    TextView yuyueError;//错误
    @BindView(R.id.yuyue_error_tv)
    TextView yuyueErrorTv;//错误 提示

    /**
     * Shown while the page data is loading and dismissed in both the success and the failure
     * callback.
     */
    private CallLogLoadingDialog loadingDialog;
    /**
     * Taken from the "BINAJI" extra. It only controls whether the loaded appointment is copied
     * into the form; the request and the insert-or-update choice depend on recordid instead.
     */
    boolean isbianji=false;//是编辑进来
    /**
     * True while the free-time section is visible. Each header tap flips it after choosing which
     * way to animate.
     */
    boolean isxiankongyu=true;//空闲时间
    boolean isxianhuiyi=true;//会议描述-

    /**
     * One selection dialog instance reused by all five option rows. Each tap replaces its data and
     * its item callback, so a choice only updates the row that opened it last.
     */
    YuyueSeleteDialog timedialog;
    /**
     * Record id from the "recordID" extra. When it is non-empty it is sent with the page request,
     * set as the id of the submitted bean, and switches the save call from "insert" to "update".
     */
    String recordid;
    //请求码
    private static int SHICHANG=1001;//会议时长
    private static int JIAOTONGTIME=1002;//交通时间
    private static int TINGXING=1003;//末次提醒时间
    private static int HUIYIJIANGE=1004;//预约间隔
    private static int MAXTINE=1005;//最长时间

    private static int MONTINE=10001;//周一
    private static int TUETINE=10002;//周二
    private static int WEDTINE=10003;//周三
    private static int THUTINE=10004;//周四
    private static int FRITINE=10005;//周五
    private static int SATTINE=10006;//周六
    private static int SUNTINE=10007;//周日

    //每次会议时长
    String huiyishichangs="1 h";//会议时长
    //交通时间
    String jiaotongtimes="0";//交通时间
    //末次提醒时间
    String lasttixingtimes="0";//末次提醒时间
    //预约间隔
    String huiyijiangetimes="30 min";//预约间隔
    //最长时间
    String maxtimes="1 week";//最长时间

    /**
     * Value of the "FROM" extra. After a successful save, "email" makes the screen return
     * RESULT_OK to its caller instead of opening the record detail screen.
     */
    String forms;//数据来源

    /**
     * Runs the setup: reads the extras, creates the dialogs, sets today's dates and the arrow
     * state, attaches listeners, then loads the page data asynchronously. Until that load
     * succeeds, alldata stays null and the option rows ignore taps.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // A missing "BINAJI" extra counts as create mode (false). recordid and forms stay null
        // when their extras are absent, and every later use checks them with TextUtils.isEmpty.
        recordid=getIntent().getStringExtra("recordID");
        isbianji=getIntent().getBooleanExtra("BINAJI",false);
        forms=getIntent().getStringExtra("FROM");//来源

        // Both dialogs share the loading theme. timedialog is created once here and only filled
        // with data when an option row is tapped.
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        timedialog = new YuyueSeleteDialog(this, R.style.DialogLoadingTheme);

        headerbar.setmLeftText(getString(R.string.cancel));

        //有效时间
        if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
            // With country code "USA", today is written as e.g. 03/15/2024; otherwise as
            // 2024-03-15. Validation later parses with the same pattern picked by the same country
            // test.
            yuyueYouxiaoshi1.setText(DateUtils.getNow("MM/dd/yyyy"));
            yuyueYouxiaoshi2.setText(DateUtils.getNow("MM/dd/yyyy"));
        }else {
            yuyueYouxiaoshi1.setText(DateUtils.getNow("yyyy-MM-dd"));
            yuyueYouxiaoshi2.setText(DateUtils.getNow("yyyy-MM-dd"));
        }

        // Sets the free-time arrow to the 0→180 rotation at start, the same turn used when that
        // section is collapsed.
        xuanzhuanAnima(allKongyuTimeMoreIv,true);

        addListener();
        // The dialog is shown before the request is queued, so it covers the whole call. Both
        // callbacks dismiss it, and a null body on success returns with nothing else done.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        // The request body is a plain map: the server binding from RunTimeManager, the service
        // name, and the record id only when there is one, so a new setup asks for the page without
        // a record.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "newAppointmentPageForMobile");
        if(!TextUtils.isEmpty(recordid)){
            map.put("recordid",recordid);
        }
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                loadingDialog.dismiss();
                // An empty body after dismissing the dialog leaves alldata null without any
                // message, so the option rows stay inactive for this screen.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type token = new TypeToken<YuyueBean>() {
                    }.getType();
                    // Converts the untyped data payload into a YuyueBean through the TypeToken. A
                    // null result is skipped, so a parse that yields nothing behaves like an empty
                    // response.
                    YuyueBean data = JsonUtil.fromJson(response.body().getData(), token);
                    if(data!=null){
                        alldata=data;
                        // Only edit mode copies the record into the form. With an empty
                        // appointment list the form keeps today's dates and the default option
                        // values.
                        if(isbianji){
                            if (!ListUtils.isEmpty(alldata.getAppointment())){
                                YuyueBean.AppointmentBean appointmentBean=alldata.getAppointment().get(0);//编辑的时候只有一条数据
                               yuyueShichangTv.setText(appointmentBean.getMeetinglength());//每次会议时长
                               // The visible text and the stored value are set from the same
                               // getter here, while dialog choices can store a value that differs
                               // from the label shown.
                               huiyishichangs=appointmentBean.getMeetinglength();
                               yuyueYouxiaoshi1.setText(appointmentBean.getFromdate());//从哪天
                               yuyueYouxiaoshi2.setText(appointmentBean.getEnddate());//到哪天

                               yuyueMonTv.setText(appointmentBean.getMondayplan());//星期一
                               yuyueTueTv.setText(appointmentBean.getTuesdayplan());
                               yuyueWedTv.setText(appointmentBean.getWednesdayplan());
                               yuyueThuTv.setText(appointmentBean.getThursdayplan());
                               yuyueFriTv.setText(appointmentBean.getFridayplan());
                               yuyueSatTv.setText(appointmentBean.getSaturdayplan());
                               yuyueSunTv.setText(appointmentBean.getSundayplan());

                               yuyueJiaotongtimeTv.setText(appointmentBean.getTraveltime());//交通时间
                               yuyueLasttixingtimeTv.setText(appointmentBean.getBookbefore());//最后时间
                               yuyueHuiyijiangeTv.setText(appointmentBean.getStartinevery());//会议间隔
                               yuyueMaxtimeTv.setText(appointmentBean.getFarthestbooktime());//最长时间
                               // Replaces the defaults ("0", "0", "30 min", "1 week") with the
                               // record's values, so an unchanged edit sends back what was loaded.
                               jiaotongtimes=appointmentBean.getTraveltime();
                               lasttixingtimes=appointmentBean.getBookbefore();
                               huiyijiangetimes=appointmentBean.getStartinevery();
                               maxtimes=appointmentBean.getFarthestbooktime();

                               yuyueHuiyinameTv.setText(appointmentBean.getName());//名称
                               yuyueHuiyimiaosuTv.setText(appointmentBean.getDescription());//描述
                               yuyueHuiyiaddressTv.setText(appointmentBean.getLocation());//地址
                               yuyueHuiyigongsiTv.setText(appointmentBean.getCompanyname());//公司
                            }
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure dismisses the loading dialog and shows a short toast. alldata
                // stays null, so the option rows keep ignoring taps.
                loadingDialog.dismiss();
                Toast.makeText(YuyueActivity.this, getString(R.string.datafaild), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Wires the title bar, the five option rows, both section headers, all seven weekday rows and
     * both date fields to this activity. onClick tells them apart by comparing view references.
     */
    private void addListener() {
        headerbar.setOnTitleBarClickListener(this);

        //共用的数据
        yuyueShichangTv.setOnClickListener(this);
        yuyueJiaotongtimeTv.setOnClickListener(this);
        yuyueLasttixingtimeTv.setOnClickListener(this);
        yuyueHuiyijiangeTv.setOnClickListener(this);
        yuyueMaxtimeTv.setOnClickListener(this);
        allKongyuTimeTou.setOnClickListener(this);
        allHuiyiDetailTou.setOnClickListener(this);

        yuyueMonAll.setOnClickListener(this);
        yuyueTueAll.setOnClickListener(this);
        yuyueWedAll.setOnClickListener(this);
        yuyueThuAll.setOnClickListener(this);
        yuyueFriAll.setOnClickListener(this);
        yuyueSatAll.setOnClickListener(this);
        yuyueSunAll.setOnClickListener(this);

        yuyueYouxiaoshi1.setOnClickListener(this);
        yuyueYouxiaoshi2.setOnClickListener(this);

    }

    /**
     * Runs three independent checks: at least one weekday plan, a non-empty meeting name, and a
     * valid date range. Every check runs and repaints its fields even when an earlier one failed.
     * The appointment bean is built from the current views every time, but it is only serialized
     * and sent when all three flags end up true.
     */
    private void bitianJiaoyan() {
        boolean merror= false;
        boolean therror=false;
        boolean sunerror=false;
        // Appending "" turns each CharSequence into a String. These snapshots go into the shared
        // fields that the emptiness checks read.
        mons=yuyueMonTv.getText()+"";
        tues=yuyueTueTv.getText()+"";
        weds=yuyueWedTv.getText()+"";
        thus=yuyueThuTv.getText()+"";
        fris=yuyueFriTv.getText()+"";
        sats=yuyueSatTv.getText()+"";
        suns=yuyueSunTv.getText()+"";
        huiyiName=yuyueHuiyinameTv.getText()+"";
        // Resets the error line before checking, so a message from an earlier attempt disappears
        // once its cause is fixed.
        yuyueError.setVisibility(View.GONE);
        yuyueErrorTv.setVisibility(View.GONE);
        // Fails only when all seven weekdays are empty; one non-empty day is enough. On failure
        // every row and divider turns to the warning look, and on success all of them are reset.
        if(TextUtils.isEmpty(mons)&&TextUtils.isEmpty(tues)&&TextUtils.isEmpty(weds)&&TextUtils.isEmpty(thus)&&TextUtils.isEmpty(fris)&&TextUtils.isEmpty(sats)&&TextUtils.isEmpty(suns)){
            yuyueError.setVisibility(View.VISIBLE);
            yuyueErrorTv.setVisibility(View.VISIBLE);
            yuyueErrorTv.setText(R.string.check_yuyue_time);
            yuyueMonAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueMonLine.setBackgroundResource(R.color.color_C23834);
            yuyueTueAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueTueLine.setBackgroundResource(R.color.color_C23834);
            yuyueWedAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueWedLine.setBackgroundResource(R.color.color_C23834);
            yuyueThuAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueThuLine.setBackgroundResource(R.color.color_C23834);
            yuyueFriAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueFriLine.setBackgroundResource(R.color.color_C23834);
            yuyueSatAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueSatLine.setBackgroundResource(R.color.color_C23834);
            yuyueSunAll.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            yuyueSunLine.setBackgroundResource(R.color.color_C23834);
        }else {
            yuyueMonAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueMonLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueTueAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueTueLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueWedAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueWedLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueThuAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueThuLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueFriAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueFriLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueSatAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueSatLine.setBackgroundResource(R.color.color_d8dde6);
            yuyueSunAll.setBackgroundResource(R.drawable.a_convert_et_shape);
            yuyueSunLine.setBackgroundResource(R.color.color_d8dde6);
            // merror being true means the weekday check passed; it is one of the three flags that
            // must all be true before sending.
            merror=true;
        }

        // The name message overwrites the weekday message in yuyueErrorTv. For example, an empty
        // name together with an empty schedule shows wing_cae, not check_yuyue_time.
        if(TextUtils.isEmpty(huiyiName)){
            yuyueError.setVisibility(View.VISIBLE);
            yuyueErrorTv.setVisibility(View.VISIBLE);
            yuyueErrorTv.setText(R.string.wing_cae);
            yuyueHuiyinameTv.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
        }else {
            sunerror=true;
            yuyueHuiyinameTv.setBackgroundResource(R.drawable.a_convert_et_shape);
        }

        // The pattern given to DateUtils.isenddastart2 follows the same country test that chose
        // the display format, so the fields are parsed as they were written. A false result marks
        // both date fields and leaves therror false.
        if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
            boolean z=DateUtils.isenddastart2(yuyueYouxiaoshi1.getText().toString(),yuyueYouxiaoshi2.getText().toString(),"MM/dd/yyyy");
            if(!z){
                yuyueError.setVisibility(View.VISIBLE);
                yuyueErrorTv.setVisibility(View.VISIBLE);
                yuyueErrorTv.setText(R.string.wing_cae);
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            }else {
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.a_convert_et_shape);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.a_convert_et_shape);
                therror=true;
            }
        }else {
            boolean z=DateUtils.isenddastart2(yuyueYouxiaoshi1.getText().toString(),yuyueYouxiaoshi2.getText().toString(),"yyyy-MM-dd");
            if(!z){
                yuyueError.setVisibility(View.VISIBLE);
                yuyueErrorTv.setVisibility(View.VISIBLE);
                yuyueErrorTv.setText(R.string.wing_cae);
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.yuyue_bitiankong_tishi);
            }else {
                yuyueYouxiaoshi1.setBackgroundResource(R.drawable.a_convert_et_shape);
                yuyueYouxiaoshi2.setBackgroundResource(R.drawable.a_convert_et_shape);
                therror=true;
            }
        }

        // The id is set only for an existing record; without it the bean is sent with no id and
        // the save is an insert.
        YuyueBean.AppointmentBean appointmentBean=new YuyueBean.AppointmentBean();
        if(!TextUtils.isEmpty(recordid)){
            appointmentBean.setId(recordid);
        }
        // Option values come from the stored strings, not from the visible labels, so a dialog
        // that sets a different label and value submits the value.
        appointmentBean.setMeetinglength(huiyishichangs);//会议时长
        appointmentBean.setFromdate(yuyueYouxiaoshi1.getText().toString());//开始日期
        appointmentBean.setEnddate(yuyueYouxiaoshi2.getText().toString());//结束时间
        appointmentBean.setMondayplan(yuyueMonTv.getText().toString());//周一空闲
        appointmentBean.setTuesdayplan(yuyueTueTv.getText().toString());//周二空闲
        appointmentBean.setWednesdayplan(yuyueWedTv.getText().toString());//周三空闲
        appointmentBean.setThursdayplan(yuyueThuTv.getText().toString());//周四空闲
        appointmentBean.setFridayplan(yuyueFriTv.getText().toString());//周五空闲
        appointmentBean.setSaturdayplan(yuyueSatTv.getText().toString());//周六空闲
        appointmentBean.setSundayplan(yuyueSunTv.getText().toString());//周日空闲
        appointmentBean.setTraveltime(jiaotongtimes);//交通时间
        appointmentBean.setBookbefore(lasttixingtimes);//末次提醒
        appointmentBean.setStartinevery(huiyijiangetimes);//预约间隔
        appointmentBean.setFarthestbooktime(maxtimes);//最长时间
        appointmentBean.setName(yuyueHuiyinameTv.getText().toString());//会议名称
        appointmentBean.setDescription(yuyueHuiyimiaosuTv.getText().toString());//会议描述
        appointmentBean.setLocation(yuyueHuiyiaddressTv.getText().toString());//会议地址
        appointmentBean.setCompanyname(yuyueHuiyigongsiTv.getText().toString());//公司名称
        // All three flags must be true. For example, a filled schedule and name with an end date
        // that fails the range check sets merror and sunerror but not therror, so nothing is sent.
        if(merror&&sunerror&&therror){
            // Gson serializes the single bean, and the brackets wrap it as a one-element JSON
            // array, which is the shape sent as the "data" parameter.
            String json = new Gson().toJson(appointmentBean);
            sendDataHttp("[" + json + "]");
        }

    }

    /**
     * Page data from the last successful load. While it is null, taps on the five option rows
     * return at once.
     */
    YuyueBean alldata;//所有的预约数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Text snapshots written by bitianJiaoyan for its emptiness checks. They are not read anywhere
     * else shown.
     */
    String mons;
    String tues;
    String weds;
    String thus;
    String fris;
    String sats;
    String suns;
    String huiyiName;

    /**
     * Each tapped view is compared by reference with the bound views. Only one branch can match,
     * although every if is evaluated.
     */
    @Override
    public void onClick(View v) {

        // Needs alldata because the option list comes from the loaded page data. The dialog is
        // shown first, then filled with options and a callback that writes this row.
        if(v==yuyueShichangTv){
            if(alldata==null){
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String position, String s) {
                    // The callback's first argument becomes the visible label and the second
                    // becomes the stored value that gets submitted.
                    yuyueShichangTv.setText(position);
                    huiyishichangs=s;
                }
            });

        }

        if(v==yuyueJiaotongtimeTv){
            if(alldata==null){
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String position, String s) {
                    yuyueJiaotongtimeTv.setText(position);
                    jiaotongtimes=s;
                }
            });
        }

        if(v==yuyueLasttixingtimeTv){
            if(alldata==null){
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String position, String s) {
                    yuyueLasttixingtimeTv.setText(position);
                    lasttixingtimes=s;
                }
            });
        }

        if(v==yuyueHuiyijiangeTv){
            if(alldata==null){
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String position, String s) {
                    yuyueHuiyijiangeTv.setText(position);
                    huiyijiangetimes=s;
                }
            });
        }

        if(v==yuyueMaxtimeTv){
            if(alldata==null){
                return;
            }
            timedialog.show();
            timedialog.setData(alldata.getMeetinglengthOptions(), new YuyueSeleteDialog.OnItemLitener() {
                @Override
                public void itemlister(String position, String s) {
                    yuyueMaxtimeTv.setText(position);
                    maxtimes=s;
                }
            });
        }

        // If the section is currently shown, it is hidden with the 0→180 turn; otherwise it is
        // shown with the 180→0 turn. The flag is flipped afterwards.
        if(v==allKongyuTimeTou){//空闲时间
            if(isxiankongyu){
                allKongyuTime.setVisibility(View.GONE);
                xuanzhuanAnima(allKongyuTimeMoreIv,true);
            }else {
                allKongyuTime.setVisibility(View.VISIBLE);
                xuanzhuanAnima(allKongyuTimeMoreIv,false);
            }
            isxiankongyu=!isxiankongyu;
        }

        if(v==allHuiyiDetailTou){//会议详情
            if(isxianhuiyi){
                allHuiyiDetail.setVisibility(View.GONE);
                xuanzhuanAnima(allHuiyiDetailIv,true);
            }else {
                allHuiyiDetail.setVisibility(View.VISIBLE);
                xuanzhuanAnima(allHuiyiDetailIv,false);
            }
            isxianhuiyi=!isxianhuiyi;
        }

        // Passes the day's label and its current plan text to YuYueCheckTimeActivity, so the
        // picker can start from the existing plan. The request code tells onActivityResult which
        // weekday to update.
        if(v==yuyueMonAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("ZHOUJI",getString(R.string.zhouyi));
            intent.putExtra("TIMES",yuyueMonTv.getText()+"");
            startActivityForResult(intent,MONTINE);
        }
        if(v==yuyueTueAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueTueTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhouer));
            startActivityForResult(intent,TUETINE);
        }
        if(v==yuyueWedAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueWedTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhousan));
            startActivityForResult(intent,WEDTINE);
        }
        if(v==yuyueThuAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueThuTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhousi));
            startActivityForResult(intent,THUTINE);
        }
        if(v==yuyueFriAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueFriTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhouwu));

            startActivityForResult(intent,FRITINE);
        }
        if(v==yuyueSatAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueSatTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhouliu));
            startActivityForResult(intent,SATTINE);
        }
        if(v==yuyueSunAll){
            Intent intent=new Intent(this,YuYueCheckTimeActivity.class);
            intent.putExtra("TIMES",yuyueSunTv.getText()+"");
            intent.putExtra("ZHOUJI",getString(R.string.zhouri));
            startActivityForResult(intent,SUNTINE);
        }

        if(v==yuyueYouxiaoshi1){
            // The picker is limited to 1900-1-1 through 2120-12-31. Its result is converted with
            // DateUtils.StringToString5 when the country code is USA and is shown unchanged
            // otherwise.
            CustomDatePicker2Dialog customDatePickerDialog = new CustomDatePicker2Dialog(YuyueActivity.this, "1900-1-1", "2120-12-31", new CustomDatePicker2Dialog.ResultData() {
                @Override
                public void gettime(String time) {
                    if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                        yuyueYouxiaoshi1.setText(DateUtils.StringToString5(time));
                    }else {
                        yuyueYouxiaoshi1.setText(time);
                    }
                }
            });
            // The current field text is passed as the picker's starting value, so reopening the
            // picker starts from the date already chosen.
            customDatePickerDialog.show(yuyueYouxiaoshi1.getText().toString());
        }

        if(v==yuyueYouxiaoshi2){
            CustomDatePicker2Dialog customDatePickerDialog = new CustomDatePicker2Dialog(YuyueActivity.this, "1900-1-1", "2120-12-31", new CustomDatePicker2Dialog.ResultData() {
                @Override
                public void gettime(String time) {
                    if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                        yuyueYouxiaoshi2.setText(DateUtils.StringToString5(time));
                    }else {
                        yuyueYouxiaoshi2.setText(time);
                    }
                }
            });
            customDatePickerDialog.show(yuyueYouxiaoshi2.getText().toString());
        }

    }
    //箭头的上下转换
    private void xuanzhuanAnima(ImageView view, boolean is){
        // true animates rotation 0→180 and false animates 180→0, over 500 ms. Each run starts from
        // a fixed angle rather than the view's current rotation.
        if(is){
            ObjectAnimator animator=ObjectAnimator.ofFloat(view, "rotation", 0f, 180);
            animator.setDuration(500);
            animator.start();
        }else {
            ObjectAnimator animator=ObjectAnimator.ofFloat(view, "rotation", 180, 0f);
            animator.setDuration(500);
            animator.start();
        }
    }

    //返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any extra is read. data is only accessed
        // after a RESULT_OK result.
        if(resultCode!=RESULT_OK){
            return;
        }
        // "DATA" carries the text to display. For the option codes, a separate "SAVEDATA" extra
        // carries the value to store.
        String s1=data.getStringExtra("DATA");

        // Each option code updates one label and one stored value, which is the same pair of
        // fields that the selection dialog updates.
        if(requestCode==SHICHANG){//会议时长
            yuyueShichangTv.setText(s1);
            huiyishichangs=data.getStringExtra("SAVEDATA");
        }
        if(requestCode==JIAOTONGTIME){
            yuyueJiaotongtimeTv.setText(s1);
            jiaotongtimes=data.getStringExtra("SAVEDATA");
        }
        if(requestCode==TINGXING){
            yuyueLasttixingtimeTv.setText(s1);
            lasttixingtimes=data.getStringExtra("SAVEDATA");
        }
        if(requestCode==HUIYIJIANGE){
            yuyueHuiyijiangeTv.setText(s1);
            huiyijiangetimes=data.getStringExtra("SAVEDATA");
        }
        if(requestCode==MAXTINE){
            yuyueMaxtimeTv.setText(s1);
            maxtimes=data.getStringExtra("SAVEDATA");
        }

        if(requestCode==MONTINE){
            // Removes every space before display and submission. For example, "09:00 - 12:00"
            // becomes "09:00-12:00".
            s1=s1.replaceAll(" ","");
            yuyueMonTv.setText(s1);
        }
        if(requestCode==TUETINE){
            s1=s1.replaceAll(" ","");
            yuyueTueTv.setText(s1);
        }
        if(requestCode==WEDTINE){
            s1=s1.replaceAll(" ","");
            yuyueWedTv.setText(s1);
        }
        if(requestCode==THUTINE){
            s1=s1.replaceAll(" ","");
            yuyueThuTv.setText(s1);
        }

        if(requestCode==FRITINE){
            s1=s1.replaceAll(" ","");
            yuyueFriTv.setText(s1);
        }
        if(requestCode==SATTINE){
            s1=s1.replaceAll(" ","");
            yuyueSatTv.setText(s1);
        }
        if(requestCode==SUNTINE){
            s1=s1.replaceAll(" ","");
            yuyueSunTv.setText(s1);
        }

    }

    /**
     * Closes without saving and without setting a result.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * Validation decides whether anything is sent; with any failed check, only the error display
     * changes.
     */
    @Override
    public void onClickRight(View v) {
        bitianJiaoyan();
    }

    /**
     * Sends the serialized appointment array. While the request is in flight, the save action is
     * disabled and animated; every path except a successful exit turns it back on.
     */
    public void sendDataHttp(String datas){

        // Blocks repeat taps until a callback runs, which keeps the same data from being submitted
        // twice at once.
        headerbar.setRightTextIsClick(false);//不可点击
        headerbar.initAnimation();
        headerbar.startAnim();
        headerbar.setRightTextGoneMore();
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // A non-empty recordid selects "update" and an empty one selects "insert". The same check
        // decides later whether a save that returns no ids closes the screen.
        if(!TextUtils.isEmpty(recordid)){
            map.put("serviceName","update");
        }else {
            map.put("serviceName","insert");
        }
        map.put("objectApiName", "Appointment");
        map.put("data", datas);
        CCData.INSTANCE.getPartnerService().getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // An empty body restores the save button and its label and shows no
                        // message.
                        if(response.body()==null){
                            headerbar.setRightTextIsClick(true);//可点击
                            headerbar.clearAnim();
                            headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                            return;
                        }

                        // On success the button is enabled and its animation cleared, but the
                        // label is only restored on paths that keep the screen open.
                        if (response.body().isSuccess()) {

                            Type token = new TypeToken<SuccessBean.mData>() {
                            }.getType();
                            SuccessBean.mData data = JsonUtil.fromJson(response.body().getData(), token);
                            headerbar.setRightTextIsClick(true);//可点击
                            headerbar.clearAnim();

                            // Saved ids mean the record was written. Callers that passed "email"
                            // get RESULT_OK; other callers are sent to BeauInfoActivity.
                            if(data!=null&&data.ids!=null){
                                if(!TextUtils.isEmpty(forms)&&forms.equals("email")){
                                    Intent intent3=new Intent();
                                    setResult(RESULT_OK,intent3);
                                    finish();
                                }else {
                                    // The first returned id is passed as the "web" extra so the
                                    // detail screen can open the saved record.
                                    String recordIds = data.ids.get(0).id;
                                    Intent intent = new Intent(YuyueActivity.this, BeauInfoActivity.class);
                                    intent.putExtra("web", recordIds);
                                    startActivity(intent);
                                    finish();
                                }
                            }else {
                                // Without ids, an update closes the screen while an insert stays
                                // open with a failure toast and a restored save label.
                                if (!TextUtils.isEmpty(recordid)) {//如果recordid=""表示是新建
                                    finish();
                                }else {
                                    headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                                    Toast.makeText(YuyueActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
                                }

                            }

                        } else {
                            // A response marked unsuccessful restores the button and shows the
                            // server's return info as the message.
                            headerbar.setRightTextIsClick(true);//可点击
                            headerbar.clearAnim();
                            headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                          ToastCompat.makeText(response.body().getReturnInfo()).show();

                        }
                    }
                    // A network failure restores the button and label so the user can retry with
                    // the same form contents.
                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        headerbar.setRightTextIsClick(true);//可点击
                        headerbar.clearAnim();
                        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                        Toast.makeText(YuyueActivity.this, getString(R.string.taskfail), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuyue_create;
    }

}
