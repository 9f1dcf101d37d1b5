package com.melvoria.agrojay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.agrojay.helper.AppController;
import com.melvoria.agrojay.helper.SharedPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the screen tests: a fresh stand-in server for each test, the app pointed at it, and
 * the steps a person takes (open a screen, type, click, read, follow to the next screen).
 */
public abstract class AppTest {
    protected StubServer server;
    /** The URLs, as the app wrote them, of the Volley requests that ended in the test. */
    private final List<String> sentUrls = new CopyOnWriteArrayList<>();

    /** The app's database and connection singletons, which would carry one test's database or device into the next. */
    private static final String[] SINGLETONS = {"helper.ConnectionDetector", "helper.DatabaseHelper", "helper.DataSourceBanner", "dao.DataSourceCrop",
            "dao.DataSourceCropGroup", "dao.DataSourceCropstages", "dao.DataSourceDistrict", "dao.DataSourceTaluka",
            "dashboard.notification.DataSourceNewNotification"};

    @Before
    public void forgetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.melvoria.agrojay." + name);
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // FileProvider keeps the folders that it shares from, and each test has folders of its own.
        java.lang.reflect.Field sharedFolders = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        sharedFolders.setAccessible(true);
        ((Map<?, ?>) sharedFolders.get(null)).clear();
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(0);
        System.setProperty(AppController.SERVER_SETTING, "http://127.0.0.1:" + server.port());
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(request -> sentUrls.add(request.getUrl()));
    }

    /**
     * Lets the requests still on their way end in this test: Retrofit's land (their callbacks would
     * otherwise run on the next test's main thread), Volley's are cancelled, so they deliver nothing.
     */
    @After
    public void stopServer() throws Exception {
        java.lang.reflect.Field api = com.melvoria.agrojay.retrofit.RetroClient.class.getDeclaredField("apiService");
        api.setAccessible(true);
        if (api.get(null) != null) {
            Object handler = java.lang.reflect.Proxy.getInvocationHandler(api.get(null));
            java.lang.reflect.Field outer = handler.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) outer.get(handler)).callFactory()).dispatcher();
            waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        }
        AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        server.stop();
        System.clearProperty(AppController.SERVER_SETTING);
        for (String url : sentUrls) {
            // The user's data goes to a named server over HTTPS only; a fixed address stays as the code writes it.
            assertFalse(url, url.startsWith("http://") && !Character.isDigit(url.charAt("http://".length())));
        }
    }

    /** Stores preferences (name, value, name, value...) as an earlier run of the app left them. */
    protected static void remember(String... namesAndValues) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        for (int i = 0; i < namesAndValues.length; i += 2) {
            preferences.setString(namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    /** A stored row from its fields and values (field, value, field, value...). */
    protected static Map<String, Object> row(String... pairs) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The list once its adapter holds that many rows, laid out so that each row has its view. */
    protected static RecyclerView list(RecyclerView list, int count) {
        waitFor(() -> items(list) == count);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
    }

    /** A small picture written to the file, as a camera, the gallery or the cropper leaves one. */
    protected static File picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lays the list out in a window one screen high, so that it shows only some rows and scrolls. */
    protected static RecyclerView window(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list;
    }

    /** The screen's list under the id, once it holds that many rows, laid out. */
    protected static RecyclerView list(Activity activity, int id, int count) {
        return list((RecyclerView) activity.findViewById(id), count);
    }

    /** The list under the id on the first of the screen's pages (fragments) that holds one, once it holds that many rows, laid out. */
    protected static RecyclerView pageList(androidx.fragment.app.FragmentActivity screen, int id, int count) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
                if (found[0] == null && page.getView() != null) {
                    found[0] = page.getView().findViewById(id);
                }
            }
            return found[0] != null && items(found[0]) == count;
        });
        return list(found[0], count);
    }

    /** The rows that the list's adapter holds (0 before it has one). */
    protected static int items(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of the row at the position, the list laid out as it stands; null before the row is there. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static void clickInRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's work, as time passes, until the condition holds (30 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view under the id in a dialog that shows, once one does (another, such as a progress dialog, may show over it). */
    protected static View inDialog(int id) {
        java.util.function.Supplier<View> find = () -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(dialog -> (View) dialog.findViewById(id)).filter(java.util.Objects::nonNull).findFirst().orElse(null);
        waitFor(() -> find.get() != null);
        return find.get();
    }

    /** Lets a second pass, so that replies the app is still waiting for land (their handlers reload lists). */
    protected static void settle() {
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    /** Replies held back until released, so that a case can leave a screen while its request is on the way. */
    protected static final class Held {
        private final java.util.concurrent.CountDownLatch released = new java.util.concurrent.CountDownLatch(1);
        private final java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();

        /** Answers as the reply does, once released. */
        StubServer.Handler until(StubServer.Handler reply) {
            return request -> {
                asked.incrementAndGet();
                released.await();
                return reply.handle(request);
            };
        }

        /** Waits until this many requests are held. */
        void asked(int count) {
            waitFor(() -> asked.get() == count);
        }

        /** Lets the held replies go, and their handlers run. */
        void release() {
            released.countDown();
            settle();
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The screen that the activity started last, opened with its extras; it must be of the type. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view shows whole in its window once the window is laid out: visible, with a height, not pushed below the bottom. */
    protected static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** A signed-in user chooses a language on the drawer's language screen, which opens the dashboard. */
    protected static com.melvoria.agrojay.dashboard.DashboardActivity chooseLanguage(int language) {
        com.melvoria.agrojay.login.LanguageActivity choice = open(com.melvoria.agrojay.login.LanguageActivity.class);
        click(choice, language);
        click(choice, R.id.btnSubmit);
        return follow(choice, com.melvoria.agrojay.dashboard.DashboardActivity.class);
    }
}
