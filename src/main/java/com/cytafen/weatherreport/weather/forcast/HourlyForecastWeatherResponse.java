/*
 * Gson maps the hourly-forecast JSON onto these nested classes: one List entry per time step, with
 * dt, the dt_txt text, a Main temperature and the daily response's Weather icons. Main is also the
 * temperature type of the current-weather answer.
 */
package com.cytafen.weatherreport.weather.forcast;

import com.google.gson.annotations.SerializedName;

/**
 * The hourly forecast answer:
 * {"list":[{"dt":..., "dt_txt":"...", "main":{"temp":...}, "weather":[{"icon":...}]}]}.
 */
public class HourlyForecastWeatherResponse {

    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public static class List {
        private Long dt;
        /**
         * Gson matches the JSON key dt_txt to this camel-case field only through this annotation;
         * without it the field would stay null.
         */
        @SerializedName("dt_txt")
        private String dtTxt;
        private Main main;
        private java.util.List<DailyForecastWeatherResponse.Weather> weather;

        public Long getDt() {
            return dt;
        }

        public String getDtTxt() {
            return dtTxt;
        }

        public Main getMain() {
            return main;
        }

        public java.util.List<DailyForecastWeatherResponse.Weather> getWeather() {
            return weather;
        }
    }

    public static class Main {
        private Double temp;

        public Double getTemp() {
            return temp;
        }
    }
}
