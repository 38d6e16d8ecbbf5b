/*
 * Gives typed access to the views of the item_card_notification layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and pass it to bind. bind looks up seven
 * required children by resource ID and takes the root itself as layItem, and only then does it
 * call the private constructor. A missing child ends binding with a NullPointerException that
 * names its ID. The stored views are final, so a binding always refers to the tree it was built
 * from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardNotificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgArrowRight;

    @NonNull
    public final ImageView imgCard;

    @NonNull
    public final AppCompatImageView imgPushNotification;

    @NonNull
    public final AppCompatImageView imgSmsNotification;

    /**
     * Set to the root view itself rather than found by ID, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout layItem;

    @NonNull
    public final RelativeLayout layMain;

    @NonNull
    public final AppCompatTextView txtCardName;

    @NonNull
    public final AppCompatTextView txtCardNumber;

    private ItemCardNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgArrowRight, @NonNull ImageView imgCard,
            @NonNull AppCompatImageView imgPushNotification,
            @NonNull AppCompatImageView imgSmsNotification, @NonNull RelativeLayout layItem,
            @NonNull RelativeLayout layMain, @NonNull AppCompatTextView txtCardName,
            @NonNull AppCompatTextView txtCardNumber) {
        this.rootView = rootView;
        this.imgArrowRight = imgArrowRight;
        this.imgCard = imgCard;
        this.imgPushNotification = imgPushNotification;
        this.imgSmsNotification = imgSmsNotification;
        this.layItem = layItem;
        this.layMain = layMain;
        this.txtCardName = txtCardName;
        this.txtCardNumber = txtCardNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent without attaching, then adds the root by hand if asked, so bind
     * always gets the item root. attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ItemCardNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first records its ID in id, so a null result followed by a break leaves id
     * naming the absent view. For example, if lay_main is missing, the four image lookups succeed
     * and the exception names lay_main.
     */
    @NonNull
    public static ItemCardNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_arrow_right;
            ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (imgArrowRight == null) {
                break missingId;
            }

            id = R.id.img_card;
            ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
            if (imgCard == null) {
                break missingId;
            }

            id = R.id.img_push_notification;
            AppCompatImageView imgPushNotification = ViewBindings.findChildViewById(rootView, id);
            if (imgPushNotification == null) {
                break missingId;
            }

            id = R.id.img_sms_notification;
            AppCompatImageView imgSmsNotification = ViewBindings.findChildViewById(rootView, id);
            if (imgSmsNotification == null) {
                break missingId;
            }

            // The root is cast, not looked up, and id is left unchanged. A root of another type
            // fails here with ClassCastException.
            RelativeLayout layItem = (RelativeLayout) rootView;

            id = R.id.lay_main;
            RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
            if (layMain == null) {
                break missingId;
            }

            id = R.id.txt_card_name;
            AppCompatTextView txtCardName = ViewBindings.findChildViewById(rootView, id);
            if (txtCardName == null) {
                break missingId;
            }

            id = R.id.txt_card_number;
            AppCompatTextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtCardNumber == null) {
                break missingId;
            }

            return new ItemCardNotificationBinding((RelativeLayout) rootView, imgArrowRight, imgCard,
                    imgPushNotification, imgSmsNotification, layItem, layMain, txtCardName,
                    txtCardNumber);
        }
        // Reached only through a break; the resource name of the last sought ID becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
