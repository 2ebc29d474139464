// Stand-in for the B4A JavaObject library: reflection on any Java object or class.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<Class<?>, Class<?>>();

    static {
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
    }

    public void InitializeContext(BA ba) {
        setObject(ba.activityContext());
    }

    public void InitializeNewInstance(String className, Object[] args) {
        Object[] a = args == null ? new Object[0] : args;
        Class<?> cls = findClass(className);
        ArrayList<Constructor<?>> all = new ArrayList<Constructor<?>>();
        Collections.addAll(all, cls.getConstructors());
        Collections.addAll(all, cls.getDeclaredConstructors());
        Constructor<?> best = null;
        for (Constructor<?> c : all)
            if (matches(c.getParameterTypes(), a) && (best == null || moreSpecific(c.getParameterTypes(), best.getParameterTypes())))
                best = c;
        if (best == null)
            throw new RuntimeException("No matching constructor found for " + className + " with " + a.length + " arguments");
        try {
            setObject(access(best).newInstance(a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public JavaObject InitializeStatic(String className) {
        setObject(findClass(className));
        return this;
    }

    /** On a Class: a static method of that class; otherwise a method of the object's class. */
    public Object RunMethod(String name, Object[] args) {
        Object o = checked();
        Object[] a = args == null ? new Object[0] : args;
        boolean isStatic = o instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) o : o.getClass();
        ArrayList<Method> all = new ArrayList<Method>();
        Collections.addAll(all, cls.getMethods());
        for (Class<?> c = cls; c != null; c = c.getSuperclass())
            Collections.addAll(all, c.getDeclaredMethods());
        Method best = null;
        for (Method m : all) {
            if (!m.getName().equals(name) || isStatic && !Modifier.isStatic(m.getModifiers()))
                continue;
            if (matches(m.getParameterTypes(), a) && (best == null || moreSpecific(m.getParameterTypes(), best.getParameterTypes())))
                best = m;
        }
        if (best == null)
            throw new RuntimeException("Method " + name + " with " + a.length + " arguments was not found in " + cls.getName());
        try {
            return access(best).invoke(isStatic ? null : o, a);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) {
        Object o = checked();
        try {
            return findField(name).get(o instanceof Class ? null : o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void SetField(String name, Object value) {
        Object o = checked();
        try {
            findField(name).set(o instanceof Class ? null : o, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A proxy of the interface: each call posts eventName_event(methodName, args) on ba, sent by the object
     * wrapped now, and returns returnValue.
     */
    public Object CreateEventFromUI(final BA ba, String interfaceName, final String eventName, final Object returnValue) {
        final Object sender = getObject();
        Class<?> cls = findClass(interfaceName);
        return Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {cls}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String m = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    if (m.equals("equals"))
                        return proxy == args[0];
                    if (m.equals("hashCode"))
                        return System.identityHashCode(proxy);
                    return "JavaObject event proxy " + eventName;
                }
                final Object[] params = new Object[] {m, args == null ? new Object[0] : args};
                BA.post(new Runnable() {
                    public void run() {
                        ba.raiseEvent2(sender, false, eventName + "_event", false, params);
                    }
                }, 0);
                return returnValue;
            }
        });
    }

    private Object checked() {
        Object o = getObject();
        if (o == null)
            throw new RuntimeException("Object should first be initialized (JavaObject).");
        return o;
    }

    private Field findField(String name) {
        Object o = getObject();
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        try {
            return cls.getField(name);
        } catch (NoSuchFieldException e) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    return access(c.getDeclaredField(name));
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new RuntimeException("Field " + name + " was not found in " + cls.getName());
        }
    }

    /** Class.forName; on failure the last '.' becomes '$' (repeatedly), for nested classes named with dots. */
    static Class<?> findClass(String name) {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0)
                    throw new RuntimeException(e);
                n = n.substring(0, i) + '$' + n.substring(i + 1);
            }
        }
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (args[i] == null) {
                if (t.isPrimitive())
                    return false;
            } else if (!(t.isPrimitive() ? BOXES.get(t) : t).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /** True when every parameter of a can be given where b's is expected, and they differ. */
    private static boolean moreSpecific(Class<?>[] a, Class<?>[] b) {
        boolean differ = false;
        for (int i = 0; i < a.length; i++) {
            if (!b[i].isAssignableFrom(a[i]))
                return false;
            differ |= a[i] != b[i];
        }
        return differ;
    }

    /** setAccessible only for members that are not public or sit in a class that is not public. */
    private static <T extends AccessibleObject & Member> T access(T member) {
        if (!Modifier.isPublic(member.getModifiers()) || !Modifier.isPublic(member.getDeclaringClass().getModifiers()))
            member.setAccessible(true);
        return member;
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        Throwable t = e.getCause();
        if (t instanceof Error)
            throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
