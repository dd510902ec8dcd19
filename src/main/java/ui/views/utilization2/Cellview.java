/*
 * Holds three report section names, read once from utilresultsi when the class is first
 * initialised. The private constructor prevents instances.
 */
package ui.views.utilization2;

import ui.data.reports.utilresultsi;

/**
 * Names of the utilization report sections that get tabs of their own; the engine names them.
 */
final class Cellview
{
    static final String DEDICATED_REPORT = utilresultsi.get_UtilResult_DEDICATED_REPORT();
    static final String FIRST_OTHER_REPORT = utilresultsi.get_UtilResult_FIRST_OTHER_REPORT();
    static final String SECOND_OTHER_REPORT = utilresultsi.get_UtilResult_SECOND_OTHER_REPORT();

    private Cellview()
    {
    }
}
