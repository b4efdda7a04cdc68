package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.service.CreateVideoService;
import tiptop.mb.apps.slideshowvdomaker.service.ImageCreatorService;
import unnamed.FrameAdapter;
import unnamed.ThemeAdapter;

/**
 * Plays the slideshow as the theme's images come, with the chosen frame over it; picks the theme,
 * the frame and the music, goes back to the selection, and starts the video.
 */
public class Ssm_PreviewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int FRAME_DELAY_MS = 1000 / CreateVideoService.FPS;
    private MyApplication app;
    private ImageView preview;
    private ImageView frameView;
    private int frame;
    private int index;
    private final Handler handler = new Handler();
    private final Runnable player = new Runnable() {
        public void run() {
            if (index < app.videoImages.size()) {
                preview.setImageBitmap(BitmapFactory.decodeFile(app.videoImages.get(index++)));
            } else if (!MyApplication.isServiceRunning(Ssm_PreviewActivity.this, ImageCreatorService.class)) {
                index = 0;
            }
            handler.postDelayed(this, FRAME_DELAY_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_preview);
        app = MyApplication.getInstance();
        preview = findViewById(R.id.ivPreview);
        frameView = findViewById(R.id.ivFrame);
        RecyclerView themes = findViewById(R.id.rvThemes);
        themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themes.setAdapter(new ThemeAdapter(this));
        RecyclerView frames = findViewById(R.id.rvFrames);
        frames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frames.setAdapter(new FrameAdapter(this));
        findViewById(R.id.btnMusic).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        findViewById(R.id.btnCreate).setOnClickListener(this);
        createImages();
        handler.post(player);
    }

    /** Renders the current theme's images for the selection anew. */
    private void createImages() {
        app.videoImages.clear();
        reset();
        startService(new Intent(this, ImageCreatorService.class).putExtra("selected_theme", app.getCurrentTheme()));
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
        frameView.setImageResource(frame);
    }

    /** Starts the slideshow again from the first image. */
    public void reset() {
        index = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMusic:
                startActivity(new Intent(this, Ssm_PredefineMusicActivtiy.class));
                break;
            case R.id.btnEdit:
                MyApplication.isEditMode = true;
                startActivityForResult(new Intent(this, Ssm_ImageSelectionActivity.class).putExtra("isFromPreview", true), 102);
                break;
            default:
                startService(new Intent(this, CreateVideoService.class));
                startActivity(new Intent(this, Ssm_ProgressActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            createImages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(player);
    }
}
