/*
 * Maps native sensor type indexes to captions; TEMPERATURE and TEMPERATURE2 both show as
 * "Temperature".
 */
package ui.data.labtools.sysmon;

public enum SensorType {

	TEMPERATURE("Temperature", 0),
	ONCHIP_VOLTAGE("OnChipVoltage", 1),
	VOLTAGE("Voltage", 2),
	HEX("Hex", 3),
	DECIMAL("Decimal", 4),
	BINARY("Binary", 5),
	TEMPERATURE2("Temperature", 6);

	private int m_idx;
	private String m_caption;

	SensorType(String caption, int idx) {
		this.m_idx = idx;
		this.m_caption = caption;
	}

	public int getIndex() {
		return m_idx;
	}

	public String getCaption() {
		return m_caption;
	}

	public String toString() {
		return getCaption();
	}

	/**
	 * Indexes values() by declaration order, which matches each m_idx, so fromIndex(6) is
	 * TEMPERATURE2; indexes outside 0 to 6 throw ArrayIndexOutOfBoundsException.
	 */
	public static SensorType fromIndex(int index) {
		return SensorType.values()[index];
	}
}
