/*
 * Java view of a native hardware target. Nearly every query forwards to a native call on m_cPtr,
 * and child objects such as the server, link tree, devices, spec and parameter set come back as
 * new wrappers around native pointers. As a selectable UI item, it reports HW_TARGET_XVC as its
 * type only when new target names are enabled and the uid contains "/XVC/". Static helpers build a
 * comma-separated target string and map an enum description to its value. The frequency helpers
 * search the parameter set for PARAM.FREQUENCY.
 */
package ui.data.labtools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.OptGroupSpec;
import ui.data.common.ProjectSettings;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.utils.Strings;

public class HwTarget extends NativeObject implements Selectable, TclAnyAccessor {
	public static final String FREQUENCY_PARAM_NAME = "PARAM.FREQUENCY";
	
	/**
	 * Builds [server,]host,port[,cable0:cable1]. For example, ("s1", "TCP:h", "3121", [a, b])
	 * gives "s1,h,3121,a:b", and an empty server name drops the leading part. Cable data of any
	 * size other than two is left out.
	 */
	public static String buildTargetString(String serverName, String host, String port, ArrayList cableData) {
    	String targetData = serverName.isEmpty() ? "" : (serverName + ",");
    	targetData +=  LinkKey.stripTcpPrefix(host);
    	targetData += "," + port;
    	if (cableData.size() == 2)
    		targetData += "," + cableData.get(0) + ":" + cableData.get(1);
		return targetData;
    }
    /**
     * Returns the value of the first visible enum range whose description equals the text exactly,
     * or "" when none matches.
     */
    public static String findValueByDescription(AttrSpec spec, String description) {
    	Iterator iter = spec.getVisibleEnumRanges();
    	while (iter.hasNext()) {
    		EnumRange r = (EnumRange) iter.next();
    		if (description.compareTo(r.getDescription()) == 0) return r.getVal();
    	}
    	return "";
    }
	
	public HwTarget(long ptr) { super(ptr); }

	public ObjectType getObjectType() {
		// Both conditions must hold; without the new-names setting, a target whose uid contains
		// "/XVC/" still reports plain HW_TARGET.
		return(ProjectSettings.isUseNewTargetNames() && isXvcTarget()) ? 
				ObjectType.HW_TARGET_XVC : ObjectType.HW_TARGET;
	}
	
	@Override public String getTypeName() { return getObjectType().getName(); }
	@Override public String getDescription2(boolean shortForm) { return getTypeName(); }
	
	@Override public String getName() { return lthwdatai.HWTarget_getName(m_cPtr); }
	@Override public String formatName(Object desc) { return getName(); }
	
    /**
     * Host part of the server URL plus the relative name; for example, server URL TCP:h:3121 and
     * relative name t1 give "h/t1".
     */
    public String getQualifiedName() {return getServer().getUrlHost() + "/" + getRelativeName(); }    
	public String getRelativeName() { return lthwdatai.HWTarget_getRelativeName(m_cPtr); }

	public int getIndex() { return (int)lthwdatai.HWTarget_getIndex(m_cPtr); }
	public String getAlias() { return lthwdatai.HWTarget_getAlias(m_cPtr); }

	public String getType() { return lthwdatai.HWTarget_getType(m_cPtr); }
	public String getUid() { return lthwdatai.HWTarget_getUid(m_cPtr); }

	public boolean isXvcTarget() {
		String uid = getUid();
		// An invalid uid counts as false; otherwise the uid must contain the "/XVC/" segment.
		return Strings.isValid(uid) ? uid.contains("/XVC/") : false;
	}
	
	public boolean isSvfTarget() { return lthwdatai.HWTarget_isSvfTarget(m_cPtr); }

	public String getHandle() { return lthwdatai.HWTarget_getHandle(m_cPtr); }
	public OptGroup getParamSet() { return new OptGroup(lthwdatai.HWTarget_getParamSet(m_cPtr)); }
	/**
	 * Reaches the parameter spec through the native target spec in one chain, and wraps the result
	 * without a zero check.
	 */
	public OptGroupSpec getParamSpec() { return new OptGroupSpec(lthwdatai.HWTargetSpec_getParamSpec(lthwdatai.HWTarget_getTargetSpec(m_cPtr))); }
	public HwTargetSpec getTargetSpec() { return new HwTargetSpec(lthwdatai.HWTarget_getTargetSpec(m_cPtr)); }

	public boolean isBlinkSupported() { return lthwdatai.HWTarget_isBlinkSupported(m_cPtr); }
	public void blink() { lthwdatai.HWTarget_blink(m_cPtr); }

	public String getXicomTid() { return lthwdatai.HWTarget_getXicomTID(m_cPtr); }

