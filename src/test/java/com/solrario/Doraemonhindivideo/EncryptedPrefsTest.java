/*
 * Checks EncryptedPrefs against the real SharedPreferences file it writes. A value must round-trip
 * through put and get. The file must hold exactly one entry, and neither the key nor the value may
 * appear as given. Putting null must remove the entry and leave the file empty.
 */
package com.solrario.Doraemonhindivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {

    @Test
    public void storesKeysAndValuesEncryptedAndNullRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedPrefs prefs = new EncryptedPrefs(context, "preferences", "AOIFDc8795ZD5", true);
        prefs.put("data", "catalogue");
        assertEquals("catalogue", prefs.get("data"));

        // Reads the underlying file directly, bypassing EncryptedPrefs, to see what is actually
        // stored.
        Map<String, ?> stored = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getAll();
        assertEquals(1, stored.size());
        assertFalse(stored.containsKey("data"));
        assertFalse(stored.containsValue("catalogue"));

        prefs.put("data", null);
        assertNull(prefs.get("data"));
        // Removal is checked on the raw file as well, not only through get.
        assertTrue(context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
