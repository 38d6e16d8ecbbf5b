/*
 * Draws one saved bank card as a row: the card number tail, the card name and a brand icon chosen
 * from the card type, plus a delete area that reports the row's position to an ItemActionListener.
 * All views are filled once, in init during construction, so the model and the listener only take
 * effect when passed to the four-argument constructor.
 */
package am.imwallet.android.activity.bankcard;

import am.imwallet.android.R;
import am.imwallet.android.data.BankCardModel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * pos is the index given at construction and is what onItemDelete reports; nothing here changes it
 * later.
 */
public class BankCardView extends LinearLayout {
    private BankCardModel bankCardModel;
    private ItemActionListener itemActionListener;
    private int pos;

    public BankCardView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout into this view itself and binds it from the current fields; through the
     * one-argument constructor the model is null, so the texts and the icon stay as the layout
     * defines them.
     */
    private void init() {
        View.inflate(getContext(), R.layout.card_item_new, this);

        TextView txtNumber = (TextView) findViewById(R.id.txt_number);
        ImageView img = (ImageView) findViewById(R.id.img_icon);
        TextView txtTitle = (TextView) findViewById(R.id.txt_bank_name);
        if (bankCardModel != null) {
            txtNumber.setText(bankCardModel.getCardNumberTail());
            txtTitle.setText(bankCardModel.getCardName());
        }

        // A missing model, a null card type, or a type not listed here, leaves the icon the layout provides.
        if (bankCardModel != null && bankCardModel.getCardType() != null) {
            switch (bankCardModel.getCardType()) {
                case VISA:
                    img.setImageResource(R.drawable.visa_mid);
                    break;
                case MASTER_CARD:
                    img.setImageResource(R.drawable.master_mid);
                    break;
                case AMEX:
                    img.setImageResource(R.drawable.amex);
                    break;
                case ARCA:
                    img.setImageResource(R.drawable.arca_small_one);
                    break;
            }
        }

        // Clicks do nothing when no listener was given.
        findViewById(R.id.delete_lay).setOnClickListener(view -> {
            if (itemActionListener != null) {
                itemActionListener.onItemDelete(pos);
            }
        });
    }

    public BankCardModel getBankCardModel() {
        return bankCardModel;
    }

    /**
     * Only stores the model; the texts and icon already shown are not refreshed, because init does
     * not run again.
     */
    public void setBankCardModel(BankCardModel bankCardModel) {
        this.bankCardModel = bankCardModel;
    }

    public BankCardView(Context context, BankCardModel bankCardModel, ItemActionListener itemActionListener, int pos) {
        super(context);
        this.bankCardModel = bankCardModel;
        this.itemActionListener = itemActionListener;
        this.pos = pos;
        init();
    }

    /**
     * Receives the position that was passed to the constructor.
     */
    public interface ItemActionListener {
        void onItemDelete(int i);
    }
}
