package ui.data.model;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;

/**
 * Keeps the block-port handle apart from the upcast handle given to Attachment. getCPtr returns
 * the block-port handle, which the rsbi port calls take.
 */
public class Pin extends Attachment implements Selectable, TclAnyAccessor {

	private long m_cPtr;

	public Pin(long pinPtr) {
		super(rsbi.RSBBlockPort_SWIGUpcast(pinPtr));
		m_cPtr = pinPtr;

	}

	@Override
	public long getCPtr() {
		return m_cPtr;
	}

	/** The interfaces of the parent block whose associated clock port is this pin, in name order. */
	public ArrayList getAssociatedInterfaces() {
		ArrayList result = new ArrayList();
		Block parent = getParentBlock();
		if (parent != null) {
			for (Object bif : parent.getBifs()) {
				if (equals(((ConnectedInterface) bif).getAssociatedClkPort()))
					result.add(bif);
			}
		}
		return result;
	}

	/** The Tcl query that selects this pin in its block design, e.g. "get_bd_pins cell/pin". */
	public String getPortId() {
		return "get_bd_pins " + RsbDiagramTree.getRelativeName(this);
	}

	/**
	 * Returns null when the native parent handle is 0.
	 */
	public Block getParentBlock() {
		long cPtr = rsbi.RSBBlockPort_getParent(m_cPtr);
		if (cPtr != 0) {
			return ObjectFactory.wrapBlock(cPtr);
		}
		return null;
	}

	/** The port inside a hierarchical block that this pin leads to; same as getAssociatedExtPort() */
	public ExternalPort getInternalPort() {
		return getAssociatedExtPort();
	}

	/** Same as getParentBlock() */
	@Override
	public Block getOwner() {
		return getParentBlock();
	}

	@Override
	public String getFullName() {
		return rsbi.RSBBlockPort_getFullName(m_cPtr);
	}

	/**
	 * Name of the IP instance (core module) the port's block comes from.
	 */
	public String getCoreGenName() {
		return rsbi.RSBBlockPort_getCoreGenName(m_cPtr);
	}

	public String getDriverDefaultValue() {
		return rsbi.RSBBlockPort_getDriverDefaultValue(m_cPtr);
	}

	@Override
	public TclAny getSelf() {
		TclAny ret = new TclAny();
		rsbi.getTclAnyForBlkPort(getCPtr(), ret.getCPtr());
		return ret;
	}

	/**
	 * On a hierarchical block's port with a net, the class follows the net's source port when that
	 * source is a different port, recursing along the chain. In every other case the port's own
	 * class is used.
	 */
	@Override
	public InterfaceFlag getDefaultPortClass() {
		Net net = this.getFirstNet();
		Block block = this.getParentBlock();
		boolean isHier = block instanceof HierBlock;
		if (isHier && net != null) {
			NetPinRef portVec = net.getSrcPortVec();
			if (portVec != null && !portVec.getPort().equals(this)) {
				// means the source port is already defined
				return portVec.getPort().getDefaultPortClass();
			} else {
				return this.getPortClass();
			}
		} else
			return this.getPortClass();
	}

	/**
	 * Returns null when no external port is associated.
	 */
	public ExternalPort getAssociatedExtPort() {
		long cPtr = rsbi.RSBBlockPort_getAssociatedExtPort(m_cPtr);
		if (cPtr != 0) {
			return new ExternalPort(cPtr);
		}
		return null;
	}

	/**
	 * Returns null when the pin is not linked to another pin.
	 */
	public Pin getLinkedPin() {
		long cPtr = rsbi.RSBBlockPort_getLinkedPin(m_cPtr);
		if (cPtr != 0) {
			return new Pin(cPtr);
		}
		return null;
	}


	public boolean doesSupportPropagation() {
		return rsbi.doesSupportPortPropagation(m_cPtr);
	}

	/** Whether the parameters of the pin have been propagated to it */
	public boolean isParameterPropagated() {
		return rsbi.isPortParameterPropagated(m_cPtr);
	}

	/** Whether a propagation of the parameters of the pin is still to run */
	public boolean isPropagationPending() {
		return rsbi.isPortPropagationPending(m_cPtr);
	}

	public boolean hasUserParameter() {
		return rsbi.hasUserPortParameter(m_cPtr);
	}

	public boolean hasUserSettableParameter() {
		return rsbi.hasUserSettablePortParameter(m_cPtr);
	}

	public ArrayList getParamsToCopy() {
		StringVector v = new StringVector();
		rsbi.getBlkPortParamToCopy(m_cPtr, v.getCPtr());
		return v.toList();
	}

	/** The display names of the port, in the engine's order. */
	public ArrayList getDisplayNames() {
		StringVector v = new StringVector();
		rsbi.getBlkPortDisplayNames(m_cPtr, v.getCPtr());
		return v.toList();
	}

	@Override
	public String formatName(Object obj) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return RsbObjectType.RSB_BLOCK_PORT;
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
