/*
 * Inflates or attaches the pin_layout layout and keeps references to six AppCompatEditText fields
 * and a constraint-layout Flow helper under a ConstraintLayout root. bind resolves pin_1 through
 * pin_6 in numeric order and then pin_flow. It gives up at the first missing view with a
 * NullPointerException that names its resource.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * pin1 to pin6 are separate fields, not an array, so code that walks them as a sequence must
   * list them in this order itself.
   */
  @NonNull
  public final AppCompatEditText pin1;

  @NonNull
  public final AppCompatEditText pin2;

  @NonNull
  public final AppCompatEditText pin3;

  @NonNull
  public final AppCompatEditText pin4;

  @NonNull
  public final AppCompatEditText pin5;

  @NonNull
  public final AppCompatEditText pin6;

  @NonNull
  public final Flow pinFlow;

  private PinLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText pin1,
      @NonNull AppCompatEditText pin2, @NonNull AppCompatEditText pin3,
      @NonNull AppCompatEditText pin4, @NonNull AppCompatEditText pin5,
      @NonNull AppCompatEditText pin6, @NonNull Flow pinFlow) {
    this.rootView = rootView;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pinFlow = pinFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent only supplies layout params. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands just after this block, so the return inside it is the only normal way out
    // of bind.
    missingId: {
      id = R.id.pin_1;
      AppCompatEditText pin1 = ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }

      id = R.id.pin_2;
      AppCompatEditText pin2 = ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }

      id = R.id.pin_3;
      AppCompatEditText pin3 = ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }

      id = R.id.pin_4;
      AppCompatEditText pin4 = ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }

      id = R.id.pin_5;
      AppCompatEditText pin5 = ViewBindings.findChildViewById(rootView, id);
      if (pin5 == null) {
        break missingId;
      }

      id = R.id.pin_6;
      AppCompatEditText pin6 = ViewBindings.findChildViewById(rootView, id);
      if (pin6 == null) {
        break missingId;
      }

      // Flow is looked up like any other child, so the layout must contain a Flow with the
      // pin_flow ID. A view of another class under that ID throws ClassCastException.
      id = R.id.pin_flow;
      Flow pinFlow = ViewBindings.findChildViewById(rootView, id);
      if (pinFlow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PinLayoutBinding((ConstraintLayout) rootView, pin1, pin2, pin3, pin4, pin5, pin6,
          pinFlow);
    }
    // If pin_4 is absent, id holds R.id.pin_4 and the message reads "Missing required view with
    // ID: <package>:id/pin_4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
