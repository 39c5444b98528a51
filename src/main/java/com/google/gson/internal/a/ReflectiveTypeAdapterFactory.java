/*
 * Turns any class that is not a primitive into a TypeAdapter that reads and writes its fields as
 * one JSON object. create asks the ConstructorConstructor for an instance factory and asks
 * getBoundFields for a map from JSON name to binding. getBoundFields walks the class and each
 * superclass, filters fields through the Excluder, resolves generic field types and creates one
 * BoundField per JSON name. Each binding fetches its field adapter once, through getFieldAdapter.
 * Adapter only iterates that map: write emits members in map order, and read looks up each
 * incoming name. The map is complete when create returns and is shared by every later read and
 * write.
 */
package com.google.gson.internal.a;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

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
public final class ReflectiveTypeAdapterFactory
  implements TypeAdapterFactory
{
  /**
   * Supplies the ObjectConstructor that Adapter.read calls for a new instance before any member is
   * filled in.
   */
  private final ConstructorConstructor constructorConstructor;
  /**
   * Gives the only JSON name for a field without SerializedName; an annotated field ignores this
   * strategy.
   */
  private final FieldNamingStrategy fieldNamingPolicy;
  /**
   * Consulted once for writing and once for reading, so a field can be bound for one direction
   * only.
   */
  private final Excluder excluder;
  
  public ReflectiveTypeAdapterFactory(ConstructorConstructor constructors, FieldNamingStrategy namingStrategy, Excluder exclusions)
  {
    this.constructorConstructor = constructors;
    this.fieldNamingPolicy = namingStrategy;
    this.excluder = exclusions;
  }
  
  /**
   * Binds one field under one JSON name. The field's adapter is looked up once, when the binding
   * is created, and not on each read or write.
   */
  private BoundField createBoundField(final Gson gson, final Field field, String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize)
  {
    // Captured once per binding; read uses it to decide whether a null result may be assigned.
    final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
    return new BoundField(name, serialize, deserialize)
    {
      // Initialised while the binding is constructed, so adapter lookup for every field type
      // happens inside create; a lookup that throws makes create fail, not the first read.
      final TypeAdapter<?> typeAdapter = getFieldAdapter(gson, field, fieldType);
      
      @Override
      void read(JsonReader reader, Object target)
        throws IOException, IllegalAccessException
      {
        Object value = this.typeAdapter.read(reader);
        // null is never assigned to a primitive field
        if ((value != null) || (!isPrimitive)) {
          // For example, "age": null against the int field age leaves the value the constructor
          // set, which GsonBindingTest checks as 5.
          field.set(target, value);
        }
      }
      
      @Override
      void write(JsonWriter writer, Object source)
        throws IOException, IllegalAccessException
      {
        Object value = field.get(source);
        // A wrapper is built on every write from the cached adapter and the declared field type; a
        // null field value is passed on as it is.
        new TypeAdapterRuntimeTypeWrapper(gson, this.typeAdapter, fieldType.getType()).write(writer, value);
      }
      
      // Adapter.write asks this before it emits the name; in GsonBindingTest a Runner whose self
      // field points to itself is written as {"ad":"RÜZGAR","age":5}, without self.
      @Override
      public boolean writeField(Object source)
        throws IOException, IllegalAccessException
      {
        // A binding created with serialize false is never written.
        if (this.serialized) {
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
  static List<String> getFieldNames(FieldNamingStrategy namingStrategy, Field field)
  {
    SerializedName annotation = field.getAnnotation(SerializedName.class);
    // Insertion order matters here, because getBoundFields clears serialize for every name after
    // index 0.
    List<String> names = new LinkedList<>();
    if (annotation == null)
    {
      names.add(namingStrategy.translateName(field));
      return names;
    }
    // For Runner.name with value ad and alternate isim, the list becomes [ad, isim].
    names.add(annotation.value());
    String[] alternates = annotation.alternate();
    // Duplicates are kept, so an alternate equal to the primary name makes getBoundFields see a
    // clash within one field and throw.
    for (String alternate : alternates) {
      names.add(alternate);
    }
    return names;
  }
  
  /**
   * Applies the static version with this factory's naming strategy.
   */
  private List<String> getFieldNames(Field field)
  {
    return getFieldNames(this.fieldNamingPolicy, field);
  }
  
  /**
   * The map keeps insertion order, so members are written subclass fields first, then each
   * superclass in turn. An interface yields an empty map. Any JSON name claimed twice, within a
   * class or across the hierarchy, throws IllegalArgumentException.
   */
  private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> rawType)
  {
    Map<String, BoundField> result = new LinkedHashMap<>();
    // An interface has no instance fields to bind, so the Adapter built from this empty map writes
    // {} and skips every member on read.
    if (rawType.isInterface()) {
      return result;
    }
    // Used only in the duplicate-name message, so the error names the type that create was asked
    // for and not the superclass where the clash was found.
    Type declaredType = type.getType();
    // Raw TypeToken that climbs the hierarchy together with currentClass; the loop update reads
    // its raw type, so the two must stay in step.
    TypeToken current = type;
    // walk up the class hierarchy, collecting the fields of each class
    for (Class currentClass = rawType; currentClass != Object.class; currentClass = current.getRawType())
    {
      for (Field field : currentClass.getDeclaredFields())
      {
        // Each direction is checked on its own; a field excluded only for writing is still bound,
        // with serialized false.
        boolean serialize = includeField(field, true);
        boolean deserialize = includeField(field, false);
        if (serialize || deserialize)
        {
          // Needed so private fields can be read and written below.
          field.setAccessible(true);
          // Resolves the field type against the current parameterized type, so a field of type T
          // in a subclass of Box<String> binds as String.
          Type fieldType = $Gson$Types.resolve(current.getType(), currentClass, field.getGenericType());
          // For Twice, first yields [x] and second yields [y, x].
          List<String> names = getFieldNames(field);
          // Keeps the first binding displaced by a put. Any displacement means two fields share a
          // name.
          BoundField previous = null;
          for (int index = 0; index < names.size(); index++)
          {
            String name = names.get(index);
            // only the first name is used for writing
            if (index != 0) {
              serialize = false;
            }
            // put returns the binding it displaces, so a clash is caught whether the earlier name
            // came from this field or from one bound before; in Twice, second's alternate x
            // displaces first's binding.
            BoundField replaced = result.put(name, createBoundField(gson, field, name, TypeToken.get(fieldType), serialize, deserialize));
            // Only the first displaced binding is kept, so the message names the first clashing
            // name even when later names clash too.
            if (previous == null) {
              previous = replaced;
            }
          }
          if (previous != null) {
            throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
          }
        }
      }
      // Moves to the superclass with its type arguments resolved from the current type, so
      // inherited generic fields still resolve.
      current = TypeToken.get($Gson$Types.resolve(current.getType(), currentClass, currentClass.getGenericSuperclass()));
    }
    return result;
  }
  
  /**
   * A field takes part in a direction only if neither its type nor the field itself is excluded
   * for that direction.
   */
  static boolean includeField(Field field, boolean serialize, Excluder exclusions)
  {
    // Short-circuits, so excludeField is not called once the field's type is excluded.
    return (!exclusions.excludeClass(field.getType(), serialize)) && (!exclusions.excludeField(field, serialize));
  }
  
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
  {
    Class<Object> objectClass = Object.class;
    Class<? super T> rawType = type.getRawType();
    // Primitive raw types are not assignable to Object, so null is returned for them.
    if (!objectClass.isAssignableFrom(rawType)) {
      return null;
    }
    // Obtained before any field is bound; the constructor itself runs only later, once per
    // Adapter.read.
    ObjectConstructor<T> constructor = this.constructorConstructor.get(type);
    // getBoundFields may throw IllegalArgumentException here, so create fails instead of returning
    // an adapter for a class with clashing names.
    return new Adapter<>(constructor, getBoundFields(gson, type, rawType));
  }
  
  /**
   * An adapter from the field annotation takes precedence. If there is no annotation, or it yields
   * null, the adapter registered on gson is used.
   */
  TypeAdapter<?> getFieldAdapter(Gson gson, Field field, TypeToken<?> type)
  {
    JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
    if (annotation != null)
    {
      // Receives the resolved field type, so the annotated adapter is created for that type.
      TypeAdapter adapter = JsonAdapterAnnotationTypeAdapterFactory.getTypeAdapter(this.constructorConstructor, gson, type, annotation);
      if (adapter != null) {
        return adapter;
      }
    }
    // Falls back to gson's lookup for the same resolved field type.
    return gson.getAdapter(type);
  }
  
  /**
   * Applies this factory's Excluder; getBoundFields calls it once per direction for every declared
   * field.
   */
  public boolean includeField(Field field, boolean serialize)
  {
    return includeField(field, serialize, this.excluder);
  }
  
  /**
   * One JSON member bound to a field, marked for writing, for reading or for both.
   */
  static abstract class BoundField
  {
    /**
     * The JSON member name; Adapter.write emits it and the duplicate check reports it.
     */
    final String name;
    /**
     * False for every alternate name, because getBoundFields clears it after the first name.
     */
    final boolean serialized;
    /**
     * Checked by Adapter.read, which skips the value when it is false.
     */
    final boolean deserialized;
    
    protected BoundField(String name, boolean serialized, boolean deserialized)
    {
      this.name = name;
      this.serialized = serialized;
      this.deserialized = deserialized;
    }
    
    abstract void read(JsonReader reader, Object target)
      throws IOException, IllegalAccessException;
    
    abstract void write(JsonWriter writer, Object source)
      throws IOException, IllegalAccessException;
    
    abstract boolean writeField(Object source)
      throws IOException, IllegalAccessException;
  }
  
  /**
   * Holds one bound-field map for all reads and writes and only reads it, so calls never change
   * the bindings.
   */
  public static final class Adapter<T>
    extends TypeAdapter<T>
  {
    private final ObjectConstructor<T> constructor;
    /**
     * Its keys include every alternate name, so several keys can point to bindings of the same
     * field.
     */
    private final Map<String, BoundField> boundFields;
    
    Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> properties)
    {
      this.constructor = constructor;
      this.boundFields = properties;
    }
    
    @Override
    public void write(JsonWriter writer, T value)
      throws IOException
    {
      // A null value is written as JSON null, not as an empty object.
      if (value == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      try
      {
        // Members are written in the map's order. Bindings whose check returns false write neither
        // name nor value.
        for (BoundField property : this.boundFields.values()) {
          if (property.writeField(value))
          {
            writer.name(property.name);
            property.write(writer, value);
          }
        }
      }
      catch (IllegalAccessException e)
      {
        // Unexpected, because every bound field was made accessible when the map was built.
        throw new AssertionError(e);
      }
      writer.endObject();
    }
    
    @Override
    public T read(JsonReader reader)
      throws IOException
    {
      // A JSON null yields null without calling the constructor.
      if (reader.peek() == JsonToken.NULL)
      {
        reader.nextNull();
        return null;
      }
      // The instance is created before any member is read, so fields absent from the JSON keep
      // whatever the constructor left.
      T instance = this.constructor.construct();
      try
      {
        // On input that is not an object, such as [1], beginObject throws IllegalStateException,
        // which the catch below turns into JsonSyntaxException.
        reader.beginObject();
        while (reader.hasNext())
        {
          String name = reader.nextName();
          BoundField property = this.boundFields.get(name);
          // Unknown names and write-only bindings are passed over. Alternate names are readable
          // too, so if several appear for one field, the last one read wins.
          if ((property != null) && (property.deserialized))
          {
            property.read(reader, instance);
            continue;
          }
          // skipValue consumes a nested value of any depth, so "unknown": {"a": [1, 2]} in
          // GsonBindingTest is passed over whole.
          reader.skipValue();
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
      reader.endObject();
      return instance;
    }
  }
}
