package ui.views.axis;

import com.jidesoft.chart.annotation.Annotation;
import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.event.PointDescriptor;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.model.InvertibleTransform;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.range.NumericRange;
import com.jidesoft.range.Positionable;
import com.jidesoft.range.Range;
import com.jidesoft.utils.StringUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.MainWindow;
import ui.actions.ContextMenu;
import ui.actions.HistogramMenu;
import ui.data.timing.TimingGraph;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.GraphicalItem;
import ui.frmwork.graphical.SelectionRequest;
import ui.frmwork.undo.UndoableComponent;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;
import ui.utils.jide.chart.IndexedChartPoint;
import ui.utils.jide.chart.LogTransform;
import ui.utils.jide.chart.ZoomAxis;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.reports.handlers.ReportTimingAction;

public class SlackHistogram extends BaseChart implements ListSelectionListener, UndoableComponent {

  public static final Highlight failHighlight = new Highlight("HistogramFail");
  public static final Highlight passHighlight = new Highlight("HistogramPass");

  protected static final String endpointsLabel = "Number of Endpoints";
  protected static final String slackLabel = "Slack (ns)";

  protected SlackHistogramView source;

  private transient AxisScale settings;

  private BigDecimal displayMin;
  private BigDecimal displayMax;
  private BigDecimal yMin;
  private BigDecimal yMax;
  private BigDecimal binStart;
  private BigDecimal binEnd;
  private BigDecimal yTransformMin;
  private BigDecimal yTransformMax;
  private int binCount;
  BigDecimal binWidth;
  private int maxBarCount;
  private BigDecimal nextBoundary;
  private BigDecimal firstBinLow;
  private transient TreeMap binMap;
  private int zeroBinIndex;
  private transient Positionable markerPosition;
  private double zeroOffset;
  private transient InvertibleTransform linearTransform;

  public static LogTransform logTransform = new LogTransform(10);

  /**
   * Creates a new slack histogram.
   *
   * @param model          contains range of slacks to bin
   * @param mainWindow     main window
   * @param settings       dialog to set bin number and width
   * @param source         the source slack histogram view
   */
  public SlackHistogram(ChartModel model, MainWindow mainWindow, AxisScale settings, SlackHistogramView source) {
    super(model, mainWindow, source.getTitle(), source.getViewType().getResource());
    this.source = source;
    binCount = 8;
    zeroBinIndex = 0;
    markerPosition = new RealPosition(0.0);
    zeroOffset = 0.0;
    binMap = new TreeMap();
    maxBarCount = 10;
    // This is captured from the axis the base class created, before it is replaced below, and
    // serves as the linear transform from then on.
    linearTransform = getYAxis().getAxisTransform();

    setBarRenderer(new HistogramBarRenderer(this));
    setXAxis(new ZoomAxis());
    // The x range is seeded with 3 digits from the default axis. applySettings replaces it once
    // valid settings arrive.
    initXRange(3);
    setAxisLabel(getXAxis(), slackLabel);

    setYAxis(new ZoomAxis());
    // the settings field is not assigned yet, so this starts out linear
    computeYRange(maxBarCount, this.settings == null ? ScaleType.LINEAR : this.settings.getScaleType());

    applySettings(settings, this.source.getTimingResults());
    updateColors();
  }
  /**
   * Convenience method to avoid hand-calculation of the y-range
   *
   * @param byValue larger value
   * @return a factor to multiply the number of bars by, so the view's height without labels
   *         would be larger than the highest bar size
   */
  private static double scaleFactor(ScaleType type, double byValue) {
    // Linear gives 8% headroom, so 10 bars give a top of 10.8, ceiled to 11. Log gives 1.4 +
    // log10(n)/10, so 10 bars give 15 and 100 bars give 160. This leaves room for the count labels
    // drawn above each bar.
    if (type == ScaleType.LINEAR) {
      return 1.08;
    } else {
      return 1.4 + Math.log10(byValue) / 10.0;
    }
  }
  /**
   * Configures bar styles and selection listening for each model.
   *
   */
  @Override
  protected void initAxes() {
    List models = getModels();
    if (models != null && models.size() > 0) {
      for (Iterator ii = models.iterator(); ii.hasNext();) {
        ChartModel model = (ChartModel) ii.next();
        //bars only
        ChartStyle cStyle = getStyle(model);
        if (cStyle == null)
          cStyle = new ChartStyle();
        cStyle.setPointsVisible(false);
        cStyle.setLinesVisible(false);
        cStyle.setBarsVisible(true);
        setStyle(model, cStyle);
        //listen for selections
        ListSelectionModel selectionModel = getSelectionsForModel(model);
        if (selectionModel != null) {
          selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          // Removing the listener before adding it keeps repeated calls from registering it twice.
          selectionModel.removeListSelectionListener(this);
          selectionModel.addListSelectionListener(this);
        }
      }
    }
  }

  private void initXRange(int digits) {
    NumericRange xRange = (NumericRange) getXAxis().getOutputRange();
    binStart = BigDecimal.valueOf(xRange.minimum());
    binStart = binStart.setScale(digits, BigDecimal.ROUND_UP);
    displayMin = binStart;
    binEnd = BigDecimal.valueOf(xRange.maximum());
    binEnd = binEnd.setScale(digits, BigDecimal.ROUND_UP);
    displayMax = binEnd;
  }

