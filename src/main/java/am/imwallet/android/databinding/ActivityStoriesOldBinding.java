/*
 * Binds R.layout.activity_stories_old by inflating it straight into a caller-supplied parent and
 * then treating that parent as the root. bind finds nine required views below the root, including
 * a StoriesProgressView and two plain View references named reverse and skip, and stores them for
 * the caller. The first ID not found ends the search and is reported in a NullPointerException.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;
import am.idram.library.stories.utils.StoriesProgressView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStoriesOldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout msgLay;

  @NonNull
  public final View reverse;

  @NonNull
  public final View skip;

  @NonNull
  public final StoriesProgressView stories;

  @NonNull
  public final AppCompatTextView txtMsg;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityStoriesOldBinding(@NonNull View rootView, @NonNull Button btnAction,
      @NonNull ImageView image, @NonNull ImageView imgClose, @NonNull LinearLayout msgLay,
      @NonNull View reverse, @NonNull View skip, @NonNull StoriesProgressView stories,
      @NonNull AppCompatTextView txtMsg, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.image = image;
    this.imgClose = imgClose;
    this.msgLay = msgLay;
    this.reverse = reverse;
    this.skip = skip;
    this.stories = stories;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, and bind then
    // searches under parent. The returned binding's root is therefore parent itself, and no
    // overload exists without a parent.
    inflater.inflate(R.layout.activity_stories_old, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityStoriesOldBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Lookup order decides which ID is reported. If both skip and stories were absent, skip is
    // checked first and is the one named.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.msg_lay;
      LinearLayout msgLay = ViewBindings.findChildViewById(rootView, id);
      if (msgLay == null) {
        break missingId;
      }

      id = R.id.reverse;
      View reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.stories;
      StoriesProgressView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      AppCompatTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No cast is needed here because the root is kept as a plain View.
      return new ActivityStoriesOldBinding(rootView, btnAction, image, imgClose, msgLay, reverse,
          skip, stories, txtMsg, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
