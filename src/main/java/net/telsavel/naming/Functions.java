/*
 * Gathers small helpers around one Android Context held in a field: regex and character checks,
 * the app's own version, positioned toasts, a connectivity check and a line-appending text edit.
 * The Context given to the constructor is used by the version, toast and network methods, so it
 * must be set before they are called.
 */
package net.telsavel.naming;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Functions {
    Context myContext;

    Functions(Context context) {
        myContext = context;
    }

    public boolean checkRegExp(String regex, String str) {

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        // matches() needs the whole string to fit the pattern, so "\\d+" accepts "123" but not
        // "a123".
        return matcher.matches();
    }

    public boolean checkChars(String myChars, String mask) {

        // Gives true only when every character of mask appears somewhere in myChars; an empty mask
        // gives false, e.g. ("abc", "ca") gives true.
        char maskChars[] = mask.toCharArray();
        if (maskChars.length > 0) {
            for (char maskChar : maskChars) {
                if (myChars.indexOf(maskChar) == -1) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public String getVersion(boolean name) {
        String ver = "";
        PackageManager packageManager = myContext.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(myContext.getPackageName(), 0);
            // True returns versionName, false returns versionCode as text; a failed lookup leaves
            // the empty string.
            if (name) {
                ver = info.versionName;
            } else {
                ver = String.valueOf(info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }

    public void showToast(String message, int pos) {

        Toast toast;
        // Positions -1 to 1 show for a long time, any other value briefly; the sign then picks the
        // place, so 2 shows briefly at the top.
        if ((pos >= -1) && (pos <= 1)) {
            toast = Toast.makeText(myContext, message, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(myContext, message, Toast.LENGTH_SHORT);
        }
        if (pos > 0) {
            toast.setGravity(Gravity.TOP, 0, 0);
        } else {
            if (pos < 0) {
                toast.setGravity(Gravity.BOTTOM, 0, 0);
            } else {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        toast.show();
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no connection, so the result is false.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    // Appends addition at the end of every line starting with pattern (before a trailing ';' or '.'),
    // unless the text from the line start up to the first ';' (or '.') already contains mask.
    public String addEndLines(String text, String pattern, String addition, String mask) {
        String s = text;
        if ((text.length() > 0) && (addition.length() > 0)) {
            int a = 0;
            int im = a;
            // The leading newline lets a match on the first line be found like the others; it is
            // removed again before returning.
            s = "\n" + text;
            String pt = "\n" + pattern + " ";
            do {
                a = s.indexOf(pt, im);
                if (a >= 0) {
                    // The next search starts at the end of this line, so the same line is not
                    // matched twice.
                    im = s.indexOf("\n", a + 1);
                    if (im < 0) {
                        im = s.length();
                    }
                    int e = 0;
                    // Inserting one place earlier keeps a trailing ';' or '.' last.
                    if ((s.charAt(im - 1) == ';') || (s.charAt(im - 1) == '.')) {
                        e = 1;
                    }
                    // The mask is searched from the line start to the first ';', or the first '.'
                    // when no ';' follows, or the end of the text when neither follows; either may
                    // lie past this line.
                    int im1 = s.indexOf(";", a + 1);
                    int im2 = s.indexOf(".", a + 1);
                    if (im1 == -1) {
                        im1 = im2;
                    }
                    if (im1 == -1) {
                        im1 = s.length();
                    }
                    if (s.substring(a, im1).indexOf(mask) < 0) {
                        // For "x a;" with pattern "x", addition " b" and mask "b", the result is
                        // "x a b;".
                        s = s.substring(0, im - e) + addition + s.substring(im - e);
                    }
                }
            } while (a >= 0);
            s = s.substring(1);
        }
        return s;
    }

}
