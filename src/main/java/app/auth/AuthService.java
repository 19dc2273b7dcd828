package app.auth;

import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequest;
import com.telretra.cp_mobile_login_module.domain.model.login.response.LoginResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Both calls take the full target URL per call instead of a fixed path, plus a Continuation
 * last.
 */
public interface AuthService {
   @POST
   Object login(@Url String url, @HeaderMap Map<String, String> headers, @Body LoginRequest request,
           Continuation<? super Response<LoginResponse>> continuation);

   /**
    * Asks for the raw ResponseBody rather than a parsed model type.
    */
   @GET
   Object fetchRaw(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
