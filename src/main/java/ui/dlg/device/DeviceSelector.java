package ui.dlg.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import ui.data.BoardConnectionPairVector;
import ui.dlg.common.SelectionListener;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

/**
 * Combo box for choosing a project's device: the boards of the board catalog followed by the
 * parts of the part catalog. The project's current device is offered too, so it can stay chosen.
 * The project and owner are those of the settings page that shows the selector.
 */
public class DeviceSelector extends HPanel {

    private final HComboBox comboBox;
    /** The board connections chosen for the selected board; none until connections are chosen. */
    private final BoardConnectionPairVector boardConnections = new BoardConnectionPairVector();
    private final List listeners = new ArrayList();

    public DeviceSelector(Project project, Component owner, List partCatalog, HResource resource,
            List boardCatalog, Object device, boolean editable) {
        super(new BorderLayout());
        comboBox = new HComboBox("Device", resource);
        if (boardCatalog != null) {
            for (Iterator it = boardCatalog.iterator(); it.hasNext();) {
                comboBox.addItem(it.next());
            }
        }
        if (partCatalog != null) {
            for (Iterator it = partCatalog.iterator(); it.hasNext();) {
                comboBox.addItem(it.next());
            }
        }
        setDevice(device);
        comboBox.setEnabled(editable);
        // Listeners hear of a choice only after the combo is filled, so filling it fires nothing.
        comboBox.addActionListener(e -> fireSelection());
        add(comboBox, BorderLayout.CENTER);
    }

    /**
     * With selectable false the device cannot be changed; the combo stays shown while visible is
     * true.
     */
    public void setSelectable(boolean selectable, boolean visible) {
        comboBox.setEnabled(selectable);
        setVisible(selectable || visible);
    }

    /**
     * The listeners are told before and after each choice. The selector is no SelectionPanel, so
     * they get null for the panel.
     */
    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    private void fireSelection() {
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((SelectionListener) it.next()).onBeforeSelect(null);
        }
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((SelectionListener) it.next()).onAfterSelect(null);
        }
    }

    public JComponent getComboBox() {
        return comboBox;
    }

    /** Selects the device, adding it first when the catalogs do not hold it. */
    public void setDevice(Object device) {
        if (device == null) {
            return;
        }
        boolean found = false;
        for (int i = 0; i < comboBox.getItemCount() && !found; i++) {
            found = device.equals(comboBox.getItemAt(i));
        }
        if (!found) {
            comboBox.insertItemAt(device, 0);
        }
        comboBox.setSelectedItem(device);
    }

    public Object getSelectedDevice() {
        return comboBox.getSelectedItem();
    }

    public BoardConnectionPairVector getBoardConnections() {
        return boardConnections;
    }
}
