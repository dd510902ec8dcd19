/*
 * Shows a modal editor for the key/value pairs of a COE file, writes them back through
 * CoeValidator, and checks them against the owning parameter. The constructor stores its inputs,
 * initialize builds the table and buttons, and loadTable fills the DefaultTableModel from coeData.
 * From then on the table model is the working copy, and coeData is overwritten from it on every
 * save or validate. The owner must be a CoeFileWidget2: its parameter's COE key list decides
 * whether rows are fixed (keys from the list, key column read-only) or free (add and delete
 * buttons shown). The caller runs showDialog, which blocks until the dialog hides, then reads
 * getFilename.
 */
package ui.data.coregen.editor;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.UserParameter;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.data.PAEnvUtils;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.jmodel.CoeFile;
import ui.jmodel.CoeValidator;

public class CoeFileDialog2 extends JDialog implements ActionListener, TableModelListener {
	Container owner;
	private ResourceButton2 closeButton;
	private ResourceButton2 saveAsButton;
	private ResourceButton2 saveButton;
	private ResourceButton2 addRowButton;
	private ResourceButton2 deleteRowButton;
	private ResourceButton2 validateButton;
	private ResourceButton2 helpButton;
	private JTable _table;
	private DefaultTableModel tableModel;
	private CoeFile coeData;
	/**
	 * Path that Save writes to. Save As replaces it, and getFilename hands it back to the widget
	 * after the dialog closes.
	 */
	private String _filename = "";
	/**
	 * Set by any table model change and cleared at the end of loadTable and after a successful
	 * dump; Close and Validate use it to ask about unsaved edits.
	 */
	private boolean modified = false;
	private String helpUrl;
	/**
	 * True when the file holds at least one key that is absent from the parameter's COE key list;
	 * showDialog then asks before opening.
	 */
	private boolean extraKeysFound = false;
	/**
	 * Whether Save may overwrite the current file. When false, only Save As can write, and Save As
	 * turns Save on afterwards.
	 */
	private boolean writable = false;

	private HACGCGuiParam guiParam;
	private HACGCJModel model;

	public CoeFileDialog2(Container owner, CoeFile coeData, String filename, HACGCJModel model,
			HACGCGuiParam guiParam, String datasheet, boolean writable) {
		super();
		this.owner = null;
		this.owner = owner;
		this.model = model;
		this.guiParam = guiParam;
		_filename = filename;
		this.coeData = coeData;
		helpUrl = datasheet;
		this.writable = writable;

		initialize();
	}

