/*
 * Fixed list of the four flex-port names FLEXPORT0 to FLEXPORT3, filled at construction.
 */
package ui.data.coregen.netlist;

import java.util.ArrayList;

class FlexPortNames extends ArrayList
{
    FlexPortNames() {
        this.add("FLEXPORT0");
        this.add("FLEXPORT1");
        this.add("FLEXPORT2");
        this.add("FLEXPORT3");
    }
}
