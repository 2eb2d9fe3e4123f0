/*
 * Gson fills both private fields by reflection from the current-weather JSON. The temperature
 * reuses the hourly response's Main class, so both answers share that shape.
 */
package com.cytafen.weatherreport.weather.current;

import com.cytafen.weatherreport.weather.forcast.HourlyForecastWeatherResponse;

/**
 * The current weather answer: {"name":"...", "main":{"temp":...}}.
 */
public class CurrentWeatherResponse {

    private String name;
    private HourlyForecastWeatherResponse.Main main;

    public String getName() {
        return name;
    }

    public HourlyForecastWeatherResponse.Main getMain() {
        return main;
    }
}
