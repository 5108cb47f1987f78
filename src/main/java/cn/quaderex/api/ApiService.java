/*
 * Declares the server's HTTP endpoints as a Retrofit interface; ApiClient turns it into one shared
 * implementation whose methods each return an unstarted Call that the caller must execute or
 * enqueue. The annotations decide where each argument goes. @Path values are substituted into the
 * relative URL, @Query values are appended to the query string, @Field and @FieldMap values form
 * an application/x-www-form-urlencoded body, and @Part values form a multipart body. Relative
 * paths resolve against ApiClient's base URL, while @Url methods take their address from the
 * caller. Retrofit parses each method's annotations on its first invocation, so a malformed
 * declaration fails only when that method is first called.
 */
package cn.quaderex.api;

import android.support.annotation.Nullable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;

/**
 * Every method returns Call<ResponseBody>, which Retrofit's built-in converter hands back
 * unparsed, so each caller decodes the body itself and must close it to release the connection;
 * many methods take the session token as an ordinary argument.
 */
public interface ApiService {

  /**
   * action is URL-encoded into the last path segment, so a value containing '/' becomes %2F rather
   * than a deeper path; the eight fields go in the form body, and a null one is left out rather
   * than sent empty.
   */
  @FormUrlEncoded
  @POST("rpt/V2/report/{action}")
  Call<ResponseBody> reportAction(@Path("action") String action,
                        @Field("token") String token,
                        @Field("studyUuid") String studyUuid,
                        @Field("studyId") String studyId,
                        @Field("hospitalCode") String hospitalCode,
                        @Field("modality") String modality,
                        @Field("instanceUuid") String instanceUuid,
                        @Field("seriesUuid") String seriesUuid,
                        @Field("status") String status);

  /**
   * Sends the same eight form field names as reportAction, in a different parameter order, and
   * calling reportAction with action "return" builds the same URL; callers switching between them
   * must reorder their arguments.
   */
  @FormUrlEncoded
  @POST("rpt/V2/report/return")
  Call<ResponseBody> returnReport(@Field("studyUuid") String studyUuid,
                        @Field("studyId") String studyId,
                        @Field("hospitalCode") String hospitalCode,
                        @Field("modality") String modality,
                        @Field("status") String status,
                        @Field("seriesUuid") String seriesUuid,
                        @Field("instanceUuid") String instanceUuid,
                        @Field("token") String token);

  /**
   * Posts to the rpt/report path without V2; studyDate and the other values are plain strings, so
   * dates reach the server exactly as the caller formatted them.
   */
  @FormUrlEncoded
  @POST("rpt/report/submit")
  Call<ResponseBody> submitReport(@Field("hospitalCode") String hospitalCode,
                                  @Field("studyId") String studyId,
                                  @Field("studyUuid") String studyUuid,
                                  @Field("seriesId") String seriesId,
                                  @Field("studyDate") String studyDate,
                                  @Field("modality") String modality,
                                  @Field("reportRemark") String reportRemark,
                                  @Field("token") String token);

  /**
   * Each map entry becomes one form field named by its key; Retrofit throws
   * IllegalArgumentException when the map itself, a key or a value is null, so callers must drop
   * empty entries first, and non-string values are converted to text, e.g. an Integer 2 under key
   * status is sent as status=2.
   */
  @FormUrlEncoded
  @POST("rpt/V2/report/save")
  Call<ResponseBody> saveReport(@FieldMap Map<String, Object> jsonString);

  /**
   * status fills the path segment and queryStatus is sent again as the status query value, so
   * status 1 and queryStatus 1 give deleteReport/1?...&status=1; both are primitive ints and
   * always present, while null strings among the other queries are left out.
   */
  @DELETE("rpt/V2/report/deleteReport/{status}")
  Call<ResponseBody> deleteReport(@Path("status") int status,
                        @Query("token") String token,
                        @Query("seriesUuid") String seriesUuid,
                        @Query("status") int queryStatus,
                        @Query("studyId") String studyId,
                        @Query("instanceUuid") String instanceUuid,
                        @Query("hospitalCode") String hospitalCode,
                        @Query("studyUuid") String studyUuid);

  /**
   * A plain GET whose five query values are appended in parameter order; a null one is dropped
   * from the URL, whereas an empty string is still sent as an empty parameter.
   */
  @GET("rpt/fuv/visits")
  Call<ResponseBody> listFollowUpVisits(@Query("hospitalCode") String hospitalCode,
                              @Query("studyId") String studyId,
                              @Query("studyUuid") String studyUuid,
                              @Query("reportSeriesUuid") String reportSeriesUuid,
                              @Query("token") String token);

  /**
   * Unlike listFollowUpVisits it sends seriesUuid and modality and no studyId; all six values
   * travel in the query string.
   */
  @GET("rpt/fuv/report")
  Call<ResponseBody> getVisitReport(@Query("hospitalCode") String hospitalCode,
                                    @Query("studyUuid") String studyUuid,
                                    @Query("seriesUuid") String seriesUuid,
                                    @Query("reportSeriesUuid") String reportSeriesUuid,
                                    @Query("modality") String modality,
                                    @Query("token") String token);

