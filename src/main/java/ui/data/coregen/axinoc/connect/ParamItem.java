/*
 * Holds the editable settings of one interface row in a BifTablePanel table: name, group,
 * category, direction type and strategy. A new item either copies category, group and strategy
 * from a previous item or reads them from its BusInterface, and falls back to defaults when
 * nothing is found.
 */
package ui.data.coregen.axinoc.connect;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.utils.Strings;

public class ParamItem {

	String m_name;
	String defaultName;
	/**
	 * True when m_name differs from defaultName. ParamTableModel keeps it up to date, and
	 * ParamTable uses it to grey out names that were not renamed.
	 */
	boolean renamed;
	String group;
	String category;
	String valueType;
	BusInterface source;
	boolean ipMode;
	String strategy;

	ParamItem(String name, boolean ipMode, String defaultName, boolean renamed, String group, String valueType,
			BusInterface source, ParamItem item) {

		this.m_name = name;
		this.ipMode = ipMode;
		this.defaultName = defaultName;
		this.renamed = renamed;
		this.valueType = valueType;
		this.source = source;

		// Copying from an earlier item keeps the user's edits across a rebuild. Only name, type
		// and source come from the arguments.
		if (item != null) {
			this.category = item.category;
			this.group = item.group;
			this.strategy = item.strategy;
		} else {
			loadFromSource();
			// The group argument is used only when the source gave no group that Strings.isValid
			// accepts.
			if (!Strings.isValid(this.group)) {
				this.group = group;
			}
			if (!Strings.isValid(this.category)) {
				this.category = "";
			}
			if (!Strings.isValid(this.strategy)) {
				// INI strategy falls back to auto when the source gave none or ipMode skipped
				// reading it.
				this.strategy = "auto";
			}
		}

	}

	/**
	 * Fills category, group and, in advanced mode only, strategy from the bus interface. Without a
	 * source, nothing is set.
	 */
	void loadFromSource() {

		if (source != null) {
			category = source.getBusParameter("CATEGORY").getValue();
			
			/* DEFAULT GROUP FROM THE ASSOCIATED CLOCK INTERFACE NAME */
			BusInterface clock = source.getAssociatedClockInterface();
			if (clock != null) {
				// Takes the text after the first dot, so clk.aclk0 gives aclk0. A name without a
				// dot gives indexOf -1, and substring(0) keeps the whole name.
				int dotIndex = clock.getName().indexOf('.', 0);
				group = clock.getName().substring(dotIndex + 1);
			}

			if (ipMode) {
				BusParameter strat = source.getBusParameter("INI_STRATEGY");
				if (strat != null)
					strategy = strat.getValue();
			}
		}
	}

	public String getName() {
		return m_name;
	}

	public boolean isRenamed() {
		return renamed;
	}

	public String getCategory() {
		return category;
	}

	public String getGroup() {
		return group;
	}

}
