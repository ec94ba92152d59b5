package com.rentebex;

import static org.junit.Assert.assertEquals;

import com.rentebex.Utils.TempUnitConverter;
import com.rentebex.Utils.Util;
import com.rentebex.ui.fragments.WindViewFragment;

import org.junit.Test;

// the rules that the screens rest on
public class RulesTest extends AppTestCase {

    @Test
    public void kelvinConvertsToCelsiusAndFahrenheit() {
        assertEquals(-273.15, TempUnitConverter.convertToCelsius("0"), 1e-9);
        assertEquals(212, TempUnitConverter.convertToFahrenheit("373.15"), 1e-9);
    }

    @Test(expected = NumberFormatException.class)
    public void aTemperatureThatIsNoNumberIsRefused() {
        TempUnitConverter.convertToCelsius("warm");
    }

    @Test
    public void windComesFromTheNearestOfSixteenPointsAndForceFollowsTheBeaufortLaw() {
        assertEquals("N", WindViewFragment.DegreesToCardinalDetailed(0));
        assertEquals("NNE", WindViewFragment.DegreesToCardinalDetailed(22.5));
        assertEquals("SW", WindViewFragment.DegreesToCardinalDetailed(230));
        assertEquals("N", WindViewFragment.DegreesToCardinalDetailed(355));
        assertEquals(3, WindViewFragment.doBeafourt(16));
        assertEquals(7, WindViewFragment.doBeafourt(54));
        assertEquals(16.56, WindViewFragment.round(16.5599, 2), 1e-9);
    }

    @Test
    public void datesShowInTheGivenZoneAndInKolkataWithoutOne() {
        assertEquals("05:30 AM", Util.getDate(0, "hh:mm a", ""));
        assertEquals("07:00 PM", Util.getDate(0, "hh:mm a", "GMT-05:00"));
    }
}
