/*
 * Runs every route against an in-memory Jersey server that JerseyTest builds from configure, with
 * the service reading the fixture repository. Requests go through get, which adds query parameters
 * in pairs, or getAs, which adds an X-User header that SignIn turns into a principal, so each test
 * can compare callers with and without a user. Responses are checked as JSON trees, as plain text
 * or, for folder downloads, by the names of their zip entries.
 */
package ibase.rest.api.algorithm.v1;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

/**
 * The routes of /algorithms over the small repository in src/test/resources/repository: Alpha is
 * public with versions 1.9.0 and 1.10.0, Beta is not public, Gamma is public with no version.
 */
public class AlgorithmsApiTest extends JerseyTest {
    /**
     * These IDs are built the same way as the service's encode, so they match the IDs it returns.
     */
    private static final String ALPHA = id("Alpha");
    private static final String BETA = id("Beta");

    @Override
    protected Application configure() {
        // The service reads this property on every call, so setting it here takes effect before
        // the first request. The relative path depends on the working directory being the project
        // root.
        System.setProperty("algorithms.repository", "src/test/resources/repository");
        // Package scanning finds the resource classes, and SignIn is registered so it runs before
        // routing.
        return new ResourceConfig().packages("ibase.rest.api.algorithm.v1").register(SignIn.class);
    }

    /**
     * Gives a request with an X-User header that user as its principal, as the servlet host does
     * for a request with BASIC credentials.
     */
    @PreMatching
    public static class SignIn implements ContainerRequestFilter {
        @Override
        public void filter(ContainerRequestContext request) {
            // Without the header the request keeps the container's context, which these tests
            // treat as a caller with no user.
            String user = request.getHeaderString("X-User");
            if (user != null) {
                request.setSecurityContext(new SecurityContext() {
                    // Any name counts as signed in, because the service only checks that a
                    // principal is present.
                    public Principal getUserPrincipal() { return () -> user; }
                    public boolean isUserInRole(String role) { return false; }
                    public boolean isSecure() { return false; }
                    public String getAuthenticationScheme() { return BASIC_AUTH; }
                });
            }
        }
    }

    private static String id(String name) {
        return Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
    }

    private Response get(String path, String... parameterAndValue) {
        WebTarget target = target(path);
        // Arguments are read as name, value pairs, so get("algorithms", "name", "aL") requests
        // algorithms?name=aL; an odd count would index past the end of the array.
        for (int i = 0; i < parameterAndValue.length; i += 2) {
            target = target.queryParam(parameterAndValue[i], parameterAndValue[i + 1]);
        }
        return target.request().get();
    }

    private Response getAs(String user, String path) {
        return target(path).request().header("X-User", user).get();
    }

    private static String text(Response response) {
        return response.readEntity(String.class);
    }

