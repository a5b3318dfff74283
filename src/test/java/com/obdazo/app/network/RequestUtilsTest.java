package com.obdazo.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.BackendServer;

import com.obdazo.app.R;
import com.obdazo.app.UserInfoUtils;
import com.obdazo.app.db.bean.UserEntity;
import com.obdazo.app.model.Message;
import com.obdazo.app.model.UserToken;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * RequestUtils and AppOkCallback against the running stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    private final List<Object> results = new ArrayList<>();
    private OkHttpClient client;

    @BeforeClass
    public static void startServer() {
        BackendServer.startForTests();
    }

    @Before
    public void setUp() {
        UserInfoUtils.loginOut();
        client = OkHttpUtils.getInstance().mOkHttpClient;
    }

    @After
    public void tearDown() {
        OkHttpUtils.getInstance().mOkHttpClient = client;
    }

    /** Runs the main looper until a callback has answered. */
    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void successParsesDataIntoTheCallersType() throws Exception {
        RequestUtils.login("13800000001", "a123456", new AppOkCallback<UserToken>() {
            @Override
            public void onSuccessful(UserToken data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        String token = ((UserToken) awaitResult()).getAuthorization();
        results.clear();

        RequestUtils.getUserInfo(token, new AppOkCallback<UserEntity>() {
            @Override
            public void onSuccessful(UserEntity data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        UserEntity user = (UserEntity) awaitResult();
        assertEquals("13800000001", user.getMobile());
        assertEquals("A00001", user.getUsercode());
        assertEquals(2, user.getLevel());
    }

    @Test
    public void intParametersReachTheServer() throws Exception {
        RequestUtils.login("13800000001", "a123456", new AppOkCallback<UserToken>() {
            @Override
            public void onSuccessful(UserToken data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        UserEntity user = new UserEntity();
        user.setAuthorization(((UserToken) awaitResult()).getAuthorization());
        UserInfoUtils.loginSuccessful(user);
        results.clear();

        // page 2 of size 1: the second of the two messages, newest first
        RequestUtils.getMessageList(2, 1, new AppOkCallback<List<Message>>() {
            @Override
            public void onSuccessful(List<Message> data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        List<?> page = (List<?>) awaitResult();
        assertEquals(1, page.size());
        assertEquals("欢迎使用", ((Message) page.get(0)).getTitle());
    }

    @Test
    public void code600LogsTheUserOut() throws Exception {
        UserEntity stale = new UserEntity();
        stale.setAuthorization("token-the-server-never-gave");
        UserInfoUtils.loginSuccessful(stale);
        assertEquals("token-the-server-never-gave", UserInfoUtils.getAuthorization());

        RequestUtils.getMessageList(1, 10, new AppOkCallback<List<Message>>() {
            @Override
            public void onSuccessful(List<Message> data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        RequestException error = (RequestException) awaitResult();
        assertEquals(600, error.errorCode);
        assertEquals("", UserInfoUtils.getAuthorization());
        assertNull(UserInfoUtils.getUserInfo());
    }

    @Test
    public void refusedRequestReachesOnErrorWithTheServersMessage() throws Exception {
        RequestUtils.login("13800000001", "wrong-password", new AppOkCallback<UserToken>() {
            @Override
            public void onSuccessful(UserToken data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        RequestException error = (RequestException) awaitResult();
        assertEquals("账号或密码错误", error.errorMessage);
    }

    @Test
    public void signedGetSendsItsSign() throws Exception {
        List<String> signs = new ArrayList<>();
        OkHttpUtils.getInstance().mOkHttpClient = client.newBuilder().addInterceptor(chain -> {
            signs.add(chain.request().header("sign"));
            return chain.proceed(chain.request());
        }).build();

        OkHttpUtils.getForParams(API.URL_GET_PROTOCOL, new HashMap<>(), "s1", new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                results.add(result);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e);
            }
        });
        awaitResult();
        assertEquals(Collections.singletonList("s1"), signs);
    }

    @Test
    public void noServerGivesTheNoNetworkMessage() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        OkHttpUtils.getInstance().mOkHttpClient = client.newBuilder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder().port(closedPort).build()).build())).build();

        RequestUtils.getProtocol(new AppOkCallback<com.obdazo.app.model.UserProtocol>() {
            @Override
            public void onSuccessful(com.obdazo.app.model.UserProtocol data) {
                results.add(data);
            }

            @Override
            public void onError(RequestException e) {
                results.add(e);
            }
        });
        RequestException error = (RequestException) awaitResult();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_no_network_toast), error.errorMessage);
    }
}
