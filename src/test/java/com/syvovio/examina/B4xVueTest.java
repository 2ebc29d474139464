/*
 * Checks b4xvue's URL allow-list, its JSON helpers and its token wrapping after
 * main.initializeProcessGlobals has run. Each test calls the static subs with a plain BA, and the
 * allow-list test resets configurationmanager's item list itself.
 */
package com.syvovio.examina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The page helpers of b4xvue once the process globals ran. */
public class B4xVueTest extends AppTestBase {
    BA ba;

    @Before
    public void processGlobals() {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.syvovio.examina", "test");
        main.initializeProcessGlobals();
    }

    @Test
    public void urlWhitelist() throws Exception {
        configurationmanager._resetitemlist(ba); // as each activity's create does
        // The host is compared ignoring case and port, and user info followed by another host is
        // refused. A longer host that only starts with the entry is refused, and only http and
        // https pass. The enabled flag lets any host through, so the test sets it back to false.
        assertFalse(b4xvue._isurlallowed(ba, "https://example.com/a"));
        configurationmanager._itemlist.Add("Example.com");
        assertTrue(b4xvue._isurlallowed(ba, "HTTPS://example.com/a"));
        assertTrue(b4xvue._isurlallowed(ba, "http://example.com:8080"));
        assertFalse(b4xvue._isurlallowed(ba, "https://example.com:x@other.org/a")); // user info, then another host
        assertFalse(b4xvue._isurlallowed(ba, "https://example.community"));
        assertFalse(b4xvue._isurlallowed(ba, "ftp://example.com/a"));
        configurationmanager._flagenabled = true;
        assertTrue(b4xvue._isurlallowed(ba, "https://other.org"));
        configurationmanager._flagenabled = false;
    }

    @Test
    public void jsonHelpers() throws Exception {
        // Blank text gives an empty list or map. _tojsonstring wraps any value in a JSON array,
        // and _jsonarraytotext joins the items, each followed by a space.
        assertEquals(0, b4xvue._parsejsonarray(ba, "  ").getSize());
        assertEquals(0, b4xvue._parsejsonobject(ba, "").getSize());
        assertEquals("b", b4xvue._parsejsonarray(ba, "[\"a\",\"b\"]").Get(1));
        assertEquals("/x", b4xvue._parsejsonobject(ba, "{\"url\":\"/x\",\"n\":2}").Get("url"));
        assertEquals("[\"hi\"]", b4xvue._tojsonstring(ba, "hi"));
        assertEquals("[{\"k\":[1,true]}]", b4xvue._tojsonstring(ba, anywheresoftware.b4a.keywords.Common
                .createMap(new Object[] {"k", java.util.Arrays.asList(1, true)}).getObject()));
        assertEquals("a b ", b4xvue._jsonarraytotext(ba, "[\"a\",\"b\"]"));
        assertEquals("", b4xvue._jsonarraytotext(ba, "[]"));
    }

    @Test
    public void encodeTokenWrapsRot13OfBase64() throws Exception {
        String key = b4xvue._encodetoken(ba, " abc ");
        // The length 29 is 16 random characters, the 4 Base64 characters for abc, and 9 more, so "
        // abc " is trimmed before encoding. The key for abc has the same middle, so only the
        // random parts make the two keys differ.
        assertEquals(16 + 4 + 9, key.length());
        assertEquals("LJWw", key.substring(16, 20)); // Base64 "YWJj", ROT13
        assertFalse(key.equals(b4xvue._encodetoken(ba, "abc")));
    }
}
