/*
 * Evaluates a form's dynamic display rules against the values currently shown in its field views,
 * and turns each rule into a CreateAndEditFragment.DongGuize that carries an allow flag plus the
 * rule's required, shown-field, shown-section and read-only actions. getDongGuize walks every main
 * condition, reads the field's text through getViewForName, and compares it with the condition
 * value according to the operator code and field type. It then hands the true or false outcome to
 * GetResult. GetResult scores that main condition's page conditions: getTwoLevelConditions turns
 * their second-level conditions into ordered boolean lists, getExpremission substitutes those
 * booleans into each page condition's label, and convertToCode evaluates the resulting expression
 * with JEXL. The rules accumulate in listGuize, which getDongGuize clears at the start of a
 * non-empty run and returns at the end, while twoAllList is rebuilt by each getTwoLevelConditions
 * call that receives a non-empty list.
 */
package com.fenvanix.mobile.util;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.activity.CreateAndEditFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

public class DongTaiUtils {
    /**
     * Accepts only strings built from the words true and false, whitespace, parentheses, "!", "&",
     * "|" and the digits 0 to 9, so "true && (false || true)" passes while "true && x" does not.
     * convertToCode checks every expression against it before JEXL sees the text.
     */
    private static final Pattern CONDITION_EXPRESSION = Pattern.compile("^(?:true|false|[\\s()!&|0-9])*$");

    /**
     * Holds the field views given to the constructor. getViewForName scans this list in order and
     * reads the first entry whose name matches.
     */
    List<CreateAndEditFragment.ViewValue> viewMap;
    /**
     * Holds the output of a run. Each GetResult call appends one rule per page condition and then
     * one for the main condition itself. getDongGuize clears it only when it is given a non-empty
     * list of rule groups.
     */
    List<CreateAndEditFragment.DongGuize> listGuize;
    /**
     * Holds the TwoView results of the latest getTwoLevelConditions call. That method clears and
     * refills it, and GetResult copies it into its own list before building expressions.
     */
    List<CreateAndEditFragment.TwoView> twoAllList;

    /**
     * Copies the given entries into a fresh ArrayList, so adding to or removing from the caller's
     * list later does not change what getViewForName scans; the ViewValue objects themselves are
     * shared. A null argument makes addAll throw NullPointerException.
     */
    public DongTaiUtils(List<CreateAndEditFragment.ViewValue> viewMap) {
        this.viewMap=new ArrayList<>();
        this.viewMap.clear();
        this.listGuize=new ArrayList<>();
        this.viewMap.addAll(viewMap);
        this.twoAllList = new ArrayList<>();
    }

