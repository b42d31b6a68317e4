package app.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import mobi.telvonia.demo.AppTestRunner;
import mobi.telvonia.demo.TestApp;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.Response;
import server.ApiServer;

@RunWith(AppTestRunner.class)
public class ApiClientTest {

    @Test
    public void servicesCallTheConfiguredServerWithTheAuthorizationHeader() throws Exception {
        ApiServer server = TestApp.server();
        // The base URL must come from the api.base.url property, and Retrofit must point at the
        // server's base path.
        assertEquals(System.getProperty("api.base.url"), ApiClient.baseUrl());
        assertEquals(server.url(ApiServer.BASE_PATH), ApiClient.retrofit.baseUrl().toString());

        Response<?> authorized = ApiClient.createService(ApiService.class).getAppInfo(new JsonObject()).execute();
        assertEquals(200, authorized.code());

        // the same call without the Authorization header is refused
        Request plain = new Request.Builder().url(server.url(ApiServer.BASE_PATH + "app/info"))
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        assertEquals(401, new OkHttpClient().newCall(plain).execute().code());
    }

    @Test
    public void servicesMadeOneAfterAnotherShareOneAuthorization() {
        ApiClient.createService(ApiService.class);
        // The count is taken after one createService call, so it already holds whatever the first
        // service adds. Three more calls must leave it unchanged.
        int interceptors = ((OkHttpClient) ApiClient.retrofit.callFactory()).interceptors().size();
        for (int i = 0; i < 3; i++) ApiClient.createService(ApiService.class);
        assertEquals(interceptors, ((OkHttpClient) ApiClient.retrofit.callFactory()).interceptors().size());
    }
}
