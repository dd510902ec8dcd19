/*
 * Shows the chosen report configuration as text in a field with a square browse button. Browsing
 * opens a SelectionHints dialog seeded with the gadget dialog's current run type, gadget type and
 * stage. The gadget dialog reads back the text and the sub-report and extra-option flags on OK. It
 * writes them when editing, and clears the text when the gadget type or run type changes.
 */
package ui.dlg.gadget;

import java.awt.BorderLayout;
import java.awt.Dimension;

import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings3;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Report selection component used by the gadget configuration dialog.
 */
public class ReportsChooser extends SelectionPanel {

	private Project m_project;
	AddGadgetDialog gadgetDialog;
	private String reportText;
	
	private boolean subReports;
	private boolean extraOptions;
	
	public ReportsChooser(Project project, AddGadgetDialog gadgetDialog) {
		super(gadgetDialog, ResourceStrings3.ReportConfigChooser_CHOOSE_REPORT_CONFIGURATIONS, false);
		String text = "Choose report configurations";
		m_project = project;
		this.gadgetDialog = gadgetDialog;
		resetText();
	}
	
	
	@Override
	protected void initComponents(HResource resource, boolean editable)
    {
        setLayout (new BorderLayout (0, 0));
        m_textField = new ResourceTextField(resource);
      
        String text = getItemText();
        
        m_textField.setText(text);
        
        // Same tooltip rule as setReportText.
        if (Strings.isValid(text)) {
        	text = text.replace("{", "").replace("}", "").replace(" ", "\n");
        }   
        
        m_textField.setToolTipText(text);
        m_textField.setMaximumSize(new Dimension(200, m_textField.getMaximumSize().height));
        m_textField.setEmptyBorderWhenLocked(false);
        add(m_textField, BorderLayout.CENTER);
        m_browseButton = new ResourceButton3(resource);
        int h = m_textField.getPreferredSize().height;
        // The button is square, sized to the text field's preferred height.
        m_browseButton.setPreferredSize(new Dimension(h,h));
        m_browseButton.setActionCommand("open");
        m_browseButton.addActionListener(this);
        add(m_browseButton, BorderLayout.EAST);
        setEditable(editable);
    }
	
	@Override
	protected boolean isSelectionChanged() {
        // The result tells the base panel whether the user confirmed the hints dialog.
        SelectionHints dlg = new SelectionHints(this, getParent(), m_project, gadgetDialog.getImplementationType(), gadgetDialog.getSelectedGadgetType(), gadgetDialog.getSelectedStages());
        dlg.showDialog();
        return dlg.isOK();
	}


	@Override
	protected String getItemText() {
		return reportText;
	}


	/**
	 * Set report configuration text and its tooltip
	 * @param text report selection text
	 */
	public void setReportText(String text) {
		 reportText = text;
		 m_textField.setText(text);
		 String boo = reportText;
		 
			// The tooltip drops braces and turns spaces into newlines, so "{a b}" becomes a and b
			// on separate lines; null or empty text is used as it is.
			if (Strings.isValid(boo)) {
				boo = boo.replace("{", "").replace("}", "").replace(" ", "\n");
	        }   
			m_textField.setToolTipText(boo);
		 
	}


	public boolean isSubReports() {
		return subReports;
	}


	public void setSubReports(boolean subReports) {
		this.subReports = subReports;
	}


	public boolean isExtraOptions() {
		return extraOptions;
	}


	public void setExtraOptions(boolean extraOptions) {
		this.extraOptions = extraOptions;
	}
	
	
	
	
	
}
