/*
 * Lets the user pick one of ten bundled songs, preview it and return it to the caller as the
 * slideshow music. The single `player` field is shared by the preview, the lifecycle callbacks and
 * the Done path, and `releasePlayer` clears it before any new player is made, so one preview plays
 * at a time. Done stops the preview and, on the UI thread, copies the chosen raw song to temp.mp3
 * in `FileHelper.tempDir`, registers it with the application and finishes with a result. The
 * storage button opens the song edit screen instead, but only when the application already lists
 * device music.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;

import unnamed.FileHelper;
import unnamed.FontUtil;
import unnamed.MusicAdapter;
import unnamed.SelectionCallback;

public class Ssm_PredefineMusicActivtiy extends AppCompatActivity {
    /**
     * Request code passed with the song edit screen's `startActivityForResult`.
     */
    private final int requestCode = 101;
    private Toolbar toolbar;
    private AppCompatTextView doneButton;
    String previewUri;
    MyApplication app;
    GridView songList;
    Button storageButton;
    MusicAdapter adapter;
    /**
     * Indexed by the grid position in `playSong` and by `app.selectedMusicIndex` in
     * `copyTempSong`; with ten entries the valid indexes are 0 to 9.
     */
    final int[] songResIds = {R.raw._1, R.raw._2, R.raw._3, R.raw._4, R.raw._5, R.raw._6, R.raw._7, R.raw._8, R.raw._9,
            R.raw._10};

    ArrayList<String> songNames = new ArrayList<>();
    MediaPlayer player;

    @Override
    public void onBackPressed() {
        releasePlayer(player);
        super.onBackPressed();
    }

    /**
     * Accepts null, so callers can release before any song has been played or a second time.
     */
    private void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // The activity's field is cleared whatever player was passed in, so `onPause` and
            // `onResume` skip a released player.
            player = null;
        }

    }

    // The preview pauses while the screen is away and plays on when it comes back.
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer(player);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_predefine_add_music);
        // `findViews` must run first, because the next call styles the toolbar and storage button
        // it looks up.
        findViews();
        initToolbarAndSongs();
        setListeners();
        // The adapter is built after `songNames` has been filled, so the grid starts with all ten
        // labels.
        adapter = new MusicAdapter(this, songNames);
        songList.setAdapter(adapter);
    }

    private void initToolbarAndSongs() {
        // Every direct `TextView` child of the toolbar, such as its title, gets the app typeface.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(FontUtil.getTypeface(this));
            }
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        app = MyApplication.getInstance();
        storageButton.setTypeface(FontUtil.getTypeface(this));
        // Labels line up with `songResIds` by index, so "Music 1" at position 0 plays `R.raw._1`.
        songNames.add("Music 1");
        songNames.add("Music 2");
        songNames.add("Music 3");
        songNames.add("Music 4");
        songNames.add("Music 5");
        songNames.add("Music 6");
        songNames.add("Music 7");
        songNames.add("Music 8");
        songNames.add("Music 9");
        songNames.add("Music 10");
        Log.e("TAG", "ARRAY SIZE : " + app.getSelectedImages().size());
    }

    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        songList = findViewById(R.id.gvSongList);
        storageButton = findViewById(R.id.btnFromStorage);
        songList.setVerticalScrollBarEnabled(false);
    }

    private void setListeners() {
        storageButton.setOnClickListener(new SongEditClickListener());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_selection, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_done);
        // The Done item's action view is cast to `AppCompatTextView`; if the menu layout gives it
        // another view type, the cast throws `ClassCastException`.
        doneButton = (AppCompatTextView) MenuItemCompat.getActionView(menuItem);
        doneButton.setText("Done");
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setPadding(0, 0, (int) this.getResources().getDimension(R.dimen.dp_4), 0);
        doneButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        doneButton.setTypeface(FontUtil.getTypeface(this));
        doneButton.setTypeface(FontUtil.getTypeface(this));
        doneButton.setOnClickListener(new DoneClickListener());
        // Only Done is kept from the inflated selection menu; the clear item is removed.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through `onBackPressed`, so the preview is released there as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    class SongEditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The edit screen opens only when the application holds at least one music entry;
            // otherwise a toast explains that none was found.
            if (app.getMusicList().size() > 0) {
                startActivityForResult(new Intent(Ssm_PredefineMusicActivtiy.this,
                        Ssm_SongEditActivity.class), requestCode);
                // This screen closes right after the edit screen starts, and its preview is
                // released too.
                finish();
                releasePlayer(player);

            } else {
                Toast.makeText(getApplicationContext(), "No Music found in device\nPlease add music in sdCard",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public void playSong(int position) {

        this.previewUri = "android.resource://" + this.getPackageName() + "/" + songResIds[position];
        // Stored in the application so that Done copies the song that was last previewed.
        app.selectedMusicIndex = position;
        // Releasing first means a new tap stops the old preview before the new one starts.
        releasePlayer(player);
        player = MediaPlayer.create(this, songResIds[position]);
        player.start();

    }

    class DoneClickListener implements View.OnClickListener {
        private DoneClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The preview is stopped before copying, so nothing keeps playing after the screen
            // finishes.
            releasePlayer(Ssm_PredefineMusicActivtiy.this.player);
            new CopyAndFinishThread().start();
        }
    }

    public class CopyAndFinishThread extends Thread {
        @Override
        public void run() {
            // The thread only posts `FinishRunnable` to the UI thread, so the copy itself runs on
            // the main thread.
            Ssm_PredefineMusicActivtiy.this.runOnUiThread(new FinishRunnable());
        }


        class FinishRunnable implements Runnable {
            public void run() {
                // The order is copy, then result, then finish, so the application's music is
                // already set when the caller receives RESULT_OK. A failed copy gives RESULT_CANCELED.
                boolean copied = Ssm_PredefineMusicActivtiy.this.copyTempSong();
                Ssm_PredefineMusicActivtiy.this.setResult(copied ? RESULT_OK : RESULT_CANCELED,
                        new Intent(Ssm_PredefineMusicActivtiy.this, Ssm_PreviewActivity.class));
                Ssm_PredefineMusicActivtiy.this.finish();
            }
        }
    }

    // Copies the selected raw song to temp.mp3 and hands it to the application; false when that fails
    private boolean copyTempSong() {
        try {
            FileHelper.tempDir.mkdirs();
            File tempSong = new File(FileHelper.tempDir, "temp.mp3");
            // Any earlier temp.mp3 is removed, so only the newly chosen song is left at that path.
            if (tempSong.exists()) {
                FileHelper.delete(tempSong);
            }
            InputStream songIn = getResources().openRawResource(this.songResIds[this.app.selectedMusicIndex]);
            FileOutputStream songOut = new FileOutputStream(tempSong);
            byte[] buffer = new byte[1024];
            while (true) {
                // Reads chunks of up to 1024 bytes; a 2500-byte song is written as 1024, 1024 and
                // 452 bytes, then `read` returns -1 and the else branch ends the copy.
                int count = songIn.read(buffer);
                if (count > 0) {
                    songOut.write(buffer, 0, count);
                } else {
                    songIn.close();
                    songOut.close();
                    // The copied file is prepared synchronously; if it can't be prepared, the
                    // exception leads to the catch and a false result.
                    MediaPlayer mp = new MediaPlayer();
                    mp.setDataSource(tempSong.getAbsolutePath());
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.prepare();
                    final SelectionCallback song = new SelectionCallback();
                    song.path = tempSong.getAbsolutePath();
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            song.duration = mp.getDuration();
                            mp.stop();
                        }
                    });
                    // The song handed over has the temp.mp3 path and the title "temp".
                    song.title = "temp";
                    mp.release();
                    // The application receives the song before `true` is returned, so it is
                    // already set when the result is sent.
                    this.app.setMusic(song);
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }
}
