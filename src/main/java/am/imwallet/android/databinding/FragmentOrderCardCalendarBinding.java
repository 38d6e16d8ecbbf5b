/*
 * Binds the fragment_order_card_calendar layout, whose root is a LinearLayout, to a holder that
 * exposes its NumberPicker and a done text view. inflate builds the tree and hands it to bind.
 * bind looks up the picker first, then the text view, and throws naming the first absent id, so
 * both fields are set whenever an object is returned.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderCardCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker orderCalendar;

  @NonNull
  public final AppCompatTextView txtDone;

  private FragmentOrderCardCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker orderCalendar, @NonNull AppCompatTextView txtDone) {
    this.rootView = rootView;
    this.orderCalendar = orderCalendar;
    this.txtDone = txtDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCardCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller must
    // add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCardCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_card_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCardCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.order_calendar;
      NumberPicker orderCalendar = ViewBindings.findChildViewById(rootView, id);
      if (orderCalendar == null) {
        break missingId;
      }

      id = R.id.txt_done;
      AppCompatTextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      return new FragmentOrderCardCalendarBinding((LinearLayout) rootView, orderCalendar, txtDone);
    }
    // Only a break reaches this line; getResourceName turns the numeric id into a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
