/*
 * Holds typed references to every view of the suggestion layout, so callers use fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which looks up each required child by
 * id in a fixed order. It wraps the included button layout in its own binding, then either builds
 * the object from the full set or throws, naming the first id it could not find. Every field is
 * final and is assigned once in the private constructor.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.imwallet.android.databinding.AddToGooglepayButtonBinding;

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
   * Root of the layout, handed back by getRoot. bind casts the incoming view to RelativeLayout, so
   * a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding for the included button layout, not a plain View. Views inside that include are
   * reached through this object.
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
   * Private, so the only way to get an instance is bind, which calls this only after all nine
   * lookups returned non-null views.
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

  /**
   * Inflates with no parent. The root therefore gets no layout params from any container and is
   * not attached anywhere.
   */
  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When a parent is given, it only supplies layout
    // params, and the optional attach is done once, just below.
    View root = inflater.inflate(R.layout.fragment_suggestion, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup, so after a break it still holds the id that failed. The
      // lookup order decides which id is reported when several are missing. For example, if
      // btn_confirm and img_close are both absent, the message names btn_confirm.
      id = R.id.add_to_google_pay_button;
      View addToGooglePayButton = ViewBindings.findChildViewById(rootView, id);
      if (addToGooglePayButton == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. Any failure inside it surfaces here,
      // before the later ids in this method are checked.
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

      // Reached only when no lookup broke out of the block.
      return new FragmentSuggestionBinding((RelativeLayout) rootView, binding_addToGooglePayButton,
          btnConfirm, imgClose, imgSuggestion, suggestionPointRecycler, txtMoreInfo,
          txtSuggestionSubSubInfo, txtSuggestionSubTitle, txtSuggestionTitle);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws a NotFoundException if the resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends in this exception, and no binding object is returned for that
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
