/*
 * Represents a stream connection between two switch ports as a Selectable whose identity is its
 * display name. The constructor appends the source and destination endpoint types to the given
 * name, and equals and hashCode use only that composed name. Endpoint views are built fresh from
 * the stored ports on each call, as PortObject and MeLink wrappers.
 */
package ui.data.me;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.ME$MEStreamSwitchPort;
import ui.utils.collection.couples.Pair;

public class ConnectionLink implements Selectable {
    private ME$MEStreamSwitchPort srcPort;
    private ME$MEStreamSwitchPort destPort;
    private String m_name;


    public ConnectionLink(ME$MEStreamSwitchPort srcPort, ME$MEStreamSwitchPort destPort, String name) {
        this.srcPort = srcPort;
        this.destPort = destPort;
        this.m_name= name;

       this.m_name = m_name + "(Src: " +srcPort.getType().name()+ " Dest:" + destPort.getType().name()+")";
    }

    public PortObject getSrc() {
        return new PortObject(srcPort);
    }

    public PortObject getDest() {
        return new PortObject(destPort);
    }

    /**
     * Returns a new list holding the source port, source channel, destination port and destination
     * channel, in that order. The caller's pairs list also receives a (src, dest) Pair, but only
     * when both ports resolve to the same tile id.
     */
    public ArrayList collectEndpoints(ArrayList pairs) {
        ArrayList dests = new ArrayList();
        PortObject src = new PortObject(srcPort);
        PortObject dest = new PortObject(destPort);
        if(src.getTileId() == dest.getTileId()) {pairs.add(new Pair(src, dest));}
        dests.add(new PortObject(srcPort));
        dests.add(new MeLink(srcPort));
        dests.add(new PortObject(destPort));
        dests.add(new MeLink(destPort));
        return dests;
    }

    @Override
    public String formatName(Object item) {
       return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_CONNECTION;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2(boolean b) {
        return this.getName();
    }

    @Override
    public String getName() {
       return m_name;
    }

    public boolean equals(Object o) {
        return o instanceof ConnectionLink && ((m_name.equals(((ConnectionLink)o).m_name)));
    }

    public String toString() {
        return this.getName();
    }

    public int hashCode() {
        return m_name.length();
    }
}
