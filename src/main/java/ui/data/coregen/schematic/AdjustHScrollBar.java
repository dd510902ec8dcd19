/*
 * A JScrollBar that always reports the name A_hscrollBar; AdjustablePanel uses it as its
 * horizontal bar.
 */
package ui.data.coregen.schematic;

import javax.swing.JScrollBar;

class AdjustHScrollBar
  extends JScrollBar {
  final AdjustablePanel me; AdjustHScrollBar(AdjustablePanel me, int orientation, int value, int extent, int min, int max) { super(orientation,value,extent,min,max); this.me = me; }
  public String getName() { return "A_hscrollBar"; }
}
