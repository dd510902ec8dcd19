/*
 * Dialog for writing the open design to a checkpoint file, used for both Write Checkpoint and Save
 * Checkpoint As. Its single file field is prefilled with a numbered .dcp name that does not yet
 * exist in a chosen directory. On OK, an existing target that is not writable is rejected with an
 * error; otherwise a WriteCheckpointTask is started for the chosen path and the dialog closes.
 */
package ui.views.checkpoint;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JOptionPane;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

class WriteCheckpointDialog extends AbstractInfoDialog
{
    //--------------------------------------------------------------------------
    // Instance Variables
    //--------------------------------------------------------------------------
    private ViewContext2 projectTab;
    /**
     * Built in createActionContent and read in onOK to get the target path.
     */
    private FileChooserField fileChooser;
    /**
     * Chooses the dialog title and is passed to WriteCheckpointTask, where it also picks the task
     * title.
     */
    private boolean saveAs;
    
    
    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    
    /**
     * Creates a new dialog for writing a checkpoint file
     * @param projectTab The ViewContext2 of the current project.
     * @param saveAs true when the dialog is used for "Save Checkpoint As"
     */
    public WriteCheckpointDialog( ViewContext2 projectTab, boolean saveAs )
    {
        super(projectTab.getTopLevelFrame(), saveAs ?  "Save Checkpoint As" :
            WriteCheckpointCommand.writeTitle);
        // The fields are assigned before createPanels, so any panel-building code that reads them
        // sees set values.
        this.projectTab = projectTab;
        this.saveAs = saveAs;
        
        createPanels();
        
        setPreferredWidth(SwingUtils.scaleSize(550.f));
    }
    
    //--------------------------------------------------------------------------
    // Helper Methods
    //--------------------------------------------------------------------------

    /** Returns the text to be shown in the info panel */
    protected String getInfoText()
    {
        return "Create a checkpoint file that contains the netlist, XDC constraints, and the physical database.";
    }
    
    /** Returns the resource to be shown in the info panel */
    protected HResource getInfoResource()
    {
        return PaResourceKeysTtoZ.WriteCheckpoint_CREATE_CHECKPOINT_FILE_THAT_CONTAINS;
    }
    
    /** Overriding AbstractInfoDialog's action panel creation, so that the ActionPanel content can be added manually */
    protected Component createActionContent()
    {
        GridPanel gridPanel = new GridPanel();
        
        String title = "Choose a checkpoint file";
        String description = "Vivado Checkpoint Files";
        // A fresh unused name is computed each time the content is built; it serves as both the
        // chooser's initial value and its displayed path.
        String nextNetlistName = nextCheckpointFile().toString();
        String checkpointPathShortForm = nextNetlistName; 
        String[] con = HFileView.getVivadoCheckpointExtensions(); 
        
        HLabel ch_fileLabel = new HLabel("Checkpoint file:",PaResourceKeysTtoZ.WriteCheckpoint_CHECKPOINT_FILE);
        fileChooser = new FileChooserField(projectTab.getTopLevelFrame(), 
                "Select a checkpoint file", nextNetlistName, description, 
                true,PaResourceKeysTtoZ.WriteCheckpoint_CHOOSE_CHECKPOINT_FILE, con);
        fileChooser.setPath(checkpointPathShortForm);
        
        ch_fileLabel.setLabelFor(fileChooser);
        // The F mnemonic on the label moves focus to the file chooser.
        ch_fileLabel.setDisplayedMnemonic(KeyEvent.VK_F);

        gridPanel.addComponent(0, 0, ch_fileLabel, false);
        gridPanel.addComponent(1, 0, 
                fileChooser, true);

        return gridPanel;
    }
    
    //--------------------------------------------------------------------------
    // AbstractInfoDialog Overrides
    //--------------------------------------------------------------------------
    public void onOK() 
    {        
        final String messageText = "Unable to write the file.";
        final String errorText = "Unable to write the file.";

        // Check file for permissions
        String fileName = fileChooser.getFileName();
        // A null file name does nothing: no error is shown and the dialog stays open.
        File fileToCheck = fileName != null ? new File(fileName) : null;
        if (fileToCheck != null)
        {
            // Only a file that already exists is checked for writability; a new file goes straight
            // to the task.
            if (fileToCheck.exists() && !HFileUtils.isWritable(fileToCheck)) 
            {
                MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(), errorText,"Error",JOptionPane.ERROR_MESSAGE);
                // Returning before super.onOK keeps the dialog open so another file can be chosen.
                return;
            }
        
            // Begin writing the file
            new TaskDialog(projectTab.getTopLevelFrame(),
                           new WriteCheckpointTask(projectTab, fileName, saveAs)).startLongTask();

            // Close this dialog
            super.onOK();
        }
    }

    /**
     * Picks the directory first, then the first unused numbered name in it. The directory is that
     * of the open checkpoint, else the directory of a non-diskless project, else the working
     * directory; if the result is null, missing or not writable, the projects root is used
     * instead.
     */
    private File nextCheckpointFile()
    {
        Project project = projectTab.getProject();
        String name;
        String dir;
        // default to the working directory
        name = "checkpoint_" + 0;
        dir = HSystem.getWorkingDir();
        File file;
        if ( project != null )
        {
            if ( project.hasCurrentDesign() )
            {
                Design design = project.getCurrentDesignSession();
                file = new File(design.getDesignPath());
                dir = file.getParent();
            }
            else if ( !project.isDiskless() )
            {   
                dir = project.getDirectoryName();
            }
        }
        if (dir == null || !new File(dir).exists() || !HFileUtils.isWritable(new File(dir)))
        {       
        	dir = ProjectNameChooser.getProjectsRoot();
        }
        for (;;)
        {
            // parseNumberedName yields a String and an Integer; the name becomes the String, an
            // underscore and the Integer plus one. If checkpoint_0 yields checkpoint and 0, the
            // candidates are checkpoint_1, then checkpoint_2 if checkpoint_1.dcp exists, and so
            // on.
            Pair numberedName = Strings.parseNumberedName(name);
            name = (String) numberedName.getFirst() + "_" + (((Integer) numberedName.getSecond()).intValue() + 1);

            // Make sure the name is unique
            if (!new File(dir,name + ".dcp").exists() )
                break;
        }
            
        // The returned file is the candidate that the loop just found not to exist.
        return new File(dir,name + ".dcp");
    }
}
