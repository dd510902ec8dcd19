/*
 * Holds the monitoring model for one HBM cell. It keeps the channel selectors built from the
 * cell's enabled memory controllers, a tracker of which channels plus the average and temperature
 * are chosen, and the chosen collection rebuilt from that tracker. On each updateData tick it
 * polls current reads and writes, turns them into chart points at an increasing counter, and
 * pushes them into three chart buffers and into every registered point sink whose window-size id
 * matches. Views and int listeners are registered separately.
 */
package ui.data.labtools.buffer;

import com.jidesoft.chart.model.ChartPoint;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.common.collections.FloatIterator;
import ui.dlg.ibert.hbm.BitStateTracker;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;
import ui.views.activity.ChannelUtils;
import ui.views.activity.HbmLogView;
import ui.views.activitychannels.HbmChart;

public class MonitorData {

	public final static int CONFIG_ROWS_A = 10;
	public final static int CONFIG_ROWS_B = 11;
	public final static int CONFIG_ROWS_C = 12;
	public final static int CONFIG_ROWS_D = 13;
	
	/**
	 * These ids select both a chart buffer and the point sinks whose getWindowSize returns the
	 * same value.
	 */
	public final static int SERIES_READ = 1;
	public final static int SERIES_WRITE = 2;
	public final static int SERIES_TOTAL = 3;	
	
	public final static int MAX_WINDOW = 1000;
	
	private int maxPoints = 50;
	private HbmCell hbm;
	private String[] names;
	private ArrayList views;
	private ArrayList series;
	private ArrayList listeners;
	  
	/**
	 * An ordered list of every selector: two per enabled controller, then the average, then
	 * temperature.
	 */
	private ArrayList selectors;
	// selectors keyed by (mc, pc)
	private Map selectorMap;
	private Collection data;
	/**
	 * The sample index used as the x value of every point. updateData increments it before use, so
	 * the first sample after resetCounter is at 1.
	 */
	private int counter = 0;
	private BitStateTracker dialog;
	private ChartBuffer seriesHolderRead;
	private ChartBuffer seriesHolderWrite;
	private ChartBuffer seriesHolderTotal;
	
	public MonitorData(HbmCell hbm) {
		this.hbm = hbm;
		// Names are built before initDialog because the tracker is constructed with them.
		names = ChannelUtils.buildNames(hbm);
		seriesHolderRead = new ChartBuffer(this, SERIES_READ, null);
		seriesHolderWrite = new ChartBuffer(this, SERIES_WRITE, null);
		seriesHolderTotal = new ChartBuffer(this, SERIES_TOTAL, null);
		initDialog();
		initSelectors();		
		views = new ArrayList();
		series = new ArrayList();
		listeners = new ArrayList();
	}
	
	public int getSelectorCount() {
		if(this.selectors == null)
			initSelectors();
		return this.selectors.size();
	}
	
	public ArrayList initSelectors() {
		if (this.selectors != null) {
			return this.selectors;
		} else {
			selectors = new ArrayList();
			selectorMap = new HashMap();
			int colorIndex = 0;
			// Each enabled controller gets selectors for pseudo-channels 0 and 1, colored from
			// consecutive palette indices. With controllers MC0 and MC3, the selectors take colors
			// 0 to 3 and the average takes color 4.
			for (String enabledMc : (Iterable<String>) hbm.getListMcEnabled()) {
				int mcIndex = ChannelUtils.parseChannelIndex(enabledMc, false);
				if (mcIndex < 0)
					continue;
				ActivityChannel sel = new ActivityChannel(hbm, mcIndex, 0);
				sel.setColor(ChannelUtils.colorFor(colorIndex++));
				ActivityChannel sel1 = new ActivityChannel(hbm, mcIndex, 1);
				sel1.setColor(ChannelUtils.colorFor(colorIndex++));
				Pair pair = new Pair(sel.getMc(), sel.getPc());
				selectorMap.put(pair, sel);
				pair = new Pair(sel1.getMc(), sel1.getPc());
				selectorMap.put(pair, sel1);
				selectors.add(sel);
				selectors.add(sel1);
			}
			ActivityChannel average = new BackgroundMeasurement(hbm);
			average.setColor(ChannelUtils.colorFor(colorIndex++));
			Pair pair = new Pair(average.getMc(), average.getPc());
			selectorMap.put(pair, average);
			selectors.add(average);
			
			ActivityChannel ref = new ReferenceMeasurement(hbm);
			ref.setColor(Color.GREEN);
			pair = new Pair(ref.getMc(), ref.getPc());
			selectorMap.put(pair, ref);
			selectors.add(ref);
			
			return selectors;
		}
	}
	