  /**
   * The visit id is given twice: visitsIdPath is encoded into the path and must not be null, or
   * Retrofit throws before sending, while visitsId goes into the query and is dropped if null.
   */
  @DELETE("rpt/fuv/visits/{visitsId}")
  Call<ResponseBody> deleteFollowUpVisit(@Path("visitsId") String visitsIdPath,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("studyId") String studyId,
                               @Query("studyUuid") String studyUuid,
                               @Query("visitsId") String visitsId,
                               @Query("token") String token);

  /**
   * page and size are ints and so always sent, whereas each of the fourteen string values is
   * omitted when null, which lets callers pass null for any filter they do not use; passing ""
   * instead still sends the name with an empty value.
   */
  @GET("rpt/studies")
  Call<ResponseBody> searchStudies(@Query("token") String token,
                             @Query("page") int page,
                             @Query("size") int size,
                             @Query("beginDate") String beginDate,
                             @Query("endDate") String endDate,
                             @Query("hospitalCode") String hospitalCode,
                             @Query("patName") String patName,
                             @Query("patNo") String patNo,
                             @Query("studyNo") String studyNo,
                             @Query("modality") String modality,
                             @Query("clinicId") String clinicId,
                             @Query("clinicSource") String clinicSource,
                             @Query("status") String status,
                             @Query("attributesList") String attributesList,
                             @Query("visitsStatus") String visitsStatus,
                             @Query("up") String up);

  /**
   * studyUuid is path-encoded and required, since a null path value makes Retrofit throw; token,
   * hospitalCode and studyId follow as query values and may be null.
   */
  @GET("rpt/studies/{studyUuid}")
  Call<ResponseBody> getReportStudy(@Path("studyUuid") String studyUuid,
                          @Query("token") String token,
                          @Query("hospitalCode") String hospitalCode,
                          @Query("studyId") String studyId);

  /**
   * rptSourceStatus is a primitive int, so it is always sent, even when a caller passes 0 for lack
   * of another value.
   */
  @GET("rpt/V2/{seriesUuid}/report")
  Call<ResponseBody> getSeriesReport(@Path("seriesUuid") String seriesUuid,
                           @Query("token") String token,
                           @Query("hospitalCode") String hospitalCode,
                           @Query("rptSourceStatus") int rptSourceStatus);

    /**
     * type and xDistance are ints written into the form body as decimal text, so xDistance 120 is
     * sent as xDistance=120; they cannot be omitted, unlike mobile and token.
     */
    @FormUrlEncoded
    @POST("user/smsV2")
    Call<ResponseBody> sendSms(@Field("mobile") String mobile,
                     @Field("type") int type,
                     @Field("token") String token,
                     @Field("xDistance") int xDistance);

    /**
     * Takes no arguments and sends no token; the raw body comes back for the caller to read and
     * close.
     */
    @GET("user/getVerifyImg")
    Call<ResponseBody> getVerifyImage();

    /**
     * result and type are ints and always present in the form; authCode and message are dropped
     * from the body when null.
     */
    @FormUrlEncoded
    @POST("user/verify")
    Call<ResponseBody> submitVerify(@Field("authCode") String authCode,
                                    @Field("result") int result,
                                    @Field("message") String message,
                                    @Field("type") int type);

    /**
     * Shares the user/login endpoint with loginWithPassword; on the wire the two differ only in
     * which fields the body carries, verifyCode here versus pwd there.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ResponseBody> loginUser(@Field("mobile") String mobile,
                       @Field("deviceId") String deviceId,
                       @Field("verifyCode") String verifyCode);

    /**
     * Field order follows parameter order, so the body reads mobile, pwd, deviceId; a null pwd
     * would leave a request carrying neither pwd nor verifyCode.
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<ResponseBody> loginWithPassword(@Field("mobile") String mobile,
                               @Field("pwd") String pwd,
                               @Field("deviceId") String deviceId);

    /**
     * Sends the password under the field name password, whereas loginWithPassword and
     * changePassword send pwd; the annotation value, not the parameter name, decides the name on
     * the wire.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<ResponseBody> registerUser(@Field("mobile") String mobile,
                          @Field("password") String password,
                          @Field("verifyCode") String verifyCode);

    /**
     * Thirteen string form fields posted in parameter order, each silently left out when null
     * rather than rejected locally; field names are sent exactly as spelled in the annotations, so
     * renaming a parameter changes nothing but editing an annotation value changes the request.
     */
    @FormUrlEncoded
    @POST("user/auth")
    Call<ResponseBody> authUser(@Field("name") String name,
                      @Field("idCardNo") String idCardNo,
                      @Field("nationalityId") String nationalityId,
                      @Field("ownHospitalCode") String ownHospitalCode,
                      @Field("ownSectionId") String ownSectionId,
                      @Field("releHospitalCode") String releHospitalCode,
                      @Field("photoKey") String photoKey,
                      @Field("idCardFrontKey") String idCardFrontKey,
                      @Field("idCardBackKey") String idCardBackKey,
                      @Field("certificateKey") String certificateKey,
                      @Field("postiontitleKey") String postiontitleKey,
                      @Field("positionalTitleId") String positionalTitleId,
                      @Field("token") String token);

