package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import tiptop.mb.apps.slideshowvdomaker.R;

/**
 * Plays the video whose path comes as the text extra.
 */
public class Ssm_VideoPlayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_video_play);
        VideoView video = findViewById(R.id.videoView);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        video.start();
    }
}