  private void computeYRange(int maxBarCount, ScaleType scaleType) {
    // The log axis starts at 1, since log of 0 is undefined.
    double y0 = scaleType == ScaleType.LOGARITHMIC ? 1.0 : 0.0;
    double yN = maxBarCount * scaleFactor(scaleType, maxBarCount);
    yMin = BigDecimal.valueOf(y0);
    yMin = yMin.setScale(0, BigDecimal.ROUND_FLOOR);
    yMax = BigDecimal.valueOf(yN);
    yMax = yMax.setScale(0, BigDecimal.ROUND_CEILING);
    InvertibleTransform xform = transformFor(scaleType);
    y0 = (Double) xform.transform(y0);
    yN = (Double) xform.transform(yN);
    yTransformMin = BigDecimal.valueOf(y0);
    yTransformMin = yTransformMin.setScale(0, BigDecimal.ROUND_FLOOR);
    yTransformMax = BigDecimal.valueOf(yN);
    yTransformMax = yTransformMax.setScale(0, BigDecimal.ROUND_CEILING);
    getYAxis().setRange(new NumericRange(yMin.doubleValue(), yMax.doubleValue()));
  }

  private InvertibleTransform transformFor(ScaleType scaleType) {
    return scaleType == ScaleType.LOGARITHMIC ? logTransform : linearTransform;
  }
 /**
  * Creates the mode handler used for bin selection.
  *
  */
  @Override
  protected ChartModeHandler createModeHandler() {
    return new HistogramSelectionTool(this);
  }

  public int getBinCount() {
    return this.binCount;
  }

  @Override
  public int getAxisPrecision(Axis axis) {
    return axis == getXAxis() ? (settings == null ? 2 : settings.getDecimals()) : 0;
  }

  public ScaleType getScale() {
    return settings.getScaleType();
  }

  public AxisScale getSettings() {
    return settings;
  }

  public boolean isSelectionEmpty() {
    ListSelectionModel smodel = getSelectionsForModel(getModel(0));
    return smodel == null || smodel.isSelectionEmpty();
  }

  /**
   * A filter is the band of bins dragged in filter mode, kept as the bin selection.
   */
  public boolean isFiltered() {
    return !isSelectionEmpty();
  }

  /**
   * Clears the filter band of the model at the given index, so every bin shows again.
   */
  public void resetFilter(int index) {
    clearModelSelection(index);
    source.updateToolbar();
  }

