/*
 * PartsView subclass used by DefaultPartPage whose part lists and default selection follow the
 * wizard's template choice. With part selection enabled, getExtraBoardParts lists the selected
 * template's supported boards and getExtraFpgaParts its supported parts, sorted naturally and
 * deduplicated; otherwise both defer to PartsView. getSelectedPart falls back to the first entry
 * of the visible list, and addNotify attaches the page's Enter and double-click listeners to the
 * choosers while the view is displayed.
 */
package ui.dlg.newproject;

import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import ui.data.BoardPart;
import ui.data.common.collections.StringVector;
import ui.data.device.BoardRepoManager;
import ui.data.device.DeviceInfo2;
import ui.data.device.boardi;
import ui.frmwork.ParamTemplate;
import ui.utils.Strings;
import ui.views.boardchooser.PartsView;

@SuppressWarnings("serial")
class PartSelectionList extends PartsView {
	final ModalDialog wizard;
	final KeyAdapter enterKeyListener;
	final MouseAdapter mouseListener;
	final DefaultPartPage page;

	PartSelectionList(DefaultPartPage page, ModalDialog wizard, KeyAdapter enterKeyListener,
			MouseAdapter mouseListener) {
		this.page = page;
		this.wizard = wizard;
		this.enterKeyListener = enterKeyListener;
		this.mouseListener = mouseListener;
		// The super constructor listed the parts before page was set; list them again.
		reset();
	}

	@Override
	public Object getSelectedPart() {
		Object result = super.getSelectedPart();
		// The fallback applies only with selection enabled, and it also shows the chosen entry, so
		// reading the selection can change what the table displays.
		if(page.isPartSelectionEnabled()) {
			if(result == null) {
				if(page.isBoardSelection()) {
					if(!page.partTable.getBoardParts().isEmpty()) {
						// select the first board available
						result = page.partTable.getBoardParts().get(0);
						page.partTable.showPart(result);
					}
					
				} else {
					if(!page.partTable.getFpgaParts().isEmpty()) {
						// select the first FPGA available
						result = page.partTable.getFpgaParts().get(0);
						page.partTable.showPart(result);
					}
				}
			}
		}
		return result;
	}

    @Override
	public void addNotify() {
		super.addNotify();
		// Attached when the view joins a displayed hierarchy, so the listeners act only on a shown
		// view.
		page.partTable.addChooserKeyListener(enterKeyListener);
		page.partTable.addChooserMouseListener(mouseListener);
	}

    @Override
	public void removeNotify() {
		super.removeNotify();
		page.partTable.removeChooserKeyListener(enterKeyListener);
		page.partTable.removeMouseListener(mouseListener);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List getExtraBoardParts() {
		// page is still null while the PartsView constructor lists parts, since subclass fields
		// are assigned after super returns; that case falls through to the base list.
		if(page != null && page.isPartSelectionEnabled()) {
			java.util.List result = new ArrayList();
			ParamTemplate tpl = page.wizard.templatePage.getSelectedTemplate();
			if(tpl != null) {
				StringVector boards = tpl.getSupportedBoards();
				BoardRepoManager repoMgr = BoardRepoManager.getGlobalInstance();
				for(String boardName : (Iterable<String>) boards) {
					// Each supported board name is resolved through the global board repository
					// into a BoardPart.
					result.add(new BoardPart(boardi.HBOBoardCReposMgr_getInfoForBoard(BoardRepoManager.getCPtr(repoMgr), boardName)));
				}
			}
			return result;
		}
		return super.getExtraBoardParts();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List getExtraFpgaParts() {
		if(page != null && page.isPartSelectionEnabled() && !page.isBoardSelection()) {
			List result = new ArrayList();
			ParamTemplate tpl = page.wizard.templatePage.getSelectedTemplate();
			if(tpl != null) {
				StringVector fpgas = tpl.getSupportedParts();

				for(String fpgaName : (Iterable<String>) fpgas) {
					// Empty names are skipped, and names that resolve to no device or to a hidden
					// one are dropped.
					if (fpgaName.isEmpty())
						continue;
					DeviceInfo2 fpga = DeviceInfo2.findByName(fpgaName);
					if (fpga != null && !fpga.isHidden())
						result.add(fpga);
				}
				if (!result.isEmpty()) {
					// Sorting before the LinkedHashSet keeps natural order while removing
					// duplicates, for example [B, A, B] becomes [A, B].
					Collections.sort(result, Strings.getNaturalComparator(false));
					List tempList = result;
					result = new ArrayList(new LinkedHashSet(tempList));
				}
			}
			// With no template selected, an empty list is returned rather than the base list.
			return result;
		}
		return super.getExtraFpgaParts();
	}
}
