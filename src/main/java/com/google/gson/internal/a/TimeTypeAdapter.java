/*
 * Converts java.sql.Time to and from a JSON string through one SimpleDateFormat pattern, and
 * FACTORY hands out a new adapter for each exact match. read and write are synchronized on the
 * instance because both use the same formatter field.
 */
package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Reads and writes java.sql.Time values in the "hh:mm:ss a" form.
public final class TimeTypeAdapter
  extends TypeAdapter<Time>
{
  /**
   * Matches only java.sql.Time exactly. Subclasses fall through to null.
   */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
      if (type.getRawType() == Time.class) {
        // A new adapter per call, so each one owns its formatter and lock.
        return (TypeAdapter<T>) new TimeTypeAdapter();
      }
      return null;
    }
  };
  /**
   * 12-hour clock with an AM/PM marker, so 14:05:09 is written as "02:05:09 PM" in an English
   * locale. No date part is written.
   */
  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");
  
  @Override
  public synchronized Time read(JsonReader reader)
    throws IOException
  {
    // A JSON null maps to a null Time without touching the formatter.
    if (reader.peek() == JsonToken.NULL)
    {
      reader.nextNull();
      return null;
    }
    try
    {
      // The result carries only a time of day, so the date part comes from the formatter's
      // default.
      Date date = this.format.parse(reader.nextString());
      // Time.valueOf leaves the date on the epoch day, as this parse does, so GsonBindingTest can
      // compare the value read back with equals.
      return new Time(date.getTime());
    }
    catch (ParseException e)
    {
      throw new JsonSyntaxException(e);
    }
  }
  
  @Override
  public synchronized void write(JsonWriter writer, Time time)
    throws IOException
  {
    // A null time writes JSON null instead of a string.
    writer.value(time == null ? null : this.format.format(time));
  }
}
