package ui.dlg.ipwizard;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.panel.HPanel;

/**
 * Pops up the interfaces panel next to the mouse pointer.
 */
class InterfacesPopupListener implements ActionListener
{
    // ----------------------------------------------------------------------
    final NewIpPage wizard;
    final HPanel panel;

    // ----------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param p      The wizard page that owns the popup.
     * @param panel  The panel shown in the popup.
     */
    InterfacesPopupListener(NewIpPage p, HPanel panel)
    {
        super();
        wizard = p;
        this.panel = panel;
    }

    // ----------------------------------------------------------------------
    @Override public void actionPerformed(ActionEvent e)
    {
        PopupContainer popup = new PopupContainer(
                new InterfacesPopupContent(this),
                wizard.contentPane);
        // The popup is built fresh on each action, so the panel it shows is the one held by this
        // listener at that moment.
        Point p = MouseInfo.getPointerInfo().getLocation();
        // Offsetting by 5 pixels keeps the popup from opening directly under the pointer.
        popup.showAt(p.x + 5, p.y + 5);
    }

}   // End InterfacesPopupListener
