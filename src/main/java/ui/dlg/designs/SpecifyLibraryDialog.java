/*
 * Asks for a library name for the selected sources through an editable list built from the default
 * source set, starting at "work". Pressing Enter in the list's editor clicks the OK button, so
 * Enter and OK go through the same check in onOK. The caller reads the result with getLibraryName.
 */
package ui.dlg.designs;

import com.jidesoft.swing.DelegateAction;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class SpecifyLibraryDialog extends AbstractInfoDialog
{
    /**
     * Library preselected when the dialog opens; it is added to the list first when the source set
     * does not already offer it.
     */
    private static String defaultLibraryName = "work";
    private ExpandCollapseAction libraryCombo;
    private static final String TITLE = "Set Library" ;
    private Project m_project ;
    
    public SpecifyLibraryDialog(ViewContext2 view)
    {
        super(view.getTopLevelFrame(), TITLE);
        m_project = view.getProject();
        init();
    }
    
    @Override
    protected String getInfoText()
    {
        return "Set the library name for selected sources.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.SpecifyLibraryDialog_SET_LIBRARY_NAME_FOR_SELECTED_SOURCES ;
    }

    @Override
    protected Component createActionContent()
    {
        GridPanel panelObj = getGridPanel() ;        
        panelObj.createLabel(0, 0, "Library name: ", ResourceStrings2.SpecifyLibraryDialog_LIBRARY_NAME);
        
        libraryCombo = new ExpandCollapseAction(m_project.getDesignMgr().getDefaultSrcSet(), ResourceStrings2.SpecifyLibraryDialog_LIBRARY_NAME);
        // getIndex returns a negative value when the name is absent; the name is then added so the
        // selection below finds it in the list.
        if (libraryCombo.getIndex(defaultLibraryName) < 0)
        {
            libraryCombo.addItem(defaultLibraryName);
        }
        libraryCombo.setSelectedItem(defaultLibraryName);
        panelObj.addComponent(1,0, libraryCombo, true);
        
        bindEnterKey();
        
        return panelObj ;
    }
    
    private void bindEnterKey()
    {
        // Enter is bound on the editor component, where typing happens, and only when that
        // component is a JComponent; otherwise Enter keeps its default behaviour.
        Component editorComponent = libraryCombo.getEditor().getEditorComponent();
        if (editorComponent instanceof JComponent)
        {
            OkButtonAction okAction = new OkButtonAction(this);
            DelegateAction.replaceAction((JComponent)editorComponent, JComponent.WHEN_FOCUSED, 
                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), okAction, true);
        }
    }

    @Override
    public void onOK()
    {
        // A name that is not a legal object name shows an error and leaves the dialog open; only a
        // legal name closes it.
        if (!Strings.isLegalObjectName((String)libraryCombo.getSelectedItem()))
        {
            MessageDialogs.showMessage(this, "Please specify a valid library name", TITLE, JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            super.onOK();
        }
    }
    
    @Override
    public void showDialog()
    {
        // Posted to the event queue so focus is requested once the show call has begun.
        SwingUtilities.invokeLater(() -> {
            libraryCombo.requestFocus();
        });
        
        super.showDialog();
    }
    
    /**
     * Replaces the "work" preselection; call it after construction to preselect a source's
     * existing library.
     */
    public void setLibraryName(String library)
    {
        libraryCombo.setSelectedItem(library);
    }
    
    public String getLibraryName()
    {
        return (String)libraryCombo.getSelectedItem();
    }
}
