/*
 * A JScrollBar that always reports the name A_vscrollBar; AdjustablePanel uses it as its vertical
 * bar.
 */
package ui.data.coregen.schematic;

import javax.swing.JScrollBar;

class AdjustVScrollBar
  extends JScrollBar {
  final AdjustablePanel me; AdjustVScrollBar(AdjustablePanel me, int orientation, int value, int extent, int min, int max) { super(orientation,value,extent,min,max); this.me = me; }
  public String getName() { return "A_vscrollBar"; }
}
