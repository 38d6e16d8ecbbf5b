/*
 * Inflates or attaches the toolbar layout and keeps a back image, a title text view, two image
 * views and two FrameLayouts under a ConstraintLayout root, which is also exposed as toolbarMain.
 * bind looks up the six children in order, stops at the first missing one and throws a
 * NullPointerException naming it. The toolbarMain reference is taken from the root itself, so it
 * needs no lookup.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * toolbarImg1 and toolbarImg1Layout are found independently by their own IDs. bind does not
   * check how they are nested.
   */
  @NonNull
  public final AppCompatImageView toolbarImg1;

  @NonNull
  public final FrameLayout toolbarImg1Layout;

  @NonNull
  public final AppCompatImageView toolbarImg2;

  @NonNull
  public final FrameLayout toolbarImg2Layout;

  /**
   * toolbarMain is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout toolbarMain;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backImg,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatImageView toolbarImg1,
      @NonNull FrameLayout toolbarImg1Layout, @NonNull AppCompatImageView toolbarImg2,
      @NonNull FrameLayout toolbarImg2Layout, @NonNull ConstraintLayout toolbarMain) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.titleTv = titleTv;
    this.toolbarImg1 = toolbarImg1;
    this.toolbarImg1Layout = toolbarImg1Layout;
    this.toolbarImg2 = toolbarImg2;
    this.toolbarImg2Layout = toolbarImg2Layout;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, and parent only provides layout params. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_img1;
      AppCompatImageView toolbarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImg1 == null) {
        break missingId;
      }

      id = R.id.toolbar_img1_layout;
      // The FrameLayout type is enforced by the generic cast, so a different container class under
      // this ID throws ClassCastException.
      FrameLayout toolbarImg1Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImg1Layout == null) {
        break missingId;
      }

      id = R.id.toolbar_img2;
      AppCompatImageView toolbarImg2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImg2 == null) {
        break missingId;
      }

      id = R.id.toolbar_img2_layout;
      FrameLayout toolbarImg2Layout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImg2Layout == null) {
        break missingId;
      }

      // findChildViewById does not match rootView itself, so the root's own reference is taken by
      // casting it. A root that is not a ConstraintLayout throws here.
      ConstraintLayout toolbarMain = (ConstraintLayout) rootView;

      return new ToolbarBinding((ConstraintLayout) rootView, backImg, titleTv, toolbarImg1,
          toolbarImg1Layout, toolbarImg2, toolbarImg2Layout, toolbarMain);
    }
    // id holds the failed lookup's ID. A missing title_tv, for instance, reports "Missing required
    // view with ID: <package>:id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
