/*
 * Fetches records from a remote data API, stores them locally through GameHelper, and shows one
 * month of them as a grid with a row per hour and a column per day. Loading starts in
 * isNetworkConnectionAvailable1, which either runs fetchDataAPIDataLoader1 or shows a retry
 * dialog. The loader's onPostExecute fills yearList and monthList and then calls fetchedData.
 * fetchedData wires the year and month spinners, whose selections set selctedyear and
 * selectedmonth and redraw the grid with showTableLayout. The MainActivity progress indicator is
 * started when a fetch begins and stopped when the grid is drawn or an error dialog appears.
 */
package com.example.delhimetro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.delhimetro.helper_classes.GameHelper;
import com.example.delhimetro.java_gen.AllData;
import com.example.delhimetro.json.Deserializer;
import com.example.delhimetro.json.GsonConverterFactory;
import com.example.delhimetro.json.IDdaAPI;
import com.example.delhimetro.json.RestAdaptorFactory;
import com.example.delhimetro.json_models.GetValues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import retrofit.RestAdapter;

public class calander extends Fragment {
	/**
	 * Captured when the fragment is created; onViewCreated reads the initial month and year from
	 * it.
	 */
	Calendar now = Calendar.getInstance();

	public calander() {

	}

	TableLayout table;
	ArrayList<Integer> uniquemonth;
	ArrayList<Integer> uniqueyear;
	/**
	 * selctedyear holds a full year, while selectedmonth is a 0-based Calendar month that also
	 * equals the month spinner position; showTableLayout adds 1 to it when querying GameHelper.
	 */
	int selctedyear;
	int selectedmonth;
	Spinner spinneryear;
	Spinner spinnermonth;
	ArrayList<String> uniqueMonthString = new ArrayList<String>();
	ArrayAdapter<String> adaptermonh;
	ArrayAdapter<Integer> adapteryear;
	/**
	 * Raw month of every fetched record, duplicates included; it is cleared at the start of each
	 * onPostExecute.
	 */
	public ArrayList<Integer> monthList;
	Calendar cal;
	public ArrayList<Integer> yearList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_calander, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment does not receive the action_settings item, which re-runs the
		// fetch.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_settings:
				isNetworkConnectionAvailable1();
				return true;
		}
		// Returning false leaves items this fragment does not handle to other handlers.
		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		selectedmonth = now.get(Calendar.MONTH);
		selctedyear = now.get(Calendar.YEAR);
		cal = Calendar.getInstance();
		// The lists must exist before isNetworkConnectionAvailable1 runs, because the loader's
		// onPostExecute clears and fills them.
		yearList = new ArrayList<Integer>();
		monthList = new ArrayList<Integer>();
		table = (TableLayout) view.findViewById(R.id.mytable);
		spinnermonth = (Spinner) view.findViewById(R.id.spinner2);
		spinneryear = (Spinner) view.findViewById(R.id.spinner1);
		isNetworkConnectionAvailable1();
	}

	/**
	 * Only called from onPostExecute after at least one record was parsed, so yearList is
	 * non-empty and the last-element lookups below have an element to read.
	 */
	public void fetchedData() {
		uniqueyear = removeDuplicates(yearList);
		adapteryear = new ArrayAdapter<>(getActivity(),android.R.layout.simple_list_item_1, uniqueyear);
		spinneryear.setAdapter(adapteryear);
		spinnermonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				selectedmonth = position;
				showTableLayout();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spinneryear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Looks up how many months the chosen year has, lists that many leading entries of
				// R.array.months, and keeps the month position in range; for example, position 7
				// with a 3-month year gives min(7, 2) = 2.
				selctedyear = uniqueyear.get(position);
				AllData data = GameHelper.getDataYear(getActivity(), uniqueyear.get(position));
				int tota_mo = data.getMonth();
				uniqueMonthString.clear();
				// Keeps the current month position across a year change, within that year's months.
				selectedmonth = Math.min(spinnermonth.getSelectedItemPosition(), tota_mo - 1);
				for (int i = 0; i < tota_mo; i++) {
					uniqueMonthString.add(getResources().getStringArray(R.array.months)[i]);
				}
				adaptermonh = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, uniqueMonthString);
				spinnermonth.setAdapter(adaptermonh);
				spinnermonth.setSelection(selectedmonth);
				showTableLayout();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Sorts ascending in place, so the last element is the latest year.
		Collections.sort(uniqueyear);
		// After 500 ms, selects the latest year and its last month; selecting the year fires its
		// listener, which rebuilds the month list and redraws the grid.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The fragment may have been left during the delay.
				if (!isAdded()) {
					return;
				}
				selctedyear = uniqueyear.get(uniqueyear.size() - 1);
				AllData data = GameHelper.getDataYear(getActivity(), selctedyear);
				int tota_mo = data.getMonth();
				uniqueMonthString.clear();
				for (int i = 0; i < tota_mo; i++) {
					uniqueMonthString.add(getResources().getStringArray(R.array.months)[i]);
				}
				spinnermonth.setSelection(uniqueMonthString.size() - 1);
				spinneryear.setSelection(uniqueyear.size() - 1);
			}
		}, 500);
	}

	@SuppressWarnings("deprecation")
	public void showTableLayout() {
		table.removeAllViews();
		table.setStretchAllColumns(true);
		cal.set(Calendar.YEAR, selctedyear);
		cal.set(Calendar.MONTH, selectedmonth);
		// Day 1 keeps the date valid in every month, so getActualMaximum reports that month's
		// length, for example 28 or 29 for February depending on the year.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
		cal.set(Calendar.MONTH, selectedmonth);
		String month_name = month_date.format(cal.getTime());
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		table.bringToFront();
		for (int i = 0; i < 6; i++) {
			TableRow row = new TableRow(getActivity());
			TextView tv = (TextView) this.getLayoutInflater().inflate(R.layout.child1, null);
			if (i == 0) {
				tv.setText(month_name);
			}
			else {
				tv.setText(i + ":00 pm");
			}
			row.addView(tv);
			for (int d = 1; d <= days; d++) {
				if (i == 0) {
					tv = (TextView) this.getLayoutInflater().inflate(R.layout.child2, null);
					tv.setText(d + "");
				}
				else {
					AllData data = GameHelper.getDataMonthYear(getActivity(), selectedmonth + 1, selctedyear, i, d);
					tv = (TextView) this.getLayoutInflater().inflate(R.layout.child, null);
					if (data != null) {
						// Single-character values get a leading zero, so 7 shows as "07".
						if (data.getValue().toString().length() < 2) {
							tv.setText("0" + data.getValue());
						}
						else {
							tv.setText(data.getValue().toString());
						}
					}
					else {
						tv.setText("-");
					}
				}
				row.addView(tv);
			}
			table.addView(row);
		}
		// Assumes the host is MainActivity; drawing the grid ends the progress shown since the
		// fetch began.
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.progressCustom.stop();
	}

	/**
	 * Runs the API call off the UI thread, then on the UI thread replaces the local store with the
	 * response and hands the collected years to fetchedData.
	 */
	public class fetchDataAPIDataLoader1 extends AsyncTask<String, Void, GetValues> {

		private Context context;
		private GetValues response;

		@Override
		protected GetValues doInBackground(String... params) {

			// Kept for the Toasts in onPostExecute.
			context = getActivity();
			return callToDataAPI();
		}

		@Override
		protected void onPostExecute(GetValues response) {
			// The fragment may have been left while the call ran.
			if (!isAdded()) {
				return;
			}
			monthList.clear();
			yearList.clear();
			// Null also covers a failed call, because callToDataAPI swallows exceptions; a status
			// other than 1 is an error reply.
			if (response == null || response.getStatus() != 1) {
				Toast.makeText(context, "No Data Found!!", Toast.LENGTH_SHORT).show();
				MainActivity mainActivity = (MainActivity) getActivity();
				mainActivity.progressCustom.stop();
				ShowDailog();
			}
			else {
				if (response.getStatus() == 1) {
					if (response.getInfo() != null && response.getInfo().size() > 0) {
						// One AllData object is reused for every record, overwritten field by
						// field and then passed to insertOrUpdate.
						AllData data = new AllData();
						// The store is cleared first so it holds only this response's records.
						GameHelper.clearGames(getActivity());
						for (int i = 0; i < response.getInfo().size(); i++) {
							// Integer.parseInt throws NumberFormatException for a non-numeric
							// field, and nothing in this method catches it.
							data.setDate(Integer.parseInt(response.getInfo().get(i).getDate()));
							data.setId(Integer.parseInt(response.getInfo().get(i).getId()));
							data.setMonth(Integer.parseInt(response.getInfo().get(i).getMonth()));
							data.setTime(Integer.parseInt(response.getInfo().get(i).getTime()));
							data.setValue(Integer.parseInt(response.getInfo().get(i).getValue()));
							data.setYear(Integer.parseInt(response.getInfo().get(i).getYear()));
							monthList.add(Integer.parseInt(response.getInfo().get(i).getMonth()));
							yearList.add(Integer.parseInt(response.getInfo().get(i).getYear()));

							GameHelper.insertOrUpdate(getActivity(), data);
							((MainActivity) getActivity()).daoRefesh();
						}
						fetchedData();
					}
					else {
						Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
						MainActivity mainActivity = (MainActivity) getActivity();
						mainActivity.progressCustom.stop();
						ShowDailog();
					}
				}
			}
		}

		/**
		 * Any exception is printed and swallowed. response then stays null, because each execute
		 * uses a new task instance, and onPostExecute treats that null as no data.
		 */
		private GetValues callToDataAPI() {
			RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(GetValues.class, new Deserializer()));
			try {
				IDdaAPI idAPI = restAdapter.create(IDdaAPI.class);
				response = idAPI.getAllData();
			} catch (Exception ex) {
				System.out.print(ex);
			}
			return response;
		}
	}
	/**
	 * Keeps the first occurrence of each value in order; for example, [2019, 2020, 2019] gives
	 * [2019, 2020]. It uses contains on each step, so the cost is quadratic in list size.
	 */
	static ArrayList<Integer> removeDuplicates(
			ArrayList<Integer> list1) {

		// Create a new ArrayList
		ArrayList<Integer> newList = new ArrayList<>();

		// Traverse through the first list
		for (Integer element : list1) {

			// If this element is not present in newList
			// then add it
			if (!newList.contains(element)) {

				newList.add(element);
			}
		}
		// return the new list
		return newList;
	}

	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			try {

				showTableLayout();

			} catch (Exception e) {
				Log.e("LongOperation", "Interrupted", e);
				return "Interrupted";
			}
			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.progressCustom.stop();
		}
	} // LongOperation
	/**
	 * The dialog cannot be dismissed except through Retry, which checks the network again.
	 */
	public void checkNetworkConnection() {

		 {
			 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("No internet Connection");
			builder.setCancelable(false);
			builder.setMessage("Please turn on internet connection to continue");
			builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					isNetworkConnectionAvailable1();
				}
			});
			AlertDialog alert11 = builder.create();
			alert11.setCanceledOnTouchOutside(false);
			alert11.show();
		}
	}
	/**
	 * Returns whether a network is connected. When it is, a fetch and the progress indicator have
	 * already been started; otherwise the retry dialog is showing.
	 */
	public boolean isNetworkConnectionAvailable1() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		if (isConnected) {
			Log.d("Network", "Connected");
			new fetchDataAPIDataLoader1().execute();
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.progressCustom.start();
			return true;
		}
		else {
			checkNetworkConnection();
			Log.d("Network", "Not Connected");
			return false;
		}
	}

	public void onValueSelected(int month, int yearold) {

	}

	/**
	 * Retry re-runs the network check and fetch; Exit finishes the host activity.
	 */
	public void ShowDailog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle("Error");
		builder.setCancelable(false);
		builder.setMessage("Data not found due to some error!");
		builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				isNetworkConnectionAvailable1();
			}
		});
		builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				getActivity().finish();
			}
		});
		AlertDialog alert11 = builder.create();
		alert11.setCanceledOnTouchOutside(false);
		alert11.show();
	}
}
