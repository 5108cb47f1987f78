package cn.quaderex.api;

import android.support.annotation.Nullable;

import g.D;
import g.N;

import app.annotations.a_2;
import app.annotations.b_2;
import app.annotations.c_2;
import app.annotations.d_2;
import app.annotations.e_2;
import app.annotations.j;
import app.annotations.m;
import app.annotations.n;
import app.annotations.o;
import app.annotations.q;
import app.annotations.r;
import app.annotations.v;

import java.util.Map;

/**
 * Each method names one server path and is reached through ApiClient.service. Nearly every
 * argument is a String, so a call with arguments in the wrong order still compiles. Match
 * arguments by the names in the annotations, never by position.
 */
public interface ApiService {

  /**
   * The {action} placeholder and the action argument share a name; rename both together. Token
   * comes second here but last in returnReport, so argument lists cannot be copied between the
   * two.
   */
  @d_2
  @m("rpt/V2/report/{action}")
  i.b_2<N> reportAction(@q("action") String action,
                        @b_2("token") String token,
                        @b_2("studyUuid") String studyUuid,
                        @b_2("studyId") String studyId,
                        @b_2("hospitalCode") String hospitalCode,
                        @b_2("modality") String modality,
                        @b_2("instanceUuid") String instanceUuid,
                        @b_2("seriesUuid") String seriesUuid,
                        @b_2("status") String status);

  /**
   * Same fields as reportAction minus action, in another order: status comes fifth and token last.
   */
  @d_2
  @m("rpt/V2/report/return")
  i.b_2<N> returnReport(@b_2("studyUuid") String studyUuid,
                        @b_2("studyId") String studyId,
                        @b_2("hospitalCode") String hospitalCode,
                        @b_2("modality") String modality,
                        @b_2("status") String status,
                        @b_2("seriesUuid") String seriesUuid,
                        @b_2("instanceUuid") String instanceUuid,
                        @b_2("token") String token);

  /**
   * The map is the whole payload and there is no separate token argument. Anything else the call
   * must send has to be in the map already.
   */
  @d_2
  @m("rpt/V2/report/save")
  i.b_2<N> saveReport(@c_2 Map<String, Object> jsonString);

  /**
   * Status appears twice: the int status matches {status}, and queryStatus is sent under the name
   * status. Callers supply both, and nothing here keeps them equal.
   */
  @a_2("rpt/V2/report/deleteReport/{status}")
  i.b_2<N> deleteReport(@q("status") int status,
                        @r("token") String token,
                        @r("seriesUuid") String seriesUuid,
                        @r("status") int queryStatus,
                        @r("studyId") String studyId,
                        @r("instanceUuid") String instanceUuid,
                        @r("hospitalCode") String hospitalCode,
                        @r("studyUuid") String studyUuid);

  @e_2("rpt/fuv/visits")
  i.b_2<N> listFollowUpVisits(@r("hospitalCode") String hospitalCode,
                              @r("studyId") String studyId,
                              @r("studyUuid") String studyUuid,
                              @r("reportSeriesUuid") String reportSeriesUuid,
                              @r("token") String token);

  /**
   * The visit id is passed twice, as visitsIdPath for {visitsId} and as the named value visitsId.
   * Nothing ties the two arguments together.
   */
  @a_2("rpt/fuv/visits/{visitsId}")
  i.b_2<N> deleteFollowUpVisit(@q("visitsId") String visitsIdPath,
                               @r("hospitalCode") String hospitalCode,
                               @r("studyId") String studyId,
                               @r("studyUuid") String studyUuid,
                               @r("visitsId") String visitsId,
                               @r("token") String token);

  /**
   * Sixteen filters in a fixed order. page and size are primitive ints, so they always carry a
   * value and can never be null. The String filters can be swapped or left empty without a compile
   * error.
   */
  @e_2("rpt/studies")
  i.b_2<N> listReportStudies(@r("token") String token,
                             @r("page") int page,
                             @r("size") int size,
                             @r("beginDate") String beginDate,
                             @r("endDate") String endDate,
                             @r("hospitalCode") String hospitalCode,
                             @r("patName") String patName,
                             @r("patNo") String patNo,
                             @r("studyNo") String studyNo,
                             @r("modality") String modality,
                             @r("clinicId") String clinicId,
                             @r("clinicSource") String clinicSource,
                             @r("status") String status,
                             @r("attributesList") String attributesList,
                             @r("visitsStatus") String visitsStatus,
                             @r("up") String up);

