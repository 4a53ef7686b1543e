/*
 * Tests two SDK stores. UserLoginStore keeps one encrypted SQLite row per user in the userlogin
 * table of DatabaseHelper's database, and returns the most recently saved login. AdControl keeps
 * the ad config, the active ad config, a pull time and an update time, and reset clears them.
 */
package com.pelnefen.game.base.db;

import android.app.Application;
import android.database.Cursor;

import com.pelnefen.game.base.bean.UserInfo;
import com.pelnefen.game.base.db.a.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The saved logins (UserLoginStore over SQLite, encrypted) and the ad-config store (AdControl). */
@RunWith(RobolectricTestRunner.class)
public class SdkStoresTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedLoginComesBackAndIsStoredEncryptedOnceForEachUser() {
        UserLoginStore store = UserLoginStore.getInstance(app);
        // An empty store still returns a UserInfo object, only with a null username.
        assertNull(store.loadLogin().username);

        store.saveLogin("13800138000", "secret-1");
        store.saveLogin("13900139000", "secret-2");
        // Saving the first user again replaces that user's password instead of adding a row, so
        // two rows remain and the latest save is what loadLogin returns.
        store.saveLogin("13800138000", "secret-3");

        UserInfo login = store.loadLogin();
        assertEquals("13800138000", login.username);
        assertEquals("secret-3", login.password);
        // The raw table is read directly to check that no row holds the plain phone digits or
        // password, and that every stored password begins with "@".
        Cursor cursor = new DatabaseHelper(app).getReadableDatabase().rawQuery("select username, password from userlogin", null);
        assertEquals(2, cursor.getCount());
        while (cursor.moveToNext()) {
            assertFalse(cursor.getString(0).contains("138"));
            assertTrue(cursor.getString(1).startsWith("@"));
            assertFalse(cursor.getString(1).contains("secret"));
        }
        cursor.close();
    }

    @Test
    public void adConfigKeepsItsPullTimeUntilTheConfigChangesAndTheActiveConfigIsSeparate() throws Exception {
        AdControl.init(app);
        // reset clears anything left from other tests, so the empty-string and zero defaults can
        // be checked.
        AdControl.reset(app);
        assertEquals("", AdControl.getActiveAdConfig());
        assertEquals(0, AdControl.getPullTime());

        AdControl.saveAdConfig("{\"adstrategy\":\"1\"}");
        assertEquals("{\"adstrategy\":\"1\"}", AdControl.getAdConfig());
        AdControl.savePullTime(1000L);
        AdControl.saveUpdateTime(1000L);
        AdControl.saveAdConfig("{\"adstrategy\":\"1\"}");
        // Saving the same config again after both times were set to 1000 leaves the pull time
        // above 1000.
        assertTrue(AdControl.getPullTime() > 1000L);

        AdControl.saveActiveAdConfig("{\"adstrategy\":\"2\"}");
        // The active config lives under its own key, so saving it leaves getAdConfig unchanged.
        assertEquals("{\"adstrategy\":\"2\"}", AdControl.getActiveAdConfig());
        assertEquals("{\"adstrategy\":\"1\"}", AdControl.getAdConfig());
        AdControl.savePullTime(0);
        // Saving a pull time of 0 leaves the stored pull time above 1000.
        assertTrue(AdControl.getPullTime() > 1000L);

        AdControl.reset(app);
        assertEquals("", AdControl.getAdConfig());
        assertEquals(0, AdControl.getUpdateTime());
    }
}
