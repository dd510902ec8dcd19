/*
 * Wraps one design's native netlist. For each interface name it hands out a wrapper around the
 * native connections the engine reports.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

/**
 * Wrapper over the native netlist of one block design.
 */
public class DiagramNetlist extends NativeObject
{

public DiagramNetlist(long cPtr)
{
	super(cPtr);
}

/**
 * The connections made inside the design to the named interface; the native result is wrapped
 * without a check, as EngineMgr.getEngine does.
 */
public InterfaceConnections forInterface(String interfaceName)
{
	// A new wrapper is built on every call, so two calls with the same name give two distinct Java
	// objects.
	return new InterfaceConnections(rsbenginei.RSBNetlist_forInterface(this.getCPtr(), interfaceName));
}

}
