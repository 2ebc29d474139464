// Stand-in for the B4A DBUtils code module (the app only names it as a field type).
package com.syvovio.examina;

public class dbutils {
}
