/*
 * Wraps a native net and turns its connections into Java collections: inst terms and terminals are
 * drained from native iterators, the driver comes from a connection iterator, and input pins come
 * from tracing the net through NetDrawer. Parent-net pointers link a net to its top net, and
 * labels and Tcl command strings use the netlist's hierarchical name when a netlist is given.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.data.Labeled;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.ahier.Netlist;
import ui.data.common.TclAny;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalIter;
import ui.views.floorplan.NetDrawer;

public class Net extends AHNet implements Selectable, Labeled {
    public Net(final long n) {
        // The superclass receives the upcast pointer, which getCPtr then returns.
        super(lhier.Net_SWIGUpcast(n));
    }

    @Override
    public long getCPtr() {
        return this.m_cPtr;
    }

    @Override
    public TclAny getSelf() {
        final TclAny tclAny = new TclAny();
        lhier.getTclAnyForNet(this.getCPtr(), tclAny.getCPtr());
        return tclAny;
    }

    public TerminalIter createTerminalIterator() {
        return new TerminalIter(lhier.Net_createTerminalIterLH(this.getCPtr()), null);
    }

    @Override
    public InstTermIter getInstTermIter() {
        return new InstTermIter(lhier.Net_createInstTermIterLH(this.getCPtr()), null);
    }

    public InstTerm getParentNetDriverInstTerm() {
        final long net_getParentNetDriverInstTermLH = lhier.Net_getParentNetDriverInstTermLH(this.getCPtr());
        // A zero pointer means the parent net has no driver inst term and yields null; the
        // terminal lookup below follows the same rule.
        return (net_getParentNetDriverInstTermLH == 0L) ? null : new InstTerm(net_getParentNetDriverInstTermLH);
    }

    public TerminalObject getParentNetDriverTerminal() {
        final long net_getParentNetDriverTerminalLH = lhier.Net_getParentNetDriverTerminalLH(this.getCPtr());
        return (net_getParentNetDriverTerminalLH == 0L) ? null : new TerminalObject(net_getParentNetDriverTerminalLH);
    }

    public long getParentNetPtr() {
        return lhier.Net_getParentNetLH(this.getCPtr());
    }

    public Net getParentNet() {
        return new Net(this.getParentNetPtr());
    }

    public boolean isTopNet() {
        // A top net is its own parent, so equal pointers mark it.
        return this.getCPtr() == this.getParentNetPtr();
    }

    /** Whether the net can be assigned to a debug core. */
    public boolean isDebuggable() {
        return lhier.Net_isDebuggable(this.getCPtr());
    }

    public ArrayList getInstTermList() {
        // Presized to the net's inst term count before the iterator is drained.
        final ArrayList list = new ArrayList(this.getInstTermCountOfNet());
        final InstTermIter instTermIter = this.getInstTermIter();
        while (instTermIter.hasNext()) {
            list.add(instTermIter.nextInstTerm());
        }
        return list;
    }

    public Collection getConnectedElement(final ui.data.Netlist netlist) {
        // Returns a one-element list holding the driver, or an empty list when the connection
        // iterator finds none.
        final Element2 element = this.createConnectionIter((Netlist) netlist).getDriver(this);
        if (element != null) {
            return Collections.singletonList(element);
        }
        return new ArrayList();
    }

    public Collection getInputInstTerms(final ui.data.Netlist netlist) {
        final InstTermVector instTermVector = new InstTermVector();
        final ArrayList<InstTerm> list = new ArrayList<InstTerm>();
        // Tracing fills the native vector with the inst terms reached from this net; only the
        // input ones are kept.
        NetDrawer.traceNet(netlist, this, instTermVector);
        final InstTermIter iter = instTermVector.createIter();
        while (iter.hasNext()) {
            final InstTerm instTerm = iter.nextInstTerm();
            if (instTerm.isInput()) {
                list.add(instTerm);
            }
        }
        // The native vector is released once the input pins have been added to the Java list.
        instTermVector.deleteCObject();
        return list;
    }

    /** The inst terms of the net, then its terminals. */
    public Collection getElements(final ui.data.Netlist netlist) {
        final ArrayList<Element2> list = new ArrayList<Element2>(this.getInstTermList());
        final TerminalIter terminalIter = this.createTerminalIterator();
        while (terminalIter.hasNext()) {
            list.add(terminalIter.nextTerminal());
        }
        return list;
    }

    @Override
    public String getLabel(final Netlist netlist) {
        return (netlist == null) ? this.getName() : netlist.getHierName(this);
    }

    @Override
    public String getName() {
        return lhier.Net_getName(this.getCPtr());
    }

    /** The net as a Tcl command argument, found by its hierarchical name: [get_nets {name}]. */
    public String toCommandString(final Netlist netlist) {
        return "[get_nets " + ui.frmwork.validation.NameValidator.brace(this.getLabel(netlist)) + "]";
    }

    @Override
    public String formatName(final Object o) {
        return this.getName();
    }

    @Override
    public ObjectType getObjectType() {
        return ObjectType.NET;
    }

    @Override
    public ResourceItem getKind() {
        return this.getObjectType();
    }
}
