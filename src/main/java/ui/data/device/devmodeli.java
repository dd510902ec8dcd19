/*
 * Declares the Java side of a native device model. Each member is a static native method, so each
 * call crosses into a native library and the class keeps no Java state. Objects on the native side
 * travel as plain long values. Entries named Type_method take the object they act on as their
 * first long, and they often return another long that becomes the first argument of the next
 * type's entries, leading from XngDevice down to chips, tiles, sites, pins, bels, wires, nodes and
 * arcs. Vector and iterator entries gather and walk such longs, new_ and delete_ entries bracket
 * objects the caller owns, and get_ entries read enumeration values at run time.
 */
package ui.data.device;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing because all members are static; call the entries through the class name. The native
 * library has to be loaded before the first call, or the JVM throws UnsatisfiedLinkError. Every
 * object argument has the type long, so the compiler cannot tell a tile value from a site or
 * iterator value. Handing one kind to another kind's entry can only be caught on the native side,
 * if at all.
 */
public class devmodeli {
  /**
   * SiteIter entries follow an iterator shape: hasNext reports whether another element remains and
   * next returns it as a long, so a loop calls hasNext before each next. The iterator long is
   * invisible to the garbage collector, so whatever it refers to is handed back only through
   * delete_SiteIter. Java keeps no record of that call, so a caller has to stop passing the long
   * to next or hasNext once it has been deleted.
   */
  public final static native long SiteIter_next(long jarg1);
  public final static native boolean SiteIter_hasNext(long jarg1);
  public final static native void delete_SiteIter(long jarg1);
  /**
   * Returns a new vector long that the caller owns until it passes the long to delete_SiteVector.
   * Dropping the long without that call leaves the native object in place, because a Java long
   * holds no reference the collector could follow. The other SiteVector entries take this long
   * first: push_back adds the element long given second, size returns an int count, clear takes
   * only the vector, and createIter returns a separate long for walking the contents.
   */
  public final static native long new_SiteVector();
  public final static native void delete_SiteVector(long jarg1);
  public final static native void SiteVector_push_back(long jarg1, long jarg2);
  /**
   * The count is a Java int, so it cannot exceed 2,147,483,647. An int loop counter running from 0
   * while it stays below this value therefore cannot overflow.
   */
  public final static native int SiteVector_size(long jarg1);
  public final static native void SiteVector_clear(long jarg1);
  /**
   * The long returned here plays a different role from the vector's own long, so the iterator and
   * the vector each go to their own delete_ entry. Sites have two iterator families, SiteIter and
   * SiteVectorIter, and these signatures do not say which one this long belongs to. Keep each
   * iterator with one family consistently, since all of them accept any long.
   */
  public final static native long SiteVector_createIter(long jarg1);
  public final static native long SiteVectorIter_next(long jarg1);
  public final static native boolean SiteVectorIter_hasNext(long jarg1);
  public final static native void delete_SiteVectorIter(long jarg1);
  /**
   * SiteTypeIter uses the same hasNext-before-next order as the site iterators. Each next result
   * is a site-type long of the kind the SiteType_ entries further down take as their first
   * argument, and the iterator itself is released through delete_SiteTypeIter even when a walk
   * stops early.
   */
  public final static native long SiteTypeIter_next(long jarg1);
  public final static native boolean SiteTypeIter_hasNext(long jarg1);
  public final static native void delete_SiteTypeIter(long jarg1);
  /**
   * new_SiteTypeVector takes no arguments, so the vector begins without anything from the caller.
   * Its long is then the first argument of push_back, size, clear and createIter, and it stays
   * allocated until delete_SiteTypeVector is called with it.
   */
  public final static native long new_SiteTypeVector();
  public final static native void delete_SiteTypeVector(long jarg1);
  /**
   * The second long is the element to add. Because it is a bare long, the vector cannot check from
   * Java that it really is a site type. Whether the vector shares or copies the element is decided
   * natively, so keep the element valid for as long as the vector may hand it back.
   */
  public final static native void SiteTypeVector_push_back(long jarg1, long jarg2);
  public final static native int SiteTypeVector_size(long jarg1);
  public final static native void SiteTypeVector_clear(long jarg1);
  public final static native long SiteTypeVector_createIter(long jarg1);
  /**
   * Site pins use the same split: the iterator entries take an iterator long, the vector entries
   * take a vector long, and the two are distinct values even though both are long. A walk over a
   * pin vector creates it with new_SitePinVector, fills it with push_back, obtains an iterator
   * from createIter and loops on hasNext and next. It then calls delete_ on the iterator and on
   * the vector separately.
   */
  public final static native long SitePinIter_next(long jarg1);
  public final static native boolean SitePinIter_hasNext(long jarg1);
  public final static native void delete_SitePinIter(long jarg1);
  public final static native long new_SitePinVector();
  public final static native void delete_SitePinVector(long jarg1);
  public final static native void SitePinVector_push_back(long jarg1, long jarg2);
  public final static native int SitePinVector_size(long jarg1);
  public final static native void SitePinVector_clear(long jarg1);
  public final static native long SitePinVector_createIter(long jarg1);
  /**
   * Tiles, like sites, have two iterator families, TileIter and TileVectorIter. Both deliver tile
   * longs from next, and each iterator value goes to the delete_ entry of its own family once the
   * walk is over, including a walk that ends before hasNext reports false.
   */
  public final static native long TileIter_next(long jarg1);
  public final static native boolean TileIter_hasNext(long jarg1);
  public final static native void delete_TileIter(long jarg1);
  /**
   * new_TileVector returns a vector long owned by the caller. TileVector_size counts in int while
   * XngDevice_getNumTiles returns a long, so a check that a vector holds as many tiles as the
   * device should compare in long. Java widens the int automatically when the two meet in a
   * comparison.
   */
  public final static native long new_TileVector();
  public final static native void delete_TileVector(long jarg1);
  public final static native void TileVector_push_back(long jarg1, long jarg2);
  public final static native int TileVector_size(long jarg1);
  public final static native void TileVector_clear(long jarg1);
  public final static native long TileVector_createIter(long jarg1);
  /**
   * TileVectorIter is the second tile iterator family. An iterator long should meet only the
   * hasNext, next and delete_ entries of the family it was used with from the start, because
   * nothing on the Java side stops a TileIter value from reaching these entries.
   */
  public final static native long TileVectorIter_next(long jarg1);
  public final static native boolean TileVectorIter_hasNext(long jarg1);
  public final static native void delete_TileVectorIter(long jarg1);
  /**
   * The bel element group lists its vector entries before its iterator entries, unlike the groups
   * above, but the argument shapes match: create with no argument, push_back an element long,
   * size, clear, and createIter. BelElementIter_hasNext and BelElementIter_next then step through
   * a walk.
   */
  public final static native long new_BelElementVector();
  public final static native void delete_BelElementVector(long jarg1);
  public final static native void BelElementVector_push_back(long jarg1, long jarg2);
  public final static native int BelElementVector_size(long jarg1);
  public final static native void BelElementVector_clear(long jarg1);
  public final static native long BelElementVector_createIter(long jarg1);
  /**
   * next yields longs for the BelElement_ entries further down. delete_BelElementIter takes only
   * the iterator long and is still needed when a walk stops before hasNext turns false, since
   * nothing else hands the iterator back.
   */
  public final static native long BelElementIter_next(long jarg1);
  public final static native boolean BelElementIter_hasNext(long jarg1);
  public final static native void delete_BelElementIter(long jarg1);
  /**
   * Bels have BelIter and BelVectorIter families alongside BelVector. The longs they yield are
   * used with the Bel_ entries further down, whose objects can also be built by new_Bel or
   * new_BelFromSiteAndElement and handed back through delete_Bel.
   */
  public final static native long BelIter_next(long jarg1);
  public final static native boolean BelIter_hasNext(long jarg1);
  public final static native void delete_BelIter(long jarg1);
  public final static native long new_BelVector();
  public final static native void delete_BelVector(long jarg1);
  /**
   * push_back receives the bel long second. Bel values can be created by new_Bel, so settle before
   * pushing whether the caller or some later step will pass each one to delete_Bel. These
   * signatures give no sign that the vector takes ownership of what it holds.
   */
  public final static native void BelVector_push_back(long jarg1, long jarg2);
  public final static native int BelVector_size(long jarg1);
  public final static native void BelVector_clear(long jarg1);
  public final static native long BelVector_createIter(long jarg1);
  /**
   * BelVectorIter is the second bel iterator family. The same pairing rule holds: one iterator
   * long stays with one family's hasNext, next and delete_ entries.
   */
  public final static native long BelVectorIter_next(long jarg1);
  public final static native boolean BelVectorIter_hasNext(long jarg1);
  public final static native void delete_BelVectorIter(long jarg1);
  /**
   * Node iterator and vector entries have the same shapes as the site groups. Their next results
   * are node longs for the Node_ entries further down, and single nodes can also be built with
   * new_Node and released with delete_Node, separately from any vector that lists them.
   */
  public final static native long NodeIter_next(long jarg1);
  public final static native boolean NodeIter_hasNext(long jarg1);
  public final static native void delete_NodeIter(long jarg1);
  public final static native long new_NodeVector();
  public final static native void delete_NodeVector(long jarg1);
  public final static native void NodeVector_push_back(long jarg1, long jarg2);
  public final static native int NodeVector_size(long jarg1);
  public final static native void NodeVector_clear(long jarg1);
  public final static native long NodeVector_createIter(long jarg1);
  /**
   * ArcNode collections hold values made by new_ArcNode or ArcNode_create. delete_ArcNodeVector
   * takes the vector long, while each ArcNode value has its own delete_ArcNode entry, so releasing
   * the vector and releasing its members are separate decisions.
   */
  public final static native long ArcNodeIter_next(long jarg1);
  public final static native boolean ArcNodeIter_hasNext(long jarg1);
  public final static native void delete_ArcNodeIter(long jarg1);
  public final static native long new_ArcNodeVector();
  public final static native void delete_ArcNodeVector(long jarg1);
  public final static native void ArcNodeVector_push_back(long jarg1, long jarg2);
  public final static native int ArcNodeVector_size(long jarg1);
  public final static native void ArcNodeVector_clear(long jarg1);
  public final static native long ArcNodeVector_createIter(long jarg1);
  /**
   * WireInstance collections come with both a WireInstanceIter and a WireInstanceVectorIter
   * family, as sites, tiles and bels do. A wire-instance long from either next call is the first
   * argument for the WireInstance_ entries further down.
   */
  public final static native long WireInstanceIter_next(long jarg1);
  public final static native boolean WireInstanceIter_hasNext(long jarg1);
  public final static native void delete_WireInstanceIter(long jarg1);
  /**
   * WireInstanceVector_size counts in int, while WireInstance_getNumArcs and its neighbours
   * further down return long. Sizes from the two groups therefore compare correctly only in long,
   * which Java reaches automatically when an int meets a long.
   */
  public final static native long new_WireInstanceVector();
  public final static native void delete_WireInstanceVector(long jarg1);
  public final static native void WireInstanceVector_push_back(long jarg1, long jarg2);
  public final static native int WireInstanceVector_size(long jarg1);
  public final static native void WireInstanceVector_clear(long jarg1);
  public final static native long WireInstanceVector_createIter(long jarg1);
  public final static native long WireInstanceVectorIter_next(long jarg1);
  public final static native boolean WireInstanceVectorIter_hasNext(long jarg1);
  public final static native void delete_WireInstanceVectorIter(long jarg1);
  /**
   * Arc-instance collections repeat the pattern with ArcInstanceIter and ArcInstanceVectorIter
   * families. next returns longs for ArcInstance_tile, ArcInstance_arc and the other ArcInstance_
   * entries near the end.
   */
  public final static native long ArcInstanceIter_next(long jarg1);
  public final static native boolean ArcInstanceIter_hasNext(long jarg1);
  public final static native void delete_ArcInstanceIter(long jarg1);
  /**
   * Like the other vectors, this one is created with no argument and belongs to the caller until
   * delete_ArcInstanceVector receives its long.
   */
  public final static native long new_ArcInstanceVector();
  public final static native void delete_ArcInstanceVector(long jarg1);
  public final static native void ArcInstanceVector_push_back(long jarg1, long jarg2);
  public final static native int ArcInstanceVector_size(long jarg1);
  public final static native void ArcInstanceVector_clear(long jarg1);
  public final static native long ArcInstanceVector_createIter(long jarg1);
  public final static native long ArcInstanceVectorIter_next(long jarg1);
  public final static native boolean ArcInstanceVectorIter_hasNext(long jarg1);
  public final static native void delete_ArcInstanceVectorIter(long jarg1);
  /**
   * XngDevice entries take the device long first and are where most navigation starts. getTile,
   * getSiteType, getTileType, getBelDef, getChip and getChipType each return a long for the
   * matching type's entries, while the getNum entries give the counts a caller uses to bound
   * index-based lookups.
   */
  public final static native long XngDevice_getPlaceArch(long jarg1);
  /**
   * Three getTile entries differ only in their arguments: one long here, two shorts, or a name
   * String. The suffixes only keep the three native names apart, so a caller picks the entry by
   * the kind of key it holds.
   */
  public final static native long XngDevice_getTile__SWIG_0(long jarg1, long jarg2);
  /**
   * Site types can be fetched by int index or by name. getNumSiteTypes returns a count in the same
   * int width that this lookup accepts.
   */
  public final static native long XngDevice_getSiteType(long jarg1, int jarg2);
  public final static native long XngDevice_getSiteTypeForName(long jarg1, String jarg2);
  /**
   * Takes a tile long second and returns a long index. That is the same width as getNumTiles, so
   * an index and the tile count compare without narrowing.
   */
  public final static native long XngDevice_getIndexOfTile(long jarg1, long jarg2);
  /**
   * Both index arguments are Java shorts, which hold −32768 to 32767. A caller holding int values
   * must check the range before casting, because (short) 40000 becomes −25536 and silently asks
   * for a different tile instead of failing.
   */
  public final static native long XngDevice_getTile__SWIG_1(long jarg1, short jarg2, short jarg3);
  public final static native long XngDevice_getTile__SWIG_2(long jarg1, String jarg2);
  /**
   * Tile types, like site types, come by name or by int index. getNumTileTypes counts in the same
   * int width as getTileType accepts.
   */
  public final static native long XngDevice_getTileTypeForName(long jarg1, String jarg2);
  public final static native long XngDevice_getTileType(long jarg1, int jarg2);
  /**
   * getTypeOfTile works from a tile long and returns a type long. getTileTypeIndexForTileIndex
   * further down works purely on numbers: a long tile index goes in and an int type index comes
   * out.
   */
  public final static native long XngDevice_getTypeOfTile(long jarg1, long jarg2);
  public final static native int XngDevice_getNumTileTypes(long jarg1);
  public final static native int XngDevice_getNumSiteTypes(long jarg1);
  /**
   * Unlike the row, column and type counts, the tile count is a long. Storing it in an int would
   * cut off any value above 2,147,483,647, and casting 3,000,000,000 would give −1,294,967,296, so
   * keep it as long or check it before using it as a Java array size.
   */
  public final static native long XngDevice_getNumTiles(long jarg1);
  public final static native int XngDevice_getNumRows(long jarg1);
  public final static native int XngDevice_getNumCols(long jarg1);
  /**
   * Bel definitions are counted in int and fetched by int index or by name. The returned long is
   * the first argument of the BelDef_ entries further down.
   */
  public final static native int XngDevice_getNumBelDefs(long jarg1);
  public final static native long XngDevice_getBelDef(long jarg1, int jarg2);
  public final static native long XngDevice_getBelDefForName(long jarg1, String jarg2);
  /**
   * Codes come in name-and-number pairs: getCostCode maps a name to an int and getCostCodeName
   * maps an int back to a name. Speed models and intent codes have similar entries, with
   * getNumCostCodes, getNumSpeedModels and getNumIntentCodes giving the counts to loop over.
   */
  public final static native int XngDevice_getSpeedNameId(long jarg1, String jarg2);
  public final static native int XngDevice_getNumCostCodes(long jarg1);
  public final static native int XngDevice_getNumSpeedModels(long jarg1);
  public final static native String XngDevice_getSpeedModelName(long jarg1, int jarg2);
  public final static native int XngDevice_getCostCode(long jarg1, String jarg2);
  public final static native String XngDevice_getCostCodeName(long jarg1, int jarg2);
  /**
   * hasIntentCodes answers a device-wide yes or no. getNumIntentCodes and getIntentCodeName then
   * count and name the codes, each taking only the device long or the device long and an int.
   */
  public final static native boolean XngDevice_hasIntentCodes(long jarg1);
  public final static native int XngDevice_getNumIntentCodes(long jarg1);
  public final static native String XngDevice_getIntentCodeName(long jarg1, int jarg2);
  /**
   * Maps a long tile index to an int tile type index without building a tile long. getTileTypeName
   * then turns that int into a name.
   */
  public final static native int XngDevice_getTileTypeIndexForTileIndex(long jarg1, long jarg2);
  /**
   * Returns nothing, so the names can reach the caller only through the object the second long
   * refers to. The caller has to create that object beforehand, and release it afterwards if it
   * owns it.
   */
  public final static native void XngDevice_getTileTypeNames(long jarg1, long jarg2);
  public final static native String XngDevice_getTileTypeName(long jarg1, int jarg2);
  /**
   * Takes only the device and returns nothing, so its whole effect is a change of state on the
   * native side. Nothing on the Java side records whether it has already been called.
   */
  public final static native void XngDevice_registerSpecialArcParams(long jarg1);
  /**
   * Returns a long from the device alone. The DeviceOracle_ entries near the end take a long of
   * that role as their first argument.
   */
  public final static native long XngDevice_getOracle(long jarg1);
  /**
   * SLR counts and the master SLR id are ints, while the chip and chip type counts and the getChip
   * and getChipType indices are longs.
   */
  public final static native int XngDevice_getNumFabricSLRs(long jarg1);
  public final static native int XngDevice_getMasterSLRID(long jarg1);
  public final static native long XngDevice_getNumChips(long jarg1);
  public final static native long XngDevice_getNumChipTypes(long jarg1);
  public final static native long XngDevice_getChip(long jarg1, long jarg2);
  public final static native long XngDevice_getChipType(long jarg1, long jarg2);
  /**
   * Chip entries take the chip long first. Tile and site lookups inside a chip go through a long
   * index or a name String, and the returned tile or site long is used with the Tile_ and Site_
   * entries.
   */
  public final static native long Chip_getDevice(long jarg1);
  public final static native long Chip_getChipType(long jarg1);
  public final static native long Chip_getChipTypeIndex(long jarg1);
  public final static native long Chip_getIndex(long jarg1);
  public final static native String Chip_getName(long jarg1);
  public final static native long Chip_getNumTiles(long jarg1);
  public final static native long Chip_getTileByIndex(long jarg1, long jarg2);
  public final static native long Chip_getTileByName(long jarg1, String jarg2);
  /**
   * The minimum and maximum indices come back as longs, and whether the maximum is inclusive is
   * not visible from these declarations. containsTileIndex answers membership directly and so
   * avoids an off-by-one when testing one index.
   */
  public final static native long Chip_getMinTileIndex(long jarg1);
  public final static native long Chip_getMaxTileIndex(long jarg1);
  public final static native boolean Chip_containsTileIndex(long jarg1, long jarg2);
  /**
   * Site indices in a chip mirror the tile ones: a long count, lookup by long index or by name,
   * and min, max and contains entries. Use containsSiteIndex for membership rather than comparing
   * against the bounds by hand.
   */
  public final static native long Chip_getNumSites(long jarg1);
  public final static native long Chip_getSiteByIndex(long jarg1, long jarg2);
  public final static native long Chip_getSiteByName(long jarg1, String jarg2);
  public final static native long Chip_getMinSiteIndex(long jarg1);
  public final static native long Chip_getMaxSiteIndex(long jarg1);
  public final static native boolean Chip_containsSiteIndex(long jarg1, long jarg2);
  /**
   * These four counts are all longs read from the chip alone, so they need no index and no prior
   * lookup.
   */
  public final static native long Chip_getSLLCount(long jarg1);
  public final static native long Chip_getChannelCount(long jarg1);
  public final static native long Chip_getTopDataConnectionCount(long jarg1);
  public final static native long Chip_getSLLCountPerLagunaSubTile(long jarg1);
  /**
   * A yes-or-no flag on the chip, taking only the chip long.
   */
  public final static native boolean Chip_isFabric(long jarg1);
  /**
   * The corners come back as four ints. A width derived from them depends on whether the
   * lower-right values are inclusive: with upper-left X 0 and lower-right X 9, the width is 10 if
   * inclusive and 9 if not.
   */
  public final static native int Chip_getUpperLeftCornerX(long jarg1);
  public final static native int Chip_getUpperLeftCornerY(long jarg1);
  public final static native int Chip_getLowerRightCornerX(long jarg1);
  public final static native int Chip_getLowerRightCornerY(long jarg1);
  /**
   * Chip type entries take the chip type long first. Indices and counts are longs, and names come
   * back as Strings.
   */
  public final static native long ChipType_getDevice(long jarg1);
  public final static native long ChipType_getIndex(long jarg1);
  public final static native String ChipType_getName(long jarg1);
  public final static native long ChipType_getNumTiles(long jarg1);
  public final static native long ChipType_getNumSites(long jarg1);
  /**
   * Tile and site names here come from the chip type and a long index, so they can be read without
   * first fetching a Tile or Site long. Tile_getNameInChip returns a name of the same kind from a
   * tile long.
   */
  public final static native String ChipType_getTileNameInChip(long jarg1, long jarg2);
  public final static native String ChipType_getSiteNameInChip(long jarg1, long jarg2);
  /**
   * Tile entries take the tile long first. The tile's sites are addressed by an int position, with
   * Tile_getNumSites giving the count, and each Tile_getSite result is a site long for the Site_
   * entries.
   */
  public final static native long Tile_getTileType(long jarg1);
  public final static native int Tile_getNumSites(long jarg1);
  public final static native long Tile_getSite(long jarg1, int jarg2);
  /**
   * Row and column are ints, while Tile_getIndex returns a long. Code that keys tiles by index
   * should hold the index as long.
   */
  public final static native int Tile_getRow(long jarg1);
  public final static native int Tile_getColumn(long jarg1);
  public final static native String Tile_getName(long jarg1);
  public final static native long Tile_getIndex(long jarg1);
  /**
   * Each Tile_is entry takes only the tile long and answers one yes-or-no question.
   * TileType_isInterconnectTile and TileType_isNullTile ask questions with the same names at the
   * type level.
   */
  public final static native boolean Tile_isDCMTile(long jarg1);
  public final static native boolean Tile_isGTSiteTile(long jarg1);
  public final static native boolean Tile_isGTClockSiteTile(long jarg1);
  public final static native boolean Tile_isCenterTile(long jarg1);
  public final static native boolean Tile_isNullTile(long jarg1);
  /**
   * getChip returns the chip long, and getIndexInChip and getNameInChip give this tile's position
   * and name within that chip, the index as a long.
   */
  public final static native long Tile_getChip(long jarg1);
  public final static native long Tile_getIndexInChip(long jarg1);
  public final static native String Tile_getNameInChip(long jarg1);
  public final static native boolean Tile_isInterconnectTile(long jarg1);
  /**
   * X span, site width and Y span are each an int read from the tile alone. TileType has its own
   * span getters for the type as a whole.
   */
  public final static native int Tile_getXSpan(long jarg1);
  public final static native int Tile_getSiteWidth(long jarg1);
  public final static native int Tile_getYSpan(long jarg1);
  /**
   * Returns its value from the native side on each call, so it is not a compile-time constant and
   * cannot be a switch case label. Compare it with TileType_getTypeAsEnum results using ==.
   */
  public final static native int get_TileType_BBTERM();
  public final static native String TileType_getName(long jarg1);
  public final static native int TileType_getIndex(long jarg1);
  /**
   * Returns the tile type's enumeration value as an int, which is the value get_TileType_BBTERM is
   * compared against.
   */
  public final static native int TileType_getTypeAsEnum(long jarg1);
  public final static native long TileType_getSiteType(long jarg1, int jarg2);
  /**
   * TileType_getWire and TileType_getArc take an int position and return a long for the Wire_ or
   * Arc_ entries. getNumWires and getNumArcs give the counts in the same int width.
   */
  public final static native int TileType_getNumWires(long jarg1);
  public final static native int TileType_getNumArcs(long jarg1);
  public final static native long TileType_getWire(long jarg1, int jarg2);
  public final static native long TileType_getArc(long jarg1, int jarg2);
  /**
   * Span and grid extent are separate pairs of int getters for each axis. Nothing in these
   * signatures makes the two pairs equal, so code should use the pair it actually means.
   */
  public final static native int TileType_getXSpan(long jarg1);
  public final static native int TileType_getYSpan(long jarg1);
  public final static native int TileType_getXGridExtent(long jarg1);
  public final static native int TileType_getYGridExtent(long jarg1);
  public final static native boolean TileType_isInterconnectTile(long jarg1);
  public final static native boolean TileType_isNullTile(long jarg1);
  /**
   * Site entries take the site long first. They lead back to the site type, tile and device, and
   * on to pins by int position.
   */
  public final static native long Site_getSiteType(long jarg1);
  public final static native long Site_getTile(long jarg1);
  public final static native int Site_getIndexInTile(long jarg1);
  public final static native long Site_getDevice(long jarg1);
  /**
   * The site's index is a long while its position in the tile is an int, and Bel_getSiteIndex
   * further down also returns an int. Comparisons across these widen to long automatically.
   */
  public final static native long Site_getIndex(long jarg1);
  /**
   * Pins are fetched by int position, with Site_getNumPins giving the count in the same width.
   */
  public final static native long Site_getPin(long jarg1, int jarg2);
  public final static native int Site_getNumPins(long jarg1);
  public final static native int Site_getNumBels(long jarg1);
  public final static native String Site_getName(long jarg1);
  public final static native boolean Site_isPad(long jarg1);
  /**
   * RPM coordinates come back as Java shorts. Widening to int keeps the sign, so a value Java sees
   * as −1 stays −1 after widening rather than becoming 65535.
   */
  public final static native short Site_getRpmX(long jarg1);
  public final static native short Site_getRpmY(long jarg1);
  /**
   * Each Site_is entry takes only the site long and returns one flag. The flags are read
   * separately, so a caller needing several makes several native calls.
   */
  public final static native boolean Site_isHidden(long jarg1);
  public final static native boolean Site_isInternal(long jarg1);
  public final static native boolean Site_isReserved(long jarg1);
  public final static native boolean Site_isOccupied(long jarg1);
  public final static native boolean Site_isNotBonded(long jarg1);
  public final static native boolean Site_isVirtual(long jarg1);
  public final static native boolean Site_isTest(long jarg1);
  public final static native boolean Site_isPlaceable(long jarg1);
  public final static native boolean Site_isEnabled(long jarg1);

