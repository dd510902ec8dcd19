/*
 * A combo box of source file type names built from the enabled types. For a UCF or XDC file it can
 * hide the name of the other format, and a value missing from the list is added when something
 * selects it.
 */
package ui.dlg.addsource;

import java.util.Arrays;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.data.design.SrcFileType;

public class FileTypeCombo extends HComboBox {
    private final static String NAME = "SrcFileTypeComboBox";
    private final static String tip = "Source File Type";

    private static String[] buildFileTypeNames( Project prj) {
        // Runs the enabled types through HUtils.transform, with a converter that yields each
        // type's name and a predicate that yields its user-settable flag.
        return (String[]) HUtils.transform(
                Arrays.asList(SrcFileType.getEnabledTypes()),
                new FileTypeNameConverter(),
                new FileTypeFlagConverter()).toArray(new String[1]);
    }

    public FileTypeCombo( Project proj) {
        super(NAME, buildFileTypeNames(proj), ResourceStrings2.SrcFileTypeComboBox_SOURCE_FILE_TYPE);
        // The popup shows up to 15 rows before it scrolls.
        setMaximumRowCount(15);
    }

    void refreshModel( Project proj) {
        setModel(new DefaultComboBoxModel<>(buildFileTypeNames(proj)));
    }

    /**
     * Rebuilds the list, then drops the other constraint format. For a UCF file the XDC name is
     * removed, and only if an XDC type exists; for an XDC file the UCF name is removed. Other
     * types keep the full list.
     */
    void refresh( Project prj, SrcFileType fileType) {
        refreshModel(prj);
        if (fileType.isUcf() && SrcFileType.getXdc() != null) {
            getListModel().removeElement(SrcFileType.getXdc().name());
        } else if (fileType.isXdc()) {
            getListModel().removeElement(SrcFileType.getUcf().name());
        }
    }

    public DefaultComboBoxModel getListModel() {
        // Every model this class installs is a DefaultComboBoxModel, and the assert guards the
        // cast below.
        assert super.getModel() instanceof DefaultComboBoxModel || super.getModel() == null;
        return (DefaultComboBoxModel) super.getModel();
    }

    /**
     * A value not found by equals is appended and then selected. For example, selecting a type
     * name that the rebuilt list lacks adds it at the end instead of ignoring it.
     */
    @Override
    public void setSelectedItem( Object selectedItem) {
        for (int i = 0, n = getListModel().getSize(); i < n; i++) {
            Object item = getListModel().getElementAt(i);
            if (item.equals(selectedItem)) {
                super.setSelectedItem(selectedItem);
                return;
            }
        }
        getListModel().addElement(selectedItem);
        super.setSelectedItem(selectedItem);
    }

    @Override
    public ComboBoxModel getModel() {
        return getListModel();
    }

}
