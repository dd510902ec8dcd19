/*
 * Owns a native sitemap cell: both constructors pass true as the own flag, and deleteCObject frees
 * the cell through sitemapi.
 */
package ui.data.device.site;

import ui.data.common.OwnedNativeObject;
import ui.data.device.sitemapi;

public class SitemapCell extends OwnedNativeObject {
	public SitemapCell(long ptr) {
		super(ptr, true);
	}

	public SitemapCell() {
		super(sitemapi.new_SitemapCell(), true);
	}

	@Override
	public void deleteCObject() {
		sitemapi.delete_SitemapCell(m_cPtr);
	}

	public String getName() {
		return sitemapi.SitemapCell_getName(m_cPtr);
	}

}
