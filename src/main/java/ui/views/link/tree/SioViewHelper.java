/*
 * Static helpers for the SIO hardware views: predicates over a SelectionModel, a scan-in-progress
 * warning, routing of selected objects by type into eight typed vectors for HwCommands, checks
 * that hex text fits a bit width, and a builder for a panel of reset actions. The helpers share no
 * state. runCommandsOnSelection and runCommandsOnSelectionAlt sort identically and differ only in
 * whether HwCommands commits or refreshes the vectors, and applyToSingle sends one object down the
 * commit path.
 */
package ui.views.link.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.labtools.siolink.SioIbertVector;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.RxVector;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.SioGtVector;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkState;
import ui.data.labtools.siolink.PllVector;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioTxVector;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.SioLinkGroupVector;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioParamObj;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.siolink.SioGtCommonVector;
import ui.dlg.common.GridPanel;
import ui.dlg.hardwaresio.ObjectCommandAction;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.views.ViewContext2;

public class SioViewHelper
{

    /* ------------------------------------------------------------ */
    /* ---------------------- Data access helpers ----------------- */
    /* ------------------------------------------------------------ */
    /**
     * Returns true if the selection holds any hardware SIO object type.
     * 
     */
    public static boolean hasSioHardware( SelectionModel selectionModel )
    {
        return( selectionModel.containsType(ObjectType.HW_IBERT) ||
                selectionModel.containsType(ObjectType.HW_SIO_GT) ||
                selectionModel.containsType(ObjectType.HW_SIO_GT_COMMON) ||
                selectionModel.containsType(ObjectType.HW_SIO_RX) ||
                selectionModel.containsType(ObjectType.HW_SIO_TX) ||
                selectionModel.containsType(ObjectType.HW_SIO_PLL) ||
                selectionModel.containsType(ObjectType.HW_SIO_LINK) || 
                selectionModel.containsType(ObjectType.HW_SIO_LINK_GROUP));
    }   

    /* ------------------------------------------------------------ */
            
    public static boolean hasConfiguredLink(SelectionModel selectionModel)
    {
        // The type check runs first as a quick exit; after it, a link counts only if it is not
        // disconnected and has a receiver.
        if (!selectionModel.containsType(ObjectType.HW_SIO_LINK))
            return false;

        Iterator<Selectable> iter = selectionModel.getSelectedObjects().iterator();
        while (iter.hasNext())
        {
            Selectable obj = iter.next();
            if( obj instanceof Link ) {
                Link link = (Link)obj;
                if( !link.isDisconnected() && link.getRx() != null )
                    return true;
            }
        }
        return false;
    }

    /* ------------------------------------------------------------ */
    
    public static boolean hasScan(SelectionModel selectionModel)
    {
        // Besides the type check, at least one selected element must actually be an HwSioScan.
        if (!selectionModel.containsType(ObjectType.HW_SIO_SCAN))
            return false;

        Iterator<Selectable> iter = selectionModel.getSelectedObjects().iterator();
        while (iter.hasNext())
        {
            Selectable obj = iter.next();
            if (obj instanceof HwSioScan)
                return true;
        }
        return false;
    }
    
    /* ------------------------------------------------------------ */
    
    public static boolean hasSweep(SelectionModel selectionModel)
    {
        // No element is inspected here; the type check alone decides.
        if (!selectionModel.containsType(ObjectType.HW_SIO_SWEEP))
            return false;
        return true;
    }
    
    /* ------------------------------------------------------------ */
    /* --------------------- Dialogs ----------------------------- */
    /* ------------------------------------------------------------ */
    public static void showScanInProgress( ViewContext2 context )
    {
        // Shows a warning dialog parented to the context's top-level frame, pointing the user to
        // Stop Scans.
        MessageDialogs.showMessage( context.getTopLevelFrame(),                
                "A scan is currently in progress. Please wait for the scan to finish. " +
                "To stop the scan, select Stop Scans." , "Scan in Progress", JOptionPane.WARNING_MESSAGE );
    }

