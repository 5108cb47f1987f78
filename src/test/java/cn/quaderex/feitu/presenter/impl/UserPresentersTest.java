/*
 * Drives the signed-in doctor's presenters against the test backend and checks what reaches their
 * views. Each presenter gets a view made by the shared Recorder, and each step awaits the recorded
 * view call before it starts the next request. Setup signs in first, so every test begins with a
 * stored token. The session-ended test spends that token by logging out through the API. Several
 * tests write through one presenter and read back through another, so the order of steps matters.
 */
package cn.quaderex.feitu.presenter.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.quaderex.api.ApiClient;
import cn.quaderex.backend.BackendServer;
import cn.quaderex.base.AppConfig;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.feitu.AppTest;
import cn.quaderex.feitu.presenter.contract.ProgressView;
import cn.quaderex.feitu.presenter.view.DoctorInfoView;
import cn.quaderex.feitu.presenter.view.ModifyInfoView;
import cn.quaderex.feitu.presenter.view.UserProfileView;
import cn.quaderex.feitu.presenter.view.UserView;
import cn.quaderex.feitu.presenter.view.VerifyView;
import cn.quaderex.feitu.user.UserInfoBean;
import cn.quaderex.feitu.user.UserShared;
import cn.quaderex.model.entity.VerifyImagesBean;

import com.google.gson.Gson;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The doctor's own account: doctor info and signature, profile, user info, verification, web login by QR code. */
@RunWith(RobolectricTestRunner.class)
public class UserPresentersTest {
    /**
     * As used here, rec.view builds a view that records its calls, await(name) returns the
     * arguments of that recorded call, and await(name, i) returns just its i-th argument.
     */
    private final Recorder rec = new Recorder();
    private Activity activity;
    private BackendServer backend;

