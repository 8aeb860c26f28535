package com.fenvanix.mobile.http

/**
 * hashCode mixes the same three properties that equals compares, keeping them consistent.
 */
data class Field(val key: String,val value: String,val fieldtype: String) {
    // Hash seeded with 17 * 31 before folding in the properties
    override fun hashCode(): Int =
        ((527 + key.hashCode()) * 31 + value.hashCode()) * 31 + fieldtype.hashCode()
}
