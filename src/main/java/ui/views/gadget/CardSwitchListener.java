/*
 * Keeps a CardLayout panel in step with a tab strip whose own content is hidden, by showing the
 * card named after the selected tab's title.
 */
package ui.views.gadget;

import java.awt.CardLayout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;

class CardSwitchListener implements ChangeListener
{   
    final TabbedPane tabbedPane;
    final HPanel cardPanel;

    CardSwitchListener(TabbedPane tabbedPane, HPanel cardPanel)
    {
        this.tabbedPane = tabbedPane;
        this.cardPanel = cardPanel;
    }
    
    @Override
    public void stateChanged(ChangeEvent e)
    {
        int tab = tabbedPane.getSelectedIndex();
        // The selected index is -1 when no tab is selected, and then nothing is shown; otherwise
        // the title is the card name that addTabCard registered.
        if (tab >= 0)
        {
            String title = tabbedPane.getTitleAt(tab);
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, title);
        }
    }
}
