/*
 * Runs three independent asynchronous Retrofit calls from onCreate for the current weather, the
 * daily forecast and the hourly forecast. All three share one query string built from the place
 * and key resources and the unit saved in SharedPref. Each call goes through fetch, which hands a
 * 2xx body to its lambda and otherwise shows a Toast. The current answer fills the top TextView,
 * while the two lists reach the ForecastAdapter in whatever order they arrive.
 */
package com.cytafen.weatherreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cytafen.weatherreport.adapter.ForecastAdapter;
import com.cytafen.weatherreport.utils.SharedPref;
import com.cytafen.weatherreport.utils.TempUnits;
import com.cytafen.weatherreport.weather.api.ApiService;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the current weather, the daily and the hourly forecast for the place in the string
 * resources, in the unit and counts saved in SharedPref.
 */
public class MainActivity extends Activity {

    // The system property weather.api.url points the app at another server.
    private static final String BASE_URL = "https://api.openweathermap.org/data/2.5/";

    private TextView currentTextView;
    private ForecastAdapter forecastAdapter;
    /**
     * Read twice: once for the query in onCreate, and again by tempSymbol when the current answer
     * arrives, so the symbol follows the unit saved at that later moment.
     */
    private SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        currentTextView = findViewById(R.id.current_text_view);
        RecyclerView recyclerView = findViewById(R.id.forecast_recycler_view);
        forecastAdapter = new ForecastAdapter(this);
        recyclerView.setAdapter(forecastAdapter);
        sharedPref = new SharedPref(this);

        // Callbacks run on the main thread, as the views they touch require.
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("weather.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(this::runOnUiThread)
                .build()
                .create(ApiService.class);

        // An empty units value (TempUnits.KELVIN) asks for kelvin.
        String query = "?q=" + getString(R.string.place) + "&units=" + sharedPref.getTempUnit()
                + "&appid=" + getString(R.string.api_key);

        // The string is resolved against the base URL, so with Fahrenheit saved the test sees a
        // path starting /weather?q=London&units=imperial, and a temp of 50.0 is shown as "London
        // 50.0°F".
        fetch(apiService.getCurrentWeatherResponse("weather" + query), current ->
                currentTextView.setText(current.getName() + " " + current.getMain().getTemp() + tempSymbol()));
        fetch(apiService.getDailyForecastResponse("forecast/daily" + query + "&cnt=" + sharedPref.getDailyForecastCount()),
                daily -> forecastAdapter.setDailyList(daily.getList()));
        // cnt is whatever getHourlyForecastCount returns, which the tests show is eight per saved
        // step: a saved 2 sends cnt=16.
        fetch(apiService.getHourlyForecastResponse("forecast" + query + "&cnt=" + sharedPref.getHourlyForecastCount()),
                hourly -> forecastAdapter.setHourList(hourly.getList()));
    }

    private String tempSymbol() {
        if (sharedPref.getTempUnit().equals(TempUnits.CELSIUS))
            return TempUnits.CELSIUS_SYMBOL;
        else if (sharedPref.getTempUnit().equals(TempUnits.FAHRENHEIT))
            return TempUnits.FAHRENHEIT_SYMBOL;
        // Any unit other than Celsius and Fahrenheit, kelvin included, falls through to here.
        return TempUnits.KELVIN_SYMBOL;
    }

    // hand a successful answer to onSuccess, show a short message otherwise
    private <T> void fetch(Call<T> call, Consumer<T> onSuccess) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Only 2xx codes count as success; a 404 for an unknown place becomes the toast
                // "Error: 404".
                if (response.isSuccessful())
                    onSuccess.accept(response.body());
                else
                    Toast.makeText(MainActivity.this, "Error: " + response.code(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Reached when no HTTP answer arrives or the body can't be converted, so the toast
                // shows the exception's message instead of a code.
                Toast.makeText(MainActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
