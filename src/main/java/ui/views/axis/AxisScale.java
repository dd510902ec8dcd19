/*
 * Holds the settings for one chart axis: a numeric range, a tick count, a decimal count and a
 * linear or logarithmic scale type. The short constructors fill in defaults (an unbounded range, 8
 * ticks, 3 decimals, linear). The float-based constructors derive the range from data limits and
 * optional overrides through computeRange, rounding to the given decimals. equals and hashCode
 * both use the same four fields.
 */
package ui.views.axis;

import com.jidesoft.range.NumericRange;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ui.data.timing.DefaultLimits;

public class AxisScale
{
  private NumericRange     range;

  private int              tickCount;

  private int              decimals;

  private ScaleType        scaleType;

 
  public AxisScale()
  {
    // The default range runs from negative to positive infinity, so until a range is set or
    // computed the axis has no finite bounds.
    this(new NumericRange(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY), 8, 3, ScaleType.LINEAR);
  }
  

  public AxisScale(ScaleType type)
  {
    this(new NumericRange(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY), 8, 3, type);
  }

  public AxisScale(NumericRange range)
  {
    this(range, 8, 3, ScaleType.LINEAR);
  }

  public AxisScale(int tickCount, int decimals)
  {
    this(new NumericRange(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY), tickCount, decimals, ScaleType.LINEAR);
  }

 
  public AxisScale(NumericRange range, int tickCount, int decimals, ScaleType scaleType)
  {
    this.range = range;
    this.tickCount = tickCount;
    this.decimals = decimals;
    this.scaleType = scaleType;
  }

  public AxisScale(boolean isValid, float min, float max, float overrideMin, float overrideMax, int tickCount, int decimals)
  {
    this(isValid, min, max, overrideMin, overrideMax, tickCount, decimals, ScaleType.LINEAR);
  }

  public AxisScale(boolean isValid, float min, float max, float overrideMin, float overrideMax, int tickCount, int decimals, ScaleType scaleType)
  {
    // computeRange runs before the decimals field is assigned, so it takes decimals as an argument
    // instead of reading the field.
    range = computeRange(isValid, min, max, overrideMin, overrideMax, decimals);

    this.tickCount = tickCount;
    this.decimals = decimals;
    this.scaleType = scaleType;
  }


  public AxisScale(AxisScale axisScale)
  {
    // This shares the source's NumericRange object rather than copying it, so setMinimum or
    // setMaximum on either scale changes both.
    range = axisScale.getRange();
    this.tickCount = axisScale.getTickCount();
    this.decimals = axisScale.getDecimals();
    this.scaleType = axisScale.getScaleType();
  }


  /**
   * The lower end rounds down and the upper end rounds up at the given decimals, and overrides
   * take precedence over data limits. For example, with decimals 0, data 1.7 to 4.2 and no
   * overrides: lo is 1, hi is 5, one step of slack is added on top, and the result is [1, 6].
   */
  protected NumericRange computeRange(boolean isValid, float min, float max, float overrideMin, float overrideMax, int decimals)
  {
    double m = Double.NEGATIVE_INFINITY;
    double M = Double.POSITIVE_INFINITY;

    double lo = 0.0;
    double hi = 0.0;
    // One step in the last decimal place, e.g. 0.001 for 3 decimals or 1 for 0 decimals; it is
    // used as slack above the data and as the smallest width the range may have.
    double offset = BigDecimal.valueOf(Math.pow(10.0, decimals * -1)).setScale(decimals, RoundingMode.UP).doubleValue();

    // Without valid data, lo and hi stay 0.0, so a range with no overrides becomes [0, offset];
    // for 3 decimals that is [0, 0.001].
    if (isValid)
    {
      // Establish outer limits of data
      lo = BigDecimal.valueOf(min).setScale(decimals, RoundingMode.FLOOR).doubleValue();
      hi = BigDecimal.valueOf(max).setScale(decimals, RoundingMode.CEILING).doubleValue();
    }

    float defaultMin = DefaultLimits.getMinSlackDefault();
    // An override counts only when it differs from the default slack value and that default is
    // finite; otherwise the rounded data minimum is used.
    if (Double.compare(overrideMin, defaultMin) != 0 && !Double.isInfinite(defaultMin))
    {
      // Override with user-defined minimum
      m = BigDecimal.valueOf(overrideMin).setScale(decimals, RoundingMode.FLOOR).doubleValue();
    }
    else if (!Double.isInfinite(lo))
    {
      m = lo;
    }

    float defaultMax = DefaultLimits.getMaxSlackDefault();
    if (Double.compare(overrideMax, defaultMax) != 0 && !Double.isInfinite(defaultMax))
    {
      // Override with user-defined maximum
      M = BigDecimal.valueOf(overrideMax).setScale(decimals, RoundingMode.CEILING).doubleValue();
    }
    else if (!Double.isInfinite(hi))
    {
      // One step is added above the rounded data maximum, so the highest data value never sits
      // exactly on the axis edge.
      M = BigDecimal.valueOf(hi + offset).setScale(decimals, RoundingMode.CEILING).doubleValue();
    }

    // Reversed ends are swapped, and equal ends are widened by one step; for example, overrides
    // that round to 3 and 3 with 0 decimals give [3, 4].
    int result = Double.compare(M, m);
    if (result < 0)
    {
      double temp = M;
      M = m;
      m = temp;
    }
    else if (result == 0)
    {
      M = m + offset;
    }

    return new NumericRange(m, M);
  }


  public NumericRange getRange()
  {
    return range;
  }


  public void setRange(NumericRange range)
  {
    this.range = range;
  }


  public double getMinimum()
  {
    return range.minimum();
  }


  public void setMinimum(double min)
  {
    range.setMin(min);
  }


  public double getMaximum()
  {
    return range.maximum();
  }


  public void setMaximum(double max)
  {
    range.setMax(max);
  }


  public int getTickCount()
  {
    return tickCount;
  }


  public void setTickCount(int tickCount)
  {
    this.tickCount = tickCount;
  }


  public int getDecimals()
  {
    return decimals;
  }


  public void setDecimals(int decimals)
  {
    this.decimals = decimals;
  }


  public ScaleType getScaleType()
  {
    return scaleType;
  }


  public void setScaleType(ScaleType scaleType)
  {
    this.scaleType = scaleType;
  }

  
  @Override
  public int hashCode()
  {
    // This mixes the same four fields that equals compares, so scales that are equal also hash
    // alike.
    int result = 17;
    
    result = 31 * result + tickCount;
    result = 31 * result + decimals;
    result = 31 * result + scaleType.hashCode();
    result = 31 * result + range.hashCode();
    
    return result;
  }
  
  
  @Override
  public boolean equals(Object object)
  {
    boolean isEqual = false;
    
    // First instance of check
    if (!(object instanceof AxisScale))
    {
      return false;
    }

    AxisScale axisScale = (AxisScale)object;
    // ScaleType is an enum, so comparing with == matches comparing with equals.
    if ((range.equals(axisScale.getRange())) &&
        (tickCount == axisScale.getTickCount()) &&
        (decimals == axisScale.getDecimals()) &&
        (scaleType == axisScale.getScaleType()))
    {
      isEqual = true;
    }
    
    return isEqual;
  }


}
