/*
 * Binds one row per daily forecast entry into a RecyclerView. The first two rows are labelled
 * Today and Tomorrow, and later rows show the weekday of the entry's timestamp. On each bind it
 * reads the temperature unit from SharedPref to pick the symbol appended to the day temperature.
 * It also loads the first weather entry's icon with Glide from ICON_URL. The list comes in through
 * setForecastList, which replaces it and triggers a full rebind.
 */
package com.cytafen.weatherreport.adapter;

import android.content.Context;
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
import com.cytafen.weatherreport.weather.forcast.DailyForecastWeatherResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyForecastAdapter  extends RecyclerView.Adapter<DailyForecastAdapter.DailyForecastHolder> {


    private static final String ICON_URL = "https://openweathermap.org/img/w/";
    /**
     * Starts empty, so getItemCount returns 0 until setForecastList runs; the setter replaces this
     * reference rather than copying into it.
     */
    private List<DailyForecastWeatherResponse.List> forecastList = new ArrayList<>();

    private Context  context;
    private SharedPref sharedPref;

    /**
     * Keeps the context for Glide and builds a SharedPref from it, so the unit is read from
     * preferences again on every bind.
     */
    public DailyForecastAdapter(Context context) {
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    @NonNull
    @Override
    public DailyForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext().getApplicationContext())
                .inflate(R.layout.daily_forecast_row, parent, false);
        return new DailyForecastHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull DailyForecastHolder holder, int position) {

        DailyForecastWeatherResponse.List forecast = forecastList.get(position);

        // The labels depend on position, not on the timestamp, so the list is expected to begin
        // with today's entry.
        if (position == 0) {
            holder.dayTextView.setText("Today");
        } else if (position == 1) {
            holder.dayTextView.setText("Tomorrow");
        } else {
            holder.dayTextView.setText(formatDate(forecast.getDt()));
        }

        // The temperature is shown as received and only the appended symbol changes with the unit;
        // a stored unit matching none of the three constants sets no text.
        if (!sharedPref.getTempUnit().equals(TempUnits.KELVIN)) {
            if (sharedPref.getTempUnit().equals(TempUnits.CELSIUS))
                holder.tempTextView.setText(forecast.getTemp().getDay() + TempUnits.CELSIUS_SYMBOL);
            else if (sharedPref.getTempUnit().equals(TempUnits.FAHRENHEIT))
                holder.tempTextView.setText(forecast.getTemp().getDay() + TempUnits.FAHRENHEIT_SYMBOL);
        } else {
                holder.tempTextView.setText(forecast.getTemp().getDay() + TempUnits.KELVIN_SYMBOL);
        }

        // get DailyForecastWeatherResponse.Weather object at index 0 and get its icon
        String icon = forecast.getWeather().get(0).getIcon();

        // load icon into ImageView
        Glide.with(context).load(ICON_URL + icon + ".png").into(holder.iconImageView);

    }

    @Override
    public int getItemCount() {
        return forecastList.size();
    }

    // update forecast list
    public void setForecastList(List<DailyForecastWeatherResponse.List> forecastList) {
        this.forecastList = forecastList;
        notifyDataSetChanged();
    }

    public class DailyForecastHolder extends RecyclerView.ViewHolder {

        TextView dayTextView;
        TextView tempTextView;
        ImageView iconImageView;


        public DailyForecastHolder(@NonNull View itemView) {
            super(itemView);
            dayTextView = itemView.findViewById(R.id.day_text_view);
            tempTextView = itemView.findViewById(R.id.temp_text_view);
            iconImageView = itemView.findViewById(R.id.icon_image_view);
        }
    }

    /**
     * Turns a timestamp in seconds into an English weekday name in the device's default time zone.
     * Multiplying by 1000 gives the milliseconds Date expects, so 86400 becomes 86400000.
     */
    private String formatDate(long timestamp) {
        // convert timestamp to Date
        Date date = new Date(timestamp * 1000);

        // get day of the week
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // convert day of the week to String
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "Sunday";
            case Calendar.MONDAY:
                return "Monday";
            case Calendar.TUESDAY:
                return "Tuesday";
            case Calendar.WEDNESDAY:
                return "Wednesday";
            case Calendar.THURSDAY:
                return "Thursday";
            case Calendar.FRIDAY:
                return "Friday";
            case Calendar.SATURDAY:
                return "Saturday";
            // Only reached if Calendar returns a value outside SUNDAY to SATURDAY.
            default:
                return "";
        }
    }
}