	/**
	 * Returns null for a null pair or for a pair with no selector. The map is built on first use.
	 */
	public ActivityChannel getSelector(Pair pair) {
		if (pair == null)
			return null;
		if(this.selectorMap == null)
			initSelectors();
		if (selectorMap != null) {
			return (ActivityChannel) selectorMap.get(pair);
		} else {
			return null;
		}
	}
	
	public HbmCell getHbm() {
		return hbm;
	}

	public String[] getNames() {
		return names;
	}
	
	private void initDialog() {
		this.dialog = new BitStateTracker(hbm, names);
		dialog.loadBits();
	}
	
	/**
	 * An existing tracker reloads its bits on every call, so callers see the current selection.
	 */
	public BitStateTracker getDialog() {
		if (dialog ==null)
			initDialog();
		else
			dialog.loadBits();
		return dialog;
	}
	
	public void setDialog(BitStateTracker dialog) {
		this.dialog = dialog;
	}
	
	public void resetCounter() {
		this.counter = 0;
	}
	
	public int getCounter() {
		return this.counter;
	}
	
	public void setData(boolean read, Collection data, boolean write,
			boolean includeLastData) {
		this.data = data;
	}
	
	/**
	 * Takes the settings chosen in the set-up dialog: the channel selection, the items to
	 * monitor, and whether the temperature and the average are monitored.
	 */
	public void applySettings(BitStateTracker selection, Collection items, boolean temperature,
			boolean average) {
		// The temperature choice is stored as the tracker's pending flag and the average choice as
		// its forced flag; hasTemperature, hasSelAverage and buildData read these back. The next
		// getData replaces the items set here.
		setDialog(selection);
		selection.setPending(temperature);
		selection.setForced(average);
		this.data = items;
	}

	public Collection getData() {
		// Bits are reloaded and the collection rebuilt on every call, so anything set through
		// setData or applySettings is discarded.
		dialog.loadBits();
		buildData();
		return this.data;
	}
	
	private ActivityChannel getOrCreateSelector(int mc, int pc) {
		Pair pair = new Pair(mc, pc);
		// A known pair returns the shared, colored selector. An unknown pair yields a new
		// uncolored channel that is not added to the map.
		ActivityChannel activityChannel = (ActivityChannel) selectorMap.get(pair);
		if (activityChannel != null)
			return activityChannel;
		else
			return new ActivityChannel(hbm, mc, pc);
	}
	
	private BackgroundMeasurement findAverageSelector() {
		for (ActivityChannel sel : (ArrayList<ActivityChannel>) selectors) {
			if (sel instanceof BackgroundMeasurement)
				return (BackgroundMeasurement) sel;
		}
		return new BackgroundMeasurement(hbm);
	}
	
	private ReferenceMeasurement findTemperatureSelector() {
		for (ActivityChannel sel : (ArrayList<ActivityChannel>) selectors) {
			if (sel instanceof ReferenceMeasurement)
				return (ReferenceMeasurement) sel;
		}		
		return new ReferenceMeasurement(hbm);
	}
	
	public void buildData() {
		if(this.selectors == null) initSelectors();
		// Entries are ordered by controller, then pseudo-channel, then the average, then
		// temperature. For example, if slot 2 has only its pseudo-channel 1 bit set and the forced
		// flag is on, the result is MC2_PC1 followed by Selected Average.
		data = new ArrayList();
		for (int i = 0; i < 8; i++) {
			// Slots the tracker reports as invalid are skipped even if their bits are set.
			if (!dialog.isValidSlot(i))
				continue;
			if(dialog.getBit(i, 0))
				data.add(getOrCreateSelector(i, 0));			
			if(dialog.getBit(i, 1))
				data.add(getOrCreateSelector(i, 1));			
		}
		if(dialog.isForced())
			data.add(findAverageSelector());
		if(dialog.isPending())
			data.add(findTemperatureSelector());
	}
	
