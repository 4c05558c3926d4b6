/*
 * Retrofit declaration of the app's REST calls, each returned as an RxJava Observable. Relative
 * paths resolve against the Retrofit base URL. MoreBaseUrlInterceptor then moves calls tagged
 * "urlname:account" to the account base, and TokenInterceptor adds a bearer token unless a call
 * carries "Authorization:null". Calls typed Observable<Void> discard the response body.
 */
package com.altetia.hodormobile.data.internal.web;

import com.altetia.hodormobile.data.internal.model.BaseResponse;
import com.altetia.hodormobile.data.internal.model.account.AccessToken;
import com.altetia.hodormobile.data.internal.model.account.BaiduTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.ChangeNameRequestBody;
import com.altetia.hodormobile.data.internal.model.account.GMSTokenRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LoginRequestBody;
import com.altetia.hodormobile.data.internal.model.account.LogoutRequestBody;
import com.altetia.hodormobile.data.internal.model.account.PasswordResetRequestBody;
import com.altetia.hodormobile.data.internal.model.account.RegisterRequestBody;
import com.altetia.hodormobile.data.internal.model.account.TimeZoneResponse;
import com.altetia.hodormobile.data.internal.model.account.UpdateTimeZoneRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.CamListResponse;
import com.altetia.hodormobile.data.internal.model.cam.EventListResponse;
import com.altetia.hodormobile.data.internal.model.cam.FeedbackRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.HubListResponse;
import com.altetia.hodormobile.data.internal.model.cam.HubRequestBody;
import com.altetia.hodormobile.data.internal.model.cam.VersionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebService {

    /**
     * This and postFcmToken share one path, and only the body's channel field tells the server
     * which push service the token belongs to.
     */
    @POST("app-tokens")
    Observable<BaseResponse> postBaiduToken(@Body BaiduTokenRequestBody body);

    @POST("app-tokens")
    Observable<BaseResponse> postFcmToken(@Body GMSTokenRequestBody body);

    /**
     * An absolute URL makes Retrofit ignore the base URL. With no urlname header the base
     * interceptor leaves it as is, and with no Authorization header the token interceptor still
     * adds one.
     */
    @POST("https://api.example/api/v4/users/login")
    Observable<BaseResponse> login(@Body LoginRequestBody loginRequestBody);

    @POST("user/logout")
    Observable<BaseResponse> logout(@Body LogoutRequestBody logoutRequestBody);

    /**
     * This and register are signed-out flows: they are rebased to the account URL, and the "null"
     * Authorization value makes TokenInterceptor drop the header.
     */
    @Headers({"urlname:account", "Content-Type: application/json;charset=UTF-8", "Authorization:null"})
    @POST("password/reset")
    Observable<Void> resetPassword(@Body PasswordResetRequestBody body);

    @Headers({"urlname:account", "Content-Type: application/json;charset=UTF-8", "Authorization:null"})
    @POST("signup")
    Observable<Void> register(@Body RegisterRequestBody body);

    @Headers("Content-Type: application/json")
    @POST("feedbacks")
    Observable<BaseResponse> postFeedback(@Body FeedbackRequestBody body);

    @PUT("devices")
    Observable<BaseResponse> addHub(@Body HubRequestBody body);

    /**
     * getHubs sends the same path and query but parses the reply as HubListResponse.
     */
    @GET("devices")
    Observable<CamListResponse> getCams(@Query("type") Integer type);

    @DELETE("devices/{sn}")
    Observable<Void> deleteDevice(@Path("sn") String sn);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @PATCH("devices/{sn}")
    Observable<BaseResponse> renameCam(@Path("sn") String sn, @Body ChangeNameRequestBody body);

    /**
     * The versioned path is appended to the account base after rebasing, and a bearer token is
     * still added because no Authorization header is declared.
     */
    @Headers({"urlname:account", "Content-Type: application/json"})
    @PATCH("api/v2/users/{userID}")
    Observable<Void> updateUserTimeZone(@Path("userID") String userID, @Body() UpdateTimeZoneRequestBody body);


    @GET("versions")
    Observable<VersionResponse> getVersion(@Query("model") String model, @Query("hver") String version);

    /**
     * Form-encoded request to the account base with the Authorization header removed. It returns
     * the AccessToken type that AccountWrapper stores and refreshes.
     */
    @FormUrlEncoded
    @Headers({"urlname:account", "Authorization:null"})
    @POST("token")
    Observable<AccessToken> requestToken(@Field("grant_type") String grant_type,
                                         @Field("client_id") String client_id,
                                         @Field("client_secret") String client_secret,
                                         @Field("username") String username,
                                         @Field("password") String password,
                                         @Field("refresh_token") String refresh_token,
                                         @Field("scope") String scope);

    // 同步TimeZone
    @GET("timezones")
    Observable<Void> syncTimeZones();

    // 同步Hub信息
    @GET("devices")
    Observable<HubListResponse> getHubs(@Query("type") Integer type);

    // 同步时区
    @GET("timezones")
    Observable<TimeZoneResponse> getTimeZones(@Query("language") String language);

    /**
     * getTimeZones and syncTimeZones both hit the timezones path, and only getTimeZones reads the
     * body.
     */
    @GET("events")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EventListResponse> getEvents(@Query("sdate") String inclusiveStartDate);
}
