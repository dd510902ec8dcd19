/*
 * Caches the data a tile view needs to draw: a lookup from tile tag to macro call, site and bel
 * shapes grouped by category, clock-region, SLR and I/O bank triplets with their layer arrays,
 * high bandwidth memory rectangles, and up to four selection pairs. Almost every builder is lazy:
 * it returns its field when that is already set, and otherwise builds from the CachedView passed
 * to the constructor and stores the result. Several getters depend on a builder filling companion
 * arrays as a side effect; for example, buildDeviceTriplets also fills deviceLayers and
 * quadruplets. The site pair builders read device data that is set only while buildSitePairs runs.
 * cleanup releases everything and drops the view, so the instance cannot be used after that.
 */
package ui.views.enummap.cache;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.ahier.AHNet;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.hddm.IoBelInfo;
import ui.data.device.hddm.IoSiteInfo;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.fed.RouteApi;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.calls.MacroCallTable;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.HSystem;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.HIntHashMap;
import ui.utils.collection.HLongHashMap;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.views.enummap.CachedView;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.FedUtils;

/**
 * Cached data for the CachedView tile rendering.
 */
public final class TileContext
{
    /// Per-block MacroCall lookup, indexed by FedUtils.tagToIndex(tag).
    public MacroCall[]  m_blocksByTag;
    /**
     * Sorted tags of blocks whose macro bounds are taller than 1.5 times the grid height in
     * pixels; filled by buildCallTables only in auxiliary mode.
     */
    public int[]        m_wideTags;
    /**
     * Sorted tags of blocks whose macro bounds are wider than 2.0 times the grid width in pixels;
     * filled only in auxiliary mode.
     */
    public int[]        m_tallTags;
    /**
     * Origin is the offset of the first call of the top-level macro, set by buildCallTables in
     * auxiliary mode.
     */
    public int          m_originX;
    public int          m_originY;

    /// site info
    public Pair[]       m_inputSitePairs;
    /**
     * Each array holds (Site, Shape) pairs for one IoSiteInfo address list; sites without a shape
     * are left out.
     */
    public Pair[]       m_outputSitePairs;
    public Pair[]       m_powerSitePairs;
    public Pair[]       m_groundSitePairs;
    /**
     * (Bel2, Shape) pairs for the I/O bels.
     */
    public Pair[]       m_blockPairs;
    /**
     * Starts with capacity 100; getMacroList returns this same list, and cleanup empties it and
     * sets it to null.
     */
    public ArrayList    macroList = new ArrayList( 100 );
    /**
     * (IoBank, Shape) pairs, built by buildIoPairs from the I/O bank layers.
     */
    public Pair[]       m_ioPairs;
    /**
     * (IoBank, Shape, LayerDef) triplets; ioBankLayers holds the matching layers at the same
     * indices.
     */
    public Triplet[]    ioBankTriplets;
    /**
     * (ClockRegion, Shape, LayerDef) triplets; deviceLayers holds the matching layers at the same
     * indices.
     */
    public Triplet[]    m_deviceTriplets;
    /**
     * Bounds of the clock regions as (lowX, lowY, highX, highY). A region that has no shape still
     * adds an entry here, so this array can be longer than m_deviceTriplets and its indices need
     * not line up with it.
     */
    public Quadruplet[] quadruplets;
    /**
     * (Chip, Rectangle, LayerDef) triplets for the SLR layers; globalLayers holds the matching
     * layers at the same indices.
     */
    public Triplet[]    globalTriplets;
    /// High bandwidth memory block parameters.
    private List        rectangles;
    /**
     * Column offset of the start column of the first rectangle; stays 0 until buildRectangles
     * builds at least one rectangle.
     */
    private int         firstOffset;

    /// Global (SL region) layer definition array
    public LayerDef[]   globalLayers;
    /**
     * Filled only as a side effect of buildDeviceTriplets and buildIoBankTriplets.
     */
    public LayerDef[]   deviceLayers;
    public LayerDef[]   ioBankLayers;
    /**
     * Site-type layers that are in use and have a non-null key, cached by the first getUsedLayers
     * call.
     */
    public LayerDef[]   m_usedLayers;

