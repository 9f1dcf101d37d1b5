package com.melvoria.agrojay.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.melvoria.agrojay.constant.RetroAPI;
import com.melvoria.agrojay.helper.AppController;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client behind RetroAPI. When the setting AppController.SERVER_SETTING
 * names a server, each request goes there with its own path and query; unset, URLs stay as written.
 * Callbacks run on the main thread, as Retrofit runs them on a device.
 */
public class RetroClient {

    private static final String ROOT_URL = "https://api.example/api/";
    private static RetroAPI apiService;

    public static synchronized RetroAPI getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(AppController.rewrite(request.url().toString())).build());
                }
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(ROOT_URL)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(RetroAPI.class);
        }
        return apiService;
    }
}
