/*
 * Resolves wire numbers to PartKind through forNumber; numbers outside 1 to 4 give null.
 */
package ui.data.reports.rda;

class PartKindValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<PartKind> {
    @Override
    public PartKind findValueByNumber(int number) {
        return PartKind.forNumber(number);
    }
}
