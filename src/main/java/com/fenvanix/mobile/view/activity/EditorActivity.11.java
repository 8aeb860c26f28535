package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.List;

/**
 * Editor screen whose refView re-applies the dynamic rule set to field visibility, required
 * markers, read-only state and section visibility.
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

	/**
	 * One entry per form component. The name of each entry is matched against rule field names,
	 * and zentarioImgType is copied from here into read-only rules.
	 */
	private List<CreateAndEditFragment.ViewValue> viewMap;

	//总的view的集合，记录  更新页面布局时 进行显示的组件并赋值
	List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData;

	/**
	 * Section containers. refView matches them by id against the section rules and shows or hides
	 * ll_contain.
	 */
	private List<CreateAndEditFragment.ViewSection> viewMapSection;

	/**
	 * Each rule kind has a pair of lists: "allow" holds entries from rules with isAllow true, "no"
	 * holds entries from rules with isAllow false. All eight are rebuilt on every refView call.
	 */
	List<CreateAndEditFragment.Viewitem> itemListallow;
	List<CreateAndEditFragment.Viewitem> itemListno;
	List<CreateAndEditFragment.Viewitem> itemSectionallow;
	List<CreateAndEditFragment.Viewitem> itemSectionno;
	List<CreateAndEditFragment.Viewitem> itemRequis;
	List<CreateAndEditFragment.Viewitem> itemRequisNo;
	List<CreateAndEditFragment.Viewitem> itemReadOnly;
	List<CreateAndEditFragment.Viewitem> itemReadOnlyNo;

	/**
	 * Re-applies the rules to the form. For each component the passes run in a fixed order: undo
	 * read-only, drop required, set required, set read-only, hide, show. A later pass overrides an
	 * earlier one, so reordering changes which rule wins. Components named by no rule keep
	 * whatever state they already had. dongguize and all eight lists must be non-null.
	 */
	public void refView(List<CreateAndEditFragment.DongGuize> dongguize) {
		// Clearing first stops rules from an earlier call from being applied again.
		itemListallow.clear();
		itemListno.clear();
		itemSectionallow.clear();
		itemSectionno.clear();
		itemRequis.clear();
		itemRequisNo.clear();
		itemReadOnlyNo.clear();
		itemReadOnly.clear();

		// Rules are split by isAllow. An allowed rule applies its action; a disallowed rule
		// applies the reverse action.
		for (int m = 0; m < dongguize.size(); m++) {
			//是否显示为true
			if (dongguize.get(m).isAllow) {
				// Null or empty action lists are skipped, so a rule may carry any subset of the
				// four action kinds.
				if (!ListUtils.isEmpty(dongguize.get(m).action_requireds)) {
					//对应动作下必填字段的集合
					for (int j = 0; j < dongguize.get(m).action_requireds.size(); j++) {
						//每一个设置必填的字段
						CreateAndEditDongTai.ActionRequireds actionRequired = dongguize.get(m).action_requireds.get(j);
						// Required entries keep sectionid. Show-field entries below do not set it.
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequired.actionid;
						viewitem.fieldName = actionRequired.fieldName;
						viewitem.fieldType = actionRequired.fieldType;
						viewitem.field_id = actionRequired.field_id;
						viewitem.labelName = actionRequired.labelName;
						viewitem.mainconditionid = actionRequired.mainconditionid;

						viewitem.secondconditionid = actionRequired.secondconditionid;
						viewitem.type = actionRequired.type;
						viewitem.sectionid = actionRequired.sectionId;
						itemRequis.add(viewitem);

					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showFields)) {
					//对应动作下显示字段的集合
					for (int j = 0; j < dongguize.get(m).action_showFields.size(); j++) {
						//每一个设置可显示的字段
						CreateAndEditDongTai.ActionShowFields shows = dongguize.get(m).action_showFields.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = shows.actionid;
						viewitem.fieldName = shows.fieldName;
						viewitem.fieldType = shows.fieldType;
						viewitem.field_id = shows.field_id;
						viewitem.labelName = shows.labelName;
						viewitem.mainconditionid = shows.mainconditionid;

						viewitem.secondconditionid = shows.secondconditionid;
						viewitem.type = shows.type;
						itemListallow.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_readonlys)) {
					//对应动作下字段设置为只读的集合
					for (int j = 0; j < dongguize.get(m).action_readonlys.size(); j++) {
						//每一个设置为只读的字段
						CreateAndEditDongTai.ActionShowaReadonlys readonlys = dongguize.get(m).action_readonlys.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = readonlys.actionid;
						viewitem.fieldName = readonlys.fieldName;
						viewitem.fieldType = readonlys.fieldType;
						viewitem.field_id = readonlys.field_id;
						viewitem.labelName = readonlys.labelName;
						viewitem.mainconditionid = readonlys.mainconditionid;

						viewitem.secondconditionid = readonlys.secondconditionid;
						viewitem.type = readonlys.type;
						//id对应map，再将cloudccImgType赋值，用来判断是图片还是地址URL,
						for (int i = 0; i < viewMap.size(); i++) {
							// Every matching entry overwrites zentarioImgType, so the last match
							// wins. With no match it keeps its default, and a non-"url" value then
							// leads to the IMG path below.
							if (viewMap.get(i).name.equals(readonlys.fieldName)) {
								viewitem.zentarioImgType = viewMap.get(i).zentarioImgType;
							}
						}
						itemReadOnly.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showSections)) {
					//对应动作下section展示的集合
					for (int j = 0; j < dongguize.get(m).action_showSections.size(); j++) {
						//每一个设置可展示的section的id
						CreateAndEditDongTai.ActionShowSections isAllow = dongguize.get(m).action_showSections.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = isAllow.actionid;
						viewitem.sectionid = isAllow.section_id;
						viewitem.mainconditionid = isAllow.mainconditionid;
						viewitem.secondconditionid = isAllow.secondconditionid;
						viewitem.type = isAllow.type;
						itemSectionallow.add(viewitem);
					}
				}


			} else {
				if (!ListUtils.isEmpty(dongguize.get(m).action_requireds)) {
					//对应动作下必填字段的集合
					for (int j = 0; j < dongguize.get(m).action_requireds.size(); j++) {
						//每一个设置必填的字段
						CreateAndEditDongTai.ActionRequireds actionRequired = dongguize.get(m).action_requireds.get(j);
						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = actionRequired.actionid;
						viewitem.fieldName = actionRequired.fieldName;
						viewitem.fieldType = actionRequired.fieldType;
						viewitem.field_id = actionRequired.field_id;
						viewitem.labelName = actionRequired.labelName;
						viewitem.mainconditionid = actionRequired.mainconditionid;

						viewitem.secondconditionid = actionRequired.secondconditionid;
						viewitem.type = actionRequired.type;
						viewitem.sectionid = actionRequired.sectionId;
						itemRequisNo.add(viewitem);

					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showFields)) {
					//对应动作下显示字段的集合
					for (int j = 0; j < dongguize.get(m).action_showFields.size(); j++) {
						//每一个设置可显示的字段
						CreateAndEditDongTai.ActionShowFields shows = dongguize.get(m).action_showFields.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = shows.actionid;
						viewitem.fieldName = shows.fieldName;
						viewitem.fieldType = shows.fieldType;
						viewitem.field_id = shows.field_id;
						viewitem.labelName = shows.labelName;
						viewitem.mainconditionid = shows.mainconditionid;

						viewitem.secondconditionid = shows.secondconditionid;
						viewitem.type = shows.type;
						itemListno.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_readonlys)) {
					//对应动作下字段设置为只读的集合
					for (int j = 0; j < dongguize.get(m).action_readonlys.size(); j++) {
						//每一个设置为只读的字段
						CreateAndEditDongTai.ActionShowaReadonlys readonlys = dongguize.get(m).action_readonlys.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = readonlys.actionid;
						viewitem.fieldName = readonlys.fieldName;
						viewitem.fieldType = readonlys.fieldType;
						viewitem.field_id = readonlys.field_id;
						viewitem.labelName = readonlys.labelName;
						viewitem.mainconditionid = readonlys.mainconditionid;

						viewitem.secondconditionid = readonlys.secondconditionid;
						viewitem.type = readonlys.type;
						//id对应map，再将cloudccImgType赋值，用来判断是图片还是地址URL,
						for (int i = 0; i < viewMap.size(); i++) {
							if (viewMap.get(i).name.equals(readonlys.fieldName)) {
								viewitem.zentarioImgType = viewMap.get(i).zentarioImgType;
							}
						}
						itemReadOnlyNo.add(viewitem);
					}
				}
				if (!ListUtils.isEmpty(dongguize.get(m).action_showSections)) {
					//对应动作下section展示的集合
					for (int j = 0; j < dongguize.get(m).action_showSections.size(); j++) {
						//每一个设置可展示的section的id
						CreateAndEditDongTai.ActionShowSections isAllow = dongguize.get(m).action_showSections.get(j);

						CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
						viewitem.actionid = isAllow.actionid;
						viewitem.sectionid = isAllow.section_id;
						viewitem.mainconditionid = isAllow.mainconditionid;
						viewitem.secondconditionid = isAllow.secondconditionid;
						viewitem.type = isAllow.type;
						itemSectionno.add(viewitem);
					}
				}
			}
		}
		//布局并赋值完成，进行显示
		for (int z = 0; z < viewMap.size(); z++) {


			//item的必填项是否显示
			for (int n = 0; n < itemReadOnlyNo.size(); n++) {
				//show Or Hide readonly
				if ("LT".equals(itemReadOnlyNo.get(n).fieldType)) {
					// yemianBujuLayoutData is read with the same index z as viewMap, so it must
					// hold at least viewMap.size() entries in the same order. For LT a rule on
					// field "x" also matches components named "xla" and "xco".
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName) ||
							yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "la")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "co")) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							// Components that are read-only by layout ("1") are never made
							// editable by a rule.
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								// When read-only is undone, the required marker goes back to the
								// layout's own isRequired rather than any rule's value.
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				} else if ("AD".equals(itemReadOnlyNo.get(n).fieldType)) {
					// For AD a rule on field "x" matches "x", "x001", "x00", "x01", "x02", "x05"
					// and "x04".
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName) ||
							yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "001")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "00")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "01")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "02")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "05")
							|| yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName + "04")) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				} else if ("IMG".equals(itemReadOnlyNo.get(n).fieldType)
						&& !"url".equals(itemReadOnlyNo.get(n).zentarioImgType)) {
					// The IMG path is taken only when zentarioImgType is not "url". It switches the
					// upload prompt and adapter instead of the ll_readonly/ll_noreadonly panels.
					// Other image fields fall through to the generic branch.
					TextView imgpushtv = viewMap.get(z).imgpushtv;
					TextView line_xian_img = viewMap.get(z).line_xian_img;
					ImageView imageViewBT = viewMap.get(z).imageViewBT;
					GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(z).gridViewInputImgAdapter;
					// IMG matches on the exact name only. The name comes from viewMap while
					// readonly and isRequired come from yemianBujuLayoutData.
					if (viewMap.get(z).name.equals(itemReadOnlyNo.get(n).fieldName)) {
						if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
							if ("1".equals(yemianBujuLayoutData.get(z).isRequired) && imageViewBT != null) {
								imageViewBT.setVisibility(View.VISIBLE);
								// This also writes isRequired back to viewMap, which the
								// panel-based branches do not do.
								viewMap.get(z).isRequired = "1";
							} else {
								if (imageViewBT != null) {
									imageViewBT.setVisibility(View.GONE);
									viewMap.get(z).isRequired = "0";
								}
							}
							if (imgpushtv != null && line_xian_img != null) {
								imgpushtv.setVisibility(View.VISIBLE);
								line_xian_img.setVisibility(View.GONE);
							}
							if (gridViewInputImgAdapter != null) {
								gridViewInputImgAdapter.setzhidu(false);
							}
						}
					}
				} else {
					if (yemianBujuLayoutData.get(z).name.equals(itemReadOnlyNo.get(n).fieldName)) {
						LinearLayout ll_readonly = yemianBujuLayoutData.get(z).ll_readonly;
						LinearLayout ll_noreadonly = yemianBujuLayoutData.get(z).ll_noreadonly;
						if (ll_readonly != null && ll_noreadonly != null) {
							if (!"1".equals(yemianBujuLayoutData.get(z).readonly)) {
								if ("1".equals(yemianBujuLayoutData.get(z).isRequired)) {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.VISIBLE);
									}
								} else {
									if (yemianBujuLayoutData.get(z).imageViewBT != null) {
										yemianBujuLayoutData.get(z).imageViewBT.setVisibility(View.GONE);
									}
								}
								ll_readonly.setVisibility(View.GONE);
								ll_noreadonly.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			}
			//show or hide required
			for (int n = 0; n < itemRequisNo.size(); n++) {
				if ("LT".equals(itemRequisNo.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "co")) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						// Layout-required fields keep their marker. A disallowed required rule
						// only clears markers that rules themselves added.
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				} else if ("AD".equals(itemRequisNo.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName + "04")) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemRequisNo.get(n).fieldName)) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (!"1".equals(yemianBujuLayoutData.get(z).isRequired)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
						}
					}
				}
            }

			// This runs after the disallowed pass, so a field named by both an allowed and a
			// disallowed required rule ends up required. The marker is shown even when the layout
			// does not mark the field required.
			for (int n = 0; n < itemRequis.size(); n++) {
				if ("LT".equals(itemRequis.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "co")) {

						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						// isRequired changes only when the marker view exists, so a component
						// without imageViewBT keeps its previous flag.
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}
					}
				}else if ("AD".equals(itemRequis.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemRequis.get(n).fieldName + "04")) {

						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemRequis.get(n).fieldName)) {
						ImageView imageViewBT = viewMap.get(z).imageViewBT;
						if (imageViewBT != null) {
							imageViewBT.setVisibility(View.VISIBLE);
							viewMap.get(z).isRequired = "1";
						}

					}
				}
            }

			// This runs after both required passes, so read-only wins: a field that is both
			// required and read-only ends with isRequired "0" and its marker hidden.
			for (int n = 0; n < itemReadOnly.size(); n++) {
				LinearLayout ll_readonly = viewMap.get(z).ll_readonly;
				LinearLayout ll_noreadonly = viewMap.get(z).ll_noreadonly;
				TextView readonly_tv = viewMap.get(z).readonly_tv;
				if ("LT".equals(itemReadOnly.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "co")) {
						// Rules only lock fields that are editable by layout. Layout read-only
						// fields are left unchanged.
						if (!"1".equals(viewMap.get(z).readonly)) {
							// isRequired is cleared even when the panels are missing and no view
							// changes.
							viewMap.get(z).isRequired = "0";
							// The panels are swapped only when both panels and the marker all
							// exist.
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									// The read-only panel shows the text that getViewForName
									// returns for the component name, taken when this pass runs.
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				}else if ("AD".equals(itemReadOnly.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemReadOnly.get(n).fieldName + "04")) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							viewMap.get(z).isRequired = "0";
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				} else if ("IMG".equals(itemReadOnly.get(n).fieldType)
						&& !"url".equals(itemReadOnly.get(n).zentarioImgType)) {

					TextView imgpushtv = viewMap.get(z).imgpushtv;
					ImageView imageViewBT = viewMap.get(z).imageViewBT;
					TextView line_xian_img = viewMap.get(z).line_xian_img;
					GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(z).gridViewInputImgAdapter;
					// IMG read-only hides the upload prompt, shows line_xian_img and passes true
					// to setzhidu. This is the mirror of the undo pass, which passes false.
					if (viewMap.get(z).name.equals((itemReadOnly.get(n).fieldName))) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							if (imageViewBT != null) {
								imageViewBT.setVisibility(View.GONE);
								viewMap.get(z).isRequired = "0";
							}
							if (imgpushtv != null && line_xian_img != null) {
								imgpushtv.setVisibility(View.GONE);
								line_xian_img.setVisibility(View.VISIBLE);
							}
							if (gridViewInputImgAdapter != null) {
								gridViewInputImgAdapter.setzhidu(true);
							}
						}
					}
				} else {
					if (viewMap.get(z).name.equals((itemReadOnly.get(n).fieldName))) {
						if (!"1".equals(viewMap.get(z).readonly)) {
							viewMap.get(z).isRequired = "0";
							if (ll_readonly != null && ll_noreadonly != null && viewMap.get(z).imageViewBT != null) {
								viewMap.get(z).imageViewBT.setVisibility(View.GONE);
								ll_readonly.setVisibility(View.VISIBLE);
								ll_noreadonly.setVisibility(View.GONE);
								if (readonly_tv != null) {
									readonly_tv.setText(getViewForName(viewMap.get(z).name));
								}
							}
						}
					}
				}
            }

			// Hide and show act on the whole ll_item row. The required and read-only state set
			// above is left untouched.
			for (int n = 0; n < itemListno.size(); n++) {
				if ("LT".equals(itemListno.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(z).ll_item;
                        if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
                        }
                    }
				}else if ("AD".equals(itemListno.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemListno.get(n).fieldName + "04")) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
						}
					}
				} else {
					if (viewMap.get(z).name.equals(itemListno.get(n).fieldName)) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.GONE);
						}
					}
				}
            }
			// This runs after the hide pass, so a field named by both an allowed and a disallowed
			// show rule ends up visible.
			for (int n = 0; n < itemListallow.size(); n++) {
				if ("LT".equals(itemListallow.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "la")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(z).ll_item;
                        if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
                        }
                    }
				}else if ("AD".equals(itemListallow.get(n).fieldType)) {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "001")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "00")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "01")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "02")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "05")
							|| viewMap.get(z).name.equals(itemListallow.get(n).fieldName + "04")) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
						}
					}
				}else {
					if (viewMap.get(z).name.equals(itemListallow.get(n).fieldName)) {
						LinearLayout ll_item = viewMap.get(z).ll_item;
						if (ll_item != null) {
							ll_item.setVisibility(View.VISIBLE);
						}

					}
				}
            }
		}
		//对应组件是否隐藏 更新section布局
		for (int z = 0; z < viewMapSection.size(); z++) {
			// Sections are handled after all components, using their own id-based matching.
			for (int sectionlength = 0; sectionlength < itemSectionno.size(); sectionlength++) {
				// Only sections with isshow false can be hidden by a disallowed rule. Sections
				// marked isshow are never hidden here.
				if (!viewMapSection.get(z).isshow) {
					if (!TextUtils.isEmpty(viewMapSection.get(z).id) && viewMapSection.get(z).id.equals(itemSectionno.get(sectionlength).sectionid)) {
						View ll_contain = viewMapSection.get(z).ll_contain;
						if (ll_contain != null) {
							ll_contain.setVisibility(View.GONE);
						}
					}
				}

			}

		}
		//对应组件是否隐藏 更新section布局
		for (int z = 0; z < viewMapSection.size(); z++) {
			// This runs after the hide loop, so an allowed section rule overrides a disallowed one
			// for the same id.
			for (int sectionlength = 0; sectionlength < itemSectionallow.size(); sectionlength++) {

				// Sections with an empty or null id never match any rule.
				if (!TextUtils.isEmpty(viewMapSection.get(z).id) && viewMapSection.get(z).id.equals(itemSectionallow.get(sectionlength).sectionid)) {
					View ll_contain = viewMapSection.get(z).ll_contain;
					if (ll_contain != null) {
						ll_contain.setVisibility(View.VISIBLE);
					}
				}

			}

		}
	}


}
