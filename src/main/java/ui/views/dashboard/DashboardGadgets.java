/*
 * Moves dashboard gadget settings between the project's stored option groups and GadgetDescriptor
 * objects, and drives changes as Tcl commands through the shared CommandsProcessor after making
 * the given project current. readGadget turns a gadget's option group into a descriptor. addGadget
 * and applyChanges go the other way: they write only non-default or changed properties through
 * setProperty, which formats each command with buildSetPropertyCommand. The rest resolves "run
 * name + separator + config name" specs into ReportRef objects by walking experiment runs, their
 * steps and their report entries, then filters and sorts those references.
 */
package ui.views.dashboard;

import com.jidesoft.chart.Orientation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import ui.CommandsProcessor;
import ui.cmd.ProjectCommands;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringList;
import ui.data.dashboard.DashboardGadget;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportList;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.summary.ReportItem;
import ui.dlg.gadget.AddGadgetDialog;
import ui.project.Project;
import ui.utils.Strings;

public class DashboardGadgets {
	public static GadgetDescriptor readGadget(  Project proj, 
												DashboardGadget pgObj
											)
	{
		// Defaults for any property the option group lacks; addGadget skips writing the same
		// defaults (GRAPH, IMPL, horizontal, collapsed, no active run).
		ReportCategory gadget = ReportCategory.fromName(pgObj.getType());
		ViewType viewType = ViewType.GRAPH;
		StepSelection config = new StepSelection(proj, RunType.IMPL);
		// Stays empty when no run-step attribute is stored.
		String defStep = new String();
		List<String> activeMetrics = new ArrayList<String>();
		Orientation orientation = Orientation.horizontal;
		boolean collapsed = true;
		boolean activeRun = false;
		
		
		OptGroup og = pgObj.getGadgetOptGroup();
		// Dispatches on attribute type first, then on the lower-cased name; a name with an
		// unexpected type is ignored.
		for (AttrSpec pSpec : (List<AttrSpec>) og.getAttrSpecs()) {
			String name = pSpec.getName().toLowerCase();
			int atype = pSpec.getAttrType();

			if (atype == Attr.STRING_LIST) {
				StringList strList = og.getStrListVal(pSpec);
				
				if (name.equalsIgnoreCase("reports")) {
					// An empty stored list leaves the config's steps as they were; otherwise
					// toTclList braces them, e.g. [a, b] becomes "{a b}".
					List<String> reports = new ArrayList<String>(Arrays.asList(strList.toStringArray()));
					if (reports.size() > 0) {
						config.setSteps(toTclList(reports));
					}					
				}

				if (name.equalsIgnoreCase("active_reports")) {
					List<String> reports = new ArrayList<String>(Arrays.asList(strList.toStringArray()));
					if (reports.size() > 0) {
						config.setDefaultSteps(toTclList(reports));
					}
				}
			} else if (atype == Attr.STRING) {
				String str = og.getStrVal(pSpec);
				
				if (name.equalsIgnoreCase(RunStep.getSpecName())) {
					RunStep step = RunStep.findStep(str, true);
					defStep = step.getName();
				} else if (name.equalsIgnoreCase(RunType.getSpecName())) {
					RunType runType = RunType.fromName(str);
					config.setMode(runType);
				} else if (name.equalsIgnoreCase(ViewType.getSpecName())) {
					viewType = ViewType.fromName(str);
				} else if (name.equalsIgnoreCase("view.orientation")) {
					// Any value other than "horizontal" (in any case) gives vertical.
					orientation = str.equalsIgnoreCase("horizontal") ? Orientation.horizontal : Orientation.vertical;
				}
			} else if (atype == Attr.BOOLEAN) {
				boolean val = og.getBoolVal(pSpec);
				
				if (name.equalsIgnoreCase(ReportDashboard.inclNewReportsKey)) {
					config.setCustom(val);
				} else if (name.equalsIgnoreCase("hide_unused_data")) {
					collapsed = val;
				} else if (name.equalsIgnoreCase("active_run")) {
					activeRun = val;
				} else if (   SummaryMetric.getSpecNames().contains(name) 
						   && val)
				{
					SummaryMetric metric = SummaryMetric.findMetric(name, true);					 
					activeMetrics.add(metric.getKey());
				}
			}
		}
		// The "active_run" flag is carried in includeDefaults; addGadget and applyChanges write it
		// back under the same name.
		config.setIncludeDefaults(activeRun);
		
		return new GadgetDescriptor(proj, gadget, viewType, config, defStep, activeMetrics, orientation, collapsed);
	}

