package unnamed;

/* Stand-in for an ad SDK's marker annotation (not served here); it marks a class and does nothing. */
public @interface ClassMarker {
}