  public final static native boolean Site_isLocked(long jarg1);

  public final static native boolean Site_isFixed(long jarg1);
  public final static native boolean Site_isCapable(long jarg1);

  public final static native boolean Site_isBlocked(long jarg1);
  public final static native boolean Site_isPrimitive(long jarg1);
  public final static native boolean Site_isPresent(long jarg1);
  /**
   * A boolean is the only direct result, so any location can only be written into the object the
   * second long refers to. The caller supplies that object before the call and checks the boolean
   * afterwards.
   */
  public final static native boolean Site_getRpmLoc(long jarg1, long jarg2);
  /**
   * Each get_SiteType_ entry reads one site-type enumeration value from the native side. The
   * values arrive from method calls, not constant fields, so they cannot be switch labels. A
   * static field caching one must be initialised only after the native library is loaded, or the
   * read throws UnsatisfiedLinkError.
   */
  public final static native int get_SiteType_GENERAL();
  public final static native int get_SiteType_GRIDDED();
  public final static native int get_SiteType_GRIDDED_CORE();
  public final static native int get_SiteType_IO();
  public final static native int get_SiteType_SPECIAL();
  public final static native int get_SiteType_ABUS_SWITCH();
  public final static native int get_SiteType_ADC();
  public final static native int get_SiteType_AIE_ARRAYSWITCH();
  public final static native int get_SiteType_AIE_CORE();
  public final static native int get_SiteType_AIE_FIFO();
  public final static native int get_SiteType_AIE_INTF_B_CLK();
  public final static native int get_SiteType_AIE_INTF_B_TEST();
  public final static native int get_SiteType_AIE_INTF_C_CLK();
  public final static native int get_SiteType_AIE_INTF_C_TEST();
  public final static native int get_SiteType_AIE_MEMGRP();
  public final static native int get_SiteType_AIE_NOC();
  public final static native int get_SiteType_AIE_PL();
  public final static native int get_SiteType_AIE_PLL();
  public final static native int get_SiteType_AIE_SHIMSWITCH();
  public final static native int get_SiteType_AIE_SHIMTRACE();
  public final static native int get_SiteType_AIE_TILECTRL();
  public final static native int get_SiteType_AMS_ADC();
  public final static native int get_SiteType_AMS_DAC();
  public final static native int get_SiteType_BIAS();
  public final static native int get_SiteType_BITSLICE_COMPONENT_RX_TX();
  public final static native int get_SiteType_BITSLICE_COMPONENT_TX();
  public final static native int get_SiteType_BITSLICE_CONTROL();
  public final static native int get_SiteType_BITSLICE_RXTX_RX();
  public final static native int get_SiteType_BITSLICE_RXTX_TX();
  public final static native int get_SiteType_BITSLICE_RX_TX();
  public final static native int get_SiteType_BITSLICE_TX();
  public final static native int get_SiteType_BLI_A_GRP0();
  public final static native int get_SiteType_BLI_A_GRP1();
  public final static native int get_SiteType_BLI_A_GRP2();
  public final static native int get_SiteType_BLI_B_GRP0();
  public final static native int get_SiteType_BLI_B_GRP1();
  public final static native int get_SiteType_BLI_B_GRP2();
  public final static native int get_SiteType_BLI_C_GRP0();
  public final static native int get_SiteType_BLI_C_GRP1();
  public final static native int get_SiteType_BLI_C_GRP2();
  public final static native int get_SiteType_BLI_D_GRP4();
  public final static native int get_SiteType_BLI_D_GRP5();
  public final static native int get_SiteType_BLI_D_GRP6();
  public final static native int get_SiteType_BLI_D_GRP7();
  public final static native int get_SiteType_BLI_HBM_APB_INTF();
  public final static native int get_SiteType_BLI_HBM_AXI_INTF();
  public final static native int get_SiteType_BLI_TMR();
  public final static native int get_SiteType_BSCAN();
  public final static native int get_SiteType_BSCANE2();
  public final static native int get_SiteType_BSCAN_JTAG_MONE2();
  public final static native int get_SiteType_BUFCE_LEAF();
  public final static native int get_SiteType_BUFCE_LEAF_X16();
  public final static native int get_SiteType_BUFCE_ROW();
  public final static native int get_SiteType_BUFCE_ROW_FSR();
  public final static native int get_SiteType_BUFDIV_LEAF();
  public final static native int get_SiteType_BUFDS();
  public final static native int get_SiteType_BUFG();
  public final static native int get_SiteType_BUFGCE();
  public final static native int get_SiteType_BUFGCE_DIV();
  public final static native int get_SiteType_BUFGCE_HDIO();
  public final static native int get_SiteType_BUFGCTRL();
  public final static native int get_SiteType_BUFGMUX();
  public final static native int get_SiteType_BUFG_FABRIC();
  public final static native int get_SiteType_BUFG_GT();
  public final static native int get_SiteType_BUFG_GT_SYNC();
  public final static native int get_SiteType_BUFG_HSR_TEST();
  public final static native int get_SiteType_BUFG_LB();
  public final static native int get_SiteType_BUFG_PS();
  public final static native int get_SiteType_BUFH();
  public final static native int get_SiteType_BUFHCE();
  public final static native int get_SiteType_BUFIO();
  public final static native int get_SiteType_BUFIO2();
  public final static native int get_SiteType_BUFIO2FB();
  public final static native int get_SiteType_BUFIO2FB_2CLK();
  public final static native int get_SiteType_BUFIO2_2CLK();
  public final static native int get_SiteType_BUFIODQS();
  public final static native int get_SiteType_BUFMRCE();
  public final static native int get_SiteType_BUFO();
  public final static native int get_SiteType_BUFPLL();
  public final static native int get_SiteType_BUFPLL_MCB();
  public final static native int get_SiteType_BUFR();
  public final static native int get_SiteType_CAPTURE();
  public final static native int get_SiteType_CFGIO_SITE();
  public final static native int get_SiteType_CFG_IO_ACCESS();
  public final static native int get_SiteType_CMACE4();
  public final static native int get_SiteType_CMACE4_SITE();
  public final static native int get_SiteType_CMAC_SITE();
  public final static native int get_SiteType_COMPONENT_XP();
  public final static native int get_SiteType_CONFIG_SITE();
  public final static native int get_SiteType_CPM();
  public final static native int get_SiteType_CPM_EXT();
  public final static native int get_SiteType_CPM_MAIN();
  public final static native int get_SiteType_CRC32();
  public final static native int get_SiteType_CRC64();
  public final static native int get_SiteType_DCI();
  public final static native int get_SiteType_DCIRESET();
  public final static native int get_SiteType_DCM();
  public final static native int get_SiteType_DCM_ADV();
  public final static native int get_SiteType_DCM_CLKGEN();
  public final static native int get_SiteType_DDRMC();
  public final static native int get_SiteType_DDRMC_MAIN_SITE();
  public final static native int get_SiteType_DDRMC_RIU();
  public final static native int get_SiteType_DDRMC_RIU_SITE();
  public final static native int get_SiteType_DDRMC_SITE();
  public final static native int get_SiteType_DIFFM();
  public final static native int get_SiteType_DIFFMI();
  public final static native int get_SiteType_DIFFMI_NDT();
  public final static native int get_SiteType_DIFFMLR();
  public final static native int get_SiteType_DIFFMTB();
  public final static native int get_SiteType_DIFFMTB_USB();
  public final static native int get_SiteType_DIFFS();
  public final static native int get_SiteType_DIFFSI();
  public final static native int get_SiteType_DIFFSI_NDT();
  public final static native int get_SiteType_DIFFSLR();
  public final static native int get_SiteType_DIFFSTB();
  public final static native int get_SiteType_DIFFSTB_USB();
  public final static native int get_SiteType_DNA_PORT();
  public final static native int get_SiteType_DNA_PORTE2();
  public final static native int get_SiteType_DPLL();
  public final static native int get_SiteType_DPLL_HDIO();
  public final static native int get_SiteType_DPM();
  public final static native int get_SiteType_DRP_AMS_ADC();
  public final static native int get_SiteType_DRP_AMS_DAC();
  public final static native int get_SiteType_DSP48();
  public final static native int get_SiteType_DSP48A();
  public final static native int get_SiteType_DSP48A1();
  public final static native int get_SiteType_DSP48E();
  public final static native int get_SiteType_DSP48E1();
  public final static native int get_SiteType_DSP48E2();
  public final static native int get_SiteType_DSP58();
  /**
   * DSP58CPLX and DSP58_CPLX are two separate entries whose names differ only by an underscore.
   * Pick by exact name, since each fetches its own value and nothing here says whether the two are
   * equal.
   */
  public final static native int get_SiteType_DSP58CPLX();
  public final static native int get_SiteType_DSP58_CPLX();
  public final static native int get_SiteType_DSP58_PRIMARY();
  public final static native int get_SiteType_DSPFP();
  public final static native int get_SiteType_DSP_SITE();
  public final static native int get_SiteType_EFL_SITE();
  public final static native int get_SiteType_EFT_SITE();
  public final static native int get_SiteType_EFUSE_USR();
  public final static native int get_SiteType_EMAC();
  public final static native int get_SiteType_EPB();
  public final static native int get_SiteType_EVAL_BASECOMP_BASELAYER_SITE();
  public final static native int get_SiteType_EVAL_BASECOMP_COMPLAYER_SITE();
  public final static native int get_SiteType_EVAL_CLB_IO_SITE();
  public final static native int get_SiteType_EVAL_CLB_IO_T_SITE();
  public final static native int get_SiteType_EVAL_COE_INTERFACE_SITE();
  public final static native int get_SiteType_EVAL_CPM_BLOCK_SITE();
  public final static native int get_SiteType_EVAL_DISTRAM_SITE();
  public final static native int get_SiteType_EVAL_DSP58_SITE();
  public final static native int get_SiteType_EVAL_EXT_IN_SITE();
  public final static native int get_SiteType_EVAL_EXT_OUT_SITE();
  public final static native int get_SiteType_EVAL_PCIEB_BLOCK_SITE();
  public final static native int get_SiteType_EVAL_PS_BLOCK_SITE();
  public final static native int get_SiteType_EVAL_URAM_SITE();
  public final static native int get_SiteType_EVAL_VCU_SITE();
  public final static native int get_SiteType_FE();
  public final static native int get_SiteType_FIFO16();
  public final static native int get_SiteType_FIFO18E1();
  public final static native int get_SiteType_FIFO18E2();
  public final static native int get_SiteType_FIFO18_0();
  public final static native int get_SiteType_FIFO36();
  public final static native int get_SiteType_FIFO36E1();
  public final static native int get_SiteType_FIFO36E2();
  public final static native int get_SiteType_FIFO36_72_EXP();
  public final static native int get_SiteType_FIFO36_EXP();
  public final static native int get_SiteType_FRAME_ECC();
  public final static native int get_SiteType_FRAME_ECCE3();
  public final static native int get_SiteType_GBUFCE_SITE();
  public final static native int get_SiteType_GBUF_SITE();
  public final static native int get_SiteType_GCLK_DELAY();
  public final static native int get_SiteType_GCLK_DELAY_SITE();
  public final static native int get_SiteType_GCLK_MUX2();
  public final static native int get_SiteType_GCLK_MUX24();
  public final static native int get_SiteType_GCLK_TAPS_DECODE_GT();
  public final static native int get_SiteType_GCLK_TAPS_DECODE_VNOC();
  public final static native int get_SiteType_GCLK_TAPS_DECODE_VNOC_PS();
  public final static native int get_SiteType_GCLK_TEST();
  public final static native int get_SiteType_GCLK_TEST_BUF();
  public final static native int get_SiteType_GCLK_TEST_BUFE3();
  public final static native int get_SiteType_GCLK_TEST_RING();
  public final static native int get_SiteType_GLOBALSIG();
  public final static native int get_SiteType_GT11();
  public final static native int get_SiteType_GT11CLK();
  public final static native int get_SiteType_GTHE1_QUAD();
  public final static native int get_SiteType_GTHE2_CHANNEL();
  public final static native int get_SiteType_GTHE2_COMMON();
  public final static native int get_SiteType_GTHE3_CHANNEL();
  public final static native int get_SiteType_GTHE3_COMMON();
  public final static native int get_SiteType_GTHE4_CHANNEL();
  public final static native int get_SiteType_GTHE4_COMMON();
  public final static native int get_SiteType_GTME4_DUAL();
  public final static native int get_SiteType_GTME4_REFCLK();
  public final static native int get_SiteType_GTM_DUAL();
  public final static native int get_SiteType_GTM_REFCLK();
  public final static native int get_SiteType_GTPA1_DUAL();
  public final static native int get_SiteType_GTPE2_CHANNEL();
  public final static native int get_SiteType_GTPE2_COMMON();
  public final static native int get_SiteType_GTP_DUAL();
  public final static native int get_SiteType_GTXE1();
  public final static native int get_SiteType_GTXE2_CHANNEL();
  public final static native int get_SiteType_GTXE2_COMMON();
  public final static native int get_SiteType_GTX_DUAL();
  public final static native int get_SiteType_GTYE3_CHANNEL();
  public final static native int get_SiteType_GTYE3_COMMON();
  public final static native int get_SiteType_GTYE4_CHANNEL();
  public final static native int get_SiteType_GTYE4_COMMON();
  public final static native int get_SiteType_GTYE5_RCALBG();
  public final static native int get_SiteType_GTYE5_REFCLK();
  public final static native int get_SiteType_GTY_QUAD();
  public final static native int get_SiteType_GTY_RCALBG();
  public final static native int get_SiteType_GTY_REFCLK();
  public final static native int get_SiteType_GTZE2_OCTAL();
  public final static native int get_SiteType_HARD_SYNC();
  public final static native int get_SiteType_HBM_REF_CLK();
  public final static native int get_SiteType_HDIOB();
  public final static native int get_SiteType_HDIOBDIFFINBUF();
  public final static native int get_SiteType_HDIOB_M();
  public final static native int get_SiteType_HDIOB_S();
  public final static native int get_SiteType_HDIOLOGIC();
  public final static native int get_SiteType_HDIOLOGIC_M();
  public final static native int get_SiteType_HDIOLOGIC_S();
  public final static native int get_SiteType_HDIO_BIAS();
  public final static native int get_SiteType_HDIO_VREF();
  public final static native int get_SiteType_HDLOGIC_APB();
  public final static native int get_SiteType_HDLOGIC_CSSD();
  public final static native int get_SiteType_HPIOB();
  public final static native int get_SiteType_HPIOBDIFFINBUF();
  public final static native int get_SiteType_HPIOBDIFFOUTBUF();
  public final static native int get_SiteType_HPIOB_DCI_SNGL();
  public final static native int get_SiteType_HPIOB_M();
  public final static native int get_SiteType_HPIOB_S();
  public final static native int get_SiteType_HPIOB_SNGL();
  public final static native int get_SiteType_HPIO_BIAS_RCLK();
  public final static native int get_SiteType_HPIO_LVDSBIAS_RCLK();
  public final static native int get_SiteType_HPIO_LVDSPORBIAS_RCLK();
  public final static native int get_SiteType_HPIO_RCLK_PRBS();
  public final static native int get_SiteType_HPIO_RCLK_PRBS_SITE();
  public final static native int get_SiteType_HPIO_VREF_SITE();
  public final static native int get_SiteType_HPIO_ZMATCH_BLK_HCLK();
  public final static native int get_SiteType_HRIO();
  public final static native int get_SiteType_HRIODIFFINBUF();
  public final static native int get_SiteType_HRIODIFFOUTBUF();
  public final static native int get_SiteType_HSADC();
  public final static native int get_SiteType_HSDAC();
  public final static native int get_SiteType_IBUF();
  public final static native int get_SiteType_IBUFDS_GTE2();
  public final static native int get_SiteType_IBUFDS_GTE3();
  public final static native int get_SiteType_IBUFDS_GTHE1();
  public final static native int get_SiteType_IBUFDS_GTXE1();
  public final static native int get_SiteType_IBUFDS_GTXE2();
  public final static native int get_SiteType_ICAP();
  public final static native int get_SiteType_ICAPE3();
  public final static native int get_SiteType_IDELAYCTRL();
  public final static native int get_SiteType_IDELAYE2();
  public final static native int get_SiteType_IDELAYE2_FINEDELAY();
  public final static native int get_SiteType_ILKNE4();
  public final static native int get_SiteType_ILKNE4_SITE();
  public final static native int get_SiteType_ILKN_SITE();
  public final static native int get_SiteType_ILOGIC();
  public final static native int get_SiteType_ILOGIC2();
  public final static native int get_SiteType_ILOGICE1();
  public final static native int get_SiteType_ILOGICE2();
  public final static native int get_SiteType_ILOGICE3();
  public final static native int get_SiteType_IN_FIFO();
  public final static native int get_SiteType_IOB();
  public final static native int get_SiteType_IOB18();
  public final static native int get_SiteType_IOB18M();
  public final static native int get_SiteType_IOB18S();
  public final static native int get_SiteType_IOB33();
  public final static native int get_SiteType_IOB33M();
  public final static native int get_SiteType_IOB33S();
  public final static native int get_SiteType_IOBLR();
  public final static native int get_SiteType_IOBM();
  public final static native int get_SiteType_IOBS();
  public final static native int get_SiteType_IOB_USB();
  public final static native int get_SiteType_IODELAY();
  public final static native int get_SiteType_IODELAY2();
  public final static native int get_SiteType_IODELAYE1();
  public final static native int get_SiteType_IODRP2();
  public final static native int get_SiteType_IODRP2_MCB();
  public final static native int get_SiteType_IOPAD();
  public final static native int get_SiteType_IO_SITE();
  public final static native int get_SiteType_IPAD();
  public final static native int get_SiteType_IRI_QUAD();
  public final static native int get_SiteType_IRI_QUAD_EVEN();
  public final static native int get_SiteType_IRI_QUAD_ODD();
  public final static native int get_SiteType_ISERDES();
  public final static native int get_SiteType_ISERDES2();
  public final static native int get_SiteType_ISERDESE1();
  public final static native int get_SiteType_ISERDESE2();
  public final static native int get_SiteType_JTAGPPC();
  public final static native int get_SiteType_JTAGPPC440();
  public final static native int get_SiteType_KEY_CLEAR();
  public final static native int get_SiteType_LAGUNA();
  public final static native int get_SiteType_LAGUNAL();
  public final static native int get_SiteType_LAGUNAM();
  public final static native int get_SiteType_LAGUNA_GTH_SITE();
  public final static native int get_SiteType_LAGUNA_GT_SITE();
  public final static native int get_SiteType_LOWCAPIOB();
  public final static native int get_SiteType_MAC_SITE();
  public final static native int get_SiteType_MCB();
  public final static native int get_SiteType_ME_INTF_A_SITE();
  public final static native int get_SiteType_ME_INTF_B_SITE();
  public final static native int get_SiteType_ME_INTF_B_TEST();
  public final static native int get_SiteType_ME_INTF_B_TEST_SITE();
  public final static native int get_SiteType_ME_INTF_C_SITE();
  public final static native int get_SiteType_ME_INTF_C_TEST();
  public final static native int get_SiteType_ME_INTF_C_TEST_SITE();
  public final static native int get_SiteType_ME_NOC();
  public final static native int get_SiteType_ME_NOC_0();
  public final static native int get_SiteType_ME_NOC_1();
  public final static native int get_SiteType_ME_NOC_2();
  public final static native int get_SiteType_ME_PL();
  public final static native int get_SiteType_ME_PLL();
  public final static native int get_SiteType_ME_PLL_SITE();
  public final static native int get_SiteType_ME_PLL_TEST_SITE();
  public final static native int get_SiteType_ME_PL_0();
  public final static native int get_SiteType_ME_PL_3();
  public final static native int get_SiteType_ME_PL_A();
  public final static native int get_SiteType_ME_PL_NOC_0();
  public final static native int get_SiteType_ME_PL_NOC_1();
  public final static native int get_SiteType_ME_PL_NOC_2();
  public final static native int get_SiteType_ME_PL_NOC_3();
  public final static native int get_SiteType_MISR();
  public final static native int get_SiteType_MISR_SITE();
  public final static native int get_SiteType_MMCM();
  public final static native int get_SiteType_MMCME2_ADV();
  public final static native int get_SiteType_MMCME3_ADV();
  public final static native int get_SiteType_MMCM_ADV();
  public final static native int get_SiteType_MONITOR();
  public final static native int get_SiteType_MRMAC();
  public final static native int get_SiteType_MTBF2();
  public final static native int get_SiteType_MTBF3();
  public final static native int get_SiteType_MULT18X18();
  public final static native int get_SiteType_MULT18X18SIO();
  public final static native int get_SiteType_NOC_NCRB();
  public final static native int get_SiteType_NOC_NCRB_SITE();
  public final static native int get_SiteType_NOC_NIDB();
  public final static native int get_SiteType_NOC_NMU128();
  public final static native int get_SiteType_NOC_NMU128_SITE();
  public final static native int get_SiteType_NOC_NMU512();
  public final static native int get_SiteType_NOC_NMU512_SITE();
  public final static native int get_SiteType_NOC_NPB55_SITE();
  public final static native int get_SiteType_NOC_NPP_RPTR();
  public final static native int get_SiteType_NOC_NPP_RPTR_SITE();
  public final static native int get_SiteType_NOC_NPS5555();
  public final static native int get_SiteType_NOC_NPS5555_SITE();
  public final static native int get_SiteType_NOC_NPS7575();
  public final static native int get_SiteType_NOC_NPS7575_SITE();
  public final static native int get_SiteType_NOC_NPS_VNOC();
  public final static native int get_SiteType_NOC_NSU128();
  public final static native int get_SiteType_NOC_NSU128_SITE();
  public final static native int get_SiteType_NOC_NSU512();
  public final static native int get_SiteType_NOC_NSU512_SITE();
  public final static native int get_SiteType_NOMCAPIOB();
  public final static native int get_SiteType_NPI_NIR();
  public final static native int get_SiteType_NPI_NIR_SITE();
  public final static native int get_SiteType_OCT_CALIBRATE();
  public final static native int get_SiteType_ODELAYE2();
  public final static native int get_SiteType_ODELAYE2_FINEDELAY();
  public final static native int get_SiteType_OLOGIC();
  public final static native int get_SiteType_OLOGIC2();
  public final static native int get_SiteType_OLOGICE1();
  public final static native int get_SiteType_OLOGICE2();
  public final static native int get_SiteType_OLOGICE3();
  public final static native int get_SiteType_OLYMP_GTH_CHANNEL_SITE();
  public final static native int get_SiteType_OLYMP_GTH_CHANNEL_SITE_FLIP();
  public final static native int get_SiteType_OLYMP_GTH_COMMON_SITE_BOT();
  public final static native int get_SiteType_OLYMP_GTH_COMMON_SITE_TOP();
  public final static native int get_SiteType_OPAD();
  public final static native int get_SiteType_OSERDES();
  public final static native int get_SiteType_OSERDES2();
  public final static native int get_SiteType_OSERDESE1();
  public final static native int get_SiteType_OSERDESE2();
  public final static native int get_SiteType_OUT_FIFO();
  public final static native int get_SiteType_PCIE();
  public final static native int get_SiteType_PCIE40();
  public final static native int get_SiteType_PCIE40E4();
  public final static native int get_SiteType_PCIE40E5();
  public final static native int get_SiteType_PCIE4CE4();
  public final static native int get_SiteType_PCIE4_BLACKBOX_SITE();
  public final static native int get_SiteType_PCIEB();
  public final static native int get_SiteType_PCIE_2_0();
  public final static native int get_SiteType_PCIE_2_1();
  public final static native int get_SiteType_PCIE_3_0();
  public final static native int get_SiteType_PCIE_3_1();
  public final static native int get_SiteType_PCIE_3_2();
  public final static native int get_SiteType_PCIE_A1();
  public final static native int get_SiteType_PCILOGICSE();
  public final static native int get_SiteType_PHASER_IN();
  public final static native int get_SiteType_PHASER_IN_ADV();
  public final static native int get_SiteType_PHASER_IN_PHY();
  public final static native int get_SiteType_PHASER_OUT();
  public final static native int get_SiteType_PHASER_OUT_ADV();
  public final static native int get_SiteType_PHASER_OUT_PHY();
  public final static native int get_SiteType_PHASER_REF();
  public final static native int get_SiteType_PHY_CONTROL();
  public final static native int get_SiteType_PLL();
  public final static native int get_SiteType_PLLE2_ADV();
  public final static native int get_SiteType_PLLE3_ADV();
  public final static native int get_SiteType_PLL_ADV();
  public final static native int get_SiteType_PLL_SELECT_SITE();
  public final static native int get_SiteType_PMCD();
  public final static native int get_SiteType_PMV();
  public final static native int get_SiteType_PMV2();
  public final static native int get_SiteType_PMV2_SVT();
  public final static native int get_SiteType_PMVBRAM();
  public final static native int get_SiteType_PMVIOB();
  public final static native int get_SiteType_POST_CRC_INTERNAL();
  public final static native int get_SiteType_PPC405_ADV();
  public final static native int get_SiteType_PPC440();
  public final static native int get_SiteType_PPR_FRAME();
  public final static native int get_SiteType_PS7();
  public final static native int get_SiteType_PS8();
  public final static native int get_SiteType_PS9();
  public final static native int get_SiteType_PSS_ALTO_SITE();
  public final static native int get_SiteType_RAMB16();
  public final static native int get_SiteType_RAMB16BWE();
  public final static native int get_SiteType_RAMB16BWER();
  /**
   * RAMB180 and RAMB181 are distinct entries next to RAMB18E1 and RAMB18E2, each with its own
   * native value. Match against the exact name a caller needs.
   */
  public final static native int get_SiteType_RAMB180();
  public final static native int get_SiteType_RAMB181();
  public final static native int get_SiteType_RAMB18E1();
  public final static native int get_SiteType_RAMB18E2();
  public final static native int get_SiteType_RAMB18X2();
  public final static native int get_SiteType_RAMB18X2SDP();
  public final static native int get_SiteType_RAMB18_L();
  public final static native int get_SiteType_RAMB18_U();
  public final static native int get_SiteType_RAMB36();
  public final static native int get_SiteType_RAMB36E1();
  public final static native int get_SiteType_RAMB36E2();
  public final static native int get_SiteType_RAMB36SDP_EXP();
  public final static native int get_SiteType_RAMB36_EXP();
  public final static native int get_SiteType_RAMB8BWER();
  public final static native int get_SiteType_RAMBFIFO18();
  public final static native int get_SiteType_RAMBFIFO18E2();
  public final static native int get_SiteType_RAMBFIFO18_36();
  public final static native int get_SiteType_RAMBFIFO36();
  public final static native int get_SiteType_RAMBFIFO36E1();
  public final static native int get_SiteType_RAMBFIFO36E2();
  public final static native int get_SiteType_RAM_SITE();
  public final static native int get_SiteType_RCLK();
  public final static native int get_SiteType_RCLK_DFX_TEST();
  public final static native int get_SiteType_RESERVED_ANDOR();
  public final static native int get_SiteType_RESERVED_LL();
  public final static native int get_SiteType_RFADC();
  public final static native int get_SiteType_RFDAC();
  public final static native int get_SiteType_RIU_OR();
  public final static native int get_SiteType_RPI_HD_APB();
  public final static native int get_SiteType_RPI_HD_APB_TOP();
  public final static native int get_SiteType_SANDHILL_SITE();
  public final static native int get_SiteType_SITE_RCLK_DFX_TEST();
  public final static native int get_SiteType_SITE_URAM_CAS_DLY();
  public final static native int get_SiteType_SLAVE_SPI();
  public final static native int get_SiteType_SLICE();
  public final static native int get_SiteType_SLICEL();
  public final static native int get_SiteType_SLICEM();
  public final static native int get_SiteType_SLICESR();
  public final static native int get_SiteType_SLICEX();
  public final static native int get_SiteType_SPI_ACCESS();
  public final static native int get_SiteType_STARTUP();
  public final static native int get_SiteType_STARTUPE3();
  public final static native int get_SiteType_SUSPEND_SYNC();
  public final static native int get_SiteType_SYSMON();
  public final static native int get_SiteType_SYSMONE1();
  public final static native int get_SiteType_SYSMONE2();
  public final static native int get_SiteType_SYSMONE4();
  public final static native int get_SiteType_SYSMONE5_SAT();
  public final static native int get_SiteType_SYSMON_AMS();
  public final static native int get_SiteType_SYSMON_SAT();
  public final static native int get_SiteType_SYSMON_SAT1();
  public final static native int get_SiteType_SYSMON_SAT2();
  public final static native int get_SiteType_TEMAC();
  public final static native int get_SiteType_TEMAC_SINGLE();
  public final static native int get_SiteType_TIEOFF();
  public final static native int get_SiteType_TXPLL_ADV();
  public final static native int get_SiteType_URAM288();
  public final static native int get_SiteType_URAM_CAS_DLY();
  public final static native int get_SiteType_USR_ACCESS();
  public final static native int get_SiteType_USR_ACCESSE2();
  public final static native int get_SiteType_VBUS_SWITCH();
  public final static native int get_SiteType_VCC();
  public final static native int get_SiteType_VCU();
  public final static native int get_SiteType_XADC();
  public final static native int get_SiteType_XIPHY_FEEDTHROUGH();
  public final static native int get_SiteType_XIPHY_SITE();
  public final static native int get_SiteType_XIPHY_TEST();
  public final static native int get_SiteType_XPHY();
  public final static native int get_SiteType_XPHY_SITE();
  public final static native int get_SiteType_XPIOB();
  public final static native int get_SiteType_XPIOLOGIC();
  public final static native int get_SiteType_XPIO_DCI();
  public final static native int get_SiteType_XPIO_VREF();
  public final static native int get_SiteType_XPIPE_QUAD();
  public final static native int get_SiteType_XPLL();
  /**
   * The last entry in the list. Nothing in these declarations ties its value to getNumSiteTypes or
   * to the range of the others, so check the native values before using it as a loop bound.
   */
  public final static native int get_SiteType_ZENDSITETYPE();
  /**
   * Returns the site type's enumeration value as an int for comparison with get_SiteType_ results,
   * while getCategory returns a separate int from the same site type.
   */
  public final static native int SiteType_getTypeAsEnum(long jarg1);
  public final static native int SiteType_getCategory(long jarg1);
  public final static native boolean SiteType_isUsable(long jarg1);
  public final static native String SiteType_getName(long jarg1);
  /**
   * Elements of a site type are reached by int position or by name, and each result is an element
   * long for the BelElement_ entries.
   */
  public final static native long SiteType_getElement(long jarg1, int jarg2);
  public final static native long SiteType_getElementFromName(long jarg1, String jarg2);
  public final static native long SiteType_getPin(long jarg1, int jarg2);
  /**
   * Unlike the other SiteType_ entries, this one takes no site-type long: it maps an int alone to
   * a name, so it can be called on a get_SiteType_ value without first finding a site type.
   */
  public final static native String SiteType_getSiteTypeName(int jarg1);
  /**
   * By their signatures, getElementPinFromCumulativeIndex maps an int to a pin long and
   * getCumulativeIndexInSite maps a pin long back to an int. getElementStartPin and
   * getTotalElementPins return ints on that cumulative numbering.
   */
  public final static native long SiteType_getElementPinFromCumulativeIndex(long jarg1, int jarg2);
  public final static native int SiteType_getCumulativeIndexInSite(long jarg1, long jarg2);
  public final static native int SiteType_getElementStartPin(long jarg1, int jarg2);
  public final static native int SiteType_getTotalElementPins(long jarg1);
  public final static native int SiteType_getElementStartArc(long jarg1, int jarg2);
  /**
   * Bel names and bel ids convert both ways: a name String gives an int id, and an int gives a
   * name back.
   */
  public final static native int SiteType_getBelId(long jarg1, String jarg2);
  public final static native String SiteType_getBelName(long jarg1, int jarg2);
  /**
   * These counts are all ints read from the site type alone. getNumBels and getNumRbels are
   * separate counts, and getNumElements is a third.
   */
  public final static native int SiteType_getNumElements(long jarg1);
  public final static native int SiteType_getNumBels(long jarg1);
  public final static native int SiteType_getNumRbels(long jarg1);
  public final static native int SiteType_getNumConns(long jarg1);
  public final static native int SiteType_getNumNets(long jarg1);
  public final static native int SiteType_getNumPins(long jarg1);
  public final static native int SiteType_getNumArcs(long jarg1);
  public final static native int SiteType_getNumOutputs(long jarg1);
  public final static native int SiteType_getNumInputs(long jarg1);
  public final static native int SiteType_getNumBidir(long jarg1);
  /**
   * Arcs, connections and nets are fetched by int position, with getNumArcs, getNumConns and
   * getNumNets above as their counts. Each result is a long for the SiteTypeConn_ or SiteTypeNet_
   * entries further down.
   */
  public final static native long SiteType_getArc(long jarg1, int jarg2);
  public final static native long SiteType_getConn(long jarg1, int jarg2);
  public final static native long SiteType_getNet(long jarg1, int jarg2);
  public final static native int SiteType_getIndex(long jarg1);
  /**
   * Site pin definitions describe a pin at the site-type level, while SitePin entries below work
   * on a pin of a particular site. Direction, bus membership and indices come back as flags, ints
   * and Strings.
   */
  public final static native boolean SitePinDef_isInput(long jarg1);
  public final static native boolean SitePinDef_isOutput(long jarg1);
  public final static native boolean SitePinDef_isBidir(long jarg1);
  public final static native boolean SitePinDef_isPartOfBus(long jarg1);
  public final static native int SitePinDef_getPinIndex(long jarg1);
  public final static native int SitePinDef_getSpeedIdx(long jarg1);
  public final static native int SitePinDef_getIndexInBus(long jarg1);
  public final static native String SitePinDef_getName(long jarg1);
  public final static native String SitePinDef_getBusName(long jarg1);
  public final static native long SitePinDef_getElement(long jarg1);
  public final static native long SitePinDef_getSiteType(long jarg1);
  /**
   * TclSitePin and BelPin have delete_ entries but no new_ entries, so their longs come from other
   * calls. SitePin_createBelPin and SitePin_createSitePin are the entries whose names match these
   * types.
   */
  public final static native void delete_TclSitePin(long jarg1);
  public final static native long TclSitePin_getPin(long jarg1);
  public final static native void delete_BelPin(long jarg1);
  public final static native long BelPin_getPin(long jarg1);
  /**
   * new_SitePin takes no arguments, so the object starts with no site of its own.
   * SitePin_setSitePin, which takes two further longs and returns a boolean, is the entry here
   * whose name matches filling it in.
   */
  public final static native long new_SitePin();
  public final static native void delete_SitePin(long jarg1);
  /**
   * Returns a long proxy for the pin. getSitePinFromProxy near the end is the entry whose name
   * matches turning such a proxy back into a pin.
   */
  public final static native long SitePin_getSitePinProxy(long jarg1);
  public final static native boolean SitePin_isBad(long jarg1);
  public final static native boolean SitePin_isHidden(long jarg1);
  public final static native boolean SitePin_isFilteredOut(long jarg1);
  /**
   * Returns another pin long. Callers checking isBad, isHidden or isFilteredOut above can use it
   * to move to that other pin.
   */
  public final static native long SitePin_getReplacement(long jarg1);
  /**
   * The pin's overall index and its index within the tile are both ints, unlike Site_getIndex,
   * which is a long.
   */
  public final static native int SitePin_getIndex(long jarg1);
  public final static native int SitePin_getIndexInTile(long jarg1);
  public final static native boolean SitePin_isBelPin(long jarg1);
  /**
   * From a pin long these entries lead back to the site, the site type, the site-type pin
   * definition, the element pin and the node. Each result is a long for that type's entries.
   */
  public final static native long SitePin_getSite(long jarg1);
  public final static native long SitePin_getSiteType(long jarg1);
  public final static native long SitePin_getSiteTypePin(long jarg1);
  public final static native long SitePin_getElementPin(long jarg1);
  public final static native long SitePin_getNode(long jarg1);
  public final static native String SitePin_getName(long jarg1);
  public final static native String SitePin_getHierarchicalName(long jarg1);
  /**
   * Direction and role flags are each a separate native call taking only the pin long.
   */
  public final static native boolean SitePin_isInput(long jarg1);
  public final static native boolean SitePin_isOutput(long jarg1);
  public final static native boolean SitePin_isBidir(long jarg1);
  public final static native boolean SitePin_isClock(long jarg1);
  public final static native boolean SitePin_isData(long jarg1);
  public final static native boolean SitePin_isEnable(long jarg1);
  public final static native boolean SitePin_isSet(long jarg1);
  public final static native boolean SitePin_isReset(long jarg1);
  public final static native boolean SitePin_isTest(long jarg1);
  /**
   * Each create entry returns a new long from the pin. Treat the result as owned by the caller
   * until it is passed to delete_BelPin or delete_TclSitePin as its name suggests.
   */
  public final static native long SitePin_createBelPin(long jarg1);
  public final static native long SitePin_createSitePin(long jarg1);
  public final static native boolean SitePin_setSitePin(long jarg1, long jarg2, long jarg3);
  /**
   * A Bel can be made from a single long or from a site long and an element long. Either way the
   * result belongs to the caller until delete_Bel receives it.
   */
  public final static native long new_Bel(long jarg1);
  public final static native void delete_Bel(long jarg1);
  public final static native long new_BelFromSiteAndElement(long jarg1, long jarg2);
  public final static native long Bel_getDevice(long jarg1);
  /**
   * getSiteIndex and getElementId return ints, while getSite and getElement return longs. A caller
   * can therefore hold a bel's position either as numbers or as objects.
   */
  public final static native int Bel_getSiteIndex(long jarg1);
  public final static native int Bel_getElementId(long jarg1);
  public final static native long Bel_getProxy(long jarg1);
  public final static native long Bel_getSite(long jarg1);
  public final static native long Bel_getElement(long jarg1);
  public final static native long Bel_getSiteType(long jarg1);
  /**
   * Each Bel_is entry takes only the bel long and returns one flag, so testing several properties
   * costs one native call per flag.
   */
  public final static native boolean Bel_isAlternateSiteType(long jarg1);
  public final static native boolean Bel_isRbel(long jarg1);
  public final static native boolean Bel_isHidden(long jarg1);
  public final static native boolean Bel_isIrregular(long jarg1);
  public final static native boolean Bel_isBel(long jarg1);
  public final static native boolean Bel_isBad(long jarg1);
  public final static native boolean Bel_isReserved(long jarg1);
  public final static native boolean Bel_isTest(long jarg1);
  public final static native boolean Bel_isPlaceable(long jarg1);
  public final static native boolean Bel_isEnabled(long jarg1);
  public final static native boolean Bel_isAmbiguous(long jarg1);
  public final static native boolean Bel_isPad(long jarg1);
  public final static native boolean Bel_isFlipFlop(long jarg1);
  public final static native boolean Bel_isReadOnly(long jarg1);
  public final static native boolean Bel_isMux(long jarg1);
  public final static native boolean Bel_isRoutingBel(long jarg1);
  public final static native boolean Bel_isOutputPin(long jarg1);
  public final static native boolean Bel_isPowerOrGround(long jarg1);
  public final static native boolean Bel_hasSite(long jarg1);
  public final static native boolean Bel_isSpecialIndex(long jarg1);
  /**
   * Pins are fetched by int position or by name String. Bel_getNumPins gives the count for the
   * position form.
   */
  public final static native long Bel_getPin(long jarg1, int jarg2);
  public final static native long Bel_getPinByName(long jarg1, String jarg2);
  public final static native String Bel_getName(long jarg1);
  /**
   * getHierarchicalName and getHierarchicalName1 are separate entries that both return a String
   * from the bel long alone. Pick the one a caller's format requires, since these declarations do
   * not say how the two differ.
   */
  public final static native String Bel_getHierarchicalName(long jarg1);
  public final static native String Bel_getHierarchicalName1(long jarg1);
  public final static native int Bel_getNumPins(long jarg1);
  public final static native boolean Bel_isUsed(long jarg1);
  public final static native boolean Bel_usesSiteTypeNet(long jarg1);
  /**
   * Input, output and bidirectional counts are each ints read from the bel alone. BelElement and
   * BelDef have their own counts with the same names further down.
   */
  public final static native int Bel_getNumInputs(long jarg1);
  public final static native int Bel_getNumOutputs(long jarg1);
  public final static native int Bel_getNumBidir(long jarg1);
  public final static native int get_BelElement_F();
  public final static native int get_BelElement_G();
  /**
   * These get_BelElement_ entries return values known only at run time, like the site-type ones.
   * Compare them with BelElement_getBelType results using ==, and do not use them as switch
   * labels.
   */
  public final static native int get_BelElement_FFX();
  public final static native int get_BelElement_FFY();
  public final static native int get_BelElement_XORF();
  public final static native int get_BelElement_XORG();
  public final static native int get_BelElement_CYMUXG();
  public final static native int get_BelElement_CYMUXF();
  public final static native int get_BelElement_FAND();
  public final static native int get_BelElement_GAND();
  public final static native int get_BelElement_F5MUX();
  public final static native int get_BelElement_F6MUX();
  public final static native int get_BelElement_ORCY();
  /**
   * START and END entries sit around the LUT names in declaration order, but declaration order
   * fixes nothing about the returned values. Use ElementUtil_isLUT rather than assuming each LUT
   * value lies between LUT_START and LUT_END.
   */
  public final static native int get_BelElement_LUT_START();
  public final static native int get_BelElement_H6LUT();
  public final static native int get_BelElement_G6LUT();
  public final static native int get_BelElement_F6LUT();
  public final static native int get_BelElement_E6LUT();
  public final static native int get_BelElement_D6LUT();
  public final static native int get_BelElement_C6LUT();
  public final static native int get_BelElement_B6LUT();
  public final static native int get_BelElement_A6LUT();
  public final static native int get_BelElement_H5LUT();
  public final static native int get_BelElement_G5LUT();
  public final static native int get_BelElement_F5LUT();
  public final static native int get_BelElement_E5LUT();
  public final static native int get_BelElement_D5LUT();
  public final static native int get_BelElement_C5LUT();
  public final static native int get_BelElement_B5LUT();
  public final static native int get_BelElement_A5LUT();
  public final static native int get_BelElement_LUT_END();
  /**
   * FLOP_START and FLOP_END likewise sit around the flip-flop names only in declaration order.
   * ElementUtil_isFlopSite further down is the entry that tests an element directly.
   */
  public final static native int get_BelElement_FLOP_START();
  public final static native int get_BelElement_HFF();
  public final static native int get_BelElement_GFF();
  public final static native int get_BelElement_FFF();
  public final static native int get_BelElement_EFF();
  public final static native int get_BelElement_DFF();
  public final static native int get_BelElement_CFF();
  public final static native int get_BelElement_BFF();
  public final static native int get_BelElement_AFF();
  public final static native int get_BelElement_D5FF();
  public final static native int get_BelElement_C5FF();
  public final static native int get_BelElement_B5FF();
  public final static native int get_BelElement_A5FF();
  public final static native int get_BelElement_HFF2();
  public final static native int get_BelElement_GFF2();
  public final static native int get_BelElement_FFF2();
  public final static native int get_BelElement_EFF2();
  public final static native int get_BelElement_DFF2();
  public final static native int get_BelElement_CFF2();
  public final static native int get_BelElement_BFF2();
  public final static native int get_BelElement_AFF2();
  public final static native int get_BelElement_FLOP_END();
  public final static native int get_BelElement_CARRY4();
  public final static native int get_BelElement_CARRY4_DMUX();
  public final static native int get_BelElement_CARRY4_CMUX();
  public final static native int get_BelElement_CARRY4_BMUX();
  public final static native int get_BelElement_CARRY4_AMUX();
  public final static native int get_BelElement_CARRY4_DXOR();
  public final static native int get_BelElement_CARRY4_CXOR();
  public final static native int get_BelElement_CARRY4_BXOR();
  public final static native int get_BelElement_CARRY4_AXOR();
  public final static native int get_BelElement_CARRY8();
  public final static native int get_BelElement_F7BMUX();
  public final static native int get_BelElement_F7AMUX();
  public final static native int get_BelElement_F8MUX();
  public final static native int get_BelElement_F7MUX_AB();
  public final static native int get_BelElement_F7MUX_CD();
  public final static native int get_BelElement_F7MUX_EF();
  public final static native int get_BelElement_F7MUX_GH();
  public final static native int get_BelElement_F8MUX_BOT();
  public final static native int get_BelElement_F8MUX_TOP();
  public final static native int get_BelElement_F9MUX();
  /**
   * The IMR entries form the longest run of element values. Each one is fetched by its own call,
   * so a caller comparing against many of them may read them once into local variables.
   */
  public final static native int get_BelElement_A1_IMR();
  public final static native int get_BelElement_A2_IMR();
  public final static native int get_BelElement_A3_IMR();
  public final static native int get_BelElement_A4_IMR();
  public final static native int get_BelElement_A5_IMR();
  public final static native int get_BelElement_A6_IMR();
  public final static native int get_BelElement_A_I_IMR();
  public final static native int get_BelElement_AX_IMR();
  public final static native int get_BelElement_B1_IMR();
  public final static native int get_BelElement_B2_IMR();
  public final static native int get_BelElement_B3_IMR();
  public final static native int get_BelElement_B4_IMR();
  public final static native int get_BelElement_B5_IMR();
  public final static native int get_BelElement_B6_IMR();
  public final static native int get_BelElement_B_I_IMR();
  public final static native int get_BelElement_BX_IMR();
  public final static native int get_BelElement_C1_IMR();
  public final static native int get_BelElement_C2_IMR();
  public final static native int get_BelElement_C3_IMR();
  public final static native int get_BelElement_C4_IMR();
  public final static native int get_BelElement_C5_IMR();
  public final static native int get_BelElement_C6_IMR();
  public final static native int get_BelElement_C_I_IMR();
  public final static native int get_BelElement_CE1_IMR();
  public final static native int get_BelElement_CE2_IMR();
  public final static native int get_BelElement_CE3_IMR();
  public final static native int get_BelElement_CE4_IMR();
  public final static native int get_BelElement_CX_IMR();
  public final static native int get_BelElement_D1_IMR();
  public final static native int get_BelElement_D2_IMR();
  public final static native int get_BelElement_D3_IMR();
  public final static native int get_BelElement_D4_IMR();
  public final static native int get_BelElement_D5_IMR();
  public final static native int get_BelElement_D6_IMR();
  public final static native int get_BelElement_D_I_IMR();
  public final static native int get_BelElement_DX_IMR();
  public final static native int get_BelElement_E1_IMR();
  public final static native int get_BelElement_E2_IMR();
  public final static native int get_BelElement_E3_IMR();
  public final static native int get_BelElement_E4_IMR();
  public final static native int get_BelElement_E5_IMR();
  public final static native int get_BelElement_E6_IMR();
  public final static native int get_BelElement_E_I_IMR();
  public final static native int get_BelElement_EX_IMR();
  public final static native int get_BelElement_F1_IMR();
  public final static native int get_BelElement_F2_IMR();
  public final static native int get_BelElement_F3_IMR();
  public final static native int get_BelElement_F4_IMR();
  public final static native int get_BelElement_F5_IMR();
  public final static native int get_BelElement_F6_IMR();
  public final static native int get_BelElement_F_I_IMR();
  public final static native int get_BelElement_FX_IMR();
  public final static native int get_BelElement_G1_IMR();
  public final static native int get_BelElement_G2_IMR();
  public final static native int get_BelElement_G3_IMR();
  public final static native int get_BelElement_G4_IMR();
  public final static native int get_BelElement_G5_IMR();
  public final static native int get_BelElement_G6_IMR();
  public final static native int get_BelElement_G_I_IMR();
  public final static native int get_BelElement_GX_IMR();
  public final static native int get_BelElement_H1_IMR();
  public final static native int get_BelElement_H2_IMR();
  public final static native int get_BelElement_H3_IMR();
  public final static native int get_BelElement_H4_IMR();
  public final static native int get_BelElement_H5_IMR();
  public final static native int get_BelElement_H6_IMR();
  public final static native int get_BelElement_H_I_IMR();
  public final static native int get_BelElement_HX_IMR();
  public final static native int get_BelElement_SR_IMR();
  /**
   * NUM_BEL_TYPES and NA are the last element values. Their numbers are not visible from Java, so
   * check them at run time before using them as a bound or a marker.
   */
  public final static native int get_BelElement_NUM_BEL_TYPES();
  public final static native int get_BelElement_NA();
  /**
   * BelElement entries take the element long first and give names, flags, pins, the site type and
   * the bel definition.
   */
  public final static native String BelElement_getName(long jarg1);
  public final static native String BelElement_getFullName(long jarg1);
  /**
   * Returns the element's position in its site as an int. That is the same width
   * SiteType_getElement takes.
   */
  public final static native int BelElement_getIndexInSite(long jarg1);
  public final static native boolean BelElement_isPort(long jarg1);
  public final static native boolean BelElement_isUsable(long jarg1);
  public final static native boolean BelElement_isBel(long jarg1);
  public final static native boolean BelElement_isRbel(long jarg1);
  public final static native boolean BelElement_isSliceExcluded(long jarg1);
  public final static native boolean BelElement_isPackageDependent(long jarg1);
  /**
   * Pins come by int position, with getNumPins as the count. getSitePin returns a single site-pin
   * long from the element alone.
   */
  public final static native long BelElement_getPin(long jarg1, int jarg2);
  public final static native long BelElement_getSitePin(long jarg1);
  public final static native long BelElement_getSiteType(long jarg1);
  /**
   * Returns the element's type as an int to compare with the get_BelElement_ values. getBelDef
   * returns the element's definition as a long.
   */
  public final static native int BelElement_getBelType(long jarg1);
  public final static native int BelElement_getNumPins(long jarg1);
  public final static native int BelElement_getNumInputs(long jarg1);
  public final static native int BelElement_getNumOutputs(long jarg1);
  public final static native int BelElement_getNumBidir(long jarg1);
  public final static native int BelElement_getNumArcs(long jarg1);
  public final static native long BelElement_getBelDef(long jarg1);
  /**
   * BelDef entries take the definition long first. Counts and pin numbers come back as ints, and
   * pin definitions as longs via getPinDef.
   */
  public final static native String BelDef_getName(long jarg1);
  public final static native int BelDef_getNumPins(long jarg1);
  public final static native int BelDef_getNumInputs(long jarg1);
  public final static native int BelDef_getNumOutputs(long jarg1);
  public final static native int BelDef_getNumBidir(long jarg1);
  /**
   * Source and ground pins are read by position: getNumSourcePins or getNumGroundPins gives how
   * many there are, and each position yields an int rather than a pin long.
   */
  public final static native int BelDef_getNumSourcePins(long jarg1);
  public final static native int BelDef_getNumGroundPins(long jarg1);
  public final static native int BelDef_getSourcePin(long jarg1, int jarg2);
  public final static native int BelDef_getGroundPin(long jarg1, int jarg2);
  public final static native int BelDef_getNumPrimitiveTypes(long jarg1);
  public final static native int BelDef_getIndex(long jarg1);
  public final static native boolean BelDef_isRbel(long jarg1);
  public final static native boolean BelDef_isBel(long jarg1);
  /**
   * getNumPips takes only the definition. The three arc counts each take an extra int, so they are
   * asked per pin or per index rather than for the whole definition.
   */
  public final static native int BelDef_getNumPips(long jarg1);
  public final static native int BelDef_getNumArcs(long jarg1, int jarg2);
  public final static native int BelDef_getNumFwdArcs(long jarg1, int jarg2);
  public final static native int BelDef_getNumReverseArcs(long jarg1, int jarg2);
  /**
   * The third argument is a Java short, limited to −32768 to 32767. If a caller feeds earlier
   * results back into it, a value such as 32768 becomes −32768 when cast, so check the range
   * before narrowing.
   */
  public final static native int BelDef_getNextDrivingPin(long jarg1, int jarg2, short jarg3);
  public final static native int BelDef_getNextDrivenPin(long jarg1, int jarg2, short jarg3);
  public final static native long BelDef_getPinDef(long jarg1, int jarg2);
  /**
   * An element instance can be made from one long or from a site long and an element long. It
   * stays with the caller until delete_BelElementInstance.
   */
  public final static native long new_BelElementInstance(long jarg1);
  public final static native long new_BelElementInstanceSiteElement(long jarg1, long jarg2);
  public final static native void delete_BelElementInstance(long jarg1);
  public final static native long BelElementInstance_getSite(long jarg1);
  public final static native long BelElementInstance_getElement(long jarg1);
  public final static native String BelElementInstance_getName(long jarg1);
  public final static native boolean BelElementInstance_isBad(long jarg1);
  /**
   * Pin instances follow the element-instance pattern: one-long or site-and-pin constructors, a
   * delete_ entry, and getters for the site, pin, name and an isBad flag.
   */
  public final static native long new_BelElementPinInstance(long jarg1);
  public final static native long new_BelElementPinInstanceSiteElementPin(long jarg1, long jarg2);
  public final static native void delete_BelElementPinInstance(long jarg1);
  public final static native long BelElementPinInstance_getSite(long jarg1);
  public final static native long BelElementPinInstance_getPin(long jarg1);
  public final static native String BelElementPinInstance_getName(long jarg1);
  public final static native boolean BelElementPinInstance_isBad(long jarg1);
  /**
   * BelElementPin entries take the pin long first and lead back to the element, the pin definition
   * and the net.
   */
  public final static native long BelElementPin_getElement(long jarg1);
  public final static native int BelElementPin_getIndex(long jarg1);
  public final static native String BelElementPin_getName(long jarg1);
  public final static native long BelElementPin_getBelPinDef(long jarg1);
  public final static native boolean BelElementPin_isInput(long jarg1);
  public final static native boolean BelElementPin_isOutput(long jarg1);
  public final static native boolean BelElementPin_isBidir(long jarg1);
  /**
   * Returns nothing, so the arcs can only arrive through the object the second long refers to,
   * which the caller creates before the call.
   */
  public final static native void BelElementPin_getArcs(long jarg1, long jarg2);
  public final static native long BelElementPin_getNet(long jarg1);
  public final static native boolean BelElementPin_isOptionallyInvertible(long jarg1);
  /**
   * BelPinDef entries read properties of a pin definition. isInputOrBidir and isOutputOrBidir save
   * a second native call when either of two directions will do.
   */
  public final static native int BelPinDef_getIndexInBel(long jarg1);
  public final static native boolean BelPinDef_isInput(long jarg1);
  public final static native boolean BelPinDef_isInputOrBidir(long jarg1);
  public final static native boolean BelPinDef_isOutputOrBidir(long jarg1);
  public final static native boolean BelPinDef_isOutput(long jarg1);
  public final static native boolean BelPinDef_isBidir(long jarg1);
  public final static native long BelPinDef_getBelDef(long jarg1);
  public final static native String BelPinDef_getName(long jarg1);
  public final static native int BelPinDef_getIndexInBus(long jarg1);
  public final static native String BelPinDef_getBusName(long jarg1);
  public final static native boolean BelPinDef_isPartOfBus(long jarg1);
  /**
   * Role flags such as data, clock, enable, set and reset are each a separate call. isSetReset is
   * its own entry and is not built from isSet and isReset on the Java side.
   */
  public final static native boolean BelPinDef_isData(long jarg1);
  public final static native boolean BelPinDef_isClock(long jarg1);
  public final static native boolean BelPinDef_isEnable(long jarg1);
  public final static native boolean BelPinDef_isSet(long jarg1);
  public final static native boolean BelPinDef_isReset(long jarg1);
  public final static native boolean BelPinDef_isSetReset(long jarg1);
  public final static native boolean BelPinDef_isTest(long jarg1);
  public final static native boolean BelPinDef_isInverted(long jarg1);
  public final static native boolean BelPinDef_isInternal(long jarg1);
  /**
   * SiteWire entries take the wire long first. Connections, nets and pins are reached by int
   * position with matching int counts.
   */
  public final static native String SiteWire_getName(long jarg1);
  public final static native int SiteWire_getIndex(long jarg1);
  public final static native long SiteWire_getSiteType(long jarg1);
  public final static native int SiteWire_getNumConns(long jarg1);
  public final static native long SiteWire_getConn(long jarg1, int jarg2);
  public final static native int SiteWire_getNumNets(long jarg1);
  public final static native long SiteWire_getNet(long jarg1, int jarg2);
  public final static native int SiteWire_getNumPins(long jarg1);
  public final static native long SiteWire_getPin(long jarg1, int jarg2);
  /**
   * Load and driver pins are fetched by int position, bounded by getNumLoads and getNumDrivers, so
   * a wire with several drivers can list each of them.
   */
  public final static native long SiteWire_getLoadPin(long jarg1, int jarg2);
  public final static native long SiteWire_getDriverPin(long jarg1, int jarg2);
  public final static native int SiteWire_getNumDrivers(long jarg1);
  public final static native int SiteWire_getNumLoads(long jarg1);
  /**
   * A site wire instance is made from two longs and owned by the caller until
   * delete_SiteWireInstance.
   */
  public final static native long new_SiteWireInstance(long jarg1, long jarg2);
  public final static native void delete_SiteWireInstance(long jarg1);
  public final static native long SiteWireInstance_getSite(long jarg1);
  public final static native long SiteWireInstance_getSiteWire(long jarg1);
  public final static native String SiteWireInstance_getName(long jarg1);
  public final static native boolean SiteWireInstance_isBad(long jarg1);
  /**
   * SiteTypeNet entries take the net long first and mirror many SiteWire entries. Connections,
   * pins and loads are fetched by int position.
   */
  public final static native String SiteTypeNet_getName(long jarg1);
  public final static native int SiteTypeNet_getIndex(long jarg1);
  public final static native int SiteTypeNet_getNumConns(long jarg1);
  public final static native int SiteTypeNet_getNumPins(long jarg1);
  public final static native int SiteTypeNet_getNumDrivers(long jarg1);
  public final static native int SiteTypeNet_getNumLoads(long jarg1);
  public final static native long SiteTypeNet_getPin(long jarg1, int jarg2);
  public final static native long SiteTypeNet_getSiteType(long jarg1);
  public final static native long SiteTypeNet_getConn(long jarg1, int jarg2);
  public final static native long SiteTypeNet_getLoadPin(long jarg1, int jarg2);
  /**
   * Unlike SiteWire_getDriverPin, this entry takes no index, so it yields at most one driver long
   * per net even though getNumDrivers returns a count.
   */
  public final static native long SiteTypeNet_getDriverPin(long jarg1);
  /**
   * Net instances pair a site-type net with another long. Besides isBad they expose isFilteredOut,
   * and they are released with delete_SiteTypeNetInstance.
   */
  public final static native long new_SiteTypeNetInstance(long jarg1, long jarg2);
  public final static native void delete_SiteTypeNetInstance(long jarg1);
  public final static native long SiteTypeNetInstance_getSite(long jarg1);
  public final static native long SiteTypeNetInstance_getSiteTypeNet(long jarg1);
  public final static native String SiteTypeNetInstance_getName(long jarg1);
  public final static native boolean SiteTypeNetInstance_isBad(long jarg1);
  public final static native boolean SiteTypeNetInstance_isFilteredOut(long jarg1);
  /**
   * A connection is described both by int ids and by longs. getSiteTypeId and getNetId give
   * numbers, while getSiteType and getNet give objects, and getPin0 and getPin1 return its two pin
   * longs.
   */
  public final static native int SiteTypeConn_getId(long jarg1);
  public final static native int SiteTypeConn_getSiteTypeId(long jarg1);
  public final static native int SiteTypeConn_getNetId(long jarg1);
  public final static native long SiteTypeConn_getSiteType(long jarg1);
  public final static native long SiteTypeConn_getNet(long jarg1);
  public final static native int SiteTypeConn_getSpeedIdx(long jarg1);
  public final static native long SiteTypeConn_getPin0(long jarg1);
  public final static native long SiteTypeConn_getPin1(long jarg1);
  /**
   * Connection instances follow the other instance types: made from two longs, released with
   * delete_SiteTypeConnInstance, and carrying a name and an isBad flag.
   */
  public final static native long new_SiteTypeConnInstance(long jarg1, long jarg2);
  public final static native void delete_SiteTypeConnInstance(long jarg1);
  public final static native long SiteTypeConnInstance_getSite(long jarg1);
  public final static native long SiteTypeConnInstance_getSiteTypeConn(long jarg1);
  public final static native String SiteTypeConnInstance_getName(long jarg1);
  public final static native boolean SiteTypeConnInstance_isBad(long jarg1);
  /**
   * Wire entries take the wire long first and describe a wire at the tile-type level. WireInstance
   * entries below handle a wire in a particular tile.
   */
  public final static native int Wire_getNumIntersects(long jarg1);
  public final static native boolean Wire_isInputPin(long jarg1);
  public final static native boolean Wire_isOutputPin(long jarg1);
  public final static native boolean Wire_isConnected(long jarg1);
  public final static native boolean Wire_isPartOfBus(long jarg1);
  public final static native String Wire_getName(long jarg1);
  public final static native String Wire_getBusName(long jarg1);
  public final static native long Wire_getTileType(long jarg1);
  /**
   * getIdInTileType returns an int position within the tile type, which is the width
   * TileType_getWire accepts.
   */
  public final static native int Wire_getIdInTileType(long jarg1);
  public final static native int Wire_getNumArcs(long jarg1);
  public final static native int Wire_getNumDownhillArcs(long jarg1);
  public final static native int Wire_getNumUphillArcs(long jarg1);
  /**
   * getArcIndex returns an int for a position, while getArc returns the arc as a long. Both take
   * the same int position, bounded by getNumArcs.
   */
  public final static native int Wire_getArcIndex(long jarg1, int jarg2);
  public final static native int Wire_getNumTilePorts(long jarg1);
  public final static native long Wire_getArc(long jarg1, int jarg2);
  /**
   * The downhill and uphill arc getters take a third long besides the position, and the wire
   * getters do not. Pass an object the caller controls for that third argument, since its role is
   * not visible from Java.
   */
  public final static native long Wire_getDownhillArc(long jarg1, int jarg2, long jarg3);
  public final static native long Wire_getDownhillWire(long jarg1, int jarg2);
  public final static native long Wire_getUphillArc(long jarg1, int jarg2, long jarg3);
  public final static native long Wire_getUphillWire(long jarg1, int jarg2);
  /**
   * One int carries either a cost code or an intent code. The device's getCostCodeName and
   * getIntentCodeName turn such an int into a name, with XngDevice_hasIntentCodes as the
   * device-level flag whose name matches the choice.
   */
  public final static native int Wire_getCostOrIntentCode(long jarg1);
  public final static native int Wire_getSpeedIdx(long jarg1);
  /**
   * isTied, isTiedToGnd and isTiedToVcc are three separate calls. Node has its own flags with the
   * same names further down.
   */
  public final static native boolean Wire_isTied(long jarg1);
  public final static native boolean Wire_isTiedToGnd(long jarg1);
  public final static native boolean Wire_isTiedToVcc(long jarg1);
  public final static native boolean Wire_isZportWire(long jarg1);
  /**
   * A wire instance is made from one long or from a tile long and a wire long. It stays with the
   * caller until delete_WireInstance.
   */
  public final static native long new_WireInstance(long jarg1);
  public final static native long new_WireInstanceTileWire(long jarg1, long jarg2);
  public final static native void delete_WireInstance(long jarg1);
  public final static native long WireInstance_getTile(long jarg1);
  public final static native long WireInstance_getWire(long jarg1);
  public final static native String WireInstance_getName(long jarg1);
  public final static native long WireInstance_getNode(long jarg1);
  public final static native long WireInstance_getProxy(long jarg1);
  public final static native boolean WireInstance_isBad(long jarg1);
  /**
   * Counts and positions here are longs, while the matching Wire entries use int. A value passed
   * from this group to a Wire entry must be range-checked before casting down to int.
   */
  public final static native long WireInstance_getNumArcs(long jarg1);
  public final static native long WireInstance_getNumDownhillArcs(long jarg1);
  public final static native long WireInstance_getNumUphillArcs(long jarg1);
  public final static native long WireInstance_getDownhillArc(long jarg1, long jarg2, long jarg3);
  public final static native long WireInstance_getUphillArc(long jarg1, long jarg2, long jarg3);
  public final static native long WireInstance_getDownhillWire(long jarg1, long jarg2);
  public final static native long WireInstance_getUphillWire(long jarg1, long jarg2);
  /**
   * getArc and getArcInstance take the same long position but return different longs: one for the
   * Arc_ entries and one for the ArcInstance_ entries.
   */
  public final static native long WireInstance_getArc(long jarg1, long jarg2);
  public final static native long WireInstance_getArcInstance(long jarg1, long jarg2);
  /**
   * A node is built from two longs and released with delete_Node. Its wires, tiles, bels, terms
   * and sinks are then reached by int position.
   */
  public final static native long new_Node(long jarg1, long jarg2);
  public final static native void delete_Node(long jarg1);
  public final static native String Node_getName(long jarg1);
  public final static native int Node_getNumWires(long jarg1);
  public final static native long Node_getWire(long jarg1, int jarg2);
  /**
   * getBaseTile takes no position, while getTile takes an int. A caller wanting one tile per wire
   * loops getTile up to getNumWires.
   */
  public final static native long Node_getBaseTile(long jarg1);
  public final static native long Node_getTile(long jarg1, int jarg2);
  public final static native int Node_getNumBels(long jarg1);
  public final static native long Node_getBel(long jarg1, int jarg2);
  /**
   * getTermSolder and getTermArc share the same int position, so each term is read by calling both
   * with one index bounded by getNumTerms.
   */
  public final static native int Node_getNumTerms(long jarg1);
  public final static native long Node_getTermSolder(long jarg1, int jarg2);
  public final static native long Node_getTermArc(long jarg1, int jarg2);
  public final static native int Node_getNumSinks(long jarg1);
  public final static native long Node_getSink(long jarg1, int jarg2);
  /**
   * getPinWire returns an int rather than a wire long, unlike getWire. The pin flags and getPin
   * then describe the node's pin side.
   */
  public final static native int Node_getPinWire(long jarg1);
  public final static native int Node_getCostOrIntentCode(long jarg1);
  public final static native boolean Node_isPin(long jarg1);
  public final static native boolean Node_isInputPin(long jarg1);
  public final static native boolean Node_isOutputPin(long jarg1);
  public final static native long Node_getPin(long jarg1);
  /**
   * getProxy returns a long that getNodeFromProxy near the end can turn back into a node by name.
   * getID gives an int id from the node alone.
   */
  public final static native long Node_getProxy(long jarg1);
  public final static native int Node_getID(long jarg1);
  public final static native boolean Node_isBad(long jarg1);
  public final static native boolean Node_isTied(long jarg1);
  public final static native boolean Node_isTiedToGnd(long jarg1);
  public final static native boolean Node_isTiedToVcc(long jarg1);
  /**
   * Each Arc_is entry is a separate flag read from the arc long.
   */
  public final static native boolean Arc_isDirectional(long jarg1);
  public final static native boolean Arc_isBuffered21(long jarg1);
  public final static native boolean Arc_isBuffered20(long jarg1);
  public final static native boolean Arc_isTestArc(long jarg1);
  public final static native boolean Arc_isExcludedArc(long jarg1);
  public final static native boolean Arc_isWireTypeArc(long jarg1);
  public final static native boolean Arc_isRbelTypeArc(long jarg1);
  /**
   * getArcIndexInElement and getIndex are two int positions for the same arc, one within its
   * element and one overall.
   */
  public final static native int Arc_getArcIndexInElement(long jarg1);
  public final static native int Arc_getIndex(long jarg1);
  public final static native boolean Arc_isPseudo(long jarg1);

