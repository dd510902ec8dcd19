/*
 * Fixed list of five names: slices SLICE0 to SLICE3 followed by BYPASS.
 */
package ui.data.coregen.netlist;

import java.util.ArrayList;

class SliceNames extends ArrayList
{
    SliceNames() {
        this.add("SLICE0");
        this.add("SLICE1");
        this.add("SLICE2");
        this.add("SLICE3");
        this.add("BYPASS");
    }
}
