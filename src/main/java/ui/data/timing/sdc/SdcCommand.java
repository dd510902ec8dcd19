/*
 * Lists the SDC constraint commands, each bound to a native constraint type id. Each entry serves
 * as a hidden constraint category whose name, description and formatted name are all the
 * title-cased display form. fromId maps native ids back to entries, getCommandName gives the
 * lowercase command word, and every entry reports the XDC command object type as its kind.
 */
package ui.data.timing.sdc;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.constr.constri;
import ui.utils.Strings;

public enum SdcCommand implements ConstrCategory {
	CREATE_CLOCK									(constri.get_ConstrType_SC_CREATE_CLOCK()),
	CREATE_GENERATED_CLOCK							(constri.get_ConstrType_SC_GENERATED_CLOCK()),
	RENAME_AUTO_DERIVED_CLOCK						(constri.get_ConstrType_SC_GENERATED_CLOCK_RENAME()),
	SET_CLOCK_LATENCY								(constri.get_ConstrType_SC_CLOCK_LATENCY()),
	SET_CLOCK_UNCERTAINTY							(constri.get_ConstrType_SC_CLOCK_UNCERTAINITY()),
	SET_CLOCK_SENSE									(constri.get_ConstrType_SC_CLOCK_SENSE()),
	SET_INPUT_DELAY									(constri.get_ConstrType_SC_INPUT_DELAY()),
	SET_OUTPUT_DELAY								(constri.get_ConstrType_SC_OUTPUT_DELAY()),
	SET_PROPAGATED_CLOCK							(constri.get_ConstrType_SC_PROPAGATED_CLOCK()),
	SET_FALSE_PATH									(constri.get_ConstrType_SC_FALSE_PATH()),
	SET_MULTICYCLE_PATH								(constri.get_ConstrType_SC_MULTICYCLE_PATH()),
	SET_MAX_DELAY									(constri.get_ConstrType_SC_MAX_DELAY()),
	SET_MIN_DELAY									(constri.get_ConstrType_SC_MIN_DELAY()),
	SET_DATA_CHECK									(constri.get_ConstrType_SC_DATA_CHECK()),
	GROUP_PATH										(constri.get_ConstrType_SC_GROUP_PATH()),
	SET_CLOCK_GROUPS								(constri.get_ConstrType_SC_CLOCK_GROUPS()),
	SET_MAX_FANOUT									(constri.get_ConstrType_SC_MAX_FANOUT()),
	SET_CASE_ANALYSIS								(constri.get_ConstrType_SC_CASE_ANALYSIS()),
	SET_SYSTEM_JITTER								(constri.get_ConstrType_SC_SYSTEM_JITTER()),
	SET_INPUT_JITTER								(constri.get_ConstrType_SC_INPUT_JITTER()),
	SET_EXTERNAL_DELAY								(constri.get_ConstrType_SC_EXTERNAL_DELAY()),
	SC_INVALID_TIMING								(constri.get_ConstrType_SC_INVALID_TIMING()),
	SET_DISABLE_TIMING								(constri.get_ConstrType_SC_DISABLE_TIMING()),
	SET_BUS_SKEW									(constri.get_ConstrType_SC_BUS_SKEW()),
	SET_SWITCHING_ACTIVITY							(constri.get_ConstrType_SC_SWITCHING_ACTIVITY()),
	UNSUPPORTED										(constri.get_ConstrType_CT_UNDEFINED()),
	// has no native id of its own, so it takes the one right after the undefined id
	SET_PROPERTY_FOR_CLOCK_GROUPS					(constri.get_ConstrType_CT_UNDEFINED() + 1),
	SET_MAX_TIME_BORROW								(constri.get_ConstrType_SC_MAX_TIME_BORROW());	
	
	/**
	 * Native type id fixed when the enum is initialized, returned by getId and matched by fromId.
	 */
	private int m_id;
	
	private SdcCommand(int id) {
		m_id = id;
	}
	
	@Override
	public int getId() {
		return m_id;
	}
	
	/**
	 * Returns true for every entry, so each command category is reported hidden.
	 */
	@Override
	public boolean isHidden() {
		return true;
	}
	
	@Override
	public String getName() {
		// Uses the display form from toString, such as "Set Maximum Delay", not the enum name.
		return toString();
	}
	
	@Override
	public String formatName(Object param) {
		return getName();
	}
			
