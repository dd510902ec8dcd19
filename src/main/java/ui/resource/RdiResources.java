/*
 * Keyed UI resources, each constant holding a dotted key string that HResourceUtils uses to look
 * up descriptions and to find constants again. The constants fall into three groups: editor
 * commands, summary info fields and selection rules. Lookups by key or by enum name search
 * values(), so each constant can be found from either string.
 */
package ui.resource;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

public enum RdiResources implements HResource {
  /**
   * Editor command entries; a key need not repeat its constant's name, since PROPERTIES maps to
   * edit_properties.
   */
  RDICommands_PROPERTIES( "rdi.RDICommands.edit_properties" ),
  RDICommands_UNSELECT_ALL( "rdi.RDICommands.unselect_all" ),
  RDICommands_UNDO( "rdi.RDICommands.undo" ),
  RDICommands_REDO( "rdi.RDICommands.redo" ),
  RDICommands_CUT( "rdi.RDICommands.edit_cut" ),
  RDICommands_COPY( "rdi.RDICommands.edit_copy" ),
  RDICommands_PASTE( "rdi.RDICommands.edit_paste" ),
  RDICommands_FIND( "rdi.RDICommands.find" ),
  RDICommands_DELETE( "rdi.RDICommands.global_delete" ),
  RDICommands_LINE_COMMENT( "rdi.RDICommands.line_comment" ),
  RDICommands_SAVE_LAYOUT_AS( "rdi.RDICommands.save_layout_as" ),
  RDICommands_DUMP_EDITOR_XREF_INFO( "rdi.RDICommands.dump_editor_xref_info" ),
  RDICommands_SAVE_FILE( "rdi.RDICommands.save_file" ),
  RDICommands_SAVE_ALL_FILES( "rdi.RDICommands.save_all_files" ),
  RDICommands_SAVE_FILE_AS( "rdi.RDICommands.save_file_as" ),
  RDICommands_REDO_LAYOUT( "rdi.RDICommands.redo_layout" ),
  RDICommands_RESET_LAYOUT( "rdi.RDICommands.reset_layout" ),
  RDICommands_UNDO_LAYOUT( "rdi.RDICommands.undo_layout" ),
  RDICommands_RUN_SCRIPT( "rdi.RDICommands.run_script" ),
  RDICommands_CUSTOM_COMMANDS( "rdi.RDICommands.customize_commands" ),
  RDICommands_OPTIONS( "rdi.RDICommands.options" ),
  RDICommands_SETTINGS( "rdi.RDICommands.settings" ),
  RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY( "rdi.RDICommands.toggle_description_area_display" ),
  RDICommands_WAVEFORM_NEW_CONFIGURATION( "rdi.RDICommands.waveform_new_configuration" ),
  RDICommands_WAVEFORM_OPEN_CONFIGURATION( "rdi.RDICommands.waveform_open_configuration" ),
  RDICommands_WAVEFORM_SAVE_CONFIGURATION( "rdi.RDICommands.waveform_save_configuration" ),
  RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS( "rdi.RDICommands.waveform_save_configuration_as" ),
  RDICommands_WAVEFORM_RENAME_OBJECT( "rdi.RDICommands.waveform_rename_object" ),
  RDICommands_PROPERTY_EDITOR( "rdi.RDICommands.property_editor" ),
  RDICommands_SHOW_WORLD_VIEW( "rdi.RDICommands.show_world_view" ),
  RDICommands_HIDE_WORLD_VIEW( "rdi.RDICommands.hide_world_view" ),
  RDICommands_TRIM_TRAILING_WHITESPACE( "rdi.RDICommands.trim_trailing_whitespace" ),
  RDICommands_TRIM_LEADING_WHITESPACE( "rdi.RDICommands.trim_leading_whitespace" ),
  RDICommands_TRIM_TRAILING_AND_LEADING_WHITESPACE( "rdi.RDICommands.trim_trailing_and_leading_whitespace" ),
  RDICommands_TAB_TO_SPACE( "rdi.RDICommands.tab_to_space" ),
  RDICommands_SPACE_TO_TAB( "rdi.RDICommands.space_to_tab" ),
  
