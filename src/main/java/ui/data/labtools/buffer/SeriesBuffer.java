/*
 * Holds the ordered points of one channel. add appends at the tail and removeFirst takes from the
 * head, both under the write lock.
 */
package ui.data.labtools.buffer;

import com.jidesoft.chart.model.ChartPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class SeriesBuffer {
	private final ReadWriteLock lock;
	private final Lock readLock;
	private final Lock writeLock;
	/**
	 * The channel this buffer belongs to; ChartBuffer tests its type to decide which point to add.
	 */
	ActivityChannel key;
	List points;
	final MonitorData owner;
	
    public SeriesBuffer(MonitorData pData,ActivityChannel pActivityChannel)
    {
		owner = pData;
        lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        key = pActivityChannel;
        points = new ArrayList();
    }
	
	/**
	 * The list must be non-empty here, because get(0) on an empty ArrayList throws
	 * IndexOutOfBoundsException.
	 */
	public void removeFirst() {
		writeLock.lock();
		try {
			if (points.get(0) != null) {
				points.remove(0);
			}
		} finally {
			writeLock.unlock();
		}
	}

	public boolean isEmpty() {
		return points.isEmpty();
	}

	public void add(ChartPoint point) {
		writeLock.lock();

		try {
			points.add(point);
		} finally {
			writeLock.unlock();
		}
	}

	public void cleanup() {
		points.clear();
	}
}
