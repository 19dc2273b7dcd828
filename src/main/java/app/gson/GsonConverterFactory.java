/*
 * Retrofit converter factory that asks the Gson instance for a TypeAdapter of the requested type
 * and wraps it in a request or response converter. Neither method returns null, so this factory
 * accepts every body type it is asked about.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
   private final Gson gson;

   public static GsonConverterFactory create(Gson gson) {
      // A null Gson is rejected at creation rather than at the first conversion.
      if (gson == null) {
         throw new NullPointerException("gson == null");
      }
      return new GsonConverterFactory(gson);
   }

   private GsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   @Override
   public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
      return new GsonRequestBodyConverter(this.gson, adapter);
   }

   @Override
   public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
      return new GsonResponseBodyConverter(this.gson, adapter);
   }
}
