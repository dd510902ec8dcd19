/*
 * Tree node for a GUI group: it shows a folder or lock icon, sets which toolbar buttons apply to a
 * group, and opens the group editor. openEditor fills an EditGroupDialog from the selected
 * element, validates each changed attribute, and applies all the changes at once through
 * ProjectCommands.setProperty.
 */
package ui.views.componentedit;

import com.jidesoft.plaf.UIDefaultsLookup;

import javax.swing.JOptionPane;

import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.ParamUtils;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class GroupNode extends SimulatorNodeAction
{

    public GroupNode(GuiCustomizationTreePanel view, GuiElement pageNode)
    {
        // Passes false, so a group node created here starts editable.
        super(view, pageNode, false);
    }

    @Override
    protected void updateIcon()
    {
        // Called from the superclass constructor after readOnly is assigned, so the flag is
        // already set here.
        if (readOnly) {
            icon = HIcon.LOCK.getSmallIcon();
        } else {
            icon = UIDefaultsLookup.getIcon("Tree.openIcon");
        }

    }

    @Override
    public void updateButtons()
    {
        // Shows the add-parameter, add-text and group buttons, and hides the page, text and
        // parameter edit and remove buttons.
        boardView.getEditParameterButton().setVisible(false);
        boardView.getHideParameterButton().setVisible(false);
        boardView.getAddParameterButton().setVisible(true);
        // Add parameter is enabled only while the view reports parameters that are not yet added.
        boardView.getAddParameterButton().setEnabled(boardView.hasUnaddedParameters());
        boardView.getRemoveTextButton().setVisible(false);
        boardView.getEditTextButton().setVisible(false);
        boardView.getAddTextButton().setVisible(true);
        boardView.getRemoveGroupButton().setVisible(true);
        boardView.getEditGroupButton().setVisible(true);
        boardView.getAddGroupButton().setVisible(true);
        boardView.getRemovePageButton().setVisible(false);
        boardView.getEditPageButton().setVisible(false);
        boardView.getAddPageButton().setVisible(false);

        boardView.getAddNewPageToolButton().setEnabled(true);

        boardView.getRemoveControlToolButton().setEnabled(true);
    }

    @Override
    public void openEditor()
    {
        Selectable selectedItem = boardView.getSelection().getCursor();
        if (selectedItem != null) {
            if (selectedItem instanceof GuiElement) {
                // Editing the properties of BoardComponents is not allowed
                if (readOnly) {
                    MessageDialogs.showTypedMessage(boardView, "Editing the properties of BoardComponents is not allowed", "Non-editable component", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }

                GuiElement selectedGuiElement = (GuiElement)selectedItem;

                // A page selected here gets the same dialog without the layout row.
                boolean isPage = (selectedGuiElement.getType() == GuiItemType.HACGC_GUI_PAGE);

                EditGroupDialog dialog = new EditGroupDialog(boardView, "Edit Group");
                dialog.setLayoutHidden(isPage);
                dialog.setInfoText("Edit properties of group " + "'" + selectedGuiElement.getName() + "'");
                dialog.setDisplayName(selectedGuiElement.getDisplayName());
                dialog.setTooltip(selectedGuiElement.getTooltip());
                // The element's isLayout flag is treated as vertical, matching how buildChanges
                // compares it.
                dialog.setVerticalLayout(selectedGuiElement.isLayout());
                dialog.showDialog();

                if (dialog.isCancel()) {
                    dialog.onCancel();
                } else {
                    StringPairVector changes = dialog.buildChanges(selectedGuiElement);
                    StringPairVectorIterator iter = changes.iterator();

                    // Every change is checked before any is applied, so one invalid value aborts
                    // the whole edit and onOK is not called.
                    while (iter.hasNext()) {
                        StringPair pair = iter.next();
                        boolean isEmptyValueAllowed = false;
                        // Description, display name and tooltip may be empty; other attributes,
                        // such as layout, are checked with empty values disallowed.
                        if (pair.getFirst().equalsIgnoreCase("description") || pair.getFirst().equalsIgnoreCase("display_name") || pair.getFirst().equalsIgnoreCase("tooltip")) {
                            isEmptyValueAllowed = true;
                        }
                        if (!ParamUtils.isValidValue(pair.getSecond(), isEmptyValueAllowed)) {
                            MessageDialogs.showTypedMessage(boardView.getTree(), "Invalid value specified for " + pair.getFirst() + " on GUI Group", "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                    }
                    // An empty change list skips the command, so an unchanged dialog leaves the
                    // model untouched.
                    if (changes.size() > 0) {
                        ProjectCommands.setProperty(selectedGuiElement, changes);
                    }
                    dialog.onOK();
                }
            }
        }
    }
}