    /**
     * 查找二级条件，用id代表哪一个。
     *
     * @param dynamicPageConditions
     * @return
     */
    public List<CreateAndEditFragment.TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditions) {
        // When ListUtils.isEmpty reports the input as empty, nothing is cleared or rebuilt, so the
        // caller gets back whatever the previous call left in twoAllList.
        if(!ListUtils.isEmpty(dynamicPageConditions)) {
            if (twoAllList != null) {
                // Clearing first makes the returned list describe only this call's page
                // conditions. Any earlier reference to twoAllList sees its contents replaced as
                // well.
                twoAllList.clear();
            }
            for (int i = 0; i < dynamicPageConditions.size(); i++) {
                CreateAndEditFragment.TwoView twoView = new CreateAndEditFragment.TwoView();
                // A TwoView is added only for a page condition that has second-level conditions.
                // Page conditions without any get no entry, so getExpremission finds no match for
                // their id and returns an empty string.
                if (!ListUtils.isEmpty(dynamicPageConditions.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> listTwoLevel = dynamicPageConditions.get(i).twoLevelConditions;
                    // Holds one boolean per evaluated second-level condition, in the same order as
                    // listTwoLevel. getExpremission maps positions 0 to 3 onto the label digits 2
                    // to 5.
                    List<Boolean> boolList = new ArrayList<>();
                    for (int k = 0; k < listTwoLevel.size(); k++) {
                        // Operator codes, as the comparisons below show: "e" equal, "n" not equal,
                        // "c" contains, "k" does not contain, "l" less than, "g" greater than, "m"
                        // at most, "h" at least. An unknown operator reaches default and adds
                        // nothing to boolList. Every later result then moves one position earlier
                        // and lands on a different label digit.
                        switch (listTwoLevel.get(k).operator) {
                            case "e":
                                // Time (T), date-time (F) and date (D) fields are compared by
                                // formatTime as parsed values. A null condition value adds false
                                // without any parsing.
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        // The field's current text is passed as the start argument
                                        // and the condition value as the end argument. So "g"
                                        // reads as "field after value" and "l" as "field before
                                        // value".
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "e", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                    // For a "c" field, both the field text and the condition value
                                    // must be non-empty; if either is empty, false is added before
                                    // any digits are extracted.
                                    if (TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) || TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        boolList.add(false);
                                    } else {
                                        // Keeps only the ASCII digits '0' to '9' (char codes 48 to
                                        // 57) of the field text and compares them with the value
                                        // as text. For example, "No. 12-3" becomes "123", which
                                        // matches a value of "123" but not "0123".
                                        String num = "";
                                        for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                            if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                num += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                            }
                                        }
                                        if (listTwoLevel.get(k).value != null && num.equals(listTwoLevel.get(k).value)) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    }
                                } else if ("P".equals(listTwoLevel.get(k).fieldType) || "N".equals(listTwoLevel.get(k).fieldType) || "count".equals(listTwoLevel.get(k).fieldType) || "sum".equals(listTwoLevel.get(k).fieldType) || "min".equals(listTwoLevel.get(k).fieldType) || "max".equals(listTwoLevel.get(k).fieldType) || "P".equals(listTwoLevel.get(k).fieldType) || "C".equals(listTwoLevel.get(k).fieldType)||"c".equals(listTwoLevel.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) && !TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        // deleteFuhao removes percent signs and commas before
                                        // parsing, so "1,250.5%" compares as 1250.5. Both sides
                                        // must then parse with Double.valueOf. A value that does
                                        // not parse, such as a lone "-", adds false.
                                        String delFuhao = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        try {
                                            if (listTwoLevel.get(k).value != null && (Double.valueOf(delFuhao) - Double.valueOf(listTwoLevel.get(k).value) == 0)) {
                                                boolList.add(true);
                                            } else {
                                                boolList.add(false);
                                            }
                                        } catch (NumberFormatException e) {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("L".equals(listTwoLevel.get(k).fieldType)) {
                                    // When codevalue is empty, it is filled from value and written
                                    // back into the condition object. The copy therefore stays in
                                    // place for any later evaluation of the same condition.
                                    if (TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        listTwoLevel.get(k).codevalue = listTwoLevel.get(k).value;
                                    }
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        // A comma turns codevalue into a list, and the condition
                                        // holds when the field text equals one item exactly. With
                                        // codevalue "A,B", a field "B" matches but "A,B" and " B"
                                        // do not. An empty field adds false.
                                        if (listTwoLevel.get(k).codevalue.contains(",")) {
                                            String[] codevalueList = listTwoLevel.get(k).codevalue.split(",");
                                            if(!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName))) {
                                                if (Arrays.asList(codevalueList).contains(getViewForName(listTwoLevel.get(k).fieldName))) {
                                                    boolList.add(true);
                                                } else {
                                                    boolList.add(false);
                                                }
                                            }else{
                                                boolList.add(false);
                                            }
                                        } else {
                                            // Without a comma, the field text must equal codevalue
                                            // character for character.
                                            if(!TextUtils.isEmpty(listTwoLevel.get(k).codevalue) &&(getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).codevalue))){
                                                boolList.add(true);
                                            }else{
                                                boolList.add(false);
                                            }
                                        }
                                    } else {
                                        // This branch is reached only when codevalue is still
                                        // empty after the fallback, so its non-empty check fails
                                        // and false is added.
                                        if(!TextUtils.isEmpty(listTwoLevel.get(k).codevalue) &&(getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).codevalue))){
                                            boolList.add(true);
                                        }else{
                                            boolList.add(false);
                                        }
                                    }
                                } else if ("Q".equals(listTwoLevel.get(k).fieldType)) {
                                    // For a multi-select Q field, "e" holds when the selection
                                    // covers every value item. Each selected item strikes out one
                                    // equal value item, and the condition holds if no value item
                                    // remains. Value "a;b" gives true against selection "a;b;c"
                                    // and false against "a"; extra selected items do not matter.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        List<String> listString=CheckList(getViewForName(listTwoLevel.get(k).fieldName));
                                        List<String> listValue=CheckList(listTwoLevel.get(k).value);
                                        for(int j=0;j<listString.size();j++){
                                            // The scan runs from the end and stops after one
                                            // removal, so a repeated value item needs as many
                                            // equal selections. Value "a,a" against selection "a"
                                            // leaves one "a" behind and adds false.
                                            for(int p=listValue.size()-1;p>=0;p--){
                                                if(listString.get(j).equals(listValue.get(p))){
                                                    listValue.remove(p);
                                                    break;
                                                }
                                            }
                                        }
                                        if(listValue.size()>0){
                                            boolList.add(false);
                                        }else{
                                            boolList.add(true);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // Any other field type compares the raw field text with the
                                    // value using String.equals. A null value therefore adds
                                    // false.
                                    if (getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).value)) {
                                        boolList.add(true);
                                    } else {
                                        boolList.add(false);
                                    }
                                }

                                break;
                            // "n" follows the same branches as "e" with each comparison negated.
                            // The empty-input checks still add false, except for numeric field
                            // text that strips to nothing, which adds true.
                            case "n":
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "n", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) || TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        boolList.add(false);
                                    } else {
                                        String num = "";
                                        for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                            if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                num += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                            }
                                        }
                                        // The digit string must differ from the value. A non-empty
                                        // field with no digits, such as "abc", yields "" and so
                                        // differs from any non-empty value, adding true.
                                        if (listTwoLevel.get(k).value != null && !num.equals(listTwoLevel.get(k).value)) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    }
                                } else if ("P".equals(listTwoLevel.get(k).fieldType) || "N".equals(listTwoLevel.get(k).fieldType) || "count".equals(listTwoLevel.get(k).fieldType) || "sum".equals(listTwoLevel.get(k).fieldType) || "min".equals(listTwoLevel.get(k).fieldType) || "max".equals(listTwoLevel.get(k).fieldType) || "P".equals(listTwoLevel.get(k).fieldType) || "C".equals(listTwoLevel.get(k).fieldType)||"c".equals(listTwoLevel.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) && !TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        // Field text that is non-empty but strips to nothing under
                                        // deleteFuhao, such as "%" or ",", counts as not equal and
                                        // adds true without parsing.
                                        if (!TextUtils.isEmpty(delFuhao)) {
                                            try {
                                                // The comparison is numeric after parsing, so a
                                                // field "1,000" against value "1000.0" counts as
                                                // equal and adds false. If either side fails to
                                                // parse, the catch adds false.
                                                if (listTwoLevel.get(k).value != null && (Double.valueOf(delFuhao) - Double.valueOf(listTwoLevel.get(k).value)) != 0) {
                                                    boolList.add(true);
                                                } else {
                                                    boolList.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                boolList.add(false);
                                            }
                                        } else {
                                            boolList.add(true);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("L".equals(listTwoLevel.get(k).fieldType)) {
                                    // Uses the same codevalue fallback and write-back as "e" and
                                    // returns the negated list or exact match. In the comma-list
                                    // case, an empty field still adds false. In the single-value
                                    // case, an empty field differs from codevalue and adds true.
                                    if (TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        listTwoLevel.get(k).codevalue = listTwoLevel.get(k).value;
                                    }
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        if (listTwoLevel.get(k).codevalue.contains(",")) {
                                            String[] codevalueList = listTwoLevel.get(k).codevalue.split(",");
                                            if(!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName))) {
                                                if (!Arrays.asList(codevalueList).contains(getViewForName(listTwoLevel.get(k).fieldName))) {
                                                    boolList.add(true);
                                                } else {
                                                    boolList.add(false);
                                                }
                                            }else{
                                                boolList.add(false);
                                            }
                                        } else {
                                            if(!TextUtils.isEmpty(listTwoLevel.get(k).codevalue)&&!getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).codevalue)){
                                                boolList.add(true);
                                            }else{
                                                boolList.add(false);
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(listTwoLevel.get(k).codevalue) &&!getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).codevalue)) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    }
                                } else if ("Q".equals(listTwoLevel.get(k).fieldType)) {
                                    // Runs the same strike-out pass as "e" with the outcome
                                    // inverted: true when at least one value item has no matching
                                    // selection. Value "a;b" against selection "a" adds true.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                            List<String> listString=CheckList(getViewForName(listTwoLevel.get(k).fieldName));
                                            List<String> listValue=CheckList(listTwoLevel.get(k).value);
                                            for(int j=0;j<listString.size();j++){
                                                for(int p=listValue.size()-1;p>=0;p--){
                                                    if(listString.get(j).equals(listValue.get(p))){
                                                        listValue.remove(p);
                                                        break;
                                                    }
                                                }
                                            }
                                            if(listValue.size()>0){
                                                boolList.add(true);
                                            }else{
                                                boolList.add(false);
                                            }
                                        }else{
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // The default "n" adds true whenever the raw text differs from
                                    // the value; a null value also counts as different.
                                    if (!getViewForName(listTwoLevel.get(k).fieldName).equals(listTwoLevel.get(k).value)) {
                                        boolList.add(true);
                                    } else {
                                        boolList.add(false);
                                    }
                                }

                                break;
                            case "c":
                                // "c" on numeric-family fields strips "%" and "," from the field
                                // text and then searches it for the value as text, not as a
                                // number.
                                if ("P".equals(listTwoLevel.get(k).fieldType) || "N".equals(listTwoLevel.get(k).fieldType) || "count".equals(listTwoLevel.get(k).fieldType) || "sum".equals(listTwoLevel.get(k).fieldType) || "min".equals(listTwoLevel.get(k).fieldType) || "max".equals(listTwoLevel.get(k).fieldType) || "P".equals(listTwoLevel.get(k).fieldType) || "C".equals(listTwoLevel.get(k).fieldType)||"c".equals(listTwoLevel.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        // Example: field "1,250" becomes "1250", which contains
                                        // value "125" and adds true. Value "1250.0" is not found
                                        // and adds false, whether or not the stripped text is
                                        // empty.
                                        if (listTwoLevel.get(k).value != null && (delFuhao).contains(listTwoLevel.get(k).value)) {
                                            boolList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(delFuhao)) {
                                                boolList.add(false);
                                            } else {
                                                boolList.add(false);
                                            }
                                        }
                                    } else {
                                        boolList.add(false);
                                    }

                                } else if ("Q".equals(listTwoLevel.get(k).fieldType)) {
                                    // "c" on a multi-select adds true when any selected item
                                    // equals any value item. An empty value adds false.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                            List<String> listString=CheckList(getViewForName(listTwoLevel.get(k).fieldName));
                                            List<String> listValue=CheckList(listTwoLevel.get(k).value);
                                            boolean b=false;
                                            for(int j=0;j<listString.size();j++){
                                                for(int p=listValue.size()-1;p>=0;p--){
                                                    if(listString.get(j).equals(listValue.get(p))){
                                                        b=true;
                                                        break;
                                                    }
                                                }
                                                if(b){
                                                    break;
                                                }
                                            }
                                            if(b){
                                                boolList.add(true);
                                            }else{
                                                boolList.add(false);
                                            }
                                        }else{
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("L".equals(listTwoLevel.get(k).fieldType)) {
                                    // "c" on a single-choice L field searches the field text for
                                    // codevalue. It does not fall back to value as "e" and "n" do,
                                    // so an unset codevalue adds false.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        if (getViewForName(listTwoLevel.get(k).fieldName).contains(listTwoLevel.get(k).codevalue)) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // Any other type needs a non-empty field that contains the
                                    // value as a substring, so an empty field adds false even when
                                    // the value is empty.
                                    if (!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) && getViewForName(listTwoLevel.get(k).fieldName).contains(listTwoLevel.get(k).value)) {
                                        boolList.add(true);
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            case "k":
                                // "k" negates "c" for numeric-family fields. An empty stripped
                                // field adds true, because "" contains no non-empty value.
                                if ("P".equals(listTwoLevel.get(k).fieldType) || "N".equals(listTwoLevel.get(k).fieldType) || "count".equals(listTwoLevel.get(k).fieldType) || "sum".equals(listTwoLevel.get(k).fieldType) || "min".equals(listTwoLevel.get(k).fieldType) || "max".equals(listTwoLevel.get(k).fieldType) || "P".equals(listTwoLevel.get(k).fieldType) || "C".equals(listTwoLevel.get(k).fieldType)||"c".equals(listTwoLevel.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        if (listTwoLevel.get(k).value != null && !(delFuhao).contains(listTwoLevel.get(k).value)) {
                                            boolList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(delFuhao)) {
                                                boolList.add(true);
                                            } else {
                                                boolList.add(false);
                                            }
                                        }
                                    } else {
                                        boolList.add(false);
                                    }

                                } else if ("Q".equals(listTwoLevel.get(k).fieldType)) {
                                    // "k" on a multi-select adds true only when no selected item
                                    // equals any value item. An empty value adds false.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                            List<String> listString=CheckList(getViewForName(listTwoLevel.get(k).fieldName));
                                            List<String> listValue=CheckList(listTwoLevel.get(k).value);
                                            boolean b=false;
                                            for(int j=0;j<listString.size();j++){
                                                for(int p=listValue.size()-1;p>=0;p--){
                                                    if(listString.get(j).equals(listValue.get(p))){
                                                        b=true;
                                                        break;
                                                    }
                                                }
                                                if(b){
                                                    break;
                                                }
                                            }
                                            if(!b){
                                                boolList.add(true);
                                            }else{
                                                boolList.add(false);
                                            }
                                        }else{
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else if ("L".equals(listTwoLevel.get(k).fieldType)) {
                                    // Adds true when codevalue is set and does not occur anywhere
                                    // in the field text; an unset codevalue adds false.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).codevalue)) {
                                        if (!getViewForName(listTwoLevel.get(k).fieldName).contains(listTwoLevel.get(k).codevalue)) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // Unlike the numeric-family branch above, an empty field adds
                                    // false here, because the non-empty check comes before the
                                    // containment test.
                                    if (!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) && !getViewForName(listTwoLevel.get(k).fieldName).contains(listTwoLevel.get(k).value)) {
                                        boolList.add(true);
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            case "l":
                                // For "l", time types go through formatTime; every other type is
                                // compared as a double.
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "l", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // Both the field text and the value must be non-empty before
                                    // anything is parsed; if either is empty, false is added.
                                    if (!TextUtils.isEmpty(getViewForName(listTwoLevel.get(k).fieldName)) && !TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String a = "";
                                        // A "c" field contributes only its digits, so "A-7"
                                        // compares as 7. Every other type is passed through
                                        // deleteFuhao, which strips "%" and ",".
                                        if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                            for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                                if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                    a += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                                }
                                            }
                                        } else {
                                            a = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        }
                                        // Example: field "12.5%" strips to "12.5", which is less
                                        // than value "20", so true is added. A "c" field reading
                                        // "N/A" yields no digits, so the empty check adds false
                                        // before any parsing.
                                        if (!TextUtils.isEmpty(a) && (Double.valueOf(a) < Double.valueOf(listTwoLevel.get(k).value))) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            case "g":
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "g", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // Unlike "l", "g" checks only that the value is non-empty. An
                                    // empty field still adds false through the empty-string test
                                    // below.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String a = "";
                                        if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                            for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                                if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                    a += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                                }
                                            }
                                        } else {
                                            a = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        }
                                        // Example: field "1,500" strips to "1500", which is
                                        // greater than value "1000" and adds true; a field equal
                                        // to the value adds false.
                                        if (!TextUtils.isEmpty(a) && (Double.valueOf(a) > Double.valueOf(listTwoLevel.get(k).value))) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            case "m":
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "m", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String a = "";
                                        if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                            for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                                if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                    a += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                                }
                                            }
                                        } else {
                                            a = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        }
                                        // In the "m" branch, a failed parse of either side adds
                                        // false through the catch.
                                        if (!TextUtils.isEmpty(a)) {
                                            try {
                                                // Example: against value "20", fields "20" and
                                                // "19.9" add true and "20.1" adds false.
                                                if (!TextUtils.isEmpty(listTwoLevel.get(k).value) && (Double.valueOf(a) <= Double.valueOf(listTwoLevel.get(k).value))) {
                                                    boolList.add(true);
                                                } else {
                                                    boolList.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                boolList.add(false);
                                            }
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            case "h":
                                if ("T".equals(listTwoLevel.get(k).fieldType) || "F".equals(listTwoLevel.get(k).fieldType) || "D".equals(listTwoLevel.get(k).fieldType)) {
                                    if (listTwoLevel.get(k).value != null) {
                                        boolean t = formatTime(listTwoLevel.get(k).fieldType, "h", getViewForName(listTwoLevel.get(k).fieldName), listTwoLevel.get(k).value);
                                        if (t) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                } else {
                                    // "h" extracts the field value the same way as "g", and an
                                    // empty value adds false.
                                    if (!TextUtils.isEmpty(listTwoLevel.get(k).value)) {
                                        String a = "";
                                        if ("c".equals(listTwoLevel.get(k).fieldType)) {
                                            for (int l = 0; l < getViewForName(listTwoLevel.get(k).fieldName).length(); l++) {
                                                if ((getViewForName(listTwoLevel.get(k).fieldName).charAt(l) >= 48 && getViewForName(listTwoLevel.get(k).fieldName).charAt(l) <= 57)) {
                                                    a += getViewForName(listTwoLevel.get(k).fieldName).charAt(l);
                                                }
                                            }
                                        } else {
                                            a = deleteFuhao(getViewForName(listTwoLevel.get(k).fieldName));
                                        }
                                        // Example: a "c" field "No. 05" yields "05", which parses
                                        // as 5, so it is at least value "5" and adds true.
                                        if (!TextUtils.isEmpty(a) && ((Double.valueOf(a) >= Double.valueOf(listTwoLevel.get(k).value)))) {
                                            boolList.add(true);
                                        } else {
                                            boolList.add(false);
                                        }
                                    } else {
                                        boolList.add(false);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // The TwoView carries the page condition's id so that getExpremission can find
                    // the boolean list belonging to a given page condition.
                    twoView.id = dynamicPageConditions.get(i).id;
                    twoView.list = boolList;
                    twoAllList.add(twoView);
                }
            }
            // Returns the shared twoAllList itself, not a copy.
            return twoAllList;
        }
        return twoAllList;
    }

    /**
     * Records the rules that follow from one main condition whose own outcome is b. Each page
     * condition's label is rebuilt from its second-level results and evaluated. Its rule gets
     * isAllow true only when b is true and the evaluation yields Boolean true. A rule for the main
     * condition, with isAllow equal to b, is appended after them. A main condition with n page
     * conditions therefore adds n plus 1 entries to listGuize, with the main rule last.
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition, boolean b){
       List<CreateAndEditFragment.TwoView> list=new ArrayList<>();
       // Works on a copy of the twoAllList entries built for this main condition's page
       // conditions.
       list.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if(!ListUtils.isEmpty(mainCondition.dynamicPageConditions)){
          for(int i=0;i<mainCondition.dynamicPageConditions.size();i++){
              // Label digit 1 becomes true, and digits 2 to 5 become this page condition's
              // second-level results. With results [false, true], the label "1 and (2 or 3)"
              // becomes "true && (false || true)".
              String latest=getExpremission(list,mainCondition.dynamicPageConditions.get(i).label,mainCondition.dynamicPageConditions.get(i).id);
              // The built expression contains only literals, so an empty variable map is enough.
              Map<String, Object> jexlContext = new HashMap<>();
              Object result=null;
              // Any exception from parsing or evaluating leaves result null, which the checks
              // below turn into isAllow false.
              try{
                  result = convertToCode(latest, jexlContext);
              }catch (Exception e){

              }
              CreateAndEditFragment.DongGuize dongGuize=new CreateAndEditFragment.DongGuize();
              dongGuize.id=mainCondition.dynamicPageConditions.get(i).id;
              // The result is used only when b is true, so replacing label digit 1 by true in
              // getExpremission cannot allow a page condition whose main condition failed.
              if(b) {
                  // convertToCode returns "" for a null or rejected expression and for a null
                  // evaluation; both that and null give false.
                  if(!"".equals(result)&&result!=null) {
                      // The expression must evaluate to a Boolean, because this cast runs outside
                      // the try block above.
                      if ((boolean) result) {
                          dongGuize.isAllow = true;
                      }else{
                          dongGuize.isAllow = false;
                      }
                  }else{
                      dongGuize.isAllow = false;
                  }
              }else{
                  dongGuize.isAllow=false;
              }
              // The rule takes the page condition's four action fields exactly as they are, so the
              // caller applies whatever actions the condition lists.
              dongGuize.action_requireds=mainCondition.dynamicPageConditions.get(i).action_requireds;
              dongGuize.action_showFields=mainCondition.dynamicPageConditions.get(i).action_showFields;
              dongGuize.action_showSections=mainCondition.dynamicPageConditions.get(i).action_showSections;
              dongGuize.action_readonlys=mainCondition.dynamicPageConditions.get(i).action_readonlys;
              listGuize.add(dongGuize);
          }
        }
        // The main condition's own rule comes after its page conditions, with isAllow taken
        // directly from b.
        CreateAndEditFragment.DongGuize dongGuize=new CreateAndEditFragment.DongGuize();
        dongGuize.id=mainCondition.id;
        dongGuize.isAllow=b;
        dongGuize.action_requireds=mainCondition.action_requireds;
        dongGuize.action_showFields=mainCondition.action_showFields;
        dongGuize.action_showSections=mainCondition.action_showSections;
        dongGuize.action_readonlys=mainCondition.action_readonlys;
        listGuize.add(dongGuize);
    }

    /**
     * 得到一个主条件下所有的二级条件，按顺序拼成可执行的条件
     *
     * @param list
     * @param label
     */
    public String getExpremission(List<CreateAndEditFragment.TwoView> list, String label,String id) {
        // Returns "" when the label is empty, when the list is empty, or when no TwoView with this
        // id has a non-empty boolean list.
        if (!TextUtils.isEmpty(label)) {
           // The replacements work on plain substrings, so every occurrence of "and", "or" and "1"
           // anywhere in the label is changed. The "and" and "or" occurrences become JEXL
           // operators.
           String latest = label.replace("and", "&&").replace("or", "||").replace("1", "true");
            if (!ListUtils.isEmpty(list)) {
                List<Boolean> listBool;
                for (int i = 0; i < list.size(); i++) {
                    // Only a TwoView whose id equals the given id supplies the booleans for this
                    // label.
                    if(id.equals(list.get(i).id)) {
                        if (!ListUtils.isEmpty(list.get(i).list)) {
                            listBool = list.get(i).list;
                            for (int j = 0; j < listBool.size(); j++) {
                                // Only the first four second-level results are used: position j
                                // replaces digit j+2, and a fifth result has no digit. Each
                                // replacement is global, so every occurrence of a digit gets the
                                // same value.
                                switch (j) {
                                    case 0:
                                        if (listBool.get(j)) {
                                            latest = latest.replace("2", "true");
                                        } else {
                                            latest = latest.replace("2", "false");
                                        }
                                        break;
                                    case 1:
                                        if (listBool.get(j)) {
                                            latest = latest.replace("3", "true");
                                        } else {
                                            latest = latest.replace("3", "false");
                                        }
                                        break;
                                    case 2:
                                        if (listBool.get(j)) {
                                            latest = latest.replace("4", "true");
                                        } else {
                                            latest = latest.replace("4", "false");
                                        }
                                        break;
                                    case 3:
                                        if (listBool.get(j)) {
                                            latest = latest.replace("5", "true");
                                        } else {
                                            latest = latest.replace("5", "false");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Returns at the first matching TwoView with a non-empty list, even if
                            // a later entry has the same id.
                            return latest;
                        }
                    }
                }
        }
     }
     return "";
    }

    /**
     * Builds the rule list for the current field values. For each group's main conditions in
     * order, the switch compares the field text with the condition value and passes the outcome to
     * GetResult. Returns the shared listGuize itself. With an empty input the list is not cleared,
     * so it still holds the previous run's rules.
     */
    public List<CreateAndEditFragment.DongGuize> getDongGuize(List<CreateAndEditDongTai> createAndEditDongTais, String id){
        if(!ListUtils.isEmpty(createAndEditDongTais)) {
            // Clearing makes each non-empty run start from no rules, since GetResult only appends.
            if(!ListUtils.isEmpty(listGuize)){
                listGuize.clear();
            }
            for (int i = 0; i < createAndEditDongTais.size(); i++) {
                if (!ListUtils.isEmpty(createAndEditDongTais.get(i).mainConditions)) {
                    List<CreateAndEditDongTai.MainCondition> mainConditions = createAndEditDongTais.get(i).mainConditions;
                    for (int a = 0; a < mainConditions.size(); a++) {
                        // Uses the same operator codes as the second-level switch, but each branch
                        // calls GetResult instead of adding to a list. An unknown operator calls
                        // nothing, so that main condition adds no rules at all.
                        switch (mainConditions.get(a).operator) {
                            case "e":
                                // Time, date-time and date fields are compared through formatTime;
                                // a null value gives false.
                                if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                    if(mainConditions.get(a).value!=null) {
                                        boolean t=formatTime(mainConditions.get(a).fieldType,"e",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                        if(t){
                                            GetResult(mainConditions.get(a),true);
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a),false);
                                    }
                                }else if("c".equals(mainConditions.get(a).fieldType)){
                                    // Unlike the second-level "c" branch, only the value must be
                                    // non-empty here. An empty field yields the digit string "",
                                    // which never equals a non-empty value, so GetResult gets
                                    // false.
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String num = "";
                                        for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                            if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                num += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                            }
                                        }
                                        if (mainConditions.get(a).value != null && num.equals(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                } else if("P".equals(mainConditions.get(a).fieldType)||"N".equals(mainConditions.get(a).fieldType)||"count".equals(mainConditions.get(a).fieldType)||"sum".equals(mainConditions.get(a).fieldType)||"min".equals(mainConditions.get(a).fieldType)||"max".equals(mainConditions.get(a).fieldType)||"C".equals(mainConditions.get(a).fieldType)) {
                                    // Both sides must be non-empty. A field "1,000%" strips to
                                    // "1000" and equals value "1000.0" numerically. A value that
                                    // does not parse gives false through the catch.
                                    if(!TextUtils.isEmpty(getViewForName(mainConditions.get(a).fieldName))&&!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                        if (!TextUtils.isEmpty(delFuhao)) {
                                            boolean equal;
                                            try {
                                                equal = mainConditions.get(a).value != null &&(Double.valueOf(delFuhao)- Double.valueOf(mainConditions.get(a).value)==0);
                                            } catch (NumberFormatException e) {
                                                equal = false;
                                            }
                                            if (equal) {
                                                GetResult(mainConditions.get(a),true);
                                            }else{
                                                GetResult(mainConditions.get(a),false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a),false);
                                    }
                                } else if ("L".equals(mainConditions.get(a).fieldType)) {
                                    // Uses the same codevalue fallback from value as the
                                    // second-level "e" branch, written back into the main
                                    // condition object.
                                    if (TextUtils.isEmpty(mainConditions.get(a).codevalue)) {
                                        mainConditions.get(a).codevalue = mainConditions.get(a).value;
                                    }
                                    if (!TextUtils.isEmpty(mainConditions.get(a).codevalue)) {
                                        if (mainConditions.get(a).codevalue.contains(",")) {
                                            String[] codevalueList = mainConditions.get(a).codevalue.split(",");
                                            if(!TextUtils.isEmpty(getViewForName(mainConditions.get(a).fieldName))) {
                                                if (Arrays.asList(codevalueList).contains(getViewForName(mainConditions.get(a).fieldName))) {
                                                    GetResult(mainConditions.get(a), true);
                                                } else {
                                                    GetResult(mainConditions.get(a), false);
                                                }
                                            }else{
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            if(!TextUtils.isEmpty(mainConditions.get(a).codevalue)&&(getViewForName(mainConditions.get(a).fieldName).equals(mainConditions.get(a).codevalue))){
                                                GetResult(mainConditions.get(a), true);
                                            }else{
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        }
                                    } else {
                                        if(!TextUtils.isEmpty(mainConditions.get(a).codevalue)&&(getViewForName(mainConditions.get(a).fieldName).equals(mainConditions.get(a).codevalue))){
                                            GetResult(mainConditions.get(a), true);
                                        }else{
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } else if ("Q".equals(mainConditions.get(a).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        // The main-level "e" on a Q field requires the same items
                                        // on both sides, compared through getDiffrent. Selection
                                        // "b;a" equals value "a,b", but "a;b;c" does not. The
                                        // second-level "e" only requires every value item to be
                                        // covered.
                                        boolean b=getDiffrent(CheckList(getViewForName(mainConditions.get(a).fieldName)),CheckList(mainConditions.get(a).value));
                                        if (b) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                } else {
                                    // A null value gives false; otherwise the raw text must equal
                                    // the value.
                                    if(mainConditions.get(a).value!=null) {
                                        if (getViewForName(mainConditions.get(a).fieldName).equals(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                }
                                break;
                            case "n":
                                if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                    if(mainConditions.get(a).value!=null) {
                                        boolean t=formatTime(mainConditions.get(a).fieldType,"n",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                        if(t){
                                            GetResult(mainConditions.get(a),true);
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a),false);
                                    }
                                }else if("c".equals(mainConditions.get(a).fieldType)){
                                    // The digit string must differ from the value. An empty field
                                    // gives "" and so true against any non-empty value.
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String num = "";
                                        for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                            if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                num += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                            }
                                        }
                                        if (mainConditions.get(a).value != null && !num.equals(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                } else if("P".equals(mainConditions.get(a).fieldType)||"N".equals(mainConditions.get(a).fieldType)||"count".equals(mainConditions.get(a).fieldType)||"sum".equals(mainConditions.get(a).fieldType)||"min".equals(mainConditions.get(a).fieldType)||"max".equals(mainConditions.get(a).fieldType)||"P".equals(mainConditions.get(a).fieldType)||"C".equals(mainConditions.get(a).fieldType)||"c".equals(mainConditions.get(a).fieldType)) {
                                    // Only the value must be non-empty. Field text that is empty
                                    // or strips to nothing counts as different and gives true, so
                                    // an unfilled field satisfies "n" against value "5".
                                    if(!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                        if (!TextUtils.isEmpty(delFuhao)) {
                                            boolean notEqual;
                                            try {
                                                notEqual = !TextUtils.isEmpty(mainConditions.get(a).value)&&(Double.valueOf(delFuhao)- Double.valueOf(mainConditions.get(a).value)!=0);
                                            } catch (NumberFormatException e) {
                                                notEqual = false;
                                            }
                                            if (notEqual) {
                                                GetResult(mainConditions.get(a), true);
                                            }else{
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a), true);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a), false);
                                    }
                                } else if ("L".equals(mainConditions.get(a).fieldType)) {
                                    // After the codevalue fallback, "n" on an L field is a
                                    // substring test on the whole codevalue, unlike the exact list
                                    // match used by "e". With codevalue "A,B", field "B" gives
                                    // false and field "C" gives true. An empty field gives false
                                    // because every string contains "".
                                    if (TextUtils.isEmpty(mainConditions.get(a).codevalue)) {
                                        mainConditions.get(a).codevalue = mainConditions.get(a).value;
                                    }
                                    if (!TextUtils.isEmpty(mainConditions.get(a).codevalue)&&!mainConditions.get(a).codevalue.contains(getViewForName(mainConditions.get(a).fieldName))) {
                                            GetResult(mainConditions.get(a), true);
                                    } else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                } else if ("Q".equals(mainConditions.get(a).fieldType)) {
                                    // An empty value skips GetResult entirely, so this condition
                                    // adds no rules; otherwise the outcome is the negation of
                                    // getDiffrent.
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            boolean b=getDiffrent(CheckList(getViewForName(mainConditions.get(a).fieldName)),CheckList(mainConditions.get(a).value));
                                            if (b) {
                                                GetResult(mainConditions.get(a), false);
                                            } else {
                                                GetResult(mainConditions.get(a), true);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } else {
                                    if(mainConditions.get(a).value!=null) {
                                        if (!getViewForName(mainConditions.get(a).fieldName).equals(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a), false);
                                    }
                                }
                                break;
                            case "c":
                                // "c" on numeric-family fields searches the stripped field text
                                // for the value as text, as in the second-level branch.
                                if ("P".equals(mainConditions.get(a).fieldType)||"N".equals(mainConditions.get(a).fieldType)||"count".equals(mainConditions.get(a).fieldType)||"sum".equals(mainConditions.get(a).fieldType)||"min".equals(mainConditions.get(a).fieldType)||"max".equals(mainConditions.get(a).fieldType)||"P".equals(mainConditions.get(a).fieldType)||"C".equals(mainConditions.get(a).fieldType)||"c".equals(mainConditions.get(a).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                        if (mainConditions.get(a).value != null &&(delFuhao).contains(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a),true);
                                        } else {
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a),false);
                                    }

                                } else if ("Q".equals(mainConditions.get(a).fieldType)) {
                                    // Any item shared between the selection and the value gives
                                    // true. With an empty value GetResult is not called, so no
                                    // rules are added.
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            List<String> listString=CheckList(getViewForName(mainConditions.get(a).fieldName));
                                            List<String> listValue=CheckList(mainConditions.get(a).value);
                                            boolean b=false;
                                            for(int j=0;j<listString.size();j++){
                                                for(int p=listValue.size()-1;p>=0;p--){
                                                    if(listString.get(j).equals(listValue.get(p))){
                                                        b=true;
                                                        break;
                                                    }
                                                }
                                                if(b){
                                                    break;
                                                }
                                            }
                                            if(b){
                                                GetResult(mainConditions.get(a), true);
                                            }else{
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } else {
                                    // For other types, a null value gives false; otherwise the raw
                                    // text must contain the value. An empty value is contained in
                                    // any text, so it gives true.
                                    if(mainConditions.get(a).value!=null&&getViewForName(mainConditions.get(a).fieldName).contains(mainConditions.get(a).value)) {
                                        GetResult(mainConditions.get(a), true);
                                    }else{
                                        GetResult(mainConditions.get(a), false);
                                    }
                                }
                                break;
                            case "k":
                                if ("P".equals(mainConditions.get(a).fieldType)||"N".equals(mainConditions.get(a).fieldType)||"count".equals(mainConditions.get(a).fieldType)||"sum".equals(mainConditions.get(a).fieldType)||"min".equals(mainConditions.get(a).fieldType)||"max".equals(mainConditions.get(a).fieldType)||"P".equals(mainConditions.get(a).fieldType)||"C".equals(mainConditions.get(a).fieldType)||"c".equals(mainConditions.get(a).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        String delFuhao = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                        // True when the stripped text does not contain the value.
                                        // Because "" contains no non-empty value, an empty field
                                        // already gives true in this first test.
                                        if (mainConditions.get(a).value != null&& !(delFuhao).contains(mainConditions.get(a).value)) {
                                            GetResult(mainConditions.get(a), true);
                                        } else {
                                            if (TextUtils.isEmpty(delFuhao)) {
                                                GetResult(mainConditions.get(a), true);
                                            } else {
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        }
                                    }else{
                                        GetResult(mainConditions.get(a), false);
                                    }

                                } else if ("Q".equals(mainConditions.get(a).fieldType)) {
                                    // True only when no selected item equals a value item. An
                                    // empty value calls nothing, so no rules are added.
                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            List<String> listString=CheckList(getViewForName(mainConditions.get(a).fieldName));
                                            List<String> listValue=CheckList(mainConditions.get(a).value);
                                            boolean b=false;
                                            for(int j=0;j<listString.size();j++){
                                                for(int p=listValue.size()-1;p>=0;p--){
                                                    if(listString.get(j).equals(listValue.get(p))){
                                                        b=true;
                                                        break;
                                                    }
                                                }
                                                if(b){
                                                    break;
                                                }
                                            }
                                            if(!b){
                                                GetResult(mainConditions.get(a), true);
                                            }else{
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } else {
                                    // A null value gives false. An empty value occurs in every
                                    // text, so it also gives false.
                                    if (mainConditions.get(a).value!=null && !getViewForName(mainConditions.get(a).fieldName).contains(mainConditions.get(a).value)) {
                                        GetResult(mainConditions.get(a), true);
                                    } else {
                                        GetResult(mainConditions.get(a), false);
                                    }
                                }
                                break;
                            case "l":
                                // A NumberFormatException from any Double.valueOf below reaches
                                // the empty catch before GetResult runs. A main condition with a
                                // non-numeric operand therefore adds no rules at all, rather than
                                // a false rule.
                                try {
                                    if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                        if(mainConditions.get(a).value!=null) {
                                            boolean t=formatTime(mainConditions.get(a).fieldType,"l",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                            if(t){
                                                GetResult(mainConditions.get(a),true);
                                            }else{
                                                GetResult(mainConditions.get(a),false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            // Extraction matches the second-level "l": digits only
                                            // for a "c" field, and deleteFuhao for every other
                                            // type.
                                            String a1 = "";
                                            if("c".equals(mainConditions.get(a).fieldType)){
                                                for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                                    if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                        a1 += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                                    }
                                                }
                                            }else {
                                                a1 = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                            }
                                            // Example: field "3,000" strips to "3000", which is
                                            // not less than value "2500", so GetResult gets false.
                                            // An empty field gives "" and false without parsing.
                                            if (!TextUtils.isEmpty(a1) && !TextUtils.isEmpty(mainConditions.get(a).value)&&(Double.valueOf(a1) < Double.valueOf(mainConditions.get(a).value))) {
                                                GetResult(mainConditions.get(a), true);
                                            } else {
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                }
                                break;
                            case "g":
                                // "g" mirrors "l" with the comparison reversed and the same outer
                                // catch, so a parse failure here also means no GetResult call.
                                try {
                                    if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                        if(mainConditions.get(a).value!=null) {
                                            boolean t=formatTime(mainConditions.get(a).fieldType,"g",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                            if(t){
                                                GetResult(mainConditions.get(a),true);
                                            }else{
                                                GetResult(mainConditions.get(a),false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            String a1 = "";
                                            if("c".equals(mainConditions.get(a).fieldType)){
                                                for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                                    if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                        a1 += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                                    }
                                                }
                                            }else {
                                                a1 = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                            }
                                            // Example: field "75%" strips to "75", which is
                                            // greater than value "50", so GetResult gets true.
                                            if (!TextUtils.isEmpty(a1) && !TextUtils.isEmpty(mainConditions.get(a).value)&&(Double.valueOf(a1) > Double.valueOf(mainConditions.get(a).value))) {
                                                GetResult(mainConditions.get(a), true);
                                            } else {
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                }
                                break;
                            case "m":
                                // "m" also has an inner catch around its comparison, so a parse
                                // failure there gives GetResult false instead of no call.
                                try {
                                    if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                        if(mainConditions.get(a).value!=null) {
                                            boolean t=formatTime(mainConditions.get(a).fieldType,"m",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                            if(t){
                                                GetResult(mainConditions.get(a),true);
                                            }else{
                                                GetResult(mainConditions.get(a),false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            String a1 = "";
                                            if("c".equals(mainConditions.get(a).fieldType)){
                                                for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                                    if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                        a1 += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                                    }
                                                }
                                            }else {
                                                a1 = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(a1)) {
                                                try {
                                                    // Example: field "1,000" against value "1000" is at
                                                    // most the value, so GetResult gets true.
                                                    if (!TextUtils.isEmpty(mainConditions.get(a).value)&&(Double.valueOf(a1) <= Double.valueOf(mainConditions.get(a).value))) {
                                                        GetResult(mainConditions.get(a), true);
                                                    } else {
                                                        GetResult(mainConditions.get(a), false);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    GetResult(mainConditions.get(a), false);
                                                }
                                            } else {
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                }
                                break;
                            case "h":
                                // "h" is "at least". As in "l" and "g", a parse failure in its
                                // comparison leaves GetResult uncalled.
                                try {
                                    if ("T".equals(mainConditions.get(a).fieldType)||"F".equals(mainConditions.get(a).fieldType)||"D".equals(mainConditions.get(a).fieldType)) {
                                        if(mainConditions.get(a).value!=null) {
                                            boolean t=formatTime(mainConditions.get(a).fieldType,"h",getViewForName(mainConditions.get(a).fieldName),mainConditions.get(a).value);
                                            if(t){
                                                GetResult(mainConditions.get(a),true);
                                            }else{
                                                GetResult(mainConditions.get(a),false);
                                            }
                                        }else{
                                            GetResult(mainConditions.get(a),false);
                                        }
                                    }else{
                                        if (!TextUtils.isEmpty(mainConditions.get(a).value)) {
                                            String a1 = "";
                                            if("c".equals(mainConditions.get(a).fieldType)){
                                                for (int l = 0; l < getViewForName(mainConditions.get(a).fieldName).length(); l++) {
                                                    if ((getViewForName(mainConditions.get(a).fieldName).charAt(l) >= 48 && getViewForName(mainConditions.get(a).fieldName).charAt(l) <= 57)) {
                                                        a1 += getViewForName(mainConditions.get(a).fieldName).charAt(l);
                                                    }
                                                }
                                            }else {
                                                a1 = deleteFuhao(getViewForName(mainConditions.get(a).fieldName));
                                            }
                                            // Example: a "c" field "Qty 12" yields "12", which is
                                            // at least value "10", so GetResult gets true.
                                            if (!TextUtils.isEmpty(a1)&& !TextUtils.isEmpty(mainConditions.get(a).value)&&((Double.valueOf(a1)>= Double.valueOf(mainConditions.get(a).value)))) {
                                                GetResult(mainConditions.get(a), true);
                                            } else {
                                                GetResult(mainConditions.get(a), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(a), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Returns the shared list, whose contents change on later getDongGuize or GetResult
            // calls.
            return listGuize;
        }
        return listGuize;
    }
    /**
     * Returns the current display text of the first view entry named name, choosing which widget
     * to read from the entry's type and read-only flag. Returns "" when name is null, when no
     * entry matches, or when the expected widget is absent.
     */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            // The null check sits inside the loop. With an empty viewMap, a null name reaches the
            // final return "" all the same.
            if (name == null) {
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                // Only readonly "0" reads the editable widget; any other readonly value, including
                // null, reads the read-only label instead.
                if("0".equals(viewMap.get(i).readonly)) {
                    // These types show their value in the type_l_inpute TextView, so selected
                    // items and formatted dates are compared exactly as displayed.
                    if ("cloudcctag".equals(viewMap.get(i).type) || "L".equals(viewMap.get(i).type) || "ct".equals(viewMap.get(i).type) || "D".equals(viewMap.get(i).type) || "F".equals(viewMap.get(i).type) || "Q".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type)||"MR".equals(viewMap.get(i).type)) {
                        TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (textView != null) {
                            return textView.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("X".equals(viewMap.get(i).type)||"J".equals(viewMap.get(i).type)) {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        CheckBox checkBox = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox != null) {
                            if (checkBox.isChecked()) {
                                return "true";
                            } else {
                                return "false";
                            }
                        } else {
                            return "false";
                        }
                    } else {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            return editText.getText().toString();
                        } else {
                            return "";
                        }
                    }
                }else{
                    // A read-only field is read from the readonly_lable TextView whatever its
                    // type, so a read-only checkbox yields its label text, not "true" or "false".
                    TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (textView != null) {
                        return textView.getText().toString();
                    } else {
                        return "";
                    }
                }
            }
        }
        // When no entry has this name, "" is returned, and the comparisons treat it like an
        // unfilled field.
        return "";
    }


    /**
     * Compares the field text starTime with the condition value endTime as values parsed by
     * DateUtils.stringToLong for type T, F or D, and returns whether the operator code holds. The
     * field text's format depends on the runtime country code, while the condition value uses one
     * fixed format per type. An empty field counts as 0.
     */
    public boolean formatTime(String type,String addOrReduce,String starTime,String endTime){
        long start=0;
        long end=0;
        boolean bol=false;
        try {
            long result = 0;
            if ("T".equals(type)) {
                // Country code "USA" selects a 12-hour field format with an AM/PM marker; any
                // other or missing code selects the 24-hour formats.
                if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    // Length tells the two 12-hour shapes apart: "09:30:15 AM" has 11 characters
                    // and uses the seconds pattern, while "09:30 AM" has 8 characters and uses the
                    // minutes pattern.
                    if(starTime!=null&&starTime.length()>9) {
                        start = DateUtils.stringToLong(starTime, "hh:mm:ss aa");
                    }else if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "hh:mm aa");
                    }
                    // The condition value is parsed as "HH:mm:ss" whatever the country code.
                    end = DateUtils.stringToLong(endTime, "HH:mm:ss");
                }else{
                    // "14:05:00" is longer than 5 characters and uses "HH:mm:ss"; "14:05" uses
                    // "HH:mm".
                    if(starTime!=null&&starTime.length()>5){
                        start = DateUtils.stringToLong(starTime, "HH:mm:ss");
                    }else if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "HH:mm");
                    }
                    end = DateUtils.stringToLong(endTime, "HH:mm:ss");
                }
            } else if ("F".equals(type)) {
                // For date-time fields, USA field text is month/day/year with 12-hour time and
                // seconds, otherwise year-month-day with 24-hour minutes. The condition value is
                // always "yyyy-MM-dd HH:mm".
                if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "MM/dd/yyyy h:mm:ss a");
                    }
                    end = DateUtils.stringToLong(endTime, "yyyy-MM-dd HH:mm");
                }else{
                    if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "yyyy-MM-dd HH:mm");
                    }

                    end = DateUtils.stringToLong(endTime, "yyyy-MM-dd HH:mm");
                }
            } else if ("D".equals(type)) {
                // For date fields, USA field text is "MM/dd/yyyy", otherwise "yyyy-MM-dd". The
                // condition value is always "yyyy-MM-dd".
                if(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "MM/dd/yyyy");
                    }
                    end = DateUtils.stringToLong(endTime, "yyyy-MM-dd");
                }else{
                    if(TextUtils.isEmpty(starTime)){
                        start=0;
                    }else{
                        start = DateUtils.stringToLong(starTime, "yyyy-MM-dd");
                    }
                    end = DateUtils.stringToLong(endTime, "yyyy-MM-dd");
                }
            } else {
                // Any other type fixes start at 0 and end at 1 without parsing, so "n", "l" and
                // "m" return true while "e", "g" and "h" return false.
                start=0;
                end=1;
            }
            // "e" and "n" compare the difference with zero; the others compare start and end
            // directly. A true outcome returns at once, and every other path leaves bol false.
            switch (addOrReduce){
                case "e":
                    result=start-end;
                    if(result==0){
                        return true;
                    }
                    break;
                case "n":
                    result=start-end;
                    if(result!=0){
                        return true;
                    }
                    break;
                case "g":
                    if(start>end){
                        return true;
                    }
                    break;
                case "l":
                    if(start<end){
                        return true;
                    }
                    break;
                case "h":
                    if(start>=end){
                        return true;
                    }
                    break;
                case "m":
                    if(start<=end){
                        return true;
                    }
                    break;
                default:
                    bol=false;
                    break;
            }
        } catch (ParseException e) {
            // A ParseException from either stringToLong call is printed, and the method returns
            // false for every operator, including "n".
            bol=false;
            e.printStackTrace();
        }
       return bol;
    }

    /**
     * Splits a multi-select text into items. ";" takes priority over ",", and text with neither
     * becomes one item. Empty pieces are dropped, and null gives an empty list.
     */
    public List<String> CheckList(String text){
        List<String> list=new ArrayList<>();
        // "a,b;c" splits on ";" only, giving ["a,b", "c"], while "a;;b" gives ["a", "b"].
        if(text!=null&&text.contains(";")){
           String[] listString=text.split(";");
           if(listString!=null){
               for(String item:listString){
                   if(!TextUtils.isEmpty(item)){
                       list.add(item);
                   }
               }
           }
        }else  if(text!=null&&text.contains(",")){
            String[] listString=text.split(",");
            if(listString!=null){
                for(String item:listString){
                    if(!TextUtils.isEmpty(item)){
                        list.add(item);
                    }
                }
            }
        }else if(text!=null){
            list.add(text);
        }
        return list;
    }

    /**
     * Removes every "%" and "," so numeric text can be parsed: "12.5%" becomes "12.5" and "1,250"
     * becomes "1250". A null argument gives "".
     */
    public String deleteFuhao(String str) {
        String a = "";
        if (str != null) {
            if (str.contains("%")) {
                a = str.replace("%", "");
            } else {
                a = str;
            }
            if (a.contains(",")) {
                a = a.replace(",", "");
            }
        }
        return a;
    }

    /**
     * Evaluates an expression string with JEXL after checking it against CONDITION_EXPRESSION,
     * setting each map entry as a context variable. Returns the evaluation result, or "" when the
     * string is null, fails the pattern, or evaluates to null.
     */
    public Object convertToCode(String params_mes_json,
                                Map<String, Object> jexlContext) {

        // Only boolean literals, the operator characters, parentheses, whitespace and digits get
        // past this check to the engine. A string such as "true && x" returns "" here.
        if (params_mes_json == null || !CONDITION_EXPRESSION.matcher(params_mes_json).matches()) {
            return "";
        }
        // A new engine and expression are created on every call, and nothing is cached between
        // calls.
        JexlEngine jexl = new JexlEngine();
        Expression expression = jexl.createExpression(params_mes_json);
        JexlContext jc = new MapContext();
        // Copies each map entry into the JEXL context under its key. GetResult passes an empty
        // map, so nothing is set on that path.
        Iterator iter = jexlContext.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            jc.set(key, jexlContext.get(key));
        }
        // The expression is evaluated once for the null check and again for the returned value.
        // With only literals in the string, both evaluations give the same result.
        if(expression.evaluate(jc)==null){
            return "";
        }
        return expression.evaluate(jc);
    }

    /**
     * Returns true when both lists have the same size and every item of the first occurs somewhere
     * in the second, in any order. ["b", "a"] against ["a", "b"] gives true, while ["a"] against
     * ["a", "b"] gives false at the size check. Each exit prints the elapsed nanoseconds to
     * standard output.
     */
    private  boolean getDiffrent(List<String> booleans1, List<String> booleans2) {
        long startTime=System.nanoTime();
        if(booleans1.size()!=booleans2.size()){
            long endTime=System.nanoTime();
            System.out.println("getDiffrent total times "+(endTime-startTime));
            return false;
        }
        // contains uses String.equals, so items must match exactly, including case and surrounding
        // spaces.
        for(String s:booleans1){
            if(!booleans2.contains(s)){
                long endTime=System.nanoTime();
                System.out.println("getDiffrent total times "+(endTime-startTime));
                return false;
            }
        }
        long endTime=System.nanoTime();
        System.out.println("getDiffrent total times "+(endTime-startTime));
          return true;}
}
