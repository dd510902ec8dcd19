package ui.dlg.slewtype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.data.Floorplan;
import ui.data.device.PackagePin;
import ui.data.device.PullType;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.resource.PAResourceKey2;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box for the pull type of signals. It lists every PullType constant plus the default entry.
 */
public class PullTypeCombo extends HComboBox {
    Floorplan design;

    private Collection<Signal> signals;
    private List items = new ArrayList<>();
    private PullTypeDefault defaultItem;

    public PullTypeCombo(Floorplan design) {
        super("PullType", PAResourceKey2.PullTypeComboBox_CHOOSE_PULL_TYPE);

        this.design = design;
        defaultItem = new PullTypeDefault(this);

        String description = "Choose a pull type";
    }

    public PullType getSelectedPullType() {
        Object selectedItem = getSelectedItem();
        return (selectedItem instanceof PullType ? (PullType) selectedItem : null);
    }

    public void setSignals(Collection<Signal> signals) {
        this.signals = signals;

        removeAllItems();

        // An unsupported pull type leaves the combo empty and disabled.
        if (isPullTypeUnsupported()) {
            setEnabled(false);
            return;
        }

        items = collectPullTypes();

        // Place the default item at the top of the combo box.
        insertDefaultItem();

        refillItems();

        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            Collection<PullType> allowedValues = rres.getAllowedValues(design, this.signals, SignalProperty.PULLTYPE);
            boolean required = rres.isRequired(design, this.signals, SignalProperty.PULLTYPE);
            boolean defaulted = rres.isDefaulted(design, this.signals, SignalProperty.PULLTYPE);
            // If not defaulted, the default item is shown; if defaulted and required, the first
            // allowed value; otherwise VARIES.
            Object selection = (!defaulted ? defaultItem
                                           : (required ? allowedValues.iterator().next() : SignalResolver.MULTIPLE_LABEL));

            // A null pick falls back to the top entry.
            selection = (selection != null ? selection : getItemAt(0));

            setSelectedItem(selection);
        }

        // Editing is allowed only when no signal sits on a read-only pin.
        setEnabled(!PackagePin.hasReadOnlyPin(design, signals));
    }

    public void clearSignals() {
        setSignals(null);
    }

    @Override
    public Object getSelectedItem() {
        Object selectedItem = super.getSelectedItem();
        // The default entry is reported as its PullType value.
        return (defaultItem != null && defaultItem.equals(selectedItem) ? defaultItem.getValue() : selectedItem);
    }

    private boolean isPullTypeUnsupported() {
        boolean unsupported = false;

        // Null or empty signals count as supported.
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            unsupported = !rres.isEnabled(design, signals, SignalProperty.PULLTYPE);
        }

        return unsupported;
    }

    /**
     * Inserts the default item into the combo box items at the top, or right
     * below the {@link SignalResolver#VARIES} item when the resolver reports
     * no single required value.  Asks the signal property resolver for help.
     */
    private void insertDefaultItem() {
        // Place the default item at the top of the combo box.
        items.add(0, defaultItem);
        // Remove duplicates of the default value
        items.remove(defaultItem.getValue());

        // The plain entry equal to the default value was removed above, so the default shows only
        // once.
        if (signals != null && !signals.isEmpty()) {
            SignalResolver rres = design.getNetlist().getSigTree();
            boolean required = rres.isRequired(design, signals, SignalProperty.PULLTYPE);
            // Without a single required value, place the varies marker at the top.
            if (!required) {
                // VARIES goes above the default item.
                items.add(0, SignalResolver.MULTIPLE_LABEL);
            } else {
                Signal signal = signals.iterator().next();
                Object defaultValue = rres.getDefaultValue(design, signal, SignalProperty.PULLTYPE);

                // The resolver default is added only if it is neither listed nor equal to the
                // default value.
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
        removeAllItems();
        if (items != null) {
            for (Object o : items)
                addItem(o);
        }
    }

    /**
     * Every PullType constant in declaration order, without filtering by device or signal.
     */
    private List<PullType> collectPullTypes() {
        List<PullType> retval = new ArrayList<>();
        Collections.addAll(retval, PullType.values());
        return retval;
    }
}
