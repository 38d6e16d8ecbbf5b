/*
 * Binds the gas payment layout. inflate creates the tree, and bind fetches fourteen child views by
 * id: three buttons, a frame container, a text field and its TextInputLayout, four RelativeLayout
 * sections, a LinearLayout container and three text views. The instance keeps only these
 * references, and code using it works on the views through the public fields. Every lookup is
 * required; a missing one aborts with a NullPointerException naming its id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class GasUtilityPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final Button btnSearch;

  /**
   * A FrameLayout found by id, distinct from the RelativeLayout root.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final EditText infoField;

  @NonNull
  public final TextInputLayout infoFieldLay;

  /**
   * This and the next two RelativeLayouts each pair with a text view of similar name below; they
   * are separate fields with separate lookups.
   */
  @NonNull
  public final RelativeLayout layArtsakh;

  @NonNull
  public final RelativeLayout layArtsakhService;

  @NonNull
  public final RelativeLayout layGasprom;

  @NonNull
  public final RelativeLayout searchTypeLay;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public final AppCompatTextView txtArtsakhgaz;

  @NonNull
  public final AppCompatTextView txtArtsakhgazService;

  @NonNull
  public final AppCompatTextView txtGazprom;

  private GasUtilityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCode,
      @NonNull Button btnPhone, @NonNull Button btnSearch, @NonNull FrameLayout frameContainer,
      @NonNull EditText infoField, @NonNull TextInputLayout infoFieldLay,
      @NonNull RelativeLayout layArtsakh, @NonNull RelativeLayout layArtsakhService,
      @NonNull RelativeLayout layGasprom, @NonNull RelativeLayout searchTypeLay,
      @NonNull LinearLayout spinnerContainer, @NonNull AppCompatTextView txtArtsakhgaz,
      @NonNull AppCompatTextView txtArtsakhgazService, @NonNull AppCompatTextView txtGazprom) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnPhone = btnPhone;
    this.btnSearch = btnSearch;
    this.frameContainer = frameContainer;
    this.infoField = infoField;
    this.infoFieldLay = infoFieldLay;
    this.layArtsakh = layArtsakh;
    this.layArtsakhService = layArtsakhService;
    this.layGasprom = layGasprom;
    this.searchTypeLay = searchTypeLay;
    this.spinnerContainer = spinnerContainer;
    this.txtArtsakhgaz = txtArtsakhgaz;
    this.txtArtsakhgazService = txtArtsakhgazService;
    this.txtGazprom = txtGazprom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasUtilityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasUtilityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the inflated root itself. Attaching by hand with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.gas_utility_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasUtilityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id is updated before each one, so the exception names the first
    // view absent from the layout; for example, with only txt_gazprom missing, all thirteen
    // earlier lookups succeed and the message names txt_gazprom.
    missingId: {
      id = R.id.btn_code;
      // findChildViewById is generic, so a wrong view type under this id throws ClassCastException
      // at this assignment rather than returning null.
      Button btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.info_field;
      // Typed as a plain EditText here, while its wrapper below is a TextInputLayout fetched by
      // its own id.
      EditText infoField = ViewBindings.findChildViewById(rootView, id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.info_field_lay;
      TextInputLayout infoFieldLay = ViewBindings.findChildViewById(rootView, id);
      if (infoFieldLay == null) {
        break missingId;
      }

      id = R.id.lay_artsakh;
      RelativeLayout layArtsakh = ViewBindings.findChildViewById(rootView, id);
      if (layArtsakh == null) {
        break missingId;
      }

      id = R.id.lay_artsakh_service;
      RelativeLayout layArtsakhService = ViewBindings.findChildViewById(rootView, id);
      if (layArtsakhService == null) {
        break missingId;
      }

      id = R.id.lay_gasprom;
      RelativeLayout layGasprom = ViewBindings.findChildViewById(rootView, id);
      if (layGasprom == null) {
        break missingId;
      }

      id = R.id.search_type_lay;
      RelativeLayout searchTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLay == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      id = R.id.txt_artsakhgaz;
      AppCompatTextView txtArtsakhgaz = ViewBindings.findChildViewById(rootView, id);
      if (txtArtsakhgaz == null) {
        break missingId;
      }

      id = R.id.txt_artsakhgaz_service;
      AppCompatTextView txtArtsakhgazService = ViewBindings.findChildViewById(rootView, id);
      if (txtArtsakhgazService == null) {
        break missingId;
      }

      id = R.id.txt_gazprom;
      AppCompatTextView txtGazprom = ViewBindings.findChildViewById(rootView, id);
      if (txtGazprom == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a RelativeLayout,
      // even after every child was found.
      return new GasUtilityPaymentBinding((RelativeLayout) rootView, btnCode, btnPhone, btnSearch,
          frameContainer, infoField, infoFieldLay, layArtsakh, layArtsakhService, layGasprom,
          searchTypeLay, spinnerContainer, txtArtsakhgaz, txtArtsakhgazService, txtGazprom);
    }
    // The id is turned into its resource name so the message shows the missing entry name and not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
