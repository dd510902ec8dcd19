/*
 * Mouse listener that hides the tip on the first mouse press on the text panel and then removes
 * itself. It acts only once.
 */
package ui.views.propertyeditor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class HideTipOnPressListener extends MouseAdapter
{
    HideTipOnPressListener(PropertyTable2 table, TipHelper tip,
                           HTextPanel textPanel)
    {
        super();

        this.table = table;
        this.tip = tip;
        this.textPanel = textPanel;
    }

    public void mousePressed(MouseEvent e)
    {
        tip.hide();
        // After this removal, a second press on the panel reaches no handler from this class.
        textPanel.removeMouseListener(this);
    }

    final PropertyTable2 table;
    final TipHelper tip;
    final HTextPanel textPanel;
}
