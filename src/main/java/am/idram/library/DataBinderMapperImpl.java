/*
 * Maps this module's layout resources to their data-binding classes. A layout resource id first
 * goes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 12. The view's tag must then
 * equal the matching "layout/<name>_0" string before that layout's binding class is built, and ids
 * not in the table give null. getLayoutId runs the other way, from such a tag back to the resource
 * id, and convertBrIdToString turns BR variable ids into names. The tag strings in getDataBinder
 * and in InnerLayoutIdLookup must stay identical for the two directions to agree.
 */
package am.idram.library;

import am.idram.library.databinding.FragmentAllowNotificationsBindingImpl;
import am.idram.library.databinding.FragmentBiometricAuthBindingImpl;
import am.idram.library.databinding.FragmentChooseLanguageBindingImpl;
import am.idram.library.databinding.FragmentCreatePasswordBindingImpl;
import am.idram.library.databinding.FragmentCreatePinBindingImpl;
import am.idram.library.databinding.FragmentEnterPasswordBindingImpl;
import am.idram.library.databinding.FragmentEnterPinBindingImpl;
import am.idram.library.databinding.FragmentLoginSignUpBindingImpl;
import am.idram.library.databinding.FragmentPhoneConfirmationBindingImpl;
import am.idram.library.databinding.FragmentSplashScreenBindingImpl;
import am.idram.library.databinding.FragmentVerificationChooserBindingImpl;
import am.idram.library.databinding.FragmentWelcomeBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of these twelve.
   */
  private static final int LAYOUT_FRAGMENTALLOWNOTIFICATIONS = 1;

  private static final int LAYOUT_FRAGMENTBIOMETRICAUTH = 2;

  private static final int LAYOUT_FRAGMENTCHOOSELANGUAGE = 3;

  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 4;

  private static final int LAYOUT_FRAGMENTCREATEPIN = 5;

  private static final int LAYOUT_FRAGMENTENTERPASSWORD = 6;

  private static final int LAYOUT_FRAGMENTENTERPIN = 7;

  private static final int LAYOUT_FRAGMENTLOGINSIGNUP = 8;

  private static final int LAYOUT_FRAGMENTPHONECONFIRMATION = 9;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 10;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCHOOSER = 11;

  private static final int LAYOUT_FRAGMENTWELCOME = 12;

  /**
   * Maps resource id to local number. It is filled once in the static block below and sized for
   * the twelve layouts so it need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each layout must be paired with its own constant, since the switch in getDataBinder picks
    // the binding class by that number; swapping two would build the wrong binding or reject a
    // correct tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allow_notifications, LAYOUT_FRAGMENTALLOWNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_biometric_auth, LAYOUT_FRAGMENTBIOMETRICAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_language, LAYOUT_FRAGMENTCHOOSELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_pin, LAYOUT_FRAGMENTCREATEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_password, LAYOUT_FRAGMENTENTERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_pin, LAYOUT_FRAGMENTENTERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_sign_up, LAYOUT_FRAGMENTLOGINSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_confirmation, LAYOUT_FRAGMENTPHONECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_chooser, LAYOUT_FRAGMENTVERIFICATIONCHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
  }

  /**
   * Reports one dependency, the base-adapters mapper from androidx data binding, so that mapper is
   * registered alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Gives null for layout ids missing from the lookup. For a known layout it requires a non-null
   * tag equal to the expected string. Example: R.layout.fragment_welcome maps to 12, the tag must
   * be "layout/fragment_welcome_0", and a FragmentWelcomeBindingImpl is returned; a tag of
   * "layout/fragment_welcome_1" throws IllegalArgumentException naming the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged view of a known layout fails with
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALLOWNOTIFICATIONS: {
          // This is exact string equality, so any other tag, even one with a different suffix,
          // falls through to the exception.
          if ("layout/fragment_allow_notifications_0".equals(tag)) {
            return new FragmentAllowNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_allow_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIOMETRICAUTH: {
          if ("layout/fragment_biometric_auth_0".equals(tag)) {
            return new FragmentBiometricAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_biometric_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSELANGUAGE: {
          if ("layout/fragment_choose_language_0".equals(tag)) {
            return new FragmentChooseLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPASSWORD: {
          if ("layout/fragment_create_password_0".equals(tag)) {
            return new FragmentCreatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPIN: {
          if ("layout/fragment_create_pin_0".equals(tag)) {
            return new FragmentCreatePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPASSWORD: {
          if ("layout/fragment_enter_password_0".equals(tag)) {
            return new FragmentEnterPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPIN: {
          if ("layout/fragment_enter_pin_0".equals(tag)) {
            return new FragmentEnterPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSIGNUP: {
          if ("layout/fragment_login_sign_up_0".equals(tag)) {
            return new FragmentLoginSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONECONFIRMATION: {
          if ("layout/fragment_phone_confirmation_0".equals(tag)) {
            return new FragmentPhoneConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHSCREEN: {
          if ("layout/fragment_splash_screen_0".equals(tag)) {
            return new FragmentSplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATIONCHOOSER: {
          if ("layout/fragment_verification_chooser_0".equals(tag)) {
            return new FragmentVerificationChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch returns or throws.
    return null;
  }

  /**
   * Turns a tag back into its layout resource id, giving 0 for a null or unknown tag. Example:
   * "layout/fragment_enter_pin_0" yields R.layout.fragment_enter_pin, while "fragment_enter_pin"
   * yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The holder class is initialized, and its map filled, on the first access here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for ids outside the table; for example, 1 gives
   * "layoutSettings", matching BR.layoutSettings.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A null or empty array gives null, and only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still reaches the null
      // return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Its two entries mirror the constants in BR and must be kept in step with them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "layoutSettings");
    }
  }

  /**
   * Every key must match the tag tested for the same layout in getDataBinder, or getLayoutId
   * returns an id whose binding is then rejected.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_allow_notifications_0", R.layout.fragment_allow_notifications);
      sKeys.put("layout/fragment_biometric_auth_0", R.layout.fragment_biometric_auth);
      sKeys.put("layout/fragment_choose_language_0", R.layout.fragment_choose_language);
      sKeys.put("layout/fragment_create_password_0", R.layout.fragment_create_password);
      sKeys.put("layout/fragment_create_pin_0", R.layout.fragment_create_pin);
      sKeys.put("layout/fragment_enter_password_0", R.layout.fragment_enter_password);
      sKeys.put("layout/fragment_enter_pin_0", R.layout.fragment_enter_pin);
      sKeys.put("layout/fragment_login_sign_up_0", R.layout.fragment_login_sign_up);
      sKeys.put("layout/fragment_phone_confirmation_0", R.layout.fragment_phone_confirmation);
      sKeys.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_verification_chooser_0", R.layout.fragment_verification_chooser);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
    }
  }
}