  @e_2("rpt/studies/{studyUuid}")
  i.b_2<N> getReportStudy(@q("studyUuid") String studyUuid,
                          @r("token") String token,
                          @r("hospitalCode") String hospitalCode,
                          @r("studyId") String studyId);

  /**
   * rptSourceStatus is a primitive int, so a value is always sent.
   */
  @e_2("rpt/V2/{seriesUuid}/report")
  i.b_2<N> getSeriesReport(@q("seriesUuid") String seriesUuid,
                           @r("token") String token,
                           @r("hospitalCode") String hospitalCode,
                           @r("rptSourceStatus") int rptSourceStatus);

    /**
     * type and xDistance are ints here, while most other endpoints pass type as a String.
     */
    @d_2
    @m("user/smsV2")
    i.b_2<N> sendSms(@b_2("mobile") String mobile,
                     @b_2("type") int type,
                     @b_2("token") String token,
                     @b_2("xDistance") int xDistance);

    /**
     * The only call with no arguments, so no token is sent.
     */
    @e_2("user/getVerifyImg")
    i.b_2<N> getVerifyImage();

    /**
     * Shares the user/login path with loginWithPassword. This one sends verifyCode with deviceId
     * second; the other sends pwd with deviceId third.
     */
    @d_2
    @m("user/login")
    i.b_2<N> loginUser(@b_2("mobile") String mobile,
                       @b_2("deviceId") String deviceId,
                       @b_2("verifyCode") String verifyCode);

    @d_2
    @m("user/login")
    i.b_2<N> loginWithPassword(@b_2("mobile") String mobile,
                               @b_2("pwd") String pwd,
                               @b_2("deviceId") String deviceId);

    /**
     * The key here is "password", while loginWithPassword and changePassword use "pwd".
     */
    @d_2
    @m("user/register")
    i.b_2<N> registerUser(@b_2("mobile") String mobile,
                          @b_2("password") String password,
                          @b_2("verifyCode") String verifyCode);

    /**
     * Thirteen String values in a fixed order, with the token last; a misplaced key argument
     * compiles silently.
     */
    @d_2
    @m("user/auth")
    i.b_2<N> authUser(@b_2("name") String name,
                      @b_2("idCardNo") String idCardNo,
                      @b_2("nationalityId") String nationalityId,
                      @b_2("ownHospitalCode") String ownHospitalCode,
                      @b_2("ownSectionId") String ownSectionId,
                      @b_2("releHospitalCode") String releHospitalCode,
                      @b_2("photoKey") String photoKey,
                      @b_2("idCardFrontKey") String idCardFrontKey,
                      @b_2("idCardBackKey") String idCardBackKey,
                      @b_2("certificateKey") String certificateKey,
                      @b_2("postiontitleKey") String postiontitleKey,
                      @b_2("positionalTitleId") String positionalTitleId,
                      @b_2("token") String token);

    @d_2
    @m("user/loginout")
    i.b_2<N> logoutUser(@b_2("token") String token);

    @d_2
    @m("user/notify/confirm")
    i.b_2<N> confirmNotify(@b_2("token") String token);

    @d_2
    @n("user/change")
    i.b_2<N> changeUser(@b_2("mobile") String mobile,
                        @b_2("oldpwd") String oldpwd,
                        @b_2("pwd") String pwd,
                        @b_2("token") String token);

    @d_2
    @n("user/changePwd")
    i.b_2<N> changePassword(@b_2("mobile") String mobile,
                            @b_2("pwd") String pwd,
                            @b_2("verifyCode") String verifyCode);

    @d_2
    @n("user/update")
    i.b_2<N> updateUser(@b_2("skill") String skill,
                        @b_2("introduce") String introduce,
                        @b_2("imageKey") String imageKey,
                        @b_2("hospitalCode") String hospitalCode,
                        @b_2("token") String token);

  @e_2("user/picture")
  i.b_2<N> getPicture(@r("key") String key,
                      @r("token") String token);

