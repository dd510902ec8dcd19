/*
 * Enumerates debug-node instance types, each constant holding an integer id fetched from
 * chipscopei when the enum initializes; DebugNode compares native ids against these.
 */
package ui.data.chipscope;

public enum NodeInstanceType {
    itNONE(chipscopei.get_HACSDGInstanceType_IT_NONE()), itXSDBS(chipscopei.get_HACSDGInstanceType_IT_XSDBS()), itSystemILA(chipscopei.get_HACSDGInstanceType_IT_SYSTEM_ILA()), itXSDBM(chipscopei.get_HACSDGInstanceType_IT_XSDBM()), itDebugBridge(chipscopei.get_HACSDGInstanceType_IT_DEBUG_BRIDGE());

    /**
     * Set once in the constructor and read through getId.
     */
    private int id;

    private NodeInstanceType(int pvnID) {
        this.id = pvnID;
    }

    public int getId() {
        return this.id;
    }
}