  /**
   * Colour of the chart's text, from the histogram tick colour preference.
   */
  public Color getLabelColor() {
    return Preferences.getInstance().getColor(RenderElement.HISTOGRAM_TICK);
  }
 /**
  * Reapplies the given settings to the current timing results.
  *
  * @param dialog scale dialog with a source and labels
  */
  public void refresh(AxisScale dialog) {
    applySettings(dialog, source.getTimingResults());
  }
 /**
  * Recomputes model from new settings
  *
  * @param scale dialog with a source and labels
  * @param results slack information
  */
  public void applySettings(AxisScale scale, TimingGraph results) {
    final int value = scale.getTickCount();
    // A bin count below 1 leaves the previous settings, bins and model untouched. The message is
    // shown later on the event thread.
    if (value <= 0) {
      Runnable msg = () -> {
        final String text = "Invalid number of bins: "+value+". The bin number must be at least 1.";
        final String title = "Unable to create slack histogram";
        MessageDialogs.showTypedMessage(m_mainWindow,text,title,JOptionPane.ERROR_MESSAGE);
      };
      SwingUtilities.invokeLater(msg);
      return;
    }
    // Settings must be stored before binning, because computeBins, fillBins and binIndexOf all
    // read them. The order matters: bins first, then counts and y range, then points, then the
    // axis transform.
    settings = scale;
    computeBins();
    fillBins(results);
    rebuildModel();
    setScale2(settings.getScaleType());
  }
 /**
  * Switches y axis between linear and log.
  * The transforms are mutually exclusive.
  *
  * @param scaleType either {@link ScaleType#LINEAR} or {@link ScaleType#LOGARITHMIC}
  */
  public void setScale2(ScaleType scaleType) {
    settings.setScaleType(scaleType);
    Axis model = getYAxis();
    InvertibleTransform transform = transformFor(scaleType);
    // The range and label are rebuilt only when the transform actually changes. Choosing the
    // current scale again only records it in the settings.
    if(model.getAxisTransform() != transform) {
      //this changes the y axis label
      String label = endpointsLabel;
      if(scaleType == ScaleType.LOGARITHMIC) {
        label += " - log10(n)";
      }
      model.setAxisTransform(transform);
      computeYRange(maxBarCount, settings.getScaleType());
      setAxisLabel(model, label);
      update();
    }
  }
 /**
  * Updates number of bins and axis range display ranges
  *
  * @param scale dialog with a source and labels
  */
  public void updateSettings(AxisScale scale) {
    NumericRange range = scale.getRange();
    int ticks = scale.getTickCount();
    int digits = scale.getDecimals();
    ScaleType scaleType = scale.getScaleType();
    NumericRange lastRange = settings.getRange();
    int lastTicks = settings.getTickCount();
    int lastDigits = getAxisPrecision(getXAxis());
    ScaleType lastScaleType = settings.getScaleType();
    // The bins are rebuilt only when the count, precision or scale changes. The stored settings
    // are updated in place, not replaced by the passed object.
    if (ticks != lastTicks || digits != lastDigits || scaleType != lastScaleType) {
      settings.setTickCount(ticks);
      settings.setDecimals(digits);
      settings.setScaleType(scaleType);
      applySettings(settings, source.getTimingResults());
    }
    // A range-only change just moves the view. The bins keep their current boundaries, because the
    // new range is not copied into the settings.
    if (!range.equals(lastRange)) {
      setViewRanges(range, new NumericRange(yMin.doubleValue(),yMax.doubleValue()));
    }
  }
 /**
  * Recomputes bin settings.
  * The width of the bins is determined from the range and the requested
  * number of bins. The bin width value is rounded to the axis precision and
  * is never smaller than the smallest decimal step of that precision.
  *
  */
  protected void computeBins() {
    int digits = settings.getDecimals();
    binCount = settings.getTickCount();
    double minX = settings.getMinimum();
    double maxX = settings.getMaximum();
    if(Double.isInfinite(minX) || Double.isInfinite(maxX)) {
      HSystem.throwException("Infinite slack range specified");
    }
    // ROUND_UP rounds away from zero, so a negative minimum moves further down and a positive
    // maximum moves further up.
    binStart = BigDecimal.valueOf(settings.getMinimum());
    binStart = binStart.setScale(digits, BigDecimal.ROUND_UP);
    binEnd = BigDecimal.valueOf(settings.getMaximum());
    binEnd = binEnd.setScale(digits, BigDecimal.ROUND_UP);

    // the lowest number of digits possible in detecting figures in slack value
    // i.e. the smallest interval it can recognize
    // e.g. for 3 digits, the minimum difference between 2 slacks is 0.001,
    // so the lowest bin size is 0.001

    BigDecimal decimalStep = getDecimalStep(digits);

    // The width is rounded up to the axis precision, so that binCount bins never fall short of the
    // range.
    binWidth = binEnd.subtract(binStart).divide(BigDecimal.valueOf(binCount), digits, BigDecimal.ROUND_UP);
    if(binWidth.compareTo(decimalStep) < 0) {
      binWidth = decimalStep;
    }
    BigDecimal nextWidth = binWidth;
    // modify binCount to prevent rounding
    BigDecimal sizeBigDec = binEnd.subtract(binStart).divide(binWidth, 0, BigDecimal.ROUND_UP);
    int intVal = sizeBigDec.intValue();
    binCount = intVal;
    assert binCount > 0;
    // The end is rebuilt from the whole bins, so it can pass the requested maximum. In the 0 to 1
    // example above it becomes 1.002.
    binEnd = binStart.add( binWidth.multiply( BigDecimal.valueOf(binCount) ) );
    binEnd = binEnd.setScale(digits, BigDecimal.ROUND_UP);
    BigDecimal zero = BigDecimal.valueOf(0).setScale(digits, BigDecimal.ROUND_UP);
    // When the range crosses 0, both ends are pushed outward to multiples of the width, so that a
    // bin boundary lands exactly on 0. For example, -1.000 to 2.000 with width 0.375 becomes
    // -1.125 to 2.250 with 9 bins, and bin 3 starts at 0.
    if (binStart.compareTo(zero) < 0 && binEnd.compareTo(zero) > 0) {
      // case of both positive & negative numbers

      // divide bins into negative side and positive side for each bin size
      // make sure a bin boundary falls on 0

      int roundUpBin_left = 0;
      int roundUpBin_right = 0;
      BigDecimal[] bigDecArray = binStart.abs().divideAndRemainder(binWidth);
      int leftPart = bigDecArray[0].intValue();
      BigDecimal remainder = bigDecArray[1];
      if (remainder.compareTo(zero) != 0){
        // extend the start down to a multiple of the bin width
        roundUpBin_left = 1;
        binStart = binStart.add(remainder).subtract(binWidth);
      }

      bigDecArray = binEnd.divideAndRemainder(binWidth);
      int rightPart = bigDecArray[0].intValue();
      remainder = bigDecArray[1];
      if (remainder.compareTo(zero) != 0){
        // extend the end up to a multiple of the bin width
        roundUpBin_right = 1;
        binEnd = binEnd.subtract(remainder).add(binWidth);
      }

      // This counts whole bins on each side of 0, plus one for each end that was extended. In the
      // example above that is 2+1+5+1 = 9.
      binCount = leftPart + roundUpBin_left + rightPart + roundUpBin_right;
    }
    nextBoundary = binStart.add( nextWidth );
    // This always equals binStart, so bin 0 starts at the (possibly extended) start of the range.
    firstBinLow = nextBoundary.subtract(binWidth);
    displayMin = binStart;
    displayMax = binEnd;
    getXAxis().setRange(new NumericRange(displayMin.doubleValue(), displayMax.doubleValue()));
  }

