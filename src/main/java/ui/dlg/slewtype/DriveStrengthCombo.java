/*
 * Combo box for picking a drive strength for a set of signals. setSignals first refreshes the
 * default entry from the signals. It then builds the item list: every distinct strength offered by
 * any I/O standard of the device package, sorted, with a DriveStrengthDefault entry and possibly a
 * multiple-values marker inserted at the top. Finally it picks the selection from the signal
 * resolver. onPropertyChanged narrows or rebuilds that list when the I/O standard changes, and
 * getSelectedItem maps the default entry back to a plain Integer strength.
 */
package ui.dlg.slewtype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.common.collections.IntIterator;
import ui.data.device.DevicePackage;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.resource.ResourceStrings;
import ui.utils.swing.combobox.HComboBox;

public class DriveStrengthCombo extends HComboBox {
    /**
     * Signals being edited; when null or empty, no resolver queries are made and drive counts as
     * supported.
     */
    private Collection<Signal> signals;
    /**
     * Raw list holding Integer strengths, the default entry and possibly the marker; refillItems
     * copies it into the combo, so it must be updated before each refill.
     */
    private List items = new ArrayList<>();
    /**
     * The single default entry, reused across refills and matched by identity in getSelectedItem,
     * since its class does not override equals.
     */
    private DriveStrengthDefault defaultItem;
    Floorplan design;

    public DriveStrengthCombo(final Floorplan design) {
        super("DriveStrength", ResourceStrings.DriveStrengthComboBox_CHOOSE_DRIVE_STRENGTH);

        this.design = design;

        // design must already be set, because the default entry reads the device package's
        // single-ended default standard in its constructor.
        defaultItem = new DriveStrengthDefault(this);

        String description = "Choose a drive strength.";
    }

    public Integer getSelectedDriveStrength() {
        Object selectedItem = getSelectedItem();
        return (selectedItem instanceof Integer ? (Integer) selectedItem : null);
    }

    public void setSignals(Collection<Signal> signals) {
        this.signals = signals;
        // Updated before the list is built, so insertDefaultItems removes the right duplicate
        // strength.
        defaultItem.updateFromSignals(this.signals);

        // Cleared first so a combo disabled just below shows nothing left over from earlier
        // signals.
        removeAllItems();

        if (isDriveUnsupported()) {
            setEnabled(false);
            return;
        }

        // Replaces any earlier list, including one rebuilt by onPropertyChanged.
        items = collectDriveStrengths();

        // Place the default item at the top of the combo box.
        insertDefaultItems();

        refillItems();

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            Collection<Integer> allowedValues = rres.getAllowedValues(design, this.signals,
                                                                      SignalProperty.DRIVE);
            boolean required = rres.isRequired(design, this.signals, SignalProperty.DRIVE);
            boolean defaulted = rres.isDefaulted(design, this.signals, SignalProperty.DRIVE);
            // When not defaulted, the default entry is chosen; otherwise a required property
            // selects the first allowed value (allowedValues must then be non-empty, or next()
            // throws), and a non-required one selects the multiple-values marker.
            Object selection = (!defaulted ? defaultItem
                                           : (required ? allowedValues.iterator().next() : SignalResolver.MULTIPLE_LABEL));

            // Falls back to the top item when the chosen value is null.
            selection = (selection != null ? selection : getItemAt(0));

            setSelectedItem(selection);
        }

