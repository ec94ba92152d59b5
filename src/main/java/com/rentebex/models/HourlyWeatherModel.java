/*
 * Mirrors a forecast answer: a status code kept as a string, the timed entries and the city. Every
 * field has a getter and none has a setter. The element type is the model class named List, hence
 * ArrayList<List>.
 */
package com.rentebex.models;

import com.rentebex.models.hourly.City;
import com.rentebex.models.hourly.List;

import java.util.ArrayList;

// OpenWeatherMap's forecast in steps of three hours (/data/2.5/forecast)
public class HourlyWeatherModel {

    private String cod;
    private ArrayList<List> list;
    private City city;

    public String getCod() {
        return cod;
    }

    public ArrayList<List> getList() {
        return list;
    }

    public City getCity() {
        return city;
    }
}
