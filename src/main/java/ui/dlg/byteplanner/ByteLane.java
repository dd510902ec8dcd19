/*
 * Models one byte lane of an I/O bank as a row of the byte planner tree table, holding the byte
 * group, its bank and the memory signal group placed on it. The constructor decides whether the
 * byte can be used: a byte passed in as disabled records the non-memory signals that occupy it,
 * and any prohibited package pin disables it. The tree table reads the name, parameter, icon and
 * tooltip from it. Edits to the parameter column are handed to the owning panel, which places or
 * unplaces a signal group.
 */
package ui.dlg.byteplanner;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.device.ByteGroup;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.collections.PackagePinIterator;
import ui.data.signal.DrcResult;
import ui.data.signal.MessageIterator;
import ui.data.signal.DummySignal;
import ui.data.signal.Signal2;
import ui.data.signal.SignalResolver;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.html.HTMLUtils;

public class ByteLane {
    protected ByteGroup device;
    protected IoBank deviceGroup;
    protected String m_name;
    /**
     * Row that shows this byte; BytePlannerTreeRow sets it, and setValue passes it back to the
     * owner when placing or unplacing, so it must be set before a parameter edit.
     */
    private BytePlannerTreeRow treeRow;
    private Signal2 signalGroup;
    /**
     * Text for the parameter column, kept in step with signalGroup by the constructor and
     * setSignalGroup.
     */
    private String paramName;
    MigTreePanel owner;
    private boolean valid;
    /**
     * Cached tooltip; while it is null or empty, getToolTip builds a new one for a disabled byte.
     */
    private String toolTip;
    private boolean enabled;
    /**
     * Names of non-memory signals using this byte; filled only when the byte is built disabled and
     * a design exists, otherwise it stays null.
     */
    private ArrayList signalsUsingByte;
    /**
     * Names of prohibited pins on this byte; created when the first one is found, so null means
     * none were found.
     */
    private ArrayList prohibitedPins;

    /**
     * Construct a Byte row under the given group
     *
     * @param deviceGroup group for this row
     * @param device      device for this row
     * @param signalGroup signal for this byte if any
     * @param owner       Mig tree panel the owner
     * @param enabled     is this byte enabled or not
     */
    public ByteLane(IoBank deviceGroup, ByteGroup device, Signal2 signalGroup, MigTreePanel owner, boolean enabled) {
        this.deviceGroup = deviceGroup;
        this.device = device;
        this.m_name = device.getName();
        this.signalGroup = signalGroup;
        if (this.signalGroup != null) {
            this.paramName = this.signalGroup.getName();
        }
        else {
            this.paramName = "";
        }
        this.owner = owner;
        valid = true;
        toolTip = null;
        this.enabled = enabled;
        // Only a byte passed in as disabled looks up the non-memory signals that occupy it; the
        // bank id is turned into its decimal string for the lookup.
        if (!enabled && owner != null) {
            Floorplan floorplan = owner.getDesign();
          if(floorplan != null)
          {
             signalsUsingByte = new ArrayList();
             StringVector tmpList =
                     PortCommands.getNonMigSignalForBankByte(floorplan, Integer.valueOf(this.deviceGroup.getId()).toString(),
                                                             this.device.getName());
             signalsUsingByte.addAll(tmpList.toList());
          }

        }
        // Each pin is checked against the design's prohibited pins; one prohibited pin disables
        // the byte even if it was passed in as enabled, and getToolTip and getIcon then report the
        // pins.
        if (owner != null) {
            Floorplan floorplan = owner.getDesign();
            PackagePinIterator pinIter = this.device.createPinIter();
            SignalResolver signalResolver = floorplan.getNetlist().getSigTree();
            while (pinIter.hasNext()) {
                PackagePin pin = pinIter.nextPin();
                if (signalResolver.isProhibitedPin(floorplan, pin)) {
                    if (prohibitedPins == null) {
                        prohibitedPins = new ArrayList(10);
                    }
                    prohibitedPins.add(pin.getName());
                    this.enabled = false;
                }
            }
        }
    }

    /**
     * Set the tree row for this data object
     *
     * @param treeRow tree row
     */
    public void setTreeRow(BytePlannerTreeRow treeRow) {
        this.treeRow = treeRow;
    }

    public String getDisplayName(Object obj) {
        return getName();
    }

    public ObjectType getNodeType() {
        return ObjectType.CORE_FOLDER;
    }

    public String getTypeName() {
        return null;
    }

