/*
 * Base for address elements backed by a native object, where parent, address width, range text and
 * full path name all come from rsbi calls on the held pointer.
 */
package ui.data.model;

import java.math.BigInteger;

import ui.data.rsbi;

public abstract class AddrElement extends Component2 {

    private static final BigInteger BIT_0 = BigInteger.valueOf(2).pow(0);
    private static final BigInteger BIT_10 = BigInteger.valueOf(2).pow(10);
    private static final BigInteger BIT_20 = BigInteger.valueOf(2).pow(20);
    private static final BigInteger BIT_30 = BigInteger.valueOf(2).pow(30);
    private static final BigInteger BIT_40 = BigInteger.valueOf(2).pow(40);
    private static final BigInteger BIT_50 = BigInteger.valueOf(2).pow(50);
    private static final BigInteger BIT_60 = BigInteger.valueOf(2).pow(60);

    public AddrElement(long cPtr) {
        super(cPtr);
    }

    public AddrElementHolder getParent() {
        // The native parent pointer goes through ObjectFactory.wrapAddrSpace, so the holder
        // returned is whichever wrapper that factory builds for it.
        return ObjectFactory.wrapAddrSpace(rsbi.RSBAddrElement_getParent(m_cPtr));
    }

    @Override public long getBaseCPtr() {
        // Gives the pointer cast up to the native base type, for code that works on the common
        // base.
        return rsbi.RSBAddrElement_SWIGUpcast(m_cPtr);
    }

    public String getRangeString() {
        return rsbi.GetRangeStringForElem(m_cPtr);
    }

    public long getNumAddrBits() {
        return rsbi.RSBAddrElement_getNumAddrBits(m_cPtr);
    }
    
    @Override
    public String getFullName() {
        return rsbi.GetAddrElemFullPathName(m_cPtr);
    }
}
