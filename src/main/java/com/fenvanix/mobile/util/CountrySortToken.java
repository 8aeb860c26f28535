/*
 * A plain holder for a Chinese name with its short and full spellings, all initialised to empty
 * strings.
 */
package com.fenvanix.mobile.util;

public class CountrySortToken {
    public String simpleSpell="";//汉字简拼  
    public String wholeSpell="";//汉字全拼 
    public String chName="";//汉字名称
    
    public CountrySortToken()
    {
    	
    }
}
