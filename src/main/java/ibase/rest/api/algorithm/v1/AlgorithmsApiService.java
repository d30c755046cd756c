/*
 * Defines the contract the algorithms resource forwards to: one abstract method per GET endpoint,
 * each taking that endpoint's path and query values in the resource's order, then the caller's
 * SecurityContext, and returning a complete JAX-RS Response.
 */
package ibase.rest.api.algorithm.v1;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

/**
 * The instance the resource uses comes from AlgorithmsApiServiceFactory and must be a concrete
 * subclass, which fixes the status codes, entities and access rules for every endpoint.
 */
public abstract class AlgorithmsApiService {
    public abstract Response algorithmsAlgorithmIdGet(String algorithmId,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsAlgorithmIdVersionsGet(String algorithmId,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(String algorithmId,String versionId,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(String algorithmId,String versionId,String fileName,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsAlgorithmIdVersionsVersionIdGet(String algorithmId,String versionId,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(String algorithmId,String versionId,String platformId,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsDocumentationGet(String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsGet(String name,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(String algorithmId,String fileName,String locale,SecurityContext securityContext)
      throws NotFoundException;
    public abstract Response algorithmsPublicDocumentationGet(String locale,SecurityContext securityContext)
      throws NotFoundException;
    /**
     * This is the only signature whose locale is not the last string argument: locale comes before
     * path.
     */
    public abstract Response algorithmsToolsGet(String locale,String path,SecurityContext securityContext)
      throws NotFoundException;
}
