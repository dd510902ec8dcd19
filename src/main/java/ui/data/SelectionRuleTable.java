/*
 * Maps each numbered selection rule to a preference name, a source and a target object type, a
 * default on/off state and a localized description, kept in five parallel arrays indexed by the
 * rule constant. The static accessors read the arrays directly. Only isRuleEnabled needs an
 * instance, because it consults the shared preferences store under the rule's name, passing the
 * array default. Every array has 31 entries, indices 0 to 30, so the rule constants and the array
 * order must stay in step, and a new rule needs a row at the same index in all five arrays.
 */
package ui.data;

import ui.data.design.SrcFileType;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResources;
import ui.resource.utils.HResourceUtils;

public class SelectionRuleTable
{
   /**
    * Rule numbers double as indices into every array below, so each constant must equal its row in
    * them.
    */
   public static final int PBLOCK_TO_INSTANCE_RULE = 0;
   public static final int PBLOCK_TO_RECT_RULE = 1;
   public static final int SITE_TO_PACKAGE_PIN_RULE = 2;
   public static final int PACKAGE_PIN_TO_SITE_RULE = 3;
   public static final int BEL_TO_PACKAGE_PIN_RULE = 4;
   public static final int PACKAGE_PIN_TO_BEL_RULE = 5;
   public static final int RPM_TO_INSTANCE_RULE = 6;
   public static final int IOBANK_TO_PORT_RULE = 7;
   public static final int BUS_TO_NET_RULE = 8;
   /**
    * Index 9 is one of three rules whose entry in RULE_DEFAULTS is false; the other two are 16 and
    * 17.
    */
   public static final int PATH_TO_CLOCK_RULE = 9;
   public static final int PATH_TO_INSTANCE_RULE = 10;
   public static final int PAD_TO_SIGNAL_RULE = 11;
   public static final int PACKAGE_PIN_TO_SIGNAL_RULE = 12;
   public static final int BUS_TO_PORT_RULE = 13;
   public static final int INTERFACE_TO_PORT_RULE = 14;
   public static final int CLOCK_REGION_TO_BANK_RULE = 15;
   public static final int CHIP_TO_BANK_RULE = 16;
   public static final int CHIP_TO_CLOCK_REGION_RULE = 17;
   public static final int DEBUG_CORE_TO_INSTANCE_RULE = 18;
   public static final int DEBUG_PORT_TO_CHANNEL_RULE = 19;
   public static final int DEBUG_CHANNEL_TO_NET_RULE = 20;
   public static final int INSTANCE_TO_DEBUGCORE_RULE = 21;
   /**
    * Index 22 is the only rule whose source type is SRC_FILE, which getSourceTypeName names
    * specially.
    */
   public static final int IP_TO_IPDATA_RULE = 22;
   public static final int DEBUG_VIO_BUS_TO_PROBED_NET_RULE = 23;
   public static final int TERMINAL_TO_PORT_RULE = 24;
   /**
    * Index 25 takes both its source and target types from RsbObjectType rather than ObjectType.
    */
   public static final int BOARD_INTERFACE_TO_CONNECTED_PINS_RULE = 25;
   public static final int BYTE_GROUP_TO_PACKAGE_PINS_RULE = 26;
   public static final int BYTE_GROUP_TO_SIGNAL_GROUP_RULE = 27;
   public static final int CONTROLLER_TO_SIGNAL_GROUPS_RULE = 28;
   public static final int SIGNAL_GROUP_TO_PORTS_RULE = 29;
   public static final int MACRO_TO_INSTANCE_RULE = 30;
   /**
    * SPARE_RULE has no row in any array, so valid arguments to the accessors stop at 30; passing
    * 31 or a negative number throws ArrayIndexOutOfBoundsException.
    */
   public static final int SPARE_RULE = 31;
   
