/*
 * On any editor state change, whatever the two flags say, unregisters the panel's current hover
 * tracker so exits are no longer reported until a rebuild registers a new one.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.Toolkit;

import ui.data.coregen.editor.StateListener;

class ParamChangeListener implements StateListener {
    final ClockConfigPanel owner;

    ParamChangeListener(ClockConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(boolean parameterChanged, boolean partialValidate) {
        // remove the global hover tracker
        Toolkit.getDefaultToolkit().removeAWTEventListener(owner.hoverListener);
    }
}
