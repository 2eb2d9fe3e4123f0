/*
 * Holds the unit values that SharedPref stores and the adapters compare, plus the degree-suffixed
 * symbols appended to displayed temperatures.
 */
package com.cytafen.weatherreport.utils;

public class TempUnits {
    public static final String CELSIUS = "metric";
    public static final String FAHRENHEIT = "imperial";
    public static final String KELVIN = "";

    public static final String CELSIUS_SYMBOL = "\u00B0C";
    public static final String FAHRENHEIT_SYMBOL = "\u00B0F";
    public static final String KELVIN_SYMBOL = "\u00B0K";
}
