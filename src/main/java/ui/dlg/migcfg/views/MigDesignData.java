/*
 * A handle that reads the design data's values through mig7data, using its pointer.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

// Wrapper for the native data of the memory interface design: its FPGA options, the prefix of
// its keys and its memory type
public class MigDesignData extends NativeObject {
    public MigDesignData(long cPtr_) {
        super(cPtr_);
    }

    /**
     * Returns null when the design has no FPGA options.
     */
    public ParamSet getParamSet() {
        long cPtr = mig7data.MigDesignData_getParamSet(m_cPtr);
        // Only a positive pointer is wrapped. A pointer of 0 returns null.
        return (cPtr > 0) ? new ParamSet(cPtr) : null;
    }

    public String getKeyPrefix() {
        return mig7data.MigDesignData_getKeyPrefix(m_cPtr);
    }

    public String getMemoryType() {
        return mig7data.MigDesignData_getMemoryType(m_cPtr);
    }
}
