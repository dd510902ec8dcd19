/*
 * A modal dialog that shows a COE file's key/value pairs in a two-column table model and writes
 * them back through CoeValidator. The constructor stores its inputs and builds the layout, then
 * loadRows fills the model from the CoeFile. Every later model event sets the modified flag
 * through tableChanged. Save, Save As, Validate and Close each read the table back into coeFile's
 * key and value lists before validating or dumping. The parent passed in must be a CoeFileWidget,
 * because initialize and loadRows cast it to read the GUI parameter's COE key list.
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

import ui.data.PAEnvUtils;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.jmodel.CoeFile;
import ui.jmodel.CoeValidator;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;

/**
 * Dialog for editing the key/value pairs of a COE file in a table.
 */

public class CoeFileDialog extends JDialog implements ActionListener, TableModelListener 
{
	/**
	 * Owner passed by the caller; it is cast to CoeFileWidget to read the GUI keys and is the
	 * parent of the file choosers.
	 */
	Container parent = null;
	/**
	 * Absolute path of the file being edited; Save As replaces it, and getFilename hands it back
	 * to the widget after the modal dialog closes.
	 */
	private String _filename = "";
	private JTable _table;
	private ResourceButton2 saveButton;
	private ResourceButton2 saveAsButton;
	private ResourceButton2 closeButton;
	private ResourceButton2 addRowButton;
	private ResourceButton2 deleteRowButton;
	private XPG_JModel jModel;
	private XPG_GuiParam guiParam;
	private ResourceButton2 helpButton;
	private ResourceButton2 validateButton;
	private CoeFile coeFile;
	private DefaultTableModel tableModel;
	/**
	 * Set by tableChanged and cleared after loadRows and after a successful dump; Close and
	 * Validate prompt the user while it is true.
	 */
	private boolean modified=false;
	private String helpUrl;
	/**
	 * True when the file holds a key absent from the GUI key list; such keys get no table row, so
	 * showDialog asks before showing.
	 */
	private boolean hasExtraKeys=false;
	/**
	 * Only the initial enabled state of Save; choosing a location through Save As enables it.
	 */
	private boolean saveAllowed;

	public CoeFileDialog(Container parent, CoeFile coeFile, String filename, XPG_JModel jModel, XPG_GuiParam guiParam, String helpUrl, boolean saveAllowed)
	{
		this.parent = parent;
		this.jModel = jModel;
		this.guiParam = guiParam;
		this._filename = filename;
		this.coeFile = coeFile;
		this.helpUrl = helpUrl;
		this.saveAllowed =saveAllowed;
		initialize();
	}

