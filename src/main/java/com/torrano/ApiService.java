/*
 * Declares the backend's customer endpoints as a Retrofit interface. Every call is a POST under
 * api/Customers and returns the raw ResponseBody, so callers read and parse the payload
 * themselves. Instances come from ApiClient.getApiService, which supplies the base URL, the
 * authorization header and Gson conversion of @Body models to JSON. Lookups take a LoginViewModel
 * body. Submissions send a ShekayatModel as JSON, or, in the voice variants, as multipart parts
 * with an audio file.
 */
package com.torrano;

import com.torrano.Models.AnswerModel;
import com.torrano.Models.LoginViewModel;
import com.torrano.Models.ShekayatModel;
import com.torrano.Models.VerifyModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @POST("api/Customers/Verify")
    Call<ResponseBody> Verify(
            @Body VerifyModel verifyModel
    );

    @POST("api/Customers/login")
    Call<ResponseBody> login(
            @Body LoginViewModel loginModel
    );

    @POST("api/Customers/GetCars")
    Call<ResponseBody> GetCars(
            @Body LoginViewModel loginModel
    );

    @POST("api/Customers/GetCarInfo")
    Call<ResponseBody> GetCarInfo(
            @Body LoginViewModel loginModel
    );

    /**
     * Content-Type is set explicitly here, while the other annotated endpoints only ask for JSON
     * through Accept.
     */
    @Headers({
            "Content-Type: application/json",
    })
    @POST("api/Customers/GetAllShekayat")
    Call<ResponseBody> GetAllShekayat(
            @Body LoginViewModel loginModel
    );

    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/SetGrievance")
    Call<ResponseBody> SetGrievance(
            @Body ShekayatModel shekayatModel
    );

    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/SetEnteghad")
    Call<ResponseBody> SetEnteghad(
            @Body ShekayatModel shekayatModel
    );

    /**
     * The unnamed voice part must be a MultipartBody.Part that carries its own name and filename.
     * The two String parts go through the Gson converter, so each is sent as a JSON string value
     * rather than raw text.
     */
    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("api/Customers/UploadVoice")
    Call<ResponseBody> uploadVoiceComplaint(
            @Part MultipartBody.Part voice,
            @Part("complaint_id") String complaintId,
            @Part("description") String description
    );

    /**
     * Unlike uploadVoiceComplaint, the text fields are RequestBody instances that are sent as they
     * are. The caller therefore chooses their media type, and for a null voiceFile Retrofit simply
     * omits that part.
     */
    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("api/Customers/SetGrievanceWithVoice")
    Call<ResponseBody> SetGrievanceWithVoice(
            @Part("title") RequestBody title,
            @Part("description") RequestBody description,
            @Part("serial") RequestBody serial,
            @Part MultipartBody.Part voiceFile
    );

    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("api/Customers/SetEnteghadWithVoice")
    Call<ResponseBody> SetEnteghadWithVoice(
            @Part("title") RequestBody title,
            @Part("description") RequestBody description,
            @Part("serial") RequestBody serial,
            @Part MultipartBody.Part voiceFile
    );

    /**
     * The id is substituted into the URL path as {id}, and the LoginViewModel is still sent as the
     * JSON body.
     */
    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/GetVoice/{id}")
    Call<ResponseBody> getVoice(@Body LoginViewModel loginModel, @Path("id") String id);

    @POST("api/Customers/GetSurvey")
    Call<ResponseBody> GetSurvey(
            @Body LoginViewModel loginModel
    );

    /**
     * The id travels as the query string ?id=, not in the path or the body.
     */
    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/GetQuestionsSurvey")
    Call<ResponseBody> GetQuestionsSurvey(
            @Body LoginViewModel loginModel, @Query("id") String id
    );

    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/SetAnswers")
    Call<ResponseBody> SetAnswers(
            @Body AnswerModel answerModel
    );

    /**
     * A bare int body is serialized by Gson as a JSON number, for example 42, with no wrapping
     * object.
     */
    @Headers({
            "Accept: application/json",
    })
    @POST("api/Customers/Peygiri")
    Call<ResponseBody> GetPeygiriByCode(
            @Body int complate_id
    );
}
