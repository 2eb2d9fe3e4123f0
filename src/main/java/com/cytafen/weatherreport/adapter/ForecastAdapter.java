/*
 * Hosts a single row that holds two nested RecyclerViews, one for hourly and one for daily
 * forecasts, together with their headers. The hourly and daily lists are set separately, and each
 * setter replaces its list and rebinds the row. Every bind builds new HourlyForecastAdapter and
 * DailyForecastAdapter instances and feeds them the current lists. The headers get their text, and
 * their views are made visible, only once both lists are non-empty.
 */
package com.cytafen.weatherreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytafen.weatherreport.R;
import com.cytafen.weatherreport.weather.forcast.DailyForecastWeatherResponse;
import com.cytafen.weatherreport.weather.forcast.HourlyForecastWeatherResponse;

import java.util.ArrayList;
import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastHolder> {

    /**
     * Both lists start empty, so a bind before any setter runs gives the nested views no rows.
     */
    private List<HourlyForecastWeatherResponse.List> hourList = new ArrayList<>();
    private List<DailyForecastWeatherResponse.List> dailyList = new ArrayList<>();

    private Context  context;

    public ForecastAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.tow_recycler_view, parent, false);
        return new ForecastHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastHolder holder, int position) {

        // The nested views are configured again on every bind, because the single row is rebound
        // after each setter call.
        holder.dailyRecyclerView.setHasFixedSize(true);
        holder.hourRecyclerView.setHasFixedSize(true);

        // New child adapters are created on each bind, so nothing from an earlier bind's adapters
        // carries over. They receive this adapter's list references, not copies.
        DailyForecastAdapter adapter = new DailyForecastAdapter(context);
        HourlyForecastAdapter hourAdapter = new HourlyForecastAdapter(context);


        holder.hourRecyclerView.setAdapter(hourAdapter);
        holder.dailyRecyclerView.setAdapter(adapter);

        adapter.setForecastList(dailyList);
        hourAdapter.setHourlyForecastWeatherResponses(hourList);

        // The headers stay as the layout defines them until both lists have entries, and this
        // branch never hides them again if a list later becomes empty.
        if (hourList.size() > 0 && dailyList.size() > 0) {
            holder.dailyTextView.setText("Daily Forecast");
            holder.hourTextView.setText("Hourly Forecast");
            holder.hourView.setVisibility(View.VISIBLE);
            holder.dailyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, because all forecast content lives in the nested lists inside
        // it.
        return 1;
    }

    public void setDailyList(List<DailyForecastWeatherResponse.List> dailyList) {
        this.dailyList = dailyList;
        notifyDataSetChanged();
    }

    public void setHourList(List<HourlyForecastWeatherResponse.List> hourList) {
        this.hourList = hourList;
        notifyDataSetChanged();
    }

    public class ForecastHolder extends RecyclerView.ViewHolder {

        RecyclerView hourRecyclerView;
        RecyclerView dailyRecyclerView;
        TextView hourTextView;
        TextView dailyTextView;
        View dailyView;
        View hourView;
        public ForecastHolder(@NonNull View itemView) {
            super(itemView);
            hourRecyclerView = itemView.findViewById(R.id.hourly_forecast_recycler_view);
            dailyRecyclerView = itemView.findViewById(R.id.daily_forecast_recycler_view);
            hourTextView = itemView.findViewById(R.id.hourly_text_view);
            dailyTextView = itemView.findViewById(R.id.daily_text_view);
            hourView = itemView.findViewById(R.id.hourly_view);
            dailyView = itemView.findViewById(R.id.daily_view);
        }
    }


}