	public static void createGadget(Project proj, String name, String type) {
		StringBuffer sb = new StringBuffer();
		sb.append("create_dashboard_gadget");
		sb.append(" -name ");
		// Braces keep a name with spaces as a single Tcl word.
		sb.append("{" + name + "}");
		sb.append(" -type ");
		sb.append(type);
		// The command acts on the current project, so this must be set before executing.
		ProjectCommands.setCurrentProject(proj);
		CommandsProcessor.sharedInstance().execTclCommand(sb.toString());		
	}
	
	public static void setGadgetType(Project proj, String name, ReportCategory gadget) 
	{
		setProperty(proj, name, "type", gadget.getSpecValue());
	}

	public static void applyChanges(  Project proj, 
            						  String gadgName,
            						  GadgetDescriptor oldGadget, 
            						  GadgetDescriptor newGadget)
	{		
		ProjectCommands.setCurrentProject(proj);
		
		// A type change rewrites every measure flag through updateMeasures; otherwise only the
		// difference in selected steps is sent.
		if (!newGadget.getGadget().matches(oldGadget.getGadget())) {
			setGadgetType(proj, gadgName, newGadget.getGadget());
			updateMeasures(gadgName, newGadget);
		} else if (!newGadget.getSelectedSteps().equals(oldGadget.getSelectedSteps())) {
			List<String> newFeats = new ArrayList<String>(newGadget.getSelectedSteps());
			List<String> oldFeats = new ArrayList<String>(oldGadget.getSelectedSteps());
			
			// What remains are the deselected steps, which are switched off. Example: old [a, b]
			// and new [b, c] send a=false here and c=true below.
			oldFeats.removeAll(newFeats);
			for (String step : oldFeats) {
				SummaryMetric smMeasure = SummaryMetric.findMetric(step, false);
				setProperty(proj, gadgName, smMeasure.getSpecName(), false);
			}
			// Leaves only the newly selected steps, which are switched on.
			newFeats.removeAll(oldGadget.getSelectedSteps()); 
			for (String step : newFeats) {
				SummaryMetric smMeasure = SummaryMetric.findMetric(step, false);
				setProperty(proj, gadgName, smMeasure.getSpecName(), true);
			}
		}

		// From here on, each property is written only when it differs between the two descriptors.
		if (!newGadget.getViewType().equals(oldGadget.getViewType())) {
			setProperty(proj, gadgName, ViewType.getSpecName(), newGadget.getViewType().getSpecValue());
		}

		if (!newGadget.getOrientation().equals(oldGadget.getOrientation())) {
			setProperty(proj, gadgName, "view.orientation", newGadget.getOrientation().equals(Orientation.horizontal) ? "horizontal" : "vertical");
		}
		
		if (!newGadget.getStepName().equals(oldGadget.getStepName())) {
			setProperty(proj, gadgName, RunStep.getSpecName(), RunStep.findStep(newGadget.getStepName(), false).getSpecValue());
		}
		
		if (!newGadget.getConfig().getMode().equals(oldGadget.getConfig().getMode())) {
			setProperty(proj, gadgName, RunType.getSpecName(), newGadget.getConfig().getMode().getSpecValue());
		}
		
		if (newGadget.getConfig().isIncludeDefaults() != oldGadget.getConfig().isIncludeDefaults()) {
			// includeDefaults is stored under the "active_run" property.
			setProperty(proj, gadgName, "active_run", newGadget.getConfig().isIncludeDefaults());			
		}
		
		if (!newGadget.getConfig().getSteps().equals(oldGadget.getConfig().getSteps())) {
			setProperty(proj, gadgName, "reports", newGadget.getConfig().getSteps());					
		}
		
		if (newGadget.getConfig().isCustom() != oldGadget.getConfig().isCustom()) {
			setProperty(proj, gadgName, "incl_new_reports", newGadget.getConfig().isCustom());
		}
		
		if (!newGadget.getConfig().getDefaultSteps().equals(oldGadget.getConfig().getDefaultSteps())) {
			setProperty(proj, gadgName, "active_reports", newGadget.getConfig().getDefaultSteps());
		}
		
		if (newGadget.isCollapsed() != oldGadget.isCollapsed()) {
			setProperty(proj, gadgName, "hide_unused_data", newGadget.isCollapsed());
		}
	}
	
