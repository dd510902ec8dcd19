/*
 * Wraps the native connections of one interface. It collects the pins the engine reports for a
 * given design into a new Java list.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

/**
 * Wrapper over the native connections made to one interface inside a block design.
 */
public class InterfaceConnections extends NativeObject
{

public InterfaceConnections(long cPtr)
{
	super(cPtr);
}

/**
 * The pins connected to the interface in the design, in the engine's order; empty when there are
 * none.
 */
public ArrayList getPins(RsbDiagramTree design)
{
	ArrayList result = new ArrayList();
	// The PinSet is the out parameter. The native call fills it for this interface and the given
	// design, and its iterator is then drained into the list.
	PinSet pins = new PinSet();
	rsbenginei.RSBInterfaceConnections_getPins(this.getCPtr(), design.getCPtr(), pins.getCPtr());
	PinIter iter = pins.createIterator();
	// The null check covers a set that yields no iterator; in that case the result is an empty
	// list.
	while (iter != null && iter.hasNext())
		result.add(iter.nextPort());
	return result;
}

}
