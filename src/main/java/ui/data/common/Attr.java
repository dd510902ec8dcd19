/*
 * Wraps one native attribute reached through the attrsi bindings, holding a single value whose
 * kind is one of the integer type codes declared below. Every typed getter first compares
 * getAttrType() with its own code and returns null on a mismatch, so the native accessor runs only
 * for the matching kind. extractValue and toText dispatch on the type to the matching getter.
 * assignValue goes the other way, converting a loosely typed Object into the right setter or into
 * a clear-then-add sequence for list kinds.
 */
package ui.data.common;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.io.File;

import ui.data.common.collections.DoubleIterator;
import ui.data.common.collections.DoubleList;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntList;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringList;

public class Attr extends OwnedNativeObject {
    /**
     * Wraps an existing native pointer and passes false as the base class's second argument,
     * unlike the type constructor below, which passes true for the pointer it gets from
     * new_AttrFromType.
     */
    public Attr(long cPtr) {
        super(cPtr, false);
    }

    public SourceInfo getSrcInfo() {
        // The returned SourceInfo wraps the native pointer with false as its second argument, the
        // same way the pointer constructor above does.
        final long aCPtr = attrsi.Attr_getSrcInfo(m_cPtr);
        SourceInfo result = new SourceInfo(aCPtr, false);
        return result;
    }

    public Attr(int attrType) {
        super(attrsi.new_AttrFromType(attrType), true);
    }

    /**
     * Type codes are read from the native side once, at class initialisation, and every dispatch
     * in this class compares against them with ==, so they are not compile-time constants.
     */
    public static final int BOOLEAN = attrsi.get_AttrTypes_HAT_BOOL(); // boolean
    public static final int INTEGER = attrsi.get_AttrTypes_HAT_INT(); // int
    public static final int DOUBLE = attrsi.get_AttrTypes_HAT_DOUBLE(); // double
    public static final int STRING = attrsi.get_AttrTypes_HAT_STRING(); // String
    public static final int INT_LIST = attrsi.get_AttrTypes_HAT_INT_LIST(); // List of integers
    public static final int DOUBLE_LIST = attrsi.get_AttrTypes_HAT_DOUBLE_LIST(); // List of doubles
    public static final int STRING_LIST = attrsi.get_AttrTypes_HAT_STRING_LIST(); // List of strings
    public static final int HEX = attrsi.get_AttrTypes_HAT_HEX(); // Hex value
    public static final int BINARY = attrsi.get_AttrTypes_HAT_BINARY(); // Binary value
    public static final int ENUM = attrsi.get_AttrTypes_HAT_ENUM(); // Enumeration
    public static final int FILE = attrsi.get_AttrTypes_HAT_FILE();
    public static final int BINHEX = attrsi.get_AttrTypes_HAT_BINHEX();
    public static final int LONG = attrsi.get_AttrTypes_HAT_LONG();
    public static final int NO_EDITOR = attrsi.get_AttrTypes_HAT_NO_EDITOR(); // shown without an editor

    /**
     * Not matched by any branch in typeName, toText, extractValue or assignValue.
     */
    public static final int NUM_TYPES = attrsi.get_AttrTypes_HAT_NUM_TYPES();

    public int getAttrType() {
        return attrsi.Attr_getAttrType(m_cPtr);
    }

    /**
     * Returns null, not false, when the attribute holds another type; the same null-on-mismatch
     * rule applies to every scalar getter below.
     */
    public Boolean getBoolVal() {
        return getAttrType() == BOOLEAN
                ? Boolean.valueOf(attrsi.Attr_getBoolVal(m_cPtr))
                : null;
    }

    public Integer getIntVal() {
        return getAttrType() == INTEGER
                ? Integer.valueOf(attrsi.Attr_getIntVal(m_cPtr))
                : null;
    }

    // rounded to three decimal places
    public Double getDoubleVal() {
        // Rounds with Math.round on the value scaled by 1000, e.g. 2.34567 becomes 2345.67, rounds
        // to 2346, and is returned as 2.346. Callers therefore never see more precision than this.
        return getAttrType() == DOUBLE
                ? Math.round(attrsi.Attr_getDoubleVal(m_cPtr) * 1000.0) / 1000.0
                : null;
    }

    public Long getLongVal() {
        return getAttrType() == LONG
                ? Long.valueOf(attrsi.Attr_getLongVal(getCPtr()))
                : null;
    }

    public String getStringVal() {
        return getAttrType() == STRING
                ? attrsi.Attr_getStringVal(m_cPtr)
                : null;
    }

