/*
 * Each cell is an ImageView made in code showing one pattern drawable. The chosen position is kept
 * in positionPref under the key position and read back on every bind to draw the highlight box. A
 * tap saves the position, passes it to setPatternShader, then redraws all cells.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_AddTextAndStickerActivity;

/**
 * The patterns to fill the text with; a tap stores its position and applies it.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {
    public SharedPreferences prefs;
    private final Ssm_AddTextAndStickerActivity activity;
    private final int[] patterns;

    public PatternAdapter(Ssm_AddTextAndStickerActivity activity, int[] patterns) {
        this.activity = activity;
        this.patterns = patterns;
        prefs = activity.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
    }

    static class PatternViewHolder extends RecyclerView.ViewHolder {
        PatternViewHolder(ImageView view) {
            super(view);
        }
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(activity);
        // The cell is 120 by 120 pixels, not dp; FIT_XY stretches each pattern to fill the square
        // whatever its aspect ratio.
        view.setLayoutParams(new RecyclerView.LayoutParams(120, 120));
        view.setPadding(8, 8, 8, 8);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return new PatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, final int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(patterns[position]);
        // -1 means no saved choice, so no cell is boxed.
        view.setBackgroundResource(prefs.getInt("position", -1) == position ? R.drawable.selectimages_box : 0);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                prefs.edit().putInt("position", position).apply();
                activity.setPatternShader(position);
                // The whole list is rebound because both the old and the new selected cell change
                // background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return patterns.length;
    }
}