    @Before
    public void setUp() {
        // The backend is fetched before sign-in so the sign-in request has a server to reach;
        // webLoginByQrCode later inspects the requests it received.
        backend = AppTest.backend();
        AppTest.signIn("13800000001", "Feitu@2024");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void doctorInfoAndSignature() {
        DoctorInfoPresenter presenter = new DoctorInfoPresenter(activity, rec.view(DoctorInfoView.class));
        // The first ID picks the doctor; the second comes back unchanged as showDoctorInfo's
        // second argument.
        presenter.fetchDoctorInfo("D1002", "10001305");
        Object[] shown = rec.await("showDoctorInfo");
        assertEquals("13800000002", ((UserInfoBean) shown[0]).getMobile());
        assertEquals("10001305", shown[1]);
        // An unknown doctor ID is reported through error with the server's text, not through
        // showDoctorInfo.
        presenter.fetchDoctorInfo("D9999", "10001305");
        assertEquals("医生不存在", rec.await("error", 0));

        // A tiny bitmap is enough, because the test checks only that the same instance is handed
        // back together with a non-empty key.
        Bitmap signature = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        presenter.saveSignature(signature);
        Object[] uploaded = rec.await("onSignatureUploaded");
        assertSame(signature, uploaded[1]);
        assertFalse(((String) uploaded[0]).isEmpty());
        // Reading back the signed-in doctor's own record proves the returned key was stored as the
        // e-signature; the skill is still the seeded value because this test changes nothing else.
        presenter.fetchDoctorInfo("D1001", "10001201");
        UserInfoBean self = (UserInfoBean) rec.await("showDoctorInfo", 0);
        assertEquals(uploaded[0], self.getEsignature());
        assertEquals("胸部影像诊断", self.getSkill());
    }

    @Test
    public void profileChangesReachUserInfo() {
        // The constructor orders differ: UserProfilePresenter takes the view first, while the
        // other presenters take the activity first.
        UserProfilePresenter profile = new UserProfilePresenter(rec.view(UserProfileView.class), activity);
        UserPresenter user = new UserPresenter(activity, rec.view(UserView.class));
        profile.updateSkill("腹部影像诊断");
        rec.await("onProfileUpdated");
        // The result arrives as success flag, field name, new value and server message, in that
        // order.
        new ModifyInfoPresenter(activity, rec.view(ModifyInfoView.class)).modifyInfo("name", "王建国", "王建华");
        assertArrayEquals(new Object[]{true, "name", "王建华", "修改成功"}, rec.await("onModifyResult"));
        // A fresh load shows that both earlier changes reached the stored user info, while the
        // introduction and photo key keep their seeded values.
        user.loadUserInfo();
        UserInfoBean info = (UserInfoBean) rec.await("showUserInfo", 0);
        assertEquals("腹部影像诊断", info.getSkill());
        assertEquals("放射科主任医师，从事影像诊断二十年。", info.getIntroduce());
        assertEquals("avatar-d1001.png", info.getPhotoKey());
        user.loadUserAvatar(info.getPhotoKey());
        // The avatar address is the configured base URL, then files/, then the photo key; for
        // example, avatar-d1001.png becomes baseUrl + files/avatar-d1001.png.
        assertEquals(AppConfig.baseUrl + "files/avatar-d1001.png", rec.await("showAvatar", 0));
    }

    /** The session ended elsewhere: each change the server then refuses is told as refused. */
    @Test
    public void changesRefusedAfterTheSessionEndedAreReported() throws IOException {
        // Ends the session on the server with the current token while the local copy stays, so
        // every later request carries a token the server refuses.
        ApiClient.service.logoutUser(CenterConstant.getToken()).execute();
        UserProfilePresenter profile = new UserProfilePresenter(rec.view(UserProfileView.class), activity);
        profile.updateSkill("腹部影像诊断");
        assertEquals("登录已过期，请重新登录", rec.await("error", 0));
        profile.updateIntroduce("从事影像诊断二十年。");
        assertEquals("登录已过期，请重新登录", rec.await("error", 0));
        // Each refusal arrives through that presenter's usual result path: error for the profile
        // and signature changes, and onModifyResult with false and the expiry text for the modify.
        new ModifyInfoPresenter(activity, rec.view(ModifyInfoView.class)).modifyInfo("name", "王建国", "王建华");
        assertArrayEquals(new Object[]{false, "name", "王建华", "登录已过期，请重新登录"}, rec.await("onModifyResult"));
        new DoctorInfoPresenter(activity, rec.view(DoctorInfoView.class)).saveSignature(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("登录已过期，请重新登录", rec.await("error", 0));
    }

    @Test
    public void userInfoSavedLocallyAndServiceCalled() {
        UserPresenter user = new UserPresenter(activity, rec.view(UserView.class));
        // Only skill is set in this bean, yet the assertions require that the saved record keeps
        // its token and both authorized hospitals.
        user.updateUserInfo(new Gson().fromJson("{\"skill\":\"超声\"}", UserInfoBean.class));
        UserInfoBean saved = UserShared.getUserInfo(activity);
        assertEquals("超声", saved.getSkill());
        assertEquals("tk-doctor-0001", saved.getToken());
        assertEquals(2, saved.getAuthHospitals().size());
        // The started activity is read back from the shadow's queue, and its data must be a tel:
        // URI.
        user.callCustomerService();
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void verification() {
        VerifyPresenter presenter = new VerifyPresenter(rec.view(VerifyView.class));
        presenter.loadVerifyImages();
        // The auth code from the loaded verify images is passed straight back into submitVerify;
        // the remaining arguments are fixed values.
        presenter.submitVerify(((VerifyImagesBean) rec.await("onVerifyImages", 0)).getAuthCode(), 1, "", 1);
        rec.await("onVerifySuccess");
    }

    @Test
    public void webLoginByQrCode() {
        QrCodePresenter presenter = new QrCodePresenter(rec.view(ProgressView.class));
        presenter.bindQrCode("qr-42");
        rec.await("showProgress");
        presenter.unbindQrCode("qr-42");
        rec.await("hideProgress");
        presenter.checkQrCode("qr-42");
        // The notify request arrives asynchronously, so the test polls the backend's last request
        // to that path. The body is cloned before readUtf8 so that reading it does not drain the
        // recorded copy between polls.
        AppTest.await(() -> backend.lastRequest("user/loginQRCode/notify").getBody().clone().readUtf8().contains("status=3"));
    }
}
