/*
 * Shows favourite names as item_row rows and forwards a tapped row's name to clickListener. Holder
 * caches the row's rowText view so binding only sets text, and AccountListAdapter uses it too.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.infrasofttech.hyderabad.R;

import java.util.List;

/**
 * One row a favourite; a tap hands its name to clickListener.
 */
public final class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.Holder> {
    public final Context context;
    public final List<String> favourites;
    /**
     * Must be set before a row is tapped. The row's lambda reads this field at tap time, not at
     * bind time.
     */
    public OnFavouriteClickListener clickListener;

    public interface OnFavouriteClickListener {
        void onFavouriteClick(String favourite);
    }

    public FavouriteListAdapter(Context context, List<String> favourites) {
        this.context = context;
        this.favourites = favourites;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String favourite = favourites.get(position);
        holder.text.setText(favourite);
        // The name is captured on each bind, so a recycled row reports the favourite it now shows.
        holder.itemView.setOnClickListener(v -> clickListener.onFavouriteClick(favourite));
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so favourites must be non-null, unlike AccountListAdapter's
        // list.
        return favourites.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            text = view.findViewById(R.id.rowText);
        }
    }
}
