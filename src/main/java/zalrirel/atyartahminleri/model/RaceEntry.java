/*
 * Gson model of one race entry. Each field is filled from the JSON key given in its
 * SerializedName.
 */
package zalrirel.atyartahminleri.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RaceEntry {

    /**
     * Boxed Integer fields stay null when their key is absent, while the primitive starred and
     * trackType default to false and 0.
     */
    @SerializedName("yarispist")
    @Expose
    public Integer raceTrack;
    @SerializedName("allraces")
    @Expose
    public String allRaces;
    @SerializedName("atyasi")
    @Expose
    public String horseAge;
    @SerializedName("horsename")
    @Expose
    public String horseName;
    @SerializedName("jockey")
    @Expose
    public String jockeyName;
    @SerializedName("kilo")
    @Expose
    public Integer weight;
    @SerializedName("no")
    @Expose
    public Integer number;
    @SerializedName("orjin")
    @Expose
    public String origin;
    @SerializedName("puan")
    @Expose
    public Integer points;
    @SerializedName("sahip")
    @Expose
    public String owner;
    /**
     * Shown in place of the real values on blurred rows of RaceHorseAdapter.
     */
    @SerializedName("sonyarispisti")
    @Expose
    public String lastRaceTrack;
    /**
     * Read from the "start" key and displayed after the "KLV : " label.
     */
    @SerializedName("start")
    @Expose
    public Integer klvAmount;
    @SerializedName("saat")
    @Expose
    public String raceTime;
    @SerializedName("star")
    @Expose
    public boolean starred;
    @SerializedName("raceconfig")
    @Expose
    public String raceConfig;
    @SerializedName("trackType")
    @Expose
    public int trackType;

}
