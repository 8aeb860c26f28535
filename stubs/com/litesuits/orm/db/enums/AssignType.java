// Stand-in for LiteSuits' com.litesuits.orm.db.enums.AssignType (not served): who gives a primary key its value.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The entity sets its key itself. */
    BY_MYSELF
}
