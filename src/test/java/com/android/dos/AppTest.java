package com.android.dos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.android.base.http.RetrofitRequest;
import com.android.dos.activity.LoginActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.session.UserManager;
import com.marry.gdhl.zh.R;

import backend.BackendServer;
import com.alipay.sdk.app.PayTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the backend stand-in on the port the app's setting names, a signed-out
 * app before each test, and the few steps every job test takes (sign in, follow the screen the
 * app opened, let answers arrive).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer backend;

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            // -Dbackend.port=N moves the backend and the app's settings off the default port
            int port = Integer.getInteger("backend.port", BackendServer.DEFAULT_PORT);
            System.setProperty("api_base_url", "http://127.0.0.1:" + port + "/");
            System.setProperty("oss_endpoint", "http://127.0.0.1:" + port);
            backend = new BackendServer();
            backend.start(port);
        }
    }

    @Before
    public void signedOut() {
        UserManager.INSTANCE.getLoginBean().setValue(null);
    }

    /** Lets the app's requests answer and their callbacks run on the main looper. */
    protected static void settle() {
        OkHttpClient http = (OkHttpClient) RetrofitRequest.getInstance().getRetrofit().callFactory();
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = http.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Settles until [done] holds (uploads and downloads run outside the app's Retrofit). */
    protected static void waitFor(BooleanSupplier done) {
        long until = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            settle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("waited too long");
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** Ends the screens a test opened once their requests are answered, as leaving the app would. */
    @After
    public void endOpenedScreens() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        opened.clear();
    }

    /** Opens the screen of this class that the app started (other starts are dropped). */
    protected static <T extends Activity> T openStarted(Class<T> screen) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        assertNotNull(screen.getSimpleName() + " was not started", found);
        return open(screen, found);
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Opens the screen that [from] started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            return open((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + activity.getResources().getResourceEntryName(id));
        }
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast; ToastUtils shows its own view. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in through the app's login screen with the code the backend printed. */
    protected static LoginActivity signIn(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, mobile);
        click(login, R.id.tv_code);
        type(login, R.id.et_password, backend.lastCode(mobile));
        click(login, R.id.bt_login);
        return login;
    }

    /** Pays in the open pay popup; Alipay answers paid and the test's backend hook pays the order. */
    protected static void payPaid(int method) {
        Dialog popup = ShadowDialog.getLatestDialog();
        String before = backend.latestOrderNo(login().getUid());
        PayTask.setTestResult(Map.of("resultStatus", "9000", "result", "", "memo", ""));
        try {
            assertTrue(popup.findViewById(method).performClick());
            String order = before;
            for (int i = 0; i < 100 && (order == null || order.equals(before)); i++) {
                sleep();
                order = backend.latestOrderNo(login().getUid());
            }
            assertTrue(backend.markOrderPaid(order));
            settle();
            settle();
        } finally {
            PayTask.setTestResult(null);
        }
    }

    protected static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the gallery the screen opened with these files, as the device's picker would. */
    protected static void pick(Activity activity, File... files) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        Intent data = new Intent();
        data.setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            ClipData clip = ClipData.newRawUri("images", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        settle();
    }

    protected static File image(String name) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return file;
    }

    protected static LoginBean login() {
        return UserManager.INSTANCE.getLoginBean().getValue();
    }
}
