/*
 * Empty abstract class with no members or behaviour.
 */
package am.imwallet.android.activity.ordercard;

public abstract class OrderCardBase {
}
