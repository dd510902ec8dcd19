/*
 * Adds nothing to TimingCheckTableModel: the constructor hands the report and view context
 * straight to the superclass, and all behaviour is inherited.
 */
package ui.views.cdc.report;

import ui.data.timing.CdcReport;
import ui.views.ViewContext2;

/**
 * Table model of the CDC details table. It holds the same checks as the clock-to-clock tables; its
 * own class lets the details table keep a column layout of its own.
 */
public class CdcDetailsModel extends TimingCheckTableModel {

    public CdcDetailsModel( CdcReport timing, ViewContext2 viewContext ) {
        super( timing, viewContext );
    }
}
