/*
 * Wraps a native debug-graph node and supplies Selectable data, classification by instance type,
 * and navigation to parent, children, debug core, hierarchical instance, ports and bus interfaces,
 * each via chipscopei on m_cPtr. The navigation methods turn a zero native pointer into null. A
 * missing parent, core or instance therefore reads as null rather than as an empty wrapper. The
 * type checks compare the raw native id against NodeInstanceType ids, while getInstanceType maps
 * the id to an enum constant.
 */
package ui.data.chipscope;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.utils.Strings;

public class DebugNode extends NativeObject implements Selectable {
    public DebugNode(long cPtr){
        super(cPtr);
    }

    @Override
    public String formatName(Object arg) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.DEBUG_NODE;
    }

    @Override
    public String getTypeName() {
        return "Debug Node";
    }

    @Override
    public String getDescription2(boolean isShort) {
        // Text comes from the native display info, and isShort is ignored.
        return chipscopei.DebugNode_getDisplayInfo(this.m_cPtr);
    }

    @Override
    public String getName() {
        return chipscopei.DebugNode_getName(this.m_cPtr);
    }

    public String toString() {
        return getName();
    }

    /**
     * Queries the display info twice. When Strings.isValid accepts it, name "hub" with info "M"
     * gives "hub(M)"; otherwise only the name is returned.
     */
    public String getDisplayName() {
        return Strings.isValid(getDescription2(false)) ?
                (getName() + "(" + getDescription2(false) + ")") :
                getName();
    }

    /**
     * Linear search over every enum constant for a matching id; an id that matches no constant
     * falls back to itNONE, the same result as the explicit none id.
     */
    public NodeInstanceType getInstanceType() {
        int id = chipscopei.DebugNode_getNodeInstanceType(this.m_cPtr);
        NodeInstanceType[] types;
        int count = (types = NodeInstanceType.values()).length;
        for (int i = 0; i < count; ++i) {
            NodeInstanceType instType = types[i];
            if (id == instType.getId()) {
                return instType;
            }
        }

        return NodeInstanceType.itNONE;
    }

    public boolean isValid() {
        // Compares the raw id with itNONE's id, so an id matching no constant still counts as
        // valid here even though getInstanceType maps it to itNONE.
        return chipscopei.DebugNode_getNodeInstanceType(this.m_cPtr) != NodeInstanceType.itNONE.getId();
    }

    public boolean isXsdb() {
        int id = chipscopei.DebugNode_getNodeInstanceType(this.m_cPtr);
        // Ids of both itXSDBS and itXSDBM count as XSDB.
        return id == NodeInstanceType.itXSDBS.getId() || id == NodeInstanceType.itXSDBM.getId();
    }

    public boolean isSystemIla() {
        return chipscopei.DebugNode_getNodeInstanceType(this.m_cPtr) == NodeInstanceType.itSystemILA.getId();
    }

    public boolean isDebugBridge() {
        return chipscopei.DebugNode_getNodeInstanceType(this.m_cPtr) == NodeInstanceType.itDebugBridge.getId();
    }

    public boolean isHiddenNode() {
        return false;
    }

    public DebugNodeIter getChildNodesIter() {
        long iterPtr = chipscopei.DebugNode_createChildNodesIter(this.m_cPtr);
        return iterPtr != 0L?new DebugNodeIter(iterPtr, null):null;
    }

    public DebugNode getParentNode() {
        long nodePtr = chipscopei.DebugNode_getParentNode(this.m_cPtr);
        return nodePtr != 0L?new DebugNode(nodePtr):null;
    }

    public DebugCore getDebugCore() {
        long corePtr = chipscopei.DebugNode_getDebugCore(this.m_cPtr);
        return corePtr != 0L?new DebugCore(corePtr):null;
    }

    public HierInstance getInstance() {
        long instPtr = chipscopei.DebugNode_getInstanceLH(this.m_cPtr);
        return instPtr != 0L?new HierInstance(instPtr):null;
    }

    public boolean isPortListingRequired() {
        return chipscopei.DebugNode_isPortListingRequired(this.m_cPtr);
    }

    public boolean isBusInterfaceListingRequired() {
        return chipscopei.DebugNode_isBusInterfaceListingRequired(this.m_cPtr);
    }

    public DebugPortIter getPortIter() {
        long iterPtr = chipscopei.DebugNode_createPortIter(this.m_cPtr);
        return iterPtr != 0L?new DebugPortIter(iterPtr, null):null;
    }

    public BusInterfaceIter getBusInterfaceIter() {
        long iterPtr = chipscopei.DebugNode_createBusInterfaceIter(this.m_cPtr);
        // The bus-interface iterator also receives this node's hierarchical instance from
        // getInstance, which may be null.
        return iterPtr != 0L?new BusInterfaceIter(iterPtr, this.getInstance(), null):null;
    }

    /**
     * Whether this node has at least one debug port.
     */
    public boolean hasPorts() {
        // Builds a fresh native iterator only to test for a first element; a null iterator counts
        // as no ports.
        DebugPortIter iter = getPortIter();
        return iter != null && iter.hasNext();
    }

    /**
     * Whether this node has at least one bus interface.
     */
    public boolean hasBusInterfaces() {
        // As in hasPorts, a null iterator counts as none.
        BusInterfaceIter iter = getBusInterfaceIter();
        return iter != null && iter.hasNext();
    }

    /**
     * isInRP and the two getTopRP getters are direct native queries with no null handling on this
     * side.
     */
    public boolean isInRP() {
        return chipscopei.DebugNode_isInRP(this.m_cPtr);
    }

    public String getTopRPInstanceName() {
        return chipscopei.DebugNode_getTopRPInstanceName(this.m_cPtr);
    }

    public String getTopRPModuleName() {
        return chipscopei.DebugNode_getTopRPModuleName(this.m_cPtr);
    }
}
