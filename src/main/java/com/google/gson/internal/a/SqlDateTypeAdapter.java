/*
 * Converts java.sql.Date to and from a JSON string through one SimpleDateFormat pattern, and
 * FACTORY hands out a new adapter for each matching request. read and write are synchronized on
 * the adapter instance because every call uses the same formatter field.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

// Reads and writes java.sql.Date values in the "MMM d, yyyy" form.
public final class SqlDateTypeAdapter
  extends TypeAdapter<Date>
{
  /**
   * Matches only java.sql.Date itself, because the comparison uses == and so excludes subclasses.
   */
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory()
  {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
    {
      if (type.getRawType() == Date.class) {
        // Each call creates a new adapter, so each one has its own formatter and its own lock.
        return (TypeAdapter<T>) new SqlDateTypeAdapter();
      }
      return null;
    }
  };
  /**
   * SimpleDateFormat keeps mutable state, which is why both read and write are synchronized. Month
   * names follow the default locale.
   */
  private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");
  
  @Override
  public synchronized Date read(JsonReader reader)
    throws IOException
  {
    // A JSON null maps to a null Date without touching the formatter.
    if (reader.peek() == JsonToken.NULL)
    {
      reader.nextNull();
      return null;
    }
    try
    {
      // The parsed java.util.Date is copied into a java.sql.Date through its millisecond value.
      long time = this.format.parse(reader.nextString()).getTime();
      return new Date(time);
    }
    catch (ParseException e)
    {
      throw new JsonSyntaxException(e);
    }
  }
  
  @Override
  public synchronized void write(JsonWriter writer, Date date)
    throws IOException
  {
    // A null date writes JSON null, so the output is always either a quoted string or null.
    writer.value(date == null ? null : this.format.format(date));
  }
}
