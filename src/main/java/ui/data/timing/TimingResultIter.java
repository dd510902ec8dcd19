/*
 * Steps through native timing result sets, wrapping each one as a TimingReport tied to the
 * Floorplan given at construction; deleteCObject releases the native iterator through timingi.
 */
package ui.data.timing;

import ui.data.Floorplan;
import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class TimingResultIter extends AbstractIter
{
    private Floorplan design;

    public TimingResultIter(Floorplan design, long cPtr, OwnedNativeObject owner)
    {
        super(cPtr, owner);
        this.design = design;
    }

    @Override
    public void deleteCObject() { timingi.delete_StaResultsIter(m_cPtr); }

    public boolean hasNext() { return timingi.StaResultsIter_hasNext(m_cPtr); }

    /**
     * Each call creates a new wrapper, and every report shares this iterator's design, which may
     * be null.
     */
    public TimingReport next() { return new TimingReport(design, timingi.StaResultsIter_next(m_cPtr)); }
}
