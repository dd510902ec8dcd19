/*
 * Wraps a native block of the design model, whose handle m_cPtr is passed to rsbi for each query.
 * On top of those queries it builds Java-side views: name-sorted port and interface lists, the
 * nets attached to the block, and its hierarchy path and full name. The type predicates such as
 * isStub, isInline and isContainer all return false here, so isRemovable only gives a different
 * answer in subclasses that override them.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.rsbi;
import ui.data.common.NameSorter;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.design.ModuleType;
import ui.utils.HSystem;

public class Block extends DesignObject implements Selectable, TclAnyAccessor, ReconfigBlock {

	/**
	 * Protected, so only subclasses and classes of this package can construct a block around a
	 * native handle.
	 */
	protected Block(long id) {
		super(id);
	}
	
	@Override
	public long getBaseCPtr() {
		// Converts the block handle into the pointer of its native base type.
		return rsbi.RSBBlock_SWIGUpcast(m_cPtr);
	}

	
	public String getVlnv() {
		return rsbi.RSBBlock_getVLNV(m_cPtr);
	}
	
	public boolean isRemovable() {
		// An inline block can be removed only if it is a container, and any other block only if it
		// is a stub; with the defaults here neither holds, so the result is false unless a
		// subclass overrides these predicates.
		if(isInline())
			return isContainer();
		return isStub();
	}
	
	public String getNameWithVersion(CoreGenService rd){
		// Stubs never get a version suffix. For other blocks the IP catalog is searched by VLNV,
		// and a hit gives e.g. "u0 (name:version)". A miss falls back to the plain name.
		if(!isStub()) {
			IpDataSummary summary = rd.findIPSummary(getVlnv());
			if(summary != null) {
				IpData ipData = new IpData(summary);
				return getName() + " (" + ipData.getName() + ":" + ipData.getVersion() + ")";
			}
		}
		return getName();
	}
	
	/**
	 * Return true if this block is readonly
	 * 
	 */
	public boolean isReadOnly() {
		// Outside system view mode no block is read-only.
		if (!HSystem.isSystemViewMode()) {
			return false;
		}
		String isPlatform = getParameterValue("is_platform");
		// Only an explicit false value, "0" or "false" in any letter case, makes the block
		// read-only; a missing, empty or other value such as "1" leaves it editable.
		if (isPlatform != null && isPlatform.length() > 0 && (isPlatform.equals("0") || isPlatform.toLowerCase().equals("false"))) {
			return true;
		}

		return false;
	}

	public boolean isContainer() {
		return false;
	}

	public boolean isInline() {
		return false;
	}

	public boolean isStub() {
		return false;
	}

	/** Whether the block is an IP, whose contents cannot be edited; see ReposBlock */
	public boolean isIpBlock() {
		return false;
	}

	/** Whether the block references an RTL module; see ReposBlock */
	public boolean isModuleRef() {
		return false;
	}

	/** Whether the block references a block design; see ReposBlock */
	public boolean isHierModuleRef() {
		return false;
	}
	
	public ModuleType getDesignState() {
		return ModuleType.UNKNOWN;
	}

	public boolean isBlackBox() {
		return false;
	 }
	
	public boolean isBus() {
		String vlnv = getVlnv();
		boolean isBus = false;
		// An empty VLNV counts as not a bus, without asking the engine.
		if(vlnv.length()>0) {
			isBus = rsbi.displayAsBus(vlnv); 
		}
		return isBus;
	}

	public Component3 getParent() {
		// A zero handle means the block has no parent component, and null is returned.
		long cPtr = rsbi.RSBBlock_getParent(m_cPtr);
		if(cPtr != 0) {
			return new Component3(cPtr);
		}
		return null;
	}

	public String getComponentName() {
		return rsbi.RSBBlock_getComponentName(m_cPtr);
	}

	/** The block's name as shown in the given display context (a handle, see Project.getDisplayContext). */
	public String getDisplayName(long displayContext) {
		return rsbi.RSBBlock_getDisplayName(m_cPtr, displayContext);
	}

	public boolean isLocked() {
		return rsbi.RSBBlock_isLocked(m_cPtr);
	}

	/** The module the block references, or empty when it has none */
	public String getModuleReference() {
		return rsbi.RSBBlock_getModuleReference(m_cPtr);
	}

	/** The reconfiguration settings of the block */
	public ReconfigInfo getReconfigInfo() {
		return new ReconfigInfo(rsbi.RSBBlock_getReconfigInfo(m_cPtr));
	}

	public boolean isInstance() {
		return rsbi.RSBBlock_isInstance(m_cPtr);
	}
	
	
	
	public long getPortCount() {
		return rsbi.RSBBlock_getNumBlkPorts(m_cPtr);
	}

	public Pin getPortByName(String name) {
		long cPtr = rsbi.RSBBlock_getBlkPortByName(m_cPtr, name);
		if (cPtr != 0) {
			return new Pin(cPtr);
		}
		return null;
	}

	public PinIter getPortIterator() {
		return new PinIter(rsbi.RSBBlock_createBlkPortIter(m_cPtr), null);
	}
	
	public ArrayList getPorts(){
		ArrayList a = new ArrayList();
		PinIter portIter = getPortIterator();
		while(portIter.hasNext())
			a.add(portIter.nextPort());
		// Lists of zero or one port are returned as collected, since they need no sorting; longer
		// lists come back sorted by name.
		if(a.size() > 1) {
			NameSorter ns = new NameSorter();
			return ns.sortByName(a);
		}
		return a;
	}
		

	public long getBifCount() {
		return rsbi.RSBBlock_getNumBlkBifs(m_cPtr);
	}
	

	public ConnectedInterface getBifByName(String name) {
		long cPtr = rsbi.RSBBlock_getBlkBifByName(m_cPtr, name);
		if (cPtr != 0) {
			return new ConnectedInterface(cPtr);
		}
		return null;
	}
	
	public ParamGroupList getBifIterator() {
		return new ParamGroupList(rsbi.RSBBlock_createBlkBifIter(m_cPtr), null);
	}
	
	public ArrayList getBifs(){
		ArrayList a = new ArrayList();
		ParamGroupList bifIter = getBifIterator();
		while(bifIter.hasNext())
			a.add(bifIter.nextBif());
		if(a.size() > 1) {
			NameSorter ns = new NameSorter();
			return ns.sortByName(a);
		}
		return a;
	}
	
	public Collection findConnections(boolean findBifs, boolean findPorts) {
		List<Object> conns = new ArrayList<>();
			
		Map<Block,List<Object>> connBlocks = new HashMap<>();
		
		Interface peerBif;
		List<Object> a;
		Block g;
		InterfaceNet bifNet;

		//first check for interface connections.
		ParamGroupList bifIter = getBifIterator();
		for(ConnectedInterface mbif : (Iterable<ConnectedInterface>) bifIter) {
			
			bifNet = mbif.getBifConnection();
			//make sure that we have net and only 2 bifs on it.
			if(bifNet == null || bifNet.getBifs().size() != 2) {
				continue;
			}
			for(Interface peerI : (Collection<Interface>) bifNet.getBifs()) {
				if(!(peerI instanceof ConnectedInterface)) continue;
				peerBif = (ConnectedInterface) peerI;
				if (peerBif.equals(mbif)) {
					continue;
				}
				g=((ConnectedInterface) peerBif).getParentBlock();
				// Each peer block maps to the local interfaces and ports that reach it, so a block
				// reached twice gets two entries.
				a = connBlocks.computeIfAbsent(g,k->new ArrayList<>());
				a.add(mbif);					
			}
			
		}		
		
		
		Pin pin;
		Net net;
		Attachment dst;
		PinIter portIter = getPortIterator();
		Collection<Attachment> dstIter;
		while(portIter.hasNext()) {
			pin = portIter.nextPort();
			net = pin.getFirstNet();
			if (net == null) continue;
			dstIter = (Collection<Attachment>) net.getDstPorts();
			for(Attachment p : dstIter) {
				dst = p;
				// The pin's own entry among the net's destinations is skipped, and only
				// destinations that are block pins record a peer block.
				if(dst.equals(pin)) continue;
				if(dst instanceof Pin) {
					g = ((Pin)dst).getParentBlock();
					a = connBlocks.computeIfAbsent(g,k->new ArrayList<>());
					a.add(pin);
				}
			}
		}
		
		
		//candidate blocks are collected in connBlocks but not processed further
		for(Map.Entry<Block, List<Object>> entry : connBlocks.entrySet()) {
		}
		
		return conns;
	}
	
	public ArrayList getTerminalConnections() {
		ArrayList ret = new ArrayList();
		ParamGroupList bifIter = getBifIterator();
		ConnectedInterface bif;
		PinIter portIter;
		Net net;
		long maxNumber = 0;
		while(bifIter.hasNext()) {
			bif = bifIter.nextBif();
			InterfaceNet bifConn = bif.getBifConnection();
			if(bifConn!=null) {
				// Interface nets that join more than two interfaces are left out.
				if(bifConn.getBifs().size() > 2) {
					continue;
				}			
				ret.add(bifConn);
			}
		}
		portIter = getPortIterator();
		Pin blkPort;
		while(portIter.hasNext()) {
			blkPort = portIter.nextPort();
			net=blkPort.getFirstNet();
			if (net == null) continue;
			// Counts the net's endpoints as its destination port vectors plus one if it has a
			// source. For example, a source with one destination counts 2 and is kept, while a
			// source with two destinations counts 3 and is skipped.
			maxNumber = net.getNumDstPortVecs();
			if(net.getSrcPortVec() != null) { 
				maxNumber++;
			}
			if(maxNumber <= 2) {
				ret.add(net);
			}			
		}
		return ret;
	}
		

	public ArrayList getConnectedNets() {
		ArrayList ret = new ArrayList();
		PinIter portIter = getPortIterator();
		NetIterator netIter;
		Net net;
		while(portIter.hasNext()) {
			Pin port = portIter.nextPort();
			netIter = port.createNetIter();
			// A port may yield no net iterator. A net reached through several ports is added once,
			// using the equals-based contains, which scans the whole list.
			while(netIter != null && netIter.hasNext()) {
				net = netIter.nextNet();
				if(ret.contains(net))
					continue;
				ret.add(net);
			}
		}
		return ret;
	}

	public ArrayList getBifNets() {
		ArrayList nets = new ArrayList();
		ParamGroupList bifIter = getBifIterator();
		while(bifIter.hasNext()) {
			InterfaceNet bifNet = bifIter.nextBif().getBifConnection();
			if(bifNet == null) continue;
			// An interface net shared by several interfaces of this block is listed once.
			if(!nets.contains(bifNet)) {
				nets.add(bifNet);
			}
		}
		return nets;
	}
	

	public ArrayList getHierarchyPath() {
		ArrayList components = new ArrayList();
		Component3 comp = getParent();
		// Each step climbs two levels: from a component to the item above it, then to that item's
		// parent component, stopping at the root. Each item is inserted at the front, so the
		// outermost comes first.
		while (comp != null && !comp.isRoot()) {
			components.add(0, comp.getParent());
			comp = comp.getParent().getParent();
		}
		return components;
	}  

	public boolean hasConfigGui() {
		return rsbi.RSBBlock_hasConfigGui(m_cPtr);
	}
	
	public AddrSpaceIter getAddrSpaceIterator() {
		return new AddrSpaceIter(rsbi.RSBBlock_createAddrSpaceIter(m_cPtr), null);
	}

	@Override
	public TclAny getSelf() {
		TclAny ret = new TclAny();
		// The native call fills the new TclAny in place with the Tcl value for this block.
		rsbi.getTclAnyForBlk(getCPtr(), ret.getCPtr());
		return ret;
	}

	@Override
	public String formatName(Object obj) {
		return getName();
	}
	
	@Override
	public ResourceItem getKind() {
		return RsbObjectType.RSB_BLOCK;
	}
	
    @Override
    public String getTypeName() {
    	return getKind().getName();
    }

	@Override
	public String getDescription2(boolean plainText) {
		return "";
	}
	
	@Override
	public String toString(){
		return getName();
	}
	
	@Override
	public String getFullName(){
		StringBuilder buffer = new StringBuilder();
		Component3 parent = getParent();
		buffer.append(getName());
		// Uses the same two-level walk as getHierarchyPath, prefixing each name and then a leading
		// slash. For example, block b under a top-level hierarchy h gives "b", then "h/b", then
		// "/h/b".
		while(parent != null && !parent.isRoot()){
			buffer.insert(0, parent.getParent().getName() + "/");
			parent = parent.getParent().getParent();
		}
		buffer.insert(0, "/");
		return buffer.toString() ;
	}
	
	public ArrayList getBifsUsingPort(Pin port){
		ArrayList results = new ArrayList();
		ParamGroupList bifIter = getBifIterator();
		while(bifIter.hasNext()){
			ConnectedInterface bif = bifIter.nextBif() ;
			PortMapIter portMapIter = bif.createPortMapIter();
			while(portMapIter.hasNext()){
				// An interface is added once for every one of its port maps whose physical port
				// equals the given pin.
				if(port.equals(portMapIter.nextPortMap().getPhysical().getPort()))
					results.add(bif);
			}
		}
		return results;
	}
}
