/*
 * Shows the photos held in the shared AGSHHSSSS selection and removes one when it is tapped. The
 * adapter has no list of its own: both the count and every bind read session.getSelectedItems(),
 * so the strip always matches the shared selection. After a removal it rebinds everything and then
 * tells the optional listener which photo left.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;

import listeners.OnSelectionChangeListener;
import media.Photo;

/**
 * The strip of selected photos, in selection order; a tap removes that one from the selection.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.Holder> {
    private final Context context;
    /**
     * This is shared state: other screens that change the same selection must notify this adapter
     * themselves.
     */
    private final AGSHHSSSS session = AGSHHSSSS.getInstance();
    private OnSelectionChangeListener listener;

    public SelectedPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Photo photo = (Photo) session.getSelectedItems().get(position);
        Glide.with(context).load(photo.getPath()).centerCrop().into(holder.imgPhoto);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than taken from the bind, because earlier
            // removals shift the indices of the rows after them.
            int at = holder.getAdapterPosition();
            // NO_POSITION happens while the holder is being removed or the layout is pending, so
            // such a tap is ignored.
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // removeItem is given an index into the selection, which matches the adapter position
            // because both lists are the same list.
            session.removeItem(at);
            // A full refresh is used because every row after the removed one moves down by one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(view, photo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return session.getSelectedItems().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgPhoto;

        Holder(View view) {
            super(view);
            imgPhoto = view.findViewById(R.id.imgPhoto);
        }
    }
}
