/*
 * Resolves wire numbers to TraceMode through forNumber; numbers outside 0 to 2 give null.
 */
package ui.data.reports.rda;

class TraceModeValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<TraceMode> {
    @Override
    public TraceMode findValueByNumber(int number) {
        return TraceMode.forNumber(number);
    }
}
