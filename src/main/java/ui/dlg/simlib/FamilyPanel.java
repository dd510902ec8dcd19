package ui.dlg.simlib;

import java.awt.Dimension;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.textfield.ResourceTextField;
import ui.jmodel.ConfigList;

/**
 * Panel used when creating custom family options.
 */
public class FamilyPanel extends SelectionPanel
{
	private StringVector selected;
	private ConfigList options;
	private String m_title;
	private String optionsText;
	
	private CompileSimlibDialog owner;

	public FamilyPanel(CompileSimlibDialog owner,
			ConfigList options, String title) {
		super(owner, PAResourceEtoH.FamilyChooserPanel_SPECIFY_OPTIONS, false);

		String c = "Specify Options";
		
		this.options = options;
		this.owner = owner;
		m_title = title;
		selected = new StringVector();
		resetText();
	}

	/**
	 * Creates the panel.
	 * 
	 * @param resource
	 *            icon resources
	 * @param isEditable
	 *            is the panel editable
	 */
	@Override
	protected void initComponents(HResource resource, boolean isEditable) {
		setLayout(new java.awt.BorderLayout(0, 0));

		m_textField = new ResourceTextField(resource);
		// Shows the current selection as comma-joined text, which is empty while nothing is
		// selected.
		m_textField.setText(getItemText());
		m_textField.setMaximumSize(new Dimension(200, m_textField.getMaximumSize().height));
		m_textField.setEmptyBorderWhenLocked(false);
		add(m_textField, java.awt.BorderLayout.CENTER);

		m_browseButton = new ResourceButton3(resource);
		
		int h = m_textField.getPreferredSize().height;
		// The button is square, as tall as the text field.
		m_browseButton.setPreferredSize(new Dimension(h, h));
		m_browseButton.setActionCommand("open");
		m_browseButton.addActionListener(this);
		add(m_browseButton, java.awt.BorderLayout.EAST);

		setEditable(isEditable);
	}

	/**
	 * Opens the dialog where the options are defined
	 * 
	 * @return <code>boolean</code> - Indicates if the dialog was canceled or not
	 */
	@Override
	protected boolean isSelectionChanged()
	{	
		boolean optionsDone = false;
		// this.dialog is the inherited parent dialog. This returns true only on OK, and by then
		// OptionsDialog.onOK has already passed the new selection through setSelected.
		OptionsDialog dialog = new OptionsDialog(this, this.dialog, options, m_title);
		dialog.showDialog();
		optionsDone = dialog.isOK();

		return optionsDone;
	}
	
	/**
	 * 
	 * @return <code>String</code> - String containing the list of options selected 
	 */
	@Override
	public String getItemText() {
		StringBuilder sb = new StringBuilder();
		
		String sl = "";
		
		StringVector sv = getSelected();
		// If no vector is set, the text is empty. For example, ["a", "b"] gives "a,b" and ["All"]
		// gives "All".
		if (sv != null) { 
			StringIterator compileOptions = sv.createIter();
			int j = sv.size();
			for (int i = 0; i < j; i++) {
				if (sl.equals(""))
					sl = compileOptions.next();
				else
					sl += "," + compileOptions.next();
			}
		}
		
		sb.append(sl);
		return sb.toString();
	}

	/**
	 * 
	 * @return <code>StringVector</code> - String Vector containing the selected options
	 */
	public StringVector getSelected() {
		return selected;
	}
	/**
	 * 
	 * @return <code>String</code> - the String containing the family name
	 */
	public String getOptionsText() {
		
		// This is read from the owner dialog on every call, not from the selected vector.
		// OptionsDialog uses it to pre-check its boxes.
		optionsText = owner.getFamily();
		
		return optionsText;
	}
	/**
	 * Populates the selected strings buffer. The buffer may not be populated if the dialog was canceled.
	 * 
	 * @param newSelected
	 *            <code>StringVector</code> - new vector containing the selected options
	 */
	public void setSelected(StringVector newSelected) {
		// Keeps the given vector itself, so later changes to it show in this panel.
		selected = newSelected;
	}

}
