package unnamed;

/**
 * Told how image creation (0-100), then video creation (0-100), goes, and where the video is.
 */
public interface ProgressListener {
    void onPrepareProgress(float progress);

    void onVideoProgress(float progress);

    void onVideoCreated(String videoPath);
}
