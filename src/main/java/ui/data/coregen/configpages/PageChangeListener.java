/*
 * Forwards page-selection events from the content panel to the BdSvgPage behind the
 * SvgLoadListener that created this listener, where only IO_CONFIG is acted on.
 */
package ui.data.coregen.configpages;

import ui.data.coregen.editor.PageSelectionListener;

class PageChangeListener implements PageSelectionListener {
    final SvgLoadListener owner;
    PageChangeListener(SvgLoadListener inVal) {
        owner = inVal;
    }

    @Override
    public void onPageSelected(String pageName) {
        owner.owner.onSvgPageRequested(pageName);
    }
}