    /**
     * The token is the only form field, so a null token yields a request with an empty form body.
     */
    @FormUrlEncoded
    @POST("user/loginout")
    Call<ResponseBody> logoutUser(@Field("token") String token);

    /**
     * Same single-token form body as logoutUser, posted to user/notify/confirm.
     */
    @FormUrlEncoded
    @POST("user/notify/confirm")
    Call<ResponseBody> confirmNotify(@Field("token") String token);

    @FormUrlEncoded
    @PUT("user/change")
    Call<ResponseBody> changeUser(@Field("mobile") String mobile,
                        @Field("oldpwd") String oldpwd,
                        @Field("pwd") String pwd,
                        @Field("token") String token);

    /**
     * type is a string here, not an int as in sendSms and submitVerify, so it is sent exactly as
     * the caller formats it.
     */
    @FormUrlEncoded
    @PUT("user/modify")
    Call<ResponseBody> modifyInfo(@Field("type") String type,
                                  @Field("oldValue") String oldValue,
                                  @Field("value") String value,
                                  @Field("token") String token);

    /**
     * Takes no token; mobile, pwd and verifyCode are the whole PUT body.
     */
    @FormUrlEncoded
    @PUT("user/changePwd")
    Call<ResponseBody> changePassword(@Field("mobile") String mobile,
                            @Field("pwd") String pwd,
                            @Field("verifyCode") String verifyCode);

    /**
     * Each of the five fields is omitted when null, so passing null for skill or introduce leaves
     * that value out of the request entirely.
     */
    @FormUrlEncoded
    @PUT("user/update")
    Call<ResponseBody> updateUser(@Field("skill") String skill,
                        @Field("introduce") String introduce,
                        @Field("imageKey") String imageKey,
                        @Field("hospitalCode") String hospitalCode,
                        @Field("token") String token);

  /**
   * key and token are both query values, so the whole request is the URL, and the returned bytes
   * are left for the caller to decode.
   */
  @GET("user/picture")
  Call<ResponseBody> getPicture(@Query("key") String key,
                      @Query("token") String token);

  /**
   * Sends only type as a query value and no token.
   */
  @GET("user/version/list")
  Call<ResponseBody> listVersions(@Query("type") String type);

  /**
   * type and token go in the query string; either is dropped when null.
   */
  @GET("user/role/list")
  Call<ResponseBody> listUserRoles(@Query("type") String type,
                         @Query("token") String token);

  /**
   * Sends only the token, as a query value.
   */
  @GET("user/info")
  Call<ResponseBody> getUserInfo(@Query("token") String token);

  /**
   * doctorId and token are query values; a null doctorId leaves just the token in the URL.
   */
  @GET("user/doctor")
  Call<ResponseBody> getDoctorInfo(@Query("doctorId") String doctorId,
                                   @Query("token") String token);

  /**
   * status is an int form field and always present; qrcode and token are omitted when null.
   */
  @FormUrlEncoded
  @POST("user/loginQRCode/confirm")
  Call<ResponseBody> confirmQrLogin(@Field("qrcode") String qrcode,
                          @Field("status") int status,
                          @Field("token") String token);

  /**
   * Same qrcode and status fields as confirmQrLogin, but no token is sent.
   */
  @FormUrlEncoded
  @POST("user/loginQRCode/notify")
  Call<ResponseBody> notifyQrLogin(@Field("qrcode") String qrcode,
                         @Field("status") int status);

  /**
   * Shares GET hospital with listHospitals; which query names appear, hospitalCode here or areaId
   * and type there, is all that separates the two requests.
   */
  @GET("hospital")
  Call<ResponseBody> getHospitals(@Query("hospitalCode") String hospitalCode,
                        @Query("token") String token);

    /**
     * Builds GET hospital with areaId, type and token; a call with all filters null sends the bare
     * path.
     */
    @GET("hospital")
    Call<ResponseBody> listHospitals(@Query("areaId") String areaId,
                           @Query("type") String type,
                           @Query("token") String token);

    /**
     * type is an int, so it always appears in the query, even as type=0.
     */
    @GET("hospital/check")
    Call<ResponseBody> getHospitalImageTypes(@Query("hospitalCode") String hospitalCode,
                           @Query("type") int type,
                           @Query("token") String token);

    /**
     * Same argument list as getHospitalImageTypes, sent to the check2 path instead.
     */
    @GET("hospital/check2")
    Call<ResponseBody> checkHospital2(@Query("hospitalCode") String hospitalCode,
                            @Query("type") int type,
                            @Query("token") String token);

    /**
     * parentId and type are strings; a null parentId is left out, leaving only type and token in
     * the URL.
     */
    @GET("area/list")
    Call<ResponseBody> listAreas(@Query("parentId") String parentId,
                       @Query("type") String type,
                       @Query("token") String token);

