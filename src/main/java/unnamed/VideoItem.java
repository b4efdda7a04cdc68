package unnamed;

/**
 * A saved video as the media store lists it.
 */
public class VideoItem {
    public String path;
    public String title;
    public long duration;
    public long dateTaken;
}
