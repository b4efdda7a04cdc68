/*
 * Lists the videos saved under FileHelper.folder, newest first, in a one-column list, shows two
 * banner ads, and opens image selection when the empty placeholder is tapped. onCreate asks for
 * the folder to be rescanned, inflates the layout, then binds views, queries MediaStore into the
 * videos list and hands that list to VideoAlbumAdapter. The order matters because the adapter is
 * built from the list the query fills. The fromVideo flag, read from the launching intent, decides
 * whether going back also opens the launcher screen.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.view.EmptyRecyclerView;

import unnamed.AdRequest;
import unnamed.ActivityNavigator;
import unnamed.FileHelper;
import unnamed.SpacingItemDecoration;
import unnamed.VideoAlbumAdapter;
import unnamed.VideoItem;

public class Ssm_VideoAlbumActivity  extends AppCompatActivity {
    private VideoAlbumAdapter adapter;

    /**
     * Set in onCreate when the launching intent carries EXTRA_FROM_VIDEO; only the extra's
     * presence is checked, never its value.
     */
    private boolean fromVideo = false;

    private Toolbar toolbar;
    private EmptyRecyclerView recyclerView;
    /**
     * Filled by loadVideos and shared with the adapter; it stays empty when no matching file
     * exists, so the empty view shows instead.
     */
    private ArrayList<VideoItem> videos;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back button, and the call still falls through to
        // the superclass handler.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void setupEmptyClickListener() {
        findViewById(R.id.list_empty).setOnClickListener(new OpenImageSelectionListener());
    }

    /**
     * Resets the shared selection flag and callback on MyApplication before opening the selection
     * screen, so that screen starts without any callback left over from an earlier use.
     */
    class OpenImageSelectionListener implements View.OnClickListener {
        public void onClick(View view) {
            MyApplication.selectionMode = false;
            MyApplication.getInstance().setSelectionCallback(null);
            ActivityNavigator.startActivity(view, new Intent(Ssm_VideoAlbumActivity.this, Ssm_ImageSelectionActivity.class));
        }
    }

    private void loadVideos() {
        videos = new ArrayList<>();
        // The pattern wraps the folder path in wildcards, so a row matches when its path contains
        // the folder path anywhere, including videos in subfolders; sorting by datetaken
        // descending puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"}, "_data like ?", new String[]{"%" + FileHelper.folder.getAbsolutePath() + "%"}, "datetaken DESC");
        // With zero rows moveToFirst returns false, and the list stays empty.
        if (cursor.moveToFirst()) {
            int durationColumn = cursor.getColumnIndex("duration");
            int pathColumn = cursor.getColumnIndex("_data");
            int titleColumn = cursor.getColumnIndex("title");
            int dateColumn = cursor.getColumnIndex("datetaken");
            do {
                VideoItem vid = new VideoItem();
                vid.duration = cursor.getLong(durationColumn);
                vid.path = cursor.getString(pathColumn);
                vid.title = cursor.getString(titleColumn);
                vid.dateTaken = cursor.getLong(dateColumn);
                // A MediaStore row can outlive its file, so only rows whose file still exists on
                // disk are kept.
                if (new File(vid.path).exists()) {
                    videos.add(vid);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private void setupToolbar() {
        // Loading here fills the list before setupRecyclerView builds the adapter from it.
        loadVideos();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rvVideoAlbum);
    }

    private void setupRecyclerView() {
        // A span count of 1 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        // This is the same list_empty view that setupEmptyClickListener makes clickable.
        recyclerView.setEmptyView(findViewById(R.id.list_empty));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        adapter = new VideoAlbumAdapter(this, videos);
        recyclerView.setAdapter(adapter);
    }

    private void loadAds(){

        AdView adView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        AdView adView2 = findViewById(R.id.adViewtwo);
        final AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        adView2.loadAd(adRequest2);

    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Any exception from the broadcast is printed and swallowed so the screen still opens.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FileHelper.folder)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        fromVideo = getIntent().hasExtra("EXTRA_FROM_VIDEO");
        setContentView(R.layout.ssm_activity_movie_album);
        loadAds();
        bindViews();
        setupToolbar();
        setupRecyclerView();
        setupEmptyClickListener();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Back is handled by the superclass first; when the screen was opened with the video
        // extra, the launcher is started as well and this activity is finished.
        if (fromVideo) {
            Intent intent = new Intent(this, Ssm_LauncherActivity.class);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ActivityNavigator.startActivity(toolbar, intent);
            finish();
        }
    }

    /**
     * Both overrides only delegate to the superclass.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