    /**
     * Converts the current value to display text with the converter registered for its Java class,
     * reusing the typed getters so list kinds go through the array forms.
     */
    public String toText(ConverterContext converterContext) {
        int aType = getAttrType();

        if (aType == BOOLEAN)
            return ObjectConverterManager.toString( getBoolVal(), Boolean.class, converterContext );
        else
        if (aType == INTEGER)
            return ObjectConverterManager.toString( getIntVal(), Integer.class, converterContext );
        else
        if (aType == DOUBLE)
            return ObjectConverterManager.toString( getDoubleVal(), Double.class, converterContext );
        else
        if (aType == STRING)
            return ObjectConverterManager.toString( getStringVal(), String.class, converterContext );
        else
        if (aType == INT_LIST)
            return ObjectConverterManager.toString( getIntArray(), Integer[].class, converterContext );
        else
        if (aType == STRING_LIST)
            return ObjectConverterManager.toString( getStringArray(), String[].class, converterContext );
        else
        if (aType == DOUBLE_LIST)
            return ObjectConverterManager.toString( getDoubleArray(), Double[].class, converterContext );
        else
        if (aType == HEX)
            return ObjectConverterManager.toString( getHexVal(), String.class, converterContext );
        else
        if (aType == BINARY)
            return ObjectConverterManager.toString( getBinaryVal(), String.class, converterContext );
        else
        if (aType == ENUM)
            return ObjectConverterManager.toString( getEnumVal(), String.class, converterContext );
        else
        if (aType == FILE)
            return ObjectConverterManager.toString( getFileVal(), String.class, converterContext );

        // LONG, BINHEX, NO_EDITOR and any unknown code reach here, so they have no text form.
        return null;
    }

    public IntList getIntList() {
        if (getAttrType() == INT_LIST) {
            final long aCPtr = attrsi.Attr_getIntList(m_cPtr);
            IntList result = new IntList(aCPtr, false);
            return result;
        }
        return null;
    }

    /**
     * Copies the native list into a new array sized by size(). This relies on the iterator
     * yielding exactly that many elements; a list of 3 fills indices 0 to 2.
     */
    public Integer[] getIntArray() {
        Integer[] aResult = null;

        if (getAttrType() == INT_LIST) {
            IntList aList = getIntList();
            aResult = new Integer[aList.size()];
            int i = 0;
            IntIterator it = aList.createIter();
            while (it.hasNext()) {
                Integer val = it.next();
                aResult[i++] = val;
            }
        }

        return aResult;
    }

    public IntIterator createIntIter() {
        if (getAttrType() == INT_LIST) {
            final long aCPtr = attrsi.Attr_createIntIter(m_cPtr);
            // The iterator is built with a null second argument, unlike AttrMap.createIter, which
            // passes its map.
            IntIterator result = new IntIterator(aCPtr, null);
            return result;
        }
        return null;
    }

    public DoubleList getDoubleList() {
        if (getAttrType() == DOUBLE_LIST) {
            final long aCPtr = attrsi.Attr_getDoubleList(m_cPtr);
            DoubleList result = new DoubleList(aCPtr, false);
            return result;
        }
        return null;
    }

    /**
     * Same copy pattern as getIntArray, but reads each element with nextDouble.
     */
    public Double[] getDoubleArray() {
        Double[] aResult = null;

        if (getAttrType() == DOUBLE_LIST) {
            DoubleList aList = getDoubleList();
            aResult = new Double[aList.size()];
            int i = 0;
            DoubleIterator it = aList.createIter();
            while (it.hasNext()) {
                Double val = it.nextDouble();
                aResult[i++] = val;
            }
        }

        return aResult;
    }

    public DoubleIterator createDoubleIter() {
        if (getAttrType() == DOUBLE_LIST) {
            final long aCPtr = attrsi.Attr_createDoubleIter(m_cPtr);
            DoubleIterator result = new DoubleIterator(aCPtr, null);
            return result;
        }
        return null;
    }

    public StringList getStringList() {
        if (getAttrType() == STRING_LIST) {
            final long aCPtr = attrsi.Attr_getStringList(m_cPtr);
            StringList result = new StringList(aCPtr, false);
            return result;
        }
        return null;
    }

    public String[] getStringArray() {
        String[] aResult = null;

        if (getAttrType() == STRING_LIST) {
            StringList aList = getStringList();
            // Unlike the int and double forms, conversion is delegated to the list's own
            // toStringArray.
            aResult = aList.toStringArray();
        }

        return aResult;
    }

    public StringIterator createStringIter() {
        if (getAttrType() == STRING_LIST) {
            final long aCPtr = attrsi.Attr_createStringIter(m_cPtr);
            StringIterator result = new StringIterator(aCPtr);
            return result;
        }
        return null;
    }

    public String getHexVal() {
        return getAttrType() == HEX
                ? attrsi.Attr_getHexVal(m_cPtr)
                : null;
    }

