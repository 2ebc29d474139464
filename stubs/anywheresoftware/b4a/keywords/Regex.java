// Stand-in for B4A's Regex keyword.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static boolean IsMatch(String pattern, String text) {
        return java.util.regex.Pattern.matches(pattern, text);
    }
}
