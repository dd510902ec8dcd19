/*
 * Combo box for choosing an output termination type for a set of signals. setSignals loads the
 * device package's output termination values. Unless the resolver rules out output termination
 * entirely, it prepends a default entry for the fixed NONE value and possibly a multiple-values
 * marker. It then refills the combo and selects according to the resolver's defaulted and required
 * answers. onPropertyChanged clears the combo when a new I/O standard or direction makes output
 * termination unusable, and getSelectedItem reports the default entry as its plain OutTermType.
 */
package ui.dlg.slewtype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.device.IoStandard;
import ui.data.device.OutTermType;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.resource.PAResourceKey2;
import ui.utils.swing.combobox.HComboBox;

public class OutTermTypeCombo extends HComboBox {
    private Floorplan design;
    private Collection<Signal> signals;
    /**
     * Raw list of OutTermType values, the default entry and possibly the marker; it is the source
     * refillItems copies from.
     */
    private List items = new ArrayList<>();
    private OutTermTypeDefault defaultItem;

    public OutTermTypeCombo(Floorplan design) {
        super("OutTermType", PAResourceKey2.OutTermTypeComboBox_CHOOSE_OUTPUT_TERMINATION_TYPE);
        this.design = design;

        // Holds NONE from construction on and never reads the design.
        defaultItem = new OutTermTypeDefault();

        String description = "Choose an output termination type";
    }

    public OutTermType getSelectedOutTermType() {
        Object selectedItem = getSelectedItem();
        return (selectedItem instanceof OutTermType ? (OutTermType) selectedItem : null);
    }

    public void setSignals(Collection<Signal> signals) {
        this.signals = signals;

        removeAllItems();

        // A resolver-disabled property leaves the combo empty and disabled.
        if (isOutTermUnsupported()) {
            setEnabled(false);
            return;
        }

        items = design.getDevicePackage().getOutTermValues();
        if ((signals != null && !signals.isEmpty())
            && !design.getNetlist().getSigTree().isEnabled(design, signals, SignalProperty.OUT_TERM)) {
            items.clear();
        }

        // Place the default item at the top of the combo box.
        insertDefaultItem();

        refillItems();

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            Collection<OutTermType> allowedValues = rres.getAllowedValues(design, signals, SignalProperty.OUT_TERM);
            boolean required = rres.isRequired(design, signals, SignalProperty.OUT_TERM);
            boolean defaulted = rres.isDefaulted(design, signals, SignalProperty.OUT_TERM);
            // Not defaulted picks the default entry; defaulted and required picks the first
            // allowed value, so allowedValues must not be empty then; otherwise the
            // multiple-values marker is picked.
            Object selection = (!defaulted ? defaultItem
                                           : (required ? allowedValues.iterator().next() : SignalResolver.MULTIPLE_LABEL));

            // A null choice falls back to the first entry.
            selection = (selection != null ? selection : getItemAt(0));

            setSelectedItem(selection);
        }

        setEnabled(!PackagePin.hasReadOnlyPin(design, signals));
    }

    public void clearSignals() {
        setSignals(null);
    }

    public void onPropertyChanged(SignalProperty property, Object value) {
        IoStandard ioStd;
        TerminalType direction;

        // Exactly one of these is non-null when the property is the standard or the direction, and
        // neither otherwise; a value of the wrong type makes the cast throw.
        ioStd = (property == SignalProperty.IOSTANDARD ? (IoStandard) value : null);
        direction = (property == SignalProperty.DIRECTION ? (TerminalType) value : null);

        // When output termination stays usable, current entries remain as they are.
        if (!design.getNetlist().getSigTree().canUseOutTerm(design, ioStd, direction)) {
            removeAllItems();
        }
        // Enabled exactly when at least one entry is left.
        setEnabled(getItemCount() > 0);
    }

    @Override
    public Object getSelectedItem() {
        Object selectedItem = super.getSelectedItem();
        // The default entry, matched by identity, is reported as its NONE value; anything else is
        // returned as is.
        return (defaultItem != null && defaultItem.equals(selectedItem) ? defaultItem.getValue() : selectedItem);
    }

    private boolean isOutTermUnsupported() {
        boolean unsupported = false;

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            unsupported = !rres.isEnabled(design, signals, SignalProperty.OUT_TERM);
        }

        return unsupported;
    }

    /**
     * Inserts the default item into the combo box items at the top, or right
     * below the {@link SignalResolver#VARIES} item when the resolver reports
     * no single required value.  Asks the signal property resolver for help.
     */
    private void insertDefaultItem() {
        // A negative answer for no standard and no direction skips the default entry and the
        // marker, leaving the list as loaded.
        SignalResolver rres = design.getNetlist().getSigTree();

        // does resolver support OutTerm?
        if (!rres.canUseOutTerm(design, (IoStandard) null, (TerminalType) null)) {
            return;
        }

        // Place the default item at the top of the combo box.
        items.add(0, defaultItem);
        // Remove duplicates of the default value
        items.remove(defaultItem.getValue());

        // The remove above keeps NONE out of the plain values so it shows up once, as the default
        // entry.
        if (signals != null && !signals.isEmpty()) {
            boolean required = rres.isRequired(design, signals, SignalProperty.OUT_TERM);
            // Without a single required value, place the varies marker at the top.
            if (!required) {
                items.add(0, SignalResolver.MULTIPLE_LABEL);
            } else {
                Signal signal = signals.iterator().next();
                Object defaultValue = rres.getDefaultValue(design, signal, SignalProperty.OUT_TERM);

                // For a required property, the first signal's default is prepended only when the
                // list lacks it and it differs from NONE.
                if (!items.contains(defaultValue) && !defaultItem.getValue().equals(defaultValue)) {
                    items.add(0, defaultValue);
                }
            }
        }
    }

    /**
     * Removes all items from the combo box and adds them again from the items list.
     */
    private void refillItems() {
        // Emptying the combo first stops repeated refills from duplicating entries.
        removeAllItems();
        if (items != null) {
            for (Object o : items)
                addItem(o);
        }
    }
}
