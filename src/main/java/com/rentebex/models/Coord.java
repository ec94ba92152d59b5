/*
 * Holds a weather answer's coordinate pair as strings, which Gson also fills from JSON numbers.
 */
package com.rentebex.models;

public class Coord {

    private String lat;
    private String lon;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