    /* ------------------------------------------------------------ */
    /* ------------- Commands ------------------------------------ */
    /* ------------------------------------------------------------ */
    /**
     * Use this for actions that need to run commands on a single selected obj
     * rather than all the selected objs
     */
    public static void applyToSingle(Selectable sio_obj)
    {
        // The object is committed exactly as if it were the only selected object.
        ArrayList col = new ArrayList();
        col.add( sio_obj );
        runCommandsOnSelection( col );
    }
    
    /* ------------------------------------------------------------ */
    
    /**
     * Sorts the given objects by type and passes them to
     * {@link HwCommands#commitSioObjects}.
     */
    public static void runCommandsOnSelection( final Collection selection )
    {
        // One vector per accepted type; all eight are passed to commitSioObjects, even when they
        // are empty.
        SioIbertVector cv_objs = new SioIbertVector();
        SioGtVector grp_objs = new SioGtVector();
        SioGtCommonVector plt_objs = new SioGtCommonVector();
        SioTxVector subgrp_objs = new SioTxVector();
        RxVector ref_objs = new RxVector();
        PllVector lstate_objs = new PllVector();
        SioLinkVector link_objs = new SioLinkVector();
        SioLinkGroupVector lgrp_objs = new SioLinkGroupVector();
        
        // The instanceof chain is ordered, so an object matching several types lands only in the
        // first vector it matches. Objects of none of these types are dropped without any message.
        for (Iterator iter = selection.iterator(); iter.hasNext();)
        {
            Object obj = iter.next();
            if (obj instanceof IbertSelectable)
            {
                cv_objs.addIbert((IbertSelectable)obj);
            }
            else if (obj instanceof LabtoolPlot)
            {
                grp_objs.add((LabtoolPlot)obj);
            }
            else if (obj instanceof SioGtCommon)
            {
                plt_objs.add((SioGtCommon)obj);
            }
            else if (obj instanceof LinkSubgroup)
            {
                subgrp_objs.addTx((LinkSubgroup)obj);
            }
            else if (obj instanceof DeviceRef)
            {
                ref_objs.addRx((DeviceRef)obj);
            }
            else if (obj instanceof LinkState)
            {
                lstate_objs.addPll((LinkState)obj);
            }
            else if (obj instanceof Link)
            {
                link_objs.add((Link)obj);
            }
            else if( obj instanceof LinkGroup ) {
                lgrp_objs.add( ((LinkGroup)obj) );
            }
        }
        HwCommands.commitSioObjects(
                cv_objs,
                grp_objs,
                plt_objs,
                subgrp_objs,
                ref_objs,
                lstate_objs,
                link_objs,
                lgrp_objs );
    }

    /**
     * Sorts the given objects by type and passes them to
     * {@link HwCommands#refreshSioObjects}.
     */
    public static void runCommandsOnSelectionAlt(final Collection selection)
    {
        // This sorting is identical to runCommandsOnSelection, so the two chains must be changed
        // together to keep routing consistent.
        SioIbertVector cv_objs = new SioIbertVector();
        SioGtVector grp_objs = new SioGtVector();
        SioGtCommonVector plt_objs = new SioGtCommonVector();
        SioTxVector subgrp_objs = new SioTxVector();
        RxVector ref_objs = new RxVector();
        PllVector lstate_objs = new PllVector();
        SioLinkVector link_objs = new SioLinkVector();
        SioLinkGroupVector lgrp_objs = new SioLinkGroupVector();
        
        for (Iterator iter = selection.iterator(); iter.hasNext();)
        {
            Object obj = iter.next();
            if (obj instanceof IbertSelectable)
            {
                cv_objs.addIbert((IbertSelectable)obj);
            }
            else if (obj instanceof LabtoolPlot)
            {
                grp_objs.add((LabtoolPlot)obj);
            }
            else if (obj instanceof SioGtCommon)
            {
                plt_objs.add((SioGtCommon)obj);
            }
            else if (obj instanceof LinkSubgroup)
            {
                subgrp_objs.addTx((LinkSubgroup)obj);
            }
            else if (obj instanceof DeviceRef)
            {
                ref_objs.addRx((DeviceRef)obj);
            }
            else if (obj instanceof LinkState)
            {
                lstate_objs.addPll((LinkState)obj);
            }
            else if (obj instanceof Link)
            {
                link_objs.add((Link)obj);
            }
            else if( obj instanceof LinkGroup ) {
                lgrp_objs.add( ((LinkGroup)obj) );
            }
        }
        
        // Unlike runCommandsOnSelection, the sorted vectors go to refreshSioObjects, not
        // commitSioObjects.
        HwCommands.refreshSioObjects(
                cv_objs,
                grp_objs,
                plt_objs,
                subgrp_objs,
                ref_objs,
                lstate_objs,
                link_objs,
                lgrp_objs );
    }

