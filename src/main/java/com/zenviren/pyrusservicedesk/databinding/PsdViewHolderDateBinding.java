/*
 * Wraps a layout whose root is itself the date text view, so bind makes no child lookups and
 * cannot fail on a missing id. inflate builds it detached, may add it to a parent and passes the
 * root to bind.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenviren.pyrusservicedesk.R;

public final class PsdViewHolderDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView; both are set from the single root.
   */
  @NonNull
  public final AppCompatTextView date;

  private PsdViewHolderDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdViewHolderDateBinding bind(@NonNull View rootView) {
    // Explicit null check, since no lookup exists to fail first; the cast below throws
    // ClassCastException for a root that is not an AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView date = (AppCompatTextView) rootView;

    return new PsdViewHolderDateBinding((AppCompatTextView) rootView, date);
  }

  @NonNull
  public static PsdViewHolderDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdViewHolderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the text view itself; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.psd_view_holder_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
