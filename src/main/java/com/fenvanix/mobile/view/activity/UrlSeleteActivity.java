package com.fenvanix.mobile.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * What to do with a link field's address ("URL"): the choices in "data" are, in this order,
 * copy the address and open it in the browser. The cancel button leaves.
 */
public class UrlSeleteActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final String url = getIntent().getStringExtra("URL");
        ArrayList<String> choices = getIntent().getStringArrayListExtra("data");
        if (choices == null) {
            choices = new ArrayList<>();
        }
        ListView listView = (ListView) findViewById(R.id.new_selece_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, choices));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (url == null) {
                    finish();
                    return;
                }
                if (position == 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                    ToastCompat.makeText(getString(R.string.copyurl)).show();
                } else {
                    String address = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                }
                finish();
            }
        });
        findViewById(R.id.new_selece_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
