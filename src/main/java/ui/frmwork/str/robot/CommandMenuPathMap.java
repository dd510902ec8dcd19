/*
 * Builds a fixed lookup table from command resource keys to their places in the main menu, so code
 * in this package can find the menu route to a command. The class is a raw HashMap whose only code
 * is its constructor, which makes one put per command. Each value is whatever
 * ResourceSubstitutor.buildMenuPath returns for an array of HResource keys. That array starts with
 * a top-level menu key, may pass through a submenu key, and ends with the command's own key. Keys
 * come from three resource classes, so a lookup must pass the same constant that was used here.
 */
package ui.frmwork.str.robot;

import java.util.HashMap;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey;
import ui.resource.PaResourceKeys;
import ui.resource.RdiResources;

//
// This class maps various Commands to their respective Menu Path's.
// 

class CommandMenuPathMap extends HashMap 
{
	/**
	 * Every value is computed in this constructor, so each new instance calls buildMenuPath once
	 * per put, repeated keys included. Both the class and the constructor are package-private, so
	 * only code in this package can create the table. Where the same key is put more than once,
	 * HashMap keeps the value from the later call, and the earlier result is lost.
	 */
	CommandMenuPathMap()
	{
		// Project Menu
		put(	PAResourceKey.PACommandNames_NEW_PROJECT,			
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_NEW_PROJECT}));
		
		// Two-element paths like this one list the Project menu key first and the command key
		// last. In every put in this constructor the map key is also the last element of its path
		// array.
		put(	PAResourceKey.PACommandNames_OPEN_PROJECT,			
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_OPEN_PROJECT}));
		
		// The key here comes from PaResourceKeys, the class that supplies the menu keys, not from
		// PAResourceKey. The two class names differ in letter case and a trailing s, so mixing
		// them up selects a different constant and a lookup with the other one finds nothing.
		put(	PaResourceKeys.MainMenuMgr_OPEN_RECENT_PROJECT,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PaResourceKeys.MainMenuMgr_OPEN_RECENT_PROJECT}));
		// Same two-level shape under the Project menu: the array is [MainMenuMgr_PROJECT,
		// OPEN_EXAMPLE_PROJECT], length 2.
		put(	PAResourceKey.PACommandNames_OPEN_EXAMPLE_PROJECT,			
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_OPEN_EXAMPLE_PROJECT}));
		
		// The save entries sit next to each other but are separate keys. Changing the path of one
		// does not affect the other.
		put(	PAResourceKey.PACommandNames_SAVE_PROJECT,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_SAVE_PROJECT}));

		put(	PAResourceKey.PACommandNames_SAVE_PROJECT_AS,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_SAVE_PROJECT_AS}));
		
		// The log and journal viewers are reached through the Project menu in this table, not
		// through a Tools or Reports key.
		put(	PAResourceKey.PACommandNames_VIEW_LOG_FILE,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_VIEW_LOG_FILE}));

		put(	PAResourceKey.PACommandNames_VIEW_JOURNAL_FILE,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_VIEW_JOURNAL_FILE}));

		put(	PAResourceKey.PACommandNames_WRITE_PROJECT_TCL,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_WRITE_PROJECT_TCL}));

		// This is the last entry under the Project menu key. The following group switches the
		// first path element to the Constraints menu.
		put(	PAResourceKey.PACommandNames_ARCHIVE_PROJECT,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_PROJECT, 
																	PAResourceKey.PACommandNames_ARCHIVE_PROJECT}));

		// Constraint Menu
		put(	PAResourceKey.PACommandNames_SAVE_DESIGN,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_CONSTRAINTS, 
																	PAResourceKey.PACommandNames_SAVE_DESIGN}));
		
		// Save Design As is filed under the Constraints menu rather than the Project menu, so a
		// lookup for it yields a path that starts with the Constraints key.
		put(	PAResourceKey.PACommandNames_SAVE_DESIGN_AS,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_CONSTRAINTS, 
																	PAResourceKey.PACommandNames_SAVE_DESIGN_AS}));
		
		// Waveform Commands
		put(	RdiResources.RDICommands_WAVEFORM_NEW_CONFIGURATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_SIMULATION_WAVEFORM, 
																   RdiResources.RDICommands_WAVEFORM_NEW_CONFIGURATION}));
		
		// Waveform entries use RdiResources keys both as the map key and as the last path element.
		// The simulation-waveform menu key is their parent.
		put(	RdiResources.RDICommands_WAVEFORM_OPEN_CONFIGURATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_SIMULATION_WAVEFORM, 
																   RdiResources.RDICommands_WAVEFORM_OPEN_CONFIGURATION}));
		
		put(	RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_SIMULATION_WAVEFORM, 
																   RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION}));
		
		// This entry closes the waveform group. All four of its entries share the same parent key
		// and differ only in the command key.
		put(	RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_SIMULATION_WAVEFORM, 
																   RdiResources.RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS}));
		
		// Checkpoint Commands
		
		put(	PAResourceKey.PACommandNames_OPEN_CHECKPOINT,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_CHECKPOINT, 
																   PAResourceKey.PACommandNames_OPEN_CHECKPOINT}));

		// Checkpoint entries all share the checkpoint menu key as their first path element.
		put(	PAResourceKey.PACommandNames_SAVE_CHECKPOINT,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_CHECKPOINT, 
																   PAResourceKey.PACommandNames_SAVE_CHECKPOINT}));

		put(	PAResourceKey.PACommandNames_SAVE_CHECKPOINT_AS,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_CHECKPOINT, 
																   PAResourceKey.PACommandNames_SAVE_CHECKPOINT_AS}));

		// This entry keeps the checkpoint parent. The next group moves to the IP menu key.
		put(	PAResourceKey.PACommandNames_WRITE_CHECKPOINT,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_CHECKPOINT, 
																   PAResourceKey.PACommandNames_WRITE_CHECKPOINT}));
		
		// NEW_IP_LOCATION is put here and twice more below with identical arguments. The map ends
		// up holding a single entry for it, with the value from the last put.
		put(	PAResourceKey.PACommandNames_NEW_IP_LOCATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_NEW_IP_LOCATION}));
		
		put(	PAResourceKey.PACommandNames_OPEN_IP_LOCATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_OPEN_IP_LOCATION}));
		
		// This entry is a packager command, yet it is filed under the IP menu key, not under Tools
		// where the other packager entries go.
		put(	PAResourceKey.PACommandNames_PACKAGER_OPEN_COMPONENT,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_PACKAGER_OPEN_COMPONENT}));

		put(	PAResourceKey.PACommandNames_ADD_EXISTING_IP,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_ADD_EXISTING_IP}));


		// This is the same key as above, so put replaces the earlier value. put also returns the
		// old value, which is discarded here.
		put(	PAResourceKey.PACommandNames_NEW_IP_LOCATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_NEW_IP_LOCATION}));
		
		
		// This is the third put for this key, so its value is the one a lookup sees. Editing only
		// an earlier call for this command leaves the map unchanged.
		put(	PAResourceKey.PACommandNames_NEW_IP_LOCATION,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_IP, 
																   PAResourceKey.PACommandNames_NEW_IP_LOCATION}));
		// File
		
		put(	PAResourceKey.PACommandNames_NEW_FILE,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   PAResourceKey.PACommandNames_NEW_FILE}));
		
		// File commands are grouped under the text-editor menu key, not under the Project menu.
		put(	PAResourceKey.PACommandNames_OPEN_FILE,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   PAResourceKey.PACommandNames_OPEN_FILE}));
		
		put(	PAResourceKey.PACommandNames_OPEN_SOURCE_FILE,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   PAResourceKey.PACommandNames_OPEN_SOURCE_FILE}));
		
		// From here the group mixes keys from RdiResources with the PAResourceKey ones above. Both
		// kinds live in the same raw map.
		put(	RdiResources.RDICommands_SAVE_FILE,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   RdiResources.RDICommands_SAVE_FILE}));
		
		put(	RdiResources.RDICommands_SAVE_ALL_FILES,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   RdiResources.RDICommands_SAVE_ALL_FILES}));
		
		// This is the last text-editor entry. The next group uses three-element paths.
		put(	RdiResources.RDICommands_SAVE_FILE_AS,
				ResourceSubstitutor.buildMenuPath(new HResource[] {PaResourceKeys.MainMenuMgr_TEXT_EDITOR, 
																   RdiResources.RDICommands_SAVE_FILE_AS}));

		// Reports
		put(	PAResourceKey.PACommandNames_REPORT_IO,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_IO,
																	PAResourceKey.PACommandNames_REPORT_IO}));
		
		// This is a three-element path: Reports, then the IO submenu, then the command, for
		// example [REPORTS, IO, RUN_NOISE]. It shares the IO submenu key with the IO report entry
		// above it.
		put(	PAResourceKey.PACommandNames_RUN_NOISE,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_IO,
																	PAResourceKey.PACommandNames_RUN_NOISE}));
		
		// Tools
		put(	PAResourceKey.PACommandNames_CONFIG_BITSTREAM,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_CONFIG_BITSTREAM}));

		// Tools entries go back to two-element paths with the Tools menu key first.
		put(	PAResourceKey.PACommandNames_IP_PACKAGER_WIZARD,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_IP_PACKAGER_WIZARD}));
		
		// The packager definition commands are filed under Tools directly, not under a packager
		// submenu.
		put(	PAResourceKey.PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION}));
		put(	PAResourceKey.PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION}));
		put(	PAResourceKey.PACommandNames_ENABLE_PLATFORM_INTERFACES,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_ENABLE_PLATFORM_INTERFACES}));
		put(	PAResourceKey.PACommandNames_DISABLE_PLATFORM_INTERFACES,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_DISABLE_PLATFORM_INTERFACES}));
		// The partial reconfiguration entries sit side by side under Tools. Each has its own key
		// and path.
		put(	PAResourceKey.PACommandNames_ENABLE_PARTIAL_RECONFIGURATION,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_ENABLE_PARTIAL_RECONFIGURATION}));
		put(	PAResourceKey.PACommandNames_PARTIAL_RECONFIGURATION_WIZARD,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_PARTIAL_RECONFIGURATION_WIZARD}));		
		
		// The run-script, property editor and options entries use RdiResources keys under the
		// Tools parent from PaResourceKeys.
		put(	 RdiResources.RDICommands_RUN_SCRIPT,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	RdiResources.RDICommands_RUN_SCRIPT}));

		put(	 RdiResources.RDICommands_PROPERTY_EDITOR,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	RdiResources.RDICommands_PROPERTY_EDITOR}));


		put(	PAResourceKey.PACommandNames_ELF_FILE_ASSOCIATION,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_ELF_FILE_ASSOCIATION}));		

		
		// This entry is the config memory file writer, which is distinct from the
		// add-config-memory entry further down. Both hang directly under Tools.
		put(	PAResourceKey.PACommandNames_WRITE_CONFIG_MEMORY_FILE,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_WRITE_CONFIG_MEMORY_FILE}));		
		
		put(	PAResourceKey.PACommandNames_SIMULATION_COMPILE_LIBRARIES,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_SIMULATION_COMPILE_LIBRARIES}));		
								
		// DEBUG_WIZARD is put again further down with the same arguments, so the later value
		// replaces this one.
		put(	PAResourceKey.PACommandNames_DEBUG_WIZARD,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_DEBUG_WIZARD}));
		
		put(	PAResourceKey.PACommandNames_AUTO_CONNECT_TARGET,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_AUTO_CONNECT_TARGET}));		

		
		// Target-related commands are two-element paths under Tools, with no hardware submenu key
		// between.
		put(	PAResourceKey.PACommandNames_OPEN_TARGET_WIZARD,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_OPEN_TARGET_WIZARD}));		

		// This is the second put for the debug wizard key, and its value is the one the map keeps.
		put(	PAResourceKey.PACommandNames_DEBUG_WIZARD,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_DEBUG_WIZARD}));
		
		put(	PAResourceKey.PACommandNames_PROGRAM_FPGA,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_PROGRAM_FPGA}));		

		put(	PAResourceKey.PACommandNames_ADD_CONFIG_MEMORY,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_ADD_CONFIG_MEMORY}));		
		
		put(	PAResourceKey.PACommandNames_CREATE_SVF_TARGET,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_CREATE_SVF_TARGET}));		
		
		// The trigger entries are both direct children of Tools in this table.
		put(	PAResourceKey.PACommandNames_RUN_TRIGGER,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_RUN_TRIGGER}));		

		put(	PAResourceKey.PACommandNames_TRIGGER_IMMEDIATE,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_TRIGGER_IMMEDIATE}));		

		put(	PAResourceKey.PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE}));		

		// This is another two-element Tools entry. Its path array is [TOOLS, TCL_STORE].
		put(	PAResourceKey.PACommandNames_TCL_STORE,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_TCL_STORE}));				
		
		// The custom-commands key appears twice in this path array, making a three-element path in
		// which it is both the middle element and the last. The map key is the same constant, so
		// buildMenuPath receives [TOOLS, CUSTOM_COMMANDS, CUSTOM_COMMANDS].
		put(	RdiResources.RDICommands_CUSTOM_COMMANDS,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	RdiResources.RDICommands_CUSTOM_COMMANDS,
																	RdiResources.RDICommands_CUSTOM_COMMANDS}));		
		
		put(	PAResourceKey.PACommandNames_LANGUAGE_TEMPLATES,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PAResourceKey.PACommandNames_LANGUAGE_TEMPLATES}));				

		// This is the last plain two-element Tools entry. The remaining entries route through the
		// Timing submenu key.
		put(	 RdiResources.RDICommands_OPTIONS,
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	RdiResources.RDICommands_OPTIONS}));				
		
		
		// This entry is placed under Tools and then Timing, not under Reports. The same Timing
		// submenu key is used beneath two different top menus in this table.
		put(	PAResourceKey.PACommandNames_TIMING_CONSTRAINTS_WINDOW,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_TOOLS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_TIMING_CONSTRAINTS_WINDOW}));

		// The timing reports use three-element paths, Reports then Timing then the command, for
		// example [REPORTS, TIMING, REPORT_TIMING].
		put(	PAResourceKey.PACommandNames_REPORT_TIMING,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_TIMING}));

		put(	PAResourceKey.PACommandNames_REPORT_TIMING_SUMMARY,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_TIMING_SUMMARY}));
		
		// CHECK_TIMING is put again below with identical arguments, so this value is replaced by
		// the later one.
		put(	PAResourceKey.PACommandNames_CHECK_TIMING,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_CHECK_TIMING}));

		put(	PAResourceKey.PACommandNames_REPORT_PULSE_WIDTH,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_PULSE_WIDTH}));
		
		put(	PAResourceKey.PACommandNames_CREATE_HISTOGRAM,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_CREATE_HISTOGRAM}));

		// This is another Reports, Timing entry. Only the last path element and the map key change
		// from the entries above.
		put(	PAResourceKey.PACommandNames_REPORT_CLOCK_INTERACTION,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_CLOCK_INTERACTION}));


		put(	PAResourceKey.PACommandNames_REPORT_CDC,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_CDC}));


		put(	PAResourceKey.PACommandNames_REPORT_DATASHEET,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_DATASHEET}));
		
		// This is the second put for CHECK_TIMING, and its result is the value the map keeps for
		// that key.
		put(	PAResourceKey.PACommandNames_CHECK_TIMING,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_CHECK_TIMING}));

		
		// The bus skew and exceptions reports follow the same Reports, Timing pattern with their
		// own command keys.
		put(	PAResourceKey.PACommandNames_REPORT_BUS_SKEW,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_BUS_SKEW}));

		put(	PAResourceKey.PACommandNames_REPORT_EXCEPTIONS,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_REPORT_EXCEPTIONS}));
		
		// This entry is the generate-reports command, also filed under Reports then Timing. The
		// open-report entry after it uses the same three-element shape.
		put(	PAResourceKey.PACommandNames_GENERATE_REPORTS,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_GENERATE_REPORTS}));
		// Open Report Method
		put(	PAResourceKey.PACommandNames_OPEN_REPORT,		
				ResourceSubstitutor.buildMenuPath(new HResource [] {PaResourceKeys.MainMenuMgr_REPORTS,
																	PaResourceKeys.MainMenuMgr_TIMING,
																	PAResourceKey.PACommandNames_OPEN_REPORT}));
	}
}
