/*
 * Binds the rate-us form: a heading and subtext, a text input, and close and send controls, all
 * reached through public final fields. inflate builds the view tree and passes it to bind, which
 * resolves the five children by id and throws if any is absent, so every field is non-null once an
 * instance exists.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdFragmentRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView rateUsSubText;

  @NonNull
  public final TextView sendBtn;

  private PsdFragmentRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeBtn,
      @NonNull AppCompatEditText input, @NonNull TextView rateUs, @NonNull TextView rateUsSubText,
      @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.input = input;
    this.rateUs = rateUs;
    this.rateUsSubText = rateUsSubText;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdFragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.psd_fragment_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdFragmentRateUsBinding bind(@NonNull View rootView) {
    // Every required child must exist; the id of the first missing one is reported.
    int id;
    // Checks run closeBtn, input, rateUs, rateUsSubText, sendBtn; if rateUs and sendBtn were both
    // absent the message would name rateUs, since the lookups stop at the first null.
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.rateUs;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.rateUsSubText;
      TextView rateUsSubText = ViewBindings.findChildViewById(rootView, id);
      if (rateUsSubText == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // All five children were found; a root other than ConstraintLayout fails this cast with a
      // ClassCastException.
      return new PsdFragmentRateUsBinding((ConstraintLayout) rootView, closeBtn, input, rateUs,
          rateUsSubText, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
