/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.FileNameChooserExComboBox;

/** Edits a file name cell, with a file chooser. */
public class FileNameCellEditor extends ExComboBoxCellEditor {
    public FileNameCellEditor() {
        setType(String.class);
    }

    protected FileNameChooserExComboBox createFileNameChooserComboBox() {
        return new FileNameChooserExComboBox();
    }

    public ExComboBox createExComboBox() {
        return createFileNameChooserComboBox();
    }
}