package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BusinessProductAutomaticListAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ZiProductUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The master form of MasterSalveActivity: page 0 of its pager. It builds one row per field of the
 * page layout (masterdata.sections), shows the product lines and the totals that the slave info
 * brings, and on save hands the form to the activity as a one-element JSON array, or "-1" when a
 * required field is empty.
 * <p>
 * Its nested types are the form types of CreateAndEditActivity, shared with the screens that build
 * the same kind of form (EditorActivity, GuanJianActivity, BaseSalveFragment, ...).
 */
public class CreateAndEditFragment extends BaseFragment {

    /**
     * Marks the location field inserted beside an address; the same value as
     * CreateAndEditActivity.LOCATION_DINGWEI_TYPE.
     */
    public static final String LOCATION_DINGWEI_TYPE = "dilidingweitype";

    /**
     * One rendered field of the form. parentId is the id of the field this one is a part of;
     * recyclerView lists the files of a file field.
     */
    public static class ViewValue extends CreateAndEditActivity.ViewValue {
        public String parentId;
        public RecyclerView recyclerView;
    }

    /** One field or section action copied from a dynamic rule. */
    public static class Viewitem extends CreateAndEditActivity.Viewitem {
    }

    /** One built section. */
    public static class ViewSection extends CreateAndEditActivity.ViewSection {
    }

    /** The results of the second-level conditions of one first-level condition. */
    public static class TwoView extends CreateAndEditActivity.TwoView {
    }

    /** One dynamic rule and whether it applies. */
    public static class DongGuize extends CreateAndEditActivity.DongGuize {
    }

    /**
     * Receives the master form on save: a JSON array holding one object, or "-1" when the form
     * failed its checks.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);
    }

    private OnFragmentInteractionListener mListener;

    private CreateAndEditBean.CreateAndEditDate masterdata;
    private String recordID;
    private String RecordTypeID;
    private String chanegrecordtypeID;
    private String prefix;
    private boolean isCopy;

    private LinearLayout container;
    private LinearLayout ll_zichanpindong;

    private List<ViewValue> viewMap = new ArrayList<>();
    /**
     * Values of the picker fields (lists, lookups), keyed by field name.
     */
    private Map<String, String> searchMap = new HashMap<>();
    /**
     * The lookup field being picked and the view showing it.
     */
    private String sessionfieldname;
    private TextView mTextView;
    private org.json.JSONObject object = new org.json.JSONObject();
    /**
     * The record's tags (the cloudcctag field) and the row's views that show the first and the count of the rest.
     */
    private ArrayList<CreateAndEditBean.zentarioLabelModel> tags = new ArrayList<>();
    private TextView tagName;
    private TextView tagCount;

    /**
     * Product lines of the record, one JSON object each.
     */
    private List<JSONObject> listproductjson = new ArrayList<>();
    private List<GetSalveInfoBean.FieldListBean> productFieldList = new ArrayList<>();
    /**
     * The totals of the product lines and the row holding their values.
     */
    private List<GetSalveInfoBean.MasterFieldList> masterFieldList;
    private List<JSONObject> masterList;
    /**
     * The raw slave info response the product lines came from.
     */
    private String salvedata;

    public CreateAndEditFragment() {
        // Required empty public constructor
    }

    /**
     * The layout data also goes into the arguments ("masterdata"), so a recreated fragment still
     * has it.
     */
    public static CreateAndEditFragment getCreateAndEditFragment(CreateAndEditBean.CreateAndEditDate masterdata) {
        CreateAndEditFragment fragment = new CreateAndEditFragment();
        fragment.masterdata = masterdata;
        Bundle args = new Bundle();
        args.putSerializable("masterdata", masterdata);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_and_edit;
    }

    @Override
    public void init() {
        super.init();
        container = findViewById(R.id.container);
        ll_zichanpindong = findViewById(R.id.ll_zichanpindong);
        Bundle args = getArguments();
        if (args != null) {
            recordID = args.getString("recordID");
            RecordTypeID = args.getString("RecordTypeID");
            chanegrecordtypeID = args.getString("recordtypeid");
            prefix = args.getString("prefix");
            isCopy = args.getBoolean("isCopy", false);
            if (args.getSerializable("masterdata") != null) {
                masterdata = (CreateAndEditBean.CreateAndEditDate) args.getSerializable("masterdata");
            }
        }
        container.removeAllViews();
        viewMap.clear();
        if (masterdata != null && !ListUtils.isEmpty(masterdata.sections)) {
            createItemView(masterdata.sections);
        }
        if (args != null && ("003".equals(prefix) || "004".equals(prefix))) {
            fillFromCallLog(args.getString("name"), args.getString("dianhua"));
        }
        // Product data may have arrived before the view was built.
        showProducts();
    }