  /**
   * Summary info entries; each key is a literal string, so a lookup must use the string as written
   * here rather than build it from the constant name.
   */
  SummaryInfo_ERROR_COUNT( "rdi.SummaryInfo.error_count" ),
  SummaryInfo_TIMING_SCORE( "rdi.SummaryInfo.timing_score" ),
  SummaryInfo_SETUP_SCORE( "rdi.SummaryInfo.setup_score" ),
  SummaryInfo_HOLD_SCORE( "rdi.SummaryInfo.hold_score" ),
  SummaryInfo_PATH_COUNT( "rdi.SummaryInfo.path_count" ),
  SummaryInfo_NET_COUNT( "rdi.SummaryInfo.net_cout" ),
  SummaryInfo_CONN_COUNT( "rdi.SummaryInfo.conn_count" ),
  SummaryInfo_MIN_PERIOD( "rdi.SummaryInfo.min_period" ),
  SummaryInfo_MAX_FREQ( "rdi.SummaryInfo.max_freq" ),
  SummaryInfo_MAX_COMB_DELAY( "rdi.SummaryInfo.max_comb_delay" ),
  SummaryInfo_MAX_FROM_TO_DELAY( "rdi.SummaryInfo.max_from_dely" ),
  SummaryInfo_MAX_NET_DELAY( "rdi.SummaryInfo.max_net_delay" ),
  SummaryInfo_MAX_NET_SKEW( "rdi.SummaryInfo.max_net_skew" ),
  SummaryInfo_MAX_IN_AFTER_CLK( "rdi.SummaryInfo.max_in_after_clk" ),
  SummaryInfo_MAX_IN_BEFORE_CLK( "rdi.SummaryInfo.max_in_before_clk" ),
  SummaryInfo_MAX_OUT_BEFORE_CLK( "rdi.SummaryInfo.max_out_before_clk" ),
  SummaryInfo_MAX_OUT_AFTER_CLK( "rdi.SummaryInfo.max_out_after_clk" ),
  SummaryInfo_VOLTAGE( "rdi.SummaryInfo.voltage" ),
  SummaryInfo_TEMPERATURE( "rdi.SummaryInfo.temperature" ),
  SummaryInfo_CMD_LINE( "rdi.SummaryInfo.cmd_line" ),
  SummaryInfo_ARCH( "rdi.SummaryInfo.arch" ),
  SummaryInfo_DEVICE( "rdi.SummaryInfo.device" ),
  SummaryInfo_PKG( "rdi.SummaryInfo.pkg" ), 
  SummaryInfo_SPEED_GRADE( "rdi.SummaryInfo.speed_grade" ),
  SummaryInfo_SPEED_VERSION( "rdi.SummaryInfo.speed_version" ),
  SummaryInfo_TIMESTAMP( "rdi.SummaryInfo.timestamp" ),

