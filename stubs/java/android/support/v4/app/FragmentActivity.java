package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity, which Glide 3's method signatures
 * name. The app's activities are androidx ones, so Glide serves them through Activity.
 */
public class FragmentActivity extends android.app.Activity {
}
