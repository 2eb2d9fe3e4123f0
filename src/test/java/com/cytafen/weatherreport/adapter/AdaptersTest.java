/*
 * Checks the three forecast adapters by calling onCreateViewHolder and onBindViewHolder directly,
 * with a RecyclerView that has a LinearLayoutManager as parent. The test data is JSON built by
 * list and parsed with Gson into the real response classes. The default time zone is set to UTC,
 * so each dt in epoch seconds gives a fixed day and hour.
 */
package com.cytafen.weatherreport.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytafen.weatherreport.utils.SharedPref;
import com.cytafen.weatherreport.utils.TempUnits;
import com.cytafen.weatherreport.weather.forcast.DailyForecastWeatherResponse;
import com.cytafen.weatherreport.weather.forcast.HourlyForecastWeatherResponse;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecyclerView parent = new RecyclerView(context);

    @Before
    public void setUp() {
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Changes the zone for the whole JVM, so the names and times the adapters format no longer
        // depend on the machine; 9 * 3600 reads as 9 AM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    // one list entry per dt, in seconds; dt 0 is Thursday 1970-01-01, 00:00 UTC
    private static String list(String temp, long... dts) {
        // list("x", 0, 86400) gives
        // {"list":[{"dt":0,x,"weather":[{"icon":"10d"}]},{"dt":86400,x,...}]}.
        StringJoiner json = new StringJoiner(",", "{\"list\":[", "]}");
        for (long dt : dts)
            json.add("{\"dt\":" + dt + "," + temp + ",\"weather\":[{\"icon\":\"10d\"}]}");
        return json.toString();
    }

    private static java.util.List<DailyForecastWeatherResponse.List> daily(long... dts) {
        // Daily entries put the temperature under temp.day and hourly ones under main.temp; both
        // use 21.5, which assertUnitSymbols expects.
        return new Gson().fromJson(list("\"temp\":{\"day\":21.5}", dts), DailyForecastWeatherResponse.class).getList();
    }

    private static java.util.List<HourlyForecastWeatherResponse.List> hourly(long... dts) {
        return new Gson().fromJson(list("\"main\":{\"temp\":21.5}", dts), HourlyForecastWeatherResponse.class).getList();
    }

    // the temperature of the row that bind makes, once for each saved unit
    private void assertUnitSymbols(IntFunction<TextView> bind) {
        // A fresh SharedPref on the same context sees each unit set here, and each bind comes
        // after the set, so a row picks up its symbol when it is bound.
        SharedPref sharedPref = new SharedPref(context);
        String[] units = {TempUnits.CELSIUS, TempUnits.FAHRENHEIT, TempUnits.KELVIN};
        // Kelvin is expected with a degree sign, as "°K".
        String[] symbols = {"\u00B0C", "\u00B0F", "\u00B0K"};
        for (int i = 0; i < units.length; i++) {
            sharedPref.setTempUnit(units[i]);
            // bind.apply(0) creates and binds a new holder each pass, so no earlier binding
            // carries over.
            assertEquals("21.5" + symbols[i], bind.apply(0).getText().toString());
        }
    }

    private DailyForecastAdapter.DailyForecastHolder bind(DailyForecastAdapter adapter, int position) {
        DailyForecastAdapter.DailyForecastHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private HourlyForecastAdapter.HourlyForecastHolder bind(HourlyForecastAdapter adapter, int position) {
        HourlyForecastAdapter.HourlyForecastHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void dailyRowsNameTheDayAndCarryTheUnitSymbol() {
        DailyForecastAdapter adapter = new DailyForecastAdapter(context);
        // Rows 0 and 1 both have dt 0 yet read Today and Tomorrow, so those two labels follow
        // position; row 2's dt of 172800 s is 1970-01-03, a Saturday.
        adapter.setForecastList(daily(0, 0, 2 * 86400));
        String[] days = {"Today", "Tomorrow", "Saturday"};
        for (int position = 0; position < days.length; position++)
            assertEquals(days[position], bind(adapter, position).dayTextView.getText().toString());
        assertUnitSymbols(position -> bind(adapter, position).tempTextView);
    }

    @Test
    public void hourlyRowsShowTwelveHourTimesAndCarryTheUnitSymbol() {
        HourlyForecastAdapter adapter = new HourlyForecastAdapter(context);
        // 0, 32400, 43200 and 54000 seconds give a twelve-hour clock in which midnight and noon
        // both read 12.
        adapter.setHourlyForecastWeatherResponses(hourly(0, 9 * 3600, 12 * 3600, 15 * 3600));
        String[] times = {"12 AM", "9 AM", "12 PM", "3 PM"};
        for (int position = 0; position < times.length; position++)
            assertEquals(times[position], bind(adapter, position).timeTextView.getText().toString());
        assertUnitSymbols(position -> bind(adapter, position).tempTextView);
    }

    @Test
    public void forecastShowsBothSectionsOnlyOnceBothListsHaveEntries() {
        ForecastAdapter adapter = new ForecastAdapter(context);
        // One holder is bound twice, so the second bind must reset the visibility set by the
        // first.
        ForecastAdapter.ForecastHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.setHourList(hourly(0));
        adapter.onBindViewHolder(holder, 0);
        // With only the hourly list set, both sections stay hidden, not just the daily one.
        assertEquals(View.GONE, holder.hourView.getVisibility());
        assertEquals(View.GONE, holder.dailyView.getVisibility());

        adapter.setDailyList(daily(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.hourView.getVisibility());
        assertEquals(View.VISIBLE, holder.dailyView.getVisibility());
        assertEquals("Hourly Forecast", holder.hourTextView.getText().toString());
        assertEquals("Daily Forecast", holder.dailyTextView.getText().toString());
    }
}
