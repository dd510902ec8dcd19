/*
 * Carries a waveform selection to the system clipboard in three flavors: the executive's own
 * waveform flavor, plain string, and ClipboardUtils' selectable flavor. Both string payloads are
 * captured once in the constructor. The selectable flavor is read from the view on every request.
 * WaveformEventHandler owns the clipboard entry and calls cleanup when ownership is lost, which
 * drops the view reference.
 */
package ui.views.waveform.controls;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;

import ui.data.ClipboardUtils;
import ui.views.waveform.WaveformView;

public class WaveformTransferable implements ClipboardOwner, Transferable {

	private final DataFlavor[] flavors;
	/**
	 * The order of insertion here fixes the order of flavors; the waveform flavor comes first.
	 */
	private final ArrayList supportedFlavors = new ArrayList(3);
	private final String waveformContent;
	private final String stringContent;
	private WaveformView waveformView;

	public WaveformTransferable(WaveformView waveformView) {
		this.waveformView = waveformView;
		this.waveformContent = this.waveformView.m_executive
				.getClipboardContent(false);
		this.stringContent = this.waveformView.m_executive
				.getClipboardContent(true);
		this.supportedFlavors.add(this.waveformView.m_executive
				.createWaveformDataFlavor());
		this.supportedFlavors.add(DataFlavor.stringFlavor);
		this.supportedFlavors.add(ClipboardUtils.SELECTABLE_FLAVOR);
		// The array keeps the list's order, so index 0 is the waveform flavor that getTransferData
		// compares against first.
		this.flavors = new DataFlavor[this.supportedFlavors.size()];
		supportedFlavors.toArray(flavors);
	}

	/*
	 * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
	 */
	@Override
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException {
		// The waveform flavor was created once at construction, so this relies on DataFlavor
		// equality by MIME type rather than identity.
		if (flavors[0].equals(flavor)) {
			return waveformContent;
		} else if (DataFlavor.stringFlavor.equals(flavor)) {
			return stringContent;
		} else if (ClipboardUtils.SELECTABLE_FLAVOR.equals(flavor)) {
			// Unlike the two string payloads, this is fetched from the view each time it is
			// requested.
			return this.waveformView.getSelectables();
		}
		throw new UnsupportedFlavorException(flavor);
	}

	/*
	 * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;

	}

	/*
	 * @see
	 * java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor
	 * )
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Uses the list's equals-based contains, so any DataFlavor equal to one of the three
		// entries counts as supported.
		return supportedFlavors.contains(flavor);
	}

	/**
	 * True only when every flavor in the array is supported; an empty array gives true and a null
	 * array gives false.
	 */
	public boolean areFlavorsSupported(DataFlavor[] flavors) {
		if (flavors == null) {
			return false;
		}
		for (DataFlavor flavor : flavors) {
			if (!isDataFlavorSupported(flavor)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * @see java.awt.datatransfer.ClipboardOwner#lostOwnership(java.awt.datatransfer.Clipboard,
	 *      java.awt.datatransfer.Transferable)
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		// Cleanup is done by WaveformEventHandler
	}

	public void cleanup() {
		this.waveformView = null;
	}
}
