/*
 * Shows the photos of one folder as a grid of selectable tiles and records taps as selections. The
 * adapter reads items.get(groupIndex) as an ImageFolder both for its count and for each row, so
 * groupIndex picks the folder on screen. bindPhoto loads the image with Glide, shows the selection
 * badge and the file name, and attaches a PhotoClickListener. A tap adds the photo to the shared
 * AGSHHSSSS instance, redraws that row and tells the optional OnSelectionChangeListener.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import media.ImageFolder;
import media.Photo;

import com.bumptech.glide.RequestManager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.editor.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

import listeners.OnSelectionChangeListener;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.Holder> {

    /**
     * A new one is made on every bind, so it holds the holder, photo and adapter position of that
     * bind.
     */
    class PhotoClickListener implements View.OnClickListener {
        final Holder holder;
        final Photo photo;
        final int position;

        PhotoClickListener(Holder holder, Photo photo, int position) {
            this.holder = holder;
            this.photo = photo;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Selection is capped at 30. At 30 or more items a tap only shows a message, and that
            // needs context to be a PhotoPickerActivity or the cast fails.
            if (PhotoSelectAdapter.this.selectionManager.selectedItems.size() < 30) {
                // A tile whose image view has no drawable cannot be selected: the photo is not
                // added and a long toast is shown instead.
                if (this.holder.imgPhoto.getDrawable() == null) {
                    Toast.makeText(context, "Image corrupted.", 1).show();
                    return;
                }
                selectionManager.addItem(this.photo);
                // Rebinds this row so the badge and tick are redrawn from the photo's
                // selectionCount.
                PhotoSelectAdapter.this.notifyItemChanged(this.position);
                if (selectListener != null) {
                    selectListener.onSelectionChanged(v, this.photo);
                    return;
                }
                return;
            }
            ((PhotoPickerActivity) context).showToast("You can select maximum 30 photo");
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.clickableView)
        View clickableView;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.selectimage)
        ImageView selectimage;
        @BindView(R.id.txtFilenmae)
        TextView txtFilenmae;
        @BindView(R.id.txtView1)
        TextView txtView1;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private Context context;

    public int groupIndex = 0;

    private int imageWidth;

    /**
     * Holds ImageFolder entries, and only the one at groupIndex is displayed.
     */
    private List items = new ArrayList();
    private AGSHHSSSS selectionManager;

    private RequestManager glideRequests;

    private OnSelectionChangeListener selectListener;

    public PhotoSelectAdapter(Context context, RequestManager glideRequests, List items) {
        this.context = context;
        this.items = items;
        this.glideRequests = glideRequests;
        calculateImageWidth(context, 3);
        this.selectionManager = AGSHHSSSS.getInstance();
    }

    private void calculateImageWidth(Context context, int spanCount) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Tile side in pixels for a grid of spanCount columns. For example, a 1080 px wide screen
        // with 3 columns gives 360.
        this.imageWidth = displayMetrics.widthPixels / spanCount;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.photo_pick_item, parent, false));
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        return ((ImageFolder) this.items.get(this.groupIndex)).getPhotos().size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindPhoto(holder, position);
    }

    public void bindPhoto(Holder holder, int position) {
        final Photo photo = (Photo) ((ImageFolder) this.items.get(this.groupIndex)).getPhotos().get(position);

        // A selectionCount of 0 means the photo is not selected (8 = GONE). Any other value is
        // shown as the photo's place in the selection (0 = VISIBLE).
        if (photo.selectionCount == 0) {
            holder.txtView1.setVisibility(8);
            holder.selectimage.setVisibility(8);
        } else {
            holder.txtView1.setVisibility(0);
            holder.txtView1.setText(String.valueOf(photo.selectionCount));
            holder.selectimage.setVisibility(0);
        }

        final String path = photo.getPath();

        // Requests a square image of imageWidth on each side, cropped to fill, with a half-size
        // thumbnail first and no fade, so tiles match the 3-column grid.
        this.glideRequests.load(path).centerCrop().dontAnimate().override(this.imageWidth, this.imageWidth).thumbnail(0.5f).into(holder.imgPhoto);

        // Shows only the text after the last slash, so "dir/sub/a.jpg" becomes "a.jpg". A path
        // with no slash is shown whole, because lastIndexOf gives -1 and the substring starts at
        // 0.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        holder.txtFilenmae.setText(filename);
        // Replaces any listener left on a recycled row, so a tap acts on the photo bound now.
        holder.itemView.setOnClickListener(new PhotoClickListener(holder, photo, position));
    }

}
