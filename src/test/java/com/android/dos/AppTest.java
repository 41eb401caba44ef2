package com.android.dos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.alipay.sdk.app.PayTask;
import com.android.base.http.RetrofitRequest;
import com.android.dos.api.ApiProvider;
import com.android.dos.activity.CertificationActivity;
import com.android.dos.activity.FillBasicInfoActivity;
import com.android.dos.activity.LoginActivity;
import com.android.dos.activity.MainActivity;
import com.android.dos.bean.LoginBean;
import com.android.dos.bean.UserBean;
import com.android.dos.data.DesCipher;
import com.android.dos.data.GsonHolder;
import com.android.dos.fragment.HomeFragment;
import com.android.dos.fragment.MomentFragment;
import com.android.dos.session.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marry.gdhl.zh.R;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

    /** Taps a field and confirms its picker on value (null keeps the picker's first choice). */
    protected static void pick(Activity activity, int field, String value) {
        click(activity, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        NumberPicker wheel = null;
        TextView ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker && wheel == null) {
                wheel = (NumberPicker) v;
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                ok = (TextView) v;
            }
        }
        assertNotNull(wheel);
        if (value != null) {
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        }
        ok.performClick();
        settle();
    }

    protected static File image(String name) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return file;
    }

    protected static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The screens started since the last call, in order (the location permission screen left out). */
    protected static List<String> started() {
        List<String> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            String screen = next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
            if (!screen.contains("UtilsTransActivity")) {
                started.add(screen);
            }
        }
        return started;
    }

    /** One request to the backend, answered as its JSON text. */
    protected static String call(String endpoint, String... params) {
        StringBuilder url = new StringBuilder(System.getProperty("api_base_url")).append(endpoint).append('?');
        try {
            for (int i = 0; i < params.length; i += 2) {
                url.append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
            }
            try (java.io.InputStream in = new java.net.URL(url.toString()).openStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", next);
        return next;
    }

    /** A new member signs in and fills the basic info; a first login then meets the fee screen. */
    protected static Activity fillBasicInfo(String mobile, String sex) {
        signIn(mobile);
        FillBasicInfoActivity fill = openStarted(FillBasicInfoActivity.class);
        type(fill, R.id.tv_sex, sex);
        type(fill, R.id.tv_age, "30");
        type(fill, R.id.tv_education, "本科");
        type(fill, R.id.tv_income, "20W~30w");
        type(fill, R.id.tv_expect_marriage_time, "一年内");
        type(fill, R.id.tv_work_city, "广东-深圳");
        click(fill, R.id.bt_submit);
        return openStarted(CertificationActivity.class);
    }

    /** A returning member signs in: the app opens the main screen with Home on top. */
    protected static MainActivity signInAgain(String mobile) {
        signIn(mobile);
        return openStarted(MainActivity.class);
    }

    protected static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** Scrolls a row into view and taps it (or its child view). */
    protected static void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        View target = childId == 0 ? holder.itemView : holder.itemView.findViewById(childId);
        assertTrue(target.performClick());
        settle();
    }

    protected static RecyclerView list(HomeFragment home) {
        return home.requireView().findViewById(R.id.rv);
    }

    protected static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    /**
     * Loads the signed-in member's profile as MainActivity does, so it is in place before the
     * main screen opens: the "mine" tab is handed it on start.
     */
    protected static void ownProfile() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("uid", String.valueOf(login().getUid()));
        p.put("token", login().getToken());
        p.put("to_uid", String.valueOf(login().getUid()));
        String data = ApiProvider.createAppApi().seeUserInfo(p).execute().body().getData();
        UserManager.INSTANCE.getUserInfoBean().setValue(GsonHolder.INSTANCE.getGson()
                .fromJson(DesCipher.decrypt(data.getBytes("UTF-8")), UserBean.class).getUser_info());
    }

    /**
     * A started process has no profile in UserManager until Main loads it; the sign-out before
     * each test sets it to null instead, which the app itself never does (its observers take the
     * value as non-null), so the holder is put back to "no value yet".
     */
    protected static void noProfileYet() {
        try {
            Field data = LiveData.class.getDeclaredField("mData");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            Field version = LiveData.class.getDeclaredField("mVersion");
            data.setAccessible(true);
            notSet.setAccessible(true);
            version.setAccessible(true);
            data.set(UserManager.INSTANCE.getUserInfoBean(), notSet.get(null));
            version.setInt(UserManager.INSTANCE.getUserInfoBean(), -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static MomentFragment momentTab(MainActivity main) {
        View tab = main.findViewById(R.id.tab);
        ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MomentFragment) {
                return (MomentFragment) f;
            }
        }
        throw new AssertionError("no moment tab");
    }

    /**
     * The server fails a refresh of a list screen, then its next page: the spinner stops, the
     * load-more row shows its failed state and the page stays, so that row's retry asks for the
     * failed page again.
     */
    protected static void failedLoadsStop(Object screen, View root, String endpoint) throws ReflectiveOperationException {
        SwipeRefreshLayout srl = root.findViewById(R.id.srl);
        backend.failNext(endpoint);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        settle();
        assertFalse("the spinner stops", srl.isRefreshing());
        backend.failNext(endpoint);
        ((BaseQuickAdapter.RequestLoadMoreListener) screen).onLoadMoreRequested();
        settle();
        assertEquals("服务器错误", lastToast());
        Field page = screen.getClass().getDeclaredField("page");
        page.setAccessible(true);
        assertEquals("the failed page is asked for again", 1, page.getInt(screen));
        RecyclerView list = root.findViewById(R.id.rv);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        layout();
        View footer = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_fail_view).getVisibility());
    }

    /** Leaves a screen this test opened (pause, stop, destroy), as going back does. */
    protected static void leave(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
                return;
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not opened by this test");
    }

    /** Whether the screen still shows its loading dialog. */
    protected static boolean loading(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("loading") != null;
    }

    protected static LoginBean login() {
        return UserManager.INSTANCE.getLoginBean().getValue();
    }
}
