/*
 * Lists every ThemeType as a tappable thumbnail and switches the app's slideshow theme when a
 * different one is tapped. The highlight follows app.selectedTheme. A switch deletes the old
 * theme's cached folder on a background thread, clears app.videoImages, resets the
 * Ssm_PreviewActivity and starts ImageCreatorService with the new theme name, then rebinds all
 * rows.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.activity.Ssm_PreviewActivity;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.service.ImageCreatorService;

public class ThemeAdapter extends RecyclerView.Adapter {
    private MyApplication app = MyApplication.getInstance();

    private Ssm_PreviewActivity previewActivity;
    private ArrayList<ThemeType> themes;
    private LayoutInflater inflater;

    public ThemeAdapter(Ssm_PreviewActivity previewActivity) {

        this.previewActivity = previewActivity;
        // A position indexes both this list and themeIds, so there must be no more ThemeType
        // values than the 19 thumbnails.
        this.themes = new ArrayList<ThemeType>(Arrays.asList(ThemeType.values()));
        inflater = LayoutInflater.from(previewActivity);

    }

    private int[] themeIds = {
            R.drawable.t1,
            R.drawable.t2,
            R.drawable.t3,
            R.drawable.t4,
            R.drawable.t5,
            R.drawable.t6,
            R.drawable.t7,
            R.drawable.t8,
            R.drawable.t9,
            R.drawable.t10,
            R.drawable.t11,
            R.drawable.t12,
            R.drawable.t13,
            R.drawable.t14,
            R.drawable.t15,
            R.drawable.t16,
            R.drawable.t17,
            R.drawable.t18,
            R.drawable.t19
    };

    /**
     * Deletion runs on its own thread, so the click handler carries on without waiting for the
     * folder to be removed.
     */
    private void clearThemeCache(final String themeName) {
        new Thread() {
            public void run() {

                FileHelper.deleteThemeFolder(themeName);
            }
        }.start();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private View clickable;

        public ThemeViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.ivThumb);
            clickable = view.findViewById(R.id.clickableView);
        }
    }

    public ThemeViewHolder createHolder(ViewGroup container, int viewType) {
        return new ThemeViewHolder(inflater.inflate(R.layout.ssm_movie_theme_items, container, false));
    }

    public void bindHolder(ThemeViewHolder holder, final int position) {
        final ThemeType theme = themes.get(position);
        // Thumbnails load through the application context, not the activity.
        Glide.with(app).load(themeIds[position]).into(holder.thumb);
        if (theme == app.selectedTheme) {
            holder.thumb.setBackgroundResource(R.drawable.selectimages_box);
        } else {
            holder.thumb.setBackgroundResource(0);
        }
        holder.clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the current theme is ignored, so nothing is cleared or regenerated.
                if (themes.get(position) != app.selectedTheme) {
                    // The old theme name is read before selectedTheme is replaced; swapping these
                    // lines would delete the new theme's folder instead.
                    clearThemeCache(app.selectedTheme.toString());
                    // Frames built for the old theme are dropped before the service is asked to
                    // create images for the new one.
                    app.videoImages.clear();
                    app.selectedTheme = themes.get(position);
                    app.setCurrentTheme(app.selectedTheme.toString());
                    previewActivity.reset();
                    Intent intent = new Intent(app, ImageCreatorService.class);
                    intent.putExtra("selected_theme", app.getCurrentTheme());
                    app.startService(intent);
                    // Rebinding every row moves the highlight from the old theme to the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThemeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
