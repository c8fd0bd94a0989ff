/*
 * Receives one location fix as latitude, longitude and area code.
 */
package com.garmeRix.baselibrary.service;

public interface LocationListener {
    void locationData(double latitude,double longitude,String areaCode);
}
