/*
 * Collects two block designs, an output file and a format, checks them, and runs the comparison as
 * a background task. createActionContent builds the two design boxes, an output path field that
 * defaults to diff.html in the current directory, and the HTML/Text format box. addFile keeps
 * addedFiles and both boxes in step. onOK checks the output file, then each design, then that the
 * two designs differ, stopping at the first failure. Only then does it close the dialog and show a
 * task dialog running ReportGenerationTask.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JOptionPane;

import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.views.ViewContext2;

public class CompareBlockDesignsDialog extends AbstractInfoDialog
{
    static String dialogTitle = "Compare Block Designs";
    ViewContext2 projectWindow;
    private HComboBox firstBlockDesignBox;
    private HComboBox secondBlockDesignBox;
    FileChooserField outputFileChooser;
    HComboBox formatBox;
    Project m_project;
    /**
     * Raw list of path strings added by browsing. Each BlockDesignComboBox copies it at
     * construction, and addFile checks it to skip repeats.
     */
    ArrayList addedFiles = new ArrayList();

    /**
     * Constructor sets title and calls <code>init()</code> method.
     */
    public CompareBlockDesignsDialog(ViewContext2 projWindow)
    {
	super(projWindow.getMainWindow(), dialogTitle);
	projectWindow = projWindow;
	m_project = projWindow.getProject();
	init();
    }

    @Override
    protected String getInfoText()
    {
	return "Compare two block designs and show differences.";
    }

    @Override
    protected HResource getInfoResource()
    {
	return ResourceStrings.DiffBdDesignsDialog_COMPARE_TWO_BLOCK_DESIGNS_AND_SHOW_DIFFERENCES;
    }

    @Override
    protected Component createActionContent()
    {
	GridPanel gridPanel = getGridPanel();
	int frameColumnIndex = 0;
	int frameRowIndex = 0;
	firstBlockDesignBox = new BlockDesignComboBox(this, ResourceStrings.DiffBdDesignsDialog_FIRST_BLOCK_DESIGN);
	gridPanel.createLabel(frameColumnIndex, frameRowIndex, "First block design: ", 
		ResourceStrings.DiffBdDesignsDialog_FIRST_BLOCK_DESIGN, firstBlockDesignBox, null);
	// The pre-increment places the box in column 1 and the post-increment moves to the next row.
	// The decrement below returns to column 0 for the next label.
	gridPanel.addComponent(++frameColumnIndex, frameRowIndex++, firstBlockDesignBox, true);
	frameColumnIndex--;

	secondBlockDesignBox = new BlockDesignComboBox(this, ResourceStrings.DiffBdDesignsDialog_SECOND_BLOCK_DESIGN);
	gridPanel.createLabel(frameColumnIndex, frameRowIndex, "Second block design: ",
		ResourceStrings.DiffBdDesignsDialog_SECOND_BLOCK_DESIGN, secondBlockDesignBox, null);
	gridPanel.addComponent(++frameColumnIndex, frameRowIndex++, secondBlockDesignBox, true);
	frameColumnIndex--;
	
	// Starts both boxes with an empty selection instead of the first design file.
	firstBlockDesignBox.setSelectedItem("");
	secondBlockDesignBox.setSelectedItem("");

	String title = "Specify file";
	String[] fileExtensions = { "html", "htm" };
	String filePath = ""; 
	String descriptions = "Output";
	outputFileChooser = new FileChooserField(this,
		title, descriptions, true, ResourceStrings.DiffBdDesignsDialog_SELECT_FILE_NAME,
		fileExtensions);
	gridPanel.createLabel(frameColumnIndex, frameRowIndex, "Output file: ",
		ResourceStrings.DiffBdDesignsDialog_OUTPUT_FILE,outputFileChooser, null);		
	gridPanel.addComponent(++frameColumnIndex, frameRowIndex++, outputFileChooser, true);
	frameColumnIndex--;
	
	// The default output is diff.html in the current directory, which matches HTML, the format
	// listed first.
	filePath = HFileUtils.getCurrentDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + "diff.html";
	outputFileChooser.setPath(filePath);
	

	ArrayList formatBoxList = new ArrayList();
	formatBoxList.add("HTML");
	formatBoxList.add("Text");
	formatBox = gridPanel.createComboBox(frameColumnIndex, frameRowIndex, "Format:", ResourceStrings.DiffBdDesignsDialog_FORMAT,
		formatBoxList.iterator(), false, true);
	// Changing the format rewrites the output file's extension through FormatChangeListener.
	formatBox.addActionListener(new FormatChangeListener(this));
	
	return gridPanel;
    }

    /**
     * Add the file name to combo boxes if it is not there.
     *
     * @param fileName file name string to be added to the combo boxes
     */
    final void addFile(String fileName)
    {
	if(addedFiles.contains(fileName) == false)
	{
	    addedFiles.add(fileName);
	    // Inserting at count minus one keeps the choose-file entry last in each box. Repeats are
	    // detected only against addedFiles.
	    firstBlockDesignBox.insertItemAt(fileName,firstBlockDesignBox.getItemCount() - 1);
	    secondBlockDesignBox.insertItemAt(fileName,secondBlockDesignBox.getItemCount() - 1);
	}
    }

    /**
     * Returns null when the path text is null or the overwrite check refuses. With HTML selected
     * (index 0), a name that lacks .htm or .html gets .html appended, so out becomes out.html.
     * Text leaves the name as typed.
     */
    private File getOutputFile()
    {
        File outputFile = null;
        String outputFileStr = null;

        outputFileStr = outputFileChooser.getPathText(false);
        if ( outputFileStr == null ) return null;
        if ((formatBox.getSelectedIndex() == 0) &&
            (!outputFileStr.toLowerCase(Locale.ENGLISH).endsWith(".htm")) && 
            (!outputFileStr.toLowerCase(Locale.ENGLISH).endsWith(".html"))) {
           outputFileStr += ".html";
        }
        outputFile = new File(outputFileStr);
        if (!HFileUtils.validateOKToCreateFile(this, "Overwrite File", outputFile.getAbsolutePath()))
           return null;

       return outputFile;
    }
    
    /**
     * Turns the box's selection into an existing file, showing a warning and returning null
     * otherwise. An editable box can hand back typed text as a string, so the selection is first
     * matched by toString against every model item except the final choose-file entry. A match
     * recovers the SourceFile, whose full path is then used. Any other value is trimmed and used
     * as a path.
     */
    private File resolveBlockDesign(HComboBox comboBox)
    {
   	 Object item = comboBox.getSelectedItem();
   	 
   	 if (item != null)
   	 {
   		 for (int i=0; i < comboBox.getModel().getSize()-1; i++)
   		 {
   			 String s = item.toString();
   			 String ss = comboBox.getModel().getElementAt(i).toString();
   			 if (s.equals(ss))
   			 {
   				 item = comboBox.getModel().getElementAt(i);
   				 break;
   			 }
   		 }
   	 }
   	 String blockDesignPath = "";
   	 File designFile = null;
   	 
   	 if (item instanceof SourceFile)
   	 {
   		 blockDesignPath = ((SourceFile) item).getFullPath();
   	 }
   	 else if (item != null)
   	 {
   		 blockDesignPath = item.toString().trim();
   	 }	   
   	 
   	 if (!Strings.isValid(blockDesignPath))
   	 {
   		 MessageDialogs.showMessage(this, "Please choose a vaid block design to compare",
   				 				"Invalid Block Design",  JOptionPane.WARNING_MESSAGE);
   		 return null;
   	 }
   	 else if ((designFile = new File(blockDesignPath))!=null && designFile.exists())
   	 {
   		 return designFile;
   	 }
   	 MessageDialogs.showMessage(this, "\'" + blockDesignPath + "\' does not exist. Please enter a valid block design.",
   			 "Invalid Block Design",  JOptionPane.WARNING_MESSAGE);
    	return null;
    }

    @Override
    public void onOK()
    {	
    	// The checks run in this order: output file, first design, second design. Each null result
    	// returns early and leaves the dialog open.
    	File outputFile = getOutputFile();
    	if (outputFile == null)
    	{
    		return;
    	}
    	File firstBlockDesignFile = resolveBlockDesign(firstBlockDesignBox);
    	if (firstBlockDesignFile == null)
    	{
    		return;
    	}
    	File secondBlockDesignFile = resolveBlockDesign(secondBlockDesignBox);
    	if (secondBlockDesignFile == null)
    	{
    		return;
    	}
    	// Compares File objects, so the same path chosen in both boxes is rejected before any task
    	// starts.
    	if (firstBlockDesignFile.equals(secondBlockDesignFile))
    	{
    		MessageDialogs.showMessage(this, "\'" + firstBlockDesignFile.getName() +
    				"\' is selected for both block designs. Please choose different block designs.",
    				 "Invalid Block Designs",  JOptionPane.WARNING_MESSAGE);
    		return;
    	}    	
    	    	
        // The task receives the raw text of the output field, not outputFile with any appended
        // .html, plus the selected values of both boxes. outputFile itself is used only when the
        // task ends.
        String fileName = outputFileChooser.getTextComponent().getText();
        String firstDesignPath = firstBlockDesignBox.getSelectedValue();
        String secondDesignPath = secondBlockDesignBox.getSelectedValue();
        boolean crossProbe = formatBox.getSelectedIndex() == 0;
        ReportGenerationTask task = new ReportGenerationTask(this,projectWindow.getPlanAheadTab(),crossProbe,fileName,firstDesignPath, secondDesignPath, outputFile) ;
        super.onOK();
        TaskDialog taskDlg = new TaskDialog(projectWindow.getMainWindow(), task);
        taskDlg.show();		
    }

    /**
     * Reads the selections of both block design combo boxes.
     *
     * @return always <code>true</code>
     */
    private boolean hasSelection()
    {
	Object firstBlockDesignItem = firstBlockDesignBox.getSelectedItem();
	Object secondBlockDesignItem = firstBlockDesignBox.getSelectedItem();
	return true;
    }
}
