package com.fenvanix.mobile.model;

public class CountrySortModel {
    public String sortLetters;
    public String countryName;
    public String countryNumber;
    public String countryValue;
}
