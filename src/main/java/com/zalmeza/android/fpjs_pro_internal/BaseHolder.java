/*
 * Declares an abstract class with no fields or methods, usable only through subclasses.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class BaseHolder {
}
