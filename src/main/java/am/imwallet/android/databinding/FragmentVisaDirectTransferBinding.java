/*
 * Binds the transfer form layout. inflate creates the tree, and bind resolves each required child
 * by id in a fixed order, from the agreement checkbox through the three recipient edit-text and
 * TextInputLayout pairs to the title and toolbar. Two of the ids belong to included layouts. Their
 * found views go to their own binding classes and are stored as nested bindings, not as plain
 * views. A missing id stops binding with a NullPointerException that names it, so any instance
 * returned has every field set.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVisaDirectTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final AppCompatTextView agreementTv;

  @NonNull
  public final LinearLayoutCompat mainInputLayout;

  /**
   * This is the project's own Button class, so the view with next_btn must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button nextBtn;

  /**
   * A nested binding rather than a View. Reach the loader's inner views through its fields and its
   * container through its getRoot().
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatEditText recipientCardEdt;

  @NonNull
  public final TextInputLayout recipientCardInputLayout;

  @NonNull
  public final AppCompatEditText recipientNameEdt;

  @NonNull
  public final TextInputLayout recipientNameInputLayout;

  @NonNull
  public final AppCompatEditText recipientSurnameEdt;

  @NonNull
  public final TextInputLayout recipientSurnameInputLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * A nested binding for the included toolbar layout, built from the view found under the toolbar
   * id.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  private FragmentVisaDirectTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull AppCompatTextView agreementTv,
      @NonNull LinearLayoutCompat mainInputLayout, @NonNull Button nextBtn,
      @NonNull LoaderViewBinding progressBar, @NonNull AppCompatEditText recipientCardEdt,
      @NonNull TextInputLayout recipientCardInputLayout,
      @NonNull AppCompatEditText recipientNameEdt,
      @NonNull TextInputLayout recipientNameInputLayout,
      @NonNull AppCompatEditText recipientSurnameEdt,
      @NonNull TextInputLayout recipientSurnameInputLayout, @NonNull AppCompatTextView titleTv,
      @NonNull Toolbar4Binding toolbar) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.mainInputLayout = mainInputLayout;
    this.nextBtn = nextBtn;
    this.progressBar = progressBar;
    this.recipientCardEdt = recipientCardEdt;
    this.recipientCardInputLayout = recipientCardInputLayout;
    this.recipientNameEdt = recipientNameEdt;
    this.recipientNameInputLayout = recipientNameInputLayout;
    this.recipientSurnameEdt = recipientSurnameEdt;
    this.recipientSurnameInputLayout = recipientSurnameInputLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisaDirectTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisaDirectTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind gets the layout root and not the parent. An attach
    // request with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_visa_direct_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisaDirectTransferBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the exception after the block names the first absent
    // view in this order.
    missingId: {
      id = R.id.agreement_check_box;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      AppCompatTextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.main_input_layout;
      LinearLayoutCompat mainInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainInputLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as a plain View because only the included layout's root is needed here. A null
      // result still reports progress_bar.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // LoaderViewBinding.bind does its own lookups and may throw its own missing-view exception,
      // naming an id inside the loader layout. That happens before any recipient field is checked.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.recipient_card_edt;
      AppCompatEditText recipientCardEdt = ViewBindings.findChildViewById(rootView, id);
      if (recipientCardEdt == null) {
        break missingId;
      }

      id = R.id.recipient_card_input_layout;
      TextInputLayout recipientCardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientCardInputLayout == null) {
        break missingId;
      }

      id = R.id.recipient_name_edt;
      AppCompatEditText recipientNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameEdt == null) {
        break missingId;
      }

      id = R.id.recipient_name_input_layout;
      TextInputLayout recipientNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameInputLayout == null) {
        break missingId;
      }

      id = R.id.recipient_surname_edt;
      AppCompatEditText recipientSurnameEdt = ViewBindings.findChildViewById(rootView, id);
      if (recipientSurnameEdt == null) {
        break missingId;
      }

      id = R.id.recipient_surname_input_layout;
      TextInputLayout recipientSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The last lookup, so every other view has already been found when the toolbar is missing.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the loader, the nested bind can fail with an id from the toolbar layout instead of
      // one from this layout.
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      return new FragmentVisaDirectTransferBinding((RelativeLayout) rootView, agreementCheckBox,
          agreementTv, mainInputLayout, nextBtn, binding_progressBar, recipientCardEdt,
          recipientCardInputLayout, recipientNameEdt, recipientNameInputLayout, recipientSurnameEdt,
          recipientSurnameInputLayout, titleTv, binding_toolbar);
    }
    // getResourceName returns the full name in package:type/entry form for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
