/*
 * Carries the values that ExceptionsReportDialog.collectParameters gathers and turns them into
 * report exceptions SDC text in toString. Start and end points each fill one of three transition
 * fields. Through targets use two parallel vectors, one of targets and one of keywords.
 */
package ui.dlg.report2;

/////////////////////////////////////////////////////////////////////////////

class ExceptionsReportParams
{
   String fromBoth;
   String fromRise;
   String fromFall;

   String toBoth;
   String toRise;
   String toFall;

   ui.data.common.collections.StringVector throughList;
   ui.data.common.collections.StringVector throughKeywords;

   boolean showPaths;
   boolean showSlacks;
   boolean coverage;
   boolean includeSummary;
   boolean includeDetails;

   String resultName;
   String fileName;
   boolean append;

   /**
   * Returns the report exceptions SDC command built from these parameters.
   *
   * @return the SDC command text.
   */
   @Override
   public String toString()
   {
      // throughList and throughKeywords must be set before this call and are passed by their
      // getCPtr handles; a null resultName or fileName becomes an empty string.
      return(ui.frmwork.sdccmdsi.
             SDCCommands_writeReportExceptionsStr(
                fromBoth, fromRise, fromFall,
                throughList.getCPtr(),
                throughKeywords.getCPtr(),
                toBoth, toRise, toFall,
                showPaths, showSlacks, coverage,
                includeSummary, includeDetails,
                (resultName == null ? "" : resultName),
                (fileName == null ? "" : fileName),
                append));
   }
}
// ExceptionsReportParams
