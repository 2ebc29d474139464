// Stand-in for the Cuppy framework's cffileutility code module (used only as a field type).
package syvovio.cuppy.framework;

public class cffileutility {
}
