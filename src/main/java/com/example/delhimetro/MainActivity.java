package com.example.delhimetro;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import com.example.delhimetro.java_gen.DaoMaster;
import com.example.delhimetro.java_gen.DaoSession;

/**
 * The only activity: shows the splash first, then swaps in fragments by class name. It keeps the
 * greenDAO session that the helpers read and write through.
 */
public class MainActivity extends AppCompatActivity {

	public ProgressCustom progressCustom;
	private DaoSession daoSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		progressCustom = new ProgressCustom(findViewById(R.id.progress));
		SQLiteDatabase db = new DaoMaster.DevOpenHelper(this, "delhimetro-db", null).getWritableDatabase();
		daoSession = new DaoMaster(db).newSession();
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new slash(), slash.TAG).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	/**
	 * Forgets the entities the session has cached, so a reused entity object is not served back
	 * by a later query.
	 */
	public void daoRefesh() {
		daoSession.clear();
	}

	public void replaceFragmentwithAnimmationLeft(String name, Bundle args, boolean addToBackStack, String tag) {
		Fragment fragment = Fragment.instantiate(this, name, args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		transaction.replace(R.id.container, fragment, tag);
		if (addToBackStack) {
			transaction.addToBackStack(tag);
		}
		transaction.commit();
	}

	/** Shows the progress indicator while a load runs. */
	public static class ProgressCustom {
		private final View view;

		ProgressCustom(View view) {
			this.view = view;
		}

		public void start() {
			view.setVisibility(View.VISIBLE);
		}

		public void stop() {
			view.setVisibility(View.GONE);
		}
	}
}
