/*
 * Keeps typed references to the views of the fragment_add_child_info form layout under a
 * ConstraintLayout root. Most entries come in pairs: a TextInputEditText together with the
 * CustomInputLayout that wraps it. One entry, progress_bar, is a nested binding instead of a plain
 * view. inflate creates the tree and passes it to bind. bind resolves each id in turn, builds the
 * nested binding as soon as its view is found, and creates the instance only when every lookup
 * succeeds.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CustomInputLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAddChildInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImg;

  /**
   * Each edit text is a separate field from its input layout, and both are required, so removing
   * either id from the layout breaks binding for the whole form.
   */
  @NonNull
  public final TextInputEditText firstNameArmEdt;

  @NonNull
  public final CustomInputLayout firstNameArmInputLayout;

  @NonNull
  public final TextInputEditText firstNameEngEdt;

  @NonNull
  public final CustomInputLayout firstNameEngInputLayout;

  @NonNull
  public final TextInputEditText genderTypeEdt;

  @NonNull
  public final CustomInputLayout genderTypeInputLayout;

  @NonNull
  public final TextInputEditText middleNameArmEdt;

  @NonNull
  public final CustomInputLayout middleNameArmInputLayout;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final AppCompatTextView personalInfoTv;

  @NonNull
  public final TextInputEditText phoneEdt;

  @NonNull
  public final CustomInputLayout phoneInputLayout;

  /**
   * Unlike the other fields, this holds a LoaderViewBinding rather than a view. Callers reach the
   * loader's own views through it, and its root is the view found under the progress_bar id.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final TextInputEditText relationTypeEdt;

  @NonNull
  public final CustomInputLayout relationTypeInputLayout;

  /**
   * Looked up under the camelCase id scrollView, so a missing view is reported as a name ending in
   * id/scrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText secondNameArmEdt;

  @NonNull
  public final CustomInputLayout secondNameArmInputLayout;

  @NonNull
  public final TextInputEditText secondNameEngEdt;

  @NonNull
  public final CustomInputLayout secondNameEngInputLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Receives 23 references: the root plus 22 children, including the nested loader binding. The
   * argument order must match the call in bind exactly, and adjacent parameters share types, so a
   * swap would still compile.
   */
  private FragmentAddChildInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImg, @NonNull TextInputEditText firstNameArmEdt,
      @NonNull CustomInputLayout firstNameArmInputLayout, @NonNull TextInputEditText firstNameEngEdt,
      @NonNull CustomInputLayout firstNameEngInputLayout, @NonNull TextInputEditText genderTypeEdt,
      @NonNull CustomInputLayout genderTypeInputLayout, @NonNull TextInputEditText middleNameArmEdt,
      @NonNull CustomInputLayout middleNameArmInputLayout, @NonNull AppCompatButton nextBtn,
      @NonNull AppCompatTextView personalInfoTv, @NonNull TextInputEditText phoneEdt,
      @NonNull CustomInputLayout phoneInputLayout, @NonNull LoaderViewBinding progressBar,
      @NonNull TextInputEditText relationTypeEdt,
      @NonNull CustomInputLayout relationTypeInputLayout, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText secondNameArmEdt,
      @NonNull CustomInputLayout secondNameArmInputLayout,
      @NonNull TextInputEditText secondNameEngEdt,
      @NonNull CustomInputLayout secondNameEngInputLayout, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.firstNameArmEdt = firstNameArmEdt;
    this.firstNameArmInputLayout = firstNameArmInputLayout;
    this.firstNameEngEdt = firstNameEngEdt;
    this.firstNameEngInputLayout = firstNameEngInputLayout;
    this.genderTypeEdt = genderTypeEdt;
    this.genderTypeInputLayout = genderTypeInputLayout;
    this.middleNameArmEdt = middleNameArmEdt;
    this.middleNameArmInputLayout = middleNameArmInputLayout;
    this.nextBtn = nextBtn;
    this.personalInfoTv = personalInfoTv;
    this.phoneEdt = phoneEdt;
    this.phoneInputLayout = phoneInputLayout;
    this.progressBar = progressBar;
    this.relationTypeEdt = relationTypeEdt;
    this.relationTypeInputLayout = relationTypeInputLayout;
    this.scrollView = scrollView;
    this.secondNameArmEdt = secondNameArmEdt;
    this.secondNameArmInputLayout = secondNameArmInputLayout;
    this.secondNameEngEdt = secondNameEngEdt;
    this.secondNameEngInputLayout = secondNameEngInputLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the caller
    // places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation, because attaching is done
    // separately below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddChildInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is alphabetical by id name, so an edit text is always checked before its
      // input layout. For example, if both first_name_arm_edt and first_name_arm_input_layout are
      // missing, the error names the edit text.
      id = R.id.back_img;
      AppCompatImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.first_name_arm_edt;
      TextInputEditText firstNameArmEdt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameArmEdt == null) {
        break missingId;
      }

      id = R.id.first_name_arm_input_layout;
      CustomInputLayout firstNameArmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameArmInputLayout == null) {
        break missingId;
      }

      id = R.id.first_name_eng_edt;
      TextInputEditText firstNameEngEdt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEngEdt == null) {
        break missingId;
      }

      id = R.id.first_name_eng_input_layout;
      CustomInputLayout firstNameEngInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEngInputLayout == null) {
        break missingId;
      }

      id = R.id.gender_type_edt;
      TextInputEditText genderTypeEdt = ViewBindings.findChildViewById(rootView, id);
      if (genderTypeEdt == null) {
        break missingId;
      }

      id = R.id.gender_type_input_layout;
      CustomInputLayout genderTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderTypeInputLayout == null) {
        break missingId;
      }

      id = R.id.middle_name_arm_edt;
      TextInputEditText middleNameArmEdt = ViewBindings.findChildViewById(rootView, id);
      if (middleNameArmEdt == null) {
        break missingId;
      }

      id = R.id.middle_name_arm_input_layout;
      CustomInputLayout middleNameArmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameArmInputLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      AppCompatButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.personal_info_tv;
      AppCompatTextView personalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.phone_edt;
      TextInputEditText phoneEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdt == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      CustomInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as a plain View because its typed form is the nested binding built on the next
      // step.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Built immediately after the view is found, so anything LoaderViewBinding.bind raises comes
      // out before relation_type_edt and the later ids are checked.
      LoaderViewBinding binding_progressBar = LoaderViewBinding.bind(progressBar);

      id = R.id.relation_type_edt;
      TextInputEditText relationTypeEdt = ViewBindings.findChildViewById(rootView, id);
      if (relationTypeEdt == null) {
        break missingId;
      }

      id = R.id.relation_type_input_layout;
      CustomInputLayout relationTypeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationTypeInputLayout == null) {
        break missingId;
      }

      // This camelCase id is also used in the error message if the scroll view is missing.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_name_arm_edt;
      TextInputEditText secondNameArmEdt = ViewBindings.findChildViewById(rootView, id);
      if (secondNameArmEdt == null) {
        break missingId;
      }

      id = R.id.second_name_arm_input_layout;
      CustomInputLayout secondNameArmInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondNameArmInputLayout == null) {
        break missingId;
      }

      id = R.id.second_name_eng_edt;
      TextInputEditText secondNameEngEdt = ViewBindings.findChildViewById(rootView, id);
      if (secondNameEngEdt == null) {
        break missingId;
      }

      id = R.id.second_name_eng_input_layout;
      CustomInputLayout secondNameEngInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondNameEngInputLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. The nested
      // binding goes in place of the raw progress_bar view, so the public progressBar field never
      // exposes that view directly.
      return new FragmentAddChildInfoBinding((ConstraintLayout) rootView, backImg, firstNameArmEdt,
          firstNameArmInputLayout, firstNameEngEdt, firstNameEngInputLayout, genderTypeEdt,
          genderTypeInputLayout, middleNameArmEdt, middleNameArmInputLayout, nextBtn,
          personalInfoTv, phoneEdt, phoneInputLayout, binding_progressBar, relationTypeEdt,
          relationTypeInputLayout, scrollView, secondNameArmEdt, secondNameArmInputLayout,
          secondNameEngEdt, secondNameEngInputLayout, titleTv);
    }
    // The id holds whichever lookup failed last. For example, a missing phone_edt yields a
    // NullPointerException whose message ends in id/phone_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
