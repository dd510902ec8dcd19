/*
 * Refers to one clock by index into the chart's timing data, as a source clock, a target clock or
 * both, and records a selection flag for each side. Index validity is checked against the chart's
 * current source and target clock counts. The name is the source label when the source index is
 * valid and the target label otherwise. Equality and hashing use only the two indices, so the
 * chart and the selection flags do not affect matching.
 */
package ui.views.clockinteraction;

public class ClockPairRef {
    int sourceIndex;
    int targetIndex;
    boolean sourceSelected;
    boolean targetSelected;
    
    final ClockInteractionChart chart;
    
   public ClockPairRef(ClockInteractionChart chart, int sourceIndex, int targetIndex) {
       this.chart = chart;
       this.sourceIndex = sourceIndex;
       this.targetIndex = targetIndex;
       sourceSelected = false;
       targetSelected = false;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public boolean isSourceSelected() {
        return sourceSelected;
    }

    public boolean isTargetSelected() {
        return targetSelected;
    }
    
    public void setSourceIndex(int idx) {
        sourceIndex = idx;
    }

    public void setTargetIndex(int idx) {
        targetIndex = idx;
    }

    public void setSourceSelected(boolean selected) {
        sourceSelected = selected;
    }

    public void setTargetSelected(boolean selected) {
        targetSelected = selected;
    }

   public boolean isSource() {
       // A source index is valid only when 0 <= sourceIndex < the source clock count; for example,
       // index 3 with three source clocks is not a source.
       return sourceIndex >= 0 && sourceIndex < chart.timingData.getSrcClockCount();
   }

   public boolean isTarget() {
       return targetIndex >= 0 && targetIndex < chart.timingData.getTgtClockCount();
   }
   public boolean isValid() {
       return isSource() || isTarget();
   }
    public String getName() {
        if (isSource()) {
            return chart.timingData.getSrcClkLabel(sourceIndex);
        }
        if (isTarget()) {
            return chart.timingData.getTgtClkLabel(targetIndex);
        }
        return null;
    }

    @Override
    public String toString() {
        String text = getName();
        // A null or whitespace-only name shows as "???" so that a label is always visible.
        if (text == null || text.trim().isEmpty()) {
            text = "???";
        }
        return text;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + sourceIndex;
        hash = 31 * hash + targetIndex;

        return hash;
    }

    @Override
    public boolean equals(Object other) {
        boolean equals = false;

        if (other == null) {
            equals = false;
        } else if (other instanceof ClockPairRef) {
        	ClockPairRef otherClock = (ClockPairRef) other;
            equals = (sourceIndex == otherClock.sourceIndex && targetIndex == otherClock.targetIndex);
        } else {
            // For any other type this falls back to Object's identity comparison.
            equals = super.equals(other);
        }

        return equals;
    }

}
