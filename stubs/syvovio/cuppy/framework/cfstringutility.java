// Stand-in for the Cuppy framework's string utility code module.
package syvovio.cuppy.framework;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.security.SecureRandom;

public class cfstringutility {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static boolean _isnull(BA ba, String s) {
        return s == null;
    }

    public static boolean _isempty(BA ba, String s) {
        return s.length() == 0;
    }

    public static String _generaterandomstring(BA ba, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++)
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    public static String _str_rot13(BA ba, String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 'a' && c <= 'z')
                c = (char) ('a' + (c - 'a' + 13) % 26);
            else if (c >= 'A' && c <= 'Z')
                c = (char) ('A' + (c - 'A' + 13) % 26);
            sb.append(c);
        }
        return sb.toString();
    }

    /** Removes one trailing copy of suffix, if s ends with it. */
    public static String _trim_right_once(BA ba, String s, String suffix) {
        return !suffix.isEmpty() && s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
    }
}
