/*
 * Binds each saved video path to a row showing the file's name and a Glide-loaded thumbnail, and
 * sends the tapped path back through OnCreationClickListener. The list is read directly, so it
 * must hold only String paths.
 */
package adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvedor.slideshow.photovideomaker.R;

import java.io.File;
import java.util.List;

import listeners.OnCreationClickListener;

/**
 * One row per saved video: its thumbnail and file name; a tap hands the path to the listener.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {
    private final Context context;
    /**
     * Raw list of String paths, cast in onBindViewHolder. A non-String element throws
     * ClassCastException there.
     */
    private final List paths;
    private final OnCreationClickListener listener;

    public CreationAdapter(Context context, List paths, OnCreationClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = (String) paths.get(position);
        File file = new File(path);
        // Only the last path segment is shown, e.g. "Video_1.mp4" for a file inside the creations
        // folder.
        holder.txtName.setText(file.getName());
        // Uri.fromFile gives Glide a file Uri, from which it decodes a still frame to use as the
        // thumbnail.
        Glide.with(context).load(Uri.fromFile(file)).into(holder.imgThumb);
        // The lambda captures this row's path, so a reused holder gets a new listener on every
        // bind.
        holder.itemView.setOnClickListener(view -> listener.onCreationClick(path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final TextView txtName;

        Holder(View view) {
            super(view);
            imgThumb = view.findViewById(R.id.imgThumb);
            txtName = view.findViewById(R.id.txtName);
        }
    }
}