  public final static native boolean Arc_isSink(long jarg1);
  /**
   * getWire0 and getWire1 return the arc's two wire longs. getOtherWire takes the arc and one wire
   * and returns a long, so pass a wire obtained from that same arc.
   */
  public final static native long Arc_getWire0(long jarg1);
  public final static native long Arc_getWire1(long jarg1);
  public final static native long Arc_getOtherWire(long jarg1, long jarg2);
  /**
   * Returns nothing, so any result can only arrive through the objects the second and third longs
   * refer to. The caller prepares both before the call.
   */
  public final static native void Arc_getRbelIndexInTileType(long jarg1, long jarg2, long jarg3);
  /**
   * Pin ends appear twice: getFromPin and getToPin give ints, while getFromElementPin and
   * getToElementPin give longs for the BelElementPin entries.
   */
  public final static native int Arc_getFromPin(long jarg1);
  public final static native int Arc_getToPin(long jarg1);
  public final static native long Arc_getElement(long jarg1);
  public final static native long Arc_getFromElementPin(long jarg1);
  public final static native long Arc_getToElementPin(long jarg1);
  public final static native int Arc_getSpeedIdx(long jarg1);
  public final static native long Arc_getTileType(long jarg1);
  public final static native String Arc_getName(long jarg1);
  /**
   * An ArcNode can be built empty with new_ArcNode or from three longs with ArcNode_create. verify
   * returns a boolean a caller can check before relying on the getters.
   */
  public final static native long new_ArcNode();
  public final static native void delete_ArcNode(long jarg1);
  public final static native long ArcNode_create(long jarg1, long jarg2, long jarg3);
  public final static native long ArcNode_getNode(long jarg1);
  public final static native long ArcNode_getCompleteNode(long jarg1);
  public final static native long ArcNode_getTile(long jarg1);
  public final static native long ArcNode_getArc(long jarg1);
  public final static native long ArcNode_getWire(long jarg1);
  public final static native boolean ArcNode_verify(long jarg1);
  /**
   * Arc instances are made from one long or from a tile long and an arc long. tile and arc return
   * those parts, and isForward returns a direction flag.
   */
  public final static native long new_ArcInstance(long jarg1);
  public final static native long new_ArcInstanceTileArc(long jarg1, long jarg2);
  public final static native void delete_ArcInstance(long jarg1);
  public final static native long ArcInstance_tile(long jarg1);
  public final static native long ArcInstance_arc(long jarg1);
  public final static native long ArcInstance_getProxy(long jarg1);
  public final static native boolean ArcInstance_isBad(long jarg1);
  public final static native boolean ArcInstance_isForward(long jarg1);
  /**
   * The size comes back as a long, but a Java byte array holds at most 2,147,483,647 bytes.
   * Casting 3,000,000,000 to int gives −1,294,967,296, and new byte[] with that throws
   * NegativeArraySizeException, so check the size before allocating.
   */
  public final static native long DeviceOracle_getDeviceDataSize(long jarg1, byte[] jarg2, int jarg3);
  /**
   * Fills or reads the byte array passed second and returns nothing, so the result lives only in
   * that array. The int third argument is passed through as given.
   */
  public final static native void DeviceOracle_getDeviceDataByteArray(long jarg1, byte[] jarg2, int jarg3);
  /**
   * The IoSiteInfo size takes only the oracle long. The device-data and Hddm sizes also take a
   * byte array and an int, so their results can depend on those inputs.
   */
  public final static native long DeviceOracle_getIoSiteInfoSize(long jarg1);
  public final static native void DeviceOracle_getIoSiteInfoByteArray(long jarg1, byte[] jarg2, int jarg3);
  public final static native long DeviceOracle_getHddmDataSize(long jarg1, byte[] jarg2, int jarg3);
  public final static native void DeviceOracle_getHddmDataByteArray(long jarg1, byte[] jarg2, int jarg3);
  /**
   * These flags take only the oracle long. isBelEnabled and isSiteEnabled add a second long for
   * the bel or site being asked about.
   */
  public final static native boolean DeviceOracle_areTestFeaturesEnabled(long jarg1);
  public final static native boolean DeviceOracle_hasDeviceOracle(long jarg1);
  public final static native boolean DeviceOracle_isRoutingEnabled(long jarg1);
  public final static native boolean DeviceOracle_areResourcesLoaded(long jarg1);
  public final static native boolean DeviceOracle_isBelEnabled(long jarg1, long jarg2);
  public final static native boolean DeviceOracle_isSiteEnabled(long jarg1, long jarg2);
  /**
   * File paths come back as Strings computed from the oracle and one further long.
   */
  public final static native String DeviceOracle_getAIEXgdFilePath(long jarg1, long jarg2);
  public final static native String DeviceOracle_getXgdFilePath(long jarg1, long jarg2);
  /**
   * Labels are built as Strings; the pin label takes two ints and a long besides the oracle.
   */
  public final static native String DeviceOracle_generateGuiPinLabel(long jarg1, int jarg2, int jarg3, long jarg4);
  public final static native String DeviceOracle_generateGuiSiteLabel(long jarg1, long jarg2);
  public final static native int DeviceOracle_getVorpalId(long jarg1, long jarg2);
  /**
   * These tile queries return nothing, so their tiles can only arrive through the object passed as
   * the last long, which the caller must create beforehand and release afterwards.
   */
  public final static native void DeviceOracle_getAllCenterTiles(long jarg1, long jarg2);
  public final static native void DeviceOracle_getAllInterconnectTiles(long jarg1, long jarg2);
  public final static native void DeviceOracle_getNeighborTiles(long jarg1, long jarg2, long jarg3);
  public final static native void DeviceOracle_expandToAll(long jarg1, long jarg2, long jarg3);
  /**
   * filterTiles adds a boolean between its inputs and its output long. Like the other tile
   * queries, it returns nothing directly.
   */
  public final static native void DeviceOracle_filterTiles(long jarg1, long jarg2, boolean jarg3, long jarg4);
  /**
   * ElementUtil entries each take one element long and return a flag. isMux also takes a boolean
   * that changes the question asked.
   */
  public final static native boolean ElementUtil_isLUT(long jarg1);
  public final static native boolean ElementUtil_isFlopSite(long jarg1);
  public final static native boolean ElementUtil_isLut6(long jarg1);
  public final static native boolean ElementUtil_isLut5(long jarg1);
  public final static native boolean ElementUtil_isCarry(long jarg1);
  public final static native boolean ElementUtil_isCarryXor(long jarg1);
  public final static native boolean ElementUtil_isCarryMux(long jarg1);
  public final static native boolean ElementUtil_isMux(long jarg1, boolean jarg2);
  /**
   * SiteTypeUtil entries take one site-type long and return a flag, except getPairedSite, which
   * returns a long.
   */
  public final static native boolean SiteTypeUtil_isDSP(long jarg1);
  public final static native boolean SiteTypeUtil_isIO(long jarg1);
  public final static native boolean SiteTypeUtil_isDifferentialIOB(long jarg1);
  public final static native boolean SiteTypeUtil_hasPad(long jarg1);
  public final static native boolean SiteTypeUtil_isSlice(long jarg1);
  public final static native boolean SiteTypeUtil_isSLICEL(long jarg1);
  public final static native boolean SiteTypeUtil_isSLICEM(long jarg1);
  public final static native boolean SiteTypeUtil_isMasterIO(long jarg1);
  public final static native boolean SiteTypeUtil_isSlaveIO(long jarg1);
  public final static native long SiteTypeUtil_getPairedSite(long jarg1);
  public final static native boolean SiteTypeUtil_isBlockRamSite(long jarg1);
  public final static native boolean SiteTypeUtil_isRAMB18(long jarg1);
  public final static native boolean SiteTypeUtil_isFIFO18(long jarg1);
  public final static native boolean SiteTypeUtil_isRAMBFIFO18(long jarg1);
  public final static native boolean SiteTypeUtil_isRAMBFIFO36(long jarg1);
  public final static native boolean SiteTypeUtil_isRAMB36(long jarg1);
  public final static native boolean SiteTypeUtil_isFIFO36(long jarg1);
  public final static native boolean SiteTypeUtil_isSYSMON(long jarg1);
  public final static native boolean SiteTypeUtil_isLAGUNA(long jarg1);
  /**
   * The getTclAnyFor entries take the object first and return nothing, so each result goes into
   * the object named by the second long, which the caller supplies.
   */
  public final static native void getTclAnyForChip(long jarg1, long jarg2);
  public final static native void getTclAnyForDeviceArea(long jarg1, long jarg2);
  /**
   * Returns a name String for a device-area long. getTclAnyForDeviceArea is the entry that takes a
   * long of the same role.
   */
  public final static native String DeviceArea_getName(long jarg1);
  public final static native void getTclAnyForTile(long jarg1, long jarg2);
  public final static native void getTclAnyForSite(long jarg1, long jarg2);
  public final static native void getTclAnyForSitePin(long jarg1, long jarg2);
  public final static native void getTclAnyForSitePinDef(long jarg1, long jarg2);
  public final static native void getTclAnyForBelPin(long jarg1, long jarg2);
  public final static native void getTclAnyForBel(long jarg1, long jarg2);
  public final static native void getTclAnyForBelElement(long jarg1, long jarg2);
  public final static native void getTclAnyForBelElementPin(long jarg1, long jarg2);
  public final static native void getTclAnyForBelPinDef(long jarg1, long jarg2);
  public final static native void getTclAnyForNode(long jarg1, long jarg2);
  public final static native void getTclAnyForWire(long jarg1, long jarg2);
  public final static native void getTclAnyForWireInstance(long jarg1, long jarg2);
  public final static native void getTclAnyForArc(long jarg1, long jarg2);
  public final static native void getTclAnyForArcInstance(long jarg1, long jarg2);
  public final static native void getTclAnyForSiteTypeNet(long jarg1, long jarg2);
  /**
   * These entries take two longs and return an object long. Their names pair with the getProxy
   * entries above, so a proxy from WireInstance_getProxy, Bel_getProxy, SitePin_getSitePinProxy,
   * Node_getProxy or ArcInstance_getProxy is the matching input.
   */
  public final static native long getWireInstanceFromProxy(long jarg1, long jarg2);
  public final static native long getBelFromProxy(long jarg1, long jarg2);
  public final static native long getSitePinFromProxy(long jarg1, long jarg2);
  public final static native long getNodeFromProxy(long jarg1, long jarg2);
  public final static native long getArcInstanceFromProxy(long jarg1, long jarg2);
  /**
   * Full path of a device resource file, such as the layer definitions, in the installed device
   * data.
   */
  public final static native String DeviceResources_getPath(String jarg1);
}
