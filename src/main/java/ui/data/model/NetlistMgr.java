/*
 * Wraps the native netlist manager and turns each design's netlist address into a DiagramNetlist,
 * or into null when there is none.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

/**
 * Wrapper over the native engine's netlist manager, which keeps the netlist of each block design.
 */
public class NetlistMgr extends NativeObject
{

public NetlistMgr(long cPtr)
{
	super(cPtr);
}

/**
 * Returns null when the engine has no netlist for the design.
 */
public DiagramNetlist getNetlist(RsbDiagramTree design)
{
	long cPtr = rsbenginei.RSBNetlistMgr_getNetlist(this.getCPtr(), design.getCPtr());
	// A zero address means there is no netlist. Returning null instead of wrapping 0 lets callers
	// test for absence directly.
	if (cPtr == 0)
		return null;
	return new DiagramNetlist(cPtr);
}

}
