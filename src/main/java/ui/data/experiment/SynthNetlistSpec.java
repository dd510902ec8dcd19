/*
 * Describes the source of a synthesized netlist: either a gate-level design group or a synthesis
 * run, built natively from one or the other. The two public constructors create a new native
 * object and pass true to OwnedNativeObject. The (ptr, incRef) form lets callers such as ExpInfo
 * wrap an existing pointer with false, and deleteCObject releases the native object. toString
 * names the run when there is one, and otherwise the gate-level group.
 */
package ui.data.experiment;

import ui.data.common.OwnedNativeObject;
import ui.data.design.DesignGroup;

public class SynthNetlistSpec extends OwnedNativeObject {

    public SynthNetlistSpec(long ptr, boolean incRef) {
        super(ptr, incRef);
    }

    public SynthNetlistSpec(DesignGroup gateSourceSet) {
        super(xperimenti.new_SynthNetlistSpec__SWIG_0(gateSourceSet.getCPtr()), true);
    }

    public SynthNetlistSpec(ExperimentRun synthRun) {
        super(xperimenti.new_SynthNetlistSpec__SWIG_1(synthRun.getCPtr()), true);
    }

    @Override
    public void deleteCObject() {
        xperimenti.delete_SynthNetlistSpec(m_cPtr);
    }

    /**
     * Return the gate-level design group, or null if there is none.
     */
    public DesignGroup getGateLvlSrcSet() {
        long gateSourceSetCPtr = xperimenti.SynthNetlistSpec_getGateLvlSrcSet(m_cPtr);
        return (gateSourceSetCPtr == 0) ? null : new DesignGroup(gateSourceSetCPtr);
    }

    public ExperimentRun getSynthRun() {
        long synthRunCPtr = xperimenti.SynthNetlistSpec_getSynthRun(m_cPtr);
        return (synthRunCPtr == 0) ? null : new ExperimentRun(synthRunCPtr);
    }

    /**
     * Each test builds an ExperimentRun wrapper. hasSynthRun followed by getSynthRun therefore
     * makes two native calls.
     */
    public boolean hasSynthRun() {
        return getSynthRun() != null;
    }

    public boolean lacksSynthRun() {
        return !hasSynthRun();
    }

    @Override
    public String toString() {
        if (hasSynthRun())
            return getSynthRun().getName();
        // Reached only when no synthesis run exists; a null gate-level group here throws
        // NullPointerException.
        return getGateLvlSrcSet().getName();
    }
}
