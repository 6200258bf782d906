/*
 * Static helpers for an Android app, covering keyboard and window control, device, network,
 * location and package queries, and conversions between date strings, epoch milliseconds and
 * display text. They also cover an HTTP GET that answers with the body or a JSON error string,
 * geocoding, distance wording, SHA-1 hex digests, and saving bitmaps or image files to storage.
 * The only field is the public decimal formatter, and each Context-based method asks for its
 * system service anew on every call. httpGetRequestToServer relies on readIt and
 * getErrorJSONString, and getVideoSnapShot hands its frame to the Bitmap overload of
 * saveDataToExtStrg.
 */
package com.example.delhimetro.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provides utility methods to be used statically throughout the application.
 * <p>
 * It provides methods to access information about the application such as checking for network
 * connectivity or getting the app version.
 */
public class Utility {
    /**
     * Shared formatter keeping at most two fraction digits, so 3.14159 prints as "3.14" and 2.0 as
     * "2".
     */
    public static DecimalFormat mDecimalFormat = new DecimalFormat("#.##");

    /**
     * Hides the keyboard using the focused view's window token. If no view has focus,
     * getCurrentFocus returns null and the resulting exception is swallowed with the others, so
     * the call does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
        }

    }
	/**
	 * Masking screenLayout gives the size class, and the constants rise from small to xlarge, so
	 * both large and xlarge screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	/**
	 * Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.f with up to nine fraction
	 * digits, and the device id is appended with no separator.
	 */
	public static String getTimeStamp(String deviceId)
	{
		long intDate = System.currentTimeMillis();
		Timestamp timestamp= new Timestamp(intDate);
		return timestamp.toString()+deviceId;
	}
	/**
	 * Parses a yyyy-MM-dd string and returns the day of month without a leading zero, so day 07
	 * gives "7". Input that does not start with a matching date throws ParseException.
	 */
	public static String getDayFromOnlyDTString(String dateInString) throws Exception{
		
		java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		Date date = df.parse(dateInString);
		java.text.DateFormat df1=new SimpleDateFormat("d");
		String str = df1.format(date);
		return str;
	}
	
	/**
	 * Same parse as the day helper, but returns the four-digit year.
	 */
	public static String getYearFromOnlyDTString(String dateInString) throws Exception{
		
		java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		Date date = df.parse(dateInString);
		java.text.DateFormat df1=new SimpleDateFormat("yyyy");
		String str = df1.format(date);
		return str;
	}