	/**
	 * Lowercases the enum name and keeps its underscores, e.g. SET_MAX_DELAY gives
	 * "set_max_delay". RENAME_AUTO_DERIVED_CLOCK reuses "create_generated_clock", and UNSUPPORTED
	 * gives null.
	 */
	public String getCommandName() {
		if (this == UNSUPPORTED)
			return null;
		String result = name().toLowerCase();
		
		if (this == RENAME_AUTO_DERIVED_CLOCK)
			result = CREATE_GENERATED_CLOCK.name().toLowerCase();
		
		return result;
	}

	/**
	 * Expands MIN_ and MAX_ before underscores become spaces, then lowercases, title-cases the
	 * words and hyphenates "Auto ". SET_MAX_TIME_BORROW becomes "set maximum time borrow" and then
	 * "Set Maximum Time Borrow", and RENAME_AUTO_DERIVED_CLOCK ends as "Rename Auto-Derived
	 * Clock". Only MIN and MAX followed by an underscore are expanded.
	 */
	@Override
	public String toString() {
		return Strings.capitalizeFirstLetterOfEachWord(name().replace("MIN_", "MINIMUM_").replace("MAX_", "MAXIMUM_").replaceAll("_", " ").toLowerCase()).replace("Auto ", "Auto-");
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.XDC_COMMANDS;
	}
	
	@Override
	public String getTypeName() {
		return ObjectType.XDC_COMMANDS.getName();
	}
	
	@Override
	public String getDescription2(boolean shortDescription) {
		return getName();
	}

	/**
	 * Tests ids one by one in a fixed order and returns the first match, so if two native ids
	 * coincided the earlier test here would win. SET_PROPAGATED_CLOCK and
	 * SET_PROPERTY_FOR_CLOCK_GROUPS are not tested, so their ids, like any unknown id, give
	 * UNSUPPORTED unless they equal a tested id.
	 */
	public static SdcCommand fromId(int id) {
		if (id == CREATE_CLOCK.getId())
			return CREATE_CLOCK;
		
		if (id == CREATE_GENERATED_CLOCK.getId())
			return CREATE_GENERATED_CLOCK;
		
		if (id == RENAME_AUTO_DERIVED_CLOCK.getId())
			return RENAME_AUTO_DERIVED_CLOCK;
		
		if (id == SET_CLOCK_LATENCY.getId())
			return SET_CLOCK_LATENCY;
		
		if (id == SET_CLOCK_UNCERTAINTY.getId())
			return SET_CLOCK_UNCERTAINTY;
		
		if (id == SET_CLOCK_SENSE.getId())
			return SET_CLOCK_SENSE;
		
		if (id == SET_CLOCK_GROUPS.getId())
			return SET_CLOCK_GROUPS;
		
		if (id == SET_INPUT_DELAY.getId())
			return SET_INPUT_DELAY;
		
		if (id == SET_OUTPUT_DELAY.getId())
			return SET_OUTPUT_DELAY;
		
		if (id == SET_DATA_CHECK.getId())
			return SET_DATA_CHECK;
		
		if (id == SET_FALSE_PATH.getId())
			return SET_FALSE_PATH;
		
		if (id == SET_MAX_DELAY.getId())
			return SET_MAX_DELAY;
		
		if (id == SET_MIN_DELAY.getId())
			return SET_MIN_DELAY;
		
		if (id == SET_MULTICYCLE_PATH.getId())
			return SET_MULTICYCLE_PATH;
		
		if (id == GROUP_PATH.getId())
			return GROUP_PATH;
		
		if (id == SET_MAX_FANOUT.getId())
			return SET_MAX_FANOUT;
		
		if (id == SET_CASE_ANALYSIS.getId())
			return SET_CASE_ANALYSIS;
		
		if (id == SET_SYSTEM_JITTER.getId())
			return SET_SYSTEM_JITTER;
		
		if (id == SET_INPUT_JITTER.getId())
			return SET_INPUT_JITTER;
		
		if (id == SET_EXTERNAL_DELAY.getId())
			return SET_EXTERNAL_DELAY;
		
		if (id == SET_DISABLE_TIMING.getId())
			return SET_DISABLE_TIMING;
		
		if (id == SET_SWITCHING_ACTIVITY.getId())
			return SET_SWITCHING_ACTIVITY;
		
		if (id == SET_BUS_SKEW.getId())
			return SET_BUS_SKEW;
		
		if (id == SET_MAX_TIME_BORROW.getId())
			return SET_MAX_TIME_BORROW;
		
		if (id == SC_INVALID_TIMING.getId())
			return SC_INVALID_TIMING;
		
		return UNSUPPORTED;
	}
}
