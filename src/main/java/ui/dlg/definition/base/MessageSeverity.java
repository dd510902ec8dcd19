package ui.dlg.definition.base;

import javax.swing.ImageIcon;

import ui.data.coregen.PackagerConstants;
import ui.icon.HIcon;
import ui.utils.Strings;

/**
 * Message severity.
 */
public enum MessageSeverity
{
	INFO(PackagerConstants.IPX_SEVERITY_INFO, HIcon.INFORMATION),
	WARNING(PackagerConstants.IPX_SEVERITY_WARN, HIcon.WARNING),
	/**
	 * This shares the WARN level with WARNING, so fromSeverity for that level returns WARNING.
	 */
	CRITICAL_WARNING(PackagerConstants.IPX_SEVERITY_WARN, HIcon.CRITICAL_WARNING),
	ERROR(PackagerConstants.IPX_SEVERITY_ERROR, HIcon.ERROR);

	// Private fields
	private final int m_severity;
	/**
	 * This stays null only when the single-argument constructor is used; every constant here
	 * passes an icon.
	 */
	private HIcon m_icon;
	
	/**
	 * Constructor for a MessageSeverity.
	 * 
	 * @param severity
	 */
	MessageSeverity(int severity) {
		m_severity = severity;
	}

	/**
	 * Constructor for a MessageSeverity.
	 *
	 * @param severity
	 * @param icon
	 */
	MessageSeverity(int severity, HIcon icon) {
		m_severity = severity;
		m_icon = icon;
	}
	
	/**
	 * Get the name this severity has been assigned.
	 * 
	 * @return Formatted name of the severity
	 */
	String getName() {
		// The lower-cased constant name is capitalized, so WARNING is shown from "warning".
		return Strings.capitalizeFirstChar(name().toLowerCase()); 
	}
	
	/**
	 * Get the severity level this severity is associated with.
	 * 
	 * @return Severity level
	 */
	int getSeverity() {
		return m_severity;
	}
	
	/**
	 * Get the icon that represents the message severity.
	 * 
	 * @return Message severity icon
	 */
	public ImageIcon getIcon() {
		return m_icon.getSmallIcon();
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	/**
	 * Given a severity level, this returns an instance of this enum.
	 * 
	 * @param severity Severity level
	 * @return The named severity enumeration
	 */
	public static MessageSeverity fromSeverity(final int severity) {
		// Constants are checked in declaration order, and the first match wins. An unknown level
		// gives null.
		for (MessageSeverity message : values()) {
			if (message.getSeverity() == severity) {
				return message;
			}
		}
		
		return null;
	}
}
