/*
 * Exposes read-only HTTP GET endpoints under /algorithms for algorithms, their versions, parameter
 * configurations, documentation files, platform binaries and tools. Each resource method takes the
 * path and query values bound by JAX-RS, plus the injected SecurityContext. It passes them
 * unchanged, and in the same order, to one AlgorithmsApiService instance obtained from
 * AlgorithmsApiServiceFactory. No method inspects its arguments or builds a response itself, so
 * status codes, entities and any access checks come entirely from that delegate. The Swagger
 * annotations only describe the API for generated documentation and have no effect on how requests
 * are handled.
 */
package ibase.rest.api.algorithm.v1;

import ibase.rest.api.algorithm.v1.factories.AlgorithmsApiServiceFactory;
import ibase.rest.model.algorithm.v1.Algorithm;
import ibase.rest.model.algorithm.v1.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v1.AlgorithmDocumentation;
import ibase.rest.model.algorithm.v1.AlgorithmVersion;

import io.swagger.annotations.ApiParam;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/algorithms")
@Produces({ "application/json" })
@io.swagger.annotations.Api(description = "the algorithms API")
public class AlgorithmsApi  {

   // Set once, when the resource object is constructed, because the field is initialised inline,
   // so the factory has run before any request reaches a method; every endpoint forwards to this
   // same instance.
   private final AlgorithmsApiService delegate = AlgorithmsApiServiceFactory.getAlgorithmsApi();

   // Handles GET /algorithms/{algorithmId}; because JAX-RS matching prefers templates with more
   // literal characters over template variables, a request for /algorithms/tools reaches
   // algorithmsToolsGet instead of this method.
   @GET
   @Path("/{algorithmId}")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Find an algorithm by its ID", notes = "This endpoint returns an algorithm by its ID. The ID is encoded in Base64.", response = Algorithm.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "Successful operation", response = Algorithm.class),
           
