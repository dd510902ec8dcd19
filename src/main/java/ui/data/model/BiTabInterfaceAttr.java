/*
 * Read-only wrapper over a native interface attribute. Each getter asks the engine again on every
 * call, so no value is cached in Java.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.rsb.rsbenginei;

public class BiTabInterfaceAttr extends NativeObject 
{
	public BiTabInterfaceAttr(long cPtr) 
	{
		super(cPtr);
	}

	public String getInstName() 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getInstName(m_cPtr);
	}

	public String getVlnv() 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getVLNV(m_cPtr);
	}

	public String getIpName() 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getIpName(m_cPtr);
	}
	
	/**
	 * Each call wraps a new StringVector around the list handle that the engine returns.
	 */
	public StringVector getBusIfs() 
	{
		return new StringVector(rsbenginei.RSBBITabInterfaceAttr_getBusIfs(m_cPtr), true);
	}

	public String getFullName() 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getFullName(m_cPtr);
	}

	public String getPhysicalPort(String busIfName) 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getPhysicalPort(m_cPtr, busIfName);
	}

	public String getDefaultSelectedBusIf() 
	{
		return rsbenginei.RSBBITabInterfaceAttr_getDefaultSelectedBusIf(m_cPtr);
	}

	/**
	 * The other attribute's full name decides which test is used. When it is non-empty, only full
	 * names are compared, and a mismatch returns false without checking VLNV. When it is null or
	 * empty, the VLNVs are compared instead. For example, another attribute with full name "" and
	 * an equal VLNV gives true.
	 */
	public boolean isSameAs(BiTabInterfaceAttr other) 
	{
		String otherFullName = other.getFullName();
		String otherVlnv = other.getVlnv();
		if (otherFullName != null && otherFullName.length() > 0) 
		{
			if (otherFullName.equals(getFullName()))
			{
				return true;
			}
	    }
		else if (otherVlnv.equals(getVlnv()))
		{
			return true;
		}
		return false;
	}
}
