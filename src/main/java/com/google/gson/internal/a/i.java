package com.google.gson.internal.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.n;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds an adapter for any class by reflecting over its declared fields and binding each to one
 * or more JSON member names.
 */
public final class i
  implements n
{
  private final com.google.gson.internal.b a_4;
  private final com.google.gson.c b;
  private final com.google.gson.internal.c c;
  
  public i(com.google.gson.internal.b constructors, com.google.gson.c namingStrategy, com.google.gson.internal.c exclusions)
  {
    this.a_4 = constructors;
    this.b = namingStrategy;
    this.c = exclusions;
  }
  
  /**
   * Binds one field under one JSON name. The field's adapter is looked up once, when the binding
   * is created, and not on each read or write.
   */
  private b a(final com.google.gson.d gson, final Field field, String name, final com.google.gson.b.a<?> fieldType, boolean serialize, boolean deserialize)
  {
    final boolean isPrimitive = com.google.gson.internal.f.a(fieldType.a());
    return new b(name, serialize, deserialize)
    {
      final com.google.gson.m<?> a = i.this.a(gson, field, fieldType);
      
      @Override
      void a(com.google.gson.stream.a reader, Object target)
        throws IOException, IllegalAccessException
      {
        Object value = this.a.b(reader);
        // null is never assigned to a primitive field
        if ((value != null) || (!isPrimitive)) {
          field.set(target, value);
        }
      }
      
      @Override
      void a(com.google.gson.stream.b writer, Object source)
        throws IOException, IllegalAccessException
      {
        Object value = field.get(source);
        new l(gson, this.a, fieldType.b()).a(writer, value);
      }
      
      @Override
      public boolean a(Object source)
        throws IOException, IllegalAccessException
      {
        // A binding created with serialize false is never written.
        if (this.h) {
          // a field that refers back to its own object is not written
          return field.get(source) != source;
        }
        return false;
      }
    };
  }
  
  /**
   * Without the annotation there is exactly one name, from the naming strategy. With it, the
   * primary name comes first and then the alternates in declared order. Callers rely on this order
   * because only index 0 is used for writing.
   */
  static List<String> a(com.google.gson.c namingStrategy, Field field)
  {
    com.google.gson.annotations.SerializedName annotation = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
    List<String> names = new LinkedList<>();
    if (annotation == null)
    {
      names.add(namingStrategy.translateName(field));
      return names;
    }
    names.add(annotation.value());
    String[] alternates = annotation.alternate();
    for (String alternate : alternates) {
      names.add(alternate);
    }
    return names;
  }
  
  private List<String> a(Field field)
  {
    return a(this.b, field);
  }
  
  /**
   * The map keeps insertion order, so members are written subclass fields first, then each
   * superclass in turn. An interface yields an empty map. Any JSON name claimed twice, within a
   * class or across the hierarchy, throws IllegalArgumentException.
   */
  private Map<String, b> a(com.google.gson.d gson, com.google.gson.b.a<?> type, Class<?> rawType)
  {
    Map<String, b> result = new LinkedHashMap<>();
    if (rawType.isInterface()) {
      return result;
    }
    Type declaredType = type.b();
    com.google.gson.b.a current = type;
    // walk up the class hierarchy, collecting the fields of each class
    for (Class currentClass = rawType; currentClass != Object.class; currentClass = current.a())
    {
      for (Field field : currentClass.getDeclaredFields())
      {
        boolean serialize = a(field, true);
        boolean deserialize = a(field, false);
        if (serialize || deserialize)
        {
          // Needed so private fields can be read and written below.
          field.setAccessible(true);
          // Resolves the field type against the current parameterized type, so a field of type T
          // in a subclass of Box<String> binds as String.
          Type fieldType = $Gson$Types.resolve(current.b(), currentClass, field.getGenericType());
          List<String> names = a(field);
          // Keeps the first binding displaced by a put. Any displacement means two fields share a
          // name.
          b previous = null;
          for (int index = 0; index < names.size(); index++)
          {
            String name = names.get(index);
            // only the first name is used for writing
            if (index != 0) {
              serialize = false;
            }
            b replaced = result.put(name, a(gson, field, name, com.google.gson.b.a.a(fieldType), serialize, deserialize));
            if (previous == null) {
              previous = replaced;
            }
          }
          if (previous != null) {
            throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
          }
        }
      }
      // Moves to the superclass with its type arguments resolved from the current type, so
      // inherited generic fields still resolve.
      current = com.google.gson.b.a.a($Gson$Types.resolve(current.b(), currentClass, currentClass.getGenericSuperclass()));
    }
    return result;
  }
  
  /**
   * A field takes part in a direction only if neither its type nor the field itself is excluded
   * for that direction.
   */
  static boolean a(Field field, boolean serialize, com.google.gson.internal.c exclusions)
  {
    return (!exclusions.a(field.getType(), serialize)) && (!exclusions.a(field, serialize));
  }
  
  @Override
  public <T> com.google.gson.m<T> a(com.google.gson.d gson, com.google.gson.b.a<T> type)
  {
    Class<Object> objectClass = Object.class;
    Class<? super T> rawType = type.a();
    // Primitive raw types are not assignable to Object, so null is returned for them.
    if (!objectClass.isAssignableFrom(rawType)) {
      return null;
    }
    com.google.gson.internal.e constructor = this.a_4.a(type);
    return new a<>(constructor, a(gson, type, rawType));
  }
  
  /**
   * An adapter from the field annotation takes precedence. If there is no annotation, or it yields
   * null, the adapter registered on gson is used.
   */
  com.google.gson.m<?> a(com.google.gson.d gson, Field field, com.google.gson.b.a<?> type)
  {
    com.google.gson.annotations.JsonAdapter annotation = field.getAnnotation(com.google.gson.annotations.JsonAdapter.class);
    if (annotation != null)
    {
      com.google.gson.m adapter = d.a(this.a_4, gson, type, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    return gson.a(type);
  }
  
  public boolean a(Field field, boolean serialize)
  {
    return a(field, serialize, this.c);
  }
  
  /**
   * One JSON member bound to a field. g is the name, h marks it for writing, i marks it for
   * reading.
   */
  static abstract class b
  {
    final String g;
    final boolean h;
    final boolean i;
    
    protected b(String name, boolean serialized, boolean deserialized)
    {
      this.g = name;
      this.h = serialized;
      this.i = deserialized;
    }
    
    abstract void a(com.google.gson.stream.a reader, Object target)
      throws IOException, IllegalAccessException;
    
    abstract void a(com.google.gson.stream.b writer, Object source)
      throws IOException, IllegalAccessException;
    
    abstract boolean a(Object source)
      throws IOException, IllegalAccessException;
  }
  
  public static final class a<T>
    extends com.google.gson.m<T>
  {
    private final com.google.gson.internal.e<T> a;
    private final Map<String, b> b;
    
    a(com.google.gson.internal.e<T> constructor, Map<String, b> properties)
    {
      this.a = constructor;
      this.b = properties;
    }
    
    @Override
    public void a(com.google.gson.stream.b writer, T value)
      throws IOException
    {
      if (value == null)
      {
        writer.f();
        return;
      }
      writer.d();
      try
      {
        // Members are written in the map's order. Bindings whose check returns false write neither
        // name nor value.
        for (b property : this.b.values()) {
          if (property.a(value))
          {
            writer.a(property.g);
            property.a(writer, value);
          }
        }
      }
      catch (IllegalAccessException e)
      {
        // Unexpected, because every bound field was made accessible when the map was built.
        throw new AssertionError(e);
      }
      writer.e();
    }
    
    @Override
    public T b(com.google.gson.stream.a reader)
      throws IOException
    {
      if (reader.f() == JsonToken.NULL)
      {
        reader.j();
        return null;
      }
      // The instance is created before any member is read, so fields absent from the JSON keep
      // whatever the constructor left.
      T instance = this.a.a();
      try
      {
        reader.c();
        while (reader.e())
        {
          String name = reader.g();
          b property = this.b.get(name);
          // Unknown names and write-only bindings are passed over. Alternate names are readable
          // too, so if several appear for one field, the last one read wins.
          if ((property != null) && (property.i))
          {
            property.a(reader, instance);
            continue;
          }
          reader.n();
        }
      }
      catch (IllegalStateException e)
      {
        // Reported as malformed JSON instead of a state error.
        throw new JsonSyntaxException(e);
      }
      catch (IllegalAccessException e)
      {
        throw new AssertionError(e);
      }
      reader.d();
      return instance;
    }
  }
}
