/*
 * Wraps a bus net held behind a native pointer and answers its width, range, constraint and
 * per-bit queries through ahieri calls. Bits come from a native iterator that bitIterator wraps,
 * and getBits, getBitAt and iterator2 all walk it. Names come from phier through the upcast
 * pointer, and those names drive ordering, display text and comparison.
 */
package ui.data.ahier;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NameSorter;
import ui.data.floorplan.phier;
import ui.utils.Strings;

public class BusNet extends Element2 implements Comparable, Selectable {

	public BusNet(long cPtr) {
		super(cPtr);
	}
	
	@Override
	public long getUpcastPtr() {
		// getName passes this converted pointer to phier, while the bus queries pass getAbstrCPtr
		// instead.
		return ahieri.AHBusNet_SWIGUpcast(m_cPtr);
	}
	
	public int getBitCount() {
		return ahieri.AHBusNet_bitCount(getAbstrCPtr());
	}
	
	/** Whether a constraint applies to the bus */
	public boolean isConstrained() {
		return ahieri.AHBusNet_isConstrained(getAbstrCPtr());
	}

	/** The bus's index range as the netlist writes it, such as "7:0" */
	public String getRange() {
		return ahieri.AHBusNet_getRange(getAbstrCPtr());
	}
	
	public AHNet getBit(int n) {
		// Looks the bit up directly by n, whereas getBitAt counts positions along the iterator.
		return AHFactory.newNet(ahieri.AHBusNet_getNetBit(getAbstrCPtr(), n));
	}
	
	/**
	 * Not a efficient implementation.
	 * Use only when you really need indexing.
	 */
	public AHNet getBitAt(int n) {
		// Counts n down once per bit in iteration order, so n = 2 returns the third bit. If the
		// iterator runs out first, the exception reports the bit count; a negative n never reaches
		// zero, so it ends there as well.
		NetIter iter = bitIterator();
		while (iter.hasNext()) {
			AHNet net = iter.nextNet();
			if (n == 0) {
				return net;
			}
			--n;
		}
		throw new IndexOutOfBoundsException(getName()
						+ " only has " + getBitCount()
						+ " bits");
	}
	
	public NetIter bitIterator() {
		return new NetIter(ahieri.AHBusNet_createNetBitIter(getAbstrCPtr()));
	}
	
	public Iterator iterator2() {
		// The bits are copied out and then reordered by NameSorter, so this order can differ from
		// bitIterator's.
		ArrayList list = getBits();
		NameSorter sorter = new NameSorter();
		return sorter.sortByName(list).iterator();
	}
	
	public ArrayList getBits() {
		ArrayList args = new ArrayList();
		for (NetIter iter = bitIterator(); iter.hasNext();) {
			args.add(iter.nextNet());
		}
		return args;
	}

	public String describe(Netlist n) {
		return n.getHierName(this);
	}

	public int compareNames(BusNet other) {
		String s1 = getName();
		String s2 = other.getName();
		return Strings.getNaturalComparator().compare(s1, s2);
	}

	@Override
	public String getName() {
		return phier.getNameFromAHElement(getUpcastPtr());
	}
	
	@Override
	public String formatName(Object parent) {
		return getName();
	}
	
	public ObjectType getNetType() {
		return ObjectType.BUS_NET;
	}

	@Override
	public String getTypeName() {
		return getNetType().getName();
	}
	
	@Override
	public String getDescription2(boolean isOpaque) {
        return "Bus: " + getName();
	}

	@Override
	public String toString() {
		return getName();
	}

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not a BusNet, and otherwise orders by the
        // natural string comparator over names.
        return compareNames((BusNet) other);
    }

	@Override
	public ResourceItem getKind() {
		return getNetType();
	}
}
