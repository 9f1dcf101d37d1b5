package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which Glide 3's method signatures name. The
 * app's fragments are androidx ones, so Glide serves them through their context.
 */
public class Fragment {
}
