/*
 * Keeps typed references to the nine required views of the fragment_add_child layout, under a
 * LinearLayoutCompat root. Callers either inflate, which creates the view tree and then binds it,
 * or call bind directly on an existing tree. bind resolves each view by id and builds the instance
 * only when all are found. Because the constructor is private and every field is final, a binding
 * always holds non-null views from one tree.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAddChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a fragment would hand back as its content.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView addMemberImg;

  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatTextView dontShowTv;

  /**
   * Both guidelines are looked up like any other view, so the layout must contain them under the
   * root even though a Guideline only serves as a positioning aid.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatButton scanButton;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tutorialTv;

  /**
   * Only bind calls this, after confirming each view exists, which is what makes the NonNull
   * annotations on the public fields hold.
   */
  private FragmentAddChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView addMemberImg, @NonNull AppCompatImageView closeImg,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatTextView dontShowTv,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull AppCompatButton scanButton, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView tutorialTv) {
    this.rootView = rootView;
    this.addMemberImg = addMemberImg;
    this.closeImg = closeImg;
    this.descriptionTv = descriptionTv;
    this.dontShowTv = dontShowTv;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.scanButton = scanButton;
    this.titleTv = titleTv;
    this.tutorialTv = tutorialTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gets no layout params from a container, and the caller must add
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only on request. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in alphabetical order of their names. The first null result stops the
      // search, so later views are never looked up once one is missing.
      id = R.id.add_member_img;
      AppCompatImageView addMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (addMemberImg == null) {
        break missingId;
      }

      id = R.id.close_img;
      AppCompatImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.dont_show_tv;
      AppCompatTextView dontShowTv = ViewBindings.findChildViewById(rootView, id);
      if (dontShowTv == null) {
        break missingId;
      }

      // guideline_bottom is checked before guideline_top. If both are absent, the error reports
      // guideline_bottom.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.scan_button;
      AppCompatButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tutorial_tv;
      AppCompatTextView tutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTv == null) {
        break missingId;
      }

      // This cast is a second requirement on the layout: its root must be a LinearLayoutCompat,
      // otherwise a ClassCastException is thrown after all nine lookups succeed.
      return new FragmentAddChildBinding((LinearLayoutCompat) rootView, addMemberImg, closeImg,
          descriptionTv, dontShowTv, guidelineBottom, guidelineTop, scanButton, titleTv, tutorialTv);
    }
    // The numeric id in id is turned into its full resource name for the message. For example, a
    // missing scan_button gives a message ending in id/scan_button. The exception is always
    // NullPointerException, whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
