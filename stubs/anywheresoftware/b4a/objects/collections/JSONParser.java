// Stand-in for the B4A JSON library: parser, generator and converter.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
    private String text;

    public void Initialize(String json) {
        text = json;
    }

    @SuppressWarnings("unchecked")
    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((java.util.List<Object>) convert(new JSONTokener(text).nextValue()));
        return l;
    }

    @SuppressWarnings("unchecked")
    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((java.util.Map<Object, Object>) convert(new JSONTokener(text).nextValue()));
        return m;
    }

    /** org.json values to plain Java: LinkedHashMap, ArrayList, null, Integer/Long/Double, String, Boolean. */
    private static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
            for (Iterator<String> it = o.keys(); it.hasNext();) {
                String k = it.next();
                m.put(k, convert(o.get(k)));
            }
            return m;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> l = new ArrayList<Object>(a.length());
            for (int i = 0; i < a.length(); i++)
                l.add(convert(a.get(i)));
            return l;
        }
        if (v == JSONObject.NULL)
            return null;
        if (v instanceof Long && (Long) v == ((Long) v).intValue())
            return ((Long) v).intValue();
        return v;
    }

    /** Compact JSON of maps, lists, arrays, strings, numbers, booleans and null (wrappers are unwrapped). */
    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObject();
        if (o == null) {
            sb.append("null");
        } else if (o instanceof java.util.Map) {
            sb.append('{');
            boolean first = true;
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
                if (!first)
                    sb.append(',');
                first = false;
                writeString(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof java.util.List || o instanceof Object[]) {
            Iterable<?> items = o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.List<?>) o;
            sb.append('[');
            boolean first = true;
            for (Object item : items) {
                if (!first)
                    sb.append(',');
                first = false;
                write(sb, item);
            }
            sb.append(']');
        } else if (o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e18)
                sb.append((long) d);
            else
                sb.append(o);
        } else if (o instanceof Number) {
            sb.append(o);
        } else {
            writeString(sb, String.valueOf(o));
        }
    }

    private static void writeString(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if (c < 0x20)
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
        sb.append('"');
    }

    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) {
            root = map.getObject();
        }

        public void Initialize2(List list) {
            root = list.getObject();
        }

        public String ToString() {
            return toJson(root);
        }
    }

    public static class JSONConverter extends AbsObjectWrapper<java.util.Map<Object, Object>> {

        public String ToCompactString() {
            return toJson(getObject());
        }
    }
}
