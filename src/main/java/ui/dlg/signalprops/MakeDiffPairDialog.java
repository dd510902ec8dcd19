/*
 * Dialog that pairs two ports, or two buses bit by bit, into a differential I/O pair. If the first
 * end already has a partner, it instead reverses that pair's polarity. initSignals orders the ends
 * so the first end becomes the positive one. The Swap button can exchange them only when a new
 * pair is being made. onOK checks every pair, splits existing pairs when reversing, collects
 * warnings for the user to accept, and then makes the pairs. Bus or reverse actions run in one
 * command group.
 */
package ui.dlg.signalprops;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.common.collections.StringVector;
import ui.data.device.DiffPairType;
import ui.data.netlist.PortIn;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

public class MakeDiffPairDialog extends AbstractInfoDialog {
	private static final String DIALOG_TITLE = "Make I/O Diff Pair";//$NON-NLS-1$
	/**
	 * Exactly one of the signal pair and the bus pair is set; isBus tests firstBus to tell which
	 * constructor was used.
	 */
	private Signal firstSignal, secondSignal;
	private JLabel positiveLabel, negativeLabel;
	private Project m_project;
	private ViewContext2 viewContext;
	private SignalBus firstBus;
	private SignalBus secondBus;
	/**
	 * True when the first end already belongs to a diff pair. In that case the dialog re-makes the
	 * pair with swapped ends instead of creating a new one.
	 */
	private boolean reversePolarity;

	public MakeDiffPairDialog(ViewContext2 viewContext, Signal firstSignal, Signal secondSignal) {
		super(viewContext.getTopLevelFrame(),DIALOG_TITLE);
		initSignals(viewContext, firstSignal, secondSignal, null, null);
		init();
	}

	public MakeDiffPairDialog(ViewContext2 viewContext, SignalBus firstBus, SignalBus secondBus) {
		super(viewContext.getTopLevelFrame(),DIALOG_TITLE);
		initSignals(viewContext, null, null, firstBus, secondBus);
		init();
	}

	private void initSignals(ViewContext2 viewContext, Signal firstSignal, Signal secondSignal, SignalBus firstBus, SignalBus secondBus) {
		this.firstSignal = firstSignal;
		this.secondSignal = secondSignal;
		this.firstBus = firstBus;
		this.secondBus = secondBus;
		this.m_project = viewContext.getProject();
		this.viewContext = viewContext;
        //determine if user wants to reverse polarity or create new pair
		SignalResolver signalResolver = this.viewContext.getNetlist().getSigTree();
		// When reversing and the first end is currently positive, the ends are stored swapped. For
		// example, with A positive and B negative, selecting (A, B) shows B as the new positive
		// end.
		if (this.firstSignal != null) {
			Object match = signalResolver.getDiffPairSignal(this.firstSignal);
			if (match != null) {
				reversePolarity = true;
				//determine if the positive pin was selected
				if (signalResolver.getDiffPairType(firstSignal).equals(DiffPairType.POS)) {
					this.firstSignal = secondSignal;
					this.secondSignal = firstSignal;
				}
			}
		} else {
			// A null firstBus makes match null, so reversePolarity stays false.
			Object match = firstBus != null ? signalResolver.getDiffPartner(this.firstBus) : null;
			if (match != null) {
				reversePolarity = true;
				//determine if the positive pin was selected
				if (signalResolver.getDiffPairType(this.firstBus.collectBits().iterator().next()).equals(DiffPairType.POS)) {
					this.firstBus = secondBus;
					this.secondBus = firstBus;
				}
			}
		}
	}

	@Override
	protected String getInfoText() {
		String infoText = reversePolarity ? "Reverse polarity for existing Differential I/O Pair " : //$NON-NLS-1$
			"Create a Differential I/O Pair from the following two " ;//$NON-NLS-1$
		infoText += isBus() ? "buses" : "ports";//$NON-NLS-1$ //$NON-NLS-2$
		return infoText;
	}