  @e_2("user/version/list")
  i.b_2<N> listVersions(@r("type") String type);

  @e_2("user/role/list")
  i.b_2<N> listUserRoles(@r("type") String type,
                         @r("token") String token);

  @e_2("user/info")
  i.b_2<N> getUserInfo(@r("token") String token);

  @d_2
  @m("user/loginQRCode/confirm")
  i.b_2<N> confirmQrLogin(@b_2("qrcode") String qrcode,
                          @b_2("status") int status,
                          @b_2("token") String token);

  @d_2
  @m("user/loginQRCode/notify")
  i.b_2<N> notifyQrLogin(@b_2("qrcode") String qrcode,
                         @b_2("status") int status);

  /**
   * Shares the hospital path with listHospitals. This one filters by hospitalCode, the other by
   * areaId and type.
   */
  @e_2("hospital")
  i.b_2<N> getHospitals(@r("hospitalCode") String hospitalCode,
                        @r("token") String token);

    @e_2("hospital")
    i.b_2<N> listHospitals(@r("areaId") String areaId,
                           @r("type") String type,
                           @r("token") String token);

    @e_2("hospital/check")
    i.b_2<N> checkHospital(@r("hospitalCode") String hospitalCode,
                           @r("type") int type,
                           @r("token") String token);

    /**
     * Same argument list as checkHospital, sent to the check2 path instead.
     */
    @e_2("hospital/check2")
    i.b_2<N> checkHospital2(@r("hospitalCode") String hospitalCode,
                            @r("type") int type,
                            @r("token") String token);

    @e_2("area/list")
    i.b_2<N> listAreas(@r("parentId") String parentId,
                       @r("type") String type,
                       @r("token") String token);

    /**
     * Overloaded by arity: this form sends no token, and the next one adds it.
     */
    @e_2("hospital/config")
    i.b_2<N> getHospitalConfig(@r("hospitalCode") String hospitalCode);

    @e_2("hospital/config")
    i.b_2<N> getHospitalConfig(@r("hospitalCode") String hospitalCode,
                               @r("token") String token);

    @d_2
    @m("user/wechat/checkBindStatus")
    i.b_2<N> checkWechatBind(@b_2("code") String code);

    @d_2
    @m("user/wechat/bind")
    i.b_2<N> bindWechat(@b_2("mobile") String mobile,
                        @b_2("accessToken") String accessToken,
                        @b_2("openId") String openId,
                        @b_2("vcode") String vcode);

    @d_2
    @m("user/wechat/unbind")
    i.b_2<N> unbindWechat(@b_2("token") String token);

  @d_2
  @m("patient/info")
  i.b_2<N> updatePatientInfo(@b_2("pntStudyUuid") String pntStudyUuid,
                             @b_2("patMobile") String patMobile,
                             @b_2("patIdCard") String patIdCard,
                             @b_2("hospitalCode") String hospitalCode,
                             @b_2("fee") String fee,
                             @b_2("studyDate") String studyDate,
                             @b_2("token") String token);

    /**
     * Three methods share pat/qrinfo, each with a different argument set: by study and date here,
     * by query key and value, and by stm. None of them sends a token.
     */
    @e_2("pat/qrinfo")
    i.b_2<N> getQrInfo(@r("hospitalCode") String hospitalCode,
                       @r("pntStudyUuid") String pntStudyUuid,
                       @r("studyDate") String studyDate,
                       @r("reportSource") String reportSource);

    /**
     * flag, an int, matches {flag}, while flagOld goes as a separate String field. Nothing here
     * relates the two values.
     */
    @d_2
    @m("patient/feeCheck/{flag}")
    i.b_2<N> checkPatientFee(@b_2("pntStudyUuid") String pntStudyUuid,
                             @b_2("hospitalCode") String hospitalCode,
                             @q("flag") int flag,
                             @b_2("flagOld") String flagOld,
                             @b_2("studyDate") String studyDate,
                             @b_2("token") String token);

