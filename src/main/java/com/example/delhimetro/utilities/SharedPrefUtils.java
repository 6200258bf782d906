package com.example.delhimetro.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed wrappers over one private preference file. Every accessor opens that file by the same
 * literal name, so renaming it in one place splits the stored data. Only the full-version and
 * first-load keys have public accessors here.
 */
public class SharedPrefUtils {

    private static final String SHARED_PREF_NAME = "name";
    private static final String SHARED_PREF_EDUCATION="education";
    private static final String SHARED_PREF_NATIONALITY="nationality";
    private static final String SHARED_PREF_USER_ID = "userid";
    private static final String SHARED_PREF_IS_FB_LOGIN = "fb_login";
    private static final String SHARED_PREF_IS_TW_LOG_IN = "tw_login";
    private static final String SHARED_PREF_LOGIN_ANONYMOUS = "anonymous_login";
    private static final String SHARED_PREF_USER_UNAME = "uname";
    private static final String SHARED_PREF_TW_U_ID = "tw_u_id";
    private static final String SHARED_PREF_TW_ON="tw_on";
    private static final String SHARED_PREF_FB_ON="fb_on";
    private static final String SHARED_PREF_FB_ON_OPINION = "fb_on_opinion";
    private static final String SHARED_PREF_TW_ON_OPINION="tw_on_opinion";
    private static final String REWARD_COUNT="reward_count";
    private static final String SHARED_PREF_APP_FETCHED_FIRST_TIME = "app_fetched_first_time";
    private static final String SHARED_PREF_DAILY_CHECKIN="daily_checkin";
    private static final String SHARED_PREF_SESSION_ID = "sessionid";
    private static final String SHARED_PREF_APP_USAGE_ACCESS = "app_usage_access";
    private static final String SHARED_PREF_NAVIGATION="navigationDrawer";
    private static final String SHARED_PREF_FB_USER_IMG = "fb_img_url";
    private static final String SHARED_PREF_FB_LOGIN_U_ID = "fb_u_id";
    private static final String SHARED_PREF_HARDWARE_ID = "hwid";
    private static final String SHARED_PREF_PASSWORD = "pwd";
    private static final String SHARED_PREF_MARITAL_STATUS = "marital_status";
    private static final String SHARED_PREF_PLAYER_STATUS = "player_status";
    private static final String SHARED_PREF_ACCESS_TOKEN="accessToken";
    private static final String SHARED_PREF_lOCATION ="location";
    private static final String SHARED_PREF_POSITION ="position";
    private static final String SHARED_PREF_WEIGHT="weight";
    private static final String SHARED_PREF_MAIN_URL="MainURL";
    private static final String SHARED_PREF_HEIGHT="height";
    private static final String SHARED_PREF_GENDER="gender";
    private static final String SHARED_PREF_DOB_DAY="dobday";
    private static final String SHARED_PREF_DOB_MONTH="dobmont";
    private static final String SHARED_PREF_DOB_YEAR="dobyear";
    public static final String SHARED_PREF_APP_VERSION_STRING = "ver_string_id";
    private static final String SHARED_PREF_PUSH_REG_ID = "push_reg_id";
    private static final String SHARED_PREF_TW_IMAGE_URL = "tw_img_url";
    private static final String SHARED_PREF_INVITE_URL = "invite_url";
    private static final String FIRST_LOAD="FIRST_LOAD";
    private static final String SHARED_PREF_INVITE_MESSAGE = "invite_message";
    private static final String SHARED_FULL_VERSION="SHARED_FULL_VERSION";

    /**
     * A key that was never stored reads as 0, so callers cannot tell "unset" from a stored zero.
     */
    private static long getSharedPrefLongData(Context context, String key) {
        return context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).getLong(key, 0);
    }

    private static void setSharedPrefLongData(Context context, String key, long data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).edit();
        editor.putLong(key, data);
        // commit() writes synchronously and blocks the calling thread until the disk write
        // finishes. Its boolean result is ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    /* Method to get shared preference boolean values
     */
    private static boolean getSharedPrefBooleanData(Context context, String key) {
        // A missing key reads as false. This is why first-load and full-version both start out
        // false on a fresh install.
        return context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Method to store booleans values in shared preference
     *
     * @param context Context
     * @param key     Key to load the value
     * @param data    Boolean Data to be stored
     */
    private static void setSharedPrefBooleanData(Context context, String key, boolean data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, data);
        editor.commit();
    }

    /**
     * Method used to retrieve shared preference integer values
     *
     * @param context Context
     * @param key     key to retrieve the values
     * @return integer stored in shared preference
     */
    private static int getSharedPrefIntData(Context context, String key) {
        // A missing key reads as 0, the same as an explicit zero.
        return context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Method used to store shared preference integer values
     *
     * @param context Context
     * @param key     key used to store the data
     * @param data    integer data to be stored in shared preference
     */
    private static void setSharedPrefIntData(Context context, String key, int data) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).edit();
        editor.putInt(key, data);
        editor.commit();
    }

    /**
     * Method used to retrive shared preference string values
     *
     * @param context Context
     * @param key     key used to retrieve the string value
     * @return String stored in shared preference
     */
    private static String getSharedPrefStringData(Context context, String key) {
        // A missing key reads as an empty string, never null, so callers need no null check for
        // unset values.
        return context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Methode user to store string data in shared preference
     *
     * @param context Context
     * @param key     key used to store the string data
     * @param data    string data to be stored
     */
    private static void setSharedPreStringData(Context context, String key, String data) {
        // Putting a null string removes the key, so a later read returns the empty-string default.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * Method to clear all data stored in this shared preference file
     *
     * @param context
     * @param key     unused; all entries are cleared
     */
    public static void clearSharedPreStringData(Context context, String key) {
        // Clears every entry in the file, including full-version and first-load, whatever key is
        // passed. Preferences kept through PreferenceManager in Utils are in a different file and
        // survive this.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.startxlabs.inweon.smartserve.pref", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Stored as a boolean. Reading this key through an int or string getter would throw
     * ClassCastException.
     */
    public static void setIsFullVersion(Context context, boolean flag){
        SharedPrefUtils.setSharedPrefBooleanData(context, SharedPrefUtils.SHARED_FULL_VERSION, flag);
    }

    public static boolean getIsFullVersion(Context context){
        return getSharedPrefBooleanData(context, SHARED_FULL_VERSION);
    }


    /**
     * Starts false until some caller sets it, so a fresh install reads false, not true.
     */
    public static void setIsFirstLoad(Context context, boolean flag){
        SharedPrefUtils.setSharedPrefBooleanData(context, SharedPrefUtils.FIRST_LOAD, flag);
    }

    public static boolean getIsFirstLoad(Context context){
        return getSharedPrefBooleanData(context, FIRST_LOAD);
    }
}
