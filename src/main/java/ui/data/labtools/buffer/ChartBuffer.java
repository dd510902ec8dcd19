/*
 * Keeps per-channel point buffers for a live chart. Points go into a current map of channel to
 * SeriesBuffer under a write lock. advance freezes that map as a numbered snapshot and starts
 * fresh buffers for the same channels. Once the point counter reaches 1000, each add first trims
 * the oldest snapshot, or the current buffers when there are no snapshots. initSeries must run
 * with the channels before points arrive, and again after cleanup, which empties the current map.
 */
package ui.data.labtools.buffer;

import com.jidesoft.chart.model.ChartPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class ChartBuffer {
	private final ReadWriteLock lock;
	private final Lock readLock;
	private final Lock writeLock;
	/**
	 * Maps a snapshot number to a frozen channel map; keys come from snapshotIndex, so the
	 * smallest key is the oldest snapshot.
	 */
	private Map snapshots;
	private Map current;
	private int capacity;
	/**
	 * Gains one entry per advance call; evictOldest drops its head when it discards a whole
	 * snapshot.
	 */
	private ArrayList points;
	private int pointCount;
	private int snapshotIndex;
	final MonitorData owner;

	public ChartBuffer(MonitorData pData, int i, Collection collection) {
		owner = pData;
		lock = new ReentrantReadWriteLock();
		readLock = lock.readLock();
		writeLock = lock.writeLock();
		snapshotIndex = 0;
		snapshots = new HashMap();
		current = new HashMap();
		capacity = i;
		points = new ArrayList();
		pointCount = 0;
		initSeries(collection);
	}

	/**
	 * Adds one empty SeriesBuffer per channel; a null or empty collection adds nothing, and a
	 * repeated channel replaces its earlier buffer.
	 */
	public void initSeries(Collection collection) {
		if (collection != null && collection.size() > 0) {
			ActivityChannel channel;
			Iterator iterator = collection.iterator();
			while (iterator.hasNext()) {
				channel = (ActivityChannel) iterator.next();
				SeriesBuffer series = new SeriesBuffer(owner, channel);
				current.put(channel, series);
			}
		}
	}

	/**
	 * Finds the lowest snapshot key (keys 3, 4, 5 give 3) and removes the first point of each of
	 * its series. Only when at least one series ends up empty is every series there cleared, the
	 * snapshot removed and the head of points dropped.
	 */
	private void evictOldest() {
		if (snapshots.size() > 0) {
			Integer oldestKey = -1;
			Iterator iterator = snapshots.keySet().iterator();
			while (iterator.hasNext()) {
				int i = (Integer) iterator.next();
				if (oldestKey.intValue() == -1
						|| i < oldestKey.intValue()) {
					oldestKey = i;
				}
			}

			Map map = (Map) snapshots.get(oldestKey);
			if (map != null) {
				boolean flag = false;

				Iterator seriesIter;
				for (seriesIter = map.values().iterator(); seriesIter.hasNext();) {
					SeriesBuffer series = (SeriesBuffer) seriesIter
							.next();
					series.removeFirst();
					if (series.isEmpty()) {
						flag = true;
					}
				}

				if (flag) {
					for (seriesIter = map.values().iterator(); seriesIter
							.hasNext(); ((SeriesBuffer) seriesIter.next())
							.cleanup()) {
					}
					snapshots.remove(oldestKey);
					if (points.size() > 0) {
						points.remove(0);
					}
				}
			}
		} else {
			// With no snapshots, the first point of every live series is trimmed instead.
			SeriesBuffer series;
			for (Iterator seriesIter = current.values().iterator(); seriesIter
					.hasNext(); series.removeFirst()) {
				series = (SeriesBuffer) seriesIter.next();
			}

		}
	}

	public void addPoints(Collection collection,
			ChartPoint chartAddedPoint, ChartPoint chartRemovedPoint) {
		writeLock.lock();

		try {
			// evict the oldest points once 1000 points are buffered
			if (pointCount >= 1000) {
				evictOldest();
				// Decrementing here keeps the counter at 1000 after the increment below: 1000
				// becomes 999, then 1000 again.
				pointCount--;
			}
			Iterator iterator = collection.iterator();
			pointCount++;
			SeriesBuffer series;
			// Series are visited in HashMap order, so which collection point a plain series gets
			// depends on that order. A background or reference series whose special point is null
			// falls through and takes the next collection point.
			for (Iterator seriesIter = current.values().iterator(); seriesIter
					.hasNext();) {
				series = (SeriesBuffer) seriesIter.next();
				if (series.key instanceof BackgroundMeasurement
						&& chartAddedPoint != null) {
					series.add(chartAddedPoint);
				} else if (series.key instanceof ReferenceMeasurement
						&& chartRemovedPoint != null) {
					series.add(chartRemovedPoint);
				} else if (iterator.hasNext()) {
					series.add((ChartPoint) iterator.next());
				}
			}

		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Records the point, freezes the live map as snapshot snapshotIndex, and replaces it with
	 * fresh empty series for the same channels.
	 */
	public void advance(ChartPoint point) {
		writeLock.lock();
		try {
			points.add(point);
			// The live map itself is stored, not a copy, so current must be replaced below before
			// anything else adds to it.
			snapshots.put(snapshotIndex, current);
			Map map = new HashMap();
			for (Iterator iterator = current.keySet().iterator(); iterator
					.hasNext();) {
				ActivityChannel channel = (ActivityChannel) iterator
						.next();
				map.put(channel, new SeriesBuffer(owner,
						channel));
			}

			current = map;
		} finally {
			writeLock.unlock();
			snapshotIndex++;
		}
	}

	/**
	 * Reports the size of whichever live series the HashMap yields first, not the pointCount
	 * counter; returns 0 when there are no channels.
	 */
	public int getPointCount() {
		Iterator iterator = current.values().iterator();
		if (iterator.hasNext()) {
			SeriesBuffer series = (SeriesBuffer) iterator.next();
			return series.points.size();
		} else {
			return 0;
		}
	}

	/**
	 * Afterwards the live map has no channels, so addPoints and advance buffer nothing until
	 * initSeries is called again.
	 */
	public void cleanup() {
		pointCount = 0;
		snapshotIndex = 0;
		Iterator iterator;
		for (iterator = snapshots.values().iterator(); iterator.hasNext();) {
			Map map = (Map) iterator.next();
			for (Iterator seriesIter = map.values().iterator(); seriesIter
					.hasNext(); ((SeriesBuffer) seriesIter.next()).cleanup()) {
			}

			map.clear();
		}

		snapshots.clear();
		for (iterator = current.values().iterator(); iterator.hasNext();)
			((SeriesBuffer) iterator.next()).cleanup();

		current.clear();
	}
}
