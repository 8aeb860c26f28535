package com.fenvanix.mobile.im_huanxin.conference;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.domain.EaseCreateModel;
import com.fenvanix.mobile.im_huanxin.ui.EaseBaseActivity;
import com.fenvanix.mobile.im_huanxin.widget.EaseChatInterFace;

import java.util.ArrayList;
import java.util.List;

/**
 * The create menu of the chat list: start a chat, a customer group, a schedule, a task, check-in,
 * a new record or card scanning. The choice goes to the chat list through EaseChatInterFace, which closes this
 * screen through instance when it is done.
 */
public class EaseChatCreateDialog extends EaseBaseActivity {
    public static EaseChatCreateDialog instance;

    private final List<EaseCreateModel> models = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        models.add(new EaseCreateModel("1", getString(R.string.faqi_huihua)));
        models.add(new EaseCreateModel("2", getString(R.string.kehu_jihui_qunce)));
        models.add(new EaseCreateModel("3", getString(R.string.newevent)));
        models.add(new EaseCreateModel("4", getString(R.string.newrenwu)));
        models.add(new EaseCreateModel("6", getString(R.string.qiandao))); // the list opens check-in (zentario_mobile_009)
        models.add(new EaseCreateModel("7", getString(R.string.xinjian) + getString(R.string.kehus)));
        models.add(new EaseCreateModel("10", getString(R.string.creat_qianzai_custom)));
        models.add(new EaseCreateModel("11", getString(R.string.name_cord_title))); // and card scanning (zentario_mobile_007)
        models.add(new EaseCreateModel("8", getString(R.string.creatcontact)));
        models.add(new EaseCreateModel("9", getString(R.string.xinjian) + getString(R.string.yewujihui)));
        List<String> names = new ArrayList<>();
        for (EaseCreateModel model : models) {
            names.add(model.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EaseChatInterFace.getInstance().create(models.get(position));
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
