/*
 * Extends the platform Keyboard so that each key parsed from the layout XML is built as a
 * LatinKey, and the enter, space, mode-change and language-switch keys are remembered by their key
 * codes. For the last two it also builds a second copy that keeps the original size and icons.
 * setLanguageKeyVisible uses these copies to hide the language key, giving its width to the
 * mode-change key, and to bring it back later. updateEnterKeyAppearance relabels the remembered
 * enter key to match the editor's IME options.
 */
package am.imwallet.android.keyboard;

import am.imwallet.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

/**
 * Latin keyboard class
 */

@SuppressWarnings("ALL")
public class LatinKeyboard extends Keyboard {

    /**
     * Set during parsing only when the layout has a key with code 10; otherwise it stays null and
     * updateEnterKeyAppearance returns at once.
     */
    private Key mEnterKey;
    private Key mLanguageSwitchKey;
    private Key mModeChangeKey;
    private Key mSpaceKey;

    /**
     * Nothing in this class changes the saved copies, so they keep the values read from the XML
     * and can be used to restore the live keys.
     */
    private Key mSavedModeChangeKey;
    private Key mSavedLanguageSwitchKey;

    public LatinKeyboard(Context context, int layout) {
        super(context, layout);
    }

    public LatinKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns,
                         int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    /**
     * Needs both the mode-change (-2) and the -101 key in the layout, or the saved copies are
     * null. Example: with a mode-change width of 100 and a language width of 50, hiding sets them
     * to 150 and 0 and removes the icons; showing restores 100 and 50, the mode-change x and the
     * icons.
     */
    void setLanguageKeyVisible(boolean visible) {
        if (visible) {
            mModeChangeKey.width = mSavedModeChangeKey.width;
            mModeChangeKey.x = mSavedModeChangeKey.x;
            mLanguageSwitchKey.width = mSavedLanguageSwitchKey.width;
            mLanguageSwitchKey.icon = mSavedLanguageSwitchKey.icon;
            mLanguageSwitchKey.iconPreview = mSavedLanguageSwitchKey.iconPreview;
        } else {
            mModeChangeKey.width = mSavedModeChangeKey.width + mSavedLanguageSwitchKey.width;
            mLanguageSwitchKey.width = 0;
            mLanguageSwitchKey.icon = null;
            mLanguageSwitchKey.iconPreview = null;
        }
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // Picks keys by their first code: 10 is newline, 32 is space and -2 is the platform's
        // KEYCODE_MODE_CHANGE.
        if (key.codes[0] == 10) {
            mEnterKey = key;
        } else if (key.codes[0] == 32) {
            mSpaceKey = key;
        } else if (key.codes[0] == -2) {
            mModeChangeKey = key;
            // A separate LatinKey built from the same XML element, so later width and icon changes
            // to the live key leave this copy untouched.
            mSavedModeChangeKey = new LatinKey(res, parent, x, y, parser);
        } else if (key.codes[0] == -101) {
            mLanguageSwitchKey = key;
            mSavedLanguageSwitchKey = new LatinKey(res, parent, x, y, parser);
        }
        return key;
    }

    /**
     * This looks at the ime options given by the current editor, to set the
     * appropriate label on the keyboard's enter key (if it has one).
     *
     * @param res       Resources
     * @param imeOptions ime options
     */
    void updateEnterKeyAppearance(Resources res, int imeOptions) {
        if (mEnterKey == null) {
            return;
        }
        // The mask keeps the action bits together with IME_FLAG_NO_ENTER_ACTION; when that flag is
        // set the masked value matches no action case, so the key falls to the default return
        // icon. For example, IME_ACTION_SEARCH plus the flag shows the return icon, not the search
        // icon.
        switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                // Text labels clear the icon and its preview so that the label is what gets drawn.
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = "Go";
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = "Next";
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = "Send";
                break;
            default:
                mEnterKey.icon = res.getDrawable(
                        R.drawable.sym_keyboard_return);
                mEnterKey.label = null;
                break;
        }
    }


    static class LatinKey extends Keyboard.Key {
        public LatinKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // The cancel key's touch area is shifted up by 10 pixels
            return super.isInside(x, codes[0] == -3 ? y - 10 : y);
        }

    }
}
