package tiptop.mb.apps.slideshowvdomaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import unnamed.SelectionCallback;

/**
 * The device's songs; a tap makes that song the video's music.
 */
public class Ssm_SongEditActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_song_edit);
        final ArrayList<SelectionCallback> songs = MyApplication.getInstance().getMusicList();
        ArrayList<String> titles = new ArrayList<>();
        for (SelectionCallback song : songs) {
            titles.add(song.title);
        }
        ListView list = findViewById(R.id.lvSongs);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.getInstance().setMusic(songs.get(position));
                finish();
            }
        });
    }
}