    /**
     * needPatientInfo is a boxed Boolean, so it may be null, unlike the primitive flags elsewhere.
     */
    @e_2("patient/privacy")
    i.b_2<N> getPatientPrivacy(@r("pntStudyUuid") String pntStudyUuid,
                               @r("studyDate") String studyDate,
                               @r("needPatientInfo") Boolean needPatientInfo,
                               @r("hospitalCode") String hospitalCode,
                               @r("token") String token);

  /**
   * As with saveReport, the map is the entire payload.
   */
  @d_2
  @m("patient/updateDetail")
  i.b_2<N> updatePatientDetail(@c_2 Map<String, Object> jsonString);
  @e_2("patient/getDetail")
  i.b_2<N> getPatientDetail(@r("hospitalCode") String hospitalCode,
                            @r("studyUuid") String studyUuid,
                            @r("studyDate") String studyDate,
                            @r("token") String token);

  @d_2
  @m("pat/fill")
  i.b_2<N> fillPatient(@b_2("pntStudyUuid") String pntStudyUuid,
                       @b_2("mobile") String mobile,
                       @b_2("idCardNo") String idCardNo,
                       @b_2("hospitalCode") String hospitalCode,
                       @b_2("studyDate") String studyDate,
                       @b_2("token") String token);

    /**
     * Patient login sends hospital, study, date and verifyCode, but no mobile and no token.
     */
    @d_2
    @m("pat/login")
    i.b_2<N> loginPatient(@b_2("hospitalCode") String hospitalCode,
                          @b_2("pntStudyUuid") String pntStudyUuid,
                          @b_2("studyDate") String studyDate,
                          @b_2("verifyCode") String verifyCode);

    @d_2
    @m("pat/qrCount")
    i.b_2<N> getQrCount(@b_2("hospitalCode") String hospitalCode,
                        @b_2("source") String source);

    /**
     * Same argument list as getQrInfoByQuery, sent to a different path.
     */
    @e_2("pat/getStudyId")
    i.b_2<N> getStudyId(@r("hospitalCode") String hospitalCode,
                        @r("studyDate") String studyDate,
                        @r("queryKey") String queryKey,
                        @r("queryValue") String queryValue);

    @e_2("pat/qrinfo")
    i.b_2<N> getQrInfoByQuery(@r("hospitalCode") String hospitalCode,
                              @r("studyDate") String studyDate,
                              @r("queryKey") String queryKey,
                              @r("queryValue") String queryValue);


    @e_2("pat/qrinfo")
    i.b_2<N> getQrInfoByStm(@r("stm") String stm, @Nullable @r("qrEncCode") String qrEncCode);

  /**
   * quadeRexStatus and status are primitive ints here, while listReportStudies passes status as a
   * String.
   */
  @e_2("studies")
  i.b_2<N> listStudies(@r("hospitalCode") String hospitalCode,
                       @r("patNo") String patNo,
                       @r("studyNo") String studyNo,
                       @r("patName") String patName,
                       @r("clinicId") String clinicId,
                       @r("clinicSource") String clinicSource,
                       @r("modality") String modality,
                       @r("token") String token,
                       @r("beginDate") String beginDate,
                       @r("endDate") String endDate,
                       @r("page") int page,
                       @r("size") int size,
                       @r("patSection") String patSection,
                       @r("authDepartments") String authDepartments,
                       @r("authWards") String authWards,
                       @r("quadeRexStatus") int quadeRexStatus,
                       @r("status") int status);

  @e_2("studies/favor")
  i.b_2<N> listFavorStudies(@r("hospitalCode") String hospitalCode,
                            @r("classifyId") String classifyId,
                            @r("token") String token,
                            @r("page") int page,
                            @r("size") int size,
                            @r("version") String version);

    /**
     * jsonArray is a String, so the caller serialises the array before the call.
     */
    @d_2
    @m("studies/restores")
    i.b_2<N> restoreStudies(@b_2("jsonArray") String jsonArray,
                            @b_2("token") String token);

    @e_2("studies/favor/classify")
    i.b_2<N> getFavorClassify(@r("hospitalCode") String hospitalCode,
                              @r("token") String token);

    @d_2
    @m("studies/favor/update")
    i.b_2<N> updateFavor(@b_2("hospitalCode") String hospitalCode,
                         @b_2("studyUuid") String studyUuid,
                         @b_2("studyId") String studyId,
                         @b_2("classifyId") String classifyId,
                         @b_2("token") String token);

