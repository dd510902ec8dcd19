package ui.data.coregen.schematic;

import javax.swing.JScrollBar;

/**
 * Vertical bar with a fixed component name; the arguments pass straight to JScrollBar as
 * orientation, value, extent, min, max.
 */
class AdjustVScrollBar
  extends JScrollBar {
  final AdjustablePanel me; AdjustVScrollBar(AdjustablePanel me, int i1, int i2, int i3, int i4, int i5) { super(i1,i2,i3,i4,i5); this.me = me; }
  public String getName() { return "A_vscrollBar"; }
}
