/*
 * Every helper is static and keeps no state, so the calls need no order, and the private
 * constructor blocks instances. Most methods treat a null argument like an empty one and answer
 * with an empty result, false, -1 or an empty string instead of throwing, so callers can skip
 * their own null checks. A few depart from that: removeDuplicates returns null for null, and the
 * comparator and class forms of contains need a non-null comparator or class once the collection
 * has elements. injectIntoUnmodifiableMap reaches the private field of a map wrapper through
 * reflection. Many overloads hand off to one worker, such as every toString form to the collection
 * joiner and the list form of indexOf to the array form.
 */
package ui.utils.collection;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for collections and arrays: null-safe emptiness tests, conversion between
 * arrays and lists, searching and joining.
 */
public final class HCollectionUtils {

    private HCollectionUtils() {
    }

    // ---------------------------------------------------------------------------------------------
    // Emptiness
    // ---------------------------------------------------------------------------------------------

    /** True for a collection that is not null and holds at least one element. */
    public static boolean isValid(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isValid(Map<?, ?> m) {
        return m != null && !m.isEmpty();
    }

    public static boolean isValid(Object[] a) {
        return a != null && a.length > 0;
    }

    public static boolean isValid(int[] a) {
        return a != null && a.length > 0;
    }

    public static boolean isValid(long[] a) {
        return a != null && a.length > 0;
    }

    public static boolean isValid(double[] a) {
        return a != null && a.length > 0;
    }

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(int[] a) {
        return a == null || a.length == 0;
    }

    /** Empties the collection; null is allowed. */
    public static void clear(Collection<?> c) {
        if (c != null) {
            c.clear();
        }
    }

    public static void clear(Map<?, ?> m) {
        if (m != null) {
            m.clear();
        }
    }

    /** True for null and for the boxed primitives and strings, which hold no references to follow. */
    public static boolean isPrimitiveObject(Object o) {
        // Enum constants also count, though the comment above leaves them out; any other object,
        // arrays and collections included, gives false.
        return o == null || o instanceof Number || o instanceof Boolean || o instanceof Character
            || o instanceof String || o instanceof Enum;
    }

    // ---------------------------------------------------------------------------------------------
    // Arrays
    // ---------------------------------------------------------------------------------------------

    /**
     * A new array of the base array's type holding the base elements followed by the parts; a
     * part that is an array adds its elements, any other part adds itself.
     */
    public static Object[] addAll(Object[] base, Object... parts) {
        // Elements are gathered in a list first because the final length is only known once the
        // array parts are expanded. Null parts are dropped, but null elements inside base or
        // inside an array part are kept.
        List<Object> all = new ArrayList<Object>();
        if (base != null) {
            all.addAll(Arrays.asList(base));
        }
        if (parts != null) {
            for (Object part : parts) {
                // Only one level is expanded, so an array nested inside an array part is added as
                // one element. Primitive arrays work too, because Array.get boxes each value.
                if (part != null && part.getClass().isArray()) {
                    int n = Array.getLength(part);
                    for (int i = 0; i < n; i++) {
                        all.add(Array.get(part, i));
                    }
                } else if (part != null) {
                    all.add(part);
                }
            }
        }
        // The result keeps the runtime component type of base: base String[]{"a"} with parts "b"
        // and String[]{"c","d"} gives String[]{"a","b","c","d"}. A part of a type the array can't
        // hold makes toArray throw ArrayStoreException. With no base the result is an Object[].
        Class<?> type = base != null ? base.getClass().getComponentType() : Object.class;
        Object[] result = (Object[]) Array.newInstance(type, all.size());
        return all.toArray(result);
    }

    public static String[] concatenateStringArrays(String[]... arrays) {
        List<String> all = new ArrayList<String>();
        // Null arrays are skipped, but null elements inside them are kept, and the order follows
        // the arguments.
        for (String[] a : arrays) {
            if (a != null) {
                all.addAll(Arrays.asList(a));
            }
        }
        return all.toArray(new String[0]);
    }

    /** The strings of the collection's elements, sorted when asked. */
    public static String[] toStringArray(Collection<?> c, boolean sort) {
        if (c == null) {
            return new String[0];
        }
        String[] result = new String[c.size()];
        int i = 0;
        for (Object o : c) {
            // Null elements stay null here; they don't become the text "null".
            result[i++] = o == null ? null : o.toString();
        }
        if (sort) {
            Arrays.sort(result, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    // Nulls sort before every string. Other strings use String.compareTo, which is
                    // case-sensitive, so "B" comes before "a".
                    return s1 == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : s1.compareTo(s2));
                }
            });
        }
        return result;
    }

    public static String[] toStringArray(Collection<?> c) {
        return toStringArray(c, false);
    }

    public static String[] toStringArray(Object[] a) {
        return a == null ? new String[0] : toStringArray(Arrays.asList(a), false);
    }

    public static int[] toIntArray(Collection<? extends Number> c) {
        if (c == null) {
            return new int[0];
        }
        int[] result = new int[c.size()];
        int i = 0;
        for (Number n : c) {
            // Null elements become 0, and intValue truncates, so 2.9 gives 2 and a Long beyond the
            // int range wraps.
            result[i++] = n == null ? 0 : n.intValue();
        }
        return result;
    }

    /** A modifiable list of the array's elements. */
    public static <T> List<T> toList(T[] a) {
        // The copy into a new ArrayList is needed because Arrays.asList alone is fixed-size;
        // changes to the result never reach the array.
        return a == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(a));
    }

    public static List<Integer> toList(int[] a) {
        List<Integer> result = new ArrayList<Integer>();
        if (a != null) {
            for (int v : a) {
                result.add(Integer.valueOf(v));
            }
        }
        return result;
    }

    public static List<String> toStringList(String[] a) {
        return toList(a);
    }

    public static List<String> toStringList(Collection<?> c) {
        // Null elements stay null in the list, because toStringArray keeps them.
        return c == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(toStringArray(c, false)));
    }

    /** A list holding just the string, or an empty list for null. */
    public static List<String> toStringList(String s) {
        List<String> result = new ArrayList<String>();
        if (s != null) {
            result.add(s);
        }
        return result;
    }

    /** The whole numbers from first to last, both included, in order. */
    public static List<Integer> $(int first, int last) {
        List<Integer> result = new ArrayList<Integer>();
        // When first is greater than last the list is empty; $(3, 5) gives [3, 4, 5].
        for (int i = first; i <= last; i++) {
            result.add(Integer.valueOf(i));
        }
        return result;
    }

    /** The values of the array that the collection holds too, in the array's order. */
    public static List<Integer> intersection(int[] values, Collection<Integer> c) {
        List<Integer> result = new ArrayList<Integer>();
        if (values != null && c != null) {
            for (int v : values) {
                // Each value is looked up in c on its own, so repeated values are all kept: values
                // {1, 2, 1} with c [1] give [1, 1].
                if (c.contains(Integer.valueOf(v))) {
                    result.add(Integer.valueOf(v));
                }
            }
        }
        return result;
    }

    public static <T> List<T> iterableToList(Iterable<T> items) {
        List<T> result = new ArrayList<T>();
        if (items != null) {
            for (T item : items) {
                result.add(item);
            }
        }
        return result;
    }

    /** The list without repeated elements, first occurrences kept; sorted by natural order when asked. */
    public static List removeDuplicates(List list, boolean sort) {
        if (list == null) {
            return null;
        }
        // LinkedHashSet drops later duplicates by equals and hashCode and keeps the order of first
        // occurrence: [b, a, b] gives [b, a], or [a, b] when sorted. Sorting needs elements that
        // can be compared with one another.
        List result = new ArrayList(new LinkedHashSet(list));
        if (sort) {
            java.util.Collections.sort(result);
        }
        return result;
    }

    public static int binarySearch(int[] a, int key) {
        // As with Arrays.binarySearch, the array must be sorted ascending, and a miss returns
        // -(insertion point) - 1. A null array returns -1, which is the same as a miss at position
        // 0.
        return a == null ? -1 : Arrays.binarySearch(a, key);
    }

    // ---------------------------------------------------------------------------------------------
    // Searching and comparing
    // ---------------------------------------------------------------------------------------------

    public static boolean contains(Collection<?> c, Object o) {
        return c != null && c.contains(o);
    }

    public static boolean contains(Object[] a, Object o) {
        // Matching is by equals, and a null o matches a null element.
        return a != null && Arrays.asList(a).contains(o);
    }

    public static boolean contains(int[] a, int v) {
        if (a != null) {
            for (int x : a) {
                if (x == v) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when an element compares equal to o by the comparator. */
    public static <T> boolean contains(Collection<? extends T> c, T o, Comparator<? super T> comparator) {
        if (c != null) {
            for (T e : c) {
                // The stored element is the comparator's first argument and o is the second.
                if (comparator.compare(e, o) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when an element is an instance of the class. */
    public static boolean contains(Collection<?> c, Class<?> type) {
        if (c != null) {
            for (Object e : c) {
                // isInstance matches subclasses too, and never a null element.
                if (type.isInstance(e)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the text starts with one of the strings. */
    public static boolean startsWith(String[] strings, String text) {
        if (strings != null && text != null) {
            for (String s : strings) {
                if (s != null && text.startsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the text ends with one of the strings. */
    public static boolean endsWith(String[] strings, String text) {
        if (strings != null && text != null) {
            for (String s : strings) {
                if (s != null && text.endsWith(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Index of the target in the array; with contains, of the first element that holds it. -1 when none. */
    public static int indexOf(String[] a, String target, boolean contains) {
        if (a != null && target != null) {
            for (int i = 0; i < a.length; i++) {
                // With contains false the match is exact: target "ab" in {"xabc", "ab"} gives 1,
                // while with contains true it gives 0.
                if (a[i] != null && (contains ? a[i].contains(target) : a[i].equals(target))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Index of the target in the list of strings, as indexOf(String[], String, boolean). */
    public static int indexOf(List<?> l, String target, boolean contains) {
        // Copying into a String[] throws ArrayStoreException when an element is not a String.
        return l == null ? -1 : indexOf(l.toArray(new String[l.size()]), target, contains);
    }

    /** Same elements; in the same order unless anyOrder. Two nulls are equal. */
    public static boolean equals(List<?> l1, List<?> l2, boolean anyOrder) {
        if (l1 == null || l2 == null) {
            // Reached when at least one list is null, so the identity test is true only when both
            // are.
            return l1 == l2;
        }
        if (l1.size() != l2.size()) {
            return false;
        }
        if (!anyOrder) {
            // List.equals compares the elements pair by pair with equals.
            return l1.equals(l2);
        }
        // For any order, each element of l1 removes one matching copy from a copy of l2, so counts
        // matter: [a, a, b] against [a, b, b] fails at the second a even though the sizes agree.
        // The cost grows with the square of the size.
        List<?> rest = new ArrayList<Object>(l2);
        for (Object o : l1) {
            if (!rest.remove(o)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------------

    public static String toString(Collection<?> c) {
        // Joins with a comma and no space, without quotes. Null and an empty collection both give
        // an empty string.
        return toString(c, ",", false);
    }

    public static String toString(Object[] a) {
        return a == null ? "" : toString(Arrays.asList(a), ",", false);
    }

    public static String toString(Object[] a, String separator, boolean quote) {
        return a == null ? "" : toString(Arrays.asList(a), separator, quote);
    }

    /** The elements joined by the separator, each in double quotes when asked. */
    public static String toString(Collection<?> c, String separator, boolean quote) {
        if (c == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = c.iterator(); it.hasNext();) {
            Object o = it.next();
            // Null elements print as null, and with quote they appear inside the quotes as well.
            sb.append(quote ? "\"" + o + "\"" : String.valueOf(o));
            // The separator goes only between elements: [a, b] with ";" gives a;b.
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Maps
    // ---------------------------------------------------------------------------------------------

    /**
     * Puts the entry into the map that an unmodifiable map wraps, through reflection. Throws
     * when the wrapped map cannot be reached.
     */
    public static void injectIntoUnmodifiableMap(String key, String value, Object unmodifiableMap)
        throws IllegalAccessException, NoSuchFieldException {
        // getDeclaredField searches only the runtime class of the object, not its superclasses, so
        // the wrapper's own class must declare a field named m.
        Field field = unmodifiableMap.getClass().getDeclaredField("m");
        // This lifts private access. A runtime that refuses it throws here, before anything is
        // put.
        field.setAccessible(true);
        ((Map<String, String>) field.get(unmodifiableMap)).put(key, value);
    }
}
