package com.google.gson.internal.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.b.a;
import com.google.gson.n;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

// Reads and writes java.sql.Date values in the "MMM d, yyyy" form.
public final class j
  extends com.google.gson.m
{
  /**
   * Matches only java.sql.Date itself, because the comparison uses == and so excludes subclasses.
   */
  public static final n a = new n()
  {
    @Override
    public <T> com.google.gson.m<T> a(com.google.gson.d gson, a<T> type)
    {
      if (type.a() == Date.class) {
        return (com.google.gson.m<T>) new j();
      }
      return null;
    }
  };
  /**
   * SimpleDateFormat keeps mutable state, which is why both read and write are synchronized. Month
   * names follow the default locale.
   */
  private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");
  
  public synchronized Date a(com.google.gson.stream.a reader)
    throws IOException
  {
    if (reader.f() == JsonToken.NULL)
    {
      reader.j();
      return null;
    }
    try
    {
      // The parsed java.util.Date is copied into a java.sql.Date through its millisecond value.
      long time = this.b.parse(reader.h()).getTime();
      return new Date(time);
    }
    catch (ParseException e)
    {
      throw new JsonSyntaxException(e);
    }
  }
  
  @Override
  public void a(com.google.gson.stream.b writer, Object value)
    throws IOException
  {
    a(writer, (Date)value);
  }
  
  public synchronized void a(com.google.gson.stream.b writer, Date date)
    throws IOException
  {
    writer.b(date == null ? null : this.b.format(date));
  }
  
  @Override
  public Object b(com.google.gson.stream.a reader)
    throws IOException
  {
    return a(reader);
  }
}
