/*
 * Properties view used by SioRxPropertiesPanel that catches the refresh-SIO-objects toolbar
 * command and passes every other action on to PropertiesView.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

class RefreshSioObjectsListener extends PropertiesView {
    final SioRxPropertiesPanel owner;

    RefreshSioObjectsListener ( final SioRxPropertiesPanel owner,
                                final ViewContext2 view ) {
              super( view );
              this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String actionName = event.getActionCommand();

        if ( actionName.equals( ActionCommand.REFRESH_SIO_OBJECTS.getKey() ) ) {
            // The refresh is skipped while HSystem reports a long task running; owner.rx is read
            // at press time, so the object currently shown is the one refreshed.
            if ( !HSystem.checkLongTaskRunning( this ) ) {
                SioViewHelper.runCommandsOnSelectionAlt(
                        Collections.singletonList( owner.rx ) );
            }
        } else {
            super.actionPerformed( event );
        }
    }
}
