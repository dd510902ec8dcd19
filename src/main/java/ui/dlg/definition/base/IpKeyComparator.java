/*
 * Orders RepoBusAbs items by the case-sensitive natural string order of their VLNV keys;
 * CoregenLookup.collectIps sorts bus abstractions with it before appending them.
 */
package ui.dlg.definition.base;

import java.util.Comparator;

import ui.data.coregen.RepoBusAbs;

class IpKeyComparator implements Comparator {
    public int compareKeys(RepoBusAbs RBA0, RepoBusAbs RBA1) {
        return RBA0.getVlnv().getKey().compareTo(RBA1.getVlnv().getKey());
    }

    @Override
    public int compare(Object o0, Object o1) {
        RepoBusAbs RBA0 = (RepoBusAbs) o0;
        RepoBusAbs RBA1 = (RepoBusAbs) o1;

        return compareKeys(RBA0, RBA1);
    }
}
