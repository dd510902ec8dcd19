/*
 * Wraps a native probe set and gives its name and its probes; getProbes collects the probes into a
 * list through a new ProbeIter. The Selectable methods label the set by its name, and both getKind
 * and getTypeName come from the DEBUG_PROBE_SET type.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.utils.html.HTMLUtils;

public class ProbeSet extends NativeObject implements Selectable {

    // -- Constructor ------------------------------------------------------ //

    public ProbeSet(long cPtr) {
        super(cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public String getName() {
        return debugprobei.DebugProbeSet_getName(m_cPtr);
    }

    public String toString() {
        return getName();
    }

    public ProbeIter probeIterator() {
        // Each call creates a new native iterator over this set, with no owner.
        return new ProbeIter(debugprobei.DebugProbeSet_createProbeIter(m_cPtr), null);
    }

    public List getProbes() {
        List probes = new ArrayList();
        ProbeIter iter = probeIterator();
        while (iter.hasNext()) {
            probes.add(iter.nextProbe());
        }
        return probes;
    }

    // -- User Accessors --------------------------------------------------- //

    public ObjectType getTypeInfo() {
        return ObjectType.DEBUG_PROBE_SET;
    }
    public String getTypeName() {
        return getTypeInfo().getName();
    }
    public String formatName(Object o) {
        return getName();
    }
    public String getDescription2(boolean enableHtml) {
        // With HTML turned on, the plain text "Debug Probe Set: name" is passed through HTMLUtils.
        String ret = "Debug Probe Set: " + getName();
        return enableHtml ? HTMLUtils.createHTMLString(ret) : ret;
    }
    public ResourceItem getKind() {
        return getTypeInfo();
    }

}
