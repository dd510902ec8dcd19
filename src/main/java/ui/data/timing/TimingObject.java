package ui.data.timing;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.AHFactory;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalType;
import ui.data.common.NativeObject;
import ui.data.device.Chip;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;

/*
TimingObject class manages the PathElement C++ object.
May mix reference to InstTerm, Terminal, Instance or
Net.
*/

public class TimingObject extends NativeObject {
    /**
     * The path whose design supplies the netlist, names and sites used below. PathElementList
     * reassigns it through setTimingPath.
     */
    protected TimingPath timingPath;

    public TimingObject(long cPtr, TimingPath timingPath) {
        super(cPtr);
        this.timingPath = timingPath;
    }

    // isNullElement
    public boolean isNullElement() {
        // True when the element refers to no design object at all. getName then falls back to the
        // proxy name.
        return timingi.PathElement_getElement(m_cPtr) == 0L;
    }

    // getProxyName
    public String getProxyName() {
        return timingi.PathElement_getTextualProxyName(m_cPtr);
    }

    // getTargetObject
    // Always ask for InstTerm ahead of Instance.
    public Element2 getTargetObject() {
        // An element can hold several references at once, so the order decides the result:
        // InstTerm, then Instance, Terminal and Net. getSelectable and getResolvedObject use other
        // orders.
        if(hasInstTerm()) {
            return getInstTerm();
        }
        if(hasInstance()) {
            return getInstance();
        }
        if(isTerminal()) {
            return getTerm();
        }
        if(hasNet()) {
            return getNet();
        }
        return null;
    }

    // hasTarget
    public boolean hasTarget() {
        // Builds a wrapper only to test it. It is true when any of the four references is
        // non-zero.
        return getTargetObject() != null;
    }

    // hasInstTerm
    public boolean hasInstTerm() {
        return timingi.PathElement_getInstTerm(m_cPtr) != 0L;
    }

    // getInstTerm
    public AHInstTerm getInstTerm() {
        long cPtr = timingi.PathElement_getInstTerm(m_cPtr);
        if(cPtr == 0L) {
            return null;
        }
        return AHFactory.newInstTerm(cPtr);
    }

    // isTerminal
    public boolean isTerminal() {
        return timingi.PathElement_getTerm(m_cPtr) != 0L;
    }

    // getTerm
    public Terminal getTerm() {
        long cPtr = timingi.PathElement_getTerm(m_cPtr);
        if(cPtr == 0L) {
            return null;
        }
        return AHFactory.newTerminal(cPtr);
    }

    // hasInstance
    public boolean hasInstance() {
        return timingi.PathElement_getInstance(m_cPtr) != 0L;
    }

    // getInstance
    public HierInstance getInstance() {
        return (HierInstance) AHFactory.newInstance(
            timingi.PathElement_getInstance(m_cPtr));
    }

    // hasNet
    public boolean hasNet() {
        return timingi.PathElement_getNet(m_cPtr) != 0L;
    }

    // getNet
    public AHNet getNet() {
        long cPtr = timingi.PathElement_getNet(m_cPtr);
        return cPtr == 0L ? null : AHFactory.newNet(cPtr);
    }

    // getResolvedInstance
    // Take the Instance, or the instance of the InstTerm, and replace it
    // by the netlist's replacement when there is one.
    public HierInstance getResolvedInstance() {
        // The Instance is preferred over the InstTerm's instance. The result is null when the
        // element holds neither.
        HierInstance parent;
        if (hasInstance()) {
            parent = getInstance();
        } else if (hasInstTerm()) {
            // The InstTerm wrapper is cast to InstTerm to reach its hierarchical instance.
            parent = ((InstTerm) getInstTerm()).getInstance2();
        } else {
            return null;
        }
        // Only one level of replacement is applied. The replacement is not itself checked for
        // another replacement.
        Netlist netlist = timingPath.getDesign().getNetlist();
        if(netlist.hasReplacement(parent)) {
            parent = netlist.getReplacement(parent);
        }
        return parent;
    }

