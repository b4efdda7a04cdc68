package unnamed;

/**
 * A picture of the device: its file, its folder, and how many times it stands in the selection.
 */
public class ImageItem {
    public String imagePath;
    public String bucketName;
    public int selectedCount;
}
