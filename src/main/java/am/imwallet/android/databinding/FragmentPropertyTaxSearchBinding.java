/*
 * Maps the property tax search layout onto typed fields: a container, a personal code input, a
 * search button and a title. Either inflate path passes the new root to bind, which finds all four
 * views by id before it builds the holder. If any view is absent, no holder is built and the
 * exception names the id that failed.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPropertyTaxSearchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatEditText personalCode;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPropertyTaxSearchBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatEditText personalCode,
      @NonNull AppCompatButton searchButton, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.personalCode = personalCode;
    this.searchButton = searchButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyTaxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyTaxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root as the ScrollView
    // itself; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.fragment_property_tax_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyTaxSearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first miss; when both search_button and title
    // are absent, only search_button appears in the message.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.personal_code;
      AppCompatEditText personalCode = ViewBindings.findChildViewById(rootView, id);
      if (personalCode == null) {
        break missingId;
      }

      id = R.id.search_button;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed, and the cast requires the root to be a
      // ScrollView.
      return new FragmentPropertyTaxSearchBinding((ScrollView) rootView, container, personalCode,
          searchButton, title);
    }
    // getResourceName gives the id in "package:id/name" form, which is more readable than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