    /**
     * A contact or lead made from a call (CallOutDialog, as in CreateAndEditActivity): the caller's
     * name fills the name fields, the number an empty "dianhua" of a lead or "shouji" of a contact.
     */
    private void fillFromCallLog(String name, String number) {
        for (ViewValue viewValue : viewMap) {
            TextView input = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
            if (input == null) {
                continue;
            }
            if ("sessionfieldname".equals(viewValue.name) || "name00".equals(viewValue.name) || "name".equals(viewValue.name)) {
                if (!TextUtils.isEmpty(name)) {
                    input.setText(name);
                }
            } else if (("dianhua".equals(viewValue.name) && "004".equals(prefix) || "shouji".equals(viewValue.name) && "003".equals(prefix))
                    && TextUtils.isEmpty(input.getText())) {
                input.setText(number);
            }
        }
    }

    /**
     * Builds a header per section and a row per field. Read-only fields only show their value.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> sections) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < sections.size(); i++) {
            CreateAndEditBean.sectionsModel section = sections.get(i);
            View selectionsNameView = inflater.inflate(R.layout.selections_name_cae, null);
            TextView selectionsNametv = selectionsNameView.findViewById(R.id.selections_name_tv);
            selectionsNametv.setText(section.selectionsName == null ? "" : Html.fromHtml(section.selectionsName));
            container.addView(selectionsNameView);
            if (ListUtils.isEmpty(section.fieldList)) {
                continue;
            }
            for (int j = 0; j < section.fieldList.size(); j++) {
                CreateAndEditBean.fieldListModel field = section.fieldList.get(j);
                if (field == null || field.fieldProperty == null) {
                    continue;
                }
                ViewValue viewValue = createRow(field, inflater);
                viewValue.section = i;
                viewValue.position = j;
                viewValue.sectionId = section.selectionsId;
                viewValue.section_View = selectionsNameView;
                container.addView(viewValue.viewvalue);
                viewMap.add(viewValue);
            }
        }
    }

    private ViewValue createRow(final CreateAndEditBean.fieldListModel field, LayoutInflater inflater) {
        final CreateAndEditBean.fieldPropertyModel property = field.fieldProperty;
        final ViewValue viewValue = new ViewValue();
        viewValue.name = property.name;
        viewValue.type = property.type;
        viewValue.labelName = property.label;
        viewValue.fieldPropertyID = property.id;
        viewValue.readonly = "1".equals(property.readonly) ? "1" : "0";
        viewValue.isRequired = property.required;
        viewValue.objname = property.lookupObj;
        viewValue.zentarioImgType = property.expressionType;
        viewValue.fieldValue = field.fieldValue;
        viewValue.fieldValueId = field.fieldValueId;
        String label = property.label == null ? "" : property.label;
        String type = property.type == null ? "" : property.type;

        View row;
        if ("1".equals(viewValue.readonly)) {
            row = inflater.inflate(R.layout.required_cae, null);
            ((TextView) row.findViewById(R.id.readonly_name)).setText(label);
            viewValue.readonly_tv = row.findViewById(R.id.readonly_lable);
            viewValue.readonly_tv.setText(displayValue(field));
            viewValue.ll_readonly = row.findViewById(R.id.ll_readonly);
            viewValue.viewvalue = row;
            return viewValue;
        }
        if ("cloudcctag".equals(property.name)) {
            row = inflater.inflate(R.layout.label_list_cae, null);
            ((TextView) row.findViewById(R.id.type_l_name)).setText(label);
            tagName = row.findViewById(R.id.label_tu_name);
            tagCount = row.findViewById(R.id.label_num);
            tags.clear();
            if (field.cloudcctagList != null) {
                tags.addAll(field.cloudcctagList);
            }
            showTags();
            row.findViewById(R.id.type_l_inpute).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SelectLabelActivity.class);
                    if (!tags.isEmpty()) {
                        intent.putExtra("data", tags);
                    }
                    intent.putExtra("objId", prefix);
                    intent.putExtra("recordId", recordID);
                    startActivityForResult(intent, 10010);
                }
            });
        } else if ("B".equals(type)) {
            row = inflater.inflate(R.layout.checkbox_list_cae, null);
            ((TextView) row.findViewById(R.id.type_b_name)).setText(label);
            CheckBox checkBox = row.findViewById(R.id.checkBox_cae);
            checkBox.setChecked("true".equals(field.fieldValue) || "1".equals(field.fieldValue));
        } else if ("X".equals(type) || "J".equals(type) || "A".equals(type)) {
            row = inflater.inflate(R.layout.edittext_long_cae, null);
            ((TextView) row.findViewById(R.id.type_x_name)).setText(label);
            EditText editText = row.findViewById(R.id.type_x_inpute);
            editText.setText(field.fieldValue == null ? "" : field.fieldValue);
        } else if ("L".equals(type) || "Q".equals(type) || "D".equals(type) || "F".equals(type)
                || "Y".equals(type) || "M".equals(type) || "MR".equals(type)) {
            row = inflater.inflate(R.layout.textview_list_cae, null);
            ((TextView) row.findViewById(R.id.type_l_name)).setText(label);
            final TextView valueTv = row.findViewById(R.id.type_l_inpute);
            valueTv.setText(displayValue(field));
            if ("L".equals(type) || "Q".equals(type)) {
                String selected = selectedValue(field);
                if (StringUtils.isNotEmpty(selected)) {
                    searchMap.put(property.name, selected);
                }
                valueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseOption(field, valueTv);
                    }
                });
            } else if ("D".equals(type) || "F".equals(type)) {
                valueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseDate("F".equals(field.fieldProperty.type), valueTv);
                    }
                });
            } else {
                // Lookups keep the id of the record shown; "Y" and "M" pick another one in
                // GuanJianSelectActivity.
                if (StringUtils.isNotEmpty(field.fieldValueId)) {
                    searchMap.put(property.name, field.fieldValueId);
                }
                if ("Y".equals(type) || "M".equals(type)) {
                    valueTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sessionfieldname = field.fieldProperty.name;
                            mTextView = valueTv;
                            Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                            if ("M".equals(field.fieldProperty.type)) {
                                intent.putExtra("type", "M");
                            }
                            intent.putExtra("lktp", field.fieldProperty.lookupObj);
                            intent.putExtra("lknm", field.fieldProperty.id);
                            intent.putExtra("objectApiName", field.objectApiName);
                            intent.putExtra("name", field.fieldProperty.label);
                            intent.putExtra("objname", field.objectName);
                            intent.putExtra("search", valueTv.getText().toString());
                            intent.putExtra("value", field.fieldValue);
                            startActivityForResult(intent, 10003);
                        }
                    });
                }
            }
        } else {
            row = inflater.inflate(R.layout.edittext_cae, null);
            ((TextView) row.findViewById(R.id.type_s_name)).setText(label);
            final EditText editText = row.findViewById(R.id.type_s_inpute);
            editText.setText(field.fieldValue == null ? "" : field.fieldValue);
            View searchEye = row.findViewById(R.id.search_eye);
            if (searchEye != null && "Account".equals(field.objectApiName) && "name".equals(property.name)) {
                // The account's name is looked up in the company register (SkyEyeSearchActivity),
                // which hands the chosen name back to MasterSalveActivity (SetEyeData).
                searchEye.setVisibility(View.VISIBLE);
                searchEye.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SkyEyeSearchActivity.class);
                        intent.putExtra("context", editText.getText().toString());
                        startActivity(intent);
                    }
                });
            }
            if ("N".equals(type) || "P".equals(type) || "C".equals(type) || "c".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            } else if ("H".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if ("E".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
        viewValue.viewvalue = row;
        viewValue.ll_item = row.findViewById(R.id.ll_item);
        viewValue.ll_noreadonly = row.findViewById(R.id.noread_ll);
        View readonlyInclude = row.findViewById(R.id.include_readonly);
        if (readonlyInclude != null) {
            readonlyInclude.setVisibility(View.GONE);
        }
        ImageView requiredImg = row.findViewById(R.id.required_img);
        if (requiredImg != null) {
            requiredImg.setVisibility("1".equals(property.required) ? View.VISIBLE : View.INVISIBLE);
        }
        viewValue.imageViewBT = requiredImg;
        return viewValue;
    }

    /**
     * The text a field shows: the option labels of list fields, otherwise the field value.
     */
    private String displayValue(CreateAndEditBean.fieldListModel field) {
        String type = field.fieldProperty.type;
        if (("L".equals(type) || "Q".equals(type)) && !TextUtils.isEmpty(field.fieldValue) && field.options != null) {
            StringBuilder labels = new StringBuilder();
            for (String value : field.fieldValue.split(";")) {
                String shown = value;
                for (CreateAndEditBean.optionsModel option : field.options) {
                    if (value.equals(option.value)) {
                        shown = option.label;
                        break;
                    }
                }
                if (labels.length() > 0) {
                    labels.append(";");
                }
                labels.append(shown);
            }
            return labels.toString();
        }
        return field.fieldValue == null ? "" : field.fieldValue;
    }