    /// Site-index map: key = Site.getCPtr(), value = site index.
    public HLongHashMap siteIndexMap = new HLongHashMap(10000);
    /**
     * The fields from here to collectionCache are only held in this class for other code to use;
     * cleanup empties and drops them.
     */
    public Triplet      cachedTriplet;

    public HashSet visited = new HashSet(100);

    public ArrayList    pendingList;
    public HashSet      pendingSet = new HashSet(100);
    public ArrayList auxList;

    public ArrayList    auxList2;

    public Collection collectionCache;

    /**
     * First call of the top-level macro; it supplies m_originX and m_originY.
     */
    protected MacroCall  m_topMacroCall;
    /**
     * Stores only the view; nothing is built until a builder or a getter runs.
     */
    public TileContext(CachedView view)
    {
        m_view = view;
    }
    /**
     * The selection slots carry no logic here beyond their accessors, matchRectangle and
     * clearCache.
     */
    private Pair       m_selectionA = null;
    private Pair       m_selectionB = null;
    private Pair       m_selectionC;
    /// (Rectangle, nets) pair checked by matchRectangle. Valid if non-null.
    private Pair       m_selectionD;
    /**
     * Set only for the length of buildSitePairs. The five pair builders read it, so their first
     * build must happen inside that call; later calls return the cached arrays.
     */
    private IoSiteInfo m_deviceData;
    private CachedView m_view;
    public final Pair getSelectionA() {return m_selectionA;}
    public final void setSelectionA(Pair p){m_selectionA =p;}
    public final Pair getSelectionB() {return m_selectionB;}
    public final void setSelectionB(Pair p){m_selectionB =p;}
    public final Pair getSelectionC() { return m_selectionC;}
    public final void setSelectionC(Pair p) { m_selectionC =p;}

    public final Pair getSelectionD() {return m_selectionD;}
    public final void setSelectionD(Pair p){m_selectionD =p;}

    /**
     * Returns the stored rectangle only when every net in netsA equals some net in the stored
     * collection and both nets report the same routing state through api. Extra stored nets are
     * ignored: with netsA {n1} and stored {n1, n2}, both in the same state, the rectangle is
     * returned; if n1 differs in state, or is missing, the result is null. The nested scan costs
     * |netsA| × |stored| comparisons.
     */
    public final Rectangle matchRectangle(Collection netsA, RouteApi api)
    {
        // An empty or null input never matches, even when a rectangle is stored.
        if ((m_selectionD == null) || (netsA == null) || (netsA.isEmpty()))
        {
            return null;
        }
        Collection netsB = (Collection)m_selectionD.getObj2();
        for (Iterator iterA = netsA.iterator(); iterA.hasNext(); )
        {
            AHNet netA = (AHNet)iterA.next();
            boolean found = false;
            for (Iterator iterB = netsB.iterator(); iterB.hasNext(); )
            {
                AHNet netB = (AHNet)iterB.next();
                if (netA.equals( netB ))
                {
                    found = true;
                    // Routing states are compared with !=, so the check uses primitive or
                    // reference equality, not equals.
                    if (netA.getRoutingState(api) != netB.getRoutingState(api))
                    {
                        return null;
                    }
                    else
                    {
                        // Only the first stored net that equals netA is checked; later equal
                        // entries are not looked at.
                        break;
                    }
                }
            }
            if (!found)
            {
                return null;
            }
        }
        return (Rectangle)m_selectionD.getObj1();
    }

    public ArrayList getMacroList()
    {
        return macroList;
    }

