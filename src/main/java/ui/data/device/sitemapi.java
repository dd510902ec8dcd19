/*
 * Native calls for a sitemap and its cells. A sitemap from new_Sitemap reports cell counts and
 * looks cells up by index, either across the whole map or for one site, returning either a cell
 * address or its name directly. Cells can be gathered into a vector from new_SitemapCellVector and
 * walked with an iterator from createIter, calling hasNext before each next.
 */
package ui.data.device;

/**
 * Native entry points used by the ui.data.device package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class sitemapi {

  public final static native boolean SitemapCellIter_hasNext(long jarg1);

  public final static native long SitemapCellIter_next(long jarg1);

  public final static native long SitemapCellVector_createIter(long jarg1);

  public final static native void SitemapCellVector_push_back(long jarg1, long jarg2);

  public final static native int SitemapCellVector_size(long jarg1);

  public final static native String SitemapCell_getName(long jarg1);

  public final static native long Sitemap_find(long jarg1, long jarg2);

  public final static native long Sitemap_findFromName(long jarg1, String jarg2);

  public final static native int Sitemap_getNumSitemapCells(long jarg1, long jarg2);

  public final static native int Sitemap_getNumSitemapCellsForSite(long jarg1, long jarg2);

  /**
   * The int index goes with the count from getNumSitemapCells. The ForSite variants pair with
   * getNumSitemapCellsForSite.
   */
  public final static native long Sitemap_getSitemapCell(long jarg1, long jarg2, int jarg3);

  public final static native long Sitemap_getSitemapCellForSite(long jarg1, long jarg2, int jarg3);

  public final static native String Sitemap_getSitemapCellName(long jarg1, long jarg2, int jarg3);

  public final static native String Sitemap_getSitemapCellNameForSite(long jarg1, long jarg2, int jarg3);

  /**
   * Each delete_ frees the native object made by the matching new_ or create call. Do not use the
   * address afterwards.
   */
  public final static native void delete_Sitemap(long jarg1);

  public final static native void delete_SitemapCell(long jarg1);

  public final static native void delete_SitemapCellIter(long jarg1);

  public final static native void delete_SitemapCellVector(long jarg1);

  public final static native long new_Sitemap();

  public final static native long new_SitemapCell();

  public final static native long new_SitemapCellVector();
}
