/*
 * Wraps a native cellview handle and turns its contents into Java lists: instances, bus nets,
 * scalar nets and port cells are each drained from a native iterator or vector into an ArrayList,
 * ordered, and returned. Name, file, library and terminal count come straight from native getters
 * on m_cPtr. Instances are ordered by name through NameSorter, or by InstTermComparator, which
 * ranks them by the primitive counts a given netlist reports.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.BusNetIter;
import ui.data.ahier.Cellview;
import ui.data.ahier.InstanceFilter;
import ui.data.ahier.Netlist;
import ui.data.ahier.NetIter;
import ui.data.common.NameSorter;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.utils.Strings;

public final class CellView extends Cellview implements Selectable {
    public CellView(final long n) {
        super(n);
    }

    @Override
    public String getUniqueName() {
        return lhier.Cellview_getName(this.m_cPtr);
    }

    /** True when the view holds instances, so it has a level below it to push into. */
    public boolean isHierarchical() {
        return getInstanceCount() > 0;
    }

    public ObjectType getObjectType() {
        return ObjectType.CELLVIEW;
    }

    @Override
    public String getTypeName() {
        return "Cellview";
    }

    @Override
    public String getDescription2(final boolean b) {
        return this.getName();
    }

    @Override
    public String formatName(final Object o) {
        return Strings.replaceSlashWithDot(this.getName());
    }

    @Override
    public String toString() {
        // Example: a view named top read from the file top.v prints as "top (top.v)".
        return this.getName() + " (" + this.getFileName() + ")";
    }

    public InstanceIter createInstanceIterator2() {
        return new InstanceIter(lhier.Cellview_createInstanceIterLH(this.m_cPtr));
    }

    public String getFileName() {
        return lhier.Cellview_getFileName(this.m_cPtr);
    }

    public String getLibName2() {
        return lhier.Cellview_getLibName(this.m_cPtr);
    }

    @Override
    public Iterator filteredIterator(final InstanceFilter instanceFilter) {
        // A null filter accepts every instance, and the kept instances are sorted by name, so the
        // order does not follow the native iteration.
        final ArrayList<HierInstance> list = new ArrayList<HierInstance>();
        final InstanceIter instanceIterator2 = this.createInstanceIterator2();
        while (instanceIterator2.hasNext()) {
            final HierInstance hierInstance = instanceIterator2.nextInstance();
            if (instanceFilter == null || instanceFilter.accept(hierInstance)) {
                list.add(hierInstance);
            }
        }
        return new NameSorter().sortByName(list).iterator();
    }

    public Iterator getSortedInstances(final Netlist netlist) {
        final int instanceCount = this.getInstanceCount();
        // Presized to the instance count; the instances are collected first because
        // Collections.sort needs a list.
        final ArrayList list = new ArrayList(instanceCount);
        final InstanceIter instanceIterator2 = this.createInstanceIterator2();
        while (instanceIterator2.hasNext()) {
            list.add(instanceIterator2.nextInstance());
        }
        // Orders by descending primitive count in the given netlist: counts 3, 10 and 5 come out
        // as 10, 5, 3, and equal counts keep their iteration order because the sort is stable.
        Collections.sort(list, new InstTermComparator(this, netlist));
        return list.iterator();
    }

    @Override
    public int getTerminalCount() {
        return lhier.Cellview_terminalCount(this.m_cPtr);
    }

    public Iterator getChildInstances() {
        final ArrayList list = new ArrayList();
        // Fills the list with bus nets drawn from the bus net iterator, then sorts them by name.
        final BusNetIter busNetIterator = this.createBusNetIterator();
        while (busNetIterator.hasNext()) {
            list.add(busNetIterator.nextBusNet());
        }
        return new NameSorter().sortByName(list).iterator();
    }

    public Iterator getChildNets() {
        final ArrayList list = new ArrayList();
        final NetIter scalarNetIterator = this.createScalarNetIterator();
        while (scalarNetIterator.hasNext()) {
            // Each scalar net is cast to Net, so the iterator must yield Net objects here.
            list.add((Net) scalarNetIterator.nextNet());
        }
        return new NameSorter().sortByName(list).iterator();
    }

    /**
     * The port cells of this cellview.
     */
    public ArrayList getCellPorts() {
        // The native call fills this vector through its pointer, and toList then gives the list
        // that is returned.
        final InstanceVector ports = new InstanceVector();
        lhier.Cellview_getCellPorts(this.m_cPtr, ports.getCPtr());
        return ports.toList();
    }

    @Override
    public ResourceItem getKind() {
        return this.getObjectType();
    }
}
