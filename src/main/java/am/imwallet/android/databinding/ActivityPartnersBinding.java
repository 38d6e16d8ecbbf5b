/*
 * Binds the activity_partners layout: a RelativeLayout root holding two FrameLayouts, two
 * ImageViews, four RelativeLayouts, two AppCompatTextViews, an EditTextHandleKeyCodeBack and an
 * included toolbar. inflate creates the tree, and bind resolves each of the twelve children in a
 * fixed order, failing on the first one not found. The toolbar is the only child wrapped in its
 * own binding rather than stored as a raw view, so its inner views are reached through layToolbar.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.partners.utils.EditTextHandleKeyCodeBack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPartnersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout framePartner;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layFilter;

  @NonNull
  public final RelativeLayout layFilterMain;

  @NonNull
  public final RelativeLayout laySearch;

  @NonNull
  public final RelativeLayout laySort;

  /**
   * Holds a nested binding, not a View; its root is the view found under R.id.lay_toolbar.
   */
  @NonNull
  public final Toolbar2Binding layToolbar;

  @NonNull
  public final AppCompatTextView txtFilter;

  /**
   * Typed as EditTextHandleKeyCodeBack, so bind's generic lookup casts to that class and throws
   * ClassCastException if the view under txt_search has another type.
   */
  @NonNull
  public final EditTextHandleKeyCodeBack txtSearch;

  @NonNull
  public final AppCompatTextView txtSort;

  private ActivityPartnersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout framePartner,
      @NonNull ImageView imgFilter, @NonNull ImageView imgSearch, @NonNull RelativeLayout layFilter,
      @NonNull RelativeLayout layFilterMain, @NonNull RelativeLayout laySearch,
      @NonNull RelativeLayout laySort, @NonNull Toolbar2Binding layToolbar,
      @NonNull AppCompatTextView txtFilter, @NonNull EditTextHandleKeyCodeBack txtSearch,
      @NonNull AppCompatTextView txtSort) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.framePartner = framePartner;
    this.imgFilter = imgFilter;
    this.imgSearch = imgSearch;
    this.layFilter = layFilter;
    this.layFilterMain = layFilterMain;
    this.laySearch = laySearch;
    this.laySort = laySort;
    this.layToolbar = layToolbar;
    this.txtFilter = txtFilter;
    this.txtSearch = txtSearch;
    this.txtSort = txtSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching applies the parent's layout params to the root. parent
    // must be non-null if attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break carries the ID that was not
    // found to the error path. The first absent child in this order is the one reported.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_partner;
      FrameLayout framePartner = ViewBindings.findChildViewById(rootView, id);
      if (framePartner == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.lay_filter;
      RelativeLayout layFilter = ViewBindings.findChildViewById(rootView, id);
      if (layFilter == null) {
        break missingId;
      }

      id = R.id.lay_filter_main;
      RelativeLayout layFilterMain = ViewBindings.findChildViewById(rootView, id);
      if (layFilterMain == null) {
        break missingId;
      }

      id = R.id.lay_search;
      RelativeLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lay_sort;
      RelativeLayout laySort = ViewBindings.findChildViewById(rootView, id);
      if (laySort == null) {
        break missingId;
      }

      id = R.id.lay_toolbar;
      // Found as a plain View and then handed to Toolbar2Binding.bind. The null check here covers
      // only the toolbar root. Any exception from Toolbar2Binding.bind propagates straight out of
      // this method instead of going through the missingId path.
      View layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }
      Toolbar2Binding binding_layToolbar = Toolbar2Binding.bind(layToolbar);

      id = R.id.txt_filter;
      AppCompatTextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditTextHandleKeyCodeBack txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_sort;
      AppCompatTextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new ActivityPartnersBinding((RelativeLayout) rootView, frameContainer, framePartner,
          imgFilter, imgSearch, layFilter, layFilterMain, laySearch, laySort, binding_layToolbar,
          txtFilter, txtSearch, txtSort);
    }
    // The message carries a name such as package:id/txt_sort. The exception class is
    // NullPointerException, so callers catching by type must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