    @d_2
    @m("studies/favor/classify/add")
      i.b_2<N> addFavorClassify(@b_2("hospitalCode") String hospitalCode,
                                @b_2("name") String name,
                                @b_2("token") String token);

    @e_2("diagnosis/hospital/receivers")
    i.b_2<N> listReceivers(@r("sender") String sender,
                           @r("token") String token);

    @e_2("diagnosis/hospital/authSenders")
    i.b_2<N> listAuthSenders(@r("token") String token);

    @e_2("diagnosis/studies/{studyUuid}")
    i.b_2<N> getDiagnosisStudy(@q("studyUuid") String studyUuid,
                               @r("studyId") String studyId,
                               @r("token") String token);

    @e_2("studies/addition/getInfo")
    i.b_2<N> getAdditionInfo(@r("hospitalCode") String hospitalCode,
                             @r("studyUuid") String studyUuid,
                             @r("token") String token);

    @d_2
    @m("studies/addition/save")
   i.b_2<N> saveAddition(@b_2("hospitalCode") String hospitalCode,
                         @b_2("studyUuid") String studyUuid,
                         @b_2("additionImageIds") String additionImageIds,
                         @b_2("token") String token);

    @e_2("diagnosis/studies/sender")
    i.b_2<N> listSenderStudies(@r("beginDate") String beginDate,
                               @r("endDate") String endDate,
                               @r("hospitalCode") String hospitalCode,
                               @r("patName") String patName,
                               @r("patNo") String patNo,
                               @r("studyNo") String studyNo,
                               @r("modality") String modality,
                               @r("clinicId") String clinicId,
                               @r("clinicSource") String clinicSource,
                               @r("page") int page,
                               @r("size") int size,
                               @r("status") String status,
                               @r("token") String token);

    /**
     * Unlike listSenderStudies there is no page argument, only size and up. receiver and
     * hospitalCodes replace the single hospitalCode.
     */
    @e_2("diagnosis/studies/receiver")
    i.b_2<N> listReceiverStudies(@r("beginDate") String beginDate,
                                 @r("endDate") String endDate,
                                 @r("receiver") String receiver,
                                 @r("hospitalCodes") String hospitalCodes,
                                 @r("patName") String patName,
                                 @r("patNo") String patNo,
                                 @r("studyNo") String studyNo,
                                 @r("modality") String modality,
                                 @r("clinicId") String clinicId,
                                 @r("clinicSource") String clinicSource,
                                 @r("size") int size,
                                 @r("status") String status,
                                 @r("up") String up,
                                 @r("token") String token);

    @d_2
    @n("diagnosis/studies/{studyUuid}/receive")
    i.b_2<N> receiveDiagnosis(@q("studyUuid") String studyUuid,
                              @b_2("studyId") String studyId,
                              @b_2("token") String token);

    /**
     * urgent is a primitive boolean, so it is always sent as true or false.
     */
    @d_2
    @m("diagnosis/studies/{studyUuid}/apply")
    i.b_2<N> applyDiagnosis(@q("studyUuid") String studyUuid,
                            @b_2("receiver") String receiver,
                            @b_2("studyId") String studyId,
                            @b_2("urgent") boolean urgent,
                            @b_2("attach") String attach,
                            @b_2("token") String token);

    @d_2
    @n("diagnosis/studies/{studyUuid}/issue")
    i.b_2<N> issueDiagnosis(@q("studyUuid") String studyUuid,
                            @b_2("studyId") String studyId,
                            @b_2("token") String token);

    @e_2("diagnosis/{seriesUuid}/report")
    i.b_2<N> getDiagnosisReport(@q("seriesUuid") String seriesUuid,
                                @r("hospitalCode") String hospitalCode,
                                @r("token") String token);

    /**
     * As with reportAction, {action} and the action argument must keep the same name.
     */
    @d_2
    @m("diagnosis/report/{action}")
    i.b_2<N> diagnosisReportAction(@q("action") String action,
                                   @b_2("studyUuid") String studyUuid,
                                   @b_2("studyId") String studyId,
                                   @b_2("hospitalCode") String hospitalCode,
                                   @b_2("seriesUuid") String seriesUuid,
                                   @b_2("instanceUuid") String instanceUuid,
                                   @b_2("token") String token);

