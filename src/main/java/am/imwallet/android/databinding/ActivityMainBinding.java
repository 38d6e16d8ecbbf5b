/*
 * Binds the main screen layout: a ConstraintLayout root with a fragment container, a navigation
 * bar inside a RelativeLayout, a rounded floating image and an included loader layout. bind
 * resolves each child by id in turn. For the loader it wraps the found view in the library's
 * LoaderViewBinding instead of keeping the bare view, so layLoader exposes that layout's own
 * fields. inflate only builds the tree and delegates to bind, so both routes run the same checks.
 */
package am.imwallet.android.databinding;

import am.idram.library.databinding.LoaderViewBinding;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Unlike the other fields, this holds a nested binding object, not a View; its root is the view
   * found under R.id.lay_loader.
   */
  @NonNull
  public final LoaderViewBinding layLoader;

  @NonNull
  public final RelativeLayout layNavigation;

  @NonNull
  public final RoundedImageView mainFab;

  @NonNull
  public final BottomNavigationView navigation;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LoaderViewBinding layLoader,
      @NonNull RelativeLayout layNavigation, @NonNull RoundedImageView mainFab,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.layLoader = layLoader;
    this.layNavigation = layNavigation;
    this.mainFab = mainFab;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while the add
    // below stays under this method's control; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.lay_loader;
      // The included layout's root is fetched as a plain View and checked for null here; only then
      // is it handed to LoaderViewBinding.bind, which does its own lookups inside it.
      View layLoader = ViewBindings.findChildViewById(rootView, id);
      if (layLoader == null) {
        break missingId;
      }
      LoaderViewBinding binding_layLoader = LoaderViewBinding.bind(layLoader);

      // id is reassigned only after the loader binding is built, so a later failure reports
      // whichever of lay_navigation, main_fab or navigation is missing first.
      id = R.id.lay_navigation;
      RelativeLayout layNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layNavigation == null) {
        break missingId;
      }

      id = R.id.main_fab;
      RoundedImageView mainFab = ViewBindings.findChildViewById(rootView, id);
      if (mainFab == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_layLoader, layNavigation, mainFab, navigation);
    }
    // The message carries the full resource name of the failing id, for example one ending in
    // id/main_fab when only the floating image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