	private void initialize() {
		File coeFile = new File(_filename);

		// Modal, so setVisible(true) in showDialog blocks the caller until the dialog is hidden.
		this.setModal(true);
		this.setTitle("COE File Editor - " + coeFile.getName());
		this.setLayout(new MigLayout("fillx", "[pref!][grow,fill]", ""));

		validateButton = new ResourceButton2("Validate", PAResourceEtoH.HACGCCoeFileDialog_VALIDATE);
		validateButton.addActionListener(this);

		// The cast requires the owner to be a CoeFileWidget2. With a non-empty key list, rows come
		// from that list and CoeValueTable locks the key column; otherwise a plain JTable lets
		// every cell be edited.
		StringVector userCoeKeys = ((CoeFileWidget2) owner).getGuiParam().getCOEKeyList();
		if (userCoeKeys.size() != 0)
			_table = new CoeValueTable(this);
		else
			_table = new JTable();

		// Commits a cell edit when focus moves to a button, so Save or Validate reads the typed
		// value rather than the previous one.
		_table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		add(new JScrollPane(_table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "North");

		tableModel = new DefaultTableModel();
		_table.setShowGrid(true);
		tableModel.addColumn("Key");
		tableModel.addColumn("Value");
		_table.setModel(tableModel);
		// The listener is added before loadTable, so each loaded row marks the dialog modified;
		// loadTable clears the flag at its end.
		tableModel.addTableModelListener(this);

		// The value column starts editing on one click; the key column keeps the table's default
		// editor.
		DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
		editor.setClickCountToStart(1); // single click to edit
		_table.getColumnModel().getColumn(1).setCellEditor(editor);

		loadTable();

		JPanel mainButtonPanel = new JPanel();
		mainButtonPanel.setLayout(new MigLayout("", "push[][]", ""));

		// Rows can be added or deleted only when no key list fixes them.
		if (userCoeKeys.size() == 0) {
			addRowButton = new ResourceButton2((Icon) null, "Add row", PAResourceEtoH.HACGCCoeFileDialog_ADD_ROW);
			addRowButton.setIcon(HIcon.ADD.getIcon());
			addRowButton.addActionListener(this);
			deleteRowButton = new ResourceButton2((Icon) null, "Delete row",
					PAResourceEtoH.HACGCCoeFileDialog_DELETE_ROW);
			deleteRowButton.setIcon(HIcon.DELETE.getIcon());
			deleteRowButton.addActionListener(this);

			mainButtonPanel.add(addRowButton, "gap unrel");
			mainButtonPanel.add(deleteRowButton, "gap unrel");

			add(mainButtonPanel, "North");
		}

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("", "[][]push[][][]", ""));
		helpButton = new ResourceButton2((Icon) null, "Help", PAResourceEtoH.HACGCCoeFileDialog_HELP);
		helpButton.setIcon(HIcon.PDF.getIcon());

		// Without a datasheet path, the Help button stays visible but disabled.
		if (helpUrl != null) {
			helpButton.addActionListener(this);
		} else {
			helpButton.setEnabled(false);
			String toolTip = "Data Sheet/Product Guide is not available";
			helpButton.setResource(PAResourceEtoH.HACGCCoeFileDialog_DATA_SHEET_PRODUCT_GUIDE_NOT_AVAILABLE);
		}

		saveButton = new ResourceButton2("Save", PAResourceEtoH.HACGCCoeFileDialog_SAVE);
		saveButton.addActionListener(this);
		saveAsButton = new ResourceButton2("Save As...", PAResourceEtoH.HACGCCoeFileDialog_SAVE_AS);
		saveAsButton.addActionListener(this);
		closeButton = new ResourceButton2("Close", PAResourceEtoH.HACGCCoeFileDialog_CLOSE);

		closeButton.setMaximumSize(closeButton.getPreferredSize());
		saveButton.setMaximumSize(closeButton.getPreferredSize());
		closeButton.addActionListener(this);

		if (helpButton != null) {
			buttonPanel.add(helpButton, "gap unrel");
		}
		buttonPanel.add(validateButton, "gap unrel");

		// Save starts enabled only for writable files; Save As is available either way.
		saveButton.setEnabled(writable);
		if (!writable) {
			String toolTip = "The current location cannot be over-written. Please choose a different file location";
			saveButton.setResource(
					PAResourceEtoH.HACGCCoeFileDialog_CURRENT_LOCATION_CANNOT_BE_OVER_WRITTEN);
		}

		buttonPanel.add(saveButton, "gap unrel");
		buttonPanel.add(saveAsButton, "gap unrel");
		buttonPanel.add(closeButton, "gap unrel");
		add(buttonPanel, "South");

	}

	/**
	 * Fills the table from coeData. With a key list, it adds one row per listed key in list order,
	 * taking the value of the first matching file key or an empty value. For example, list [a, b]
	 * and file keys [a, c] with values [1, 2] give rows a=1 and b="", and set extraKeysFound
	 * because c is not listed. Without a key list, every file pair is copied in order.
	 */
	private void loadTable() {
		StringVector keys = coeData.getKeylist();
		StringIterator keyIter = keys.createIter();

		StringVector vals = coeData.getVallist();
		StringIterator valsIter = vals.createIter();

		StringVector userCoeKeys = ((CoeFileWidget2) owner).getGuiParam().getCOEKeyList();
		StringIterator iter = userCoeKeys.createIter();

		if (userCoeKeys.size() != 0) {
			while (iter.hasNext()) {
				String uk = iter.next();
				// Both iterators restart for each listed key, so each key stays paired with its
				// value.
				keyIter = keys.createIter();
				valsIter = vals.createIter();
				boolean addEmpty = true;
				while (keyIter.hasNext()) {
					String key = keyIter.next();
					String val = valsIter.next();
					if (key.equals(uk)) {
						Object[] row = { key, val };
						tableModel.addRow(row);
						addEmpty = false;
						break;
					}
				}

				if (addEmpty) {
					Object[] row = { uk, "" };
					tableModel.addRow(row);
				}
			}

			// Stops at the first file key that is missing from the list, since one is enough to
			// trigger the warning.
			boolean userKeyFound = false;
			keyIter = keys.createIter();
			while (keyIter.hasNext()) {
				String key = keyIter.next();

				iter = userCoeKeys.createIter();
				userKeyFound = false;
				while (iter.hasNext()) {
					if (key.equals(iter.next())) {
						userKeyFound = true;
						break;
					}
				}

				if (!userKeyFound) {
					extraKeysFound = true;
					break;
				}
			}
		} else {
			while (keyIter.hasNext()) {
				Object[] row = { keyIter.next(), valsIter.next() };
				tableModel.addRow(row);
			}
		}

		// Clears the modified flag that the rows just added have set.
		setModified(false);
	}

