/*
 * Draws a live chart of HBM activity channels, with throughput on a leading GBps axis and an
 * optional temperature reference series on a trailing Celsius axis, both plotted against sample
 * number. setData sorts the chosen channels by kind and builds one model per channel as the
 * current series group. Points then arrive through the PointSink callbacks and are routed into
 * that group. Once the total point count reaches maxPoints, the oldest point of the oldest
 * archived group, or of the current group when none is archived, is dropped. clearWindow
 * recomputes all ranges and rearranges the Y axes, and monitor events for the matching cell switch
 * zooming off and on.
 */
package ui.views.activitychannels;

import com.jidesoft.chart.PointShape;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;

import ui.MainWindow;
import ui.actions.SubMenu;
import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.BackgroundMeasurement;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.IntListener;
import ui.data.labtools.buffer.PointSink;
import ui.data.labtools.buffer.ReferenceMeasurement;
import ui.data.labtools.sysmon.Sensor;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.graphical.CursorExtension;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.resource.HResource;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.jide.chart.ChartScrollPane;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.activity.ChannelUtils;

/**
 * Chart for one HbmCell run: it is also a sink for that run's points, a listener for the
 * point-count index and a listener for monitor start, finish, pause and resume events.
 */
public class HbmChart extends BaseChart implements PointSink,
	IntListener,
	HTclEventListener
{
	public static final int	LINE_WIDTH		= 3;
	public static final int	POINT_SIZE		= 6;
	/**
	 * Three times POINT_SIZE, so pause markers are drawn larger than data points.
	 */
	private static final int	PAUSE_POINT_SIZE	= 18;

	/**
	 * Default temperature axis span of 0 to 100, also used by updateRanges when it has to replace
	 * a range that lies wholly outside the new bounds.
	 */
	private static final double MIN_TEMPERATURE_LIMIT = 0;
	private static final double MAX_TEMPERATURE_LIMIT = 100;
	/**
	 * Bottom of the throughput axis; it is slightly below zero, so a reading of zero lies inside
	 * the axis rather than on its edge.
	 */
	public  static final double MIN_THROUGHPUT = -0.05;
	/**
	 * Top of the throughput axis until updateThroughputMax computes a new maxThroughput.
	 */
	private static final double DEFAULT_MAX_THROUGHPUT = 2.0;

	/**
	 * The run's equality with an event's cell decides whether handleTclEvent reacts, and the run
	 * also supplies the time text shown in tooltips.
	 */
	protected HbmCell          run;
	protected int              chartIndex;

	/**
	 * Added twice above the highest throughput; for example, a peak of 1.5 gives maxThroughput
	 * 1.9.
	 */
	protected double           throughputMargin  =  0.2;
	protected final double     minThroughputLimit = MIN_THROUGHPUT;
	protected double           maxThroughput;

	/**
	 * Padding on both ends of the temperature axis; for example, readings from 40 to 60 give an
	 * axis of 39 to 61.
	 */
	protected double           temperatureMargin =  1.0;
	/**
	 * Seeded from the run's limits in the constructor, then replaced by series extremes in
	 * updateRanges.
	 */
	protected double           minTemperature;
	protected double           maxTemperature;

	protected Axis             sampleAxis;
	/**
	 * activeYAxis is the leading, primary axis; secondaryYAxis is the trailing axis, or null once
	 * updateAxisVisibility drops it.
	 */
	protected Axis             activeYAxis;
	protected Axis             secondaryYAxis;
	protected Axis             temperatureAxis;
	protected Axis             throughputAxis;

	/**
	 * Channels from the last setData call; each buildModels call creates one series per entry, in
	 * this order.
	 */
	protected ArrayList        selectedData;
	/**
	 * The group that receives new points; it is replaced on each buildModels call.
	 */
	protected ArrayList        currentSeries;
	/**
	 * These are taken from the current group, and addPoint and addLatestPoint feed them; each
	 * stays null when its channel kind is absent.
	 */
	protected TraceSeries      temperatureSeries;
	protected TraceSeries      averageSeries;
	/**
	 * Archived groups, keyed by the index of their first series; addPoints removes a group once
	 * trimming has emptied it.
	 */
	protected Map              seriesHistory;

	protected boolean          hasTemperature;
	protected boolean          hasThroughput;
	protected boolean          hasAverage;
	protected boolean          hasData;
	/**
	 * Passed as the index of every series in a new group, and incremented once per buildModels
	 * call.
	 */
	protected int              seriesCount;

	protected CursorExtension  graphicalState  = new CursorExtension();

	// Limits for charts with respect to numbers of samples
	private int                maxSample;
	/**
	 * The sample axis spans minSample - 1 to maxSample + sampleWindow, and updateXRange recomputes
	 * all three values.
	 */
	private int                minSample;
	private int                sampleWindow;

	/**
	 * Holds pause markers; it is created lazily and kept across new groups until reset or cleanup.
	 */
	protected DefaultChartModel pausePointModel;
	protected boolean           zoomEnabled;
	/**
	 * Caps the total number of points across archived and current groups; onIndex sets it, and the
	 * popup menu offers 50, 100, 500 and 1000.
	 */
	protected int               maxPoints     = 50;
	protected JPopupMenu        popupMenu     = null;
	private   ViewContext2      projectTab;

	/**
	 * Stores the run and window index, seeds the temperature limits and subscribes to events; the
	 * axes are built later by initAxes2, which must run before setData or clearWindow because both
	 * use sampleAxis and the Y axes.
	 */
	public HbmChart(
		final MainWindow window,
		final String     title,
		final HbmCell     chartRun,
		final int        windowIndex
	) {
		super(window, title, (HResource) null);
		projectTab = window.getActiveProjectTab();
		String label = "Chart";

		run           = chartRun;
		chartIndex    = windowIndex;
		selectedData  = new ArrayList();
		currentSeries = new ArrayList();
		seriesHistory = new HashMap();

		// Math.ceil and the int cast round the limit up to a whole degree; for example, 71.2
		// becomes 72.
		maxTemperature = (int) Math.ceil(ChannelColors.parseDoubleOrDefault(run.getMaxTemp(),  1.0));
		minTemperature = (int) Math.ceil(ChannelColors.parseDoubleOrDefault(run.getMinTemp(), -1.0));
		maxThroughput  = DEFAULT_MAX_THROUGHPUT;

		hasData        = false;
		seriesCount    = 0;
		zoomEnabled    = true;

		setHorizontalGridLinesVisible(false);
		setVerticalGridLinesVisible(false);
		setAllowTickLabelOverlap(false);

		installListeners();
	}

	/**
	 * Subscribes to the four monitor event types; handleTclEvent then checks that each event's
	 * cell equals run.
	 */
	private void installListeners()
	{
		HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
		eventBroker.addListener(RDITclEventType.HW_HBM_AMON_START,  null, this, false);
		eventBroker.addListener(RDITclEventType.HW_HBM_AMON_FINISH, null, this, false);
		eventBroker.addListener(RDITclEventType.HW_HBM_AMON_PAUSE,  null, this, false);
		eventBroker.addListener(RDITclEventType.HW_HBM_AMON_RESUME, null, this, false);
	}

	/**
	 * A channel's own colour takes precedence over the palette colour chosen by index.
	 */
	public Color getSeriesColor(
		final ActivityChannel measurement,
		final int    channelIndex
	) {
		// A color specified by the measurement overrides the preselected set.
		Color color = measurement != null ? measurement.getColor() : null;

		return color != null ? color : ChannelUtils.colorFor(channelIndex);
	}

	@Override
	public void onIndex(final int index) {
		// Updates the number of points kept in the chart.
		maxPoints = index;
	}

	public void updateColors()
	{
		setChartBackground(Color.black);
	}

	/**
	 * Only sets the background here; the axes themselves are built in initAxes2.
	 */
	@Override
	protected void initAxes() {
		updateColors();
	}

	public void initAxes2() {
		maxSample			  = 10;
		minSample			  = 0;
		sampleWindow		  = 1;
		// With the defaults this gives -1 to 11 (0 - 1 and 10 + 1), matching the span rule used by
		// updateXRange.
		Range sampleRange	  = new NumericRange(minSample - sampleWindow, maxSample + sampleWindow);
		sampleAxis			  = new Axis(sampleRange);
		sampleAxis.setLabel(new AutoPositionedLabel("Sample"));
		sampleAxis.setTickCalculator(new HbmTickCalculator(this));
		setXAxis(sampleAxis);

		// throughput
		Range throughputRange = new NumericRange(minThroughputLimit, DEFAULT_MAX_THROUGHPUT);
		throughputAxis	      = new Axis(throughputRange);
		// Shows one or two fraction digits with no grouping; for example, 2 shows as "2.0" and
		// 1.234 as "1.23".
		NumberFormat nf       = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(1);
		nf.setMaximumFractionDigits(2);
		nf.setGroupingUsed(false);
		((DefaultNumericTickCalculator) throughputAxis.getTickCalculator()).setNumberFormat(nf);
		throughputAxis.setLabel(new AutoPositionedLabel("Throughput (GBps)"));
		throughputAxis.setPlacement(AxisPlacement.LEADING);
		activeYAxis = throughputAxis;

		// temperature
		Range temperatureRange = new NumericRange(MIN_TEMPERATURE_LIMIT, MAX_TEMPERATURE_LIMIT);
		temperatureAxis		   = new Axis(temperatureRange);
		temperatureAxis.setLabel(new AutoPositionedLabel("Temperature (C)"));
		temperatureAxis.setPlacement(AxisPlacement.TRAILING);
		secondaryYAxis = temperatureAxis;

		// Throughput becomes the primary axis, and temperature is added as a second axis.
		setYAxis(activeYAxis);
		addYAxis(secondaryYAxis);
	}

	/**
	 * Does nothing until data has been loaded; it then drops every group and marker and removes
	 * all models from the chart, but leaves the axes as they are.
	 */
	public void reset()
	{
		if (hasData)
		{
			seriesCount = 0;
			temperatureSeries = null;
			averageSeries = null;
			pausePointModel = null;
			currentSeries.clear();
			selectedData.clear();
			seriesHistory.clear();

			hasData = false;

			removeModels();
		}
	}

	/**
	 * Chooses among three layouts: throughput with temperature, throughput only, or temperature
	 * only.
	 */
	private void updateAxisVisibility()
	{
		// Handle the varying numbers and kinds of Y-axes
		if (hasThroughput)
		{
			// any temperature data here is in addition to throughput... not by itself.
			if (hasTemperature)
			{
				// Temperature is currently leading, left over from a temperature-only layout, so
				// it moves to the trailing side and throughput takes the lead again; the count
				// check avoids adding the temperature axis twice.
				if ( activeYAxis == /*leading*/ temperatureAxis )
				{
					temperatureAxis.setLabel(new AutoPositionedLabel("Temperature (C)"));
					temperatureAxis.setPlacement(AxisPlacement.TRAILING);
					secondaryYAxis = temperatureAxis;
					secondaryYAxis.setVisible( true );

					throughputAxis.setPlacement(AxisPlacement.LEADING);
					activeYAxis = throughputAxis;
					setYAxis(activeYAxis);

					if (getYAxisCount() <= 1) addYAxis(secondaryYAxis);
				}
				else if ( secondaryYAxis == null || secondaryYAxis != temperatureAxis )
				{
					temperatureAxis.setLabel(new AutoPositionedLabel("Temperature (C)"));
					temperatureAxis.setPlacement(AxisPlacement.TRAILING);
					secondaryYAxis = temperatureAxis;
					secondaryYAxis.setVisible( true );

					if (getYAxisCount() <= 1) addYAxis(secondaryYAxis);
				}
			}
			else
			{
				// Throughput only: throughput is made the leading axis, and any second axis is
				// hidden and forgotten.
				if ( activeYAxis != throughputAxis )
				{
					throughputAxis.setPlacement(AxisPlacement.LEADING);
					activeYAxis = throughputAxis;
					setYAxis(activeYAxis);
				}

				if ( getYAxisCount() > 1 && secondaryYAxis != null )
				{
					secondaryYAxis.removePropertyChangeListener(this);
					secondaryYAxis.setVisible(false);
					secondaryYAxis = null;
				}
			}
		}
		else if ( temperatureAxis != activeYAxis )
		{
			// show Celsius on the Y-axis
			temperatureAxis.setLabel(new AutoPositionedLabel("TEMPERATURE (C)"));
			// With no throughput channel, temperature moves to the leading side and becomes the
			// primary Y axis; nothing changes if it already is.
			temperatureAxis.setPlacement(AxisPlacement.LEADING);
			activeYAxis = temperatureAxis;
			setYAxis(activeYAxis);
		}

		setHighQuality(true);
	}

	/**
	 * The scroll pane's listener is removed before the rebuild and added after it, because
	 * clearWindow may swap the primary Y axis; this keeps the scroll pane attached only to the
	 * axis in use.
	 */
	public void setData(Collection data, ChartScrollPane scrollPane)
	{
		getYAxis().removePropertyChangeListener(scrollPane);
		selectedData.clear();
		hasAverage     = false;
		hasTemperature = false;
		hasThroughput  = false;
		if (data!=null && data.size()>0) {
			Iterator it = data.iterator();
			while (it.hasNext()) {
				ActivityChannel channel = (ActivityChannel) it.next();
				// Reference channels count as temperature, background channels as the average, and
				// every other kind as throughput.
				if      (channel instanceof ReferenceMeasurement)	hasTemperature = true;
				else if (channel instanceof BackgroundMeasurement)hasAverage = true;
				else                                     	hasThroughput = true;
				selectedData.add(channel);
			}
		}
		// if there's data, create the series for this chart
		if ( selectedData.size() > 0 ) buildModels();

		hasData = currentSeries.size() > 0;
		clearWindow();
		getYAxis().addPropertyChangeListener(scrollPane);

		setHighQuality(true);
	}

	/**
	 * Archives the current group if it holds points, then builds one series per selected channel
	 * and attaches it to the temperature axis (reference kind) or the throughput axis (all
	 * others).
	 */
	private void buildModels()
	{
		// True when a group already exists; every new series then reuses that group's first colour
		// instead of a per-channel colour.
		boolean isFirst = currentSeries.size() > 0;
		if (isFirst && ((TraceSeries) currentSeries.get(0)).getPointCount() > 0)
		{
			Integer i = new Integer(((TraceSeries) currentSeries.get(0)).getIndex());
			seriesHistory.put(i, currentSeries);
		}

		ArrayList series = new ArrayList();
		averageSeries   = null;
		temperatureSeries  = null;

		// While series exist, new series reuse the color of the first current series
		int colorIdx = 0;
		for (ActivityChannel m : (ArrayList<ActivityChannel>) selectedData)
		{
			TraceSeries tSeries =
				createSeries(m, seriesCount, isFirst ? ((TraceSeries)currentSeries.get(0)).getColor() : getSeriesColor(m, colorIdx++));

			ChartStyle style = new ChartStyle(tSeries.getColor(), /* line */ true, /* points */ true);
			style.setLineWidth(LINE_WIDTH);
			style.setPointSize(POINT_SIZE);
			// Reference series get a dashed stroke of 5 on and 5 off.
			if (tSeries.isReferenceKind()) {
				style.setLineStroke(
					new BasicStroke(
						LINE_WIDTH,
						BasicStroke.CAP_ROUND,
						BasicStroke.JOIN_ROUND,
						1.0f,
						new float[] { 5.0f, 5.0f },
						0.0f));
			}
			setStyle(tSeries, style);
			series.add(tSeries);

			if (tSeries.isReferenceKind()) {
				temperatureSeries = tSeries;
				addModel(tSeries, temperatureAxis);
			} else {
				if (tSeries.isBackgroundKind()) averageSeries = tSeries;
				addModel(tSeries, throughputAxis);
			}
		}

		if (pausePointModel == null) createPausePointModel();

		seriesCount++;
		currentSeries = series;
	}

	private TraceSeries createSeries(ActivityChannel channel, int idx, Color clr)
	{
		return new TraceSeries(channel, idx, clr, this);
	}

	/**
	 * Uses each group's first series as the group's count; for example, archived groups of 30 and
	 * 15 plus a current group of 10 give 55.
	 */
	private int totalPoints()
	{
		int ans = 0;
		if (seriesHistory.size() > 0) {
			for (Iterator it = seriesHistory.values().iterator(); it.hasNext();)
				ans += ((TraceSeries) ((ArrayList) it.next()).get(0)).getPointCount();
		}
		if (currentSeries.size() > 0) ans += ((TraceSeries) currentSeries.get(0)).getPointCount();
		return ans;
	}

	private boolean isFull()
	{
		return (totalPoints() >= maxPoints);
	}

	@Override
	protected ChartModeHandler createModeHandler()
	{
		return new GatedMouseListener(this, this);
	}

	@Override
	public int getXTickCount()
	{
		// Five minor steps per major tick, and at least 1; for example, 6 ticks give 30.
		int ans = this.getXAxis().getTicks().length * 5;
		return (ans > 0) ? ans : 1;
	}

	@Override
	public int getYTickCount()
	{
		int ans = this.getYAxis().getTicks().length * 5;
		return (ans > 0) ? ans : 1;
	}

	@Override
	public BigDecimal getMinXValue() {
		// Matches the sample axis bounds set in updateXRange.
		return new BigDecimal(minSample - 1);
	}

	@Override
	public BigDecimal getMaxXValue() {
		return new BigDecimal(maxSample + sampleWindow);
	}

	@Override
	public BigDecimal getMinYValue() {
		// The bounds follow whichever kind is on the primary axis: the throughput limits, or the
		// temperature extremes plus the margin.
		return hasThroughput ? new BigDecimal(minThroughputLimit)
			: new BigDecimal(minTemperature - temperatureMargin);
	}

	@Override
	public BigDecimal getMaxYValue() {
		return hasThroughput ? new BigDecimal(maxThroughput)
			: new BigDecimal(maxTemperature + temperatureMargin);
	}

	@Override
	public Range getInitialXRange() {
		return null;
	}

	@Override
	public Range getInitialYRange() {
		return null;
	}

	@Override
	public Range makeXRange(double min, double max) {
		return new NumericRange(min, max);
	}

	@Override
	public Range makeYRange(double min, double max) {
		return new NumericRange(min, max);
	}

	@Override
	public boolean isPointInArea(Point2D p1, Point2D p2, ChartModel model, int index) {
		// Always reports no hit, so no point counts as inside an area.
		return false;
	}

	@Override
	public void updateStatusInfo(MouseEvent e) { }

	@Override
	public boolean canZoomIn()
	{
		return zoomEnabled;
	}

	@Override
	public void zoomIn()
	{
		// Skip the overridden method if zooming is not enabled
		if (zoomEnabled) super.zoomIn();
	}

	@Override
	public void zoomOut()
	{
		// Skip the overridden method if zooming is not enabled
		if (zoomEnabled) super.zoomOut();
	}

	@Override
	protected void zoomBy(double amount)
	{
		// Skip the overridden method if zooming is not enabled
		if (zoomEnabled) super.zoomBy(amount);
	}

	@Override
	public void zoomToRectangle(Rectangle rect)
	{
		// Skip the overridden method if zooming is not enabled
		if (zoomEnabled) super.zoomToRectangle(rect);
	}

	/**
	 * Also gated, so view range changes are ignored while monitoring runs.
	 */
	@Override
	protected void setViewRanges(Range xRange, Range yRange)
	{
		// Skip the overridden method if zooming is not enabled
		if (zoomEnabled) super.setViewRanges(xRange, yRange);
	}

	@Override
	public boolean canZoomOut()
	{
		return zoomEnabled;
	}

	@Override
	public boolean canZoom()
	{
		return zoomEnabled;
	}

	/**
	 * Ticks the menu entry for the current cap; a value other than 50, 100, 500 or 1000 ticks
	 * nothing.
	 */
	private void selectSampleCountItem(SubMenu submenu)
	{
		switch (maxPoints)
		{
			case 50: submenu.getItem(0).setSelected(true); break;
			case 100: submenu.getItem(1).setSelected(true); break;
			case 500: submenu.getItem(2).setSelected(true); break;
			case 1000: submenu.getItem(3).setSelected(true); break;
		}
	}

	// True when either end of the range is not a whole number.
	boolean isFractionalRange(double min, double max) {
		// For example, 0.5..10 is fractional, but 0..10 is not.
		return min != Math.floor(min) || max != Math.floor(max);
	}

	@Override
	public void showPopupMenu(MouseEvent evt) { }

	@Override
	public BaseView getView() { return null; }

	@Override
	public void panStarted(GraphicalItem item) { }

	@Override
	public void panEnded(GraphicalItem item) { }

	@Override
	public void panDragged(GraphicalItem item) { }

	/**
	 * Only the temperature series takes these points; without a reference channel they are
	 * dropped. setMinY and setMaxY receive the value that updateRanges later reads back through
	 * getMinY and getMaxY.
	 */
	@Override
	public void addPoint(ChartPoint point)
	{
		if ((point != null) && (temperatureSeries != null))
		{
			temperatureSeries.addPoint(point);
			temperatureSeries.setMinY(point.getY().position());
			temperatureSeries.setMaxY(point.getY().position());
		}
	}

	/**
	 * Points for the background (average) series; they are dropped when no such series exists.
	 */
	@Override
	public void addLatestPoint(ChartPoint point)
	{
		if ((point != null) && (averageSeries != null))
		{
			averageSeries.addPoint(point);
			averageSeries.setMinY(point.getY().position());
			averageSeries.setMaxY(point.getY().position());
		}
	}

	@Override
	public void addPoints(Collection collection)
	{
		if ((collection != null)) {
			int size = currentSeries.size();

			// When the cap is reached, one point is removed per call before the new ones are
			// added; a pause marker is also dropped once it has slid past the left edge of the
			// axis.
			if (isFull())
			{
				if (pausePointModel != null &&
					pausePointModel.getPointCount() > 0 &&
					pausePointModel.getPoint(0).getX().position() <= minSample - 1)
				{
					pausePointModel.removePoint(0);
				}

				// Finds the smallest key, that is, the group whose first series had the lowest
				// index.
				if(seriesHistory.size()>0) {
					Integer oldestSeries = new Integer(-1);
					for(Iterator it = seriesHistory.keySet().iterator(); it.hasNext();) {
						Integer newSeries = (Integer)it.next();
						if(oldestSeries.intValue()==-1) {
							oldestSeries = newSeries;
						}
						else if(newSeries.intValue()<oldestSeries.intValue()) {
							oldestSeries = newSeries;
						}
					}
					ArrayList oldSeries = (ArrayList)seriesHistory.get(oldestSeries);
					if(oldSeries!=null) {
						for(Iterator seriesIt = oldSeries.iterator(); seriesIt.hasNext();) {
							TraceSeries tSeries = (TraceSeries)seriesIt.next();
							// Removes the first point of every series in the group; once the
							// group's first series is empty, its models are removed from the chart
							// and its entry is deleted.
							if(tSeries.getPointCount()>0)
								tSeries.removePoint(0);
						}
						if(((TraceSeries)oldSeries.get(0)).getPointCount()==0) {
							for(Iterator seriesIt = oldSeries.iterator(); seriesIt.hasNext();) {
								TraceSeries tSeries = (TraceSeries)seriesIt.next();
								removeModel(tSeries);
							}
							seriesHistory.remove(oldestSeries);
						}
					}
					else {
						seriesHistory.remove(oldestSeries);
					}
				}
				else {
					// With no archive, the current group itself is trimmed from the front.
					for(Iterator it = currentSeries.iterator(); it.hasNext();) {
						TraceSeries tSeries = (TraceSeries)it.next();
						tSeries.removePoint(0);
					}
				}
			}
			// Each incoming point goes to the next measured-kind series in group order. For
			// example, with [reference, A, B] and points p0 and p1, p0 skips the reference series
			// and goes to A, and p1 goes to B; points beyond the group size are ignored.
			int i = 0;
			for (Iterator iterator = collection.iterator(); iterator.hasNext();)
			{
				ChartPoint point = (ChartPoint) iterator.next();
				if(i<size) {
					TraceSeries tSeries = (TraceSeries) currentSeries.get(i++);
					while(!tSeries.isMeasuredKind() && i<size)
						tSeries = (TraceSeries) currentSeries.get(i++);
					tSeries.addPoint(point);
					tSeries.setMinY(point.getY().position());
					tSeries.setMaxY(point.getY().position());
				}
			}
		}
	}

	@Override
	public void clearWindow()
	{
		// Ranges are recomputed before axes are placed, using the flags set by setData.
		updateRanges();
		updateAxisVisibility();
	}

	private TraceSeries findTemperatureSeries(ArrayList list)
	{
		if (list == null) return null;

		for (TraceSeries series : (ArrayList<TraceSeries>) list)
		{
			if (series.getMeasurement() instanceof ReferenceMeasurement) return series;
		}

		return null;
	}

	/**
	 * Recomputes the visible sample span from the last x value of the current group's first
	 * series, and slides the window once that value exceeds maxPoints.
	 */
	private void updateXRange()
	{
		int oldMin	  = minSample;
		sampleWindow  = ChannelColors.getTickStep(maxPoints);
		if (	currentSeries!=null
			&&	currentSeries.size()>0
		) {
			TraceSeries tSeries = (TraceSeries) currentSeries.get(0);
			if ( tSeries != null ) {
				int nPoints = tSeries.getPointCount();
				// When the series is empty, the method returns before the axis is touched.
				if ( --nPoints < 0 ) return;
				int lastPt = nPoints;
				maxSample  = (int) tSeries.getPoint(lastPt).getX().position();

				if(maxSample > maxPoints) {
					// For example, with maxPoints 50 and a last sample of 120, minSample becomes
					// 70.
					minSample = maxSample - maxPoints;
				}
				else {
					minSample = 0;
					// The end is rounded up by magnitude. A last sample of 0 or 7 gives 10
					// (log10(0) is negative infinity), 37 gives 40, 250 gives 300, and 1000 gives
					// 1100.
					double logMax = Math.log10(maxSample);
					if(logMax<1.0)
						maxSample = 10;
					else if(logMax<2.0)
						maxSample = ((maxSample - (maxSample % 10)) / 10 + 1) * 10;
					else if(logMax<=3.0)
						maxSample = ((maxSample - (maxSample % 100)) / 100 + 1) * 100;
					else {
						// Above 1000 the end moves in steps of 50; for example, 1234 stops at
						// 1200, and the axis then ends at 1250.
						sampleWindow = 50;
						int upper	 = 1000;
						while(upper+sampleWindow < maxSample)
							upper += sampleWindow;
						maxSample	 = upper;
					}
				}
			}
		}
		NumericRange range = (NumericRange) sampleAxis.getRange();

		// The axis minimum changes only when the window has slid.
		if (minSample != oldMin) range.setMin(minSample - 1);

		range.setMax(maxSample + sampleWindow);
	}

	private void updateRanges()
	{
		updateXRange();

		// And now the vertical ranges...
		updateThroughputMax();

		// The outer extremes of multiple temperature series
		int minTemp = 100;
		int maxTemp = 0;
		if ( hasTemperature && seriesHistory != null && seriesHistory.size() > 0  )
		{
			for (Iterator it = seriesHistory.values().iterator(); it.hasNext(); )
			{
				TraceSeries series = findTemperatureSeries((ArrayList) it.next());
				if ( series != null )
				{
					minTemp = (int) Math.min(series.getMinY(), minTemp);
					maxTemp = (int) Math.max(series.getMaxY(), maxTemp);
				}
			}
		}

		NumericRange temperatureRange = (NumericRange) temperatureAxis.getRange();

		// Store the outer extremes and the latest current value
		if ( hasTemperature && temperatureSeries != null && temperatureSeries.getPointCount() > 0 )
		{
			// Combines the current temperature series with the extremes found in the archive.
			minTemperature = (int) Math.min(temperatureSeries.getMinY(), minTemp);
			maxTemperature = (int) Math.max(temperatureSeries.getMaxY(), maxTemp);
		}

		if ( hasTemperature )
		{
			double low  = minTemperature - temperatureMargin;
			double high = maxTemperature + temperatureMargin;
			// A fresh range is used when the old one lies wholly outside the new bounds, so setMin
			// is never applied above the old maximum.
			if (temperatureRange.getMax() <= low || temperatureRange.getMin() >= high)
				temperatureRange = new NumericRange( MIN_TEMPERATURE_LIMIT, MAX_TEMPERATURE_LIMIT );

			temperatureRange.setMin(low);
			temperatureRange.setMax(high);
			temperatureAxis.setRange(temperatureRange);
		}

		if ( hasThroughput )
		{
			NumericRange chartRange = (NumericRange) throughputAxis.getRange();
			chartRange.setMin(minThroughputLimit);
			chartRange.setMax( maxThroughput );
			throughputAxis.setRange(chartRange);
		}
	}

	/**
	 * Returns (min, max) as Doubles over the non-reference series; an empty or null list yields
	 * (10, 0).
	 */
	private Pair computeYBounds(ArrayList series)
	{
		double minY      = 10;
		double maxY      = 0;

		if ( series != null && series.size() > 0)
		{
			for (TraceSeries item : (ArrayList<TraceSeries>) series)
			{
				if (!item.isReferenceKind())
				{
					minY = Math.min(minY, item.getMinY());
					maxY = Math.max(maxY, item.getMaxY());
				}
			}
		}

		return new Pair(minY, maxY);
	}

	/**
	 * maxThroughput becomes the highest maximum found across archived groups and the current
	 * group, plus twice the margin; for example, 1.3 gives 1.7.
	 */
	private void updateThroughputMax()
	{
		double minY   = 10;
		double maxY   = 0;
		Pair bounds   = null;

		if ( seriesHistory != null && seriesHistory.size() > 0)
		{
			for (Iterator it = seriesHistory.values().iterator(); it.hasNext(); )
			{
				bounds = computeYBounds( (ArrayList) it.next());

				minY = Math.min(((Double) bounds.getFirst()).doubleValue(),  minY);
				maxY = Math.max(((Double) bounds.getSecond()).doubleValue(), maxY);
			}
		}

		if ( hasThroughput )
		{
			// The extremes of all history and the current series
			bounds = computeYBounds( currentSeries );

			minY = Math.max(maxY, ((Double) bounds.getSecond()).doubleValue());
			maxThroughput = minY + (throughputMargin * 2.0);
		}
	}

	@Override
	public int getWindowSize()
	{
		return chartIndex;
	}

	/**
	 * Lists the archived groups in map order, then the current group unless that same list is
	 * already archived, then the pause model; returns null when there is nothing to list.
	 */
	public ChartModel[] getAllModels()
	{
		boolean addCurrent = !seriesHistory.containsValue(currentSeries);
		int size = addCurrent ? currentSeries.size() : 0;
		for (Iterator it = seriesHistory.values().iterator(); it.hasNext();)
			size += ((ArrayList) it.next()).size();
		if(pausePointModel != null) ++size;
		if(size > 0)
		{
			ChartModel aModel[] = new ChartModel[size];
			int idx = 0;
			for (Iterator it = seriesHistory.values().iterator(); it.hasNext();)
			{
				for (Iterator seriesIt = ((ArrayList)it.next()).iterator(); seriesIt.hasNext();)
					aModel[idx++] = (TraceSeries)seriesIt.next();
			}
			if (addCurrent)
			{
				for (Iterator it = currentSeries.iterator(); it.hasNext();)
					aModel[idx++] = (TraceSeries)it.next();
			}
			if (pausePointModel != null) aModel[idx] = pausePointModel;
			return aModel;
		}
		else {
			return null;
		}
	}

	public ArrayList getSeriesList() { return currentSeries; }

	/**
	 * Stores the current list itself under its first index; call this before startNewSeries to
	 * keep the finished group on the chart.
	 */
	public void archiveCurrentSeries()
	{
		if(currentSeries.size()>0 && ((TraceSeries)currentSeries.get(0)).getPointCount()>0) {
			seriesHistory.put(new Integer(((TraceSeries)currentSeries.get(0)).getIndex()),currentSeries);
		}
	}

	/**
	 * Empties currentSeries before building, so buildModels archives nothing and the new group
	 * takes its colours from getSeriesColor rather than the previous group.
	 */
	public void startNewSeries()
	{
		currentSeries = new ArrayList();
		if ( selectedData.size() > 0 ) buildModels();

		hasData = currentSeries.size() > 0;

		setHighQuality(true);
	}

	/**
	 * White downward triangles, attached to the throughput axis if throughput is present when the
	 * model is created, otherwise to the temperature axis.
	 */
	private void createPausePointModel()
	{
		pausePointModel = new DefaultChartModel("PausePoint");

		ChartStyle style = new ChartStyle(Color.white, PointShape.DOWN_TRIANGLE);
		style.setPointSize(PAUSE_POINT_SIZE);
		setStyle(pausePointModel, style);
		addModel(pausePointModel, (hasThroughput) ? throughputAxis : temperatureAxis);
	}

	public ChartPoint addPausePoint(double xPosition)
	{
		// Places the marker at the top of the primary value range.
		double yPosition = hasThroughput ? maxThroughput : maxTemperature;

		if (pausePointModel == null) createPausePointModel();

		ChartPoint aPoint = new ChartPoint(xPosition, yPosition);
		pausePointModel.addPoint(aPoint);

		return aPoint;
	}

	/**
	 * True only when nothing is archived and the current group has no points.
	 */
	private boolean isEmpty()
	{
		if (seriesHistory.size() <= 0 &&
			! (currentSeries != null && currentSeries.size() > 0 &&
					 ((TraceSeries)currentSeries.get(0)).getPointCount() > 0)) return true;
		else return false;
	}

	@Override
	public String getToolTipText(MouseEvent e)
	{
		// Tooltips appear only while monitoring is off or zooming is enabled, that is, after a
		// pause or finish.
		if (run != null && (! run.isAMonOn() || zoomEnabled))
		{
			if (isEmpty()) return null;

			Chartable point = getCurrentChartPoint();
			if (point == null) return null;

			StringBuilder b = new StringBuilder();
			ChartModel model = nearestModel(e.getPoint());
			boolean isTemperature = false;

			if (model != null && model instanceof TraceSeries)
			{
				TraceSeries tSeries = (TraceSeries) model;
				String name = tSeries.getMeasurement().getName();
				// A name starting with "Temp" gets a Celsius label, and "Avg." is shown as
				// "Average".
				isTemperature = name.startsWith("Temp");
				boolean isAverageSeries = (name.compareTo("Avg.") == 0);
				b.append(isTemperature ? "Temperature" : isAverageSeries ? "Average" : name).append("\n");
			}

			int    sample     = (int) point.getX().position();
			double throughput = NumberUtils.roundTo2Digits(point.getY().position());

			b.append("Sample ").append(sample).append("\n");
			String time = run.getTime(sample);
			if (Strings.isValid(time)) b.append(time).append("\n");
			if (isTemperature)
				b.append(throughput).append(" ").append(Sensor.CELSIUS_SYMBOL).append("\n");
			else
				b.append(throughput).append(" GBps").append("\n");

			return HTMLUtils.createHTMLString(b.toString());
		}
		else {
			return null;
		}
	}

	/**
	 * Nulls the collections, so the chart must not be used after cleanup; the superclass cleanup
	 * runs last.
	 */
	@Override
	public void cleanup()
	{
		pausePointModel = null;
		averageSeries   = null;
		averageSeries   = null;
		selectedData.clear();
		currentSeries.clear();
		seriesHistory.clear();
		selectedData = null;
		currentSeries = null;
		seriesHistory = null;
		projectTab = null;

		super.cleanup();
	}

	public ChartModel getPausePointModel() { return pausePointModel; }

	@Override
	protected boolean isUndoEnabled() { return false; }

	/**
	 * Ignores events with a zero data pointer and events for cells other than run.
	 */
	@Override
	public void handleTclEvent(HTclEvent event) {
		long dataCPtr = event.getDataCPtr();
		if (run == null || dataCPtr == 0) return;

		HbmCell cell      = new HbmCell(dataCPtr);
		boolean belongsTo = run.equals(cell);

		if (belongsTo)
		{
			RDITclEventType type = (RDITclEventType) event.getType();

			switch (type)
			{
				case HW_HBM_AMON_START:
					// zoomFit runs before zoomEnabled is cleared, so any gated zoom override it
					// reaches still acts.
					zoomFit();
					zoomEnabled = false;
					break;

				case HW_HBM_AMON_FINISH:
					zoomEnabled = true;
					break;

				case HW_HBM_AMON_PAUSE:
					zoomEnabled = true;
					break;

				case HW_HBM_AMON_RESUME:
					zoomFit();
					zoomEnabled = false;
					break;
			}
		}
	}

	/**
	 * Checks only x against the sample axis span; yPos plays no part.
	 */
	final boolean isOutOfRange(
		final double xPos,
		final double yPos
	) {
		return xPos < minSample - 1 || xPos > maxSample + sampleWindow;
	}

	/**
	 * Collects chart models of any group whose measurement matches by isSameSelector; returns an
	 * empty list for null.
	 */
	public ArrayList findModelsFor(ActivityChannel measurement)
	{
		ArrayList models = new ArrayList();

		if (measurement != null)
		{
			for (ChartModel model : (List<ChartModel>) (List) getModels())
			{
				if ( model instanceof TraceSeries )
				{
					if ( ((TraceSeries) model).getMeasurement().isSameSelector(measurement) )
					{
						models.add((TraceSeries) model);
					}
				}
			}
		}

		return models;
	}
}
