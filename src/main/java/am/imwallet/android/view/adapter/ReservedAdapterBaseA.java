/*
 * An empty abstract class that declares no fields or methods.
 */
package am.imwallet.android.view.adapter;

public abstract class ReservedAdapterBaseA{
}
