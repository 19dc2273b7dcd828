package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import zc.f;
import zc.z_2;

/**
 * Builds JSON converters for request and response bodies, all backed by the one Gson instance
 * given to create.
 */
public final class GsonConverterFactory extends f.a_2 {
   private final Gson gson;

   public static GsonConverterFactory create(Gson gson) {
      // Fails at creation rather than later on the first body conversion.
      if (gson == null) {
         throw new NullPointerException("gson == null");
      }
      return new GsonConverterFactory(gson);
   }

   private GsonConverterFactory(Gson gson) {
      this.gson = gson;
   }

   @Override
   public f c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, z_2 retrofit) {
      // The adapter is looked up once here and then reused for every value the returned converter
      // writes.
      TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
      return new GsonRequestBodyConverter(this.gson, adapter);
   }

   @Override
   public f d(Type type, Annotation[] annotations, z_2 retrofit) {
      TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
      // Each response type gets its own converter, holding the adapter resolved for that type.
      return new GsonResponseBodyConverter(this.gson, adapter);
   }
}
