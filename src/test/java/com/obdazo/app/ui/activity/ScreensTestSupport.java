package com.obdazo.app.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.R;
import com.obdazo.app.db.bean.UserEntity;

import com.obdazo.app.db.base.DaoHelper;
import com.obdazo.app.db.base.DaoManager;
import com.obdazo.app.network.OkHttpUtils;
import com.obdazo.app.utils.NoDoubleClickUitl;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * What the screen tests share: the stand-in backend, the reset of the app's singletons, waiting for
 * a real HTTP answer on the main looper, taps through the double-tap guard, and the last toast.
 */
public final class ScreensTestSupport {

    private ScreensTestSupport() {
    }

    public static BackendServer server() {
        return BackendServer.startForTests();
    }

    /**
     * The singletons that outlive a test: the database session of the last test's application (the
     * new application has already given DaoManager its helper), the managers holding it, and the
     * HTTP client with its main-looper handler.
     */
    public static void resetSingletons() {
        // utilcode keeps the first test's application (its activity list, its preferences)
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        DaoManager.getInstance().mDaoMaster = null;
        DaoManager.getInstance().mDaoSession = null;
        DaoHelper.userManager = null;
        DaoHelper.searchManager = null;
        OkHttpUtils.mInstance = null;
    }

    /** Runs the main looper until the condition holds (a request answered), at most ~30 s. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1200 && !condition.call(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            ShadowLooper.idleMainLooper();
            assertTrue("timed out", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as the user makes it; the double-tap guard's memory is cleared first, so taps may follow each other. */
    public static void tap(View v) {
        try {
            Field key = NoDoubleClickUitl.class.getDeclaredField("lastKey");
            key.setAccessible(true);
            key.setInt(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View view = toast.getView();
        TextView tv = view == null ? null : view.findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(lastToast()));
    }

    /** The showing AppDialog (its window) opened last, or null; its buttons are R.id.btn_sure / btn_single_sure. */
    public static Dialog lastAppDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.btn_sure) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The first EditText inside a view (the code input of PhoneCodeView). */
    public static EditText editTextIn(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editTextIn(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** A form POST straight to the stand-in backend (for a test's own set-up and checks); the answer's data. */
    public static String call(String path, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            String json;
            try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                json = sc.useDelimiter("\\A").next();
            }
            JSONObject jo = new JSONObject(json);
            if (jo.optInt("code") != 200) {
                throw new IllegalStateException(jo.optString("msg"));
            }
            return jo.optString("data");
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new account (password a123456, invited by the seeded A00001) and gives its phone. */
    public static String newUser() {
        return newUser("A00001");
    }

    /** Registers a new account (password a123456) invited by this user code, and gives its phone. */
    public static String newUser(String inviteCode) {
        // counted in a system property: a test class in another Robolectric sandbox has its own copy of this class
        int n = Integer.getInteger("screens.users", 0) + 1;
        System.setProperty("screens.users", String.valueOf(n));
        String phone = String.format("1397%07d", n);
        call("/v1/sendcode", "mobile", phone);
        call("/v1/register", "mobile", phone, "password", "a123456", "code", server().backend.lastSmsCode(phone),
                "invite_code", inviteCode);
        return phone;
    }

    /** The token of a password login, straight from the backend. */
    public static String token(String phone, String password) {
        try {
            return new JSONObject(call("/v1/enterCode", "mobile", phone, "password", password)).getString("authorization");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs this account in on the device, as a successful login leaves it (the user row with its token). */
    public static UserEntity loginAs(String phone) {
        String token = token(phone, "a123456");
        UserEntity user = new Gson().fromJson(call("/v1/userInfo", "authorization", token), UserEntity.class);
        user.setAuthorization(token);
        UserInfoUtils.loginSuccessful(user);
        ShadowLooper.idleMainLooper();
        return user;
    }

    /** The next screen started from this one, started itself. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started from " + from, intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The child fragment of this class that a pager of the parent made, once it is there. */
    public static <T extends androidx.fragment.app.Fragment> T child(androidx.fragment.app.FragmentManager fm, Class<T> type, int index) {
        await(() -> count(fm, type) > index);
        int i = 0;
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    private static int count(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        int n = 0;
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                n++;
            }
        }
        return n;
    }

    /** Taps the row at this position of a list, once the list has laid it out. */
    public static void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A view of the row at this position (a child the adapter listens to). */
    public static View itemView(androidx.recyclerview.widget.RecyclerView list, int position, int id) {
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
