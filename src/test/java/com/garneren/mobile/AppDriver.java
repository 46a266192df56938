/*
 * Drives the app's activities under Robolectric against the backend from Backend.start and prints
 * each step's outcome to a stream. The constructor sets process-wide state: the API host and an
 * HTTP proxy pointing at the backend, the release APK's signatures on the installed package,
 * cleared app statics, an RxJava hook that tracks background work, and a security manager that
 * turns System.exit into AppExit. launch starts the launcher activity; step parses one command and
 * acts on the views of the top activity's windows, then settle runs the main looper until the app
 * is quiet. Meanwhile followActivities keeps a list of Entry records in step with the activities
 * the app starts and finishes. close undoes the global settings.
 */
package com.garneren.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.garneren.backend.Backend;
import com.garneren.mobile.http.Api;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the app as a user would, under Robolectric, against the stand-in backend: starts the
 * launcher activity of the manifest, follows the activities the app starts and finishes, and
 * runs the steps of a steps file (see AppRunner), printing what happens.
 */
public class AppDriver {
    /**
     * Started in the constructor and stopped in close; step reads its store for {code} and changes
     * it for publish.
     */
    public final Backend backend;
    /** A release of the app, signed by its maker (ShadowStrictJarFile lets Robolectric read it). */
    static final String RELEASE_APK = "stubs/server/download/ncv_1.0.5.apk";
    /**
     * Every step, toast, activity change and app exception is reported here.
     */
    private final PrintStream out;
    /** Set up before the app starts (where the test loads it lazily), so its start sees the device. */
    private final boolean device = fingerprintDevice();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity back stack, bottom first; the last entry is top(). push appends to it, and
     * followActivities and destroy remove from it.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** Background work of RxJava in flight (scheduled, not yet done), with its start time. */
    private static final Map<Object, Long> inFlight = new ConcurrentHashMap<>();
    /**
     * How many toasts have already been reported; reportToasts compares it with Robolectric's
     * count, so a toast is printed once.
     */
    private int toasts;
    /**
     * Set when the app calls System.exit or on close; while set, checkExit does not throw, settle
     * and wait stop early, and every step except restart is skipped.
     */
    private boolean exited;

    /**
     * One activity in the stack: its controller, the activity that started it and the request code
     * for sending a result back, the intent it was built from, and whether it is resumed or
     * stopped, so lifecycle calls are not repeated.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean resumed, stopped;
    }

    /** Thrown in place of System.exit, so the run can report it. */
    public static class AppExit extends SecurityException {
        /**
         * A SecurityException, which is what checkExit throws to refuse System.exit; step and
         * settle catch it both directly and as the cause of another runtime exception.
         */
        AppExit(int status) {
            super("System.exit(" + status + ")");
        }
    }