    /* getResolvedObject
    * Instance: the resolved instance.
    * Terminal: the terminal itself.
    * InstTerm: the resolved instance if its instance has a replacement,
    * else the InstTerm.
    * Net: the net's replacement in the netlist, if any.
    */
    public Element2 getResolvedObject() {
        // The check order differs from getTargetObject: Instance, Terminal, InstTerm, then Net.
        // The result stays null when none is set.
        Element2 aObj = null;

        if(hasInstance()) {
            aObj = getResolvedInstance();
        } else if(isTerminal()) {
            aObj = getTerm();
        } else if(hasInstTerm()) {
            AHInstTerm inst = getInstTerm();
            HierInstance parent = (HierInstance) inst.getInstance();
            Netlist netlist =
                    timingPath.getDesign().getNetlist();
            // An InstTerm whose instance has a replacement resolves to the replacement instance,
            // not to a pin on it.
            if(netlist.hasReplacement(parent)) {
                aObj = getResolvedInstance();
            } else {
                aObj = inst;
            }
        } else if(hasNet()) {
            AHNet net = getNet();
            Netlist netlist =
                    timingPath.getDesign().getNetlist();
            // A net with no replacement is returned unchanged.
            if(net.hasReplacementIn(netlist)) {
                net = net.getReplacementIn(netlist);
            }
            aObj = net;
        }
        return aObj;
    }

    /* getCounterpart
       For an element with an InstTerm, the other half of the cell / cell pin pair, the one
       getSelectable does not return: the InstTerm when the element also holds the Instance,
       else the instance of the InstTerm. Null for an element without an InstTerm.
     */
    public Selectable getCounterpart() {
        if (!hasInstTerm()) {
            return null;
        }
        if (hasInstance()) {
            return getInstTerm();
        }
        return getInstTerm().getInstance();
    }

    /* isInputTerminal
     * Return true if this refers to an InstTerm or a Terminal
     * that is not an output.
     */
    public boolean isInputTerminal() {
        // An element that is neither an InstTerm nor a Terminal is neither input nor output.
        if(!hasInstTerm() && !isTerminal()) {
            return false;
        }
        // The InstTerm is checked first, so a Terminal on the same element is ignored.
        if(hasInstTerm()) {
            return !getInstTerm().isOutput();
        }
        // Any terminal type other than OUT counts as input.
        return getTerm().getTermType() != TerminalType.OUT;
    }

    /* isOutputTerminal
     * Return true if this refers to an InstTerm or a Terminal
     * that is not an input.
     */
    public boolean isOutputTerminal() {
        // Among pins this is the exact complement of isInputTerminal, so each pin is one or the
        // other.
        if(!hasInstTerm() && !isTerminal()) {
            return false;
        }
        return !isInputTerminal();
    }

    /* isDriver
     * Return true if this element drives its net: an output pin of an
     * instance, or a top-level port that is not an output.
     */
    public boolean isDriver() {
        if(hasInstTerm()) {
            return getInstTerm().isOutput();
        }
        if(isTerminal()) {
            return getTerm().getTermType() != TerminalType.OUT;
        }
        return false;
    }

    // isNetDelay
    public boolean isNetDelay() {
        return timingi.PathElement_isNetDelay(m_cPtr);
    }

    // isVisible
    public boolean isVisible() {
        return timingi.PathElement_isVisible(m_cPtr);
    }

    // isInvisible
    public boolean isInvisible() {
        return timingi.PathElement_isInvisible(m_cPtr);
    }

    // getRole
    public String getRole() {
        return timingi.PathElement_getRole(m_cPtr);
    }

    // hasDelayName
    public boolean hasDelayName() {
        return timingi.PathElement_hasDelayName(m_cPtr);
    }

    // getDelayName
    public String getDelayName() {
        return timingi.PathElement_getDelayName(m_cPtr);
    }

    // hasDelayNameDescription
    public boolean hasDelayNameDescription() {
        return timingi.PathElement_hasDelayNameDescription(m_cPtr);
    }

