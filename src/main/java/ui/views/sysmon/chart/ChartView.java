/*
 * Abstract chart that plots sensor readings against a time axis covering a sliding window of
 * windowMillis ending near the current time. Temperature sensors use the value axis, whose range
 * is each sensor's min and max widened by margin; other sensors share the auxiliary axis, fitted
 * to their combined min and max. refreshLayout refits both and lets applyYAxes decide which axes
 * are placed. setExperiment with a non-null config creates xAxis, valueAxis and auxAxis, so it
 * must run before refreshLayout, which dereferences them. setTimeScale changes the window length,
 * and a cursor overlay sits on the frame's drag layer while the chart is displayed.
 */
package ui.views.sysmon.chart;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.TimeAxis;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Range;
import com.jidesoft.range.TimeRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ObjectPopupMenuBuilder;
import ui.actions.SubMenu;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.sysmon.SensorChartManager;
import ui.data.labtools.sysmon.TemperatureSensor;
import ui.frmwork.graphical.CursorExtension;
import ui.frmwork.graphical.GraphicalItem;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.jide.chart.SubdividedTickCalculator;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.sysmon2.SysMonDashboardView;
import ui.views.sysmon.TrackerTime;

public abstract class ChartView extends BaseChart {
	
	/**
	 * Dashboard view that supplies the title, the sampler, the lab config, the refresh count and
	 * the popup menus.
	 */
	protected SysMonDashboardView source;                       // source of view

	protected LabConfig experiment;
	/**
	 * Both history lists are created empty by the constructor and are cleared and set to null by
	 * cleanup.
	 */
	protected ArrayList historyFirst;                // history of value
	protected ArrayList historySecond;               // history of value
	
        /**
         * Window length in minutes; selectTimeScaleItem matches it against TrackerTime.getMinutes.
         */
        private int timeScale = 1;
	/**
	 * Set when the window shrinks; updateAxesRanges clears it and slides the window forward once
	 * instead of trimming.
	 */
	private boolean resetPending = false;
	/**
	 * With timeScale 1 these give 60 seconds and 1*6*10000 = 60000 ms, the same values
	 * setTimeScale computes as timeScale*60*1000.
	 */
	protected int windowSeconds = timeScale * 60;
	protected long windowMillis = timeScale * 6 * 10000;
	
	/**
	 * Padding added below the sensor minimum and above the sensor maximum for the temperature
	 * axis, e.g. 40.0..45.0 becomes 39.8..45.2.
	 */
	protected static double margin = 0.2;
	/**
	 * Bounds of the value axis, also reported as the Y extent by getMinYValue and getMaxYValue.
	 */
	protected double lowLimit = 33.0;
	protected double highLimit = 34.0;
	/**
	 * Half-width used to widen an auxiliary range whose min and max coincide or are inverted.
	 */
	protected static double epsilon = 0.01;
	/**
	 * Sentinel for "no reading"; minValue and maxValue start at it and fitAuxAxisRange compares
	 * sensor extremes against it.
	 */
	public static double NO_DATA = -9999.99;
	protected double minValue = NO_DATA;
	protected double maxValue = NO_DATA;
	/**
	 * Window bounds in epoch milliseconds, kept so that windowEnd = windowStart + windowMillis
	 * after each update.
	 */
	protected long windowStart;
	protected long windowEnd;

	protected Axis xAxis;
	protected Axis yAxis;
	protected Axis yAxisSecondary;

	/**
	 * valueAxis holds temperature data and auxAxis all other sensors; yAxis and yAxisSecondary
	 * refer to whichever of them is placed.
	 */
	protected Axis valueAxis;
	protected Axis auxAxis;
	
	/**
	 * Static, so updateTimeLabel changes the time label text for every ChartView instance.
	 */
	protected static String xLabelText = "Time (HH:MM:SS)";
	protected static String yLabelText = "Voltage (V)";
	
	protected CursorExtension overlay = new CursorExtension();
	
	protected JPopupMenu popupMenu = null;
	
