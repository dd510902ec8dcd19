/*
 * Extends the file table model with one radio button per file. The buttons are kept in a map keyed
 * by absolute path, and all of them join one ButtonGroup, so at most one file is marked as the
 * target. The add, remove and replaceFile overrides keep the map and the group in step with the
 * superclass's file list. The Target column reads and writes the button state, and each write is
 * reported to the dialog through notifyCallback. Columns follow the Column enum in declaration
 * order.
 */
package ui.dlg.constraints;

import java.io.File;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ui.dlg.constraints2.FileTableModel;

/**
 * The table model for constraint files, with a radio button per file.
 * 
 */
class ConstraintFileTableModel extends FileTableModel {

    /** The radio. */
    private HashMap radioByFile = new HashMap();

    /** The radio group. */
    private ButtonGroup radioGroup = new ButtonGroup();

    /**
     * Instantiates a new file table model.
     */
    ConstraintFileTableModel(ConstraintsDialog selectRecclkAction) {
        // The dialog is passed to the superclass and is also kept here, so it can hear about
        // Target column changes.
        super(selectRecclkAction);
        this.selectRecclkAction = selectRecclkAction;
    }

    /** The selection listener. */
    final ConstraintsDialog selectRecclkAction;

    /**
     * Gets the radio button.
     * 
     * @param row
     *            the row
     * @return the radio button
     */
    public JRadioButton getRadioButton(int row) {
        File file = getFileAt(row);
        // Buttons are looked up by absolute path, so two File objects with the same path share one
        // button. A file that has no button gives null.
        RadioButtonHolder obj = (RadioButtonHolder) radioByFile.get(file.getAbsolutePath());

        if (obj != null) {
            return obj.getRadioButton();
        }

        return null;
    }

    /**
     * Checks if is selected.
     * 
     * @param row
     *            the row
     * @return true, if is selected
     */
    public boolean isRowSelected(int row) {
        JRadioButton radioButton = getRadioButton(row);
        // True only for an in-range row whose button exists and is selected.
        return row >= 0 && row < getRowCount() && radioButton != null && radioButton.isSelected();
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints2.FileTableModel#add(java.io.File)
     */
    @Override
    public void add(File file) {
        // This is checked before super.add, so a file already in the list does not get a second
        // button.
        boolean fileIsNew = files.indexOf(file) == -1;

        super.add(file);

        // The index is read again after super.add to confirm that the superclass kept the file.
        int idx = files.indexOf(file);

        // was the file added and hasn't been added previously?
        if (fileIsNew && idx != -1 && !radioByFile.containsKey(file.getAbsolutePath())) {
            RadioButtonHolder button = new RadioButtonHolder(new JRadioButton());
            radioByFile.put(file.getAbsolutePath(), button);
            // Joining the shared group makes the buttons mutually exclusive.
            radioGroup.add(button.getRadioButton());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints2.FileTableModel#remove(java.io.File)
     */
    @Override
    public void remove(File file) {
        super.remove(file);

        // After the superclass drops the file, its button leaves both the group and the map. A
        // file with no button is left as it is.
        if (radioByFile.containsKey(file.getAbsolutePath())) {
            radioGroup.remove(((RadioButtonHolder) radioByFile.get(file.getAbsolutePath())).getRadioButton());
            radioByFile.remove(file.getAbsolutePath());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints2.FileTableModel#replaceFile(java.io.File, java.io.File)
     */
    @Override
    public void replaceFile(File inputFile, File replaceFile) {
        super.replaceFile(inputFile, replaceFile);

        // The holder, with its selection, moves to the new path unless that path already has its
        // own. The button stays in the group throughout.
        if (radioByFile.containsKey(inputFile.getAbsolutePath()) && !radioByFile.containsKey(replaceFile.getAbsolutePath())) {
            radioByFile.put(replaceFile.getAbsolutePath(), radioByFile.get(inputFile.getAbsolutePath()));
            radioByFile.remove(inputFile.getAbsolutePath());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // There is one column per Column constant: Target, Name and Location.
        return Column.values().length;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int index) {
        // Indexes out of range give null. For example, index 1 gives "Constraint File".
        return (index >= 0 && index < getColumnCount()) ? Column.values()[index].getDisplayName() : null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        Column col = Column.values()[columnIndex];

        switch (col) {
        case Target:
            // Target reports Boolean, which matches the values getValueAt returns for it.
            return Boolean.class;
        case Name:
            return String.class;
        case Location:
            return String.class;
        }

        // This is reached only if a Column constant has no case above.
        return String.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints2.FileTableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        super.setValueAt(value, row, column);

        // The bounds are checked, so only real cells reach the radio logic; the other columns are
        // handled by the superclass alone.
        if (row >= 0 && row < getRowCount() && column >= 0 && column < getColumnCount()) {
            File args = (File) files.get(row);
            Column col = Column.values()[column];

            switch (col) {
            case Target:
                RadioButtonHolder radioButton = (RadioButtonHolder) radioByFile.get(getFileAt(row).getAbsolutePath());
                // The value must be a Boolean. Because the button is in the group, selecting this
                // file deselects the file that was selected before.
                radioButton.getRadioButton().setSelected(((Boolean) value).booleanValue());
                // The dialog is told the button's state after the change.
                selectRecclkAction.notifyCallback(radioButton.isSelected());
                break;
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ui.dlg.constraints2.FileTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col) {
        if (row >= 0 && row < getRowCount() && col >= 0 && col < getColumnCount()) {
            File args = (File) files.get(row);

            Column column = Column.values()[col];

            switch (column) {
            case Target:
                RadioButtonHolder radioButton = (RadioButtonHolder) radioByFile.get(getFileAt(row).getAbsolutePath());
                // A file without a button reads as not selected.
                return (radioButton == null || !radioButton.isSelected()) ? false : true;
            case Name:
                return args.getName();
            case Location:
                // This is the parent directory path, which is null when the File has no parent.
                return args.getParent();
            }
        }

        // Cells out of range read as null.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Only column 0, the Target radio button, can be edited.
        return column == 0;
    }

}
