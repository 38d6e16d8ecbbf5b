/*
 * Declares an empty abstract class with no fields or methods.
 */
package am.imwallet.android.activity;

public abstract class PlaceholderBase {}
