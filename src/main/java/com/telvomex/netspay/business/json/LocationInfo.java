/*
 * Carries a location fix's coordinates, altitude and accuracy back to the page.
 */
package com.telvomex.netspay.business.json;

public class LocationInfo {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
}
