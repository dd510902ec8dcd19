/*
 * Resolves wire numbers to ReportDetail through forNumber; numbers outside 1 to 7 give null.
 */
package ui.data.reports.rda;

class ReportDetailValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<ReportDetail> {
    @Override
    public ReportDetail findValueByNumber(int number) {
        return ReportDetail.forNumber(number);
    }
}
