/*
 * Offers a project's device in a combo box. A device can be chosen in two ways: by picking an item
 * in the combo, or by browsing in the Select Device dialog. A pick in the combo clears the stored
 * board connections. A browse replaces them with those chosen in the dialog. Either way, every
 * registered listener is told before and after the change. setDevice keeps a device that is in
 * neither catalog reachable by inserting it at the top of the list.
 */
package ui.dlg.device;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import ui.data.BoardConnectionPairVector;
import ui.dlg.common.SelectionListener;
import ui.dlg.compat.SelectDeviceDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;

/**
 * Combo box for choosing a project's device: the boards of the board catalog followed by the
 * parts of the part catalog. The project's current device is offered too, so it can stay chosen.
 * The project and owner are those of the settings page that shows the selector. The browse button
 * opens the Select Device dialog, where a board's connections are chosen with the board.
 */
public class DeviceSelector extends HPanel {

    private final HComboBox comboBox;
    private final ResourceButton3 browseButton;
    private final Project project;
    private final Component owner;
    /** The board connections chosen for the selected board; none until connections are chosen. */
    private BoardConnectionPairVector boardConnections = new BoardConnectionPairVector();
    /**
     * Holds SelectionListener objects in the order they were added; fireSelection casts each one.
     */
    private final List listeners = new ArrayList();

    public DeviceSelector(Project project, Component owner, List partCatalog, HResource resource,
            List boardCatalog, Object device, boolean editable) {
        super(new BorderLayout());
        this.project = project;
        this.owner = owner;
        comboBox = new HComboBox("Device", resource);
        // Boards are added before parts, so for a board catalog [b1] and a part catalog [p1] the
        // items read b1, p1.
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
        // A null device leaves the combo on whatever item it selects by default.
        setDevice(device);
        comboBox.setEnabled(editable);
        // Listeners hear of a choice only after the combo is filled, so filling it fires nothing.
        // A device chosen in the combo has no chosen connections.
        comboBox.addActionListener(e -> {
            boardConnections = new BoardConnectionPairVector();
            fireSelection();
        });
        add(comboBox, BorderLayout.CENTER);
        browseButton = new ResourceButton3(resource);
        browseButton.setEnabled(editable);
        browseButton.addActionListener(e -> browse());
        add(browseButton, BorderLayout.EAST);
    }

    /**
     * Shows the Select Device dialog on the current device; on OK its device is chosen, with the
     * board connections chosen there.
     */
    private void browse() {
        SelectDeviceDialog dialog = new SelectDeviceDialog(project, owner, getSelectedDevice());
        // The dialog's connection panel is preset to the same device, so its connection choices
        // start from the current device.
        dialog.getConnectionPanel().setSelectedPart(getSelectedDevice());
        dialog.showDialog();
        if (dialog.isOK() && dialog.getSelectedDevice() != null) {
            // The connections are read before setDevice and stored only after it. If selecting the
            // item runs the combo's action listener, which clears them, this assignment still
            // wins.
            BoardConnectionPairVector connections = dialog.getConnectionPanel().getBoardConnections();
            setDevice(dialog.getSelectedDevice());
            boardConnections = connections;
            fireSelection();
        }
        // cleanup runs whether the dialog ended with OK or not.
        dialog.cleanup();
    }

    /**
     * With selectable false the device cannot be changed; the combo stays shown while visible is
     * true.
     */
    public void setSelectable(boolean selectable, boolean visible) {
        comboBox.setEnabled(selectable);
        browseButton.setEnabled(selectable);
        // The panel is hidden only when both flags are false. For example, selectable false with
        // visible true keeps it shown but disabled.
        setVisible(selectable || visible);
    }

    /**
     * The listeners are told before and after each choice. The selector is no SelectionPanel, so
     * they get null for the panel.
     */
    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Every listener's onBeforeSelect runs before any onAfterSelect, each pass in the order the
     * listeners were added.
     */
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
        // Null is ignored, so the current selection stays.
        if (device == null) {
            return;
        }
        boolean found = false;
        // Items are matched with equals, and the loop stops at the first match.
        for (int i = 0; i < comboBox.getItemCount() && !found; i++) {
            found = device.equals(comboBox.getItemAt(i));
        }
        if (!found) {
            // With items [b1, p1] and a device p2, the items become [p2, b1, p1] and p2 is
            // selected.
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
