/*
 * Binds a layout whose root is itself the button TextView, so bind needs no child lookup and only
 * wraps that one view.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderButtonBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnButton;

  private PsdViewHolderButtonBinding(@NonNull TextView rootView, @NonNull TextView btnButton) {
    this.rootView = rootView;
    this.btnButton = btnButton;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.psd_view_holder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdViewHolderButtonBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView. Unlike the binders that search for
    // children, there is no missing-id path here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnButton and the root are the same TextView. A root of another view type throws
    // ClassCastException here.
    TextView btnButton = (TextView) rootView;

    return new PsdViewHolderButtonBinding((TextView) rootView, btnButton);
  }
}
