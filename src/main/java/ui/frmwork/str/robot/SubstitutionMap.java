/*
 * Holds a fixed lookup table, filled once in the constructor, that maps a resource or a text
 * string to the resource or text that stands in for it under Synthetica. ResourceSubstitutor keeps
 * one static instance and reads it in two ways: findSubstituteResource returns a value only when
 * it is an HResource, and findSubstituteText returns a value only when it is a String, trying the
 * text key before the resource key. The kind of each value therefore decides which of the two
 * lookups can return it.
 */
package ui.frmwork.str.robot;

import java.util.HashMap;

/**
 * A raw HashMap, so resource keys and String keys, and resource values and String values, all
 * share one table.
 */
class SubstitutionMap extends HashMap {

  SubstitutionMap() {
    // Several keys may share one value: the options, general settings and project settings
    // commands all resolve to the one settings command.
    put(ui.resource.RDICommandResource.RDICommands_OPTIONS, ui.resource.RDICommandResource.RDICommands_SETTINGS);
    put(ui.resource.PACommandResource.PACommandNames_GENERAL_SETTINGS, ui.resource.RDICommandResource.RDICommands_SETTINGS);
    put(ui.resource.PACommandResource.PACommandNames_PROJECT_SETTINGS, ui.resource.RDICommandResource.RDICommands_SETTINGS);
    put(ui.resource.PAResourceQtoS.SignalsView_MEMORY_BYTE_PLANNER, ui.resource.PAResourceQtoS.SignalsView_OPEN_BYTE_PLANNER);
    put(ui.resource.PAResourceOtoP.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS, ui.resource.PAResourceOtoP.PackagePinsView_OPEN_BYTE_PLANNER);
    // A String key is reached only through substituteText, which uses the caller's text as the
    // key; here one bracketed tree path is rewritten to another.
    put("[, Project Manager, Project Settings]", "[, Project Manager, Settings]");
    put("PAResourceItoN.IPCoreView_IP_CATALOG_SEARCH_FIELD", "PAResourceAtoD.CoreTreeTablePanel_CORE_TREE_TABLE_SEARCH_FIELD");
    put("Create New Project", "Create Project");
    put("Project Settings", "Settings");
    put("Package_options", "Package_settings");
    // A resource key with a String value is skipped by findSubstituteResource and is returned only
    // by findSubstituteText's second lookup on the resource. For example, substituteText with
    // DeviceView_OPTIONS yields "Device_settings" when the text itself has no entry.
    put(ui.resource.PAResourceAtoD.DeviceView_OPTIONS, "Device_settings");
    put(ui.resource.PAResourceQtoS.SchematicView_OPTIONS, "Schematic_settings");
    put(ui.resource.FrameworkResource.WaveformView_WAVEFORM_OPTIONS, "Waveform Viewer_settings");
    put(ui.resource.PAResourceItoN.InstanceTreeView_VIEW_OPTIONS, "Hierarchy_settings");
    put(ui.resource.PAResourceEtoH.GetObjectsDialog_WITH_PATTERN, ui.resource.PAResourceEtoH.GetObjectsDialog_SPECIFY_OF_OBJECTS_OPTION);
    put(ui.resource.PAResourceAtoD.DualListNameChooserDialog_FIND_NAMES_OF_TYPE, ui.resource.PAResourceEtoH.GetObjectsDialog_FIND);
    // findSubstituteResource selects [projectRoot, IP, Repository] in the project settings tree
    // before returning any substitute whose string form contains
    // "PAResourceQtoS.SettingsProjectIPRepositoryPage".
    put(ui.resource.PAResourceOtoP.ProjectSettingsIPRepositoryPanel_ADD_REPOSITORY, ui.resource.PAResourceQtoS.SettingsProjectIPRepositoryPage_ADD_REPOSITORY);
    put(ui.resource.PAResourceOtoP.ProjectSettingsGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT, ui.resource.PAResourceQtoS.SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT);
    put(ui.resource.PAResourceOtoP.ProjectSettingsGeneralPage_TARGET_LANGUAGE, ui.resource.PAResourceQtoS.SettingsProjectGeneralPage_TARGET_LANGUAGE);
    put(ui.resource.PAResourceOtoP.ProjectSettingsIPPage_IP_LOCATION, ui.resource.PAResourceQtoS.SettingsProjectIPPage_IP_LOCATION);
    put(ui.resource.PAResourceOtoP.ProjectSettingsGeneralPage_DEFAULT_LIBRARY, ui.resource.PAResourceQtoS.SettingsProjectGeneralPage_DEFAULT_LIBRARY);
    put(ui.resource.PAResourceOtoP.PartChooser_FAMILY_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_FAMILY);
    put(ui.resource.PAResourceOtoP.PartChooser_PARTS, ui.resource.PAResourceEtoH.FPGAChooser_FPGA_TABLE);
    put(ui.resource.PAResourceOtoP.PartChooser_BOARDS,  ui.resource.PAResourceAtoD.BoardChooser_BOARD_TABLE);
    put(ui.resource.PAResourceOtoP.PartChooser_PRODUCT_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_CATEGORY);
    // Same key and value as an earlier entry; the later put replaces it, so the map keeps a single
    // entry for this key.
    put(ui.resource.PAResourceOtoP.PartChooser_FAMILY_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_FAMILY);
    put(ui.resource.PAResourceOtoP.PartChooser_PART_PACKAGE_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_PACKAGE);
    put(ui.resource.PAResourceOtoP.PartChooser_PART_SPEED_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_SPEED);
    put(ui.resource.PAResourceOtoP.PartChooser_TEMP_CHOOSER, ui.resource.PAResourceEtoH.FPGAChooser_TEMPERATURE);
    put(ui.resource.PAResourceOtoP.PartChooser_BOARD_VENDOR_CHOOSER, ui.resource.PAResourceAtoD.BoardChooser_VENDOR);
    put(ui.resource.PAResourceOtoP.PartChooser_BOARD_DISPLAY_NAME_CHOOSER, ui.resource.PAResourceAtoD.BoardChooser_NAME);
    put(ui.resource.PAResourceOtoP.PartChooser_BOARD_REV_CHOOSER, ui.resource.PAResourceAtoD.BoardChooser_BOARD_REV);
    put(ui.resource.PAResourceOtoP.PartChooser_RESET_ALL_FILTERS, ui.resource.PAResourceEtoH.FPGAChooser_RESET_ALL_FILTERS);
    put("PAResourceOtoP.PartChooser_PARTS_SEARCH_FIELD", "PAResourceEtoH.FPGAChooser_FPGA_TABLE_SEARCH_FIELD");
    put(ui.resource.PAResourceItoN.MainMenuMgr_REPORT, ui.resource.PAResourceItoN.MainMenuMgr_REPORTS);
  }
}
