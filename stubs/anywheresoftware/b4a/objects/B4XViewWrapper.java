// Stand-in for the B4A XUI cross-platform view wrapper, with its XUI helper and bitmap wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    public void AddView(View v, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(v, BALayout.params(left, top, width, height));
    }

    public static class XUI {
        public int Color_White = Color.WHITE;
        public int DialogResponse_Positive = DialogResponse.POSITIVE;

        public static String getDefaultFolder() {
            return BA.applicationContext.getFilesDir().getAbsolutePath();
        }

        public static boolean getIsB4A() {
            return true;
        }

        public static boolean getIsB4i() {
            return false;
        }

        public static boolean getIsB4J() {
            return false;
        }

        public static String FileUri(String dir, String name) {
            return "file://" + new java.io.File(dir, name).getPath();
        }

        public int Color_RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public float getWidth() {
            return getObject().getWidth();
        }

        public float getHeight() {
            return getObject().getHeight();
        }
    }
}
