/*
 * Wraps a native set of metric results created from a Metric spec and a DbContext, and deletes it
 * through deleteCObject. collectValues asks the spec for its resolution, walks the matching native
 * iterator, and wraps each data point's value and annotation, with the object it belongs to, in a
 * MetricAnnotation. valueIterator, activeValueIterator and sortedIterator return those lists.
 * buildIndex turns them into a map that valueOf reads, so buildIndex must run before valueOf.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.ClockRegionIter;
import ui.data.device.collections.IOBIter;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.TileIter;
import ui.data.dbcontext.DbContext;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.place.PlaceApi;
import ui.utils.collection.HCollectionUtils;

public class MetricData extends OwnedNativeObject {

	private Floorplan dataContext;
	private Metrics metricManager;
	/**
	 * Map from Selectable to MetricAnnotation; null until buildIndex runs, then rebuilt from
	 * scratch on each call.
	 */
	private HashMap valuesBySelectable;
	private DbContext dbContext;

	public MetricData(Metric spec, Floorplan dataContext, DbContext dbContext) {
		super(metmapsi.new_MetricResults(spec.getCPtr(), dbContext.getCPtr()), true);
		this.dataContext = dataContext;
		metricManager = Metrics.getInstance();
		this.dbContext = dbContext;
	}

	@Override
	public void deleteCObject() {
		metmapsi.delete_MetricResults(m_cPtr);
	}

	public void cleanup() {
		metmapsi.MetricResults_shutDown(m_cPtr);
	}

	public DbContext getDbContext() {
		return dbContext;
	}

	/**
	 * Each call builds a temporary Metric, whose constructor runs its bin and property setup,
	 * before the lookup.
	 */
	public Metric getSpec() {
		long specPtr = metmapsi.MetricResults_getMMSpec(m_cPtr);
		Metric spec = new Metric(specPtr);
		// Return the spec instance maintained by the metric manager.
		return metricManager.lookupSpec(spec);
	}

	public int getResolution() {
		// Goes through getSpec, so each call also builds a temporary Metric.
		return getSpec().getResolution();
	}

	public boolean isStale() {
		return metmapsi.MetricResults_isStale(m_cPtr);
	}

	private int getDpLocCount() {
		return metmapsi.MetricResults_dpLocCount(m_cPtr);
	}

	private PlaceLocIterator createDpLocIter() {
		long native_return = metmapsi.MetricResults_createDPLocIter(m_cPtr);
		// A zero handle from metmapsi yields null instead of an iterator.
		return (native_return == 0) ? null : new PlaceLocIterator(native_return, this);
	}

	public MetricAnnotation locValue(Bel2 loc, PlaceApi placeApi) {
		float val = metmapsi.MetricResults_getLocDPVal(m_cPtr, loc.getCPtr());
		String anno = metmapsi.MetricResults_getLocDPAnno(m_cPtr, loc.getCPtr());
		return new MetricAnnotation(val, anno, placeApi.getFirstInstance(loc));
	}

	private int getDpPBlockCount() {
		return metmapsi.MetricResults_dpPBlockCount(m_cPtr);
	}

	private PBlockIter createDpPBlockIter() {
		long native_return = metmapsi.MetricResults_createDPPBlockIter(m_cPtr);
		return (native_return == 0) ? null : new PBlockIter(native_return, null);
	}

	/**
	 * Gives one annotation to the data context's cached pblock and one to each of its regions, all
	 * with the same value and text, so each can be found in buildIndex's map. With no cached
	 * pblock the data point yields nothing.
	 */
	private Collection pBlockValues(PhyBlock pblk) {
		float val = metmapsi.MetricResults_getPBlockDPVal(m_cPtr, pblk.getCPtr());
		String anno = metmapsi.MetricResults_getPBlockDPAnno(m_cPtr, pblk.getCPtr());

		// Replace the native copy of the pblock with the master reference held by the
		// data context, and add a value for each of its regions.
		PhyBlock master = (PhyBlock) dataContext.getCachedSelectable((Selectable) pblk);
		if (master == null) {
			return new ArrayList();
		}
		// Capacity covers the pblock itself plus each region.
		Collection vals = new ArrayList(master.getRegionCount() + 1);
		vals.add(new MetricAnnotation(val, anno, master));
		Iterator itr = master.getRegionIterator();
		while (itr.hasNext()) {
			vals.add(new MetricAnnotation(val, anno, (Selectable) itr.next()));
		}
		return vals;
	}

	/**
	 * Unlike pBlockValues, annotates the pblock exactly as passed, with no cache lookup and no
	 * region entries.
	 */
	public MetricAnnotation pBlockValue(PhyBlock pblk) {
		float val = metmapsi.MetricResults_getPBlockDPVal(m_cPtr, pblk.getCPtr());
		String anno = metmapsi.MetricResults_getPBlockDPAnno(m_cPtr, pblk.getCPtr());
		return new MetricAnnotation(val, anno, pblk);
	}

	private int getDpClkRegionCount() {
		return metmapsi.MetricResults_dpClkRegionCount(m_cPtr);
	}

	private ClockRegionIter createDpClkRegionIter() {
		long native_return = metmapsi.MetricResults_createDPClkRegionIter(m_cPtr);
		return (native_return == 0) ? null : new ClockRegionIter(native_return);
	}

	public MetricAnnotation clkRegionValue(ClockRegion clkRgn) {
		float val = metmapsi.MetricResults_getClkRegionDPVal(m_cPtr, clkRgn.getCPtr());
		String anno = metmapsi.MetricResults_getClkRegionDPAnno(m_cPtr, clkRgn.getCPtr());
		return new MetricAnnotation(val, anno, clkRgn);
	}

	private int getDpTileCount() {
		return metmapsi.MetricResults_dpTileCount(m_cPtr);
	}

	private TileIter createDpTileIter() {
		long native_return = metmapsi.MetricResults_createDPTileIter(m_cPtr);
		return (native_return == 0) ? null : new TileIter(native_return);
	}

	public MetricAnnotation tileValue(Tile tile) {
		float val = metmapsi.MetricResults_getTileDPVal(m_cPtr, tile.getCPtr());
		String anno = metmapsi.MetricResults_getTileDPAnno(m_cPtr, tile.getCPtr());
		return new MetricAnnotation(val, anno, tile);
	}

	private int getDpIOBankCount() {
		return metmapsi.MetricResults_dpIOBankCount(m_cPtr);
	}

	private IOBIter createDpIOBankIter() {
		long native_return = metmapsi.MetricResults_createDPIOBankIter(m_cPtr);
		return (native_return == 0) ? null : new IOBIter(native_return, this);
	}

	public MetricAnnotation ioBankValue(IoBank bank) {
		float val = metmapsi.MetricResults_getIOBankDPVal(m_cPtr, bank.getCPtr());
		String anno = metmapsi.MetricResults_getIOBankDPAnno(m_cPtr, bank.getCPtr());
		return new MetricAnnotation(val, anno, bank);
	}

	public Iterator valueIterator(PlaceApi placeApi) {
		Collection collectedValues = collectValues(placeApi, null);
		return collectedValues.iterator();
	}

	public Iterator activeValueIterator(PlaceApi placeApi, Collection activeSites) {
		Collection collectedValues = collectValues(placeApi, activeSites);
		return collectedValues.iterator();
	}

	/**
	 * Sorts descending by value unless the spec reverses hot and cold, then ascending;
	 * Collections.sort is stable, so equal values keep their collected order.
	 */
	public Iterator sortedIterator(PlaceApi placeApi) {
		boolean hotColdRev = this.getSpec().isHotColdReversed();
		ArrayList AllValues = collectValues(placeApi, null);
		ValueComparator vcomp = new ValueComparator(this, hotColdRev);
		Collections.sort(AllValues, vcomp);
		return AllValues.iterator();
	}

	/**
	 * Only the spec's own resolution is read; a resolution matching none of the five constants
	 * yields an empty list. Within a branch, values keep the native iterator's order.
	 */
	private ArrayList collectValues(PlaceApi apiRef, Collection activeSites) {
		int res = getResolution();
		ArrayList values = new ArrayList();

		if (res == Metric.LOC_RESOLUTION) {
			PlaceLocIterator itr = createDpLocIter();
			// With active sites given, every location is gathered first so getVisiblePlaceLocs can
			// filter them in one call, and only the visible ones get values; otherwise every
			// location is reported.
			if (!HCollectionUtils.isEmpty(activeSites)) {
				ArrayList locs = new ArrayList();
				while (itr.hasNext()) {
					Bel2 bel = itr.nextLocFor(dataContext.getDeviceInfo());
					locs.add(bel);
				}
				Collection visibleLocs = apiRef.getVisiblePlaceLocs(locs, activeSites);
				Iterator locItr = visibleLocs.iterator();
				while (locItr.hasNext()) {
					Bel2 loc = (Bel2) locItr.next();
					MetricAnnotation val = locValue(loc, apiRef);
					values.add(val);
				}
			} else {
				while (itr.hasNext()) {
					Bel2 loc = itr.nextLocFor(dataContext.getDeviceInfo());
					MetricAnnotation val = locValue(loc, apiRef);
					values.add(val);
				}
			}
		} else if (res == Metric.TILE_RESOLUTION) {
			TileIter itr = createDpTileIter();
			while (itr.hasNext()) {
				Tile tile = itr.next();
				MetricAnnotation val = tileValue(tile);
				values.add(val);
			}
		} else if (res == Metric.IOBANK_RESOLUTION) {
			IOBIter itr = createDpIOBankIter();
			while (itr.hasNext()) {
				IoBank bank = itr.nextItem();
				MetricAnnotation val = ioBankValue(bank);
				values.add(val);
			}
		} else if (res == Metric.CLKREGION_RESOLUTION) {
			ClockRegionIter itr = createDpClkRegionIter();
			while (itr.hasNext()) {
				ClockRegion pblk = itr.nextClockRegion();
				MetricAnnotation val = clkRegionValue(pblk);
				values.add(val);
			}
		} else if (res == Metric.PBLOCK_RESOLUTION) {
			PBlockIter itr = createDpPBlockIter();
			while (itr.hasNext()) {
				PhyBlock pblk = itr.nextBlock();
				// A pblock may add several entries or none, depending on pBlockValues.
				Collection pblkValues = pBlockValues(pblk);
				values.addAll(pblkValues);
			}
		}
		return values;
	}

	/**
	 * Builds the index from selectable to value. This must be called whenever the
	 * map values are recalculated.
	 */
	public void buildIndex(PlaceApi placeRef) {
		// Initial capacity is the sum of all five data point counts; a later annotation for an
		// equal Selectable replaces an earlier one.
		valuesBySelectable = new HashMap(getDpCount());
		for (Iterator itr = valueIterator(placeRef); itr.hasNext();) {
			MetricAnnotation val = (MetricAnnotation) itr.next();
			Selectable select = val.getSelectable();
			valuesBySelectable.put(select, val);
		}
	}

	/**
	 * Returns null for an object without a data point.
	 */
	public MetricAnnotation valueOf(Selectable loc) {
		return (MetricAnnotation) valuesBySelectable.get(loc);
	}

	public int getDpCount() {
		return (getDpLocCount() + getDpPBlockCount() + getDpTileCount() + getDpClkRegionCount()
				+ getDpIOBankCount());
	}

	public Floorplan getDataContext() {
		return dataContext;
	}

	/**
	 * Returns true if the data point keys have become stale.
	 */
	public boolean keysStale() {
		return metmapsi.MetricResults_keysStale(m_cPtr);
	}

	public boolean valsStale() {
		return metmapsi.MetricResults_valsStale(m_cPtr);
	}
}
