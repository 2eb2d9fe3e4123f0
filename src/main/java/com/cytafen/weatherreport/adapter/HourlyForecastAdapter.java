/*
 * Binds one row per hourly forecast entry into a RecyclerView. Each row shows a 12-hour clock
 * label for the entry's timestamp and the main temperature with the symbol of the unit stored in
 * SharedPref. It also shows the first weather entry's icon, loaded by Glide from ICON_URL. Each
 * bind logs the entry's date text, timestamp and temperature. setHourlyForecastWeatherResponses
 * replaces the list and triggers a full rebind.
 */
package com.cytafen.weatherreport.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytafen.weatherreport.R;
import com.cytafen.weatherreport.utils.SharedPref;
import com.cytafen.weatherreport.utils.TempUnits;
import com.cytafen.weatherreport.weather.forcast.HourlyForecastWeatherResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HourlyForecastAdapter extends RecyclerView.Adapter<HourlyForecastAdapter.HourlyForecastHolder> {

    private static final String ICON_URL = "https://openweathermap.org/img/w/";
    /**
     * Empty until set, so the RecyclerView shows no rows before data arrives.
     */
    private List<HourlyForecastWeatherResponse.List> response = new ArrayList<>();

    private static final String TAG = "HourlyForecastAdapter";

    private Context context;
    private SharedPref sharedPref;

    public HourlyForecastAdapter(Context context) {
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    @NonNull
    @Override
    public HourlyForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext().getApplicationContext())
                .inflate(R.layout.hourly_forecast_row, parent, false);
        return new HourlyForecastHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyForecastHolder holder, int position) {

        HourlyForecastWeatherResponse.List forecast = response.get(position);

        holder.timeTextView.setText(formatDate(forecast.getDt()));

        Log.e(TAG, "Date: " + forecast.getDtTxt());
        Log.e(TAG, "Date: " + forecast.getDt());
        Log.e(TAG, "Temp: " + forecast.getMain().getTemp());

        // Uses the same unit selection as the daily rows: only the appended symbol depends on the
        // stored unit, and a value matching none of the three constants leaves the text unchanged.
        if (!sharedPref.getTempUnit().equals(TempUnits.KELVIN)) {
            if (sharedPref.getTempUnit().equals(TempUnits.CELSIUS))
                holder.tempTextView.setText(forecast.getMain().getTemp() + TempUnits.CELSIUS_SYMBOL);
            else if (sharedPref.getTempUnit().equals(TempUnits.FAHRENHEIT))
                holder.tempTextView.setText(forecast.getMain().getTemp() + TempUnits.FAHRENHEIT_SYMBOL);
        } else {
            holder.tempTextView.setText(forecast.getMain().getTemp() + TempUnits.KELVIN_SYMBOL);
        }

        // get the Weather object at index 0 and get its icon
        String icon = forecast.getWeather().get(0).getIcon();

        // load icon into ImageView
        Glide.with(context).load(ICON_URL + icon + ".png").into(holder.iconImageView);

    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show only after another
     * notify.
     */
    public void setHourlyForecastWeatherResponses(List<HourlyForecastWeatherResponse.List> response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public class HourlyForecastHolder extends RecyclerView.ViewHolder {

        TextView timeTextView;
        TextView tempTextView;
        ImageView iconImageView;


        public HourlyForecastHolder(@NonNull View itemView) {
            super(itemView);
            timeTextView = itemView.findViewById(R.id.time_text_view);
            tempTextView = itemView.findViewById(R.id.temp_text_view);
            iconImageView = itemView.findViewById(R.id.icon_image_view);
        }
    }

    // change timestamp to time
    private String formatDate(long timestamp) {
        // convert timestamp to Date
        Date date = new Date(timestamp * 1000);

        // get time
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's default time zone, so the label is local time;
        // the timestamp in seconds was scaled by 1000 above for Date.
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // convert hour to String
        if (hour >= 12) {
            if (hour == 12) {
                return "12 PM";
            }
            return (hour - 12) + " PM";
        } else {
            if (hour == 0) {
                return "12 AM";
            }
            return hour + " AM";
        }
    }

}
