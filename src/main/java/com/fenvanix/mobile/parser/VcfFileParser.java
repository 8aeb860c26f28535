/*
 * Turns the text of one vCard into a Vcard entity by splitting it into lines and testing each
 * line's start against a fixed table of property prefixes. For a matching line, the text after the
 * first colon goes to the matching setter. Lines that match no prefix are skipped. A repeated
 * property overwrites the earlier value.
 */
package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.Vcard;

public class VcfFileParser {
	
	/**
	 * Index order matters in parseVcard: index 3 is tested before index 2 because "TEL;WORK" is a
	 * prefix of "TEL;WORK;FAX", so the reverse order would store fax lines as work phones.
	 */
	private static String[] keys = {"VERSION","TEL;CELL",
		"TEL;WORK","TEL;WORK;FAX","EMAIL;WORK","URL;WORK","ADR;WORK;CHARSET=utf-8",
		"N;CHARSET=utf-8","FN;CHARSET=utf-8","ORG;PREF;WORK;CHARSET=utf-8","TITLE;CHARSET=utf-8",
		"ORG;WORK;CHARSET=utf-8","AUTHOR"};

	public static Vcard parseVcard(String vcardstr){
		// Splitting on an optional "\r" followed by "\n" accepts both LF and CRLF line breaks.
		String[] lines = vcardstr.split("\r?\n");
		Vcard vcard = new Vcard();
		for (String line : lines){
			if (line.startsWith(keys[0])){ // Version
				// With no colon, indexOf returns -1 and substring(0) keeps the whole line, e.g.
				// "VERSION3.0" is stored unchanged.
				vcard.setVersion(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[1])){
				vcard.setTelcell(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[3])){
				vcard.setTellworkfax(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[2])){
				vcard.setTellwork(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[4])){
				vcard.setEmailwork(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[5])){
				vcard.setUrlwork(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[6])){
				String adr = line.substring(line.indexOf(":")+1);
				// Two leading empty ADR components are dropped, so ";;Main St;City" is stored as
				// "Main St;City".
				vcard.setAdrwork(adr.startsWith(";;") ? adr.substring(2) : adr);
			} else if (line.startsWith(keys[7])){
				vcard.setN(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[8])){
				vcard.setFn(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[9])){
				vcard.setOrgprefwork(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[10])){
				vcard.setTitle(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[11])){
				vcard.setOrgwork(line.substring(line.indexOf(":")+1));
			} else if (line.startsWith(keys[12])){
				vcard.setAuthor(line.substring(line.indexOf(":")+1));
			}
		}
		return vcard;
	}

}