    /* ------------------------------------------------------------ */
    /* ---------------------- Input Helpers ----------------------- */
    /* ------------------------------------------------------------ */

    /**
     * Bit widths are converted at 4 bits per hex digit.
     * 
     * @return 0 if the text has the expected number of hex digits, otherwise
     *         the expected number of digits.
     */
    public static int hexLengthMismatch(String text, int widthInBits)
    {
        int len = 0;
        // Rounds the bit width up to whole hex digits. For example, 10 bits need 3 digits, so
        // "3FF" yields 0 and "FF" yields 3; a width of 0 needs 0 digits.
        len = widthInBits / 4;
        if (widthInBits % 4 != 0)
            len++;
        return (text.length() == len) ? (0) : (len);
    }

    /* ------------------------------------------------------------ */
    
    public static boolean isValidHexValue(String text, int widthInBits)
    {
        // check for hard length mismatch
        if (hexLengthMismatch(text, widthInBits) != 0)
            return false;
        // check to see if binary version of leading digit overflows leading
        // characters
        int min_len = widthInBits % 4;
        // min_len is the number of bits the leading digit may use. A value of 0 means the width is
        // a multiple of 4, so any leading digit fits.
        if (min_len == 0)
            return true;
        // Only the first character is parsed here. For a 10-bit width it may use 2 bits, so "3FF"
        // passes (binary "11") and "4FF" fails (binary "100"). A non-hex first character makes
        // parseLong throw NumberFormatException.
        String front_str = text.substring(0, 1);
        long front_val = Long.parseLong(front_str, 16);
        String bin_str = Long.toBinaryString(front_val);
        return (bin_str.length() > min_len) ? (false) : (true);
    }
    
	/* ------------------------------------------------------------ */
    
    public static JPanel createResetPanel( final SioParamObj sio_obj )
    {
		// build the panel
		final GridPanel panel = new GridPanel();

		// add the border
		final CompoundBorder compound_border = BorderFactory.createCompoundBorder(new TitledBorder2(
		        "Reset"), SwingUtils.createEmptyBorder(0, 9, 9, 9));
		// A titled outer border wraps padding built by SwingUtils.createEmptyBorder.
		panel.setBorder(compound_border);

		// LabtoolPlot objects get TX and RX reset actions and SioGtCommon objects get a PLL reset,
		// each bound to sio_obj and its command string. Any other object gets only the bordered,
		// empty panel.
		if( sio_obj instanceof LabtoolPlot )
		{
			int row = 0;
			panel.addComponent(0, row,
			        new ObjectCommandAction("Reset TX", PAResourceEtoH.HardwareSioUtils_RESET_TX, sio_obj, "PORT.TXRESET"),
			        false);
			panel.addComponent(0, row,
			        new ObjectCommandAction("Reset RX", PAResourceEtoH.HardwareSioUtils_RESET_RX, sio_obj, "PORT.RXRESET"),
			        false);
		}
		else
			if( sio_obj instanceof SioGtCommon )
			{
				panel.addComponent(
				        0,
				        0,
				        new ObjectCommandAction("Reset PLL", PAResourceEtoH.HardwareSioUtils_RESET_PLL, sio_obj,
				                "PORT.PLLRESET"), false);
			}

		return panel;
    	
    }
}
