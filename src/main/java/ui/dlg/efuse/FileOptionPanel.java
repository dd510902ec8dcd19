/*
 * One row of start address, direction, file chooser and add/remove buttons in the dialog's
 * bitstream or data grid. The constructor builds the widgets; add and remove put them into or take
 * them out of the grid that bitfile chooses, at row m_index. Listeners attached to each widget
 * call back into the dialog to recompute the command, relay out the grid, or insert and remove
 * rows at this index.
 */
package ui.dlg.efuse;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.FormattedField;

public class FileOptionPanel {
	/**
	 * Grid row and list position; the add and remove listeners read it at click time, so the
	 * dialog must call setIndex whenever rows shift.
	 */
	int m_index;
	/**
	 * Chooses the bitstream or data grid and row list, the label text and the file extension list.
	 */
	boolean bitfile;
	private MaskFormatter addressFormatter;
	FormattedField addressField;
	HComboBox directionCombo;
	private HLabel fileLabel;
	private FileChooserField fileChooser;
	JPanel buttonPanel;
	ResourceButton2 addButton;
	ResourceButton2 removeButton;
	final KeyEntryPanel dialog;

	public FileOptionPanel(KeyEntryPanel dialog,int index,boolean bitfile) {
		this.dialog=dialog;
		this.m_index=index;
		this.bitfile=bitfile;
		initAddress();
		initDirection();
		initFileChooser();
		initButtons();
	}

	public void setIndex(int i) {
		m_index=i;
	}

	private void initAddress() {
		HLabel addressLabel=new HLabel("Start address:", PaResourceKeysTtoZ.WriteCfgMemFileDialog_START_ADDRESS);
		addressFormatter=dialog.createHexMask(8);
		String mnemonic="Specify address in hexidecimal";
		addressField=new FormattedField("0",PaResourceKeysTtoZ.WriteCfgMemFileDialog_SPECIFY_ADDRESS_IN_HEXIDECIMAL);
		// Installing the mask makes it the field's formatter, so it governs what can be typed into
		// the field that starts as "0".
		addressFormatter.install(addressField);
		addressField.setSharedComponent(addressLabel);
		addressField.addFocusListener(new FileOptionFocusListener(this));
	}


	private void initDirection() {
		HLabel directionLabel=new HLabel("Direction:", PaResourceKeysTtoZ.WriteCfgMemFileDialog_DIRECTION);
		String mnemonic="loads file in either upward or downward direction";
		directionCombo=new HComboBox(KeyEntryPanel.directions,PaResourceKeysTtoZ.WriteCfgMemFileDialog_LOADS_FILE_IN_EITHER_UPWARD_OR_DOWNWARD);
		directionCombo.setSharedComponent(directionLabel);
		directionCombo.addItemListener(new DirectionItemListener(this));
	}

	private void initFileChooser() {
		String propName1="Bitfile:";
		String propName2="Datafile:";
		PaResourceKeysTtoZ resource=bitfile?PaResourceKeysTtoZ.WriteCfgMemFileDialog_BITFILE:PaResourceKeysTtoZ.WriteCfgMemFileDialog_DATAFILE;
		String property=bitfile?propName1:propName2;
		fileLabel=new HLabel(property,resource);
		String tooltip1="Specify bitfile filename";
		String tooltip2="Specify datafile filename";
		// Bitfile rows filter by the bitstream extensions; data rows pass an empty extension list.
		if(bitfile) {
			fileChooser=new FileChooserField(dialog,tooltip2,"","Bitstream Files",false,PaResourceKeysTtoZ.WriteCfgMemFileDialog_SPECIFY_BITFILE_FILENAME,HFileView.getBitstreamExtensions());
		} else {
			fileChooser=new FileChooserField(dialog,tooltip2,"","Data Files",false,PaResourceKeysTtoZ.WriteCfgMemFileDialog_SPECIFY_DATAFILE_FILENAME,new ArrayList());
		}
		fileChooser.setColumns(40);
		fileChooser.addPropertyChangeListener(new FileNameChangeListener(this));
	}

