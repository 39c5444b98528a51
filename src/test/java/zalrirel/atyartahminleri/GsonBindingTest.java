package zalrirel.atyartahminleri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;

import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;

/** The app's Gson (com.google.gson.d) binding the app's own classes through i, and j and k. */
public class GsonBindingTest {
    private final com.google.gson.d gson = new com.google.gson.d();

    static class Runner {
        @SerializedName(value = "ad", alternate = {"isim"})
        String name;
        int age = 5;
        Runner self;
    }

    static class Twice {
        @SerializedName("x")
        String first;
        @SerializedName(value = "y", alternate = {"x"})
        String second;
    }

    @Test
    public void theFirstNameIsWrittenAndAnAlternateRead() {
        Runner runner = new Runner();
        runner.name = "RÜZGAR";
        runner.self = runner;
        assertEquals("{\"ad\":\"RÜZGAR\",\"age\":5}", gson.a(runner));

        Runner read = gson.a("{\"isim\": \"YILDIZ\", \"age\": null, \"unknown\": {\"a\": [1, 2]}}", Runner.class);
        assertEquals("YILDIZ", read.name);
        assertEquals(5, read.age);
    }

    @Test
    public void aNameClaimedTwiceIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> gson.a(new Twice()));
    }

    @Test
    public void malformedInputIsASyntaxError() {
        assertThrows(JsonSyntaxException.class, () -> gson.a("{\"ad\": }", Runner.class));
        assertThrows(JsonSyntaxException.class, () -> gson.a("[1]", Runner.class));
    }

    @Test
    public void sqlDatesAndTimesAreWrittenAndReadBack() {
        Date date = Date.valueOf("2026-12-15");
        assertEquals("\"" + new SimpleDateFormat("MMM d, yyyy").format(date) + "\"", gson.a(date));
        assertEquals(date, gson.a(gson.a(date), Date.class));

        Time time = Time.valueOf("14:05:09");
        assertEquals("\"" + new SimpleDateFormat("hh:mm:ss a").format(time) + "\"", gson.a(time));
        assertEquals(time, gson.a(gson.a(time), Time.class));
    }
}
