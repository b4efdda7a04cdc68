/*
 * Shows a circular progress screen while a video is being built and opens the player once the
 * video is ready. The view's percent is moved by a local timer thread, while the application's
 * progress callbacks are mapped onto a 0–100 scale and passed into a 300 ms color animation
 * between a red and a green HSV. The activity registers as the application's progress listener in
 * `onResume` and unregisters in `onStop`. It also finishes itself at stop if the video service is
 * still running. `onVideoCreated` stores the output path and opens the video player screen on the
 * UI thread.
 */
package tiptop.mb.apps.slideshowvdomaker.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import tiptop.mb.apps.slideshowvdomaker.R;
import tiptop.mb.apps.slideshowvdomaker.foldergallery.MyApplication;
import tiptop.mb.apps.slideshowvdomaker.service.CreateVideoService;

import unnamed.ActivityNavigator;
import unnamed.ProgressListener;

public class Ssm_ProgressActivity extends AppCompatActivity implements ProgressListener {
    private static final String TAG = Ssm_ProgressActivity.class.getSimpleName();
    /**
     * Filled by `ColorAnimationUpdater` with the color interpolated at the current animated
     * progress.
     */
    final float[] currentHsv = 
            {
                    0.0F, 0.0F, 0.0F
            };
    Boolean enabled = true;
    /**
     * Set false when an animation starts and true when it ends or is cancelled; `animateProgress`
     * ignores calls made while it is false.
     */
    boolean animationDone = true;
    /**
     * Start value for the next animation; it is updated only when an animation is actually
     * started.
     */
    float lastProgress = 0.0F;
    private MyApplication app;
    private AnimatedCircleLoadingView progressView;
    private String videoPath;
    private int startColor;
    private int endColor;
    private int requestCode;
    private void initViews()
    {
        this.progressView = findViewById(R.id.circularProgress);
        // The view is put into determinate mode before the thread starts sending percents.
        startLoading();
        startProgressThread();
    }