    public String getBinaryVal() {
        return getAttrType() == BINARY
                ? attrsi.Attr_getBinaryVal(m_cPtr)
                : null;
    }

    /**
     * Asks the native side whether the string is acceptable for the given digit count; any
     * non-BINARY attribute answers false without a native call.
     */
    public boolean isValidBinaryValue(String val, int numDigit) {
        if (getAttrType() == BINARY)
            return attrsi.Attr_isValidBinaryValue(m_cPtr, val, numDigit);
        return false;
    }

    public String getEnumVal() {
        return getAttrType() == ENUM
                ? attrsi.Attr_getEnumVal(m_cPtr)
                : null;
    }

    public String getFileVal() {
        return getAttrType() == FILE
                ? attrsi.Attr_getFileVal(m_cPtr)
                : null;
    }

    /**
     * Gives a display name for a type code. DOUBLE and DOUBLE_LIST are named "Float" and "Float
     * List". LONG, BINHEX, NO_EDITOR and unknown codes get their numeric code as text, which is
     * also what appears in the exceptions below.
     */
    public static String typeName(int intType) {
        if (intType == BOOLEAN)
            return "Boolean";
        if (intType == INTEGER)
            return "Integer";
        if (intType == ENUM)
            return "Enumeration";
        if (intType == DOUBLE)
            return "Float";
        if (intType == STRING)
            return "String";
        if (intType == INT_LIST)
            return "Integer List";
        if (intType == STRING_LIST)
            return "String List";
        if (intType == DOUBLE_LIST)
            return "Float List";
        if (intType == HEX)
            return "Hex";
        if (intType == BINARY)
            return "Binary";
        if (intType == FILE)
            return "File";
        return Integer.toString(intType);
    }

    /**
     * Returns the same boxed value or array as extractValue applied to this attribute.
     */
    public Object getValue() {
        return extractValue(this);
    }

    /**
     * Returns a boxed scalar, a String, or an array for list kinds, so the result's runtime class
     * depends on the type code.
     */
    public static Object extractValue(Attr attr) {
        Object value = null;

        int intType = attr.getAttrType();

        if (intType == BOOLEAN)
            value = attr.getBoolVal();
        else if (intType == INTEGER)
            value = attr.getIntVal();
        else if (intType == DOUBLE)
            value = attr.getDoubleVal();
        else if (intType == STRING)
            value = attr.getStringVal();
        else if (intType == INT_LIST)
            value = attr.getIntArray();
        else if (intType == DOUBLE_LIST)
            value = attr.getDoubleArray();
        else if (intType == STRING_LIST)
            value = attr.getStringArray();
        else if (intType == HEX)
            value = attr.getHexVal();
        else if (intType == BINARY)
            value = attr.getBinaryVal();
        else if (intType == ENUM)
            value = attr.getEnumVal();
        else if (intType == FILE)
            value = attr.getFileVal();
        else if (intType == BINHEX) {
            // BINHEX is reported on stderr and yields a placeholder string instead of a value, so
            // callers cannot tell it from a real string by type alone.
            System.err.println("Unhandled Attribute Types: HAT_BINHEX");
            value = "Unhandled Attribute Type: HAT_BINHEX";
        }
        else if (intType == LONG)
            value = attr.getLongVal();
        else
            throw new IllegalStateException("don't know how to represent objects of type " + typeName(intType) );

        return value;
    }