    /**
     * Passing a null parentCode drops it from the query, giving the same URL that getAllApartments
     * builds.
     */
    @GET("apartment/list")
    Call<ResponseBody> getApartments(@Query("parentCode") String parentCode,
                                     @Query("token") String token);

    /**
     * The departments of all the user's hospitals: apartment/list without a parentCode.
     */
    @GET("apartment/list")
    Call<ResponseBody> getAllApartments(@Query("token") String token);

    /**
     * Retrofit keys each parsed method by its Method object, so these two overloads are separate
     * declarations that share a path; this one sends no token.
     */
    @GET("hospital/config")
    Call<ResponseBody> getHospitalConfig(@Query("hospitalCode") String hospitalCode);

    /**
     * The token-carrying overload; with a null token its URL matches the one-argument form.
     */
    @GET("hospital/config")
    Call<ResponseBody> getHospitalConfig(@Query("hospitalCode") String hospitalCode,
                               @Query("token") String token);

    /**
     * A form POST whose single field is code.
     */
    @FormUrlEncoded
    @POST("user/wechat/checkBindStatus")
    Call<ResponseBody> checkWechatBind(@Field("code") String code);

    /**
     * Four string fields and no session token; a null vcode is dropped from the body.
     */
    @FormUrlEncoded
    @POST("user/wechat/bind")
    Call<ResponseBody> bindWechat(@Field("mobile") String mobile,
                        @Field("accessToken") String accessToken,
                        @Field("openId") String openId,
                        @Field("vcode") String vcode);

    /**
     * Single token form field, like logoutUser.
     */
    @FormUrlEncoded
    @POST("user/wechat/unbind")
    Call<ResponseBody> unbindWechat(@Field("token") String token);

  /**
   * fee and studyDate are strings, so amounts and dates reach the server exactly as the caller
   * formats them.
   */
  @FormUrlEncoded
  @POST("patient/info")
  Call<ResponseBody> updatePatientInfo(@Field("pntStudyUuid") String pntStudyUuid,
                             @Field("patMobile") String patMobile,
                             @Field("patIdCard") String patIdCard,
                             @Field("hospitalCode") String hospitalCode,
                             @Field("fee") String fee,
                             @Field("studyDate") String studyDate,
                             @Field("token") String token);

    /**
     * One of three pat/qrinfo lookups: this one sends pntStudyUuid, getQrInfoByQuery sends a
     * queryKey and queryValue pair, and getQrInfoByStm sends stm; none of the three sends a token.
     */
    @GET("pat/qrinfo")
    Call<ResponseBody> getQrInfo(@Query("hospitalCode") String hospitalCode,
                       @Query("pntStudyUuid") String pntStudyUuid,
                       @Query("studyDate") String studyDate,
                       @Query("reportSource") String reportSource);

    /**
     * Mixes locations: flag is an int substituted into the path, so flag 1 gives
     * patient/feeCheck/1, while flagOld, a string, travels in the form body with the other fields.
     */
    @FormUrlEncoded
    @POST("patient/feeCheck/{flag}")
    Call<ResponseBody> checkPatientFee(@Field("pntStudyUuid") String pntStudyUuid,
                             @Field("hospitalCode") String hospitalCode,
                             @Path("flag") int flag,
                             @Field("flagOld") String flagOld,
                             @Field("studyDate") String studyDate,
                             @Field("token") String token);

    /**
     * needPatientInfo is a boxed Boolean, so null leaves it out of the query, while true or false
     * is sent as needPatientInfo=true or needPatientInfo=false.
     */
    @GET("patient/privacy")
    Call<ResponseBody> getPatientPrivacy(@Query("pntStudyUuid") String pntStudyUuid,
                               @Query("studyDate") String studyDate,
                               @Query("needPatientInfo") Boolean needPatientInfo,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("token") String token);

  @FormUrlEncoded
  @POST("patient/updateDetail")
  Call<ResponseBody> updatePatientDetail(@FieldMap Map<String, Object> jsonString);
  /**
   * Sends the study under the query name studyUuid, where the other patient calls use
   * pntStudyUuid.
   */
  @GET("patient/getDetail")
  Call<ResponseBody> getPatientDetail(@Query("hospitalCode") String hospitalCode,
                            @Query("studyUuid") String studyUuid,
                            @Query("studyDate") String studyDate,
                            @Query("token") String token);

  /**
   * Six string form fields, each dropped when null; mobile and idCardNo go in the body, not the
   * URL.
   */
  @FormUrlEncoded
  @POST("pat/fill")
  Call<ResponseBody> fillPatient(@Field("pntStudyUuid") String pntStudyUuid,
                       @Field("mobile") String mobile,
                       @Field("idCardNo") String idCardNo,
                       @Field("hospitalCode") String hospitalCode,
                       @Field("studyDate") String studyDate,
                       @Field("token") String token);

    /**
     * Sends no token or mobile; hospitalCode, pntStudyUuid, studyDate and verifyCode are the whole
     * form body.
     */
    @FormUrlEncoded
    @POST("pat/login")
    Call<ResponseBody> loginPatient(@Field("hospitalCode") String hospitalCode,
                          @Field("pntStudyUuid") String pntStudyUuid,
                          @Field("studyDate") String studyDate,
                          @Field("verifyCode") String verifyCode);

