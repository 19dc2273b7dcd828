/*
 * Serializes a value into a JSON request body. The adapter writes through a Gson JsonWriter into
 * an okio Buffer as UTF-8, and the resulting bytes become a RequestBody typed application/json
 * with charset UTF-8.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class GsonRequestBodyConverter implements Converter {
   private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
   private static final Charset UTF_8 = Charset.forName("UTF-8");
   private final Gson gson;
   private final TypeAdapter adapter;

   GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public RequestBody convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing the JsonWriter also closes and flushes the OutputStreamWriter. Reading the buffer
      // before this could miss characters still held in the writer.
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
   }
}
