/*
 * Base of the build-pipeline tree model. Each node has a fixed name, an optional display name, a
 * status and a list of child reports. Subclasses supply the kind and the default icon, and may
 * override the status icon, the description or the status itself.
 */
package ui.flow.model;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.icon.HIcon;
import ui.utils.Strings;

public abstract class PipelineNode implements Selectable {

	private final String m_name;
	private final String m_displayName;
	private BuildStatus status;

	private ArrayList children = new ArrayList();

	PipelineNode(String name) {
		this(name, null, null);
	}

	PipelineNode(String name, BuildStatus status) {
		this(name, null, status);
	}

	PipelineNode(String name, String displayName) {
		this(name, displayName, null);
	}

	PipelineNode(String name, String displayName, BuildStatus status) {

		m_name = name;
		m_displayName = displayName;
		// A null status becomes NOT_STARTED, so the base getStatus never returns null.
		this.status = status == null ? BuildStatus.NOT_STARTED : status;
	}

	@Override
	public String formatName(Object opt) {
		return getName();
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean longer) {
		return getTypeName() + ": " + getName();
	}

	@Override
	public String getName() {
		return m_name;
	}

	public String getDisplayName() {
		// Falls back to the name when the display name fails Strings.isValid, as with nodes built
		// without a display name.
		return !Strings.isValid(m_displayName) ? m_name : m_displayName;
	}

	public BuildStatus getStatus() {
		return status;
	}

	public String getStatusName() {
		return getStatus().getName();
	}

	public String getTimestamp() {
		// NOT_STARTED gives an empty string, and every other status returns the same fixed text.
		return getStatus() == BuildStatus.NOT_STARTED ? "" : "10/03/18 4:07 AM";
	}

	public String getElapsedTime() {
		// Follows the same rule as getTimestamp: empty for NOT_STARTED, a fixed duration
		// otherwise.
		return getStatus() == BuildStatus.NOT_STARTED ? "" : "00:18:10";
	}

	public String getDescription() {
		return "";
	}

	/**
	 * Subclasses that map statuses to icons override this method. Otherwise the default icon is
	 * shown for every status.
	 */
	public HIcon getStatusIcon() {
		return getDefaultIcon();
	}

	/* Package Protected */

	abstract HIcon getDefaultIcon();

	/* Child management */

	public void addReport(Report report) {
		children.add(report);
	}

	public ArrayList getChildren() {
		return children;
	}
}
