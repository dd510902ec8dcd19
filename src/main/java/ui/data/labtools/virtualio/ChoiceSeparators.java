/*
 * String separators for display hint text; toString returns the separator character itself.
 */
package ui.data.labtools.virtualio;

enum ChoiceSeparators {
	PROBED_NET_ENTRY("."),
	ENTRY_SEPARATOR("|"),
	CHOICES_ENTITY_SEPARATOR(";"),
	CHOICE_NAME_VALUES_SEPARATOR(":"),
	CHOICE_VALUE_SEPARATOR(",");
	
	private String m_caption;
	
	private ChoiceSeparators(String caption) {
		m_caption = caption;
	}
		
	@Override
	public String toString() {
		return m_caption;
	}
}
