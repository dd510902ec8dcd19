/*
 * Sets individual properties of an abstraction-definition port by forwarding each value to a
 * matching packagerProperties function. Every method is static and keeps no state. Each one takes
 * the pointer returned by NativePointers.nativePointer for the port wrapper and passes it,
 * together with the new value, to the setter named after the property. No value is checked or
 * converted on the Java side, so empty strings, nulls or negative widths reach packagerProperties
 * exactly as given. The methods do not depend on each other and may be called in any order.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.packagerProperties;

public class AbstractionPortCommands {
		
	/**
	 * The name string is forwarded unchanged; this method applies no rule about which names are
	 * allowed.
	 */
	public static void setName(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setName(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	public static void setDisplayName(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setDisplayName(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	public static void setDescription(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setDescription(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	/**
	 * Master and slave settings come as parallel sets of presence, width and direction, and each
	 * has its own function. Setting a master value through this call therefore leaves the matching
	 * slave value untouched.
	 */
	public static void setMasterPresence(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setMasterPresence(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	/**
	 * Width travels as a Java int, so it must fit in 32 bits; no range or sign check is made
	 * before forwarding.
	 */
	public static void setMasterWidth(AbstractionDefinitionPort abstractionDefinitionPort, int v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setMasterWidth(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setMasterDirection(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setMasterDirection(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setSlavePresence(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setSlavePresence(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setSlaveWidth(AbstractionDefinitionPort abstractionDefinitionPort, int v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setSlaveWidth(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	public static void setSlaveDirection(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setSlaveDirection(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	/**
	 * Address, data, clock and reset are four separate boolean flags with separate setters.
	 * Setting one of them here does not clear or change the others.
	 */
	public static void setIsAddress(AbstractionDefinitionPort abstractionDefinitionPort, boolean v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setIsAddress(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setIsData(AbstractionDefinitionPort abstractionDefinitionPort, boolean v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setIsData(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setIsClock(AbstractionDefinitionPort abstractionDefinitionPort, boolean v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setIsClock(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	public static void setIsReset(AbstractionDefinitionPort abstractionDefinitionPort, boolean v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setIsReset(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

	/**
	 * The default value is passed as a string rather than a number, so its format is whatever the
	 * caller supplies.
	 */
	public static void setDefaultValue(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setDefaultValue(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	public static void setTristateRole(AbstractionDefinitionPort abstractionDefinitionPort, String v) { 
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setTristateRole(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}
	public static void setGroup(AbstractionDefinitionPort abstractionDefinitionPort, String v) {  // on HACGPAbstractionDefinitionPortsPortCommands
		packagerProperties.HACGPAbstractionDefinitionPortsPortCommands_setGroup(NativePointers.nativePointer(abstractionDefinitionPort),v);
	}

}
