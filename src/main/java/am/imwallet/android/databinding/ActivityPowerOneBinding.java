/*
 * Maps the views of the activity_power_one layout onto typed final fields so callers reach them
 * without casts or repeated id lookups. The two inflate overloads build the tree from that layout,
 * optionally add it to a parent, and pass the root to bind. bind can also be used on a tree
 * inflated elsewhere. bind resolves each required child by id in a fixed order and builds the
 * object only when all are found; otherwise it throws, naming the first missing id. The toolbar
 * child is not kept as a raw view but wrapped in a Toolbar4Binding built from it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every public field refers to a view inside the tree whose
 * root is held here.
 */
public final class ActivityPowerOneBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to RelativeLayout, so binding a tree with
   * another root type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bigNumbersLay;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imgBig1;

  @NonNull
  public final ImageView imgBig2;

  @NonNull
  public final ImageView imgBig3;

  @NonNull
  public final ImageView imgBig4;

  @NonNull
  public final ImageView imgBig5;

  @NonNull
  public final ImageView imgBig6;

  @NonNull
  public final ImageView imgBig7;

  @NonNull
  public final ImageView imgBig8;

  @NonNull
  public final ImageView imgBig9;

  @NonNull
  public final ImageView imgBigDot1;

  @NonNull
  public final ImageView imgBigDot2;

  @NonNull
  public final ImageView imgBigDram;

  @NonNull
  public final ImageView imgPowerOneDram;

  @NonNull
  public final ImageView imgSmall1;

  @NonNull
  public final ImageView imgSmall2;

  @NonNull
  public final ImageView imgSmall3;

  @NonNull
  public final ImageView imgSmall4;

  @NonNull
  public final ImageView imgSmall5;

  @NonNull
  public final ImageView imgSmall6;

  @NonNull
  public final LinearLayout inviteLay;

  @NonNull
  public final AppCompatImageView ourProgramsImage;

  @NonNull
  public final CardView ourProgramsLayout;

  @NonNull
  public final LinearLayout shareLay;

  /**
   * Nested binding built by Toolbar4Binding.bind from the view with id toolbar, not that view
   * itself.
   */
  @NonNull
  public final Toolbar4Binding toolbar;

  @NonNull
  public final AppCompatTextView txtOneDramInfo;

  /**
   * Private so no instance can hold a null view: bind calls it only after every lookup has
   * returned non-null.
   */
  private ActivityPowerOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bigNumbersLay, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView imgBig1, @NonNull ImageView imgBig2, @NonNull ImageView imgBig3,
      @NonNull ImageView imgBig4, @NonNull ImageView imgBig5, @NonNull ImageView imgBig6,
      @NonNull ImageView imgBig7, @NonNull ImageView imgBig8, @NonNull ImageView imgBig9,
      @NonNull ImageView imgBigDot1, @NonNull ImageView imgBigDot2, @NonNull ImageView imgBigDram,
      @NonNull ImageView imgPowerOneDram, @NonNull ImageView imgSmall1,
      @NonNull ImageView imgSmall2, @NonNull ImageView imgSmall3, @NonNull ImageView imgSmall4,
      @NonNull ImageView imgSmall5, @NonNull ImageView imgSmall6, @NonNull LinearLayout inviteLay,
      @NonNull AppCompatImageView ourProgramsImage, @NonNull CardView ourProgramsLayout,
      @NonNull LinearLayout shareLay, @NonNull Toolbar4Binding toolbar,
      @NonNull AppCompatTextView txtOneDramInfo) {
    this.rootView = rootView;
    this.bigNumbersLay = bigNumbersLay;
    this.fragmentContainer = fragmentContainer;
    this.imgBig1 = imgBig1;
    this.imgBig2 = imgBig2;
    this.imgBig3 = imgBig3;
    this.imgBig4 = imgBig4;
    this.imgBig5 = imgBig5;
    this.imgBig6 = imgBig6;
    this.imgBig7 = imgBig7;
    this.imgBig8 = imgBig8;
    this.imgBig9 = imgBig9;
    this.imgBigDot1 = imgBigDot1;
    this.imgBigDot2 = imgBigDot2;
    this.imgBigDram = imgBigDram;
    this.imgPowerOneDram = imgPowerOneDram;
    this.imgSmall1 = imgSmall1;
    this.imgSmall2 = imgSmall2;
    this.imgSmall3 = imgSmall3;
    this.imgSmall4 = imgSmall4;
    this.imgSmall5 = imgSmall5;
    this.imgSmall6 = imgSmall6;
    this.inviteLay = inviteLay;
    this.ourProgramsImage = ourProgramsImage;
    this.ourProgramsLayout = ourProgramsLayout;
    this.shareLay = shareLay;
    this.toolbar = toolbar;
    this.txtOneDramInfo = txtOneDramInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater creates no LayoutParams for the layout_ attributes on
    // the layout's root element and drops them. Use the three-argument form when the view will go
    // into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent, when given, only supplies the LayoutParams for the root.
    // Attaching is done by hand below so that root is always the inflated view itself and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_power_one, parent, false);
    // attachToParent true with a null parent makes the addView call throw NullPointerException, so
    // that combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing-id failure is thrown with the view already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPowerOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, while
    // full success returns from inside. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.big_numbers_lay;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself.
      LinearLayout bigNumbersLay = ViewBindings.findChildViewById(rootView, id);
      if (bigNumbersLay == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The lookups run in this order and stop at the first absence, so the order decides which id
      // is reported. If img_big_3 and txt_one_dram_info were both missing, the message would name
      // img_big_3 only.
      id = R.id.img_big_1;
      ImageView imgBig1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig1 == null) {
        break missingId;
      }

      id = R.id.img_big_2;
      ImageView imgBig2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig2 == null) {
        break missingId;
      }

      id = R.id.img_big_3;
      ImageView imgBig3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig3 == null) {
        break missingId;
      }

      id = R.id.img_big_4;
      ImageView imgBig4 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig4 == null) {
        break missingId;
      }

      id = R.id.img_big_5;
      ImageView imgBig5 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig5 == null) {
        break missingId;
      }

      id = R.id.img_big_6;
      ImageView imgBig6 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig6 == null) {
        break missingId;
      }

      id = R.id.img_big_7;
      ImageView imgBig7 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig7 == null) {
        break missingId;
      }

      id = R.id.img_big_8;
      ImageView imgBig8 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig8 == null) {
        break missingId;
      }

      id = R.id.img_big_9;
      ImageView imgBig9 = ViewBindings.findChildViewById(rootView, id);
      if (imgBig9 == null) {
        break missingId;
      }

      id = R.id.img_big_dot_1;
      ImageView imgBigDot1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBigDot1 == null) {
        break missingId;
      }

      id = R.id.img_big_dot_2;
      ImageView imgBigDot2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBigDot2 == null) {
        break missingId;
      }

      id = R.id.img_big_dram;
      ImageView imgBigDram = ViewBindings.findChildViewById(rootView, id);
      if (imgBigDram == null) {
        break missingId;
      }

      id = R.id.img_power_one_dram;
      ImageView imgPowerOneDram = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerOneDram == null) {
        break missingId;
      }

      id = R.id.img_small_1;
      ImageView imgSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall1 == null) {
        break missingId;
      }

      id = R.id.img_small_2;
      ImageView imgSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall2 == null) {
        break missingId;
      }

      id = R.id.img_small_3;
      ImageView imgSmall3 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall3 == null) {
        break missingId;
      }

      id = R.id.img_small_4;
      ImageView imgSmall4 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall4 == null) {
        break missingId;
      }

      id = R.id.img_small_5;
      ImageView imgSmall5 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall5 == null) {
        break missingId;
      }

      id = R.id.img_small_6;
      ImageView imgSmall6 = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall6 == null) {
        break missingId;
      }

      id = R.id.invite_lay;
      LinearLayout inviteLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteLay == null) {
        break missingId;
      }

      id = R.id.our_programs_image;
      AppCompatImageView ourProgramsImage = ViewBindings.findChildViewById(rootView, id);
      if (ourProgramsImage == null) {
        break missingId;
      }

      id = R.id.our_programs_layout;
      CardView ourProgramsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ourProgramsLayout == null) {
        break missingId;
      }

      id = R.id.share_lay;
      LinearLayout shareLay = ViewBindings.findChildViewById(rootView, id);
      if (shareLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and handed to Toolbar4Binding.bind. Any failure
      // inside that call surfaces before txt_one_dram_info is looked up.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      Toolbar4Binding binding_toolbar = Toolbar4Binding.bind(toolbar);

      id = R.id.txt_one_dram_info;
      AppCompatTextView txtOneDramInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDramInfo == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded, so every argument is non-null. The argument
      // order must match the constructor's parameter order; many neighbours share the ImageView
      // type, so a swap would still compile.
      return new ActivityPowerOneBinding((RelativeLayout) rootView, bigNumbersLay,
          fragmentContainer, imgBig1, imgBig2, imgBig3, imgBig4, imgBig5, imgBig6, imgBig7, imgBig8,
          imgBig9, imgBigDot1, imgBigDot2, imgBigDram, imgPowerOneDram, imgSmall1, imgSmall2,
          imgSmall3, imgSmall4, imgSmall5, imgSmall6, inviteLay, ourProgramsImage,
          ourProgramsLayout, shareLay, binding_toolbar, txtOneDramInfo);
    }
    // Turns the numeric id of the failed lookup into its full resource name in package:type/entry
    // form, such as a name ending in id/img_big_3, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause and
    // the failure propagates to whoever inflated the screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