  /**
   * Tallies up the slacks for each bin.
   * Prepares color mapping.
   *
   * @param results slack information
   */
  protected void fillBins(TimingGraph results) {
    int digits = settings.getDecimals();
    binMap.clear();
    zeroOffset = 0.0;
    // When every bin is above 0, this is -1 and all bins pass. When every bin is below 0, it is at
    // least binCount and all bins fail.
    zeroBinIndex = binIndexOf(0.0);
    if(zeroBinIndex >= 0) {
      BigDecimal zeroBinLow = binLow(zeroBinIndex);
      if(zeroBinLow.compareTo(BigDecimal.valueOf(0)) < 0) {
        // This is the fraction of the zero bin's width that lies below 0. It stays 0 when a
        // boundary falls on 0.
        zeroOffset = BigDecimal.valueOf(0).
            setScale(digits, BigDecimal.ROUND_UP).
            subtract(zeroBinLow).doubleValue() /
            binWidth.doubleValue();
      }
    }

    // The y axis always reaches at least 10 bars, even for sparse data.
    int intMaxBinSize = 10; // 10 is the default max
    if(results != null) {
      int pathCount = results.size();
      //put all selected endpoints by ref into histogram bins
      for(int ii=0;ii<pathCount;++ii) {
        int index = binIndexOf(results.getSlack(ii));
        // only acknowledge slack that has a bin
        if (index >= 0 && index < binCount) {
          // countInBin returns the running size of the bin, so the maximum is tracked while the
          // endpoints are added.
          intMaxBinSize = Math.max(intMaxBinSize, countInBin(index, Integer.valueOf(ii)));
        }
      }
    }
    //always show at least 10 on the y axis
    this.maxBarCount = intMaxBinSize;
    computeYRange(intMaxBinSize, settings.getScaleType());
  }
 /**
  * Rebuilds the chart points and the annotations and colors created from the data.
  *
  */
  protected void rebuildModel() {
    clearModelSelection(0);
    // reconstruct model
    DefaultChartModel model = (DefaultChartModel) getModel();
    if (model == null) {
      model = new DefaultChartModel();
      setModel(model);
    }
    model.clearPoints();
    model.clearAnnotations();
    BigDecimal lastBoundary = firstBinLow;
    ChartLabel label = null;
    markerPosition = new RealPosition(-1.0);
    int c = settings.getDecimals();
    int lastBin = binCount - 1;
    for (int jj = 0; jj<binCount; ++jj) {
      BigDecimal binMin = lastBoundary;
      BigDecimal binMax = binMin.add(binWidth);
      lastBoundary = binMax;
      BigDecimal xLabelPosition = binMin.add(binMax);
      xLabelPosition = xLabelPosition.divide(BigDecimal.valueOf(2), c, BigDecimal.ROUND_UP);
      int count = getCount(jj);
      // There is one point per bin, in bin order, so a point index equals its bin index elsewhere
      // in this class.
      IndexedChartPoint chartPoint = new IndexedChartPoint(xLabelPosition.doubleValue(), count, highlightFor(jj), jj);
      // Only the last point fires a model event, so listeners are notified once per rebuild.
      boolean generateEvent = jj == lastBin ? true : false;
      model.addPoint(chartPoint, generateEvent);
      // Labels exist only for non-empty bins, so annotation indexes do not follow bin indexes.
      if (count > 0) {
        // center the label within the visible part of an edge bin
        BigDecimal midXValue = xLabelPosition;
        if (jj == 0) {
          if (binMin.compareTo(displayMin) < 0) {
            midXValue = displayMin.add(binMax);
            midXValue = midXValue.divide(BigDecimal.valueOf(2), c, BigDecimal.ROUND_UP);
          }
        }
        else if (jj == lastBin) {
          if (binMax.compareTo(displayMax) > 0) {
            midXValue = binMin.add(displayMax);
            midXValue = midXValue.divide(BigDecimal.valueOf(2), c, BigDecimal.ROUND_UP);
          }
        }
        // allow a margin over the y value
        label = new ChartLabel(new RealPosition(midXValue.doubleValue()),
                               new RealPosition(count + 0.2),
                               String.valueOf(count));
        Preferences prefs = Preferences.getInstance();
        Color labelColor;
        if (jj < zeroBinIndex)
          labelColor = prefs.getColor(RenderElement.HISTOGRAM_ANNOTATION_FAIL);
        else
          labelColor = prefs.getColor(RenderElement.HISTOGRAM_ANNOTATION_PASS);
        Font labelFont = SyntheticaBorders.deriveFontStyleSize(Font.BOLD, 11f);
        LabelStyle labelStyle = new LabelStyle(labelColor, labelFont, 0.0);
        label.setLabelStyle(labelStyle);
        model.addAnnotation(label);
      }
    }
  }
 /**
  * Fail highlight left of the zero bin, pass highlight right of it;
  * the zero bin passes only if it starts at or above 0
  *
  */
  public Highlight highlightFor(int index) {
    // This does not depend on the selection. The zero bin gets no highlight when it starts below
    // 0.
    if (index > zeroBinIndex) {
      return passHighlight;
    }
    else if (index < zeroBinIndex) {
      return failHighlight;
    }
    else {
      // special case: on zero point
      if (binLow(index).compareTo(BigDecimal.valueOf(0)) >= 0) {
        return passHighlight;
      }
    }
    return null;
  }
 /**
  * Slack value determines bin depending on rounding direction.
  * Values at or above the lower end of the first bin round down,
  * values below it round up.
  * Scales to given decimal precision.
  *
  * @param test a slack value
  * @return the index of the bin containing the value
  */
  public int binIndexOf(double test) {
    int digits = settings.getDecimals();
    BigDecimal value = BigDecimal.valueOf(test).
        setScale(digits, BigDecimal.ROUND_UP);
    // Values at or above the first bin's low edge floor to their bin, so a value on a boundary
    // belongs to the upper bin, matching the "[low, high)" label. Values below it round away from
    // zero and give a negative index. For example, with low -1.125 and width 0.375, 0 gives 3 and
    // -1.2 gives -1. The top edge gives binCount, so callers must range-check the result.
    int rounding =  value.compareTo(firstBinLow) >= 0 ?
                    BigDecimal.ROUND_DOWN : BigDecimal.ROUND_UP;
    return value.subtract(firstBinLow).divide(binWidth, 0, rounding).intValue();
  }
 /**
  * Obtains the low endpoint for any bin
  * @param index the id number of the bin, not necessarily its position
  * @return the low endpoint of an arbitrary bin
  */
  public BigDecimal binLow(int index) {
    return firstBinLow.add(binWidth.multiply(BigDecimal.valueOf(index)));
  }
 /**
  * Obtains the low endpoint for a display bin
  * @param index the id number of the bin, not necessarily its position
  * @return the low endpoint of any display bin
  */
  public BigDecimal displayLow(int index) {
    // For bin 0 this is displayMin, and for the last bin displayHigh returns binEnd, so edge bins
    // report the display range.
    return (index == 0) ? displayMin : binLow(index);
  }

