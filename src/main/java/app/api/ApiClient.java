/*
 * Builds and caches two Retrofit instances on one base URL, both posting callbacks through the
 * main-thread executor, and creates service proxies from them. The plain instance has only Gson
 * conversion, while the other also registers the RxJava2 call adapter. The Basic-auth helpers turn
 * a username and password into an Authorization value and pass it to the token methods. Those
 * methods add a header interceptor to the shared OkHttp builder and rebuild their instance only
 * when the token differs from the last one used on that path. All state is static and shared by
 * every caller.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the trailing one is
     * required.
     */
    public static final String BASE_URL = "https://api.example/id/" + Integer.toString(51) + "/";

    /**
     * The base URL: the system property "api.base.url" when set, else BASE_URL.
     */
    public static String baseUrl() {
        // Within this class it is read only by the static initializer, so the property must be set
        // before ApiClient first loads to take effect.
        return System.getProperty("api.base.url", BASE_URL);
    }

    /**
     * Callbacks come on the main thread, as Retrofit does on a device, so they may touch views.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Shared by both token paths: interceptors added by either stay on it and are part of every
     * client built afterwards by either path.
     */
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private static Retrofit.Builder retrofitBuilder;
    private static Retrofit.Builder authRetrofitBuilder;

    public static Retrofit retrofit;
    private static Retrofit authRetrofit;

    /**
     * The tokens whose interceptors retrofit and authRetrofit were last built with.
     */
    private static String retrofitToken, authRetrofitToken;

    static {
        // Built once at class load without a custom client; the auth builder differs only by the
        // extra RxJava2 call-adapter registration.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create());
        // Until a token method rebuilds it, each instance uses Retrofit's default OkHttpClient
        // with no interceptors.
        retrofit = retrofitBuilder.build();
        authRetrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        authRetrofit = authRetrofitBuilder.build();
    }

    public static <S> S createService(Class<S> serviceClass) {
        // Both literals are non-empty, so a Basic token is always built and the token path always
        // runs.
        return createServiceWithBasicAuth(serviceClass, "API_USERNAME", "API_PASSWORD");
    }

    public static <S> S createAuthedService(Class<S> serviceClass) {
        return createAuthedServiceWithBasicAuth(serviceClass, "API_USERNAME", "API_PASSWORD");
    }

    public static <S> S createServiceWithBasicAuth(Class<S> serviceClass, String username, String password) {
        String basicToken = null;
        // If either part is empty or null, the token stays null and the cached instance is
        // returned unchanged.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            basicToken = Credentials.basic(username, password);
        }
        return createServiceWithToken(serviceClass, basicToken);
    }

    public static <S> S createAuthedServiceWithBasicAuth(Class<S> serviceClass, String username, String password) {
        String basicToken = null;
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            basicToken = Credentials.basic(username, password);
        }
        return createAuthedServiceWithToken(serviceClass, basicToken);
    }

    public static <S> S createServiceWithToken(Class<S> serviceClass, String token) {
        if (!TextUtils.isEmpty(token)) {
            Interceptor interceptor = chain -> {
                Request request = chain.request();
                // header() replaces any Authorization value already on the request instead of
                // adding a second one.
                Request.Builder builder = request.newBuilder().header("Authorization", token);
                request = builder.build();
                return chain.proceed(request);
            };
            // The same token as last time reuses the cached instance; an empty token skips this
            // block and also returns it.
            if (!token.equals(retrofitToken)) {
                retrofitToken = token;
                clientBuilder.addInterceptor(interceptor);
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // The logging interceptor is only added together with the first auth interceptor
                if (clientBuilder.interceptors().size() < 2) {
                    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    clientBuilder.addInterceptor(logging);
                }
                // client() replaces any earlier client on the builder, and build() makes a new
                // Retrofit that later create calls use.
                retrofitBuilder.client(clientBuilder.build());
                retrofit = retrofitBuilder.build();
            }
        }
        return retrofit.create(serviceClass);
    }

    public static <S> S createAuthedServiceWithToken(Class<S> serviceClass, String token) {
        if (!TextUtils.isEmpty(token)) {
            Interceptor interceptor = chain -> {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder().header("Authorization", token);
                request = builder.build();
                return chain.proceed(request);
            };
            if (!token.equals(authRetrofitToken)) {
                authRetrofitToken = token;
                clientBuilder.addInterceptor(interceptor);
                authRetrofitBuilder.client(clientBuilder.build());
                authRetrofit = authRetrofitBuilder.build();
            }
        }
        return authRetrofit.create(serviceClass);
    }

}
