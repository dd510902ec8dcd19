/*
 * Wraps a native debug-port specification and reads its name, description, create/delete
 * permission, parameter spec, width limits, instance limit and GUI flags through debugcorei on
 * m_cPtr. The minimum width is fixed at 1 on the Java side, while the default and maximum widths
 * come from native calls.
 */
package ui.data.chipscope;

import java.util.Comparator;

import ui.data.common.NativeObject;
import ui.data.common.OptGroupSpec;
import ui.utils.Strings;

public class DebugPortSpec extends NativeObject {
    public DebugPortSpec(long cPtr){
        super(cPtr);
    }

    public String getName() {
        return debugcorei.DebugPortSpec_getName(this.m_cPtr);
    }

    public String getDescription() {
        return debugcorei.DebugPortSpec_getDescription(this.m_cPtr);
    }

    public boolean isCreatableDeletable() {
        return debugcorei.DebugPortSpec_isCreatableDeletable(this.m_cPtr);
    }

    public OptGroupSpec getParamSpec() {
        return new OptGroupSpec(debugcorei.DebugPortSpec_getParamSpec(this.m_cPtr));
    }

    public int getDefaultWidth() {
        return debugcorei.DebugPortSpec_getDefaultWidth(this.m_cPtr);
    }

    public int getMaxWidth() {
        return debugcorei.DebugPortSpec_getMaxWidth(this.m_cPtr);
    }

    public int getMinWidth() {
        return 1;
    }

    public int compareTo(Object other) {
        // Delegates ordering to the comparator returned by Strings.getNaturalComparator.
        Comparator comp = Strings.getNaturalComparator();
        return comp.compare(this, other);
    }

    public String toString() {
        return this.getName();
    }

    public int getMaxNumInstances() {
        return debugcorei.DebugPortSpec_getMaxNumInstances(this.m_cPtr);
    }

    public boolean isProbe() {
        // Probe detection uses the name only, so "probe", "PROBE" and "Probe" all count.
        return this.getName().equalsIgnoreCase("probe");
    }

    public boolean isVisibleInGUI() {
        return debugcorei.DebugPortSpec_isVisibleInGUI(this.m_cPtr);
    }

    public boolean isRestrictedInGUIContext(String context) {
        // The context string is passed unchanged to the native check.
        return debugcorei.DebugPortSpec_isRestrictedInGUIContext(this.m_cPtr, context);
    }

}