       @io.swagger.annotations.ApiResponse(code = 404, message = "Algorithm not found.", response = Algorithm.class) })
   public Response algorithmsAlgorithmIdGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // The declared 200 and 404 responses are documentation only, so the client receives
       // whatever status the delegate's Response carries; locale is null when the query parameter
       // is omitted and is passed on as is, and NotFoundException is the class from this package,
       // which this method lets propagate to the runtime.
       return delegate.algorithmsAlgorithmIdGet(algorithmId,locale,securityContext);
   }
   // Handles GET /algorithms/{algorithmId}/versions; the literal segment versions keeps this apart
   // from the version-detail route, which needs a further segment for versionId.
   @GET
   @Path("/{algorithmId}/versions")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "List the versions of an algorithm.", notes = "This endpoint returns the list of the versions available for a specific algorithm.", response = AlgorithmVersion.class, responseContainer = "List", tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "Successful operation.", response = AlgorithmVersion.class, responseContainer = "List"),
           
       @io.swagger.annotations.ApiResponse(code = 403, message = "if the user is not allowed to access this algorithm", response = AlgorithmVersion.class, responseContainer = "List") })
   public Response algorithmsAlgorithmIdVersionsGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // Nothing here reads securityContext, so the documented 403 for a caller without access can
       // only come from the delegate.
       return delegate.algorithmsAlgorithmIdVersionsGet(algorithmId,locale,securityContext);
   }
   // Handles GET /algorithms/{algorithmId}/versions/{versionId}/configuration, the description of
   // the input and output parameter groups of one version.
   @GET
   @Path("/{algorithmId}/versions/{versionId}/configuration")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Get the information about the parameter configuration of an algorithm version.", notes = "This endpoint returns the detail information about an algorithm version parameter configuration. The parameter configuration is the set of groups with input and output parameters required for the algorithm execution.", response = AlgorithmConfiguration.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "Successful operation.", response = AlgorithmConfiguration.class),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "If the version identification provided in the versionId parameter does not exist or if the algorithm identification provided in algorithmId does not exist.", response = AlgorithmConfiguration.class),
           
       @io.swagger.annotations.ApiResponse(code = 403, message = "If the authenticated user is not authorized to do this operation", response = AlgorithmConfiguration.class) })
   public Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The ID of an algorithm version.",required=true ) @PathParam("versionId") String versionId,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // Arguments go in the order algorithmId, versionId, locale, securityContext to match the
       // abstract signature; all are strings, so swapping two of them would still compile.
       return delegate.algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(algorithmId,versionId,locale,securityContext);
   }
   // Handles the per-version documentation download, where the file is chosen by the fileName
   // query parameter rather than by a path segment.
   @GET
   @Path("/{algorithmId}/versions/{versionId}/documentation/download/")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download a algorithm version documentation file", notes = "This endpoint returns the documentation file of a algorithm version.", response = void.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The specified algorithms's binary", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "invalid version format", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 404, message = "if not found the specified combination of algorithmId, versionId and platformId", response = void.class) })
   public Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The ID of an algorithm version.",required=true ) @PathParam("versionId") String versionId,
   @ApiParam(value = "The name of the file to be downloaded from the algorithm version documentation.",required=true ) @QueryParam("fileName") String fileName,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // required=true on fileName is Swagger metadata only, so JAX-RS still calls this method
       // with fileName null when the parameter is missing; because only application/json is
       // declared, a request whose Accept header excludes JSON is refused with 406 before reaching
       // the delegate.
       return delegate.algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(algorithmId,versionId,fileName,locale,securityContext);
   }
   // Handles GET /algorithms/{algorithmId}/versions/{versionId}, the detail of one version; the
   // configuration, documentation and platform routes extend this template with more segments, so
   // they do not collide with it.
   @GET
   @Path("/{algorithmId}/versions/{versionId}")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Get the information about a member of a project team.", notes = "This endpoint returns the detail information about an algorithm version.", response = AlgorithmVersion.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "Successful operation.", response = AlgorithmVersion.class),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "If the version identification provided in the versionId parameter does not exist or if the algorithm identification provided in algorithmId does not exist.", response = AlgorithmVersion.class),
           
       @io.swagger.annotations.ApiResponse(code = 403, message = "If the authenticated user is not authorized to do this operation", response = AlgorithmVersion.class) })
   public Response algorithmsAlgorithmIdVersionsVersionIdGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The ID of an algorithm version.",required=true ) @PathParam("versionId") String versionId,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // Both IDs are forwarded unchanged, and the documented 400 for an unknown ID is not raised
       // here.
       return delegate.algorithmsAlgorithmIdVersionsVersionIdGet(algorithmId,versionId,locale,securityContext);
   }
   // Handles the binary download for one version on one platform, identified by three path
   // segments that the template requires, so none of them is ever null.
   @GET
   @Path("/{algorithmId}/versions/{versionId}/platform/{platformId}/download")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download a algorithms's binary", notes = "", response = void.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The specified algorithms's binary", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "invalid version format", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 404, message = "if not found the specified combination of algorithmId, versionId and platformId", response = void.class) })
   public Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The ID of an algorithm version.",required=true ) @PathParam("versionId") String versionId,
   @ApiParam(value = "The platform of algorithm.",required=true ) @PathParam("platformId") String platformId,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // This method adds no headers, so the entity and its content type come only from the
       // delegate's Response.
       return delegate.algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(algorithmId,versionId,platformId,locale,securityContext);
   }
   // Handles GET /algorithms/documentation/, the documentation of all algorithms; it takes no
   // algorithm ID, so any per-caller filtering can only happen in the delegate through
   // securityContext.
   @GET
   @Path("/documentation/")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download all algorithm documentation files", notes = "This endpoint returns the documentation of all algorithms as a json file.", response = AlgorithmDocumentation.class, responseContainer = "List", tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The documentation of all algorithms", response = AlgorithmDocumentation.class, responseContainer = "List"),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "invalid version format", response = AlgorithmDocumentation.class, responseContainer = "List"),
           
       @io.swagger.annotations.ApiResponse(code = 404, message = "if not found the specified combination of algorithmId, versionId and platformId", response = AlgorithmDocumentation.class, responseContainer = "List") })
   public Response algorithmsDocumentationGet(@ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // The signature is identical to the public listing below, but the route is not under
       // /public, so the two requests reach different delegate methods.
       return delegate.algorithmsDocumentationGet(locale,securityContext);
   }
   // Has no @Path, so it binds to GET /algorithms itself, the list endpoint.
   @GET
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "List the available algorithms.", notes = "This endpoint returns information about the algorithms available for submission on execution environments. The response includes the algoritm name and other details about each algoritm. ", response = Algorithm.class, responseContainer = "List", tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "An array of algorithms", response = Algorithm.class, responseContainer = "List"),
           
       @io.swagger.annotations.ApiResponse(code = 200, message = "Unexpected error", response = Algorithm.class, responseContainer = "List") })
   public Response algorithmsGet(@ApiParam(value = "Filter the algorithms by the begining of the name provided. Only the algorithms which name begins with the filter name will be returned. This filter is not case sensitive. If this filter is not provided, the response list all the algorithms available." ) @QueryParam("name") String name,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // name is null when absent; its description says a missing filter lists every algorithm and
       // a present one is a case-insensitive name prefix, and applying either rule is left to the
       // delegate.
       return delegate.algorithmsGet(name,locale,securityContext);
   }
   // Handles the documentation download for the latest version of a public algorithm; there is no
   // versionId, so choosing the version falls to the delegate.
   @GET
   @Path("/public/{algorithmId}/documentation/download/")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download a public algorithm version documentation file. The documentation is related to the last version of the algorithm.", notes = "This endpoint returns the documentation file of the last version of an algorithm, without authentication", response = void.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The specified public algorithms's documentation file", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 404, message = "if the algorithm was not found", response = void.class) })
   public Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(@ApiParam(value = "The ID of an algorithm.",required=true ) @PathParam("algorithmId") String algorithmId,
   @ApiParam(value = "The name of the file to be downloaded from the public algorithm version documentation.",required=true ) @QueryParam("fileName") String fileName,
   @ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // securityContext is still injected and passed, even though the route is described as
       // needing no authentication, and fileName may arrive null as in the versioned download.
       return delegate.algorithmsPublicAlgorithmIdDocumentationDownloadGet(algorithmId,fileName,locale,securityContext);
   }
   // Handles GET /algorithms/public/documentation/, where the literal public segment separates it
   // from the documentation listing for all algorithms.
   @GET
   @Path("/public/documentation/")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download all public algorithm documentation files", notes = "This endpoint returns the documentation of all public algorithms as a json file.", response = AlgorithmDocumentation.class, responseContainer = "List", tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The documentation of all public algorithms", response = AlgorithmDocumentation.class, responseContainer = "List") })
   public Response algorithmsPublicDocumentationGet(@ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // Only locale and the security context are passed, since this route has no path values or
       // other query values.
       return delegate.algorithmsPublicDocumentationGet(locale,securityContext);
   }
   // Handles GET /algorithms/tools, where the item to download is named by the optional path query
   // parameter rather than by the URL.
   @GET
   @Path("/tools")
   @Produces({"application/json"})
   @io.swagger.annotations.ApiOperation(value = "Download a algorithms's tools", notes = "", response = void.class, tags={ "Algorithms", })
   @io.swagger.annotations.ApiResponses(value = { 
       @io.swagger.annotations.ApiResponse(code = 200, message = "The specified tools's contents", response = void.class),
           
       @io.swagger.annotations.ApiResponse(code = 400, message = "if was invalid path", response = void.class) })
   public Response algorithmsToolsGet(@ApiParam(value = "The locale adopted for internationalization. When provided, this locale defines the language for message responses." ) @QueryParam("locale") String locale,
   @ApiParam(value = "relative path to download de tools." ) @QueryParam("path") String path,
   @Context SecurityContext securityContext)
   throws NotFoundException {
       // Here locale comes before path, unlike the other methods, where it follows the
       // identifiers; path is null when not supplied and is forwarded as received, so resolving or
       // validating it happens in the delegate.
       return delegate.algorithmsToolsGet(locale,path,securityContext);
   }
}
