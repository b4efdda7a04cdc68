/*
 * Binds a list of VideoItem records to rows of the ssm_row_video layout. Each row loads the item's
 * path into its picture with Glide and shows the title and the length as minutes and seconds. A
 * tap starts Ssm_VideoPlayActivity with the path in Intent.EXTRA_TEXT.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_VideoPlayActivity;

/**
 * A row per saved video with its picture, title and length; a tap plays it.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.VideoViewHolder> {
    private final Context context;
    /**
     * The caller's own list is stored, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    private final ArrayList<VideoItem> videos;

    public VideoAlbumAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView duration;

        VideoViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
            title = view.findViewById(R.id.tvTitle);
            duration = view.findViewById(R.id.tvDuration);
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.ssm_row_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Final so the click listener below captures this row's item; rebinding a recycled row
        // replaces the listener.
        final VideoItem video = videos.get(position);
        Glide.with(context).load(video.path).into(holder.thumb);
        holder.title.setText(video.title);
        // Integer division drops the leftover milliseconds. For example, 125900 ms gives 125 s,
        // which shows as "2:05" because "%02d" pads the seconds; Locale.US keeps the digits ASCII.
        long seconds = video.duration / 1000;
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, Ssm_VideoPlayActivity.class);
                intent.putExtra(Intent.EXTRA_TEXT, video.path);
                ActivityNavigator.startActivity(v, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
