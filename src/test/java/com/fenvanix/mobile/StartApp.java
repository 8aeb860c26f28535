package com.fenvanix.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import crmserver.CrmServer;

/**
 * The app's start in its host here, Robolectric: the CRM server stand-in on loopback, the server
 * setting pointed at it, then the Application and the MAIN/LAUNCHER activity that the manifest names.
 * Like Android, it starts each activity and service the app asks for. It prints what the screen shows and saves
 * a PNG of it. With -Dstart.login=user:password it goes on through the privacy dialog, the guide and
 * the login screen.
 *
 *   mvn -B test -Dtest=StartApp [-Dstart.login=demo@example.org:demo1234] [-Dstart.png=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w360dp-h720dp")
public class StartApp {

    static { // as Android does, a window takes the size it asks for and its gravity keeps it on the display
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
    }

    private final List<Activity> activities = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Activities started for a result: the intent they were started with, and the activity that asked. */
    private final Map<Activity, Intent> resultIntents = new LinkedHashMap<>();
    private final Map<Activity, Activity> resultStarters = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        int port = CrmServer.start(Integer.getInteger("start.port", 0));
        try {
            launch(port);
            String login = System.getProperty("start.login", "");
            if (login.contains(":")) {
                logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            System.out.println("== " + screen().getClass().getName());
            for (String text : texts()) {
                System.out.println("  " + text);
            }
            File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
            savePng(png);
            System.out.println("== screenshot: " + png);
        } finally {
            CrmServer.stop();
        }
    }

    /** Points the app's server setting at the stand-in, as its setting screen saves a server added there, and launches the launcher activity. */
    public Activity launch(int port) {
        try { // a new process, as on a phone: this run's folders are the FileProvider's roots
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("settingurl", Context.MODE_PRIVATE).edit().putString("TAGNAME", "CrmServer")
                .putString("SETTINGURL", "http://127.0.0.1:" + port).putString("SETTINGYIMING", "http://127.0.0.1:" + port).commit();
        startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(1500);
        return screen();
    }

    /** Accepts the privacy dialog, takes the guide's login, and logs in on the login screen. */
    public void logIn(String user, String password) {
        if (dialog() != null) {
            click(R.id.welcome_yinsi_tong);
        }
        if (screen().findViewById(R.id.tv_guide_login) != null) {
            click(R.id.tv_guide_login);
        }
        type(R.id.etName, user);
        type(R.id.login_passswd, password);
        click(R.id.imgCheck);
        click(R.id.login_btn);
        settle(5000);
    }

    private void startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // A singleTask activity that is open takes the intent in onNewIntent; those above it close.
            // So does an open singleTop activity for an intent with FLAG_ACTIVITY_CLEAR_TOP, and the
            // activity on top for an intent with FLAG_ACTIVITY_SINGLE_TOP.
            int mode = launchMode(type);
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).getClass() == type && !activities.get(i).isFinishing() && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || mode == ActivityInfo.LAUNCH_SINGLE_TOP && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        || activities.get(i) == screen() && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                    for (int j = activities.size() - 1; j > i; j--) {
                        activities.get(j).finish();
                    }
                    controllers.get(i).newIntent(parceled(intent));
                    return;
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, parceled(intent)).setup();
            controllers.add(controller);
            activities.add(controller.get());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** As Android does: a finished activity's result goes to the activity that asked for it, which then resumes. */
    private void deliverResults() {
        for (Activity done : new ArrayList<>(resultIntents.keySet())) {
            if (done.isFinishing()) {
                Activity starter = resultStarters.remove(done);
                Intent asked = resultIntents.remove(done);
                if (!starter.isDestroyed()) {
                    shadowOf(starter).receiveResult(asked, shadowOf(done).getResultCode(), parceled(shadowOf(done).getResultIntent()));
                    controllers.get(activities.indexOf(starter)).pause().resume();
                }
            }
        }
        for (int i = 0; i < activities.size(); i++) { // as Android does: a finished activity is destroyed
            if (activities.get(i).isFinishing() && !activities.get(i).isDestroyed()) {
                controllers.get(i).close();
            }
        }
    }

    /** As Android does: an intent reaches the activity (or comes back with a result) as a copy, its extras parceled. */
    private static Intent parceled(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return intent;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(StartApp.class.getClassLoader());
            for (String key : copy.getExtras().keySet()) {
                copy.getExtras().get(key);
            }
            return copy;
        } catch (RuntimeException e) { // an extra that can't be parceled goes over as it is
            return intent;
        } finally {
            parcel.recycle();
        }
    }

    /** As Android does: a service the app starts is created and handed its intent. */
    private void startServices() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            try {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service " + service.getComponent(), e);
            }
        }
    }

    private static int launchMode(Class<? extends Activity> type) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
    }

    /** Runs the main thread and starts what the app asks for, for the given time and on while the app's calls to the stand-in go on. */
    public void settle(long millis) {
        settle(millis, () -> !CrmServer.busy(500));
    }

    /** Runs the main thread and starts what the app asks for, for the given time and on until done (15 s at most). */
    public void settle(long millis, BooleanSupplier done) {
        long start = System.currentTimeMillis();
        long end = start + millis;
        long clock = start - 20;
        do {
            // The app's clock goes on with the host's: posted and delayed work runs when it is due.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(now - clock, 1)));
            clock = now;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = shadowOf(screen()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) {
                Activity starter = screen();
                startActivity(next);
                if (forResult != null && forResult.requestCode >= 0 && screen() != starter) {
                    resultIntents.put(screen(), next);
                    resultStarters.put(screen(), starter);
                }
                end = Math.max(end, System.currentTimeMillis() + 1000);
            }
            deliverResults();
            startServices();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || !done.getAsBoolean() && System.currentTimeMillis() < end + 15000);
    }

    /** The activity on top: the newest one that is not finishing. */
    public Activity screen() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.get(activities.size() - 1);
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Whether the view shows whole inside the window (360x720 here) as it stands. */
    public boolean onScreen(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getWidth() > 0 && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                && shown.height() == view.getHeight() && shown.right <= view.getRootView().getWidth() && shown.bottom <= view.getRootView().getHeight();
    }

    /** Shown whole: on screen, its text on one line and as wide as it needs. */
    public boolean shownWhole(TextView text) {
        return onScreen(text) && text.getLineCount() == 1
                && text.getWidth() >= text.getTotalPaddingLeft() + text.getPaint().measureText(text.getText().toString()) + text.getTotalPaddingRight();
    }

    private View top() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screen().getWindow().getDecorView();
    }

    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + " on " + screen().getClass().getSimpleName());
        }
        view.performClick();
        settle(1000);
    }

    /** Taps the main screen's bottom-bar entry that shows this text (a home page may show the same words). */
    public void clickTab(String text) {
        ViewGroup bar = screen().findViewById(R.id.bottom_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(bar.getChildAt(i), shown);
            if (shown.contains(text)) {
                bar.getChildAt(i).performClick();
                settle(1500);
                return;
            }
        }
        throw new IllegalStateException("no tab " + text);
    }

    public void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
        settle(200);
    }

    /** The texts and hints that the screen (and a dialog on it) shows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(screen().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.add("-- dialog --");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public void savePng(File file) throws Exception {
        View root = screen().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View box = dialog.getWindow().getDecorView();
            canvas.drawColor(0x88000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - box.getWidth()) / 2f, (bitmap.getHeight() - box.getHeight()) / 2f);
            box.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
