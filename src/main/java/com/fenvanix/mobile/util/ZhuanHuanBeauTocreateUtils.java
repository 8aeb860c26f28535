/*
 * Sends three asynchronous JSON POST requests through CCData's lighting service, and turns a
 * fetched header record and its line items into field maps for a converted record. Each request
 * method packs its string arguments into a HashMap, serializes it with JsonUtil under CCData's
 * media type, and enqueues the call, so the method returns before any reply and only the given
 * Retrofit callback sees the result. getMapForZhuanhuan does the mapping without any network work:
 * it takes the first object of one JSON array as the header and each object of the other as a line
 * item, and a type code from "1" to "6" picks both the source keys it reads and the target keys it
 * writes. Its result holds a one-element "masterdate" list and a "salverdate" list, and each entry
 * maps a target key to a BeauToCreateForZhuanhuanBean. The only shared state is the static
 * jsonArrayList, which getBeauInfoDaiZhi empties before each request.
 */
package com.fenvanix.mobile.util;

import com.fenvanix.mobile.bean.BeauToCreateForZhuanhuanBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

/**
 * Every member is static and no instance is ever created here, so callers use the class name
 * directly; the only state kept between calls is jsonArrayList.
 */
public class ZhuanHuanBeauTocreateUtils {

    /**
     * One plain ArrayList is shared by all callers because it is static. getBeauInfoDaiZhi clears
     * it on the calling thread before its request goes out, so whatever an earlier load left in it
     * is gone once that method runs.
     */
    static List<JSONArray> jsonArrayList = new ArrayList<>();

    /**
     * 获取当前日期 (yyyy-MM-dd)
     */
    public static String setGetSystemTimeRemind() {
        // The clock is read again on every call. Each line item built in getMapForZhuanhuan
        // therefore gets its own date, and rows built just before and just after midnight can get
        // different days.
        long currentTime = System.currentTimeMillis();
        // A new formatter is made on each call, so callers never share one SimpleDateFormat, which
        // is not thread-safe. It formats in the device's default time zone with zero-padded
        // fields, so month 3 and day 7 come out as 03 and 07 in a ten-character string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(currentTime));
    }

