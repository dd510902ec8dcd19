/*
 * An action listener behind a breadcrumb link. When fired, it asks the current help set handle, if
 * there is one, to show its stored topic ID.
 */
package ui.utils.help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.InvalidHelpSetContextException;
import javax.help.Map;

class TocLinkListener implements ActionListener {
    final TocPanel owner;

    final Map.ID topic;

    TocLinkListener(TocPanel owner, Map.ID topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HelpSetHandle hsHandle = ComponentFactory.getInstance().getHelpSetHandle();
        if (hsHandle != null) {
            try {
                // An invalid context exception is swallowed, so the click simply changes nothing.
                hsHandle.setCurrentID(topic);
            } catch (InvalidHelpSetContextException ignored) {
            }
        }
    }
}
