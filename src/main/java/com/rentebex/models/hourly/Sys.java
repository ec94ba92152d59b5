/*
 * Sunrise and sunset of an answer, as epoch seconds held in longs.
 */
package com.rentebex.models.hourly;

public class Sys {

    private long sunrise;
    private long sunset;

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
