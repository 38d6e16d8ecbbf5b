/*
 * Pulses one text view and colours it and a second view green, and tests strings against a fixed
 * prefix or a regular expression. animateView uses playSequentially to chain two scale sets. The
 * first grows the view from 1x to 2x in 300 ms on an accelerating curve, and both views turn green
 * when that set ends. The second shrinks the view back to 1x in 500 ms, so the whole pulse takes
 * about 800 ms. otherTextView is recoloured but never scaled. The string checks hold no state and
 * are independent of the animation.
 */
package am.imwallet.android.util;

import am.imwallet.android.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import java.util.regex.Pattern;

public class TextAnimationHelper {

    private static final String WEAK_PASSWORD_PATTERN = "aA123&#?";

    /**
     * Matches when some character is neither a letter, a digit, a word character nor whitespace,
     * or is an underscore, which \w would otherwise exclude. For example, "a_b" and "a!b" match,
     * but "ab 1" does not.
     */
    public static final String SYMBOL_PATTER = "(.)*([^\\p{L}\\d\\w\\s]|[_])(.)*";
    public static final String DIGIT_PATERN = "(.)*(\\d)(.)*";
    public static final String UPPER_LETTER_PATTER = "(.)*([A-Z])(.)*";
    public static final String LOWER_LETTER_PATTERN = "(.)*([a-z])(.)*";

    public static void animateView(final TextView textView, final TextView otherTextView, final Context context) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, View.SCALE_X, 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, View.SCALE_Y, 1f, 2f);
        AnimatorSet expandXY = new AnimatorSet();
        expandXY.playTogether(scaleX, scaleY);
        expandXY.setDuration(300);
        expandXY.setInterpolator(new AccelerateInterpolator());
        expandXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setTextColor(context.getResources().getColor(R.color.green_1));
                otherTextView.setTextColor(context.getResources().getColor(R.color.green_1));
            }
        });

        ObjectAnimator scaleDoneX = ObjectAnimator.ofFloat(textView, View.SCALE_X, 2f, 1f);
        ObjectAnimator scaleDoneY = ObjectAnimator.ofFloat(textView, View.SCALE_Y, 2f, 1f);
        AnimatorSet scaleDownXY = new AnimatorSet();
        scaleDownXY.playTogether(scaleDoneX, scaleDoneY);
        scaleDownXY.setDuration(500);

        AnimatorSet expandAndDown = new AnimatorSet();
        expandAndDown.playSequentially(expandXY, scaleDownXY);
        expandAndDown.start();
    }

    public static boolean isPasswordPatternWeak(String password) {
        // This is a prefix test only: "aA123&#?x" counts as weak, but "xaA123&#?" does not. A null
        // password throws NullPointerException.
        return password.startsWith(WEAK_PASSWORD_PATTERN);
    }

    public static boolean isPatternSuccess(String patter, String checkedValue) {
        // Compiles the pattern on every call and uses matches(), which needs the whole value to
        // match; that is why the patterns above are wrapped in (.)*. By default "." does not match
        // line terminators, so a value that contains a newline fails those patterns.
        Pattern pattern = Pattern.compile(patter);
        return pattern.matcher(checkedValue).matches();
    }

}