    /**
     * Valid only after buildCallTables has run in auxiliary mode; otherwise m_blocksByTag is still
     * null.
     */
    public MacroCall getBlock(final int tag)
    {
        return m_blocksByTag[FedUtils.tagToIndex(tag)];
    }
    /**
     * Builds the call-table lookup mapping tile type name indices to MacroCallTable,
     * using the macro name of each call table to find the matching tile type index.
     * In auxiliary mode, builds the per-tag MacroCall array instead.
     */
    public void buildCallTables()
    {
        MacroCallTable[] tilesArray = m_view.xgd.m_finder.getCallTables();
        // With no call tables, nothing is built, and the lookup and tag arrays keep their previous
        // values.
        if (tilesArray == null)
        {
            XgdRenderUtils.debug( "Can't locate call XGD call tables" );
            return;
        }

        if (!m_view.auxiliaryMode)
        {
            // Maps each call table to the index of its macro name in the tile type name list. The
            // search is linear, so its cost is tables × names; the first matching index wins.
            // Tables whose macro has a null name are skipped without a log message.
            ArrayList typeMap = m_view.fedCmds.getTileTypeNames();
            int arrayLength = typeMap.size();
            HIntHashMap lookupHM = new HIntHashMap( arrayLength );
            for (MacroCallTable table : tilesArray)
            {
                int macroIndex = table.getMacroIndex();
                XgdMacro macro = m_view.xgd.m_macros[macroIndex];
                String macroName = macro.getName();
                if (macroName != null)
                {
                    boolean isFound = false;
                    for (int i = 0; i < arrayLength; ++i)
                    {
                        if (macroName.equals( typeMap.get( i ) ))
                        {
                            lookupHM.put( i, table );
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound)
                    {
                        XgdRenderUtils.debug( "Can't match-up macro name: " + macroName );
                    }
                }
            }
            // The finished map, keyed by tile type index, is handed to the Xgd model.
            m_view.xgd.setCallTableLookupHM( lookupHM );
        }
        else
        {
            // One slot per grid cell, row by row, so the slot count is rowCount × columnCount.
            int arraySize = m_view.rowCount * m_view.columnCount;
            ArrayList list = m_view.xgd.m_finder.getCallList( arraySize );
            m_blocksByTag = new MacroCall[ arraySize ];
            for (MacroCall ui_macroCall : (ArrayList<MacroCall>)list)
            {
                // If two calls map to the same index, the later one overwrites the earlier.
                m_blocksByTag[ FedUtils.tagToIndex(ui_macroCall.getTag()) ] = ui_macroCall;
            }

            // fill in empty rolling tiles

            int length = m_blocksByTag.length;
            int columnCount = m_view.getColumnCount();
            // An empty slot i is at column i % columnCount and row i / columnCount; with 10
            // columns, slot 23 is column 3, row 2. If the grid has an id for that cell, the slot
            // takes the block stored at that id's index.
            for (int i = 0; i < length; ++i)
            {
                if (m_blocksByTag[i] == null)
                {
                    int j = m_view.grid.idOfIndices( i % columnCount, i / columnCount );
                    if (j != -1)
                    {
                        // The loop runs in ascending order, so a slot filled here can act as the
                        // source for a later slot. If the source slot is itself still empty, the
                        // target stays null.
                        m_blocksByTag[i] = m_blocksByTag[ FedUtils.tagToIndex(j) ];
                    }
                }
            }
            // Assumes the top-level macro has at least one call.
            m_topMacroCall = m_view.xgd.m_toplevelMacro.m_macroCalls[0];
            m_originX = m_topMacroCall.getOffsetX();
            m_originY = m_topMacroCall.getOffsetY();

            // find too wide and too tall tiles
            int maxHeight = (int)(m_view.getGridHeightPx() * 1.5);
            int maxWidth  = (int)(m_view.getGridWidthPx() * 2.0);

            // The capacities are only size hints of one eighth and one sixteenth of the slot
            // count.
            ArrayList _wideList = new ArrayList( m_blocksByTag.length / 8 );
            ArrayList _tallList = new ArrayList( m_blocksByTag.length / 16 );
            for (MacroCall block : m_blocksByTag)
            {
                if (block != null)
                {
                    XgdMacro xgdMacro = m_view.xgd.m_macros[ block.getMacroIndex() ];
                    // The height test fills _wideList and the width test fills _tallList, so a
                    // block can appear in both. Slots filled by copying share one MacroCall, so
                    // its tag can be added more than once.
                    if (XgdRenderUtils.getHeight(xgdMacro.getBounds()) > maxHeight)
                    {
                        _wideList.add( block.getTag() );
                    }
                    if (XgdRenderUtils.getWidth(xgdMacro.getBounds()) > maxWidth)
                    {
                        _tallList.add( block.getTag() );
                    }
                }
            }
            // Both lists are sorted in ascending tag order before being turned into int arrays.
            Collections.sort( _tallList );
            m_tallTags = HCollectionUtils.toIntArray( _tallList );

            Collections.sort( _wideList );
            m_wideTags = HCollectionUtils.toIntArray( _wideList );

        }
    }

    /** Pre-build all site pair arrays. */
    public void buildSitePairs()
    {
        if (m_inputSitePairs != null)
        {
            return;
        }
        // Device site info is held in the field only while the five builders below run.
        m_deviceData = m_view.getDeviceOracle().getIoSiteInfo();
        buildInputSitePairs();
        buildOutputSitePairs();
        buildPowerSitePairs();
        buildGroundSitePairs();
        buildBlockPairs();

        // Dropped once the arrays exist, since later builder calls return their cached arrays.
        m_deviceData = null;
    }
 
    /// High bandwidth memory block rectangles.
    public void buildRectangles()
    {
        // On any early return the list stays null, so a later call tries the build again.
        if ( rectangles != null )
        {
            return;
        }
        Triplet _hbmParams = m_view.routeApi.getHBMParams();
        if ((_hbmParams == null) || (_hbmParams.getObj1() == null))
        {
            return;
        }
        Rectangle rec0 = m_view.getTileBounds((Tile)_hbmParams.getObj1() );
        if (rec0 == null)
        {
            return;
        }
        int gap = (int)(rec0.getHeight() * 0.8);
        int top = (int)(rec0.getHeight() * 0.1);
        rectangles = new ArrayList( 2 );
        // The loop runs over the size of Obj2, so the Obj3 list must be at least that long.
        for (int i = 0; i < ((List)_hbmParams.getObj2()).size(); ++i)
        {
            int columnC = (Integer)((List)_hbmParams.getObj2()).get( i );
            int rowC = (Integer)((List)_hbmParams.getObj3()).get( i );
            int x = m_view.grid.colX(columnC);
            int y = (int)(rec0.getY() + top);
            int width = m_view.grid.colX(rowC) - m_view.grid.colX(columnC);
            int height = gap;
            Rectangle rectangle = new Rectangle( x, y, width, height );
            rectangles.add( rectangle );
            if (i == 0)
            {
                // Only the first pair of columns sets firstOffset.
                this.firstOffset = m_view.grid.getColumnOffset(columnC);
            }
        }
    }

    /** Get device layer definitions. Builds triplets if needed. */
    public LayerDef[] getDeviceLayers()
    {
        if (deviceLayers != null)
        {
            return deviceLayers;
        }
        buildDeviceTriplets();// side effect: deviceLayers
        return deviceLayers;
    }

    /** Get IO bank layer definitions. Builds triplets if needed. */
    public LayerDef[] getIoBankLayers()
    {
        if (ioBankLayers != null)
        {
            return ioBankLayers;
        }
        buildIoBankTriplets(); // side effect: ioBankLayers
        return ioBankLayers;
    }

    /** Get filtered layer array—used layers with non-null keys. */
    public LayerDef[] getUsedLayers(Xgd xgd )
    {
        if (m_usedLayers != null)
        {
            return m_usedLayers;
        }
        ArrayList tmp = XgdLayerUtils.getUsedLayerDefs( xgd, XgdType.XGD_SITE );
        ArrayList filtered = new ArrayList( tmp.size() );
        for (LayerDef def : (ArrayList<LayerDef>)tmp)
        {
            if (def.getLayerKey() == null)
                continue;
            filtered.add( def );
        }
        m_usedLayers = new LayerDef[filtered.size()];
        filtered.toArray( m_usedLayers );
        return m_usedLayers;
    }

    /** Pre-build input site pairs: the I/O sites. */
    public final Pair[] buildInputSitePairs()
    {
        if (m_inputSitePairs != null)
        {
            return m_inputSitePairs;
        }

        // The capacity is the site count, but sites with no shape are dropped. The array can
        // therefore be shorter than getIoCptrCount().
        ArrayList list = new ArrayList( m_deviceData.getIoCptrCount() );
        DeviceInfo2 info2 = m_view.getDeviceInfo();
        for (Long temp : m_deviceData.getIoCptrList())
        {
            final long addr = temp;
            // Each address from the list is wrapped as a Site with the shared DeviceInfo2, and its
            // shape is looked up with the flag false.
            final Site site = new Site( addr, info2 );
            final Shape shape = m_view.getSiteShape( site, false );
            if (shape != null)
            {
                list.add( new Pair( site, shape ) );
            }
        }
        m_inputSitePairs = new Pair[list.size()];
        list.toArray( m_inputSitePairs );
        return m_inputSitePairs;
    }

    /** Pre-build output site pairs: the unbonded sites. */
    public final Pair[] buildOutputSitePairs()
    {
        if (m_outputSitePairs != null)
        {
            return m_outputSitePairs;
        }

        // Same steps as the input pairs, applied to the unbonded address list.
        ArrayList list = new ArrayList( m_deviceData.getUnbondedCptrCount() );
        DeviceInfo2 info2 = m_view.getDeviceInfo();
        for (Long temp : m_deviceData.getUnbondedCptrList())
        {
            final long addr = temp;
            final Site site = new Site( addr, info2 );
            final Shape shape = m_view.getSiteShape( site, false );
            if (shape != null)
            {
                list.add( new Pair( site, shape ) );
            }
        }
        m_outputSitePairs = new Pair[list.size()];
        list.toArray( m_outputSitePairs );
        return m_outputSitePairs;
    }

    /** Pre-build power site pairs: the clock capable sites. */
    public final Pair[] buildPowerSitePairs()
    {
        if (m_powerSitePairs != null)
        {
            return m_powerSitePairs;
        }

        // Same steps, applied to the clock-capable address list.
        ArrayList list = new ArrayList( m_deviceData.getClockCapableCptrCount() );
        DeviceInfo2 info2 = m_view.getDeviceInfo();
        for (Long temp : m_deviceData.getClockCapableCptrList())
        {
            final long addr = temp;
            final Site site = new Site( addr, info2 );
            final Shape shape = m_view.getSiteShape( site, false );
            if (shape != null)
            {
                list.add( new Pair( site, shape ) );
            }
        }
        m_powerSitePairs = new Pair[list.size()];
        list.toArray( m_powerSitePairs );
        return m_powerSitePairs;
    }

    /** Pre-build ground site pairs: the global clock sites. */
    public final Pair[] buildGroundSitePairs()
    {
        if (m_groundSitePairs != null)
        {
            return m_groundSitePairs;
        }

        // Same steps, applied to the global clock address list.
        ArrayList list = new ArrayList( m_deviceData.getGlobalClockCptrCount() );
        DeviceInfo2 info2 = m_view.getDeviceInfo();
        for (Long temp : m_deviceData.getGlobalClockCptrList())
        {
            final long addr = temp;
            final Site site = new Site( addr, info2 );
            final Shape shape = m_view.getSiteShape( site, false );
            if (shape != null)
            {
                list.add( new Pair( site, shape ) );
            }
        }
        m_groundSitePairs = new Pair[list.size()];
        list.toArray( m_groundSitePairs );
        return m_groundSitePairs;
    }

    /** Pre-build block pairs. */
    public final Pair[] buildBlockPairs()
    {
        if (m_blockPairs != null)
        {
            return m_blockPairs;
        }

        ArrayList list = new ArrayList( m_deviceData.getIoBelCount() );
        for (IoBelInfo temp : m_deviceData.getIoBelList())
        {
            // Unlike the site builders, this one builds Site from the pointer alone, without
            // DeviceInfo2, and pairs the bel with its place-location shape.
            final Bel2 bel = new Bel2( new Site( temp.getSiteCptr() ), new BelElement( temp.getElementCptr() ) );
            final Shape shape = m_view.getPlaceLocShape( bel, false, false );
            if (shape != null)
            {
                list.add( new Pair( bel, shape ) );
            }
        }
        m_blockPairs = new Pair[list.size()];
        list.toArray( m_blockPairs );
        return m_blockPairs;
    }

    /** Get global layer definitions. Builds triplets if needed. */
    public final LayerDef[] getGlobalLayers()
    {
        // Has no guard of its own; it relies on the guard inside buildGlobalTriplets.
        buildGlobalTriplets();// side effect: globalLayers
        return globalLayers;
    }

    /** Build global (SL region) triplets and layer arrays. */
    public final Triplet[] buildGlobalTriplets()
    {
        if (globalTriplets != null)
        {
            return globalTriplets;
        }

        ArrayList globalTripletList = new ArrayList( 5 );
        ArrayList globalLayerList = new ArrayList( 8 );
        LayerDef[] array = XgdLayerUtils.getGlobalDefs();
        DeviceModel deviceModel = m_view.getDeviceModel();
        for (LayerDef layerDef : array)
        {
            if (DeviceTreeIcons.isSlRegionLayer( layerDef ))
            {
                // The flag is cleared first and set again only when no chip matches, so it
                // reflects this lookup alone.
                layerDef.setUnavailable( false );
                // The chip is found by the last digit of the layer, used as a cell index.
                Chip chip = deviceModel.findCellByIndex(
                        DeviceTreeIcons.getLayerLastDigit( layerDef ) );
                if (chip == null)
                {
                    layerDef.setUnavailable( true );
                }
                else
                {
                    Rectangle rectangle = m_view.shapes.getSlrRect(FedUtils.slrTag( chip ));
                    // A chip with no SLR rectangle keeps its layer available but leaves it out of
                    // both arrays.
                    if (rectangle != null)
                    {
                        globalTripletList.add( new Triplet( chip, rectangle, layerDef ) );
                        globalLayerList.add( layerDef );
                    }
                }
            }
        }
        globalTriplets = new Triplet[globalTripletList.size()];
        globalTripletList.toArray( globalTriplets );
        globalLayers = new LayerDef[globalLayerList.size()];
        globalLayerList.toArray( globalLayers );
        return globalTriplets;
    }


    /** Clock regions of the device triplets. */
    public final ArrayList getDeviceList()
    {
        // Builds a new list on each call, holding Obj1 of each device triplet.
        Triplet[] array = buildDeviceTriplets();
        ArrayList list = new ArrayList( array.length );
        for (Triplet triplet : array)
        {
            list.add( (ClockRegion)triplet.getObj1() );
        }
        return list;
    }

    /**
     * Calls the builder for its side effect, which fills quadruplets.
     */
    public final Quadruplet[] getQuadruplets()
    {
        buildDeviceTriplets();// side effect: quadruplets
        return quadruplets;
    }

    /** Build device (clock region) triplets and quadruplets. */
    public final Triplet[] buildDeviceTriplets()
    {
        if (m_deviceTriplets != null)
        {
            return m_deviceTriplets;
        }

        ArrayList deviceTripletList = new ArrayList( 15 );
        ArrayList deviceQuadList = new ArrayList( 15 );
        ArrayList regionLayerList = new ArrayList( 15 );
        LayerDef[] layerDefs = XgdLayerUtils.getGlobalDefs();
        for (LayerDef layerDef : layerDefs)
        {
            if (DeviceTreeIcons.isClockRegionLayer( layerDef ))
            {
                layerDef.setUnavailable( false );
                // The clock region is looked up by the name suffix of the layer.
                ClockRegion region = m_view.getDeviceModel()
                                                 .findPlacementByName(
                                                         DeviceTreeIcons.getLayerSuffix( layerDef ) );
                if (region == null)
                {
                    layerDef.setUnavailable( true );
                }
                else
                {
                    Shape shape = m_view.shapes.getClockRegionShapeById(FedUtils.clockRegionTag( region ), false);

                    if (shape != null)
                    {
                        deviceTripletList.add( new Triplet( region, shape, layerDef ) );
                        regionLayerList.add( layerDef );
                    }
                    // A quadruplet is added whenever the region exists, even when the shape lookup
                    // returned null.
                    deviceQuadList.add( new Quadruplet(
                            region.getLowX(),
                            region.getLowY(),
                            region.getHighX(),
                            region.getHighY() ) );
                }
            }
        }
        m_deviceTriplets = new Triplet[deviceTripletList.size()];
        quadruplets = new Quadruplet[deviceQuadList.size()];
        deviceTripletList.toArray( m_deviceTriplets );
        deviceQuadList.toArray( quadruplets );
        deviceLayers = new LayerDef[regionLayerList.size()];
        regionLayerList.toArray( deviceLayers );
        return m_deviceTriplets;
    }


    /** Build I/O bank triplets. */
    public final Triplet[] buildIoBankTriplets()
    {
        if (ioBankTriplets != null)
        {
            return ioBankTriplets;
        }
        ArrayList list = new ArrayList( 30 );
        ArrayList _layers = new ArrayList( 30 );
        LayerDef[] layerDefs = XgdLayerUtils.getGlobalDefs();
        for (LayerDef layerDef : layerDefs)
        {
            // Hidden layers are skipped and their unavailable flag is left as it was.
            if ((!layerDef.isHidden()) && (DeviceTreeIcons.isIoBankLayer( layerDef )))
            {
                if (DeviceTreeIcons.isHighPerformanceIoBank( layerDef ))
                {
                    // High-performance bank layers only register their id in the used-layer set;
                    // they get no triplet and no entry in ioBankLayers.
                    m_view.xgd.m_usedLayerDefs.add(layerDef.getId());
                }
                else
                {
                    short ioBankId = DeviceTreeIcons.getIoBankColorIndex( layerDef, m_view );
                    // A color index of -1 means the layer maps to no bank, so the layer is marked
                    // unavailable.
                    if (ioBankId == -1)
                    {
                        layerDef.setUnavailable( true );
                    }
                    else
                    {
                        // With no device package the bank is null, so the layer is skipped without
                        // being marked unavailable.
                        IoBank ioBank = (m_view.getDevicePackage() != null)
                                        ? m_view.getDevicePackage().getAnyBank( ioBankId ) : null;
                        if (ioBank != null)
                        {
                            Shape shape = m_view.shapes.getIoBankShapeById(FedUtils.ioBankTag( ioBank ), true );
                            if (shape != null)
                            {
                                list.add( new Triplet( ioBank, shape, layerDef ) );
                                _layers.add( layerDef );
                            }
                            else if (HSystem.isGuiArchitectMode())
                            {
                                // A missing bank shape is logged only in architect mode; the layer
                                // is dropped either way.
                                XgdRenderUtils.debug( "Missing I/O Bank shape: " + ioBank);
                            }
                        }
                    }
                }
            }
        }
        ioBankTriplets = new Triplet[list.size()];
        list.toArray( ioBankTriplets );
        ioBankLayers = new LayerDef[_layers.size()];
        _layers.toArray( ioBankLayers );
        return ioBankTriplets;
    }

    /** Look up the LayerDef for a given ClockRegion. */
    public final LayerDef findLayer(final ClockRegion clockRegion)
    {
        // Linear scan; the first triplet whose region equals the argument supplies the layer, and
        // null is returned when none does.
        Triplet[] triplets = buildDeviceTriplets();
        for (Triplet t : triplets)
        {
            if (((ClockRegion)t.getObj1()).equals( clockRegion))
            {
                return (LayerDef) t.getObj3();
            }
        }
        return null;
    }

    /** Pre-build I/O bank shape pairs for high performance, high range and no-user-I/O banks. */
    public final Pair[] buildIoPairs()
    {
        if (m_ioPairs != null)
        {
            return m_ioPairs;
        }

        ArrayList ioList = new ArrayList( 20 );
        // Only layers that already produced an I/O bank triplet are visited here, so any bank
        // found had a package when the triplets were built.
        LayerDef[] ioBankLayers = this.getIoBankLayers();
        for (LayerDef layerDef : ioBankLayers)
        {
            if (!layerDef.isHidden())
            {
                short ioBankId = DeviceTreeIcons.getIoBankColorIndex( layerDef, m_view );
                if (ioBankId != -1)
                {
                    IoBank ioBank = m_view.getDevicePackage().getAnyBank( ioBankId );
                    if (ioBank != null)
                    {
                        // Banks of any other type fall through the switch with no default and are
                        // not added.
                        switch (ioBank.getBankType())
                        {
                            case HIGH_PERFORMANCE:
                            case HIGH_RANGE:
                            case NO_USER_IO:

                                // The shape comes from the view's general shape lookup, not from
                                // the shape stored in the triplet.
                                Shape shape = m_view.getShape( ioBank, false );
                                if (shape == null)
                                {
                                    // A bank with no shape is skipped by leaving the switch.
                                    break;
                                }
                                ioList.add( new Pair( ioBank, shape ) );
                                break;
                        }
                    }
                }
            }
        }
        m_ioPairs = new Pair[ioList.size()];
        ioList.toArray( m_ioPairs );
        return m_ioPairs;
    }

    /** Look up the LayerDef for a given I/O bank among I/O bank triplets. */
    public final LayerDef findIoBankLayer(final IoBank ioBank)
    {
        // Builds the triplets on first use, then scans them linearly and returns the layer of the
        // first equal bank.
        for (Triplet triplet : buildIoBankTriplets())
        {
            if (((IoBank)triplet.getObj1()).equals( ioBank ))
            {
                return (LayerDef)triplet.getObj3();
            }
        }
        return null;
    }

    /** Get the site index for a given site. */
    public final Integer getSiteIndex(final Site site)
    {
        // Keyed by the site's native pointer; returns null while the map is empty or the key is
        // absent.
        return siteIndexMap.isEmpty() ? null: (Integer)siteIndexMap.get( site.getCPtr() );
    }


    public SiteType getSiteOf(Site site)
    {
        // The index stored for the site is a tag; its middle part gives the site type index in the
        // device model.
        Integer siteIndex = (Integer)siteIndexMap.get( site.getCPtr() );
        if (siteIndex == null)
        {
            return null;
        }
        int middle = FedUtils.tagMiddle( siteIndex );
        return m_view.getDeviceModel().getSiteType( middle );
    }

    /** Get the list of computed drawing rectangles. */
    public final List getRectangles()
    {
        return rectangles;
    }

    /** Get the first offset value. */
    public final int getFirstOffset()
    {
        return firstOffset;
    }

    /** Clear the cached selection pairs. */
    public final void clearCache()
    {
        m_selectionA = null;
        m_selectionB = null;
        m_selectionC = null;
        m_selectionD = null;

    }
    /** Release the cached state and drop the view reference. */
    public final void cleanup()
    {
        clearCache();
        m_blocksByTag = null;
        m_topMacroCall = null;
        m_wideTags = null;
        m_tallTags = null;
        m_inputSitePairs = null;
        m_outputSitePairs = null;
        m_powerSitePairs = null;
        m_groundSitePairs = null;
        m_ioPairs = null;
        ioBankTriplets = null;
        globalLayers = null;
        globalTriplets = null;
        m_deviceTriplets = null;
        deviceLayers = null;
        ioBankLayers = null;
        m_usedLayers = null;
        rectangles = null;
        // The shared collections are emptied before being dropped, because callers may still hold
        // references to them.
        macroList.clear();
        macroList = null;
        if (rectangles != null)
        {
            rectangles.clear();
        }
        rectangles = null;
        siteIndexMap.clear();
        siteIndexMap = null;
        cachedTriplet = null;
        visited.clear();
        visited = null;
        if (pendingList != null)
        {
            pendingList.clear();
        }
        pendingList = null;
        pendingSet.clear();
        pendingSet = null;
        if (auxList != null)
        {
            auxList.clear();
        }
        auxList = null;
        if (auxList2 != null)
        {
            auxList2.clear();
        }
        auxList2 = null;
        if (collectionCache != null)
        {
            collectionCache.clear();
        }
        collectionCache = null;
        // The view is dropped last, because nothing above needs it.
        m_view = null;
    }
}
