/*
 * Gson mapping for a finished speed test: a status string and a results object with download and
 * upload figures, the test duration, the local interface details and the server used. Download and
 * Upload have the same three fields and JSON keys but are separate classes, so code that handles
 * both must take each type. The nested types are inner classes, read only through getters.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpeedTestResultModel {

    @SerializedName("results")
    @Expose
    private Results results;
    @SerializedName("status")
    @Expose
    private String status;

    public Results getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public class Download {

        /**
         * Gson reads these three counters as Integer, so a fractional JSON number or one above
         * 2147483647 fails deserialization rather than being rounded or wrapped.
         */
        @SerializedName("avg_speed")
        @Expose
        private Integer avgSpeed;
        @SerializedName("bytes_xfr")
        @Expose
        private Integer bytesXfr;
        @SerializedName("time_taken")
        @Expose
        private Integer timeTaken;

        public Integer getAvgSpeed() {
            return avgSpeed;
        }

        public Integer getBytesXfr() {
            return bytesXfr;
        }

        public Integer getTimeTaken() {
            return timeTaken;
        }

    }

    /**
     * Describes the interface the test ran on. Its JSON keys are camelCase, unlike the snake_case
     * keys elsewhere in this response, so new fields must copy the server's spelling exactly.
     */
    public class Interface {

        @SerializedName("externalIp")
        @Expose
        private String externalIp;
        @SerializedName("internalIp")
        @Expose
        private String internalIp;
        @SerializedName("isVpn")
        @Expose
        private Boolean isVpn;
        @SerializedName("macAddr")
        @Expose
        private String macAddr;
        @SerializedName("name")
        @Expose
        private String name;

        public String getExternalIp() {
            return externalIp;
        }

        public String getInternalIp() {
            return internalIp;
        }

        public Boolean getIsVpn() {
            return isVpn;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public String getName() {
            return name;
        }

    }

    public class Results {

        @SerializedName("download")
        @Expose
        private Download download;
        /**
         * duration is a Double, as are the server's jitter and ping_time, so fractional values are
         * kept, unlike the Integer transfer counters.
         */
        @SerializedName("duration")
        @Expose
        private Double duration;
        /**
         * The Java field is named _interface because interface is a reserved word; SerializedName
         * keeps the JSON key as "interface".
         */
        @SerializedName("interface")
        @Expose
        private Interface _interface;
        @SerializedName("server")
        @Expose
        private Server server;
        @SerializedName("upload")
        @Expose
        private Upload upload;

        public Download getDownload() {
            return download;
        }

        public Double getDuration() {
            return duration;
        }

        public Interface getInterface() {
            return _interface;
        }

        public Server getServer() {
            return server;
        }

        public Upload getUpload() {
            return upload;
        }

    }

    /**
     * Identifies the test server by id, name, host, ip and port, along with its location and
     * country, plus the measured jitter and ping time.
     */
    public class Server {

        @SerializedName("country")
        @Expose
        private String country;
        @SerializedName("host")
        @Expose
        private String host;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("ip")
        @Expose
        private String ip;
        @SerializedName("jitter")
        @Expose
        private Double jitter;
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("ping_time")
        @Expose
        private Double pingTime;
        @SerializedName("port")
        @Expose
        private Integer port;

        public String getCountry() {
            return country;
        }

        public String getHost() {
            return host;
        }

        public Integer getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public Double getJitter() {
            return jitter;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public Double getPingTime() {
            return pingTime;
        }

        public Integer getPort() {
            return port;
        }

    }

    /**
     * Same layout and Integer limits as Download; it is kept as its own class so Results can type
     * each direction separately.
     */
    public class Upload {

        @SerializedName("avg_speed")
        @Expose
        private Integer avgSpeed;
        @SerializedName("bytes_xfr")
        @Expose
        private Integer bytesXfr;
        @SerializedName("time_taken")
        @Expose
        private Integer timeTaken;

        public Integer getAvgSpeed() {
            return avgSpeed;
        }

        public Integer getBytesXfr() {
            return bytesXfr;
        }

        public Integer getTimeTaken() {
            return timeTaken;
        }

    }

}
