/*
 * Gives typed access to the views of the fragment_suggestion layout through final fields, so
 * callers don't look up ids themselves. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each required child by id, wraps the Google Pay button subtree in its own
 * nested binding, and hands everything to the private constructor. A binding therefore exists only
 * when every listed view was found; if any is absent, bind throws instead of returning a partly
 * filled object. getRoot returns the same RelativeLayout that bind received.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSuggestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout to
   * satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object built from the included button's subtree, not the subtree view itself.
   */
  @NonNull
  public final AddToGooglepayButtonBinding addToGooglePayButton;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgSuggestion;

  @NonNull
  public final RecyclerView suggestionPointRecycler;

  @NonNull
  public final AppCompatTextView txtMoreInfo;

  @NonNull
  public final AppCompatTextView txtSuggestionSubSubInfo;

  @NonNull
  public final AppCompatTextView txtSuggestionSubTitle;

  @NonNull
  public final AppCompatTextView txtSuggestionTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null.
   */
  private FragmentSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AddToGooglepayButtonBinding addToGooglePayButton,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgSuggestion, @NonNull RecyclerView suggestionPointRecycler,
      @NonNull AppCompatTextView txtMoreInfo, @NonNull AppCompatTextView txtSuggestionSubSubInfo,
      @NonNull AppCompatTextView txtSuggestionSubTitle,
      @NonNull AppCompatTextView txtSuggestionTitle) {
    this.rootView = rootView;
    this.addToGooglePayButton = addToGooglePayButton;
    this.btnConfirm = btnConfirm;
    this.imgClose = imgClose;
    this.imgSuggestion = imgSuggestion;
    this.suggestionPointRecycler = suggestionPointRecycler;
    this.txtMoreInfo = txtMoreInfo;
    this.txtSuggestionSubSubInfo = txtSuggestionSubSubInfo;
    this.txtSuggestionSubTitle = txtSuggestionSubTitle;
    this.txtSuggestionTitle = txtSuggestionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root is left detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root rather than
    // parent, which bind needs. A non-null parent is still used to derive the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.add_to_google_pay_button;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this id.
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view.
      AddToGooglepayButtonBinding binding_addToGooglePayButton = AddToGooglepayButtonBinding.bind(addToGooglePayButton);

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_suggestion;
      AppCompatImageView imgSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (imgSuggestion == null) {
        break missingId;
      }

      id = R.id.suggestion_point_recycler;
      RecyclerView suggestionPointRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suggestionPointRecycler == null) {
        break missingId;
      }

      id = R.id.txt_more_info;
      AppCompatTextView txtMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInfo == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_sub_sub_info;
      AppCompatTextView txtSuggestionSubSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionSubSubInfo == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_sub_title;
      AppCompatTextView txtSuggestionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_suggestion_title;
      AppCompatTextView txtSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSuggestionBinding((RelativeLayout) rootView, binding_addToGooglePayButton,
          btnConfirm, imgClose, imgSuggestion, suggestionPointRecycler, txtMoreInfo,
          txtSuggestionSubSubInfo, txtSuggestionSubTitle, txtSuggestionTitle);
    }
    // Reached only through a break. Lookups run in field order, so the first absent view is the
    // one reported. For example, if both txt_more_info and txt_suggestion_title are missing, id
    // still equals R.id.txt_more_info, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
