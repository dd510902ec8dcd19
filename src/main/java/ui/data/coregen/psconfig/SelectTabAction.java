/*
 * A subsystem menu entry that asks the model to create a subsystem of one format.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Subsystem menu entry for one subsystem format: creates the subsystem with that format's masters
 * and segments.
 */
class SelectTabAction extends AbstractAction {

    final SegmentTreePanel panel;
    final String formatName;

    SelectTabAction(SegmentTreePanel panel, String formatName) {
        // The format name is both the menu label and the argument passed to the model.
        super(formatName);
        this.panel = panel;
        this.formatName = formatName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.model.createSubsystem(formatName);
    }
}
