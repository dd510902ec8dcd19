package ui.dlg.simlib;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JSeparator;

import ui.data.common.collections.StringVector;
import ui.dlg.common.BaseDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;

/**
 * Implements a dialog that contains a list of compiler options.
 * The dialog elements are:
 * <p><ul>
 *   <li>A "All" check box that is used to turn on all check boxes.
 *   <li>A horizontal line that isolates the list
 *   <li>A check box for each option
 *   <li>A OK button
 *   <li>A Cancel button
 * </ul>
 */
public class OptionsDialog extends BaseDialog {

	private static final String TITLE = "Options";

	ConfigList options;

	ItemBoxListener itemListener;
	AllBoxListener allListener;
	ResourceCheckBox[] checkBoxes;
	ToggleAllBox allBox;

	private StringVector selected;
	
	private FamilyPanel owner;
	
	private Preferences m_prefs;
	
	/**
	 * Options dialog constructor.
	 *
	 * @param owner
	 */
	public OptionsDialog(FamilyPanel owner, Dialog parent, ConfigList options, String title) {
		super(parent, title);

		m_prefs = Preferences.getInstance();

		// The listeners must exist before createPanels, which attaches them.
		this.itemListener = new ItemBoxListener(this);
		this.allListener = new AllBoxListener(this);

		this.options = options;
		this.owner = owner;
		// There is one box per option, and the listeners index this array up to options.size() -
		// 1.
		checkBoxes = new ResourceCheckBox[this.options.size()];
		this.selected = new StringVector();

		createPanels();
	}
	
	private void createPanels() {
		
		HPanel boxesPanel = new HPanel((LayoutManager)null);
		boxesPanel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		ConfigIterator iterator = options.createIterator();
		if (iterator == null) {
			return;
		}
					
		allBox = new ToggleAllBox("All", 1, PAResourceEtoH.FamilyOptionsDialog_ALL);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = .5;

		boxesPanel.add(allBox, gridBagConstraints);
		
		//Place a separator between the "All" check box and the batch of checkboxes
		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		separator.setVisible(true);
		// Row 0 holds "All", row 1 the separator, and the options start at row 2.
		gridBagConstraints.gridy++;
		boxesPanel.add(separator,gridBagConstraints);
		
		int len = options.size();
		for (int i = 0; i < len; i++) {
			gridBagConstraints.gridy++;
			
			// build each checkbox;
			checkBoxes[i] = new ResourceCheckBox(iterator.next().getFirst(), false, (HResource) null);
			boxesPanel.add(checkBoxes[i], gridBagConstraints);
		}
		
		// Listen for "All" state changes first
		allBox.addChangeListener(allListener);
		
		// Listen for state changes for each option
		for(int i = 0; i < len; i++) {
			checkBoxes[i].addChangeListener(itemListener);
		}
		
		//Init check boxes (taken from family text from main dialog)
		String familyText = owner.getOptionsText();
		if (familyText.equals("All")) {
			allBox.setSelected(true);
		} else {
		
			// Names must match labels exactly, and unknown names are skipped. For example, "a,c"
			// checks boxes a and c.
			for (String s : familyText.split(","))
				for (int i = 0; i < len; i++)
					if (s.equals(checkBoxes[i].getText()))
						checkBoxes[i].setSelected(true);
		}
		
		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.setBorder(SwingUtils.createEmptyBorder(7,10,10,10));
		contentPane.add(boxesPanel,BorderLayout.CENTER);
		contentPane.add(createReplyPanel(),BorderLayout.SOUTH);
		setContentPane(contentPane);
	}

	/**
	 * Handler for pressing the OK button.
	 * Closes the dialog and sets the return flag to OK.
	 */
	@Override
	public void onOK() {
		// The owner gets this same vector, not a copy, so clearing it also empties what the panel
		// holds from an earlier OK.
		selected.clear();
		
		ConfigIterator iterator = options.createIterator();
		if (iterator == null)
		{
			return;
		}
		
		int len = options.size();
		
		// state 1: "All" is checked
		if (allBox.getState() == 1) {
			selected.pushBack("All");
		} else {
			for (int i = 0; i < len; i++) {
				if (checkBoxes[i].isSelected()) selected.pushBack(checkBoxes[i].getText());
			}
		}
		
		//Send data to the main dialog
		owner.setSelected(selected);
		
		// The selection is handed over before closing, so the caller sees it once isOK() is true.
		super.onOK();
	}
	
}
