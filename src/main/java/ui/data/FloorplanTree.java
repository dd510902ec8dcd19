/*
 * Wraps a native floorplan tree handler so pblocks can be created, renamed, nested, filled with
 * instances and looked up. Each method forwards this handler's pointer and the native pointers of
 * its arguments to a native call. Lookups that may find nothing turn a zero handle into null,
 * while creation and the root lookup wrap whatever handle comes back. A PhyBlock held from an
 * earlier call can be checked with isValid before it is used again.
 */
package ui.data;

import ui.data.common.NativeObject;
import ui.data.floorplan.floorplani;
import ui.data.netlist.collections.InstanceVector;

/**
 * The C floorplan tree handler object.
 */
public class FloorplanTree extends NativeObject {
	/**
	 * Creates a new FloorplanTree with the given C pointer.
	 * 
	 * @param cPtr
	 *            the C pointer for this object.
	 */
	public FloorplanTree(long cPtr) {
		super(cPtr);
	}

	public PhyBlock createPBlock(String pbname) {
		// The returned handle is wrapped without a zero check, unlike getPBlock below.
		return new PhyBlock(floorplani.TreeHandler_createPBlock(m_cPtr, pbname));
	}

	public void renamePBlock(PhyBlock pb, String newName) {
		floorplani.TreeHandler_renamePBlock(m_cPtr, pb.getCPtr(), newName);
	}

	public void appendInstance(PhyBlock pb, HierInstance inst) {
		floorplani.TreeHandler_appendInstance(m_cPtr, pb.getCPtr(), inst.getCPtr());
	}

	/**
	 * Adds a whole vector of instances in one native call instead of one call per instance.
	 */
	public void appendInstances(PhyBlock pb, InstanceVector instVec) {
		floorplani.TreeHandler_appendInstances(m_cPtr, pb.getCPtr(), instVec.getCPtr());
	}

	/**
	 * The source pblock is placed under the destination pblock in the tree.
	 */
	public void appendPBlock(PhyBlock dest, PhyBlock source) {
		floorplani.TreeHandler_appendPBlock(m_cPtr, dest.getCPtr(), source.getCPtr());
	}

	public PhyBlock getRootPBlock() {
		return  new PhyBlock(floorplani.TreeHandler_getRootPBlock(m_cPtr));
	}
	
	public PhyBlock getPBlock(String pbName) {
		// A zero handle means no pblock has this name, and null is returned.
		long cPtr = floorplani.TreeHandler_getPBlock(m_cPtr, pbName);
		if (cPtr != 0) {
			return  new PhyBlock(cPtr);
		} else {
			return null;
		}
	}

	public PhyBlock getPBlockForInstance(HierInstance inst) {
		long pb = floorplani.TreeHandler_getPBlockForInstance(m_cPtr, inst.getCPtr());
		// Returns null when the instance is not assigned to any pblock.
		return (pb == 0 ? null : new PhyBlock(pb));
	}
	
	public boolean isInstATreeRoot(HierInstance inst) {
		return floorplani.TreeHandler_isInstATreeRoot(m_cPtr, inst.getCPtr());
	}
	
	public boolean isTopCellViewPBlock(PhyBlock pb) {
		return floorplani.TreeHandler_isTopCellViewPBlock(m_cPtr, pb.getCPtr());
	}

	/** True when the pblock is still part of the tree. */
	public boolean isValid(PhyBlock pb) {
		return floorplani.TreeHandler_isValidPBlock(m_cPtr, pb.getCPtr());
	}
}
