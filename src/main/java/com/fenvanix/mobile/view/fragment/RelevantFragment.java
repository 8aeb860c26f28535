package com.fenvanix.mobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BeauInfoAboutAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity.ObjMenu;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity.ObjRelation;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.activity.BeauLitterListActivity;
import com.fenvanix.mobile.view.activity.CreateMultipleListActivity;
import com.fenvanix.mobile.view.activity.TaskManagementHistoryActivty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "related" tab of a pending approval: the related lists of the approved record (argument
 * "relatedId", of type "objecttype"), loaded with getDetailRelatedItems; a row opens its list.
 */
public class RelevantFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private ListView aboutlistView;
    private BeauInfoAboutAdapter aboutadapter;
    private List<ObjRelation> relationList = new ArrayList<>();
    private BeauInfoEntity mBeauInfo;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String relatedId;
    private String objecttype;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            relatedId = getArguments().getString("relatedId");
            objecttype = getArguments().getString("objecttype");
            name = getArguments().getString("name");
        }
        View view = View.inflate(getActivity(), R.layout.beau_info_about_fragment, null);
        aboutlistView = (ListView) view.findViewById(R.id.beau_info_about_listview);
        View emptyView = view.findViewById(R.id.zanwu_moreyt);
        aboutlistView.setEmptyView(emptyView);
        aboutadapter = new BeauInfoAboutAdapter(getActivity());
        aboutlistView.setAdapter(aboutadapter);
        aboutlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRelation(relationList.get(position), position);
            }
        });
        loadRelations();
        return view;
    }

    private void loadRelations() {
        mBeauPresenter.getBeauInfoXG(relatedId, objecttype, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess() || aboutadapter == null) {
                    return;
                }
                mBeauInfo = JsonUtil.fromJson(response.body().getData(), BeauInfoEntity.class);
                if (mBeauInfo == null || mBeauInfo.relationList == null) {
                    return;
                }
                relationList = mBeauInfo.relationList;
                aboutadapter.clear();
                aboutadapter.addData(relationList);
                aboutadapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void openRelation(ObjRelation objRelation, int position) {
        Intent intent;
        if (StringUtils.equals("bde", objRelation.prefix)) {
            intent = new Intent(getActivity(), BeauLitterListActivity.class);
            intent.putExtra("name", objRelation.relationName);
            intent.putExtra("layoutId", objRelation.layoutId);
            intent.putExtra("recordId", relatedId);
            intent.putExtra("relatedlistId", objRelation.relatedlistId);
        } else if (StringUtils.equals("abe", objRelation.prefix)) {
            intent = new Intent(getActivity(), TaskManagementHistoryActivty.class);
            intent.putExtra("relatedId", relatedId);
            intent.putExtra("relatedlistId", objRelation.relatedlistId);
            intent.putExtra("title", objRelation.relationName);
        } else {
            intent = new Intent(getActivity(), CreateMultipleListActivity.class);
            intent.putExtra("name", objRelation.relationName);
            intent.putExtra("beau.name", name);
            intent.putExtra("beau.nameid", objecttype);
            intent.putExtra("layoutId", objRelation.layoutId);
            intent.putExtra("recordId", relatedId);
            intent.putExtra("relatedlistId", objRelation.relatedlistId);
            intent.putExtra("prefix", objRelation.prefix);
            intent.putExtra("beau.num", objRelation.relationSize);
            intent.putExtra("imagenum", position);
            intent.putExtra("tabStyle", objRelation.tabStyle);
            List<ObjMenu> objMenulist = new ArrayList<ObjMenu>();
            if (mBeauInfo != null && mBeauInfo.relationCreateUrl != null) {
                for (ObjMenu mMenu : mBeauInfo.relationCreateUrl) {
                    if (objRelation.relatedlistId != null && objRelation.relatedlistId.equals(mMenu.relatedlistId)) {
                        objMenulist.add(mMenu);
                    }
                }
            }
            intent.putExtra("objMenulist", (Serializable) objMenulist);
        }
        startActivity(intent);
    }

    @Override
    public View getScrollableView() {
        return aboutlistView;
    }
}
