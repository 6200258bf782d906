/*
 * Drives MainActivity under Robolectric against a local HTTP server, which StartApp.startServer
 * starts on the api_url port and which serves rows written to a temporary CSV file. Each test
 * writes rows, starts the activity, and runs the main looper until the splash, the load or a
 * dialog settles. It then checks the spinners, the table text, the stored rows, toasts and
 * dialogs. Each test gets its own server and data file, made in serve and stopped in stop.
 */
package com.example.delhimetro;

import static com.example.delhimetro.StartApp.tableRows;
import static com.example.delhimetro.StartApp.waitFor;
import static com.example.delhimetro.StartApp.waitForTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.example.delhimetro.helper_classes.GameHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app as a user meets it, against the chart API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Gives each test a fresh directory for the data file, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path data;
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Starts empty; tests fill it later through rows(), and rewriting it between loads changes
		// what the next load receives.
		data = folder.newFile("chart.csv").toPath();
		server = StartApp.startServer(data);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void rows(String... rows) throws Exception {
		// Each argument is one CSV line in the order id, date, month, year, time slot, value, as
		// the lookup in loadStoresRowsAndSelectsLatestYearAndItsLastMonth confirms; with no
		// arguments the file becomes empty.
		Files.write(data, Arrays.asList(rows));
	}

	/** Serves this reply to the app's next loads, after a delay. */
	private void answer(String json, long delay) {
		// createContext throws when the path already has a handler, so the old one is removed
		// first; the new handler then replaces the file-backed reply.
		server.removeContext("/chart");
		server.createContext("/chart", exchange -> {
			byte[] body = json.getBytes(StandardCharsets.UTF_8);
			try {
				// The sleep runs on the server's thread, so the app sees a slow reply; an
				// interrupt is rethrown as IOException, the only checked exception the handler may
				// throw.
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// The length is the byte count of the UTF-8 body, not the string length.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private static List<Object> items(Spinner spinner) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i));
		}
		return items;
	}

	private static String dashes(int count) {
		// Builds count NUL characters and replaces each with " -", so dashes(3) is " - - -": one
		// empty cell per day.
		return new String(new char[count]).replace("\0", " -");
	}

	/**
	 * The table's first row, the month name followed by the day numbers; for example,
	 * header("February", 29) ends in 29 because February 2024 has 29 days.
	 */
	private static String header(String month, int days) {
		StringBuilder header = new StringBuilder(month);
		for (int day = 1; day <= days; day++) {
			header.append(' ').append(day);
		}
		return header.toString();
	}

	private static AlertDialog waitForDialog(AlertDialog after) throws Exception {
		// Waits for a dialog other than the given one, so that after a retry the old dialog is not
		// returned; pass null for the first dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != after && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startShowsSplashThenHomeWithMonthTable() throws Exception {
		// One row, so that the load has data while the splash is checked.
		rows("1,1,1,2024,1,5");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Right after setup the splash fills the container with the action bar hidden;
		// BlankFragment shows the bar again once it replaces the splash.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof slash);
		assertFalse(activity.getSupportActionBar().isShowing());

		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BlankFragment);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertNotNull(activity.findViewById(R.id.spinner1));
		assertNotNull(activity.findViewById(R.id.spinner2));
		assertNotNull(activity.findViewById(R.id.mytable));
	}

	@Test
	public void loadStoresRowsAndSelectsLatestYearAndItsLastMonth() throws Exception {
		// No row of the current year, and the years out of order.
		rows("1,2,3,2025,1,42", "2,9,1,2024,2,7", "3,4,5,2025,3,15", "4,1,2,2025,5,9");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForTable(activity);

		Spinner years = activity.findViewById(R.id.spinner1);
		Spinner months = activity.findViewById(R.id.spinner2);
		// Years come in ascending order and the latest, 2025, is selected; its months run from
		// January to May because May is its highest stored month, even though January, February
		// and April have no rows.
		assertEquals(Arrays.asList(2024, 2025), items(years));
		assertEquals(2025, years.getSelectedItem());
		assertEquals(Arrays.asList("January", "February", "March", "April", "May"), items(months));
		assertEquals("May", months.getSelectedItem());
		assertEquals("May", tableRows(activity).get(0).split(" ")[0]);
		// Row 2 was stored: month 1, year 2024, time 2 and date 9 give back its value 7.
		assertEquals(Integer.valueOf(7), GameHelper.getDataMonthYear(activity, 1, 2024, 2, 9).getValue());
	}

	@Test
	public void tableShowsValuesOfTwoDigitsAtLeastAndDashWhereNoneIsStored() throws Exception {
		rows("1,1,2,2024,1,7", "2,29,2,2024,5,42", "3,3,2,2024,2,100");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForTable(activity);

		// Values are padded to two digits (7 shows as 07), while 100 keeps three. Each slot row
		// has one cell per day of February 2024 (29 days), with a dash where nothing is stored;
		// slots 3 and 4 have no data but still appear as rows of dashes.
		assertEquals(Arrays.asList(header("February", 29),
				"1:00 pm 07" + dashes(28),
				"2:00 pm" + dashes(2) + " 100" + dashes(26),
				"3:00 pm" + dashes(29),
				"4:00 pm" + dashes(29),
				"5:00 pm" + dashes(28) + " 42"), tableRows(activity));
	}

	@Test
	public void choosingYearOffersItsMonthsAndChoosingMonthRebuildsTable() throws Exception {
		rows("1,3,2,2024,2,11", "2,5,1,2025,1,8", "3,6,3,2025,1,9");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForTable(activity);
		Spinner years = activity.findViewById(R.id.spinner1);
		Spinner months = activity.findViewById(R.id.spinner2);

		// March is the highest stored month of 2025, the latest year.
		assertEquals("March", months.getSelectedItem());

		// 2024 has two months: the month position stays within them.
		years.setSelection(0);
		// Position 0 is 2024; the wait ends when the header shows February with its 29 days.
		waitFor(() -> tableRows(activity).get(0).equals(header("February", 29)));
		assertEquals(Arrays.asList("January", "February"), items(months));
		// Table row 2 is time slot 2: day 3 holds 11, after two empty days.
		assertEquals("2:00 pm" + dashes(2) + " 11" + dashes(26), tableRows(activity).get(2));
		months.setSelection(0);
		waitFor(() -> tableRows(activity).get(0).equals(header("January", 31)));
	}

	@Test
	public void refreshShowsTheNewData() throws Exception {
		rows("1,1,1,2024,1,5");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForTable(activity);
		assertEquals("1:00 pm 05" + dashes(30), tableRows(activity).get(1));

		// Rewrites the file so that the next load gets a different row for the same slot.
		rows("2,2,1,2024,1,6");
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		// After the reload, day 1 shows a dash instead of 05, so the earlier stored row is not
		// kept.
		waitFor(() -> tableRows(activity).get(1).equals("1:00 pm - 06" + dashes(29)));
	}

	@Test
	public void withoutConnectionRetryChecksAgainThenLoads() throws Exception {
		rows("1,1,1,2024,1,5");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the app treats the device as offline; the original network info
		// is kept so it can be restored later.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		AlertDialog dialog = waitForDialog(null);
		assertEquals("No internet Connection", shadowOf(dialog).getTitle());
		// The negative button retries; while still offline, this raises a new dialog with the same
		// title.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		dialog = waitForDialog(dialog);
		assertEquals("No internet Connection", shadowOf(dialog).getTitle());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// With the network restored, the same button leads to a full load.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForTable(activity);
		assertEquals("1:00 pm 05" + dashes(30), tableRows(activity).get(1));
	}

	@Test
	public void noRowsShowErrorWhoseRetryLoadsAndExitFinishes() throws Exception {
		// With an empty file the reply has no rows, which gives the toast and an Error dialog.
		rows();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = waitForDialog(null);
		assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
		assertEquals("Error", shadowOf(dialog).getTitle());

		rows("1,1,1,2024,1,5");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForTable(activity);
		assertEquals("1:00 pm 05" + dashes(30), tableRows(activity).get(1));

		rows();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		dialog = waitForDialog(dialog);
		// The positive button exits; the activity is finishing once the looper has run.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void apiFailureShowsNoDataToastAndErrorDialog() throws Exception {
		// Without the data file the request fails, and the toast text differs from the one for an
		// empty reply.
		Files.delete(data);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = waitForDialog(null);
		assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Error", shadowOf(dialog).getTitle());

		// A reply whose status is not 1 ends the same way.
		answer("{\"status\":0,\"info\":[]}", 0);
		// The retry now meets the status-0 reply, which again ends in an Error dialog with the
		// progress indicator hidden.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("Error", shadowOf(waitForDialog(dialog)).getTitle());
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void leavingWhileTheChartLoadsDoesNotCrash() throws Exception {
		// The one-second delay keeps the load running while the activity is torn down.
		answer("{\"status\":1,\"info\":[{\"id\":\"1\",\"date\":\"1\",\"month\":\"1\",\"year\":\"2024\",\"time\":\"1\",\"value\":\"5\"}]}", 1000);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> controller.get().findViewById(R.id.progress).getVisibility() == View.VISIBLE);
		// Destroys the activity during the load, then lets the reply arrive and the looper run,
		// all without any exception.
		controller.pause().stop().destroy();
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
