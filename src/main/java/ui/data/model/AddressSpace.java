/*
 * Wraps a native address space and exposes its counts, ranges, enabled state and segments.
 * Segments come from two native iterators, one for normal and one for excluded segments;
 * getAddrSegs and getExclAddrSegs drain each into a fresh list, and getSegments joins the two.
 * Name lookup and move checks go straight to rsbi with the space's own pointer.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.rsbi;

public class AddressSpace extends AddrElementHolder implements Selectable {

    /**
     * Shadows the superclass pointer with the space-typed one; the superclass gets the up-cast
     * value.
     */
    long m_cPtr;

    public AddressSpace(long cPtr) {
        super(rsbi.RSBAddrSpace_SWIGUpcast(cPtr));
        m_cPtr = cPtr;
    }

    @Override
    public long getCPtr() {
        return m_cPtr;
    }

    public long getNumMasterBifs() {
        return rsbi.RSBAddrSpace_getNumMasterBifs(m_cPtr);
    }

    public long getNumAddrSegs() {
        return rsbi.RSBAddrSpace_getNumAddrSegs(m_cPtr);
    }

    public AddrSegmentIter createAddrSegIter() {
        // Created with a null owner, whereas the vector wrappers pass themselves as owner.
        return new AddrSegmentIter(rsbi.RSBAddrSpace_createAddrSegPtrIter(m_cPtr), null);
    }

    public ArrayList getAddrSegs() {
        // Each call drains a newly created iterator, so every call returns new wrappers.
        AddrSegmentIter it = createAddrSegIter();
        ArrayList ret = new ArrayList();
        while (it.hasNext()) {
            ret.add(it.nextSegment());
        }
        return ret;
    }

    public AddrSegmentIter createExclAddrSegIter() {
        return new AddrSegmentIter(rsbi.RSBAddrSpace_createExclAddrSegPtrIter(m_cPtr), null);
    }

    /**
     * All the segments of the space: those from getAddrSegs, then the excluded ones.
     */
    public ArrayList getSegments() {
        ArrayList result = getAddrSegs();
        result.addAll(getExclAddrSegs());
        return result;
    }

    public ArrayList getExclAddrSegs() {
        ArrayList result = new ArrayList();
        AddrSegmentIter it = createExclAddrSegIter();
        while (it.hasNext()) {
            result.add(it.nextSegment());
        }
        return result;
    }

    public AddrSegment getSegmentByName(String name) {
        // Zero from the native lookup means no segment of that name and gives null.
        long cPtr = rsbi.RSBAddrSpace_getAddrSegByName(m_cPtr, name);
        if (cPtr != 0L) {
            return new AddrSegment(cPtr);
        }
        return null;
    }

    public boolean canMoveSegment(String baseAddr, String curAddr, AddrSegment segment, StringVector errorList) {
        // Passes the space, both address strings and the segment to the native check, which may
        // add messages to errorList; its boolean is returned unchanged.
        return rsbi.CanMoveSegmentTo(m_cPtr, baseAddr, curAddr, segment.getCPtr(), errorList.getCPtr());
    }

    public boolean isEnabled() {
        return rsbi.RSBAddrSpace_isEnabled(m_cPtr);
    }

    @Override
    public String getFullName() {
        return rsbi.RSBAddrSpace_getFullName(m_cPtr);
    }

    public long getNumAddrBits() {
        return rsbi.RSBAddrSpace_getNumAddrBits(m_cPtr);
    }

    public boolean isDecimal() {
        return rsbi.RSBAddrSpace_isDecimal(m_cPtr);
    }

    public String getDecimalRange() {
        return rsbi.RSBAddrSpace_getDecimalRange(m_cPtr);
    }

    public String getHexRange() {
        return rsbi.RSBAddrSpace_getHexRange(m_cPtr);
    }

    public String getRangeStringForSize() {
        // Range text is computed from the bit count alone, not from this space's native range
        // strings.
        return rsbi.GetRangeStringForSize(getNumAddrBits());
    }

    @Override
    public String formatName(Object addIn) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_ADDR_SPACE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean singleLine) {
        return "";
    }

    public boolean hasBaseAddresses() {
        return rsbi.RSBAddrSpace_getHasBaseAddresses(m_cPtr);
    }

    public String getBaseAddressesStr() {
        return rsbi.RSBAddrSpace_getBaseAddressesStr(m_cPtr);
    }

}
