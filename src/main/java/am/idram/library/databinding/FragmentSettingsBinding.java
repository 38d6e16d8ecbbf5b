/*
 * Looks up each child view of the settings layout by resource id and keeps typed references to
 * them, so callers reach views through fields instead of repeated lookups. Both inflate overloads
 * build the tree from R.layout.fragment_settings and pass its root to bind, the only place a
 * binding is constructed. bind checks each required id in a fixed order, wraps the included
 * toolbar in its own ToolbarBinding, and throws with the resource name of the first id it cannot
 * find. A finished binding holds only references; it keeps no other state and changes no views.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appAccentArrow;

  @NonNull
  public final LinearLayoutCompat appAccentColorLayout;

  @NonNull
  public final AppCompatTextView appAccentColorTitleTv;

  @NonNull
  public final RecyclerView appIconRecycler;

  @NonNull
  public final AppCompatTextView appIconTitleTv;

  @NonNull
  public final AppCompatTextView appLanguageDescriptionTv;

  @NonNull
  public final LinearLayoutCompat appLanguageLayout;

  @NonNull
  public final AppCompatTextView appLanguageSelectedTv;

  @NonNull
  public final AppCompatTextView appLanguageTitleTv;

  @NonNull
  public final LinearLayoutCompat appModeLayout;

  @NonNull
  public final AppCompatTextView appModeSelectedTv;

  @NonNull
  public final AppCompatTextView appModeTitleTv;

  @NonNull
  public final LinearLayoutCompat appPatternLayout;

  @NonNull
  public final AppCompatTextView appPatternSelectedTv;

  @NonNull
  public final AppCompatTextView appPatternTitleTv;

  @NonNull
  public final AppCompatTextView notificationsAlertsTitleTv;

  @NonNull
  public final AppCompatTextView otherSettingsTitleTv;

  @NonNull
  public final SwitchCompat pushNotificationsSwitch;

  @NonNull
  public final AppCompatImageView selectedAccentColorImg;

  @NonNull
  public final AppCompatTextView settingsAlertsDescriptionTv;

  @NonNull
  public final LinearLayoutCompat settingsLayout;

  @NonNull
  public final AppCompatTextView themeSettingsTitleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Holds a nested binding rather than a view; its root is the view found under R.id.toolbar, and
   * its own fields give access to the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Reached only from bind, which passes the views in this parameter order; adding a view to the
   * layout means keeping a field, a parameter, an assignment and a lookup in step.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appAccentArrow,
      @NonNull LinearLayoutCompat appAccentColorLayout,
      @NonNull AppCompatTextView appAccentColorTitleTv, @NonNull RecyclerView appIconRecycler,
      @NonNull AppCompatTextView appIconTitleTv,
      @NonNull AppCompatTextView appLanguageDescriptionTv,
      @NonNull LinearLayoutCompat appLanguageLayout,
      @NonNull AppCompatTextView appLanguageSelectedTv,
      @NonNull AppCompatTextView appLanguageTitleTv, @NonNull LinearLayoutCompat appModeLayout,
      @NonNull AppCompatTextView appModeSelectedTv, @NonNull AppCompatTextView appModeTitleTv,
      @NonNull LinearLayoutCompat appPatternLayout,
      @NonNull AppCompatTextView appPatternSelectedTv,
      @NonNull AppCompatTextView appPatternTitleTv,
      @NonNull AppCompatTextView notificationsAlertsTitleTv,
      @NonNull AppCompatTextView otherSettingsTitleTv,
      @NonNull SwitchCompat pushNotificationsSwitch,
      @NonNull AppCompatImageView selectedAccentColorImg,
      @NonNull AppCompatTextView settingsAlertsDescriptionTv,
      @NonNull LinearLayoutCompat settingsLayout, @NonNull AppCompatTextView themeSettingsTitleTv,
      @NonNull AppCompatTextView titleTv, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appAccentArrow = appAccentArrow;
    this.appAccentColorLayout = appAccentColorLayout;
    this.appAccentColorTitleTv = appAccentColorTitleTv;
    this.appIconRecycler = appIconRecycler;
    this.appIconTitleTv = appIconTitleTv;
    this.appLanguageDescriptionTv = appLanguageDescriptionTv;
    this.appLanguageLayout = appLanguageLayout;
    this.appLanguageSelectedTv = appLanguageSelectedTv;
    this.appLanguageTitleTv = appLanguageTitleTv;
    this.appModeLayout = appModeLayout;
    this.appModeSelectedTv = appModeSelectedTv;
    this.appModeTitleTv = appModeTitleTv;
    this.appPatternLayout = appPatternLayout;
    this.appPatternSelectedTv = appPatternSelectedTv;
    this.appPatternTitleTv = appPatternTitleTv;
    this.notificationsAlertsTitleTv = notificationsAlertsTitleTv;
    this.otherSettingsTitleTv = otherSettingsTitleTv;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.selectedAccentColorImg = selectedAccentColorImg;
    this.settingsAlertsDescriptionTv = settingsAlertsDescriptionTv;
    this.settingsLayout = settingsLayout;
    this.themeSettingsTitleTv = themeSettingsTitleTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; with no parent, LayoutInflater has no parent to
    // build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself rather than
    // the parent; the parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; the root must be a ConstraintLayout, or the
   * cast when the binding is built throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported below.
    int id;
    // A successful run returns from inside this labeled block, and every break skips straight to
    // the error path after it, so the code below the block runs only on failure.
    missingId: {
      // The id is assigned before each lookup so that after a break it names the view that was not
      // found; when several are missing, the first one in this sequence is the one reported.
      id = R.id.app_accent_arrow;
      AppCompatImageView appAccentArrow = ViewBindings.findChildViewById(rootView, id);
      if (appAccentArrow == null) {
        break missingId;
      }

      id = R.id.app_accent_color_layout;
      LinearLayoutCompat appAccentColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (appAccentColorLayout == null) {
        break missingId;
      }

      id = R.id.app_accent_color_title_tv;
      AppCompatTextView appAccentColorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appAccentColorTitleTv == null) {
        break missingId;
      }

      id = R.id.app_icon_recycler;
      RecyclerView appIconRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appIconRecycler == null) {
        break missingId;
      }

      id = R.id.app_icon_title_tv;
      AppCompatTextView appIconTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appIconTitleTv == null) {
        break missingId;
      }

      id = R.id.app_language_description_tv;
      AppCompatTextView appLanguageDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageDescriptionTv == null) {
        break missingId;
      }

      id = R.id.app_language_layout;
      LinearLayoutCompat appLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageLayout == null) {
        break missingId;
      }

      id = R.id.app_language_selected_tv;
      AppCompatTextView appLanguageSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageSelectedTv == null) {
        break missingId;
      }

      id = R.id.app_language_title_tv;
      AppCompatTextView appLanguageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appLanguageTitleTv == null) {
        break missingId;
      }

      id = R.id.app_mode_layout;
      LinearLayoutCompat appModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appModeLayout == null) {
        break missingId;
      }

      id = R.id.app_mode_selected_tv;
      AppCompatTextView appModeSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (appModeSelectedTv == null) {
        break missingId;
      }

      id = R.id.app_mode_title_tv;
      AppCompatTextView appModeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appModeTitleTv == null) {
        break missingId;
      }

      id = R.id.app_pattern_layout;
      LinearLayoutCompat appPatternLayout = ViewBindings.findChildViewById(rootView, id);
      if (appPatternLayout == null) {
        break missingId;
      }

      id = R.id.app_pattern_selected_tv;
      AppCompatTextView appPatternSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (appPatternSelectedTv == null) {
        break missingId;
      }

      id = R.id.app_pattern_title_tv;
      AppCompatTextView appPatternTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (appPatternTitleTv == null) {
        break missingId;
      }

      id = R.id.notifications_alerts_title_tv;
      AppCompatTextView notificationsAlertsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsAlertsTitleTv == null) {
        break missingId;
      }

      id = R.id.other_settings_title_tv;
      AppCompatTextView otherSettingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.push_notifications_switch;
      SwitchCompat pushNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.selected_accent_color_img;
      AppCompatImageView selectedAccentColorImg = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccentColorImg == null) {
        break missingId;
      }

      id = R.id.settings_alerts_description_tv;
      AppCompatTextView settingsAlertsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsAlertsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayoutCompat settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.theme_settings_title_tv;
      AppCompatTextView themeSettingsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (themeSettingsTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because only its root is needed here;
      // ToolbarBinding.bind checks the toolbar's own children, and a failure there comes from that
      // call rather than from the message below.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // All lookups have succeeded by this point, so every constructor argument is non-null.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, appAccentArrow,
          appAccentColorLayout, appAccentColorTitleTv, appIconRecycler, appIconTitleTv,
          appLanguageDescriptionTv, appLanguageLayout, appLanguageSelectedTv, appLanguageTitleTv,
          appModeLayout, appModeSelectedTv, appModeTitleTv, appPatternLayout, appPatternSelectedTv,
          appPatternTitleTv, notificationsAlertsTitleTv, otherSettingsTitleTv,
          pushNotificationsSwitch, selectedAccentColorImg, settingsAlertsDescriptionTv,
          settingsLayout, themeSettingsTitleTv, titleTv, binding_toolbar);
    }
    // getResourceName returns the full name, so a missing title_tv gives a message ending in
    // ":id/title_tv"; Resources throws NotFoundException if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
