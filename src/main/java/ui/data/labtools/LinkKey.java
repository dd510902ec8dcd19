/*
 * Java handle on a native hardware server, also used as a selectable UI item. Connection details
 * come from native getters, and static helpers pull host and port out of URLs of the form
 * TCP:host:port. The device queries pack their inputs into StringVector objects, call the lab
 * command layer, and read only the first element of any output. Failures are reported by appending
 * native error text to a caller's StringBuilder. Targets are listed by walking a native target
 * iterator.
 */
package ui.data.labtools;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Triplet;

public class LinkKey extends NativeObject implements Selectable, TclAnyAccessor {
    static public String stripTcpPrefix(String urlHost) {
    	// Removes every "TCP:" occurrence, not just a leading one; for example, "TCP:h:3121"
    	// becomes "h:3121".
    	return urlHost.replace("TCP:", "");
    }

    public HwTargetIterator createTargetIterator() {
		// The target iterator is created with no owner.
		return new HwTargetIterator(lthwdatai.HWServer_createTargetIter(m_cPtr), null);
    }
    
    public ArrayList getTargets() {
    	ArrayList list= new ArrayList();
    	// Walks a fresh iterator to its end, adding one HwTarget wrapper per target.
    	for(HwTargetIterator iter = createTargetIterator(); iter.hasNext();) {
    		list.add(iter.nextTarget());
    	}
    	    	
    	return list;
    }
    
    public LinkKey(long ptr) { super(ptr); }

    /** The native link key a key string names, 0 when there is none. */
    static public long fromString(String linkKey) { return lthwdatai.HWObjectManager_findLinkKey(linkKey); }

	public String getVersion() { return lthwdatai.HWServer_getVersion(m_cPtr); }

    public String getServerName() { return lthwdatai.HWServer_getName(m_cPtr); }
    public String getPassword() { return lthwdatai.HWServer_getPassword(m_cPtr); }
    public String getHost() { return lthwdatai.HWServer_getHost(m_cPtr); }
    public int getPort() { return (int)lthwdatai.HWServer_getPort(m_cPtr); }
    public String getUrl() { return lthwdatai.HWServer_getUrl(m_cPtr); }
    public String getUrlHost() { return extractHost(getUrl()); }
    public String getUrlPort() { return extractPort(getUrl()); }

    // Expecting TCP::host_name:1234, return "host_name"
    public static String extractHost(String urlHost) {
    	// Returns the first ":"-separated token after the prefix is removed, or "" when
    	// splitTokens yields no tokens.
    	String[] words = Strings.splitTokens(stripTcpPrefix(urlHost), ":");
    	return words.length > 0 ? words[0] : "";
    }

    // Expecting TCP::host_name:1234, return "1234"
    public static String extractPort(String urlHost) {
    	// The port is the second token, or "" when there is none.
    	String[] words = Strings.splitTokens(stripTcpPrefix(urlHost), ":");
    	return words.length > 1 ? words[1] : "";
    }

    public ArrayList listXDevices() {
    	ArrayList list= new ArrayList();
    	StringVector ids = new StringVector();
    	StringVector canCreate = new StringVector();
    	StringVector errStr     = new StringVector();
    	StringVector names = new StringVector();
    	StringVector props = new StringVector();
    	// Only the ids vector is read afterwards. The list stays empty unless the native call
    	// succeeds, and then it keeps only ids starting with x or X; for example, [xa, Ya, Xb]
    	// becomes [xa, Xb].
    	if (ltcmdsi.LTTTCommands_getPropertiesForAllDevices(getUrl(), ids.getCPtr(), canCreate.getCPtr(), names.getCPtr(), errStr.getCPtr(), props.getCPtr()) == true) {
    		list = ids.toList();
    		list.removeIf(x -> (!((String)x).startsWith("x") && !((String)x).startsWith("X")));
    	}
    	    	
    	return list;
    }

    public boolean cannotCreateDevice(String cableUrl, String id) {
    	StringVector ids = new StringVector();    	
    	ids.pushBack(id);
    	StringVector names = new StringVector();
    	StringVector errStr = new StringVector();
    	StringVector desc = new StringVector();

    	StringVector props = new StringVector();
    	// Passes a one-element id list; the other vectors are filled by the native call and not
    	// read, so only the negated success flag reaches the caller.
    	return !ltcmdsi.LTTTCommands_canCreateNewDevice(cableUrl, ids.getCPtr(), names.getCPtr(), errStr.getCPtr(), desc.getCPtr(), props.getCPtr());
    }
    
