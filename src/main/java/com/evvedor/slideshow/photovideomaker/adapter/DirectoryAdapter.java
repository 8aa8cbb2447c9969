/*
 * Lists image folders in a RecyclerView, one row per ImageFolder, showing its name, its photo
 * count and its cover image loaded through Glide. A tap on a row passes the row's position, not
 * the folder, to the DirectoryClickListener, which must look the folder up in the same list. The
 * list given to the constructor is stored by reference and used as is.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import media.ImageFolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvedor.slideshow.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

import listeners.DirectoryClickListener;

public class DirectoryAdapter extends RecyclerView.Adapter {
    private List items = new ArrayList();
    private DirectoryClickListener listener;
    private Context context;
    private  int headerType = 0;
    private  int itemType = 1;

    public DirectoryAdapter(Context context, List data, DirectoryClickListener listener) {
        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant for every position, so onBindViewHolder always takes the folder branch and
        // onCreateViewHolder always inflates item_directory.
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (getItemViewType(position) == itemType) {
            final ImageFolder imageFolder = (ImageFolder) items.get(position);
            Holder folderHolder = (Holder) holder;
            folderHolder.txtDir.setText(imageFolder.getName());
            // The count is the size of the folder's photo list; getPhotos must not return null
            // here or binding throws.
            folderHolder.txtItemcount.setText(String.valueOf(imageFolder.getPhotos().size()));
            // Glide loads the cover asynchronously and sets it on imgDir when ready, replacing any
            // earlier request made on that recycled view.
            Glide.with(context).load(imageFolder.getCoverImage()).into(folderHolder.imgDir);
            folderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound; each rebind installs
                    // a new listener with the current value.
                    listener.onDirectoryClick(position);
                }
            });
        } else if (getItemViewType(position) == headerType) {
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View viewBtn = LayoutInflater.from(context).inflate(R.layout.item_directory, parent, false);
            return new DirectoryAdapter.Holder(viewBtn);

    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgDir)
        ImageView imgDir;
        @BindView(R.id.txtDir)
        TextView txtDir;

        @BindView(R.id.txtItemcount)
        TextView txtItemcount;


        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
