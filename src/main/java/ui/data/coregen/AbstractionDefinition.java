/*
 * Wraps a native abstraction definition, forwarding each getter and setter to a static
 * packagerEngine call keyed by the stored pointer. The constructor gives TopFileObject the upcast
 * pointer and keeps the raw one here, so each class level calls native code with its own pointer.
 * delete frees the native object only when this wrapper owns it, then lets the superclass clear
 * its pointer too. Port, port-vector and assign results come back as non-owning wrappers.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class AbstractionDefinition extends TopFileObject implements Selectable
{
	public AbstractionDefinition(long cPtr, boolean cMemoryOwn)
	{
		// The base-typed pointer can differ from the original, so the superclass gets the
		// converted value while this class stores cPtr for its own calls.
		super(packagerEngine.AbstractionDefinition_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(AbstractionDefinition obj)
	{
		// A null wrapper maps to pointer 0, the value native calls receive for no object.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private transient long swigCPtr;

	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				// Clearing the flag before the native delete means a later call, such as finalize
				// after an explicit delete, finds nothing to free.
				swigCMemOwn = false;
				packagerEngine.delete_AbstractionDefinition(swigCPtr);
			}

			swigCPtr = 0;
		}
		// Runs even when this level's pointer was already 0, so the superclass still releases its
		// own state.
		super.delete();
	}

	@Override
	public String formatName(Object name0)
	{
		// name0 is ignored; the native name is always returned.
		return getName();
	}

	@Override
	public ResourceItem getKind()
	{
		return ObjectType.IP_ABSTRACTION_DEFINITION;
	}

	@Override
	public String getTypeName()
	{
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean showVlnv)
	{
		return getName();
	}

	public AbstractionDefinition()
	{
		// The new native object belongs to this wrapper, so delete will free it.
		this(packagerEngine.new_AbstractionDefinition__SWIG_0(), true);
	}

	public AbstractionDefinition(AbstractionDefinition _orig)
	{
		// A null _orig is passed on as pointer 0.
		this(packagerEngine.new_AbstractionDefinition__SWIG_1(AbstractionDefinition.getCPtr(_orig)), true);
	}

	public AbstractionDefinition assign(AbstractionDefinition a)
	{
		// The result is non-owning, so deleting it never frees the native object it refers to.
		return new AbstractionDefinition(packagerEngine.AbstractionDefinition_assign(swigCPtr, AbstractionDefinition.getCPtr(a)), false);
	}

	@Override
	public int getPackagerObjectType()
	{
		return packagerEngine.AbstractionDefinition_getPackagerObjectType(swigCPtr);
	}

	public void setVendor(String vendor)
	{
		packagerEngine.AbstractionDefinition_setVendor(swigCPtr, vendor);
	}

	@Override
	public void setLibrary(String library)
	{
		packagerEngine.AbstractionDefinition_setLibrary(swigCPtr, library);
	}

	public void setName(String name)
	{
		packagerEngine.AbstractionDefinition_setName(swigCPtr, name);
	}

	public void setVersion(String v)
	{
		packagerEngine.AbstractionDefinition_setVersion(swigCPtr, v);
	}

	public String getDescription()
	{
		return packagerEngine.AbstractionDefinition_getDescription(swigCPtr);
	}

	public void setDescription(String descr)
	{
		packagerEngine.AbstractionDefinition_setDescription(swigCPtr, descr);
	}

	public String getBusTypeVlnv()
	{
		return packagerEngine.AbstractionDefinition_getBusTypeVlnv(swigCPtr);
	}

	public String getDisplayName()
	{
		return packagerEngine.AbstractionDefinition_getDisplayName(swigCPtr);
	}

	public void setDisplayName(String name)
	{
		packagerEngine.AbstractionDefinition_setDisplayName(swigCPtr, name);
	}

	public AbstractionDefinitionPort getPort(String logicalName)
	{
		long cp = packagerEngine.AbstractionDefinition_getPort__SWIG_0(swigCPtr, logicalName);
		// A 0 pointer, meaning no port with that logical name, becomes null rather than a wrapper
		// around nothing.
		return cp == 0 ? null : new AbstractionDefinitionPort(cp, false);
	}

	public AbstractionDefinitionPortVector getAllPorts()
	{
		// The vector wrapper is created non-owning, so its delete leaves the native ports in
		// place.
		return new AbstractionDefinitionPortVector(packagerEngine.AbstractionDefinition_getAllPort(swigCPtr), false);
	}
	
}