	/**
	 * Returns the short month name in the default locale, such as "Mar" for month 03 in English.
	 */
	public static String getMonthFromOnlyDTString(String dateInString) throws Exception{
		java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		Date date = df.parse(dateInString);
		java.text.DateFormat df1=new SimpleDateFormat("MMM");
		String str = df1.format(date);
		return str;
	}
	// Lets the activity show over the lock screen and dismiss the keyguard.
	public static void setWindowFlagPref(Context context)
	{

		// The context must be an Activity, or the cast throws ClassCastException.
		Window window = ((Activity)context).getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	}
	/**
	 * Checks Wi-Fi first, then mobile data, and counts CONNECTING as available, so true can come
	 * before traffic flows. Other network types and a missing ConnectivityManager both give false.
	 */
	public static boolean isNetworkAvailable(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
					&& (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState() == NetworkInfo.State.CONNECTED || cm
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState() == NetworkInfo.State.CONNECTING)) {
				return true;
			} else if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
					&& (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState() == NetworkInfo.State.CONNECTED || cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.getState() == NetworkInfo.State.CONNECTING)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * True when either the GPS or the network location provider is enabled; it only reports and
	 * shows nothing.
	 */
	public static boolean isGPSOnANdShowDialog(Context context)
	{
		LocationManager mlocManager=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean enabled1=mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return enabled || enabled1;
	}
	public static String getAppVersionName(Context context) {
		// Kept as "1.0" when the package lookup fails.
		String versionName="1.0";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	public static int getAppVersionCode(Context context)
	{
		// Kept as 1 when the package lookup fails.
		int versnCode=1;
		try {
			versnCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versnCode;
	}
	public static String getScreenRes(Context context)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);
		// Gives width x height in pixels for the current orientation, e.g. "1080x1920".
		return metrics.widthPixels+"x"+metrics.heightPixels;
	}
	/**
	 * Grabs a representative frame and saves it as a PNG in the public Pictures folder, returning
	 * its path. It returns null when the path is rejected or the retriever fails, and the
	 * retriever is released in every case.
	 */
	public static String getVideoSnapShot(String filePath, Context context) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			Bitmap b = retriever.getFrameAtTime();
			String strUrl= Utility.saveDataToExtStrg(context,b, false);
			return strUrl;
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return null;
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception ex) {
				// Ignore failures while cleaning up.
			}
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed, and any
	 * exception silently ends the copy, so a partial copy looks the same as a full one.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
	{
		try{
			final int buffer_size=1024;
			byte[] bytes=new byte[buffer_size];
			while(true)
			{
				int count=is.read(bytes, 0, buffer_size);
				if(count==-1)
					break;
				os.write(bytes, 0, count);
			}
		}
		catch(Exception ex){ }
	}
	public static byte[] getBitmapToByteArray(Bitmap bm)
	{

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}
	/**
	 * Formats epoch milliseconds as dd-MM-yyyy in the default time zone.
	 */
	public static String getDateInFormatFromMilisecond(long inTimeInt) throws Exception
	{
		SimpleDateFormat inn = new SimpleDateFormat("dd-MM-yyyy");
		Date date=new Date();
		date.setTime(inTimeInt);

		return inn.format(date);
	}
	/**
	 * Turns a 24-hour "yyyy-MM-dd HH:mm:ss" string into 12-hour text, so 13:05:00 becomes "01:05
	 * PM" in an English locale.
	 */
	public static String getTimeInFormatFromDTString(String dataFromDB) throws Exception{
		java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date pastdate = df.parse(dataFromDB);
		java.text.DateFormat df2=new SimpleDateFormat("hh:mm aaa");
		String str3 = df2.format(pastdate);
		return str3;
	}
	public static String getTimeInFormatFromMS(long dataFromDB) throws Exception{
		// HH is the 24-hour clock, so 1:05 PM gives "13:05".
		java.text.DateFormat df2=new SimpleDateFormat("HH:mm");
		Date date = new Date(dataFromDB);
		String str3 = df2.format(date);
		return str3;
	}

	public static String getAMPMInFormatFromMS(long dataFromDB) throws Exception{
		// Pattern "a" yields only the AM/PM marker for the instant.
		java.text.DateFormat df2=new SimpleDateFormat("a");
		Date date = new Date(dataFromDB);
		String str3 = df2.format(date);
		return str3;
	}
	public static String getDayInFormatFromMS(long dataFromDB) throws Exception{
		// Full weekday and month names with an unpadded day, like "Friday, March 7" in English.
		java.text.DateFormat df2=new SimpleDateFormat("EEEE, MMMM d");
		Date date = new Date(dataFromDB);
		String str3 = df2.format(date);
		return str3;
	}
	public static String getDayInFormatFromMSForDOB(long dataFromDB) throws Exception{
		java.text.DateFormat df2=new SimpleDateFormat("dd/MMM/yyyy");
		Date date = new Date(dataFromDB);
		String str3 = df2.format(date);
		return str3;
	}
	public static int getAgeFormatDOB(String dob) throws Exception{
		Calendar today = Calendar.getInstance();
		Calendar dtob = Calendar.getInstance();
		dtob.setTimeInMillis(getTimeInMSFromDOBFromat(dob));
		int age = today.get(Calendar.YEAR)-dtob.get(Calendar.YEAR);
		// One year less while this year's birthday is still to come.
		dtob.set(Calendar.YEAR, today.get(Calendar.YEAR));
		// The parsed birth date is at midnight while today carries the current time, so on the
		// birthday itself dtob is not after today and the full age counts. For example, today in
		// month 3 with a birth in month 9, twenty years back, gives 20 - 1 = 19.
		return dtob.after(today) ? age-1 : age;
	}
	/**
	 * Returns the epoch milliseconds of local midnight on the given yyyy-MM-dd date.
	 */
	public static long  getTimeInMSFromDOBFromat(String dob) throws Exception{
		java.text.DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		Date date = df.parse(dob);
		long ms=date.getTime();
		return ms;
	}
	public static String getDayInDOB(String dob) throws Exception{
		Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dob);
		// Only the separators change, so the day stays in the same place and "-" becomes "/".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String todayStr = sdf.format(date);
		return todayStr;
	}
	 public static String httpGetRequestToServer(String Url, HashMap<String,String> requestPropery) {
			InputStream is=null;	 
			String sResoponse=null;
			HttpURLConnection conn = null;
			int responseCode=0;
			String responseMessage = null;
			Log.w("Url", Url+"  ");
			try { 
				URL url=new URL(Url);
				try {
					// Decoding the query and then passing it to the multi-argument URI constructor
					// re-quotes illegal characters. So "q=a b" becomes "q=a%20b", and an already
					// encoded "%20" is decoded first rather than encoded twice.
					URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), URLDecoder.decode(url.getQuery(),"UTF-8"), url.getRef());
					url = uri.toURL();
				} catch (URISyntaxException e) {
					e.printStackTrace();
					try {
						return getErrorJSONString(0, null);
					} catch (JSONException e1) {
						e1.printStackTrace();
						return "false";
					}
				}
				catch (NullPointerException e) {
					// URLDecoder.decode throws on a URL without a query, and in that case the
					// original URL is used unchanged.
					e.printStackTrace();
					try {
						URI uri = new URI(url.getProtocol(),  url.getHost(), url.getPath(), url.getRef());
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
					catch(NullPointerException es){}
				}
				conn = (HttpURLConnection) url.openConnection();

				// Headers are applied, and logged, before connect; any later setRequestProperty
				// with the same key replaces them.
				if (requestPropery != null) {
					Iterator<Entry<String, String>> it = requestPropery.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> keyValuePair =it.next();
						conn.setRequestProperty(keyValuePair.getKey(),keyValuePair.getValue());
						Log.w(keyValuePair.getKey(),keyValuePair.getValue());
					}
				}
				// Both waits are capped at 10 seconds; a timeout surfaces as an IOException and
				// ends in the error JSON.
				conn.setReadTimeout(10000 /* milliseconds */);
				conn.setConnectTimeout(10000 /* milliseconds */);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				
				// Asks the server to close the connection rather than keep it alive for reuse.
				conn.setRequestProperty("connection","close");
				conn.connect();
				
				// For status 400 and above, HttpURLConnection's getInputStream throws IOException,
				// so the code and message read here are what reach the error JSON.
				responseCode=conn.getResponseCode();
				responseMessage=conn.getResponseMessage();
				if(conn!=null)Log.d("response len", "The response is: " + responseCode+" len "+conn.getContentLength());
				is = conn.getInputStream();
				if(is!=null){
					sResoponse=readIt(is, conn.getContentLength());
					if(sResoponse!=null)Log.d("response", sResoponse);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
			} catch (UnsupportedEncodingException e1) {
			} catch (IOException e1) {
	
			}
			finally
			{
				if(is!=null)
				{
					  try{
						  is.close();
				     		  }catch(IOException e){
				    			  e.printStackTrace();
				    		  }
				}
				if(conn!=null)
					conn.disconnect();
				// Without a response body the error JSON is returned, also in place of any thrown error.
				if(sResoponse==null)
				{
					try {
						// A return inside finally replaces both the normal result and any thrown
						// error. If the failure came before any response, such as an unknown host,
						// the code stays 0 and the message stays null.
						return getErrorJSONString(responseCode, responseMessage);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			return sResoponse;
			
		 }
		  
		   
		    /**
		     * readLine drops line terminators, so a multi-line body comes back as one string with
		     * its lines joined directly.
		     */
		    private static String readIt(InputStream stream, long len) throws IOException, UnsupportedEncodingException {
		        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		        String l;
		        StringBuilder bldr = new StringBuilder();
		        while ((l = reader.readLine()) != null) {
		        	bldr.append(l);
		        }
		        return bldr.toString();
		    }
	
	/**
	 * Geocoder blocks while it looks the address up. It returns the first match, or null when the
	 * lookup throws IOException or finds nothing.
	 */
	public static Address getLatLongFromAddress(final String address, Context context) {
		List<Address> addresses = null;
		Geocoder coder = new Geocoder(context, Locale.getDefault());
		try {
			addresses = coder.getFromLocationName(address, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addresses != null && !addresses.isEmpty()) {
			return addresses.get(0);
		}
		return null;
	}

	// Distance in feet/miles for US locale, meters/km elsewhere.
	public static String getLocaleDistanceString(long meters) {
		String distance;
		// The default locale's country picks the units. In the US, 100 m is 328.08 ft, giving "328
		// feet", while 500 m is 1640.4 ft, which is 0.3107 mi, giving "0.3 miles".
		if (Locale.getDefault().getCountry().equals("US")) {
			double feet = meters * 3.2808;
			if (feet > 1000.0) {
				double miles = feet / 5280.0;
				distance = miles > 10.0 ? (int) miles + " miles"
						: new BigDecimal(miles).setScale(1, RoundingMode.HALF_EVEN).doubleValue() + " miles";
			} else {
				distance = (int) feet + " feet";
			}
		} else if (meters > 1000L) {
			// Only strictly more than 1000 m switches to km, so 1000 gives "1000 meters" and 2500
			// gives "2.5 km". Above 10 km the value is truncated, so 15400 gives "15 km", and a
			// whole result like 2000 shows as "2.0 km".
			double km = meters / 1000.0;
			distance = km > 10.0 ? (int) km + " km"
					: new BigDecimal(km).setScale(1, RoundingMode.HALF_EVEN).doubleValue() + " km";
		} else {
			distance = (int) meters + " meters";
		}
		return distance;
	}

	public static void showKeyboard(Context context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A toggle hides the keyboard if it is already showing, and SHOW_FORCED keeps it up
			// until it is hidden explicitly.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	/**
	 * An argument typed as Activity selects the other overload. This one uses the decor view's
	 * token, so it works with no focused view, and it does nothing for non-Activity contexts.
	 */
	public static void hideKeyboard(Context context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (context instanceof Activity)
				imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * True only when FLAG_DEBUGGABLE is set in this app's ApplicationInfo; a null context or
	 * failed lookup gives false.
	 */
	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			try {
				if ((pm.getApplicationInfo(context.getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
					debuggable = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return debuggable;
	}

	public static String getErrorJSONString(int status, String error) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("status", status);
		// JSONObject.put with a null value removes the key, so a null error gives {"status":0},
		// while 404 with "Not Found" gives {"status":404,"error":"Not Found"}.
		json.put("error", error);
		return json.toString();
	}

	public static void makeCall(Context context,String phoneNo)
	{
		// ACTION_CALL dials at once and needs the CALL_PHONE permission. With no new-task flag
		// set, the context is expected to be an Activity.
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:"+phoneNo));
		context.startActivity(callIntent);
	}


	/**
	 * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters, or "" if the
	 * algorithm or charset is missing; the password must not be null.
	 */
	public static String encryptPassword(String password)
	{
		String sha1 = "";
		try {
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			crypt.reset();
			crypt.update(password.getBytes("UTF-8"));
			sha1 = byteToHex(crypt.digest());
		}
		catch(NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return sha1;
	}

	private static String byteToHex(final byte[] hash) {
		Formatter formatter = new Formatter();
		for (byte b : hash) {
			// For a Byte, %02x prints the unsigned 8-bit value, so -1 becomes "ff" and 10 becomes
			// "0a".
			formatter.format("%02x", b);
		}
		String result = formatter.toString();
		formatter.close();
		return result;
	}

	private static byte[] bitmapOption(String imgPath) {
		byte[] data;
		Options opt = new Options();
		// This first decode reads only the image dimensions into opt, without allocating pixels.
		opt.inJustDecodeBounds = true;
		int rotation = ExifUtils.getExifOrientation(imgPath);
		Log.e("orientation",""+rotation);
		Bitmap bit = null;
		BitmapFactory.decodeFile(imgPath, opt);
		// Estimates two bytes per pixel. A 300x400 image gives 240000 and decodes at full size,
		// 1000x1200 gives 2.4M with both sides over 900 and decodes at a quarter per side, and
		// 600x1000 decodes at half.
		int len = 2*opt.outHeight*opt.outWidth;
		if (len < 400000){
			opt.inSampleSize = 1;
		}else{
			if(opt.outHeight>900 && opt.outWidth>900)
				opt.inSampleSize = 4;
			else
				opt.inSampleSize = 2;
		}
		opt.inJustDecodeBounds = false;
		opt.inTempStorage = new byte[16*1024];
		bit = BitmapFactory.decodeFile(imgPath,opt);
		// Passes the decoded width, a height of 1.5 times that width, and the EXIF rotation read
		// earlier to the resize.
		bit = BitmapUtils.resizeBitmap(bit, bit.getWidth(), 3*bit.getWidth()/2,rotation);
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.PNG, 100, bao);
		Log.e("Publish Post Image Size","width = "+bit.getWidth()+ " height = "+bit.getHeight());
		data = bao.toByteArray();
		if(bit != null) {
			bit.recycle();
			bit = null;
		}
		return data;
	}
	/**
	 * Follows 301, 302 and 303 by hand, recursing on the Location header with redirects turned off
	 * on each connection. The stream is returned still open, so the caller must close it.
	 */
	public static InputStream openRemoteInputStream(Uri uri) throws IOException {
		URL url = new URL(uri.toString());
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setInstanceFollowRedirects(false);
		int responseCode = connection.getResponseCode();
		switch (responseCode) {
			case HttpURLConnection.HTTP_MOVED_PERM:
			case HttpURLConnection.HTTP_MOVED_TEMP:
			case HttpURLConnection.HTTP_SEE_OTHER:
				String redirectUrl = connection.getHeaderField("Location");
				connection.disconnect();
				return openRemoteInputStream(Uri.parse(redirectUrl));
		}
		return connection.getInputStream();
	}
	/**
	 * A null uriPath means the Uri's path is opened as a plain file; otherwise the ContentResolver
	 * opens it behind a 16 KB buffer.
	 */
	static InputStream getImageStream(Context context, Uri uri, String uriPath) throws FileNotFoundException {
		if (uriPath == null) {
			return new FileInputStream(uri.getPath());
		}
		else
		{
			ContentResolver cr = context.getContentResolver();
			return new BufferedInputStream(cr.openInputStream(uri), 16384);
		}
	}
	/**
	 * Unlike getAppVersionCode, this returns 0 for a null context and throws instead of using a
	 * default when the lookup fails.
	 */
	public static int getAppVersion(Context context) {
		if (context != null) {
			try {
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// should never happen
				throw new RuntimeException("Could not get package name: " + e);
			}
		}
		return 0;
	}
	/**
	 * Writes a JPEG at quality 90 and a 200x200 thumbnail of the image file, and returns both only
	 * if both exist. The mounted-storage check applies even when the cache directory is chosen,
	 * and isInternal with a null context returns null.
	 */
	public static File[] saveDataToExtStrg(Context c,String imgPath,boolean isInternal) {
		Log.e("time strt",""+System.currentTimeMillis()+" .");

		File sdCard =null;
		String state = Environment.getExternalStorageState();
		File file=null,thumbFile = null;
		if(imgPath != null && state.equals(Environment.MEDIA_MOUNTED) ) {
			if(isInternal && c != null)
				sdCard = c.getCacheDir();
			else if(!isInternal)
				sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if(sdCard==null)
				return null;
			if(!sdCard.exists())
				sdCard.mkdirs();
			file= new File(sdCard, System.currentTimeMillis()+".jpeg");
			// The long timestamp plus 10 is added before the string join, and the second clock
			// read is never earlier than the first, so the thumbnail name always differs from the
			// main file's.
			thumbFile = new File(sdCard,System.currentTimeMillis()+10+".jpeg");
			OutputStream out = null;
			OutputStream outthumb=null;
			try
			{
				out = new FileOutputStream(file);
				outthumb = new FileOutputStream(thumbFile);
				Bitmap b = BitmapUtility.decodeFile(new File(imgPath),Constants.POST_IMG_WIDTH,Constants.POST_IMG_WIDTH,false);
				Bitmap thumb = BitmapUtility.decodeFile(new File(imgPath),200,200,false);
				if(out!=null && outthumb!=null) {
					b.compress(Bitmap.CompressFormat.JPEG, 90, out);
					thumb.compress(Bitmap.CompressFormat.JPEG, 90, outthumb);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				// A failed decode or write leaves no files to be taken for images.
				file.delete();
				thumbFile.delete();
			}
			finally
			{
				try
				{
					if(out!=null)
					{
						out.flush();
						out.close();
					}
					if(outthumb!=null)
					{
						outthumb.flush();
						outthumb.close();
					}
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
			Log.e("time end",""+System.currentTimeMillis()+" .");
		}
		if(file != null && file.exists() && thumbFile != null & thumbFile.exists())
			return new File[]{file,thumbFile};
		return null;
	}

	/**
	 * Saves the bitmap as a PNG named by the current millis and returns its path, or null when the
	 * bitmap is null, storage is unmounted or no directory applies.
	 */
	public static String saveDataToExtStrg(Context c,Bitmap bt,boolean isInternal) {
		Log.e("time strt", "" + System.currentTimeMillis() + " .");
		String retVal = null;
		String state = Environment.getExternalStorageState();
		File file = null;
		File sdCard =null;
		if(bt!=null && state.equals(Environment.MEDIA_MOUNTED) ) {
			if(isInternal && c != null)
				sdCard = c.getCacheDir();
			else if(!isInternal)
				sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if(sdCard==null)
				return null;
			if(!sdCard.exists())
				sdCard.mkdirs();
			file = new File(sdCard, System.currentTimeMillis() + ".png");
			OutputStream myOutPut = null;
			try {
				myOutPut = new FileOutputStream(file);
				if(myOutPut!=null)
				{
					bt.compress(Bitmap.CompressFormat.PNG, 100, myOutPut);

				}
				// The broadcast asks the media scanner to index the new file so galleries can list
				// it.
				if(c!=null)
					c.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.parse("file://"+file.toString())));
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (myOutPut != null) {
					try {
						myOutPut.flush();
						myOutPut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Log.e("time end", "" + System.currentTimeMillis() + " .");
			}
			if (file.exists()) {
				retVal = file.toString();
			}
		}
		return retVal;
	}

	public static int getRandomNumber(int min,int max)
	{
		// Both ends are inclusive: for min 1 and max 6, Math.random() * 6 lies in [0, 6), floors
		// to 0 through 5, and becomes 1 through 6. This needs max >= min and max - min + 1 within
		// int range.
		return (int) Math.floor(Math.random()*(max-min+1))+min;
	}
}
