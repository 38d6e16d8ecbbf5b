/*
 * Builds the tab's view from a binding and loads the branches page into its WebView, with
 * JavaScript on and links kept in the same view. The fragment keeps no reference to the binding
 * after returning its root.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.activity.refill.IdramLocationActivity;
import am.imwallet.android.databinding.FragmentLocationsBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The premium-plus tab that shows the map of the branches where the upgrade can be made.
 */
public class IdramLocationFragment extends Fragment {

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentLocationsBinding binding = FragmentLocationsBinding.inflate(inflater, container, false);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the tab, as in IdramLocationActivity.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true stops the WebView from handing the link
                // to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The page is loaded only when the view is created, so each new view of the tab loads it
        // again.
        binding.webView.loadUrl(IdramLocationActivity.IDRAM_BRANCHES_URL);
        return binding.getRoot();
    }
}
