/*
 * View binding for the fragment_family layout that looks up each required child by id and wraps
 * the included search field and toolbar in their own bindings. inflate always inflates detached,
 * attaches to the parent only on request, then calls bind. bind is all-or-nothing: the first id
 * not found leaves the labeled block and throws a NullPointerException naming that resource. The
 * root view must be a ConstraintLayout.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addMemberBtn;

  @NonNull
  public final CircleImageBackground circleImage;

  @NonNull
  public final AppCompatImageView emojiBg;

  @NonNull
  public final AppCompatImageView emojiImg;

  @NonNull
  public final RecyclerView familyRecycler;

  @NonNull
  public final AppCompatTextView noMembersDescriptionTv;

  @NonNull
  public final Group noMembersGroup;

  @NonNull
  public final AppCompatTextView noMembersTitleTv;

  /**
   * Nested binding for the included search layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final SearchFieldBinding searchLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private FragmentFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addMemberBtn, @NonNull CircleImageBackground circleImage,
      @NonNull AppCompatImageView emojiBg, @NonNull AppCompatImageView emojiImg,
      @NonNull RecyclerView familyRecycler, @NonNull AppCompatTextView noMembersDescriptionTv,
      @NonNull Group noMembersGroup, @NonNull AppCompatTextView noMembersTitleTv,
      @NonNull SearchFieldBinding searchLayout, @NonNull AppCompatTextView titleTv,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addMemberBtn = addMemberBtn;
    this.circleImage = circleImage;
    this.emojiBg = emojiBg;
    this.emojiImg = emojiImg;
    this.familyRecycler = familyRecycler;
    this.noMembersDescriptionTv = noMembersDescriptionTv;
    this.noMembersGroup = noMembersGroup;
    this.noMembersTitleTv = noMembersTitleTv;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the layout's root element that depend on a parent are not
    // applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, because an attaching inflate
    // returns the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_family, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the missing view in the
    // error.
    int id;
    // Each failed lookup breaks out of this block, skipping construction and falling through to
    // the throw below.
    missingId: {
      id = R.id.add_member_btn;
      AppCompatButton addMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMemberBtn == null) {
        break missingId;
      }

      id = R.id.circle_image;
      CircleImageBackground circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.emoji_bg;
      AppCompatImageView emojiBg = ViewBindings.findChildViewById(rootView, id);
      if (emojiBg == null) {
        break missingId;
      }

      id = R.id.emoji_img;
      AppCompatImageView emojiImg = ViewBindings.findChildViewById(rootView, id);
      if (emojiImg == null) {
        break missingId;
      }

      id = R.id.family_recycler;
      RecyclerView familyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (familyRecycler == null) {
        break missingId;
      }

      id = R.id.no_members_description_tv;
      AppCompatTextView noMembersDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (noMembersDescriptionTv == null) {
        break missingId;
      }

      id = R.id.no_members_group;
      Group noMembersGroup = ViewBindings.findChildViewById(rootView, id);
      if (noMembersGroup == null) {
        break missingId;
      }

      id = R.id.no_members_title_tv;
      AppCompatTextView noMembersTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noMembersTitleTv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Fetched as a plain View and then handed to SearchFieldBinding.bind, which resolves the
      // included layout's own children.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchFieldBinding binding_searchLayout = SearchFieldBinding.bind(searchLayout);

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Like the search layout, the toolbar is bound as a nested binding, and its own bind
      // resolves its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all eleven lookups succeed; the cast throws if the root is not a
      // ConstraintLayout.
      return new FragmentFamilyBinding((ConstraintLayout) rootView, addMemberBtn, circleImage,
          emojiBg, emojiImg, familyRecycler, noMembersDescriptionTv, noMembersGroup,
          noMembersTitleTv, binding_searchLayout, titleTv, binding_toolbar);
    }
    // Reached only through a break; getResourceName returns the full name in the form
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
