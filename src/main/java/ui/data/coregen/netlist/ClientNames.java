/*
 * Fixed list of four client names, CLIENT0 to CLIENT3, filled at construction.
 */
package ui.data.coregen.netlist;

import java.util.ArrayList;

class ClientNames extends ArrayList
{
    ClientNames() {
        this.add("CLIENT0");
        this.add("CLIENT1");
        this.add("CLIENT2");
        this.add("CLIENT3");
    }
}
