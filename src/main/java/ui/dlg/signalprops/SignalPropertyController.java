/*
 * Holds the current selection of ports and the view, and turns edits from the port property window
 * into port commands on the view's floorplan. initialize must run first: it stores both values,
 * makes sure the global JIDE converter registry maps IoStandard, PackagePin and Selectable to this
 * package's converters, and points each converter at the new view. Most setters compare the
 * requested value with the current one and treat an unchanged value as success. Otherwise they run
 * a command, and nearly all of them check first that the view is editable. Query methods read
 * values, placement, binding and lock state for the selection through the floorplan and its signal
 * tree's attribute resolver.
 */
package ui.dlg.signalprops;

import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import java.util.Collection;
import java.util.List;

import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.device.InTermType;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext2;

/**
 * Controller class for port/signal property window.
 */
public class SignalPropertyController {

    /**
     * Ports the edits apply to. Every command and query is given this list.
     */
    private List selection;
    private ViewContext2 view;

    public void initialize(List aSelection, ViewContext2 aView) {
        selection = aSelection;
        view = aView;

        // A converter is created only when the registry holds no ClassConverter for the type.
        // Later calls reuse it and only replace its view, so the registered converters follow the
        // view of the most recent initialize.
        ObjectConverter converter = ObjectConverterManager.getConverter(IoStandard.class);
        if (!(converter instanceof ClassConverter)) {
            converter = createPackageConverter();
            ObjectConverterManager.registerConverter(IoStandard.class, converter);
        }
        ((ClassConverter) converter).setView(view);

        converter = ObjectConverterManager.getConverter(PackagePin.class);
        if (!(converter instanceof ClassConverter)) {
            converter = createDeviceConverter();
            ObjectConverterManager.registerConverter(PackagePin.class, converter);
        }
        ((ClassConverter) converter).setView(view);

        converter = ObjectConverterManager.getConverter(Selectable.class);
        if (!(converter instanceof ClassConverter)) {
            converter = createSelectableConverter();
            ObjectConverterManager.registerConverter(Selectable.class, converter);
        }
        ((ClassConverter) converter).setView(view);
    }

    // Bus commands
    // ---------------------------------
    public boolean setBusName(String aName) {
        PortCommands cmds = new PortCommands();
        return cmds.renamePort(view.getProject(), view.getDesign(), aName, selection);
    }

    public boolean setBusNameForFloorplan(String aName) {
        PortCommands cmds = new PortCommands();
        // The editability test comes first, so no command runs on a view that is not editable.
        return view.isEditable() && cmds.configurePortDirection(view.getProject(), view.getDesign(), aName, selection);
    }