	/**
	 * Zeroed by resetAndUpdate.
	 */
	protected int refreshCount = 0; 

	protected SensorChartManager sampler; // data source, sampler
        
	protected PlotModel selectedModel; // currently selected model
	/**
	 * True when the visible ranges lie inside the data extent; refreshLayout then leaves the axes
	 * alone so a zoomed view is not reset.
	 */
	private boolean clipped = false;

	
	// constructor
	public ChartView(MainWindow mainWindow, SysMonDashboardView source) {
		// source must be non-null, since the title and resource come from it before the field is
		// set.
		super(mainWindow, source.getTitle(), source.getViewType().getResource());
		this.source = source;
		this.historyFirst = new ArrayList();
		this.historySecond = new ArrayList();
		// turn off the grid lines
		setHorizontalGridLinesVisible(false);
		setVerticalGridLinesVisible(false);
		setAllowTickLabelOverlap(false);
		// The sampler may still be null here; refreshLayout and setExperiment fetch it again if
		// so.
		sampler = this.source.getPlotData(); // initialize data source
                this.experiment = source.getPlot();
	}

	public Axis getAuxAxis(){
		return this.auxAxis;		
	}
	
	@Override
	public void addNotify() {
		super.addNotify();
		// The root is cast to JFrame, so this chart must be shown inside a JFrame; the overlay is
		// sized to the whole frame.
		Component frame = SwingUtilities.getRoot(this);
		assert frame instanceof JFrame;
		((JFrame) frame).getRootPane().getLayeredPane().add(overlay, JLayeredPane.DRAG_LAYER);
		frame.addComponentListener(overlay);
		overlay.setBounds(new Rectangle(frame.getSize()));
	}
	
	@Override
	public void removeNotify() {
		// Reverses addNotify: the overlay leaves the layered pane and stops listening to the
		// frame.
		Component frame = SwingUtilities.getRoot(this);
		assert frame instanceof JFrame;
		((JFrame) frame).getRootPane().getLayeredPane().remove(overlay);
		frame.removeComponentListener(overlay);
		super.removeNotify();
	}
	
	@Override
	public void paint(Graphics g) {
		// Painting the chart first, then moving the overlay's pointer and repainting it, keeps the
		// cursor drawn over the fresh chart.
		super.paint(g);
		overlay.setPointerLocation(SwingUtils.getPointerLocation(overlay.getParent()));
		overlay.repaint();
	}
	
	protected void resetAndUpdate(int refreshCount) {
                // The field is zeroed while the argument, which shadows it, is passed unchanged to
                // applyDataWindow.
                this.refreshCount = 0;
		this.applyDataWindow(refreshCount);
	}

