/*
 * Grid strip holding one multi-line text panel for status messages. It starts with the OK level's
 * colour and a task border, and setLevel recolours the background to the colour of the given
 * level.
 */
package ui.dlg.constraints;

import java.awt.Insets;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HTextPanel;

class StatusPanel extends GridPanel {
    private HTextPanel messagePanel;

    StatusPanel() {
        super(false, new Insets(3, 3, 3, 3));
        this.setBackground(StatusLevel.OK.getColor());
        this.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
        this.messagePanel = this.createMultiLinePanel(0, 0, null, 0, "", (HResource) null, true);
    }

    public void setLevel(StatusLevel level) {
        this.setBackground(level.getColor());
    }

    public HTextPanel getMessagePanel() {
        return this.messagePanel;
    }
}
