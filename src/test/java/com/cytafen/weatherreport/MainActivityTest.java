/*
 * Runs MainActivity against a MockWebServer whose Dispatcher builds each answer. start installs
 * the dispatcher and starts the server, then sets weather.api.url before Launcher.start creates
 * the activity. The tests then check the recorded request paths and the shown texts or toast. The
 * @After method shuts the server after each test.
 */
package com.cytafen.weatherreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytafen.weatherreport.utils.SharedPref;
import com.cytafen.weatherreport.utils.TempUnits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private MainActivity start(Dispatcher dispatcher) throws Exception {
        server.setDispatcher(dispatcher);
        server.start();
        // Must precede Launcher.start, because onCreate reads the property once when it builds
        // Retrofit; url("/") ends in a slash, as a Retrofit base URL requires.
        System.setProperty("weather.api.url", server.url("/").toString());
        return Launcher.start();
    }

    @Test
    public void showsTheServedWeatherWithTheSavedUnitAndCounts() throws Exception {
        // Saved before the activity starts, because onCreate reads the unit and counts while
        // building the queries.
        SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());
        sharedPref.setTempUnit(TempUnits.FAHRENHEIT);
        sharedPref.setDailyForecastCount(3);
        sharedPref.setHourlyForecastCount(2);
        String weather = ",\"weather\":[{\"icon\":\"10d\"}]}]}";
        MainActivity activity = start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // "/weather" is tested first and "/forecast/daily" before the fallback, since a
                // daily path would also pass a plain "/forecast" check; the fallback answers the
                // hourly call.
                return new MockResponse().setBody(path.startsWith("/weather") ? "{\"name\":\"London\",\"main\":{\"temp\":50.0}}"
                        : path.startsWith("/forecast/daily") ? "{\"list\":[{\"dt\":0,\"temp\":{\"day\":41.0}" + weather
                        : "{\"list\":[{\"dt\":0,\"main\":{\"temp\":45.5}" + weather);
            }
        });

        List<String> paths = new ArrayList<>();
        // takeRequest blocks until each of the three requests has arrived, and the calls run
        // concurrently, so their order is sorted away.
        for (int i = 0; i < 3; i++)
            paths.add(server.takeRequest().getPath());
        Collections.sort(paths);
        // After sorting, "/forecast/daily" precedes "/forecast?" because '/' sorts before '?'; the
        // hourly cnt=16 comes from the saved 2.
        assertEquals(Arrays.asList("/forecast/daily?q=London&units=imperial&appid=&cnt=3",
                "/forecast?q=London&units=imperial&appid=&cnt=16",
                "/weather?q=London&units=imperial&appid="), paths);

        List<String> texts = new ArrayList<>();
        Launcher.collectTexts(activity.findViewById(android.R.id.content), texts);
        // containsAll ignores order and extra views; "Today" labels the first daily row even
        // though its dt is 0.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("London 50.0\u00B0F",
                "Hourly Forecast", "45.5\u00B0F", "Daily Forecast", "Today", "41.0\u00B0F")));
    }

    @Test
    public void anUnknownPlaceShowsAMessageAndKeepsRunning() throws Exception {
        MainActivity activity = start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same 404, so all three calls end in the same toast.
                return new MockResponse().setResponseCode(404).setBody("{\"cod\":\"404\",\"message\":\"city not found\"}");
            }
        });
        // The toast carries only the HTTP code and leaves out the body's message, and the activity
        // stays open.
        assertFalse(activity.isFinishing());
        assertEquals("Error: 404", ShadowToast.getTextOfLatestToast());
    }
}