	private void initialize() 
	{
		File file = new File(_filename);
		setModal(true);
		setTitle("COE File Editor - " + file.getName());
		setLayout(new MigLayout("fillx","[pref!][grow,fill]",""));

		validateButton = new ResourceButton2("Validate", PaResourceKeysTtoZ.XPG_CoeFileDialog_VALIDATE);
		validateButton.addActionListener(this);

		// A non-empty GUI key list selects CoeFileTable, whose key column is read-only, so only
		// values can change; an empty list gives a plain JTable with free-form rows.
		StringVector guiKeys = ((CoeFileWidget)parent).getGuiParam().getCOEKeyList();
		if(guiKeys.size()!=0)
		{
			_table = new CoeFileTable(this);
		}else
		{
			_table = new JTable();
		}
		// Commits a half-typed cell when focus leaves the table, so pressing Save or Validate
		// picks up the value still being edited.
		_table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		
		add(new JScrollPane(_table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), "North");

		tableModel = new DefaultTableModel();
		_table.setShowGrid(true);
		tableModel.addColumn("Key");
		tableModel.addColumn("Value");
		_table.setModel(tableModel);

		// The listener is attached before loadRows, so each loaded row fires tableChanged and sets
		// modified; loadRows clears the flag at its end.
		tableModel.addTableModelListener(this);
		
		// Column 1 holds values and starts editing on a single click.
		DefaultCellEditor ce = new DefaultCellEditor(new JTextField());
		ce.setClickCountToStart(1);
		_table.getColumnModel().getColumn(1).setCellEditor(ce);
		
		// Needs the model's two columns and its listener already in place.
		loadRows();

		JPanel rowButtonPanel = new JPanel();
		rowButtonPanel.setLayout(new MigLayout("", "push[][]",""));
		// Add and Delete Row exist only for files whose GUI parameter defines no keys, where rows
		// are free-form.
		if(guiKeys.size()==0)
		{
			addRowButton = new ResourceButton2((Icon)null, "Add row", PaResourceKeysTtoZ.XPG_CoeFileDialog_ADD_ROW);
			addRowButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
			addRowButton.addActionListener(this);
			deleteRowButton = new ResourceButton2((Icon)null, "Delete Row", PaResourceKeysTtoZ.XPG_CoeFileDialog_DELETE_ROW);
			deleteRowButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
			deleteRowButton.addActionListener(this);
			rowButtonPanel.add(addRowButton, "gap unrel");
			rowButtonPanel.add(deleteRowButton, "gap unrel");
			add(rowButtonPanel,"North");
		}
		

		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new MigLayout("","[][]push[][][]",""));
		helpButton = new ResourceButton2((Icon)null, "Help", PaResourceKeysTtoZ.XPG_CoeFileDialog_HELP);
		helpButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
		if(helpUrl!=null)
		{
			helpButton.addActionListener(this);
		}
		else
		{
			helpButton.setEnabled(false);
			
			String tooltext = "Data Sheet/Product Guide is not available";
			helpButton.setResource(PaResourceKeysTtoZ.XPG_CoeFileDialog_DATA_SHEET_PRODUCT_GUIDE_NOT_AVAILABLE);
		}
		
		// Save is given Close's preferred size as its maximum so the two buttons match.
		saveButton = new ResourceButton2("Save", PaResourceKeysTtoZ.XPG_CoeFileDialog_CURRENT_LOCATION_CANNOT_BE_OVER_WRITTEN);
		saveButton.addActionListener(this);
		saveAsButton = new ResourceButton2("Save As...", PaResourceKeysTtoZ.XPG_CoeFileDialog_SAVE_AS);
		saveAsButton.addActionListener(this);
		closeButton = new ResourceButton2("Close", PaResourceKeysTtoZ.XPG_CoeFileDialog_CLOSE);

		closeButton.setMaximumSize(closeButton.getPreferredSize());
		saveButton.setMaximumSize(closeButton.getPreferredSize());
		closeButton.addActionListener(this);

		if(helpButton!=null)
		{
			actionPanel.add(helpButton, "gap unrel");
		}
		actionPanel.add(validateButton, "gap unrel");
		saveButton.setEnabled(saveAllowed);
		if(!saveAllowed)
		{
			String tooltext = "The current location cannot be over-written. Please choose a different file location";
			saveButton.setResource(PaResourceKeysTtoZ.XPG_CoeFileDialog_CURRENT_LOCATION_CANNOT_BE_OVER_WRITTEN);
		}
		actionPanel.add(saveButton, "gap unrel");
		actionPanel.add(saveAsButton, "gap unrel");
		actionPanel.add(closeButton, "gap unrel");

