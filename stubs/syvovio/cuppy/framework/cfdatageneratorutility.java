// Stand-in for the Cuppy framework's cfdatageneratorutility code module (used only as a field type).
package syvovio.cuppy.framework;

public class cfdatageneratorutility {
}
