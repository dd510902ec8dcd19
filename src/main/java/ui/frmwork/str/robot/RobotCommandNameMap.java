/*
 * Holds the lookup table the robot package uses to turn a command or option name into the menu
 * item or tree path that reaches it. The constructor fills every entry, so the map is complete as
 * soon as it is built. Keys and values are raw Objects: some are resource constants and some are
 * literal strings. Many values are bracketed path strings whose first element names a root, such
 * as optionsRoot or projectRoot.
 */
package ui.frmwork.str.robot;

import java.util.HashMap;

import ui.resource.PAResourceKey;
import ui.resource.PAResourceKey2;
import ui.resource.PaResourceKeys;
import ui.resource.RdiResource;
import ui.resource.RdiResources;
import ui.resource.ResourceStrings;
import ui.resource.ResourceStrings2;

// command and option names mapped to the item or tree path they are reached through
class RobotCommandNameMap extends HashMap {
	
	/**
	 * Entries are added in order, so if two keys are equal the later put replaces the earlier
	 * value.
	 */
	RobotCommandNameMap() {
		    put(PAResourceKey.PACommandNames_FIT_SELECTION, PaResourceKeys.MainMenuMgr_VIEW);
		    put(PAResourceKey.PACommandNames_SHOW_IO_NETS, ResourceStrings.DeviceOptionsView_LAYER_TREE);
		    put(PAResourceKey.PACommandNames_FED_SHOW_UNROUTED_NETS, ResourceStrings.DeviceOptionsView_LAYER_TREE);
		    // Some keys map to themselves, so a lookup returns the same name it was given.
		    put(PAResourceKey.PACommandNames_CREATE_DEBUG_PORT, PAResourceKey.PACommandNames_CREATE_DEBUG_PORT);
		    put(PAResourceKey.PACommandNames_CREATE_DEBUG_CORE, PAResourceKey.PACommandNames_CREATE_DEBUG_CORE);
		    put(PAResourceKey2.PackageView_SHOW_BOTTOM_VIEW, PAResourceKey2.PackageOptions_SHOW_BOTTOM_VIEW);
		    put(PAResourceKey2.PackageView_SHOW_TOP_VIEW, PAResourceKey2.PackageOptions_SHOW_BOTTOM_VIEW);
		    put(ResourceStrings.DeviceView_SHOW_NETS, ResourceStrings.DeviceOptionsView_LAYER_TREE);
		    put(RdiResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS, PaResourceKeys.MsgView_GROUP_MESSAGES_BY_ID);
		    put(RdiResource.PropertiesView_AUTOMATICALLY_UPDATE, RdiResource.PropertiesView_AUTOMATICALLY_UPDATE);
		    put(RdiResource.HCornerWorldViewButton_SHOW_WORLD_VIEW, RdiResources.RDICommands_SHOW_WORLD_VIEW);
		    put(RdiResource.HWorldViewOverview_SHOW_WORLD_VIEW, RdiResources.RDICommands_SHOW_WORLD_VIEW);
		    put(RdiResource.HWorldViewOverview_HIDE_WORLD_VIEW, RdiResources.RDICommands_HIDE_WORLD_VIEW);
		    
		    // Bracketed values list path elements from the root down; "[optionsRoot, Window
		    // Behavior]" has two levels under the options root.
		    put("Window Behavior", "[optionsRoot, Window Behavior]");
		    
		    // These keys are themselves bracketed paths, and each of them leads to the same
		    // Project Manager settings path.
		    put("project_settings", "[, Project Manager, Settings]");
		    put("[, RTL Analysis, Elaboration Settings]", "[, Project Manager, Settings]");
		    put("[, Simulation, Simulation Settings]", "[, Project Manager, Settings]");
		    put("[, Synthesis, Synthesis Settings]", "[, Project Manager, Settings]");
		    put("[, Implementation, Implementation Settings]", "[, Project Manager, Settings]");
		    put("[, Program and Debug, Bitstream Settings]", "[, Project Manager, Settings]");
		    
		    put("Packager", "[projectRoot, IP, Packager]");
		    put("Simulation", "[projectRoot, Simulation]");
		    put("Elaboration", "[projectRoot, Elaboration]");
		    put("Synthesis", "[projectRoot, Synthesis]");
		    put("Implementation", "[projectRoot, Implementation]");
		    put("Bitstream", "[projectRoot, Bitstream]");
		    
		    //IP package
		    put("IP", "[projectRoot, IP]");
		    
		    // object scopes
		    put("Scope_VHDL Entity", "VHDL Entity");
		    put("Scope_VHDL Block", "VHDL Block");
		    put("Scope_VHDL Package", "VHDL Package");
		    put("Scope_VHDL Process", "VHDL Process");
		    put("Scope_Verilog Module", "Verilog Module");
		    put("Scope_Verilog Package", "Verilog Package");
		    put("Scope_Verilog Block", "Verilog Block");
		    put("Scope_Verilog Task", "Verilog Task");
		    put("Scope_Verilog Process", "Verilog Process");
		    
		    // object types
		    put("Objects_Input", "Input");
		    put("Objects_Output", "Output");
		    put("Objects_Inout", "Inout");
		    put("Objects_Internal Signal", "Internal Signal");
		    put("Objects_Constant", "Constant");
		    put("Objects_Variable", "Variable");
		    
		    // Strategies menus
		    put("Strategies", "[optionsRoot, Run Strategies]");
		    put("Messages_groupFileMessages", "Group by File");
		    put("Messages_groupDuplicateMessages", "Group by ID");
		    
		    put(ResourceStrings2.StrategyOptionsPanel_DELETE_STRATEGY, ResourceStrings2.SettingsDialog_OPTIONS_TREE);
		    
		    // A null value is stored here, so get returns null just as it would for an absent key;
		    // only containsKey tells the two apart.
		    put(RdiResource.ReportNavigationHolder_PREVIOUS_SECTION, null);
		    put(RdiResource.ReportNavigationHolder_NEXT_SECTION, null);
		    put("Repository Manager", "[projectRoot, IP, Repository]");
		    
		    put(RdiResource.HPopupTitle_CLOSE, RdiResource.HPopupTitle_CLOSE);
		    
	    put(PAResourceKey2.PackageView_PLACE_PORTS, PAResourceKey2.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE);
	}
	
	
}
