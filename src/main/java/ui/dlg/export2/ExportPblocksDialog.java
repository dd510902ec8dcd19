/*
 * Dialog that gathers an export directory, the file types to generate and the pblocks to export,
 * then hands them to an ExportFloorplanTask. createActionContent builds the directory field, a
 * FileTypesPanel and a PblockSelectDialog. The chooser's SelectionChangeListener replaces
 * selectedPblocks with a fresh copy whenever the chooser changes. onOK checks the selection, then
 * validates and stores the directory, and only after that starts the task through a TaskDialog.
 * The task reads the package-private fields directly, so they must be set before it runs.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.data.PAFloorplan;
import ui.data.design.ConstraintSetType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class ExportPblocksDialog extends AbstractInfoDialog
{
    protected PAFloorplan floorplan;
    PblockSelectDialog pblockChooser;
    ArrayList selectedPblocks;
    private ViewContext view;
    private FileChooserField directoryChooser;
    FileTypesPanel fileTypesPanel;
    String exportDirectory;
    
    public ExportPblocksDialog(ViewContext context, ArrayList selection)
    {
        super(context.getTopLevelFrame(),"Export Pblocks");
        floorplan=context.getFloorplan();
        view=context;

        // The selection is copied so later changes never touch the caller's list; a null selection
        // starts empty.
        selectedPblocks = new ArrayList();
        if (selection != null)
            selectedPblocks.addAll(selection);
        // The floorplan's top block is never offered for export; removing it is a no-op when it is
        // absent.
        selectedPblocks.remove(floorplan.getTopBlock());

        setPreferredWidth(SwingUtils.scaleSize(425.0F));
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "Select Pblocks and configure file types to export.";
    }
    
    @Override
    protected HResource getInfoResource()
    {
        return PAResourceEtoH.ExportPblocksDialog_SELECT_PBLOCKS_AND_CONFIGURE_FILE_TYPES;
    }

    // this method uses class members, if you want to move it to Base Class, we
    // need to change the way it gets data
    @Override
    protected Component createActionContent()
    {
        // nOffs is the column offset and nNd is the grid row being filled.
        int nNd, nOffs=0;
        GridPanel panel = getGridPanel();
        
        nNd=0;

        // Export Directory and its chooser
        String the_dir = floorplan.getProject().getDirectoryName();
        JLabel the_lbl =
         panel.createLabel(nOffs,nNd,"Directory name: ", 
                           PAResourceEtoH.ExportPblocksDialog_DIRECTORY_NAME);

        directoryChooser = new FileChooserField(this,"Select export directory",
          the_dir,true,PAResourceEtoH.ExportPblocksDialog_SELECT_EXPORT_DIRECTORY,
          true);
        directoryChooser.setPath(the_dir);
        panel.addComponent(nOffs+1,nNd,directoryChooser,true);
        the_lbl.setLabelFor(directoryChooser.getTextComponent());
        the_lbl.setDisplayedMnemonic('D');
        //
        nNd++;
        
        // File types to generate
        ConstraintSetType constraintsType= floorplan.getDesign().getTopDesign().getConstraintSetType();
        // The constraints option and placement radios are shown only for a UCF constraint set; the
        // second argument true asks for the placement radios.
        boolean is_UCF=ConstraintSetType.UCF.equals(constraintsType);
        fileTypesPanel=new FileTypesPanel(is_UCF,true);
        panel.addComponent(nOffs,nNd,fileTypesPanel,true);
        
        // Pblock chooser 
        addPblockChooser(panel);

        // Listener on the file type check boxes; it does nothing
        NoOpActionListener validateWhenCheckboxesChange=
          new NoOpActionListener();
        fileTypesPanel.netlistCheckBox.addActionListener(validateWhenCheckboxesChange);
        fileTypesPanel.constraintsCheckBox.addActionListener(validateWhenCheckboxesChange);

        return panel;
    }

    protected void addPblockChooser(GridPanel panel)
    {
        String title="Pblock Chooser";
        pblockChooser =
         new PblockSelectDialog(this, view, selectedPblocks, false,
                                PAResourceEtoH.ExportPblocksDialog_PBLOCK_CHOOSER);
        pblockChooser.setSelectionListener(new SelectionChangeListener(this));
        panel.addToCenter(pblockChooser);
    }

    protected String chooseExportDirectory()
    {
        // A null path means no directory was accepted, and onOK then aborts the export.
        String dirName = directoryChooser.getCheckedPath(true);
        boolean ok = dirName != null;
        // A path that fails HFileUtils.isValidPath shows the ASCII-only message and is treated as
        // if no directory was given.
        if (ok && !HFileUtils.isValidPath(dirName))
        {
            SwingUtils.issueUseASCIIMessage(this,getTitle(),"in directoy name");
            ok = false;
            dirName = null;
        }
        // The directory becomes the project directory only after it passes validation.
        if (ok)
            floorplan.setProjectDirectory(dirName);
        return dirName;
    }

    protected boolean validateSelection()
    {
        boolean nothingSelected = 
          !fileTypesPanel.netlistCheckBox.isSelected() && 
          !fileTypesPanel.constraintsCheckBox.isSelected();
          
        boolean noPblocksSelected = selectedPblocks.size()==0;
        
        // The message is built from both checks. For example, no file type and no pblock gives "No
        // file types or Pblocks are selected.", and only an empty pblock list gives "No Pblocks
        // are selected."
        String msg = "No";
          
        if (nothingSelected)
        {
            msg = msg + " file types";
            if (noPblocksSelected)
                msg = msg + " or Pblocks";        
        }
        else
        {
            if (noPblocksSelected)
                msg = msg + " Pblocks";
        }
        msg = msg + " are selected.";
        
        boolean needWarning =  nothingSelected || noPblocksSelected;
        if (needWarning)
            MessageDialogs.showTypedMessage(this,msg,HSystem.getAppName(),
             JOptionPane.ERROR_MESSAGE);
            
     // Returns true only when at least one file type and at least one pblock are chosen.
     return !needWarning; 
             
    }

    @Override
    public void onOK()
    {
        // Validation runs before the directory check, so an empty selection never changes the
        // project directory.
        if (!validateSelection())  return;

        exportDirectory = chooseExportDirectory();
        if (exportDirectory == null)  return;

        ExportFloorplanTask task=new ExportFloorplanTask(this);
     
        // The dialog stays open here; ExportFloorplanTask.endTask closes it after a run that did
        // not fail.
        new TaskDialog(this,task).startLongTask();
     // note! dialog getting closed from within the task end when got
     // success for work done
            
    }
    /**
     * Returns the current list rather than a copy. SelectionChangeListener replaces the field on
     * each chooser change.
     */
    protected ArrayList getSelectedPblocks()
    {
        return selectedPblocks;
    }
}
