/*
 * Scroll bar that keeps a reference to its owning zoom panel and always reports the fixed
 * component name A_hscrollBar, whatever name was set.
 */
package ui.data.coregen.netlist;

import javax.swing.JScrollBar;

class HorizontalScrollBar extends JScrollBar
{
    final ZoomPanel owner;
    
    HorizontalScrollBar(final ZoomPanel owner, final int orientation, final int value, final int extent, final int min, final int max) {
        super(orientation, value, extent, min, max);
        this.owner = owner;
    }
    
    @Override
    public String getName() {
        return "A_hscrollBar";
    }
}
