/*
 * Robolectric tests that pin down how Functions behaves against a simulated Android application
 * context. They cover whole-string regex matching, character containment, manifest version lookup,
 * and toast duration and gravity chosen by one position argument. They also cover connectivity
 * detection and appending a default value to declaration lines. JUnit builds a fresh instance per
 * test, so each test gets its own Functions bound to the application context.
 */
package net.telsavel.naming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Functions functions = new Functions(context);

    @Test
    public void checkRegExpMatchesTheWholeStringOnly() {
        assertTrue(functions.checkRegExp("[a-z]+\\d", "abc1"));
        // "[a-z]+" matches the "abc" prefix, so a false result shows a partial match is rejected.
        assertFalse(functions.checkRegExp("[a-z]+", "abc1"));
    }

    @Test
    public void checkChars() {
        assertTrue(functions.checkChars("abcdef", "fca"));
        assertFalse(functions.checkChars("abcdef", "fcx"));
        // An empty set of required characters yields false rather than a vacuous true.
        assertFalse(functions.checkChars("abcdef", ""));
    }

    @Test
    public void getVersionReadsTheManifest() {
        // true returns the manifest version name, and false returns the version code as a string.
        assertEquals("1.0", functions.getVersion(true));
        assertEquals("1", functions.getVersion(false));
    }

    @Test
    public void showToast() {
        functions.showToast("hello", 1);
        assertTrue(ShadowToast.showedToast("hello"));
        assertToast(Toast.LENGTH_LONG, Gravity.TOP);
    }

    @Test
    public void showToastPicksDurationAndGravityFromPos() {
        // Expected mapping: -1 gives long at the bottom, 0 gives long centred, 1 gives long at the
        // top, 2 gives short at the top.
        functions.showToast("m", -1);
        assertToast(Toast.LENGTH_LONG, Gravity.BOTTOM);
        functions.showToast("m", 0);
        assertToast(Toast.LENGTH_LONG, Gravity.CENTER);
        functions.showToast("m", 2);
        assertToast(Toast.LENGTH_SHORT, Gravity.TOP);
    }

    private void assertToast(int duration, int gravity) {
        // Only the most recent toast is inspected, so this must run straight after each showToast.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(duration, toast.getDuration());
        assertEquals(gravity, toast.getGravity());
    }

    @Test
    public void checkInternet() {
        assertTrue(functions.checkInternet());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with an active network; clearing it must flip the result to false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(functions.checkInternet());
    }

    @Test
    public void addEndLines() {
        // The suffix goes before a trailing ";" or "." or at the line's end, and only on lines
        // starting with "int".
        assertEquals("int a = 0;\nx y\nint b = 0.\nint c = 0",
                functions.addEndLines("int a;\nx y\nint b.\nint c", "int", " = 0", "="));
        assertEquals("int a = 0", functions.addEndLines("int a", "int", " = 0", "="));
        // A line already holding the mask "=" is left unchanged.
        assertEquals("int a = 2", functions.addEndLines("int a = 2", "int", " = 0", "="));
    }

    @Test
    public void addEndLinesSkipsMaskedLinesOtherWordsAndEmptyInput() {
        assertEquals("int a = 2;\nint b = 0;", functions.addEndLines("int a = 2;\nint b;", "int", " = 0", "="));
        // "ab" does not count as starting with the word "a".
        assertEquals("ab c;", functions.addEndLines("ab c;", "a", " d", "="));
        assertEquals("", functions.addEndLines("", "int", " = 0", "="));
        assertEquals("int a;", functions.addEndLines("int a;", "int", "", "="));
    }
}
