/*
 * Wraps one violation from a rule-check result and offers it to the selection framework as a
 * Selectable. Most getters forward to the engine through rulechecki. Each create...Iter method
 * returns null when the engine has nothing of that kind, so callers check before walking. Only the
 * waived flag lives in Java. It is false until DrcHandle.getVios or getFilteredVios copies in the
 * engine's waiver state, so it reflects the last listing rather than a live engine read.
 */
package ui.data.drc;

import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.device.ClockRegion;
import ui.data.device.collections.ArcInstanceVectorIter;
import ui.data.device.collections.BelVectorIter;
import ui.data.device.collections.ClockRegionVectorIter;
import ui.data.device.collections.IOBVectorIter;
import ui.data.device.collections.SiteVectorIter;
import ui.data.device.collections.TileVectorIter;
import ui.data.device.collections.WireInstanceVectorIter;
import ui.data.timing.XilinxClockListIterator;
import ui.utils.Strings;

public class ViolationItem extends NativeObject implements Selectable {
    /**
     * Set from outside by DrcHandle during a listing; this class never reads it from the engine.
     */
    private boolean waived;
    
    public ViolationItem(long cPtr) {
        super(cPtr);
    }

    /**
     * Returns null when the engine reports no spec for this violation.
     */
    public ViolationSpec getVioSpec() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_getVioSpec(this.m_cPtr)) == 0L) {
            return null;
        } else {
            ViolationSpec spec = new ViolationSpec(cPtr);
            return spec;
        }
    }
    
    /**
     * Never null, since an id the enum does not know maps to UNKNOWN.
     */
    public Severity getSeverity() {
        return Severity.fromId(rulechecki.Vio_getSeverity(m_cPtr));
    }

    /**
     * Null when the violation has no summary pblock.
     */
    public PhyBlock getSummaryPBlock() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_getSummaryPBlock(this.m_cPtr)) == 0L) {
            return null;
        } else {
            PhyBlock pblock = new PhyBlock(cPtr);
            return pblock;
        }
    }

    public int getStringCount() {
        return rulechecki.Vio_stringCount(this.m_cPtr);
    }

    /**
     * Null when the engine gives no string iterator; otherwise a StringIterator built with a null
     * owner.
     */
    public StringIterator createStringIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createStringIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            StringIterator iter = new StringIterator(cPtr, null, false);
            return iter;
        }
    }

    public int getElemGroupCount() {
        return rulechecki.Vio_elemGroupCount(this.m_cPtr);
    }

    /**
     * Null when the engine gives no element-group iterator; each group it yields is walked with
     * ElemGroup.createIter.
     */
    public ElemGroupIter createElemGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createElemGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            ElemGroupIter iter = new ElemGroupIter(cPtr);
            return iter;
        }
    }

    public SiteVectorIter createSiteGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createSiteGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            SiteVectorIter iter = new SiteVectorIter(cPtr);
            return iter;
        }
    }
    
    /**
     * Same null rule as the other group iterators, written as a conditional expression.
     */
    public BelVectorIter createBelGroupIter() {
        long cPtr = rulechecki.Vio_createBelGroupIter(this.m_cPtr);
        return cPtr != 0L ? new BelVectorIter(cPtr) : null;
    }

    /**
     * Null when the engine gives no clock-region iterator; otherwise one built with a null owner.
     */
    public ClockRegionVectorIter createCRGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createCRGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            ClockRegionVectorIter iter = new ClockRegionVectorIter(cPtr, null);
            return iter;
        }
    }

    public IOBVectorIter createPBankGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createPBankGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            IOBVectorIter iter = new IOBVectorIter(cPtr);
            return iter;
        }
    }

    public TileVectorIter createTileGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createTileGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            TileVectorIter iter = new TileVectorIter(cPtr);
            return iter;
        }
    }

    public WireInstanceVectorIter createWireGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createWireGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            WireInstanceVectorIter iter = new WireInstanceVectorIter(cPtr);
            return iter;
        }
    }

    public ArcInstanceVectorIter createPipGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createPipGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            ArcInstanceVectorIter iter = new ArcInstanceVectorIter(cPtr);
            return iter;
        }
    }
    
    public XilinxClockListIterator createClockGroupIter() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_createClockGroupIter(this.m_cPtr)) == 0L) {
            return null;
        } else {
            XilinxClockListIterator iter = new XilinxClockListIterator(cPtr);
            return iter;
        }
    }

    public int getSiteGroupCount() {
        return rulechecki.Vio_siteGroupCount(this.m_cPtr);
    }    

    public int getBelGroupCount() {
        return rulechecki.Vio_belGroupCount(this.m_cPtr);
    }

    public int getRelatedVioCount() {
        return rulechecki.Vio_relatedVioCount(this.m_cPtr);
    }

    /**
     * Yields the violations the engine links to this one; their waived flags start false, since no
     * listing has set them.
     */
    public VioIter createRelatedVioIter() {
        long cPtr = rulechecki.Vio_createRelatedVioIter(this.m_cPtr);
        return new VioIter(cPtr);
    }
    
    @Override
    public String getName() {
        // Example: a spec abbreviation "X" and id 7 give "X #7"; toString returns the same text.
        return this.getVioSpec().getAbbrev() + " #" + this.getId();
    }

    @Override
    public String formatName(Object context) {
        return Strings.replaceSlashWithDot(this.getName());
    }
    
    /**
     * Always ObjectType.VIO; getTypeName and getKind both go through here.
     */
    public ObjectType getVioType() {
        return ObjectType.VIO;
    }

    @Override
    public String getTypeName() {
        return this.getVioType().getName();
    }
    
    @Override
    public String getDescription2(boolean detailed) {
        return "Violation of " + this.getVioSpec().getDescription2(true);
    }
    
    @Override
    public String toString() {
        return this.getName();
    }

    public int getId() {
        return rulechecki.Vio_getId(this.m_cPtr);
    }
    
    /**
     * Reads the same engine value as getSummaryPBlock.
     */
    public PhyBlock getPBlockSummary() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_getSummaryPBlock(this.m_cPtr)) == 0L) {
            return null;
        } else {
            PhyBlock pblock = new PhyBlock(cPtr);
            return pblock;
        }
    }
    
    /**
     * Null when the violation has no summary clock region.
     */
    public ClockRegion getSummaryClockRegion() {
        long cPtr;
        if ((cPtr = rulechecki.Vio_getSummaryCR(this.m_cPtr)) == 0L) {
            return null;
        } else {
            ClockRegion clockRegion = new ClockRegion(cPtr);
            return clockRegion;
        }
    }

    /**
     * The violation's message text, as the results table and tree show it.
     */
    public String getMessage() {
        return rulechecki.Vio_getMessage(this.m_cPtr);
    }

    public String getStaleDescription() {
        return rulechecki.Vio_getStaleDescription(this.m_cPtr);
    }
    
    public boolean isStale() {
        return rulechecki.Vio_isStale(this.m_cPtr);
    }

    /**
     * Reports the flag from the last DrcHandle listing; false for an item no listing has passed
     * through.
     */
    public boolean isWaived() {
        return waived;
    }

    public void setWaived(boolean w) {
        this.waived = w;
    }

    @Override
    public ResourceItem getKind() {
        return getVioType();
    }
}