		add(actionPanel,"South");
	}

	/**
	 * With a GUI key list, adds one row per GUI key in GUI order, holding the value of the first
	 * matching file key or an empty value. For example, GUI keys radix and vector with a file
	 * holding only vector=1,2 give rows (radix, "") and (vector, "1,2"). It then sets hasExtraKeys
	 * if any file key is missing from the GUI list. Without GUI keys, every file pair is copied in
	 * file order.
	 */
	private void loadRows()
	{

		//Validating the keys of the COE file against the COE keys of the GUI parameter
		StringVector coeKeys 	 = 	coeFile.getKeylist();
		StringIterator coeKeyIter	=	coeKeys.createIter();
		StringVector coeValues	=	coeFile.getVallist();
		StringIterator coeValueIter = coeValues.createIter();
		StringVector guiKeys     = 	((CoeFileWidget)parent).getGuiParam().getCOEKeyList();
		StringIterator guiKeyIter   =     guiKeys.createIter();

		//If there are no GUI keys then its an "other" coe.
		//In other coe file allow them to enter any key value pair
		if(guiKeys.size()!=0)
		{
			String coeKey,guiKey,coeValue;
			while(guiKeyIter.hasNext())
			{
				guiKey=guiKeyIter.next();
				boolean flag=true;
				// Keys and values are paired by position, so both iterators advance together.
				StringIterator tempKeyIter=coeKeys.createIter();
				StringIterator tempValueIter=coeValues.createIter();
				while(tempKeyIter.hasNext())
				{
					coeKey=tempKeyIter.next();
					coeValue=tempValueIter.next();					
					if(coeKey.equals(guiKey))
					{
						Object row[]={coeKey,coeValue};
						tableModel.addRow(row);
						flag=false;
						break;

					}
				}
				if(flag)
				{
					Object row[]={guiKey,""};
					tableModel.addRow(row);
				}

			}	  
			//Checking for any "extra" keys
			boolean status=false;
			// Stops at the first file key with no GUI match; one such key is enough to set
			// hasExtraKeys.
			StringIterator  tempKeyIter=coeKeys.createIter();
			while(tempKeyIter.hasNext())
			{
				String key=tempKeyIter.next();
				status=false;
				StringIterator tmpIter=guiKeys.createIter();
				while(tmpIter.hasNext())
				{
					if(key.equals(tmpIter.next()))
					{
						status=true;
						break;
					}
				}
				if(!status)
				{
					hasExtraKeys=true;
					break;
				}
			}
		}else					//For other coe file.
		{
			while(coeKeyIter.hasNext())
			{
				// Key and value are taken in step, pairing by position.
				Object row[]={coeKeyIter.next(),coeValueIter.next()};
				tableModel.addRow(row);
			}

		}
		// Clears the flag that the addRow events above set through tableChanged.
		setModified(false);
	}

	/**
	 * When extra keys were found, the dialog is shown only if the user confirms; on No it is never
	 * shown and hasExtraKeys stays true. The dialog is modal, so setVisible blocks until it is
	 * hidden, and the caller then reads getFilename.
	 */
	public void showDialog()
	{
		if( hasExtraKeys)
		{
			if(MessageDialogs.showConfirmDialog(this, "This file has some extra keys. Continuing with the same\nmay cause overwriting the file. Do you wish to continue?","Warning",
					JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION)
			{
				hasExtraKeys=false;
				setSize(600,200);
				setVisible(true);
			}
			else
			{
				hasExtraKeys=true;
			}
		}
		else
		{
			setSize(600,200);
			setVisible(true);
		}
	}
	
	public String getFilename()
	{
		return _filename; 
	}	

	@Override
	public void actionPerformed(ActionEvent ae) 
	{
		// Writes to the current path through the same validation as every other save.
		if (ae.getSource().equals(saveButton)) 
		{
			saveFile(_filename);

		} else if (ae.getSource().equals(saveAsButton)) 
		{
			// A cancelled chooser returns without saving; a path that does not exist yet is first
			// created as an empty file, and a creation failure aborts.
			String fn = FileChooserDialogs.chooseFile(parent, "Save location for COE file",GuiParamHelper.getInstances(), false, null, true);
			if (fn != null)
			{
				File file = new File(fn);
				if(file.exists()==false)
				{
					try {
						file.createNewFile();
					} catch (IOException e) {
						MessageDialogs.showMessageDialog(this.getParent(),"Could not create file:\n"+HFileUtils.getAbsolutePath(file),"Can't Create File",JOptionPane.INFORMATION_MESSAGE);
						return ;
					}
				}
				// The path is switched before saving, so the title and later Saves use the new
				// file even if this save is then refused.
				this._filename=file.getAbsolutePath();
				setTitle("COE File Editor - "+file.getName());
			}
			else
			{
				return;
			}
			// A fresh location can always be written, so Save is enabled and its warning tooltip
			// cleared.
			saveButton.setEnabled(true);
			saveButton.setToolTipText("");
			saveFile(_filename);

		} else if(ae.getSource().equals(addRowButton))
		{
			// Inserts an empty row above the selected row, or appends it when nothing is selected
			// (-1 becomes the row count).
			int row = _table.getSelectedRow();
			if(row == -1)
			{
				row = _table.getRowCount();
			}
			Object toAdd[] = {"",""};
			tableModel.insertRow(row,toAdd);
			setModified(true);

		} else if(ae.getSource().equals(deleteRowButton)) 
		{	
			int row = _table.getSelectedRow();
			if(row != -1)
			{
				tableModel.removeRow(row);					
			}
			// The flag is set even when no row was selected.
			setModified(true);

		}
		else if(ae.getSource().equals(closeButton))
		{
			// Save writes but leaves the dialog open; Discard hides it; Cancel or dismissing the
			// prompt keeps it open.
			if(modified)
			{
				String[] options={"Save","Discard","Cancel"};
				int selection=MessageDialogs.showOptionDialog(this, "There are unsaved changes. Save Continue?", "Unsaved changes!", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
				if(selection==JOptionPane.YES_OPTION)
				{
					saveFile(_filename);
				}
				else if(selection==JOptionPane.NO_OPTION)
				{
					this.setVisible(false);
				}
			}else
			{
				this.setVisible(false);
			}
		}
		else if(ae.getSource().equals(helpButton))
		{
			PAEnvUtils.sharedInstance().openHTML(null,helpUrl);
		}
		else if(ae.getSource().equals(validateButton))
		{
			if(modified)
			{
				String[] options={"Save","Cancel"};
				// Cancel is the second custom option, so it comes back as NO_OPTION.
				int selection=MessageDialogs.showOptionDialog(this, "There are unsaved changes. Save and Validate?", "Unsaved changes!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				if(selection==JOptionPane.YES_OPTION)
				{
					saveFile(_filename);
					return;
				}
				else if(selection==JOptionPane.NO_OPTION)
				{
					return;
				}
			}

			// Non-blank rows go into the lists, but a comma follows every row except the last,
			// blank rows included. Rows (a,1), ("",""), (b,2) give keyStr "a,,b".
			String keyStr = "";
			StringVector keyList = new StringVector();
			StringVector valueList = new StringVector();

			for (int index=0; index < tableModel.getDataVector().size();index++) {
				String key = (String)tableModel.getDataVector().elementAt(index).elementAt(0);
				String value = (String)tableModel.getDataVector().elementAt(index).elementAt(1);
				if ((key.length() > 0) || (value.length() > 0)) 
				{
					keyStr += key;
					keyList.pushBack (key);
					valueList.pushBack  (value);
				}
				if (index+1 < (tableModel.getDataVector().size())) {
					keyStr += ",";
				}
			}

			// The CoeFile's lists are replaced before validation, whatever the outcome.
			coeFile.setKeylist(keyList);
			coeFile.setVallist(valueList);
			
			validateButton.setEnabled(true);
			validateButton.setText("Validate",PaResourceKeysTtoZ.XPG_CoeFileDialog_VALIDATE);

			// A non-zero CoeValidator status reports its last error; only a zero status goes on to
			// the model's validateParam for _filename.
			if(CoeValidator.validate(coeFile,keyStr) != 0)
			{
				MessageDialogs.showMessageDialog(this,"Validation Failed:\n" + CoeValidator.getLastError(),"Warning",JOptionPane.WARNING_MESSAGE);
			}else{
				ParamDef param = guiParam.getXMLParam();
				if (!jModel.getXPGTop().validateParam(param, _filename)) {
					MessageDialogs.showMessageDialog(this,"Validation Failed:\n" + guiParam.getErrorMessage(),"Warning",JOptionPane.WARNING_MESSAGE);
				}else{
					MessageDialogs.showMessageDialog(this,"Validation Successful.","Information",JOptionPane.INFORMATION_MESSAGE);

				}
			}
		}
	}

	/**
	 * Collects the non-blank rows into the CoeFile and validates them. Status -3 is a warning the
	 * user may override. Any other non-zero status reports an error without writing. With status
	 * 0, an empty filename first asks for a location, CoeValidator.dump writes the file, and the
	 * model validates the parameter.
	 */
	private void saveFile(String filename)
	{
		String keyStr = "";
		StringVector keyList = new StringVector();
		StringVector valueList = new StringVector();
		for (int index = 0; index < tableModel.getDataVector().size();index++) {
			String key = (String)tableModel.getDataVector().elementAt(index).elementAt(0);
			String value = (String)tableModel.getDataVector().elementAt(index).elementAt(1);
			if ((key.length() > 0 ) || (value.length() > 0)) 
			{
				keyStr += key + ",";
				keyList.pushBack(key);
				valueList.pushBack(value);
			}

		}

		// Drops the trailing comma, so rows a and b give "a,b"; an empty keyStr is left as it is.
		if(!keyStr.equals("")){
			keyStr=  keyStr.substring(0,(keyStr.length()-1));
		}

		coeFile.setKeylist(keyList);
		coeFile.setVallist(valueList);

		int status;

		status = CoeValidator.validate(coeFile,keyStr);
		// Only -3 can be overridden; confirming turns it into 0 and the save goes on.
		if(status == -3) 
		{
			if(MessageDialogs.showConfirmDialog(this, CoeValidator.getLastError()+"\nDo you wish to continue saving?","Warning",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE)==JOptionPane.YES_OPTION)
			{
				status=0;
			}
			else
			{
				return;
			}
		}

		if(status==0)
		{
			// A path chosen here is used for this dump only; _filename is not updated.
			if(filename.length() < 1)
			{
				String fn = FileChooserDialogs.chooseFile(parent, "Save location for COE file",GuiParamHelper.getInstances(), false, null, true);
				if (fn != null){
					File file = new File(fn);
					if(file.exists()==false)
					{
						try {
							file.createNewFile();
						} catch (IOException e) {
							MessageDialogs.showMessageDialog(this,"Could not create file:\n" + HFileUtils.getAbsolutePath(file),"Can't Create File",JOptionPane.INFORMATION_MESSAGE);
							return ;
						}
					}
					filename=file.getAbsolutePath();
				}
			}
			// modified is cleared only when dump reports success.
			if(CoeValidator.dump(coeFile,filename)== true)
			{
				setModified(false);
			} else {
				MessageDialogs.showMessageDialog(this,"Could not save COE file:\n" + CoeValidator.getLastError(),"Error",JOptionPane.WARNING_MESSAGE);
			}

			ParamDef param = guiParam.getXMLParam();
			// The parameter is checked against _filename, not the filename argument.
			if (!jModel.getXPGTop().validateParam(param, _filename)) {
				MessageDialogs.showMessageDialog(this,"Validation Failed:\n" + guiParam.getErrorMessage(),"Warning",JOptionPane.WARNING_MESSAGE);
				return;
			}
		}else
		{
			MessageDialogs.showMessageDialog(this,"Could not save COE file:\n" + CoeValidator.getLastError(),"Error",JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		validateButton.setEnabled(true);
		validateButton.setText("Validate",PaResourceKeysTtoZ.XPG_CoeFileDialog_VALIDATE);
		setModified(true);
	}

	/**
	 * Set to true if this data is changed and hasn't been saved
	 * Used to prevent the loss of user edits.
	 * @param modified
	 */
	private void setModified(boolean modified) {
		this.modified = modified;
	}

	
}
