/*
 * Static helpers used from activities: hiding the soft keyboard, turning a server response string
 * into a JSON object, a JSON array or a plain string, checking email format, reading the SIM
 * country and device id, and storing a sync flag. The methods share no state except the sync flag
 * key, which checkForSyncState reads and setSyncState writes in the app's default shared
 * preferences.
 */
package com.example.delhimetro.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONTokener;

public class Utils {


    private static final String SYNC_STATE_TAG = "checkstate";

    /**
     * Any exception is swallowed, for example when no view has focus and getCurrentFocus returns
     * null, so the call does nothing instead of crashing.
     */
    public static void hideSoftKeyboard(Activity activity) throws NullPointerException{
        try {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }

    }
    /**
     * Same steps as hideSoftKeyboard, without the throws clause.
     */
    public static void hideKeyboard(Activity activity) {
        try {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * <pre>
     * Parse the String response to JSONObject or JSONArray object.
     * </pre>
     *
     * @param responseStr String
     * @return Object
     * @throws org.json.JSONException
     */
    public static Object parseResponse(String responseStr) throws JSONException {
        Object obj = null;
        // str starts as the raw input, so a null response is returned as null.
        Object str = responseStr;
        if (responseStr != null) {
            responseStr = responseStr.trim();
            str = responseStr;
            // Only text opening with a brace or bracket goes to the tokener: " {"a":1} " trims to
            // {"a":1} and becomes a JSONObject, while " ok " comes back as the string "ok".
            // Malformed JSON after a brace throws JSONException to the caller.
            if (responseStr.startsWith("{") || responseStr.startsWith("[")) {
                obj = new JSONTokener(responseStr).nextValue();
            }
        }
        if (obj != null) {
            str = obj;
        }
        return str;
    }

    public static final boolean isValidEmail(CharSequence target) {
        // A null target is rejected before the pattern is applied.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Get the user country name from the SIM country code
     *
     * @param context
     * @return
     */
    public static String getCountryName(Context context) {
        String countryCode = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getSimCountryIso();
        // Uppercasing the ISO code, such as "in" to "IN", builds a region-only Locale whose
        // display name is given in the device's default language.
        countryCode = countryCode.toUpperCase();
        Locale l = new Locale("", countryCode);
        String countryName = l.getDisplayCountry();
        return countryName;
    }


    public static String getDeviceId(Context context){
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * IMEI lookup is disabled; always returns null
     *
     * @return
     */
    public static String getIMEINumber(Context context) {

        String imeiNumber = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        return imeiNumber;
    }

    /**
     * Method to check if sync is enabled
     *
     * @param context
     * @return
     */
    public static boolean checkForSyncState(Context context){
        // This flag is read from the default shared preferences, not from the file SharedPrefUtils
        // uses, and reads false until setSyncState stores a value.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(SYNC_STATE_TAG, false);
    }

    /**
     * Method to set sync state
     *
     * @param context
     * @param state
     */
    public static void setSyncState(Context context, boolean state){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(SYNC_STATE_TAG, state);
        // commit writes synchronously, so a following checkForSyncState sees the new value.
        editor.commit();
    }

}
