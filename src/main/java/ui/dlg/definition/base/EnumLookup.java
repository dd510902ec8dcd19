/*
 * Looks up an enum's constants by string and lists them: it checks validity, matches
 * case-insensitively, and produces a bracketed string or an array of names in declaration order,
 * optionally upper- or lower-cased. Every listing reads clazz.getEnumConstants, which gives null
 * for a non-enum class, so clazz must be an enum. The public listing methods pass a null exclusion
 * set, so every constant appears.
 */
package ui.dlg.definition.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * Utility for enum constant lookups and name listing by string
 */
public class EnumLookup {

    /**
     * Checks if a string matches a valid enum constant name
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean isValidConstantName(Class clazz, String constant) {
        // Enum.valueOf matches the declared name exactly and case-sensitively. A null name or a
        // non-enum class throws, the exception is caught, and the result is false.
        boolean flag = false;

        try {
            Enum.valueOf(clazz, constant);
            flag = true;
        } catch (IllegalArgumentException | NullPointerException e) {
            // not a constant of the given enum
        }

        return flag;
    }

    /**
     * Matches toString ignoring case, not the declared name. For example, "forward" on
     * NavDirection gives true here but false from isValidConstantName.
     */
    public static boolean hasConstant(Class clazz, String name) {
        return findConstantName(clazz, name).length() != 0;
    }

    /**
     * Finds the actual enum constant name matching a string (case-insensitive)
     */
    private static String findConstantName(Class clazz, String name) {
        if (name == null || name.length() == 0) {
            return "";
        }

        Enum[] es = (Enum[]) clazz.getEnumConstants();

        for (Enum e : es) {
            String s = e.toString();
            if (name.equalsIgnoreCase(s)) {
                return s;
            }
        }

        return "";
    }

    /**
     * Finds an enum constant by name, returns null if not found
     */
    public static Enum findConstant(Class clazz, String name) {
        // Has no null guard; equalsIgnoreCase(null) is false, so a null name gives null. When
        // several constants match, the first in declaration order wins.
        Enum[] es = (Enum[]) clazz.getEnumConstants();

        for (Enum e : es) {
            if (e.toString().equalsIgnoreCase(name)) {
                return e;
            }
        }

        return null;
    }

    /**
     * Produces List.toString format with each constant's toString. NavDirection gives "[FORWARD,
     * BACKWARD, CANCEL]".
     */
    public static String listConstants(Class clazz) {
        return EnumLookup.listConstantsExcept(clazz, (EnumSet) null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String listConstantsExcept(Class clazz, EnumSet esExcluded) {
        List _list;

        if (esExcluded == null) {
            _list = Arrays.asList((Enum[]) clazz.getEnumConstants());
        } else {
            _list = new ArrayList();
            Enum[] es = (Enum[]) clazz.getEnumConstants();

            for (Enum e : es) {
                if (!esExcluded.contains(e)) {
                    _list.add(e);
                }
            }
        }

        return _list.toString();
    }

    public static String[] namesOf(Class clazz) {
        return EnumLookup.namesExcept(clazz, (EnumSet) null);
    }

    private static String[] namesExcept(Class clazz, EnumSet esExcluded) {
        return EnumLookup.namesFiltered(clazz, false, false, esExcluded);
    }

    public static String[] lowerNames(Class clazz) {
        return EnumLookup.lowerNamesExcept(clazz, (EnumSet) null);
    }

    private static String[] lowerNamesExcept(Class clazz, EnumSet esExcluded) {
        return EnumLookup.namesFiltered(clazz, true, false, esExcluded);
    }

    public static String[] upperNames(Class clazz) {
        return EnumLookup.upperNamesExcept(clazz, (EnumSet) null);
    }

    private static String[] upperNamesExcept(Class clazz, EnumSet esExcluded) {
        return EnumLookup.namesFiltered(clazz, false, true, esExcluded);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String[] namesFiltered(Class clazz, boolean lower, boolean upper, EnumSet esExcluded) {
        ArrayList newFileTypes = new ArrayList();
        Enum[] ets = (Enum[]) clazz.getEnumConstants();

        for (Enum e : ets) {
            if (esExcluded == null || !esExcluded.contains(e)) {
                if (lower) {
                    newFileTypes.add(e.toString().toLowerCase());
                } else if (upper) {
                    newFileTypes.add(e.toString().toUpperCase());
                } else {
                    newFileTypes.add(e.toString());
                }
            }
        }

        return (String[]) newFileTypes.toArray(new String[newFileTypes.size()]);
    }
}
