/*
 * Binds layout_payment_period_chooser to typed fields. inflate builds the view tree from that
 * resource and hands it to bind. bind finds the edit text child by id and wraps it, together with
 * the root, in a new instance. The root also serves as paymentTypeContainer. If the child is
 * absent, binding stops with a NullPointerException that names the missing resource.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPaymentPeriodChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText paymentPeriodEdt;

  /**
   * Refers to the same object as rootView, because bind takes it by casting the root instead of
   * searching by id.
   */
  @NonNull
  public final LinearLayoutCompat paymentTypeContainer;

  private LayoutPaymentPeriodChooserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText paymentPeriodEdt,
      @NonNull LinearLayoutCompat paymentTypeContainer) {
    this.rootView = rootView;
    this.paymentPeriodEdt = paymentPeriodEdt;
    this.paymentTypeContainer = paymentTypeContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentPeriodChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentPeriodChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to that parent, while false keeps
    // it detached; it is attached only by the addView below.
    View root = inflater.inflate(R.layout.layout_payment_period_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentPeriodChooserBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id still holds the id that was
    // searched for, so the code after the block can report it.
    missingId: {
      id = R.id.payment_period_edt;
      AppCompatEditText paymentPeriodEdt = ViewBindings.findChildViewById(rootView, id);
      if (paymentPeriodEdt == null) {
        break missingId;
      }
      // findChildViewById searches only the root's children, so the root's own view comes from a
      // cast; a root of any class other than LinearLayoutCompat throws ClassCastException.
      LinearLayoutCompat paymentTypeContainer = (LinearLayoutCompat) rootView;

      return new LayoutPaymentPeriodChooserBinding((LinearLayoutCompat) rootView, paymentPeriodEdt,
          paymentTypeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