	/**
	 * Find a data model in this chart given a sensor.
	 * @param source a sensor to look for
	 * @return a data model or null if we were not found
	 */
	public PlotModel findModel(Sensor source) {
		// Scans the models in order and returns the first PlotModel whose source equals the
		// sensor; models of other types are skipped and a null sensor gives null.
		PlotModel plotModel = null;
		if (source != null) {
			for (ChartModel model : getModels()) {
				if (model instanceof PlotModel) {
					plotModel = (PlotModel) model;
					if (plotModel.getSource().equals(source)) {
						return plotModel;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Initialize the current window's view.
	 * @param refreshCount the refresh count of the data source
	 */
	protected abstract void applyDataWindow(int refreshCount);
	
	protected double parseValue(PlotModel model) {
		Sensor source = model.getSource();
		String valueString = source.getLastValue();
		// Double.parseDouble throws NumberFormatException for non-numeric text and
		// NullPointerException for a null last value.
		return Double.parseDouble(valueString);
	}
	
	/**
	 * Only the first temperature model is used, because the loop breaks after it; its sensor
	 * limits plus margin become lowLimit and highLimit.
	 */
	private void fitValueAxisToCurrent() {
		PlotModel model = null;
		for (ChartModel m : getModels()) {
			if (m instanceof PlotModel) {
				model = (PlotModel) m;
				if (model.isTemperature()) {
					// Temperature models are assumed to have a TemperatureSensor source, or this
					// cast fails.
					TemperatureSensor source = (TemperatureSensor)model.getSource();
					this.lowLimit = source.getMinValueNumber() - margin;
					this.highLimit = source.getMaxValueNumber() + margin;
					NumericRange r = (NumericRange) this.valueAxis
							.getRange();
					double max = r.getMax();
					// The order of the two setters keeps the range from being inverted between
					// calls: with axis 0..100 and new limits 119.8..130.2, max is raised first;
					// otherwise min is set first.
					if (this.lowLimit > max) {
						r.setMax(this.highLimit);
						r.setMin(this.lowLimit);
					} else {
						r.setMin(this.lowLimit);
						r.setMax(this.highLimit);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Combines the min and max of every non-temperature sensor into minValue and maxValue, then
	 * sets the auxiliary range to that span padded by 5%.
	 */
	private void fitAuxAxisRange() {
		double min, max, range;
		int steps;
		this.minValue = NO_DATA;
		this.maxValue = NO_DATA;
		PlotModel model = null;
		for (ChartModel m : getModels()) {
			if (m instanceof PlotModel) {
				model = (PlotModel) m;
				if (!model.isTemperature()) {
					Sensor source = model.getSource();
					min = source.getMinValueNumber();
					max = source.getMaxValueNumber();
					// A sensor with no readings gets the default span -0.5..0.5.
					if (min == NO_DATA && max == NO_DATA) { // no data
						min = -0.5;
						max = 0.5;
					} else {
						// An inverted pair collapses around max: min 2.0 and max 1.0 become
						// 0.99..1.01.
						if (min > max) {
							min = max - epsilon;
							max = max + epsilon;
						}
					}
					range = max - min;
					if (range > 0) {
						steps = (int) range * 100;
					} else {
						// A zero span is widened by epsilon on each side: 1.2..1.2 becomes
						// 1.19..1.21.
						min = min - epsilon;
						max = max + epsilon;
					}
					// The first sensor seeds the totals; each later one can only widen them.
					if (this.minValue == NO_DATA) {
						this.minValue = min;
					} else {
						if (min != NO_DATA) {
							this.minValue = Math.min(this.minValue, min);
						}
					}
					if (this.maxValue == NO_DATA) {
						this.maxValue = max;
					} else {
						if (max != NO_DATA) {
							this.maxValue = Math.max(this.maxValue, max);
						}
					}
				}
			}
		}
		// refreshLayout calls this only when hasFloatingRange is true, so at least one sensor has
		// replaced the NO_DATA sentinels.
		NumericRange r = (NumericRange) this.auxAxis.getRange();
		double factor = 0.05;
		double temp = r.getMax();
		// Same setter order as in fitValueAxisToCurrent, to avoid an inverted range.
		if (this.minValue > temp) {
			r.setMax(this.maxValue);
			r.setMin(this.minValue);
		} else {
			r.setMin(this.minValue);
			r.setMax(this.maxValue);
		}
		temp = r.getMax();
		double auxMin = r.getMin();
		// Padding is 5% of the span: 1.0..3.0 gives 0.1 and a final range of 0.9..3.1; a zero span
		// adds no padding.
		double diff = Math.abs(this.maxValue - this.minValue);
		double auxEpsilon = diff * factor;
		if (temp < this.maxValue + auxEpsilon) {
			r.setMax(this.maxValue + auxEpsilon);
		}
		if (auxMin > this.minValue - auxEpsilon) {
			r.setMin(this.minValue - auxEpsilon);
		}
	}
	
	/**
	 * windowStart only moves forward, to now minus the window length: with a 60000 ms window, now
	 * 1000000 and start 900000, start becomes 940000 and end 1000000.
	 */
	private void advanceWindow() {
		long still = (System.currentTimeMillis() - this.windowMillis);
		if (still > this.windowStart) {	
			this.windowStart = still;
		}
		this.windowEnd = this.windowStart + this.windowMillis;				
	}
	
	/**
	 * Updates the axis ranges, labels and placement.
	 */
	public void refreshLayout() {
		// Refitting is skipped while the view is clipped, but high quality is set either way.
		if (!clipped) {
			int count = 0;
			boolean first = false;
			if (this.sampler == null) {
				this.sampler = this.source.getPlotData();
			}

			// The assignment records whether a temperature axis is in use, so applyYAxes knows
			// which axis to use when only one is needed.
			if (first = hasFixedRange()) {
				++count;
				fitValueAxisToCurrent();
			}

			// figure out whether to show the second axis or not
			if (hasFloatingRange()) {
				++count;
				fitAuxAxisRange();
			}
			
			// count is 0, 1 or 2, the number of axis kinds with data.
			applyYAxes(count, first);
		}
		setHighQuality(true);
	}
	
	// return true if the collection of models includes a temperature sensor
	public boolean hasFixedRange() {
		boolean first = false;
		for (ChartModel model : getModels()) {
			if (model instanceof PlotModel) {
				Sensor s = ((PlotModel)model).getSource();
				if (s.isTemperature()) {
					first = true;
					break;
				}
			}
		}
		return first;
	}
	
	// return true if the collection of models includes a non-temperature sensor
	public boolean hasFloatingRange() {
		boolean second = false;
		for (ChartModel model : getModels()) {
			if (model instanceof PlotModel) {
				Sensor s = ((PlotModel)model).getSource();
				if (!s.isTemperature()) {
					second = true;
					break;
				}
			}
		}
		return second;
	}
	
	protected abstract void updateLegend();
	
	@Override
	protected void initAxes() {
		 // Only the background is set here; setExperiment builds the axes.
		 updateColors(); // background color
	}

	public void setExperiment(LabConfig source) {
                this.experiment = source;
                // A null config drops the sampler but keeps the axes, models and history lists.
                if (this.experiment == null) {
                    // kill the model but not the history for this model.
                    this.sampler = null;
                    return;
                }
                
                if (this.sampler == null) {
    		    this.sampler = this.source.getPlotData();
                }
                
                // The window starts now and ends windowMillis ahead, so new data fills it from the
                // left.
                long start = System.currentTimeMillis();
                windowStart = start;
                windowEnd = start + windowMillis;
                
                TimeRange r = new TimeRange(windowStart, windowEnd);
                xAxis = new TimeAxis(r);
                xAxis.setLabel(new AutoPositionedLabel(ChartView.xLabelText));
                xAxis.setTickCalculator(new SubdividedTickCalculator());
                setXAxis(xAxis);               
                
                sampler.updateUnit();
                
                
		// The 0..100 range is an initial value; fitValueAxisToCurrent replaces it on refresh.
		NumericRange range = new NumericRange(0, 100);
		valueAxis = new Axis(range);
		valueAxis.setLabel(new AutoPositionedLabel(sampler.getYAxisLabel()));
		yAxis = valueAxis;
		setYAxis(yAxis);

                // second axis
		range = new NumericRange(0, 3);
		auxAxis = new Axis(range);
		// Auxiliary ticks show two or three decimals without grouping, so 1234.5 appears as
		// 1234.50.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(3);
		nf.setGroupingUsed(false);
		((DefaultNumericTickCalculator)auxAxis.getTickCalculator()).setNumberFormat(nf);
		auxAxis.setPlacement(AxisPlacement.TRAILING); // after initial (leading) axis
		auxAxis.setLabel(new AutoPositionedLabel(ChartView.yLabelText));
		yAxisSecondary = auxAxis;
		addYAxis(yAxisSecondary);

		// Zeroes the refresh counter and lets the subclass load data for the source's current
		// refresh count.
		resetAndUpdate(this.source.getRefreshCount()); // update data
	}

	// remove the leading points that are older than the given time
	private void trimOldPoints(ChartModel model, long minimum) {
		// Removes points from the front while they are older than minimum, so points must be in
		// ascending time order: at times 10, 20, 30 with minimum 25, two are removed; the count
		// bounds the loop so an emptied model is not read.
		if (model instanceof PlotModel) {
			PlotModel timeSeries = (PlotModel) model;
			int sc = model.getPointCount();
			for (int i = sc; i > 0; i--) {
				long first = (long) timeSeries.getPoint(0).getX().position();
				if (first < minimum) {
					timeSeries.removePoint(0, false);
				} else {
					break;
				}
			}
		}
	}

        /**
         * Moves the window forward like advanceWindow and then trims every model up to the new
         * start.
         */
        private void slideWindowForward() {
            long still = (System.currentTimeMillis() - windowMillis);
            if (still > windowStart) {
                windowStart = still;
            }
            windowEnd = windowStart + windowMillis;
            Iterator iter = getModels().iterator();

            while (iter.hasNext()) {
                    trimOldPoints((ChartModel) iter.next(), windowStart);
            }
        }

        private void trimToWindow() {
            long last = System.currentTimeMillis();
            // If now is past the window end, the window is moved so that it ends at now.
            if (windowEnd < last) {
                    windowEnd = last;
                    windowStart = last - windowMillis;
            } 
            // At most one stale point per model is removed per call, so a backlog drains over
            // several updates.
            for (Iterator mi = getModels().iterator(); mi.hasNext();) {
                    ChartModel model = (ChartModel) mi.next();		
                    if (model instanceof PlotModel) {
                            PlotModel timeSeries = (PlotModel)model;
                            long first = (long) timeSeries.getPoint(0).getX().position();
                            if (first < windowStart) {
                                timeSeries.removePoint(0, false);
                            }
                    }
            }					
        }	

        // axisCount is the number of value axes in use
	private void applyYAxes(int axisCount, boolean fixed) {
            // The time axis range is synced to the advanced window before the Y axes are placed.
            advanceWindow();
            TimeRange r = (TimeRange) xAxis.getRange();
            // sync new time range
            r.setMin(windowStart);
            r.setMax(windowEnd);
            valueAxis.setLabel(new AutoPositionedLabel(sampler.getYAxisLabel()));
            // With no axis kind, or with only temperature, the value axis leads; with only other
            // sensors, the auxiliary axis leads alone; with both, value leads and auxiliary
            // trails.
            switch(axisCount) {
                case 0:
                    valueAxis.setPlacement(AxisPlacement.LEADING);
                    yAxis = valueAxis;
                    setYAxis(yAxis);
                    break;
                case 1:
                    if (fixed) {
                        valueAxis.setPlacement(AxisPlacement.LEADING);
                        yAxis = valueAxis;
                    } else {
                        auxAxis.setPlacement(AxisPlacement.LEADING);
                        yAxis = auxAxis;
                    }
                    setYAxis(yAxis);
                    break;
                default:
                    valueAxis.setPlacement(AxisPlacement.LEADING);
                    yAxis = valueAxis;
                    setYAxis(yAxis);
                    auxAxis.setPlacement(AxisPlacement.TRAILING);
                    yAxisSecondary = auxAxis;
                    addYAxis(yAxisSecondary);
                    break;
           }
        }
        
	private void updateAxesRanges(PlotModel first, PlotModel second) {
            double min, max;
            Range r = null;
            // The X range of the first model is used, else that of the second; if neither exists
            // nothing is updated.
            if (first != null) {
                r = first.getXRange();
            } else if (second != null) {
                r = second.getXRange();
            }
            if (r != null) {
                xAxis.setLabel(new AutoPositionedLabel(ChartView.xLabelText));

                // sync new time range
                if (resetPending) {
                    this.resetPending = false;
                    slideWindowForward();
                } else {
                    trimToWindow();
                }

                r = (TimeRange) xAxis.getRange();
                ((TimeRange)r).setMin(windowStart);
                ((TimeRange)r).setMax(windowEnd);

                yAxis.setLabel(new AutoPositionedLabel(sampler.getYAxisLabel()));

                r = (NumericRange) yAxis.getRange();
                min = ((NumericRange)r).getMin();
                max = ((NumericRange)r).getMax();
                // The setter order is chosen from the current minimum so the range is never
                // inverted between the two calls.
                if (this.highLimit < min) {
                        ((NumericRange)r).setMin(this.lowLimit);
                        ((NumericRange)r).setMax(this.highLimit);
                } else {
                        ((NumericRange)r).setMax(this.highLimit);
                        ((NumericRange)r).setMin(this.lowLimit);
                }

                // The secondary axis is resized only when a second model is given, using minValue
                // and maxValue from fitAuxAxisRange.
                if (second != null) {
                        r = (NumericRange) yAxisSecondary.getRange();
                        min = ((NumericRange)r).getMin();
                        max = ((NumericRange)r).getMax();
                        if (this.maxValue < min) {
                                ((NumericRange)r).setMin(this.minValue);
                                ((NumericRange)r).setMax(this.maxValue);
                        } else {
                                ((NumericRange)r).setMax(this.maxValue);
                                ((NumericRange)r).setMin(this.minValue);
                        }
                }
            }
	}

	public void updateColors() {
            setChartBackground(Color.black);
	}

	/**
	 * Windows over one minute drop the seconds from the label; xAxis must already exist.
	 */
	public void updateTimeLabel(int min) {
            if (min > 1) {
                ChartView.xLabelText = "Time (HH:MM)";
            } else {
                ChartView.xLabelText = "Time (HH:MM:SS)";
            }
            xAxis.setLabel(new AutoPositionedLabel(ChartView.xLabelText));
	}

	public void handleSelectionRequest(GraphicalItem item) {}
	public void removeSelectionRequest(GraphicalItem item) {}
	public void handleZoomRequest(GraphicalItem item) {}
	
	@Override
	public Range makeYRange(double start, double end) {
            return new NumericRange(start, end);
	}

	@Override
	public Range makeXRange(double start, double end) {
            // X values are epoch milliseconds, truncated to long for TimeRange.
            return new TimeRange((long) start, (long) end);
	}

	@Override
	public Range getInitialXRange() {
            return null;
	}

	@Override
	public Range getInitialYRange() {
            return null;
	}

	/**
	 * The full data extent reported to the base chart is the time window and the value-axis
	 * limits; setViewRanges compares against it.
	 */
	@Override
	public BigDecimal getMinXValue() {
            return BigDecimal.valueOf(this.windowStart);
	}

	@Override
	public BigDecimal getMaxXValue() {
            return BigDecimal.valueOf(this.windowEnd);
	}

	@Override
	public BigDecimal getMinYValue() {
            return BigDecimal.valueOf(this.lowLimit);
	}

	@Override
	public BigDecimal getMaxYValue() {
            return BigDecimal.valueOf(this.highLimit);
	}

	@Override
	public boolean isPointInArea(Point2D point, Point2D otherPoint, ChartModel model, int index) {
            return false;
	}

	@Override
	public void updateStatusInfo(MouseEvent event) {}

	@Override
	protected ChartModeHandler createModeHandler() {
		return new ChartModeHandler(this);
	}

	@Override
	public void saveUndoInfo() {
            // The base undo state is saved first, then the dashboard toolbar is refreshed to
            // reflect it.
            super.saveUndoInfo();
            this.source.updateToolbar();
	}

	@Override
	protected void setViewRanges(Range xRange, Range yRange) {
            // Clipped if any visible edge lies inside the full extent: with a window of 0..60000,
            // a view of 10000..60000 is clipped because its minimum exceeds 0.
            this.clipped = xRange.minimum() > getMinXValue().doubleValue()	|| xRange.maximum() < getMaxXValue().doubleValue()
                    || yRange.minimum() > getMinYValue().doubleValue() || yRange.maximum() < getMaxYValue().doubleValue();
            super.setViewRanges(xRange, yRange);
	}
	
	@Override
	public void showPopupMenu(MouseEvent e) {
            // The session and selection are set to this chart's config before the menu is built,
            // so the menu's actions apply to it.
            PlotView.setLabSession(this.experiment);
            this.source.getBaseTab().getSelection().select(this.experiment, this);
            ObjectPopupMenuBuilder menu = this.source.createMenu();
            getModeHandler().hideTipWindow();
            popupMenu = new ContextMenu();
            popupMenu.add(menu.getRefreshSysmon());
            popupMenu.addSeparator();
            SubMenu refreshMenu = menu.getJtagScanRateMenu();
            ViewUtils.updateRefreshMenu(this.experiment, refreshMenu);
            popupMenu.add(refreshMenu);
            SubMenu timeMenu = menu.getTrackTimeMenu();
            selectTimeScaleItem(timeMenu);
            popupMenu.add(timeMenu);
            SwingUtils.showPopup(popupMenu, e);
	}
	
        /**
         * Menu items are assumed to be in TrackerTime.values() order, so the index of the matching
         * value is the item to select; with no match the first item is selected.
         */
        private void selectTimeScaleItem(SubMenu timeMenu) {
            int ix = 0;
            for (TrackerTime t : TrackerTime.values()) {
                if (this.timeScale == t.getMinutes()) {
                    timeMenu.getItem(ix).setSelected(true);
                    return;
                }
                ++ix;
            }
            // no match: select the first item
            timeMenu.getItem(0).setSelected(true);
        }
	
        /**
         * Replaces each model's points with the sampler's full series and pulls windowStart back
         * to the earliest sample time, where 0 means no sample; a null series leaves the model
         * unchanged; sampler must be non-null.
         */
        private void reloadModelPoints() {
            for (ChartModel model : getModels()) {
                if (model instanceof PlotModel) {
                    PlotModel timeSeries = (PlotModel) model;
                    Sensor source = timeSeries.getSource();
                    Collection c = this.sampler.getSeriesPoints(source);
                    long start = sampler.getFirstSampleTime(source);
                    if (start != 0) {
                        this.windowStart = Math.min(this.windowStart, start); // time of first sample
                    }
                    if (c != null) {
                        timeSeries.clearPoints();
                        for (Iterator i = c.iterator(); i.hasNext();) {
                            ChartPoint pt = (ChartPoint) i.next();
                            timeSeries.addPoint(pt);
                        }
                    }
                 }
            }
        }

	public void setTimeScale(int min) {

            // Compares with the old scale before it is overwritten: 5 to 1 marks a pending slide,
            // and 1 to 5 reloads saved points.
            if (min < this.timeScale) {	
                // shrinking time window -- shift the window forward on the
                // next update.
                this.resetPending = true;
            }
            if (min > this.timeScale) {
                // expanding time window -- populate models with previously 
                // saved points
                reloadModelPoints();
            }
            this.timeScale = min;
            windowSeconds = timeScale * 60;
            // windowEnd is recomputed from windowStart, which reloadModelPoints may have moved
            // back: going to 5 minutes gives end = start + 300000.
            windowMillis = timeScale * 60 * 1000;	
            windowEnd = windowStart + windowMillis;
	}
	
        public int getTimeScale() {
            return this.timeScale;
        }

	@SuppressWarnings("unused")
	private MenuItem createWriteDataAction() {
		MenuItem actWriteData = new MenuItem(new WriteDataAction(this, "Write Data..."),
				ResourceStrings2.SysMonBaseChart_WRITE_DATA);
		actWriteData.setIcon(HIcon.SAVE_STATS.getSmallIcon());
		return actWriteData;
	}

	private DefaultChartModel getDefaultModel() {
		return (DefaultChartModel) (this.getModel());
	}

	public String formatTick(Integer index) {
            // Every tick index gets an empty label.
            return "";
	}
        
	public ArrayList getHistoryFirst() {
		return historyFirst;
	}

	public ArrayList getHistorySecond() {
		return historySecond;
	}

	public BaseView getView() {
		return source;
	}

	@Override
	public void cleanup() {
            // The sampler and history lists are released before the base chart cleans up.
            this.sampler = null;
            if (this.historyFirst != null) {
                this.historyFirst.clear();
            }
            this.historyFirst = null;
            if (this.historySecond != null) {
                this.historySecond.clear();
            }
            this.historySecond = null;
            super.cleanup();
	}

}
