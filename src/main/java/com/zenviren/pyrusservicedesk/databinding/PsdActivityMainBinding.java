/*
 * Gives typed access to the psd_activity_main layout: a FrameLayout root with two FrameLayout
 * containers, fragment_container and fragment_root_container. Either inflate overload produces the
 * tree and calls bind, which finds both containers and constructs the holder only when both are
 * present.
 */
package com.zenviren.pyrusservicedesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenviren.pyrusservicedesk.R;

public final class PsdActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both container fields are found by id below the root. The root itself is kept privately for
   * getRoot.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentRootContainer;

  private PsdActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentRootContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentRootContainer = fragmentRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsdActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsdActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind expects.
    // Parent only provides layout params until the root is added below.
    View root = inflater.inflate(R.layout.psd_activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsdActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out so that id is reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_root_container;
      FrameLayout fragmentRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRootContainer == null) {
        break missingId;
      }

      return new PsdActivityMainBinding((FrameLayout) rootView, fragmentContainer,
          fragmentRootContainer);
    }
    // id holds whichever lookup failed first: fragment_container if it is missing, otherwise
    // fragment_root_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