    private void updateProgress(final int percent)
    {
        // `setPercent` is posted to the UI thread because the timer thread calls this method.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                Ssm_ProgressActivity.this.progressView.setPercent(percent);
            }
        });
    }

    private void startLoading()
    {
        this.progressView.startDeterminate();
    }

    private void openVideoPlayer(String path)
    {
        Intent intent = new Intent(this, Ssm_VideoPlayActivity.class);
        // The new-task and clear-top flags are set, and the video path goes to the player in
        // `EXTRA_TEXT`.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, path);
        ActivityNavigator.startActivity(this.progressView, intent);
    }

    private void startProgressThread()
    {
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                try
                {
                    // The wait is 1.5 s, then 101 steps of 65 ms each, about 6.6 s, so the view
                    // reaches 100% after roughly 8.1 s, whatever the service reports.
                    Thread.sleep(1500L);
                    for (int i = 0; i <= 100; i++)
                    {
                        Thread.sleep(65L);
                        Ssm_ProgressActivity.this.updateProgress(i);
                    }
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    private synchronized void animateProgress(float progress)
    {
        Log.e("progress", "progress__" + progress);
        if (this.animationDone)
        {
            // Animates linearly from `lastProgress` to the new value over 300 ms; for example, 15
            // to 55 at each frame.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.lastProgress, progress);
            valueAnimator.setDuration(300L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ColorAnimationUpdater());
            valueAnimator.addListener(new AnimatorStateListener());
            valueAnimator.start();
            this.lastProgress = progress;
        }
    }

    private void loadColors()
    {
        this.startColor = getResources().getColor(R.color.red_material);
        this.endColor = getResources().getColor(R.color.m_green_accent);
        // Fills `startHsv` and `endHsv`, which the update listener reads on every frame.
        Color.colorToHSV(this.startColor, this.startHsv);
        Color.colorToHSV(this.endColor, this.endHsv);
    }

    // First stage fills 0-25% of the overall progress
    @Override
    public void onPrepareProgress(final float progress)
    {
        if (this.progressView != null) {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A preparation progress of 60 becomes 25 × 60 / 100 = 15 overall.
                    Ssm_ProgressActivity.this.animateProgress(25.0F * progress / 100.0F);
                }
            });
        }
    }

    @Override
    public void onVideoCreated(final String videoPath)
    {
        // The path is kept in a field so that `ShowVideoRunnable` can read it on the UI thread.
        this.videoPath = videoPath;
        runOnUiThread(new ShowVideoRunnable());
    }

    // Second stage fills the remaining 25-100%
    @Override
    public void onVideoProgress(final float progress)
    {
        if (this.progressView != null) {
            runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // A video progress of 40 becomes 25 + 75 × 40 / 100 = 55 overall.
                    Ssm_ProgressActivity.this.animateProgress(25.0F + 75.0F * progress / 100.0F);
                }
            });
        }
    }

    public void onBackPressed()
    {
        finish();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_progress);
        // The screen stays on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.app = MyApplication.getInstance();
        initViews();
        loadColors();
    }

    class ShowVideoRunnable implements Runnable
    {
        ShowVideoRunnable() {}

        public void run()
        {
            Ssm_ProgressActivity.this.requestCode = 101;
            Ssm_ProgressActivity.this.openVideoPlayer(Ssm_ProgressActivity.this.videoPath);
        }
    }

    protected void onResume()
    {
        super.onResume();
        // Callbacks reach this activity only between `onResume` and `onStop`.
        this.app.setProgressListener(this);
    }

    protected void onStop()
    {
        super.onStop();
        this.app.setProgressListener(null);
        // Once the listener is cleared, a screen stopped during a service run finishes instead of
        // waiting.
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    class ColorAnimationUpdater extends Animation implements ValueAnimator.AnimatorUpdateListener
    {
        ColorAnimationUpdater() {}

        public void onAnimationUpdate(ValueAnimator animation)
        {
            // The animated value, from 0 to 100, is a fraction of the way from start to end: at
            // 50, each HSV component is its start value plus half the difference.
            Ssm_ProgressActivity.this.currentHsv[0] = (((Float)animation.getAnimatedValue()).floatValue() * (Ssm_ProgressActivity.this.endHsv[0] - Ssm_ProgressActivity.this.startHsv[0]) / 100.0F + Ssm_ProgressActivity.this.startHsv[0]);
            Ssm_ProgressActivity.this.currentHsv[1] = (((Float)animation.getAnimatedValue()).floatValue() * (Ssm_ProgressActivity.this.endHsv[1] - Ssm_ProgressActivity.this.startHsv[1]) / 100.0F + Ssm_ProgressActivity.this.startHsv[1]);
            Ssm_ProgressActivity.this.currentHsv[2] = (((Float)animation.getAnimatedValue()).floatValue() * (Ssm_ProgressActivity.this.endHsv[2] - Ssm_ProgressActivity.this.startHsv[2]) / 100.0F + Ssm_ProgressActivity.this.startHsv[2]);
        }
    }

    class AnimatorStateListener implements Animator.AnimatorListener
    {
        AnimatorStateListener() {}

        public void onAnimationStart(Animator animation)
        {
            // Marks an animation as running, so further `animateProgress` calls are dropped until
            // it ends.
            Ssm_ProgressActivity.this.animationDone = false;
        }

        public void onAnimationCancel(Animator animation)
        {
            Ssm_ProgressActivity.this.animationDone = true;
        }

        public void onAnimationEnd(Animator animation)
        {
            Ssm_ProgressActivity.this.animationDone = true;
        }

        public void onAnimationRepeat(Animator animation) {}
    }

    /**
     * Both arrays are filled by `loadColors` from the red and green color resources.
     */
    final float[] startHsv = {
            0.0F, 0.0F, 0.0F
    };
    final float[] endHsv = {
            0.0F, 0.0F, 0.0F
    };
}