    public void open() {
    	StringVector s = new StringVector();
    	// The native open always gets isXviewMode as true, plus a fresh string vector for its
    	// output.
    	boolean isXviewMode = true;
    	lthwdatai.HWTarget_open(m_cPtr, s.getCPtr(), isXviewMode);
    }

    public void close() {
		// A fresh string vector is handed to the native close; its contents are not read here.
		StringVector s = new StringVector();
		lthwdatai.HWTarget_close(m_cPtr, s.getCPtr());    				
    }
    
    public boolean isOpened() { 
    	return lthwdatai.HWTarget_isOpened(m_cPtr); 
    }
    public boolean isConnected() { return lthwdatai.HWTarget_isConnected(m_cPtr); }
    public boolean isOnline() { return lthwdatai.HWTarget_isOnline(m_cPtr); }
    public boolean isVirtual() { return lthwdatai.HWTarget_isVirtual(m_cPtr); }
    public boolean isActive() { return lthwdatai.HWTarget_isActive(m_cPtr); }
    public boolean isLocked() { return lthwdatai.HWTarget_isLocked(m_cPtr); }
    public HwLinkTree getLinkTree() {
    	long cPtr = lthwdatai.HWTarget_getLinkTree(m_cPtr);
    	// A zero native pointer means no link tree and gives null.
    	return cPtr != 0 ? new HwLinkTree(cPtr) : null;
    }
    public boolean isRemovable() { return lthwdatai.HWTarget_isRemovable(m_cPtr); }
    
    public int getDeviceCount() { return (int)lthwdatai.HWTarget_getDeviceCount(m_cPtr); }
    public int getDeviceIndex(LabDevice device) {
    	long cPtr = device.getCPtr();
    	// The native index is narrowed to int.
    	return (int)lthwdatai.HWTarget_getIndexForDevice(m_cPtr, cPtr);
	}

	public LabDevice getDeviceAt(int index) {		
		LabDevice device = null;
		long num = lthwdatai.HWTarget_getDeviceForIndex(m_cPtr, index);
		// Only a positive native pointer is wrapped; zero or a negative value gives null.
		if (num > 0) {
			device = new LabDevice(num);	
		}
		
		return device; 
	}
	
	/**
	 * The device iterator is created with no owner.
	 */
	public LabDeviceIterator createDeviceIterator() { return new LabDeviceIterator(lthwdatai.HWTarget_createDeviceIter(m_cPtr), null); }
	
	public ArrayList getDevices() {
		ArrayList list= new ArrayList();
		
		// Walks a fresh device iterator to its end, adding one LabDevice wrapper per device.
		for(LabDeviceIterator iter = createDeviceIterator(); iter.hasNext();) {
			list.add(iter.nextDevice());
		}
				
		return list;
	}
	
	@Override public String toString() {
		return getName();
	}
	
	public String getStatus() { return lthwdatai.HWTarget_getStatus(m_cPtr); }
	
	public LinkKey getServer() { 
		long serverCPtr = lthwdatai.HWTarget_getServer(m_cPtr);
		return serverCPtr != 0 ? new LinkKey(serverCPtr) : null ;
	}		
	
	public String getPropertyString(String s) { 
		return lthwdatai.HWTarget_getPropertyString(m_cPtr, s); 
	}
	
	public String getFrequency() {
		// The singleton list runs the loop over the one parameter set; the first attribute named
		// PARAM.FREQUENCY wins, and "" means the set has none.
		for (OptGroup opt : Collections.singletonList(getParamSet())) {
	    	for (AttrSpec attr : (List<AttrSpec>) opt.getAttrSpecs()) {
	    		if (attr.getName().equals(FREQUENCY_PARAM_NAME)) {
	    			return opt.getValueString(attr);
	    		}
	    	}
	    }
	    
	    return "";
	}
	
	public String getFrequencyOr(String defaultVal) {
		for (OptGroup opt : Collections.singletonList(getParamSet())) {
	    	for (AttrSpec attr : (List<AttrSpec>) opt.getAttrSpecs()) {
	    		if (attr.getName().equals(FREQUENCY_PARAM_NAME)) {
	    			// When the attribute exists, the given text is looked up as an enum
	    			// description and its value is returned, which is "" if no visible range has
	    			// that description; the text itself comes back only when the attribute is
	    			// absent.
	    			return findValueByDescription(attr, defaultVal);
	    		}
	    	}
	    }
	    
	    return defaultVal;
	}
	
    //// Referenceable implementation ///////////////////////////////////////////
    @Override public TclAny getSelf() {
		TclAny self = new TclAny();
		// The native call fills the new TclAny in place from this target's pointer.
		lthwdatai.getTclAnyForHWTarget(getCPtr(), self.getCPtr());
		return self;
	}
    
    @Override public ResourceItem getKind() {
    	// The kind reported is the same as the object type, so it follows the same type switch.
    	return getObjectType();
    }    
}
