/*
 * Re-exposes PAResourceKey2 constants for package options, package and pin views, the part chooser
 * and project settings pages as static fields under another class name. Each field holds the same
 * object as its source constant, so code may use either name interchangeably. The class has no
 * methods and no instances.
 */
package ui.resource;

/**
 * The constants of PAResourceKey2 under the name the robot scripts and reports give that table
 * (its enum names read "PAResourceOtoP."). Each field is the PAResourceKey2 constant itself, so
 * comparing with == matches a component's resource.
 */
public final class PAResourceOtoP {

    /**
     * Each field name equals the name of the constant it holds, so a reader can tell the target
     * from the field; the compiler does not enforce this, only that the target exists.
     */
    public static final PAResourceKey2 PackageOptions_GENERAL = PAResourceKey2.PackageOptions_GENERAL;
    public static final PAResourceKey2 PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE = PAResourceKey2.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE;
    public static final PAResourceKey2 PackageOptions_SHOW_BOTTOM_VIEW = PAResourceKey2.PackageOptions_SHOW_BOTTOM_VIEW;
    public static final PAResourceKey2 PackageOptions_TABBED_PANE = PAResourceKey2.PackageOptions_TABBED_PANE;
    public static final PAResourceKey2 PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS = PAResourceKey2.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS;
    public static final PAResourceKey2 PackagePinsView_OPEN_BYTE_PLANNER = PAResourceKey2.PackagePinsView_OPEN_BYTE_PLANNER;
    public static final PAResourceKey2 PackageView_PLACE_PORTS = PAResourceKey2.PackageView_PLACE_PORTS;
    public static final PAResourceKey2 PackageView_SHOW_BOTTOM_VIEW = PAResourceKey2.PackageView_SHOW_BOTTOM_VIEW;
    public static final PAResourceKey2 PackageView_SHOW_TOP_VIEW = PAResourceKey2.PackageView_SHOW_TOP_VIEW;
    /**
     * Field order has no effect: the static final fields are assigned in textual order during
     * class initialisation, but none of them reads another.
     */
    public static final PAResourceKey2 PartChooser_BOARDS = PAResourceKey2.PartChooser_BOARDS;
    public static final PAResourceKey2 PartChooser_BOARD_DISPLAY_NAME_CHOOSER = PAResourceKey2.PartChooser_BOARD_DISPLAY_NAME_CHOOSER;
    public static final PAResourceKey2 PartChooser_BOARD_REV_CHOOSER = PAResourceKey2.PartChooser_BOARD_REV_CHOOSER;
    public static final PAResourceKey2 PartChooser_BOARD_VENDOR_CHOOSER = PAResourceKey2.PartChooser_BOARD_VENDOR_CHOOSER;
    public static final PAResourceKey2 PartChooser_FAMILY_CHOOSER = PAResourceKey2.PartChooser_FAMILY_CHOOSER;
    public static final PAResourceKey2 PartChooser_PARTS = PAResourceKey2.PartChooser_PARTS;
    public static final PAResourceKey2 PartChooser_PART_PACKAGE_CHOOSER = PAResourceKey2.PartChooser_PART_PACKAGE_CHOOSER;
    public static final PAResourceKey2 PartChooser_PART_SPEED_CHOOSER = PAResourceKey2.PartChooser_PART_SPEED_CHOOSER;
    public static final PAResourceKey2 PartChooser_PRODUCT_CHOOSER = PAResourceKey2.PartChooser_PRODUCT_CHOOSER;
    public static final PAResourceKey2 PartChooser_RESET_ALL_FILTERS = PAResourceKey2.PartChooser_RESET_ALL_FILTERS;
    public static final PAResourceKey2 PartChooser_TEMP_CHOOSER = PAResourceKey2.PartChooser_TEMP_CHOOSER;
    /**
     * These ProjectSettings fields alias PAResourceKey2, while the similarly named SettingsProject
     * fields in PAResourceQtoS alias ResourceStrings2, so the two sets are distinct objects and
     * equals between them is always false.
     */
    public static final PAResourceKey2 ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT = PAResourceKey2.ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT;
    public static final PAResourceKey2 ProjectSettingsGeneralPage_DEFAULT_LIBRARY = PAResourceKey2.ProjectSettingsGeneralPage_DEFAULT_LIBRARY;
    public static final PAResourceKey2 ProjectSettingsGeneralPage_TARGET_LANGUAGE = PAResourceKey2.ProjectSettingsGeneralPage_TARGET_LANGUAGE;
    public static final PAResourceKey2 ProjectSettingsIPPage_IP_LOCATION = PAResourceKey2.ProjectSettingsIPPage_IP_LOCATION;
    public static final PAResourceKey2 ProjectSettingsIPRepositoryPanel_ADD_REPOSITORY = PAResourceKey2.ProjectSettingsIPRepositoryPanel_ADD_REPOSITORY;

    /**
     * Private constructor so the class serves only as a namespace for these fields.
     */
    private PAResourceOtoP() {
    }
}
