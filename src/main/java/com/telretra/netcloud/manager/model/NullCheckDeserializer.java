/*
 * Gson deserializer that first parses JSON into the target type with a plain Gson instance, then
 * walks the result by reflection to check fields marked with the nested annotations. A null
 * @RequiredField fails parsing with a JsonParseException naming the class and field. A null
 * @OptionalField of boxed String, Long, Boolean, Double or Integer type gets an empty or zero
 * value. Non-null marked fields and list elements are checked recursively, so the rules hold
 * through nested models. Only fields declared on each object's runtime class are inspected, not
 * inherited ones.
 */
package com.telretra.netcloud.manager.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

public class NullCheckDeserializer<T> implements JsonDeserializer<T>
{
  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.FIELD})
  public @interface RequiredField
  {

  }

  @Retention(RetentionPolicy.RUNTIME)
  @Target({ElementType.FIELD})
  public @interface OptionalField
  {

  }

  /**
   * For a List, each element is checked: a null element fails, and each element's declared fields
   * are walked. The list's own declared fields are scanned afterwards, which finds nothing unless
   * the list class itself declares marked fields.
   */
  private void checkForNullFields(@NonNull final Field[] fields, @NonNull final Object object)
  {
    if (object instanceof List<?>)
    {
      for (Object nestedObj : (List<?>) object)
      {
        if (nestedObj == null)
        {
          throw new JsonParseException("List contains a null element");
        }
        checkForNullFields(nestedObj.getClass().getDeclaredFields(), nestedObj);
      }
    }
    for (Field field : fields)
    {
      if (field.getAnnotation(RequiredField.class) != null)
      {
        try
        {
          field.setAccessible(true);
          Object fieldObject = field.get(object);

          if (fieldObject == null)
          {
            // Example: a class Foo whose required field bar is null fails with the message "Foo ->
            // bar".
            throw new JsonParseException(String.format("%1$s -> %2$s", object.getClass().getSimpleName(), field.getName()));
          }

          checkForNullFields(fieldObject.getClass().getDeclaredFields(), fieldObject);
        }
        catch (IllegalArgumentException | IllegalAccessException exception)
        {
          throw new JsonParseException(exception);
        }
      }
      else if (field.getAnnotation(OptionalField.class) != null)
      {
        try
        {
          field.setAccessible(true);
          Object fieldObject = field.get(object);

          if (fieldObject == null)
          {
            setDefault(field, object);
          }
          else
          {
            checkForNullFields(fieldObject.getClass().getDeclaredFields(), fieldObject);
          }
        }
        catch (IllegalArgumentException | IllegalAccessException exception)
        {
          throw new JsonParseException(exception);
        }
      }
    }
  }

  /**
   * Fields of any other type, such as nested models or lists, stay null. Example: a null optional
   * Integer becomes 0, and a null optional String becomes an empty string.
   */
  private void setDefault(Field field, Object object) throws IllegalAccessException
  {
    Class<?> fieldType = field.getType();

    if (fieldType.equals(String.class))
    {
      field.set(object, "");
    }
    else if (fieldType.equals(Long.class))
    {
      field.set(object, (long) 0);
    }
    else if (fieldType.equals(Boolean.class))
    {
      field.set(object, false);
    }
    else if (fieldType.equals(Double.class))
    {
      field.set(object, (double) 0);
    }
    else if (fieldType.equals(Integer.class))
    {
      field.set(object, (int) 0);
    }
  }

  @Override
  public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
  {
    // A new Gson with no registered adapters parses the element, so this deserializer is not
    // invoked again for the same type.
    T model = new Gson().fromJson(jsonElement, type);
    checkForNullFields(model.getClass().getDeclaredFields(), model);
    return model;
  }
}
