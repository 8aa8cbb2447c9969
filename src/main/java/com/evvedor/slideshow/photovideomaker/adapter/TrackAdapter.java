/*
 * Lists music tracks in a RecyclerView, one row per Model_Music, with the track's display name and
 * its duration formatted as mm:ss by formatDuration. Tapping the row's use label hands the track
 * object itself, not its position, to the TrackClickListener. setItems swaps in a new list and
 * rebinds every row. onCreateViewHolder can also inflate a native ad row wrapped by AdHolder when
 * asked for headerType.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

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

import com.google.android.ads.nativetemplates.TemplateView;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;

import java.util.List;

import listeners.TrackClickListener;

public class TrackAdapter extends RecyclerView.Adapter {
    private List items;
    private TrackClickListener listener;
    private Context context;
    private int headerType = 0;
    private int itemType = 1;

    public TrackAdapter(Context context, List data, TrackClickListener listener) {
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
        // Constant for all positions, so onBindViewHolder always casts the holder to Holder.
        return itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        if (getItemViewType(position) == itemType) {
            final Holder trackHolder = (Holder) holder;
            // track is captured by the click handler below, so a tap reports this exact object
            // even if the list is later replaced.
            final Model_Music track = (Model_Music) items.get(position);
            trackHolder.txtName.setText(track.track_displayName);
            trackHolder.txtDuration.setText(formatDuration(track.track_duration));
            trackHolder.txtUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTrackClick(track);
                }
            });
        } else if (getItemViewType(position) == headerType) {
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_native_ad_layout, parent, false);
            return new TrackAdapter.AdHolder(v);
        } else {
            View viewBtn = LayoutInflater.from(context).inflate(R.layout.item_track, parent, false);
            return new TrackAdapter.Holder(viewBtn);
        }

    }

    /**
     * notifyDataSetChanged rebinds all visible rows, since no finer change information is given;
     * the new list is kept by reference.
     */
    public void setItems(List data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.txtDuration)
        TextView txtDuration;
        @BindView(R.id.txtUse)
        TextView txtUse;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //format duration time on list item
    public String formatDuration(long duration) {
        // duration is treated as milliseconds; anything under a second also ends up as 00:00,
        // since 999 / 1000 is 0.
        if (duration == 0) {
            return "00:00";
        }
        long s = duration / 1000; //in seconds
        long m = s / 60; //in minutes
        s = s % 60; //in seconds
        String min = m + "";
        String sec = s + "";
        // Example: 125000 ms gives s = 125, m = 2, s = 5, so 02:05. Minutes are not wrapped into
        // hours: 3725000 ms gives 62:05.
        if (m < 10) {
            min = "0" + m; //assign in minutes
        }
        if (s < 10) {
            sec = "0" + s;//assign in seconds
        }
        return min + ":" + sec;
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        TemplateView templateView;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null if the inflated layout has no my_template view.
            templateView = itemView.findViewById(R.id.my_template);
        }
    }
}
