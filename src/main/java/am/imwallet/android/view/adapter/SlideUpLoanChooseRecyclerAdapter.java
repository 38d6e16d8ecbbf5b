/*
 * Lists loans with a localized name and a logo, and reports the tapped row's index through an
 * optional ItemClickListener. The element type is a Parcelable type parameter, but each element is
 * cast to MyLoan when bound. The name depends on the user language held by the application object,
 * reached through the Activity.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.MyLoan;
import am.imwallet.android.util.Gallery;

import android.app.Activity;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpLoanChooseRecyclerAdapter<T extends Parcelable> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private ItemClickListener itemClickListener;
    private Activity context;

    public SlideUpLoanChooseRecyclerAdapter(Activity context, List<T> items) {
        // Copying keeps the adapter unaffected by later changes to the caller's list.
        this.items = new ArrayList<>(items);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        // Every element must be a MyLoan; any other Parcelable fails this cast with
        // ClassCastException.
        MyLoan item = (MyLoan) items.get(position);
        mainHolder.txtName.setText(getServiceName(item));
        if (TextUtils.isEmpty(item.getLogoMobile())) {
            Gallery.loadImage(mainHolder.imgItem, item.getLogo(), 50);
        } else {
            Gallery.loadImage(mainHolder.imgItem, item.getLogoMobile(), 50);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_up_loan_chooser_item, parent, false);
        return new MainHolder(view);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private ImageView imgItem;
        private TextView txtName;

        MainHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_title);
            imgItem = itemView.findViewById(R.id.img_icon);

            itemView.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {

                    itemClickListener.onItemClick(pos);
                }
            });

        }

    }

    private String getServiceName(MyLoan loan) {
        // The Activity's Application must be an IdramApp, and the language must be non-null
        // because equals is called on it.
        String language = ((IdramApp) context.getApplication()).getUserLanguage();
        String serviceName = "";
        if (language.equals("en")) {
            serviceName = loan.getTitleEn();
        } else if (language.equals("ru")) {
            serviceName = loan.getTitleRu();
        } else {
            serviceName = loan.getTitleAm();
        }
        // A null or empty title in the chosen language falls back to the Am title. For example,
        // with language "ru" and an empty Ru title, the Am title is shown. The Am title itself may
        // still be null.
        if (serviceName == null || serviceName.length() == 0) serviceName = loan.getTitleAm();
        return serviceName;
    }

    public void setItems(List<T> items) {
        // Replaces the list with a copy and does not notify the RecyclerView.
        this.items = new ArrayList<>(items);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
