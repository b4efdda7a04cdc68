/*
 * Feeds a list of music names into a list view and lets the user pick one to play. The context
 * must be an Ssm_PredefineMusicActivtiy, which supplies the typeface and plays the song at the
 * tapped position. selectedPosition decides which row is highlighted on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_PredefineMusicActivtiy;

public class MusicAdapter extends BaseAdapter {

    Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int selectedPosition = 0;
    ArrayList<String> musicNames;

    public MusicAdapter(Context context, ArrayList<String> musicNames) {
        super();
        this.context = context;
        this.musicNames = musicNames;
    }

    @Override
    public int getCount() {
        return musicNames.size();
    }

    @Override
    public Object getItem(int position) {
        return musicNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        // Rows handed back by the list are reused, which is why the non-selected branch clears the
        // border and background.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.ssm_row_musiclist, parent, false);
        }
        final TextView musicName = view.findViewById(R.id.tvMusicName);
        musicName.setTypeface(FontUtil.getTypeface((Ssm_PredefineMusicActivtiy) context));
        final ImageView songImage = view.findViewById(R.id.ivImageSong);
        final LinearLayout musicLayout = view.findViewById(R.id.llMusic);

        // Both branches set the text to black, so the image border and the row colour mark the
        // selected row.
        if (selectedPosition == position) {
            songImage.setBackgroundResource(R.drawable.border_white);

            musicName.setTextColor(context.getResources()
                    .getColor(R.color.black));
        } else {
            songImage.setBackgroundResource(0);
            musicLayout.setBackgroundColor(0);

            musicName.setTextColor(context.getResources().getColor(
                    R.color.black));

        }
        musicName.setText(musicNames.get(position));
        musicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tapped row is coloured at once; notifyDataSetChanged then rebinds every row
                // so the border moves to the new selection, before the activity starts playback.
                musicLayout
                        .setBackgroundColor(context.getResources().getColor(R.color.secondary_color));
                selectedPosition = position;
                notifyDataSetChanged();
                ((Ssm_PredefineMusicActivtiy) context).playSong(position);
            }
        });
        return view;
    }
}