	public Iterator iterator() {	
		// Callers must handle null, which is returned both when the collection is missing and when
		// it is empty.
		if (data != null && data.size() > 0)
			return data.iterator();		
		else
			return null;
	}
	
	public int getMaxPoints() {
		return maxPoints;
	}
	  
	public void setMaxPoints(int maxPoints) {
		// Listeners are notified only when the limit actually changes, and they receive the new
		// limit.
		if (this.maxPoints != maxPoints) {
			this.maxPoints = maxPoints;
			for (IntListener l : (ArrayList<IntListener>) listeners) {
				l.onIndex(this.maxPoints);
			}
		}
	}
	
	public void refreshViews() {
		for (MonitorDataListener l : (ArrayList<MonitorDataListener>) views) {
			if(l instanceof HbmLogView)
				l.onReset();
		}
	}

	public void refreshAllViews() {
		for (MonitorDataListener l : (ArrayList<MonitorDataListener>) views) {
			l.onReset();
		}
	}

	private void refreshSeries() {
		for (PointSink s : (ArrayList<PointSink>) series) {
			s.clearWindow();
		}
	}

	private void addPointToSeries(int windowSize, ChartPoint p) {
		for (PointSink s : (ArrayList<PointSink>) series) {
			if(s.getWindowSize() == windowSize)
				s.addPoint(p);
		}		
	}
	
	private void addMarker(int windowSize, ChartPoint p) {
		for (PointSink s : (ArrayList<PointSink>) series) {			
			if(s.getWindowSize() == windowSize)
				s.addLatestPoint(p);
		}
	}

	private void setSeriesValues(int windowSize, Collection c) {
		for (PointSink s : (ArrayList<PointSink>) series) {
			if(s.getWindowSize() == windowSize)
				s.addPoints(c);
		}
	}

	public void addView(MonitorDataListener l) {
		// A listener already present (by equals) is not added again, so repeated calls register it
		// only once.
		if (!views.contains(l))
			views.add(l);
	}

	public void addSeries(PointSink s) {
		if (!series.contains(s))
			series.add(s);		
	}

