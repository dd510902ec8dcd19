/*
 * Wraps a native traffic instance as a selectable item: the name, master flag and component type
 * are read through nocutilsi on every call, and the kind is fixed to the NoC traffic instance
 * type.
 */
package ui.data.noc;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;
import ui.utils.html.HTMLUtils;

public class ChartValue extends NativeObject implements Selectable {

    public ChartValue(long p) {
        super(p);
    }

    @Override
    public String getName() {
        return nocutilsi.TrafficLInst_getName(m_cPtr);
    }

    public boolean isMaster() {
        return nocutilsi.TrafficLInst_isMaster(m_cPtr);
    }

    public ObjectKind getComponentType() {
        // The native id is mapped through ObjectKind.fromId.
        return ObjectKind.fromId(nocutilsi.TrafficLInst_getCompType(m_cPtr));
    }

    @Override
    public String formatName(Object data) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NOC_TRAFFIC_INST;
    }

    @Override
    public String getTypeName() { return getKind().getName(); }

    @Override
    public String getDescription2(boolean html) {
        // Labels the instance as a "NoC Cell" and wraps the text as HTML only when html is true.
        String res = "NoC Cell: " + getName();
        if (html)
            res = HTMLUtils.createHTMLString(res);
        return res;    
    }

    @Override
    public String toString() {
        return getName();
    }

}
