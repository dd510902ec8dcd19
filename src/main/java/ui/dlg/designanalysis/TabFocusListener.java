/*
 * Change listener for the dialog's tabbed pane. Each time the selected tab changes, it passes the
 * newly selected tab component to SwingUtils.smartFocus.
 */
package ui.dlg.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabFocusListener implements ChangeListener
    {
    /**
     * Constructor
     * @param tabPane
     */
    TabFocusListener( TabbedPane tabPane )
        {
        m_tabbedPane = tabPane;
        }

    @Override
    public void stateChanged( ChangeEvent e )
        {
        SwingUtils.smartFocus( m_tabbedPane.getSelectedComponent() );
        }
            
    final TabbedPane m_tabbedPane;
    } // end class TabFocusListener
