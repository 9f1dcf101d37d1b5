/*
 * Declares the server's endpoints as a Retrofit interface; Retrofit builds the implementation, and
 * each method returns a Call that runs only once it is executed or enqueued. Reads put their
 * arguments in the query string, writes send them as form fields, and the two uploads send one
 * file part each. The annotation strings are the exact names the server expects, so renaming a
 * Java parameter is harmless, but changing a quoted key, path or misspelling breaks the request.
 * Two methods share the name editProfile and differ only in their parameters, and Java picks
 * between them by the argument types.
 */
package com.melvoria.agrojay.constant;

import com.melvoria.agrojay.bean.AudioEducation;
import com.melvoria.agrojay.bean.Consultant;
import com.melvoria.agrojay.bean.Crop;
import com.melvoria.agrojay.bean.CropGroup;
import com.melvoria.agrojay.bean.CropStages;
import com.melvoria.agrojay.bean.Disease;
import com.melvoria.agrojay.bean.District;
import com.melvoria.agrojay.bean.Lablist;
import com.melvoria.agrojay.bean.LeafReport;
import com.melvoria.agrojay.bean.Login;
import com.melvoria.agrojay.bean.MyPlot;
import com.melvoria.agrojay.bean.MyQuestion;
import com.melvoria.agrojay.bean.Otp;
import com.melvoria.agrojay.bean.Product;
import com.melvoria.agrojay.bean.QuestionCategory;
import com.melvoria.agrojay.bean.QuestionList;
import com.melvoria.agrojay.bean.ReportImage;
import com.melvoria.agrojay.bean.Schedule;
import com.melvoria.agrojay.bean.SoilReport;
import com.melvoria.agrojay.bean.Taluka;
import com.melvoria.agrojay.bean.VideoEducation;
import com.melvoria.agrojay.retrofit.ServiceResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's calls made through Retrofit (RetroClient.getApiService()). Paths are relative to
 * the base URL; reads are GETs with query parameters, writes are form POSTs, uploads multipart
 * POSTs. START and END give the window of rows of a list, WORD its search text ("None" for all).
 */
public interface RetroAPI {

    // Start and account

    @GET("Version")
    Call<AppVersion> Version(@Query("LANG_ID") int languageId, @Query("MAC_ADDRESS") String macAddress,
                             @Query("USER_ID") String userId);

    /**
     * Takes no arguments, so the whole district list comes back in one reply.
     */
    @GET("District")
    Call<District> getDistrict();

    @GET("Taluka")
    Call<Taluka> getTaluka();

    /**
     * START and END give the window of stages, so paging means moving both by the page size.
     */
    @GET("GetCropStages")
    Call<CropStages> getStages(@Query("START") int start, @Query("END") int end);

    @FormUrlEncoded
    @POST("GetOtp")
    Call<ServiceResponse> getOtp(@Field("MOBILE_NO") String mobileNo);

    /**
     * Sends the mobile number alone, with no code field.
     */
    @FormUrlEncoded
    @POST("OtpMatch")
    Call<ServiceResponse> otpMatch(@Field("MOBILE_NO") String mobileNo);

    /**
     * TOKEN goes up with the mobile and name and comes back inside Login.
     */
    @FormUrlEncoded
    @POST("Login")
    Call<Login> getLogin(@Field("MOBILE_NO") String mobileNo, @Field("FULL_NAME") String name,
                         @Field("TOKEN") String token);

    /**
     * USER_ID is sent along with the profile fields, so the same form names both the account and
     * its new details.
     */
    @FormUrlEncoded
    @POST("RegisterUser")
    Call<Otp> registerUser(@Field("USER_ID") String userId, @Field("FULL_NAME") String fullName,
                           @Field("MOBILE_NO") String mobileNo, @Field("PASSWORD") String password,
                           @Field("ADDRESS") String address, @Field("EMAIL") String email);

    /**
     * The villageName argument is sent under the ADDRESS key.
     */
    @FormUrlEncoded
    @POST("FillAddress")
    Call<ServiceResponse> FillAddress(@Field("USER_ID") String userId, @Field("TALUKA_ID") String talukaId,
                                      @Field("DISTRICT_ID") String districtId, @Field("ADDRESS") String villageName,
                                      @Field("STATE_ID") String stateId);