    private static List<String> zipEntries(Response response) throws IOException {
        List<String> names = new ArrayList<>();
        // Only entry names are collected; the content of the entries is not read.
        try (ZipInputStream zip = new ZipInputStream(response.readEntity(InputStream.class))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    @Test
    public void listsAlgorithmsByNamePrefixIgnoringCase() {
        JsonNode all = get("algorithms").readEntity(JsonNode.class);
        // The names come out in the sorted folder order.
        assertEquals("[Alpha, Beta, Gamma]", all.findValuesAsText("name").toString());
        JsonNode found = get("algorithms", "name", "aL").readEntity(JsonNode.class);
        // The case-insensitive prefix "aL" matches Alpha alone.
        assertEquals(1, found.size());
        assertEquals(ALPHA, found.get(0).get("id").asText());
    }

    @Test
    public void findsAnAlgorithmByItsId() {
        JsonNode alpha = get("algorithms/" + ALPHA).readEntity(JsonNode.class);
        assertEquals("Alpha", alpha.get("name").asText());
        // Index 1 holds 1.10.0 because versions sort by number, not as text.
        assertEquals("1.10.0", alpha.get("versions").get(1).get("id").asText());
        assertEquals(404, get("algorithms/" + id("Delta")).getStatus());
        // The "!" lies outside the URL-safe Base64 alphabet, so decoding fails and the service
        // answers 404.
        assertEquals(404, get("algorithms/not-base64!").getStatus());
    }

    @Test
    public void hidesTheVersionsOfANonPublicAlgorithmFromACallerWithNoUser() {
        // A caller with no user still gets the algorithm, with an empty version list rather than
        // an error.
        assertEquals(0, get("algorithms/" + BETA).readEntity(JsonNode.class).get("versions").size());
        assertEquals(1, getAs("admin", "algorithms/" + BETA).readEntity(JsonNode.class).get("versions").size());
    }

    @Test
    public void listsVersionsInAscendingNumericOrder() {
        JsonNode versions = get("algorithms/" + ALPHA + "/versions").readEntity(JsonNode.class);
        assertEquals("1.9.0", versions.get(0).get("id").asText());
        assertEquals("1.10.0", versions.get(1).get("id").asText());
        assertEquals(404, get("algorithms/" + id("Delta") + "/versions").getStatus());
    }

    @Test
    public void refusesTheVersionsOfANonPublicAlgorithmToACallerWithNoUser() {
        assertEquals(403, get("algorithms/" + BETA + "/versions").getStatus());
        // The single-version route is refused too, because refusal checks access before it looks
        // at the version.
        assertEquals(403, get("algorithms/" + BETA + "/versions/2.0.0").getStatus());
        assertEquals(200, getAs("admin", "algorithms/" + BETA + "/versions").getStatus());
        assertEquals(200, getAs("admin", "algorithms/" + BETA + "/versions/2.0.0").getStatus());
    }

    @Test
    public void findsAVersion() {
        JsonNode version = get("algorithms/" + ALPHA + "/versions/1.10.0").readEntity(JsonNode.class);
        assertEquals("1.10.0", version.get("id").asText());
        assertEquals("linux64", version.get("platforms").get(0).asText());
        // Both an unknown version and an unknown algorithm answer 400 here, not the 404 of the
        // algorithm routes.
        assertEquals(400, get("algorithms/" + ALPHA + "/versions/3.0.0").getStatus());
        assertEquals(400, get("algorithms/" + id("Delta") + "/versions/1.10.0").getStatus());
    }

    @Test
    public void readsTheConfigurationOfAVersion() {
        JsonNode configuration = get("algorithms/" + ALPHA + "/versions/1.10.0/configuration").readEntity(JsonNode.class);
        assertEquals("source", configuration.get("inputParameters").get(0).asText());
        assertEquals("Beta", configuration.get("parametersLoaders").get(0).get("algorithmName").asText());
        // The unknown version is refused before any configuration file is read.
        assertEquals(400, get("algorithms/" + ALPHA + "/versions/3.0.0/configuration").getStatus());
    }

    @Test
    public void answersErrorsInTheCallersLocale() {
        // With no locale the base bundle answers in English.
        assertEquals("Algorithm not found.", text(get("algorithms/" + id("Delta"))));
        assertEquals("Algoritmo n\u00e3o encontrado.", text(get("algorithms/" + id("Delta"), "locale", "pt_BR")));
        assertEquals("Algoritmo n\u00e3o encontrado.", text(get("algorithms/" + id("Delta"), "locale", "pt-BR")));
    }

    @Test
    public void downloadsADocumentationFileOfAVersion() {
        Response response = get("algorithms/" + ALPHA + "/versions/1.9.0/documentation/download/", "fileName", "manual.txt");
        assertEquals("attachment; filename=manual.txt", response.getHeaderString("Content-Disposition"));
        assertEquals("Alpha 1.9.0 manual\n", text(response));
        // A missing fileName and a name whose ".." leads from the documentation folder to a
        // sibling version both resolve to null, so both answer 404.
        assertEquals(404, get("algorithms/" + ALPHA + "/versions/1.9.0/documentation/download/").getStatus());
        assertEquals(404, get("algorithms/" + ALPHA + "/versions/1.9.0/documentation/download/", "fileName", "../../1.10.0/configuration.json").getStatus());
    }

    @Test
    public void downloadsAPlatformAsAZip() throws IOException {
        // linux64 is a folder, so it arrives zipped, with a ".zip" suffix and entry names relative
        // to it.
        Response response = get("algorithms/" + ALPHA + "/versions/1.10.0/platform/linux64/download");
        assertEquals("attachment; filename=linux64.zip", response.getHeaderString("Content-Disposition"));
        assertEquals("[bin/run.sh]", zipEntries(response).toString());
        // Version 1.9.0 has no linux64 platform, so the request answers 404.
        assertEquals(404, get("algorithms/" + ALPHA + "/versions/1.9.0/platform/linux64/download").getStatus());
    }

    @Test
    public void listsTheDocumentationOfTheLastVersionOfEveryAlgorithmThatHasOne() {
        JsonNode documentation = get("algorithms/documentation/").readEntity(JsonNode.class);
        // Gamma has no version and is skipped, which leaves Alpha and Beta in name order.
        assertEquals(2, documentation.size());
        assertEquals("1.10.0", documentation.get(0).get("versionId").asText());
        assertEquals("manual.txt", documentation.get(0).get("files").get(0).asText());
        assertEquals("Beta", documentation.get(1).get("algorithmName").asText());
    }

    @Test
    public void listsOnlyPublicAlgorithmsInThePublicDocumentation() {
        JsonNode documentation = get("algorithms/public/documentation/").readEntity(JsonNode.class);
        // Beta lacks the public marker and Gamma has no version, so only Alpha remains.
        assertEquals(1, documentation.size());
        assertEquals(ALPHA, documentation.get(0).get("algorithmId").asText());
    }

    @Test
    public void downloadsAPublicDocumentationFileOfTheLastVersion() {
        // The public download always reads the last version, hence the 1.10.0 manual.
        assertEquals("Alpha 1.10.0 manual\n", text(get("algorithms/public/" + ALPHA + "/documentation/download/", "fileName", "manual.txt")));
        // A non-public algorithm answers 404 whatever file is asked for.
        assertEquals(404, get("algorithms/public/" + BETA + "/documentation/download/", "fileName", "guide.txt").getStatus());
        assertEquals(404, get("algorithms/public/" + ALPHA + "/documentation/download/", "fileName", "guide.txt").getStatus());
    }

    @Test
    public void downloadsAToolFileOrFolder() throws IOException {
        assertEquals("echo setup\n", text(get("algorithms/tools", "path", "setup.sh")));
        // A folder path is sent as a zip of its files.
        assertEquals("[helper.txt]", zipEntries(get("algorithms/tools", "path", "lib")).toString());
    }

    @Test
    public void refusesAToolsPathThatIsAbsentNamesNothingOrLeadsOut() {
        // An absent path, a missing target and a path leading out of tools all answer 400.
        assertEquals(400, get("algorithms/tools").getStatus());
        assertEquals(400, get("algorithms/tools", "path", "missing").getStatus());
        assertEquals(400, get("algorithms/tools", "path", "../algorithms").getStatus());
    }
}
