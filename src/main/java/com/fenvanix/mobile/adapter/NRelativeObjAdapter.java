/*
 * Lists NewTaskBean.mDlist entries in a ListView whose rows show a check image when selected. The
 * constructor builds isYesSelector by matching each entry's labelname against smart. It then marks
 * index 0 or 1 from smart and fills the two fixed options (name, id, prefix) in the current
 * runtime language. In "mingcheng" mode the row count comes from setMinContent, and rows 0 and 1
 * show those two option names. Otherwise each row shows its entry's labelname. Callers read the
 * option values through the getnn getters.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.manager.RunTimeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRelativeObjAdapter extends BaseAdapter {


    public Context context;
    public List<NewTaskBean.mDlist> data;
    /**
     * Label of the selected entry. setBool matches it against each labelname, and setMingCheng
     * compares it with four fixed strings to pre-mark row 0 or 1.
     */
    public String smart;

    /**
     * 默认名称
     */
    public String mmName = "";
    public String mmId = "";
    public String mmQianName = "";
    public String mmQianId = "";
    public String mmQianPrefix = "";
    public String prefix;
    /**
     * 默认选择状态
     */
    public Map<Integer, Boolean> isYesSelector;
    public NewTaskBean mDatabean;
    /**
     * When this equals "mingcheng", getCount and getView show the two fixed options instead of the
     * data list.
     */
    public String mMcheng;

    /**
     * setBool must run before setMingCheng, because setBool rewrites the flag for every index and
     * would overwrite the index 0 or 1 mark that setMingCheng sets.
     */
    public NRelativeObjAdapter(Context context, List<NewTaskBean.mDlist> data, String smart, String mMcheng) {
        this.context = context;
        this.data = data;
        isYesSelector = new HashMap<Integer, Boolean>();
        this.mMcheng = mMcheng;
        this.smart = smart;
        setBool(this.data, this.smart);
        setMingCheng(this.data);


    }

    /**
     * The language block at the end sets all six option fields in both branches, so their final
     * values depend only on the runtime language. The smart checks only decide which index is
     * marked. Example: smart "联系人" with language "en" marks index 0 and leaves mmName as
     * "Contacts".
     */
    private void setMingCheng(List<NewTaskBean.mDlist> mDlists) {
        if ("潜在客户".equals(smart)) {
            setBoolImg(1, true);
            mmName = "联系人";
            mmId = "contact";
            prefix = "003";
        } else if ("联系人".equals(smart)) {
            setBoolImg(0, true);
            mmQianName = "潜在客户";
            mmQianId = "lead";
            mmQianPrefix = "004";
        } else if ("Lead1".equals(smart)) {
            setBoolImg(1, true);
            mmName = "Contacts";
            mmId = "contact";
            prefix = "003";
        } else if ("Contacts".equals(smart)) {
            setBoolImg(0, true);
            mmQianName = "Lead1";
            mmQianId = "lead";
            mmQianPrefix = "004";
        }


        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            mmQianName = "Lead1";
            mmQianId = "lead";
            mmQianPrefix = "004";
            mmName = "Contacts";
            mmId = "contact";
            prefix = "003";
        } else {
            mmQianName = "潜在客户";
            mmQianId = "lead";
            mmQianPrefix = "004";
            mmName = "联系人";
            mmId = "contact";
            prefix = "003";
        }
    }


    /**
     * Row count used only in "mingcheng" mode. It stays 0 until setMinContent is called.
     */
    int mingContent = 0;

    public void setMinContent(int i) {
        mingContent = i;
    }

    /**
     * An entry is marked only when its labelname is non-null and exactly equals labelname.
     * Example: labels ["A", null, "B"] with "B" give {0:false, 1:false, 2:true}.
     */
    public void setBool(List<NewTaskBean.mDlist> data, String labelname) {

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).labelname != null && data.get(i).labelname.equals(labelname)) {
                isYesSelector.put(i, true);
            } else {
                isYesSelector.put(i, false);
            }
        }

    }

    /**
     * Replaces the list without rebuilding isYesSelector, so the flags stay keyed to the old
     * indices until setBool runs again.
     */
    public void setmData(List<NewTaskBean.mDlist> mDlist) {

        this.data = mDlist;


    }

    /**
     * 获得item的数量
     *
     * @return item的数量
     */
    @Override
    public int getCount() {
        if (this.data == null) {
            return 0;
        } else if ("mingcheng".equals(mMcheng)) {
            return mingContent;
        } else {
            return this.data.size();
        }
    }

    /**
     * 根据item的下标获得item绑定的数据对象
     *
     * @param position item的下标
     * @return item绑定的数据对象
     */
    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    /**
     * 默认使用item的下标作为id
     *
     * @param position item的下标
     * @return
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView textState;
        ImageView imgYes;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.new_relate_list_item, null);
            holder.textState = convertView.findViewById(R.id.textRelated);
            holder.imgYes = convertView.findViewById(R.id.imgYes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only positions 0 and 1 get text here, one for each fixed option.
        if ("mingcheng".equals(mMcheng)) {
            if (position == 0) {
                holder.textState.setText(mmName);
            } else if (1 == position) {
                holder.textState.setText(mmQianName);
            }
        } else {
            String mname = data.get(position).labelname;
            holder.textState.setText(mname);
        }


        // getBoolImg unboxes the stored flag, so each shown position needs an entry in
        // isYesSelector, which setBool and setBoolImg provide.
        if (getBoolImg(position)) {
            holder.imgYes.setVisibility(View.VISIBLE);
        } else {
            holder.imgYes.setVisibility(View.GONE);
        }

        return convertView;
    }


    public void setBoolImg(int i, boolean isTrue) {
        this.isYesSelector.put(i, isTrue);
    }

    public boolean getBoolImg(int i) {
        return this.isYesSelector.get(i);
    }

    public String getnnName() {
        return mmName;
    }

    public String getnnId() {
        return mmId;
    }

    public String getnnPrefix() {
        return prefix;
    }

    public String getnnQianName() {
        return mmQianName;
    }

    public String getnnQianId() {
        return mmQianId;
    }

    public String getnnQiaPrefix() {
        return mmQianPrefix;
    }

}
