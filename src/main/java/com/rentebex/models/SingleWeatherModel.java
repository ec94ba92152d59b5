/*
 * Mirrors a current-weather answer as LocationActivity and HomeFragment parse it. A cod of "200"
 * marks success, and on failure message carries the text shown to the user. On success
 * LocationActivity keeps coord, HomeFragment shows name, main and the first weather entry, and
 * timezone is an offset in seconds that becomes a GMT zone id.
 */
package com.rentebex.models;

import com.rentebex.models.hourly.Main;
import com.rentebex.models.hourly.Sys;
import com.rentebex.models.hourly.Weather;
import com.rentebex.models.hourly.Wind;

// OpenWeatherMap's current weather (/data/2.5/weather)
public class SingleWeatherModel {

    /**
     * A String, so both a numeric 200 on success and a string such as "404" on failure parse into
     * it; callers compare it as text.
     */
    private String cod;
    private String message;
    private String name;
    private String dt;
    private long timezone;
    private Coord coord;
    private Main main;
    private java.util.List<Weather> weather;
    private Wind wind;
    private Sys sys;

    public String getCod() {
        return cod;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getDt() {
        return dt;
    }

    public long getTimezone() {
        return timezone;
    }

    public Coord getCoord() {
        return coord;
    }

    public Main getMain() {
        return main;
    }

    public java.util.List<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public Sys getSys() {
        return sys;
    }
}
