// Stand-in for the B4A FileProvider class: shares files of a "shared" folder through a content provider.
package com.syvovio.examina;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import anywheresoftware.b4a.BA;

public class fileprovider {
    static final String AUTHORITY = "com.syvovio.examina.provider";
    public String _storagedirectory = "";

    static File sharedFolder(Context context) {
        return new File(context.getFilesDir(), "shared");
    }

    public String _initialize(BA ba) {
        File dir = sharedFolder(ba.context);
        dir.mkdirs();
        _storagedirectory = dir.getAbsolutePath();
        return "";
    }

    /** The content Uri of a file written into _storagedirectory. */
    public Object getFileUri(String fileName) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(fileName).build();
    }

    /** Serves the shared folder's files read-only (declared in the manifest as .fileprovider$Provider). */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = new File(sharedFolder(getContext()), uri.getLastPathSegment());
            // The mode argument is ignored and the file always opens read-only, where androidx
            // FileProvider opens it in the requested mode.
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            return type != null ? type : "application/octet-stream";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No cursor is returned, where androidx FileProvider answers a query with the file's
            // display name and size.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
