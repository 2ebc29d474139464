// Stand-in for the IronSource banner size type (used only as a field type).
package com.frostcodes.ironsource;

public class isbannersize {
}
