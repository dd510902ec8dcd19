/*
 * Draws one horizontal margin bar per chart entry, centered on that entry's own middle value. The
 * first and third triplet values are distances to the left and right of that center. drawEntry
 * picks the y position and passes the triplet to handleNibble or handleRange, which split the row
 * into five colored segments and add each one as its own chart model. resetLayout must run first
 * because it sets maxX, which initData uses for the axis range. fillTriplet records the narrowest
 * window, its edges and the index that drawEntry compares for its isLastRow flag.
 */
package ui.views.calibration.margins;

import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.range.NumericRange;

import ui.MainWindow;
import ui.utils.collection.couples.Triplet;
import ui.views.dashboard.mig.MigDashboardPanel;

public class SimpleMarginChart extends MarginChartModel {

    public SimpleMarginChart(MainWindow window, MigDashboardPanel parent, int visualizationSection, boolean isDisplayEnlarged) {
        super(window, parent, visualizationSection, isDisplayEnlarged);
    }

    @Override
    protected void resetLayout() {
        // startOffset is half the axis length, but the drawing methods here center each bar on its
        // entry's middle value instead.
        maxX = layout.getAxisLength(groupedMode, !groupedMode, true, false);
        startOffset = maxX / 2;
    }

    @Override
    protected void initData() {
        // No tick calculator is set, so the axis keeps the library's default numeric ticks, which
        // show raw positions.
        Axis xAxis = new Axis(new NumericRange(0, maxX));
        xAxis.setLabel(new AutoPositionedLabel(timeAxisTitle));
        xAxis.setPlacement(AxisPlacement.LEADING);
        setXAxis(xAxis);
    }

    @Override
    public boolean hasNibbles() {
        return true;
    }

    public boolean isMirrored() {
        return true;
    }

    @Override
    protected void handleNibble(int leftOffset, int centerOffset, int rightOffset, ChartEntry chartEntry, boolean isLastRow) {
        // A -1 in any of the three values marks missing data, and the row is skipped without
        // adding any model.
        if (leftOffset == -1 || centerOffset == -1 || rightOffset == -1) return;

        double yCoord = chartEntry.getYPosition();
        yCoord += deltaY;

        //Option Red
        DefaultChartModel tmpModelRed1 = new DefaultChartModel();
        //Option Green1
        DefaultChartModel tmpModelGreen1 = new DefaultChartModel();

        //Green 2
        DefaultChartModel tmpModelGreen2 = new DefaultChartModel();
        //Only Yellow
        DefaultChartModel tmpModelYellow = new DefaultChartModel();
        //Red
        DefaultChartModel tmpModelRed2 = new DefaultChartModel();

        leftOffset = Math.abs(centerOffset - leftOffset);//value - distractor!!! or also distractor - value
        // The right value is a distance from the center, not a position. With center 120, left 20
        // and right 30, the window is 100 to 150.
        rightOffset = centerOffset + rightOffset;

        // A window narrower than 2 is widened by one on each side, so 120 to 121 becomes 119 to
        // 122.
        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        //red1
        tmpModelRed1.addPoint(0, yCoord).addPoint(leftOffset, yCoord);
        // The segments run red 0–100, green 100–118, yellow 118–122 around the center, green
        // 122–150 and red 150 to maxX, using the example window above.
        tmpModelGreen1.addPoint(leftOffset, yCoord).addPoint(centerOffset - 2, yCoord);

        tmpModelYellow.addPoint(centerOffset - 2, yCoord).addPoint(centerOffset + 2, yCoord);
        tmpModelGreen2.addPoint(centerOffset + 2, yCoord).addPoint(rightOffset, yCoord);

        //red2
        tmpModelRed2.addPoint(rightOffset, yCoord).addPoint(maxX, yCoord);

        addModel(tmpModelRed2, redStyle);
        addModel(tmpModelGreen2, greenStyle);
        addModel(tmpModelYellow, yellowStyle);
        addModel(tmpModelGreen1, greenStyle);
        addModel(tmpModelRed1, redStyle);
    }

