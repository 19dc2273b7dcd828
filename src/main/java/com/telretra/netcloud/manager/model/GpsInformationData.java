/*
 * Gson model for a batch of GPS readings. The top level holds a list of Datum entries and an
 * overall success flag. Each Datum has an id, its own success flag and a Data reading. A reading
 * carries accuracy, age, altitude, ground speed, heading, lock, satellite count, time, and
 * latitude and longitude. The coordinates are split into degree, minute and second parts through
 * the Latitude and Longitude classes. Every value is read-only after parsing, and nothing here
 * combines or converts the parts.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GpsInformationData {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<Datum> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Named Data, which is easy to confuse with the list element type Datum that wraps it.
     */
    public class Data {

        @SerializedName("accuracy")
        @Expose
        private Double accuracy;

        @SerializedName("age")
        @Expose
        private Double age;

        @SerializedName("altitude_meters")
        @Expose
        private Double altitudeMeters;

        @SerializedName("ground_speed_knots")
        @Expose
        private Double groundSpeedKnots;

        @SerializedName("heading")
        @Expose
        private Double heading;

        /**
         * Not a single number but a Latitude object with degree, minute and second parts.
         * Longitude is shaped the same way.
         */
        @SerializedName("latitude")
        @Expose
        private Latitude latitude;

        /**
         * Boxed, so a missing key gives null rather than false. Unboxing without a check throws.
         */
        @SerializedName("lock")
        @Expose
        private Boolean lock;

        @SerializedName("longitude")
        @Expose
        private Longitude longitude;

        @SerializedName("satellites")
        @Expose
        private Integer satellites;

        /**
         * Integer, so a JSON time outside int range, or with a fraction, makes Gson fail the whole
         * parse.
         */
        @SerializedName("time")
        @Expose
        private Integer time;

        public Double getAccuracy() {
            return accuracy;
        }

        public Double getAge() {
            return age;
        }

        public Double getAltitudeMeters() {
            return altitudeMeters;
        }

        public Double getGroundSpeedKnots() {
            return groundSpeedKnots;
        }

        public Double getHeading() {
            return heading;
        }

        public Latitude getLatitude() {
            return latitude;
        }

        public Boolean getLock() {
            return lock;
        }

        public Longitude getLongitude() {
            return longitude;
        }

        public Integer getSatellites() {
            return satellites;
        }

        public Integer getTime() {
            return time;
        }
    }

    /**
     * One result in the list. Its success flag can be false while the top-level flag is true, so
     * check both.
     */
    public class Datum {

        @SerializedName("data")
        @Expose
        private Data data;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Boxed Boolean, null when absent.
         */
        @SerializedName("success")
        @Expose
        private Boolean success;

        public Data getData() {
            return data;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getSuccess() {
            return success;
        }
    }

    /**
     * Has the same fields as Longitude but is a distinct type, so the two cannot be passed in
     * place of each other.
     */
    public class Latitude {

        @SerializedName("degree")
        @Expose
        private Double degree;
        @SerializedName("minute")
        @Expose
        private Double minute;
        @SerializedName("second")
        @Expose
        private Double second;

        public Double getDegree() {
            return degree;
        }

        public Double getMinute() {
            return minute;
        }

        public Double getSecond() {
            return second;
        }
    }

    public class Longitude {

        @SerializedName("degree")
        @Expose
        private Double degree;
        @SerializedName("minute")
        @Expose
        private Double minute;
        @SerializedName("second")
        @Expose
        private Double second;

        public Double getDegree() {
            return degree;
        }

        public Double getMinute() {
            return minute;
        }

        public Double getSecond() {
            return second;
        }
    }
}
