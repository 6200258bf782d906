package com.example.delhimetro.json_models;

import java.util.List;

/**
 * The chart API's answer: a status (1 for success) and the stored rows, every field a string.
 */
public class GetValues {

	private int status;
	private List<Info> info;

	public int getStatus() {
		return status;
	}

	public List<Info> getInfo() {
		return info;
	}

	/** One value of a day and hour slot. */
	public static class Info {
		private String id;
		private String date;
		private String month;
		private String year;
		private String time;
		private String value;

		public String getId() {
			return id;
		}

		public String getDate() {
			return date;
		}

		public String getMonth() {
			return month;
		}

		public String getYear() {
			return year;
		}

		public String getTime() {
			return time;
		}

		public String getValue() {
			return value;
		}
	}
}
