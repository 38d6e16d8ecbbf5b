/*
 * Holds typed references into the activity_select_emoney_option layout: a Button, a RecyclerView,
 * a TextInputLayout and two plain EditText fields, info_field and txt_name, all below a
 * LinearLayout root. Either inflate overload builds the tree and calls bind. bind looks the five
 * children up in a fixed order and returns a populated instance only when every one exists. A
 * missing view makes bind throw, so callers never receive a holder with a null field.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectEmoneyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView emoneyRecyclerView;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout inputFieldLay;

  @NonNull
  public final EditText txtName;

  private ActivitySelectEmoneyOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull RecyclerView emoneyRecyclerView, @NonNull EditText infoField,
      @NonNull TextInputLayout inputFieldLay, @NonNull EditText txtName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.emoneyRecyclerView = emoneyRecyclerView;
    this.infoField = infoField;
    this.inputFieldLay = inputFieldLay;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEmoneyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmoneyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_emoney_option, parent, false);
    // The view is added only on request. Because the inflater was told not to attach, this is the
    // single place where it joins the parent, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmoneyOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.emoney_recycler_view;
      RecyclerView emoneyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoneyRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_field;
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.input_field_lay;
      TextInputLayout inputFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLay == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ActivitySelectEmoneyOptionBinding((LinearLayout) rootView, btnNext,
          emoneyRecyclerView, infoField, inputFieldLay, txtName);
    }
    // The message names whichever lookup broke out of the block. For example, if btn_next,
    // emoney_recycler_view and info_field are found but input_field_lay is not, id still equals
    // R.id.input_field_lay here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
