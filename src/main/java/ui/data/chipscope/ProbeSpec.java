/*
 * Reads a native probe spec's name, description, version and parameter spec. getParamSpec returns
 * null when the native id is 0 and otherwise returns a new OptGroupSpec wrapper around that id.
 */
package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.common.OptGroupSpec;

/**
 * Java wrapper around the C++ DebugProbeSpec class.
 */

public class ProbeSpec extends NativeObject {

    // -- Constructor ------------------------------------------------------ //

    public ProbeSpec(long cPtr) {
        super(cPtr);
    }

    // -- Accessors -------------------------------------------------------- //

    public String getName() {
        return debugprobei.DebugProbeSpec_getName(m_cPtr);
    }
    public String getDescription() {
        return debugprobei.DebugProbeSpec_getDescription(m_cPtr);
    }
    public String getVersion() {
        return debugprobei.DebugProbeSpec_getVersion(m_cPtr);
    }
    public OptGroupSpec getParamSpec() {
        long id = debugprobei.DebugProbeSpec_getParamSpec(m_cPtr);
        OptGroupSpec grp = null;
        if (id != 0) {
            grp = new OptGroupSpec(id); // NULL otherwise
        }
        return grp;
    }
}