    /**
     * Mixes types in one form body: booleans are written as true or false and ints as decimal
     * text, so gender 1 and toHomePage false become gender=1 and toHomePage=false; only the five
     * string fields can be omitted by passing null.
     */
    @FormUrlEncoded
    @POST("pat/register")
    Call<ResponseBody> register(@Field("name") String name,
                                @Field("code") String code,
                                @Field("birthDay") String birthDay,
                                @Field("gender") int gender,
                                @Field("toHomePage") boolean toHomePage,
                                @Field("fastDeclare") boolean fastDeclare,
                                @Field("applicationType") int applicationType,
                                @Field("source") int source,
                                @Field("version") String version,
                                @Field("token") String token);

    /**
     * Despite the get prefix this is a form POST of hospitalCode and source, with no token.
     */
    @FormUrlEncoded
    @POST("pat/qrCount")
    Call<ResponseBody> getQrCount(@Field("hospitalCode") String hospitalCode,
                        @Field("source") String source);

    /**
     * Sends the same queryKey and queryValue pair as getQrInfoByQuery and queryEmpi, to
     * pat/getStudyId.
     */
    @GET("pat/getStudyId")
    Call<ResponseBody> getStudyId(@Query("hospitalCode") String hospitalCode,
                        @Query("studyDate") String studyDate,
                        @Query("queryKey") String queryKey,
                        @Query("queryValue") String queryValue);

    /**
     * Same four query names as getStudyId, sent to pat/qrinfo.
     */
    @GET("pat/qrinfo")
    Call<ResponseBody> getQrInfoByQuery(@Query("hospitalCode") String hospitalCode,
                              @Query("studyDate") String studyDate,
                              @Query("queryKey") String queryKey,
                              @Query("queryValue") String queryValue);


    @GET("pat/qrinfo")
    Call<ResponseBody> getQrInfoByStm(@Query("stm") String stm, @Nullable @Query("qrEncCode") String qrEncCode);

  /**
   * quadeRexStatus and status are primitive ints here, while searchStudies passes status as a
   * String.
   */
  @GET("studies")
  Call<ResponseBody> listStudies(@Query("hospitalCode") String hospitalCode,
                       @Query("patNo") String patNo,
                       @Query("studyNo") String studyNo,
                       @Query("patName") String patName,
                       @Query("clinicId") String clinicId,
                       @Query("clinicSource") String clinicSource,
                       @Query("modality") String modality,
                       @Query("token") String token,
                       @Query("beginDate") String beginDate,
                       @Query("endDate") String endDate,
                       @Query("page") int page,
                       @Query("size") int size,
                       @Query("patSection") String patSection,
                       @Query("authDepartments") String authDepartments,
                       @Query("authWards") String authWards,
                       @Query("quadeRexStatus") int quadeRexStatus,
                       @Query("status") int status);

  /**
   * page and size are always sent; classifyId and version are dropped from the query when null.
   */
  @GET("studies/favor")
  Call<ResponseBody> listFavorStudies(@Query("hospitalCode") String hospitalCode,
                            @Query("classifyId") String classifyId,
                            @Query("token") String token,
                            @Query("page") int page,
                            @Query("size") int size,
                            @Query("version") String version);

    /**
     * The whole payload travels as one form field whose value is a string the caller has already
     * built, so it arrives URL-encoded inside the body.
     */
    @FormUrlEncoded
    @POST("studies/restores")
    Call<ResponseBody> restoreStudies(@Field("jsonArray") String jsonArray,
                            @Field("token") String token);

    /**
     * hospitalCode and token as query values.
     */
    @GET("studies/favor/classify")
    Call<ResponseBody> getAttentionClassifies(@Query("hospitalCode") String hospitalCode,
                              @Query("token") String token);

    /**
     * Five string form fields; a null classifyId is left out of the body.
     */
    @FormUrlEncoded
    @POST("studies/favor/update")
    Call<ResponseBody> updateSeriesClassify(@Field("hospitalCode") String hospitalCode,
                         @Field("studyUuid") String studyUuid,
                         @Field("studyId") String studyId,
                         @Field("classifyId") String classifyId,
                         @Field("token") String token);

    /**
     * Posts hospitalCode, name and token as form fields.
     */
    @FormUrlEncoded
    @POST("studies/favor/classify/add")
      Call<ResponseBody> addAttentionClassify(@Field("hospitalCode") String hospitalCode,
                                @Field("name") String name,
                                @Field("token") String token);

    /**
     * sender and token as query values.
     */
    @GET("diagnosis/hospital/receivers")
    Call<ResponseBody> listReceivers(@Query("sender") String sender,
                           @Query("token") String token);

    /**
     * Takes only the token; the path is fixed.
     */
    @GET("diagnosis/hospital/authSenders")
    Call<ResponseBody> getReceiveHospitals(@Query("token") String token);

    /**
     * studyUuid goes into the path, where a null value makes Retrofit throw
     * IllegalArgumentException before sending.
     */
    @GET("diagnosis/studies/{studyUuid}")
    Call<ResponseBody> getDiagnosisStudy(@Path("studyUuid") String studyUuid,
                               @Query("studyId") String studyId,
                               @Query("token") String token);

