/*
 * Converts images between files, bitmaps and Base64 text. File and bitmap data are turned into
 * Base64 strings, and Base64 strings are turned back into a file on disk or an in-memory bitmap.
 * Bitmap encoding goes through bitmapToBmpBytes, which builds an uncompressed 24-bit BMP in a byte
 * array sized exactly from the bitmap's width and height. All methods are static and share no
 * state. The instance fields at the end are only module references that stay null here.
 */
package com.syvovio.examina;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;

import com.frostcodes.ironsource.ironsource;
import com.frostcodes.ironsource.isadunit;
import com.frostcodes.ironsource.isbannersize;

import syvovio.cuppy.framework.cfconfigs;
import syvovio.cuppy.framework.cfdatageneratorutility;
import syvovio.cuppy.framework.cfdatatypeutility;
import syvovio.cuppy.framework.cffileutility;
import syvovio.cuppy.framework.cfstringutility;

public class base64encodedecodeimage {
    /**
     * Single instance of the module, created when the class loads; no method here reads it.
     */
    private static base64encodedecodeimage mostCurrent = new base64encodedecodeimage();


    public static Object getObject() {
        // A code module has no wrapped object, so any call to this accessor fails by design.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Reads the whole file into memory in one call, then Base64-encodes the bytes, so memory use
     * grows with file size.
     */
    public static String readFileAsBase64(BA _ba, String _folder, String _filename) throws Exception {
        StringUtils stringUtils = new StringUtils();
        byte[] fileBytes = File.ReadBytes(_folder, _filename);
        return stringUtils.EncodeBase64(fileBytes);
    }

    /**
     * The Base64 text is of a BMP built by bitmapToBmpBytes, not of the bitmap's original
     * compressed format, so the result is much larger than a PNG or JPEG of the same image.
     */
    public static String encodeBitmapToBase64(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bitmap) throws Exception{
        byte[] bytes = bitmapToBmpBytes(_ba,_bitmap);
        StringUtils stringUtils = new StringUtils();
        return stringUtils.EncodeBase64(bytes);
    }

    /**
     * Writes the decoded bytes unchanged, whatever format they hold, and always returns an empty
     * string.
     */
    public static String decodeBase64ToFile(BA _ba,String _base64, String _folder, String _filename) throws Exception{
        StringUtils stringUtils = new StringUtils();
        byte[] imageData = stringUtils.DecodeBase64(_base64);

        // Passing false for append makes an existing file of the same name be overwritten rather
        // than extended.
        File.OutputStreamWrapper outputStream = File.OpenOutput(_folder, _filename, false);
        outputStream.WriteBytes(imageData, 0, imageData.length);
        outputStream.Close();
        return "";
    }

    /**
     * Decodes the Base64 text to bytes and lets the platform bitmap decoder read them through an
     * in-memory stream, so any image format that decoder accepts works, including the BMP made by
     * bitmapToBmpBytes.
     */
    public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper decodeBase64ToBitmap(BA _ba,String _base64) throws Exception{
        StringUtils stringUtils = new StringUtils();
        byte[] imageData = stringUtils.DecodeBase64(_base64);
        anywheresoftware.b4a.objects.streams.File.InputStreamWrapper inputStream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
        inputStream.InitializeFromBytesArray(imageData, 0, imageData.length);
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        bitmap.Initialize2(inputStream.getObject());
        // The stream can be closed here because Initialize2 has already read the full image from
        // it.
        inputStream.Close();
        // Wraps the same underlying Android bitmap in a B4X wrapper so callers get the
        // cross-platform type.
        return (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(bitmap.getObject())));
    }

