/*
 * Queries one native diagram engine for its modified state and file name, and asks it whether two
 * pins or two interfaces may be connected.
 */
package ui.data.model;

import ui.data.common.collections.StringVector;
import ui.data.common.NativeObject;
import ui.data.rsb.rsbenginei;

public class Engine extends NativeObject
{

public Engine(long cPtr)
{
	super(cPtr);
}

public boolean isModified()
{
	return rsbenginei.RSBEngine_isModified(this.getCPtr());
}

public String getFileName()
{
	return rsbenginei.RSBEngine_getFileName(this.getCPtr());
}

public boolean canConnectPin(Attachment src, Attachment snk, StringBuffer errMsg)
{
	StringVector errMsgsVec = new StringVector();
	// A false native result means the connection is refused; only the first reported message is
	// passed on, appended to errMsg when one is given, or the empty string if none was reported.
	boolean rc = rsbenginei.RSBEngine_cantConnectPin(this.getCPtr(), src.getBaseCPtr(), snk.getBaseCPtr(), errMsgsVec.getCPtr());
	if (!rc) {
		if (errMsg != null)
			errMsg.append(errMsgsVec.firstOrEmpty());
		return false;
	}
	return true;
}

public boolean canConnectBif(Interface src, Interface snk, StringBuffer errMsg)
{
	StringVector errMsgsVec = new StringVector();
	boolean rc = rsbenginei.RSBEngine_cantConnectBif(this.getCPtr(), src.getBaseCPtr(), snk.getBaseCPtr(), errMsgsVec.getCPtr());
	if (!rc) {
		if (errMsg != null)
			errMsg.append(errMsgsVec.firstOrEmpty());
		return false;
	}
	return true;
}

}