  @Override
  public BaseView getView() {
    return source;
  }
 /**
  * Obtains the high endpoint for any bin
  * @param index the id number of the bin, not necessarily its position
  * @return the high endpoint of an arbitrary bin
  */
  public BigDecimal binHigh(int index) {
    return firstBinLow.add(binWidth.multiply(BigDecimal.valueOf(index + 1)));
  }
 /**
  * Obtains the high endpoint for a display bin
  * @param index the id number of the bin, not necessarily its position
  * @return the high endpoint of any display bin
  */
  public BigDecimal displayHigh(int index) {
    return (index == binCount-1) ? binEnd : binHigh(index);
  }
 /**
  * Minimum x value displayed
  *
  */
  @Override
  public BigDecimal getMinXValue() {
    return displayMin;
  }
 /**
  * Minimum y value displayed
  *
  */
  @Override
  public BigDecimal getMinYValue() {
    return yMin;
  }
 /**
  * Maximum x value displayed
  *
  */
  @Override
  public BigDecimal getMaxXValue() {
    return displayMax;
  }
 /**
  * Maximum y value displayed
  *
  */
  @Override
  public BigDecimal getMaxYValue() {
    return yMax;
  }

  @Override
  public Range makeXRange(double e0, double eN) {
    return new NumericRange(e0, eN);
  }

  @Override
  public Range makeYRange(double n0, double nN) {
    double minY = getScale() == ScaleType.LOGARITHMIC ? 1.0 : 0.0;
    double maxY = maxBarCount * scaleFactor(getScale(), maxBarCount);
    n0 = Math.max(n0, minY);
    nN = Math.min(nN, maxY);
    return new NumericRange(n0, nN);
  }

