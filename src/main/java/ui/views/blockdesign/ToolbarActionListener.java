/*
 * Maps toolbar action command strings to operations on the BlockCanvas. The selection cursor is
 * read once, before dispatch, and is passed to the expand and "Push into block" commands. The
 * sim-mark and push-selected commands run only when checkDesignWritable returns true. Commands
 * that match none of the strings are ignored.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands2;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.frmwork.WorkspaceCommand;

/**
 * Dispatches action commands to the block canvas.
 */
class ToolbarActionListener implements ActionListener {
    final BlockCanvas view;

        ToolbarActionListener(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            String commandText = ae.getActionCommand();

            // Used only by "expandinside" and "Push into block"; the other commands work on the
            // canvas or its selection directly.
            Selectable selectedOwner = view.canvas.getSelection().getCursor();
            if(commandText.equals("expandinside")) {
                view.expandSelected(selectedOwner);
            } else if(commandText.equals("collapseinside")) {
                view.collapseSelectedHier();
            } else if(commandText.equals("Push into block")) {
                view.pushIntoBlock(selectedOwner);
            } else if(commandText.equals("Pop to parent block")) {
                view.revealParent();
            } else if(commandText.equals(WorkspaceCommand.OPTIONS.getKey())) {
                // The options command is forwarded as a click on the options button, so it behaves
                // exactly like pressing that button.
                view.getOptionsButton().doClick();
            } else if(commandText.equals(BlockCanvas.SIM_MARK_COMMAND)) {
                if(view.canvas.checkDesignWritable()) {
                    // Applies the mark, with true, to the selected objects of type
                    // RSB_INTERFACE_CONN.
                    DesignCommands2.setSimMark(view.getProject(), view.design, view.canvas.getSelection().findObjects(RsbObjectType.RSB_INTERFACE_CONN), true);
                }
            } else if(commandText.equals(BlockCanvas.PUSH_SELECTED_COMMAND)) {
                if(view.canvas.checkDesignWritable()) {
                    // Unlike "Push into block", this calls pushIntoBlock without passing the
                    // cursor.
                    view.pushIntoBlock();
                }
            } else if (commandText.equals(BlockCanvas.REMOVE_SELECTED_COMMAND)) {
                view.removeSelected();
            }
        }
    }
