package unnamed;

/* Stand-in for a part of an ad SDK that is not served here: it is only handed through. */
public class NetworkManager {
}
