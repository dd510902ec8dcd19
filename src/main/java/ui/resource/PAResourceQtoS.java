/*
 * Re-exposes ResourceStrings2 constants for schematic, settings-dialog and signals-view text as
 * static fields under another class name; the class is a pure holder with no methods.
 */
package ui.resource;

/**
 * The constants of ResourceStrings2 under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceQtoS."). Each field is the ResourceStrings2 constant itself, so
 * comparing with == matches a component's resource.
 */
public final class PAResourceQtoS {

    /**
     * All fields are assigned when this class initialises, which first forces ResourceStrings2 to
     * initialise, so the referenced constants already exist.
     */
    public static final ResourceStrings2 SchematicView_OPTIONS = ResourceStrings2.SchematicView_OPTIONS;
    public static final ResourceStrings2 SettingsDialog_OPTIONS_TREE = ResourceStrings2.SettingsDialog_OPTIONS_TREE;
    public static final ResourceStrings2 SettingsDialog_PROJECT_TREE = ResourceStrings2.SettingsDialog_PROJECT_TREE;
    /**
     * Apart from the class part, these names match the ProjectSettings fields in PAResourceOtoP,
     * but they hold ResourceStrings2 values, a different enum type.
     */
    public static final ResourceStrings2 SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT = ResourceStrings2.SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT;
    public static final ResourceStrings2 SettingsProjectGeneralPage_DEFAULT_LIBRARY = ResourceStrings2.SettingsProjectGeneralPage_DEFAULT_LIBRARY;
    public static final ResourceStrings2 SettingsProjectGeneralPage_TARGET_LANGUAGE = ResourceStrings2.SettingsProjectGeneralPage_TARGET_LANGUAGE;
    public static final ResourceStrings2 SettingsProjectIPPage_IP_LOCATION = ResourceStrings2.SettingsProjectIPPage_IP_LOCATION;
    public static final ResourceStrings2 SettingsProjectIPRepositoryPage_ADD_REPOSITORY = ResourceStrings2.SettingsProjectIPRepositoryPage_ADD_REPOSITORY;
    public static final ResourceStrings2 SignalsView_MEMORY_BYTE_PLANNER = ResourceStrings2.SignalsView_MEMORY_BYTE_PLANNER;
    public static final ResourceStrings2 SignalsView_OPEN_BYTE_PLANNER = ResourceStrings2.SignalsView_OPEN_BYTE_PLANNER;

    /**
     * The private constructor blocks instantiation from other classes.
     */
    private PAResourceQtoS() {
    }
}