    /**
     * Writes a loosely typed value into the attribute by its current type. It always returns true
     * when it returns at all; bad input shows up as an exception (ClassCastException,
     * NumberFormatException, NullPointerException or IllegalArgumentException) instead.
     */
    public static boolean assignValue(Attr attr, Object value) {
        boolean isSuccess = true;

        final int intType = attr.getAttrType();

        // The cast is unboxed for setBoolVal, so a null value throws NullPointerException.
        if (intType == BOOLEAN)
            attr.setBoolVal((Boolean)value);
        else if (intType == INTEGER) {
            // Checked only when assertions are enabled; otherwise any other type silently falls
            // through to 0.
            assert value instanceof String || value instanceof Integer || value == null : "cannot handle value " + value + " as an Integer";
            // A null value leaves this at 0, so null clears an integer attribute to zero.
            int intVal = 0;
            if (value instanceof String)
                intVal = Integer.parseInt((String)value);
            else if (value instanceof Integer)
                intVal = (Integer)value;
            attr.setIntVal(intVal);
        }
        else if (intType == DOUBLE) {
            // Strings are parsed, anything else must be a Double; null throws NullPointerException
            // on the unboxing call.
            double dblVal = value instanceof String
                    ? Double.parseDouble((String)value)
                    : ((Double)value).doubleValue();
            attr.setDoubleVal(dblVal);
        }
        else if (intType == STRING) {
            // A null value is stored as an empty string, not passed to the native setter.
            attr.setStringVal(value != null ? (String)value : "");
        }
        else if (intType == INT_LIST) {
            // A value that is not an Integer array leaves the existing list untouched. When it is
            // one, the list is cleared first so the result replaces the contents instead of
            // appending. A null element throws on unboxing after earlier elements were already
            // added.
            if (value instanceof Integer[]) {
                attr.clearIntVal();
                Integer[] integers = (Integer[])value;
                for (Integer i : integers)
                    attr.addIntVal(i);
            }
        }
        else if (intType == DOUBLE_LIST) {
            if (value instanceof Double[]) {
                attr.clearDoubleVal();
                Double[] doubles = (Double[])value;
                for (Double d : doubles)
                    attr.addDoubleVal(d);
            }
        }
        else if (intType == STRING_LIST) {
            // Unlike the int and double lists there is no instanceof guard, so a wrong type throws
            // ClassCastException and null throws NullPointerException, both after the list has
            // already been cleared.
            attr.clearStringVal();
            String[] strings = (String[])value;
            for (String s : strings)
                attr.addStringVal(s);
        }
        else if (intType == HEX) {
            attr.setHexVal((String)value);
        }
        else if (intType == BINARY) {
            attr.setBinaryVal((String)value);
        }
        else if (intType == ENUM) {
            attr.setEnumVal((String)value);
        }
        else if (intType == FILE) {
            // Accepts a path string or a File; null becomes new File(""), whose empty path is what
            // reaches the native side.
            attr.setFileVal(value instanceof String ? new File((String)value)
                    : value != null ? (File)value : new File(""));
        }
        else if (intType == BINHEX) {
            // BINHEX can be read as a placeholder string by extractValue but never written.
            System.err.println("Unhandled Attribute Types: HAT_BINHEX");
            throw new IllegalArgumentException("cannot set HAT_BINHEX");
        }
        else if (intType == LONG) {
            // Same conversion as the DOUBLE branch: Strings are parsed, anything else must be a
            // Long, and null throws.
            long longVal = value instanceof String
                    ? Long.parseLong((String)value)
                    : ((Long)value).longValue();
            attr.setLongVal(longVal);
        }
        else
            throw new IllegalStateException("don't know how to represent objects of type " + typeName(intType) );

        return isSuccess;
    }

    // setters
    public void setSrcInfo(SourceInfo srcInfo) {
        // srcInfo must be non-null because its native pointer is read directly.
        attrsi.Attr_setSrcInfo(m_cPtr, srcInfo.getCPtr());
    }

    public void setBoolVal(boolean val) {
        attrsi.Attr_setBoolVal(m_cPtr, val);
    }

    public void setDoubleVal(double val) {
        attrsi.Attr_setDoubleVal(m_cPtr, val);
    }

    public void setBinaryVal(String val) {
        attrsi.Attr_setBinaryVal(m_cPtr, val);
    }

    public void setHexVal(String val) {
        attrsi.Attr_setHexVal(m_cPtr, val);
    }

    public void setFileVal(File val) {
        // Only the path string crosses to the native side, so a relative File is stored as given,
        // not resolved.
        attrsi.Attr_setFileVal(m_cPtr, val.getPath());
    }

    public void setIntVal(int val) {
        attrsi.Attr_setIntVal(m_cPtr, val);
    }

    public void setUnit(String val) {
        attrsi.Attr_setUnit(m_cPtr, val);
    }

    public void setLongVal(long val) {
        attrsi.Attr_setLongVal(m_cPtr, val);
    }

    public void setStringVal(String val) {
        attrsi.Attr_setStringVal(m_cPtr, val);
    }

    public void setEnumVal(String val) {
        attrsi.Attr_setEnumVal(m_cPtr, val);
    }

    /**
     * The clear and add methods below mutate the native list in place. assignValue pairs each
     * clear with adds to replace a whole list.
     */
    public void clearDoubleVal() {
        attrsi.Attr_clearDoubleVal(m_cPtr);
    }

    public void addDoubleVal(double val) {
        attrsi.Attr_addDoubleVal(m_cPtr, val);
    }

    public void clearIntVal() {
        attrsi.Attr_clearIntVal(m_cPtr);
    }

    public void addIntVal(int val) {
        attrsi.Attr_addIntVal(m_cPtr, val);
    }

    public void clearStringVal() {
        attrsi.Attr_clearStringVal(m_cPtr);
    }

    public void addStringVal(String val) {
        attrsi.Attr_addStringVal(m_cPtr, val);
    }

    @Override
    public void deleteCObject() {
        // Frees the native attribute behind m_cPtr; the wrapper must not be used afterwards.
        attrsi.delete_Attr(m_cPtr);
    }
}
