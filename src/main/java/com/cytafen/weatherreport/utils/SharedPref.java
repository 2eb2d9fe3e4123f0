/*
 * Wraps a private SharedPreferences file that holds the temperature unit, a first-run flag and two
 * forecast counts. The unit and count setters check their input; on rejection they log and return
 * false, and otherwise they write with apply. Each getter returns a fixed default when nothing has
 * been stored.
 */
package com.cytafen.weatherreport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

public class SharedPref {

    private static final String TAG = "SharedPref";

    private static final String SHARED_PREF_NAME = "weather_pref";

    private static final String TEMP_UNIT = "temp_unit";
    private static final String DAILY_FORECAST_COUNT = "daily_forecast_count";
    private static final String HOURLY_FORECAST_COUNT = "hourly_forecast_count";
    private static final String IS_FIRST_TIME = "first_time";

    private SharedPreferences sharedPreferences;


    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean setTempUnit(@NonNull String unit) {
        // Only the three TempUnits constants are accepted; any other value is rejected without
        // writing.
        if (!(unit.equals(TempUnits.CELSIUS) || unit.equals(TempUnits.FAHRENHEIT) || unit.equals(TempUnits.KELVIN))) {
            Log.e(TAG, "setTempUnit: : Invalid");
            return false;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TEMP_UNIT, unit);
        editor.apply();

        return true;
    }

    public String getTempUnit() {
        // Defaults to CELSIUS when no unit has been saved.
        return sharedPreferences.getString(TEMP_UNIT, TempUnits.CELSIUS);
    }

    public void setIsFirstTime(boolean isFirstTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_FIRST_TIME, isFirstTime);
        editor.apply();

    }

    public boolean isFirstTime() {
        // Reads true until setIsFirstTime(false) has been stored.
        return sharedPreferences.getBoolean(IS_FIRST_TIME, true);
    }

    public boolean setDailyForecastCount(int count) {
        // Accepts 1 to 16 inclusive; 0 and 17 are rejected.
        if (count > 0 && count < 17) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(DAILY_FORECAST_COUNT, count);
            editor.apply();

            return true;
        } else {
            Log.e(TAG, "setForecastCount: Must be between 1 to 16");
            return false;
        }
    }

    public int getDailyForecastCount() {
        // Returns 7 when no count has been saved.
        return sharedPreferences.getInt(DAILY_FORECAST_COUNT, 7);

    }

    public boolean setHourlyForecastCount(int count) {
        // Accepts 1 to 4 and stores the count multiplied by 8, so 3 is saved as 24.
        if (count > 0 && count < 5) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(HOURLY_FORECAST_COUNT, count * 8);
            editor.apply();
            return true;
        } else {
            Log.e(TAG, "setForecastCount: Must be between 1 to 16");
            return false;
        }
    }

    public int getHourlyForecastCount() {
        // Returns the stored product as it is; the default of 8 matches a count of 1.
        return sharedPreferences.getInt(HOURLY_FORECAST_COUNT, 8);

    }
}
