/*
 * Callback contract for opening the page where an email address is required.
 */
package am.imwallet.android.activity.personal;

public interface OpenEmailRequiredPageListener {
    void openEmailRequiredPage();
}
