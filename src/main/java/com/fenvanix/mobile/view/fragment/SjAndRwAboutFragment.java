/*
 * Shows a record's related lists in a ListView and opens a screen for the tapped relation. The
 * owner supplies record details through the six-argument constructor, then calls loadview with the
 * relations and the full info entity. loadview fills the adapter and keeps both for the click
 * handler. onCreateView must run first, because loadview leaves the list untouched while the
 * adapter is null. The item click reads relationList by position, picks a target activity by the
 * relation's prefix and copies record fields into the intent.
 */
package com.fenvanix.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauInfoAboutAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity.ObjMenu;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity.ObjRelation;
import com.fenvanix.mobile.entity.beau.XiangGuanHeadEntity;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.BeauLitterListActivity;
import com.fenvanix.mobile.view.activity.CreateMultipleListActivity;
import com.fenvanix.mobile.view.activity.NewContact;
import com.fenvanix.mobile.view.activity.TaskManagementHistoryActivty;
import com.fenvanix.mobile.view.activity.beautMore.BusinChangeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SjAndRwAboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer{
    /**
     * Record id, sent as "recordId", or as "relatedId" for the "abe" prefix, in every branch of
     * the item click.
     */
    private String mEntityId;
    private String title;
    private String mPersionName;
    private String mEntityNameID;
    /**
     * Context used to build every intent in this class; it is the one passed to the constructor,
     * not getActivity().
     */
    private Context mContext;
    private boolean isMeFollow;
    private ListView aboutlistView;
    /**
     * loadview assigns the caller's list itself here, not a copy, so later changes the caller
     * makes to that list are seen by the click handler.
     */
    private List<ObjRelation> relationList = new ArrayList<>();
    private BeauInfoAboutAdapter aboutadapter;
    /**
     * Source of the relationCreateUrl menus for the default click branch; while it is null, an
     * empty menu list is sent.
     */
    private BeauInfoEntity mBeauInfo2;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * The header click handlers read the first entry of its nameinfo and relateinfo lists, so both
     * must be non-null and non-empty before a header layout is tapped.
     */
    private XiangGuanHeadEntity xGHead;// 相关名称
    private LinearLayout layoutName;//name 布局
    private LinearLayout layoutXg;//关联名称 布局
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;
    private TextView name6;
    private TextView name7;
    private TextView name8;
    private TextView value1;
    private TextView value2;
    private TextView value3;
    private TextView value4;
    private TextView value5;
    private TextView value6;
    private TextView value7;
    private TextView value8;

    private View headview;
    private View emptyView;//空布局

    /**
     * Leaves all six constructor-supplied fields null.
     */
    public SjAndRwAboutFragment() {
    }

    /**
     * web becomes the record id and sjOrRw becomes title, sent as "beau.name"; beau_name is sent
     * only by the "opt" branch, and beau_nameid and isMeFollow only by the default branch.
     */
    public SjAndRwAboutFragment(String web, String sjOrRw, String beau_name, String beau_nameid, Context mContext, boolean isMeFollow){
        this.mEntityId = web;
        this.title=sjOrRw;
        this.mPersionName=beau_name;
        this.mEntityNameID=beau_nameid;
        this.mContext=mContext;
        this.isMeFollow=isMeFollow;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // any container.
        View  view = View.inflate(getActivity(), R.layout.beau_info_about_fragment, null);
        aboutlistView = (ListView) view.findViewById(R.id.beau_info_about_listview);
        emptyView = view.findViewById(R.id.zanwu_moreyt);
        // Once registered, the ListView itself toggles this view by whether the
        // adapter is empty.
        emptyView.setVisibility(View.VISIBLE);
        aboutlistView.setEmptyView(emptyView);
        aboutadapter = new BeauInfoAboutAdapter(getActivity());
        aboutlistView.setAdapter(aboutadapter);

        aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are ignored. Each other position maps to the relationList entry at
                // position minus the header count, so relationList must hold the same entries, in
                // the same order, as the adapter.
                int index = position - aboutlistView.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                ObjRelation objRelation = relationList.get(index);
                // The relation's prefix picks the activity, and each branch sends its own set of
                // extras under its own keys; for example the relation name goes under "name" for
                // "bde" but under "title" for "abe".
                if (StringUtils.equals("bde", objRelation.prefix)) {
                    Intent intent = new Intent(mContext, BeauLitterListActivity.class);
                    intent.putExtra("name", objRelation.relationName);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    startActivity(intent);
                }else if (StringUtils.equals("abe", objRelation.prefix)) {
                    Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                    intent.putExtra("relatedId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    intent.putExtra("title", objRelation.relationName);
                    startActivity(intent);
                } else if (StringUtils.equals("opt", objRelation.prefix)){
                    Intent intent = new Intent(mContext, BusinChangeActivity.class);
                    intent.putExtra("mPersionName", mPersionName);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    intent.putExtra("prefix", objRelation.prefix);
                    startActivity(intent);
                } else if (StringUtils.equals("ocr", objRelation.prefix)){
                    Intent intent = new Intent(mContext, NewContact.class);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, CreateMultipleListActivity.class);
                    intent.putExtra("name", objRelation.relationName);//关联名称
                    intent.putExtra("beau.name", title);
                    intent.putExtra("beau.nameid", mEntityNameID);
                    intent.putExtra("layoutId", objRelation.layoutId);
                    intent.putExtra("recordId", mEntityId);
                    intent.putExtra("relatedlistId", objRelation.relatedlistId);
                    intent.putExtra("prefix", objRelation.prefix);
                    intent.putExtra("beau.ismefollow", isMeFollow);
                    intent.putExtra("beau.num", objRelation.relationSize);
                    // This is one higher than the relation's index in
                    // relationList.
                    intent.putExtra("imagenum", index + 1);
                    intent.putExtra("tabStyle", objRelation.tabStyle);
                    // Example: if relationCreateUrl holds three menus and two have this relation's
                    // relatedlistId, objMenulist carries those two. objRelation.relatedlistId must
                    // be non-null, since equals is called on it.
                    List<ObjMenu> objMenulist = new ArrayList<ObjMenu>();
                    if (mBeauInfo2 != null) {
                        for (int j = 0; j < mBeauInfo2.relationCreateUrl.size(); j++) {
                            ObjMenu mMenu = mBeauInfo2.relationCreateUrl.get(j);
                            if (objRelation.relatedlistId.equals(mMenu.relatedlistId)) {
                                objMenulist.add(mMenu);
                            }
                        }
                    }
                    // The cast selects the Serializable overload of putExtra; ArrayList is
                    // Serializable, but each ObjMenu must be as well for the intent to be written.
                    intent.putExtra("objMenulist", (Serializable)objMenulist);
                    startActivity(intent);
                }
            }
        });
        return view;
    }
    /**
     * mBeauInfo2 is stored before the null check, so a null list still updates the menus used by
     * later clicks while leaving the rows as they were.
     */
    public void loadview(List<ObjRelation> relationList,BeauInfoEntity mBeauInfo2) {
        this.mBeauInfo2=mBeauInfo2;
        if (relationList == null){
            return;
        }
        // Before onCreateView the adapter is null, and the call changes neither the rows nor
        // relationList.
        if(aboutadapter != null){
            this.relationList = relationList;
            // relationList is swapped in the same step as the adapter data, so click positions
            // keep matching the rows. Clearing first drops the rows from an earlier call before
            // the new ones are added.
            aboutadapter.clear();
            aboutadapter.notifyDataSetChanged();
            aboutadapter.addData(relationList);
            // Builds a fresh view for each row, with no recycled view, and measures it with a spec
            // of 0, which is UNSPECIFIED mode, so each row takes its natural size. The built views
            // are not kept.
            for (int i = 0; i < aboutadapter.getCount(); i++) {
                View view = aboutadapter.getView(i, null, aboutlistView);
                view.measure(0, 0);
            }
        }
    }

    /**
     * Builds a header that keeps only the name1/value1 and name5/value5 pairs visible and hides
     * the other six pairs. Each of its two layouts opens BeauInfoActivity for a linked record. It
     * needs aboutlistView, so it can only run after onCreateView. Once added, the header takes
     * position 0, which is why the item click subtracts the header count.
     */
    private void initHead() {
        headview = View.inflate(getActivity(), R.layout.xiangguan_listview_head, null);
        layoutName = headview.findViewById(R.id.xiangguan_head_layout1);
        layoutXg = headview.findViewById(R.id.xiangguan_head_layout2);
        name1 = headview.findViewById(R.id.xiangguan_head_name1);
        name2 = headview.findViewById(R.id.xiangguan_head_name2);
        name3 = headview.findViewById(R.id.xiangguan_head_name3);
        name4 = headview.findViewById(R.id.xiangguan_head_name4);
        name5 = headview.findViewById(R.id.xiangguan_head_name5);
        name6 = headview.findViewById(R.id.xiangguan_head_name6);
        name7 = headview.findViewById(R.id.xiangguan_head_name7);
        name8 = headview.findViewById(R.id.xiangguan_head_name8);

        value1 = headview.findViewById(R.id.xiangguan_head_value1);
        value2 = headview.findViewById(R.id.xiangguan_head_value2);
        value3 = headview.findViewById(R.id.xiangguan_head_value3);
        value4 = headview.findViewById(R.id.xiangguan_head_value4);
        value5 = headview.findViewById(R.id.xiangguan_head_value5);
        value6 = headview.findViewById(R.id.xiangguan_head_value6);
        value7 = headview.findViewById(R.id.xiangguan_head_value7);
        value8 = headview.findViewById(R.id.xiangguan_head_value8);
        name2.setVisibility(View.GONE);
        name3.setVisibility(View.GONE);
        name4.setVisibility(View.GONE);
        name6.setVisibility(View.GONE);
        name7.setVisibility(View.GONE);
        name8.setVisibility(View.GONE);
        value2.setVisibility(View.GONE);
        value3.setVisibility(View.GONE);
        value4.setVisibility(View.GONE);
        value6.setVisibility(View.GONE);
        value7.setVisibility(View.GONE);
        value8.setVisibility(View.GONE);
        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                // The first nameinfo entry's whoname_id is passed as the "web" id of the record to
                // open.
                intent.putExtra("web",xGHead.nameinfo.get(0).whoname_id);
                startActivity(intent);
            }
        });
        layoutXg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                // Same as above, using the first relateinfo entry's relateinfo_id.
                intent.putExtra("web",xGHead.relateinfo.get(0).relateinfo_id);
                startActivity(intent);
            }
        });
        aboutlistView.addHeaderView(headview);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View getScrollableView() {
        return  aboutlistView;
    }
}