    @Override
    protected void handleRange(double yCoord, int leftOffset, int centerOffset, int rightOffset, boolean isLastRow) {
        // This draws the same five segments as handleNibble, but the caller supplies the final y
        // coordinate and deltaY is not added here.
        if (leftOffset == -1 || centerOffset == -1 || rightOffset == -1) return;

        //Option Red
        DefaultChartModel tmpModelRed1 = new DefaultChartModel();
        //Option Green1
        DefaultChartModel tmpModelGreen1 = new DefaultChartModel();

        //Green 2
        DefaultChartModel tmpModelGreen2 = new DefaultChartModel();
        //Only Yellow
        DefaultChartModel tmpModelYellow = new DefaultChartModel();
        //Red
        DefaultChartModel tmpModelRed2 = new DefaultChartModel();

        leftOffset = Math.abs(centerOffset - leftOffset);//value - distractor!!! or also distractor - value
        rightOffset = centerOffset + rightOffset;

        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        //red1
        tmpModelRed1.addPoint(0, yCoord).addPoint(leftOffset, yCoord);
        tmpModelGreen1.addPoint(leftOffset, yCoord).addPoint(centerOffset - 2, yCoord);

        tmpModelYellow.addPoint(centerOffset - 2, yCoord).addPoint(centerOffset + 2, yCoord);
        tmpModelGreen2.addPoint(centerOffset + 2, yCoord).addPoint(rightOffset, yCoord);

        //red2
        tmpModelRed2.addPoint(rightOffset, yCoord).addPoint(maxX, yCoord);

        addModel(tmpModelRed2, redStyle);
        addModel(tmpModelGreen2, greenStyle);
        addModel(tmpModelYellow, yellowStyle);
        addModel(tmpModelGreen1, greenStyle);
        addModel(tmpModelRed1, redStyle);
    }

    @Override
    protected void fillTriplet(int index, int leftOffset, int centerOffset, int rightOffset) {
        leftOffset = Math.abs(centerOffset - leftOffset);
        rightOffset = centerOffset + rightOffset;
        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        // The first call, with lastIndex still zero or less, stores the edges, the width and the
        // index directly.
        if (lastIndex <= 0) {
            leftMargin = leftOffset;
            rightMargin = rightOffset;
            lastIndex = rightOffset - leftOffset;
            itemCount = index;
        } else {
            int tmpDiff = rightOffset - leftOffset;
            // Only a strictly narrower window moves itemCount, so among equal widths the earliest
            // index stays.
            if (lastIndex > tmpDiff) {
                lastIndex = tmpDiff;
                itemCount = index;
            }
            // The margins follow each entry that matches the narrowest width so far, including
            // later ties. With widths 50, 40 and 40, the margins come from the third entry while
            // itemCount stays at the second.
            if (lastIndex == tmpDiff) {
                leftMargin = leftOffset;
                rightMargin = rightOffset;
            }
        }
    }

    @Override
    public void drawEntry(Triplet model, int index, ChartEntry chartEntry, int section) {
        // In grouped mode the entry's own y position is used. Otherwise the layout's positions are
        // used if it has them; failing that, rows are spaced 10 apart starting at 10 plus deltaY.
        if (groupedMode) {
            handleNibble(((Integer) model.getObj1()), ((Integer) model.getObj2()), ((Integer) model.getObj3()), chartEntry, itemCount == index);
        } else {
            if (layout.hasEntryPositions()) {
                handleRange(chartEntry.getYPosition(), ((Integer) model.getObj1()), ((Integer) model.getObj2()), ((Integer) model.getObj3()), itemCount == index);
            } else {
                handleRange(((index + 1) * 10d) + getDeltaY(), ((Integer) model.getObj1()), ((Integer) model.getObj2()), ((Integer) model.getObj3()), itemCount == index);
            }
        }
    }
}
