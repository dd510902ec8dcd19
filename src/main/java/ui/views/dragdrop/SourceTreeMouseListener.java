/*
 * Runs the view's open-source command when a row of the source panel that is already selected is
 * double-clicked, and ignores clicks while the panel's popup is suppressed.
 */
package ui.views.dragdrop;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.swing.SwingUtils;

/**
 * The class responsible to execute OpenSource on mouse double clicks
 *
 */
class SourceTreeMouseListener extends MouseAdapter {
    
    /**
     * Create a SourceTreeMouseListener
     */
    SourceTreeMouseListener( OpenSourceTreePanel owner ) {
        this.owner = owner;
    }
    
    final OpenSourceTreePanel owner;
   
    /**
     * {@inheritDoc}
     *
     * @param ev {@inheritDoc}.
     */
    @Override
    public void mouseClicked( MouseEvent ev ) {
        // Panels built with the popup disabled ignore every click, so double-clicks never open
        // files there.
        if ( owner.suppressPopup ) {
            return;
        }
        if ( SwingUtils.isDoubleClick( ev ) ) {
            SelectionModel selection = owner.view.getSelection();
            Selectable dropTarget = owner.getDropTarget( ev.getPoint() );
            // The clicked row must already be in the view selection; a command that is missing or
            // cannot run is skipped.
            if ( dropTarget != null && selection.isSelectedItem( dropTarget ) ) {
                CommandHandler cmd = owner.view.findCommand( ActionCommand.OPEN_SOURCE );
                if ( ( cmd != null ) &&
                     ( cmd.canRunCommand() ) ) {
                    cmd.runCommand();
                }
            }
        }
    }
}
