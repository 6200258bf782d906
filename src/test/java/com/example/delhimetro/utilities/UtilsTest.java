/*
 * Checks Utils under Robolectric. parseResponse is expected to turn trimmed text into a
 * JSONObject, a JSONArray or the plain string. The test also reads device facts from shadowed
 * settings and telephony, and checks email validation, including null.
 */
package com.example.delhimetro.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void parseResponseGivesJsonObjectArrayOrTrimmedText() throws Exception {
		// Surrounding spaces are trimmed before deciding whether the text is an object or an
		// array.
		assertEquals(1, ((JSONObject) Utils.parseResponse(" {\"status\":1} ")).getInt("status"));
		assertEquals(2, ((JSONArray) Utils.parseResponse("[1,2]")).length());
		assertEquals("plain", Utils.parseResponse("  plain "));
		// A null response is returned as null rather than thrown.
		assertNull(Utils.parseResponse(null));
	}

	@Test(expected = JSONException.class)
	public void parseResponseRejectsBrokenJson() throws Exception {
		Utils.parseResponse("{\"status\":");
	}

	@Test
	public void deviceFacts() {
		// The ID is written into the shadow secure settings, so it comes back unchanged.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", Utils.getDeviceId(context));
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
		// The SIM country code "in" is turned into the country's display name.
		assertEquals("India", Utils.getCountryName(context));
		// The test expects null for the IMEI in this setup.
		assertNull(Utils.getIMEINumber(context));
	}

	@Test
	public void isValidEmail() {
		assertTrue(Utils.isValidEmail("rider@metro.example.com"));
		assertFalse(Utils.isValidEmail("rider@"));
		assertFalse(Utils.isValidEmail(null));
	}
}
