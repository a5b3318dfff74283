package com.rendatra.adpoymer.model;

public class GeoLocation {
    public double latitude;
    public double longitude;


    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
