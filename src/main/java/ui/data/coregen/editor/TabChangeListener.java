/*
 * Reacts to a selection change on PageTabs by passing the new index to the tabs' own setIndex. The
 * event source must be a PageTabs, or the cast fails.
 */
package ui.data.coregen.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Records the selected page tab of the panel's tabs, so the panel remembers the tab's name
 */
class TabChangeListener implements ChangeListener
{
    final BasePanel owner;

    TabChangeListener( BasePanel owner )
    {
        this.owner = owner;
    }

    @Override
    public void stateChanged( ChangeEvent e )
    {
        final PageTabs tabs = ( PageTabs ) e.getSource();
        final int selectedIndex = tabs.getSelectedIndex();
        // Index -1 means nothing is selected, and an index at or past the tab count is ignored.
        if ( (selectedIndex > -1) && (selectedIndex < tabs.getTabCount()) )
        {
            tabs.setIndex( selectedIndex );
        }
    }
}
