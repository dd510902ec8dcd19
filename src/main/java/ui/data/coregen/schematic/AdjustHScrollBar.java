package ui.data.coregen.schematic;

import javax.swing.JScrollBar;

/**
 * Horizontal counterpart of AdjustVScrollBar, also with a fixed component name.
 */
class AdjustHScrollBar
  extends JScrollBar {
  final AdjustablePanel me; AdjustHScrollBar(AdjustablePanel me, int i1, int i2, int i3, int i4, int i5) { super(i1,i2,i3,i4,i5); this.me = me; }
  public String getName() { return "A_hscrollBar"; }
}