    // getDelayNameDescription
    public String getDelayNameDescription() {
        return timingi.PathElement_getDelayNameDescription(m_cPtr);
    }

    // hasDelayNameURL
    public boolean hasDelayNameURL() {
        return timingi.PathElement_hasDelayNameURL(m_cPtr);
    }

    // getDelayNameURL
    public String getDelayNameURL() {
        return timingi.PathElement_getDelayNameURL(m_cPtr);
    }

    // getTransition
    public String getTransition() {
        return timingi.PathElement_getTransition(m_cPtr);
    }

    // hasDelay
    public boolean hasDelay() {
        return timingi.PathElement_hasDelay(m_cPtr);
    }

    // getDelayFloat
    public float getDelayFloat() {
        return timingi.PathElement_getDelayFloat(m_cPtr);
    }

    /* getName
       Return the name of the object pointed by this PathElement.
       It will first attempt to define the name from the proper hierarchy
       context.
       If the PathElement points to no object, the proxyName is returned.
    */
    public String getName() {
        // The checks run in order Terminal, InstTerm, Instance, Net. "<unknown>" is reached only
        // when the element is non-null but none of the four accessors reports a reference.
        if(isTerminal()) {
            Terminal xTerm = getTerm();
            // Only TerminalObject terminals are named through the netlist hierarchy. Other
            // terminals are named by the design.
            if(xTerm instanceof TerminalObject) {
                return timingPath.getDesign().getNetlist().getHierName(
                        xTerm);
            }
            return timingPath.getDesign().getObjectName(xTerm);
        } else if (hasInstTerm()) {
            AHInstTerm instTerm = getInstTerm();
            return timingPath.getDesign().getNetlist().getHierName(instTerm);
        } else if (hasInstance()) {
            HierInstance inst = getInstance();
            return timingPath.getDesign().getNetlist().getHierName((Element2) inst);
        } else if (hasNet()) {
            AHNet net = getNet();
            // Nets of the physical netlist get the design's object name, not a hierarchical one.
            if(net.isPhysicalNetlist()) {
                return timingPath.getDesign().getObjectName(net);
            }
            return timingPath.getDesign().getNetlist().getHierName(net);
        } else if (isNullElement()) {
            return getProxyName();
        }
        return "<unknown>";
    }

    // getGuideStr
    public String getGuideStr() {
        return timingi.PathElement_getGuideStr(m_cPtr);
    }

    /**
     * Maps the guide string, case-insensitively, to a readable reason. It returns null for a null
     * or unrecognised string.
     */
    public String getGuideReason() {
        String guideStr = getGuideStr();

        // This unbraced if governs the whole else-if chain, so a null string goes straight to the
        // final return.
        if(guideStr != null)
            if(guideStr.equalsIgnoreCase("Routing")) {
                return "Placement and routing are reused";
            } else if (guideStr.equalsIgnoreCase("Placement")) {
                return "Placement reused but not routing";
            } else if (guideStr.equalsIgnoreCase("Moved")) {
                return "Neither cell nor routing reused";
            } else if (guideStr.equalsIgnoreCase("New")) {
                return "New cell";
            }

        return null;
    }

    // getPrAttrName
    public String getPrAttrName() {
        return timingi.PathElement_prAttrName(m_cPtr);
    }

    @Override public String toString() {
        return getName();
    }

    // getLogicalInstance
    public HierInstance getLogicalInstance() {
        // Returns the raw instance with no netlist replacement applied. The InstTerm's instance is
        // taken before a direct Instance.
        HierInstance instance = null;
        if (hasInstTerm()) {
            // Get Instance though InstTerm.
            AHInstTerm instTerm = this.getInstTerm();
            if (instTerm != null) {
                AHInstance ahInstance = instTerm.getInstance();
                if (ahInstance != null) {
                    instance = (HierInstance) ahInstance;
                }
            }
        } else if (hasInstance()) {
            instance = this.getInstance();
        }
        return instance;
    }