	final void add() {
		GridPanel pane=bitfile?dialog.bitstreamGrid:dialog.dataGrid;
		// Columns: address label 0, field 1, direction label 2, combo 3, file label 4, chooser at
		// 5 spanning two columns with weight 2.0, so the buttons land at 7.
		pane.addComponent(0, m_index, addressField.getLabelForComponent(),false);
		pane.addComponent(1, m_index, addressField,false);
		pane.addComponent(2, m_index, directionCombo.getLabelComponent(), false);
		pane.addComponent(3, m_index, directionCombo,false);
		pane.addComponent(4, m_index, fileLabel, false);
		pane.addComponent(5, m_index, 2, GridBagConstraints.WEST,GridBagConstraints.NONE,2.0, fileChooser);
		pane.addComponent(7, m_index, buttonPanel,true);

		// The remove button shows only when the matching row list has more than one entry, so a
		// lone row has none.
		removeButton.setVisible(bitfile?dialog.bitstreamRows.size()>1:dialog.dataRows.size()>1);
	}

	final void remove() {
		GridPanel pane=bitfile?dialog.bitstreamGrid:dialog.dataGrid;
		// Label components may be null and are removed only when present.
		Component c=addressField.getLabelForComponent();
		if(c!=null)pane.removeComponent(c);
		pane.removeComponent(addressField);
		c=directionCombo.getLabelComponent();
		if(c!=null)pane.removeComponent(c);
		pane.removeComponent(directionCombo);
		if(fileLabel!=null)pane.removeComponent(fileLabel);
		pane.removeComponent(fileChooser);
		pane.removeComponent(buttonPanel);
	}

	public ResourceButton2 getRemoveButton() {
		return removeButton;
	}
	public ResourceButton2 getAddButton() {
		return addButton;
	}

	private void initButtons() {
		addButton=new ResourceButton2(HIcon.ADD.getSmallIcon(),"Add a new file option panel",PaResourceKeysTtoZ.WriteCfgMemFileDialog_ADD_NEW_FILE_OPTION_PANEL);
		removeButton=new ResourceButton2(HIcon.REMOVE_ROW.getSmallIcon(),"Remove this file option panel",PaResourceKeysTtoZ.WriteCfgMemFileDialog_REMOVE_THIS_FILE_OPTION_PANEL);
		Insets insets=new Insets(3,3,3,3);
		addButton.setMargin(insets);
		removeButton.setMargin(insets);
		buttonPanel=new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		addButton.addActionListener(new AddPanelListener(this));
		// Names are suffixed with the dialog's rowCount at creation, e.g. the resource name plus
		// "_2".
		addButton.setName(addButton.getResource()+"_"+dialog.rowCount);

		removeButton.addActionListener(new RemovePanelListener(this));
		removeButton.setName(removeButton.getResource()+"_"+dialog.rowCount);
	}

	public void setEnabled(boolean b) {
		addressField.setEnabled(b);
		directionCombo.setEnabled(b);
		fileChooser.setEnabled(b);
		addButton.setEnabled(b);
		removeButton.setEnabled(b);
		// For bitstream rows after the first while daisy chain is checked, address and direction
		// stay disabled even when b is true.
		if(bitfile&&dialog.daisyChainBox.isChecked()&&m_index>0) {
			addressField.setEnabled(false);
			directionCombo.setEnabled(false);
		}
	}

	public String getFilename() {
		// When the name has no dot, the selected format is appended in lower case: "design" with
		// format "BIN" becomes "design.bin"; an invalid name is returned unchanged.
		String filename=fileChooser.getTextWithExtension(true);
		if(Strings.isValid(filename)) {
			if(filename.lastIndexOf('.')<0) {
				filename+="."+dialog.formatCombo.getSelectedValue().toLowerCase();
			}
		}
		return filename;
	}
	public boolean hasFilename() {
		// Same validity test as getFilename, without appending an extension.
		return Strings.isValid(fileChooser.getTextWithExtension(true));
	}
}
