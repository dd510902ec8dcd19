/*
 * Represents an interface on a design's boundary, wrapping the native external-interface object
 * while the Interface superclass holds the upcast base pointer. It answers selection and naming
 * queries, links to its parent component, its associated block interface and its associated clock
 * port, and builds a Tcl value for itself.
 */
package ui.data.model;

import ui.data.RsbObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.rsbi;

public class ExternalInterface extends Interface implements Selectable, TclAnyAccessor
{
	long m_cPtr;

public ExternalInterface(long cPtr)
{
	super(rsbi.RSBExtInterface_SWIGUpcast(cPtr));
	// getCPtr is overridden to return this pointer, so every rsbi call in this class receives the
	// external-interface pointer rather than the base pointer given to super.
	this.m_cPtr = cPtr;
}

@Override
public long getCPtr()
{
	return this.m_cPtr;
}

public Component3 getParent()
{
	return new Component3(rsbi.RSBExtInterface_getParent(this.getCPtr()));
}

@Override
public TclAny getSelf()
{
	TclAny name = new TclAny();
	rsbi.getTclAnyForExtBif(this.getCPtr(), name.getCPtr());
	return name;
}

public ExternalPort getAssociatedClkPort()
{
	long cPtr = rsbi.getAssociatedClkPortForExtBif(this.getCPtr());
	// A zero pointer means no clock port is associated, returned as null.
	if (cPtr != 0)
		return new ExternalPort(cPtr);
	return null;
}

//  Implementing Selectable methods  
@Override
public String formatName(Object propIter)
{
	return this.getName();
}

/** The direction of this external interface on the design boundary */
public PinDirection getDirectionInfo()
{
	return PinDirection.fromId(rsbi.RSBExtInterface_getDirection(this.getCPtr()));
}

@Override
public String getFullName()
{
	return rsbi.RSBExtInterface_getFullName(this.getCPtr());
}

public ConnectedInterface getAssociatedBlkBif()
{
	long cPtr = rsbi.RSBExtInterface_getAssociatedBlkBif(this.getCPtr());
	// A zero pointer from the native side means no associated block interface, returned as null.
	if (cPtr != 0)
		return new ConnectedInterface(cPtr);
	return null;
}

/** The block interface on the hierarchical block that this interface stands for; same as getAssociatedBlkBif() */
public ConnectedInterface getHierInterface()
{
	return getAssociatedBlkBif();
}

@Override
public ResourceItem getKind()
{
	return RsbObjectType.RSB_EXTERNAL_INTERFACE;
}

@Override
public String getTypeName()
{
	return this.getKind().getName();
}

@Override
public String getDescription2(boolean arg)
{
	return "";
}

}
