/*
 * Checks SharedPref's defaults, its range checks and that values persist. Robolectric gives each
 * test fresh preferences, so every test starts from the defaults.
 */
package com.cytafen.weatherreport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefTest {

    private final SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());

    @Test
    public void tempUnitRefusesAnUnknownUnitAndKeepsTheSavedOne() {
        // The unit defaults to Celsius before anything is saved.
        assertEquals(TempUnits.CELSIUS, sharedPref.getTempUnit());
        assertTrue(sharedPref.setTempUnit(TempUnits.KELVIN));
        // A string that is not one of the TempUnits constants is refused with false, and the saved
        // kelvin stays.
        assertFalse(sharedPref.setTempUnit("celsius"));
        assertEquals(TempUnits.KELVIN, sharedPref.getTempUnit());
    }

    @Test
    public void forecastCountsKeepToTheirRanges() {
        assertEquals(7, sharedPref.getDailyForecastCount());
        // 16 is accepted and 17 refused, so 16 is the daily upper bound.
        assertFalse(sharedPref.setDailyForecastCount(17));
        assertTrue(sharedPref.setDailyForecastCount(16));
        assertEquals(16, sharedPref.getDailyForecastCount());

        assertEquals(8, sharedPref.getHourlyForecastCount());
        // 4 is accepted and 5 refused, and reading back gives 32: the getter returns eight times
        // the saved value, and the default 8 matches a saved 1.
        assertFalse(sharedPref.setHourlyForecastCount(5));
        assertTrue(sharedPref.setHourlyForecastCount(4));
        assertEquals(32, sharedPref.getHourlyForecastCount());
    }

    @Test
    public void firstTimeReadsTrueUntilSetFalse() {
        assertTrue(sharedPref.isFirstTime());
        sharedPref.setIsFirstTime(false);
        // A new instance reads false, so the flag lives in storage and not in the object.
        assertFalse(new SharedPref(RuntimeEnvironment.getApplication()).isFirstTime());
    }
}
