/*
 * Links a label to one tab of a tabbed pane by the index given at construction. Only the label,
 * the pane and that index are used by the handlers; the other constructor values are merely kept
 * in fields.
 */
package ui.data.coregen.editor;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.jidesoft.swing.JideTabbedPane;

import ui.utils.swing.label.HLabel;

/**
 * Clicking the underlined label of an inactive tab selects that tab; the label shows a hand cursor
 * while the mouse is over it
 */
class TabLabelListener extends MouseAdapter
{
    final BasePanel owner;
    final HLabel label;
    final String rawTitle;
    final String labelText;
    final JideTabbedPane tabbedPane;
    final int tabIndex;
    final String title;

    TabLabelListener( BasePanel owner, HLabel label, String rawTitle, String labelText,
            JideTabbedPane tabbedPane, int tabIndex, String title )
    {
        super();
        this.owner = owner;
        this.label = label;
        this.rawTitle = rawTitle;
        this.labelText = labelText;
        this.tabbedPane = tabbedPane;
        this.tabIndex = tabIndex;
        this.title = title;
    }

    @Override
    public void mouseClicked( MouseEvent e )
    {
        // The index was fixed when the listener was made, so if the pane now has fewer tabs the
        // click is caught by this check and does nothing.
        if ( (tabIndex > -1) && (tabIndex < tabbedPane.getTabCount()) )
        {
            tabbedPane.setSelectedIndex( tabIndex );
        }
    }

    @Override
    public void mouseEntered( MouseEvent e )
    {
        label.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
    }

    @Override
    public void mouseExited( MouseEvent e )
    {
        label.setCursor( Cursor.getDefaultCursor() );
    }
}
