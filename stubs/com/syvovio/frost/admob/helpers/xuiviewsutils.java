// Stand-in for the XUI Views XUIViewsUtils code module (the app only names it as a field type).
package com.syvovio.frost.admob.helpers;

public class xuiviewsutils {
}
