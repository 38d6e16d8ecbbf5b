/*
 * Declares a second abstract class with no members, usable only through subclasses.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class BaseHolder2 {
}