    public Triplet getCreateInfo(String cableUrl, String id) {
    	StringVector ids           = new StringVector();    	    	    	
    	ids.pushBack(id);
    	StringVector names         = new StringVector();
    	StringVector counts        = new StringVector();
    	StringVector desc          = new StringVector();
    	StringVector props         = new StringVector();

    	// The return flag is not used; the result is judged from the outputs, with the third
    	// output vector read as a count.
    	ltcmdsi.LTTTCommands_canCreateNewDevice(cableUrl, ids.getCPtr(), names.getCPtr(), counts.getCPtr(), desc.getCPtr(), props.getCPtr());

    	if(names.size() > 0) {
    		String rxCount = counts.firstOrEmpty();
    		int nRx = 0;
    		try {
    			// A non-numeric count is logged and left at 0. Like a count of 0, it leads to
    			// null; for example, names [n], counts ["2"] and desc [d] give (n, 2, d).
    			nRx = Integer.parseInt(rxCount);
    		} catch (NumberFormatException nfe) {
    			nfe.printStackTrace();
    		}

    		if(nRx > 0) {
    			return new Triplet(names.firstOrEmpty(), nRx, desc.firstOrEmpty());
    		}
    	}

    	return null;
    }   
    
    public boolean checkCanCreateDevice(String cableUrl, String id, String idcode1, String idcode2, String idcode3, StringBuilder errStr) {
    	StringVector ids = new StringVector();

    	ids.pushBack(id);
    	StringVector names = new StringVector();
    	// An empty idcode leaves its vector empty rather than holding "".
    	if (idcode1.length() > 0) {
    		names.pushBack(idcode1);
    	}

    	StringVector desc = new StringVector();
    	if (idcode2.length() > 0) {
    		desc.pushBack(idcode2);
    	}

    	StringVector props = new StringVector();
    	if (idcode3.length() > 0) {
    		props.pushBack(idcode3);
    	}
    	
    	StringVector autoCreateErrStr = new StringVector();
    	// On refusal, only the first native error text is appended, or "" when there is none.
    	boolean canCreate = ltcmdsi.LTTTCommands_canCreateNewDevice(cableUrl, ids.getCPtr(), names.getCPtr(), desc.getCPtr(), props.getCPtr(), autoCreateErrStr.getCPtr());
    	if (!canCreate) {    		
    		errStr.append(autoCreateErrStr.firstOrEmpty());
    	}

		return canCreate;
    }

    /**
     * Returns (ID code, IR length as Integer, mask) the server knows for a part on a target, or
     * null when the server knows no such part.
     */
    public Triplet lookupPartInfo(String targetId, String partName) {
    	StringVector idCodes   = new StringVector();
    	StringVector irLengths = new StringVector();
    	StringVector masks     = new StringVector();
    	// A failed lookup and a successful one with no ID codes both give null.
    	if (!ltcmdsi.LTTTCommands_lookupPartInfo(targetId, partName, idCodes.getCPtr(), irLengths.getCPtr(), masks.getCPtr()) || idCodes.size() == 0) {
    		return null;
    	}
    	int irLength = 0;
    	try {
    		// A non-numeric IR length is logged and kept at 0, while the ID code and mask are
    		// still returned.
    		irLength = Integer.parseInt(irLengths.firstOrEmpty());
    	} catch (NumberFormatException nfe) {
    		nfe.printStackTrace();
    	}
    	return new Triplet(idCodes.firstOrEmpty(), irLength, masks.firstOrEmpty());
    }

    /**
     * Lets the server check a device's values for a target. On failure, the first native error
     * text is appended to errStr.
     */
    public boolean validateDeviceValues(String targetId, String partName, String idCode, String irLength, String mask, StringBuilder errStr) {
    	StringVector validateErrStr = new StringVector();
    	// The native call does the checking; the values are passed as strings, unparsed.
    	boolean valid = ltcmdsi.LTTTCommands_validateDeviceValues(targetId, partName, idCode, irLength, mask, validateErrStr.getCPtr());
    	if (!valid) {
    		errStr.append(validateErrStr.firstOrEmpty());
    	}
    	return valid;
    }
	
    public String getStatus() { 
    	return lthwdatai.HWServer_getStatus(m_cPtr);
    }

	public boolean smartLynqNeedsUpdate() { return lthwdatai.HWServer_doesSmartLynqNeedUpdate(m_cPtr); }
    
	@Override public String getName() { 
    	// The result depends on a system-wide switch: the server's own name when
    	// HSystem.isUseVcseServer() is true, otherwise the URL host.
    	return HSystem.isUseVcseServer() ? getServerName() : getUrlHost(); }
    @Override public String formatName(Object desc) { return getName(); }
    /**
     * Adds the URL host in parentheses only when the name differs from it; for example, name srv
     * with host h gives "srv (h)", while a name equal to h stays just "h".
     */
    public String getDisplayName() { String name = getName(); return name + (name.equals(getUrlHost()) ? "" : (" (" + getUrlHost() + ")")); }
    public ObjectType getObjectType() { return ObjectType.HW_SERVER; }
    @Override public String getTypeName() { return getObjectType().getName(); }
    @Override public String getDescription2(boolean shortForm) { return getTypeName(); }
    
    @Override public TclAny getSelf() {
		TclAny self = new TclAny();
		// The native call fills the new TclAny in place from this server's pointer.
		lthwdatai.getTclAnyForHWServer(getCPtr(), self.getCPtr());
		return self;
	}
    
    @Override public ResourceItem getKind() {
    	// The kind reported is always HW_SERVER, the same as the object type.
    	return getObjectType();
    }
}
