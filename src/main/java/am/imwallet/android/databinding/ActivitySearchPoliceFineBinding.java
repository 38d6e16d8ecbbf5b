/*
 * Wraps the activity_search_police_fine layout: a LinearLayout root with a TextInputLayout, an
 * EditText and a Button, where the last two are the app's own view types rather than the framework
 * widgets. Inflating goes through the two inflate overloads, which hand the new tree to bind. bind
 * checks info_field_lay, pin_code_field and search_button in that order. A null result at any step
 * aborts with an exception naming that id, and a full pass builds the immutable holder.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySearchPoliceFineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout infoFieldLay;

  @NonNull
  public final EditText pinCodeField;

  @NonNull
  public final Button searchButton;

  private ActivitySearchPoliceFineBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout infoFieldLay, @NonNull EditText pinCodeField,
      @NonNull Button searchButton) {
    this.rootView = rootView;
    this.infoFieldLay = infoFieldLay;
    this.pinCodeField = pinCodeField;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPoliceFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPoliceFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent, when given, only shapes the layout parameters. Attaching is
    // done separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_police_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPoliceFineBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.info_field_lay;
      TextInputLayout infoFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldLay == null) {
        break missingId;
      }

      id = R.id.pin_code_field;
      EditText pinCodeField = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeField == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // This is built only once each of the three lookups has found a view. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivitySearchPoliceFineBinding((LinearLayout) rootView, infoFieldLay,
          pinCodeField, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