    /**
     * Everything process-wide set here is undone in close: system properties, the RxJava schedule
     * hook and the security manager.
     */
    public AppDriver(PrintStream out) throws Exception {
        this.out = out;
        backend = Backend.start();
        // The backend's URL goes under Api.HOST_PROPERTY before any activity is created.
        System.setProperty(Api.HOST_PROPERTY, backend.url());
        // the device's network: plain HTTP to any other host (the pictures' hosts) goes to the stand-in
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Only the port of the backend URL is used and the proxy host is the loopback address;
        // e.g. a backend URL with port 8080 gives http.proxyPort "8080".
        System.setProperty("http.proxyPort", String.valueOf(java.net.URI.create(backend.url()).getPort()));
        // the device holds the app signed with its maker's key, the key of the maker's release
        PackageManager pm = app.getPackageManager();
        // Overwrites the installed package's signatures with the ones read from the release APK,
        // so PackageManager reports the release's signatures for the app's own package.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = pm.getPackageArchiveInfo(
                new File(RELEASE_APK).getAbsolutePath(), PackageManager.GET_SIGNATURES).signatures;
        // Cleared here too, so a driver built after another one in the same class loader starts
        // from fresh statics.
        resetAppStatics();
        // Each action RxJava schedules is recorded in inFlight with its start time and removed
        // when it finishes, even when it throws, so settle can wait for background work.
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                // A fresh key object for each scheduling keeps two schedulings of the same action
                // apart in the map.
                final Object key = new Object();
                inFlight.put(key, System.currentTimeMillis());
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            inFlight.remove(key);
                        }
                    }
                };
            }
        });
        // All permission checks pass; only exit is refused, and only while the app has not exited.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                if (!exited) {
                    throw new AppExit(status);
                }
            }
        });
    }

    /** Statics of the app that outlive a test in Robolectric's shared class loader: a new process. */
    private static void resetAppStatics() throws Exception {
        // Each pair is a class name and one of its static fields; booleans become false, ints 0
        // and anything else null. A missing field is skipped, but a missing class makes
        // Class.forName throw out of this method.
        for (String[] f : new String[][]{{"com.garneren.mobile.utils.CacheConfig", "inst"},
                {"com.selredex.lcommon.utils.ActivityManager", "instance"},
                {"com.garneren.mobile.base.BaseActivity", "sLocked"},
                {"com.garneren.mobile.base.BaseActivity", "sStarted"}}) {
            try {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false
                        : field.getType() == int.class ? (Object) 0 : null);
            } catch (NoSuchFieldException ignored) {
            }
        }
    }

    /**
     * The device: a secure lock screen and a fingerprint sensor with one finger enrolled (the
     * finger step lays a finger on it).
     */
    private static boolean fingerprintDevice() {
        new ShadowPackageManager().setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        new ShadowKeyguardManager().setIsKeyguardSecure(true);
        ShadowFingerprintManager sensor = new ShadowFingerprintManager();
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Always true; the call's effect is its device settings, made when the device field is
        // initialised.
        return true;
    }

    /** The device's photos: small JPEGs in two folders of the external storage, listed by MediaStore. */
    private void devicePhotos() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each entry is a path under external storage and a number that sets the image's colour,
        // its DATE_TAKEN offset and its _ID; e.g. IMG_0002 gets _ID "3" and the base time plus 3.
        // Rows are added in the listed order, largest number first.
        String[][] photos = {{"DCIM/Camera/IMG_0002.jpg", "3"}, {"DCIM/Camera/IMG_0001.jpg", "2"},
                {"Pictures/Screenshots/Screenshot_0001.jpg", "1"}};
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media._ID});
        for (String[] p : photos) {
            File f = new File(root, p[0]);
            // Creates DCIM/Camera and Pictures/Screenshots before the first write into them.
            f.getParentFile().mkdirs();
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 64; x++) {
                    // One flat colour per photo: the constant times the number, masked to 24 bits
                    // so the product is a valid RGB value.
                    img.setRGB(x, y, 0x3060c0 * Integer.parseInt(p[1]) & 0xffffff);
                }
            }
            ImageIO.write(img, "jpg", f);
            rows.addRow(new Object[]{f.getAbsolutePath(), f.getName(), 1700000000000L + Long.parseLong(p[1]), p[1]});
        }
        // The provider reads its rows from this static, so it is set before setupContentProvider
        // creates the provider and registers it under MediaStore's authority.
        DevicePhotos.rows = rows;
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
    }

    /** MediaStore of the device, as far as the app reads it: its images, newest first. */
    public static class DevicePhotos extends ContentProvider {
        /**
         * One cursor object shared by every query and returned each time.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rewinds the shared cursor so each reader starts before the first row, wherever the
            // last reader left it; projection, selection and sort order are ignored.
            rows.moveToPosition(-1);
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert gives null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Grants what the manifest asks for and starts the MAIN/LAUNCHER activity. */
    public AppDriver launch() throws Exception {
        // Photos and permissions are in place before the first activity is created.
        devicePhotos();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // Grants every permission the manifest requests, so checkSelfPermission reports them
            // as granted.
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // Resolves the activity the manifest declares with MAIN and LAUNCHER.
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        out.println("launch " + launch.getComponent().getShortClassName());
        // No caller and request code -1, so nothing receives a result when the launcher activity
        // finishes.
        push(launch, null, -1);
        settle();
        return this;
    }

    /** The app's process ends and the user starts it again (same backend, same stored data). */
    public void restart() throws Exception {
        // Destroys the stack from the top down; destroy removes each entry, so the loop always
        // ends.
        while (!stack.isEmpty()) {
            destroy(stack.get(stack.size() - 1));
        }
        // Cleared before the relaunch so steps run again; statics are cleared before the first
        // activity is created.
        exited = false;
        resetAppStatics();
        launch();
    }

    public void close() {
        // Set before the teardown, so later steps print that the app has exited.
        exited = true;
        while (!stack.isEmpty()) {
            destroy(stack.get(stack.size() - 1));
        }
        // Undoes what the constructor, qr and hour set; the time zone goes back to the default
        // captured when the class loaded.
        System.setSecurityManager(null);
        RxJavaHooks.setOnScheduleAction(null);
        System.clearProperty(Api.HOST_PROPERTY);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("capture.image");
        TimeZone.setDefault(ZONE);
        backend.stop();
    }

    public Activity top() {
        // null when the stack is empty, e.g. after the app exited or its last activity finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    public boolean exited() {
        return exited;
    }

    /** Plays steps, one a line; # starts a comment. */
    public void play(String steps) throws Exception {
        // Lines are trimmed before the blank and # checks, so indented comments are skipped too.
        for (String line : steps.split("\n")) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                step(line.trim());
            }
        }
    }

    /** One step; {code} stands for the last verification code the backend sent. */
    public void step(String line) throws Exception {
        // Replaced before the echo, so the printed step shows the actual code.
        line = line.replace("{code}", backend.store.lastCode);
        out.println("> " + line);
        // After an exit only restart runs; every other step is echoed with a note and skipped.
        if (exited && !line.equals("restart")) {
            out.println("  (the app has exited)");
            return;
        }
        // At most three parts, so the third keeps its spaces; e.g. "type et_name two words" gives
        // arg et_name and rest "two words".
        String[] w = line.split("\\s+", 3);
        String cmd = w[0], arg = w.length > 1 ? w[1] : "", rest = w.length > 2 ? w[2] : "";
        try {
            switch (cmd) {
                case "screen":
                    out.print(screen());
                    break;
                case "type": {
                    View box = view(arg);
                    // a composite field (e.g. a clearable one): its EditText
                    EditText e = (EditText) (box instanceof EditText ? box : firstEditText(box));
                    // Focus goes to the field, and the shadow activity records it as the current
                    // focus, before the text is set.
                    e.requestFocus();
                    shadowOf(top()).setCurrentFocus(e);
                    e.setText(rest);
                    break;
                }
                case "click":
                    // substring(5) drops the word click and keeps everything after it, so a quoted
                    // text with spaces reaches click whole.
                    click(line.substring(5).trim());
                    break;
                case "press":
                    view(arg).performLongClick();
                    break;
                case "touch": {
                    // touch ID X,Y: a finger down and up at that point, as fractions of the view's size
                    View v = view(arg);
                    String[] at = rest.trim().split(",");
                    // Coordinates are fractions of the view's size: on a 200x100 view, "touch ID
                    // 0.5,0.25" gives x=100, y=25.
                    float x = v.getWidth() * Float.parseFloat(at[0]), y = v.getHeight() * Float.parseFloat(at[1]);
                    long t = SystemClock.uptimeMillis();
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                    break;
                }
                case "ime": {
                    TextView t = (TextView) view(arg);
                    // Sends the action the field declares in its IME options, as the keyboard's
                    // action key would.
                    t.onEditorAction(t.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    break;
                }
                case "item":
                    // A dot selects a nested list: "item rv 2.0" clicks row 0 of the first list
                    // inside row 2 of rv.
                    if (rest.contains(".")) {
                        // item ID N.M: row M of the list inside row N
                        String[] nm = rest.trim().split("\\.");
                        item(innerList(view(arg), Integer.parseInt(nm[0])), Integer.parseInt(nm[1]));
                    } else {
                        item(view(arg), Integer.parseInt(rest.trim()));
                    }
                    break;
                case "tab":
                    ((TabLayout) view(arg)).getTabAt(Integer.parseInt(rest.trim())).select();
                    // Selecting a tab can start a pager's smooth scroll; endScrolls runs it to the
                    // end so the next step sees the new page.
                    endScrolls();
                    break;
                case "page":
                    ((ViewPager) view(arg)).setCurrentItem(Integer.parseInt(rest.trim()));
                    endScrolls();
                    break;
                case "draw": {
                    // draw ID 1,2,5,9: a finger down on the first dot, through each dot's centre, up on the last
                    View v = view(arg);
                    String[] dots = rest.trim().split("[,\\s]+");
                    // The grid is a square with side min(width, height), centred in the view and
                    // cut into three cells each way; dots are numbered 1 to 9 row by row. On a
                    // 300x400 view, cell=100 and the square starts at y=50, so dot 5 (d=4) is at
                    // x=0+1.5*100=150, y=50+1.5*100=200.
                    float cell = Math.min(v.getWidth(), v.getHeight()) / 3f, x = 0, y = 0;
                    long t = SystemClock.uptimeMillis();
                    for (int i = 0; i < dots.length; i++) {
                        int d = Integer.parseInt(dots[i]) - 1;
                        x = (v.getWidth() - 3 * cell) / 2 + (d % 3 + 0.5f) * cell;
                        y = (v.getHeight() - 3 * cell) / 2 + (d / 3 + 0.5f) * cell;
                        // Events are 10 ms apart: a DOWN on the first dot, then a MOVE through
                        // each later one.
                        v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
                    }
                    // The UP comes 10 ms after the last MOVE, at the last dot's position.
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length * 10, MotionEvent.ACTION_UP, x, y, 0));
                    break;
                }
                case "refresh":
                    ((SmartRefreshLayout) view(arg)).autoRefresh();
                    break;
                case "loadmore":
                    ((SmartRefreshLayout) view(arg)).autoLoadmore();
                    break;
                case "back":
                    back();
                    break;
                case "open":
                    // substring(4) drops the word open; the rest is CLASS followed by k=v pairs.
                    open(line.substring(4).trim());
                    break;
                case "restart":
                    restart();
                    break;
                case "wait":
                    settle();
                    // Settles before the clock moves, so pending work runs at the current time
                    // first; with no argument only the settle runs, since wait(0) does nothing.
                    wait(arg.isEmpty() ? 0 : Double.parseDouble(arg));
                    break;
                case "sleep":
                    // real time passes, for app threads that keep their own time (the lottery wheel)
                    for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                         System.currentTimeMillis() < end && !exited; ) {
                        settle();
                        sleep(50);
                    }
                    break;
                case "shot":
                    shot(arg);
                    break;
                case "hour":
                    hour(Integer.parseInt(arg));
                    break;
                case "qr":
                    // substring(2) drops the word qr, so the QR text may contain spaces.
                    qr(line.substring(2).trim());
                    break;
                case "rate":
                    ((RatingBar) view(arg)).setRating(Float.parseFloat(rest.trim()));
                    break;
                case "swipe":
                    swipe(view(arg), rest.trim());
                    break;
                case "finger": {
                    // finger ok|fail: a finger laid on the sensor matches the enrolled one or not
                    ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
                    if (arg.equals("ok")) {
                        sensor.authenticationSucceeds();
                    } else {
                        sensor.authenticationFails();
                    }
                    break;
                }
                case "publish":
                    // the server side: a release of the app (backend "releases") goes out
                    synchronized (backend.store) {
                        // Sets status "1" on the release whose version_name is the argument,
                        // holding the store's lock while it changes.
                        backend.store.find("releases", "version_name", arg).addProperty("status", "1");
                    }
                    break;
                default:
                    out.println("  unknown step: " + cmd);
            }
        } catch (AppExit e) {
            exit(e);
        } catch (StepError e) {
            out.println("  ! " + e.getMessage());
        } catch (RuntimeException e) {
            if (e.getCause() instanceof AppExit) {
                exit((AppExit) e.getCause());
            } else {
                trace(e);
            }
        }
        // Each step that did not end the app is followed by a settle and 100 ms of app clock, so
        // work posted up to 100 ms later has run before the next step.
        if (!exited) {
            settle();
            wait(0.1);
        }
    }

    /** The app's exception, briefly: where it was thrown in the app and its cause. */
    private void trace(Throwable e) {
        out.println("  ! the app threw " + e);
        // Walks the cause chain, stopping where a throwable is its own cause, and prints at most
        // four frames per throwable, only from classes under com.
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t != e) {
                out.println("    caused by " + t);
            }
            int n = 0;
            for (StackTraceElement el : t.getStackTrace()) {
                if (n < 4 && el.getClassName().startsWith("com.")) {
                    out.println("      at " + el);
                    n++;
                }
            }
        }
    }

    /**
     * Reports the exit, marks the app as exited and destroys the whole stack from the top.
     */
    private void exit(AppExit e) {
        out.println("  the app called " + e.getMessage() + ": it has exited");
        exited = true;
        while (!stack.isEmpty()) {
            destroy(stack.get(stack.size() - 1));
        }
    }

    /** A step the screen cannot do (no such view, row, ...). */
    public static class StepError extends RuntimeException {
        StepError(String msg) {
            super(msg);
        }
    }

    // ---- time and activities -------------------------------------------------------------

    /** Runs the main looper until the requests in flight are answered and nothing is left to do. */
    public void settle() {
        // Stops after three quiet passes in a row, after 3000 passes, or when the app exits. A
        // pass is quiet when the looper had nothing queued before it ran, no activity was started
        // or finished, and no RxJava action scheduled less than 20 s ago is still running. An
        // action stuck for 25 s no longer counts as busy.
        for (int quiet = 0, i = 0; quiet < 3 && i < 3000 && !exited; i++) {
            // Read before idle(), so a pass that had queued work counts as not quiet, even though
            // idle() runs that work now.
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            try {
                shadowOf(Looper.getMainLooper()).idle();
                // Runs after the looper has drained, because activities started during idle() are
                // known only afterwards.
                idle &= !followActivities();
            } catch (AppExit e) {
                exit(e);
                return;
            } catch (RuntimeException e) {
                // Other exceptions from the app are traced and the loop goes on.
                if (e.getCause() instanceof AppExit) {
                    exit((AppExit) e.getCause());
                    return;
                }
                trace(e);
            }
            long now = System.currentTimeMillis();
            boolean busy = false;
            for (Long t : inFlight.values()) {
                busy |= now - t < 20000;
            }
            quiet = idle && !busy ? quiet + 1 : 0;
            // Real time passes between passes so background threads can answer: 5 ms while busy,
            // 10 ms otherwise.
            sleep(busy ? 5 : 10);
        }
        // Checked once per settle, so if several toasts appear during one settle, only the latest
        // text is printed.
        reportToasts();
    }

    /** Moves the app's clock on by the given time, settling in 100 ms slices. */
    public void wait(double seconds) {
        // The clock moves in 100 ms slices, the last one shorter: "wait 0.25" idles 100, 100 and
        // 50 ms, with a frame and a settle after each.
        for (long left = (long) (seconds * 1000); left > 0 && !exited; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, left), TimeUnit.MILLISECONDS);
            frame();
            settle();
        }
    }

    /** Draws the screen once, as a display frame would, so that what moves on drawing (a drawer sliding open) moves on. */
    private void frame() {
        // Only windows that have a laid-out size are drawn, each into a throwaway bitmap.
        for (View root : windows()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Prints the latest toast's text when the shown count has changed since the last report.
     */
    private void reportToasts() {
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts what the app started, drops what it finished, resumes the new top. True if any. */
    private boolean followActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // Repeats while intents keep arriving, because pushing one activity runs its setup, which
        // can start more.
        do {
            started.clear();
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                started.add(0, next); // Robolectric hands them newest first (startActivities starts several)
            }
            for (ShadowActivity.IntentForResult s : started) {
                push(s.intent, top(), s.requestCode);
                changed = true;
            }
        } while (!started.isEmpty());
        // Clears the started intents Robolectric still holds, now that they have been handled.
        shadowOf(app).clearNextStartedActivities();
        List<Entry> gone = new ArrayList<>();
        // Any entry is dropped when its activity is finishing or destroyed, not only the top one.
        for (Entry e : new ArrayList<>(stack)) {
            if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                gone.add(e);
            }
        }
        if (gone.isEmpty()) {
            return changed;
        }
        // As Android does: the finished one pauses, the one below comes back, then it is destroyed.
        for (Entry e : gone) {
            stack.remove(e);
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            // A result goes back only if the finished activity was started for one (request code 0
            // or more) and its caller is still in the stack; the code and data are those the
            // activity set with setResult.
            if (e.requestCode >= 0 && e.caller != null && entryOf(e.caller) != null) {
                shadowOf(e.caller).receiveResult(e.intent, shadowOf(e.activity).getResultCode(),
                        shadowOf(e.activity).getResultIntent());
            }
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && !top.resumed) {
            // A stopped activity is restarted before it resumes, so it gets onRestart and onStart
            // before onResume.
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            top.controller.resume().topActivityResumed(true);
            top.resumed = true;
            out.println("  back to " + top.activity.getClass().getSimpleName());
        }
        for (Entry e : gone) {
            destroy(e);
        }
        if (stack.isEmpty()) {
            out.println("  (no activity left: the app is closed)");
        }
        // True even when nothing was started, because removing finished entries changes the stack.
        return true;
    }

    private void push(Intent intent, Activity caller, int requestCode) {
        ComponentName cn = intent.getComponent();
        // An implicit intent is resolved through the package manager; if nothing matches, cn stays
        // null and the class lookup below fails into the outside-the-app message, as it does for a
        // class that is not an Activity.
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            cn = ri == null || ri.activityInfo == null ? null
                    : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            out.println("  (the app asked for something outside it: " + intent + ")");
            return;
        }
        // Reuse applies only when the flag is set and the exact class is on top; otherwise a new
        // instance is created.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top() != null && top().getClass() == cls) {
            // As Android does: the activity on top gets the intent (onNewIntent), none is created
            out.println("  -> " + cls.getSimpleName() + " (new intent)");
            stack.get(stack.size() - 1).controller.newIntent(intent);
            return;
        }
        List<Entry> cleared = new ArrayList<>();
        // With CLEAR_TASK, every entry in the stack goes, including the caller.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            cleared.addAll(stack);
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The current top pauses before the new activity is created, and stops only after the new
        // one is set up.
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        stack.removeAll(cleared);
        Entry e = new Entry();
        e.intent = intent;
        e.caller = caller;
        e.requestCode = requestCode;
        // buildActivity creates the activity with the intent; setup then takes it through its
        // lifecycle to resumed and visible.
        e.controller = Robolectric.buildActivity(cls, intent);
        e.activity = e.controller.get();
        stack.add(e);
        out.println("  -> " + cls.getSimpleName());
        e.controller.setup();
        e.resumed = true;
        // The one below is not stopped again if it is already stopped, nor if it is finishing or
        // being cleared, since destroy stops those.
        if (below != null && !below.stopped && !below.activity.isFinishing() && !cleared.contains(below)) {
            below.controller.stop();
            below.stopped = true;
        }
        // Cleared entries are destroyed only after the new activity is up.
        for (Entry c : cleared) {
            destroy(c);
        }
    }

    /** The user leaves the app for the home screen and comes back to it (for tests). */
    public void leaveAndReturn() {
        Entry top = stack.get(stack.size() - 1);
        // Only the top activity is cycled, pause and stop, then a settle, then restart and resume;
        // the activities below are untouched.
        top.controller.pause().stop();
        settle();
        top.controller.restart().resume().topActivityResumed(true);
        settle();
    }

    /** Stops and destroys an activity that has left the stack. */
    private void destroy(Entry e) {
        // Removed first, so loops that destroy the top until the stack is empty still move on when
        // a lifecycle call throws.
        stack.remove(e);
        try {
            // Each lifecycle call is made only if still needed, so an entry that is already paused
            // or stopped is not paused or stopped again, and an activity the app already destroyed
            // is not destroyed twice.
            if (e.resumed) {
                e.controller.pause();
                e.resumed = false;
            }
            if (!e.stopped) {
                e.controller.stop();
                e.stopped = true;
            }
            if (!e.activity.isDestroyed()) {
                e.controller.destroy();
            }
        } catch (RuntimeException ex) {
            // An exit from inside onPause, onStop or onDestroy is rethrown for step or settle to
            // handle; any other failure is printed and the entry stays removed.
            if (ex instanceof AppExit || ex.getCause() instanceof AppExit) {
                throw ex;
            }
            out.println("  ! closing " + e.activity.getClass().getSimpleName() + " threw " + ex);
        }
    }

    /**
     * Search by identity; null means the activity has left the stack.
     */
    private Entry entryOf(Activity a) {
        for (Entry e : stack) {
            if (e.activity == a) {
                return e;
            }
        }
        return null;
    }

    /** open CLASS k=v ...: starts a declared activity with string extras. */
    private void open(String args) throws Exception {
        String[] w = args.split("\\s+");
        String name = null;
        // Matches the full class name or a name ending in "." plus the word; when several match,
        // the last one declared wins.
        for (ActivityInfo ai : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (ai.name.equals(w[0]) || ai.name.endsWith("." + w[0])) {
                name = ai.name;
            }
        }
        if (name == null) {
            throw new StepError("no declared activity " + w[0]);
        }
        Intent intent = new Intent().setClassName(app, name);
        for (int i = 1; i < w.length; i++) {
            int eq = w[i].indexOf('=');
            String v = w[i].substring(eq + 1);
            // Values written int:N become int extras, e.g. id=int:-5 puts the int -5; every other
            // value goes in as a String.
            if (v.matches("int:-?\\d+")) {
                intent.putExtra(w[i].substring(0, eq), Integer.parseInt(v.substring(4)));
            } else {
                intent.putExtra(w[i].substring(0, eq), v);
            }
        }
        // Started from the top activity like any start in the app, so the next settle pushes it
        // with the top as caller; with no activity it is pushed directly.
        if (top() != null) {
            top().startActivity(intent);
        } else {
            push(intent, null, -1);
        }
    }

    // ---- views ---------------------------------------------------------------------------

    /** The shown windows of the foreground activity: its own first, then dialogs and popups. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        // Reads WindowManagerGlobal's list of attached root views by reflection; a root is kept if
        // it is shown and is either the top activity's decor view or has a context that unwraps to
        // the top activity.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        // Walks a copy of the list, not the list itself.
        for (View v : new ArrayList<>(views)) {
            if (top() != null && v.isShown()
                    && (v == top().getWindow().getDecorView() || activityOf(v.getContext()) == top())) {
                roots.add(v);
            }
        }
        return roots;
    }

    private static Activity activityOf(Context c) {
        // Unwraps ContextWrappers, such as a dialog's ContextThemeWrapper, until it reaches an
        // Activity or a context that is not a wrapper; an application context gives null.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The view with this id name in the shown windows, topmost window first. */
    public View view(String idName) {
        // The app's ids are tried first, then the framework's, so names such as button1 from the
        // android package also work; id 0 means no such name, and the search is skipped.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        List<View> roots = windows();
        // Searched from the last window, the one shown above the others.
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View v = shownWithId(roots.get(i), id);
            if (v != null) {
                return v;
            }
        }
        throw new StepError("no view " + idName + " on the screen");
    }

    /** The first shown view with the id (hidden tabs may hold views with the same id). */
    private static View shownWithId(View v, int id) {
        // Hidden subtrees and pager pages outside the visible area are skipped, so only what is on
        // screen can match.
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = offPage(v, ((ViewGroup) v).getChildAt(i)) ? null : shownWithId(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the pagers' smooth scrolls run to their end (nothing draws here to step them). */
    private void endScrolls() {
        // A second of app clock passes first, then each ViewPager in the shown windows gets
        // computeScroll twice.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        for (View root : windows()) {
            endScrolls(root);
        }
    }

    private static void endScrolls(View v) {
        if (v instanceof ViewPager) {
            v.computeScroll();
            v.computeScroll();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            endScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Depth-first, first child first; null if the subtree holds no EditText.
     */
    private static View firstEditText(View v) {
        if (v instanceof EditText) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A page of a ViewPager that is off the screen. */
    private static boolean offPage(View pager, View child) {
        // A child is off the page when it lies wholly right or left of the pager's visible area:
        // in a pager 100 wide scrolled to 100, a child at 0..100 gives right minus scroll = 0 and
        // is off, while one at 100..200 is on. A pager with width 0 hides nothing.
        return pager instanceof ViewPager && pager.getWidth() > 0
                && (child.getLeft() - pager.getScrollX() >= pager.getWidth() || child.getRight() - pager.getScrollX() <= 0);
    }

    /** click ID or click "text" (buttons, rows and dialog buttons alike). */
    public void click(String target) {
        View v;
        // A leading quote means text: exact matches are sought in every window, topmost first,
        // before any partial match, so a button reading exactly "OK" wins over one whose text only
        // contains it.
        if (target.startsWith("\"")) {
            String text = target.replaceAll("^\"|\"$", "");
            v = null;
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
                v = withText(roots.get(i), text, true);
            }
            for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
                v = withText(roots.get(i), text, false);
            }
            if (v == null) {
                throw new StepError("no \"" + text + "\" on the screen");
            }
        } else {
            v = view(target);
        }
        View c = v;
        // Climbs from the found view to the nearest clickable ancestor, but stops at a row of an
        // AbsListView, a direct child of the list.
        while (c != null && !c.isClickable() && !(c.getParent() instanceof AbsListView)
                && c.getParent() instanceof View) {
            c = (View) c.getParent();
        }
        // A list row that is not itself clickable is clicked through the list, so the list's
        // item-click listener gets the row's position and id; anything else gets performClick.
        if (c != null && c.getParent() instanceof AbsListView && !c.isClickable()) {
            AbsListView list = (AbsListView) c.getParent();
            int pos = list.getPositionForView(c);
            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
        } else {
            (c == null ? v : c).performClick();
        }
    }

    private static View withText(View v, String text, boolean exact) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView) {
            // Text is trimmed before comparing; a partial match uses contains.
            String t = ((TextView) v).getText().toString().trim();
            if (exact ? t.equals(text) : t.contains(text)) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = offPage(v, ((ViewGroup) v).getChildAt(i)) ? null : withText(((ViewGroup) v).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void item(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            // Scrolled and settled first, because a RecyclerView has holders only for rows it has
            // laid out.
            rv.scrollToPosition(n);
            settle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new StepError("no row " + n + " in " + idName(list));
            }
            h.itemView.performClick();
        } else if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            if (lv.getAdapter() == null || n >= lv.getAdapter().getCount()) {
                throw new StepError("no row " + n + " in " + idName(list));
            }
            // The row view is the child at n minus the first visible position: with rows 3 to 8
            // visible, row 5 is child 2.
            View row = lv.getChildAt(n - lv.getFirstVisiblePosition());
            lv.performItemClick(row, n, lv.getItemIdAtPosition(n));
        } else {
            throw new StepError(idName(list) + " is not a list");
        }
    }

    /** swipe ID N [TEXT]: swipes row N of a list to the left to open its menu, then taps TEXT in it. */
    private void swipe(View list, String args) {
        String[] a = args.split("\\s+", 2);
        int n = Integer.parseInt(a[0]);
        if (!(list instanceof RecyclerView)) {
            throw new StepError(idName(list) + " is not a list");
        }
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(n);
        settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        ViewGroup row = h == null ? null : swipeable(h.itemView);
        if (row == null) {
            throw new StepError("no swipeable row " + n + " in " + idName(list));
        }
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts 5 px inside the right edge at mid height and moves left in ten 10 ms
        // steps to x=0: a row 400 wide starts at 395 and moves 39.5 px per step.
        float y = row.getHeight() / 2f, right = row.getWidth() - 5;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * right / 10, y, 0));
        }
        // If the menu layout has not scrolled, the gesture is cancelled instead of finished and
        // the step fails.
        if (row.getScrollX() == 0) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_CANCEL, 5, y, 0));
            throw new StepError("row " + n + " does not swipe");
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
        if (a.length > 1) {
            // The menu text must match exactly and is searched only inside the swiped row.
            View v = withText(row, a[1], true);
            if (v == null) {
                throw new StepError("no \"" + a[1] + "\" in row " + n);
            }
            v.performClick();
        }
    }

    /**
     * Found by the simple class name SwipeMenuLayout, depth-first within the row.
     */
    private static ViewGroup swipeable(View v) {
        if (v.getClass().getSimpleName().equals("SwipeMenuLayout")) {
            return (ViewGroup) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup found = swipeable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list inside row n of a RecyclerView. */
    private View innerList(View list, int n) {
        // Breadth-first, so the shallowest RecyclerView in the row wins and the outer list is
        // skipped; nothing scrolls here, so row n must already be laid out.
        RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
        List<View> todo = new ArrayList<>();
        if (h != null) {
            todo.add(h.itemView);
        }
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v instanceof RecyclerView && v != list) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new StepError("no list in row " + n + " of " + idName(list));
    }

    private void back() {
        // Back goes first to the topmost shown dialog of the top activity, then to the latest
        // popup window if it is showing, and only then to the activity.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && activityOf(d.getContext()) == top()) {
                d.onBackPressed();
                return;
            }
        }
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing()) {
            p.dismiss();
            return;
        }
        if (top() == null) {
            throw new StepError("no activity");
        }
        top().onBackPressed();
    }

    // ---- what the screen shows -----------------------------------------------------------

    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(top() == null ? "(none)" : top().getClass().getSimpleName()).append('\n');
        List<View> roots = windows();
        // The activity's own window is described first; each later window is labelled as a dialog
        // and indented further.
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                sb.append("  dialog:\n");
            }
            describe(roots.get(i), sb, i > 0 ? "    " : "  ");
        }
        if (ShadowToast.shownToastCount() > 0) {
            sb.append("  last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, String ind) {
        if (!v.isShown()) {
            return;
        }
        // A list is printed as its laid-out rows only, each with its adapter position and the
        // texts inside it; its children are not described further.
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            ViewGroup list = (ViewGroup) v;
            sb.append(ind).append("list ").append(idName(v)).append(":\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(list.getChildAt(i))
                        : ((AbsListView) v).getFirstVisiblePosition() + i;
                sb.append(ind).append("  ").append(pos).append(":").append(row).append('\n');
            }
            return;
        }
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            sb.append(ind).append("pager ").append(idName(v)).append(": page ").append(((ViewPager) v).getCurrentItem())
                    .append(" of ").append(((ViewPager) v).getAdapter().getCount()).append('\n');
        }
        // State marks: [selected], [x] or [ ] for Checkable views, and [disabled].
        String state = (v.isSelected() ? " [selected]" : "") + (v instanceof Checkable
                ? (((Checkable) v).isChecked() ? " [x]" : " [ ]") : "") + (v.isEnabled() ? "" : " [disabled]");
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            sb.append(ind).append(v.getClass().getSimpleName()).append(' ').append(idName(v)).append(" \"")
                    .append(t.getText()).append('"');
            if (v instanceof EditText && t.getText().length() == 0 && t.getHint() != null) {
                sb.append(" (hint \"").append(t.getHint()).append("\")");
            }
            sb.append(state).append('\n');
        } else if (v instanceof ImageButton || v instanceof PatternLockView
                || (v instanceof ImageView && v.getId() != View.NO_ID && (v.isClickable() || v.isSelected()))) {
            sb.append(ind).append(v.getClass().getSimpleName()).append(' ').append(idName(v)).append(state).append('\n');
        } else if (v instanceof WebView) {
            // Robolectric draws no page: the URL it was asked to load, or the start of the HTML it was handed
            ShadowWebView web = shadowOf((WebView) v);
            String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : "";
            // The head is dropped and whitespace collapsed, and at most 120 characters are
            // printed.
            html = html.replaceAll("(?s)<head>.*</head>", "").replaceAll("\\s+", " ").trim();
            sb.append(ind).append("WebView ").append(idName(v))
                    .append(web.getLastLoadedUrl() == null ? "" : " url " + web.getLastLoadedUrl())
                    .append(html.isEmpty() ? "" : " html \"" + html.substring(0, Math.min(120, html.length())) + "\"")
                    .append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // A pager's children are described only when they overlap its visible area, the
                // same test offPage makes.
                if (!(v instanceof ViewPager) || g.getWidth() == 0
                        || (child.getLeft() - v.getScrollX() < g.getWidth() && child.getRight() - v.getScrollX() > 0)) {
                    describe(child, sb, ind);
                }
            }
        }
    }

    /**
     * Collects the non-empty text of each shown TextView in a row, depth-first.
     */
    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private String idName(View v) {
        try {
            // "-" for a view without an id; an id that has no resource entry name prints in hex,
            // e.g. id 255 gives #ff.
            return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /**
     * Captured when the class loads, before any hour step changes the default, so close can
     * restore it.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** hour H: the app's clock reads H o'clock (local time), by the default time zone. */
    public static void hour(int h) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset is H:30 minus the current UTC time, aimed at half past so the local hour
        // stays H for 30 minutes either way. At 22:10 UTC, hour 9 gives 570 - 1330 = -760.
        int minutes = (h * 60 + 30) - (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
        // Wrapped into -720..719 minutes: -760 becomes ((-760 + 1440 + 720) % 1440) - 720 = 680,
        // i.e. +11:20, and 22:10 plus 11:20 is 09:30.
        minutes = ((minutes % 1440) + 1440 + 720) % 1440 - 720;
        TimeZone.setDefault(new SimpleTimeZone(minutes * 60000, "GMT" + (minutes >= 0 ? "+" : "-") + Math.abs(minutes) + "m"));
    }

    /** qr TEXT: the camera of the scan screen (CaptureActivity) sees a QR code of the text. */
    public static File qr(String text) throws Exception {
        // A 240x240 QR code with UTF-8 text, black modules on white, written to a temporary PNG
        // that is deleted when the JVM exits; the capture.image property names the file, and close
        // clears it.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        System.setProperty("capture.image", f.getAbsolutePath());
        return f;
    }

    private void shot(String file) throws Exception {
        // Only Robolectric's native graphics mode renders pixels; in any other mode the step
        // prints a note and writes nothing.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            out.println("  shot: Robolectric draws no pictures in this run (LEGACY graphics): no " + file);
            return;
        }
        List<View> roots = windows();
        if (roots.isEmpty()) {
            throw new StepError("nothing on the screen");
        }
        View main = roots.get(0);
        // The bitmap takes the size of the first window, the activity's own, and is at least 1x1;
        // each window is drawn at its screen location, later ones over earlier ones.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.getWidth()), Math.max(1, main.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File f = new File(file);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream os = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("  shot: " + f.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