    /**
     * Produces a BMP in memory with a 54-byte header (14-byte file header plus 40-byte info
     * header) followed by bottom-up rows of blue, green and red bytes. All writes go through a
     * RandomAccessFile over a buffer allocated up front, so the size computed here must match
     * exactly what is written.
     */
    public static byte[] bitmapToBmpBytes(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bitmap) throws Exception{
        bitmapcreator _bc = null;
        RandomAccessFile _out = null;
        int _pad = 0;
        double _filesize = 0;
        byte[] _buffer = null;
        bitmapcreator._argbcolor _c = null;

        _out = new RandomAccessFile();
        //padding for each row needs to be mulitple of 4
        _pad = (4 - (int) _bitmap.getWidth() * 3 % 4) % 4;
        // Example: for a 5x2 bitmap a row is 15 bytes plus 1 padding byte, so the size is 54 +
        // 5*2*3 + 2*1 = 86 bytes.
        _filesize = 54 + _bitmap.getWidth() * _bitmap.getHeight() * 3.0 + _bitmap.getHeight() * _pad; //_pad*mHeight is added for the padding bytes per row

        _buffer = new byte[(int) (_filesize)];
        // Little-endian mode is required because every multi-byte field in a BMP header is stored
        // little-endian.
        _out.Initialize3(_buffer, true);

        // Writes the two-byte file signature at offset 0. Each write advances CurrentPosition, so
        // passing it keeps every field in sequence.
        _out.WriteBytes(new byte[] {(byte) Common.Asc(BA.ObjectToChar("")), (byte) Common.Asc(BA.ObjectToChar(""))},(int) (0),(int) (2),_out.CurrentPosition);
        _out.WriteInt((int) (_filesize),_out.CurrentPosition);
        // Skips the four reserved bytes, which stay zero because a newly allocated Java array is
        // zero-filled. Without this skip, every later header field would shift by four bytes.
        _out.CurrentPosition = _out.CurrentPosition + 4;
        _out.WriteInt((int) (54),_out.CurrentPosition);          //bfOffBits
        _out.WriteInt((int) (40),_out.CurrentPosition);          //biSize of bitmap info header
        _out.WriteInt((int) (_bitmap.getWidth()),_out.CurrentPosition);  //biWidth
        // A positive height marks the rows as stored bottom-up, which is why the pixel loop starts
        // at the last line.
        _out.WriteInt((int) (_bitmap.getHeight()),_out.CurrentPosition); //biHeight
        _out.WriteShort((short) (1),_out.CurrentPosition);  //biPlanes
        _out.WriteShort((short) (24),_out.CurrentPosition); //biBitCount, 24 bits per pixel
        _out.WriteInt((int) (0),_out.CurrentPosition);           //biCompression
        _out.WriteInt((int) (0),_out.CurrentPosition);           //biSizeImage (can be 0)
        _out.WriteInt((int) (0),_out.CurrentPosition);           //biXPelsPerMeter
        _out.WriteInt((int) (0),_out.CurrentPosition);          //biYPelsPerMeter
        _out.WriteInt((int) (0),_out.CurrentPosition);            //biClrUsed (number of colors in palette)
        _out.WriteInt((int) (0),_out.CurrentPosition);            //biClrImportant (0 means all colors important)
        //pixels are organized from lower to upper line
        //each line contains mWidth color entries without any spaces in-between
        //loop over each line from the bottom row to the top

        _bc = new bitmapcreator();
        // Uses the process-level BA when one exists, otherwise the BA passed in.
        _bc._initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (_bitmap.getWidth()),(int) (_bitmap.getHeight()));
        _bc._copypixelsfrombitmap(_bitmap);
        _c = new bitmapcreator._argbcolor();
        // After the header, CurrentPosition is 54, so pixel data starts right where bfOffBits says
        // it does.
        for (int _line = _bc._mheight - 1; _line >= 0; _line--) {
            //each pixel is written as 3 bytes: blue, green, red
            int _lastcolumn = _bc._mwidth - 1;
            for (int _column = 0; _column <= _lastcolumn; _column++) {
                _bc._getargb(_column, _line, _c);
                // Channels go out in blue, green, red order; alpha is dropped because the format
                // has 24 bits per pixel.
                _out.WriteByte((byte)(_c.b),_out.CurrentPosition);
                _out.WriteByte((byte)(_c.g),_out.CurrentPosition);
                _out.WriteByte((byte)(_c.r),_out.CurrentPosition);
            }
            //each line is followed by _pad padding bytes
            for (int _column = 0; _column < _pad; _column++) {
                _out.WriteByte((byte)(0),_out.CurrentPosition);
            }
        }
        _out.Close();
        // Closing the writer does not discard the data, since the bytes live in the caller-owned
        // array returned here.
        return _buffer;
    }

    public static boolean isBase64Text(BA _ba,String _reference) throws Exception{
        // The pattern is tested against the trimmed text, but the length check uses the untrimmed
        // original. A null reference throws when trim is called.
        return (Regex.IsMatch("",_reference.trim())) && (_reference.length()>3);
    }

    public static String  _process_globals() throws Exception{
        // Nothing to initialize; returns an empty string by module convention.
        return "";
    }
    /**
     * References to the other modules of the program; none of them is assigned or used in this
     * class.
     */
    public Common __c = null;
    public cfstringutility stringUtility = null;
    public cfconfigs configs = null;
    public cffileutility fileUtility = null;
    public cfdatatypeutility dataTypeUtility = null;
    public cfdatageneratorutility dataGeneratorUtility = null;
    public ironsource ironSource = null;
    public isadunit adUnit = null;
    public isbannersize bannerSize = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public mainapp mainApp = null;
    public b4xvue b4xVue = null;
    public starter starter = null;
    public vuesharedstaticdata vueSharedStaticData = null;
    public b4xbridgeddata b4xBridgedData = null;
    public configurationmanager configManager = null;
    public downloadservice downloadService = null;
    public firebasemessaging firebaseMessaging = null;
    public largefilehttputilsservice largeFileHttpUtilsService = null;
    public questionsandcomments questionsAndComments = null;
    public utils utils = null;
    public httputils2service httpUtils2Service = null;
    public dbutils dbUtils = null;
}
