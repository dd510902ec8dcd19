/*
 * A horizontal scroll bar for the pin view, constructed with the usual scroll bar range arguments
 * and keeping a reference to its panel.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

class PinHorizontalScrollBar extends JScrollBar
{
  final PinInstancePanel pinInstancePanel;

  PinHorizontalScrollBar(final PinInstancePanel pinInstancePanel, final int orientation, final int value, final int extent, final int min, final int max)
  {
    super(orientation, value, extent, min, max);
    this.pinInstancePanel=pinInstancePanel;
  }

  @Override
  public String getName()
  {
    return "B_hscrollBar";
  }
}