    /**
     * Three query values; no studyId is sent.
     */
    @GET("studies/addition/getInfo")
    Call<ResponseBody> getAdditionInfo(@Query("hospitalCode") String hospitalCode,
                             @Query("studyUuid") String studyUuid,
                             @Query("token") String token);

    /**
     * additionImageIds is a single string field, so any set of ids must be joined by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST("studies/addition/save")
   Call<ResponseBody> saveAdditionIds(@Field("hospitalCode") String hospitalCode,
                         @Field("studyUuid") String studyUuid,
                         @Field("additionImageIds") String additionImageIds,
                         @Field("token") String token);

    /**
     * Paged like searchStudies, with page and size always present; each of the eleven string
     * values is omitted when null.
     */
    @GET("diagnosis/studies/sender")
    Call<ResponseBody> listSenderStudies(@Query("beginDate") String beginDate,
                               @Query("endDate") String endDate,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("patName") String patName,
                               @Query("patNo") String patNo,
                               @Query("studyNo") String studyNo,
                               @Query("modality") String modality,
                               @Query("clinicId") String clinicId,
                               @Query("clinicSource") String clinicSource,
                               @Query("page") int page,
                               @Query("size") int size,
                               @Query("status") String status,
                               @Query("token") String token);

    /**
     * Unlike listSenderStudies there is no page argument, only size plus the up string, and
     * hospitalCodes is a single string, so several codes must be combined by the caller.
     */
    @GET("diagnosis/studies/receiver")
    Call<ResponseBody> listReceiverStudies(@Query("beginDate") String beginDate,
                                 @Query("endDate") String endDate,
                                 @Query("receiver") String receiver,
                                 @Query("hospitalCodes") String hospitalCodes,
                                 @Query("patName") String patName,
                                 @Query("patNo") String patNo,
                                 @Query("studyNo") String studyNo,
                                 @Query("modality") String modality,
                                 @Query("clinicId") String clinicId,
                                 @Query("clinicSource") String clinicSource,
                                 @Query("size") int size,
                                 @Query("status") String status,
                                 @Query("up") String up,
                                 @Query("token") String token);

    /**
     * A PUT whose path carries studyUuid and whose form body carries studyId and token.
     */
    @FormUrlEncoded
    @PUT("diagnosis/studies/{studyUuid}/receive")
    Call<ResponseBody> receiveDiagnosis(@Path("studyUuid") String studyUuid,
                              @Field("studyId") String studyId,
                              @Field("token") String token);

    /**
     * urgent is a primitive boolean, always sent as urgent=true or urgent=false; attach is a
     * string and is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("diagnosis/studies/{studyUuid}/apply")
    Call<ResponseBody> applyDiagnosis(@Path("studyUuid") String studyUuid,
                            @Field("receiver") String receiver,
                            @Field("studyId") String studyId,
                            @Field("urgent") boolean urgent,
                            @Field("attach") String attach,
                            @Field("token") String token);

    /**
     * Same shape as receiveDiagnosis, differing only in the final path segment.
     */
    @FormUrlEncoded
    @PUT("diagnosis/studies/{studyUuid}/issue")
    Call<ResponseBody> issueDiagnosis(@Path("studyUuid") String studyUuid,
                            @Field("studyId") String studyId,
                            @Field("token") String token);

    /**
     * Like getSeriesReport, seriesUuid is path-encoded, but no rptSourceStatus is sent.
     */
    @GET("diagnosis/{seriesUuid}/report")
    Call<ResponseBody> getDiagnosisReport(@Path("seriesUuid") String seriesUuid,
                                @Query("hospitalCode") String hospitalCode,
                                @Query("token") String token);

    /**
     * As in reportAction, action becomes an encoded path segment; this variant sends no modality
     * or status fields.
     */
    @FormUrlEncoded
    @POST("diagnosis/report/{action}")
    Call<ResponseBody> diagnosisReportAction(@Path("action") String action,
                                   @Field("studyUuid") String studyUuid,
                                   @Field("studyId") String studyId,
                                   @Field("hospitalCode") String hospitalCode,
                                   @Field("seriesUuid") String seriesUuid,
                                   @Field("instanceUuid") String instanceUuid,
                                   @Field("token") String token);

    /**
     * Every key and value in the map must be non-null, or Retrofit throws before any request is
     * made.
     */
    @FormUrlEncoded
    @POST("diagnosis/report/save")
  Call<ResponseBody> saveDiagnosisReport(@FieldMap Map<String, Object> jsonString);

    /**
     * Takes the same kind of map as saveDiagnosisReport and posts it to editSave.
     */
    @FormUrlEncoded
    @POST("diagnosis/report/editSave")
    Call<ResponseBody> editSaveDiagnosisReport(@FieldMap Map<String, Object> jsonString);

