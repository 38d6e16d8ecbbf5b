/*
 * Shows parking tariffs as rows with a title and a price line, and reports the tapped index to an
 * OnChooseListener set through setOnChooseListener. No constructor takes data, so the list stays
 * null and getItemCount returns 0 until setItems is called.
 */
package am.imwallet.android.view.adapter;

import am.idram.library.payment_screen.data.ParkingTariffs;
import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpParkingChooserRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ParkingTariffs> parkingTariffsList;
    private OnChooseListener onChooseListener;

    @Override
    public int getItemCount() {
        return parkingTariffsList != null ? parkingTariffsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        mainHolder.txtItem1.setText(parkingTariffsList.get(position).getTitle());
        // The price line is the tariff's price unit, a space, and the amd_key string resource; for
        // a price unit of "500" the text is "500 " followed by that string. getPriceUnit must not
        // return null, because concat is called on it.
        mainHolder.txtItem2.setText(parkingTariffsList.get(position).getPriceUnit().concat(" ").concat(
                mainHolder.txtItem2.getContext().getString(R.string.amd_key)));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_up_parking_recycler_item, parent, false);
        return new MainHolder(view);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView txtItem1;
        private TextView txtItem2;

        MainHolder(View itemView) {
            super(itemView);

            txtItem1 = itemView.findViewById(R.id.txt_item_1);
            txtItem2 = itemView.findViewById(R.id.txt_item_2);

            itemView.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                // Ignored when no listener has been set yet or when the holder has no layout
                // position.
                if (pos != RecyclerView.NO_POSITION && onChooseListener != null) {
                    onChooseListener.onItemChoose(pos);
                }
            });
        }

    }

    public void setItems(List<ParkingTariffs> parkingTariffsList) {
        // Copies the list so the caller's later edits are not seen, and does not notify the
        // RecyclerView.
        this.parkingTariffsList = new ArrayList<>(parkingTariffsList);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onItemChoose(int position);
    }
}
