package ui.dlg.designanalysis;

import ui.utils.Strings;

/**
 * Options of the report_design_analysis command
 */
class ReportOptions 
{
	
	/** Indicates whether to include -complexity option */
	boolean complexity;
	/** Indicates whether to include -cells option */
	boolean hasCells;
	/** -cells option */
	String cells;
	/** Indicates whether to include -hierarchical_depth option */
	boolean hasHierarchicalDepth;
	/** -hierarchical_depth option */
	int hierarchicalDepth;
	/** Indicates whether to include -timing option */
	boolean timing;
	/** Indicates whether to include -setup option */
	boolean setup;
	/** Indicates whether to include -hold option */
	boolean hold;
	/** -max_paths option */
	int maxPaths;
	/** Indicates whether to include -of_timing_paths option */
	boolean hasTimingPaths;
	/** -of_timing_paths option */
	String timingPaths;
	/** Indicates whether to include -extend option */
	boolean extend;
	/** Indicates whether to include -logic_level_distribution option */
	boolean logicLevelDistribution;
	/** -logic_level_dist_paths option */
	int logicLevelDistPaths;
	/** Indicates whether to include -routes option */
	boolean routes;
	/** Indicates whether to include -congestion option */
	boolean congestion;
	/** Indicates whether to include -min_congestion_level option */
	boolean hasMinCongestionLevel;
	/** -min_congestion_level option */
	int minCongestionLevel;
	/** -name option */
	String reportName;
	/** Indicates whether to include -file option */
	boolean hasFile;
	/** -file option */
	String fileName;
	/** Indicates whether to include -append option */
	boolean append;
	/** -quiet option */
	boolean quiet;
	/** -verbose option */
	boolean verbose;
	
	/**
	 * Creates the command string corresponding to this object
	 */
	@Override
	public String toString()
	{		
		// Values are appended verbatim without quoting. Example: complexity plus hierarchical
		// depth 2 gives "report_design_analysis -complexity -hierarchical_depth 2".
		StringBuilder sb = new StringBuilder();		
		sb.append("report_design_analysis");
		
		if (complexity)
		{
			sb.append(" -complexity");
		}
		// Valued options need both their flag and a valid value; otherwise the option is dropped
		// silently.
		if (hasCells && Strings.isValid(cells))
		{
			sb.append(" -cells ");
			sb.append(cells);
		}
		if (hasHierarchicalDepth)
		{
			sb.append(" -hierarchical_depth ");
			sb.append(Integer.toString(hierarchicalDepth));
		}
		if (timing)
		{
			sb.append(" -timing");
		}
		if (setup)
		{
			sb.append(" -setup");
		}
		if (hold)
		{
			sb.append(" -hold");
		}
		// -max_paths is emitted only with -timing, and only when no explicit path list is given
		// through -of_timing_paths.
		if (timing && (!hasTimingPaths))
		{
			sb.append(" -max_paths ");
			sb.append(Integer.toString(maxPaths));
		}
		if (hasTimingPaths && Strings.isValid(timingPaths))
		{
			sb.append(" -of_timing_paths ");
			sb.append(timingPaths);
		}
		if (extend)
		{
			sb.append(" -extend");
		}
		// -logic_level_dist_paths always accompanies -logic_level_distribution and never appears
		// alone.
		if (logicLevelDistribution)
		{
			sb.append(" -logic_level_distribution");
			sb.append(" -logic_level_dist_paths ");
			sb.append(Integer.toString(logicLevelDistPaths));
		}
		if (routes)
		{
			sb.append(" -routes ");
		}
		if (congestion)
		{
			sb.append(" -congestion");
		}
		if (hasMinCongestionLevel)
		{
			sb.append(" -min_congestion_level ");
			sb.append(Integer.toString(minCongestionLevel));
		}
		if (quiet)
		{
			sb.append(" -quiet");
		}
		if (verbose)
		{
			sb.append(" -verbose");
		}
		// -name has no separate flag; any valid name is emitted.
		if (Strings.isValid(reportName))
		{
			sb.append(" -name ");
			sb.append(reportName);
		}

		if (hasFile && Strings.isValid(fileName))
		{
			sb.append(" -file ");
			sb.append(fileName);
			// -append appears only together with a valid -file, never on its own.
			if (append)
			{
				sb.append(" -append");
			}
		}

		return sb.toString();
	}
	
}
