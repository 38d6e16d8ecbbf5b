/*
 * Shows a cancellable, indeterminate spinner dialog with a "please wait" message, tinted with the
 * app's orange colour when the fragment has a context.
 */
package am.imwallet.android.util;

import am.imwallet.android.R;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment{
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        ProgressDialog dialog = new ProgressDialog(context);
        ProgressBar progressBar = new ProgressBar(context);
        // mutate() gives this drawable its own state, so the colour filter does not spread to
        // other drawables that share the same resource.
        Drawable drawable = progressBar.getIndeterminateDrawable().mutate();
        // getContext() is null when the fragment is not attached; the dialog then keeps its
        // default spinner drawable.
        if (context != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.orange_1), PorterDuff.Mode.SRC_IN));
            dialog.setIndeterminateDrawable(drawable);
        }
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(getString(R.string.please_wait_key));
        // The Back button can dismiss the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }
}
