/*
 * Shows one margin chart, with a chart model picked by alignment and wrapped in an axis scroll
 * pane. The first time the panel is added to a visible hierarchy, it sets up the axis later on the
 * event thread. Charts that are not left aligned get two vertical marker lines, at the model's
 * left and right margins. Zoom calls go straight to the model.
 */
package ui.views.calibration.margins;

import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.event.ChartCrossHair;
import com.jidesoft.chart.model.ChartPoint;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.SwingUtilities;

import ui.frmwork.ZoomableView;
import ui.utils.swing.panel.HPanel;
import ui.views.dashboard.mig.MigDashboardPanel;

public class MarginChartPanel extends HPanel implements ZoomableView
{
	private MigDashboardPanel calibrationData;
	private MarginChartModel chartModel;
	private boolean started;
	private boolean overlayEnabled;
	private int chartIndex;
	private boolean leftAligned;

	// Cross hairs are only created for charts that are not left aligned
	private ChartCrossHair leftCrossHair;
	private ChartCrossHair rightCrossHair;

	/**
	 * Defaults to a left-aligned chart with overlay enabled.
	 */
	public MarginChartPanel(MigDashboardPanel p_data, int p_chart_index)
	{
		this(p_data, p_chart_index, true);
	}

	public MarginChartPanel(MigDashboardPanel p_data, int p_chart_index, boolean p_left_aligned)
	{
		this(p_data, p_chart_index, p_left_aligned, true);
	}

	public MarginChartPanel(MigDashboardPanel p_data, int p_chart_index, boolean p_left_aligned, boolean p_overlay_enabled)
	{
		super(new BorderLayout());

		chartIndex = p_chart_index;
		overlayEnabled = p_overlay_enabled;
		leftAligned = p_left_aligned;

		calibrationData = p_data;

		// Left-aligned charts use the simple model and all others use the complex one. Cross hairs
		// depend on the same flag.
		if (leftAligned)
			chartModel = new SimpleMarginChart(calibrationData.getMainWindow(), calibrationData, chartIndex, overlayEnabled);
		else
			chartModel = new ComplexMarginChart(calibrationData.getMainWindow(), calibrationData, chartIndex, overlayEnabled);

		chartIndex = p_chart_index;

		buildChart();
	}

	public boolean isOverlayEnabled()
	{
		return overlayEnabled;
	}

	public int getChartIndex()
	{
		return chartIndex;
	}

	private void buildChart()
	{
		ChartAxisPanel chartAxis = new ChartAxisPanel(this, chartModel, AxisPlacement.TRAILING);
		add(chartAxis, BorderLayout.CENTER);
	}

	/**
	 * Creates any missing marker line and updates any existing one, then updates the model's
	 * range. Left-aligned charts get no markers.
	 */
	public void refreshCrossHairs()
	{
		if (!leftAligned)
		{
			if (leftCrossHair != null)
				leftCrossHair.update();
			else
				leftCrossHair = createCrossHair(true);

			if (rightCrossHair != null)
				rightCrossHair.update();
			else
				rightCrossHair = createCrossHair(false);
		}

		chartModel.updateRange();
	}

	/**
	 * f picks the left or the right margin as the x position. The line is vertical, 2 pixels wide,
	 * dashed 5 on and 5 off, with no circle, and is not moved by model updates.
	 */
	private ChartCrossHair createCrossHair(boolean f)
	{
		ChartCrossHair ch = new CrossHairOverlay(this, chartModel, true);
		ch.setSnapToPoints(true);
		ch.setColor(new Color(255, 115, 15));
		ch.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 0.0f, new float[] { 5.0f, 5.0f }, 0.0f));
		ch.setCircleDiameter(0);
		ch.setHorizontalLineVisible(false);
		ch.setVerticalLineVisible(true);
		ch.setUpdateFromModel(false);
		ch.setPosition(new ChartPoint(f ? chartModel.getLeftMargin() : chartModel.getRightMargin(), 0.0));
		ch.update();

		return ch;
	}

	/**
	 * The started flag keeps this setup to the first addNotify. Later removals and re-adds, such
	 * as tab switches, skip it.
	 */
	@Override
	public void addNotify()
	{
		super.addNotify();

		if (started)
			return;

		started = true;

		// Deferred to a later event so that it runs after the component is in place.
		SwingUtilities.invokeLater(() ->
		{
			chartModel.updateAxis();

			// create the cross hairs once both margin positions are known
			if (!leftAligned && chartModel.getLeftMargin() > 0 && chartModel.getRightMargin() > 0)
			{
				leftCrossHair = createCrossHair(true);
				rightCrossHair = createCrossHair(false);
			}

			refreshCrossHairs();
		});
	}

	public MarginChartModel getChartModel()
	{
		return chartModel;
	}

	@Override
	public boolean canZoomIn()
	{
		return true;
	}

	@Override
	public boolean canZoomOut()
	{
		return true;
	}

	@Override
	public boolean canZoom()
	{
		return true;
	}

	@Override
	public void zoomIn()
	{
		chartModel.zoomIn();
	}

	@Override
	public void zoomOut()
	{
		chartModel.zoomOut();
	}

	@Override
	public void zoomArea()
	{
	}

	@Override
	public void zoomFit()
	{
		chartModel.zoomFit();
	}
}
