/*
 * Binds the activity_group_preview layout, whose root is a RelativeLayout rather than the
 * LinearLayout the neighbouring bindings use. It holds edit and type images, a pay Button, a
 * header and an empty-state text view, four LinearLayout containers and a FrameLayout. inflate
 * produces the root and passes it to bind, which resolves all ten children in a fixed order. The
 * binding is returned only when every one is found; otherwise bind throws naming the first id that
 * is absent.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGroupPreviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is RelativeLayout here, so callers that
   * cast the root to LinearLayout would fail.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The edit control is an ImageView, so it is clicked as an image, while the pay control is the
   * app's own Button type.
   */
  @NonNull
  public final ImageView activityGroupPreviewButtonEdit;

  @NonNull
  public final Button activityGroupPreviewButtonPay;

  /**
   * An AppCompatTextView with an empty-view id, held alongside the list container so both can be
   * reached from the same binding.
   */
  @NonNull
  public final AppCompatTextView activityGroupPreviewEmptyView;

  @NonNull
  public final LinearLayout activityGroupPreviewGroupDetailContainer;

  @NonNull
  public final AppCompatTextView activityGroupPreviewHeader;

  @NonNull
  public final LinearLayout activityGroupPreviewListContainer;

  @NonNull
  public final LinearLayout activityGroupPreviewMainContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout scrollMainLay;

  /**
   * Private, so every instance comes from bind after all ten views were checked for null; the
   * eleven final fields are therefore non-null for the binding's whole life.
   */
  private ActivityGroupPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityGroupPreviewButtonEdit,
      @NonNull Button activityGroupPreviewButtonPay,
      @NonNull AppCompatTextView activityGroupPreviewEmptyView,
      @NonNull LinearLayout activityGroupPreviewGroupDetailContainer,
      @NonNull AppCompatTextView activityGroupPreviewHeader,
      @NonNull LinearLayout activityGroupPreviewListContainer,
      @NonNull LinearLayout activityGroupPreviewMainContainer,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imgType,
      @NonNull LinearLayout scrollMainLay) {
    this.rootView = rootView;
    this.activityGroupPreviewButtonEdit = activityGroupPreviewButtonEdit;
    this.activityGroupPreviewButtonPay = activityGroupPreviewButtonPay;
    this.activityGroupPreviewEmptyView = activityGroupPreviewEmptyView;
    this.activityGroupPreviewGroupDetailContainer = activityGroupPreviewGroupDetailContainer;
    this.activityGroupPreviewHeader = activityGroupPreviewHeader;
    this.activityGroupPreviewListContainer = activityGroupPreviewListContainer;
    this.activityGroupPreviewMainContainer = activityGroupPreviewMainContainer;
    this.frameContainer = frameContainer;
    this.imgType = imgType;
    this.scrollMainLay = scrollMainLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so it is the view to pass to
    // setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards means the returned binding wraps the inflated
    // RelativeLayout, not parent; when attachToParent is true, parent must be non-null or addView
    // cannot be reached on it.
    View root = inflater.inflate(R.layout.activity_group_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in the order below, and each stores its id first, so a break leaves id
    // on the first view not found. For example, with the four views before it present but
    // activity_group_preview__header absent, id holds R.id.activity_group_preview__header, the
    // five later views are never searched for, and the exception names that header.
    missingId: {
      id = R.id.activity_group_preview__button_edit;
      ImageView activityGroupPreviewButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewButtonEdit == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__button_pay;
      Button activityGroupPreviewButtonPay = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewButtonPay == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__empty_view;
      AppCompatTextView activityGroupPreviewEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewEmptyView == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__group_detail_container;
      LinearLayout activityGroupPreviewGroupDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewGroupDetailContainer == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__header;
      AppCompatTextView activityGroupPreviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewHeader == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__list_container;
      LinearLayout activityGroupPreviewListContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewListContainer == null) {
        break missingId;
      }

      id = R.id.activity_group_preview__main_container;
      LinearLayout activityGroupPreviewMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityGroupPreviewMainContainer == null) {
        break missingId;
      }

      // The frame and the views after it have unprefixed ids, unlike the activity_group_preview__
      // ids above; they are matched by exactly these names, so renaming them in the layout makes
      // bind throw here.
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.scroll_main_lay;
      LinearLayout scrollMainLay = ViewBindings.findChildViewById(rootView, id);
      if (scrollMainLay == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the RelativeLayout cast requires the layout's
      // root to stay a RelativeLayout, and any other root fails with ClassCastException instead of
      // the missing-view message.
      return new ActivityGroupPreviewBinding((RelativeLayout) rootView,
          activityGroupPreviewButtonEdit, activityGroupPreviewButtonPay,
          activityGroupPreviewEmptyView, activityGroupPreviewGroupDetailContainer,
          activityGroupPreviewHeader, activityGroupPreviewListContainer,
          activityGroupPreviewMainContainer, frameContainer, imgType, scrollMainLay);
    }
    // Converts the failing numeric id into its package:type/entry resource name, e.g.
    // am.imwallet.android:id/scroll_main_lay, so the NullPointerException message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
