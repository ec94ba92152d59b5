package com.rentebex.models.hourly;

public class City {

    private String name;

    public String getName() {
        return name;
    }
}