  public BigDecimal getBinWidth() {
    // Before the first computeBins runs, the whole x range counts as one bin.
    BigDecimal width = binWidth;
    if (width == null) {
      width = BigDecimal.valueOf(getXAxis().getRange().size()).
          setScale(settings.getDecimals(), BigDecimal.ROUND_UP);
    }
    return width;
  }
 /**
  * Increments bin size and includes entry by reference
  *
  * @param index the bin id
  * @param id a point id
  * @return count of slack in the bin of the given index
  */
  protected int countInBin(int index, Integer id) {
    // Bins are created lazily, so only bins with entries appear in binMap.
    HistogramBin bin = (HistogramBin) binMap.get(index);
    if (bin == null) {
      bin = new HistogramBin(Integer.valueOf(index));
    }
    bin.addMember(id);
    binMap.put(index, bin);
    return bin.size();
  }
 /**
  * Gets bin size
  *
  */
  public int getCount(int index) {
    HistogramBin bin = getBin(index);
    return bin == null ? 0 : bin.size();
  }
 /**
  * Gets bin size of negative slack
  *
  */
  public int matchCount(TimingGraph results, int index) {
    HistogramBin bin = getBin(index);
    return bin == null ? 0 : bin.countNegative(results);
  }
 /**
  * Gets bin size of positive slack
  *
  */
  public int missingCount(TimingGraph results, int index) {
    HistogramBin bin = getBin(index);
    // This counts every member that is not counted as negative, including zero slack.
    return bin == null ? 0 : bin.size() - bin.countNegative(results);
  }
 /**
  * Gets the member list of a bin
  *
  */
  public ArrayList getBinEntries(int index) {
    HistogramBin bin = getBin(index);
    return bin == null ? null : bin.getMembers();
  }
 /**
  * Gets string describing the bin's range
  *
  */
  public String rangeLabel(int index) {
    return "[" + displayLow(index).toString() +
           ", " + displayHigh(index) + ")";
  }
 /**
  * Gets keys for all bins with entries
  *
  */
  public Set getBinKeys() {
    if (binMap != null) {
      return binMap.keySet();
    }
    else {
      return null;
    }
  }
 /**
  * Gets the bin for a given index
  *
  */
  public HistogramBin getBin(int index) {
    return (HistogramBin) binMap.get(index);
  }
 /**
  * Gets an array of accessor objects for all bins
  *
  */
  public ArrayList getAllBins() {
    int lowerBinIndex = 0;
    int upperBinIndex = binCount - 1;
    ArrayList retVal = new ArrayList();
    for (int jj = lowerBinIndex; jj <= upperBinIndex; ++jj) {
      HistogramBin bin = getBin(jj);
      if (bin != null) {
        retVal.add(bin);
      }
    }
    return retVal;
  }
 /**
  * Gets an array of accessor objects for selected bins
  *
  */
  public ArrayList getSelectedBins(boolean ifNoneSelected) {
    int lowerBinIndex = 0;
    // With nothing selected and ifNoneSelected false, the loop below only checks index 0 against
    // an empty selection and returns an empty list.
    int upperBinIndex = -1;
    ListSelectionModel lsmodel = getSelectionsForModel(getModel(0));
    if (lsmodel != null && !lsmodel.isSelectionEmpty()) {
      lowerBinIndex = lsmodel.getMinSelectionIndex();
      upperBinIndex = lsmodel.getMaxSelectionIndex();
    }
    else if (ifNoneSelected) {
      // if no selection, use entire histogram
      lowerBinIndex = 0;
      upperBinIndex = binCount - 1;
    }
    upperBinIndex = Math.max(upperBinIndex, lowerBinIndex);
    ArrayList retVal = new ArrayList();
    if ((lsmodel == null || lsmodel.isSelectionEmpty()) && ifNoneSelected) {
      // if no selection, use entire histogram
      for (int jj = lowerBinIndex; jj <= upperBinIndex; ++jj) {
        HistogramBin bin = getBin(jj);
        if (bin != null) {
          retVal.add(bin);
        }
      }
    }
    else {
      if (lsmodel != null) {
        for (int jj = lowerBinIndex; jj <= upperBinIndex; ++jj) {
          if (lsmodel.isSelectedIndex(jj)) {
            HistogramBin bin = getBin(jj);
            if (bin != null) {
              retVal.add(bin);
            }
          }
        }
      }
    }
    return retVal;
  }
 /**
  * Gets the lowest selected bin
  *
  */
  public HistogramBin getFirstSelectedBin() {
    HistogramBin retVal = null;
    ListSelectionModel lsmodel = getSelectionsForModel(getModel(0));
    if (lsmodel != null && !lsmodel.isSelectionEmpty()) {
      int lowerBinIndex = lsmodel.getMinSelectionIndex();
      int upperBinIndex = lsmodel.getMaxSelectionIndex();
      // The loop stops at the lowest selected index even if that bin has no entries, returning
      // null. getInitialXRange then falls back to displayMin.
      for (int jj = lowerBinIndex; jj <= upperBinIndex; ++jj) {
        if (retVal == null && lsmodel.isSelectedIndex(jj)) {
          retVal = getBin(jj);
          break;
        }
      }
    }
    return retVal;
  }
 /**
  * Gets the highest selected bin
  *
  */
  public HistogramBin getLastSelectedBin() {
    HistogramBin retVal = null;
    ListSelectionModel lsmodel = getSelectionsForModel(getModel(0));
    if (lsmodel != null && !lsmodel.isSelectionEmpty()) {
      int lowerBinIndex = lsmodel.getMinSelectionIndex();
      int upperBinIndex = lsmodel.getMaxSelectionIndex();
      // The mirror case applies here: an empty highest selected bin gives null, and the range
      // falls back to displayMax.
      for (int jj = upperBinIndex; jj >= lowerBinIndex; --jj) {
        if (retVal == null && lsmodel.isSelectedIndex(jj)) {
          retVal = getBin(jj);
          break;
        }
      }
    }
    return retVal;
  }
 /**
  * Gets the initial x range, limited to the selected bins if any
  *
  */
  @Override
  public Range getInitialXRange() {
    HistogramBin low = getFirstSelectedBin();
    HistogramBin high = getLastSelectedBin();
    // The initial zoom covers the span from the first to the last selected bin, using display
    // edges so that edge bins are clipped.
    BigDecimal start = low == null ? displayMin : displayLow(low.getKey().intValue());
    BigDecimal end = high == null ? displayMax : displayHigh(high.getKey().intValue());
    return new NumericRange(start.doubleValue(),end.doubleValue());
  }
 /**
  * Gets the initial y range
  *
  */
  @Override
  public Range getInitialYRange() {
    return getYAxis().getRange();
  }
 /**
  * Returns the text string to be used for the tool tip.
  *
  * @param event The mouse event that triggered the call.
  * @return the text string used as a tool tip.
  */
  @Override
  public String getToolTipText(MouseEvent event) {
    String retval = null;
    Chartable point = getCurrentChartPoint();
    if (point != null) {
      // The point's x value is the bin midpoint, so it maps back to its own bin.
      int index = binIndexOf(point.getX().position());
      if (index >= 0 && index < binCount) {
        StringBuilder sbuf = new StringBuilder();
        sbuf.append("Range: ").append(rangeLabel(index));
        sbuf.append("\nCount: ").append(getCount(index));
        retval = HTMLUtils.createHTMLString(sbuf.toString());
      }
    }
    return retval;
  }
 /**
  * Sets colors at top level.
  *
  */
  public void updateColors() {
    Preferences p = Preferences.getInstance();
    Color bgC = p.getColor(RenderElement.HISTOGRAM_BACKGROUND);
    setChartBackground(bgC);
    setGridColor(p.getColor(RenderElement.HISTOGRAM_GRID));
    setAxisColor(p.getColor(RenderElement.HISTOGRAM_AXIS));

    HistogramBarRenderer renderer = (HistogramBarRenderer) getBarRenderer();
    renderer.setOutlineColor(bgC);
    renderer.setSelectionColor(p.getColor(RenderElement.HISTOGRAM_SELECTION));

    setHighlightStyle(failHighlight,
        new ChartStyle(p.getColor(RenderElement.HISTOGRAM_FAIL),
                       false,false, true));
    setHighlightStyle(passHighlight,
        new ChartStyle(p.getColor(RenderElement.HISTOGRAM_PASS),
                       false,false, true));

    ChartModel model = getModel();
    if (model != null) {
      DefaultChartModel dmodel = (DefaultChartModel) model;
      int count = dmodel.getAnnotationCount();
      for (int jj = 0; jj < count; ++ jj) {
        Annotation annot = dmodel.getAnnotation(jj);
        if (annot != null) {
          Color color;
          int binIndex = binIndexOf(((ChartLabel) annot).getX().position());
          if (binIndex < zeroBinIndex)
            color = p.getColor(RenderElement.HISTOGRAM_ANNOTATION_FAIL);
          else
            color = p.getColor(RenderElement.HISTOGRAM_ANNOTATION_PASS);
          ((ChartLabel) annot).setColor(color);
        }
      }
    }
  }

