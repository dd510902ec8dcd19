/*
 * Represents a user parameter as a node in the GUI customization tree, labelled by its display
 * name or, when that is empty, by its name. When the node becomes current, updateButtons leaves
 * only the edit-parameter button visible and disables the page and control tools. openEditor edits
 * whatever UserParameter is the view's selection cursor, not the node's own parameter, and
 * afterwards rebuilds the tree and toolbar.
 */
package ui.views.componentedit;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.UserParameter;
import ui.dlg.definition.create.EditParameterDialog;
import ui.icon.HIcon;
import ui.views.packager.IpPackagerView;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class HiddenParameterNode extends TreeSectionNode {
    public HiddenParameterNode(GuiCustomizationTreePanel boardView, UserParameter parameter) {
        // The display name must be non-null, since equals is called on it; a display name of ""
        // falls back to getName().
        super(boardView, (parameter.getDisplayName().equals("") ? parameter.getName() :parameter.getDisplayName()),parameter);
    }

    @Override
    protected void updateIcon() {
        icon = HIcon.PACKAGER_PARAMETER.getSmallIcon();
    }

    @Override
    public void updateButtons() {
        boardView.getHideParameterButton().setVisible(false);
        boardView.getEditParameterButton().setVisible(true);
        boardView.getAddParameterButton().setVisible(false);

        boardView.getRemoveTextButton().setVisible(false);
        boardView.getEditTextButton().setVisible(false);
        boardView.getAddTextButton().setVisible(false);

        boardView.getRemoveGroupButton().setVisible(false);
        boardView.getEditGroupButton().setVisible(false);
        boardView.getAddGroupButton().setVisible(false);

        boardView.getRemovePageButton().setVisible(false);
        boardView.getEditPageButton().setVisible(false);
        boardView.getAddPageButton().setVisible(false);

        boardView.getAddNewPageToolButton().setEnabled(false);
        boardView.getRemoveControlToolButton().setEnabled(false);
    }

    @Override
    public void openEditor() {
        // If the cursor is null or not a UserParameter, nothing happens.
        SelectionModel selectionModel = boardView.getView().getSelection();
        Selectable selected = selectionModel.getCursor();
        if(selected!=null && selected instanceof UserParameter){
            UserParameter parameter = (UserParameter) selected;
            showParameterDialog(parameter,boardView.getParentView());
        }
    }
   private void showParameterDialog(UserParameter initial, IpPackagerView packagerView){
        if(initial!=null){
            new EditParameterDialog(packagerView,initial).showDialog();
            // Runs once showDialog returns, so the tree and toolbar reflect any edits.
            boardView.refreshTree();
            boardView.updateToolBar();
        }
   }


}
