/*
 * Predicate that ignores the tested value and returns the held RouteApi's isLoadEngineXgdRunning
 * result at each call.
 */
package ui.data.fed;

import java.util.function.Predicate;

class OwnerTestPredicate implements Predicate {
   final RouteApi routeApi;

   OwnerTestPredicate(RouteApi routeApi) {
      this.routeApi = routeApi;
   }

   @Override
   public boolean test(Object value) {
      return this.routeApi.isLoadEngineXgdRunning();
   }
}
