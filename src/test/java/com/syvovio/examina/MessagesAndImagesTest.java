/*
 * Covers two areas. First, push messages: firebasemessaging.onReceive is called directly with a
 * receive intent, and the test checks the notification and the tag its tap carries back to
 * mainapp. mainapp is then reopened with such tags through new intents to check which link it
 * opens. Second, the base64encodedecodeimage helpers, each called with a BA whose process globals
 * were initialized: file to Base64 and back, and PNG Base64 to bitmap to BMP Base64. The BMP bytes
 * are checked field by field against the 24-bit layout.
 */
package com.syvovio.examina;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push messages (the receiver's notification, mainapp opening the link its tap carries) and the Base64 image helpers. */
public class MessagesAndImagesTest extends AppTestBase {
    /**
     * Extras come as key/value pairs; an odd count would read past the end of the array.
     */
    static void deliver(String... extras) {
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int k = 0; k < extras.length; k += 2)
            i.putExtra(extras[k], extras[k + 1]);
        new firebasemessaging().onReceive(RuntimeEnvironment.getApplication(), i);
    }

    @Test
    public void messageShowsNotificationThatOpensMainapp() {
        Robolectric.buildService(starter.class).create();
        idle(500); // mobileads_ready, then SubscribeToTopics starts the receiver
        assertEquals(Arrays.asList("general"),
                anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper.subscribedTopics);
        // The action value returns on the tap intent as "fm_" plus the action; a message without
        // an action gets "fm_no_action".
        deliver("from", "/topics/general", "title", "New exams", "body", "JAMB is in", "action", "open_link_https://x.org/a");
        deliver("from", "/topics/general", "title", "Hi");
        deliver("from", "/topics/general"); // no data: no notification
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Two of the three messages carry data, so there are two notifications, with ids 1 and 2
        // in delivery order.
        assertEquals(2, shadowOf(nm).size());
        // All notifications use one channel, "default", named Examina with high importance, and
        // auto-cancel on tap.
        assertEquals("Examina", nm.getNotificationChannel("default").getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("default").getImportance());
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("default", n.getChannelId());
        assertEquals("New exams", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("JAMB is in", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(Icon.TYPE_BITMAP, n.getSmallIcon().getType());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(mainapp.class.getName(), tap.getComponent().getClassName());
        assertEquals("fm_open_link_https://x.org/a", tap.getStringExtra("Notification_Tag"));
        tap = shadowOf(shadowOf(nm).getNotification(2).contentIntent).getSavedIntent();
        assertEquals("fm_no_action", tap.getStringExtra("Notification_Tag"));
    }

    /** The link after "fm_open_link_" follows OverrideUrl: http(s) through the custom-tab redirect, apps' links to a browser. */
    @Test
    public void tappedNotificationOpensItsLink() {
        ActivityController<mainapp> c = startMain();
        configurationmanager._customtaburl = "https://tab.test/r";
        String url = reopen(c, "fm_open_link_https://x.org/page?id=7").getDataString();
        // An http(s) link goes through the custom-tab URL, with a key of exactly 57 characters and
        // no '&', plus a numeric t.
        assertTrue(url, url.matches("https://tab\\.test/r\\?key=[^&]{" + (16 + 32 + 9) + "}&t=\\d+"));
        assertEquals("https://wa.me/Ab12", reopen(c, "fm_open_link_https://wa.me/Ab12").getDataString()); // as sent
        // A tag without a link starts nothing.
        assertNull(reopen(c, "fm_no_action"));
    }

    Intent reopen(ActivityController<mainapp> c, String tag) {
        // Clears earlier launches so only the launch caused by this tag is returned. Any launch
        // must be an ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Pause, new intent, then resume delivers the tag as it arrives when an existing activity
        // is brought back.
        c.pause().newIntent(new Intent(RuntimeEnvironment.getApplication(), mainapp.class).putExtra("Notification_Tag", tag)).resume();
        idle(200);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(i == null || Intent.ACTION_VIEW.equals(i.getAction()));
        return i;
    }

    static BA processGlobals() {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.syvovio.examina", "test");
        // The helpers depend on module statics that initializeProcessGlobals sets up.
        main.initializeProcessGlobals();
        return ba;
    }

    @Test
    public void fileReadAsBase64AndWrittenBack() throws Exception {
        BA ba = processGlobals();
        String dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
        // 1000 bytes leave a remainder of 1 after groups of 3, so the encoded text ends in "=="
        // padding.
        byte[] data = new byte[1000];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i * 7);
        Files.write(new File(dir, "in.bin").toPath(), data);
        String b64 = base64encodedecodeimage.readFileAsBase64(ba, dir, "in.bin");
        // Must equal the standard java.util.Base64 encoding, with no line breaks.
        assertEquals(Base64.getEncoder().encodeToString(data), b64);
        base64encodedecodeimage.decodeBase64ToFile(ba, b64, dir, "out.bin");
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "out.bin").toPath()));
        assertFalse(base64encodedecodeimage.isBase64Text(ba, b64)); // its pattern is hidden
    }

    /** A Base64 PNG to a bitmap, then that bitmap to a 24-bit BMP: 54-byte header, rows bottom-up as BGR padded to 4 bytes. */
    @Test
    public void bitmapsFromPngAndToBmp() throws Exception {
        // The pixel at (1, 1) is the fifth value in row-major order, 0xFFA0B0C0.
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, 3, 2, new int[] {0xFF102030, 0xFF405060, 0xFF010203, 0xFF708090, 0xFFA0B0C0, 0xFF040506}, 0, 3);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        BA ba = processGlobals();
        B4XViewWrapper.B4XBitmapWrapper b = base64encodedecodeimage.decodeBase64ToBitmap(ba, Base64.getEncoder().encodeToString(png.toByteArray()));
        assertEquals(3, b.getObject().getWidth());
        assertEquals(0xFFA0B0C0, b.getObject().getPixel(1, 1));
        byte[] bmp = Base64.getDecoder().decode(base64encodedecodeimage.encodeBitmapToBase64(ba, b));
        // 78 bytes is a 54-byte header plus 2 rows of 12 bytes each: 3 pixels at 3 bytes make 9,
        // padded to 12.
        assertEquals(78, bmp.length);
        ByteBuffer h = ByteBuffer.wrap(bmp).order(ByteOrder.LITTLE_ENDIAN);
        // size, reserved, pixel offset, info header size, width, height; then planes and bits per pixel
        assertArrayEquals(new int[] {78, 0, 54, 40, 3, 2}, new int[] {h.getInt(2), h.getInt(6), h.getInt(10), h.getInt(14), h.getInt(18), h.getInt(22)});
        assertArrayEquals(new short[] {1, 24}, new short[] {h.getShort(26), h.getShort(28)});
        // Bytes 30 to 53 cover compression, image size, resolution and palette fields, all zero.
        assertArrayEquals(new byte[24], Arrays.copyOfRange(bmp, 30, 54));
        // The bottom image row comes first: 708090, A0B0C0 and 040506 written as BGR, then 3 zero
        // pad bytes. The top row follows in the same form.
        assertArrayEquals(new byte[] {(byte) 0x90, (byte) 0x80, 0x70, (byte) 0xC0, (byte) 0xB0, (byte) 0xA0, 6, 5, 4, 0, 0, 0,
                0x30, 0x20, 0x10, 0x60, 0x50, 0x40, 3, 2, 1, 0, 0, 0}, Arrays.copyOfRange(bmp, 54, 78));
    }
}
