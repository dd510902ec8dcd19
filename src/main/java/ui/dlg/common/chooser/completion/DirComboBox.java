/*
 * Builds the recent-directories combo with folder icons, 25 visible rows and a focus listener that
 * opens its popup; outside the Synthetica look and feel it installs DirComboBoxUI and fixes the
 * preferred height at 23 pixels.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Dimension;
import java.util.Vector;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.renderer.FolderIconListCellRenderer;

class DirComboBox extends HComboBox
{
    /**
     * Shared by every DirComboBox; set on each focus loss and cleared by the next focus gain.
     */
    static boolean focusLostTemporary = false;

    DirComboBox(Vector v, HResource resource)
    {
        super(v, resource);
        if (!HLookAndFeel.isSyntheticaLNF()) {
            setUI(new DirComboBoxUI());
        }
        setRenderer(new FolderIconListCellRenderer());
        setMaximumRowCount(25);

        addFocusListener(new ComboFocusListener2(this));
    }

    public Dimension getPreferredSize()
    {
        if (HLookAndFeel.isSyntheticaLNF()) {
            return super.getPreferredSize();
        }
        Dimension d = super.getPreferredSize();
        d.height = 23;
        return d;
    }
}
