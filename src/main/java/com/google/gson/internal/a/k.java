package com.google.gson.internal.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.b.a;
import com.google.gson.n;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Reads and writes java.sql.Time values in the "hh:mm:ss a" form.
public final class k
  extends com.google.gson.m
{
  /**
   * Matches only java.sql.Time exactly. Subclasses fall through to null.
   */
  public static final n a = new n()
  {
    @Override
    public <T> com.google.gson.m<T> a(com.google.gson.d gson, a<T> type)
    {
      if (type.a() == Time.class) {
        return (com.google.gson.m<T>) new k();
      }
      return null;
    }
  };
  /**
   * 12-hour clock with an AM/PM marker, so 14:05:09 is written as "02:05:09 PM" in an English
   * locale. No date part is written.
   */
  private final DateFormat b = new SimpleDateFormat("hh:mm:ss a");
  
  public synchronized Time a(com.google.gson.stream.a reader)
    throws IOException
  {
    if (reader.f() == JsonToken.NULL)
    {
      reader.j();
      return null;
    }
    try
    {
      // The result carries only a time of day, so the date part comes from the formatter's
      // default.
      Date date = this.b.parse(reader.h());
      return new Time(date.getTime());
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
    a(writer, (Time)value);
  }
  
  public synchronized void a(com.google.gson.stream.b writer, Time time)
    throws IOException
  {
    writer.b(time == null ? null : this.b.format(time));
  }
  
  @Override
  public Object b(com.google.gson.stream.a reader)
    throws IOException
  {
    return a(reader);
  }
}
