package cn.quaderex.okhttp.callback;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.quaderex.api.ApiClient;
import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.activity.LoginActivity;
import cn.quaderex.feitu.activity.setting.AccountSettingsActivity;
import cn.quaderex.feitu.mvp.view.SeriesView;
import cn.quaderex.feitu.presenter.impl.SeriesPresenter;
import cn.quaderex.feitu.presenter.impl.UnbindCallback;
import cn.quaderex.feitu.presenter.impl.UnbindPresenter;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.AttentionClassifyModel;
import cn.quaderex.okhttp.HttpClientProvider;
import com.quaderex.feituapp.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** How a presenter's ResultCallback routes the server's reply codes and network failures. */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    @Before
    public void setUp() {
        AppTest.backend();
    }

    /** Unbinding WeChat: N0000 reaches UnbindCallback's success path, the screen shows it unbound. */
    @Test
    public void successCodeReachesSuccessPath() {
        AppTest.signIn("13800000001", "Feitu@2024");
        AccountSettingsActivity screen = Robolectric.setupActivity(AccountSettingsActivity.class);
        TextView state = screen.findViewById(R.id.tvWXBind);
        assertEquals("已绑定", state.getText().toString());
        screen.findViewById(R.id.llAccountSettings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        AppTest.await(() -> "未绑定".contentEquals(state.getText()));
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserShared.getUserInfo(screen).getWechatBind());
    }

    /** A wrong password: N9999 reaches the login's failure path with the server's message. */
    @Test
    public void failureCodeShowsServerMessage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_password_et)).setText("Feitu@2024");
        ((CheckBox) login.findViewById(R.id.user_checkbox)).setChecked(true);
        login.findViewById(R.id.spb_login).performClick();
        AppTest.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserShared.isLogin(login));
    }

    /** A duplicate attention class: the unlisted code E0000 reaches the view's error with its text. */
    @Test
    public void unlistedCodeShowsItsText() {
        AppTest.signIn("13800000001", "Feitu@2024");
        List<String> errors = new ArrayList<>();
        SeriesView view = new SeriesView() {
            public void error(String msg) {
                errors.add(msg);
            }

            public void showAttentionClassifies(SeriesEntity s, int i, List<AttentionClassifyModel> l) {
            }

            public void onSeriesClassifyUpdated(SeriesEntity s, int i, String name, Boolean flag) {
            }

            public void onAttentionClassifyAdded(SeriesEntity s, int i) {
                errors.add("added");
            }
        };
        new SeriesPresenter(RuntimeEnvironment.getApplication(), view).addAttentionClassify(new SeriesEntity(), 0, "教学病例");
        AppTest.await(() -> !errors.isEmpty());
        assertEquals(Collections.singletonList("类别名重复"), errors);
    }

    /** A request that times out and one whose connection is refused show their texts. */
    @Test
    public void networkFailuresShowTheirTexts() throws IOException {
        AccountSettingsActivity screen = Robolectric.setupActivity(AccountSettingsActivity.class);
        UnbindCallback callback = new UnbindCallback(new UnbindPresenter(screen));
        Call<ResponseBody> call = ApiClient.service.unbindWechat("");
        OkHttpClient client = HttpClientProvider.client.newBuilder().readTimeout(200, MILLISECONDS).build();
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        callback.onFailure(call, failure(client, silent.getLocalPort()));
        assertEquals(" 连接服务器失败，请检查网络", ShadowToast.getTextOfLatestToast());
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
        throw new AssertionError("the request went through");
    }
}