  @Override
  public void panStarted(GraphicalItem g) {
  }

  @Override
  public void panEnded(GraphicalItem g) {
  }

  @Override
  public void panDragged(GraphicalItem g) {
  }
 /**
  * Refreshes the bar highlights after a selection change.
  */
  @Override
  public void valueChanged(ListSelectionEvent event) {
    // Intermediate drag events are skipped, and highlights are reassigned once the selection
    // settles.
    if (event.getValueIsAdjusting()) {
      return;
    }
    ChartModel model = getModel(0);
    if (model != null) {
      int pointCount = model.getPointCount();
      for(int ii=0; ii<pointCount; ++ii) {
        Highlight highlight = highlightFor(ii);
        ChartPoint point = (ChartPoint) model.getPoint(ii);
        point.setHighlight(highlight);
      }
      m_mainWindow.updateCommands();
      repaint();
    }
  }
 /**
  * Determine X type for snapping to data.
  *
  */
  protected double snapX(Point2D source) {
    return roundToScale(source.getX());
  }
  /**
   * Rounds a value to our digits.
   *
   */
  protected double roundToScale(double value) {
    int digits = settings.getDecimals();
    float factor = (float) Math.pow(10.0, digits);
    // For example, with 3 digits, 1.23456 becomes 1235 / 1000 = 1.235.
    return (double) Math.round(value * factor) / factor;
  }
  /**
   * Rounds a value to integral number.
   *
   */
  protected double roundValue(double value) {
    return Math.round(value);
  }
 /**
  * Determine Y type for snapping to data.
  *
  */
  protected long roundY(Point2D source) {
    return Math.round(source.getY());
  }

  @Override
  public boolean isPointInArea(Point2D p1, Point2D p2, ChartModel model, int index) {
    boolean retval = false;
    Chartable point = model.getPoint(index);
    // Empty bars are never selected. A drag from p1 to p2 selects a bin when it overlaps [low,
    // high).
    if (point.getY().position() > 0) {
      BigDecimal binLow = binLow(index);
      BigDecimal binHigh = binHigh(index);
      int c = settings.getDecimals();
      BigDecimal bigMinX = BigDecimal.valueOf(p1.getX());
      bigMinX = bigMinX.setScale(c, BigDecimal.ROUND_UP);
      BigDecimal bigMaxX = BigDecimal.valueOf(p2.getX());
      bigMaxX = bigMaxX.setScale(c, BigDecimal.ROUND_UP);
      // A drag starting left of the bin must end past its low edge. A drag starting inside or to
      // the right must start before the high edge.
      if (bigMinX.compareTo(binLow) < 0) {
        retval = bigMaxX.compareTo(binLow) > 0;
      }
      else {
        retval = bigMaxX.compareTo(binLow) >= 0 && bigMinX.compareTo(binHigh) < 0;
      }
    }
    return retval;
  }

