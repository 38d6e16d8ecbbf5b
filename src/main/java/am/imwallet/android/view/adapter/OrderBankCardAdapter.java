/*
 * Shows card types, each as a card image plus, when the type has colour variants, a horizontal
 * list of colours. Binding loads the image of the selected colour variant, or the type's own image
 * when there are no variants. It also writes the colour into the shared OrderCardData instance,
 * storing null for a type without colours. Picking a colour in the inner OrderBankCardColorAdapter
 * reloads the image and stores that colour. setBankCardModelList only stores the list reference
 * and sends no change notification.
 */
package am.imwallet.android.view.adapter;

import am.idram.library.service_new.data.OrderBankCardColorModel;
import am.imwallet.android.R;
import am.imwallet.android.data.banking.OrderBankCardTypeModel;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OrderBankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OrderBankCardTypeModel> orderBankCardTypeModelList;
    private Context context;

    public OrderBankCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // While no list has been set, the adapter reports zero rows.
        if (orderBankCardTypeModelList != null) {
            return orderBankCardTypeModelList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderBankCardTypeModel bankCardTypeModel = orderBankCardTypeModelList.get(position);
        BankCardViewHolder bankCardViewHolder = (BankCardViewHolder) holder;

        // A non-empty colour list shows the colour strip. A null or empty list takes the branch
        // that hides it.
        if (bankCardTypeModel.getOrderBankCardColorModelList() != null && !bankCardTypeModel.getOrderBankCardColorModelList().isEmpty()) {
            bankCardViewHolder.orderCardColorRecyclerView.setVisibility(View.VISIBLE);

            // Each selected variant that has a URL starts a load into the same ImageView. Glide
            // replaces an earlier request on that target, so if several variants are selected, the
            // last one wins. If none is selected, this loop loads nothing.
            for (int i = 0; i < bankCardTypeModel.getOrderBankCardColorModelList().size(); i++) {
                if (bankCardTypeModel.getOrderBankCardColorModelList().get(i).isSelected() && bankCardTypeModel.getOrderBankCardColorModelList().get(i).getImageUrl() != null) {
                    // The image is requested at dpToPx(300) wide and its original height, with
                    // corners rounded by a 16-pixel radius. The transformed result is cached on
                    // disk.
                    Glide.with(context)
                            .load(bankCardTypeModel.getOrderBankCardColorModelList().get(i).getImageUrl())
                            .apply(new RequestOptions().override(Helper.dpToPx(300), Target.SIZE_ORIGINAL)
                                    .transforms(new RoundedCorners(16))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(bankCardViewHolder.cardImage);
                }
            }

            // A new layout manager and inner adapter are created on every bind, so the colour
            // strip is rebuilt whenever the row is rebound.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            bankCardViewHolder.orderCardColorRecyclerView.setLayoutManager(layoutManager);
            bankCardViewHolder.orderCardColorRecyclerView.setAdapter(new OrderBankCardColorAdapter(bankCardTypeModel.getOrderBankCardColorModelList(), new Function1<OrderBankCardColorModel, Unit>() {
                // Runs when a colour is picked in the strip. Returning null satisfies the Kotlin
                // Function1<..., Unit> signature from Java.
                @Override
                public Unit invoke(OrderBankCardColorModel orderBankCardColorModel) {
                    // A variant without a URL keeps the current image, but its colour is still
                    // stored below.
                    if (orderBankCardColorModel.getImageUrl() != null) {
                        Glide.with(context)
                                .load(orderBankCardColorModel.getImageUrl())
                                .apply(new RequestOptions().override(Helper.dpToPx(300), Target.SIZE_ORIGINAL)
                                        .transforms(new RoundedCorners(16))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(bankCardViewHolder.cardImage);
                    }

                    // OrderCardData is a single shared instance, so the most recent pick or bind
                    // decides the stored colour.
                    OrderCardData.getInstance().setCardColor(orderBankCardColorModel.getColor());
                    return null;
                }
            }));
        } else {
            // With a null URL no load starts, and the image from the holder's previous row is
            // cleared.
            if (bankCardTypeModel.getImageUrl() != null) {
                Glide.with(context)
                        .load(bankCardTypeModel.getImageUrl())
                        .apply(new RequestOptions().override(Helper.dpToPx(300), Target.SIZE_ORIGINAL)
                                .transforms(new RoundedCorners(16))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(bankCardViewHolder.cardImage);
            } else {
                Glide.with(context).clear(bankCardViewHolder.cardImage);
            }
            // Binding any type that has no colours resets the shared colour to null. This happens
            // even when that row is only scrolled into view.
            OrderCardData.getInstance().setCardColor(null);
            bankCardViewHolder.orderCardColorRecyclerView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_bank_card_item, parent, false);
        return new BankCardViewHolder(view);
    }

    public void setBankCardModelList(List<OrderBankCardTypeModel> orderBankCardTypeModelList) {
        this.orderBankCardTypeModelList = orderBankCardTypeModelList;
    }

    /**
     * Holds the card image and the nested colour strip for one card type.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView cardImage;
        private RecyclerView orderCardColorRecyclerView;

        BankCardViewHolder(View itemView) {
            super(itemView);
            cardImage = itemView.findViewById(R.id.img_card);
            orderCardColorRecyclerView = itemView.findViewById(R.id.card_color_recyler_view);
        }
    }
}
