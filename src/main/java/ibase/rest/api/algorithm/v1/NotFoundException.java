package ibase.rest.api.algorithm.v1;

/**
 * The checked exception that AlgorithmsApi and AlgorithmsApiService declare.
 */
public class NotFoundException extends Exception {
}
