/*
 * Wraps a native debug-core specification and forwards each query to debugcorei with the stored
 * m_cPtr. Port specifications come through a native iterator, which getPortSpecs drains into a
 * Java list.
 */
package ui.data.chipscope;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.common.OptGroupSpec;

public class DebugCoreSpec extends NativeObject {
    public DebugCoreSpec(long cPtr){
        super(cPtr);
    }
    public String getName() {
        return debugcorei.DebugCoreSpec_getName(m_cPtr);
    }

    public String getDescription() {
        return debugcorei.DebugCoreSpec_getDescription(m_cPtr);
    }

    public String getCoreGenName() {
        return debugcorei.DebugCoreSpec_getCoreGenName(m_cPtr);
    }

    public String getVersion() {
        return debugcorei.DebugCoreSpec_getVersion(m_cPtr);
    }

    public String getURL() {
        return debugcorei.DebugCoreSpec_getURL(m_cPtr);
    }

    public boolean isCreatableDeletable() {
        return debugcorei.DebugCoreSpec_isCreatableDeletable(m_cPtr);
    }

    /**
     * A zero native pointer means the core has no parameter specification, so null is returned
     * instead of a wrapper around an empty handle.
     */
    public OptGroupSpec getParamSpec() {
        long cptr = debugcorei.DebugCoreSpec_getParamSpec(m_cPtr);
        if(cptr!=0){
            return new OptGroupSpec(cptr);
        }
        return null;
    }

    public DebugPortSpecIter createPortSpecIter() {
        return new DebugPortSpecIter(debugcorei.DebugCoreSpec_createPortSpecIter(m_cPtr), null);
    }

    /**
     * Calls nextSpec until hasNext reports false, keeping the native order; a core with no port
     * specs yields an empty list.
     */
    public Collection getPortSpecs() {
        ArrayList coll = new ArrayList();
        DebugPortSpecIter it = createPortSpecIter();

        while(it.hasNext())
            coll.add(it.nextSpec());

        return coll;
    }
}
