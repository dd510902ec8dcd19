/*
 * Declares static native boolean checks that take an attribute name, or raw native object and
 * context pointers passed as longs.
 */
package ui.data;

public class securei {
    public static final native boolean HASUtil_isSecureAttr(String attrName);

    public static final native boolean HASUtil_hasSecureAttr(long objPtr, long contextPtr);

    public static final native boolean HASUtil_isHiddenElement(long objPtr, long contextPtr);

    public static final native boolean HASUtil_hasSecurity(long objPtr);

    public static final native boolean HASUtil_isInSecureHierarchy(long objPtr, long contextPtr);
}