    /**
     * The map is the whole payload; editSaveDiagnosisReport below takes the same shape on its own
     * path.
     */
    @d_2
    @m("diagnosis/report/save")
  i.b_2<N> saveDiagnosisReport(@c_2 Map<String, Object> jsonString);

    @d_2
    @m("diagnosis/report/editSave")
    i.b_2<N> editSaveDiagnosisReport(@c_2 Map<String, Object> jsonString);

    @d_2
    @n("diagnosis/report/unlock")
    i.b_2<N> unlockReport(@b_2("hospitalCode") String hospitalCode,
                          @b_2("studyId") String studyId,
                          @b_2("studyUuid") String studyUuid,
                          @b_2("seriesUuid") String seriesUuid,
                          @b_2("token") String token);

    @e_2("rpt/report/requisition")
    i.b_2<N> getRequisition(@r("token") String token,
                            @r("studyId") String studyId,
                            @r("studyUuid") String studyUuid,
                            @r("hospitalCode") String hospitalCode);

    /**
     * Ten values, with ints and booleans placed between the Strings. The primitives are always
     * sent; version and token close the list.
     */
    @d_2
    @m("share")
  i.b_2<N> shareStudy(@b_2("hospitalCode") String hospitalCode,
                      @b_2("pntStudyUuid") String pntStudyUuid,
                      @b_2("studyDate") String studyDate,
                      @b_2("imageQrstm") int imageQrstm,
                      @b_2("imageQrAnony") boolean imageQrAnony,
                      @b_2("imageQrEnc") boolean imageQrEnc,
                      @b_2("viewHistory") int viewHistory,
                      @b_2("imageQrSource") int imageQrSource,
                      @b_2("version") String version,
                      @b_2("token") String token);

    @e_2("share/exchange")
  i.b_2<N> exchangeShare(@r("token") String token,
                         @r("pntStudyUuid") String pntStudyUuid,
                         @r("hospitalCode") String hospitalCode,
                         @r("studyDate") String studyDate);

    @e_2("series/imagePR/{seriesUuid}")
    i.b_2<N> getSeriesImagePr(@q("seriesUuid") String seriesUuid,
                              @r("hospitalCode") String hospitalCode,
                              @r("seriesId") String seriesId,
                              @r("token") String token);

    @d_2
    @m("series/update/{seriesUuid}")
    i.b_2<N> updateSeries(@q("seriesUuid") String seriesUuid,
                          @b_2("hospitalCode") String hospitalCode,
                          @b_2("seriesId") String seriesId,
                          @b_2("studyUuid") String studyUuid,
                          @b_2("imageUuid") String imageUuid,
                          @b_2("token") String token);

    /**
     * prJson is a String, so the caller serialises the data before the call.
     */
    @d_2
    @m("series/saveImagePR")
  i.b_2<N> saveImagePr(@b_2("hospitalCode") String hospitalCode,
                       @b_2("seriesId") String seriesId,
                       @b_2("seriesUuid") String seriesUuid,
                       @b_2("prName") String prName,
                       @b_2("prJson") String prJson,
                       @b_2("token") String token);

    @e_2("empi/byQueryKey")
    i.b_2<N> queryEmpi(@r("token") String token,
                       @r("queryKey") String queryKey,
                       @r("queryValue") String queryValue,
                       @r("hospitalCode") String hospitalCode,
                       @r("version") String version);

    @e_2("tpl/{templateType}")
    i.b_2<N> listTemplates(@q("templateType") String templateType,
                           @r("hospitalCode") String hospitalCode,
                           @r("token") String token);

  /**
   * Two placeholders, {templateType} then {pid}, each matched by name, not by position.
   */
  @e_2("tpl/{templateType}/{pid}")
  i.b_2<N> getTemplate(@q("templateType") String templateType,
                       @q("pid") String pid,
                       @r("hospitalCode") String hospitalCode,
                       @r("token") String token);

  /**
   * Carries no path string of its own, so the url argument passed first decides where the call
   * goes.
   */
  @e_2
  i.b_2<N> downloadStudyFile(@v String url,
                             @r("hospitalCode") String hospitalCode,
                             @r("studyId") String studyId,
                             @r("token") String token);

