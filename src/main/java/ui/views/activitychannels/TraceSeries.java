/*
 * Chart series for one ActivityChannel, keyed by the channel name and an index: name "A" with
 * index 2 gives key "A_2". The constructor sets the series kind from the channel's runtime type:
 * reference, background or measured. Reference series get green in place of the colour passed in.
 * minY and maxY only ever widen.
 */
package ui.views.activitychannels;

import java.awt.Color;

import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.BackgroundMeasurement;
import ui.data.labtools.buffer.ReferenceMeasurement;
import ui.utils.jide.ChartModelBase;

public class TraceSeries extends ChartModelBase {

	public static final int KIND_REFERENCE = 0;
	public static final int KIND_MEASURED = 1;
	public static final int KIND_BACKGROUND = 2;

	private int				kind;

	private int				index;

	private Color			m_color;

	private HbmChart		chart;

	private ActivityChannel			measurement;

	private double			minY;
	private double			maxY;

	public TraceSeries(ActivityChannel measurement,int index, Color color,
			HbmChart chart) {
		super(seriesKey(measurement, index), null);
		// Reference series start at minY 1000 and maxY -10, so the first real values replace them.
		// Other kinds keep minY at -0.05, because setMinY ignores them.
		this.minY = 1000;
		this.maxY = -10;
		this.measurement = measurement;
		this.index = index;
		this.chart = chart;
		this.m_color = color;
		if (this.measurement instanceof ReferenceMeasurement) {
			this.kind = KIND_REFERENCE;
			this.m_color = Color.GREEN;
		} else {
			this.minY = -0.05;		
			if (this.measurement instanceof BackgroundMeasurement) {
				this.kind = KIND_BACKGROUND;
			} else {
				this.kind = KIND_MEASURED;
			}
		}
	}

	private static Object seriesKey(ActivityChannel measurement,int index) {
		return (new StringBuilder()).append(measurement.getName()).append("_")
				.append(index).toString();
	}

	public int getStartPosition() {
		// Returns -1 when there are no points, otherwise the x position of the first point cut to
		// an int.
		if (getPointCount() == 0) {
			return -1;
		}
		return (int) getPoint(0).getX().position();
	}

	public Color getColor() {
		return m_color;
	}

	public void setColor(Color color) {
		this.m_color = color;
	}

	public boolean isReferenceKind() {
		return kind == KIND_REFERENCE;
	}

	public boolean isMeasuredKind() {
		return kind == KIND_MEASURED;
	}

	public boolean isBackgroundKind() {
		return kind == KIND_BACKGROUND;
	}

	public HbmChart getChart() {
		return chart;
	}

	public double getMinY() {
		return minY;
	}

	public void setMinY(double minY) {
		if (this.isReferenceKind() && minY < this.minY)
			this.minY = minY;
	}

	public double getMaxY() {
		return maxY;
	}

	public void setMaxY(double maxY) {
		if (maxY > this.maxY)
			this.maxY = maxY;
	}

	public int getFirstIndex() {
		// Only measured series expose first and last indexes, taken from the channel's getMc and
		// getPc; other kinds return -1.
		if (this.isMeasuredKind())
			return this.measurement.getMc();
		else
			return -1;
	}

	public int getLastIndex() {
		if (this.isMeasuredKind())
			return this.measurement.getPc();
		else
			return -1;
	}

	public int getIndex() {
		return index;
	}

	public ActivityChannel getMeasurement() {
		return measurement;
	}

	@Override
	public int hashCode() {
		int hash = super.hashCode();
		hash = (31 * hash) + ((null == chart) ? 0 : chart.hashCode());
		hash = (31 * hash) + index;
		hash = (31 * hash) + ((null == measurement) ? 0 : measurement.hashCode());
		return hash;
	}

	@Override
	public boolean equals(Object o) {
		// Chart, channel and colour are compared by reference, so a series whose colour was
		// changed with setColor no longer equals one that keeps the old colour.
		return ((o instanceof TraceSeries) && (((TraceSeries) o).getChart() == chart)
				&& (((TraceSeries) o).getMeasurement() == measurement)
				&& (((TraceSeries) o).getColor() == m_color)
				&& (((TraceSeries) o).getIndex() == index) && super
				.equals(o));
	}
}