  /**
   * Selection rule entries, each keyed by a rdi.SelectionRules name.
   */
  SelectionRules_PBLOCK_TO_INSTANCE_RULE( "rdi.SelectionRules.pblock_to_instance_rule" ),
  SelectionRules_PBLOCK_TO_RECT_RULE( "rdi.SelectionRules.pblock_to_rect_rule" ),
  SelectionRules_SITE_TO_PACKAGE_PIN_RULE( "rdi.SelectionRules.site_to_package_pin_rule" ),
  SelectionRules_PACKAGE_PIN_TO_SITE_RULE( "rdi.SelectionRules.package_pin_to_site_rule" ),
  SelectionRules_BEL_TO_PACKAGE_PIN_RULE( "rdi.SelectionRules.bel_to_package_pin_rule" ),
  SelectionRules_PACKAGE_PIN_TO_BEL_RULE( "rdi.SelectionRules.package_pin_to_bel_rule" ),
  SelectionRules_RPM_TO_INSTANCE_RULE( "rdi.SelectionRules.rpm_to_instance_rule" ),
  SelectionRules_IOBANK_TO_PORT_RULE( "rdi.SelectionRules.iobank_to_port_rule" ),
  SelectionRules_BUS_TO_NET_RULE( "rdi.SelectionRules.bus_to_net_rule" ),
  SelectionRules_PATH_TO_CLOCK_RULE( "rdi.SelectionRules.path_to_clock_rule" ), 
  SelectionRules_PATH_TO_INSTANCE_RULE( "rdi.SelectionRules.path_to_instance_rule" ),
  SelectionRules_PAD_TO_SIGNAL_RULE( "rdi.SelectionRules.pad_to_signal_rule" ),
  SelectionRules_SIGNAL_TO_PACKAGE_PIN_RULE( "rdi.SelectionRules.signal_to_pakcage_pin_rule" ),
  SelectionRules_PACKAGE_PIN_TO_SIGNAL_RULE( "rdi.SelectionRules.package_pin_to_signal_rule" ),
  SelectionRules_BUS_TO_PORT_RULE( "rdi.SelectionRules.bus_to_port_rule" ),
  SelectionRules_INTERFACE_TO_PORT_RULE( "rdi.SelectionRules.interface_to_port_rule" ),
  SelectionRules_CLOCK_REGION_TO_BANK_RULE( "rdi.SelectionRules.clock_region_to_bank_rule" ),
  SelectionRules_CHIP_TO_BANK_RULE( "rdi.SelectionRules.chip_to_bank_rule" ),
  SelectionRules_CHIP_TO_CLOCK_REGION_RULE( "rdi.SelectionRules.chip_to_clock_region_rule" ),
  SelectionRules_DEBUG_CORE_TO_INSTANCE_RULE( "rdi.SelectionRules.debug_core_to_instance_rule" ),
  SelectionRules_DEBUG_PORT_TO_CHANNEL_RULE( "rdi.SelectionRules.debug_port_to_channel_rule" ),
  SelectionRules_DEBUG_CHANNEL_TO_NET_RULE( "rdi.SelectionRules.debug_channel_to_net_rule" ),
  SelectionRules_INSTANCE_TO_DEBUGCORE_RULE( "rdi.SelectionRules.instance_to_debugcode_rule" ),
  SelectionRules_IP_TO_IPDATA_RULE( "rdi.SelectionRules.ip_to_ipdata_rule" ),
  SelectionRules_DEBUG_VIO_BUS_TO_PROBED_NET_RULE( "rdi.SelectionRules.debug_vio_bus_to_probed_net_rule" ),
  SelectionRules_TERMINAL_TO_PORT_RULE( "rdi.SelectionRules.terminal_to_port_rule" ),
  SelectionRules_BOARD_INTERFACE_TO_CONNECTED_PINS_RULE( "rdi.SelectionRules.board_interface_to_connected_pins_rule" ),
  SelectionRules_BYTE_GROUP_TO_PACKAGE_PINS_RULE( "rdi.SelectionRules.byte_group_to_package_pins_rule" ),
  SelectionRules_BYTE_GROUP_TO_SIGNAL_GROUP_RULE( "rdi.SelectionRules.byte_group_to_signal_group_rule" ),  
  SelectionRules_CONTROLLER_TO_SIGNAL_GROUPS_RULE( "rdi.SelectionRules.controller_to_signal_groups_rule" ),
  SelectionRules_SIGNAL_GROUP_TO_PORTS_RULE( "rdi.SelectionRules.signal_group_to_ports_rule" ),
  SelectionRules_MACRO_TO_INSTANCE_RULE( "rdi.SelectionRules.macro_to_instance_rule" )
  ;
  
  /**
   * Not final, so the key of a constant can change after the enum is loaded.
   */
  private String m_key;
  
  private RdiResources(String key) {
    m_key = key;
  }
  
  @Override
  public String getKey()
  {
    return m_key;
  }
	
  /**
   * An enum constant is one shared instance, so a new key is seen by every user of that constant,
   * and findByKey no longer matches the old key.
   */
  public void setKey(String name)
  {
    m_key = name;

  }	

  @Override
  public String getDescription() {
    // The description is resolved through HResourceUtils from this constant rather than stored in
    // the enum.
    return HResourceUtils.getDescription(this);
  }

  public String describe(boolean full) {     
    // Same lookup as getDescription, with the full flag passed through to choose the detail of the
    // result.
    return HResourceUtils.getDescription(this, full);
  }

  @Override
  public String toString() {
    // Printing a constant shows its description instead of the constant name.
    return getDescription();
  }

  @Override
  public String getEnumName() {
    // Adds a fixed prefix to the constant name, so RDICommands_UNDO gives
    // RDIResourceCommand.RDICommands_UNDO; findByEnumName must be called with this prefixed form.
    return "RDIResourceCommand." + name();
  }

  public static HResource findByKey(String key) {
    // Searches every constant by its current key, which reflects any change made through setKey.
    return HResourceUtils.findByKey(values(), key);
  }

  public static HResource findByEnumName(String enumName) {
    // Matches against the prefixed names that getEnumName builds, searched over values().
    return HResourceUtils.findByEnumName(values(), enumName);

  }
}
