/*
 * Fixed, ordered list of eight PCS names: one 100GPCS, two 50GPCS, one 40GPCS and four 1025GPCS
 * entries.
 */
package ui.data.coregen.netlist;

import java.util.ArrayList;

class SpeedNames extends ArrayList
{
    SpeedNames() {
        this.add("100GPCS");
        this.add("50GPCS0");
        this.add("50GPCS1");
        this.add("40GPCS");
        this.add("1025GPCS0");
        this.add("1025GPCS1");
        this.add("1025GPCS2");
        this.add("1025GPCS3");
    }
}
