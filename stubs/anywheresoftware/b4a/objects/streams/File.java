// Stand-in for the B4A File object: files, folders, and the assets folder through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    /** A marker, not a path: the methods below read it through the AssetManager. */
    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) throws IOException {
        if (!ASSETS.equals(dir))
            return new java.io.File(dir, name).exists();
        try {
            BA.applicationContext.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return IsDirectory(dir, name);
        }
    }

    public static boolean IsDirectory(String dir, String name) throws IOException {
        if (!ASSETS.equals(dir))
            return new java.io.File(dir, name).isDirectory();
        String[] items = BA.applicationContext.getAssets().list(name);
        return items != null && items.length > 0;
    }

    public static void MakeDir(String parent, String name) {
        new java.io.File(parent, name).mkdirs();
    }

    public static String ReadString(String dir, String name) throws IOException {
        return new String(ReadBytes(dir, name), StandardCharsets.UTF_8);
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static byte[] ReadBytes(String dir, String name) throws IOException {
        try (InputStream in = open(dir, name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Copies now, then posts complete(success) raised on ba with the returned object as sender
     * (the Wait For filter); a failure gives false and is recorded as the last exception.
     */
    public static Object CopyAsync(final BA ba, String dirSrc, String nameSrc, String dirDst, String nameDst) {
        final Object sender = new Object();
        boolean ok;
        // The copy runs here on the calling thread and blocks until it ends; only the Complete
        // event is deferred. B4A's File.CopyAsync copies on a background thread instead.
        try (InputStream in = open(dirSrc, nameSrc);
                OutputStream out = new FileOutputStream(new java.io.File(dirDst, nameDst))) {
            in.transferTo(out);
            ok = true;
        } catch (IOException e) {
            ba.setLastException(e);
            ok = false;
        }
        final boolean success = ok;
        BA.post(new Runnable() {
            public void run() {
                ba.raiseEvent2(sender, true, "complete", false, success);
            }
        }, 0);
        return sender;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(open(dir, name));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir))
            return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {

        public void InitializeFromBytesArray(byte[] buffer, int offset, int length) {
            setObject(new ByteArrayInputStream(buffer, offset, length));
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {

        public void WriteBytes(byte[] buffer, int offset, int length) throws IOException {
            getObject().write(buffer, offset, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
