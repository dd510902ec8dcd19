package ui.utils.jide.chart;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.annotation.AbstractLabel;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.event.PointDescriptor;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.InvertibleTransform;
import com.jidesoft.range.Range;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import ui.MainWindow;
import ui.frmwork.ZoomableView;
import ui.frmwork.graphical.AreaSelectionRequest;
import ui.frmwork.graphical.GraphicalComponent;
import ui.frmwork.graphical.MouseEventTarget;
import ui.frmwork.graphical.PointSelectionRequest;
import ui.frmwork.graphical.ScrollableViewport;
import ui.frmwork.graphical.SelectionRequest;
import ui.frmwork.graphical.ZoomRequest;
import ui.frmwork.graphical.ZoomableComponent;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.utils.Strings;
import ui.utils.InteractionMode;
import ui.utils.Captioned;
import ui.utils.lnf.LnfFonts;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.BaseView;
import ui.views.BaseTab;

/**
 * Base class for the application's JIDE charts.
 */
public abstract class BaseChart
extends Chart
implements ZoomableView, UndoableComponent, ZoomableComponent, MouseEventTarget, ScrollableViewport, GraphicalComponent, ResourceHolder, STRComponent {
	/*-------------------------------------------------[ Instance Variables ]---------------------------------------------------*/

	protected MainWindow 			m_mainWindow;
	protected boolean               selectionFlag;
	protected ChartModeHandler      modeHandler; 
	protected UndoDelegate          m_undoDelegate;
	
    // Ranges last applied to the axes
    protected Range                 fittedXRange;
    protected Range                 fittedYRange;
    
	// The name of the chart
	private String 				chartName;
	
	private HResource 			m_resource;
	
	// STR support
	private MouseEvent 			m_lastStrMouseEvent;
	public Runnable 				m_strRunnable;
	
	
	
	/*------------------------------------------------------[ Constructors ]--------------------------------------------------*/
	
	
	/**
	 * Creates a chart within the provided main window with an empty ChartModel.
	 * @param mainWindow MainWindow: The main window that this chart is being created in.
	 * @param name String: The internal name for this chart.
	 * @param resource HResource: The resource that this chart is associated with, may be null.
	 */
	public BaseChart(MainWindow mainWindow, String name, HResource resource) {
		super();
		
		m_mainWindow = mainWindow;
		chartName = name;
		// This writes a global UIManager default, so it affects every JIDE chart created after
		// this point, not only this one.
		UIManager.put("Chart.checkPointBounds", Boolean.FALSE);
		setSelectionEnabled(false);
		selectionFlag = false;
		
		// The undo delegate is created before any code that may call saveUndoInfo. When
		// isUndoEnabled returns true, the undo methods dereference m_undoDelegate without a null
		// check.
		if(isUndoEnabled()) {
			m_undoDelegate = createUndoDelegate();
		}
		
		// The mode handler must exist before configureModeHandler is called below, because
		// configureModeHandler calls through modeHandler.
		modeHandler = createModeHandler();
		
		setAnimateOnShow(false);
		setSelectionEnabled(false);
		setRolloverEnabled(false);
		// The selection flag ends up true even though it was set to false above.
		// setSelectionEnabled is a separate setting and stays false.
		setSelectionFlag(true);
		configureModeHandler(false, false);
		
		// initAxes runs before a model is set. The ChartModel constructor sets the model
		// afterward, and that fires the "Model" property change, which calls initAxes again.
		initAxes();
		
		// Add a listener for updating axes when the model changes.
		addPropertyChangeListener(this);
		
		setResource(resource);
		
		ToolTipManager.sharedInstance().registerComponent(this);
		HSTRUtils.registerComponent(this);
	}
	
	/**
	 * Creates a chart within the provided main window with the specified ChartModel.
	 * @param dataModel ChartModel: The ChartModel that the Chart should be initialized with.
	 * @param mainWindow MainWindow: The main window that this chart is being created in.
	 * @param name String: The internal name for this chart.
	 * @param resource HResource: The resource that this chart is associated with, may be null.
	 */
	public BaseChart(ChartModel dataModel, MainWindow mainWindow, String name, HResource resource) {
		this(mainWindow, name, resource);
		setModel(dataModel);
	}
	
	
	
	
	/*------------------------------------------------------[ Helper Methods ]------------------------------------------------*/
	
	
	/**
	 * Init the x, and y axis of the chart.
	 */
	abstract protected void initAxes();
	
	/**
	 * The default method for creating an undo delegate for this component.  Only called
	 * when undo is enabled.  Subclassers may override this in order to create their own delegate.
	 * 
	 * @return An initialized UndoDelegate for this chart.
	 */
	protected UndoDelegate createUndoDelegate() {
		return new UndoDelegate(this, Integer.MAX_VALUE);
	}
	
	/**
	 * This is a helper method that can be overloaded to return a specific ChartModeHandler
	 * for this chart.
	 * @return ChartModeHandler: The ChartModeHandler for this chart.
	 */
	protected ChartModeHandler createModeHandler() {
		return new ChartModeHandler(this);
	}
	
	/**
	 * This will return the ChartModeHandler for this chart, which is the object responsible for
	 * ensuring that user actions on this chart fall inline with the current ProjectTab Mode.
	 * @return ChartModeHandler: The ChartModeHandler for this chart.
	 */
	public ChartModeHandler getModeHandler() {
		return modeHandler;
	}
	
	/**
	 * Checks the current value of the selectionFlag, which is a flag that will determine if
	 * when the user attempts to select a chart point, will it actually perform that operation.
	 * @return boolean: True if the user will be permitted to select chart points, otherwise false.
	 */
	public boolean hasSelectionFlag() {
		return selectionFlag;
	}
	
	/**
	 * This will set the selectionFlag to the specific value, which if set to false
	 * will not allow user selection of chart points.
	 * @param value boolean: True if the user should be permitted to select chart points, otherwise false.
	 */
	public void setSelectionFlag(boolean value) {
		selectionFlag = value;
	}
	
	/**
	 * A helper method for clearing the current selection held by a model at the specified index
	 * in this charts model collection.
	 * @param index int: The index of the desired modelselection to clear.
	 */
	public void clearModelSelection(int index) {
		ListSelectionModel currentSelection = this.getSelectionsForModel(this.getModel(index));
		
		if(currentSelection != null) {
			if(!currentSelection.isSelectionEmpty()) {
				currentSelection.clearSelection();
			}
		}
	}
	
	/**
	 * A helper method for clearing the current selection for collection of models held by this
	 * chart.
	 */
	public void clearSelection() {
		// Clear all selections.
		List<ChartModel> theModels = this.getModels();
		ListSelectionModel currentSelection;
		
		for(ChartModel currModel : theModels) {
			currentSelection = getSelectionsForModel(currModel);
			
			if(currentSelection != null) {
				if(!currentSelection.isSelectionEmpty()) {
					currentSelection.clearSelection();
				}
			}
		}
		this.repaint();
	}
	
	/**
	 * Passes the x and y flags on to the current ChartModeHandler.
	 * @param x boolean: The x-axis flag.
	 * @param y boolean: The y-axis flag.
	 */
	public void configureModeHandler(boolean x, boolean y) {
		modeHandler.setPanEnabled(x, y);
	}
	
	/**
	 * This will return the currently active mode of the ChartModeHandler.
	 * @return int: The mode of the ChartModeHandler.
	 */
	public int getMode() {
		return modeHandler.getMode();
	}
	
	/**
	 * Update the current mode in use for the current ChartModeHandler.
	 * @param mode int: The new mode of the ChartModeHandler.
	 */
	public void setMode(int mode) {
		modeHandler.setMode(mode);
	}
	
	/**
	 * Set the name to be displayed for the associated axis, using the default label font.
	 * @param a Axis: The Axis object that is to have its associated label updated.
	 * @param c String: The text of the new label.
	 */
	public void setAxisLabel(Axis a, String c) {
		setAxisLabelWithFont(a, c, LnfFonts.createFont(1, 11.0f));
	}
	
	@Override
	protected void paintXAxisTicks(Graphics2D g2d, Tick[] ticks) {
		// Allows us to have x axis labels run at a diagonal. 
		AbstractLabel aLabel = getXAxis().getLabel();
		Font labelFont = aLabel == null ? null : aLabel.getFont();
		
		if(aLabel != null) {
			// When the labels are rotated, the label offset is recalculated on every paint, before
			// super draws the ticks. This lets the offset track the current font and tick lengths.
			Double tickRotation = getXAxis().getTickLabelRotation();
			
			if(tickRotation != null && tickRotation.doubleValue() != 0.0d) {
				FontMetrics fMetrics = labelFont == null ? g2d.getFontMetrics() : g2d.getFontMetrics(labelFont);
				// The number of pixels for half the height of a text line.
				int fontHeight = (int) Math.ceil(fMetrics.getHeight() / 2.0d);
				// Get the offset in pixels to the start of the tick label.
				int tickSize = Math.max(this.getTickLength(), this.getMinorTickLength());
				
				// Finally allow an extra 2 px to separate the label. 
				getXAxis().setTickLabelOffset(fontHeight + tickSize + 2);
			}
		}
	
		super.paintXAxisTicks(g2d, ticks);
	}
	
	/**
	 * Update the display label for the specified chart axis.
	 * @param a Axis: The Axis object that is to have its associated label updated.
	 * @param label String: The text of the new label.
	 * @param newFont Font: The Font to set to the new label.
	 */
	public void setAxisLabelWithFont(Axis a, String label, Font newFont) {
		AutoPositionedLabel theX = new AutoPositionedLabel(label);
		theX.setFont(newFont);
		a.setLabel(theX);
	}
	
	/**
	 * A helper method for fetching the desired scale value for the specified axis.
	 * @param theAxis Axis: The desired axis to get the scale value for.
	 * @return int: The number of decimal places used for the axis, 3 by default.
	 */
	public int getAxisPrecision(Axis theAxis) {
		// All precision-based rounding, clamping and delta checks depend on this value. Subclasses
		// override it per axis.
		return 3;
	}
	
	/**
	 * Gets the decimal offset that will satisfy the current decimal precision of the
	 * chart associated with the provide decimal scale value.
	 * @param scale: The scale (decimal place) that the delta/increment offset should be optimized for.
	 * @return BigDecimal: Basically the offset amount that can be subtracted/added to the 
	 * 					   current range of the x-axis, y-axis.  Note a corresponding scale
	 * 					   value for this method can be obtained via a call to the getAxisPrecision 
	 * 					   method of this chart.
	 */
	public BigDecimal getDecimalStep(int scale) {
		// For example, a scale of 3 gives 10^-3, which is 0.001 at scale 3. RoundingMode.UP keeps
		// a step that is very slightly below the value from rounding down to zero. The scale must
		// be zero or more for the result to be a fractional step.
		BigDecimal powOfTenStep = BigDecimal.valueOf(Math.pow(10, scale * -1));
		return powOfTenStep.setScale(scale, RoundingMode.UP);
	}
	
	/**
	 * This will return the minDelta (smallest x-axis) offset that be applied to the axis in line
	 * with the precision of the x-axis.
	 * @return BigDecimal: The smallest step the x-axis range can be incremented or decremented by.
	 */
	public BigDecimal getXMinDelta() {
		int precision = getAxisPrecision(getXAxis());
		return getDecimalStep(precision);
	}
	
	/**
	 * This will return the minDelta (smallest y-axis) offset that be applied to the axis in line
	 * with the precision of the y-axis.
	 * @return BigDecimal: The smallest step the y-axis range can be incremented or decremented by.
	 */
	public BigDecimal getYMinDelta() {
		int precision = getAxisPrecision(getYAxis());
		return getDecimalStep(precision);
	}
	
	/**
	 * A helper method to that will pass val through the x axis transform (if one is assigned)
	 * and return the result.  If there is no assigned transform, or the transform fails,
	 * then the supplied parameter will be returned back to the caller.
	 * @param val BigDecimal: The flat (raw pre-tranform) value to transform via the x axis.
	 * @return BigDecimal: The transformed value retrieved via the assigned axis transform, or val.
	 */
	public BigDecimal transformX(BigDecimal val) {
		BigDecimal result = val;
		InvertibleTransform axisTranform = this.getXAxis().getAxisTransform();
		
		if(axisTranform != null) {
			try {
				// Any failure in the transform, including a non-Double result or a non-finite
				// double that BigDecimal rejects, falls back to returning the untransformed value.
				result = BigDecimal.valueOf( (Double) axisTranform.transform(Double.valueOf(val.doubleValue())) );
			} 
			catch (Exception e) {
				result = val;
			}
		}
		
		return result;
	}
	
	/**
	 * A helper method to that will pass val through the y axis transform (if one is assigned)
	 * and return the result.  If there is no assigned transform, or the transform fails,
	 * then the supplied parameter will be returned back to the caller.
	 * @param val BigDecimal: The flat (raw pre-tranform) value to transform via the y axis.
	 * @return BigDecimal: The transformed value retrieved via the assigned axis transform, or val.
	 */
	public BigDecimal transformY(BigDecimal val) {
		BigDecimal result = val;
		InvertibleTransform axisTranform = this.getYAxis().getAxisTransform();
		
		if(axisTranform != null) {
			try {
				result = BigDecimal.valueOf( (Double) axisTranform.transform(Double.valueOf(val.doubleValue())) );
			} 
			catch (Exception e) {
				result = val;
			}
		}
		
		return result;
	}
	
	/**
	 * A helper method to that will pass val through the x axis inverse tranform (if one is assigned)
	 * and return the result.  If there is no assigned transform, or the transform fails,
	 * we'll simply return the value supplied.
	 * @param theVal BigDecimal: The value to transform via the assigned axis inverse transform for the x axis.
	 * @return BigDecimal: The value derived via the x axis inverse transform (if one exists), otherwise the original
	 * 					   value.
	 */
	public BigDecimal inverseTransformX(BigDecimal theVal) {
		BigDecimal result = theVal;
		InvertibleTransform inverseXTransform = getXAxis().getAxisTransform();
		
		if(inverseXTransform != null) {
			try {
				result = BigDecimal.valueOf( (Double) inverseXTransform.inverseTransform(Double.valueOf(theVal.doubleValue())) );
			} 
			catch (Exception e) {
				result = theVal;
			}
		}
		
		return result;
	}
	
	/**
	 * A helper method to that will pass val through the y axis inverse tranform (if one is assigned)
	 * and return the result.  If there is no assigned transform, or the transform fails,
	 * we'll simply return the value supplied.
	 * @param theVal BigDecimal: The value to transform via the assigned axis inverse transform for the y axis.
	 * @return BigDecimal: The value derived via the y axis inverse transform (if one exists), otherwise the original
	 * 					   value.
	 */
	public BigDecimal inverseTransformY(BigDecimal theVal) {
		BigDecimal result = theVal;
		InvertibleTransform inverseYTransform = getYAxis().getAxisTransform();
		
		if(inverseYTransform != null) {
			try {
				result = BigDecimal.valueOf( (Double) inverseYTransform.inverseTransform(Double.valueOf(theVal.doubleValue())) );
			} 
			catch (Exception e) {
				result = theVal;
			}
		}
		
		return result;
	}
	
	/**
	 * This will return the current number of ticks on the x-axis.
	 * @return int: The tick count, at least 1.
	 */
	public int getXTickCount() {
		Tick[] ticks = getXAxis().getTicks();
		// The count is never less than 1, so the spacing divisions below cannot divide by zero.
		return ticks.length > 0 ? ticks.length : 1;
	}
	
	/**
	 * This will return the current number of ticks on the y-axis.
	 * @return int: The tick count, at least 1.
	 */
	public int getYTickCount() {
		Tick[] ticks = getYAxis().getTicks();
		return ticks.length > 0 ? ticks.length : 1;
	}
	
	/**
	 * Fetches the spacing between the x-axis ticks.
	 * @return BigDecimal: The transformed x span divided by the number of x-axis ticks.
	 */
	public BigDecimal getXTickSpacing() {
		BigDecimal xSpan = getMaxX(true).subtract(getMinX(true));
		int mappedTicks = getXTickCount();
		// The division is done in double arithmetic, so the result carries binary rounding rather
		// than the axis precision.
		BigDecimal result = BigDecimal.valueOf((xSpan.doubleValue() / mappedTicks) );
		return result;
	}
	
	/**
	 * Fetches the spacing between the y-axis ticks.
	 * @return BigDecimal: The transformed y span divided by the number of y-axis ticks.
	 */
	public BigDecimal getYTickSpacing() {
		BigDecimal ySpan = getMaxY(true).subtract(getMinY(true));
		int mappedTicks = getYTickCount();
		BigDecimal result = BigDecimal.valueOf((ySpan.doubleValue() / mappedTicks) );
		return result;
	}
	
	/**
	 * Returns a quarter of the x-axis tick count when there are more than 4 ticks,
	 * otherwise the tick count itself.
	 * @return int: The x-axis skip tick count.
	 */
	public int getXTickSkip() {
		int count = getXTickCount();
		// For example, 10 ticks gives 10 / 4 = 2, using integer division. With 4 or fewer ticks
		// the count is returned unchanged, and because getXTickCount is at least 1 the result is
		// always 1 or more.
		return count > 4 ? (count / 4) : count;
	}
	
	/**
	 * Returns a quarter of the y-axis tick count when there are more than 4 ticks,
	 * otherwise the tick count itself.
	 * @return int: The y-axis skip tick count.
	 */
	public int getYTickSkip() {
		int count = getYTickCount();
		return count > 4 ? (count / 4) : count;
	}
	
	/**
	 * Fetches the spacing for the x-axis skipped ticks.
	 * @return BigDecimal: The transformed x span divided by the x-axis skip tick count.
	 */
	public BigDecimal getXSkipSpacing() {
		BigDecimal xSpan = getMaxX(true).subtract(getMinX(true));
		int skipTickCount = getXTickSkip();
		BigDecimal result = BigDecimal.valueOf((xSpan.doubleValue() / skipTickCount) );
		return result;
	}
	
	/**
	 * Fetches the spacing for the y-axis skipped ticks.
	 * @return BigDecimal: The transformed y span divided by the y-axis skip tick count.
	 */
	public BigDecimal getYSkipSpacing() {
		BigDecimal ySpan = getMaxY(true).subtract(getMinY(true));
		int skipTickCount = getYTickSkip();
		BigDecimal result = BigDecimal.valueOf( (ySpan.doubleValue() / skipTickCount) );
		return result;
	}
	
	/**
	 * This will return the smallest value that is to be plotted along the x-axis of the chart.
	 * @return BigDecimal: The smallest x value.
	 */
	abstract public BigDecimal getMinXValue();
	
	/**
	 * This will return the minimum value for the x-axis range, which can optionally be transformed via an 
	 * assigned InvertibleTransform.
	 * @param transformed boolean: True if the value returned should be transformed via the x-axis InvertibleTransform
	 * 							   (if one exists).
	 * @return BigDecimal: The minimum value to be mapped to the x-axis.
	 */
	public BigDecimal getMinX(boolean transformed) {
		return transformed ? transformX(getMinXValue()) : getMinXValue();
	}
	
	/**
	 * This will return the largest value that is to be plotted along the x-axis of the chart.
	 * @return BigDecimal: The largest x value.
	 */
	abstract public BigDecimal getMaxXValue();
	
	/**
	 * This will return the maximum value for the x-axis range, which can optionally be transformed via an 
	 * assigned InvertibleTransform.
	 * @param transformed boolean: True if the value returned should be transformed via the x-axis InvertibleTransform
	 * 							   (if one exists).
	 * @return BigDecimal: The maximum value to be mapped to the x-axis.
	 */
	public BigDecimal getMaxX(boolean transformed) {
		return transformed ? transformX(getMaxXValue()) : getMaxXValue();
	}
	
	/**
	 * This will return the smallest value that is to be plotted along the y-axis of the chart.
	 * @return BigDecimal: The smallest y value.
	 */
	abstract public BigDecimal getMinYValue();
	
	/**
	 * This will return the minimum value for the y-axis range, which can optionally be transformed via an 
	 * assigned InvertibleTransform.
	 * @param transformed boolean: True if the value returned should be transformed via the y-axis InvertibleTransform
	 * 							   (if one exists).
	 * @return BigDecimal: The minimum value to be mapped to the y-axis.
	 */
	public BigDecimal getMinY(boolean transformed) {
		return transformed ? transformY(getMinYValue()) : getMinYValue();
	}
	
	/**
	 * This will return the largest value that is to be plotted along the y-axis of the chart.
	 * @return BigDecimal: The largest y value.
	 */
	abstract public BigDecimal getMaxYValue();

	/**
	 * The view that shows this chart, or null when it is not shown in a view.
	 */
	abstract public BaseView getView();
	
	/**
	 * This will return the maximum value for the y-axis range, which can optionally be transformed via an 
	 * assigned InvertibleTransform.
	 * @param transformed boolean: True if the value returned should be transformed via the y-axis InvertibleTransform
	 * 							   (if one exists).
	 * @return BigDecimal: The maximum value to be mapped to the y-axis.
	 */
	public BigDecimal getMaxY(boolean transformed) {
		return transformed ? transformY(getMaxYValue()) : getMaxYValue();
	}
	
	/**
	 * A helper method for fetching the span of the x axis (max value minus the min value).
	 * @return BigDecimal: The span calculated via the max and min x-axis boundaries.
	 */
	public BigDecimal getXSpan() {
		return getXSpanFor(false);
	}
	
	/**
	 * A helper method for fetching the span of the x-axis.  If the transformed parameter is true
	 * the result will be based on the values transformed via the x-axis transform (if one
	 * is assigned to this chart).
	 * @param transformed boolean: True if the result should be based on the x-axis InvertibleTransform.
	 * @return BigDecimal: The span calculated via the max and min x-axis boundaries.
	 */
	public BigDecimal getXSpanFor(boolean transformed) {
		return getMaxX(transformed).subtract(getMinX(transformed));
	}
	
	/**
	 * A helper method for fetching the span of the y axis (max value minus the min value).
	 * @return BigDecimal: The span calculated via the max and min y-axis boundaries.
	 */
	public BigDecimal getYSpan() {
		return getYSpanFor(false);
	}
	
	/**
	 * A helper method for fetching the span of the y-axis.  If the transformed parameter is true
	 * the result will be based on the values transformed via the y-axis transform (if one
	 * is assigned to this chart).
	 * @param transformed boolean: True if the result should be based on the y-axis InvertibleTransform.
	 * @return BigDecimal: The span calculated via the max and min y-axis boundaries.
	 */
	public BigDecimal getYSpanFor(boolean transformed) {
		return getMaxY(transformed).subtract(getMinY(transformed));
	}
	
	/**
	 * Gets the initial range that should be displayed for the x-axis.
	 * @return Range: The initial range that the x-axis should be set to/ displayed by default.
	 */
	abstract public Range getInitialXRange();
	
	/**
	 * Gets the initial range that should be displayed for the y-axis.
	 * @return Range: The initial range that the y-axis should be set to/displayed by default.
	 */
	abstract public Range getInitialYRange();
    
    /**
	 * Accept a zoom request that will do a factor zoom, fit view, or area zoom,
	 * based on the request's zoom type.
	 * @param theRequest ZoomRequest: The request to be processed by this chart.
	 */
	@Override
	public void handleZoomRequest(ZoomRequest theRequest) {
		switch (theRequest.getZoomType()) {
			// Types 0 and 1 both zoom by the factor carried in the request. Any type other than 0
			// to 3 is ignored.
			case 0:
			case 1:
				zoomBy(theRequest.getZoomFactor());
				break;
			case 2:
				zoomFit();
				break;
			case 3:
				// A type 3 request must carry a Rectangle as its location, otherwise this cast
				// throws ClassCastException.
				zoomToRectangle((Rectangle) theRequest.getLocation());
				break;
			default:
				return;
		}
	}
    
    /**
     * Causes the display to be magnified
     */
	@Override
    public void zoomIn() {
        // Dividing by 1.2 gives a factor of about 0.833, which is the reciprocal of the zoomOut
        // factor. One zoom in followed by one zoom out therefore returns to roughly the same
        // range.
        zoomBy(1.0 / 1.2);
    }
    
    /**
     * Causes the display to be made smaller
     */
	@Override
    public void zoomOut() {
        zoomBy(1.2);
    }
    
    /**
     * Zooms both axes by the given factor, mapping the zoomed ranges back through
     * the axis transforms when present.
     * @param factor double: The zoom factor.
     */
    protected void zoomBy(double factor) {
        Range zoomedX = ZoomAxis.zoom(getXAxis(), factor);
        Range zoomedY = ZoomAxis.zoom(getYAxis(), factor);
        Range newXRange = zoomedX;
        Range newYRange = zoomedY;
        
        InvertibleTransform xTransform = getXAxis().getAxisTransform();
        if(xTransform != null) {
            // AxisZoom works in transformed axis space. Its result is mapped back through
            // inverseTransform, and min and max are re-sorted, because a decreasing transform can
            // swap the two ends.
            double x1 = (Double) xTransform.inverseTransform(zoomedX.minimum());
            double x2 = (Double) xTransform.inverseTransform(zoomedX.maximum());
            newXRange = makeXRange(Math.min(x1, x2), Math.max(x1, x2));
        }
        
        InvertibleTransform yTransform = getYAxis().getAxisTransform();
        if(yTransform != null) {
            double y1 = (Double) yTransform.inverseTransform(zoomedY.minimum());
            double y2 = (Double) yTransform.inverseTransform(zoomedY.maximum());
            newYRange = makeYRange(Math.min(y1, y2), Math.max(y1, y2));
        }
        
        setViewRanges(newXRange, newYRange);
    }
    
    /**
     * Causes the display to be magnified or shrunk to fit its content.
     */
	@Override
    public void zoomFit() {
        setViewRanges(makeXRange(getMinXValue().doubleValue(), getMaxXValue().doubleValue()), makeYRange(getMinYValue().doubleValue(), getMaxYValue().doubleValue()));
    }
    
    /**
     * Does nothing.
     */
	@Override
    public void zoomArea() {
    }

    /**
     * Magnifies the display to a region as indicated by the user.
     */
    public void zoomToRectangle(Rectangle r) {
        Point ul = r.getLocation(), lr = new Point(ul.x + r.width, ul.y + r.height);
        assert(lr.x >= ul.x);
        assert(lr.y >= ul.y);
        
        Point2D ulUsr = calculateUserPoint(ul), lrUsr = calculateUserPoint(lr);
        // If either corner falls outside the plot and no user point can be computed, the zoom is
        // silently skipped.
        if(ulUsr != null && lrUsr != null) {
            double x1 = ulUsr.getX(), x2 = lrUsr.getX();
            Range newXRange = makeXRange(Math.min(x1, x2), Math.max(x1, x2));
            
            // The y values are taken from the lower-right and upper-left corners because screen y
            // grows downward while chart y grows upward. The min and max calls still order the
            // values in either case.
            double y1 = lrUsr.getY(), y2 = ulUsr.getY();
            Range newYRange = makeYRange(Math.min(y1, y2), Math.max(y1, y2));
            
            setViewRanges(newXRange, newYRange);
        }
    }
    
    /**
     * Returns true; zooming in is always allowed.
     */
	@Override
    public boolean canZoomIn() {
        return true;
    }
    
    /**
     * Returns true; zooming out is always allowed.
     */
	@Override
    public boolean canZoomOut() {
        return true;
    }
    
    /**
     * Returns true if this component can possibly accept an area zoom request.
     */
	@Override
    public boolean canZoom() {
        return true;
    }
    
    /****************************************************************************************
     * Helper methods for performing zoom operations on the graph
     ***************************************************************************************/
    
    /**
     * Makes a range for a zoom event, one per axis.
     * @param x0 lower bound in x-axis
     * @param x1 upper bound in x-axis
     */
	abstract public Range makeXRange(double x0, double x1);
	
	/**
	 * Makes a range for a zoom event, one per axis.
	 * @param y0 lower bound in y-axis
	 * @param y1 upper bound in y-axis
	 */
    abstract public Range makeYRange(double y0, double y1);
    
    /**
     * Sets the view to the initial x and y ranges.
     */
    public void fitSelection() {
        setViewRanges(getInitialXRange(), getInitialYRange());
    }
    
    /**
     * Checks to see if it is permissible to scroll vertically on this chart.
     */
    public boolean okToScrollVertically() {
        boolean ok = false;
        Axis yAxis = getYAxis();
        Range yRange = yAxis.getRange();
        int scale = getAxisPrecision(getYAxis());
        BigDecimal refVal = BigDecimal.valueOf(yRange.minimum()).setScale(scale, RoundingMode.UP);
        BigDecimal refVal2 = BigDecimal.valueOf(yRange.maximum()).setScale(scale, RoundingMode.UP);
        
        BigDecimal yAxisMin = getMinYValue();
        BigDecimal yAxisMax = getMaxYValue();
        
        // Scrolling is allowed when the data extends past either end of the visible range. The
        // visible bounds are first rounded up to the axis precision, so differences smaller than
        // one step can be absorbed by the rounding.
        BigDecimal maxDiff = yAxisMax.subtract(refVal2);
        if(maxDiff.compareTo(BigDecimal.ZERO) > 0) {
            ok = true;
        }
        else {
            BigDecimal minDiff = yAxisMin.subtract(refVal);
            if(minDiff.compareTo(BigDecimal.ZERO) < 0) {
                ok = true;
            }
        }
        
        return ok;
    }
    
    /**
     * Checks to see if it is permissible to scroll horizontally on this chart.
     */
    public boolean okToScrollHorizontallly() {
        boolean ok = false;
        Axis xAxis = getXAxis();
        Range xRange = xAxis.getRange();
        int scale = getAxisPrecision(getXAxis());
        BigDecimal refVal = BigDecimal.valueOf(xRange.minimum()).setScale(scale, RoundingMode.UP);
        BigDecimal refVal2 = BigDecimal.valueOf(xRange.maximum()).setScale(scale, RoundingMode.UP);
        
        BigDecimal bigMinVal = getMinXValue();
        BigDecimal bigMaxVal = getMaxXValue();
        
        BigDecimal maxDiff = bigMaxVal.subtract(refVal2);
        if(maxDiff.compareTo(BigDecimal.ZERO) > 0) {
            ok = true;
        }
        else {
            BigDecimal minDiff = bigMinVal.subtract(refVal);
            if(minDiff.compareTo(BigDecimal.ZERO) < 0) {
                ok = true;
            }
        }
        
        return ok;
    }
    
    /**
     * Sets the chart view X-axis and Y-axis range according to the supplied parameters.
     * @param rx Range: The new range for the x-axis
     * @param ry Range: The new range for the y-axis
     */
    protected void setViewRanges(Range rx, Range ry) {
        Axis xAxis = getXAxis(), yAxis = getYAxis();
        
        Range currRX = xAxis.getRange(), currRY = yAxis.getRange();
        int scale = getAxisPrecision(getXAxis());
        int scale2 = getAxisPrecision(getYAxis());
        // Incoming bounds are rounded up to the axis precision before clamping. For example, with
        // scale 3 a minimum of 1.23401 becomes 1.235, which moves the lower bound slightly inward.
        BigDecimal xIncomingMin = BigDecimal.valueOf(rx.minimum()).setScale(scale, RoundingMode.UP);
        BigDecimal xIncomingMax = BigDecimal.valueOf(rx.maximum()).setScale(scale, RoundingMode.UP);
        BigDecimal yIncomingMin = BigDecimal.valueOf(ry.minimum()).setScale(scale2, RoundingMode.UP);
        BigDecimal yIncomingMax = BigDecimal.valueOf(ry.maximum()).setScale(scale2, RoundingMode.UP);
        
        BigDecimal xChartMinValue = getMinXValue();
        BigDecimal xChartMaxValue = getMaxXValue();
        
        // If the incoming value is below the minimum from the data model, then set the value to the minimum from the data model. 
        if(xIncomingMin.compareTo(xChartMinValue) < 0) {
        	xIncomingMin = xChartMinValue;
        }
        // If the incoming value is above the maximum from the data model, then set the value to the maximum from the data model.
        if(xIncomingMax.compareTo(xChartMaxValue) > 0) {
        	xIncomingMax = xChartMaxValue;
        }
        
        BigDecimal yChartMinValue = getMinYValue();
        BigDecimal yChartMaxValue = getMaxYValue();

        // If the incoming value is below the minimum from the data model, then set the value to the minimum from the data model. 
        if(yIncomingMin.compareTo(yChartMinValue) < 0) {
	       	yIncomingMin = yChartMinValue;
        }
        // If the incoming value is above the maximum from the data model, then set the value to the maximum from the data model.
        if(yIncomingMax.compareTo(yChartMaxValue) > 0) {
        	yIncomingMax = yChartMaxValue;
        }
        
        // The span is compared after clamping to the data bounds. For example, with precision 3
        // the minimum delta is 0.001, so an incoming x range of 5.0000 to 5.0004 keeps the current
        // x range. The other axis can still change independently.
        boolean xStatus = xIncomingMax.subtract(xIncomingMin).compareTo(getXMinDelta()) >= 0;
        boolean yStatus = yIncomingMax.subtract(yIncomingMin).compareTo(getYMinDelta()) >= 0;
        
        Range newRx = currRX;
        Range newRy = currRY;
        
        // An axis keeps its current range when the new span is below its minimum delta.
        if(xStatus) {
            double x1 = xIncomingMin.doubleValue(), x2 = xIncomingMax.doubleValue();
            newRx = makeXRange(Math.min(x1, x2), Math.max(x1, x2));
        }
        if(yStatus) {
            double y1 = yIncomingMin.doubleValue(), y2 = yIncomingMax.doubleValue();
            newRy = makeYRange(Math.min(y1, y2), Math.max(y1, y2));
        }
        
        // When neither axis range changes, only a repaint happens; no undo entry is saved and the
        // fitted ranges are left as they were. A zoom that is fully clamped therefore never adds
        // an empty step to the undo history.
        if(newRx.equals(currRX) && newRy.equals(currRY)) {
            this.repaint();
        }
        else {
            // The undo state is captured before the axes are changed, so that undo restores the
            // ranges in effect before this call. Moving this call after setRange would record the
            // new ranges instead.
            this.saveUndoInfo();
            xAxis.setRange(newRx);
            yAxis.setRange(newRy);
            
            // The fitted ranges are rebuilt through makeXRange and makeYRange, so they hold the
            // ranges actually applied to the axes rather than the requested ones.
            fittedXRange = makeXRange(newRx.minimum(), newRx.maximum());
            fittedYRange = makeYRange(newRy.minimum(), newRy.maximum());
        }
    }
    
    /**
     * Sets the fitted range for this chart.
     */
    public void setFittedRange(Range theRange, boolean xFlag) {
        if(xFlag) {
            fittedXRange = makeXRange(theRange.minimum(), theRange.maximum());
        }
        else {
            fittedYRange = makeYRange(theRange.minimum(), theRange.maximum());
        }
    }

    /**
	 * Creates the UndoInfo object from the current sate of the active component.
	 * @return UndoInfo: The UndoInfo that reflects the current axis ranges.
	 */
    @Override
	public UndoInfo createUndoInfoForCurrentState() {
		Range x1Range = this.getXAxis().getRange();
		Range y1Range = this.getYAxis().getRange();
		return new RangePair(x1Range, y1Range);
	}


	/**
	 * Applies the specified UndoInfo object to the state of this UndoableComponent.
	 * @param info UndoInfo: The UndoInfo object to apply to this UndoableComponent.
	 */
    @Override
	public void applyUndoInfo(UndoInfo info) {
		if(info != null) {
			// The UndoInfo must be a RangePair, as produced by createUndoInfoForCurrentState. The
			// ranges are applied directly, without clamping, and the fitted ranges are not
			// updated.
			RangePair rp = (RangePair) info;
			getXAxis().setRange(rp.getXRange());
			getYAxis().setRange(rp.getYRange());
		}
	}
    
    
    /****************************************************************************************
     * Section for methods that allow fit to paper, and scrolling through the output
     ***************************************************************************************/
    
    /**
     * For use with the Fit to Paper Dialog.
     * @return int: The diagonal length of the drawing area in pixels.
     */
    @Override
     public int getViewDiagonalLength() {
        return GeometryUtils.diagonalLength(getChartWidth(), getChartHeight());
    }
    
    /**
     * Gets the viewable area on the viewport.
     * @return Rectangle
     */
	@Override
    public Rectangle getViewableArea() {
    	int xStart = this.getXStart();
    	int yStart = this.getYEnd();
        return new Rectangle(xStart, yStart, this.getChartWidth(), this.getChartHeight());
    }
    
    /**
     * Obtains the logical point at the center of this viewport.
     * @return The logical (centered) view location for the associated logical rectangle extent.
     */    
	@Override
    public Point getCenterLogPoint() {
        Rectangle viewArea = getViewableArea();
        return new Point((int) viewArea.getCenterX(), (int) viewArea.getCenterY());
    }
    
    /*
     * Obtains the window point at the center of this viewport.
     * @return The windowed (centered) view location for the associated logical rectangle extent.
     */
	@Override
    public Point getCenterWinPoint() {
        Rectangle viewArea = getViewportArea();
        return new Point((int) viewArea.getCenterX(), (int) viewArea.getCenterY());
    }
    
    /**
     * Gets the viewport extent, which is the viewable area.
     * @return Rectangle
     */
	@Override
    public Rectangle getViewportArea() {
        return getViewableArea();
    }
    
	/**
	 * This will update the cursor shape depending on the InteractionMode of the ProjectTab that
	 * houses this chart.
	 * 
	 * @param m_lastStrMouseEvent  the current mouse event
	 */
	@Override
    public void updateCursorShape(MouseEvent m_lastStrMouseEvent) {
		// Assumes the main window has an active project tab. Only the zoom-area and select-area
		// modes, and multi mode through the handler, change the cursor from the default.
		Captioned currentMode = m_mainWindow.getActiveProjectTab().getMode();
		int cursorType = Cursor.DEFAULT_CURSOR;
		
		if(currentMode == InteractionMode.ZOOM_AREA_MODE || currentMode == InteractionMode.SELECT_AREA_MODE) {
			cursorType = Cursor.CROSSHAIR_CURSOR;
		} else if(currentMode == InteractionMode.MULTI_MODE) {
			cursorType = modeHandler.getCursorType(m_lastStrMouseEvent);
		}
		
		setCursor(Cursor.getPredefinedCursor(cursorType));
	}
	
	/**
     * This method is disabled by default for the chart.
     * @return JScrollBar: Always null.
     */
    public JScrollBar getHorizontalScrollBar() {
        return null;
    }

    /**
     * This method is disabled by default for the chart.
     * @return JScrollBar: Always null.
     */
    public JScrollBar getVerticalScrollBar() {
    	return null;
    }
    
    /**
	 * This will return a link reference to the main window that this chart is
	 * associated with.
	 * @return MainWindow: A link reference to the main gui window.
	 */
	@Override
	public MainWindow getMainWindow() {
		return m_mainWindow;
	}
	
	/**
     * Gets the top level AWT Frame to which this object belongs.
     */
    @Override
    public Window getTopLevelFrame() {
    	Window result = null;
    	// Uses the main window's active tab, not necessarily the tab that holds this chart.
    	result = getBaseTab().getTopLevelFrame();
    	return result;
    }
	
    /**
     * @return BaseTab
     */
	@Override
    public BaseTab getActiveBaseTab() {
		return m_mainWindow.getActiveProjectTab();
	}
    
    /**
     * Gets the BaseTab attached to this object.
     */
    @Override
    public BaseTab getBaseTab() {
    	return m_mainWindow.getActiveProjectTab();
    }
    
    
    /****************************************************************************************
     *  Section for Undo Support
     ***************************************************************************************/
	
	/**
	 * Specifies whether or not the undoable operation is active for this chart.
	 * @return boolean: True if undo is enabled for this component, otherwise false.
	 */
	protected boolean isUndoEnabled() {
		return true;
	}
	

	/**
	 * Saves the current UndoInfo into the Undo delegate.
	 */
    @Override
	public void saveUndoInfo() {

        if(this.isUndoEnabled() == true) {
        	m_undoDelegate.saveUndoInfo();
        }
    }
    
    /**
	 * Undoes the last undoable action.
	 */
    public void undo() {
    
    	if(this.isUndoEnabled() == true) {
    		m_undoDelegate.undo();
    	}
    }
    
    /**
	 * Re-does the last undoable action.
	 */
    public void redo() {
    
    	if(this.isUndoEnabled() == true) {
    		m_undoDelegate.redo();
    	}
    }
    
    /**
     * Indicates whether this object is in a state in which an undo operation is currently allowed.
     * 
     * @return boolean: True if the Undo operation is allowed, otherwise false.
     */
    public boolean canUndo() {
    	// Short circuit to false when undo is disabled.
    	if(this.isUndoEnabled() == false) return false;
    	return m_undoDelegate.canUndo();
    }
    
    /**
     * Indicates whether this object is in a state in which an redo operation is currently allowed.
     * 
     * @return boolean: True if the Redo operation is allowed, otherwise false.
     */
    public boolean canRedo() {
    	// Short circuit to false when undo is disabled.
    	if(this.isUndoEnabled() == false) return false;
    	return m_undoDelegate.canRedo();
    }
    
	/****************************************************************************************
	 * Section for property change support
	 ***************************************************************************************/
	
	/**
	 * Overridden in order to allow for additional tasks to occur during propertyChange events.
	 * <br/> - If the Model property was changed, call initAxes
	 */
	@Override
    public void propertyChange(PropertyChangeEvent evt) {
		// Super is used to ensure the the selectionPropertyListener works to react for when
		// the selection property is changed.
		super.propertyChange(evt);
		
        // After calling super, a "Model" change rebuilds the axes for the new data.
        if(evt.getPropertyName().equals("Model")) {
			initAxes();
		} 
    }
	
	
	
	/*-------------------------------------------------[ SELECTABLE SUPPORT ]---------------------------------------------------*/
	
	
	/**
     * Method to handle a selection request for the chart.  Selection only happens while the
     * selection flag is set.
     * @param selectionRequest obtains the details of the current selection {@link SelectionRequest}.
     */
	@Override
	public void handleSelectionRequest(SelectionRequest selectionRequest) {
		
		if(selectionRequest == null || !hasSelectionFlag()) {
			return;
		}
		
		Object selectionObj = selectionRequest.getSelection();
		if(selectionObj == null) {
			return;
		}
		
		if(selectionRequest instanceof PointSelectionRequest) {
			
			// The selection object of a point request must be a Point.
			PointDescriptor pdesc = containingShape((Point) selectionObj);
			
			if(pdesc == null) {
				clearSelection();
			}
			else if(pdesc.getChartable() == null) {
				// We'll consider this area empty
				clearSelection();
			}
			else {
				int dataIndex = pdesc.getIndex();
				// The code assumes that a hit with a non-null chartable always has a selection
				// model, because it is used below without a null check.
				ListSelectionModel currentSelection = getSelectionsForModel(pdesc.getModel());
				
				if(selectionRequest.isReplaceSelection()) {
					clearSelection();
				}
				
				// Unless the selection is replaced, a point that is already selected gets deselected.
				boolean iSIndex = selectionRequest.isReplaceSelection() ? false : currentSelection.isSelectedIndex(dataIndex);
				boolean doAdd = (selectionRequest.isReplaceSelection() || !iSIndex) ? true : false;
				
				if(doAdd) {
					currentSelection.addSelectionInterval(dataIndex, dataIndex);
				}
				else {
					currentSelection.removeSelectionInterval(dataIndex, dataIndex);
				}
			}
		}
		else if (selectionRequest instanceof AreaSelectionRequest) {
			Rectangle theBounds = (Rectangle) selectionObj;
			Point ul = theBounds.getLocation();
			Point lr = new Point(ul.x + theBounds.width, ul.y + theBounds.height);
			
			assert(lr.x >= ul.x);
			assert(lr.y >= ul.y);
			
			Point2D ulUsr = calculateUserPoint(ul);
			Point2D lrUsr = calculateUserPoint(lr);
			
			// Points in the area are added to the existing selection unless replace is requested.
			// An area selection never deselects points.
			if(selectionRequest.isReplaceSelection()) {
				clearSelection(); // Clear currently selected points.
			}
			
			// Select points in the region.
			List<ChartModel> axisModel = this.getModels();
			ListSelectionModel chartPointSelector;
			
			// Examine all of the points in each model of this chart.
			for(ChartModel modelElement : axisModel) {
		
				// Get a reference back to the selection model, so that it may be updated.
				chartPointSelector = getSelectionsForModel(modelElement);
				int chartPointCount = modelElement.getPointCount();
					
				// Every point of every model is tested, so the cost grows with the total number of
				// points.
				for(int i = 0; i < chartPointCount; i++) {
					if(isPointInArea(ulUsr, lrUsr, modelElement, i)) {
						// A model data point is contained by the selection area, so select it.
						chartPointSelector.addSelectionInterval(i, i);
					}
				}
			}
		}
		
		repaint();
	}
	
	
	
	/*-------------------------------------------------[ STR SUPPORT ]---------------------------------------------------*/


	/**
	 * Causes implementor to initialize a STR instance on all children it creates.
	 * @param strRunnable Runnable: The STR instance that will be dispatched when this
	 * 								component detects an event.
	 */
	@Override
	public void initSTRComponentListener(Runnable strRunnable) {
		this.m_strRunnable = strRunnable;
	}


	/**
	 * Returns a String form of the command issued by this Object.
	 * @return String: The last command issued by this chart.
	 */
	@Override
	public String getRobotCommand() {
		String result = null;
		
		// Returns null until a mouse press has been recorded, or when the chart is not inside a
		// BaseView.
		if(m_lastStrMouseEvent != null) {
			BaseView theBaseView = SwingUtils.getInternalFrameAncestor(this);
			
			if(theBaseView != null) {
				result = HRobotUtils.generateSelectViewCommand(theBaseView, m_lastStrMouseEvent);
			}
		}
		
		return result;
	}
	
	
	/**
	 * Returns a boolean value indicating whether or not the specified point of the model
	 * falls in the area spanned by the start and end points.
	 * @param startPnt Point2D: The start point to check against the x, y location of the value.
	 * @param endPnt Point2D: The end point to check against the x, y location of the value.
	 * @param theModel ChartModel: The specific model to retrieve the point from within
	 * 								 this Chart.
	 * @param cIndex int: The index of the point in theModel to compare with the rectangle
	 * 					  values.
	 * @return boolean: True if the value's location (x and y) are within the the location spanned by
	 * 					the start and end points, otherwise false.
	 */
	public abstract boolean isPointInArea(Point2D startPnt, Point2D endPnt, ChartModel theModel, int cIndex);
	
	
	
	
	/*-------------------------------------------------[ MISCELLANEOUS ]---------------------------------------------------*/
	
	
	/**
	 * This forces the component to re-draw itself by forcing a small change to the
	 * component's 2d bounds. 
	 */
	protected void forceRedraw() {
		Dimension d = this.getSize();
		
		// Growing the width by one pixel and then shrinking it back forces the component to lay
		// out and repaint again while leaving its final size unchanged.
		d.width++;
		setSize(d);
		d.width--;
		setSize(d);
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse cursor enters the target area.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseEntered(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse cursor exits the target area.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseExited(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse button is pressed; records the event for STR.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMousePressed(MouseEvent theEvent) {
		// The press is stored before the STR runnable is dispatched, so getRobotCommand can read
		// this event while that dispatch runs.
		m_lastStrMouseEvent = theEvent;
		HSTRUtils.processSTREvent(m_strRunnable, false);
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse cursor moves within the target area.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseMoved(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse cursor moves and the mouse button is pressed.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseDragged(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse button associated with the cursor is released.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseReleased(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	/**
	 * Specific implementation derived from the MouseEventTarget interface, basically deciding on what
	 * should be done when the mouse cursor is clicked.
	 * @param theEvent MouseEvent
	 */
	@Override
	public void processMouseClicked(MouseEvent theEvent) {
		// Does nothing by default.
	}
	
	
	
	/*--------------------------------------------------[ CLEAN UP METHODS ]--------------------------------------------------*/
	
	/**
	 * This will clean up the object resources used by this chart.
	 */
	public void cleanup() {
		
		// Remove all of the listeners.
		SwingUtils.removeAllListeners(this);
		
		// Cleanup the undo delegate.
		if(m_undoDelegate != null) {
			// The delegate is reset before being dropped. After cleanup, calling undo, redo or
			// saveUndoInfo while undo is enabled throws NullPointerException.
			m_undoDelegate.reset();
		}
		m_undoDelegate = null;
		
		// Cleanup the mode handler.
		if(modeHandler != null) {
			modeHandler.cleanup();
		}
		// After cleanup, the mode methods such as getMode and setMode throw NullPointerException
		// because the handler is gone.
		modeHandler = null;
		
		// Next we'll clean up model data elements contained by this chart.
		this.removeModels();
		this.removeDrawables();
		
		// Notify the shortcut manager that we should no longer be considered as a possible shortcut target.
		if(HShortcutManager.hasShortcutManager() == true) {
			HShortcutManager.sharedInstance().unregisterShortcutForContainer(this);
		}
		
		// Unregister from the tool tip manager so that we won't display an old version of the 
		// tool tip when this chart is reconstructed
		ToolTipManager.sharedInstance().unregisterComponent(this);
		
		// Finally clear the STR state.
		this.m_strRunnable = null;
		this.m_lastStrMouseEvent = null;
	}
	
	
	
	/*------------------------------------------------------[ INTERFACE METHODS ]--------------------------------------------*/
	
	
	/**
	 * Obtains the chart name.
	 * @return String
	 */
	public String getChartName() {
		return this.chartName;
	}
	
	
	/**
	 * Refer to HResource information for more info.
	 * @param theResource HResource: The resource that this component is associated with.
	 */
	@Override
	public void setResource(HResource theResource) {
		this.m_resource = theResource;
		
		// If the internal name data element has not been initialized yet, and we hold a resource, update the name
		// with the data from the associated resource.
		if(this.m_resource != null && Strings.isValid(this.getName()) == false) {
			// The resource name is used only when the component name is not already valid. An
			// explicitly set name is never overwritten.
			this.setName(theResource.getEnumName());
		}
	}
	
	
	/**
	 * Fetches the HResource that this object is associated with.  May return null 
	 * to indicate a status of no resource is assigned to this component.
	 * @return HResource: Refer to HResource javadoc for more information. 
	 */
	@Override
	public HResource getResource() {
		return m_resource;
	}
}
