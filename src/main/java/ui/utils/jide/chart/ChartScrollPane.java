/*
 * Wraps a chart in a panel with a horizontal scroll bar below it and a vertical one to its right,
 * and keeps each bar and its axis range in step in both directions. Axis "range" events and chart
 * axis swaps run updateScrollBar, which turns the axis range into bar value and extent counted in
 * tick spacings. Bar adjustments run applyScroll, which turns the bar position back into a new
 * axis range. The two adjusting flags are shared by both paths so that a range set by this class
 * does not run updateScrollBar again for the same bar. The mouse-wheel, zoom and cursor callbacks
 * are passed straight to the chart.
 */
package ui.utils.jide.chart;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.range.Range;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import ui.frmwork.graphical.WheelScrollHandler;
import ui.frmwork.graphical.ScrollZoomTarget;
import ui.utils.swing.SwingUtils;

public class ChartScrollPane extends JPanel
		implements AdjustmentListener, PropertyChangeListener, ScrollZoomTarget {
	/**
	 * The wrapped chart; it supplies the axes, the full data extent, the tick spacing and the
	 * coordinate transforms that all the scroll arithmetic uses.
	 */
	private BaseChart chart;
	private WheelScrollHandler m_wheelSupport;
	
	/**
	 * Set while this class itself sets an axis range, so that the "range" event this fires makes
	 * updateScrollBar return early for the same bar.
	 */
	private boolean adjustingHorizontal; // limit circular updates
	private boolean adjustingVertical; // limit circular updates
	
	private JScrollBar horizontalBar;
	private JScrollBar verticalBar;
	
	/**
	 * Spacers placed before each bar so that the bar lines up with the chart's plot area rather
	 * than with the panel edge; propertyChange resizes them.
	 */
	private Box.Filler horizontalFiller;
	private Box.Filler verticalFiller;
	
	/**
	 * Axis units per scroll-bar unit (the chart's tick spacing), stored by updateScrollBar and
	 * read by applyScroll, so a bar must be updated before it is scrolled.
	 */
	private BigDecimal horizontalScale;
	private BigDecimal verticalScale;
	
	public ChartScrollPane(BaseChart aChart) {
		this(aChart, AxisPlacement.TRAILING);
	}
	
	public ChartScrollPane(BaseChart aChart, AxisPlacement placement) {
		super(new BorderLayout());
		this.chart = aChart;
		// The placement given here applies only to the X axis.
		this.chart.getXAxis().setPlacement(placement);
		
		// Called while the superclass part is still being built, so an override runs before any
		// subclass fields are set.
		this.m_wheelSupport = createWheelSupport();
		
		adjustingHorizontal = false;
		adjustingVertical = false;
		
		horizontalBar = new JScrollBar(JScrollBar.HORIZONTAL);
		horizontalBar.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 0));
		verticalBar = new JScrollBar(JScrollBar.VERTICAL);
		verticalBar.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 0));
		
		JPanel horizontalPanel = new JPanel(new BorderLayout());
		horizontalFiller = new Box.Filler(
				new Dimension(27, 0),
				new Dimension(27, 0),
				new Dimension(27, Short.MAX_VALUE)
		);
		horizontalPanel.add(horizontalFiller, BorderLayout.WEST);
		horizontalPanel.add(horizontalBar, BorderLayout.CENTER);
		
		JPanel verticalPanel = new JPanel(new BorderLayout());
		verticalFiller = new Box.Filler(
				new Dimension(0, 27),
				new Dimension(0, 27),
				new Dimension(Short.MAX_VALUE, 27)
		);
		verticalPanel.add(verticalFiller, BorderLayout.NORTH);
		verticalPanel.add(verticalBar, BorderLayout.CENTER);
		
		add(horizontalPanel, BorderLayout.SOUTH);
		add(verticalPanel, BorderLayout.EAST);
		add(chart, BorderLayout.CENTER);
		
		// Listeners are attached before the first bar update below, so later axis changes keep the
		// bars current.
		chart.addPropertyChangeListener(this);
		chart.getXAxis().addPropertyChangeListener(this);
		horizontalBar.addAdjustmentListener(this);
		
		chart.getYAxis().addPropertyChangeListener(this);
		verticalBar.addAdjustmentListener(this);
		
		this.updateScrollBar(horizontalBar); // initial state from chart
		this.updateScrollBar(verticalBar); // initial state from chart
	}
	
	/**
	 * Detaches this pane from the chart, both axes and both bars; call it when the pane is
	 * discarded so that none of them keeps notifying it.
	 */
	public void removeListeners() {
		if (this.chart != null) {
			chart.removePropertyChangeListener(this);
			if (this.chart.getXAxis() != null) {
				chart.getXAxis().removePropertyChangeListener(this);
			}
			if (this.chart.getYAxis() != null) {
				chart.getYAxis().removePropertyChangeListener(this);
			}
		}
		if (horizontalBar != null) {
			horizontalBar.removeAdjustmentListener(this);
		}
		if (verticalBar != null) {
			verticalBar.removeAdjustmentListener(this);
		}
	}
	
	/**
	 * Factory that subclasses can override to supply a different wheel handler; the handler drives
	 * this pane through its ScrollZoomTarget methods.
	 */
	protected WheelScrollHandler createWheelSupport() {
		return new WheelScrollHandler(this);
	}
	
	/**
	 * Axis events update only the matching bar. Any property event from the chart itself also
	 * re-checks both spacers, because the plot area's start or end may have moved.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		Object o = e.getSource();
		
		if (o == chart.getXAxis()) {
			if (e.getPropertyName().equals("range")) { //$NON-NLS-1$
				updateScrollBar(horizontalBar);
			}
		} else if (o == chart.getYAxis()) {
			if (e.getPropertyName().equals("range")) { //$NON-NLS-1$
				updateScrollBar(verticalBar);
			}
		} else if (o == chart) {
			final String propertyName = e.getPropertyName();
			final boolean isXAxis = propertyName.equals("XAxis");
			final boolean isYAxis = propertyName.equals("YAxis");
			
			if (isXAxis || isYAxis) {
				final Axis oldAxis = (Axis) e.getOldValue();
				final Axis newAxis = (Axis) e.getNewValue();
				// The listener follows an axis replacement: the old axis is released and the bar
				// is rebuilt for the new one. The new axis is given a listener here.
				if (oldAxis != null) {
					oldAxis.removePropertyChangeListener(this);
				}
				if (newAxis != null) {
					newAxis.addPropertyChangeListener(this);
					final JScrollBar bar;
					if (isXAxis)
						bar = horizontalBar;
					else
						bar = verticalBar;
					updateScrollBar(bar);
				}
			}
			
			// The horizontal spacer takes the chart's X start as its width, so the bar begins
			// where the plot does; the check skips changeShape when the width already matches.
			int viewStart = chart.getXStart();
			if ( viewStart != horizontalFiller.getWidth() ) {
				int height = horizontalBar.getHeight();
				// Only the sizes written into these Dimension objects matter: min, preferred and
				// max are all set to the same size, which fixes the spacer at that size.
				Dimension fillerMin = this.getMinimumSize();
				fillerMin.setSize(viewStart, height);
				Dimension fillerPrefered = this.getPreferredSize();
				fillerPrefered.setSize(viewStart, height);
				Dimension fillerMax = this.getMaximumSize();
				fillerMax.setSize(viewStart, height);
				horizontalFiller.changeShape(fillerMin, fillerPrefered, fillerMax);
			}
			
			// The same alignment for the vertical bar, using the chart's Y end as the spacer
			// height.
			int viewEnd = chart.getYEnd();
			if ( viewEnd != verticalFiller.getHeight() ) {
				int width = verticalBar.getWidth();
				Dimension fillerMin = this.getMinimumSize();
				fillerMin.setSize(width, viewEnd);
				Dimension fillerPrefered = this.getPreferredSize();
				fillerPrefered.setSize(width, viewEnd);
				Dimension fillerMax = this.getMaximumSize();
				fillerMax.setSize(width, viewEnd);
				verticalFiller.changeShape(fillerMin, fillerPrefered, fillerMax);
			}
		}
	}
	
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Bar changes apply only once a drag has ended, so the axis is not re-ranged on every
		// intermediate thumb position.
		if (!e.getValueIsAdjusting()) {
			applyScroll( (e.getSource() == horizontalBar), e.getValue() );
		}
	}
	
	/**
	 * Turns a bar value into a new axis range. The work is done on values passed through
	 * transformX or transformY, and the result is mapped back with the inverse transform. Bar
	 * units are multiplied by the stored tick spacing. The horizontal bar counts from the data
	 * minimum. The vertical bar counts down from the data maximum, so its value 0 means the top.
	 */
	protected void applyScroll(boolean isHorizontalBar, int value) {
		final JScrollBar bar;
		final Axis axis;
		final BigDecimal scale;
		final int precision;
		
		if (isHorizontalBar) {
			adjustingHorizontal = true;
			adjustingVertical = false;
			
			bar = this.horizontalBar;
			axis = chart.getXAxis();
			chart.getMinXValue();
			chart.getMaxXValue();
			scale = this.horizontalScale;
			precision = chart.getAxisPrecision(chart.getXAxis());
		} else {
			adjustingHorizontal = false;
			adjustingVertical = true;
			
			bar = this.verticalBar;
			axis = chart.getYAxis();
			chart.getMinYValue();
			chart.getMaxYValue();
			scale = this.verticalScale;
			precision = chart.getAxisPrecision(chart.getYAxis());
		}
		
		final Range axisRange = axis.getRange();
		// FLOOR for the minimum and CEILING for the maximum mean that rounding to the axis
		// precision can only widen the range, never cut off data.
		final BigDecimal axisMin = BigDecimal.valueOf(axisRange.minimum()).setScale(precision, RoundingMode.FLOOR);
		final BigDecimal axisMax = BigDecimal.valueOf(axisRange.maximum()).setScale(precision, RoundingMode.CEILING);
		
		final BigDecimal valMin, valMax;
		final BigDecimal min, max;
		if ( isHorizontalBar ) {
			valMin = chart.getMinX(true);
			valMax = chart.getMaxX(true);
			min = chart.transformX( axisMin ); // current left
			max = chart.transformX( axisMax ); // current right
		} else {
			valMin = chart.getMinY(true);
			valMax = chart.getMaxY(true);
			min = chart.transformY( axisMin );
			max = chart.transformY( axisMax );
		}
		
		final int visibleAmount = bar.getVisibleAmount();
		BigDecimal newMin;
		BigDecimal newMax;
		
		if (isHorizontalBar) {
			// A thumb resting at the end of the bar pins the view to the data maximum, and the
			// width comes from the visible amount. Example with spacing 0.5, bar 0..20 and visible
			// amount 4: value 16 gives 16+4=20, so max=valMax=10 and min=10-0.5*4=8.
			if (value + visibleAmount == bar.getMaximum()) {
				newMax = valMax;
				newMin = valMax.subtract( scale.multiply(BigDecimal.valueOf(visibleAmount)) );
			} else {
				// Otherwise the new start comes from the bar offset and the old width is kept.
				// With value 6, min=0+0.5*6=3; if the view was 2..4, delta=1 and max becomes 5,
				// which is clamped to valMax if it goes past it.
				newMin = valMin.add( scale.multiply(BigDecimal.valueOf(value - bar.getMinimum())) );
				
				final BigDecimal delta = newMin.subtract( min );
				if ( delta.abs().compareTo( BigDecimal.valueOf(0) ) > 0 ) { // 'min' has moved!
					newMax = max.add( delta );
					if ( newMax.compareTo(valMax) > 0 ) { // newMax exceeds valMax
						newMax = valMax;
					}
				} else {
					newMax = max; // unchanged!
				}
			}
		} else {
			// Mirror of the horizontal case: the bottom end pins the view to the data minimum, and
			// other positions move the maximum down from the data maximum, keeping the width and
			// clamping the minimum at valMin.
			if (value + visibleAmount == bar.getMaximum()) {
				newMin = valMin;
				newMax = valMin.add( scale.multiply(BigDecimal.valueOf(visibleAmount)) );
			} else {
				newMax = valMax.subtract( scale.multiply(BigDecimal.valueOf(value - bar.getMinimum())) );
				
				final BigDecimal delta = newMax.subtract( max );
				if ( delta.abs().compareTo( BigDecimal.valueOf(0) ) > 0 ) { // 'max' has moved!
					newMin = min.add( delta );
					if ( newMin.compareTo(valMin) < 0) {
						newMin = valMin;
					}
				} else {
					newMin = min; // unchanged!
				}
			}
		}
		
		final BigDecimal newMinVal, newMaxVal;
		if (isHorizontalBar) {
			newMinVal = chart.inverseTransformX(newMin);
			newMaxVal = chart.inverseTransformX(newMax);
		} else {
			newMinVal = chart.inverseTransformY(newMin);
			newMaxVal = chart.inverseTransformY(newMax);
		}
		// Rounded outward to the axis precision, as on entry.
		final BigDecimal rangeMin = newMinVal.setScale(precision, RoundingMode.FLOOR);
		final BigDecimal rangeMax = newMaxVal.setScale(precision, RoundingMode.CEILING);
		
		final double minValueRounded = rangeMin.doubleValue();
		final double maxValueRounded = rangeMax.doubleValue();
		// Math.min and Math.max put the bounds in order before the range is built, even when the
		// inverse transform swaps them.
		final Range range;
		if (isHorizontalBar) {
			range = this.chart.makeXRange( Math.min(minValueRounded, maxValueRounded), Math.max(minValueRounded, maxValueRounded) );
		} else {
			range = this.chart.makeYRange( Math.min(minValueRounded, maxValueRounded), Math.max(minValueRounded, maxValueRounded) );
		}
		
		// The adjusting flag is still set here, so the "range" event from this call does not run
		// updateScrollBar on this bar.
		axis.setRange(range);
		
		chart.setFittedRange(range, isHorizontalBar);
		
		if (isHorizontalBar) {
			adjustingHorizontal = false;
		} else {
			adjustingVertical = false;
		}
	}
	
	/**
	 * Re-applies the axis range rounded outward to the axis precision. It then sets the bar from
	 * that range: extent is the view width in tick spacings, rounded up, and value is the offset
	 * from the data minimum (horizontal) or from the data maximum (vertical), rounded down. The
	 * bar is hidden when it has nothing to scroll.
	 */
	protected void updateScrollBar(JScrollBar bar) {
		// Returns early while this bar's own scroll is being applied; this breaks the
		// axis-to-bar-to-axis loop.
		if ((bar == horizontalBar && adjustingHorizontal)
				|| (bar == verticalBar && adjustingVertical)) {
			return;
		}
		
		final JScrollBar scrollBar;
		final Axis axis;
		final int precision;
		final BigDecimal minSkipValue, scaleValue;
		final int tickCount;
		
		if (bar == horizontalBar) {
			scrollBar = horizontalBar;
			axis = chart.getXAxis();
			precision = chart.getAxisPrecision(chart.getXAxis());
			
			chart.getMinXValue();
			chart.getMaxXValue();
			horizontalScale = chart.getXTickSpacing();
			
			minSkipValue = chart.getXSkipSpacing();
			scaleValue = horizontalScale;
			tickCount = chart.getXTickCount();
		} else {
			scrollBar = verticalBar;
			axis = chart.getYAxis();
			precision = chart.getAxisPrecision(chart.getYAxis());

			chart.getMinYValue();
			chart.getMaxYValue();
			verticalScale = chart.getYTickSpacing();
			
			minSkipValue = chart.getYSkipSpacing();
			scaleValue = verticalScale;
			tickCount = chart.getYTickCount();
		}
		final Range axisRange = axis.getRange();
		
		final BigDecimal axisMin = BigDecimal.valueOf(axisRange.minimum()).setScale(precision, RoundingMode.FLOOR);
		final BigDecimal axisMax = BigDecimal.valueOf(axisRange.maximum()).setScale(precision, RoundingMode.CEILING);
		
		final double minValueRounded = axisMin.doubleValue();
		final double maxValueRounded = axisMax.doubleValue();
		final Range range;
		if (scrollBar == horizontalBar) {
			adjustingHorizontal = true;
			range = this.chart.makeXRange( Math.min(minValueRounded, maxValueRounded), Math.max(minValueRounded, maxValueRounded) );
		} else {
			adjustingVertical = true;
			range = this.chart.makeYRange( Math.min(minValueRounded, maxValueRounded), Math.max(minValueRounded, maxValueRounded) );
		}
		// The flag set just above keeps the "range" event from this call from re-entering this
		// method.
		axis.setRange(range);
		
		chart.setFittedRange(range, scrollBar == horizontalBar);
		
		if (scrollBar == horizontalBar) {
			adjustingHorizontal = false;
		} else {
			adjustingVertical = false;
		}
		
		final BigDecimal valMin, valMax;
		final BigDecimal min, max;
		if (scrollBar == horizontalBar) {
			valMin = chart.getMinX(true);
			valMax = chart.getMaxX(true);
			min = chart.transformX( axisMin );
			max = chart.transformX( axisMax );
		} else {
			valMin = chart.getMinY(true);
			valMax = chart.getMaxY(true);
			min = chart.transformY( axisMin );
			max = chart.transformY( axisMax );
		}
		
		boolean visible = false;
		boolean leZero = ( min.compareTo(valMin) >= 0 );
		boolean reMax = ( max.compareTo(valMax) < 0 );
		// The bar is shown only when the view lies within the data extent and differs from it on
		// at least one side. A view equal to the full extent, or one reaching past either end,
		// hides the bar.
		if ( (leZero && reMax) || (min.compareTo(valMin) > 0 && max.compareTo(valMax) <= 0) ) {
			visible = true;
			
			final BigDecimal range1 = max.subtract( min );
			// The vertical offset is measured from the top (data maximum), matching applyScroll,
			// where value 0 is the top.
			final BigDecimal range2 = ( scrollBar == horizontalBar ? min.subtract(valMin) : valMax.subtract(max) );
			
			// Example with spacing 0.5, data 0..10, view 3..5 and skip spacing 2:
			// blockIncrement=ceil(2/0.5)=4, extent=ceil(2/0.5)=4 and value=floor(3/0.5)=6.
			final int blockIncrement = minSkipValue.divide(scaleValue, 0, RoundingMode.UP).intValue();
			final int unitIncrement = 1;
			final int max1 = range1.divide(scaleValue, 0, RoundingMode.UP).intValue();
			int vmax = range2.divide(scaleValue, 0, RoundingMode.DOWN).intValue();
			
			// keep the thumb inside the tick range
			if (max1 + vmax > tickCount) {
				vmax = tickCount - max1;
			}
			
			// The bar maximum is the chart's tick count. This lines up with applyScroll's
			// end-of-bar test, value+visibleAmount==maximum.
			scrollBar.setValues(vmax, max1, 0, tickCount);
			
			// set blockIncrement
			scrollBar.setBlockIncrement(blockIncrement);
			
			// set unitIncrement
			scrollBar.setUnitIncrement(unitIncrement);
		}
		// Runs on every path, so a bar hidden earlier shows again once the view becomes
		// scrollable.
		scrollBar.setVisible(visible);
	}
	
	/**
	 * @return The view diagonal length of chart component.
	 */
	public int getViewDiagonalLength() {
		return chart.getViewDiagonalLength();
	}
	
	/**
	 * The remaining methods carry out the ScrollZoomTarget callbacks that the wheel handler uses;
	 * each one hands off to the chart.
	 */
	public Rectangle getViewableArea() {
		return chart.getViewableArea();
	}
	
	public Rectangle getViewportArea() {
		return chart.getViewportArea();
	}
	
	public void updateCursorShape(MouseEvent e) {
		chart.updateCursorShape(e);
	}
	
	public void updateStatusInfo(MouseEvent e) {
		chart.updateStatusInfo(e);
	}
	
	public void showPopupMenu(MouseEvent e) {
		chart.showPopupMenu(e);
	}
	
	/**
	 * aPoint is not used; the chart zooms without a focus point.
	 */
	@Override
	public void zoomIn(Point aPoint) {
		chart.zoomIn();
	}
	
	@Override
	public void zoomOut(Point aPoint) {
		chart.zoomOut();
	}
	
	@Override
	public JScrollBar getHorizontalScrollBar() {
		return this.horizontalBar;
	}
	
	@Override
	public JScrollBar getVerticalScrollBar() {
		return this.verticalBar;
	}
	
	/**
	 * The wheel handler asks these before scrolling; the answer comes from the chart.
	 */
	@Override
	public boolean okToScrollVertically() {
		return chart.okToScrollVertically();
	}
	
	@Override
	public boolean okToScrollHorizontallly() {
		return chart.okToScrollHorizontallly();
	}
}
