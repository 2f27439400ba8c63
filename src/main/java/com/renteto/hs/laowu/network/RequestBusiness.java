/*
 * A lazily built singleton. The constructor reads the saved token, builds one OkHttp client with
 * 30-second timeouts and a header interceptor, and creates the API proxy once. A call goes through
 * getAPI() to build an Observable, then toSubscribe to unwrap the BaseResponse and deliver data on
 * the main thread. The token is the only mutable state: requests see only the copy held here, so
 * refreshToken must run after UserMgr's token changes.
 */
package com.renteto.hs.laowu.network;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.request.data.BaseResponse;
import com.cg.baseproject.request.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：Retrofit（AppConfig.Network_Url）+ Gson + RxJava2，请求头带 token.
 */
public class RequestBusiness {

    private static final int SUCCESS_CODE = 200;
    private static RequestBusiness instance;

    private final RequestApiInterface api;
    /**
     * Volatile because refreshToken may run on the main thread while the interceptor reads the
     * token on network threads.
     */
    private volatile String token;

    private RequestBusiness() {
        refreshToken();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read once into a local so the check and the header use the same value
                        // even if refreshToken runs in between; a null or empty token sends no
                        // header.
                        String t = token;
                        if (t != null && t.length() > 0) {
                            builder.header("token", t);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // baseUrl is read once here, so a later change to AppConfig.Network_Url does not affect
        // this instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.Network_Url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = retrofit.create(RequestApiInterface.class);
    }

    public static synchronized RequestBusiness getInstance() {
        if (instance == null) {
            instance = new RequestBusiness();
        }
        return instance;
    }

    public RequestApiInterface getAPI() {
        return api;
    }

    /**
     * 重新读取本地保存的 token（登录后调用）
     */
    public void refreshToken() {
        token = UserMgr.getInstance().getToken();
    }

    /**
     * 解开返回的外层：code 为 200 时把 data 交给 subscriber，否则抛出 ApiException(code, msg)。
     * 请求在 io 线程执行，结果回到主线程。
     */
    public <T> void toSubscribe(Observable<BaseResponse<T>> observable, Observer<T> subscriber) {
        observable
                .map(new Function<BaseResponse<T>, T>() {
                    @Override
                    public T apply(BaseResponse<T> response) throws Exception {
                        // For example, a response with code 3004 becomes ApiException(3004, msg)
                        // and takes the error path instead of onNext.
                        if (response.code != SUCCESS_CODE) {
                            throw new ApiException(response.code, response.msg);
                        }
                        // A null data field makes RxJava 2's map fail with a NullPointerException
                        // delivered to onError, so success responses need a data value.
                        return response.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
