package com.fenvanix.mobile.model;

/**
 * One entry of the country / option pick lists: the name, its number (dialling code or option
 * number), the pinyin of the name used as sort key, the option's code value, and the section
 * letter the list sets after building the entry.
 */
public class CountrySortModel {
    public String sortLetters;
    public String countryName;
    public String countryNumber;
    public String countrySortKey;
    public String countryValue;

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
    }

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey, String countryValue) {
        this(countryName, countryNumber, countrySortKey);
        this.countryValue = countryValue;
    }
}
