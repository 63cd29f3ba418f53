/*
 * Declares the HTTP endpoints as a Retrofit interface; RetrofitProvider turns it into a working
 * client whose paths resolve against the stored base URL. Each method maps one request to a
 * response model that Gson decodes. Query, path and body arguments become parts of the request.
 * Most calls return an RxJava Observable, while refreshToken returns a coroutine Deferred, which
 * goes through the coroutine call adapter registered in RetrofitProvider.
 */
package com.norbeto.reader.lc.api;

import com.norbeto.reader.lc.model.CategoryRespond;
import com.norbeto.reader.lc.model.ChangepasswordRequest;
import com.norbeto.reader.lc.model.ConfirmPINCodeResponse;
import com.norbeto.reader.lc.model.CountLinen;
import com.norbeto.reader.lc.model.CountLinenStockRespond;
import com.norbeto.reader.lc.model.CountPackingRespond;
import com.norbeto.reader.lc.model.CountRespond;
import com.norbeto.reader.lc.model.DefaultRespond;
import com.norbeto.reader.lc.model.DeliveryInRequest;
import com.norbeto.reader.lc.model.DeliveryOutSubmit;
import com.norbeto.reader.lc.model.DeliveryOutSuccessRespond;
import com.norbeto.reader.lc.model.DeliveryRespondIn;
import com.norbeto.reader.lc.model.DeliveryoutRespond;
import com.norbeto.reader.lc.model.DiscardModel;
import com.norbeto.reader.lc.model.DriverPIN;
import com.norbeto.reader.lc.model.DriverRespond;
import com.norbeto.reader.lc.model.Driver_IN;
import com.norbeto.reader.lc.model.ForgotPasswordRequestBody;
import com.norbeto.reader.lc.model.ForgotPasswordResponse;
import com.norbeto.reader.lc.model.HotelRequestResponse;
import com.norbeto.reader.lc.model.HotelRespond;
import com.norbeto.reader.lc.model.LoginRequest;
import com.norbeto.reader.lc.model.LoginRespondBYToken;
import com.norbeto.reader.lc.model.LoginTokenResponse;
import com.norbeto.reader.lc.model.PackingModel;
import com.norbeto.reader.lc.model.QaqcRequestModel;
import com.norbeto.reader.lc.model.QaqcRespondModel;
import com.norbeto.reader.lc.model.QaqcSingleRespondModel;
import com.norbeto.reader.lc.model.RefreshToken;
import com.norbeto.reader.lc.model.RegisterLinen;
import com.norbeto.reader.lc.model.RegisterLinenCountRespond;
import com.norbeto.reader.lc.model.RegisterLinenRespond;
import com.norbeto.reader.lc.model.Reserial;
import com.norbeto.reader.lc.model.RetagModel;
import com.norbeto.reader.lc.model.SavePasswordRequestBody;
import com.norbeto.reader.lc.model.SavePasswordResponse;
import com.norbeto.reader.lc.model.SingleLinen;
import com.norbeto.reader.lc.model.TagsSubmit;
import com.norbeto.reader.lc.model.TemplateRespond;
import com.norbeto.reader.lc.model.UploadFileRespond;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.PATCH;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("laundry/users/get-user")
    Observable<LoginRespondBYToken> getUser();

    /**
     * Paging is passed as query parameters, so getCategories(20, 0) requests
     * laundry/category/list?size=20&page=0.
     */
    @GET("laundry/category/list")
    Observable<CategoryRespond> getCategories(@Query("size") int size, @Query("page") int page);

    @GET("laundry/template/list")
    Observable<TemplateRespond> getTemplates(@Query("size") int size, @Query("page") int page, @Query("query") String query);

    @GET("laundry/transaction/mobile/transaction-linen-request/list")
    Observable<HotelRequestResponse> getHotelRequests(@Query("hotelId") long hotelId);

    /**
     * The id is placed in the path (userId 42 gives change-password/42), and the request body is
     * sent as JSON.
     */
    @PATCH("laundry/users/mobile/change-password/{id}")
    Observable<DefaultRespond> changePassword(@Path("id") long userId, @Body ChangepasswordRequest body);

    @POST("linen-center/transaction/mobile/lc-count-linen-packing")
    Observable<CountPackingRespond> submitPackingCount(@Body CountLinen body);

    @POST("linen-center/transaction/mobile/lc-count-linen-in")
    Observable<CountPackingRespond> submitCountLinenIn(@Body DeliveryInRequest body);

    @POST("linen-center/transaction/mobile/delivery-out")
    Observable<DeliveryOutSuccessRespond> submitDeliveryOut(@Body DeliveryOutSubmit body);

    @POST("laundry/linen/internal-reject/linen-center")
    Observable<DefaultRespond> submitDiscard(@Body DiscardModel body);

    @POST("hotel/transaction/mobile/check-driver")
    Observable<DriverRespond> checkDriver(@Body DriverPIN body);

    @POST("linen-center/transaction/mobile/delivery-in")
    Observable<DeliveryRespondIn> submitDeliveryIn(@Body Driver_IN body);

    /**
     * The trailing slash is part of the path and is sent as written.
     */
    @POST("laundry/auth/mobile/send-pinCode/")
    Observable<ForgotPasswordResponse> sendPinCode(@Body ForgotPasswordRequestBody body);

    @POST("linen-center/transaction/mobile/packing")
    Observable<DefaultRespond> submitPacking(@Body PackingModel body);

    /**
     * Sends the same request model as submitMultiplePackQaqc, but to a different path with a
     * different response type.
     */
    @POST("lc-linen/qa-qc/single-pack")
    Observable<QaqcSingleRespondModel> submitSinglePackQaqc(@Body QaqcRequestModel body);

    @POST("laundry/linen/mobile/register-linen")
    Observable<RegisterLinenRespond> registerLinen(@Body RegisterLinen body);

    @POST("linen-center/transaction/mobile/lc-count-linen-out")
    Observable<DeliveryoutRespond> submitCountLinenOut(@Body TagsSubmit body);

    @Multipart
    @POST("laundry/linen/mobile/discard/upload-img")
    Observable<UploadFileRespond> uploadDiscardImage(@Part MultipartBody.Part file);

    /**
     * Retrofit URL-encodes the RFID string before putting it into the path segment.
     */
    @GET("hotel/transaction/mobile/check-driver-rfid/{driverRFID}")
    Observable<DriverRespond> checkDriverRfid(@Path("driverRFID") String driverRFID);

    @PATCH("laundry/linen/update-serial/{serialNum}")
    Observable<SingleLinen> updateSerial(@Path("serialNum") String serialNum, @Body Reserial body);

    /**
     * The path takes the old tag, and the body describes the replacement.
     */
    @PATCH("laundry/linen/linen-reTag/{tag}")
    Observable<SingleLinen> retag(@Path("tag") String oldTag, @Body RetagModel item);

    /**
     * The email goes in the query string and the new password data in the JSON body.
     */
    @POST("laundry/auth/mobile/reset-password")
    Observable<SavePasswordResponse> resetPassword(
            @Query("email") String email, @Body SavePasswordRequestBody body);

    /**
     * Both the email and the PIN are sent as query parameters in the URL.
     */
    @GET("laundry/auth/mobile/compare-pinCode")
    Observable<ConfirmPINCodeResponse> comparePinCode(@Query("email") String email, @Query("pinCode") String pinCode);

    /**
     * The list is sent as a JSON array of strings.
     */
    @POST("laundry/linen/mobile/count-register-linen")
    Observable<RegisterLinenCountRespond> countRegisterLinen(@Body ArrayList<String> body);

    /**
     * This call returns Deferred, not Observable, so it needs the coroutine call adapter factory
     * to be registered on the Retrofit instance.
     */
    @POST("laundry/auth/refresh-token")
    Deferred<LoginTokenResponse> refreshToken(@Body RefreshToken item);

    @GET("hotel/list")
    Observable<HotelRespond> getHotels(@Query("size") int size, @Query("page") int page, @Query("query") String hotelName);

    @POST("hotel/transaction/mobile/count-linen-clean")
    Observable<CountRespond> countLinenClean(@Body CountLinen body);

    /**
     * The final path segment is the fixed value 4, so every call posts to the same resource.
     */
    @POST("laundry/linen/submit-stock-history-lc/4")
    Observable<DefaultRespond> submitStockHistory(@Body DeliveryInRequest body);

    @POST("lc-linen/qa-qc/multiple-pack")
    Observable<QaqcRespondModel> submitMultiplePackQaqc(@Body QaqcRequestModel body);

    @POST("laundry/auth/mobile/reader-lc-login")
    Observable<LoginTokenResponse> readerLogin(@Body LoginRequest body);

    /**
     * This call shares the fixed trailing 4 and the DeliveryInRequest body with
     * submitStockHistory, but returns stock counts.
     */
    @POST("laundry/linen/count-linen-lc/4")
    Observable<CountLinenStockRespond> countLinenStock(@Body DeliveryInRequest body);

}
