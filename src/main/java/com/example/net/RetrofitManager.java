package com.example.net;

import com.example.utils.UserManager;

import cn.yibo.com.parking.APPAplication;
import cn.yibo.com.parking.R;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for all calls, with JSON through Gson. Every call goes to the server named by
 * R.string.server_url, the absolute addresses in RequestApi and RequestUserApi too (their paths
 * stay), and carries the stored user's id in the "userId" header.
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager() {
        final HttpUrl server = HttpUrl.get(APPAplication.getInstance().getString(R.string.server_url));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    Request.Builder builder = request.newBuilder().url(url);
                    String userId = UserManager.getUser(APPAplication.getInstance()).getUserId();
                    if (userId != null) {
                        builder.header("userId", userId);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(server)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createReq(Class<T> reqServer) {
        return retrofit.create(reqServer);
    }
}
