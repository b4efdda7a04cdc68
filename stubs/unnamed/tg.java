package unnamed;

/* Stand-in for a colour picker library (not served here): its wheel types. */
public class tg {
    public enum a {
        FLOWER
    }
}
