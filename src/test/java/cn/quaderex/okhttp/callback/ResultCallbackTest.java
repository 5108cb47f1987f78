/*
 * Feeds real OkHttp failures into an UnbindCallback and checks the toast text each one leaves. The
 * failures come from a short-timeout copy of the shared client pointed at a local port. While a
 * listening socket is open, the request connects but is never answered; after the socket closes,
 * the connection is refused.
 */
package cn.quaderex.okhttp.callback;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import cn.quaderex.api.ApiClient;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.setting.AccountSettingsActivity;
import cn.quaderex.feitu.presenter.impl.UnbindCallback;
import cn.quaderex.feitu.presenter.impl.UnbindPresenter;
import cn.quaderex.okhttp.HttpClientProvider;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** How a presenter's ResultCallback reports network failures. */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** A request that times out and one whose connection is refused show their texts. */
    @Test
    public void networkFailuresShowTheirTexts() throws IOException {
        AccountSettingsActivity screen = Robolectric.setupActivity(AccountSettingsActivity.class);
        UnbindCallback callback = new UnbindCallback(new UnbindPresenter(screen));
        // The Retrofit call is never executed; only the exception passed along with it changes
        // between the two checks.
        Call<ResponseBody> call = ApiClient.service.unbindWechat("");
        // A 200 ms read timeout keeps the silent-server case short.
        OkHttpClient client = HttpClientProvider.client.newBuilder().readTimeout(200, MILLISECONDS).build();
        // Port 0 picks a free port, and a backlog of 1 lets the connection complete without accept
        // ever being called, so the request waits for a response that never comes.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        callback.onFailure(call, failure(client, silent.getLocalPort()));
        assertEquals(" 连接服务器失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Once closed, the port has no listener, so the next connect is refused instead of timing
        // out.
        silent.close();
        callback.onFailure(call, failure(client, silent.getLocalPort()));
        assertEquals("网络超时,请稍后重试!", ShadowToast.getTextOfLatestToast());
    }

    /** What OkHttp raises for a request to this port of 127.0.0.1. */
    private static IOException failure(OkHttpClient client, int port) {
        try {
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + port + "/api/user/wechat/unbind").build()).execute();
        } catch (IOException e) {
            return e;
        }
        // Reached only when execute returned a response, which means the setup produced no failure
        // to test.
        throw new AssertionError("the request went through");
    }
}
