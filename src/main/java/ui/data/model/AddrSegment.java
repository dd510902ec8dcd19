/*
 * Wraps a native address segment: the superclass receives the up-cast pointer and this class keeps
 * the segment pointer, which every segment query passes to rsbi. canMoveTo wraps the slave segment
 * in a one-block list and asks the native layer whether the segment's base address and range can
 * be placed, collecting messages when they cannot.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.rsbi;

public class AddrSegment extends AddrElement implements Selectable {

    /**
     * Shadows the superclass pointer with the segment-typed one; the inherited field holds the
     * up-cast value.
     */
    private long m_cPtr;

    public AddrSegment(long cPtr) {
        super(rsbi.RSBAddrSegment_SWIGUpcast(cPtr));
        m_cPtr = cPtr;
    }

    @Override
    public long getCPtr() {
        return m_cPtr;
    }

    public long getNumAddressingBits() {
        return rsbi.RSBAddrSegment_getNumAddressingBits(m_cPtr);
    }

    public AddressBlock getSlaveSegment() {
        // Each call wraps the native result in a new AddressBlock.
        return new AddressBlock(rsbi.RSBAddrSegment_getSlaveSegment(m_cPtr));
    }

    public boolean isExcluded() {
        return rsbi.RSBAddrSegment_getIsExcluded(m_cPtr);
    }

    /** Whether the segment's offset and range may not be edited. */
    public boolean isLocked() {
        return rsbi.RSBAddrSegment_isLocked(m_cPtr);
    }

    /** The segment's range in bytes. */
    public long getSize() {
        return rsbi.RSBAddrSegment_getSize(m_cPtr);
    }

    /** The bus interface the segment addresses through, or null. */
    public ConnectedInterface getInterface() {
        long ptr = rsbi.RSBAddrSegment_getInterface(m_cPtr);
        return ptr != 0 ? new ConnectedInterface(ptr) : null;
    }

    public ArrayList getValidRanges() {
        // The native call fills a StringVector created here, which toList then turns into the
        // returned list of range strings.
        StringVector str = new StringVector();
        rsbi.GetValidRangesValues(m_cPtr, str.getCPtr());
        return str.toList();
    }

    public String getBaseAddrString() {
        return rsbi.RSBAddrSegment_getBaseAddrString(m_cPtr);
    }
    
    public String getHighAddrString() {
        return rsbi.RSBAddrSegment_getHighAddrString(m_cPtr);
    }

    public AddressSpace getContainingSpace() {
        // getParent may return any AddrElementHolder, so only an AddressSpace parent is returned;
        // any other kind, or no parent, gives null.
        AddrElementHolder parent = getParent();
        if (parent != null && parent instanceof AddressSpace) {
            return (AddressSpace)parent;
        }
        return null;
    }
    
    public boolean canMoveTo(StringBuilder errorMsg) {
        StringVector msgs = new StringVector();
        // The native check takes a list of blocks, so the single slave segment is put into a new
        // AddressBlockList.
        AddressBlockList blkList = new AddressBlockList();
        blkList.add(getSlaveSegment());
        
        // The segment's own base address and range strings are passed as the target; true means
        // the move is allowed.
        boolean neg = rsbi.CanMoveSegmentsTo(getBaseAddrString(), getRangeString(), blkList.getCPtr(), msgs.getCPtr());
        if (!neg) {
            // On refusal the collected messages are appended to errorMsg as one string; on success
            // errorMsg is left untouched.
            errorMsg.append(msgs.toString());
            return false;
        }
        return true;
    }
    
    @Override
    public String formatName(Object addIn) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_ADDR_SEGMENT;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean singleLine) {
        return "";
    }

}
