/*
 * Wraps a native IP family and satisfies Selectable: formatName and getDescription2 both return
 * the family name, and the kind is fixed to ObjectType.IP_FAMILY. Data calls pass swigCPtr to
 * packagerEngine, while BaseObject receives the upcast pointer. The three public data constructors
 * each create a native family that this wrapper owns; assign and getParentObj return non-owning
 * wrappers.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

/**
 * packagerEngine SWIG output
 */
public class Family extends BaseObject implements Selectable {
	private transient long swigCPtr;

	public Family(long swigCPtr, boolean swigCMemOwn) {
		super(packagerEngine.Family_SWIGUpcast(swigCPtr), swigCMemOwn);
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(Family obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				packagerEngine.delete_Family(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Displays the family name.
	 */
	@Override
	public String formatName(Object obj)
	{
		// The obj argument is ignored; the text is always this family's native name.
		return getName();
	}
	/**
	 * Returns the object type of a family.
	 */
	@Override
	public ResourceItem getKind()
	{
		
		return ObjectType.IP_FAMILY;
	}
	
	@Override
	public String getTypeName()
	{
		// Derived from getKind, so the result is always the name of IP_FAMILY.
		return getKind().getName();
	}
	/**
	 * Returns the family name as description.
	 */
	@Override
	public String getDescription2(boolean doHtml)
	{
		// doHtml has no effect, so the plain name is returned either way.
		return getName();
	}

	public Family() {
		this(packagerEngine.new_Family__SWIG_0(), true);
	}

	public Family(String name) {
		this(packagerEngine.new_Family__SWIG_1(name), true);
	}

	public Family(Family family) {
		// The native side copies family and this wrapper owns the copy; a null family passes 0.
		this(packagerEngine.new_Family__SWIG_2(getCPtr(family)), true);
	}

	public Family assign(Family that) {
		return new Family(packagerEngine.Family_assign(swigCPtr, getCPtr(that)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.Family_getPackagerObjectType(swigCPtr);
	}

	public IPComponent getParentObj() {
		long cPtr = packagerEngine.Family_getParentObj(swigCPtr);
		// Returns null when the family has no native parent.
		return (cPtr == 0) ? null : new IPComponent(cPtr, false);
	}

	@Override
	public String getName() {
		// Overrides BaseObject's name lookup with the Family-specific native call on the derived
		// pointer.
		return packagerEngine.Family_getName(swigCPtr);
	}

	public String getLifeCycle() {
		return packagerEngine.Family_getLifeCycle(swigCPtr);
	}

}