        // The enabled state here comes only from the read-only pin check, because the unsupported
        // case already returned early.
        setEnabled(!PackagePin.hasReadOnlyPin(design, signals));
    }

    public void clearSignals() {
        // Rebuilds with no signals: all package strengths plus the default entry, with no marker
        // and no resolver-based selection.
        setSignals(null);
    }

    public void onPropertyChanged(SignalProperty property, Object value) {
        // Only an I/O standard change affects this combo; every other property is ignored.
        if (property == SignalProperty.IOSTANDARD) {
            IoStandard ios = null;
            List<Integer> supported = new ArrayList<>();
            if (value instanceof IoStandard) {
                ios = (IoStandard) value;
                // Strengths the new standard supports on this device package; the list stays empty
                // when value is not an IoStandard.
                IntIterator itor = ios.getDrvStrengthIterFor(design.getDevicePackage());
                while (itor.hasNext()) {
                    supported.add(itor.next());
                }
            }

            // With no supported strength, the combo is emptied and disabled.
            if (supported.isEmpty()) {
                removeAllItems();
                setEnabled(false);
            } else {
                // Walks backwards so removeItemAt does not shift indices still to be visited; it
                // drops numeric entries and the default entry whose strength the new standard
                // lacks, and leaves the marker alone.
                for (int i = getItemCount() - 1; i >= 0; --i) {
                    Object obj = getItemAt(i);
                    Integer strength = null;
                    if (obj instanceof Integer) {
                        strength = (Integer) obj;
                    } else if (obj instanceof DriveStrengthDefault) {
                        strength = ((DriveStrengthDefault) obj).getStrength();
                    }

                    if (strength != null && !supported.contains(strength)) {
                        removeItemAt(i);
                    }
                }
            }

            // Ensure the default item shows the correct strength
            Integer newStrength = (ios != null ? ios.getDefaultDrvStrength() : null);
            // Rebuilds when the combo ended empty or the default strength changed. Example:
            // default 8, and the new standard supports 4 and 12 with default 12. The loop removes
            // the default entry, then this branch sets the default to 12 and rebuilds [4, 12] into
            // [12 (default), 4], plus any marker insertDefaultItems adds.
            if (newStrength != null && (getItemCount() == 0 || defaultItem.getStrength() != newStrength)) {
                assert supported.contains(newStrength);
                defaultItem.strength = newStrength;
                // Supported strengths in iterator order; unlike collectDriveStrengths, this list
                // is not sorted.
                items = new ArrayList<>(supported);
                insertDefaultItems();

                refillItems();
                setSelectedItem(defaultItem);
                // Recomputes the enabled state from the resolver and the read-only pin check after
                // the rebuild.
                setEnabled(!isDriveUnsupported() && !PackagePin.hasReadOnlyPin(design, signals));
            }
        }
    }

    @Override
    public Object getSelectedItem() {
        Object selectedItem = super.getSelectedItem();
        // Maps the default entry to its Integer strength so getSelectedDriveStrength returns a
        // number for it; the marker passes through, and getSelectedDriveStrength turns it into
        // null.
        return (defaultItem != null && defaultItem.equals(selectedItem) ? defaultItem.getStrength() : selectedItem);
    }

    private boolean isDriveUnsupported() {
        boolean unsupported = false;

        // No signals means drive is treated as supported.
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            unsupported = !rres.isEnabled(design, signals, SignalProperty.DRIVE);
        }

        return unsupported;
    }

    /**
     * Inserts the default item into the combo box items at the top, or right
     * below the {@link SignalResolver#VARIES} item when the resolver reports
     * no single required value.  Asks the signal property resolver for help.
     */
    private void insertDefaultItems() {
        // Place the default item at the top of the combo box.
        items.add(0, defaultItem);
        // Remove duplicates of the default value
        items.remove(defaultItem.getStrength());

        // The remove above receives an Integer, so List.remove(Object) deletes the equal strength
        // rather than the element at that index. Example: [default, 4, 8, 12] with default 8
        // becomes [default, 4, 12]; a non-required resolver then yields [marker, default, 4, 12].
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            boolean required = rres.isRequired(design, signals, SignalProperty.DRIVE);
            // Without a single required value, place the varies marker at the top.
            if (!required) {
                items.add(0, SignalResolver.MULTIPLE_LABEL);
            } else {
                Signal signal = signals.iterator().next();
                Object defaultValue = rres.getDefaultValue(design, signal, SignalProperty.DRIVE);

                // Puts the first signal's resolver default at the very top only when neither the
                // list nor the default entry already holds it.
                if (!items.contains(defaultValue) && !defaultItem.getStrength().equals(defaultValue)) {
                    items.add(0, defaultValue);
                }
            }
        }
    }

    /**
     * Removes all items from the combo box and adds them again from the items list.
     */
    private void refillItems() {
        // Clears the combo before copying so entries are never doubled.
        removeAllItems();
        if (items != null) {
            for (Object o : items)
                addItem(o);
        }
    }

    private List<Integer> collectDriveStrengths() {
        DevicePackage devicePkg = design.getDevicePackage();
        Set<Integer> driveStrengths = new HashSet<>();

        // Merges strengths across every I/O standard through a set so duplicates collapse, then
        // sorts them ascending. Example: {4, 8, 12} and {8, 16} give [4, 8, 12, 16].
        for (IoStandard ioStd : devicePkg.getIoStdIterator()) {
            IntIterator itor = ioStd.getDrvStrengthIterFor(devicePkg);
            while (itor.hasNext()) {
                driveStrengths.add(itor.next());
            }
        }
        List<Integer> driveStrengthList = new ArrayList<>(driveStrengths);
        Collections.sort(driveStrengthList);
        return driveStrengthList;
    }
}
