/*
 * Mouse listener for a SelectableTreePanel that opens a context menu on the popup trigger. It
 * first moves the selection to the pressed point, focuses the selection on the chosen object's
 * kind, lets the panel fill the menu, adds a separator and shows it. An STR event for the press is
 * processed on a later event-dispatch pass.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class PopupMouseListener extends MouseAdapter
{
    final SelectableTreePanel panel;
    
    PopupMouseListener( SelectableTreePanel buddy )
    {
        this.panel = buddy;
    }
    
    @Override
    public void mousePressed( MouseEvent e )
    {
        // ignoreRightClick lets the panel suppress both the selection change and the menu.
        if( SwingUtils.isPopupTrigger( e ) && ! panel.ignoreRightClick )
        {
            // first adjust the selection...
            panel.adjustActiveSelection( e );

            if( panel.hasPopup() )
            {
                JPopupMenu menu = new ContextMenu();
                Selectable choice = panel.getSelectedObject();
                if( choice != null )
                {
                    ResourceItem type = choice.getKind();
                    panel.getSelection().focusType( type, panel );
                }
                
                panel.initPopup( menu );
                menu.addSeparator();
                
                // Runs after this handler returns, and so after showPopup; m_lastStrMouseEvent
                // holds the event only while processSTREvent runs and is set back to null
                // afterwards.
                SwingUtilities.invokeLater( () ->
                {
                    if( panel.strComponentListener == null )
                        return;

                    panel.m_lastStrMouseEvent = e;
                    HSTRUtils.processSTREvent( panel.strComponentListener, false );
                    panel.m_lastStrMouseEvent = null;
                } );

                SwingUtils.showPopup( menu, e );
            }
        }
    }
    

}