  @Override
  public void setXAxis(Axis newModel) {
    super.setXAxis(newModel);
    // The label is made visible for any x axis set, including the one installed in the
    // constructor.
    getXAxis().setLabelVisible(true);
  }
 /**
  * Custom cursor during drag
  *
  */
  @Override
  public void updateCursorShape(MouseEvent event) {
    if (modeHandler.getMode() == 4) {
      setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    } else {
      super.updateCursorShape(event);
    }
  }
 /**
  * Does nothing
  *
  */
  @Override
  public void updateStatusInfo(MouseEvent event) {}
 /**
  * In addition to the base class activity,
  * updates source status commands
  *
  */
  @Override
  public void saveUndoInfo() {
    super.saveUndoInfo();
    source.updateToolbar();
  }
 /**
  * Aids in selection of source view
  */
  @Override
  public void handleSelectionRequest(SelectionRequest request) {
    super.handleSelectionRequest(request);
    Object point = request.getSelection();
    if (point instanceof Point) {
      Point sPoint = (Point) point;
      HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(source, (int) sPoint.getX(), (int) sPoint.getY(), null),null));
    }
  }
 /**
  * Shows the histogram context menu
  *
  */
  @Override
  public void showPopupMenu(final MouseEvent event) {
    JPopupMenu popup;
    popup = new ContextMenu();
    HistogramMenu menu = new HistogramMenu(source);
    popup.add(menu.getReportTimingItem(true));
    popup.add(menu.getRefreshItem());
    popup.addSeparator();
    menu.addZoomItems(popup,true);
    if(m_strRunnable != null)
    {
       HSTRUtils.processFocusOwner();
       SwingUtilities.invokeLater(
                () ->
                {
                  HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(source, event),null));
                }
        );
    }
    SwingUtils.showPopup(popup, event);
  }
 /**
  * Whether any bin is selected, or whether there are any bins with entries
  *
  */
  public boolean hasSelection(boolean selectedOnly) {
    return  selectedOnly ? !isSelectionEmpty() : (binMap != null && binMap.size() > 0);
  }
 /**
  * Used for menu entry and popup menu
  * @param selectedOnly whether to report only the selected bins instead of all bins
  *
  */
  public void reportTiming(boolean selectedOnly) {
    ViewContext2 parent = (ViewContext2) source.getBaseTab();
    // The report is silently skipped without a parent tab, without results, or when the command is
    // not a ReportTimingAction.
    if(parent == null)
      return;
    int count = 0;
    TimingGraph results = source.getTimingResults();
    if (results == null) {
      return;
    }
    ArrayList bins = selectedOnly ? getSelectedBins(false) : getAllBins();
    // A set removes selectables that appear in more than one bin, so the count is of distinct
    // ones.
    Set bucket = new HashSet();
    for(Object binRef:bins) {
      HistogramBin bin = (HistogramBin) binRef;
      bucket.addAll(bin.toSelectables(results));
    }
    count = bucket.size();
    String pins = bucket.isEmpty() ? "" : StringUtils.stringList("", "", " ", bucket.toArray());

    CommandHandler rta = parent.findCommand(ActionCommand.REPORT_TIMING);
    if(rta!=null && rta instanceof ReportTimingAction)
      ((ReportTimingAction)rta).runForEndpoints(count,pins,results.getRtParams());
  }
 /**
  * Determines if a mouse event occurred "inside" any CPO in the model. A given graph view
  * supporting selection must override this method in order to return a descriptor.
  *
  * @param p The source location.
  * @return A descriptor when the point is inside a CPO, otherwise <code>null</code>.
  * @see PointDescriptor
  */
  @Override
  public PointDescriptor containingShape(Point p) {
    PointDescriptor retval = null;
    ChartModel model = getModel();
    if (model != null) {
      // On the log axis, the hit is found from the bin under x and the bar height in data units,
      // counting any y from 0 up to the bar top.
      if(getYAxis().getAxisTransform() != logTransform) {
        retval = super.containingShape(p);
      } else {
        Point2D userPt = calculateUserPoint(p);
        if(userPt != null) {
          //x index
          int xIndex = binIndexOf(userPt.getX());
          // binIndexOf can return a negative index or one past the end for points outside the
          // bins.
          if(xIndex >= 0 && xIndex < model.getPointCount()) {
            Chartable cp = model.getPoint(xIndex);
            if(cp != null) {
              double y = userPt.getY();
              if(!(y < 0) && !(y > cp.getY().position())) {
                retval = new PointDescriptor(cp, xIndex, model);
              }
            }
          }
        }
      }
    }
    return retval;
  }
 /**
  * Frees memory associated with data model
  */
  @Override
  public void cleanup() {
    if(binMap != null) {
      binMap.clear();
    }
    // After cleanup, getBinKeys returns null and hasSelection(false) returns false. The methods
    // that call binMap.get directly would fail.
    binMap = null;
    super.cleanup();
  }
}