    /**
     * 查询价格本启用状态
     *
     * @param pricebookId
     */
    public static void getPriceBookStatus(String pricebookId, Callback<JsonObject<Object>> callBack) {
        // The request body has one field, and its JSON key is the camel-cased "priceBookId", not
        // the lowercase parameter name.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("priceBookId", pricebookId);
        // The map is serialized to a JSON string and wrapped with CCData's shared media type,
        // which gives all three request methods the same body format.
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),
            JsonUtil.toJson(stringMap));
        // enqueue runs the call on Retrofit's background executor and returns at once. The status
        // arrives only through callBack, so callers must act on it in onResponse or onFailure, not
        // in the code that follows this call.
        CCData.INSTANCE.getLightingServiceNew().getPriceBookStatus(requestBody).enqueue(callBack);
    }

    /**
     * 查询产品价格信息
     *
     * @param item
     * @param fromId 对象Id
     */
    public static void getProductStardPriceList(String item, String currencycode, String fromId, Callback<JsonObject<Object>> callBack) {
        // The body carries three keys. The parameter item is sent as productId, currencycode as
        // recordCurrency, and fromId as objId.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("productId", item);
        stringMap.put("recordCurrency", currencycode);
        stringMap.put("objId", fromId);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),
            JsonUtil.toJson(stringMap));
        // This call is asynchronous like the others, and the price list reaches the caller only
        // through callBack.
        CCData.INSTANCE.getLightingServiceNew().getProductStardPriceList(requestBody).enqueue(callBack);
    }

    /**
     * 获取代装data
     */
    public static void getBeauInfoDaiZhi(String objId, String recordId, Callback<JsonObject<Object>> callBack) {
        // The shared list is emptied before the request is built. It is already empty while the
        // call is in flight and stays empty until something adds to it again.
        jsonArrayList.clear();
        Map<String, String> stringMap = new HashMap<>();
        // Both ids go into the body unchanged under the keys objId and recordId.
        stringMap.put("objId", objId);
        stringMap.put("recordId", recordId);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(),
            JsonUtil.toJson(stringMap));
        // The call is queued, not run inline, so the caller gets the result only through callBack.
        CCData.INSTANCE.getLightingServiceNew().getBeauDaizhi(requestBody).enqueue(callBack);
    }

    /**
     * 转换功能获取 map集合 (masterdate: 主数据, salverdate: 子数据)
     */
    public static Map getMapForZhuanhuan(JSONArray smallFieldsArray, JSONArray ma_jsonarry, String type) {
        // This is the returned map. It comes back empty, without the masterdate and salverdate
        // keys, when either array is null or the header object cannot be read. Callers must
        // therefore handle a missing key as well as an empty list.
        Map optionDaiZhiMap = new HashMap<String, Object>();
        List<Map> masterdate = new ArrayList<>();
        List<Map> salverdate = new ArrayList<>();
        // This map collects the header fields by target key and becomes the single element of
        // masterdate. Raw Map and List types let bean values sit under String keys without casts,
        // but callers get no compile-time type for what they read back.
        Map mastermessages = new HashMap<String, BeauToCreateForZhuanhuanBean>();


        JSONObject zj_jsonobj = null;

        // Both null checks run before any parsing, so a null line-item array discards a usable
        // header too.
        if (ma_jsonarry==null) {
            return optionDaiZhiMap;
        }

        if (smallFieldsArray==null) {
            return optionDaiZhiMap;
        }

        try {
            // Only index 0 is read as the header, and any later objects in ma_jsonarry are
            // ignored. On an empty array, or when the first element is not an object,
            // getJSONObject throws JSONException. That exception is caught and printed, zj_jsonobj
            // stays null, and the check below returns the empty map.
            zj_jsonobj = ma_jsonarry.getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (zj_jsonobj==null) {
            return optionDaiZhiMap;
        }

        // The type string is compared by calling equals on each constant, so a null type matches
        // no branch. Any value outside "1" to "6" skips every branch and falls through to return
        // both keys with empty lists.
        if ("1".equals(type)) {
            //主数据
            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // In this branch jine feeds both zongjia and totalamount, while the discount, tax and
            // adjustment entries are fixed at "0". A header with jine "1200" gives zongjia "1200"
            // and totalamount "1200".
            mastermessages.put("zongjia", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("totalcustomerdiscountamount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("totalamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("customerdiscount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
            // currency and khmc are the only entries in this branch whose last argument is true;
            // every other entry passes false.
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), true));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            // name and ywjhmc both get the header's name as text and its id as the id.
            mastermessages.put("name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), zj_jsonobj.optString("id"), false));
            mastermessages.put("khmc", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), true));
            mastermessages.put("ywjhmc", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), zj_jsonobj.optString("id"), false));
            // startdate is today's date from setGetSystemTimeRemind, not a value from the source
            // record.
            mastermessages.put("startdate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            // The header's single khxxdz value fills both billingaddress and shippingaddress.
            mastermessages.put("billingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));
            mastermessages.put("shippingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));

            // Each branch adds exactly one header map, so masterdate has exactly one element
            // whenever a known type is given.
            masterdate.add(mastermessages);

            // Each element of smallFieldsArray that is a JSONObject yields one line map, in array
            // order. An element that is not an object makes getJSONObject throw; the exception is
            // printed and the element skipped. salverdate can therefore be shorter than the array,
            // and its positions need not match the array's indexes.
            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {
                    //子数据
                    Map salverdateMap = new HashMap<>();

                    // Line items read the raw source keys (product2, productcode, description,
                    // unitprice, quantity, discount) and write them under this type's target
                    // names. For example, unitprice goes to xsjg and quantity to shuliang.
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    salverdateMap.put("chanpin", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("product2ccname"), xj_jsongs.optString("product2"), false));
                    salverdateMap.put("cpdm", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productcode"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("hxmms", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("description"), false));
                    salverdateMap.put("xsjg", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("unitprice"), false));
                    salverdateMap.put("shuliang", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("quantity"), false));
                    salverdateMap.put("zhekou", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discount"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
                    // riqi takes a fresh clock read for each row.
                    salverdateMap.put("riqi", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    // The source line's id is copied as a single value with no display text.
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);
                }
            }

        } else if ("2".equals(type)) {
            //主数据

            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // Type "2" reads the same header keys as type "1" (jine, khxxdz, khmc, name, id) but
            // writes them under other names. jine goes to subtotal and totalamount, the customer
            // becomes accountid, and the source record's name and id become opportunityid.
            mastermessages.put("subtotal", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("discountamount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("totalamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("discount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
            // In this branch only currency and accountid have true as their last argument.
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), true));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            mastermessages.put("accountid", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), true));
            mastermessages.put("opportunityid", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), zj_jsonobj.optString("id"), false));
            // effectivedate and podate each get today's date from separate clock reads.
            mastermessages.put("effectivedate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("podate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("billingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));
            mastermessages.put("shippingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));
            // paidmount starts at the fixed value "0" and is not read from the source.
            mastermessages.put("paidmount", new BeauToCreateForZhuanhuanBean("0", false));

            masterdate.add(mastermessages);

            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {
                    //子数据
                    Map salverdateMap = new HashMap<>();
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    // The product's display name and id go into product2id, and productcode and
                    // description keep their source key names.
                    salverdateMap.put("product2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("product2ccname"), xj_jsongs.optString("product2"), false));
                    salverdateMap.put("productcode", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productcode"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("description", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("description"), false));
                    salverdateMap.put("unitprice", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("unitprice"), false));
                    // quantity is copied into three targets. A source quantity of "5" gives
                    // quotedquantity "5", tobeinvoicedquantity "5" and unpackagedquantity "5",
                    // while invoicedquantity and packedquantity are fixed at "0" below.
                    salverdateMap.put("quotedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("quantity"), false));
                    salverdateMap.put("discount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discount"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    // activated holds the string "true" as a bean value, not a Java boolean.
                    salverdateMap.put("activated", new BeauToCreateForZhuanhuanBean("true", false));
                    salverdateMap.put("servicedate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("invoicedquantity", new BeauToCreateForZhuanhuanBean("0", false));
                    salverdateMap.put("tobeinvoicedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("quantity"), false));
                    salverdateMap.put("unpackagedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("quantity"), false));
                    salverdateMap.put("packedquantity", new BeauToCreateForZhuanhuanBean("0", false));
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);
                }
            }

        } else if ("3".equals(type)) {

            //主数据

            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // Type "3" also reads jine and khxxdz from the header and writes jine to both subtotal
            // and total. No entry in this branch passes true as the last argument, currency
            // included.
            mastermessages.put("subtotal", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("discountamount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("total", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("jine"), false));
            mastermessages.put("discount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), false));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            // account_name and contact_name both get the customer's khmcccname text and khmc id.
            mastermessages.put("account_name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), false));
            mastermessages.put("contact_name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), false));
            mastermessages.put("invoice_date", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("billing_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));
            mastermessages.put("ship_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khxxdz"), false));
            mastermessages.put("paidamount", new BeauToCreateForZhuanhuanBean("0", false));
            // invoice carries the header's own name and id, and opportunity comes from the
            // header's opportunity and opportunityccname keys.
            mastermessages.put("invoice", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), zj_jsonobj.optString("id"), false));
            mastermessages.put("opportunity", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("opportunityccname"), zj_jsonobj.optString("opportunity"), false));
            masterdate.add(mastermessages);

            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {

                    //子数据
                    Map salverdateMap = new HashMap<>();
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    // In this type the product goes under plan, and unitprice and quantity go
                    // under rate and qty.
                    salverdateMap.put("plan", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("product2ccname"), xj_jsongs.optString("product2"), false));
                    salverdateMap.put("productcode", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productcode"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("description", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("description"), false));
                    salverdateMap.put("rate", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("unitprice"), false));
                    salverdateMap.put("qty", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("quantity"), false));
                    salverdateMap.put("discount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discount"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean("", false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    // The line's startdate is today's date, read anew for each row.
                    salverdateMap.put("startdate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);

                }
            }

        } else if ("4".equals(type)) {

            //主数据

            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // The header keys read here (zongjia, totalcustomerdiscountamount, customerdiscount,
            // totalamount, billingaddress, shippingaddress) are the names the type "1" branch
            // writes. They are copied under this type's names, so a header zongjia of "1200"
            // becomes subtotal "1200".
            mastermessages.put("subtotal", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("zongjia"), false));
            mastermessages.put("discountamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("totalcustomerdiscountamount"), false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("tax"), false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("adjustment"), false));
            mastermessages.put("totalamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("totalamount"), false));
            mastermessages.put("discount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("customerdiscount"), false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("ratetype"), false));
            // Unlike types "1" and "2", currency passes false here, and accountid is the only
            // entry with true.
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), false));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            mastermessages.put("accountid", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), true));
            // ywjhmc and ywjhmcccname, which type "1" fills from the source name and id, are read
            // back here as opportunityid.
            mastermessages.put("opportunityid", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("ywjhmcccname"), zj_jsonobj.optString("ywjhmc"), false));
            // quote carries the header record's own name and id.
            mastermessages.put("quote", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), zj_jsonobj.optString("id"), false));
            mastermessages.put("effectivedate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("podate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("billingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("billingaddress"), false));
            mastermessages.put("shippingaddress", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("shippingaddress"), false));
            mastermessages.put("paidmount", new BeauToCreateForZhuanhuanBean("0", false));

            masterdate.add(mastermessages);

            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {
                    //子数据
                    Map salverdateMap = new HashMap<>();
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    // The line keys read here (chanpin, cpdm, hxmms, xsjg, shuliang, zhekou) are
                    // the names the type "1" line branch writes. chanpin with its ccname becomes
                    // product2id, cpdm becomes productcode, hxmms becomes description and xsjg
                    // becomes unitprice.
                    salverdateMap.put("product2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("chanpinccname"), xj_jsongs.optString("chanpin"), false));
                    salverdateMap.put("productcode", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("cpdm"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("description", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("hxmms"), false));
                    salverdateMap.put("unitprice", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("xsjg"), false));
                    // shuliang feeds quotedquantity, tobeinvoicedquantity and unpackagedquantity
                    // alike, so a line with shuliang "4" gets "4" in all three and "0" in
                    // invoicedquantity and packedquantity.
                    salverdateMap.put("quotedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("shuliang"), false));
                    salverdateMap.put("discountamount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discountamount"), false));
                    salverdateMap.put("tax", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("tax"), false));
                    // A line's zongjia becomes its totalprice. discountamount and tax pass through
                    // under their own names.
                    salverdateMap.put("totalprice", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("zongjia"), false));
                    salverdateMap.put("discount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("zhekou"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("ratetype"), false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    salverdateMap.put("activated", new BeauToCreateForZhuanhuanBean("true", false));
                    salverdateMap.put("servicedate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("invoicedquantity", new BeauToCreateForZhuanhuanBean("0", false));
                    salverdateMap.put("tobeinvoicedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("shuliang"), false));
                    salverdateMap.put("unpackagedquantity", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("shuliang"), false));
                    salverdateMap.put("packedquantity", new BeauToCreateForZhuanhuanBean("0", false));
                    // selectediscount is copied as read; it is "" when the line has no such key.
                    salverdateMap.put("selectediscount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("selectediscount"), false));
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);
                }
            }

        } else if ("5".equals(type)) {

            //主数据

            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // Type "5" takes its header totals from the same type "1"-style keys as type "4",
            // writing zongjia to subTotal and totalamount to total.
            mastermessages.put("subTotal", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("zongjia"), false));
            mastermessages.put("discountamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("totalcustomerdiscountamount"), false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("Tax"), false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("adjustment"), false));
            mastermessages.put("total", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("totalamount"), false));
            mastermessages.put("discount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("customerdiscount"), false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("ratetype"), false));
            // currency and account_name are the entries with true as their last argument in this
            // branch.
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), true));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            mastermessages.put("account_name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), true));
            mastermessages.put("invoice_date", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("billing_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("billingaddress"), false));
            mastermessages.put("ship_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("shippingaddress"), false));
            mastermessages.put("paidamount", new BeauToCreateForZhuanhuanBean("0", false));
            // Here invoice gets only the header's name as a single value, with no id, unlike type
            // "3".
            mastermessages.put("invoice", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("name"), false));
            mastermessages.put("opportunity", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("ywjhmcccname"), zj_jsonobj.optString("ywjhmc"), false));
            // contact_name repeats the customer text and id that account_name holds.
            mastermessages.put("contact_name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("khmcccname"), zj_jsonobj.optString("khmc"), false));

            masterdate.add(mastermessages);

            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {

                    //子数据
                    Map salverdateMap = new HashMap<>();
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    // The product read from chanpin and chanpinccname goes under plan, and xsjg
                    // and shuliang become rate and qty.
                    salverdateMap.put("plan", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("chanpinccname"), xj_jsongs.optString("chanpin"), false));
                    salverdateMap.put("productcode", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("cpdm"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("description", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("hxmms"), false));
                    salverdateMap.put("rate", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("xsjg"), false));
                    salverdateMap.put("qty", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("shuliang"), false));
                    salverdateMap.put("discountamount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discountamount"), false));
                    salverdateMap.put("tax", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("tax"), false));
                    // A line's zongjia is written as totalamount here, not as totalprice as in
                    // type "4".
                    salverdateMap.put("totalamount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("zongjia"), false));
                    salverdateMap.put("discount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("zhekou"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("ratetype"), false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    salverdateMap.put("startdate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("selectediscount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("selectediscount"), false));
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);
                }
            }

        } else if ("6".equals(type)) {

            //主数据

            mastermessages.put("exchangerate", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("exchangerate"), false));
            // Type "6" reads header keys subtotal, discountamount, discount, accountid and
            // opportunityid, which the type "2" branch writes. It copies them under names such as
            // account_name and opportunity, with totalamount feeding total.
            mastermessages.put("subtotal", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("subtotal"), false));
            mastermessages.put("discountamount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("discountamount"), false));
            mastermessages.put("tax", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("tax"), false));
            mastermessages.put("adjustment", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("adjustment"), false));
            mastermessages.put("total", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("totalamount"), false));
            mastermessages.put("discount", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("discount"), false));
            mastermessages.put("ratetype", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("ratetype"), false));
            // currency and account_name have true as their last argument in this branch.
            mastermessages.put("currency", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("currency"), zj_jsonobj.optString("currency"), true));
            mastermessages.put("pricebook2id", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("pricebook2idccname"), zj_jsonobj.optString("pricebook2id"), false));
            mastermessages.put("account_name", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("accountidccname"), zj_jsonobj.optString("accountid"), true));
            mastermessages.put("invoice_date", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
            mastermessages.put("billing_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("billingaddress"), false));
            mastermessages.put("ship_address", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("shippingaddress"), false));
            mastermessages.put("paidamount", new BeauToCreateForZhuanhuanBean("0", false));
            mastermessages.put("opportunity", new BeauToCreateForZhuanhuanBean(zj_jsonobj.optString("opportunityidccname"), zj_jsonobj.optString("opportunityid"), false));

            masterdate.add(mastermessages);

            for (int i = 0; i < smallFieldsArray.length(); i++) {
                JSONObject xj_jsongs = null;
                try {
                    xj_jsongs = smallFieldsArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (xj_jsongs != null) {


                    //子数据
                    Map salverdateMap = new HashMap<>();
                    salverdateMap.put("pricebook2id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("pricebook2idccname"), xj_jsongs.optString("pricebook2id"), false));
                    // The line's product comes from product2id and product2idccname, the keys the
                    // type "2" line branch writes, and goes under plan.
                    salverdateMap.put("plan", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("product2idccname"), xj_jsongs.optString("product2id"), false));
                    salverdateMap.put("productcode", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productcode"), false));
                    salverdateMap.put("productspecification", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("productspecification"), false));
                    salverdateMap.put("description", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("description"), false));
                    salverdateMap.put("rate", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("unitprice"), false));
                    // qty comes from tobeinvoicedquantity rather than from any quantity field, so
                    // a line with tobeinvoicedquantity "3" gives qty "3" whatever its
                    // quotedquantity is.
                    salverdateMap.put("qty", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("tobeinvoicedquantity"), false));
                    salverdateMap.put("amount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("amount"), false));
                    salverdateMap.put("discountamount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discountamount"), false));
                    salverdateMap.put("tax", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("tax"), false));
                    // The line's totalprice, written by type "4", is read here into totalamount,
                    // while amount, discountamount and tax pass through under their own names.
                    salverdateMap.put("totalamount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("totalprice"), false));
                    salverdateMap.put("discount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("discount"), false));
                    salverdateMap.put("ratetype", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("ratetype"), false));
                    salverdateMap.put("currency", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("currency"), xj_jsongs.optString("currency"), false));
                    salverdateMap.put("startdate", new BeauToCreateForZhuanhuanBean(setGetSystemTimeRemind(), false));
                    salverdateMap.put("selectediscount", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("selectediscount"), false));
                    salverdateMap.put("id", new BeauToCreateForZhuanhuanBean(xj_jsongs.optString("id"), false));

                    salverdate.add(salverdateMap);
                }
            }
        }


        // Both lists are stored even when they are empty. An unknown type therefore returns both
        // keys with empty lists, unlike the early returns above, which leave the keys out.
        optionDaiZhiMap.put("masterdate", masterdate);
        optionDaiZhiMap.put("salverdate", salverdate);

        return optionDaiZhiMap;

    }
}
