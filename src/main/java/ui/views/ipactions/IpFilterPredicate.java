/*
 * A Guava predicate that is true for source files that can be converted to a core container.
 * askCoreContainerConversion uses it to decide whether the question is worth asking.
 */
package ui.views.ipactions;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

class IpFilterPredicate implements Predicate {
  private final UpgradeIpCommand upgradeCommand;

  IpFilterPredicate(UpgradeIpCommand upgradeIpCommand) {
    upgradeCommand = upgradeIpCommand;
  }

  public boolean matches(SourceFile sourceFile) {
    return sourceFile.canConvertToCoreContainer();
  }

  @Override
  public boolean apply(Object input) {
    // The input is cast to SourceFile, so any other type raises ClassCastException.
    return matches((SourceFile) input);
  }
}
