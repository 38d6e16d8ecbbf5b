/*
 * Binds the activity_physical_or_legal_chooser layout. inflate creates the tree; bind then finds
 * the tab strip, the included toolbar and the ViewPager2 by id, and the private constructor stores
 * them, with the toolbar kept as a nested Toolbar6Binding. Any missing view stops bind with an
 * error naming its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityPhysicalOrLegalChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  /**
   * Nested binding for the included toolbar layout; the toolbar's own views are reached through
   * it.
   */
  @NonNull
  public final Toolbar6Binding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPhysicalOrLegalChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabs, @NonNull Toolbar6Binding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalOrLegalChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalOrLegalChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_physical_or_legal_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalOrLegalChooserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built as soon as the toolbar view is found, before view_pager is looked up.
      Toolbar6Binding binding_toolbar = Toolbar6Binding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPhysicalOrLegalChooserBinding((ConstraintLayout) rootView, tabs,
          binding_toolbar, viewPager);
    }
    // For example, a missing view_pager leaves R.id.view_pager in id, so its full resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
