package ui.data.coregen.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Simply set the selected tab index of the model panel to this tab
 */
class TabSelectionListener implements ChangeListener
{
    final ElementPanel owner;

    TabSelectionListener( ElementPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent e )
    {
        final ParamTabbedPane tabbedPanel = ( ParamTabbedPane ) e.getSource();
        final int selectedIndex = tabbedPanel.getSelectedIndex();
        // Skip while the model is still loading
        if ( !owner.getModel().getXPGTop().isLoading() && (selectedIndex > -1)
               && (selectedIndex < tabbedPanel.getTabCount()) )
        {
            tabbedPanel.setCurrentIndex( selectedIndex );
        }
    }
}
