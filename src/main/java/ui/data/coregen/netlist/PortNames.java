/*
 * Fixed list of four port names, PORT0 to PORT3, filled at construction.
 */
package ui.data.coregen.netlist;

import java.util.ArrayList;

class PortNames extends ArrayList
{
    PortNames() {
        this.add("PORT0");
        this.add("PORT1");
        this.add("PORT2");
        this.add("PORT3");
    }
}
