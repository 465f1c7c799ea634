/*
 * Retrofit turns each method into a GET under the base URL passed to RestAdapter.createAPI and
 * sends every argument as a query parameter, for example api/get_radios?page=1&count=10&api_key=….
 * Each method returns an unsent Call; callers run it with enqueue, as MyApplication does, and Gson
 * fills the answer type. The paths have no leading slash, so they resolve under the base URL's own
 * path.
 */
package com.fenrivik.radio.rests;

import com.fenrivik.radio.callbacks.CallbackCategoryDetail;
import com.fenrivik.radio.callbacks.CallbackHome;
import com.fenrivik.radio.callbacks.CallbackRadio;
import com.fenrivik.radio.callbacks.CallbackSettings;
import com.fenrivik.radio.callbacks.CallbackSocial;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The backend's calls. Lists come in pages of count radios; page 1 is the first. */
public interface ApiInterface {

    @GET("api/get_settings")
    Call<CallbackSettings> getSettings(@Query("api_key") String apiKey);

    @GET("api/get_home")
    Call<CallbackHome> getHome(@Query("api_key") String apiKey);

    @GET("api/get_radios")
    Call<CallbackRadio> getRadios(@Query("page") int page, @Query("count") int count, @Query("api_key") String apiKey);

    @GET("api/get_category_detail")
    Call<CallbackCategoryDetail> getCategoryDetail(@Query("id") String categoryId, @Query("page") int page, @Query("count") int count, @Query("api_key") String apiKey);

    @GET("api/get_search_results")
    Call<CallbackRadio> getSearchResults(@Query("search") String search, @Query("page") int page, @Query("count") int count, @Query("api_key") String apiKey);

    @GET("api/get_social")
    Call<CallbackSocial> getSocial(@Query("api_key") String apiKey);
}
