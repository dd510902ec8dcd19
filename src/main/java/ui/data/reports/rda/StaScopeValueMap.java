/*
 * Resolves wire numbers to StaScope through forNumber; numbers outside 0 to 4 give null.
 */
package ui.data.reports.rda;

class StaScopeValueMap implements
        com.google.protobuf.Internal.EnumLiteMap<StaScope> {
    @Override
    public StaScope findValueByNumber(int number) {
        return StaScope.forNumber(number);
    }
}
