/*
 * Lets the user pick a phone contact and writes its number and name into the mobile field. The
 * import button opens the system contact picker with request code 0. When the picker returns OK,
 * onActivityResult reads the chosen contact's display name and id, then queries the phone table
 * for rows with that contact id. Each matching number is written into the field in turn.
 */
package com.fenvanix.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

public class NewContactsActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.headerbar) ZentaRioTitleBar headerbar;
    @BindView(R.id.et_mobile) EditText et_mobile;
    @BindView(R.id.daoru_lian) Button daoru_lian;

    /**
     * Set from the picked contact in onActivityResult and kept between picks.
     */
    private String username;
    private String usernumber;
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contacts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initHeader();

        //导入联系人
        daoru_lian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent it = new Intent(Intent.ACTION_PICK,uri);
                startActivityForResult(it, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick falls to the default branch and leaves the
        // field as it was.
        switch(resultCode) {
            case -1:
                ContentResolver contentResolver = getContentResolver( );
                //获得联系人的名字
                Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();
                username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                //条件为联系人ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // 获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有多个
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null,
                        null);
                // Each number overwrites the field, so a contact with numbers A and B ends with "B
                // (name)" shown.
                while(phone.moveToNext())
                {
                    // "data1" is the column that holds the number in phone rows.
                    usernumber = phone.getString(phone.getColumnIndex("data1"));
                    et_mobile.setText(usernumber+" ("+username+")");
                }
                phone.close();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickLeft(View view) {

    }

    @Override
    public void onClickRight(View view) {

    }

    private void initHeader()
    {
        headerbar.setOnTitleBarClickListener(this);
    }
}