    // getParentBlock
    public PhyBlock getParentBlock() {
        // Returns null for the top block, so only a block below the top is reported.
        if (hasInstTerm() || hasInstance()) {
            HierInstance instance = getLogicalInstance();
            if (instance != null) {
                PhyBlock abRef = timingPath.getDesign().findBlock(instance);
                if (abRef != null) {
                    if (abRef.equals(timingPath.getDesign().getTopBlock())) {
                        abRef = null;
                    }
                    return abRef;
                }
            }
        }
        return null;
    }

    /* getSiteDevice
       Return the site where the instance or the instance of the InstTerm
       has been placed. For a Terminal, return the site of the package pin
       of its signal.
     */
    public Site getSiteDevice() {
        // Returns null when nothing is placed or no package pin is found.
        Site site = null;
        Floorplan floorplan = timingPath.getDesign();
        SignalResolver sigTree = floorplan.getNetlist().getSigTree();
        if (isTerminal()) {
            // Site of the package pin of the terminal's signal.
            Terminal xTerm = getTerm();
            // Only TerminalObject terminals have a signal to follow to a package pin.
            if (xTerm instanceof TerminalObject) {
                TerminalObject xObj = (TerminalObject) xTerm;
                Signal signal = sigTree.getSignalOf(xObj);
                if (signal != null) {
                    PackagePin pin = sigTree.getPackagePinOf(floorplan, signal);
                    if (pin != null) {
                        site = pin.getSite();
                    }
                }
            }
        } else if (hasInstance() || hasInstTerm()) {
            HierInstance instance = getLogicalInstance();
            // A hierarchical instance has no bel of its own. The first descendant with a bel, in
            // iteration order, supplies the site.
            if(instance.isHierarchical()) {
                // Use the first internal instance that has a bel.
                InstanceIter contents =
                        floorplan.getNetlist().getInternalDescendants(instance);
                while (contents.hasNext()) {
                    HierInstance child = contents.nextInstance();
                    Bel2 bel = floorplan.getFloorplanApi().getInstLoc(child);
                    if (bel != null) {
                        site = bel.getSite();
                        break;
                    }
                }
            } else {
                // Use the bel of the instance itself.
                Bel2 bel = floorplan.getFloorplanApi().getInstLoc(instance);
                if (bel != null) {
                    site = bel.getSite();
                }
            }
        }
        if (site != null) {
            // The site found is mapped to its equivalent site in the design before it is returned.
            site = (Site) timingPath.getDesign().getCachedSelectable(site);
        }
        return site;
    }

    /* getDeviceInfo
       Return the tile of the site from getSiteDevice(), or null.
    */
    public Chip getDeviceInfo() {
        // Get site.
        Site site = getSiteDevice();
        return (site == null) ? null : site.getTileObject();
    }

    // isSlrCrossingEntry
    public boolean isSlrCrossingEntry() {
        return timingi.PathElement_isSlrCrossingEntry(m_cPtr);
    }

    // getSlrCrossingText
    public String getSlrCrossingText() {
        return timingi.PathElement_getSlrCrossingText(m_cPtr);
    }

    // hasPhysicalName
    public boolean hasPhysicalName() {
        return timingi.PathElement_hasPhysicalName(m_cPtr);
    }

    // getPhysicalName
    public String getPhysicalName() {
        return timingi.PathElement_getPhysicalName(m_cPtr);
    }

    /* getSelectable
       Return the referenced object as a Selectable, checking Instance,
       InstTerm, Terminal and Net in this order.
     */
    public Selectable getSelectable() {
        // The Instance is preferred over the InstTerm here, unlike in getTargetObject. An element
        // holding both therefore selects the instance.
        if(hasInstance()) {
            return getInstance();
        } else if (hasInstTerm()) {
            return getInstTerm();
        } else if (isTerminal()) {
            return getTerm();
        } else if (hasNet()) {
            return getNet();
        }
        return null;
    }

    /**
     * PathElementList calls this when it collects or regroups elements, so the element follows the
     * given path.
     */
    public void setTimingPath(TimingPath timingPath) {
        this.timingPath = timingPath;
    }

    public TimingPath getTimingPath() {
        return timingPath;
    }
}