   /**
    * Strings used as preference keys by isRuleEnabled and returned by getRuleName; each matches
    * its constant's identifier, so renaming an entry changes the key its stored preference is read
    * from.
    */
   private static final String[] RULE_NAMES = {
      "PBLOCK_TO_INSTANCE_RULE", // 0
      "PBLOCK_TO_RECT_RULE",  // 1
      "SITE_TO_PACKAGE_PIN_RULE",  // 2
      "PACKAGE_PIN_TO_SITE_RULE",// 3
      "BEL_TO_PACKAGE_PIN_RULE", // 4.
      "PACKAGE_PIN_TO_BEL_RULE", // 5.
      "RPM_TO_INSTANCE_RULE",   // 6.
      "IOBANK_TO_PORT_RULE", // 7
      "BUS_TO_NET_RULE", // 8.
      "PATH_TO_CLOCK_RULE", // 9
      "PATH_TO_INSTANCE_RULE",// 10.
      "PAD_TO_SIGNAL_RULE",  // 11
      "PACKAGE_PIN_TO_SIGNAL_RULE", // 12
      "BUS_TO_PORT_RULE", // 13.
      "INTERFACE_TO_PORT_RULE", // 14.
      "CLOCK_REGION_TO_BANK_RULE",// 15
      "CHIP_TO_BANK_RULE", // 16
      "CHIP_TO_CLOCK_REGION_RULE", // 17
      "DEBUG_CORE_TO_INSTANCE_RULE", // 18
      "DEBUG_PORT_TO_CHANNEL_RULE", // 19
      "DEBUG_CHANNEL_TO_NET_RULE",  // 20
      "INSTANCE_TO_DEBUGCORE_RULE", // 21
      "IP_TO_IPDATA_RULE", // 22
      "DEBUG_VIO_BUS_TO_PROBED_NET_RULE", // 23
      "TERMINAL_TO_PORT_RULE", // 24
      "BOARD_INTERFACE_TO_CONNECTED_PINS_RULE", // 25
      "BYTE_GROUP_TO_PACKAGE_PINS_RULE", // 26
      "BYTE_GROUP_TO_SIGNAL_GROUP_RULE", // 27
      "CONTROLLER_TO_SIGNAL_GROUPS_RULE", // 28
      "SIGNAL_GROUP_TO_PORTS_RULE", // 29
      "MACRO_TO_INSTANCE_RULE"    // 30.
   };
   
