package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.dlg.common.FileChooserField;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
 * An export check box with a directory row beneath it. The directory label and field are enabled
 * only while the box is checked.
 */
public class OutputProductExportPanel extends JPanel
{
	/**
	 * @param project the current project
	 * @param checkboxText text for the check box
	 * @param selected set check box else do not
	 * @param exportDirectory the export directory for the BD files
	 **/
	public OutputProductExportPanel(Project project, String checkboxText, boolean selected, String exportDirectory)
	{
		// Kept so the check box listener can default the directory to the project directory.
		m_project = project;

		// Defaults
		int extraIndent = 20;

		// Add a check box and label
		final ResourceStrings2 checkBoxTooltip = ResourceStrings2.SimpleOutputProductDialog_EXPORT;
		exportCheckBox = new ResourceCheckBox(checkboxText, selected, checkBoxTooltip);
		JPanel checkBoxPanel = new JPanel();
		checkBoxPanel.setLayout(new BoxLayout(checkBoxPanel, BoxLayout.X_AXIS));
		checkBoxPanel.add(exportCheckBox);
		checkBoxPanel.add(Box.createHorizontalGlue());
		// The label gets a left inset of extraIndent (20 pixels) and no other padding.
		int top = 0;
		int left = extraIndent;
		int bottom = 0;
		int right = 0;
		final ResourceStrings2 directoryLabelText = ResourceStrings2.SimpleOutputProductDialog_DIRECTORY;
		HLabel vLabel = new HLabel("Dir:", SwingConstants.LEADING, directoryLabelText);
		vLabel.setBorder(SwingUtils.createEmptyBorder(top, left, bottom, right));
		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
		labelPanel.add(vLabel);
		labelPanel.add(Box.createHorizontalGlue());

		// Add a text field with a file chooser
		directoryField = new FileChooserField(null, null, exportDirectory, false,
				ResourceStrings2.SimpleOutputProductDialog_SELECT_DIRECTORY, true);
		// Preferred height is read first. A maximum width of Short.MAX_VALUE lets BoxLayout
		// stretch the field sideways while its height stays fixed.
		Dimension size = directoryField.getPreferredSize();
		// Keep the text box at its preferred height
		directoryField.setMaximumSize(new Dimension(Short.MAX_VALUE, size.height));
		// Ten columns set the field's preferred width; it still widens to fill the row.
		directoryField.setColumns(10);

		// Contruct the panel containing the file chooser field (directoryFile)
		JPanel vPanel = new JPanel(new BorderLayout());
		// A Swing component has only one parent, so adding vLabel here takes it out of labelPanel.
		vPanel.add(vLabel, BorderLayout.WEST);
		vPanel.add(directoryField);

		// Add the checkbox and field panel to vertical layout
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(checkBoxPanel);
		this.add(vPanel);

		// Add listener to respond to checkbox value changes
		exportCheckBox.addItemListener(new ExportCheckListener(this, vLabel));

		// Set panel according to checkbox value
		vLabel.setEnabled(exportCheckBox.isSelected());
		// The initial enabled state has to mirror the check box here because the listener reacts
		// only to later changes.
		directoryField.setEnabled(exportCheckBox.isSelected());
	}

	public boolean isExportSelected()
	{
		return exportCheckBox.isSelected();
	}

	public String getPath()
	{
		// Returns the field's file name whatever the check box state; isExportSelected tells
		// whether export applies.
		return directoryField.getFileName();
	}

	ResourceCheckBox exportCheckBox;
	FileChooserField directoryField;
	Project m_project;
}
