/*
 * Empty abstract base type with no members.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class AbstractBase {}
