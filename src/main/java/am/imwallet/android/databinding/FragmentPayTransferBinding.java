/*
 * Wraps the view tree from R.layout.fragment_pay_transfer in an object whose fields point straight
 * at its twelve named child views, so callers avoid repeated ID lookups. Both inflate overloads
 * build the tree and pass the root to bind, which can also be called alone on a tree that already
 * exists. bind resolves each child by ID, stops at the first one it cannot find, and throws with
 * that ID's name; otherwise it hands every view to the private constructor. The loader child is
 * exposed as its own nested binding rather than as a raw view.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPayTransferBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; its type matches the cast bind applies to the
   * root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBackImg;

  @NonNull
  public final AppCompatRadioButton carBtn;

  @NonNull
  public final AppCompatRadioButton favoritesBtn;

  @NonNull
  public final AppCompatRadioButton groupsBtn;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final NestedScrollView mainRecyclerScrollView;

  /**
   * A nested binding for the included loader layout, so that layout's own children are reached
   * through this object without further lookups.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final RecyclerView serviceSectionsRecycler;

  @NonNull
  public final RadioGroup serviceTypeRadioGroup;

  @NonNull
  public final AppCompatRadioButton servicesBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView toolbarTitleTv;

  /**
   * Private, so bind is the only way to create an instance; bind returns only after every lookup
   * succeeds, so each field is non-null for the life of the object.
   */
  private FragmentPayTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowBackImg, @NonNull AppCompatRadioButton carBtn,
      @NonNull AppCompatRadioButton favoritesBtn, @NonNull AppCompatRadioButton groupsBtn,
      @NonNull RecyclerView mainRecycler, @NonNull NestedScrollView mainRecyclerScrollView,
      @NonNull LoaderViewBinding progressBar, @NonNull RecyclerView serviceSectionsRecycler,
      @NonNull RadioGroup serviceTypeRadioGroup, @NonNull AppCompatRadioButton servicesBtn,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.arrowBackImg = arrowBackImg;
    this.carBtn = carBtn;
    this.favoritesBtn = favoritesBtn;
    this.groupsBtn = groupsBtn;
    this.mainRecycler = mainRecycler;
    this.mainRecyclerScrollView = mainRecyclerScrollView;
    this.progressBar = progressBar;
    this.serviceSectionsRecycler = serviceSectionsRecycler;
    this.serviceTypeRadioGroup = serviceTypeRadioGroup;
    this.servicesBtn = servicesBtn;
    this.titleTv = titleTv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build LayoutParams from, so the root's layout_
    // attributes in the XML are not applied; use the three-argument overload when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; the parent still supplies matching
    // LayoutParams, and attaching is done by hand below so bind receives the same root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_pay_transfer, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break from this labelled block skips the return and lands on the throw, with id still
    // holding the ID whose lookup just failed.
    missingId: {
      id = R.id.arrow_back_img;
      AppCompatImageView arrowBackImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackImg == null) {
        break missingId;
      }

      id = R.id.car_btn;
      AppCompatRadioButton carBtn = ViewBindings.findChildViewById(rootView, id);
      if (carBtn == null) {
        break missingId;
      }

      id = R.id.favorites_btn;
      AppCompatRadioButton favoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoritesBtn == null) {
        break missingId;
      }

      id = R.id.groups_btn;
      AppCompatRadioButton groupsBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupsBtn == null) {
        break missingId;
      }

      id = R.id.main_recycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.main_recycler_scroll_view;
      NestedScrollView mainRecyclerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because only the included layout's root is needed here;
      // LoaderViewBinding.bind then resolves that layout's own children.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.service_sections_recycler;
      RecyclerView serviceSectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceSectionsRecycler == null) {
        break missingId;
      }

      id = R.id.service_type_radio_group;
      RadioGroup serviceTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.services_btn;
      AppCompatRadioButton servicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (servicesBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException, and only after all twelve lookups have passed.
      return new FragmentPayTransferBinding((ConstraintLayout) rootView, arrowBackImg, carBtn,
          favoritesBtn, groupsBtn, mainRecycler, mainRecyclerScrollView, binding_progressBar,
          serviceSectionsRecycler, serviceTypeRadioGroup, servicesBtn, titleTv, toolbarTitleTv);
    }
    // getResourceName returns the full package:type/entry name, so if car_btn is absent the
    // message ends in id/car_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
