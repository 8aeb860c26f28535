package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建编辑 页面
 */

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Field rows of the form. refView matches rule field names against each row's name, which must
     * not be null.
     */
    private List<ViewValue> viewMap = new ArrayList<>();
    /**
     * Section blocks. refView matches a rule's section id against each block's id and toggles
     * ll_contain.
     */
    private List<ViewSection> viewMapSection = new ArrayList<>();

    /**
     * Working lists filled from listGuize by refView and cleared at its start. The "allow" lists
     * and the lists without a suffix hold actions to apply. The "no" and "No" lists hold actions
     * to undo.
     */
    List<Viewitem> itemListallow = new ArrayList<>();
    List<Viewitem> itemListno = new ArrayList<>();
    List<Viewitem> itemSectionallow = new ArrayList<>();
    List<Viewitem> itemSectionno = new ArrayList<>();
    List<Viewitem> itemRequis = new ArrayList<>();
    List<Viewitem> itemRequisNo = new ArrayList<>();
    List<Viewitem> itemReadOnly = new ArrayList<>();
    List<Viewitem> itemReadOnlyNo = new ArrayList<>();
    /**
     * Layout data read at the same index as viewMap, so both lists must line up entry for entry.
     */
    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();
    /**
     * Dynamic rules. Each rule's isAllow decides whether its actions are applied or undone on the
     * next refView call.
     */
    List<DongGuize> listGuize = new ArrayList<>();

    /**
     * One field or section action copied from a rule. Section actions fill only actionid,
     * sectionid, the condition ids and type. zentarioImgType is set only for read-only actions.
     */
    public static class Viewitem {
        public String actionid;
        public String fieldName;
        public String fieldType;
        public String field_id;
        public String labelName;
        public String mainconditionid;
        public String secondconditionid;
        public String type;
        public String sectionid;
        public String zentarioImgType;
    }

    //当时动态规则事件
    public void refView() {
        // Rebuilds every action list from listGuize on each call. Rules with isAllow set feed the
        // apply lists. All other rules feed the "No" lists, whose passes undo the same kind of
        // action. Only views named by some current rule are touched. A view changed by an earlier
        // call and named by no rule now keeps the state it was left in.
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();
        // Rules are read in list order. Any number of rules may name the same field, and each adds
        // its own entry.
        for (int i = 0; i < listGuize.size(); i++) {
            if (listGuize.get(i).isAllow) {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds requireds = listGuize.get(i).action_requireds.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = requireds.actionid;
                        viewitem.fieldName = requireds.fieldName;
                        viewitem.fieldType = requireds.fieldType;
                        viewitem.field_id = requireds.field_id;
                        viewitem.labelName = requireds.labelName;
                        viewitem.mainconditionid = requireds.mainconditionid;
                        viewitem.secondconditionid = requireds.secondconditionid;
                        viewitem.type = requireds.type;
                        // Only required actions carry a section id. Show-field and read-only
                        // copies leave sectionid null.
                        viewitem.sectionid = requireds.sectionId;
                        itemRequis.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionShowFields = listGuize.get(i).action_showFields.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowFields.actionid;
                        viewitem.fieldName = actionShowFields.fieldName;
                        viewitem.fieldType = actionShowFields.fieldType;
                        viewitem.field_id = actionShowFields.field_id;
                        viewitem.labelName = actionShowFields.labelName;
                        viewitem.mainconditionid = actionShowFields.mainconditionid;
                        viewitem.secondconditionid = actionShowFields.secondconditionid;
                        viewitem.type = actionShowFields.type;
                        itemListallow.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonltys = listGuize.get(i).action_readonlys.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = readonltys.actionid;
                        viewitem.fieldName = readonltys.fieldName;
                        viewitem.fieldType = readonltys.fieldType;
                        viewitem.field_id = readonltys.field_id;
                        viewitem.labelName = readonltys.labelName;
                        viewitem.mainconditionid = readonltys.mainconditionid;
                        viewitem.secondconditionid = readonltys.secondconditionid;
                        viewitem.type = readonltys.type;
                        // The image type is copied from viewMap so the read-only passes can tell
                        // "url" images apart. If several entries share the name, the last one
                        // wins. With no match, zentarioImgType stays null. Every viewMap entry
                        // needs a non-null name here.
                        for (int k = 0; k < viewMap.size(); k++) {
                            if (viewMap.get(k).name.equals(readonltys.fieldName)) {
                                viewitem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnly.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowSections.actionid;
                        viewitem.sectionid = actionShowSections.section_id;
                        viewitem.mainconditionid = actionShowSections.mainconditionid;
                        viewitem.secondconditionid = actionShowSections.secondconditionid;
                        viewitem.type = actionShowSections.type;
                        itemSectionallow.add(viewitem);
                    }
                }
            } else {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds requireds = listGuize.get(i).action_requireds.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = requireds.actionid;
                        viewitem.fieldName = requireds.fieldName;
                        viewitem.fieldType = requireds.fieldType;
                        viewitem.field_id = requireds.field_id;
                        viewitem.labelName = requireds.labelName;
                        viewitem.mainconditionid = requireds.mainconditionid;
                        viewitem.secondconditionid = requireds.secondconditionid;
                        viewitem.type = requireds.type;
                        viewitem.sectionid = requireds.sectionId;
                        itemRequisNo.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionShowFields = listGuize.get(i).action_showFields.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowFields.actionid;
                        viewitem.fieldName = actionShowFields.fieldName;
                        viewitem.fieldType = actionShowFields.fieldType;
                        viewitem.field_id = actionShowFields.field_id;
                        viewitem.labelName = actionShowFields.labelName;
                        viewitem.mainconditionid = actionShowFields.mainconditionid;
                        viewitem.secondconditionid = actionShowFields.secondconditionid;
                        viewitem.type = actionShowFields.type;
                        itemListno.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonltys = listGuize.get(i).action_readonlys.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = readonltys.actionid;
                        viewitem.fieldName = readonltys.fieldName;
                        viewitem.fieldType = readonltys.fieldType;
                        viewitem.field_id = readonltys.field_id;
                        viewitem.labelName = readonltys.labelName;
                        viewitem.mainconditionid = readonltys.mainconditionid;
                        viewitem.secondconditionid = readonltys.secondconditionid;
                        viewitem.type = readonltys.type;
                        for (int k = 0; k < viewMap.size(); k++) {
                            if (viewMap.get(k).name.equals(readonltys.fieldName)) {
                                viewitem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnlyNo.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowSections.actionid;
                        viewitem.sectionid = actionShowSections.section_id;
                        viewitem.mainconditionid = actionShowSections.mainconditionid;
                        viewitem.secondconditionid = actionShowSections.secondconditionid;
                        viewitem.type = actionShowSections.type;
                        itemSectionno.add(viewitem);
                    }
                }
            }
        }
        // The passes for each field run in a fixed order: undo read-only, undo required, apply
        // required, apply read-only, hide, show. A later pass overrides an earlier one. A field
        // that is both required and read-only therefore ends up not required. A field named by
        // both a shown and a hidden rule ends up visible. Keep this order when adding or moving
        // passes.
        for (int i = 0; i < viewMap.size(); i++) {
            for (int j = 0; j < itemReadOnlyNo.size(); j++) {
                // An LT field is matched on its own name and on that name with "la" or "co"
                // appended, so one rule reaches all three rows.
                if ("LT".equals(itemReadOnlyNo.get(j).fieldType)) {
                    // yemianBujuLayoutData is read at the same index i as viewMap. It must hold at
                    // least as many entries as viewMap and describe the same field at each index.
                    // A shorter list throws IndexOutOfBoundsException here.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "la")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "co")
                            ) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            // Rows made read-only by the layout itself ("1") stay read-only. For
                            // every other row, the required mark is restored from the layout's
                            // isRequired and the editable panel is shown again. Both panels must
                            // exist, or nothing changes.
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnlyNo.get(j).fieldType)) {
                    // An AD field is matched on its name and on the suffixed names listed below. A
                    // row named with any other suffix is not affected.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "001")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "00")


                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "01")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "02")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "05")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "04")
                            ) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnlyNo.get(j).fieldType)
                        && !"url".equals(itemReadOnlyNo.get(j).zentarioImgType)) {
                    //图片
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    TextView line_xian_img = viewMap.get(i).line_xian_img;
                    ImageView imageViewBT = viewMap.get(i).imageViewBT;
                    GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(i).gridViewInputImgAdapter;
                    // This branch matches on viewMap's name but reads readonly and isRequired from
                    // yemianBujuLayoutData at the same index. A non-"url" image has no read-only
                    // panel. It is unlocked by showing imgpushtv, hiding line_xian_img and calling
                    // setzhidu(false). "url" images fall to the last branch and switch panels like
                    // other fields.
                    if (viewMap.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                            if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (imageViewBT != null) {
                                    imageViewBT.setVisibility(View.VISIBLE);
                                    // The flag on viewMap changes only when the mark view exists.
                                    // A row without imageViewBT keeps its previous isRequired.
                                    viewMap.get(i).isRequired = "1";
                                }
                            } else {
                                if (imageViewBT != null) {
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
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
                    //其它类型
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Undo of required runs before the apply pass below. If one rule clears the mark and
            // another sets it, the row ends up required.
            for (int j = 0; j < itemRequisNo.size(); j++) {
                if ("LT".equals(itemRequisNo.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "co")
                            ) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        // A rule can drop the required mark only from rows the layout does not
                        // already require. Rows with isRequired "1" in yemianBujuLayoutData keep
                        // the mark.
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                } else if ("AD".equals(itemRequisNo.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "04")) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < itemRequis.size(); j++) {
                if ("LT".equals(itemRequis.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "co")
                            ) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        // No layout check applies in this pass. Any matching row becomes required,
                        // provided it has a mark view. Without imageViewBT, isRequired is left
                        // unchanged.
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else if ("AD".equals(itemRequis.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "00")

                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "04")) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }
            }
            // Read-only actions run after both required passes, so they have the final say on
            // isRequired for the rows they match.
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout ll_readonly = viewMap.get(i).ll_readonly;
                LinearLayout ll_noreadonly = viewMap.get(i).ll_noreadonly;
                TextView readonly_tv = viewMap.get(i).readonly_tv;
                if ("LT".equals(itemReadOnly.get(j).fieldType)) {
                    // Rows already read-only in viewMap are skipped. isRequired is cleared before
                    // the view checks, so a row made read-only is never left required, even when
                    // its panels are missing. The panel swap itself needs ll_readonly,
                    // ll_noreadonly and imageViewBT all present.
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "co"))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                // The read-only text is whatever getViewForName returns for this
                                // row's name.
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnly.get(j).fieldType)) {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "04"))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnly.get(j).fieldType)
                        && !"url".equals(itemReadOnly.get(j).zentarioImgType)) {
                    //图片
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    ImageView imageViewBT = viewMap.get(i).imageViewBT;
                    TextView line_xian_img = viewMap.get(i).line_xian_img;
                    GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(i).gridViewInputImgAdapter;
                    // Locks a non-"url" image by hiding imgpushtv, showing line_xian_img and
                    // calling setzhidu(true). This is the inverse of the unlock step in the undo
                    // pass.
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.GONE);
                            viewMap.get(i).isRequired = "0";
                        }
                        if (imgpushtv != null && line_xian_img != null) {
                            imgpushtv.setVisibility(View.GONE);
                            line_xian_img.setVisibility(View.VISIBLE);
                        }
                        if (gridViewInputImgAdapter != null) {
                            gridViewInputImgAdapter.setzhidu(true);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)) {
                        if (!"1".equals(viewMap.get(i).readonly)) {
                            viewMap.get(i).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                ll_readonly.setVisibility(View.VISIBLE);
                                ll_noreadonly.setVisibility(View.GONE);
                                if (readonly_tv != null) {
                                    readonly_tv.setText(getViewForName(viewMap.get(i).name));
                                }
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < itemListno.size(); j++) {
                if ("LT".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "co")
                            ) {
                        // Hides the whole row. The show pass runs later, so a matching allowed
                        // rule still makes the row visible again.
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                } else if ("AD".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "04")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Last pass for this row, so its VISIBLE wins over every earlier change to ll_item.
            for (int j = 0; j < itemListallow.size(); j++) {
                if ("LT".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "co")
                            ) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("AD".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "04")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Only sections whose isshow is false can be hidden by a rule. Sections with isshow true
        // are never hidden here. Sections with an empty id are skipped.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionno.size(); j++) {
                if (!viewMapSection.get(i).isshow) {
                    if (!TextUtils.isEmpty(viewMapSection.get(i).id) && viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)) {
                        View ll_contain = viewMapSection.get(i).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
        // Runs after the hide pass, so a section named by both an allowed and a disallowed rule
        // ends up visible. This pass ignores isshow.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if (!TextUtils.isEmpty(viewMapSection.get(i).id) && viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)) {
                    View ll_contain = viewMapSection.get(i).ll_contain;
                    if (ll_contain != null) {
                        ll_contain.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

}
