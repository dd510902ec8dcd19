/*
 * Validates device-selection changes for a project and its owner component; confirmChange approves
 * every change from the old device to the new one by always returning true.
 */
package ui.dlg.confirm;

import java.awt.Component;

import ui.data.common.collections.StringVector;
import ui.data.device.DeviceInfo2;
import ui.dlg.devicechooser.SelectionValidator;
import ui.project.Project;

public class ProjectConfirmHandler implements SelectionValidator {
    Project m_project;
    Component owner;

    public ProjectConfirmHandler(Component owner, Project project) {
        this.owner = owner;
        this.m_project = project;
    }

    @Override
    public boolean confirmChange(DeviceInfo2 oldInfo, DeviceInfo2 newInfo) {
        new StringVector();
        return true;
    }

}
