package unnamed;

/* Stand-in for a colour picker library (not served here): told of each colour the user touches. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
