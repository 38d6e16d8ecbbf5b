/*
 * Binds the fragment_partner_branch_list layout: under a RelativeLayout root it exposes a plain
 * view, a FrameLayout and a RecyclerView. bind finds the three children in declaration order and
 * throws naming the first id it cannot find. Otherwise it builds the holder once, and its final
 * fields never change after that.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPartnerBranchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under id disable_vie_frame passes the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View disableVieFrame;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView partnerBranchRecyclerView;

  private FragmentPartnerBranchListBinding(@NonNull RelativeLayout rootView,
      @NonNull View disableVieFrame, @NonNull FrameLayout frameContainer,
      @NonNull RecyclerView partnerBranchRecyclerView) {
    this.rootView = rootView;
    this.disableVieFrame = disableVieFrame;
    this.frameContainer = frameContainer;
    this.partnerBranchRecyclerView = partnerBranchRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerBranchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerBranchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent with attaching off, so it gets the parent's layout
    // params. The flag then decides whether addView links them, and bind sees the same tree either
    // way.
    View root = inflater.inflate(R.layout.fragment_partner_branch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerBranchListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.disable_vie_frame;
      View disableVieFrame = ViewBindings.findChildViewById(rootView, id);
      if (disableVieFrame == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.partner_branch_recycler_view;
      RecyclerView partnerBranchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (partnerBranchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what keeps every field's
      // @NonNull mark true.
      return new FragmentPartnerBranchListBinding((RelativeLayout) rootView, disableVieFrame,
          frameContainer, partnerBranchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
