package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that inflates beau_detail_fragment and applies show, hide, required and read-only rules
 * to the field views in viewMap and the sections in viewMapSection.
 */
public  class BeauinfoDetailActivity  extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

	private List<beaudetailmodel.SectionsItem>sections;
	/**
	 * Entries are matched to rules by name, so every entry's name must be non-null because refView
	 * calls name.equals on it.
	 */
	private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<CreateAndEditFragment.ViewValue>();

	private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<CreateAndEditFragment.ViewSection>();

	@Override
	public int getLayoutId() {
		return R.layout.beau_detail_fragment;
	}


	/**
	 * These lists are rebuilt on every refView call. The allow lists take actions from rules whose
	 * isAllow is true, and the "no" lists take the rest.
	 */
	List<CreateAndEditFragment.Viewitem>itemListallow = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemListno = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemSectionallow = new ArrayList<CreateAndEditFragment.Viewitem>();

	List<CreateAndEditFragment.Viewitem>itemSectionno = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemRequis = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemRequisNo = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemReadOnly = new ArrayList<CreateAndEditFragment.Viewitem>();
	List<CreateAndEditFragment.Viewitem>itemReadOnlyNo = new ArrayList<CreateAndEditFragment.Viewitem>();

	/**
	 * Sorts the given rules into required, shown, read-only and section actions, then applies
	 * them to the field views and sections: required markers, read-only state and visibility.
	 */
	public void refView(List<CreateAndEditFragment.DongGuize >  list) {
		// Clearing first makes each call reflect only the given list; without it, rules from an
		// earlier call would keep being applied. The list must not be null. An empty list leaves
		// every view as it is.
		itemListallow.clear();
		itemListno.clear();
		itemSectionallow.clear();
		itemSectionno.clear();
		itemRequis.clear();
		itemRequisNo.clear();
		itemReadOnlyNo.clear();
		itemReadOnly.clear();
		for (int i = 0; i < list.size(); i++) {
			// isAllow picks the target list for each action type. Required items also keep their
			// sectionId. Section items carry only section_id, the action and condition ids, and
			// the type.
			if(list.get(i).isAllow){
				if(!ListUtils.isEmpty(list.get(i).action_requireds)) {
					for (int j = 0; j < list.get(i).action_requireds.size(); j++) {
						CreateAndEditDongTai.ActionRequireds actionRequireds = list.get(i).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequireds.actionid;
						viewitem.fieldName = actionRequireds.fieldName;
						viewitem.fieldType = actionRequireds.fieldType;
						viewitem.field_id = actionRequireds.field_id;
						viewitem.labelName = actionRequireds.labelName;
						viewitem.mainconditionid = actionRequireds.mainconditionid;
						viewitem.secondconditionid = actionRequireds.secondconditionid;
						viewitem.type = actionRequireds.type;
						viewitem.sectionid = actionRequireds.sectionId;
						itemRequis.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showFields)){
					for (int j = 0; j < list.get(i).action_showFields.size(); j++) {
						CreateAndEditDongTai.ActionShowFields actonshow = list.get(i).action_showFields.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemListallow.add(viewitem);

					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_readonlys)){
					for (int j = 0; j < list.get(i).action_readonlys.size(); j++) {
						CreateAndEditDongTai.ActionShowaReadonlys actonshow = list.get(i).action_readonlys.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemReadOnly.add(viewitem);


					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showSections)){
					for (int j = 0; j < list.get(i).action_showSections.size(); j++) {
						CreateAndEditDongTai.ActionShowSections actonSection = list.get(i).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonSection.actionid;
						viewitem.sectionid = actonSection.section_id;
						viewitem.mainconditionid = actonSection.mainconditionid;
						viewitem.secondconditionid = actonSection.secondconditionid;
						viewitem.type = actonSection.type;
						itemSectionallow.add(viewitem);
					}
				}

			}else{
				if(!ListUtils.isEmpty(list.get(i).action_requireds)) {
					for (int j = 0; j < list.get(i).action_requireds.size(); j++) {
						CreateAndEditDongTai.ActionRequireds actionRequireds = list.get(i).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequireds.actionid;
						viewitem.fieldName = actionRequireds.fieldName;
						viewitem.fieldType = actionRequireds.fieldType;
						viewitem.field_id = actionRequireds.field_id;
						viewitem.labelName = actionRequireds.labelName;
						viewitem.mainconditionid = actionRequireds.mainconditionid;
						viewitem.secondconditionid = actionRequireds.secondconditionid;
						viewitem.type = actionRequireds.type;
						viewitem.sectionid = actionRequireds.sectionId;
						itemRequisNo.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showFields)){
					for (int j = 0; j < list.get(i).action_showFields.size(); j++) {
						CreateAndEditDongTai.ActionShowFields actonshow = list.get(i).action_showFields.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemListno.add(viewitem);
					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_readonlys)){
					for (int j = 0; j < list.get(i).action_readonlys.size(); j++) {
						CreateAndEditDongTai.ActionShowaReadonlys actonshow = list.get(i).action_readonlys.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonshow.actionid;
						viewitem.fieldName = actonshow.fieldName;
						viewitem.fieldType = actonshow.fieldType;
						viewitem.field_id = actonshow.field_id;
						viewitem.labelName = actonshow.labelName;
						viewitem.mainconditionid = actonshow.mainconditionid;
						viewitem.secondconditionid = actonshow.secondconditionid;
						viewitem.type = actonshow.type;
						itemReadOnlyNo.add(viewitem);

					}
				}
				if(!ListUtils.isEmpty(list.get(i).action_showSections)){
					for (int j = 0; j < list.get(i).action_showSections.size(); j++) {
						CreateAndEditDongTai.ActionShowSections actonSection = list.get(i).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actonSection.actionid;
						viewitem.sectionid = actonSection.section_id;
						viewitem.mainconditionid = actonSection.mainconditionid;
						viewitem.secondconditionid = actonSection.secondconditionid;
						viewitem.type = actonSection.type;
						itemSectionno.add(viewitem);
					}
				}
			}
		}


		// For each field the passes run in a fixed order: required, read-only, hide, then show.
		// Later passes win, so a field that is both required and read-only ends up not required. A
		// field named by both a hidden and a shown rule ends up visible. Every view is compared
		// with every collected rule, so the cost grows as views times rules.
		for (int j = 0; j < viewMap.size(); j++) {

			for (int i = 0; i < itemRequis.size(); i++) {

				// "LT" rules also match views named fieldName plus "la" or "co", so one rule
				// reaches every view of that field.
				if("LT".equals(itemRequis.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"co")) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						// isRequired becomes "1" only when the marker image exists. A view without
						// imageViewBT is left unchanged.
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}else if("AD".equals(itemRequis.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemRequis.get(i).fieldName+"04")) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemRequis.get(i).fieldName)) {
						ImageView imageViewBT = viewMap.get(j).imageViewBT;
						if(imageViewBT!=null){
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(j).isRequired = "1";
						}
					}
				}

			}
			// Views whose readonly is already "1" are skipped by every branch here. isRequired
			// drops to "0" even when the layouts are missing. The switch to the read-only layout
			// needs ll_readonly, ll_noreadonly and imageViewBT all to be present.
			for (int i = 0; i < itemReadOnly.size(); i++) {

				LinearLayout ll_readonly = viewMap.get(j).ll_readonly;
				LinearLayout ll_noreadonly = viewMap.get(j).ll_noreadonly;
				TextView readonly_tv = viewMap.get(j).readonly_tv;
				if("LT".equals(itemReadOnly.get(i).fieldType)){
					if ((viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"co") )&&!"1".equals(viewMap.get(j).readonly)){
						viewMap.get(j).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null) {
                                if(viewMap.get(j).imageViewBT!=null){
                                    viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                    ll_readonly.setVisibility(View.VISIBLE);
                                    ll_noreadonly.setVisibility(View.GONE);
                                    if (readonly_tv != null) {
                                        readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                    }
                                }

						}
					}
				}else if("AD".equals(itemReadOnly.get(i).fieldType)){
					if ((viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName+"04") )&&!"1".equals(viewMap.get(j).readonly)){
						viewMap.get(j).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null) {
                                if(viewMap.get(j).imageViewBT!=null){
                                    viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                    ll_readonly.setVisibility(View.VISIBLE);
                                    ll_noreadonly.setVisibility(View.GONE);
                                    if (readonly_tv != null) {
                                        readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                    }
                                }

						}
					}
				}else if("IMG".equals(itemReadOnly.get(i).fieldType)){
					TextView imgpushtv = viewMap.get(j).imgpushtv;
					ImageView imgdeleteimg = viewMap.get(j).imgdeleteimg;
					if (viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName)&&!"1".equals(viewMap.get(j).readonly)) {
						viewMap.get(j).isRequired = "0";
							if(imgpushtv!=null&&imgdeleteimg!=null) {
								imgpushtv.setVisibility(View.GONE);
								imgdeleteimg.setVisibility(View.GONE);
							}
					}
				}else{
					if (viewMap.get(j).name.equals(itemReadOnly.get(i).fieldName)&&!"1".equals(viewMap.get(j).readonly)) {
						viewMap.get(j).isRequired = "0";
						if(ll_readonly!=null&&ll_noreadonly!=null) {
                            if (viewMap.get(j).imageViewBT != null) {
                                viewMap.get(j).imageViewBT.setVisibility(View.GONE);
                                ll_readonly.setVisibility(View.VISIBLE);
                                ll_noreadonly.setVisibility(View.GONE);
                                if (readonly_tv != null) {
                                    readonly_tv.setText(getViewForName(viewMap.get(j).name));
                                }
                            }
                        }
					}
				}


			}
			// isyincang mirrors the hidden state of ll_item and changes only when ll_item exists,
			// in both this pass and the show pass.
			for (int i = 0; i < itemListno.size(); i++) {

				if("LT".equals(itemListno.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)||
							viewMap.get(j).name.equals(itemListno.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"co") ) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}else if("AD".equals(itemListno.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)||
							viewMap.get(j).name.equals(itemListno.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemListno.get(i).fieldName+"04") ) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemListno.get(i).fieldName)) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.GONE);
							viewMap.get(j).isyincang = true;
						}
					}
				}

			}
			for (int i = 0; i < itemListallow.size(); i++) {

				if("LT".equals(itemListallow.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"la")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"co") ){
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}else if("AD".equals(itemListallow.get(i).fieldType)){
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName) ||
							viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"00")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"01")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"02")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"05")
							|| viewMap.get(j).name.equals(itemListallow.get(i).fieldName+"04") ){
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}else{
					if (viewMap.get(j).name.equals(itemListallow.get(i).fieldName)) {
						LinearLayout ll_item = viewMap.get(j).ll_item;
						if(ll_item!=null) {
							ll_item.setVisibility(View.VISIBLE);
							viewMap.get(j).isyincang = false;
						}
					}
				}

			}

		}

		// Sections are hidden only when isshow is false and id is non-empty, so a section with
		// isshow true is never hidden by a rule.
		for (int j = 0; j < viewMapSection.size(); j++) {
			for (int i = 0; i < itemSectionno.size(); i++) {

				if(!viewMapSection.get(j).isshow&&!TextUtils.isEmpty(viewMapSection.get(j).id)) {
					if(viewMapSection.get(j).id.equals(itemSectionno.get(i).sectionid)) {
                        View ll_contain = viewMapSection.get(j).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
				}
			}

		}
		// This pass runs after the hide pass and ignores isshow, so a section named by both kinds
		// of rule ends up visible.
		for (int j = 0; j < viewMapSection.size(); j++) {
			for (int i = 0; i < itemSectionallow.size(); i++) {
				if(!TextUtils.isEmpty(viewMapSection.get(j).id)) {
					if(viewMapSection.get(j).id.equals(itemSectionallow.get(i).sectionid)) {
                        View ll_contain = viewMapSection.get(j).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.VISIBLE);
                        }
                    }
				}
			}

		}


	}



}
