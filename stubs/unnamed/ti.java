package unnamed;

/* Stand-in for a colour picker library (not served here): told of each colour the user touches. */
public interface ti {
    void a(int color);
}
