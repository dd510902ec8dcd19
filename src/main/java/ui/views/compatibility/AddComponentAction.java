/*
 * Adds a page, group, text or parameter to the GUI customization tree. It picks a parent from the
 * panel's selection cursor and selected controls, then opens the dialog for the node type and sets
 * its info text from the parent's type. Once the dialog is confirmed with a non-empty, valid name,
 * it calls the matching ProjectCommands method and then onOK. Cancel, an empty name or failed
 * validation end the action without onOK.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;

import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;
import ui.views.componentedit.EditGroupDialog;
import ui.views.componentedit.ParameterDialog;
import ui.views.componentedit.TextDialog;
import ui.views.componentedit.NodeType;

class AddComponentAction extends AbstractAction {
    AddComponentAction(GuiCustomizationTreePanel panel, String name, NodeType type) {
        super(name);
        this.panel = panel;
        this.type = type;
    }

    final NodeType type;
    final GuiCustomizationTreePanel panel;

    @Override
    public void actionPerformed(ActionEvent event) {
        // With more than one control selected, the new item goes under the cursor element's
        // parent, and that parent is treated as a group. With none or one selected, the cursor
        // element itself is the parent.
        Selectable sel = panel.m_selection.getCursor();
        GuiElement parentGuiElement = null;
        GuiItemType parentEffectiveType = GuiItemType.HACGC_IP_VIEW;
        Vector sel_items = panel.getSelectedControls();
        if (sel_items != null && sel_items.size() > 1) {
            parentGuiElement = ((GuiElement) sel).getParent();
            parentEffectiveType = GuiItemType.HACGC_GUI_GROUP;
        } else {
            // Without a GuiElement under the cursor, the window node is selected and the root
            // guiData becomes the parent, while the effective type stays HACGC_IP_VIEW.
            if (sel == null || !(sel instanceof GuiElement)) {
                panel.m_selection.select(panel.windowNode.getSelectable(), this);
                parentGuiElement = panel.guiData;
            }

            if (parentGuiElement == null) {
                parentGuiElement = (GuiElement) sel;
                parentEffectiveType = parentGuiElement.getType();
            }
        }

        EditGroupDialog dialog;
        String type_s;
        // TEXT and PARAMETER use dialog subclasses that are cast back later to read their own
        // properties; any other node type ends the action before a dialog appears.
        switch (type) {
        case PAGE:
            dialog = new EditGroupDialog(panel, "Add Page");
            type_s = "page";
            dialog.setLayoutHidden(true);
            break;
        case GROUP:
            dialog = new EditGroupDialog(panel, "Add Group");
            type_s = "group";
            dialog.setLayoutHidden(false);
            break;
        case TEXT:
            dialog = new TextDialog(panel, "Add Text");
            type_s = "text";
            break;
        case PARAMETER:
            dialog = new ParameterDialog(panel, "Add Parameter");
            type_s = "existing parameter";
            break;
        default:
            return;
        }

        // For example, adding a group under a page named Main shows "Add group to page 'Main'".
        switch (parentEffectiveType) {
        case HACGC_GUI_PAGE:
            dialog.setInfoText("Add " + type_s + " to page '" + parentGuiElement.getDisplayName() + "'");
            break;

        case HACGC_GUI_GROUP:
            assert sel_items != null;
            if (sel_items.size() > 1) {
                dialog.setInfoText("Add selected components to group, under '" + parentGuiElement.getDisplayName() + "'");
            } else {
                dialog.setInfoText("Add " + type_s + " to group '" + parentGuiElement.getDisplayName() + "'");
            }
            break;

        case HACGC_IP_VIEW:
            dialog.setInfoText("Add " + type_s + " to Window");
            break;
        default:
            break;
        }
        dialog.showDialog();
        if (dialog.isCancel()) {
            dialog.onCancel();
            return;
        }
        String name = dialog.getDisplayName();
        if (name == null || name.isEmpty()) {
            return;
        }
        if (!dialog.validateName(type, name)) {
            return;
        }
        // the window itself is not passed on as a parent
        if (parentGuiElement != null && parentGuiElement.getType() == GuiItemType.HACGC_IP_VIEW) {
            parentGuiElement = null;
        }

        if (type == NodeType.PAGE) {
            ProjectCommands.addPage(name, parentGuiElement, panel.model, dialog.buildNewItemProperties());
        } else if (type == NodeType.GROUP) {
            assert sel_items != null;
            // With several controls selected, the new group is created and each selected control
            // is moved into it at indices 0, 1, 2 and so on, in selection order. Only the last
            // move passes the extra true argument; with a single selection, addGroup itself gets
            // true instead.
            if (sel_items.size() > 1) {
                ProjectCommands.addGroup(name, parentGuiElement, panel.model, dialog.buildNewItemProperties());

                if (sel_items.size() > 1) {
                    int index = 0;
                    // The new group is looked up again by its name under the root guiData.
                    GuiElement newGroup = panel.guiData.getGuiElement(name);
                    for (Iterator it = sel_items.iterator(); it.hasNext();) {
                        GuiElement el = (GuiElement) it.next();
                        if (it.hasNext()) {
                            ProjectCommands.moveControl(el, newGroup, index++, panel.model);
                        } else {
                            ProjectCommands.moveControl(el, newGroup, index++, panel.model, true);
                        }
                    }
                }
            } else {
                ProjectCommands.addGroup(name, parentGuiElement, panel.model, dialog.buildNewItemProperties(), true);
            }
        } else if (type == NodeType.PARAMETER) {
            ParameterDialog sc = (ParameterDialog) dialog;
            // Parameters are added by the name picked in the dialog, not by the typed display
            // name.
            ProjectCommands.addParameter(sc.getSelectedParameterName(), parentGuiElement, panel.model, sc.buildNewItemProperties());
        } else if (type == NodeType.TEXT) {
            TextDialog sc = (TextDialog) dialog;
            ProjectCommands.addText(name, parentGuiElement, panel.model, sc.buildNewItemProperties());
        }

        dialog.onOK();
    }
}
