/*
 * Shows one related contact's details from the intent extras, and opens the edit, delete,
 * creator-profile and account screens from there. onCreate runs initView to find the views,
 * addlistener to attach the click handlers, and initdata to copy the extras into fields and views.
 * The fields filled by initdata are what the click handlers later forward. Edit and delete require
 * permission to be exactly "true". getFormatTime turns a timestamp string into a date followed by
 * a 上午 or 下午 marker.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewContactDetails extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
    /**
     * Values copied from the extras in initdata; each is null when its extra is missing and is
     * forwarded unchanged to the next screen.
     */
    private String name,creatName,creatId,creatTime,kehu_name,kehu_id,juese,lianxiren_name,lianxirenjuese_id,isdefault,id;
    private String layoutId,recordId,relatedlistId,lianxiren_id,accountpermiss,jueseid,permission;
    private TextView tv_name, tv_creatTime, tv_juese;
    private ImageView user_follow;
    private ImageView  newcontact_item_name_image,bianji,shanchu,imgDelete11s;
    private TextView textView_name_chuangjian, textview_name_kehu;
    /**
     * Banner container, hidden by the close button.
     */
    FrameLayout layoutTop;
    /**
     * Set in every onCreate and cleared in onDestroy.
     */
    public static NewContactDetails instance;
    private ZentaRioTitleBar headerbar;

    /**
     * initView must come first because addlistener and initdata use the views it finds. The
     * listeners read the fields only on click, after initdata has filled them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        initView();
        addlistener();
        initdata();
    }



    /**
     * Extra keys differ from the field names: for example, "creatname" fills creatName and
     * "lianxirenid" fills lianxiren_id. Callers must use these keys.
     */
    private void initdata() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        creatName = intent.getStringExtra("creatname");
        creatId = intent.getStringExtra("creatid");
        creatTime = intent.getStringExtra("creattime");
        kehu_name = intent.getStringExtra("kehuname");
        kehu_id = intent.getStringExtra("kehuid");
        juese = intent.getStringExtra("juese");
        lianxiren_name = intent.getStringExtra("lianxirenname");
        lianxirenjuese_id = intent.getStringExtra("lianxirenjueseid");
        isdefault = intent.getStringExtra("isdefault");
        id = intent.getStringExtra("id");
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        lianxiren_id = intent.getStringExtra("lianxirenid");
        jueseid = intent.getStringExtra("jueseid");
        accountpermiss = intent.getStringExtra("accountpermiss");
        permission = intent.getStringExtra("permission");
        tv_name.setText(name);
        // The creation time is shown as passed, after a leading comma, without going through
        // getFormatTime.
        tv_creatTime.setText("," + creatTime);
        tv_juese.setText(juese);
        textView_name_chuangjian.setText(creatName);
        textview_name_kehu.setText(kehu_name);

        // Only "1" shows the badge image; null or any other value hides it.
        if ("1".equals(isdefault)) {
            newcontact_item_name_image.setVisibility(View.VISIBLE);
        } else {
            newcontact_item_name_image.setVisibility(View.GONE);
        }
        // The same avatar drawable is used for every contact.
        Drawable drawableLeft = getResources().getDrawable(
                    R.drawable.man_man);
        user_follow.setImageDrawable(drawableLeft);


    }
    /**
     * The string needs at least 17 characters and a numeric hour field, or substring or
     * Integer.valueOf throws. For a 19-character string with a space at index 10, characters 0-9
     * are kept as the date, 11-12 are the hour and 14-15 are the minutes. Example: hour "15" and
     * minutes "30" give the date, a space and "下午 3:30".
     */
    public String getFormatTime(String time) {
        String y_m_d = time.substring(0, 10)+" ";
        String substring = time.substring(10, time.length() - 6);
        String su = substring.toString().trim();
        String fen = time.substring(14, time.length() - 3);
        // Hours 13 to 23 give 1 to 11 under 下午, and 12 keeps its raw text under 下午. Any hour up to 11 keeps its raw text under 上午.
        int am = Integer.valueOf(su) - 12;
        String format_time = "";
        if (am >= 0) {
            format_time = y_m_d + "下午 " + (am > 0 ? String.valueOf(am) : su) + ":" + fen;
        } else {
            format_time = y_m_d + "上午 " + su + ":" + fen;
        }
        return  format_time;

    }


    private void addlistener() {
        // Hides the banner container on close.
        imgDelete11s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
            }
        });

        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "true" opens NewContactEdit, and the pressed icon stays until onResume
                // restores it. Any other value shows the same no-permission toast as the list
                // screen.
                if ("true".equals(permission)){
                    bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_pressed));
                    Intent intent = new Intent(NewContactDetails.this,NewContactEdit.class);
                    intent.putExtra("kehuname",kehu_name);
                    intent.putExtra("kehuid",kehu_id);
                    intent.putExtra("lianxirenname",lianxiren_name);
                    intent.putExtra("lianxirenid",lianxiren_id);
                    intent.putExtra("juese",juese);
                    intent.putExtra("jueseid",jueseid);
                    intent.putExtra("isdefault",isdefault);
                    intent.putExtra("recordId",recordId);
                    intent.putExtra("layoutId",layoutId);
                    intent.putExtra("relatedlistId",relatedlistId);
                    intent.putExtra("permission",permission);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }else{
                    LayoutInflater inflater = LayoutInflater.from(NewContactDetails.this);
                    View myView = inflater.inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) myView.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    ToastUtil toastCommom = new ToastUtil(NewContactDetails.this.mContext, myView, Toast.LENGTH_SHORT);
                    toastCommom.Indefinite(NewContactDetails.this.mContext, "", 3000).show();

                }

            }
        });

        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(permission)){
                    shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_pressed));
                    // The delete screen receives only the id, the record context, the permission
                    // and the contact name.
                    Intent intent = new Intent(NewContactDetails.this,NewcontactDelete.class);
                    intent.putExtra("id",id);
                    intent.putExtra("permission",permission);
                    intent.putExtra("recordId",recordId);
                    intent.putExtra("layoutId",layoutId);
                    intent.putExtra("relatedlistId",relatedlistId);
                    intent.putExtra("lianxirenname",lianxiren_name);
                    startActivity(intent);
                }else{
                    LayoutInflater inflater = LayoutInflater.from(NewContactDetails.this);
                    View myView = inflater.inflate(R.layout.toast_white_crying_face, null);
                    TextView titles = (TextView) myView.findViewById(R.id.white_crying_face_titles);
                    titles.setText(R.string.quanxian_contact);
                    ToastUtil toastCommom = new ToastUtil(NewContactDetails.this.mContext, myView, Toast.LENGTH_SHORT);
                    toastCommom.Indefinite(NewContactDetails.this.mContext, "", 3000).show();

                }
            }
        });

        // Resets three SaveTemporaryData values before opening Myinformation for the creator's id.
        textView_name_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除临时存储信息
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;

                Intent intent = new Intent(NewContactDetails.this, Myinformation.class);
                //传输对方ID
                intent.putExtra("userId", creatId);
                startActivity(intent);

            }
        });

        // Opens BeauInfoActivity for the account, passing its id under "web" and "account" under
        // "beau.nameid".
        textview_name_kehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewContactDetails.this, BeauInfoActivity.class);
                intent.putExtra("web", kehu_id);
                intent.putExtra("beau.nameid", "account");
                startActivity(intent);

            }
        });
    }

    /**
     * Sets the default edit and delete icons, so the first display matches what onResume restores.
     */
    private void initView() {
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        newcontact_item_name_image = (ImageView) findViewById(R.id.newcontact_item_name_image);
        bianji = (ImageView) findViewById(R.id.newcontact_bianji);
        shanchu = (ImageView) findViewById(R.id.newcontact_shanchu);
        textView_name_chuangjian = (TextView) findViewById(R.id.ContactDetails_chuangjian_name);
        textview_name_kehu = (TextView) findViewById(R.id.ContactDetails_kehu_value);
        user_follow = (ImageView) findViewById(R.id.user_follow);
        tv_name = (TextView) findViewById(R.id.user_name);
        tv_creatTime = (TextView) findViewById(R.id.ContactDetails_chuangjian_shijian);
        tv_juese = (TextView) findViewById(R.id.ContactDetails_juese_value);
        imgDelete11s = (ImageView) findViewById(R.id.imgDeletes);
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.ContactList));

    }


    /**
     * Restores the default icons after the edit and delete taps swapped them to pressed ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static field; clearing it only when it
        // still points here keeps that newer instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }
    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_details;
    }



}
