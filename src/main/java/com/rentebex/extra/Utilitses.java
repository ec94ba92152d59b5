/*
 * Upper-cases only the first character, so "clear sky" becomes "Clear sky". Null or blank text
 * comes back unchanged.
 */
package com.rentebex.extra;

public class Utilitses {

    public static String capitalize(String text) {
        if (!CheckValidation.isValidText(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