    /**
     * The saved value of a list field: its value, or on a new record the default option.
     */
    private String selectedValue(CreateAndEditBean.fieldListModel field) {
        if (!TextUtils.isEmpty(field.fieldValue)) {
            return field.fieldValue;
        }
        if (StringUtils.isEmpty(recordID) && field.options != null) {
            for (CreateAndEditBean.optionsModel option : field.options) {
                if ("1".equals(option.isDefault)) {
                    return option.value;
                }
            }
        }
        return null;
    }

    /**
     * "L" picks one option in GuanJStateActivity (a country field in CountrySelectorAdreaaActivity), "Q"
     * several in GuanJDuoXuanActivity; the labels are shown and the values saved, joined by ";".
     */
    private void chooseOption(final CreateAndEditBean.fieldListModel field, final TextView valueTv) {
        sessionfieldname = field.fieldProperty.name;
        mTextView = valueTv;
        if ("country".equals(field.fieldEntity)) {
            startActivityForResult(new Intent(mContext, CountrySelectorAdreaaActivity.class), 10001);
            return;
        }
        boolean several = "Q".equals(field.fieldProperty.type);
        Intent intent = new Intent(mContext, several ? GuanJDuoXuanActivity.class : GuanJStateActivity.class);
        intent.putExtra("leixing", "qita");
        intent.putExtra("listcreatandedit", field.options == null ? new ArrayList<CreateAndEditBean.optionsModel>() : new ArrayList<>(field.options));
        intent.putExtra("content", valueTv.getText().toString());
        startActivityForResult(intent, several ? 10008 : 10001);
    }

