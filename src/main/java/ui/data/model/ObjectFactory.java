/*
 * Turns a native base-class pointer into the matching Java wrapper by trying each subtype's
 * downcast function in turn and wrapping the first non-zero result. A zero input always gives
 * null. The port, address-space, interface and address-element helpers return null when no
 * downcast matches; wrapBlock treats every non-hierarchical block as a repository block, and
 * wrapBase tries twelve kinds before raising an error.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.utils.HSystem;

public class ObjectFactory
{

public static Attachment wrapPort(long cPtr)
{
	if (cPtr == 0)
		return null;

	Attachment port;
	// Block ports are tried before external ports; when both downcasts return zero the pointer is
	// not a port and the result is null.
	long tmpPtr = rsbi.SWIGBlkPortFromBasePort(cPtr);
	if (tmpPtr != 0) {
		port = new Pin(tmpPtr);
	} else {
		tmpPtr = rsbi.SWIGExtPortFromBasePort(cPtr);
		if (tmpPtr != 0) {
			port = new ExternalPort(tmpPtr);
		} else {
			return null;
		}
	}
	return port;
}

public static AddrElementHolder wrapAddrSpace(long cPtr)
{
	if (cPtr == 0)
		return null;

	AddrElementHolder space;
	long tmpPtr = rsbi.SWIGAddrSpaceFromAddrBase(cPtr);
	if (tmpPtr != 0) {
		space = new AddressSpace(tmpPtr);
	} else {
		tmpPtr = rsbi.SWIGMemMapFromAddrBase(cPtr);
		if (tmpPtr != 0) {
			space = new AddrMemMap(tmpPtr);
		} else {
			return null;
		}
	}
	return space;
}

public static Interface wrapBif(long cPtr)
{
	if (cPtr == 0)
		return null;

	Interface bif;
	long tmpPtr = rsbi.SWIGExtBifFromBaseBif(cPtr);
	if (tmpPtr != 0) {
		bif = new ExternalInterface(tmpPtr);
	} else {
		tmpPtr = rsbi.SWIGBlkBifFromBaseBif(cPtr);
		if (tmpPtr != 0)
			bif = new ConnectedInterface(tmpPtr);
		else
			return null;
	}
	return bif;
}

public static Block wrapBlock(long cPtr)
{
	if (cPtr == 0)
		return null;

	Block block;
	long tmpPtr = rsbi.SWIGHierBlkFromBlk(cPtr);
	if (tmpPtr != 0) {
		block = new HierBlock(tmpPtr);
	} else {
		// No zero check follows this downcast: every non-zero pointer that is not a hierarchical
		// block is wrapped as a ReposBlock.
		block = new ReposBlock(rsbi.SWIGReposBlkFromBlk(cPtr));
	}
	return block;
}

public static AddrElement wrapAddrElem(long cPtr)
{
	if (cPtr == 0)
		return null;

	AddrElement elem;
	long tmpPtr = rsbi.SWIGAddrBlkFromAddrElem(cPtr);
	if (tmpPtr != 0) {
		elem =  new AddressBlock(tmpPtr);
	} else {
		tmpPtr = rsbi.SWIGAddrSegFromAddrElem(cPtr);
		if (tmpPtr != 0) {
			elem = new AddrSegment(tmpPtr);
		} else {
			return null;
		}
	}
	return elem;
}

public static Component2 wrapBase(long cPtr)
{
	if (cPtr == 0)
		return null;

	Component2 rsbObj;
	// The order picks the wrapper when more than one downcast could succeed: block interfaces and
	// ports come first, then external interfaces and ports, blocks, interface connections, nets
	// and finally the address objects.
	long tmpPtr = rsbi.SWIGBlkBifFromBase(cPtr);
	if (tmpPtr != 0) {
		rsbObj = new ConnectedInterface(tmpPtr);
	} else {
		tmpPtr = rsbi.SWIGBlkPortFromBase(cPtr);
		if (tmpPtr != 0) {
			rsbObj = new Pin(tmpPtr);
		} else {
			tmpPtr = rsbi.SWIGExtBifFromBase(cPtr);
			if (tmpPtr != 0) {
				rsbObj = new ExternalInterface(tmpPtr);
			} else {
				tmpPtr = rsbi.SWIGExtPortFromBase(cPtr);
				if (tmpPtr != 0) {
					rsbObj = new ExternalPort(tmpPtr);
				} else {
					tmpPtr = rsbi.SWIGHierBlkFromBase(cPtr);
					if (tmpPtr != 0) {
						rsbObj = new HierBlock(tmpPtr);
					} else {
						tmpPtr = rsbi.SWIGReposBlkFromBase(cPtr);
						if (tmpPtr != 0) {
							rsbObj = new ReposBlock(tmpPtr);
						} else {
							tmpPtr = rsbi.SWIGBifConnFromBase(cPtr);
							if (tmpPtr != 0) {
								rsbObj = new InterfaceNet(tmpPtr);
							} else {
								tmpPtr = rsbi.SWIGNetFromBase(cPtr);
								if (tmpPtr != 0) {
									rsbObj = new Net(tmpPtr);
								} else {
									tmpPtr = rsbi.SWIGAddrSegFromBase(cPtr);
									if (tmpPtr != 0) {
										rsbObj = new AddrSegment(tmpPtr);
									} else {
										tmpPtr = rsbi.SWIGAddrBlkFromBase(cPtr);
										if (tmpPtr != 0) {
											rsbObj = new AddressBlock(tmpPtr);
										} else {
											tmpPtr = rsbi.SWIGAddrSpaceFromBase(cPtr);
											if (tmpPtr != 0) {
												rsbObj = new AddressSpace(tmpPtr);
											} else {
												tmpPtr = rsbi.SWIGAddrMemMapFromBase(cPtr);
												if (tmpPtr != 0) {
													rsbObj = new AddrMemMap(tmpPtr);
												} else {
													// Reached only when all twelve downcasts return
													// zero; null is returned if throwException comes
													// back.
													HSystem.throwException("Error: Unable to create IPI object");
													return null;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	return rsbObj;
}

public static boolean isSink(Component2 obj)
{
	// Passes the object's own pointer, not its base pointer, to the native sink check.
	return rsbi.isSink(obj.getCPtr());
}

}
