package ui.dlg.slewtype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.device.DevicePackage;
import ui.data.device.IoPlacerUtil;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box to present and edit the I/O standard of signals.
 */
public class IOStandardCombo extends HComboBox {

    private Collection<Signal> signals;
    /**
     * Raw list mixing IoStandards, the default item, VARIES and a resolver default. setSignals
     * rebuilds it each time.
     */
    private List items = new ArrayList<>();
    private IOStandardDefault defaultItem;

    Floorplan design;

    public IOStandardCombo(final Floorplan design) {
        super("IOStandard", PaResourceKeys.IOStandardComboBox_CHOOSE_IO_STANDARD);

        this.design = design;

        defaultItem = new IOStandardDefault(this);

        String description = "Choose an I/O standard.";
    }

    public IoStandard getSelectedIOStandard() {
        Object selectedItem = getSelectedItem();
        return (selectedItem instanceof IoStandard ? (IoStandard) selectedItem : null);
    }

    public void setSignals(Collection<Signal> signals) {
        this.signals = signals;

        // Cleared first, so an unsupported property leaves the combo empty as well as disabled.
        removeAllItems();

        if (isIOStandardUnsupported()) {
            setEnabled(false);
            return;
        }

        // All standards of the package, sorted with the natural comparator from Strings.
        items = collectIoStandards();

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            // The list is narrowed to entries present in both resolver results: the one matching
            // the allowed directions and the one matching the allowed I/O signal types.
            Collection<TerminalType> allowedDirs = rres.getAllowedValues(design, signals, SignalProperty.DIRECTION);
            Collection<?> postFilterPins =
                rres.getDevicePinsMatching(design, allowedDirs);

            Collection<IoSignalType> allowedIoSignalType = new HashSet<>(
                rres.getAllowedValues(design, signals, SignalProperty.IOSignalType));
            Collection<?> postFilterDiffPins =
                rres.getDevicePinsByDifferential(design, allowedIoSignalType);

            // The intersection is held in a HashSet, so the retainAll below does hash lookups per
            // entry.
            Collection<Object> totallyAllowedPins = new HashSet<>();

            totallyAllowedPins.addAll(postFilterPins);
            totallyAllowedPins.retainAll(postFilterDiffPins);

            items.retainAll(totallyAllowedPins);
        }

        // Place the default item at the top of the combo box.
        insertDefaultItem();

        refillItems();

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            Collection<IoStandard> allowedValues = rres.getAllowedValues(design, this.signals,
                                                                         SignalProperty.IOSTANDARD);
            boolean required = rres.isRequired(design, this.signals, SignalProperty.IOSTANDARD);
            boolean defaulted = rres.isDefaulted(design, this.signals, SignalProperty.IOSTANDARD);
            // If not defaulted, the default item is shown; if defaulted and required, the first
            // allowed value; otherwise VARIES.
            Object selection = (!defaulted ? defaultItem
                                           : (required ? allowedValues.iterator().next() : SignalResolver.MULTIPLE_LABEL));

            selection = (selection != null ? selection : getItemAt(0));

            setSelectedItem(selection);
        }

        // Editing is allowed only when no signal sits on a read-only pin.
        setEnabled(!PackagePin.hasReadOnlyPin(design, signals));
    }

    public void clearSignals() {
        setSignals(null);
    }

    /**
     * Filters signal values that are no longer legal due to the property change.
     */
    public void onPropertyChanged(SignalProperty property, Object value) {
        // The cast expects a TerminalType for DIRECTION changes. Only IoStandard entries are
        // tested, so the default item and VARIES stay.
        if (property == SignalProperty.DIRECTION) {
            final TerminalType direction = (TerminalType) value;

            // Backwards, so removals do not shift indices still to be visited.
            for (int i = getItemCount() - 1; i >= 0; --i) {
                Object oItem = getItemAt(i);
                if (oItem instanceof IoStandard) {
                    if (!IoPlacerUtil.isDirectionCompat(direction, (IoStandard) oItem, design)) {
                        removeItemAt(i);
                    }
                }
            }
        } else if (property == SignalProperty.IOSignalType) {
            // Any value other than DIFFERENTIAL counts as single-ended. Standards whose isDiff
            // differs from it are removed.
            boolean isDiffType = (value == IoSignalType.DIFFERENTIAL);

            for (int i = getItemCount() - 1; i >= 0; --i) {
                Object oItem = getItemAt(i);
                if (oItem instanceof IoStandard) {
                    boolean isItemDiff = ((IoStandard) oItem).isDiff();
                    if (isItemDiff != isDiffType) {
                        removeItemAt(i);
                    }
                }
            }
        }
    }

    @Override
    public Object getSelectedItem() {
        Object selectedItem = super.getSelectedItem();
        // The default entry is resolved to a concrete IoStandard. The result depends on which
        // standards the combo currently lists.
        return (defaultItem != null && defaultItem.equals(selectedItem) ? defaultItem.resolveDefault() : selectedItem);
    }

    private boolean isIOStandardUnsupported() {
        boolean unsupported = false;

        // Null or empty signals count as supported.
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            unsupported = !rres.isEnabled(design, signals, SignalProperty.IOSTANDARD);
        }

        return unsupported;
    }

    /**
     * Inserts the default item into the combo box items at the top, or right
     * below the {@link SignalResolver#VARIES} item when the resolver reports
     * no single required value.  Asks the signal property resolver for help.
     */
    private void insertDefaultItem() {
        // Fill the combo so the default resolves against the listed standards.
        refillItems();
        // Place the default item at the top of the combo box.
        items.add(0, defaultItem);
        // Remove duplicates of the default value
        items.remove(defaultItem.resolveDefault());

        // The removal above resolves against the combo's current contents, filled from the items
        // list just before.
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            boolean required = rres.isRequired(design, signals, SignalProperty.IOSTANDARD);
            // Without a single required value, place the varies marker at the top.
            if (!required) {
                items.add(0, SignalResolver.MULTIPLE_LABEL);
            } else {
                Signal signal = signals.iterator().next();
                // The resolver default is added only when the first signal is defaulted and not
                // restricted, and only if it is not already listed.
                if (rres.isDefaulted(design, signal, SignalProperty.IOSTANDARD)
                    && !rres.isRestricted(design, signal, SignalProperty.IOSTANDARD)) {
                    Object defaultValue = rres.getDefaultValue(design, signal, SignalProperty.IOSTANDARD);

                    if (!items.contains(defaultValue)) {
                        items.add(0, defaultValue);
                    }
                }
            }
        }
    }

    /**
     * Removes all items from the combo box and adds them again from the items list.
     */
    private void refillItems() {
        removeAllItems();
        if (items != null) {
            for (Object o : items)
                addItem(o);
        }
    }

    private List<IoStandard> collectIoStandards() {
        List<IoStandard> selectables = new ArrayList<>();
        DevicePackage devicePkg = design.getDevicePackage();

        for (IoStandard ios : devicePkg.getIoStdIterator()) {
            selectables.add(ios);
        }

        // Sorting keeps the list order fixed regardless of the package's iteration order.
        Collections.sort(selectables, Strings.getNaturalComparator());

        return selectables;
    }
}
