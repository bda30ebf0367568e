/*
 * Builds one shared Retrofit on the first getService call and reuses it for every service
 * interface. Its OkHttp interceptor adds appid, ua and version to every request, reading the
 * static fields when each request is sent, so init must run before any request goes out.
 * applySchedulers connects a request to its observer in one step.
 */
package cn.com.elrotor.mobile.network.base;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.base.jsondeserializer.ListAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xiangxue.network.R;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's network base: the backend's Retrofit services, the values sent with each request and
 * the schedulers of every call.
 */
public class BaseNetworkApi {
    public static String uaKey;
    public static String appId;
    public static String versionName;

    private static Retrofit retrofit;

    public static void init(String uaKey, String appId, String versionName) {
        BaseNetworkApi.uaKey = uaKey;
        BaseNetworkApi.appId = appId;
        BaseNetworkApi.versionName = versionName;
    }

    /**
     * synchronized so that two threads racing on the first call cannot build two clients; after
     * that, it only creates the service proxy.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                // The parameters are added after any existing ones. For example, with appId a1 a
                // request to welcome/ads goes out as welcome/ads?appid=a1&ua=...&version=....
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("appid", appId)
                        .addQueryParameter("ua", uaKey)
                        .addQueryParameter("version", versionName)
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
            // Lists that come back as anything but an array are read as empty lists.
            Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(List.class, new ListAdapter()).create();
            // The base url comes from a string resource through BaseApplication.INSTANCE, so the
            // first call must come after the application's onCreate. Retrofit also requires the
            // base url to end with a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApplication.INSTANCE.getString(R.string.welcome_api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Runs the request on the io scheduler and delivers its result to the observer on the main
     * thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        // The transformer subscribes the observer itself as soon as compose applies it, so the
        // request starts without the caller subscribing. Subscribing to the returned observable as
        // well would send the request a second time.
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(observer);
            return observable;
        };
    }
}