    /**
     * A PUT with a form body of five strings, any null one dropped.
     */
    @FormUrlEncoded
    @PUT("diagnosis/report/unlock")
    Call<ResponseBody> unlockReport(@Field("hospitalCode") String hospitalCode,
                          @Field("studyId") String studyId,
                          @Field("studyUuid") String studyUuid,
                          @Field("seriesUuid") String seriesUuid,
                          @Field("token") String token);

    /**
     * Uses the rpt/report prefix without V2, as submitReport does; all four values go in the
     * query.
     */
    @GET("rpt/report/requisition")
    Call<ResponseBody> getRequisition(@Query("token") String token,
                            @Query("studyId") String studyId,
                            @Query("studyUuid") String studyUuid,
                            @Query("hospitalCode") String hospitalCode);

    /**
     * studyUuid and token as query values.
     */
    @GET("rpt/report/image")
    Call<ResponseBody> getReportImage(@Query("studyUuid") String studyUuid,
                                      @Query("token") String token);

    /**
     * Ten form fields in parameter order; the three ints and two booleans are always present, so
     * imageQrAnony true and viewHistory 0 become imageQrAnony=true and viewHistory=0, and only the
     * strings can be omitted.
     */
    @FormUrlEncoded
    @POST("share")
  Call<ResponseBody> shareStudy(@Field("hospitalCode") String hospitalCode,
                      @Field("pntStudyUuid") String pntStudyUuid,
                      @Field("studyDate") String studyDate,
                      @Field("imageQrstm") int imageQrstm,
                      @Field("imageQrAnony") boolean imageQrAnony,
                      @Field("imageQrEnc") boolean imageQrEnc,
                      @Field("viewHistory") int viewHistory,
                      @Field("imageQrSource") int imageQrSource,
                      @Field("version") String version,
                      @Field("token") String token);

    /**
     * Four query values; a null studyDate is left out of the URL.
     */
    @GET("share/exchange")
  Call<ResponseBody> exchangeShare(@Query("token") String token,
                         @Query("pntStudyUuid") String pntStudyUuid,
                         @Query("hospitalCode") String hospitalCode,
                         @Query("studyDate") String studyDate);

    /**
     * seriesUuid is path-encoded while seriesId goes in the query, so both identifiers are sent.
     */
    @GET("series/imagePR/{seriesUuid}")
    Call<ResponseBody> getSeriesImagePr(@Path("seriesUuid") String seriesUuid,
                              @Query("hospitalCode") String hospitalCode,
                              @Query("seriesId") String seriesId,
                              @Query("token") String token);

    /**
     * Sends token and accessToken as two separate query values; type is an int and always present.
     */
    @GET("series/list")
    Call<ResponseBody> getSeriesList(@Query("studyUuid") String studyUuid,
                                     @Query("token") String token,
                                     @Query("accessToken") String accessToken,
                                     @Query("type") int type);

    /**
     * seriesUuid fills the path; the five other values go in the form body.
     */
    @FormUrlEncoded
    @POST("series/update/{seriesUuid}")
    Call<ResponseBody> updateSeries(@Path("seriesUuid") String seriesUuid,
                          @Field("hospitalCode") String hospitalCode,
                          @Field("seriesId") String seriesId,
                          @Field("studyUuid") String studyUuid,
                          @Field("imageUuid") String imageUuid,
                          @Field("token") String token);

    /**
     * prJson is sent as one form field, so its contents are URL-encoded within the body.
     */
    @FormUrlEncoded
    @POST("series/saveImagePR")
  Call<ResponseBody> saveImagePr(@Field("hospitalCode") String hospitalCode,
                       @Field("seriesId") String seriesId,
                       @Field("seriesUuid") String seriesUuid,
                       @Field("prName") String prName,
                       @Field("prJson") String prJson,
                       @Field("token") String token);

    /**
     * The same queryKey and queryValue pair as getStudyId, plus token and version.
     */
    @GET("empi/byQueryKey")
    Call<ResponseBody> queryEmpi(@Query("token") String token,
                       @Query("queryKey") String queryKey,
                       @Query("queryValue") String queryValue,
                       @Query("hospitalCode") String hospitalCode,
                       @Query("version") String version);

    /**
     * templateType fills one path segment; queryTemplates adds a second segment for pid.
     */
    @GET("tpl/{templateType}")
    Call<ResponseBody> queryTemplateItems(@Path("templateType") String templateType,
                           @Query("hospitalCode") String hospitalCode,
                           @Query("token") String token);

  /**
   * Both path values are encoded separately, so a '/' in either becomes %2F instead of adding
   * segments.
   */
  @GET("tpl/{templateType}/{pid}")
  Call<ResponseBody> queryTemplates(@Path("templateType") String templateType,
                       @Path("pid") String pid,
                       @Query("hospitalCode") String hospitalCode,
                       @Query("token") String token);

  @GET
  Call<ResponseBody> downloadStudyFile(@Url String url,
                             @Query("hospitalCode") String hospitalCode,
                             @Query("studyId") String studyId,
                             @Query("token") String token);

