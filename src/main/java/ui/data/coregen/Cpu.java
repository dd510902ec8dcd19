/*
 * Wraps a native CPU entry of an IP component, forwarding name, display name, description and
 * visibility to packagerEngine. BaseObject holds the upcast pointer and this class the original
 * one; delete frees the native object only when owned, then chains to the superclass. assign and
 * getParent return non-owning wrappers.
 */
package ui.data.coregen;

public class Cpu extends BaseObject
{
	public Cpu(long cPtr, boolean cMemoryOwn)
	{
		super(packagerEngine.Cpu_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(Cpu obj)
	{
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
				swigCMemOwn = false;
				packagerEngine.delete_Cpu(swigCPtr);
			}

			swigCPtr = 0;
		}
		super.delete();
	}

	public Cpu assign(Cpu rhs)
	{
		return new Cpu(packagerEngine.Cpu_assign(swigCPtr, Cpu.getCPtr(rhs)), false);
	}

	@Override
	public int getPackagerObjectType()
	{
		return packagerEngine.Cpu_getPackagerObjectType(swigCPtr);
	}

	public IPComponent getParent()
	{
		long cp = packagerEngine.Cpu_getParentObj(swigCPtr);
		// Pointer 0 means the CPU has no parent component, so null is returned.
		return (cp == 0) ? null : new IPComponent(cp, false);
	}

	public String getName()
	{
		return packagerEngine.Cpu_getName(swigCPtr);
	}

	public void setName(String name)
	{
		packagerEngine.Cpu_setName(swigCPtr, name);
	}

	public String getDisplayName()
	{
		return packagerEngine.Cpu_getDisplayName(swigCPtr);
	}

	public void setDisplayName(String name)
	{
		packagerEngine.Cpu_setDisplayName(swigCPtr, name);
	}

	public String getDescription()
	{
		return packagerEngine.Cpu_getDescription(swigCPtr);
	}

	public void setDescription(String description)
	{
		packagerEngine.Cpu_setDescription(swigCPtr, description);
	}

	public String getIsVisible()
	{
		// Visibility is carried as a string, not a boolean, and passed through unchanged.
		return packagerEngine.Cpu_getIsVisible(swigCPtr);
	}

	public void setIsVisible(String visible)
	{
		packagerEngine.Cpu_setIsVisible(swigCPtr, visible);
	}
}
