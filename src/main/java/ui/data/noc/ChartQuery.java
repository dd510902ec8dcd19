/*
 * Pairs a ChartFrame component with a NocPortType so the pair can be used as a selectable NoC
 * port. The name and direction come from the port type, while the port tag is read natively from
 * both pointers together. findChannel walks the component's links and compares this tag with the
 * tags of each link's top-level source and sink ports. Equality compares the native pointers of
 * both parts, while the hash uses only the component.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.nocutils.nocutilsi;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;

/**
   NOC channel port information.

    Has Pointer to a Component and a Port Type
 */
public class ChartQuery implements Selectable {

    /**
     * The component that owns the port; its name starts the full name and the debug text.
     */
    private ChartFrame component;
    private NocPortType portType;

    public ChartQuery(ChartFrame in_component, NocPortType in_portType)
    {
        component = in_component;
        portType = in_portType;
    }

    public ChartFrame getComponent() { return component; }

    @Override
    public String getName() { return portType.getName(); }
    public String getFullName() { return component.getName() + "/" + getName(); }
    public boolean isInput() { return portType.isInput(); }
    /**
     * Reads the tag natively from the component and port-type pointers; any exception prints a
     * "tag missing" line and returns 0, so callers get 0 instead of an exception.
     */
    public int getPortTag() {
        try {
            return (int) nocutilsi.NOCXgdUtils_getPortTag(component.getCPtr(), portType.getCPtr());
        }
        catch (Exception e) {
            System.out.println(component.getName() + "/" + getName() + ": tag missing");
            return 0;
        }
    }

    /** Obtain the NocChannel that belongs to this port */
    public NocChannel findChannel(NocModel noc) {
        ChartFrame topcomponent = getComponent();
        int tag = getPortTag();
        // The message is built on every call but is shown only when no link matched and debug
        // output is licensed.
        String msg = "DEBUG: Channel not found for port " + component.getName() + "/" + getName() + " Tag=" + Integer.toHexString(tag);
        msg += "\n   Checking port tags from channels of component";
        
        // Returns the first link whose top-level source or sink port has this tag; e.g. tag 0x1a
        // matches a link whose sink port reports 0x1a even when its source port differs.
        for (NocChannel link : (ArrayList<NocChannel>) topcomponent.getAllLinks()) {
            if (tag == ((ChartQuery) link.getTopLevelSourcePortPair().getSecond()).getPortTag()
                || tag == ((ChartQuery) link.getTopLevelSinkPortPair().getSecond()).getPortTag()) {
                return link;
            }
            // Each link that does not match adds both of its tags to the debug text, so the log
            // lists every tag that was checked.
            msg += "\n   Src Port tag : " + Integer.toHexString(((ChartQuery) link.getTopLevelSourcePortPair().getSecond()).getPortTag());
            msg += "\n   Sink Port tag : " + Integer.toHexString(((ChartQuery) link.getTopLevelSinkPortPair().getSecond()).getPortTag());
        }
        
        if (HSystem.isDebugLicensed()) 
            HSystem.out(msg);
        return null;
    }        


    @Override
    public String formatName(Object data) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NOC_PORT;
    }

    @Override
    public String getTypeName() { return getKind().getName(); }

    @Override
    public String getDescription2(boolean html) {
        String res = "NoC Port: " + getName();
        if (html)
            res = HTMLUtils.createHTMLString(res);
        return res;    
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ChartQuery) {
            ChartQuery ent = (ChartQuery) other;
            // Identity is by native pointers, so two wrappers built separately over the same port
            // type and component compare equal.
            return portType.getCPtr() == ent.portType.getCPtr()
                && component.getCPtr() == ent.component.getCPtr();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the component's hash and ignores the port type.
        return component.hashCode();
    }
}
