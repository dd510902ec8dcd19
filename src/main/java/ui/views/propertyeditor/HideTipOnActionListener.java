/*
 * Action listener that hides a tip and detaches a given mouse listener from the text panel. After
 * that, that listener no longer runs on later mouse events on the panel.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class HideTipOnActionListener
        implements ActionListener
{
    HideTipOnActionListener(PropertyTable2 table, TipHelper tip,
                            HTextPanel textPanel, MouseListener mouseListener)
    {

        this.table = table;
        this.tip = tip;
        this.textPanel = textPanel;
        this.mouseListener = mouseListener;
    }

    public void actionPerformed(ActionEvent evt)
    {
        tip.hide();
        // Removing the listener ties its life to this tip, so the panel keeps no handler for a tip
        // that is already hidden.
        textPanel.removeMouseListener(mouseListener);
    }

    final PropertyTable2 table;
    final TipHelper tip;
    final HTextPanel textPanel;
    final MouseListener mouseListener;
}
