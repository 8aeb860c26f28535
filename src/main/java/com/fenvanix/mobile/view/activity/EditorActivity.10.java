package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.util.DateChangeUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,GeocodeSearch.OnGeocodeSearchListener {

    private String eventWhoId;

    /**
     * Sent as objId in the related-field query.
     */
    String prefix;//对象ID
    public  MapLocation currentLoc=new MapLocation();

    private List<CreateAndEditBean.fieldListItem> fieldList;

    private List<CreateAndEditBean.lookupListModel> lookupListx;
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;

    private List<CreateAndEditFragment.ViewValue> viewMap;
    private String caename;

    private String eventSubject;
    private String distance;
    /**
     * Maps a lookup field name to the selected record ID, such as a user ID for ownerid.
     */
    private Map<String ,String> searchMap;

    /**
     * Returns how many more pictures may be added: num minus list.size(). An empty num counts as a
     * limit of 1. For example, "5" with 2 pictures gives 3, and "1" with 3 pictures gives -2. A
     * non-numeric num or a null list returns 1.
     */
    public  Integer CheckImgNum(String num, List list){//检查可添加的图片数
        Integer picSize=0;
        try {
            if(TextUtils.isEmpty(num)){
                picSize=1-list.size();
            }else{
                picSize=Integer.valueOf(num)-list.size();
            }
        } catch (Exception e) {
            return 1;
        }
        return picSize;
    }

    /**
     * Pre-fills known fields by name from the event, current location, distance, clock and
     * logged-in user. Most fields show a value and also record it with putObject.
     */
    public void setDataView(){
        for (int i = 0; i < viewMap.size(); i++) {
            if("name".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
                // name and subject are recorded even when no text view exists, but position,
                // altitude and coordinates are recorded only when the view exists.
                putObject(viewMap.get(i).name, eventSubject,true);
            }
            if("subject".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject+"["+caename+"]");
                }
                putObject(viewMap.get(i).name, eventSubject+"["+caename+"]",true);
            }
            // For type only the visible text is set. No value is recorded through putObject.
            if("type".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
            }
            if("position".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getAddress())){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name,currentLoc.getAddress(),true);
                }
            }
            if("altitude".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getHaiba())){
                    double haiba;
                    // The string "4.9e-324" is treated as no altitude and shown as 0.00.
                    if("4.9e-324".equals(currentLoc.getHaiba())){
                        haiba=0.0;
                    }else{
                        haiba= Double.valueOf(currentLoc.getHaiba());
                    }
                    String haibas;
                    // Zero is formatted by hand because "#.00" needs no integer digit. 12.3
                    // becomes "12.30", but 0.5 would become ".50".
                    if(haiba!=0.0){
                        DecimalFormat df = new DecimalFormat("#.00");
                        haibas=df.format(haiba);
                    }else{
                        haibas="0.00";
                    }

                    viewMap.get(i).itemView_tv.setText(haibas);
                    putObject(viewMap.get(i).name,haibas,true);
                }
            }
            if("jingweidula".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getLatitude()+"")){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude()+"");
                    putObject(viewMap.get(i).name,currentLoc.getLatitude()+"",true);
                }
            }
            if("jingweiduco".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null&&currentLoc!=null&&!TextUtils.isEmpty(currentLoc.getLongitude()+"")){
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude()+"");
                    putObject(viewMap.get(i).name,currentLoc.getLongitude()+"",true);
                }
            }
            if ("signindistance".equals(viewMap.get(i).name)) {
                // A distance of "-1" is left out, as is an empty one.
                if (viewMap.get(i).itemView_tv != null && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(i).itemView_tv.setText(distance);
                    putObject(viewMap.get(i).name, distance,true);
                }
            }
            if("expiredate".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd",new Date(System.currentTimeMillis())),true);
            }
            if("begintime".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())),true);
            }
            if("endtime".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss",new Date(System.currentTimeMillis())),true);
            }

            if(StringUtils.isNotBlank(eventWhoId)){
                // This local prefix shadows the field of the same name, so the objId sent by
                // GetDependData is not changed here.
                String prefix=  StringUtils.substring(eventWhoId, 0, 3);
                // Only the first three characters are compared. For example, "003xyz" fills whoid,
                // and any other prefix fills relateid instead.
                if(TextUtils.equals(prefix,"003")||TextUtils.equals(prefix,"004")){//ID前缀为003或004时填入whoid
                    if("whoid".equals(viewMap.get(i).name)){
                        if(viewMap.get(i).itemView_tv!=null){
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark=true;
                        searchMap.put(viewMap.get(i).name,eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name,eventWhoId);

                    }
                }else{
                    if("relateid".equals(viewMap.get(i).name)){
                        if(viewMap.get(i).itemView_tv!=null){
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark=true;
                        searchMap.put(viewMap.get(i).name,eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name,eventWhoId);
                    }
                }
            }

            if("ownerid".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    // The user's name is shown, while the user's ID is what gets stored and sent.
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark=true;
                searchMap.put(viewMap.get(i).name,UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name,UserManager.getManager().getUser().userId);
            }

            if("belongtoid".equals(viewMap.get(i).name)){
                if(viewMap.get(i).itemView_tv!=null){
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark=true;
                searchMap.put(viewMap.get(i).name,UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name,UserManager.getManager().getUser().userId);
            }



        }

    }

    private void chazhaodaizhi(String returnvalueid,String fieldid){
        for(int i=0;i<fieldReltaion.size();i++){
            for(int j=0;j<fieldList.size();j++){
                // Dependent values are looked up when there is no eventWhoId, or when the field's
                // iscover is anything other than "false".
                if(StringUtils.isEmpty(eventWhoId)||!"false".equals(fieldList.get(j).iscover)){
                    String expression=fieldList.get(j).expression;
                    // These return from the whole method rather than skipping one field. The first
                    // field whose expression is empty or has no comma ends the scan for every
                    // remaining relation and field.
                    if(TextUtils.isEmpty(expression)||!expression.contains(","))return;
                    if(TextUtils.isEmpty(fieldid))return;
                    String[] split1 = expression.split(",");
                    // The expression's first comma-separated part is matched case-insensitively
                    // against both the relation apiName and fieldid. For example, "AccountId,name"
                    // matches fieldid "accountid".
                    if(split1.length>1&& StringUtils.isNotEmpty(fieldReltaion.get(i).apiName)&&!TextUtils.isEmpty(split1[0])&&fieldReltaion.get(i).apiName.toLowerCase().equals(split1[0].toLowerCase())){
                        if(fieldid.toLowerCase().equals(split1[0].toLowerCase())){//查找对应的关联值
                            GetDependData(returnvalueid,fieldList.get(j).id,expression,"");
                        }
                    }
                }
            }
        }


    }

    private void GetDependData(String searchkey,final String fielid,String expression, final String apiName){

        HashMap<String, Object> key = new HashMap<>();
        key.put("binding",RunTimeManager.getInstance().getServerBinding());
        key.put("serviceName","queryRelatedField");
        key.put("relatedId",searchkey);
        key.put("objId",prefix);
        key.put("expression",expression);
        Call<JsonObject<Object>> dfd = CCData.INSTANCE.getPartnerService().getChaZhao(key);
        // The request is asynchronous, so the dependent value arrives after this method returns.
        // Failures are ignored, and the form keeps its previous value.
        dfd.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Gson  gson=new Gson();

                if(response.body()!=null&&response.body().isSuccess()){
                    SearchForData data = gson.fromJson(response.body().toString(), SearchForData.class);
                    SearchForData.SearchForDataItem item = data.data;
                    if (item != null&&item!=null ) {
                        String fieldValueid = item.fieldValueid;
                        // If either the ID or the display value is missing, both become "", so the
                        // field is cleared rather than half-filled.
                        if (fieldValueid==null|| item.fieldValue==null) {
                            item.fieldValue="";
                            fieldValueid="";
                        }
                        // With no apiName the value is displayed on field fielid. Otherwise only
                        // its ID is stored under apiName.
                        if(TextUtils.isEmpty(apiName)){
                            isDone(item.fieldValue,fielid,fieldValueid);//显示数据
                        }else{
                            putObject(apiName,fieldValueid,true);
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


    /**
     * Every entry with this name is updated and marked. An empty keyname changes nothing.
     */
    private void SetReturnvalueID(String keyname,String value){
        if(StringUtils.isNotEmpty(keyname)){
            for(int i=0;i<viewMap.size();i++){
                if(keyname.equals(viewMap.get(i).name)){
                    viewMap.get(i).ReturnvalueID=value;
                    viewMap.get(i).haveMark=true;
                }
            }
        }


    }
    /**
     * When several entries share the ID, the last one wins. Returns null when none match. Lookup
     * ("L") fields give their ReturnvalueID, and others give fieldValueId.
     */
    private String getfieldValueId(String fieedid){
        String value=null;
        for(int i=0;i<viewMap.size();i++){
            if(fieedid.equals(viewMap.get(i).fieldPropertyID)){
                if("L".equals(viewMap.get(i).type)){//查找类型取ReturnvalueID
                    value=viewMap.get(i).ReturnvalueID;
                }else{
                    value=viewMap.get(i).fieldValueId;
                }
            }
        }
        return value;

    }

    private String intentSearch(List<String> searchFieldId,String pageid) {
        int index = 0;
        Boolean donthave = false;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");
        // The array always begins with an empty element. Each search field then adds one element
        // per matching lookup entry, or "" when none match. For example, fields [a, b] where only
        // a matches value v give ["","v",""].
        List<String> arrList = new ArrayList<String>();
        arrList.add("");
        for (int i = 0; i < searchFieldId.size(); i++) {
            int size = 0;
            String id = searchFieldId.get(i);
            for (int j = 0; j < lookupListx.size(); j++) {
                if(id.equals(lookupListx.get(j).fieldId)){
                    size++;
                    if (index == 0) {
                        // The value source is chosen in order: iscontral(id), then the field's
                        // selected ID, then the lookup's own fieldValue. String.valueOf turns a
                        // null fieldValue into "null".
                        if(StringUtils.isNotEmpty(iscontral(id))){
                            arrList.add(iscontral(id));
                        }else if(StringUtils.isNotEmpty(getfieldValueId(id))){//已选择的字段传它的returnvalueid
                            arrList.add(getfieldValueId(id));
                        }else{
                            arrList.add(String.valueOf(lookupListx.get(j).fieldValue));
                        }
                    }else{
                        if(StringUtils.isNotEmpty(iscontral(id))){
                            arrList.add(iscontral(id));
                        }else if(StringUtils.isNotEmpty(getfieldValueId(id))){//已选择的字段传它的returnvalueid
                            arrList.add(getfieldValueId(id));
                        }else{
                            arrList.add(String.valueOf(lookupListx.get(j).fieldValue));
                        }
                    }
                    donthave = true;
                    index++;
                }
            }
            if(size==0){
                arrList.add("");
            }
        }

        for (int i = 0; i <arrList.size() ; i++) {
            if (i == ( arrList.size()-1)) {
                stringBuffer.append(arrList.get(i) + "\"");
            }else{
                stringBuffer.append(arrList.get(i) + "\",\"");
            }
        }
        stringBuffer.append("]");

        // The result is null when no search field matched any lookup entry, even though the string
        // was built.
        if (donthave) {
            return stringBuffer.toString();
        }else{
            return null;
        }

    }


    /** 获取下拉框或自定义下拉框的当前选中值（面向用户）或任意控件当前值 **/
    public String getViewForName(String name) {
        // A null name returns "", and so does a name that no entry matches. Only the first entry
        // with that name is read.
        if (name == null) {
            return "";
        }
        for (int i = 0; i < viewMap.size(); i++) {
            if (name.equals(viewMap.get(i).name)) {
                // readonly "0" means the field is editable, and the control read depends on type.
                // Read-only fields are read from their label.
                if ("0".equals(viewMap.get(i).readonly)) {
                    if (("cloudcctag".equals(viewMap.get(i).type)) || "L".equals(viewMap.get(i)
                            .type) || "ct".equals(viewMap.get(i).type) || "D"
                            .equals(viewMap.get(i).type) || "F".equals(viewMap.get(i)
                            .type) || "Q".equals(viewMap.get(i).type) || "Y"
                            .equals(viewMap.get(i).type) || "M".equals(viewMap.get(i)
                            .type) || "MR".equals(viewMap.get(i).type)) {
                        TextView kongjian = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        return kongjian != null ? kongjian.getText().toString() : "";
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText  editText=(EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        return editText != null ?editText.getText().toString() : "";
                    } else if ("B".equals(viewMap.get(i).type)) {

                        // A missing checkbox reads as "false", the same as an unchecked one.
                        CheckBox readview = (CheckBox)viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if(readview!=null&&readview.isChecked()){
                            return "true";
                        }else{
                            return "false";
                        }
                    }else{//其他类型的都是直接显示在EditText上
                        EditText editText=( EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return (editText != null ? editText.getText().toString() : "");
                    }
                } else {
                    TextView readview = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    return readview!= null ? readview.getText().toString() : "";
                }

            }
        }
        return "";
    }

    public  String getViewForId(String fieldPropertyID){
        if(fieldPropertyID==null){
            return  "";
        }
        // Only the first entry matching either the field ID or a parentId is read.
        for(int i=0;i<viewMap.size();i++){
            if(fieldPropertyID.equals(viewMap.get(i).fieldPropertyID)){
                if("0".equals(viewMap.get(i).readonly)){
                    if(("cloudcctag".equals(viewMap.get(i).type))||"L".equals(viewMap.get(i).type)||"ct".equals(viewMap.get(i).type)||"D".equals(viewMap.get(i).type)||"F".equals(viewMap.get(i).type)||"Q".equals(viewMap.get(i).type)||"Y".equals(viewMap.get(i).type)||"M".equals(viewMap.get(i).type)||"MR".equals(viewMap.get(i).type)){
                        TextView kongjian = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        return kongjian != null ? kongjian.getText().toString() : "";
                    }else if("X".equals(viewMap.get(i).type)||"J".equals(viewMap.get(i).type)){
                        EditText   editText=(EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        return editText != null ? editText.getText().toString() : "";
                    }else if("B".equals(viewMap.get(i).type)){
                        CheckBox   editText=(CheckBox)viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if(editText!=null&&editText.isChecked()){
                            return "true";
                        }else{
                            return "false";
                        }

                    }else{//其他类型的都是直接显示在EditText上
                        EditText   editText=(EditText)viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return(editText != null ? editText.getText().toString() : "");
                    }
                }else {
                    TextView readview = (TextView)viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    return readview != null ? readview.getText().toString() : "";
                }
            }else if(fieldPropertyID.equals(viewMap.get(i).parentId)){

                //父字段的值由其后四个子控件的值拼接而成
                String year = getViewForName(viewMap.get(i + 1).name);
                String month = getViewForName(viewMap.get(i + 2).name);
                String day = getViewForName(viewMap.get(i + 3).name);
                String hour = getViewForName(viewMap.get(i + 4).name);
                // This relies on the four entries right after the one whose parentId matches being
                // the year, month, day and hour parts, in that order. With fewer than four entries
                // after index i, the get call throws.
                return year + month + day + hour;
            }
        }
        return  "";
    }



}
