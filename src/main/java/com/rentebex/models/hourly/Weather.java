/*
 * One weather condition: a description text, which HomeFragment capitalises, and an icon code.
 */
package com.rentebex.models.hourly;

public class Weather {

    private String description;
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
