/*
 * A read-only holder of one horoscope text, with no constructor argument or setter for it.
 */
package com.rentebex.models;

public class HoroscopeModel {

    private String horoscope;

    public String getHoroscope() {
        return horoscope;
    }
}
