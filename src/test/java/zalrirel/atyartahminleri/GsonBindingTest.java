/*
 * Calls ReflectiveTypeAdapterFactory directly, without registering it on a Gson, and the two date
 * and time factories the same way. Field types such as String and int still get their adapters
 * from the plain Gson instance through getFieldAdapter.
 */
package zalrirel.atyartahminleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.a.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.a.SqlDateTypeAdapter;
import com.google.gson.internal.a.TimeTypeAdapter;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Collections;

/** The reflective binding and the java.sql.Date and java.sql.Time adapters in com.google.gson.internal.a. */
public class GsonBindingTest {
    private final Gson gson = new Gson();
    /**
     * IDENTITY keeps Java field names as JSON names, which is why the age member is written as
     * age.
     */
    private final ReflectiveTypeAdapterFactory reflective = new ReflectiveTypeAdapterFactory(
            new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()),
            FieldNamingPolicy.IDENTITY, Excluder.DEFAULT);

    static class Runner {
        /**
         * Written as ad; isim is accepted only when reading.
         */
        @SerializedName(value = "ad", alternate = {"isim"})
        String name;
        int age = 5;
        /**
         * Points back at its owner in the test, and the binding's self check leaves it out of the
         * output.
         */
        Runner self;
    }

    static class Twice {
        @SerializedName("x")
        String first;
        /**
         * The alternate x clashes with first's name, so create throws.
         */
        @SerializedName(value = "y", alternate = {"x"})
        String second;
    }

    /**
     * Builds a new adapter on each call, so binding errors such as a duplicate name surface here.
     */
    private <T> TypeAdapter<T> binding(Class<T> type) {
        return reflective.create(gson, TypeToken.get(type));
    }

    @Test
    public void theFirstNameIsWrittenAndAnAlternateRead() throws Exception {
        Runner runner = new Runner();
        runner.name = "RÜZGAR";
        runner.self = runner;
        assertEquals("{\"ad\":\"RÜZGAR\",\"age\":5}", binding(Runner.class).toJson(runner));

        // isim binds to name, the unknown member is skipped whole, and age null leaves the int at
        // 5 because null is not assigned to a primitive.
        Runner read = binding(Runner.class).fromJson("{\"isim\": \"YILDIZ\", \"age\": null, \"unknown\": {\"a\": [1, 2]}}");
        assertEquals("YILDIZ", read.name);
        assertEquals(5, read.age);
    }

    @Test
    public void aNameClaimedTwiceIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> binding(Twice.class));
    }

    @Test
    public void malformedInputIsASyntaxError() {
        // An array where an object is expected becomes JsonSyntaxException, not
        // IllegalStateException.
        assertThrows(JsonSyntaxException.class, () -> binding(Runner.class).fromJson("[1]"));
    }

    @Test
    public void sqlDatesAndTimesAreWrittenAndReadBack() throws Exception {
        TypeAdapter<Date> dates = SqlDateTypeAdapter.FACTORY.create(gson, TypeToken.get(Date.class));
        Date date = Date.valueOf("2026-12-15");
        // The expected text comes from a formatter with the same pattern and the default locale,
        // so the check holds whatever the locale.
        assertEquals("\"" + new SimpleDateFormat("MMM d, yyyy").format(date) + "\"", dates.toJson(date));
        assertEquals(date, dates.fromJson(dates.toJson(date)));

        TypeAdapter<Time> times = TimeTypeAdapter.FACTORY.create(gson, TypeToken.get(Time.class));
        Time time = Time.valueOf("14:05:09");
        assertEquals("\"" + new SimpleDateFormat("hh:mm:ss a").format(time) + "\"", times.toJson(time));
        assertEquals(time, times.fromJson(times.toJson(time)));
    }
}