    /**
     * The ID is placed in the path, which Retrofit URL-encodes, while USER_ID also travels in the
     * body; PROFILE_PHOTO is plain text, and the image itself goes up only through the multipart
     * calls below.
     */
    @FormUrlEncoded
    @POST("UpdateNewProfileUsr/{ID}")
    Call<ServiceResponse> editProfile(@Path("ID") String id, @Field("USER_ID") String userId,
                                      @Field("FULL_NAME") String fullName, @Field("MOBILE_NO") String mobileNo,
                                      @Field("PASSWORD") String password, @Field("ADDRESS") String address,
                                      @Field("EMAIL") String email, @Field("TALUKA_ID") String talukaId,
                                      @Field("DISTRICT_ID") String districtId,
                                      @Field("PROFILE_PHOTO") String profilePhoto);

    // Uploads: the reply's ID is the stored image's reference

    @Multipart
    @POST("UploadImage")
    Call<ServiceResponse> editProfile(@Query("USER_ID") String userId, @Part MultipartBody.Part image);

    @Multipart
    @POST("UploadPics")
    Call<ServiceResponse> UploadPics(@Query("USER_ID") String userId, @Part MultipartBody.Part image);

    // Crops, diseases and products

    @GET("CropGroup")
    Call<CropGroup> getCropGroup(@Query("START") int start, @Query("END") int end, @Query("USER_ID") String userId);

    /**
     * WORD filters by search text and CROPGROUP_ID narrows to one group, with START and END paging
     * the result.
     */
    @GET("Crop")
    Call<Crop> crops(@Query("USER_ID") String userId, @Query("CROPGROUP_ID") String cropGroupId,
                     @Query("START") int start, @Query("END") int end, @Query("WORD") String word);

    /**
     * Diseases can be narrowed by crop group, crop and plot together, with paging and search.
     */
    @GET("Disease")
    Call<Disease> diseaseList(@Query("CROPGROUP_ID") String cropGroupId, @Query("CROP_ID") String cropId,
                              @Query("PLOT_ID") String plotId, @Query("USER_ID") String userId,
                              @Query("START") int start, @Query("END") int end, @Query("WORD") String word);

    /**
     * Products are listed for one disease.
     */
    @GET("ProductInfo")
    Call<Product> productInfo(@Query("DISEASE_ID") String diseaseId, @Query("START") int start,
                              @Query("END") int end, @Query("WORD") String word);

    /**
     * The enquiry message travels with the user and product ids in one form.
     */
    @FormUrlEncoded
    @POST("ProductEnquiry")
    Call<ServiceResponse> productEnquiry(@Field("MESSAGE") String message, @Field("USER_ID") String userId,
                                         @Field("PRODUCT_ID") String productId);

    // Consultants

    @GET("ConsultantList")
    Call<Consultant> GetConsultantNew(@Query("CAT_ID") String catId, @Query("LANG_ID") String langId,
                                      @Query("USER_ID") String userId, @Query("START") int start,
                                      @Query("END") int end, @Query("WORD") String word);

    /**
     * Returns Lablist, although its path is GetConsultant; CITY_ID, CROPGROUP_ID, CAT_ID and EXTRA
     * filter the list and START, END and WORD page and search it.
     */
    @GET("GetConsultant")
    Call<Lablist> GetLablist(@Query("CITY_ID") String cityId, @Query("CROPGROUP_ID") String cropGroupId,
                             @Query("USER_ID") String userId, @Query("CAT_ID") String catId,
                             @Query("EXTRA") String extra, @Query("START") int start, @Query("END") int end,
                             @Query("WORD") String word);

    // Lessons

    @GET("Audio")
    Call<AudioEducation> audio(@Query("PLOT_ID") String plotId, @Query("START") int start,
                               @Query("END") int end, @Query("WORD") String word);

    /**
     * Same parameters as the audio call, but against the Video path.
     */
    @GET("Video")
    Call<VideoEducation> video(@Query("PLOT_ID") String plotId, @Query("START") int start,
                               @Query("END") int end, @Query("WORD") String word);

    // Plots

    @GET("PlotMaster")
    Call<MyPlot> getCropList(@Query("START") int start, @Query("END") int end, @Query("FILTER") String filter,
                             @Query("USER_ID") String userId);

