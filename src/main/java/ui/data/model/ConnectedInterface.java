/*
 * Wraps a native block interface. The handle is kept in m_cPtr, while the base Interface gets the
 * upcast handle, and getCPtr returns the block-interface handle rather than the upcast one. Most
 * methods forward to rsbi; getDisplayName maps generic argument names to parameter names for one
 * kind of generated IP in system view.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.utils.HSystem;

public class ConnectedInterface extends Interface implements Selectable, TclAnyAccessor {
	long m_cPtr;

	public ConnectedInterface(long cPtr) {
		super(rsbi.RSBBlockInterface_SWIGUpcast(cPtr));
		m_cPtr = cPtr;
	}
	
	public Block getParentBlock() {
		long cPtr = rsbi.RSBBlockInterface_getParent(m_cPtr);
		if(cPtr != 0) {
			// The parent is wrapped through ObjectFactory.wrapBlock; a zero handle gives null.
			return ObjectFactory.wrapBlock(cPtr);
		}
		return null;
	}

	@Override
	public String getFullName() {
		return rsbi.RSBBlockInterface_getFullName(m_cPtr);
	}
	
	public ExternalInterface getAssociatedExtBif() {
		long cPtr = rsbi.RSBBlockInterface_getAssociatedExtBif(m_cPtr);
		if(cPtr != 0) {
			return new ExternalInterface(cPtr);
		}
		return null;
	}


	/** The interface inside a hierarchical block that this block interface leads to; same as getAssociatedExtBif(). */
	public ExternalInterface getInternalInterface() {
		return getAssociatedExtBif();
	}
	
	public boolean doesSupportPropagation() {
		return rsbi.doesSupportBifPropagation(m_cPtr);
	}

	/** Whether the parameters of the interface have been propagated to it */
	public boolean isParameterPropagated() {
		return rsbi.isBifParameterPropagated(m_cPtr);
	}

	/** Whether a propagation of the parameters of the interface is still to run */
	public boolean isPropagationPending() {
		return rsbi.isBifPropagationPending(m_cPtr);
	}
	
	public boolean hasUserParameter() {
		return rsbi.hasUserBifParameter(m_cPtr);
	}
	
	public boolean hasUserSettableParameter() {
		return rsbi.hasUserSettableBifParameter(m_cPtr);
	}

	public ArrayList getParamsToCopy() {
		StringVector v = new StringVector();
		rsbi.getBlkBifParamToCopy(m_cPtr, v.getCPtr());
		return v.toList();
	}

	@Override
	public long getCPtr() {
		return m_cPtr; 
	}

	/** The Tcl query that selects this interface pin in its block design, e.g. "get_bd_intf_pins cell/S_AXI". */
	public String getInterfaceId() {
		return "get_bd_intf_pins " + RsbDiagramTree.getRelativeName(this);
	}

	@Override
	public TclAny getSelf() { 
		TclAny ret = new TclAny();
		rsbi.getTclAnyForBlkBif(getCPtr(), ret.getCPtr());
		return ret;
	}
	
	public String getDisplayName() {
		//only vsi_gen_ip blocks in system view map arg_<n>_ names 
		//to their parameter names.
		Block blk = getParentBlock();
		String busName = getName();
		// The name is returned unchanged outside system view, for a parent that is not a
		// ReposBlock, or for one whose VLNV lacks "vsi_gen_ip".
		if(!HSystem.isSystemViewMode() || !(blk instanceof ReposBlock)
			|| !blk.getVlnv().contains("vsi_gen_ip")) {
			return busName;
		}
		
		if(busName.length() > 4 && busName.startsWith("arg_")) {
			int pos = busName.indexOf("_", 4);
			// pos > 4 requires at least one character between "arg_" and the next underscore.
			if(pos > 4) {
				String sNum = busName.substring(4, pos);
				try {
					// The number is one-based: zero, negative or non-numeric values keep the bus
					// name. Other values become a zero-based hex index of at least two digits,
					// e.g. "arg_3_x" reads P02_param_name and "arg_17_x" reads P10_param_name.
					int zeroIndexNum = Integer.parseInt(sNum);
					if(zeroIndexNum <= 0) return busName;
					--zeroIndexNum;
					String temp = Integer.toHexString(zeroIndexNum);
					StringBuilder pre = new StringBuilder("P");
					if(temp.length()==1) {
						pre.append("0");
					}
					pre.append(temp);
					pre.append("_param_name");
					
					String paramName = blk.getParameterValue(pre.toString());
					// An empty parameter value falls back to the bus name.
					if(paramName.length() > 0) {
						return paramName;
					}					
				}
				catch(NumberFormatException ne) {
					return busName;
				}
			}
		}
		return busName;
	}
	
	@Override
	public String formatName(Object obj) {
		return getName();
	}
	
	@Override
	public ResourceItem getKind() {
		return RsbObjectType.RSB_BLOCK_INTERFACE;
	}
	
    @Override
    public String getTypeName() {
    	return getKind().getName();
    }

	@Override
	public String getDescription2(boolean plainText) {
		return "";
	}
	
}