    public String getLabel(boolean fullName) {
        return getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return m_name;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public String getToolTip() {
        // A tooltip is built only when none is cached and the byte is disabled; the result is
        // stored, so later calls reuse it until setToolTip replaces it, and enabled bytes return
        // whatever was last set, possibly null.
        if ((toolTip == null || toolTip.isEmpty()) && !isEnabled()) {
            StringBuilder tmpToolTip = new StringBuilder();
            // Non-memory signals take priority over prohibited pins, in the same order as getIcon;
            // each name goes on its own line of the HTML text.
            if (signalsUsingByte != null && !signalsUsingByte.isEmpty()) {
                tmpToolTip.append("This byte is used by following non-memory signals:");
                for (Object aSignalsUsingByte : signalsUsingByte) {
                    String s = (String) aSignalsUsingByte;
                    tmpToolTip.append("\n").append(s);
                }
                toolTip = HTMLUtils.createHTMLString(tmpToolTip.toString());
            }
            else if (prohibitedPins != null && !prohibitedPins.isEmpty()) {
                tmpToolTip.append("This byte contains following prohibited pins:");
                for (Object prohibitedPin : prohibitedPins) {
                    String s = (String) prohibitedPin;
                    tmpToolTip.append("\n").append(s);
                }
                toolTip = HTMLUtils.createHTMLString(tmpToolTip.toString());
            }
            else {
                toolTip = "This byte is used by non-memory signals.";
                // With neither list filled, the resource lookup supplies the final text for this
                // case.
                toolTip = HResourceUtils.getDescription(
                        PaResourceKeys.MIGIOPlanningTreeRowData_THIS_BYTE_USED_BY_NON_MEMORY_SIGNALS);
            }
        }
        return toolTip;
    }

    public void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    /**
     * Runs the design rule check for the assigned signal group and records the outcome as the
     * valid flag and tooltip; with no group the byte is valid and the tooltip is cleared.
     */
    private void updateValidity() {
        if (signalGroup == null) {
            // no signal group assigned
            setValid(true);
            setToolTip(null);
        }
        else {
            // run drc for the signal group
            DrcResult drcResult = new PortCommands().runSignalDrc(owner.getDesign(), signalGroup);
            if (drcResult.size() != 0) {
                // there was a problem, record the message
                MessageIterator it = drcResult.createIter();
                // Each message overwrites the tooltip, so only the last message of the result
                // remains.
                while (it.hasNext()) {
                    setToolTip(it.nextMessage().getMessage());
                    setValid(false);
                }
            }
            else {
                setToolTip(null);
                setValid(true);
            }
        }
    }

    public String formatName(String name) {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Maps the column index through Column.getColumns(); NAME gives the byte group name, PARAM the
     * assigned signal group name, and any other column gives null.
     */
    public Object getValue(int columnIndex) {
        Column column = (Column) Column.getColumns().get(columnIndex);
        Object result;
        switch (column) {
            default:
                result = null;
                break;
            case NAME:
                result = device.getName();
                break;
            case PARAM:
                result = paramName;
                break;
        }
        return result;
    }

    /**
     * Returns the first of the owner's signals whose name matches signalName ignoring case; a
     * match that is a DummySignal gives null, so setValue treats it like no match and unplaces the
     * byte.
     */
    private Signal2 findSignalGroup(String signalName) {
        Signal2 result = null;
        for (Object o : owner.getSignals()) {
            Signal2 sg = (Signal2) o;
            if (sg.getName().compareToIgnoreCase(signalName) == 0) {
                if (sg instanceof DummySignal) {
                    result = null;
                }
                else {
                    result = sg;
                }
                break;
            }
        }
        return result;
    }

    /**
     * NAME replaces the byte group; PARAM asks the owner to place or unplace a group and does not
     * change signalGroup or paramName itself, which setSignalGroup does.
     */
    public void setValue(int columnIndex, Object value) {
        Column column = (Column) Column.getColumns().get(columnIndex);
        switch (column) {
            case NAME: {
                assert value instanceof ByteGroup;
                device = (ByteGroup) value;
                break;
            }
            case PARAM: {
                // For example, with group g1 assigned and the edited value G1, the case-sensitive
                // check reports a change; if g1 is the only name matching without case, the lookup
                // finds it and the owner is asked to place g1 again.
                if (isSignalChanged((String) value)) {
                    Signal2 signalGroup = findSignalGroup((String) value);
                    if (signalGroup != null) {
                        owner.placeSignalGroup(treeRow, signalGroup, device);
                    }
                    else {
                        // no matching signal group: remove this byte from
                        // the current signal group
                        if (this.signalGroup != null) {
                            owner.unplaceSignalGroup(treeRow, this.signalGroup);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Picks one icon by priority: non-memory signals show a warning, then prohibited pins, then
     * placed or unplaced depending on whether a signal group is assigned.
     */
    public Icon getIcon() {
        Icon icon;

        if (signalsUsingByte != null && !signalsUsingByte.isEmpty()) {
            icon = HIcon.WARNING.getSmallIcon();
        }
        else if (prohibitedPins != null && !prohibitedPins.isEmpty()) {
            icon = HIcon.PACKAGE_PIN_PROHIBIT.getSmallIcon();
        }
        else if (this.signalGroup != null) {
            icon = HIcon.BYTE_GROUP_PLACED.getSmallIcon();
        }
        else {
            icon = HIcon.BYTE_GROUP_UNPLACED.getSmallIcon();
        }
        return icon;
    }

    public Selectable getSelectable() {
        return device;
    }

    public ByteGroup getDevice() {
        return device;
    }

    public Signal2 getSignalGroup() {
        return signalGroup;
    }

    /**
     * Keeps paramName in step with the group, so the parameter column shows the new name, or no
     * group once it is cleared.
     */
    public void setSignalGroup(Signal2 signalGroup) {
        this.signalGroup = signalGroup;
        if (this.signalGroup != null) {
            this.paramName = this.signalGroup.getName();
        }
        else {
            this.paramName = "";
        }
    }

    /**
     * Compares names exactly, case included; with no group assigned the stored name is a single
     * space, so any other edited value counts as a change and findSignalGroup decides the outcome.
     */
    private boolean isSignalChanged(String newSignalName) {
        String existingSignalName = " ";
        if (signalGroup != null) {
            existingSignalName = signalGroup.getName();
        }
        if (newSignalName.compareTo(existingSignalName) == 0) {
            return false;
        }
        return true;
    }

    /**
     * An enabled byte is always editable; a disabled one is editable only while a signal group is
     * assigned, so that group can still be changed or removed.
     */
    public boolean isEditable() {
        boolean isEditable = isEnabled();
        if (!isEnabled()) {
            isEditable = this.signalGroup != null;
        }
        return isEditable;
    }
}