    /**
     * Same GET path as getCropList plus CONSULTANT_ID; Retrofit leaves out a query parameter whose
     * value is null, so a null consultant id gives the same request as getCropList.
     */
    @GET("PlotMaster")
    Call<MyPlot> getConsultantFarmerPlot(@Query("START") int start, @Query("END") int end,
                                         @Query("FILTER") String filter, @Query("USER_ID") String userId,
                                         @Query("CONSULTANT_ID") String consultantId);

    /**
     * The same path as the list reads, but as a form POST; the keys REFERANCE_NO and AMMOUNT must
     * keep these spellings, and PLOT_ID is sent along with the rest of the plot.
     */
    @FormUrlEncoded
    @POST("PlotMaster")
    Call<ServiceResponse> plotRegestration(@Field("PLOT_ID") String plotId, @Field("PLOT_NAME") String plotName,
                                           @Field("USER_ID") String userId, @Field("CROP_ID") String cropId,
                                           @Field("CROPGROUP_ID") String cropGroupId, @Field("LATITUDE") String latitude,
                                           @Field("LONGITUDE") String longitude, @Field("SOIL_TYPE") String soilType,
                                           @Field("REFERANCE_NO") String referenceNo,
                                           @Field("SOURCE_OF_WATER") String sourceOfWater,
                                           @Field("TOTAL_AREA") String totalArea, @Field("PLOT_PRICE") String plotPrice,
                                           @Field("TRANSACTION_ID") String transactionId,
                                           @Field("PAYMENT_STATUS") String paymentStatus,
                                           @Field("AMMOUNT") String amount, @Field("PAYMENT_DATE") String paymentDate,
                                           @Field("SERVICE_END_DATE") String serviceEndDate,
                                           @Field("NOTE") String note, @Field("CONSULTANT_ID") String consultantId);

    /**
     * The plantationDate argument travels under PRUNING_DATE and plantAge under AGE.
     */
    @FormUrlEncoded
    @POST("PlotUpdate")
    Call<ServiceResponse> PostPlotUpdate(@Field("USER_ID") String userId, @Field("PLOT_ID") String plotId,
                                         @Field("LATITUDE") String latitude, @Field("LONGITUDE") String longitude,
                                         @Field("PRUNING_DATE") String plantationDate, @Field("AGE") String plantAge,
                                         @Field("CS_ID") String cropStageId, @Field("PLOT_DAY") String plotDay,
                                         @Field("CLIMATE_STATUS") String climateStatus);

    /**
     * TYPE and EXTRA choose which schedule entries of the plot come back, paged by START and END.
     */
    @GET("Schedule")
    Call<Schedule> getschedule(@Query("START") int start, @Query("END") int end, @Query("PLOT_ID") String plotId,
                               @Query("TYPE") String type, @Query("EXTRA") String extra);

    // Plot reports

    @GET("SoilReport")
    Call<SoilReport> getSoilReport(@Query("USER_ID") String userId, @Query("PLOT_ID") String plotId);

    /**
     * The soil form uses its own keys, DATE_OF_SAMPLE, SAMPLE_NUMBER and SERVEY_NUMBER, unlike the
     * leaf form's SAMPLE_DATE, SAMPLE_NO and SURVEY_NO; the misspelled keys such as PHOSSURUS and
     * PATASIUM are the names sent and must stay.
     */
    @FormUrlEncoded
    @POST("SoilReport")
    Call<ServiceResponse> postSoilReport(@Field("USER_ID") String userId, @Field("PLOT_ID") String plotId,
                                         @Field("CROP_ID") String cropId, @Field("CROPGROUP_ID") String cropGroupId,
                                         @Field("DATE_OF_SAMPLE") String sampleDate,
                                         @Field("SAMPLE_NUMBER") String sampleNo,
                                         @Field("SERVEY_NUMBER") String surveyNo, @Field("LAB_NAME") String labName,
                                         @Field("PH") String ph, @Field("EC") String ec,
                                         @Field("ORGANIC_CARBON") String organicCarbon,
                                         @Field("CAL_CARBONATE") String calCarbonate,
                                         @Field("NITROGEN") String nitrogen, @Field("PHOSSURUS") String phosphorus,
                                         @Field("PATASIUM") String potassium, @Field("CALCIUM") String calcium,
                                         @Field("MG") String mg, @Field("NA") String na,
                                         @Field("SULPHER") String sulphur, @Field("FE") String fe,
                                         @Field("ZN") String zn, @Field("COPPER") String copper,
                                         @Field("MN") String mn, @Field("BORON") String boron,
                                         @Field("MOLYBDENUM") String molybdenum);

