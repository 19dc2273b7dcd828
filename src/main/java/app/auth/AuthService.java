package app.auth;

import com.telretra.cp_mobile_login_module.domain.model.login.request.LoginRequest;
import com.telretra.cp_mobile_login_module.domain.model.login.response.LoginResponse;

import dd.f;
import dd.j_2;
import dd.o_2;

import ga.d_2;

import java.util.Map;

import net.jalvovia.e0_2;

import zc.y_2;

/**
 * Both calls take the full target URL per call instead of a fixed path, plus a d_2 continuation
 * last.
 */
public interface AuthService {
   @o_2
   Object login(@dd.y_2 String url, @j_2 Map<String, String> headers, @dd.a_2 LoginRequest request,
           d_2<? super y_2<LoginResponse>> continuation);

   /**
    * Asks for the raw e0_2 body rather than a parsed model type.
    */
   @f
   Object fetchRaw(@dd.y_2 String url, d_2<? super y_2<e0_2>> continuation);
}
