/*
 * Lets the user pick a file type for the selected sources from a FileTypeCombo, starting at the
 * type passed in. The dialog applies nothing itself; the caller reads getSelectedType after it
 * closes.
 */
package ui.dlg.designs;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.addsource.FileTypeCombo;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;

public class SetFileTypeDialog extends AbstractInfoDialog
{
    private static final String TITLE = "Set Type" ;
    private FileTypeCombo fileTypeCombo;
    private String initialType;
    private ViewContext2 view;
    
    public SetFileTypeDialog(ViewContext2 view, String type)
    {
        super(view.getTopLevelFrame(), TITLE);
        this.view = view;
        initialType = type;
        init();
    }
    
    @Override
    protected String getInfoText()
    {
        return "Set the type of the selected sources.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.SetFileTypeDialog_SET_TYPE_OF_SELECTED_SOURCES ;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel panelObj = getGridPanel() ;        
        panelObj.createLabel(0, 0, "File type: ", ResourceStrings2.SetFileTypeDialog_FILE_TYPE);
        
        fileTypeCombo = new FileTypeCombo(view.getProject());
        // Preselects the caller's current type.
        fileTypeCombo.setSelectedItem(initialType);
        panelObj.addComponent(1,0, fileTypeCombo, true) ;
        return panelObj ;
    }
    
    @Override
    public void onOK()
    {
        super.onOK();
    }
    
    @Override
    public void showDialog()
    {
        // Posted to the event queue so the focus request runs after the show call has begun,
        // rather than on a combo that is not yet displayed.
        SwingUtilities.invokeLater(() -> {
            fileTypeCombo.requestFocus();
        });
        
        super.showDialog();
    }
    
    /**
     * Returns the selected item's string form; the toString call needs an item to be selected.
     */
    public String getSelectedType()
    {
        return fileTypeCombo.getSelectedItem().toString();
    }
}