   /**
    * Object type a rule starts from, by rule index; several rules share a type, e.g. PHY_BLOCK for
    * 0 and 1 and PACKAGE_PIN for 3, 5 and 12.
    */
   private static final ResourceItem[] RULE_SOURCE_TYPES = {
      ObjectType.PHY_BLOCK,     // 0
      ObjectType.PHY_BLOCK,  // 1   
      ObjectType.SITE,     // 2   
      ObjectType.PACKAGE_PIN,          // 3   
      ObjectType.BEL,                  // 4
      ObjectType.PACKAGE_PIN,          // 5
      ObjectType.RPM,                  // 6
      ObjectType.IOBANK,               // 7
      ObjectType.BUS_NET,                // 8
      ObjectType.PATH,           // 9
      ObjectType.PATH,           // 10
      ObjectType.INSTANCE,               // 11
      ObjectType.PACKAGE_PIN, // 12 
      ObjectType.PORT_BUS,           // 13      
      ObjectType.PORT_INTERFACE,         // 14
      ObjectType.CLOCK_REGION,         // 15
      ObjectType.CHIP,               // 16
      ObjectType.CHIP,// 17
      ObjectType.DEBUG_CORE,   // 18
      ObjectType.DEBUG_PORT,   // 19
      ObjectType.DEBUG_CHANNEL,// 20
      ObjectType.INSTANCE,   // 21
      ObjectType.SRC_FILE,  // 22
      ObjectType.DEBUG_PROBE,  // 23
      ObjectType.TERMINAL,     // 24
      RsbObjectType.RSB_BOARD_INTERFACE, // 25
      ObjectType.BYTE_GROUP,           // 26
      ObjectType.BYTE_GROUP,           // 27
      ObjectType.CONTROLLER,           // 28
      ObjectType.SIGNAL_GROUP,         // 29
      ObjectType.MACRO              // 30
   };
   /**
    * Object type a rule leads to, by rule index; read by getTargetType and getTargetTypeName.
    */
   private static final ResourceItem[] RULE_TARGET_TYPES = {
      ObjectType.INSTANCE,     // 0
      ObjectType.PBLOCK_RECT,  // 1
      ObjectType.PACKAGE_PIN,     // 2   
      ObjectType.SITE,          // 3   
      ObjectType.PACKAGE_PIN,  //  4      
      ObjectType.BEL,        // 5
      ObjectType.INSTANCE,                  // 6. 
      ObjectType.PORT,   // 7 
      ObjectType.NET,     // 8    
      ObjectType.TIMING_CLOCK,             // 9
      ObjectType.INSTANCE,                 // 10
      ObjectType.PORT, // 11
      ObjectType.PORT,     // 12   
      ObjectType.PORT,                    // 13   
      ObjectType.PORT,         // 14   
      ObjectType.IOBANK,              // 15     
      ObjectType.IOBANK,                      // 16
      ObjectType.CLOCK_REGION,                   // 17
      ObjectType.INSTANCE,                     // 18  
      ObjectType.DEBUG_CHANNEL,                   // 19  
      ObjectType.NET,                        // 20
      ObjectType.DEBUG_CORE,          // 21
      ObjectType.CORE,        // 22 
      ObjectType.HW_PROBED_NET,        // 23
      ObjectType.PORT,  // 24
      RsbObjectType.RSB_BLOCK_INTERFACE, // 25
      ObjectType.PACKAGE_PIN,            // 26
      ObjectType.SIGNAL_GROUP,           // 27
      ObjectType.SIGNAL_GROUP,           // 28
      ObjectType.PORT,                   // 29
      ObjectType.INSTANCE               // 30.
   };
   /**
    * Default enabled state per rule index, passed to the preference lookup; the trailing comments
    * give rule names instead of numbers but follow the same order.
    */
   private static final boolean[] RULE_DEFAULTS = {
      true,  // PBLOCK_TO_INSTANCE_RULE,
      true,  // PBLOCK_TO_RECT_RULE,
      true,  // SITE_TO_PACKAGE_PIN_RULE,
      true,  // PACKAGE_PIN_TO_SITE_RULE,
      true,  // BEL_TO_PACKAGE_PIN_RULE,
      true,  // PACKAGE_PIN_TO_BEL_RULE,
      true,  // RPM_TO_INSTANCE_RULE,
      true,  // IOBANK_TO_PORT_RULE,
      true,  // BUS_TO_NET_RULE,
      false, // PATH_TO_CLOCK_RULE,
      true,  // PATH_TO_INSTANCE_RULE
      true,  // PAD_TO_SIGNAL_RULE,
      true,  // PACKAGE_PIN_TO_SIGNAL_RULE,
      true,  // BUS_TO_PORT_RULE
      true,  // INTERFACE_TO_PORT_RULE,
      true,  // CLOCK_REGION_TO_BANK_RULE,
      false, // CHIP_TO_BANK_RULE,
      false, // CHIP_TO_CLOCK_REGION_RULE,
      true,  // DEBUG_CORE_TO_INSTANCE_RULE,
      true,  // DEBUG_PORT_TO_CHANNEL_RULE,
      true,  // DEBUG_CHANNEL_TO_NET_RULE,
      true,  // INSTANCE_TO_DEBUGCORE_RULE,
      true,  // IP_TO_IPDATA_RULE,
      true,  // DEBUG_VIO_BUS_TO_PROBED_NET_RULE,
      true,  // TERMINAL_TO_PORT_RULE,
      true,  // BOARD_INTERFACE_TO_CONNECTED_PINS_RULE,
      true,  // BYTE_GROUP_TO_PACKAGE_PINS_RULE,
      true,  // BYTE_GROUP_TO_SIGNAL_GROUP_RULE,
      true,  // CONTROLLER_TO_SIGNAL_GROUPS_RULE,
      true,  // SIGNAL_GROUP_TO_PORTS_RULE,
      true   // MACRO_TO_INSTANCE_RULE
   };
   /**
    * Resource keys for the user-facing text of each rule; getRuleDescription turns each into a
    * string through HResourceUtils.
    */
   private static final HResource[] RULE_DESCRIPTIONS = {
      RdiResources.SelectionRules_PBLOCK_TO_INSTANCE_RULE,
      RdiResources.SelectionRules_PBLOCK_TO_RECT_RULE,
      RdiResources.SelectionRules_SITE_TO_PACKAGE_PIN_RULE,
      RdiResources.SelectionRules_PACKAGE_PIN_TO_SITE_RULE,
      RdiResources.SelectionRules_BEL_TO_PACKAGE_PIN_RULE,
      RdiResources.SelectionRules_PACKAGE_PIN_TO_BEL_RULE,
      RdiResources.SelectionRules_RPM_TO_INSTANCE_RULE,
      RdiResources.SelectionRules_IOBANK_TO_PORT_RULE,
      RdiResources.SelectionRules_BUS_TO_NET_RULE,
      RdiResources.SelectionRules_PATH_TO_CLOCK_RULE,
      RdiResources.SelectionRules_PATH_TO_INSTANCE_RULE,
      RdiResources.SelectionRules_PAD_TO_SIGNAL_RULE,
      RdiResources.SelectionRules_PACKAGE_PIN_TO_SIGNAL_RULE,
      RdiResources.SelectionRules_BUS_TO_PORT_RULE,
      RdiResources.SelectionRules_INTERFACE_TO_PORT_RULE,
      RdiResources.SelectionRules_CLOCK_REGION_TO_BANK_RULE,
      RdiResources.SelectionRules_CHIP_TO_BANK_RULE,
      RdiResources.SelectionRules_CHIP_TO_CLOCK_REGION_RULE,
      RdiResources.SelectionRules_DEBUG_CORE_TO_INSTANCE_RULE,
      RdiResources.SelectionRules_DEBUG_PORT_TO_CHANNEL_RULE,
      RdiResources.SelectionRules_DEBUG_CHANNEL_TO_NET_RULE,
      RdiResources.SelectionRules_INSTANCE_TO_DEBUGCORE_RULE,
      RdiResources.SelectionRules_IP_TO_IPDATA_RULE,
      RdiResources.SelectionRules_DEBUG_VIO_BUS_TO_PROBED_NET_RULE,
      RdiResources.SelectionRules_TERMINAL_TO_PORT_RULE,
      RdiResources.SelectionRules_BOARD_INTERFACE_TO_CONNECTED_PINS_RULE,
      RdiResources.SelectionRules_BYTE_GROUP_TO_PACKAGE_PINS_RULE,
      RdiResources.SelectionRules_BYTE_GROUP_TO_SIGNAL_GROUP_RULE,
      RdiResources.SelectionRules_CONTROLLER_TO_SIGNAL_GROUPS_RULE,
      RdiResources.SelectionRules_SIGNAL_GROUP_TO_PORTS_RULE,
      RdiResources.SelectionRules_MACRO_TO_INSTANCE_RULE
   };

