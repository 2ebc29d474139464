// Stand-in for the Cuppy framework's data type utility code module.
package syvovio.cuppy.framework;

import anywheresoftware.b4a.BA;

public class cfdatatypeutility {

    public static boolean _isscalar(BA ba, Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character;
    }
}
