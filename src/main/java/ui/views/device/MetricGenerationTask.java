/*
 * Background task that builds the metric data the device view does not yet hold. The constructor
 * queues the missing metrics, and runTask produces one result per queued metric. endTask pairs
 * results with metrics in order, adding a panel for each metric with data and gathering a warning
 * for each metric with none. The task cannot be cancelled and shows an indeterminate progress bar.
 */
package ui.views.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.metrics.MetricData;
import ui.data.metrics.Metric;
import ui.data.metrics.Metrics;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class MetricGenerationTask extends BackgroundTask
{
	private final ArrayList pending;

	private final ArrayList results;

	final DeviceViewBase view;

	MetricGenerationTask(final DeviceViewBase aview, final Collection metricsToGenerate)
	{
		super();

		view = aview;

		pending = new ArrayList();

		for (final Iterator it = metricsToGenerate.iterator(); it.hasNext();)
		{
			final Metric d = (Metric) it.next();

			// Only the view is checked, so a metric listed twice and absent from the view is
			// queued twice.
			if (!view.hasMetric(d))
			{
				pending.add(d);
			}
		}

		results = new ArrayList();
	}

	@Override
	public String getTaskTitle()
	{
		return "Metric Data Generation";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "Generating metric data...";
	}

	@Override
	public boolean canCancelTask()
	{
		return false;
	}

	@Override
	public void runTask()
	{
		final Metrics d = Metrics.getInstance();
		final TaskStatus taskStatus = CommandsProcessor.getTaskStatus();

		for (final Iterator it = pending.iterator(); it.hasNext();)
		{
			final Metric metricToGenerate = (Metric) it.next();
			final MetricData r = d.getOrCreateMetric(view.parentView.getFloorplan(), metricToGenerate, taskStatus, view.parentView.getPlaceApi());

			// A null result is kept too, so results stays index-aligned with pending.
			results.add(r);
		}
	}

	@Override
	public void endTask(final int status)
	{
		final Iterator rIt = results.iterator();

		String message = "";

		for (final Iterator dIt = pending.iterator(); dIt.hasNext();)
		{
			final Metric d = (Metric) dIt.next();
			// Relies on results having one entry per pending metric, in the order runTask fills
			// it.
			final MetricData result = (MetricData) rIt.next();

			if (result == null)
			{
				if (message.length() > 0)
				{
					message += "\n";
				}

				// Two failures A and B, where only A has a summary, give "No data for metric 'A'.
				// <summary>" and "No data for metric 'B'" on separate lines.
				message += "No data for metric '" + d.getName() + "'";

				if (d.getSummary().length() > 0)
				{
					message += ".  " + d.getSummary();
				}
			}
			else
			{
				final FrameworkEvent e = new FrameworkEvent(132, this, d);

				view.parentView.getFloorplan().fireEvent(e);

				view.metricEntries.add(result);

				view.addMetricPanel(d);
			}
		}

		if (message.length() > 0 && !HSystem.isSourcingTclFile())
		{
			// The lambda needs an effectively final copy because message is reassigned above.
			final String tmpMessage = message;

			final String title = "No data found for some of the metrics.";

			final Runnable fetchAndUpdate = () -> {
                // The dialog runs later on the event thread, so the view may already be dead by
                // then.
                if (view.isDead())
                	return;

                MessageDialogs.showMessage(view, tmpMessage, "Show Metric", JOptionPane.WARNING_MESSAGE);

			};

			SwingUtilities.invokeLater(fetchAndUpdate);
		}

		view.m_mainWindow.updateMenu();
		view.revalidatePanel();
	}

	@Override
	public boolean isIndeterminate()
	{
		return true;
	}

	@Override
	public boolean showProgressBarImmediately()
	{
		return false;
	}
};
