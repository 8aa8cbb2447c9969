/*
 * Lists the songs of one group with an ad slot after every four songs and routes taps to a
 * SongSelectListener. items.get(groupIndex) is read as a Datum whose videos give the rows.
 * getItemCount, getItemViewType and onBindViewHolder share the same five-position pattern to map
 * positions to videos. A row whose <id>.mp3 file exists shows txtUse; tapping such a row asks to
 * play the song. Tapping a row without the file asks to download it, but only while a network is
 * up. Tapping txtUse selects the song.
 */
package com.evvedor.slideshow.photovideomaker.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.ads.nativetemplates.TemplateView;
import com.evvedor.slideshow.photovideomaker.R;
import com.evvedor.slideshow.photovideomaker.model.songinfo.Datum;
import com.evvedor.slideshow.photovideomaker.model.songinfo.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.SongSelectListener;
import config.AppConfig;
import util.StorageUtils;

public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 marks ad slots and videoViewType 1 marks song rows; onCreateViewHolder and
     * onBindViewHolder both compare against these.
     */
    private int adViewType = 0;

    class SongClickListener implements View.OnClickListener {
        final Holder holder;
        final Video video;

        SongClickListener(Holder holder, Video video) {
            this.holder = holder;
            this.video = video;
        }

        @Override
        public void onClick(View v) {
            // A VISIBLE txtUse is taken to mean the file is already on disk, so the row plays the
            // song instead of downloading it.
            if (this.holder.txtUse.getVisibility() == 0) {
                songListener.onPlayRequested(this.video.id);
            } else if (SongAdapter.this.isNetworkAvailable()) {
                // Passes soundFileFull, the id and this row's txtUse view to the listener.
                songListener.onDownloadRequested(this.video.soundFileFull, this.video.id, this.holder.txtUse);
            } else {
                // A toast duration of 0 is the short length.
                Toast.makeText(context, "No Internet Connection", 0).show();
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.txtName)
        TextView txtName;

        @BindView(R.id.txtUse)
        TextView txtUse;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Attached only to txtUse, so a tap on it selects the song rather than playing or downloading
     * it.
     */
    class UseClickListener implements View.OnClickListener {
        final Video video;

        UseClickListener(Video video) {
            this.video = video;
        }

        @Override
        public void onClick(View v) {
            songListener.onSongSelected(this.video.id);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up from the ad layout; nothing in this adapter fills it.
         */
        TemplateView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.my_template);
        }
    }

    private Context context;

    public int groupIndex = 0;

    private List items = new ArrayList();

    private SongSelectListener songListener;

    private int videoViewType = 1;

    public SongAdapter(Context context, List items, int groupIndex, SongSelectListener songListener) {
        this.context = context;
        this.items = items;
        this.groupIndex = groupIndex;

        this.songListener = songListener;
    }

    @Override
    public int getItemCount() {
        // groupIndex must be a valid index into items. The ad slots come on top of the videos, and
        // the list never ends with one: 6 videos take 7 positions.
        int videos = ((Datum) this.items.get(this.groupIndex)).videos.size();
        // For 10 videos this gives 10 + 8 / 4 = 12 positions, with ads at 5 and 10 and the last
        // video at 11.
        return videos + Math.max(0, videos - 2) / 4;
    }

    // Every fifth position (except the first) is an ad slot.
    @Override
    public int getItemViewType(int position) {
        // For example, positions 5, 10 and 15 are ads, while 0 through 4 and 6 are songs (6 is the
        // sixth video).
        return (position == 0 || position % 5 != 0) ? this.videoViewType : this.adViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (getItemViewType(position) == this.videoViewType) {
            Holder holder = (Holder) rawHolder;
            // Skips the ads before this position: position 6 reads video 5, and position 11 reads
            // video 9 (11 - 2).
            Video video = (Video) ((Datum) this.items.get(this.groupIndex)).videos.get(position - position / 5);
            holder.txtName.setText(video.themeName);
            if (video.id != null) {
                // The song counts as downloaded when <storage>/<folderName>/<id>.mp3 exists; 4 =
                // INVISIBLE keeps txtUse's space in the row.
                if (new File(new File(StorageUtils.getRootPath() + "/" + AppConfig.folderName), video.id + ".mp3").exists()) {
                    holder.txtUse.setVisibility(0);
                } else {
                    holder.txtUse.setVisibility(4);
                }
            }
            // Both listeners are set on every bind, so a recycled row never keeps the previous
            // song's video.
            holder.txtUse.setOnClickListener(new UseClickListener(video));

            holder.itemView.setOnClickListener(new SongClickListener(holder, video));
            return;
        }
        getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad slots get the theme_ad_item layout, and any other view type gets a song row.
        if (viewType == this.adViewType) {
            return new AdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.theme_ad_item, parent, false));
        } else {
            return new Holder(LayoutInflater.from(this.context).inflate(R.layout.song_item, parent, false));
        }
    }

    public boolean isNetworkAvailable() {
        // Counts a network that is still connecting as available. With no active network the
        // method returns false.
        NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

}
