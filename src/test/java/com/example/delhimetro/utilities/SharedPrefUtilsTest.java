/*
 * Runs under Robolectric and checks three stored flags. The full-version and first-load flags read
 * false until they are set, then read back what was stored. clearSharedPreStringData resets both
 * flags but leaves the sync state kept through Utils untouched.
 */
package com.example.delhimetro.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void flagsStartFalseAreStoredAndClearWipesThemButNotTheSyncState() {
		// Robolectric starts each test with a fresh application, so these false readings are the
		// defaults for keys never written.
		assertFalse(SharedPrefUtils.getIsFullVersion(context));
		assertFalse(SharedPrefUtils.getIsFirstLoad(context));
		assertFalse(Utils.checkForSyncState(context));

		SharedPrefUtils.setIsFullVersion(context, true);
		SharedPrefUtils.setIsFirstLoad(context, true);
		Utils.setSyncState(context, true);
		assertTrue(SharedPrefUtils.getIsFullVersion(context));
		assertTrue(SharedPrefUtils.getIsFirstLoad(context));
		assertTrue(Utils.checkForSyncState(context));

		// Passing null as the second argument is enough here; the test pins only which values the
		// call resets and which it keeps.
		SharedPrefUtils.clearSharedPreStringData(context, null);
		assertFalse(SharedPrefUtils.getIsFullVersion(context));
		assertFalse(SharedPrefUtils.getIsFirstLoad(context));
		assertTrue(Utils.checkForSyncState(context));
	}
}
