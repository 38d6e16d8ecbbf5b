/*
 * Shows one page of an onboarding sequence. newInstance stores the page index in the arguments,
 * onCreate copies it into pos, and onViewCreated uses it to pick the title, image and text. Only
 * index 5 shows the start button, which opens LoginActivity and finishes the host activity.
 */
package am.imwallet.android.fragments;

import am.imwallet.android.R;
import am.imwallet.android.activity.authorisation.LoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class OnBoardingFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";

    /**
     * Page index; it stays 0, the first page, when no arguments are set.
     */
    private int pos;

    public OnBoardingFragment() {
        // Required empty public constructor
    }

    /**
     * The index goes into the arguments Bundle rather than a constructor parameter because the
     * framework recreates fragments through the empty constructor and restores only their
     * arguments.
     */
    public static OnBoardingFragment newInstance(int param1) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pos = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_on_boarding, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView bottomImage = view.findViewById(R.id.img_bottom_logo);
        TextView text = view.findViewById(R.id.txt_center_info);
        TextView subject = view.findViewById(R.id.txt_title);
        View begin = view.findViewById(R.id.btn_start);
        // The button starts hidden and only case 5 shows it. An index outside 0 to 5 matches no
        // case, so the layout's own texts and image remain and the button stays hidden.
        begin.setVisibility(View.GONE);
        begin.setOnClickListener(v -> {
            Activity activity = getActivity();
            // getActivity() is null once the fragment is detached, so a late click does nothing
            // instead of crashing.
            if (activity != null) {
                Intent intent = new Intent(activity, LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity in the task forward instead of
                // stacking a new one, and finish() removes onboarding from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                activity.finish();
            }
        });

        switch (pos) {
            case 0:
                subject.setText(getString(R.string.onboarding_1_subject_key));
                bottomImage.setImageResource(R.drawable.hi_slide);
                text.setText(getString(R.string.onboarding_1_info_message_key));
                break;
            case 1:
                subject.setText(getString(R.string.onboarding_2_subject_key));
                bottomImage.setImageResource(R.drawable.id_to_id_slide);
                text.setText(getString(R.string.onboarding_2_info_message_key));
                break;
            case 2:
                subject.setText(getString(R.string.onboarding_3_subject_key));
                bottomImage.setImageResource(R.drawable.selfie_slide);
                text.setText(getString(R.string.onboarding_3_info_message_key));
                break;
            case 3:
                subject.setText(getString(R.string.onboarding_4_subject_key));
                bottomImage.setImageResource(R.drawable.banking_slide);
                text.setText(getString(R.string.onboarding_4_info_message_key));
                break;
            case 4:
                subject.setText(getString(R.string.onboarding_5_subject_key));
                bottomImage.setImageResource(R.drawable.qr_slide);
                text.setText(getString(R.string.onboarding_5_info_message_key));
                break;
            case 5:
                subject.setText(getString(R.string.onboarding_6_subject_key));
                bottomImage.setImageResource(R.drawable.rocket_card_slide);
                text.setText(getString(R.string.onboarding_6_info_message_key));
                begin.setVisibility(View.VISIBLE);
                break;
        }
    }
}
