/*
 * One row of the experiment tree table, wrapping a block key bundle, an experiment run, a
 * selectable folder or an experiment node, depending on the constructor used. getRowValueAt
 * resolves a column index through the owning ExperimentRowModel. It reads the value from the
 * finished experiment, or from the live node while that node is running. getName and getSelectable
 * decide what the row stands for by checking its fields in fixed but different orders. Folder rows
 * are header-only.
 */
package ui.dlg.incremental;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.BlockKey;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStat;
import ui.data.experiment.ExperimentStatSpec;
import ui.data.experiment.ExperimentUtils;
import ui.project.Project;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.flow.DesignState;

public class ExperimentRow extends HTreeTableRow {

	/**
	 * Bundle row: it has neither an experiment nor a node, so every column except the name yields
	 * null.
	 */
	public ExperimentRow(BlockKey blockKey, ExperimentRowModel experimentRowModel) {
		super(experimentRowModel);
		strategyNames = ExperimentManager.getInstance();
		run = null;
		bundle = blockKey;
		assert bundle != null;
	}

	/**
	 * Experiment row: the node stays null, so every value comes from the experiment.
	 */
	public ExperimentRow(ExperimentRun experimentRun, ExperimentRowModel experimentRowModel) {
		super(experimentRowModel);
		strategyNames = ExperimentManager.getInstance();
		run = null;
		experiment = experimentRun;
		assert experiment != null;
	}

	/**
	 * Same as the experiment-run form, and also stores the project.
	 */
	public ExperimentRow(ExperimentRun experimentRun, ExperimentRowModel experimentRowModel, Project project) {
		super(experimentRowModel);
		strategyNames = ExperimentManager.getInstance();
		run = null;
		experiment = experimentRun;
		m_project = project;
		assert experiment != null;
	}

	/**
	 * Folder row: it holds neither an experiment nor a node, so only the name column has a value.
	 */
	public ExperimentRow(SelectableGroup selectableGroup, ExperimentRowModel experimentRowModel) {
		super(experimentRowModel);
		strategyNames = ExperimentManager.getInstance();
		run = null;
		folder = selectableGroup;
		assert folder != null;
	}

	/**
	 * Node row: the experiment is taken from the node only once the node is done. A node that is
	 * neither done nor running therefore shows nothing but its name. The null check runs before
	 * the assertion, so a null node leaves every field unset.
	 */
	public ExperimentRow(ExperimentNode runitem, ExperimentRowModel experimentRowModel) {
		super(experimentRowModel);
		strategyNames = ExperimentManager.getInstance();
		run = null;
		if (runitem != null) {
			if (runitem.isDone())
				experiment = runitem.getRun();
			run = runitem;
		}
		assert runitem != null;
	}

	public boolean hasBundle() {
		return bundle != null;
	}

	public boolean hasExperiment() {
		return experiment != null;
	}

	public boolean isSynthesized() {
		return experiment != null && experiment.isSynthesized();
	}

	public boolean isCompiled() {
		return experiment != null && experiment.isCompiled();
	}

	public boolean isFolder() {
		return folder != null;
	}

	public SelectableGroup getFolder() {
		return folder;
	}

	public ExperimentNode getRun() {
		return run;
	}

	/**
	 * False when the row has no node.
	 */
	public boolean isRunDone() {
		if (run != null)
			return run.isDone();
		else
			return false;
	}

	public boolean isRunInProgress() {
		if (run != null)
			return run.isRunning();
		else
			return false;
	}

	/**
	 * The base class keeps the model untyped, and every constructor receives an
	 * ExperimentRowModel, so this cast holds.
	 */
	private ExperimentRowModel getModel() {
		return (ExperimentRowModel) m_model;
	}

