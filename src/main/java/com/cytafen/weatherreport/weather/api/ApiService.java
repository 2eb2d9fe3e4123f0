/*
 * Declares Retrofit GET endpoints for current, daily and hourly weather; each returns an
 * unexecuted Call that the caller must execute or enqueue to receive the parsed response.
 */
package com.cytafen.weatherreport.weather.api;

import com.cytafen.weatherreport.weather.current.CurrentWeatherResponse;
import com.cytafen.weatherreport.weather.forcast.DailyForecastWeatherResponse;
import com.cytafen.weatherreport.weather.forcast.HourlyForecastWeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<CurrentWeatherResponse> getCurrentWeatherResponse(@Url String url);

    @GET
    Call<DailyForecastWeatherResponse> getDailyForecastResponse(@Url String url);

    @GET
    Call<HourlyForecastWeatherResponse> getHourlyForecastResponse(@Url String url);

}
