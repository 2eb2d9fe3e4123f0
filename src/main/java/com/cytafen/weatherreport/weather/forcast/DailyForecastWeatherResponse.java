/*
 * Gson maps the daily-forecast JSON onto these nested classes by field name. Each List entry holds
 * epoch seconds in dt, a Temp with the day temperature and a list of Weather icons; the hourly
 * response reuses the Weather class.
 */
package com.cytafen.weatherreport.weather.forcast;

/**
 * The daily forecast answer: {"list":[{"dt":..., "temp":{"day":...}, "weather":[{"icon":...}]}]}.
 */
public class DailyForecastWeatherResponse {

    /**
     * The nested class List hides java.util.List inside this file, so the collection type is
     * always written out in full.
     */
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public static class List {
        private Long dt;
        private Temp temp;
        private java.util.List<Weather> weather;

        public Long getDt() {
            return dt;
        }

        public Temp getTemp() {
            return temp;
        }

        public java.util.List<Weather> getWeather() {
            return weather;
        }
    }

    public static class Temp {
        private Double day;

        public Double getDay() {
            return day;
        }
    }

    public static class Weather {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
