/*
 * Each row is a TextView built in code and bound to one font asset. The chosen position lives in
 * the positionPref store under posOfFontStyle, so it outlives the adapter. A tap saves the
 * position, hands it to the activity, then rebinds every row so the highlight moves.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_AddTextAndStickerActivity;

/**
 * The fonts to style the text with, each shown in itself; a tap stores its position and applies it.
 */
public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.FontViewHolder> {
    public SharedPreferences prefs;
    private final Ssm_AddTextAndStickerActivity activity;
    private final String[] fontFiles;

    public FontStyleAdapter(Ssm_AddTextAndStickerActivity activity, String[] fontFiles) {
        this.activity = activity;
        this.fontFiles = fontFiles;
        // PatternAdapter opens the same store under a different key, so the two choices don't
        // overwrite each other.
        prefs = activity.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
    }

    static class FontViewHolder extends RecyclerView.ViewHolder {
        FontViewHolder(TextView view) {
            super(view);
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        view.setPadding(24, 16, 24, 16);
        view.setTextSize(20);
        view.setText("Abc");
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        view.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFiles[position]));
        // The default -1 matches no row, so nothing is highlighted before the first tap; 0 clears
        // a recycled row's background.
        view.setBackgroundResource(prefs.getInt("posOfFontStyle", -1) == position ? R.drawable.selectimages_box : 0);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // apply writes to disk later but updates the in-memory value at once, so the
                // rebinding below already reads the new position.
                prefs.edit().putInt("posOfFontStyle", position).apply();
                activity.setFontStyle(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }
}