    /**
     * Reads the leaf report by user and plot, like the soil read above.
     */
    @GET("LeafReport")
    Call<LeafReport> getleafReport(@Query("USER_ID") String userId, @Query("PLOT_ID") String plotId);

    /**
     * Nutrient keys differ from the soil form, for example POTTASIUM, CALSIUM, FERROUS, MAGNEASE
     * and ZINK, so the two posts cannot share one set of field names.
     */
    @FormUrlEncoded
    @POST("LeafReport")
    Call<ServiceResponse> postleafReport(@Field("USER_ID") String userId, @Field("PLOT_ID") String plotId,
                                         @Field("CROP_ID") String cropId, @Field("CROPGROUP_ID") String cropGroupId,
                                         @Field("SAMPLE_DATE") String sampleDate, @Field("SAMPLE_NO") String sampleNo,
                                         @Field("SURVEY_NO") String surveyNo, @Field("LAB_NAME") String labName,
                                         @Field("NITROGEN") String nitrogen, @Field("PHOSPHORUS") String phosphorus,
                                         @Field("POTTASIUM") String potassium, @Field("CALSIUM") String calcium,
                                         @Field("MAGNESIUM") String magnesium, @Field("SULPHER") String sulphur,
                                         @Field("FERROUS") String ferrous, @Field("MAGNEASE") String manganese,
                                         @Field("MOLYBDENUM") String molybdenum, @Field("ZINK") String zinc,
                                         @Field("BORON") String boron);

    /**
     * TYPE chooses which kind of report images is listed for the plot.
     */
    @GET("ReportMasterImage")
    Call<ReportImage> GetReportMasterImages(@Query("PLOT_ID") String plotId, @Query("USER_ID") String userId,
                                            @Query("TYPE") String type);

    /**
     * REPORT_IMAGE is sent as text, not a file, so the picture has to be uploaded first and only
     * its reference goes in this form.
     */
    @FormUrlEncoded
    @POST("ReportMasterImage")
    Call<ServiceResponse> PostReportMasterImage(@Field("TYPE") String type, @Field("USER_ID") String userId,
                                                @Field("PLOT_ID") String plotId, @Field("TITLE") String title,
                                                @Field("REPORT_IMAGE") String reportImage);

    // Questions

    @GET("QuestionCategory")
    Call<QuestionCategory> getquestionCategory(@Query("START") int start, @Query("END") int end,
                                               @Query("PLOT_ID") String plotId);

    /**
     * QC_ID picks the category, and PLOT_ID, paging and WORD narrow the list.
     */
    @GET("QuestionList")
    Call<QuestionList> getQuestionList(@Query("QC_ID") String categoryId, @Query("PLOT_ID") String plotId,
                                       @Query("START") int start, @Query("END") int end, @Query("WORD") String word);

    /**
     * CS_ID narrows the user's questions to one crop stage of the plot.
     */
    @GET("UserQuestion")
    Call<MyQuestion> MyQuestion(@Query("PLOT_ID") String plotId, @Query("USER_ID") String userId,
                                @Query("CS_ID") String cropStageId, @Query("START") int start,
                                @Query("END") int end, @Query("WORD") String word);

    /**
     * UQUESTION_IMAGE is text like the other image fields, so a picture has to be uploaded first;
     * TYPE is sent with the question, crop stage, plot and crop.
     */
    @FormUrlEncoded
    @POST("UserQuestion")
    Call<ServiceResponse> inserQuestion(@Field("TYPE") String type, @Field("CS_ID") String cropStageId,
                                        @Field("UQUESTION") String question,
                                        @Field("UQUESTION_IMAGE") String questionImage,
                                        @Field("USER_ID") String userId, @Field("PLOT_ID") String plotId,
                                        @Field("CROPGROUP_ID") String cropGroupId, @Field("CROP_ID") String cropId);
}