	public static void setProperty(Project proj, String name, String pName, Object pValue)
	{
		ProjectCommands.setCurrentProject(proj);
		CommandsProcessor.sharedInstance().execTclCommand(buildSetPropertyCommand(name, pName, pValue));
	}
	
	public static void deleteGadgets(Project proj, String gadgets)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("delete_dashboard_gadgets");
		sb.append(" -gadgets ");
		sb.append("{");
		// A list with spaces gets a second pair of braces: "g1 g2" becomes "{{g1 g2}}", while "g1"
		// becomes "{g1}".
		if (gadgets.contains(" ")) {
			sb.append("{");			
		}
		sb.append(gadgets);
		sb.append("}");
		if (gadgets.contains(" ")) {
			sb.append("}");
		}
		ProjectCommands.setCurrentProject(proj);
		CommandsProcessor.sharedInstance().execTclCommand(sb.toString());		
	}
	
	public static void moveGadget(Project proj, String name, int row, int col)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("move_dashboard_gadget");
		sb.append(" -name ");
		sb.append("{" + name + "}");
		sb.append(" -row ");
		// Row and column are appended as plain integers.
		sb.append(row);
		sb.append(" -col ");
		sb.append(col);
		ProjectCommands.setCurrentProject(proj);
		CommandsProcessor.sharedInstance().execTclCommand(sb.toString());		
	}
	
	public static void addGadget(Project proj, String name, GadgetDescriptor gadget)
	{
		ViewType viewType = gadget.getViewType();
		StepSelection config = gadget.getConfig();
		RunType runType = config.getMode();
		String step = gadget.getStepName();
		Orientation orient = gadget.getOrientation();
		
		// Also sets the current project for updateMeasures at the end, which does not set it
		// itself.
		ProjectCommands.setCurrentProject(proj);
		// A TIMING gadget gets its view type written even when it is GRAPH.
		if (!viewType.equals(ViewType.GRAPH) || gadget.getGadget().matches(ReportCategory.TIMING)) {
			setProperty(proj, name, ViewType.getSpecName(), viewType.getSpecValue());
		}		
		
		if (!runType.equals(RunType.IMPL)) { 
			setProperty(proj, name, RunType.getSpecName(), runType.getSpecValue());
		}
		
		if (config.isIncludeDefaults()) {
			setProperty(proj, name, "active_run", config.isIncludeDefaults());			
		}

		
		if (Strings.isValid(config.getSteps())) {
			setProperty(proj, name, "reports", config.getSteps());
		}
		
		// Unlike most properties, incl_new_reports and the run step are written every time.
		setProperty(proj, name, "incl_new_reports", config.isCustom());

		
		if (Strings.isValid(config.getDefaultSteps())) {
			setProperty(proj, name, "active_reports", config.getDefaultSteps());
		}
		
		setProperty(proj, name, RunStep.getSpecName(), RunStep.findStep(step, false).getSpecValue());
		
		if (!orient.equals(Orientation.horizontal)) {
			// Only reached for a non-horizontal orientation, so this writes "vertical".
			setProperty(proj, name, "view.orientation", orient.equals(Orientation.horizontal) ? "horizontal" : "vertical");
		}
		
		// Only the non-default value (false) is written.
		if (!gadget.isCollapsed()) {
			setProperty(proj, name, "hide_unused_data", gadget.isCollapsed());
		}
		
		updateMeasures(name, gadget);
	}

	private static void updateMeasures(String gadgName, GadgetDescriptor newGadget) 
	{
		// Relies on the caller having already set the current project, because it executes
		// commands directly instead of going through setProperty.
		List<String> otherFlags = ReportDashboard.getKeysFor(newGadget.getGadget());
		List<String> currentFlags = newGadget.getSelectedSteps();
		
		// After removeAll, the loop sends false for each category key that is not selected;
		// selected keys get no command here.
		otherFlags.removeAll(currentFlags);
		for (String key : otherFlags) {
			SummaryMetric smMeasure = SummaryMetric.findMetric(key, false);
			CommandsProcessor.sharedInstance().execTclCommand(buildSetPropertyCommand(gadgName, smMeasure.getSpecName(), currentFlags.contains(key)));
		}
	}
	
	private static String buildSetPropertyCommand(String name, String pName, Object pValue)
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("set_property ");
		sb.append(pName);
		sb.append(" ");
		// A value that Strings.isValid accepts is inserted raw, so list values must already carry
		// braces from toTclList. Example: name g1, property reports, value "{a b}" gives
		// "set_property reports {a b} [get_dashboard_gadgets [list {g1}]]".
		if (!Strings.isValid(pValue)) {
			sb.append("{");			
		}
		sb.append(pValue);
		if (!Strings.isValid(pValue)) {
			sb.append("}");			
		}
		sb.append(" [get_dashboard_gadgets ");
		sb.append("[list {");
		sb.append(name);
		sb.append("}]");
		sb.append("]");
		return sb.toString();
	}

	
	public static ReportRef findGadgetRef(Project proj, String gadget) 
	{
		// parse gadget into ReportRef object;
		// the spec is the run name and the report id joined by the dialog's separator
		if (Strings.isValid(gadget)) {
			ReportRef rtn = new ReportRef();
			// String.split treats the separator as a regular expression, and any result other than
			// exactly two parts leaves both names unset.
			String[] parts = gadget.split(AddGadgetDialog.separator);
			if (parts.length == 2  ) {
				rtn.setRunName(parts[0]);
				rtn.setConfigName(parts[1]);
			}

			// Collects all managed runs plus the current and impl runs; the set merges duplicates,
			// but its iteration order is unspecified, so when run names repeat, whichever run
			// comes first wins.
			HashSet<ExperimentRun> items = new HashSet<ExperimentRun>( proj.getExperimentMgr().getRuns());
			ExperimentRun run = proj.getCurrentExperimentRun();
			if (run != null) {				
				items.add(run);
			}
			run = proj.getImplRun();
			if (run != null) {
				items.add(run);
			}
			
			for (ExperimentRun item : items) {
			    // When the spec could not be split, the run name is unset, nothing matches, and
			    // the method returns null.
			    if (item.getName().equals(rtn.getRunName())) {
			        ExperimentRunStepIter eis = item.getStepIterator();
			        while (eis.hasNext()) {
			            ExperimentRunStep ebs = eis.nextRunStep();
			            ExperimentReportList rie = ebs.createReportConfigIter();
			            if (rie != null) {
				            while (rie.hasNext()) {
				                ExperimentReportEntry rpt = rie.nextReportConfig();                
				                // Returns on the first entry in the named run whose config name
				                // matches, after filling in category, step and display path.
				                if (rpt.getConfigName().equals(rtn.getConfigName())) {
				                	rtn.setGadget(ReportDashboard.fromReportSpec(rpt.getSpecName()));
				                	rtn.setStepId(ebs.getFlowStep().getName());
				                	rtn.setConfigPath(rpt.getDisplayName());
				                    return rtn;
				                }
				            }		                	
			            }
			        }
			    }
			}			
		}
		return null;
	}

	public static String toTclList(List<String> list)
	{		
		StringBuilder sb = new StringBuilder();

		// Elements are joined with single spaces without being braced individually, so an element
		// containing a space splits into several Tcl words; an empty list gives "".
		if (list.size() > 0) {
			sb.append(list.get(0));
			for (int ii = 1; ii < list.size(); ii++) {
				sb.append(" " + list.get(ii));
			}
			return "{" + sb.toString() + "}";
		}
		return "";
	}

	public static List filterExisting(HashMap items, List toFilter) 
	{
		List rtn = new ArrayList();
		
		// Null items yields an empty list.
		if (items == null) {
			return rtn;
		}

		for (Object o : toFilter) {
			ReportRef rr = (ReportRef) o;
			// The lookup key is run name and config name concatenated with no separator.
			ReportItem ri = (ReportItem) items.get(rr.getRunName() + rr.getConfigName());
			if (ri != null) {
				rtn.add(ri);
			}
		}

		return rtn;
	}

	public static List filterMissing(HashMap items, List toFilter) 
	{
		List rtn = new ArrayList();
		
		if (items == null) {
			// Null items returns the input list itself, unsorted.
			return toFilter;
		}

		for (Object o : toFilter) {
			ReportRef rr = (ReportRef) o;
			ReportItem ri = (ReportItem) items.get(rr.getRunName() + rr.getConfigName());
			if (ri == null) {
				rtn.add(rr);
			}
		}
		// Missing references are ordered by run name.
		Collections.sort(rtn, new GadgetNameComparator());
		return rtn;
	}

	public static List resolveGadgets( Project proj, 
					 				   List specs)
	{
		List rtn = new ArrayList();

		// Null specs yields an empty list; unresolved specs are dropped.
		if (specs == null) {
			return rtn;
		}
		for (String spec : (List<String>)specs) {
			ReportRef ref = DashboardGadgets.findGadgetRef(proj, spec);
			if (ref != null) {
				rtn.add(ref);
			}
		}
		
        ArrayList runList = new ArrayList(proj.getExperimentMgr().getRuns());
        // Orders references by the position of their run in the experiment manager's run list.
        Collections.sort(rtn, new GadgetOrderComparator(runList));
 		return rtn;
	}

	public static List collectPropertyIds(Project proj, 
										  ReportCategory cat, 
										  String name) 
	{
		List rtn = new ArrayList();
		for (ExperimentRun item : (Collection<ExperimentRun>) proj.getExperimentMgr().getRuns()) {
		    // Collects the config names of entries in the named run whose report spec matches the
		    // category's.
		    if (item.getName().equals(name)) {
		        ExperimentRunStepIter eis = item.getStepIterator();
		        while (eis.hasNext()) {
		            ExperimentRunStep ebs = eis.nextRunStep();
		                ExperimentReportList rie = ebs.createReportConfigIter();
		                // Steps without a report iterator are skipped.
		                if (rie == null) continue;
		                while (rie.hasNext()) {
		                    ExperimentReportEntry rpt = rie.nextReportConfig();            		               
			                if (rpt.getSpecName().equals(cat.getReportSpecName())) {
			                	rtn.add(rpt.getConfigName());
			                }
		                }		                	
		        }
		    }
		}			
		return rtn;
	}
	
	public static LinkedHashSet findExperiments(Project proj, List experiments)
	{
		LinkedHashSet foundList = new LinkedHashSet();
		
        for (ExperimentRun runData : (Collection<ExperimentRun>) proj.getExperimentMgr().getRuns() ) {
            // The result follows the manager's run order, not the order of the names passed in.
            if (experiments.contains(runData.getName())) {
                foundList.add(runData);
            }
		}
		
		return foundList;
	}

	public static ExperimentReportEntry findKindById(Project proj, String id)
	{ 
		for (ExperimentRun item : (Collection<ExperimentRun>) proj.getExperimentMgr().getRuns()) {
	        ExperimentRunStepIter eis = item.getStepIterator();
	        while (eis.hasNext()) {
	            ExperimentRunStep ebs = eis.nextRunStep();
	            ExperimentReportList rie = ebs.createReportConfigIter();
	            if (rie == null) continue;
	            while (rie.hasNext()) {
	                ExperimentReportEntry rpt = rie.nextReportConfig();            		               
	                // Returns the first entry in any run with this config name, or null when none
	                // matches.
	                if (rpt.getConfigName().equals(id)) {
	                	return rpt;
	                }
	            }		                	
	        }
	    }	
		return null;
	}

	public static List resolveKinds(Project proj, List gadgets)
	{
		List rtn = new ArrayList();
		
		for (Object o : gadgets) {
			ReportRef gadget = (ReportRef) o;
			ExperimentReportEntry rpt = findKindById(proj, gadget.getConfigName());
			// References with no matching entry are dropped.
			if (rpt != null) {
				rtn.add(rpt);
			}
		}
		return rtn;
	}
}
