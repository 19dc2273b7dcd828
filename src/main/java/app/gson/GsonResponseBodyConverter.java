/*
 * Parses a ResponseBody into the adapter's type through a Gson JsonReader over the body's
 * character stream.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter implements Converter {
   private final Gson gson;
   private final TypeAdapter adapter;

   GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   public Object convertBody(ResponseBody responseBody) throws IOException {
      JsonReader jsonReader = this.gson.newJsonReader(responseBody.charStream());
      Object result;
      try {
         result = this.adapter.read(jsonReader);
         // After one value is read, anything other than END_DOCUMENT, such as a second JSON object
         // after the first, fails the conversion instead of being ignored.
         if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
         }
      } finally {
         // The body is closed whether parsing succeeds or throws.
         responseBody.close();
      }
      return result;
   }

   @Override
   public Object convert(Object value) throws IOException {
      // A value that is not a ResponseBody fails here with ClassCastException.
      return convertBody((ResponseBody) value);
   }
}
