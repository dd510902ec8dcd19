/*
 * Re-exposes a handful of ResourceStrings constants as static fields under another class name; the
 * class has no behaviour and cannot be instantiated.
 */
package ui.resource;

/**
 * The constants of ResourceStrings under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceAtoD."). Each field is the ResourceStrings constant itself, so
 * comparing with == matches a component's resource.
 */
public final class PAResourceAtoD {

    /**
     * Each initialiser reads the ResourceStrings constant, so first use of this class initialises
     * that enum, and a renamed or removed target constant stops compilation here.
     */
    public static final ResourceStrings BoardChooser_BOARD_REV = ResourceStrings.BoardChooser_BOARD_REV;
    public static final ResourceStrings BoardChooser_BOARD_TABLE = ResourceStrings.BoardChooser_BOARD_TABLE;
    public static final ResourceStrings BoardChooser_NAME = ResourceStrings.BoardChooser_NAME;
    public static final ResourceStrings BoardChooser_VENDOR = ResourceStrings.BoardChooser_VENDOR;
    public static final ResourceStrings DebugView_CREATE = ResourceStrings.DebugView_CREATE;
    public static final ResourceStrings DeviceOptionsView_LAYER_TREE = ResourceStrings.DeviceOptionsView_LAYER_TREE;
    public static final ResourceStrings DeviceView_OPTIONS = ResourceStrings.DeviceView_OPTIONS;
    public static final ResourceStrings DeviceView_SHOW_NETS = ResourceStrings.DeviceView_SHOW_NETS;
    public static final ResourceStrings DualListNameChooserDialog_FIND_NAMES_OF_TYPE = ResourceStrings.DualListNameChooserDialog_FIND_NAMES_OF_TYPE;

    /**
     * Private so the class is only a holder of static fields.
     */
    private PAResourceAtoD() {
    }
}
