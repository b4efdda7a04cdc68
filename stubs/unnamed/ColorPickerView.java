package unnamed;

/* Stand-in for a colour picker library (not served here): its wheel types. */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