	public void addListener(IntListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	public void removeView(MonitorDataListener l) {
		views.remove(l);
	}
	
	public void clearSeries() {
		series.clear();
	}
	
	public void removeListener(IntListener l) {
		listeners.remove(l);
	}
	
	public void cleanup() {
		views.clear();
		series.clear();
		listeners.clear();
	}

	public boolean hasTemperature() {
		return dialog.isPending();
	}
  
	public boolean hasSelAverage() {
		return dialog.isForced();
	}

	public void updateData() {
		ChartPoint tempPoint = null;
		ChartPoint curAgg = null;
		ChartPoint curRead = null;
		ChartPoint curWrite = null;
		// Incrementing first makes this tick's counter the x value for every point built below. It
		// is also the key under which the cell records its time.
		counter++;			
		FloatIterator it = hbm.getListCurrentReads().createIter();
		FloatIterator write = hbm.getListCurrentWrites().createIter();		
		hbm.recordTime(counter);
		ArrayList reads = new ArrayList();
		ArrayList writes = new ArrayList();
		ArrayList totals = new ArrayList();
		// Reads and writes are paired by position, and the loop stops at the shorter list, so any
		// extra element in either list is ignored. Each pair also yields a total point of read
		// plus write.
		while (it.hasNext() && write.hasNext()) {
			Float curval = it.next();
			ChartPoint p = new ChartPoint(this.counter, ChannelColors.roundToScale(curval, 2));				
			reads.add(p);
			Float writeVal = write.next();
			p = new ChartPoint(this.counter, ChannelColors.roundToScale(writeVal, 2));				
			writes.add(p);
			Float total = curval + writeVal;
			p = new ChartPoint(this.counter, ChannelColors.roundToScale(total, 2));				
			totals.add(p);
		}
		if (dialog.isPending()) {
			String temp = hbm.getCurTemp();
			try {
				// The native temperature string is rounded half-up to two decimals, so "45.675"
				// becomes 45.68. A non-numeric string leaves no temperature point for this tick.
				Double curTemp = new BigDecimal(temp).setScale(2,
						RoundingMode.HALF_UP).doubleValue();
				tempPoint = new ChartPoint(counter, curTemp);
			} catch (NumberFormatException nfe) {
				if (HSystem.isUser("devuser1") || HSystem.isUser("devuser2")) {
					HSystem.debug("HBM engine error: current temp string is not a number string!");
				}
			}
		}
		// Average markers are built only when the average is chosen; otherwise the buffers below
		// receive null markers.
		if (this.dialog.isForced()) {
			float avgRead = hbm.getSelAvgRead();
			float avgWrite = hbm.getSelAvgWrite();
			curRead = new ChartPoint(this.counter, ChannelColors.roundToScale(Float
					.valueOf(avgRead), 2));			
			curWrite = new ChartPoint(this.counter, ChannelColors.roundToScale(Float
					.valueOf(avgWrite), 2));			
			curAgg = new ChartPoint(this.counter, ChannelColors.roundToScale(Float
					.valueOf(avgRead+avgWrite), 2));
		}
		this.seriesHolderRead.addPoints(reads, curRead, tempPoint);		
		this.seriesHolderWrite.addPoints(writes, curWrite, tempPoint);		
		this.seriesHolderTotal.addPoints(totals, curAgg, tempPoint);		
		// Sinks receive per-channel values only when at least one read was paired, markers only
		// when the average was computed, and temperature points only when parsing succeeded.
		if (reads.size() > 0) {
			this.setSeriesValues(SERIES_READ, reads);
			this.setSeriesValues(SERIES_WRITE, writes);
			this.setSeriesValues(SERIES_TOTAL, totals);
		}				
		if (curRead != null) {
			this.addMarker(SERIES_READ, curRead);
			this.addMarker(SERIES_WRITE, curWrite);
			this.addMarker(SERIES_TOTAL, curAgg);
		}				
		if (tempPoint != null) {
			this.addPointToSeries(SERIES_READ, tempPoint);
			this.addPointToSeries(SERIES_WRITE, tempPoint);
			this.addPointToSeries(SERIES_TOTAL, tempPoint);				
		}
		// After this tick's points have been added, every registered sink's window is cleared.
		this.refreshSeries();
	}
	
	public void reloadNames() {
		this.names = ChannelUtils.buildNames(hbm);
	}

	public void handleEvent(HbmChart eventSource) {
		// Rebuilds only the buffer that matches the chart's window-size id, using the current
		// data; any other id is ignored.
		switch(eventSource.getWindowSize()) {
			case SERIES_READ:
				this.seriesHolderRead.cleanup();
				this.seriesHolderRead.initSeries(this.data);
				break;
			case SERIES_WRITE:
				this.seriesHolderWrite.cleanup();
				this.seriesHolderWrite.initSeries(this.data);
				break;				
			case SERIES_TOTAL:
				this.seriesHolderTotal.cleanup();
				this.seriesHolderTotal.initSeries(this.data);
				break;				
			default:
				break;
		}		
	}

	private ChartBuffer getSeriesHolder(int windowSize) {		
		switch(windowSize) {
			case SERIES_READ:				
				return this.seriesHolderRead;								
			case SERIES_WRITE:				
				return this.seriesHolderWrite;								
			case SERIES_TOTAL:				
				return this.seriesHolderTotal;								
		}
		return null;
	}
		
	public void addPoint(ChartPoint p, HbmChart eventSource) {
		// Points are dropped when either argument is null or when the chart's id has no buffer.
		if (p != null && eventSource != null) {
			ChartBuffer cptb = getSeriesHolder(eventSource.getWindowSize());						
			if (cptb != null)				
				cptb.advance(p);
		}
	}

	private int getSeriesCount(int windowSize) {
		ChartBuffer cptb = getSeriesHolder(windowSize);
		if (cptb == null)
			return 0;
		return cptb.getPointCount();		
	}
		
	public static MonitorData fromView(ViewContext2 ctx, HbmCell hbm) {
		// Only a tab context can hold the cell's log view. For any other context, or when no log
		// view exists for this cell, null is returned.
		if (ctx instanceof PlanAheadTab2) {
			HbmLogView hbmLog = ((PlanAheadTab2) ctx).getDebugWorkspace().findViewForMeasurement(hbm);
			if (hbmLog != null)
				return hbmLog.getDataModel();
		}
		return null;
	}

}
