/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.fenvanix.mobile.bean;

public class DialogClose {
}
