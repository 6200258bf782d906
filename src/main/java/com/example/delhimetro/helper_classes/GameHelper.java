package com.example.delhimetro.helper_classes;

import android.content.Context;

import com.example.delhimetro.MainActivity;
import com.example.delhimetro.java_gen.AllData;
import com.example.delhimetro.java_gen.AllDataDao;
import com.example.delhimetro.java_gen.AllDataDao.Properties;

/**
 * Reads and writes the stored chart rows through the activity's greenDAO session.
 */
public class GameHelper {

	private static AllDataDao dao(Context context) {
		return ((MainActivity) context).getDaoSession().getAllDataDao();
	}

	/** Inserts the row, or replaces the stored row with the same id. */
	public static void insertOrUpdate(Context context, AllData data) {
		dao(context).insertOrReplace(data);
	}

	public static void clearGames(Context context) {
		dao(context).deleteAll();
	}

	/** The row of that year with the highest month, or null when the year has none. */
	public static AllData getDataYear(Context context, int year) {
		return dao(context).queryBuilder().where(Properties.Year.eq(year))
				.orderDesc(Properties.Month).limit(1).unique();
	}

	/** The row of that day and hour slot, or null when none is stored. */
	public static AllData getDataMonthYear(Context context, int month, int year, int time, int date) {
		return dao(context).queryBuilder().where(Properties.Month.eq(month), Properties.Year.eq(year),
				Properties.Time.eq(time), Properties.Date.eq(date)).limit(1).unique();
	}
}