    @Override
    protected HResource getInfoResource() {
        return reversePolarity ? PaResourceKeys.MakeDiffPairDialog_REVERSE_POLARITY_FOR_EXISTING_DIFFERENTIAL :
                PaResourceKeys.MakeDiffPairDialog_CREATE_DIFFERENTIAL_IO_PAIR ;
    }

	private boolean isBus() {
		return firstBus != null;
	}

	@Override
	protected Component createActionContent() {
		// Polarity group
		int row = 0;
		GridPanel gridPanel = new GridPanel();
		JLabel label = gridPanel.createLabel(0, row,"Positive end: ",PaResourceKeys.MakeDiffPairDialog_POSITIVE_END,false);//$NON-NLS-1$
		positiveLabel = gridPanel.createLabel(1, row, "", PaResourceKeys.MakeDiffPairDialog_POSITIVE_END,true);//$NON-NLS-1$
		row++;
		label.setLabelFor(positiveLabel);
		label = gridPanel.createLabel(0, row, "Negative end: ",PaResourceKeys.MakeDiffPairDialog_NEGATIVE_END,false);//$NON-NLS-1$
		negativeLabel = gridPanel.createLabel(1, row, "", PaResourceKeys.MakeDiffPairDialog_NEGATIVE_END,true);//$NON-NLS-1$
		label.setLabelFor(negativeLabel);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		HResourceUtils.ms_tipUseCaption = "Swap positive and negative differential ends of diff pair";//$NON-NLS-1$
		ResourceButton2 swapButton = new ResourceButton2("Swap", HIcon.REFRESH.getIcon(), PaResourceKeys.MakeDiffPairDialog_SWAP);//$NON-NLS-1$
		// Swapping is offered only for a new pair; when reversing, the order set in initSignals is
		// fixed.
		if (!reversePolarity) buttonPanel.add(swapButton);
		swapButton.addActionListener(new SwapActionListener(this));

		JPanel results = new HPanel(new BorderLayout());
		results.add(gridPanel, BorderLayout.CENTER);
		results.add(buttonPanel, BorderLayout.SOUTH);
		results.setBorder(new TitledBorder2("Polarity"));
		// The labels exist only after this point, so the first fill of names and icons happens
		// here.
		updateLabels();
		return results;
	}

	private void updateLabels() {
		// Each name is passed through Strings.expandString with a limit of 50 before display.
		int maxLen = 50;
		if (isBus()) {
			String positiveName = Strings.expandString(firstBus.getName(),maxLen);
			String negativeName = Strings.expandString(secondBus.getName(),maxLen);
			positiveLabel.setText(positiveName);
			negativeLabel.setText(negativeName);
			positiveLabel.setIcon(viewContext.getIconForObject(firstBus,true));
			negativeLabel.setIcon(viewContext.getIconForObject(secondBus,true));
		} else { // not a bus
			String firstName = Strings.expandString(firstSignal.getName(),maxLen);
			String secondName = Strings.expandString(secondSignal.getName(),maxLen);
			positiveLabel.setText(firstName);
			negativeLabel.setText(secondName);
			positiveLabel.setIcon(viewContext.getIconForObject(firstSignal,true));
			negativeLabel.setIcon(viewContext.getIconForObject(secondSignal,true));
		}
	}

	/**
	 * Called from SwapActionListener. It exchanges which end is positive, then refreshes both
	 * labels so they match the fields onOK will use.
	 */
	final void swap() {
		if (isBus()) {
			SignalBus tmpBus = firstBus;
			firstBus = secondBus;
			secondBus = tmpBus;
		} else { // not a bus
			Signal tmpSignal = firstSignal;
			firstSignal = secondSignal;
			secondSignal = tmpSignal;
		}
		updateLabels();
	}

	private Collection getFirstEnds() {
		ArrayList ends = new ArrayList();
		if (isBus()) {
			// For buses, each bit becomes one end. onOK pairs the bits of the two buses by
			// position.
			ends.addAll( firstBus.collectBits() );
		}
		else {
			ends.add( firstSignal);
		}
		return ends;
	}

