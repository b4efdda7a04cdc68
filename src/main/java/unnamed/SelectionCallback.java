package unnamed;

/**
 * The music the app keeps for the video: a song file with its title and length in ms.
 */
public class SelectionCallback {
    public String path;
    public String title;
    public long duration;
}
