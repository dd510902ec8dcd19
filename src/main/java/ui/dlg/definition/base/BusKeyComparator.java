/*
 * Orders RepoBusDef items by the case-sensitive natural string order of their VLNV keys;
 * CoregenLookup.collectInterfaces sorts bus definitions with it before appending them.
 */
package ui.dlg.definition.base;

import java.util.Comparator;

import ui.data.coregen.RepoBusDef;

class BusKeyComparator implements Comparator {
    public int compareKeys(RepoBusDef RBD0, RepoBusDef RBD1) {
        return RBD0.getVlnv().getKey().compareTo(RBD1.getVlnv().getKey());
    }

    @Override
    public int compare(Object o0, Object o1) {
        RepoBusDef RBD0 = (RepoBusDef) o0;
        RepoBusDef RBD1 = (RepoBusDef) o1;

        return compareKeys(RBD0, RBD1);
    }
}
