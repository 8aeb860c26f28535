/*
 * Evaluates field formulas. FormatDtatForApiname splits a formula into the field tokens between
 * its operators. FormatDtat then puts the supplied values in place of those tokens, in order, and
 * gives the resulting expression to Calculator.conversion. Formulas with the SUM_ prefix are split
 * into a marker and the remaining text.
 */
package com.fenvanix.mobile.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormulaAnalysisUtils {

    /**
     * A SUM_ formula adds every non-null value; non-numeric values throw. Otherwise whitespace is
     * stripped and each token between operators is replaced in order by the next value: "a + b" with ["2","3"]
     * becomes "2+3". The result stays 0 unless field and value counts match.
     */
    public static   double  FormatDtat(String shizi,   List<String> shuzi){
        double zhi=0;
        // The tokens are counted on the raw formula, and whitespace-only pieces are dropped, so
        // spacing does not change the count that is compared with the values list.
        List<String> zdlist=FormatDtatForApiname(shizi);
        if(shizi.startsWith("SUM_"))
        {

            for(int s=0;s<shuzi.size();s++) {
                if (shuzi.get(s) != null) {
                    zhi += Double.valueOf(shuzi.get(s));
                }
            }
        }else
        {

            shizi = FormulaAnalysisUtils.deleteNaN(shizi);
            if (zdlist.size() == shuzi.size()) {
                int i = 0;
                // Each match is one run of characters other than + - * / ( ) and |, which is one
                // operand, read left to right.
                Pattern mPatternpingjie = Pattern.compile("([^\\+|\\-\\*/\\(\\)]+)");// 模式匹配
                Matcher matcherpingjie = mPatternpingjie.matcher(shizi);
                StringBuffer sb_pingjie = new StringBuffer();
                while (matcherpingjie.find()) {
                    // appendReplacement treats a $ or \ in the value as a group reference or an
                    // escape, not as literal text.
                    matcherpingjie.appendReplacement(sb_pingjie, shuzi.get(i));
                    i++;
                }
                matcherpingjie.appendTail(sb_pingjie);
                zhi = Calculator.conversion(sb_pingjie.toString());
            }
        }
        return  zhi;
    }
    /**
     * Removes every run of whitespace, so "a + b" becomes "a+b". The argument must be non-null.
     */
    public static String deleteNaN(String str)
    {

            Pattern p=Pattern.compile("(\\s+)");

            Matcher m=p.matcher(str);

            StringBuffer sb=new StringBuffer();


            while (m.find()) {


                m.appendReplacement(sb,"");

            }
        m.appendTail(sb);
        return sb.toString();
    }
    public  static List<String > FormatDtatForApiname(String shizi)
    {

        List<String> ziduan4 = new ArrayList<String>();
        if(TextUtils.isEmpty(shizi))
            return  ziduan4;

       if(shizi.startsWith("SUM_")){
           ziduan4.add("SUM_");
           // replace removes every occurrence of SUM_, not just the prefix, and the list becomes
           // ["SUM_", rest].
           shizi=shizi.replace("SUM_","");
           ziduan4.add(shizi);

      }else {

           // The character class also splits on '|'. For example, "a + (b)" yields ["a ", " ",
           // "b"], because split drops trailing empty pieces, and deleteShuzu then leaves ["a ",
           // "b"].
           String[] pattern_strs = shizi.split("[\\+|\\-|\\*|/\\(|\\)]");//+号前面是逃逸字符
           ziduan4 = deleteShuzu(pattern_strs);
       }

        return ziduan4;
    }

    public static List<String>  deleteShuzu(String [] pattern_strs)
    {
        List<String> ziduan4 = new ArrayList<String>();
        int j = 0;
        for( j = 0; j < pattern_strs.length; j++){

            ziduan4.add(pattern_strs[j]);
        }
        // Walking backwards means a removal never shifts an index that is still to be checked.
        // Empty and whitespace-only pieces are dropped, and the rest keep any surrounding spaces.
        for (int i = ziduan4.size()-1; i>=0; i--) {
            if (ziduan4.get(i).matches("\\s+") || "".equals(ziduan4.get(i))) {
                ziduan4.remove(i);
            }
        }
        return  ziduan4;
    }
}
