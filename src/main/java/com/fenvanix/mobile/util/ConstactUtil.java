/*
 * Builds a map from each contact's display name to one of its phone numbers. All contacts are
 * queried in localized name order, and the phone table is queried by contact id only for contacts
 * with HAS_PHONE_NUMBER above zero.
 */
package com.fenvanix.mobile.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

public class ConstactUtil {
    public static Map<String, String> getAllCallRecords(Context context) {
        Map<String, String> map= new HashMap<>();

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, "display_name COLLATE LOCALIZED ASC");
        // With no contacts, the loop is skipped and an empty map is returned.
        if (cursor.moveToFirst()) {
            do {
                String phoneNumber = null;
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                int hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Contacts without a phone number still get an entry, mapped to null.
                if (hasPhone > 0) {
                    Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null, null);
                    // Only the first phone row is read, so a contact with several numbers
                    // contributes just one.
                    if (phones.moveToFirst()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
                // Display names are the keys, so for a repeated name the contact that comes later
                // in the sort order replaces the earlier number.
                map.put(name, phoneNumber);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return map;
    }
}
