/*
 * Binds parallel icon and label arrays into a single-selection row. The selected index gets a
 * highlight background. A tap moves the highlight, rebinds every row, then reports the new
 * position to the OnChoice callback.
 */
package tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshow.photovideomaker.R;

/**
 * A row of choices, each an icon (0 for none) and a label; the chosen one is marked.
 */
class IconAdapter extends RecyclerView.Adapter<IconAdapter.Holder> {
    interface OnChoice {
        void onChoice(int position);
    }

    private final int[] icons;
    private final String[] labels;
    private final OnChoice onChoice;
    /**
     * Package-visible and changed only by taps; the starting value comes from the caller.
     */
    int selected;

    IconAdapter(int[] icons, String[] labels, int selected, OnChoice onChoice) {
        this.icons = icons;
        this.labels = labels;
        this.selected = selected;
        this.onChoice = onChoice;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // icons and labels must be the same length, since getItemCount counts icons alone while
        // labels is indexed by the same position.
        holder.imgIcon.setImageResource(icons[position]);
        holder.txtLabel.setText(labels[position]);
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.imgselectcircle : 0);
        holder.itemView.setOnClickListener(view -> {
            // Read at click time rather than captured from position, because the holder may since
            // have been rebound to another row.
            selected = holder.getAdapterPosition();
            // A full rebind, so the row that lost the selection also loses its background.
            notifyDataSetChanged();
            onChoice.onChoice(selected);
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgIcon;
        final TextView txtLabel;

        Holder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.imgIcon);
            txtLabel = view.findViewById(R.id.txtLabel);
        }
    }
}
