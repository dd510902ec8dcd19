/*
 * Backs a two-column Swing table of on/off display options for a block-design canvas, and pushes
 * those options to the canvas as pin and interface attributes. Each option holds a pair: a default
 * Boolean and the string saved as a GUI parameter on the design's root block. A non-empty saved
 * "1" or "0" overrides the default. Editing a checkbox first saves the new value and then runs
 * that option's Runnable action; the tie-off and marker actions walk every pin found by a canvas
 * search and send attribute commands. Marker updates need an idle Tcl event loop, so while a
 * command or long task runs they are handed to a two-second timer, which is registered as a
 * pending task; cleanup unregisters it.
 */
package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.table.AbstractTableModel;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.model.Component2;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.InterfaceMode;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class DisplayAttributeTableModel extends AbstractTableModel {

    /**
     * Column indices used by getColumnName, getColumnClass, isCellEditable, getValueAt and
     * setValueAt.
     */
    static final int COLUMN_NAME = 0;
    static final int COLUMN_SHOW = 1;
    static final int COLUMN_EXTRA = 2;

    /**
     * Each key serves as the GUI parameter name in the design model and as the map key in
     * attributeValues, attributeRows and attributeActions.
     */
    private static String PROP_TIE_OFF = "DisplayTieOff";
    private static String PROP_PIN_AUTOMATION_MISSING = "DisplayPinAutomationMissing";
    private static String PROP_MARK_DEBUG = "DisplayMarkDebug";
    private static String PROP_HIDDEN_NET_PINS = "DisplayPinsOfHiddenNets";
    private static String PROP_SHOW_DEBUG_LOGIC = "ShowDebugLogic";

    BlockCanvas context;
    private RsbDiagramTree attributeStore;
    /**
     * Maps each key to a Pair: the default Boolean in obj1, and in obj2 the saved string, which is
     * null or empty when no override is stored.
     */
    private HashMap attributeValues = new HashMap();

    /**
     * Ordered Pair(key, label) entries that fix the table row order. This order differs from
     * getAttributeKeys, because here debug logic comes before hidden-net pins.
     */
    private ArrayList attributeRows = new ArrayList();
    /**
     * Maps each key to the Runnable that setValueAt runs after that row's checkbox changes.
     */
    private HashMap attributeActions = new HashMap();

    // if images can't be displayed immediately a timer is needed to redo marking attributes
    HTimer markerTimer;
    /**
     * Registered with HSystem as a pending timer task; it tests true while markerTimer is running.
     */
    private Predicate markerTimerPredicate;

    // keep list of registered images.
    private HashMap registeredImages = new HashMap();

    public DisplayAttributeTableModel(BlockCanvas context) {
        this.context = context;

        // attributeStore must be assigned before the loadStoredValue calls below, because they
        // read from it.
        attributeStore = context.getDesignModel();
        // Tie-offs, missing-propagation markers and hidden-net pins default to off. Mark debug and
        // debug logic default to on.
        attributeValues.put(PROP_TIE_OFF, new Pair(Boolean.FALSE, loadStoredValue(PROP_TIE_OFF)));
        attributeValues.put(PROP_PIN_AUTOMATION_MISSING, new Pair(Boolean.FALSE, loadStoredValue(PROP_PIN_AUTOMATION_MISSING)));
        attributeValues.put(PROP_MARK_DEBUG, new Pair(Boolean.TRUE, loadStoredValue(PROP_MARK_DEBUG)));
        attributeValues.put(PROP_HIDDEN_NET_PINS, new Pair(Boolean.FALSE, loadStoredValue(PROP_HIDDEN_NET_PINS)));
        attributeValues.put(PROP_SHOW_DEBUG_LOGIC, new Pair(Boolean.TRUE, loadStoredValue(PROP_SHOW_DEBUG_LOGIC)));

        attributeRows.add(new Pair(PROP_TIE_OFF, "Pin tie offs"));
        attributeRows.add(new Pair(PROP_PIN_AUTOMATION_MISSING, "Pins without parameter propagation"));
        attributeRows.add(new Pair(PROP_MARK_DEBUG, "Mark debug"));
        attributeRows.add(new Pair(PROP_SHOW_DEBUG_LOGIC, "System ILA IP and related connections"));
        attributeRows.add(new Pair(PROP_HIDDEN_NET_PINS, "Display pins of hidden nets and interfaces"));

        attributeActions.put(PROP_TIE_OFF, new TieOffAttributeAction(this));
        attributeActions.put(PROP_PIN_AUTOMATION_MISSING, new PinMarkerAction(this));
        attributeActions.put(PROP_MARK_DEBUG, new MarkDebugAction(this));
        attributeActions.put(PROP_HIDDEN_NET_PINS, new HiddenNetsAction(this));
        attributeActions.put(PROP_SHOW_DEBUG_LOGIC, new IlaAttributeAction(this));

        // Ticks every 2000 ms until MarkerUpdateTimer stops it after a completed applyMarkers.
        markerTimer = new MarkerUpdateTimer(this, 2000, "RSBAttributeDisplay Update Pin Markers Timer");
        markerTimerPredicate = new MarkerTimerRunningPredicate(this);
        HSystem.registerPendingTimerTask(markerTimerPredicate);

    }

    /**
     * Linear search of the row list; returns an empty string for a key with no row.
     */
    public String getDescription(String key) {
        for (Iterator iter = attributeRows.iterator(); iter.hasNext(); ) {
            Pair entry = (Pair) iter.next();
            String attrName = (String) entry.getObj1();
            if ( attrName.equals( key ) ) {
                return (String) entry.getObj2();
            }
        }
        return "";
    }

    /**
     * Builds a new list on each call, so the caller may change it freely.
     */
    public ArrayList getAttributeKeys() {
        ArrayList keys = new ArrayList();
        keys.add(PROP_TIE_OFF);
        keys.add(PROP_PIN_AUTOMATION_MISSING);
        keys.add(PROP_MARK_DEBUG);
        keys.add(PROP_HIDDEN_NET_PINS);
        keys.add(PROP_SHOW_DEBUG_LOGIC);
        return keys;
    }

    /**
     * Passing each default to setAttribute deletes every saved parameter, so afterwards every
     * option reads its default. The row actions are not run, so the canvas is not redrawn here.
     */
    public void resetToDefaults() {
        Set keys = attributeValues.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext(); /*nothing */) {
            String key = (String) iter.next();
            setAttribute(key, ((Boolean) ((Pair) attributeValues.get(key)).getObj1()).booleanValue());
        }
    }

    public boolean isTieOffEnabled() {
        return isAttributeEnabled(PROP_TIE_OFF);
    }

    /**
     * A key missing from attributeValues throws NullPointerException. With a saved value of "0"
     * this returns false even when the default is TRUE. A null or empty value falls back to the
     * default, and any non-empty string other than "1" (for example "true") gives false.
     */
    public boolean isAttributeEnabled(String attribute) {
        String value = (String) ((Pair) attributeValues.get(attribute)).getObj2();
        if (value == null || value.length() == 0) {
            return ((Boolean) ((Pair) attributeValues.get(attribute)).getObj1()).booleanValue();
        } else {
            return value.equals("1");
        }
    }

    /* return value stored in persistence */
    private String loadStoredValue(String attribute) {
        // Values are read per root block of the canvas's current design model.
        return (attributeStore.getGuiParam(context.getDesignModel().getRootBlock(), attribute));
    }

    /* set new value and store in persistence */
    public void setAttribute(String key, boolean value) {

        // Only differences from the default are saved. For MarkDebug (default TRUE), setting false
        // stores "0", and setting true again deletes the parameter. Afterwards the cached obj2 is
        // reloaded, so it always mirrors what persistence holds.
        if (((Boolean) ((Pair) attributeValues.get(key)).getObj1()).equals(value)) {
            /* delete persistent value */
            attributeStore.deleteGuiParam(context.getDesignModel().getRootBlock(), key);
        } else {
            attributeStore.setGuiParam(context.getDesignModel().getRootBlock(), key, (value) ? "1" : "0");
        }
        ((Pair) attributeValues.get(key)).setObj2(loadStoredValue(key));
    }

    public boolean isPinAutomationMissingEnabled() {
        return isAttributeEnabled(PROP_PIN_AUTOMATION_MISSING);
    }

    public boolean isMarkDebugEnabled() {
        return isAttributeEnabled(PROP_MARK_DEBUG);
    }

    public boolean isHiddenNetPinsEnabled() {
        return isAttributeEnabled(PROP_HIDDEN_NET_PINS);
    }

    public boolean isIlaHidden() {
        return !isAttributeEnabled(PROP_SHOW_DEBUG_LOGIC);
    }

    public int getRowCount() {
        return attributeRows.size();
    }

    public int getColumnCount() {
        // Only the name and Show columns are exposed.
        return 2;
    }

    public String getColumnName(int column) {
        if (column == COLUMN_SHOW) {
            return "Show";
        } else {
            return "Attribute";
        }
    }

    public Class getColumnClass(int column) {
        switch (column) {
        case COLUMN_NAME:
            return String.class;
        case COLUMN_SHOW:
            return Boolean.class;
        default:
            return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        return (col == COLUMN_SHOW);
    }

    /**
     * Any column other than COLUMN_NAME gets the checkbox state, autoboxed to Boolean.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        if (columnIndex == COLUMN_NAME) {
            // display name
            return ((Pair) attributeRows.get(rowIndex)).getObj2();
        } else {
            // checkbox
            return isAttributeEnabled((String) ((Pair) attributeRows.get(rowIndex)).getObj1());
        }
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        // Edits to other columns, and non-Boolean values, are ignored without notice. The value is
        // saved before the action runs, because the actions read it back through
        // isAttributeEnabled.
        if (columnIndex == COLUMN_SHOW && value != null && value instanceof Boolean) {
            String key = (String) ((Pair) attributeRows.get(rowIndex)).getObj1();

            setAttribute(key, ((Boolean) value).booleanValue());

            /* call action method */
            Runnable action = (Runnable) attributeActions.get(key);
            // Every key in attributeRows has an entry in attributeActions, so the lookup above
            // finds an action for each row.
            action.run();
        }
    }

    public void applyTieOffToAll() {

        ArrayList result = new ArrayList();

        collectPins(result);
        for (Iterator iter = result.iterator(); iter.hasNext(); /*nothing */) {
            Selectable item = (Selectable) iter.next();
            applyAttributeValue(item, true);
        }

    }

    /**
     * Returns text only when tie-offs are on, the pin has no net and it is not an OUTPUT. For a
     * vector pin a leading 0x or 0X is stripped: a default of "0xFF" shows "FF" on a bus but stays
     * "0xFF" on a scalar pin. In every other case it returns an empty string.
     */
    private String getTieOffText(Pin pin) {

        String text = "";
        if (isTieOffEnabled() && (pin.getFirstNet() == null) && !(pin.getDirection().equals(PinDirection.OUTPUT))) {
            String displayText = pin.getDriverDefaultValue();
            if (displayText.length() > 0) {
                if (!pin.isScalar() && displayText.toLowerCase().startsWith("0x")) {
                    text = displayText.substring(2);
                } else {
                    text = displayText;
                }
            }
        }
        return text;
    }

    /**
     * Called for a single component. The tie-off is applied without force, so nothing is removed.
     * Markers are applied only when Tcl is idle and the canvas is not loading, because image
     * lookup may run a Tcl command. Markers skipped here are not rescheduled.
     */
    public void updateAttributes(Component2 component) {

        applyAttributeValue((Selectable) component, false);

        if (!HSystem.isCommandRunning() && !HSystem.isLongTaskRunning() &&
                CommandsProcessor.sharedInstance().isTclEventLoopRunning() && !context.isLoading()) {
            applyMarkerAttributes((Selectable) component, false);
        }

    }

    public void applyAttributeValue(Selectable component, boolean force) {

        if (!(component instanceof Pin)) {
            return;
        }

        Pin pin = (Pin) component;

        // only tie off if the input is unconnected

        String tieOffText = getTieOffText(pin);

        NlviewArgList cmd = new NlviewArgList();
        cmd.append("attribute");
        cmd.append(context.selectableArgs(pin).merge());
        cmd.append("-attr");
        cmd.append("@attr");

        if (tieOffText != null && tieOffText.length() > 0) {

            cmd.append(tieOffText);
            context.executeCommandList(cmd, false);

        } else if (force) {
            // remove value
            cmd.append("-remove");
            context.executeCommandList(cmd, false);
        }
    }

    /**
     * Chooses a label from the pin's display names. With the signal-names preference set it takes
     * the last entry; otherwise, with the display-string preference set, it takes the first.
     * Signal names win when both are set.
     */
    private void applyDisplayNames(Selectable component) {

        if (!(component instanceof Pin)) {
            return;
        }

        Pin pin = (Pin) component;

        String value = null;
        List text = pin.getDisplayNames();

        if (Preferences.getInstance().getPreference("DISPLAY_SIGNAL_NAMES", false)) {
            if (!text.isEmpty()) {
                // Last element
                value = (String) text.get(text.size() - 1);
            }
        } else if (Preferences.getInstance().getPreference("SHOW_DISPLAY_STRING_NAMES", false)) {
            if (!text.isEmpty()) {
                // First element
                value = (String) text.get(0);
            }
        }

        NlviewArgList cmd = new NlviewArgList();
        cmd.append("attribute");
        cmd.append(context.selectableArgs(pin).merge());
        cmd.append("-attr");
        cmd.append("@attr");

        // There is no remove branch, so when no valid value is found, any label already on the pin
        // is left in place.
        if(Strings.isValid(value)) {
            if (Preferences.getInstance().getPreference("IPI_ELIDE_LONG_TEXT", false)) {
                value = elideLongText(value);
            }

            cmd.append(value);
            context.executeCommandList(cmd, false);
        }
    }

    /* Elide name if it too long. Lines longer than 40 characters are broken up. */
    private String elideLongText(String displayName) {
        StringBuilder nameBuffer = new StringBuilder();
        // break up lines if to long
        if (displayName.length() > 40) {
            while (displayName.length() > 40) {
                // A comma at index 0 counts as no break point, so the rest is appended unbroken.
                int pos = displayName.substring(0,40).lastIndexOf(',');
                if (pos > 0) {
                    nameBuffer.append(displayName.substring(0,pos) + "\n");
                    displayName = displayName.substring(pos+1);
                    if (displayName.length() <= 40) {
                        nameBuffer = nameBuffer.append(displayName);
                    }
                } else {
                    // no place to break: keep the rest as it is
                    nameBuffer.append(displayName);
                    break; // give up.
                }
            }
        } else {
            nameBuffer.append(displayName);
        }
        return nameBuffer.toString();
    }

    /* Marker attributes that can only be displayed with TCL subprocess running. */
    public void applyMarkers() {
        // While a command or long task runs, or the Tcl loop is down, this starts the retry timer
        // (only if it is not already running) and returns; the timer calls back here later.
        if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning() ||
                !CommandsProcessor.sharedInstance().isTclEventLoopRunning()) {
            // Schedule timer to run later if TCL command currently running
            if (!markerTimer.isRunning()) {
                markerTimer.start();
            }
            return;
        }

        // Every pin found gets forced markers, so stale marks are removed, followed by its display
        // name.
        ArrayList result = new ArrayList();

        // search for all pins
        collectPins(result);
        for (Iterator iter = result.iterator(); iter.hasNext(); /*nothing */) {
            Selectable item = (Selectable) iter.next();
            applyMarkerAttributes(item, true);
            applyDisplayNames(item);
        }
    }

    public void applyMarkerAttributes(Selectable item, boolean forceupdate) {

        boolean isMissing = false;
        boolean showMissing = false;

        boolean drawGreenCircle = false;
        boolean drawRedCircle = false;

        // In system view mode this runs a Tcl command for pins and interface pins, which is why
        // callers require an idle event loop.
        ArrayList imageMarkers = fetchImageAttributes(item);
        Selectable otherItem = null;

        if (item instanceof Pin) {

            Pin pin = (Pin) item;

            if (isPinAutomationMissingEnabled()) {
                isMissing = !pin.isParameterPropagated() && !pin.isPropagationPending() && pin.doesSupportPropagation() ? true : false;
                showMissing = !pin.isParameterPropagated() && pin.doesSupportPropagation() ?   true : false;
            }

            // Pins get debug marks only when they are not INPUT and have a net. isDebug(false) and
            // isDebug(true) are checked separately, and either one adds the debug icon.
            if (isMarkDebugEnabled() && !pin.getDirection().equals(PinDirection.INPUT) &&
                    pin.getFirstNet() != null) {
                drawRedCircle = pin.getFirstNet().isDebug(false);
            }

            if (isMarkDebugEnabled() && !pin.getDirection().equals(PinDirection.INPUT) &&
                    pin.getFirstNet() != null) {
                drawGreenCircle = pin.getFirstNet().isDebug(true);
            }

            // Also update the opposite pin of an expanded hierarchical block.
            if (pin.getParentBlock() instanceof HierBlock && context.isUnfolded((HierBlock)pin.getParentBlock())) {
                otherItem = pin.getAssociatedExtPort();
            }

        } else if (item instanceof ConnectedInterface) {

            ConnectedInterface intf = (ConnectedInterface) item;

            if (isPinAutomationMissingEnabled()) {

                showMissing = !intf.isParameterPropagated() && intf.doesSupportPropagation() ? true : false;
                isMissing = !intf.isParameterPropagated() && !intf.isPropagationPending() && intf.doesSupportPropagation() ? true : false;

            }

            // Interfaces in MONITOR mode, or with no connection, get no debug marks.
            if (isMarkDebugEnabled() && intf.getBifConnection() != null && !intf.getMode().equals(InterfaceMode.MONITOR)) {

                drawRedCircle = intf.getBifConnection().isDebug(false);
            }

            if (isMarkDebugEnabled() && intf.getBifConnection() != null && !intf.getMode().equals(InterfaceMode.MONITOR)) {

                drawGreenCircle = intf.getBifConnection().isDebug(true);
            }

            if (intf.getParentBlock() instanceof HierBlock && context.isUnfolded((HierBlock)intf.getParentBlock())) {
                otherItem = intf.getAssociatedExtBif();
            }

        } else if (item instanceof ExternalInterface) {
            ExternalInterface intf = (ExternalInterface) item;

            if (isMarkDebugEnabled() && intf.getBifConnection() != null) {
                drawRedCircle = intf.getBifConnection().isDebug(false);
                drawGreenCircle = intf.getBifConnection().isDebug(true);
            }

        } else if (item instanceof ExternalPort) {

            ExternalPort pin = (ExternalPort) item;
            if (isMarkDebugEnabled() && pin.getFirstNet() != null) {
                drawRedCircle = pin.getFirstNet().isDebug(false);;
                drawGreenCircle = pin.getFirstNet().isDebug(true);;
            }
        }

        // When none of the conditions hold, nothing is sent unless forceupdate is set, in which
        // case old marks are removed.
        if (forceupdate || isMissing || showMissing || drawRedCircle || drawGreenCircle || imageMarkers.size() > 0) {

            // Propagation markers take the color from the instance-border preference.
            String markcolor = BlockCanvas.toColorString(Preferences.getInstance().getColor(RenderElement.RSB_INSTANCE_BORDER));

            NlviewArgList cmd = new NlviewArgList();
            cmd.append("attribute");
            cmd.append(context.selectableArgs(item).merge());
            cmd.append("-attr");
            cmd.append("@marks");

            String value = "";
            if (isMissing) {
                value = "qm," + markcolor;
            } else if (showMissing) {
                // small X marker
                value = "xm," + markcolor;
            }


            if (drawRedCircle || drawGreenCircle) {

                if (value.length() > 0) {
                    value += " ";
                }

                value += "img:" + HIcon.DEBUG_GREEN.getName();
            }

            if (imageMarkers.size() > 0) {
                for (Iterator iter = imageMarkers.iterator(); iter.hasNext(); ) {
                    String imageFile = (String) iter.next();

                    if (value.length() > 0) {
                        value += " ";
                    }

                    value += "img:" + imageFile;
                }
            }

            // If forced and nothing is left to show, "-remove" clears the old marks.
            if (value.length() > 0) {
                cmd.append(value);
                context.executeCommandList(cmd, false);

            } else if (forceupdate) {
                // remove marker if not needed
                cmd.append("-remove");
                context.executeCommandList(cmd, false);
            }
        }

        if (otherItem != null) {
            applyMarkerAttributes(otherItem, forceupdate);
        }
    }

    /* Check if we need to display an image file and return marker name(s)
       to be displayed.  Only applies in system view mode */
    private ArrayList fetchImageAttributes(Selectable item) {

        // Returns an empty list outside system view mode.
        ArrayList markers = new ArrayList();

        // only do this for system view mode
        if (!HSystem.isSystemViewMode()) {
            return markers;
        }

        CommandsProcessor cmdProcessor = CommandsProcessor.sharedInstance();
        // Sends "get_image_attr_for_pin bd_pin <relative name>" for pins and "bd_intf_pin" for
        // interface pins; any other item type sends no command.
        final String key = "get_image_attr_for_pin";
        String cmd = "";
        if (item instanceof Pin) {
            cmd = key + " bd_pin " + RsbDiagramTree.getRelativeName((Pin)item);
        } else if (item instanceof ConnectedInterface) {
            cmd = key + " bd_intf_pin " + RsbDiagramTree.getRelativeName((ConnectedInterface)item);
        }
        if (cmd.length() > 0) {

            // The extended system-view setting echoes the Tcl command and its result to standard
            // output.
            if (ProjectSettings.isSystemViewExtended()) {
                System.out.println("Executing Tcl:  " + cmd);
                System.out.flush();
            }

            // A result of 0 means success; any other code yields no markers.
            int result = cmdProcessor.execDontEchoTclCommand(cmd);
            if (result == 0) {
                String iconPaths = cmdProcessor.getResult();

                if (ProjectSettings.isSystemViewExtended()) {
                    System.out.println("Tcl return value: " + iconPaths);
                    System.out.flush();
                }
                if (iconPaths != null && iconPaths.length() > 0) {
                    // check if need to iterate through list or
                    // if one file name will do
                    if (iconPaths.contains("{")) {
                        NlviewArgList files = new NlviewArgList();
                        try {
                            files.split(iconPaths);
                            for (int i=0; i<files.length();i++){
                                // store our own file names
                                String marker = registerImageMarker(files.item(i));
                                if (marker.length() > 0) {
                                    markers.add(marker);
                                }
                            }
                        } catch (NlviewArgListException e) {
                            // do nothing.  No image.
                        }
                    } else {
                        String marker = registerImageMarker(iconPaths);
                        if (marker.length() > 0) {
                            markers.add(marker);
                        }
                    }
                }
            }
        }
        return markers;
    }

    /**
     * Each path is looked up in the cache first. A new marker is named "get_img_marker_" plus the
     * current map size, so the first image gets get_img_marker_0 and the next get_img_marker_1. An
     * empty result means no marker, and callers skip it.
     */
    private String registerImageMarker(String file) {
        String imageMarker = "";
        if (ProjectSettings.isSystemViewExtended()) {
            System.out.println("register image: " + file);
            System.out.flush();
        }

        if (registeredImages.containsKey(file)) {
            imageMarker = (String) registeredImages.get(file);
        } else {
            try {
                Image image = Toolkit.getDefaultToolkit().getImage(file);
                if (image != null)  {
                    imageMarker = "get_img_marker_" + registeredImages.size();
                    registeredImages.put(file, imageMarker);
                    context.getNlview().registerImage(imageMarker, image, true);
                }
            } catch (Exception e) {
                // file doesn't exist.
                System.out.println("image file : " + file + " not found.");
            }
        }
        return imageMarker;
    }

    /**
     * Searches the canvas for "pin" and then "pinBus" objects, splits each reply as a list and
     * resolves every name into selectables appended to result. An empty reply, or a parse failure,
     * skips only that one search type.
     */
    private void collectPins(ArrayList result) {
        final String[] searchTypes = {"pin", "pinBus"};

        for (int i = 0; i < searchTypes.length; ++i) {
            // search for all pins
            String pinSearch = context.queryCommandWithArgs4("search", searchTypes[i], "*", "*");
            NlviewArgList pins = new NlviewArgList();
            if (pinSearch != null && pinSearch.length() != 0) {
                try {
                    pins.split(pinSearch      );
                    int nPinSplit = pins.length();
                    for (int j = 0; j < nPinSplit; ++j) {
                        String fullname = pins.item(j);
                        context.resolveSelectables(fullname, result);
                    }
                } catch (NlviewArgListException exc) {
                    // ignore, continue
                }
            }
        }
    }

    /**
     * Unregisters the predicate, then stops the timer. Because context and attributeStore are
     * nulled, any later call on this model that reaches them throws.
     */
    public void cleanup() {
        attributeStore = null;
        context = null;
        HSystem.unregisterPendingTimerTask(markerTimerPredicate);
        markerTimerPredicate = null;
        markerTimer.stop();
    }
}
