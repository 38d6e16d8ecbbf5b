/*
 * Binds the activity_partner_category layout: a ViewPager with a TabLayout, search and ID rows, a
 * FrameLayout and an open button under a toolbar. inflate builds the view tree and hands its root
 * to bind. bind resolves twelve required children in a fixed order, wraps the included toolbar in
 * Toolbar4Binding and returns a holder of final references. A missing child aborts with a
 * NullPointerException that names it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.partners.utils.EditTextHandleKeyCodeBack;
import am.imwallet.android.view.Button;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ActivityPartnerCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as am.imwallet.android.view.Button, not android.widget.Button, so the view declared
   * under btn_open must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnOpen;

  /**
   * Paired in the layout with tabDots, but nothing here links the pager to the tabs; any such
   * wiring is left to the caller.
   */
  @NonNull
  public final ViewPager categoryViewPager;

  @NonNull
  public final FrameLayout framePartner;

  @NonNull
  public final ImageView imgIdPlus;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RelativeLayout layCategory;

  @NonNull
  public final RelativeLayout layIdPlus;

  @NonNull
  public final RelativeLayout laySearch;

  @NonNull
  public final Toolbar4Binding layToolbar;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final AppCompatTextView txtIdPlusInfo;

  /**
   * Typed as EditTextHandleKeyCodeBack from the partners utils package, so the layout must declare
   * that class for txt_search.
   */
  @NonNull
  public final EditTextHandleKeyCodeBack txtSearch;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityPartnerCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpen, @NonNull ViewPager categoryViewPager,
      @NonNull FrameLayout framePartner, @NonNull ImageView imgIdPlus,
      @NonNull ImageView imgSearch, @NonNull RelativeLayout layCategory,
      @NonNull RelativeLayout layIdPlus, @NonNull RelativeLayout laySearch,
      @NonNull Toolbar4Binding layToolbar, @NonNull TabLayout tabDots,
      @NonNull AppCompatTextView txtIdPlusInfo, @NonNull EditTextHandleKeyCodeBack txtSearch) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.categoryViewPager = categoryViewPager;
    this.framePartner = framePartner;
    this.imgIdPlus = imgIdPlus;
    this.imgSearch = imgSearch;
    this.layCategory = layCategory;
    this.layIdPlus = layIdPlus;
    this.laySearch = laySearch;
    this.layToolbar = layToolbar;
    this.tabDots = tabDots;
    this.txtIdPlusInfo = txtIdPlusInfo;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added to parent by hand, so bind always
    // gets the layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_partner_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching. If lay_search is absent, id is R.id.lay_search at the
    // break, lay_toolbar and the IDs after it are never searched, and the message names
    // lay_search.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.category_view_pager;
      ViewPager categoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewPager == null) {
        break missingId;
      }

      id = R.id.frame_partner;
      FrameLayout framePartner = ViewBindings.findChildViewById(rootView, id);
      if (framePartner == null) {
        break missingId;
      }

      id = R.id.img_id_plus;
      ImageView imgIdPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgIdPlus == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.lay_category;
      RelativeLayout layCategory = ViewBindings.findChildViewById(rootView, id);
      if (layCategory == null) {
        break missingId;
      }

      id = R.id.lay_id_plus;
      RelativeLayout layIdPlus = ViewBindings.findChildViewById(rootView, id);
      if (layIdPlus == null) {
        break missingId;
      }

      id = R.id.lay_search;
      RelativeLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lay_toolbar;
      // Included toolbar, found as a plain View and then bound by Toolbar4Binding.bind.
      View layToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layToolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_layToolbar = Toolbar4Binding.bind(layToolbar);

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.txt_id_plus_info;
      AppCompatTextView txtIdPlusInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtIdPlusInfo == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditTextHandleKeyCodeBack txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new ActivityPartnerCategoryBinding((RelativeLayout) rootView, btnOpen,
          categoryViewPager, framePartner, imgIdPlus, imgSearch, layCategory, layIdPlus, laySearch,
          binding_layToolbar, tabDots, txtIdPlusInfo, txtSearch);
    }
    // Converts the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
