package com.example.delhimetro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import chartapi.ChartServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The README's start command, not part of the test run: Robolectric is the host here. It serves a
 * data file (-Dchart.data, else stubs/chartapi/chart.csv) through the chart API stand-in, opens
 * the app as a user does, waits for the load, prints what the screen shows and writes a
 * screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = startServer(Paths.get(System.getProperty("chart.data", "stubs/chartapi/chart.csv")));
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			waitForTable(activity);
			System.out.println("Year " + ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItem()
					+ ", month " + ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItem());
			for (String row : tableRows(activity)) {
				System.out.println(row);
			}
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/screen.png");
		} finally {
			server.stop(0);
		}
	}

	/** Starts the chart API stand-in on the port of the app's api_url setting. */
	static HttpServer startServer(Path data) throws IOException {
		return ChartServer.start(data, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort());
	}

	/** Runs the main looper and its clock until the condition holds; fails after 20 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Waits until a load has ended in a table, then until the latest month is selected. */
	static void waitForTable(Activity activity) throws InterruptedException {
		waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE
				&& activity.findViewById(R.id.mytable) != null && !tableRows(activity).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The table's rows, each as its cells' texts joined by spaces. */
	static List<String> tableRows(Activity activity) {
		TableLayout table = activity.findViewById(R.id.mytable);
		List<String> rows = new ArrayList<>();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			StringBuilder text = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++) {
				text.append(c == 0 ? "" : " ").append(((TextView) row.getChildAt(c)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}
}
