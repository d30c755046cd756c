package ibase.rest.api.algorithm.v1.factories;

import ibase.rest.api.algorithm.v1.AlgorithmsApiService;
import ibase.rest.api.algorithm.v1.impl.AlgorithmsApiServiceImpl;

/**
 * Hands every AlgorithmsApi resource object the one shared service instance.
 */
public class AlgorithmsApiServiceFactory {
   private static final AlgorithmsApiService service = new AlgorithmsApiServiceImpl();

   public static AlgorithmsApiService getAlgorithmsApi() {
      return service;
   }
}
