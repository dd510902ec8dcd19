/*
 * Acts as the focus handler that WaveformFocusListener sets on the tab's undo and redo commands
 * while the editor has focus; canRun returns false and run has an empty body.
 */
package ui.views.waveform.editor;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

class EditWaveformUndoRedoCommand extends CommandHandler {

    final WaveformFocusListener focusListener;
    
    EditWaveformUndoRedoCommand(WaveformFocusListener focusListener, BaseTab baseTab) {
        super(baseTab);
        this.focusListener = focusListener;
    }

    protected boolean canRun() {
        return false;
    }
    
    protected void run() {
    }
    
    public String getHandlerName() {
        return "EditWaveformUndoRedo";
    }

}
