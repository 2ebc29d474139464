// Stand-in for the IronSource ad unit type (used only as a field type).
package com.frostcodes.ironsource;

public class isadunit {
}
