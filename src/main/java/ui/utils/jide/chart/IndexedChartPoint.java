package ui.utils.jide.chart;

import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.range.Positionable;

/**
 * ChartPoint which retains the index from a ChartModel.
 */
public class IndexedChartPoint extends ChartPoint {

	/***************************
	 * Instance Variables
	 ***************************/

	int m_index;

	/***************************
	 * Public Methods
	 ***************************/

	/**
	 * Constructor
	 * @param xValue (double) - desired value of the chartPoint on the x-axis
	 * @param yValue (double) - desired value of the chartPoint on the y-axis
	 * @param highlight (Highlight) - desired Highlight on the chartPoint
	 * @param index (int) - desired index of the chartPoint
	 */
	public IndexedChartPoint(double xValue, double yValue, Highlight highlight, int index) {
		super(xValue, yValue, highlight);

		setIndex(index);
	}
	
	/**
	 * Constructor
	 * @param x (positionable) - desired position of the chartPoint on the x-axis
	 * @param y (positionable) - desired position of the chartPoint on the y-axis
	 * @param index (int) - desired index of the chartPoint
	 */
	public IndexedChartPoint(Positionable x, Positionable y, int index) {
		super(x, y);

		setIndex(index);
	}

	/**
	 * Obtains the index of this chartPoint.
	 * @return (int) - index of this chartPoint
	 */
	public int getIndex() {
		return m_index;
	}

	/**
	 * Sets the index of this chartPoint.
	 * @param index the desired index of the chartPoint.
	 */
	public void setIndex(int index) {
		m_index = index;
	}
	
	/**
	 * Returns a hashcode which takes index into account
	 * @return int: The hash code value for this point
	 */
	@Override
	public int hashCode() {
		final int prime = 17;
		int result = super.hashCode();
		// Combining the parent hash with the index keeps hashCode consistent with equals. Points
		// at the same position but with different indexes usually land in different buckets.
		result = prime * result + m_index;
		return result;
	}

	/**
	 * Overridden that will check equality across the entire class, will also honor the super class implementation.
	 * @param otherObj Object: The object to check for equality with this object.
	 * @return boolean: True if the internal properties and the super implementation "equal" the otherObj, otherwise false.
	 */
	@Override
	public boolean equals(Object otherObj) {
		if (this == otherObj)
			return true;
		if (otherObj == null)
			return false;
		// An exact class match, rather than instanceof, keeps equals symmetric with subclasses and
		// with plain ChartPoint objects.
		if (this.getClass() != otherObj.getClass())
			return false;
		IndexedChartPoint otherChartPoint = (IndexedChartPoint) otherObj;
		// Check the indexed versions...
		if (this.getIndex() != otherChartPoint.getIndex()) {
			return false;
		}
		
		// Super implementation override.
		return super.equals(otherObj);
	}
}
