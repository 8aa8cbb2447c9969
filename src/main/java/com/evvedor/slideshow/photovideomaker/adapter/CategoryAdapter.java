/*
 * Shows category names as tabs in a RecyclerView and tracks the selection through the isSelect
 * flag of each Datum. Binding paints a tab by its flag and installs a click handler that moves the
 * flag to the tapped tab and refreshes the old and new rows. It then reports the tap to the
 * CategoryClickListener, or shows a toast when there is no network. The list passed in is stored
 * by reference, so flag changes made here show in the caller's list.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.model.songinfo.Datum;

import java.util.ArrayList;
import java.util.List;

import listeners.CategoryClickListener;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List items= new ArrayList();
    private CategoryClickListener listener;
    private Context context;
    /**
     * Cached index of the selected tab, starting at 0 and refreshed from the isSelect flags on
     * bind and on click.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(Context context, List data, CategoryClickListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    /**
     * Asks the connectivity service for the active network and returns false when there is none.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting(); //true if connected or connecting
    }



    public void bindHolder(@NonNull CategoryAdapter.Holder holder, int position) {
        Datum category =  (Datum) this.items.get(position);
        holder.txtName.setText(category.categoryName);
        if (((Datum) this.items.get(position)).isSelect) {
            holder.txtName.setBackground(context.getResources().getDrawable(R.drawable.bg_selectedtab));
            holder.txtName.setTextColor(context.getResources().getColor(R.color.white));
            // The selected index is recorded while binding, and looked up again on a click.
            selectedPosition = position;
        } else {
            holder.txtName.setBackground(context.getResources().getDrawable(R.drawable.bg_unselectedtab));
            holder.txtName.setTextColor(context.getResources().getColor(R.color.black));
        }
        //set click listeners
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selected tab may never have been bound, so it is looked up in the items.
                for (int i = 0; i < items.size(); i++) {
                    // If several items are flagged, the last one wins and only that one is cleared
                    // below; if none is flagged, selectedPosition keeps its earlier value.
                    if (((Datum) items.get(i)).isSelect) {
                        selectedPosition = i;
                    }
                }
                ((Datum) items.get(selectedPosition)).isSelect = false;
                ((Datum) items.get(position)).isSelect = true;
                // Example: tabs A, B, C with A selected and C tapped, the loop sets
                // selectedPosition to 0, A is cleared, C is set, and rows 0 and 2 rebind. Tapping
                // the selected tab clears and sets the same row.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(position);
                // Only the listener call depends on connectivity, so offline taps still move the
                // highlight but the caller is not told.
                if (isNetworkAvailable()) {
                    listener.onCategoryClick(position);
                }else {
                    Toast.makeText( context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public CategoryAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;

        public Holder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills txtName through CategoryAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
