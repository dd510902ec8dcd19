/*
 * Receiver of chart points, added singly, as the latest point or in bulk, with a window that can
 * be cleared and sized.
 */
package ui.data.labtools.buffer;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;

public interface PointSink
{

    public abstract void addPoint(ChartPoint point);

    public abstract void addLatestPoint(ChartPoint point);

    public abstract void addPoints(Collection collection);

    public abstract void clearWindow();

    public abstract int getWindowSize();

}
