/*
 * Answers queries about address relations held by a native object: which spaces, blocks, segments
 * and masters exist and which are addressed. Most list queries share one pattern: create an owned
 * native vector, let an rsbi call fill it and return a count, and only when that count is above
 * zero drain the vector's iterator into a new ArrayList of fresh wrappers. getAllMasters and
 * getAssignedBlocks are built from other queries here rather than from native calls of their own.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.rsbi;

public class BlockFinder extends NativeObject {

    public BlockFinder(long cPtr) {
        super(cPtr);
    }

    public Collection getAllAddrSpaces() {
        // The spaces are gathered in an AddressBlockSet and read back through its createIter and
        // nextSpace.
        AddressBlockSet myVec = new AddressBlockSet();
        ArrayList r = new ArrayList();
        // A count of zero or less skips the iterator, so the result is an empty list, never null.
        if (rsbi.RSBAddrRelations_GetAllAddrSpaces(m_cPtr, myVec.getCPtr()) > 0) {
            AddrSpaceIter it;
            it = myVec.createIter();
            while (it.hasNext()) {
                r.add(it.nextSpace());
            }
        }
        return r;
    }
    
    public Collection getAllMasters() {
        ArrayList result = new ArrayList();
        Collection addrSpaces = getAllAddrSpaces();
        // Adds each space's parent module once; contains matches by Block.equals and scans the
        // list, so the cost grows with spaces times masters. Spaces with no parent module add a
        // single null entry.
        for(Object k: addrSpaces) {
            AddressSpace space = (AddressSpace)k;
            Block parent = space.getParentModule();
            if (!result.contains(parent)) {
                result.add(parent);
            }
        }
        return result;
    }

    public int countSlaveBifs(AddressBlock blk, BlockList vec) {
        // Fills the caller's vec through rsbi and returns the native count unchanged.
        return rsbi.RSBAddrRelations_GetSlaveBifsOf(m_cPtr, blk.getCPtr(), vec.getCPtr());
    }

    public int countMasterBifs(ConnectedInterface bif, BlockList vec) {
        return rsbi.RSBAddrRelations_GetMasterBifsOf(m_cPtr, bif.getCPtr(), vec.getCPtr());
    }

    public ArrayList getMasterOfSegment(AddrSegment seg) {
        BlockList myVec = new BlockList();
        // The native call's return value is not used; the result is whatever the BlockList holds
        // afterwards, converted by toList.
        rsbi.RSBAddrRelations_GetMasterOfAddrSeg(m_cPtr, seg.getCPtr(), myVec.getCPtr());
        ArrayList r = myVec.toList();
        return r;
    }

    public ArrayList getMasterOfBlock(AddressBlock b, AddressSpace s) {
        BlockList myVec = new BlockList();
        // The block pointer is passed before the space pointer.
        rsbi.RSBAddrRelations_GetMasterOfAddrBlkAddrSpace(m_cPtr, b.getCPtr(), s.getCPtr(), myVec.getCPtr());
        ArrayList r = myVec.toList();
        return r;
    }

    public Collection getAddrBlksOfBif(ConnectedInterface bif) {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddrBlksForBlkBif(m_cPtr, bif.getCPtr(), myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public Collection getAddrBlksOfSpace(AddressSpace s) {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddrBlksForAddrSpace(m_cPtr, s.getCPtr(), myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    /**
     * The address blocks that some address space addresses: all blocks less the unaddressed ones.
     */
    public ArrayList getAssignedBlocks() {
        // removeAll matches by equals, and the two lists hold separate wrappers from separate
        // native calls, so the result depends on how AddressBlock defines equals; with value
        // equality, five blocks of which two are unaddressed leave three.
        ArrayList result = getAllAddrBlks();
        result.removeAll(getUnaddressedAddrBlks());
        return result;
    }

    public ArrayList getUnaddressedAddrBlks() {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAllUnAddressedAddrBlks(m_cPtr, myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public ArrayList getAllAddrBlks() {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAllAddrBlks(m_cPtr, myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public boolean isAddressableBy(AddressSpace s, AddressBlock b) {
        // Takes the space first but hands the block first to the native call.
        return rsbi.RSBAddrRelations_IsAddressableBy(m_cPtr, b.getCPtr(), s.getCPtr());
    }

    public ArrayList getUnaddressableAddrBlks() {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAllUnAddressableAddrBlks(m_cPtr, myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public Collection getAddressedBlksOfSpace(AddressSpace s) {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddressedAddrBlksOf(m_cPtr, s.getCPtr(), myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public Collection getAddressedBlksOfBif(ConnectedInterface bif) {
        AddressBlockList myVec = new AddressBlockList();
        ArrayList result = new ArrayList();
        // Calls the same native function as getAddressedBlksOfSpace, passing an interface pointer
        // in place of a space pointer.
        if (rsbi.RSBAddrRelations_GetAddressedAddrBlksOf(m_cPtr, bif.getCPtr(), myVec.getCPtr()) > 0) {
            AddrBlkIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextAddrBlk());
            }
        }
        return result;
    }

    public boolean isBifAddressed(ConnectedInterface bif) {
        return rsbi.RSBAddrRelations_IsBifAddressed(m_cPtr, bif.getCPtr());
    }

    public boolean isAddrBlkAddressed(AddressBlock c) {
        // The block is passed by getAbstrCPtr rather than getCPtr; getAddrSegsOfBlk does the same.
        return rsbi.RSBAddrRelations_IsAddrBlkAddressed(m_cPtr, c.getAbstrCPtr());
    }

    public Collection getAddrSegsOfBif(ConnectedInterface intf) {
        AddressSegmentSet myVec = new AddressSegmentSet();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddrSegsForBlkBif(m_cPtr, intf.getCPtr(), myVec.getCPtr()) > 0) {
            AddrSegmentIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextSegment());
            }
        }
        return result;
    }

    public Collection getAddrSegsOfSpace(AddressSpace s) {
        AddressSegmentSet myVec = new AddressSegmentSet();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddrSegsForAddrSpace(m_cPtr, s.getCPtr(), myVec.getCPtr()) > 0) {
            AddrSegmentIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextSegment());
            }
        }
        return result;
    }

    /**
     * The address relations: every address segment, each placing an address block in an address
     * space.
     */
    public Collection getRelations() {
        AddressSegmentSet myVec = new AddressSegmentSet();
        ArrayList result = new ArrayList();
        // Unlike the per-space, per-interface and per-block queries, this one asks for every
        // segment with no filter.
        if (rsbi.RSBAddrRelations_GetAllAddrSegs(m_cPtr, myVec.getCPtr()) > 0) {
            AddrSegmentIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextSegment());
            }
        }
        return result;
    }

    public Collection getAddrSegsOfBlk(AddressBlock blk) {
        AddressSegmentSet myVec = new AddressSegmentSet();
        ArrayList result = new ArrayList();
        if (rsbi.RSBAddrRelations_GetAddrSegsForAddrBlk(m_cPtr, blk.getAbstrCPtr(), myVec.getCPtr()) > 0) {
            AddrSegmentIter it = myVec.createIter();
            while (it.hasNext()) {
                result.add(it.nextSegment());
            }
        }
        return result;
    }

    public boolean isAddressing(ConnectedInterface bif) {
        return rsbi.RSBAddrRelations_IsAddressing(m_cPtr, bif.getCPtr());
    }
}
