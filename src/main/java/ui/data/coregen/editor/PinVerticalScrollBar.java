/*
 * A vertical scroll bar for the pin view that reports a fixed component name and keeps a reference
 * to its panel.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollBar;

class PinVerticalScrollBar extends JScrollBar
{
  final PinInstancePanel pinInstancePanel;

    PinVerticalScrollBar(PinInstancePanel pinInstancePanel, int orientation, int value, int extent, int min, int max)
    {
        super(orientation, value, extent, min, max);
    this.pinInstancePanel=pinInstancePanel;
    }
    /**
     * The fixed name overrides any name given through setName.
     */
    @Override
    public String getName()
    {
        return "B_vscrollBar";
    }
}
