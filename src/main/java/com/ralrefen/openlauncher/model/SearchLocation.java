/*
 * Immutable search result holding the place name, state, country and coordinates as strings.
 * WeatherSearchLocationAdapter shows the name and getAddress in each row and hands the whole
 * object to the listener on a tap.
 */
package com.ralrefen.openlauncher.model;

import java.io.Serializable;

/**
 * A place found by the weather service's search.
 */
public class SearchLocation implements Serializable {
    private final String name;
    private final String state;
    private final String country;
    private final String coord_lat;
    private final String coord_lon;

    public SearchLocation(String name, String state, String country, String coord_lat, String coord_lon) {
        this.name = name;
        this.state = state;
        this.country = country;
        this.coord_lat = coord_lat;
        this.coord_lon = coord_lon;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getCoord_lat() {
        return coord_lat;
    }

    public String getCoord_lon() {
        return coord_lon;
    }

    public String getAddress() {
        // For example, name Paris, state Texas and country US give "Paris, Texas, US"; a null part
        // prints as "null".
        return name + ", " + state + ", " + country;
    }
}
