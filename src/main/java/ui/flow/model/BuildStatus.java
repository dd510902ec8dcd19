/*
 * Build states, each with a label and an ID from 1 to 4. BuildConfig compares IDs to keep the
 * highest, so FAILED (4) outranks DONE (2).
 */
package ui.flow.model;

public enum BuildStatus {

	NOT_STARTED(1, "Not Started"),
	DONE(2, "Done"),
	OUT_OF_DATE(3, "Out of Date"),
	FAILED(4, "Failed");

	private final String m_name;
	private final int m_id;

	BuildStatus(int id, String name) {
		m_id = id;
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public int getID() {
		return m_id;
	}
}
