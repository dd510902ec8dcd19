/*
 * Asks whether to overwrite a design's top constraints set, which has changed since implementation
 * ran. It offers Overwrite, an optional Save As, and Cancel. The constructor sets tab, m_design,
 * constraints and saveAsAllowed before calling init; the text and button overrides read these
 * fields. The buttons are wired to OverwriteAction, SaveAsAction and CancelAction. They, in turn,
 * flag the design as overwrite-confirmed, set saveAsRequested and open the save-as dialog, or call
 * onCancel.
 */
package ui.views.save;

import java.awt.Dimension;

import javax.swing.JPanel;

import ui.data.design.DesignGroup;
import ui.dlg.common.MessageDialog;
import ui.dlg.designs.SaveConstraintsAsDialog;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext2;

/**
 * Dialog that asks the user if he or she really wants to overwrite the
 * current constraints set.
 */
public class OverwriteConstraintsDialog extends MessageDialog
{
    /**
     * Package-private so that OverwriteAction can set its overwrite flag.
     */
    Design m_design;
    private DesignGroup constraints;

    /**
     * SaveAsAction sets this before onOK, so callers can tell Save As apart from Overwrite.
     */
    public boolean saveAsRequested;
    private ViewContext2 tab;
    private boolean saveAsAllowed; // allows the Save As button to be left out
    public OverwriteConstraintsDialog( ViewContext2 tab, boolean saveAsAllowed)
    {
        super (tab.getTopLevelFrame(), 2, "Save " + DesignTask.RESULTS_ANALYSIS.getDesignName ());
        this.saveAsAllowed = saveAsAllowed;
        this.tab = tab;
        m_design = tab.getDesign();
        // The top design is the constraints set named in the message.
        constraints = m_design.getTopDesign();
        init ();
    }

    @Override
    protected String getInfoText ()
    {
       // Example: a set named c1 with saveAsAllowed false yields "Constraints set 'c1' has been
       // modified since implementation was run. OK to overwrite with the " followed by the
       // lower-cased design name and "?".
       String message = "Constraints set '"+ constraints.getName()+ "' "+
                        "has been modified since implementation was run.";
       
       if (saveAsAllowed)
          message += " Would you like to overwrite or save as a new constraint set?";
       else
       {
          message += " OK to overwrite with the " + DesignTask.RESULTS_ANALYSIS.getDesignName ().toLowerCase () + "?";
       }
        return message; 
    }
    
    @Override
    protected HResource getInfoResource()
    {
        final String ERROR_TEXT = "Constraints set has been modified since implementation was run. OK to overwrite?";
        return PAResourceKey2.OverwriteConstraintsDialog_CONSTRAINTS_SET_HAS_BEEN_MODIFIED_SINCE ;
    }
    
    @Override
    protected void addReplyPanelButtons(JPanel panel)
    {          
        ResourceButton2 btnOK = createButton (" Overwrite",
          PAResourceKey2.OverwriteConstraintsDialog_OVERWRITE);

        // A static field, so this caption stays set after the dialog is built.
        HResourceUtils.ms_tipUseCaption = "Save the implemented design into a new constraints set";
        ResourceButton2 btnSaveAs = 
          createButton ("Save Constraints As...", 
          PAResourceKey2.OverwriteConstraintsDialog_SAVE_CONSTRAINTS_AS);
  
        ResourceButton2 btnCancel =
          createButton ("Cancel",
          PAResourceKey2.OverwriteConstraintsDialog_CANCEL);
                
        btnOK.addActionListener (new OverwriteAction (this));
        btnSaveAs.addActionListener (new SaveAsAction (this));
        btnCancel.addActionListener (new CancelAction (this));

        // The shared width is the wider of Overwrite and Save As, and it is applied to the shown
        // buttons; for example, 90 and 140 give all of them 140. Save As counts toward the width
        // even when it is not shown.
        int buttonSize = Math.max (Math.max (0,btnOK.getPreferredSize().width),
                btnSaveAs.getPreferredSize ().width);
        SwingUtils.setPreferredWidth(btnOK, buttonSize);
        if (saveAsAllowed)
           SwingUtils.setPreferredWidth(btnSaveAs, buttonSize);
        SwingUtils.setPreferredWidth(btnCancel, buttonSize);
        
        panel.add (btnOK);
        // Save As is always created and wired, but it is added only when allowed.
        if (saveAsAllowed)
           panel.add(btnSaveAs);
        panel.add(btnCancel);

        // Pressing Enter chooses Overwrite.
        getRootPane ().setDefaultButton (btnOK);
    }

    public void openSaveAsDialog ()
    { 
       SaveConstraintsAsDialog saveDlg = new SaveConstraintsAsDialog (tab);
       saveDlg.showDialog();
    }

    @Override
    public Dimension getPreferredSize ()
    {
        Dimension originalSize = super.getPreferredSize ();
        // Widens the computed preferred size by 40 and leaves the height unchanged.
        originalSize.width += 40;
        return originalSize;
    }
}
