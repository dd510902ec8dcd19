/*
 * Declares one method that returns a label for an object, given a Netlist.
 */
package ui.data;

import ui.data.ahier.Netlist;

public interface Labeled {
    String getLabel(Netlist hier);
}
