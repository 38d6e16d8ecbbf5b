/*
 * Gives typed access to the create-nickname screen: an avatar, a nickname text field inside a
 * TextInputLayout, a confirm button, a logout text and group, guidelines and several labels. It
 * also nests bindings for two included layouts, the toolbar and the progress loader. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up sixteen children in a
 * fixed order, turns the two included views into their own bindings, and passes everything to the
 * private constructor. If any lookup fails, it throws instead of returning a partial binding.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.AvatarView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentCreateNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView avatarDescriptionTv;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView languageTitle;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this
   * group's visibility also changes theirs.
   */
  @NonNull
  public final Group logOutGroup;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final AppCompatTextView nicknameDescription;

  /**
   * Holds the binding for the included loader layout, not the raw progress view.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the binding for the included toolbar layout, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextInputEditText txtNickname;

  /**
   * Only bind calls this constructor. progressBar and toolbar arrive here as nested bindings that
   * bind has already built.
   */
  private FragmentCreateNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull AppCompatTextView avatarDescriptionTv,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatTextView descriptionTv,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatTextView languageTitle,
      @NonNull Group logOutGroup, @NonNull AppCompatTextView logoutTv,
      @NonNull AppCompatTextView nicknameDescription, @NonNull LoaderViewBinding progressBar,
      @NonNull TextInputLayout textInputLayout, @NonNull AppCompatTextView title,
      @NonNull ToolbarBinding toolbar, @NonNull TextInputEditText txtNickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarDescriptionTv = avatarDescriptionTv;
    this.confirmButton = confirmButton;
    this.descriptionTv = descriptionTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.logOutGroup = logOutGroup;
    this.logoutTv = logoutTv;
    this.nicknameDescription = nicknameDescription;
    this.progressBar = progressBar;
    this.textInputLayout = textInputLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.txtNickname = txtNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does that when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_create_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateNicknameBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the view that was not found.
    int id;
    // Each lookup writes id before searching, so a break leaves id on the first missing view. For
    // example, a missing title skips the toolbar and txt_nickname lookups.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_description_tv;
      AppCompatTextView avatarDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDescriptionTv == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.language_title;
      AppCompatTextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.log_out_group;
      Group logOutGroup = ViewBindings.findChildViewById(rootView, id);
      if (logOutGroup == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      AppCompatTextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.nickname_description;
      AppCompatTextView nicknameDescription = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDescription == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Only a plain View is needed to find the included layout's root; its concrete type is
      // handled by the nested binding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown by LoaderViewBinding.bind propagates out of this method unchanged.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the loader, the toolbar view is replaced by its nested binding before the constructor
      // call.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txt_nickname;
      TextInputEditText txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws. The arguments follow the
      // constructor's parameter order, which matters because many share a type.
      return new FragmentCreateNicknameBinding((ConstraintLayout) rootView, avatar,
          avatarDescriptionTv, confirmButton, descriptionTv, guidelineCenter, guidelineEnd,
          guidelineStart, languageTitle, logOutGroup, logoutTv, nicknameDescription,
          binding_progressBar, textInputLayout, title, binding_toolbar, txtNickname);
    }
    // Converts the failing id into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
