/*
 * Exercises the Utility helpers under Robolectric, group by group: date strings, HTTP fetching,
 * device and app facts, images and files, text and numbers, and keyboard, window, call and
 * geocoding. The HTTP group starts a loopback server whose replies echo what the request carried.
 * Most other groups first set up a shadow service or storage state, then read what the helper
 * reports. Tests that change the default locale, qualifiers or storage state rely on Robolectric
 * resetting them between tests.
 */
package com.example.delhimetro.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void datesAndTimes() throws Exception {
		// All three date-only getters parse the same "yyyy-MM-dd" text: the day comes back
		// unpadded ("7"), the month as a short name and the year in four digits.
		assertEquals("7", Utility.getDayFromOnlyDTString("2024-03-07"));
		assertEquals("Mar", Utility.getMonthFromOnlyDTString("2024-03-07"));
		assertEquals("2024", Utility.getYearFromOnlyDTString("2024-03-07"));
		// The AM/PM marker's case can differ by locale, so it is upper-cased before comparing;
		// 15:04 becomes "03:04 PM".
		assertEquals("03:04 PM", Utility.getTimeInFormatFromDTString("2024-03-07 15:04:00").toUpperCase(Locale.US));
		assertEquals("2024/03/07", Utility.getDayInDOB("2024-03-07"));

		// Built in the default time zone, as the helpers format it, so the expected strings do not
		// depend on the host zone.
		long ms = new GregorianCalendar(2024, Calendar.MARCH, 7, 15, 4).getTimeInMillis();
		// The date-only parser should give local midnight, which is 15 hours and 4 minutes before
		// the 15:04 instant.
		assertEquals(ms - 15 * 3600000L - 4 * 60000L, Utility.getTimeInMSFromDOBFromat("2024-03-07"));
		assertEquals("07-03-2024", Utility.getDateInFormatFromMilisecond(ms));
		assertEquals("15:04", Utility.getTimeInFormatFromMS(ms));
		assertEquals("PM", Utility.getAMPMInFormatFromMS(ms).toUpperCase(Locale.US));
		assertEquals("Thursday, March 7", Utility.getDayInFormatFromMS(ms));
		assertEquals("07/Mar/2024", Utility.getDayInFormatFromMSForDOB(ms));
		Calendar birthday = Calendar.getInstance();
		birthday.add(Calendar.YEAR, -20);
		// Age counts whole years: a birthday exactly 20 years ago gives 20, and one day later
		// (next line) gives 19 because that birthday has not yet come.
		assertEquals(20, Utility.getAgeFormatDOB(new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime())));
		birthday.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(19, Utility.getAgeFormatDOB(new SimpleDateFormat("yyyy-MM-dd").format(birthday.getTime())));

		// The stamp should begin with the current year and end with the given id, whatever sits
		// between.
		String stamp = Utility.getTimeStamp("dev1");
		assertTrue(stamp, stamp.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
		assertTrue(stamp.endsWith("dev1"));
	}

	@Test(expected = ParseException.class)
	public void dateThatDoesNotParse() throws Exception {
		// A slash-separated date does not fit the dash pattern, and the ParseException is expected
		// to reach the caller.
		Utility.getDayFromOnlyDTString("07/03/2024");
	}

	@Test
	public void httpGetReturnsBodyOrErrorJsonAndRedirectsAreFollowed() throws Exception {
		// Port 0 lets the system pick a free port, and binding to loopback keeps the server off
		// other interfaces.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The reply echoes the decoded query and the X-Token header. For "/data?a=b%20c" with
			// token t1 that gives "a=b c t1"; when either is absent, string concatenation writes
			// "null".
			byte[] body = (exchange.getRequestURI().getQuery() + " " + exchange.getRequestHeaders().getFirst("X-Token"))
					.getBytes(StandardCharsets.UTF_8);
			if (path.equals("/moved")) {
				exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/data");
				exchange.sendResponseHeaders(302, -1);
			} else if (path.equals("/missing")) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			HashMap<String, String> headers = new HashMap<>();
			headers.put("X-Token", "t1");
			assertEquals("a=b c t1", Utility.httpGetRequestToServer(base + "/data?a=b%20c", headers));
			// A non-2xx reply is not thrown; it comes back as the error JSON built from the status
			// code and reason phrase.
			assertEquals(Utility.getErrorJSONString(404, "Not Found"), Utility.httpGetRequestToServer(base + "/missing", null));
			assertEquals("{\"status\":404,\"error\":\"Not Found\"}", Utility.getErrorJSONString(404, "Not Found"));

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The 302 is followed to /data, but the followed request carries no query and no
			// X-Token, so the echoed body is "null null".
			Utility.CopyStream(Utility.openRemoteInputStream(Uri.parse(base + "/moved")), out);
			assertEquals("null null", out.toString("UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void deviceAndAppFacts() {
		assertFalse(Utility.isTablet(context));
		// Changing qualifiers rebuilds the configuration, so the application is fetched again
		// rather than using the earlier context field.
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(Utility.isTablet(RuntimeEnvironment.getApplication()));

		assertTrue(Utility.isNetworkAvailable(context));
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both Wi-Fi and mobile must be marked disconnected for the helper to report no network.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(Utility.isNetworkAvailable(context));

		LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		assertFalse(Utility.isGPSOnANdShowDialog(context));
		// Enabling GPS alone is enough for true, while the network provider stays off.
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		assertTrue(Utility.isGPSOnANdShowDialog(context));

		// Name "1.0" and code 1 are the values the test package's manifest gives Robolectric.
		assertEquals("1.0", Utility.getAppVersionName(context));
		assertEquals(1, Utility.getAppVersionCode(context));
		assertEquals(1, Utility.getAppVersion(context));
		// A null context gives 0.
		assertEquals(0, Utility.getAppVersion(null));
		assertTrue(Utility.getScreenRes(context).matches("\\d+x\\d+"));

		assertFalse(Utility.isDebuggable(context));
		// Setting FLAG_DEBUGGABLE on the shadow package's application info flips the result, which
		// shows the helper reads that flag.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
				.applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(Utility.isDebuggable(context));
	}

	@Test
	public void imagesAndFiles() throws Exception {
		// External storage must report mounted for the save helper to write anything; the last
		// step of this test shows the removed case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Bitmap photo = Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		File photoFile = new File(context.getCacheDir(), "photo.jpg");
		try (OutputStream out = new FileOutputStream(photoFile)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}

		// With true the helper returns two files, the image first and a thumbnail second. From
		// 2000x1600 the image is halved to 1000x800 and the thumbnail is 250 wide.
		File[] saved = Utility.saveDataToExtStrg(context, photoFile.getPath(), true);
		assertEquals(2, saved.length);
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		Bitmap thumb = BitmapFactory.decodeFile(saved[1].getPath());
		assertEquals(1000, image.getWidth());
		assertEquals(800, image.getHeight());
		assertEquals(250, thumb.getWidth());
		// The fill colour's blue channel is 0xcc. JPEG is lossy, so a tolerance of 8 is allowed.
		assertEquals(0xcc, Color.blue(image.getPixel(10, 10)), 8);

		// The Bitmap overload with false returns a path, and the saved image keeps its 30-pixel
		// width.
		String png = Utility.saveDataToExtStrg(context, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), false);
		assertEquals(30, BitmapFactory.decodeFile(png).getWidth());
		byte[] bytes = Utility.getBitmapToByteArray(photo);
		assertEquals(1600, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight());

		// The shadow retriever serves this 64x48 frame for the path, so the snapshot file should
		// decode 48 high.
		ShadowMediaMetadataRetriever.addFrame("/videos/clip.mp4", 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		assertEquals(48, BitmapFactory.decodeFile(Utility.getVideoSnapShot("/videos/clip.mp4", context)).getHeight());

		// 5000 seeded random bytes make the copy repeatable and large enough to need more than one
		// small buffer pass.
		byte[] data = new byte[5000];
		new java.util.Random(1).nextBytes(data);
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		Utility.CopyStream(new ByteArrayInputStream(data), copy);
		assertArrayEquals(data, copy.toByteArray());

		// With storage removed, the save helper gives null instead of files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(Utility.saveDataToExtStrg(context, photoFile.getPath(), true));
	}

	@Test
	public void textAndNumbers() {
		// The helper is expected to return this exact 160-bit digest as lowercase hex, so any
		// change of algorithm or encoding breaks the test.
		assertEquals("a9d6c8324dd7c13bf798e82164c14c0bfe27f39f", Utility.encryptPassword("abc"));

		Locale.setDefault(Locale.US);
		// With the US locale the helper converts to imperial units: 100 m is about 328.08 feet,
		// printed whole; 2000 m is about 1.24 miles, printed with one decimal; 20000 m is about
		// 12.43 miles, printed whole.
		assertEquals("328 feet", Utility.getLocaleDistanceString(100));
		assertEquals("1.2 miles", Utility.getLocaleDistanceString(2000));
		assertEquals("12 miles", Utility.getLocaleDistanceString(20000));
		Locale.setDefault(new Locale("en", "IN"));
		// With an Indian locale the distance stays metric: below 1000 it is given in meters, 1500
		// becomes "1.5 km" and 25000 becomes "25 km".
		assertEquals("500 meters", Utility.getLocaleDistanceString(500));
		assertEquals("1.5 km", Utility.getLocaleDistanceString(1500));
		assertEquals("25 km", Utility.getLocaleDistanceString(25000));

		Set<Integer> drawn = new HashSet<>();
		// 500 draws make missing any of three values very unlikely. The expected set shows both
		// bounds are inclusive and nothing outside them is returned.
		for (int i = 0; i < 500; i++) {
			drawn.add(Utility.getRandomNumber(3, 5));
		}
		assertEquals(new HashSet<>(java.util.Arrays.asList(3, 4, 5)), drawn);
	}

	@Test
	public void keyboardWindowCallAndPlace() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		EditText field = new EditText(activity);
		activity.setContentView(field);
		// The keyboard helpers work on the focused view, so focus is set on the field first.
		shadowOf(activity).setCurrentFocus(field);
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		Utility.showKeyboard(activity);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		// The cast picks the Context overload. Calling it a second time checks that hiding an
		// already hidden keyboard keeps it hidden.
		Utility.hideKeyboard((Context) activity);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		Utility.hideKeyboard((Context) activity);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		// Each of the three Activity-based hide helpers is checked from a shown keyboard.
		for (Runnable hide : new Runnable[] {() -> Utility.hideKeyboard(activity), () -> Utils.hideSoftKeyboard(activity),
				() -> Utils.hideKeyboard(activity)}) {
			Utility.showKeyboard(activity);
			hide.run();
			assertFalse(shadowOf(keyboard).isSoftInputVisible());
		}

		// Both flags must be set so the window shows over the lock screen and dismisses the
		// keyguard.
		Utility.setWindowFlagPref(activity);
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);

		// The number goes into a tel: URI unchanged, and the intent is ACTION_CALL rather than a
		// dial screen.
		Utility.makeCall(activity, "011123456");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:011123456", call.getDataString());

		// Robolectric's host has no geocoding service: the lookup fails and gives null.
		assertNull(Utility.getLatLongFromAddress("Rajiv Chowk", context));
	}
}
