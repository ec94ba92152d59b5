/*
 * Turns Kelvin readings given as text into Celsius or Fahrenheit; text that does not parse as a
 * double ends the call with a NumberFormatException thrown to the caller.
 */
package com.rentebex.Utils;

import android.util.Log;

public class TempUnitConverter {

    public static Double convertToCelsius(String kelvinTemp) throws NumberFormatException {
        double actualKelvinTemp = 0;

        try {
            // Example: "300" yields 300 - 273.15 = 26.85.
            actualKelvinTemp = Double.parseDouble(kelvinTemp);

        } catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }

        Double d = actualKelvinTemp - 273.15;
        // Logs the input and the result at error level on every call.
        Log.e("TAG", "convertToCelsius: "+kelvinTemp+" >> "+d );
        return actualKelvinTemp - 273.15;
    }

    public static Double convertToFahrenheit(String kelvinTemp) throws NumberFormatException {

        double actualKelvinTemp = 0;
        try {
            actualKelvinTemp = Double.parseDouble(kelvinTemp);
        } catch (NumberFormatException numberFormatException) {
            throw numberFormatException;
        }

        // Example: "300" yields (300 - 273.15) * 1.8 + 32 = 26.85 * 1.8 + 32 = 80.33.
        return ((actualKelvinTemp - 273.15) * 1.8) + 32;
    }
}