   /**
    * Preferences instance taken once when the table object is created; every isRuleEnabled call
    * reads through it.
    */
   private ui.frmwork.Preferences m_prefs = ui.frmwork.Preferences.getInstance();

//
// Implementation
//
   public boolean
   isRuleEnabled (int rule)
   {
      // The index is used unchecked, and the same number selects both the key and its default,
      // e.g. rule 16 reads the key CHIP_TO_BANK_RULE with default false.
      String ruleName = RULE_NAMES[rule];
      return m_prefs.getPreference(ruleName, RULE_DEFAULTS[rule]);
   }
   /**
    * Returns the source type's name, except that SRC_FILE is reported as the string form of the IP
    * source file type.
    */
   public static String
   getSourceTypeName (int rule)
   {
      ResourceItem type = RULE_SOURCE_TYPES[rule];
      // Compared by reference, so only the exact SRC_FILE constant takes this branch; rule 22 is
      // the sole such entry.
      if (type == ObjectType.SRC_FILE)
         return (SrcFileType.getIp().toString());
      else
         return (type.getName());
   }
   /**
    * Target type names have no special case, unlike source type names.
    */
   public static String
   getTargetTypeName (int rule)
   {
      return (RULE_TARGET_TYPES[rule].getName());
   }
   /**
    * Returns the stored type object itself, for callers that compare types rather than names.
    */
   public static ResourceItem
   getSourceType (int rule)
   {
      return(RULE_SOURCE_TYPES[rule]);
   }
   /**
    * Looks up the localized description text for the rule's resource key.
    */
   public static String
   getRuleDescription (int rule)
   {
      return (HResourceUtils.getDescription(RULE_DESCRIPTIONS[rule]));
   }
   /**
    * Like getSourceType, hands back the stored target type object unchanged.
    */
   public static ResourceItem
   getTargetType (int rule)
   {
      return(RULE_TARGET_TYPES[rule]);
   }
   /**
    * Returns the preference key string for the rule, the same one isRuleEnabled reads.
    */
   public static String
   getRuleName(int rule)
   {
      return(RULE_NAMES[rule]);
   }
};