	private Collection getSecondEnds() {
		ArrayList ends = new ArrayList();
		if (isBus()) {
			ends.addAll( secondBus.collectBits() );
		}
		else {
			ends.add( secondSignal);
		}
		return ends;
	}

	@Override
	public void onOK(){
		SignalResolver signalResolver = viewContext.getNetlist().getSigTree();
		PortIn lookup = new PortIn();
		// Ends are paired by position, so the second side needs at least as many ends as the
		// first, or next() throws. A fresh iterator is taken for each pass because an iterator can
		// be read only once.
		Iterator secondEnds = getSecondEnds().iterator();
		for (Signal firstEnd : (Collection<Signal>)getFirstEnds()) {
			StringVector errors = new StringVector();
			Signal secondEnd = (Signal)secondEnds.next();
			if (reversePolarity) {
				// The first failing pair stops everything before any change is made. Only the
				// first error is shown: as a warning when splitting, as an error when making.
				if (!lookup.canSplitDiffPair(signalResolver, firstEnd, secondEnd, errors)) {
					MessageDialogs.showMessage(this, errors.createIter().next(), DIALOG_TITLE, JOptionPane.WARNING_MESSAGE);
					return;
				}
			} else {
				if (!lookup.canMakeDiffPair(signalResolver,firstEnd, secondEnd, errors)) {
					MessageDialogs.showMessage(this, errors.createIter().next(), DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
		}
		PortCommands portCommands = new PortCommands();
		PACommandsProcessor commandProcessor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
		// Bus and reverse actions are grouped so their many changes form one command group. A new
		// single-port pair is not grouped.
		if (isBus() || reversePolarity) commandProcessor.startCommandGroup(viewContext.getProject(),
															  viewContext.getDesign());
		secondEnds = getSecondEnds().iterator();
		for (Signal firstEnd : (Collection<Signal>)getFirstEnds()) {
			Signal secondEnd = (Signal)secondEnds.next();
			if (reversePolarity) {
				// Existing pairs are split first, so shouldMakeDiffPair and makeDiffPair below see
				// ends with no partner.
				portCommands.splitPortPair(m_project, viewContext.getDesign(), firstEnd, secondEnd);
			}
		}
		List warnings = new ArrayList();
		secondEnds = getSecondEnds().iterator();
		for (Signal firstEnd : (Collection<Signal>)getFirstEnds()) {
			Signal secondEnd = (Signal)secondEnds.next();
			StringVector collectedWarnings = new StringVector();
			if (!portCommands.shouldMakeDiffPair(m_project, firstEnd, secondEnd, collectedWarnings)) {
				// Warnings from every pair are merged into one list, so the user answers once for
				// the whole set.
				for (String warning:collectedWarnings) warnings.add(warning);
			}
		}

		if (!warnings.isEmpty()) {
			DiffPairWarningsDialog dialog = new DiffPairWarningsDialog(this, warnings);
			dialog.showDialog();
			if (!dialog.isOK() ) {
				// On cancel, the open group is closed. When reversing, "undo" is then run to
				// revert the splits already made, so the original pairs come back.
				if (isBus() || reversePolarity) CommandsProcessor.sharedInstance().finishCommandGroup();
				if (reversePolarity) CommandsProcessor.sharedInstance().execTclCommand("undo");//$NON-NLS-1$
				return;}
		}

		secondEnds = getSecondEnds().iterator();
		for (Signal firstEnd : (Collection<Signal>)getFirstEnds()) {
			Signal secondEnd = (Signal)secondEnds.next();
			// Reached only if no warnings were found or the user accepted them.
			portCommands.makeDiffPair(m_project, viewContext.getDesign(), firstEnd, secondEnd);
		}

		if (isBus() || reversePolarity) CommandsProcessor.sharedInstance().finishCommandGroup();
		super.onOK();
	}
}
