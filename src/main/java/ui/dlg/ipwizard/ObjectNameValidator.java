package ui.dlg.ipwizard;

import java.util.Iterator;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.MemoryMapVector;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

/**
 * The name validator to use for the field.
 *
 */
class ObjectNameValidator implements StringValidator {

	/**
	 * The page we are handling for.
	 */
	final ObjectNamePage page;

	/**
	 * Constructor
	 * 
	 * @param page the page we are handling for
	 */
	ObjectNameValidator(ObjectNamePage page) {
		this.page = page;
	}

	/** {@inheritDoc}
	 * @see ui.utils.swing.textfield.StringValidator#isStringValid(java.lang.String, ui.utils.swing.textfield.OverlayTextField2)
	 */
	@Override
	public boolean isStringValid(String str, OverlayTextField2 textField) {
		// Names that Strings.isValid rejects fail first, before any check against existing names.
		if (!Strings.isValid(str)) {
			String errorMessage = "Enter a valid object name";
			textField.setToolTipText(HResourceUtils.getDescription(ResourceStrings.AddressingMemoryWizard_ENTER_VALID_OBJECT_NAME));
			
			return false;
		}
		
		IPComponentDefinition ip = page.getIpData();
		
		// Without IP data there is nothing to compare against, so any valid name is accepted.
		if (ip == null) {
			return true;
		}
		
		String duplicateErrorMessage = "The name you have entered is already being used. Please enter a unique object name";
	
		BusInterfaceMode busInterfaceMode = page.wizard.interfacePage.getInterfaceRole();
		
		
		MemoryMapVector masterBusInterfaces = ip.getAllMemoryMap();
		
		// In the SLAVE role the name is compared, ignoring case, against the IP's memory maps.
		if (masterBusInterfaces != null && masterBusInterfaces.size() != 0 && (busInterfaceMode == BusInterfaceMode.SLAVE)) {
			for (Iterator it = masterBusInterfaces.iterator(); it.hasNext(); ) {
				MemoryMap busInterface = (MemoryMap)it.next();
				
				if (busInterface.getName().equalsIgnoreCase(str)) {
					textField.setToolTipText(HResourceUtils.getDescription(ResourceStrings.AddressingMemoryWizard_NAME_YOU_HAVE_ENTERED_ALREADY));

					return false;
				}	
			}
			
			return true;
		}
		
		AddressSpaceVector slaveBusInterfaces = ip.getAllAddressSpace();
		
		// In the MASTER role the name is compared, ignoring case, against the IP's address spaces.
		if (slaveBusInterfaces != null && slaveBusInterfaces.size() != 0 && (busInterfaceMode == BusInterfaceMode.MASTER)) {
			for (Iterator it = slaveBusInterfaces.iterator(); it.hasNext(); ) {
				AddressSpace busInterface = (AddressSpace)it.next();
				
				if (busInterface.getName().equalsIgnoreCase(str)) {
					textField.setToolTipText(duplicateErrorMessage);

					return false;
				}
			}

			return true;
		}
		
		// Any other role, or an empty collection, accepts the name.
		return true;
	}

}
