/*
 * Lists the packager wizard's steps in display order, each holding a caption, the command that
 * selects it, a wizard number and, for some steps, a command that opens a dialog. Callers build
 * titles from the caption, map a wizard number back to a step with fromWizardEnum, and get a
 * description and resource key pair per step. The four constructors chain, each setting one more
 * field on top of the shorter form.
 */
package ui.views.packager;

import ui.data.coregen.PackagerConstants;
import ui.frmwork.ActionCommand;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.collection.couples.Pair;

public enum PackagerStep
{
   /**
    * PARAMETERS, PORTS, INTERFACES, ADDRESS_MEMORY and LAYOUT use the four-argument constructor
    * and so have a dialog command; the other five leave it null.
    */
   IDENTIFICATION("Identification", ActionCommand.PACKAGER_IDENTIFICATION_STEP, PackagerConstants.WIZARD_CORE_PROPERTIES),
   COMPATIBILITY("Compatibility", ActionCommand.PACKAGER_COMPATIBILITY_STEP, PackagerConstants.WIZARD_COMPATIBILITY),
   FILES("File Groups", ActionCommand.PACKAGER_FILE_GROUPS_STEP, PackagerConstants.WIZARD_SOURCE_FILES),
   PARAMETERS("Customization Parameters", ActionCommand.PACKAGER_PARAMETER_STEP,
      PackagerConstants.WIZARD_HDLPARAMS, ActionCommand.PACKAGER_PARAMETER_IMPORT),
   PORTS("Ports and Interfaces", ActionCommand.PACKAGER_PORT_STEP,
      PackagerConstants.WIZARD_PORTS, ActionCommand.PACKAGER_PORT_IMPORT),
   INTERFACES("Interfaces", ActionCommand.PACKAGER_INTERFACE_STEP,
      PackagerConstants.WIZARD_BUSES, ActionCommand.PACKAGER_BUS_INTERFACES_WIZARD),
   ADDRESS_MEMORY("Addressing and Memory", ActionCommand.PACKAGER_ADDRESS_MEMORY_STEP,
      PackagerConstants.WIZARD_ADDR_MEMORY,  ActionCommand.PACKAGER_ADDRESSING_MEMORY_WIZARD),
   LAYOUT("Customization GUI", ActionCommand.PACKAGER_LAYOUT_STEP,
      PackagerConstants.WIZARD_USERPARAMS, ActionCommand.PACKAGER_LAYOUT_WIZARD),
   SECURITY("Licensing and Security", ActionCommand.PACKAGER_SECURITY_STEP, PackagerConstants.WIZARD_SECURITY),
   REVIEW("Review and Package", ActionCommand.PACKAGER_PACKAGE_STEP, PackagerConstants.WIZARD_POSTPACKAGE);

   private final String m_caption;
   private ActionCommand m_selectCommand;
   /**
    * Stays -1 only when the one- or two-argument constructor is used; every constant here passes a
    * wizard number.
    */
   private int m_wizardEnum;
   /**
    * Null unless the four-argument constructor ran; hasDialogCommand tests exactly this.
    */
   private ActionCommand m_dialogCommand;


   /**
    * Base constructor: sets the caption plus the -1 and null defaults that the longer constructors
    * then overwrite.
    */
   PackagerStep(final String name)
   {
      m_caption = name;
      m_selectCommand = null;
      m_wizardEnum = -1;
   }

   PackagerStep(final String name, final ActionCommand selectCommand)
   {
      this(name);
      m_selectCommand = selectCommand;
   }

   PackagerStep(final String name, final ActionCommand selectCommand, final int wizardEnum)
   {
      this(name, selectCommand);
      m_wizardEnum = wizardEnum;
   }

   PackagerStep(final String name,
                         final ActionCommand selectCommand,
                         final int wizardEnum,
                         final ActionCommand dialogCommand)
   {
      this(name, selectCommand, wizardEnum);
      m_dialogCommand = dialogCommand;
   }

   public String getName()
   {
      return m_caption;
   }

   /**
    * Appends a fixed suffix to the caption, so FILES yields "File Groups Wizard".
    */
   public String getWizardTitle()
   {
      return String.format("%s Wizard", getName());
   }

   public String getConfigurationTitle()
   {
      // FILES yields "File Groups Configuration".
      return String.format("%s Configuration", getName());
   }

   public int getWizardEnum()
   {
      return m_wizardEnum;
   }

   public ActionCommand getSelectCommand()
   {
      return m_selectCommand;
   }

   public ActionCommand getDialogCommand()
   {
      return m_dialogCommand;
   }

   public boolean hasDialogCommand()
   {
      return getDialogCommand() != null;
   }

   public boolean hasSelectCommand()
   {
      return m_selectCommand != null;
   }

   /**
    * Scans the constants in declaration order and returns the first whose int wizard number,
    * widened to long, equals the argument; returns null when none matches, so callers must check
    * the result.
    */
   public static PackagerStep fromWizardEnum(final long wizardEnum)
   {
      for (PackagerStep step : PackagerStep.values())
      {
         if (step.getWizardEnum() == wizardEnum)
         {
            return step;
         }
      }

      return null;
   }

   /** Returns the step's description together with its resource key. */
   public Pair getDescriptionPair() {
			String description = null;
			PaResourceKeysTtoZ id = null;

			// PARAMETERS through REVIEW return their pair directly; the first three cases instead
			// set both locals and break to the shared return below.
			switch (this) {
			case IDENTIFICATION:
				description = "Basic information and description of the new IP";
				id = PaResourceKeysTtoZ.WizardView_BASIC_INFORMATION_AND_DESCRIPTION;
				break;
			case COMPATIBILITY:
				description = "Add or edit what Examplecorp devices are compatible with this IP";
				id = PaResourceKeysTtoZ.WizardView_ADD_OR_EDIT_WHAT_XILINX_DEVICES_ARE;
				break;
			case FILES:
				description = "Add, edit and group source files for the IP";
				id = PaResourceKeysTtoZ.WizardView_ADD_EDIT_AND_GROUP_SOURCE_FILES;
				break;
			case PARAMETERS:
				description = "Define which IP parameters can be customized and valid ranges for those IP parameters";
				return new Pair(description, PaResourceKeysTtoZ.WizardView_DEFINE_WHICH_IP_PARAMETERS_CAN_BE_CUSTOMIZED);
			case PORTS:
			// PORTS falls through to INTERFACES, so both steps share one description and one key.
			case INTERFACES:
				description = "Define ports and group signals as interfaces to improve ease of use in IP Integrator";
				return new Pair(description, PaResourceKeysTtoZ.WizardView_DEFINE_PORTS_AND_GROUP_SIGNALS_AS_INTERFACES);
			case ADDRESS_MEMORY:
				description = "Define the address space for the IP";
				return new Pair(description, PaResourceKeysTtoZ.WizardView_DEFINE_ADDRESS_SPACE_FOR_IP);
			case LAYOUT:
				description = "Optimize the way the IP customization parameters appear";
				return new Pair(description, PaResourceKeysTtoZ.WizardView_OPTIMIZE_WAY_IP_CUSTOMIZATION);
			case REVIEW:
				description = "Finish the flow and create an IP that can be added to the IP catalog by pointing to it in the Project Settings -> IP tab";
				return new Pair(description, PaResourceKeysTtoZ.WizardView_FINISH_FLOW_AND_CREATE_IP_THAT);
				// SECURITY has no case of its own, so it lands here and the method returns a pair
				// whose description and key are both null.
				default: break;
			}

			return new Pair(description, id);
   }

}
