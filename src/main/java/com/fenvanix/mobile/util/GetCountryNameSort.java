package com.fenvanix.mobile.util;

import android.text.TextUtils;

import com.fenvanix.mobile.model.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search and index letters of the country list.
 */
public class GetCountryNameSort {

    /**
     * "A" to "Z" from the first letter of the sort key, "#" for anything else.
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (TextUtils.isEmpty(sortKey)) {
            return "#";
        }
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * The countries whose name or dialling code contains the input, or whose pinyin starts with
     * it (case ignored), in list order.
     */
    public List<CountrySortModel> search(String input, List<CountrySortModel> list) {
        ArrayList<CountrySortModel> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        String in = input == null ? "" : input.trim().toLowerCase(Locale.ROOT);
        for (CountrySortModel m : list) {
            String name = m.countryName == null ? "" : m.countryName.toLowerCase(Locale.ROOT);
            String number = m.countryNumber == null ? "" : m.countryNumber;
            String key = m.countrySortKey == null ? "" : m.countrySortKey.toLowerCase(Locale.ROOT);
            if (name.contains(in) || number.contains(in) || key.startsWith(in)) {
                result.add(m);
            }
        }
        return result;
    }
}
