package ui.views.waveform.editor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.views.simulation.SimulationView;
import ui.views.waveform.commands.WaveformCommand;

/**
 * Keeps the tab's waveform commands pointed at this editor while it has focus. When focus is
 * gained, the tab's save-configuration, save-as and rename handlers are told which waveform view
 * to act on, and a new EditWaveformUndoRedoCommand is installed as the focus handler for undo and
 * redo. When focus is permanently lost, those bindings are cleared; a temporary loss leaves them
 * in place. If the editor has no base tab, both events only refresh the GUI.
 */
class WaveformFocusListener implements FocusListener {

    final WaveformEditor editor;

    WaveformFocusListener(final WaveformEditor editor) {
        this.editor = editor;
    }

    public void focusGained(FocusEvent ev) {
        if (editor.m_baseTab == null) {
            HSystem.updateGui();
            return;
        }
        if (editor.m_baseTab != null) {
            // Only a SimulationView tab gets its waveform title updated from the executive.
            if (editor.m_baseTab instanceof SimulationView) {
                ((SimulationView) editor.m_baseTab).setWaveformTitle(editor.waveformView.m_executive.getTitle());
            }
        }

        WorkspaceCommand[] cmds = new WorkspaceCommand[] {
                WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION,
                WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS,
                WorkspaceCommand.WAVEFORM_RENAME_OBJECT
                };
        for (int i = 0; i < cmds.length; i++) {
            WorkspaceCommand command = cmds[i];
            CommandHandler baseTabCommand = editor.m_baseTab.findCommand(command);
            // Only handlers that are WaveformCommand instances are retargeted; a missing or other
            // handler is skipped.
            if (baseTabCommand != null && baseTabCommand instanceof WaveformCommand) {
                ((WaveformCommand) baseTabCommand).setWaveformView(editor.waveformView);
            }
        }

        // One handler is created per focus gain and shared by both undo and redo.
        CommandHandler cmdh = new EditWaveformUndoRedoCommand(this, editor.m_baseTab);
        for (int i = 0; i < 2; i++) {
            WorkspaceCommand command = (i == 0 ? WorkspaceCommand.UNDO : WorkspaceCommand.REDO);
            CommandHandler baseTabCommand = editor.m_baseTab.findCommand(command);
            baseTabCommand.setFocusHandler(cmdh);
        }
        HSystem.updateGui();
    }

    public void focusLost(FocusEvent ev) {
        if (editor.m_baseTab == null) {
            HSystem.updateGui();
            return;
        }

        // Temporary losses skip all unbinding, including the GUI refresh.
        if (!ev.isTemporary()) {
            WorkspaceCommand[] cmds = new WorkspaceCommand[] {
                    WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION,
                    WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION_AS,
                    WorkspaceCommand.WAVEFORM_RENAME_OBJECT
                    };

            for (int i = 0; i < cmds.length; i++) {
                WorkspaceCommand command = cmds[i];
            	CommandHandler baseTabCommand = editor.m_baseTab.findCommand(command);
                if (baseTabCommand != null && baseTabCommand instanceof WaveformCommand) {
                    ((WaveformCommand)baseTabCommand).setWaveformView(null);
                }
            }

            for (int i = 0; i < 2; i++) {
                WorkspaceCommand command = (i == 0 ? WorkspaceCommand.UNDO : WorkspaceCommand.REDO);
            	CommandHandler baseTabCommand = editor.m_baseTab.findCommand(command);
                baseTabCommand.setFocusHandler(null);
            }
            HSystem.updateGui();
        }
    }
}