  @e_2
    i.b_2<N> downloadSeriesImage(@v String url,
                                 @r("hospitalCode") String hospitalCode,
                                 @r("studyUuid") String studyUuid,
                                 @r("seriesId") String seriesId,
                                 @r("token") String token);


  /**
   * Sends stm in place of a token, as downloadStmFile and downloadStmResource do.
   */
  @e_2
    i.b_2<N> downloadRawImage(@v String url,
                              @r("hospitalCode") String hospitalCode,
                              @r("requestType") String requestType,
                              @r("studyUuid") String studyUuid,
                              @r("seriesUuid") String seriesUuid,
                              @r("rawKey") String rawKey,
                              @r("seriesId") String seriesId,
                              @r("stm") String stm);


  /**
   * downloadRawKeyFile, downloadRequestedFile and downloadRawSeries have identical signatures. A
   * call to the wrong one compiles and sends the same fields.
   */
  @e_2
    i.b_2<N> downloadRawKeyFile(@v String url,
                                @r("hospitalCode") String hospitalCode,
                                @r("requestType") String requestType,
                                @r("studyUuid") String studyUuid,
                                @r("seriesUuid") String seriesUuid,
                                @r("rawKey") String rawKey,
                                @r("seriesId") String seriesId,
                                @r("token") String token);


  @e_2
    i.b_2<N> downloadRequestedFile(@v String url,
                                   @r("hospitalCode") String hospitalCode,
                                   @r("requestType") String requestType,
                                   @r("studyUuid") String studyUuid,
                                   @r("seriesUuid") String seriesUuid,
                                   @r("rawKey") String rawKey,
                                   @r("seriesId") String seriesId,
                                   @r("token") String token);

  @e_2
    i.b_2<N> downloadRawSeries(@v String url,
                               @r("hospitalCode") String hospitalCode,
                               @r("requestType") String requestType,
                               @r("studyUuid") String studyUuid,
                               @r("seriesUuid") String seriesUuid,
                               @r("rawKey") String rawKey,
                               @r("seriesId") String seriesId,
                               @r("token") String token);

  @e_2
    i.b_2<N> downloadStmFile(@v String url,
                             @r("hospitalCode") String hospitalCode,
                             @r("requestType") String requestType,
                             @r("studyUuid") String studyUuid,
                             @r("seriesUuid") String seriesUuid,
                             @r("rawKey") String rawKey,
                             @r("seriesId") String seriesId,
                             @r("stm") String stm);

  @e_2
    i.b_2<N> downloadStmResource(@v String url,
                                 @r("hospitalCode") String hospitalCode,
                                 @r("requestType") String requestType,
                                 @r("studyUuid") String studyUuid,
                                 @r("seriesUuid") String seriesUuid,
                                 @r("rawKey") String rawKey,
                                 @r("seriesId") String seriesId,
                                 @r("stm") String stm);


  /**
   * The three short forms below take only seriesId plus either stm or token.
   */
  @e_2
    i.b_2<N> downloadSeriesRaw(@v String url,
                               @r("seriesId") String seriesId,
                               @r("stm") String stm);


  @e_2
    i.b_2<N> downloadSeriesStm(@v String url,
                               @r("seriesId") String seriesId,
                               @r("stm") String stm);


  @e_2
    i.b_2<N> downloadSeriesToken(@v String url,
                                 @r("seriesId") String seriesId,
                                 @r("token") String token);


  /**
   * The three values share one type, so swapped arguments compile. ImageUploader builds them in
   * the order type, file, token.
   */
  @j
  @m("upload")
    i.b_2<N> uploadFile(@o D.b_2 type,
                        @o D.b_2 file,
                        @o D.b_2 token);

  /**
   * Token, hospital, study and version are separate named values. Only the file comes as a D.b_2
   * built by the caller.
   */
  @j
  @m("studies/addition/uploadImage")
  i.b_2<N> uploadAdditionImage(@r("token") String token,
                               @r("hospitalCode") String hospitalCode,
                               @r("studyUuid") String studyUuid,
                               @r("version") String version,
                               @o D.b_2 file);
}