    public boolean setIoStandard(Object aValue) {
        // IOSTANDARD is compared with the bound value, which is null when the selection disagrees.
        // Choosing any standard for a mixed selection is therefore applied.
        Object value = getBoundValue(SignalProperty.IOSTANDARD);
        // Equal values, or both null, count as success without a command. Example: choosing the
        // current standard again returns true at once.
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        // A null value is passed as null, and any other value travels as its toString text.
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        // Success means the view is editable and setPortProperty returned 0.
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), "iostandard", valueEnc, selection) == 0);
    }

    public boolean setDrive(Object aValue) {
        // Unlike the I/O standard, these properties are compared with the display value the
        // resolver shows for the selection.
        Object value = getPropertyValue(SignalProperty.DRIVE);
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), "drive", valueEnc, selection) == 0);
    }

    public boolean setSlew(Object aValue) {
        Object value = getPropertyValue(SignalProperty.SLEW);
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), "slew", valueEnc, selection) == 0);
    }

    public boolean setPullType(Object aValue) {
        Object value = getPropertyValue(SignalProperty.PULLTYPE);
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), "pulltype", valueEnc, selection) == 0);
    }

    public boolean setOffchipTerm(Object aValue) {
        Object value = getPropertyValue(SignalProperty.OFFCHIP_TERM);
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), "offchip_term", valueEnc, selection) == 0);
    }

    public boolean setTermination(Class aType, Object aValue) {
        // InTermType selects the in_term property; any other class selects out_term.
        Object value = getPropertyValue((aType == InTermType.class) ? SignalProperty.IN_TERM : SignalProperty.OUT_TERM);
        if ((value != null) ? value.equals(aValue) : (aValue == null)) {
            return true;  /* value not changed */
        }
        String valueEnc = (aValue != null) ? aValue.toString() : null;
        String prop = (aType == InTermType.class) ? "in_term" : "out_term";
        return view.isEditable()
                && (new PortCommands().setPortProperty(getFloorplan(), prop, valueEnc, selection) == 0);
    }

    public boolean setBusLabel(String aLabel) {
        PortCommands cmds = new PortCommands();
        return view.isEditable()
                && cmds.setCustomProperty(view.getProject(), view.getDesign(), aLabel, selection);
    }

    public boolean setBusDevice(PackagePin aPackagePin) {
        PortCommands cmds = new PortCommands();
        return view.isEditable()
                && cmds.assignIoPort(view.getProject(), view.getDesign(), aPackagePin, selection);
    }

    public boolean setBusAnnotation(String aAnnotation) {
        PortCommands cmds = new PortCommands();
        return view.isEditable()
                && cmds.assignIoPortToSite(view.getProject(), view.getDesign(), aAnnotation, selection);
    }

    /**
     * Marks the ports fixed or unfixed. A view that is not editable returns false with no change.
     */
    public boolean setBusHighlight(boolean aHighlight) {
        if (!view.isEditable()) {
            return false;
        }
        PortCommands.fixPorts(view.getFloorplan(), selection, aHighlight);
        return true;
    }

    public boolean applySelection(Selectable aNewSel) {
        if (!view.isEditable()) {
            return false;
        }
        PortCommands cmds = new PortCommands();
        Project project = view.getProject();
        Design design = view.getDesign();
        Floorplan fp = view.getFloorplan();

        // Pairing with a bus: both buses are split from any existing pairs before makeBusDiffPairs
        // joins them.
        if (aNewSel instanceof SignalBus) {
            SignalBus bus1 = fp.findBus(selection);
            cmds.splitBusDiffPairs(project, design, bus1);
            cmds.splitBusDiffPairs(project, design, (SignalBus) aNewSel);
            cmds.makeBusDiffPairs(project, design, bus1, (SignalBus) aNewSel);
        } else if (aNewSel instanceof Signal) {
            // Pairing with a single signal uses only the first selected port.
            Signal first = (Signal) selection.get(0);
            cmds.splitDiffPair(project, design, first);
            cmds.splitDiffPair(project, design, (Signal) aNewSel);
            cmds.makeDiffPair(project, design, first, (Signal) aNewSel);
        } else if (aNewSel == null) {
            SignalBus bus1 = fp.findBus(selection);
            if (bus1 != null) {
                cmds.splitBusDiffPairs(project, design, bus1);
            } else {
                cmds.splitDiffPair(project, design, (Signal) selection.get(0));
            }
        }
        // The commands above run only in an editable view; the return value reflects
        // editability.
        return view.isEditable();
    }

    public List getBusSignals() {
        return getFloorplan().collectSignals(selection);
    }

    public int getBusSize() {
        // Rebuilds the signal list that getBusSignals returns and counts it.
        return getFloorplan().collectSignals(selection).size();
    }

    public IoStandard getIoStandardDevice() {
        Collection values = getFloorplan().getNetlist().getSigTree().getAttributeResolver().getDefinedValues(getFloorplan(), selection, SignalProperty.IOSTANDARD);
        // Returns the first defined standard, or null when none is defined.
        return (values == null || values.isEmpty()) ? null : (IoStandard) values.iterator().next();
    }

    public Object getPropertyValue(SignalProperty aProp) {
        return getFloorplan().getNetlist().getSigTree().getAttributeResolver().getDisplayValue(getFloorplan(), selection, aProp);
    }

    public Object getBoundValue(SignalProperty aProp) {
        SignalResolver resolver = getFloorplan().getNetlist().getSigTree();
        Collection values = resolver.getAttributeResolver().getDefinedValues(getFloorplan(), selection, aProp);
        // A value is bound only if it is consistent across the selection. Example: two ports with
        // different standards give null, and two with the same standard give that standard.
        if (values != null && !values.isEmpty() && resolver.getAttributeResolver().isConsistent(getFloorplan(), selection, aProp)) {
            return values.iterator().next();
        }
        return null;
    }

    public boolean isInTermEnabled() {
        return getFloorplan().getNetlist().getSigTree().getAttributeResolver().isSupported(getFloorplan(), selection, SignalProperty.IN_TERM);
    }

    public boolean isOutTermEnabled() {
        return getFloorplan().getNetlist().getSigTree().getAttributeResolver().isSupported(getFloorplan(), selection, SignalProperty.OUT_TERM);
    }

    public boolean isUnplaced() {
        Floorplan floorplan = getFloorplan();
        // Unplaced means that no port in the selection is placed.
        return floorplan.getNetlist().getSigTree().getPlaced(floorplan, selection).isEmpty();
    }

    public boolean isUnbound() {
        // A null binding from the floorplan means the selection is unbound.
        return getFloorplan().getBinding(selection) == null;
    }

    public boolean isUnlocked() {
        // A null lock owner means the selection is unlocked.
        return getFloorplan().getLockOwner(selection) == null;
    }

    public List getLoadSites() {
        return getFloorplan().findLoadSites(selection);
    }

    public List getDrivers() {
        return getFloorplan().findDrivers(selection);
    }

    public void displayStatus(String aMsg) {
        view.getMainWindow().displayStatus(aMsg);
    }

    private Floorplan getFloorplan() {
        return view.getFloorplan();
    }

    // ---------------- Converter factories -------------------
    private ClassConverter createPackageConverter() {
        return new PackageConverter(this, IoStandard.class);
    }

    private ClassConverter createDeviceConverter() {
        return new DeviceConverter(this, PackagePin.class);
    }

    private ClassConverter createSelectableConverter() {
        return new SelectableConverter(this, Selectable.class);
    }

}