  /**
   * Appends hospitalCode, studyUuid, seriesId and token to the caller's url.
   */
  @GET
    Call<ResponseBody> downloadSeriesImage(@Url String url,
                                 @Query("hospitalCode") String hospitalCode,
                                 @Query("studyUuid") String studyUuid,
                                 @Query("seriesId") String seriesId,
                                 @Query("token") String token);


  /**
   * Same seven query names as downloadStmFile and downloadStmResource, ending with stm where the
   * token-based downloads send token.
   */
  @GET
    Call<ResponseBody> downloadRawImage(@Url String url,
                              @Query("hospitalCode") String hospitalCode,
                              @Query("requestType") String requestType,
                              @Query("studyUuid") String studyUuid,
                              @Query("seriesUuid") String seriesUuid,
                              @Query("rawKey") String rawKey,
                              @Query("seriesId") String seriesId,
                              @Query("stm") String stm);


  /**
   * downloadRawKeyFile, downloadRequestedFile and downloadRawSeries carry identical annotations,
   * so the same arguments build the same request through any of them.
   */
  @GET
    Call<ResponseBody> downloadRawKeyFile(@Url String url,
                                @Query("hospitalCode") String hospitalCode,
                                @Query("requestType") String requestType,
                                @Query("studyUuid") String studyUuid,
                                @Query("seriesUuid") String seriesUuid,
                                @Query("rawKey") String rawKey,
                                @Query("seriesId") String seriesId,
                                @Query("token") String token);


  /**
   * Identical request shape to downloadRawKeyFile.
   */
  @GET
    Call<ResponseBody> downloadRequestedFile(@Url String url,
                                   @Query("hospitalCode") String hospitalCode,
                                   @Query("requestType") String requestType,
                                   @Query("studyUuid") String studyUuid,
                                   @Query("seriesUuid") String seriesUuid,
                                   @Query("rawKey") String rawKey,
                                   @Query("seriesId") String seriesId,
                                   @Query("token") String token);

  /**
   * Identical request shape to downloadRawKeyFile.
   */
  @GET
    Call<ResponseBody> downloadRawSeries(@Url String url,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("requestType") String requestType,
                               @Query("studyUuid") String studyUuid,
                               @Query("seriesUuid") String seriesUuid,
                               @Query("rawKey") String rawKey,
                               @Query("seriesId") String seriesId,
                               @Query("token") String token);

  /**
   * Identical request shape to downloadRawImage.
   */
  @GET
    Call<ResponseBody> downloadStmFile(@Url String url,
                             @Query("hospitalCode") String hospitalCode,
                             @Query("requestType") String requestType,
                             @Query("studyUuid") String studyUuid,
                             @Query("seriesUuid") String seriesUuid,
                             @Query("rawKey") String rawKey,
                             @Query("seriesId") String seriesId,
                             @Query("stm") String stm);

  /**
   * Identical request shape to downloadRawImage.
   */
  @GET
    Call<ResponseBody> downloadStmResource(@Url String url,
                                 @Query("hospitalCode") String hospitalCode,
                                 @Query("requestType") String requestType,
                                 @Query("studyUuid") String studyUuid,
                                 @Query("seriesUuid") String seriesUuid,
                                 @Query("rawKey") String rawKey,
                                 @Query("seriesId") String seriesId,
                                 @Query("stm") String stm);


  /**
   * Only seriesId and stm are appended to the url; downloadSeriesStm builds the same request.
   */
  @GET
    Call<ResponseBody> downloadSeriesRaw(@Url String url,
                               @Query("seriesId") String seriesId,
                               @Query("stm") String stm);


  /**
   * Same as downloadSeriesRaw.
   */
  @GET
    Call<ResponseBody> downloadSeriesStm(@Url String url,
                               @Query("seriesId") String seriesId,
                               @Query("stm") String stm);


  /**
   * Like downloadSeriesRaw, but sends token in place of stm.
   */
  @GET
    Call<ResponseBody> downloadSeriesToken(@Url String url,
                                 @Query("seriesId") String seriesId,
                                 @Query("token") String token);

  /**
   * Sends a shareKey instead of a token, alongside hospitalCode.
   */
  @GET
  Call<ResponseBody> getPatientReport(@Url String url,
                                      @Query("hospitalCode") String hospitalCode,
                                      @Query("shareKey") String shareKey);

  /**
   * The token-based form of getPatientReport.
   */
  @GET
  Call<ResponseBody> getReport(@Url String url,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("token") String token);


  /**
   * Each part is a ready-made MultipartBody.Part, so the caller chooses names, filenames and
   * content types, and parameter order is the order of parts in the body; ImageUploader builds the
   * type, file and token parts.
   */
  @Multipart
  @POST("upload")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part type,
                        @Part MultipartBody.Part file,
                        @Part MultipartBody.Part token);

  /**
   * Token, hospital, study and version are separate named values. Only the file comes as a MultipartBody.Part
   * built by the caller.
   */
  @Multipart
  @POST("studies/addition/uploadImage")
  Call<ResponseBody> uploadAdditionImage(@Query("token") String token,
                               @Query("hospitalCode") String hospitalCode,
                               @Query("studyUuid") String studyUuid,
                               @Query("version") String version,
                               @Part MultipartBody.Part file);
}
