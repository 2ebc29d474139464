// Stand-in for the B4A BitmapCreator class: a pixel buffer read as ARGB colors.
package b4a.example;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
    public int _mwidth;
    public int _mheight;
    private int[] buffer;

    public static class _argbcolor {
        public int r, g, b;
    }

    public String _initialize(BA ba, int width, int height) {
        _mwidth = width;
        _mheight = height;
        buffer = new int[width * height];
        return "";
    }

    public String _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper bmp) {
        Bitmap b = bmp.getObject();
        b.getPixels(buffer, 0, _mwidth, 0, 0, _mwidth, _mheight);
        return "";
    }

    /**
     * Fills only r, g and b and drops the alpha byte, unlike the B4A BitmapCreator, whose
     * ARGBColor also carries a.
     */
    public _argbcolor _getargb(int x, int y, _argbcolor out) {
        int c = buffer[y * _mwidth + x];
        out.r = (c >> 16) & 0xff;
        out.g = (c >> 8) & 0xff;
        out.b = c & 0xff;
        return out;
    }
}
