package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

public class CreateAndEditActivity extends BaseActivity
        implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shared result buffer. It is cleared and refilled by each call with non-empty input, and the
     * same instance is returned, so a caller holding an earlier result sees it replaced on the
     * next call.
     */
    List<TwoView> twoAllList = new ArrayList<>();

    /**
     * Result for one first-level condition: its id, plus one Boolean per evaluated second-level
     * condition, in evaluation order.
     */
    public static class TwoView {
        /**
         * 当前的id
         */
        public  String id;

        /**
         * 二级条件的集合的结果
         */
        public List<Boolean> list;

    }

    /**
     * 二级条件处理
     * @param dynamicPageConditionsList
     */
    public List<TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditionsList) {
        // Evaluates every second-level condition of each first-level entry and records one Boolean
        // per condition that produces a result. Null or empty input skips the clear, so the caller
        // gets back the list exactly as the previous call left it.
        if(!ListUtils.isEmpty(dynamicPageConditionsList)){
            if (twoAllList != null) {
                twoAllList.clear();
            }
            for (int i = 0; i < dynamicPageConditionsList.size(); i++) {
                TwoView twoView = new TwoView();
                // Entries with no second-level conditions get no TwoView at all, so positions in
                // the returned list do not line up with positions in the input list. Match results
                // by id, not by index.
                if (!ListUtils.isEmpty(dynamicPageConditionsList.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = dynamicPageConditionsList.get(i).twoLevelConditions;
                    List<Boolean> ll = new ArrayList<>();
                    for (int l = 0; l < twoLevelConditionsList.size(); l++) {
                        // A switch on a null String throws NullPointerException, so operator must
                        // be set. An operator other than e, n, g, l, h, k, c or m adds nothing to
                        // ll. That makes ll shorter than the condition list.
                        switch (twoLevelConditionsList.get(l).operator) {//二级条件的判断
                            case "e": //等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Under "e", a null value adds no entry for this condition,
                                    // while "n", "g", "l", "h" and "m" add false in the same
                                    // situation.
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        // Date and time types are delegated to formatTime with the
                                        // operator code. formatTime gets the field text and the
                                        // raw value, and its Boolean is recorded as is.
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "e",
                                                getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Keeps only the ASCII digits of the field text, so
                                        // "a1b2-3" becomes "123". Signs, decimal points and other
                                        // characters are dropped.
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // This is a string comparison of the extracted digits, so
                                        // "0123" does not equal "123".
                                        if (twoLevelConditionsList.get(l).value != null
                                                && dd.equals(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // Numeric equality after deleteFuhao, so "2.50" and "2.5"
                                        // are equal. Double.valueOf throws NumberFormatException
                                        // when either string is not a number, including an empty
                                        // result from deleteFuhao. That exception leaves this
                                        // method uncaught.
                                        if (twoLevelConditionsList.get(l).value != null && Double.valueOf(dd) - Double.valueOf(twoLevelConditionsList.get(l).value) == 0) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Picklist-style fields compare against codevalue, not value.
                                    // An empty codevalue always yields false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Q values are compared as lists produced by CheckList.
                                        // Each field item removes at most one matching value item,
                                        // so duplicates are counted.
                                        List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                        // Marks each value item matched by a field item. The inner
                                        // loop runs backwards, so removing an element does not
                                        // skip the next one.
                                        for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                            for (int n = list2.size() - 1; n >= 0; n--) {
                                                if (list1.get(m).equals(list2.get(n))) {
                                                    list2.remove(n);
                                                    break;
                                                }
                                            }
                                        }
                                        //如果value值没有被取完
                                        if (list2.size() > 0) {
                                            ll.add(false);
                                        } else {
                                            ll.add(true);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Fallback for other field types: exact, case-sensitive string
                                    // equality. equals is called on the field text, so that text
                                    // must not be null.
                                    if (getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "n": //不等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "n"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        // Unlike "e", a null value here is recorded as false
                                        // rather than skipped.
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // String comparison of digits only, as under "e", so
                                        // "0123" counts as different from "123".
                                        if (twoLevelConditionsList.get(l).value != null && !dd.equals(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // A field whose text reduces to an empty string after
                                        // deleteFuhao counts as "not equal" and gives true. Any
                                        // non-empty result must parse as a number or
                                        // Double.valueOf throws.
                                        if (!TextUtils.isEmpty(dd) && twoLevelConditionsList.get(l).value != null
                                                && Double.valueOf(dd) - Double.valueOf(twoLevelConditionsList.get(l).value) != 0) {
                                            ll.add(true);
                                        } else {
                                            // This branch covers both an equal number and an empty
                                            // reduced text. Only the empty case gives true.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                        for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                            for (int n = list2.size() - 1; n >= 0; n--) {
                                                if (list1.get(m).equals(list2.get(n))) {
                                                    list2.remove(n);
                                                    break;
                                                }
                                            }
                                        }
                                        // Negation of the "e" rule: true as soon as at least one
                                        // value item has no matching field item. With field [a, b]
                                        // and value [a, c], c remains and the result is true.
                                        if (list2.size() > 0) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Negation of the fallback equality, so a field text of null
                                    // throws here as well.
                                    if (!getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "g": //大于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "g"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Unlike "l", the field text itself is not checked for
                                    // emptiness here. A text with no digits yields an empty dd and
                                    // gives false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // Digits are joined before parsing, so "1,200" compares as
                                        // 1200.
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) > Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Every field type other than T, F, D and c is compared
                                    // numerically after deleteFuhao. The value must parse as a
                                    // number, or Double.valueOf throws.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) > Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "l": //小于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "l"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // Same digit extraction as under "g". Here, though, both
                                        // the field text and the value must be non-empty before
                                        // any parsing happens.
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) < Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // All remaining types compare numerically. Empty field text or
                                    // an empty value gives false.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) < Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Greater-or-equal uses the same branches as "g", with >= in place of
                            // >.
                            case "h": //大于等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "h"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) >= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) >= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Negated containment. For number-like types it is a substring test on
                            // text, not a numeric test.
                            case "k": //不包括
                                if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // Substring test on the text returned by deleteFuhao:
                                        // "1200" contains "20", so "k" with value "20" gives false
                                        // there.
                                        if (twoLevelConditionsList.get(l).value != null
                                                && !dd.contains(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            // A field that reduces to an empty string counts as
                                            // not containing the value and gives true.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // An empty Q value adds nothing to ll under "k", so this
                                    // condition produces no entry. The inner check repeats the
                                    // outer one, so its else branch never runs.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                            List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                            boolean flag = false;
                                            // Stops at the first shared item. flag is true when
                                            // the two lists have any item in common.
                                            for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                                for (int n = list2.size() - 1; n >= 0; n--) {
                                                    if (list1.get(m).equals(list2.get(n))) {
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                                if (flag) {
                                                    break;
                                                }
                                            }
                                            // True only when the field and value lists share no
                                            // item. Field [a, b] against value [c] gives true.
                                            // Field [a, b] against value [b, d] gives false.
                                            if (!flag) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else {
                                    // For other types, an empty field text gives false, unlike the
                                    // number-like branch above, where an empty reduced text gives
                                    // true.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Containment. For number-like types it is a substring test on the
                            // deleteFuhao result, not a numeric test.
                            case "c": //包括
                                if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // "1200" contains "20" and gives true. An empty value is
                                        // already filtered out above, so the null check never
                                        // rejects anything at this point.
                                        if (twoLevelConditionsList.get(l).value != null
                                                && dd.contains(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            // Both branches add false. An empty reduced text never
                                            // counts as containing the value.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(false);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Picklist-style fields test whether the field text contains
                                    // codevalue. An empty codevalue gives false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // As under "k", an empty Q value adds no entry to ll.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                            List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                            boolean flag = false;
                                            for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                                for (int n = list2.size() - 1; n >= 0; n--) {
                                                    if (list1.get(m).equals(list2.get(n))) {
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                                if (flag) {
                                                    break;
                                                }
                                            }
                                            // True when the field and value lists share at least
                                            // one item. Field [a, b] against value [b, d] gives
                                            // true.
                                            if (flag) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else {
                                    // Substring test on the raw field text. Empty text gives
                                    // false, and the value must not be null, or contains throws.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // "Not greater than" is evaluated as <=. For c fields it uses the
                            // digit-only text, and for other non-date types the deleteFuhao text.
                            case "m": //不大于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "m"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // The field text is not checked for emptiness here. A text
                                    // without digits gives false rather than throwing.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) <= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Value must parse as a number. An empty reduced field
                                        // text gives false.
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) <= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                        }
                    }
                    // The TwoView carries the first-level id so callers can pair results with
                    // their conditions. ll may hold fewer entries than there were conditions.
                    twoView.id = dynamicPageConditionsList.get(i).id;
                    twoView.list = ll;
                    twoAllList.add(twoView);
                }
            }
            // Returns the shared field, not a copy.
            return twoAllList;
        }
        // Reached only for null or empty input. The list has not been cleared, so it still holds
        // whatever the last non-empty call produced.
        return twoAllList;
    }
}
