package ui.dlg.definition.base;

import java.util.Vector;

import ui.data.coregen.BusInterface;

/**
 * Master or slave mode in IPXACT.
 *
 */
public enum BusInterfaceMode {

    /**
     * fromIpxactString and parse return the first match in this constant order.
     */
    MASTER("master"), 
    SLAVE("slave"), 
    SYSTEM("system"), 
    MIRROREDMASTER("mirroredMaster"), 
    MIRROREDSLAVE("mirroredSlave"), 
    MIRROREDSYSTEM("mirroredSystem"), 
    MONITOR("monitor");
 
    private final String ipxactString;
    
    private BusInterfaceMode(String s){
        ipxactString = s;
    }
    
    /**
     * Returns the ipxact representation of the enum constant.
     * @return the ipxact string
     */
    public String getIpxactString(){
        return ipxactString;
    }
    
    /**
     * Checks if the enum constant is a mirrored mode.
     * @return true if it is mirrored mode
     */
    public boolean isMirrored(){
        return this==MIRROREDSLAVE 
            || this==MIRROREDMASTER
            || this==MIRROREDSYSTEM;
    }
    
    /**
     * Checks if the enum constant is either MASTER or MIRROREDMASTER.
     * @return true or false
     */
    public boolean isMaster() {
        // SYSTEM and MIRROREDSYSTEM count as neither master nor slave.
        return (this==MASTER || this==MIRROREDMASTER);
    }
    
    /**
     * Returns true for SLAVE or MIRROREDSLAVE.
     * @return true or false
     */
    public boolean isSlave() {
        return (this==SLAVE || this==MIRROREDSLAVE);
    }

    /**
     * Checks the mode.
     * @return true or false
     */
    public boolean isMonitor() {
        return (this==MONITOR);
    }

    /**
     * Checks the mode.
     * @return true or false
     */
    public boolean isSystem() {
        return (this==SYSTEM || this==MIRROREDSYSTEM);
    }
    
    /**
     * Returns the constant represented by the token or null if not known.
     * @param s the semantic token
     * @return the constant
    */
    public static BusInterfaceMode fromIpxactString(String s){
        if (s == null || s.length() == 0)
            return null;
        BusInterfaceMode[] modes = values();
        for (BusInterfaceMode iprotocol : modes){
            if (s.equalsIgnoreCase(iprotocol.getIpxactString()))
                return iprotocol;
        }
        return null;
    }

    /**
     * Returns the constant represented by the token or null if not known.
     * @param mode the BusInterface API constant
     * @return the constant
    */
    public static BusInterfaceMode fromCode(int mode) {
        // Codes with no matching constant give null.
        if (mode == BusInterface.INTERFACE_MODE_MASTER)
            return MASTER;
        if (mode == BusInterface.INTERFACE_MODE_SLAVE)
            return SLAVE;
        if (mode == BusInterface.INTERFACE_MODE_SYSTEM)
            return SYSTEM;
        if (mode == BusInterface.INTERFACE_MODE_MIRRORED_MASTER)
            return MIRROREDMASTER;
        if (mode == BusInterface.INTERFACE_MODE_MIRRORED_SLAVE)
            return MIRROREDSLAVE;
        if (mode == BusInterface.INTERFACE_MODE_MIRRORED_SYSTEM)
            return MIRROREDSYSTEM;
        if (mode == BusInterface.INTERFACE_MODE_MONITOR)
            return MONITOR;
        return null;
    }
    
    /**
     * Returns the enum constant from a name or an ipxact string.
     * @param name constant names, e.g. MIRROREDSLAVE
     * @return the constant or null
     */
    public static BusInterfaceMode parse(String name){
        // toString() is the constant name here, so "MIRROREDSLAVE" and "mirroredSlave" both
        // resolve.
        if (name==null || name.length()==0)
            return null;
        BusInterfaceMode[] values = values();
        for (BusInterfaceMode value : values){
            if (name.equalsIgnoreCase(value.toString()))
                return value;
            else if (name.equalsIgnoreCase(value.getIpxactString())){
                return value;
            }   
        }
        return null;
    }

    /**
     * Returns the interface modes that are selectable by the user.
     * @return the interface modes that are selectable by the user
     */
    public static Vector<BusInterfaceMode> getSelectableModes() {
        // SYSTEM and both system variants are left out, so the list holds only five of the seven
        // modes.
        Vector<BusInterfaceMode> items = new Vector<BusInterfaceMode>();
        
        items.add(MASTER);
        items.add(SLAVE);
        items.add(MONITOR);            
        items.add(MIRROREDMASTER);
        items.add(MIRROREDSLAVE);
        
        return items;
    }

}
