/*
 * Declares an empty abstract base type that has no members or behavior of its own.
 */
package am.imwallet.android.activity.personal;

public abstract class AbstractPersonalHolder {

}