	/**
	 * Opens the dialog at 600 by 200, the size CoeFileWidget2 assumes when centring it. When extra
	 * keys were found, the user must confirm first; answering No returns without showing the
	 * dialog, and the caller then reads the unchanged filename.
	 */
	public void showDialog() {
		if (extraKeysFound) {
			int retVal = MessageDialogs.showConfirmDialog(this,
					"This file has some extra keys. Continuing with the same\n"
							+ "may cause overwriting the file. Do you wish to continue?",
					"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			if (retVal == JOptionPane.YES_OPTION) {
				extraKeysFound = false;
				this.setSize(600, 200);
				this.setVisible(true);
			} else
				extraKeysFound = true;
		} else {
			this.setSize(600, 200);
			this.setVisible(true);
		}
	}

	public String getFilename() {
		return _filename;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Save writes to the current path; saveFile asks for one when it is empty.
		if (e.getSource().equals(saveButton)) {
			saveFile(_filename);
		} else if (e.getSource().equals(saveAsButton)) {
			// Save As creates the chosen file empty if it does not exist, then adopts it as the
			// current path, re-enables Save and clears its tooltip before writing.
			String filename = FileChooserDialogs.chooseFile(owner,
					"Save location for COE file", GuiParamHelper.getInstances(),
					false, null, true);

			if (filename != null) {
				File coeFile = new File(filename);
				if (!coeFile.exists()) {
					try {
						coeFile.createNewFile();
					} catch (IOException ioe) {
						MessageDialogs.showMessageDialog(this.getParent(),
								"Could not create file:\n" + HFileUtils.getAbsolutePath(coeFile),
								"Can't Create File", JOptionPane.INFORMATION_MESSAGE);
						return;
					}
				}
				_filename = coeFile.getAbsolutePath();
				setTitle("COE File Editor - " + coeFile.getName());
				saveButton.setEnabled(true);
				saveButton.setToolTipText("");
				saveFile(_filename);
			} else
				return;

		} else if (e.getSource().equals(addRowButton)) {
			// A new blank row goes above the selected row, or at the end when no row is selected.
			int rowNumber = _table.getSelectedRow();
			if (rowNumber == -1)
				rowNumber = _table.getRowCount();

			Object[] row = { "", "" };
			tableModel.insertRow(rowNumber, row);
			setModified(true);
		} else if (e.getSource().equals(deleteRowButton)) {
			// The dialog is marked modified even when no row was selected.
			int rowNumber = _table.getSelectedRow();
			if (rowNumber != -1)
				tableModel.removeRow(rowNumber);
			setModified(true);
		} else if (e.getSource().equals(closeButton)) {
			// With unsaved edits, Save writes and leaves the dialog open, Discard hides it without
			// writing, and Cancel keeps it open.
			if (modified) {
				Object options[] = { "Save", "Discard", "Cancel" };

				int decision = MessageDialogs.showOptionDialog(this, "There are unsaved changes. Save Continue?",
						"Unsaved changes!", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						options, options[2]);

				if (decision == 0)
					saveFile(_filename);
				else if (decision == 1)
					setVisible(false);

			} else
				setVisible(false);
		} else if (e.getSource().equals(helpButton)) {
			PAEnvUtils.sharedInstance().openHTML(null, helpUrl);
		} else if (e.getSource().equals(validateButton)) {
			// If 'modified', then ask to save..
			if (modified) {
				Object options[] = { "Save", "Cancel" };

				int decision = MessageDialogs.showOptionDialog(this, "There are unsaved changes. Save and Validate?",
						"Unsaved changes!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
						options[1]);

				// Choosing Save writes the file and returns, so the checks run on the next press
				// of Validate; Cancel returns without checking.
				if (decision == 0) {
					saveFile(_filename);
					return;
				} else if (decision == 1)
					return;
			}

			// Rows whose key and value are both empty are dropped. The rest replace coeData's
			// lists, and keyStr joins the keys with commas by row position for CoeValidator.
			StringVector keyVector = new StringVector();
			StringVector valVector = new StringVector();
			StringBuilder keyStr = new StringBuilder();

			for (int keyval = 0; keyval < tableModel.getDataVector().size(); keyval++) {
				String key = (String) tableModel.getDataVector().elementAt(keyval).elementAt(0);
				String value = (String) tableModel.getDataVector().elementAt(keyval).elementAt(1);

				if (key.length() > 0 || value.length() > 0) {
					keyStr.append(key);
					keyVector.pushBack(key);
					valVector.pushBack(value);
				}

				if (keyval + 1 < tableModel.getDataVector().size()) {
					keyStr.append(",");
				}
			}

			coeData.setKeylist(keyVector);
			coeData.setVallist(valVector);

			validateButton.setEnabled(true);
			validateButton.setText("Validate", PAResourceEtoH.HACGCCoeFileDialog_VALIDATE);

			// Two checks run in order: CoeValidator on the table's pairs, then, only when it
			// returns 0, the customizer's check of the parameter against the file at _filename,
			// which reads the file on disk rather than the table.
			int err = CoeValidator.validate(coeData, keyStr.toString());
			if (err != 0) {
				MessageDialogs.showMessageDialog(this, "Validation Failed:\n" + CoeValidator.getLastError(),
						"Warning", JOptionPane.WARNING_MESSAGE);
			} else {
				UserParameter paramToBeRefreshed = guiParam.getXMLParam();

				boolean bError = model.getCustomizer().validateParameterFile(paramToBeRefreshed, _filename);

				// A true result from validateParameterFile is treated as success here.
				if (bError) {
					MessageDialogs.showMessageDialog(this, "Validation Successful.", "Information",
							JOptionPane.INFORMATION_MESSAGE);
				} else {
					String errorMessage = paramToBeRefreshed.getComponent().getStringErrorMessage((Parameter) paramToBeRefreshed);
					String msg = "Validation Failed";
					MessageDialogs.showMessageDialog(this, "Validation Failed:\n" + errorMessage, "Warning",
							JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Copies the non-blank rows into coeData, validates them and writes the file. Keys are joined
	 * with commas and the trailing comma is removed, so rows a=1, blank, b=2 give "a,b". A
	 * validator result of -3 is a warning the user may override, after which saving proceeds as if
	 * it were 0; any other non-zero result aborts with the validator's last error.
	 */
	private void saveFile(String filename) {
		StringVector keys = new StringVector();
		StringVector vals = new StringVector();
		StringBuilder userCoeKeys = new StringBuilder();

		for (int i = 0; i < tableModel.getDataVector().size(); i++) {
			String key = (String) tableModel.getDataVector().elementAt(i).elementAt(0);
			String value = (String) tableModel.getDataVector().elementAt(i).elementAt(1);

			if (key.length() > 0 || value.length() > 0) {
				userCoeKeys.append(key).append(",");
				keys.pushBack(key);
				vals.pushBack(value);
			}
		}

		// drop the trailing comma
		String uckStr = userCoeKeys.toString();
		if (!uckStr.equals(""))
			uckStr = uckStr.substring(0, uckStr.length() - 1);

		coeData.setKeylist(keys);
		coeData.setVallist(vals);

		int err = CoeValidator.validate(coeData, uckStr);
		int continueSaving = -3;
		if (err == continueSaving) {
			int retVal = MessageDialogs.showConfirmDialog(this,
					CoeValidator.getLastError()
							+ "\nDo you wish to continue saving?",
					"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

			if (retVal != JOptionPane.YES_OPTION)
				return;
			err = 0;
		}

		if (err == 0) {
			// An empty path asks for a location and creates the chosen file if it is missing. The
			// chosen path is used for this write only; _filename is not updated.
			if (filename.length() < 1) {
				String absPath = FileChooserDialogs.chooseFile(owner,
						"Save location for COE file", GuiParamHelper.getInstances(),
						false, null, true);

				if (absPath != null) {
					File datFile = new File(absPath);
					if (!datFile.exists()) {
						try {
							datFile.createNewFile();
						} catch (IOException e) {
							MessageDialogs.showMessageDialog(this,
									"Could not create file:\n" + HFileUtils.getAbsolutePath(datFile),
									"Can't Create File", JOptionPane.INFORMATION_MESSAGE);
							return;
						}
					}
					filename = datFile.getAbsolutePath();
				}
			}

			// modified is cleared only when dump reports success.
			if (CoeValidator.dump(coeData, filename)) {
				setModified(false);
			} else
				MessageDialogs.showMessageDialog(this, "Could not save COE file:\n" + CoeValidator.getLastError(),
						"Error", JOptionPane.WARNING_MESSAGE);

			// The parameter check then runs whether or not the write succeeded, against _filename,
			// and reports only failures.
			UserParameter paramToBeRefreshed = guiParam.getXMLParam();
			boolean flag = model.getCustomizer().validateParameterFile(paramToBeRefreshed, _filename);
			if (flag == false) {
				String errorMessage = paramToBeRefreshed.getComponent().getStringErrorMessage((Parameter) paramToBeRefreshed);
				MessageDialogs.showMessageDialog(this, "Validation Failed:\n" + errorMessage, "Warning",
						JOptionPane.WARNING_MESSAGE);
			}
		} else {
			MessageDialogs.showMessageDialog(this, "Could not save COE file:\n" + CoeValidator.getLastError(),
					"Error", JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		validateButton.setEnabled(true);
		validateButton.setText("Validate", PAResourceEtoH.HACGCCoeFileDialog_VALIDATE);
		setModified(true);
	}

	private void setModified(boolean flag) {
		modified = flag;
	}
}
