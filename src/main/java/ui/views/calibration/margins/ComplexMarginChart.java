/*
 * Draws one horizontal margin bar per chart entry on an axis whose zero point is fixed at the
 * middle of the axis. The first and third triplet values are distances to the left and right of
 * that fixed center. drawEntry picks the row's y position and passes those values to handleByte or
 * handleByteRange, which split the row into five colored segments and add each one as its own
 * chart model. resetLayout must run before initData and any drawing, because the maxX and
 * startOffset it sets fix the axis range, the tick positions and every segment end.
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

public class ComplexMarginChart extends SimpleMarginChart {

    public ComplexMarginChart(MainWindow window, MigDashboardPanel dashBrdPanel, int visualizationSection, boolean isDisplayEnlarged) {
        super(window, dashBrdPanel, visualizationSection, isDisplayEnlarged);
    }

    @Override
    protected void resetLayout() {
        // The last two layout flags are the reverse of the simple chart's. With an int maxX of
        // 401, the center lands at 200 by integer division.
        maxX = layout.getAxisLength(groupedMode, !groupedMode, false, true);
        startOffset = maxX / 2;
    }

    @Override
    protected void initData() {
        // The axis spans exactly 0 to maxX, the same span the two red end segments reach, so each
        // bar fills the full width.
        Axis xAxis = new Axis(new NumericRange(0, maxX));
        xAxis.setLabel(new AutoPositionedLabel(timeAxisTitle));
        // The tick calculator reads maxX and startOffset back from this chart and labels each tick
        // with its distance from the center.
        xAxis.setTickCalculator(new MarginTickCalculator(this));
        xAxis.setPlacement(AxisPlacement.LEADING);
        setXAxis(xAxis);
    }

    @Override
    public boolean isMirrored() {
        return false;
    }

    @Override
    protected void fillTriplet(int index, int leftOffset, int centerOffset, int rightOffset) {
        // The left value is a distance back from the center and the right value a distance
        // forward. With startOffset 200, left 30 and right 50, the window is 170 to 250. If the
        // left distance exceeds the center, abs reflects it to the positive side.
        leftOffset = Math.abs(startOffset - leftOffset);
        rightOffset = startOffset + rightOffset;
        // A window narrower than 2 is widened by one on each side, so 200 to 201 becomes 199 to
        // 202.
        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        // A lastIndex of zero or less means no entry has been recorded yet. The first call stores
        // its width (right edge minus left edge) and its index, and leaves the margins unchanged.
        if (lastIndex <= 0) {
            lastIndex = rightOffset - leftOffset;
            itemCount = index;
        } else {
            int tmpDiff = rightOffset - leftOffset;
            // Only a strictly narrower window replaces the stored width and index, so on a tie the
            // earlier index stays. drawEntry compares itemCount with each index to set its
            // isLastRow flag.
            if (lastIndex > tmpDiff) {
                lastIndex = tmpDiff;
                itemCount = index;
            }
            // Over later entries, leftMargin keeps the largest left edge and rightMargin the
            // smallest right edge, with zero taken as not yet set. The simple chart instead copies
            // the edges of the narrowest entry.
            if (leftMargin == 0 || leftOffset > leftMargin) {
                leftMargin = leftOffset;
            }
            if (rightMargin == 0 || rightOffset < rightMargin) {
                rightMargin = rightOffset;
            }
        }
    }

    @Override
    protected void handleByte(int leftOffset, int rightOffset, ChartEntry chartEntry, boolean isLastRow) {
        // An offset of -1 marks a missing value, and the row is skipped without adding any model.
        if (leftOffset == -1 || rightOffset == -1) return;
        double yCoord = chartEntry.getYPosition();
        // deltaY shifts every grouped row by the same amount.
        yCoord += deltaY;

        DefaultChartModel tmpModelRed1 = new DefaultChartModel();
        //Option Green1
        DefaultChartModel tmpModelGreen1 = new DefaultChartModel();

        //Green 2
        DefaultChartModel tmpModelGreen2 = new DefaultChartModel();
        //Only Yellow
        DefaultChartModel tmpModelYellow = new DefaultChartModel();
        //Red
        DefaultChartModel tmpModelRed2 = new DefaultChartModel();

        leftOffset = Math.abs(startOffset - leftOffset);//value - distractor!!! or also distractor - value
        rightOffset = startOffset + rightOffset;

        // This applies the same widening as fillTriplet, so the drawn bar has the width that was
        // recorded.
        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        //red1
        tmpModelRed1.addPoint(0, yCoord).addPoint(leftOffset, yCoord);
        // The segments run red from 0 to the left edge, green up to 2 below the center, yellow
        // across the 4-wide band around the center, green to the right edge, then red to maxX.
        // With center 200 and window 170 to 250 they are 0–170, 170–198, 198–202, 202–250 and
        // 250–maxX.
        tmpModelGreen1.addPoint(leftOffset, yCoord).addPoint(startOffset - 2, yCoord);

        tmpModelYellow.addPoint(startOffset - 2, yCoord).addPoint(startOffset + 2, yCoord);
        tmpModelGreen2.addPoint(startOffset + 2, yCoord).addPoint(rightOffset, yCoord);

        //red2
        tmpModelRed2.addPoint(rightOffset, yCoord).addPoint(maxX, yCoord);

        addModel(tmpModelRed2, redStyle);
        addModel(tmpModelGreen2, greenStyle);
        addModel(tmpModelYellow, yellowStyle);
        addModel(tmpModelGreen1, greenStyle);
        addModel(tmpModelRed1, redStyle);
    }

    @Override
    protected void handleByteRange(double yCoord, int leftOffset, int rightOffset, boolean isLastRow) {
        // This draws the same five segments as handleByte, but the caller supplies the final y
        // coordinate and deltaY is not added here.
        if (leftOffset == -1 || rightOffset == -1) return;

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

        leftOffset = Math.abs(startOffset - leftOffset);//value - distractor!!! or also distractor - value
        rightOffset = startOffset + rightOffset;

        if (rightOffset - leftOffset < 2) {
            leftOffset--;
            rightOffset++;
        }
        //red1
        tmpModelRed1.addPoint(0, yCoord).addPoint(leftOffset, yCoord);
        tmpModelGreen1.addPoint(leftOffset, yCoord).addPoint(startOffset - 2, yCoord);

        tmpModelYellow.addPoint(startOffset - 2, yCoord).addPoint(startOffset + 2, yCoord);
        tmpModelGreen2.addPoint(startOffset + 2, yCoord).addPoint(rightOffset, yCoord);

        //red2
        tmpModelRed2.addPoint(rightOffset, yCoord).addPoint(maxX, yCoord);

        addModel(tmpModelRed2, redStyle);
        addModel(tmpModelGreen2, greenStyle);
        addModel(tmpModelYellow, yellowStyle);
        addModel(tmpModelGreen1, greenStyle);
        addModel(tmpModelRed1, redStyle);
    }

    @Override
    public void drawEntry(Triplet model, int index, ChartEntry chartEntry, int section) {
        // In grouped mode the entry's own y position is used. Otherwise the layout's entry
        // positions are used if it has them; failing that, rows are spaced 10 apart, so index 0
        // sits at 10 plus deltaY and index 2 at 30 plus deltaY.
        if (groupedMode) {
            // Only the first and third triplet values are passed, because the center is fixed at
            // startOffset rather than taken from the middle value.
            handleByte(((Integer) model.getObj1()), ((Integer) model.getObj3()), chartEntry, itemCount == index);
        } else {
            if (layout.hasEntryPositions()) {
                handleByteRange(chartEntry.getYPosition(), ((Integer) model.getObj1()), ((Integer) model.getObj3()), itemCount == index);
            } else {
                handleByteRange(((index + 1) * 10d) + getDeltaY(), ((Integer) model.getObj1()), ((Integer) model.getObj3()), itemCount == index);
            }
        }
    }
}
