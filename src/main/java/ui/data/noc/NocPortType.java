/*
 * Describes a native port type: its name, direction, index and parent component kind, each read
 * through nocutilsi on every call.
 */
package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

/**
   NoC port type
   Only information about the port, not about connectivity!
   
*/
public class NocPortType extends NativeObject {

    public NocPortType(long p) {
        super(p);
    }

    public String getName() {
        return nocutilsi.PortType_getName(m_cPtr);
    }

    public boolean isInput() {
        return nocutilsi.PortType_isInput(m_cPtr);
    }

    public boolean isOutput() {
        return nocutilsi.PortType_isOutput(m_cPtr);
    }

    public long getIndex() {
        // The index comes straight from native code as a long.
        return nocutilsi.PortType_getIndex(m_cPtr);
    }

    public ObjectKind getParentType() {
        return ObjectKind.fromId(nocutilsi.PortType_getParentType(m_cPtr));
    }


}
