/*
 * Binds the tabs layout: a RelativeLayout root containing a FragmentTabHost and three
 * FrameLayouts, frame_container_new, realtabcontent and tabcontent. bind checks app ids first and
 * then framework ids from android.R. A missing view is therefore reported with either the app's
 * package or android as the resource prefix. Each lookup searches within the root's children, so
 * the tab host and frames may sit at any depth below it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainerNew;

  /**
   * An app-defined container, separate from tabcontent, which uses the framework id.
   */
  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  private TabsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainerNew, @NonNull FrameLayout realtabcontent,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost) {
    this.rootView = rootView;
    this.frameContainerNew = frameContainerNew;
    this.realtabcontent = realtabcontent;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_container_new;
      FrameLayout frameContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (frameContainerNew == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // Framework ids resolve through the same getResources() call below, giving a name such as
      // android:id/tabcontent if this lookup fails.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The tabhost lookup comes last, so a layout lacking both tabcontent and tabhost reports
      // tabcontent.
      id = android.R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new TabsBinding((RelativeLayout) rootView, frameContainerNew, realtabcontent,
          tabcontent, tabhost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