    /**
     * Date fields take "yyyy-MM-dd", date-time fields "yyyy-MM-dd HH:mm".
     */
    private void chooseDate(final boolean withTime, final TextView valueTv) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final String date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth);
                if (!withTime) {
                    valueTv.setText(date);
                    return;
                }
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        valueTv.setText(date + String.format(" %02d:%02d", hourOfDay, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The lookup chosen in GuanJianSelectActivity ("ID", "Name"), or cleared ("CLEAR" 1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10003 && mTextView != null && data != null) {
            if (data.getIntExtra("CLEAR", 0) == 1) {
                searchMap.put(sessionfieldname, "");
                mTextView.setText("");
                return;
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                mTextView.setText(data.getStringExtra("Name"));
            } else {
                mTextView.setText("  ");
            }
            fillRelatedFields(sessionfieldname, data.getStringExtra("ID"));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10001 && mTextView != null && data != null) {
            if (data.getStringExtra("guanjianvalue") != null) {
                searchMap.put(sessionfieldname, data.getStringExtra("guanjianvalue").trim());
            }
            if (data.getStringExtra("guanjianname") != null) {
                mTextView.setText(data.getStringExtra("guanjianname").trim());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008 && mTextView != null && data != null) {
            List<CreateAndEditBean.optionsModel> picked = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            StringBuilder values = new StringBuilder();
            StringBuilder shown = new StringBuilder();
            for (int k = 0; picked != null && k < picked.size(); k++) {
                values.append(k > 0 ? ";" : "").append(picked.get(k).value);
                shown.append(k > 0 ? ";" : "").append(picked.get(k).label);
            }
            searchMap.put(sessionfieldname, values.toString());
            mTextView.setText(shown.toString());
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10010 && data != null) {
            List<CreateAndEditBean.zentarioLabelModel> picked = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            tags.clear();
            StringBuilder ids = new StringBuilder();
            for (int k = 0; picked != null && k < picked.size(); k++) {
                tags.add(picked.get(k));
                ids.append(k > 0 ? "," : "").append(picked.get(k).id);
            }
            searchMap.put("cloudcctag", ids.toString());
            showTags();
        }
    }

    /** The tag row: the first tag's name and "+n more" for the rest. */
    private void showTags() {
        tagName.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        tagName.setText(tags.isEmpty() ? "" : tags.get(0).name);
        tagCount.setText(tags.size() > 1 ? "+" + (tags.size() - 1) + " more" : "");
    }

    /**
     * Fills each field whose expression ("lookup,field") names the lookup just picked and has a
     * relation (fieldReltaion) with the field of the picked record (queryRelatedField). On an edit,
     * a field with iscover "false" keeps its value.
     */
    private void fillRelatedFields(String lookup, String relatedId) {
        if (masterdata.fieldList == null || masterdata.fieldReltaion == null || StringUtils.isEmpty(relatedId)) {
            return;
        }
        for (final CreateAndEditBean.fieldListItem item : masterdata.fieldList) {
            String[] parts = item.expression == null ? new String[0] : item.expression.split(",");
            boolean related = false;
            for (CreateAndEditBean.fieldReltaionItem relation : masterdata.fieldReltaion) {
                related |= parts.length > 1 && parts[0].equalsIgnoreCase(lookup) && parts[0].equalsIgnoreCase(relation.apiName);
            }
            if (!related || StringUtils.isNotEmpty(recordID) && "false".equals(item.iscover)) {
                continue;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "queryRelatedField");
            map.put("relatedId", relatedId);
            map.put("objId", StringUtils.isEmpty(prefix) ? recordID.substring(0, 3) : prefix);
            map.put("expression", item.expression);
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    if (response.body() == null || !response.body().isSuccess()) {
                        return;
                    }
                    SearchForData.SearchForDataItem value = (SearchForData.SearchForDataItem) JsonUtil.fromJson(response.body().getData(), SearchForData.SearchForDataItem.class);
                    if (value != null && value.fieldValue != null) {
                        SetEyeDataAll(Collections.singletonMap(item.id, value.fieldValue));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Sets the value found by the company search into every "name" field.
     */
    public void SetEyeData(String data) {
        for (int i = 0; i < viewMap.size(); i++) {
            if ("name".equals(viewMap.get(i).name) && viewMap.get(i).viewvalue != null) {
                EditText name = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                if (name != null) {
                    name.setText(data);
                }
                searchMap.put("name", data);
            }
        }
    }

    /**
     * Sets values keyed by field id into the rows of those fields.
     */
    public void SetEyeDataAll(Map<String, String> data) {
        for (Map.Entry<String, String> entry : data.entrySet()) {
            for (int i = 0; i < viewMap.size(); i++) {
                ViewValue viewValue = viewMap.get(i);
                if (entry.getKey().equals(viewValue.fieldPropertyID) && viewValue.viewvalue != null) {
                    TextView name = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                    TextView lablename = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                    TextView namereal = viewValue.viewvalue.findViewById(R.id.readonly_lable);
                    if (name != null) {
                        name.setText(entry.getValue());
                    }
                    if (lablename != null) {
                        lablename.setText(entry.getValue());
                    }
                    if (namereal != null) {
                        namereal.setText(entry.getValue());
                    }
                    searchMap.put(viewValue.name, entry.getValue());
                }
            }
        }
    }

    /**
     * Keeps the product columns and the totals of the product lines (masterFieldList, values from
     * the first row of masterList), and shows them.
     */
    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> extrafields, List<GetSalveInfoBean.FieldBean> fields,
                                   List<GetSalveInfoBean.FieldListBean> fieldList, List<GetSalveInfoBean.MasterFieldList> masterFieldList,
                                   List<JSONObject> masterList) {
        productFieldList.clear();
        if (fieldList != null) {
            productFieldList.addAll(fieldList);
        }
        this.masterFieldList = masterFieldList;
        this.masterList = masterList;
        showProducts();
    }

    /**
     * The record's product lines, shown above the totals and saved with the form.
     */
    public void setEditData(List<JSONObject> data, List<JSONObject> masterList, List<GetSalveInfoBean.FieldListBean> fieldList) {
        listproductjson.clear();
        listproductjson.addAll(ZiProductUtils.getDataforJSONZhuan(data));
        if (fieldList != null) {
            productFieldList.clear();
            productFieldList.addAll(fieldList);
        }
        showProducts();
    }

    /**
     * Shows the product lines, then the totals. Data that comes before the view is shown when the
     * view is built.
     */
    private void showProducts() {
        if (ll_zichanpindong == null || mContext == null) {
            return;
        }
        ll_zichanpindong.removeAllViews();
        BusinessProductAutomaticListAdapter adapter = new BusinessProductAutomaticListAdapter(mContext, prefix);
        adapter.setLabelAndValue(listproductjson, productFieldList);
        for (int i = 0; i < adapter.getCount(); i++) {
            ll_zichanpindong.addView(adapter.getView(i, null, ll_zichanpindong));
        }
        if (masterFieldList == null) {
            return;
        }
        for (int i = 0; i < masterFieldList.size(); i++) {
            View automasterLayout = LayoutInflater.from(mContext).inflate(R.layout.shangwu_auto_item, null);
            TextView automaster_name = automasterLayout.findViewById(R.id.automaster_name);
            TextView bizhong = automasterLayout.findViewById(R.id.bizhong);
            TextView value_text = automasterLayout.findViewById(R.id.value);
            EditText value_edit = automasterLayout.findViewById(R.id.value_edit);
            automaster_name.setText(masterFieldList.get(i).getName());
            bizhong.setVisibility("c".equals(masterFieldList.get(i).getSchemefieldType()) ? View.VISIBLE : View.GONE);
            value_edit.setVisibility(View.GONE);
            value_text.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(masterList) && masterList.get(0) != null) {
                String value = masterList.get(0).getString(masterFieldList.get(i).getSchemefieldName());
                value_text.setText(value == null ? "0" : value);
            }
            ll_zichanpindong.addView(automasterLayout);
        }
    }

    public void setSalvedata(String salvedata) {
        this.salvedata = salvedata;
    }

    /**
     * The product lines to save, one JSON object text each.
     */
    public List<String> getSaveDataForProduct() {
        List<String> list = new ArrayList<>();
        for (JSONObject row : listproductjson) {
            list.add(row.toJSONString());
        }
        return list;
    }

    /**
     * Collects the form and hands it to the listener. A required field left empty is marked and
     * makes the result "-1". Without a listener the save ends here and the button is enabled again.
     */
    public void onClickRight(boolean iszhucong, ZentaRioTitleBar headerbar, CallLogLoadingDialog loadingDialog) {
        object = new org.json.JSONObject();
        boolean isalldone = true;
        for (int k = 0; k < viewMap.size(); k++) {
            ViewValue viewValue = viewMap.get(k);
            if (!"0".equals(viewValue.readonly) || viewValue.viewvalue == null) {
                continue;
            }
            String type = viewValue.type == null ? "" : viewValue.type;
            TextView valueView;
            String value;
            if ("cloudcctag".equals(viewValue.name)) {
                if (searchMap.containsKey("cloudcctag")) {
                    putObject("cloudcctag", searchMap.get("cloudcctag"));
                }
                continue;
            } else if ("B".equals(type)) {
                CheckBox cb = viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                putObject(viewValue.name, cb.isChecked() + "");
                continue;
            } else if ("X".equals(type) || "J".equals(type) || "A".equals(type)) {
                valueView = viewValue.viewvalue.findViewById(R.id.type_x_inpute);
                value = valueView.getText().toString().trim();
            } else if ("L".equals(type) || "Q".equals(type) || "Y".equals(type) || "M".equals(type) || "MR".equals(type)) {
                valueView = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                value = searchMap.get(viewValue.name);
                if (TextUtils.isEmpty(valueView.getText())) {
                    value = null;
                }
            } else if ("D".equals(type) || "F".equals(type)) {
                valueView = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                value = valueView.getText().toString().trim();
            } else {
                valueView = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                value = valueView.getText().toString().trim();
            }
            boolean required = viewValue.imageViewBT != null && viewValue.imageViewBT.getVisibility() == View.VISIBLE;
            if (StringUtils.isEmpty(value) && required) {
                valueView.setBackgroundResource(R.drawable.bitianmeitian);
                isalldone = false;
            } else {
                putObject(viewValue.name, value == null ? "" : value);
            }
        }
        // Create (and copy) sends the chosen record type; edit sends the record id.
        if (StringUtils.isEmpty(recordID) || isCopy) {
            putObject("recordtype", StringUtils.isNotEmpty(chanegrecordtypeID) ? chanegrecordtypeID : RecordTypeID);
        } else {
            putObject("id", recordID);
            if (StringUtils.isNotEmpty(chanegrecordtypeID)) {
                putObject("recordtype", chanegrecordtypeID);
            }
        }
        String data = isalldone ? "[" + object.toString() + "]" : "-1";
        if (mListener != null) {
            mListener.onFragmentInteraction(data);
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (headerbar != null) {
                headerbar.setRightUnClick(true);
                headerbar.setRightTextEnabl(true);
            }
        }
    }

    private void putObject(String name, String value) {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        try {
            object.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
