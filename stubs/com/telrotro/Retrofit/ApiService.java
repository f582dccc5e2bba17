package com.telrotro.Retrofit;

import com.telrotro.Model.ThemeStoreModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Stands in for the Retrofit service of recommended themes: posts the app's package name, the
 * theme's name and the app's version code to getRecommendedThemes.php on the content host.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("getRecommendedThemes.php")
    Call<ThemeStoreModel> getRecommThemeList(@Field("package_name") String packageName,
                                             @Field("theme_name") String themeName,
                                             @Field("version") String version);
}