	/**
	 * The model resolves the column index, so the same row works under models with different
	 * column layouts.
	 */
	@Override
	public Object getRowValueAt(int i) {
		ExperimentColumn experimentColumn = getModel().columnAt(i);
		if (experimentColumn == ExperimentColumn.NAME)
			return this;
		boolean flag = !hasExperiment();
		// Without an experiment, only a running node supplies values, and then only for the
		// status, progress and stat columns.
		if (flag) {
			if (run == null || !run.isRunning())
				return null;
			// A running entry without an experiment only shows its progress columns
			if (run.isRunning() && experimentColumn != ExperimentColumn.STATUS
					&& experimentColumn != ExperimentColumn.PROGRESS
					&& experimentColumn != ExperimentColumn.STAT)
				return null;
		}

		switch (experimentColumn) {
		case STAT:
			// Stat columns assume the model is a RunTableModel; any other model fails the
			// cast here.
			ExperimentStatSpec experimentStatSpec = ((RunTableModel) getModel())
					.getStatEntry(i);
			if (experimentStatSpec == null)
				return null;
			int j = experimentStatSpec.getStatType();
			// A running node has only live date and time stats, reported as its start date and
			// elapsed time; every other stat type is blank.
			if (run != null && run.isRunning()) {
				if (j == ExperimentStatSpec.DATE)
					return run.getStartDate();
				if (j == ExperimentStatSpec.TIME)
					return run.getElapsedTime();
				else
					return null;
			} else {
				// The experiment is non-null here: the node is not running, and the early check
				// returned for any row without an experiment.
				ExperimentStat experimentStat = experiment.getStat(experimentStatSpec);
				// A stat with no value yet shows blank, while one flagged as not available shows
				// the literal NA.
				if (!experimentStat.isAvailable())
					return null;
				if (experimentStat.isNotAvailable())
					return "NA";
				if (j == ExperimentStatSpec.DATE)
					return experimentStat.getDateVal();
				if (j == ExperimentStatSpec.TIME)
					return experimentStat.getTimeVal();
				if (j == ExperimentStatSpec.LONG)
					return experimentStat.getLongVal();
				if (j == ExperimentStatSpec.STRING)
					return experimentStat.getStringVal();
				if (j == ExperimentStatSpec.DOUBLE)
					return experimentStat.getDoubleVal();
				// An unrecognised stat type breaks out of the switch and falls through to the
				// final null.
				break;
			}

		// For this column and the others below, except PROGRESS and STATUS, the experiment is
		// non-null because the early check returned otherwise.
		case STRATEGY:
			return strategyNames.getImplStrategyDisplayName(experiment);

		case REPORT_STRATEGY:
			return strategyNames.getReportStrategyDisplayName(experiment);

		case PROGRESS:
			// Percentage uses integer division of completed by total tasks, so 3 of 8 gives 300 /
			// 8 = 37; a task count of zero gives null rather than dividing by zero.
			if (run != null && run.isRunning()) {
				int k = (int) run.getTaskCount();
				int l = (int) run.getCompletedTaskCount();
				if (k > 0)
					return (l * 100) / k;
				else
					return null;
			} else {
				// The stored percentage is truncated to an int.
				return (int) experiment.getTaskStatus().getPercentComplete();
			}

		case PART:
			return experiment.getDevice().getName();

		case STATUS:
			// Live status text from a running node takes priority. Otherwise the stored message is
			// shown, replaced for a stale experiment by the SYNTH_STALE caption when synthesized
			// and by IMPL_STALE when not.
			if (run != null && run.isRunning())
				return run.getStatusText();
			String s = experiment.getTaskStatus().getStatusMessage();
			if (experiment.isStale())
				if (experiment.isSynthesized())
					s = DesignState.SYNTH_STALE.getCaption();
				else
					s = DesignState.IMPL_STALE.getCaption();
			return s;

		case CONSTRAINTS:
			return experiment.getConstraintsName();

		case HOST:
			// checkHostname fills the vector; a false result shows an empty string, otherwise the
			// first collected name is shown.
			StringVector stringVector = new StringVector();
			if (!ExperimentUtils.checkHostname(experiment, stringVector))
				return "";
			else
				return stringVector.createIter().next();

		case DESCRIPTION:
			return experiment.getDescription();

		case INCREMENTAL:
			return experiment.isIncremental();

		case CONFIG:
			String configuration = experiment.getExpInfo().getConfiguration();
			// A missing configuration is shown as an empty string.
			return configuration != null ? configuration : "";

		default:
			break;
		}
		return null;
	}

	/**
	 * Checks the experiment, then a running node, then the bundle, then the folder; a node row
	 * that is neither done nor running has no name.
	 */
	@Override
	public String getName(boolean geometry) {
		if (hasExperiment())
			return experiment.getName();
		if (isRunInProgress())
			return run.getName();
		if (hasBundle())
			return bundle.getName();
		if (isFolder())
			return folder.toString();
		else
			return null;
	}

	public ExperimentRun getExperiment() {
		return experiment;
	}

	public BlockKey getBundle() {
		return bundle;
	}

	/**
	 * Unlike getName, this checks the bundle and folder before the experiment and node, so a row
	 * with none of the four returns null.
	 */
	@Override
	public Selectable getSelectable() {
		if (hasBundle())
			return getBundle();
		if (isFolder())
			return getFolder();
		if (experiment != null)
			return experiment;
		if (run != null)
			return run;
		else
			return getExperiment();
	}

	/**
	 * Keeps only the direct children that hold an experiment, in child order; the cast assumes
	 * every child is an ExperimentRow.
	 */
	public Collection getExperimentChildren() {
		ArrayList experimentChildren = new ArrayList();
		for (ExperimentRow experimentRow : (List<ExperimentRow>) getChildren()) {
			if (experimentRow.hasExperiment())
				experimentChildren.add(experimentRow);
		}
		return experimentChildren;
	}

	@Override
	public boolean isHeaderOnly() {
		return isFolder();
	}

	private BlockKey bundle;
	/**
	 * Shared ExperimentManager instance used to turn the experiment's strategies into display
	 * names.
	 */
	private ExperimentManager strategyNames;
	private ExperimentRun experiment;
	private Project m_project;
	private SelectableGroup folder;
	/**
	 * Live node; it can be set together with the experiment once the node is done.
	 */
	private ExperimentNode run;
}
