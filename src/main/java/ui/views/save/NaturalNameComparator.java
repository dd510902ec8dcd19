/*
 * Orders Labeled find results by natural comparison of their labels, each resolved against the
 * task source's netlist. FindTask sorts its results with it before display.
 */
package ui.views.save;

import java.util.Comparator;

import ui.data.Labeled;
import ui.utils.Strings;

class NaturalNameComparator implements Comparator {
    final FindTask task;

    NaturalNameComparator(FindTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Labeled e1 = (Labeled) o1;
        Labeled e2 = (Labeled) o2;

        return Strings.getNaturalComparator().compare(e1.getLabel(task.source
                .getHierarchy()), e2.getLabel(task.source.getHierarchy()));
    }
}
