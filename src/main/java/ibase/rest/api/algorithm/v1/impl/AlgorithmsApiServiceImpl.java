/*
 * Answers each /algorithms call from the repository folders. A public method turns the Base64 ID
 * and the version ID into folders through resolve, checks access with allowed or refusal, and then
 * either builds model objects from folder listings or streams a file. The layout it reads is
 * algorithms/<name>/versions/<id>/, holding documentation, platforms and configuration.json. An
 * entry named public marks an algorithm as open to callers with no user, and a tools folder sits
 * beside algorithms. No state is shared between calls, and every error goes through error, which
 * picks the message bundle from the locale parameter.
 */
package ibase.rest.api.algorithm.v1.impl;

import ibase.rest.api.algorithm.v1.AlgorithmsApiService;
import ibase.rest.model.algorithm.v1.Algorithm;
import ibase.rest.model.algorithm.v1.AlgorithmConfiguration;
import ibase.rest.model.algorithm.v1.AlgorithmDocumentation;
import ibase.rest.model.algorithm.v1.AlgorithmVersion;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.StreamingOutput;

/**
 * Serves the algorithm repository in the folder named by the system property
 * algorithms.repository (default "repository"). The folder is read on every call, so nothing is
 * cached. An algorithm's ID is its folder name in URL-safe Base64.
 */
public class AlgorithmsApiServiceImpl extends AlgorithmsApiService {

    /**
     * Any caller gets the algorithm itself, but algorithm leaves the version list empty when
     * allowed says no, so a non-public algorithm still answers 200 here rather than 403.
     */
    @Override
    public Response algorithmsAlgorithmIdGet(String algorithmId, String locale, SecurityContext securityContext) {
        Path algorithm = algorithmFolder(algorithmId);
        if (algorithm == null) {
            return error(Status.NOT_FOUND, "algorithm.notFound", locale);
        }
        return Response.ok(algorithm(algorithm, securityContext)).build();
    }

    @Override
    public Response algorithmsAlgorithmIdVersionsGet(String algorithmId, String locale, SecurityContext securityContext) {
        Path algorithm = algorithmFolder(algorithmId);
        if (algorithm == null) {
            return error(Status.NOT_FOUND, "algorithm.notFound", locale);
        }
        // Unlike the single-algorithm route, this one answers 403 to a caller with no user when
        // the algorithm is not public.
        if (!allowed(algorithm, securityContext)) {
            return error(Status.FORBIDDEN, "access.denied", locale);
        }
        return Response.ok(versions(algorithm)).build();
    }

    @Override
    public Response algorithmsAlgorithmIdVersionsVersionIdConfigurationGet(String algorithmId, String versionId, String locale, SecurityContext securityContext) {
        // versionFolder returns null when algorithm is null, so both lookups can run first and
        // refusal then picks the error in order: unknown algorithm, then access, then unknown
        // version.
        Path algorithm = algorithmFolder(algorithmId);
        Path version = versionFolder(algorithm, versionId);
        Response refusal = refusal(algorithm, version, locale, securityContext);
        if (refusal != null) {
            return refusal;
        }
        try {
            // Jackson fills AlgorithmConfiguration from configuration.json through its setters; a
            // missing or unreadable file raises IOException, which is rethrown unchecked and
            // leaves the method.
            return Response.ok(new ObjectMapper().readValue(version.resolve("configuration.json").toFile(), AlgorithmConfiguration.class)).build();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Response algorithmsAlgorithmIdVersionsVersionIdDocumentationDownloadGet(String algorithmId, String versionId, String fileName, String locale, SecurityContext securityContext) {
        return downloadFromVersion(algorithmId, versionId, "documentation", fileName, "file.notFound", locale);
    }

    @Override
    public Response algorithmsAlgorithmIdVersionsVersionIdGet(String algorithmId, String versionId, String locale, SecurityContext securityContext) {
        Path algorithm = algorithmFolder(algorithmId);
        Path version = versionFolder(algorithm, versionId);
        Response refusal = refusal(algorithm, version, locale, securityContext);
        return refusal != null ? refusal : Response.ok(version(version)).build();
    }

    @Override
    public Response algorithmsAlgorithmIdVersionsVersionIdPlatformPlatformIdDownloadGet(String algorithmId, String versionId, String platformId, String locale, SecurityContext securityContext) {
        return downloadFromVersion(algorithmId, versionId, "platforms", platformId, "platform.notFound", locale);
    }

    @Override
    public Response algorithmsDocumentationGet(String locale, SecurityContext securityContext) {
        // The false flag keeps non-public algorithms in this listing; the public route passes
        // true.
        return Response.ok(documentation(false)).build();
    }

    @Override
    public Response algorithmsGet(String name, String locale, SecurityContext securityContext) {
        Path folder = algorithms();
        List<Algorithm> algorithms = new ArrayList<>();
        for (String algorithmName : list(folder)) {
            // regionMatches with ignoreCase true is a case-insensitive prefix test: "aL" matches
            // Alpha, a name longer than the folder name never matches, and an empty name matches
            // every folder.
            if (name == null || algorithmName.regionMatches(true, 0, name, 0, name.length())) {
                algorithms.add(algorithm(folder.resolve(algorithmName), securityContext));
            }
        }
        return Response.ok(algorithms).build();
    }

    @Override
    public Response algorithmsPublicAlgorithmIdDocumentationDownloadGet(String algorithmId, String fileName, String locale, SecurityContext securityContext) {
        Path algorithm = algorithmFolder(algorithmId);
        // A non-public algorithm gets the same 404 as an unknown one, so callers cannot tell the
        // two apart.
        if (algorithm == null || !isPublic(algorithm)) {
            return error(Status.NOT_FOUND, "algorithm.notFound", locale);
        }
        // compareVersions picks the highest version, so 1.10.0 wins over 1.9.0; with no versions
        // the answer is file.notFound.
        String last = lastVersion(algorithm);
        if (last == null) {
            return error(Status.NOT_FOUND, "file.notFound", locale);
        }
        // last comes from a folder listing, so documentationFolder can build the path without
        // going through resolve.
        return download(documentationFolder(algorithm, last), fileName, Status.NOT_FOUND, "file.notFound", locale);
    }

    @Override
    public Response algorithmsPublicDocumentationGet(String locale, SecurityContext securityContext) {
        return Response.ok(documentation(true)).build();
    }

    @Override
    public Response algorithmsToolsGet(String locale, String path, SecurityContext securityContext) {
        // An absent path, a path that names nothing and one that leads out of tools all end as 400
        // path.invalid.
        return download(repository().resolve("tools"), path, Status.BAD_REQUEST, "path.invalid", locale);
    }

    private static Path repository() {
        // The property is read on every call, a relative value is taken from the working
        // directory, and normalize gives resolve a clean prefix to compare against.
        return Paths.get(System.getProperty("algorithms.repository", "repository")).toAbsolutePath().normalize();
    }

    private static Path algorithms() {
        return repository().resolve("algorithms");
    }

    /**
     * The folder that the caller's name stands for inside the given folder, or null when the name
     * is absent, leads out of the folder or names nothing.
     */
    private static Path resolve(Path folder, String name) {
        if (name == null) {
            return null;
        }
        // Normalizing first collapses "..", so the prefix test sees the real target: from tools,
        // "../algorithms" becomes a sibling folder, fails startsWith and yields null.
        // Path.startsWith compares whole name elements, so tools2 does not count as inside tools.
        // A name of "" or "." resolves to the folder itself and is refused by the equals test.
        Path target = folder.resolve(name).normalize();
        return target.startsWith(folder) && !target.equals(folder) && Files.exists(target) ? target : null;
    }

    private static Path algorithmFolder(String algorithmId) {
        try {
            // Text that is not valid URL-safe Base64 makes decode throw IllegalArgumentException,
            // which becomes null and so a 404. The bytes are read as UTF-8 to mirror encode.
            return resolve(algorithms(), new String(Base64.getUrlDecoder().decode(algorithmId), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Path versionFolder(Path algorithm, String versionId) {
        // The version ID goes through resolve like any caller-supplied name, so ".." cannot leave
        // the versions folder.
        return algorithm == null ? null : resolve(algorithm.resolve("versions"), versionId);
    }

    private static Path documentationFolder(Path algorithm, String versionId) {
        return algorithm.resolve("versions").resolve(versionId).resolve("documentation");
    }

    private static boolean isPublic(Path algorithm) {
        // Only whether the entry exists counts; its content is never read.
        return Files.exists(algorithm.resolve("public"));
    }

    private static boolean allowed(Path algorithm, SecurityContext securityContext) {
        // Any principal grants access; roles are not checked.
        return isPublic(algorithm) || securityContext.getUserPrincipal() != null;
    }

    /**
     * The error for a version or configuration request, or null when the caller may have it.
     */
    private static Response refusal(Path algorithm, Path version, String locale, SecurityContext securityContext) {
        if (algorithm == null) {
            // These routes report an unknown algorithm as 400, while the others use 404.
            return error(Status.BAD_REQUEST, "algorithm.notFound", locale);
        }
        if (!allowed(algorithm, securityContext)) {
            return error(Status.FORBIDDEN, "access.denied", locale);
        }
        return version == null ? error(Status.BAD_REQUEST, "version.notFound", locale) : null;
    }

    /**
     * The sorted names of the entries of a folder; none when it does not exist.
     */
    private static List<String> list(Path folder) {
        List<String> names = new ArrayList<>();
        // A missing folder or a plain file gives an empty list, so callers need no existence check
        // of their own.
        if (Files.isDirectory(folder)) {
            try (Stream<Path> entries = Files.list(folder)) {
                entries.forEach(entry -> names.add(entry.getFileName().toString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(names);
        return names;
    }

    /**
     * Compares dotted version numbers part by part as numbers, so 1.10.0 comes after 1.9.0.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" compare equal; for 1.10.0 against
            // 1.9.0 the second parts give 10 > 9. A part that is not a number makes Long.parseLong
            // throw NumberFormatException.
            int c = Long.compare(i < x.length ? Long.parseLong(x[i]) : 0, i < y.length ? Long.parseLong(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static List<String> versionIds(Path algorithm) {
        List<String> ids = list(algorithm.resolve("versions"));
        // The list arrives in alphabetical order, and List.sort is stable, so versions that
        // compare equal, such as 1.2 and 1.2.0, keep that order.
        ids.sort(AlgorithmsApiServiceImpl::compareVersions);
        return ids;
    }

    private static String lastVersion(Path algorithm) {
        List<String> ids = versionIds(algorithm);
        // Null when the versions folder is missing or empty.
        return ids.isEmpty() ? null : ids.get(ids.size() - 1);
    }

    private static String encode(String name) {
        // This is the inverse of the decode in algorithmFolder, using the URL-safe alphabet with
        // padding.
        return Base64.getUrlEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8));
    }

    private static AlgorithmVersion version(Path version) {
        // The platforms are the entry names of the platforms folder, or an empty list when that
        // folder is absent.
        return new AlgorithmVersion().id(version.getFileName().toString()).platforms(list(version.resolve("platforms")));
    }

    private static List<AlgorithmVersion> versions(Path algorithm) {
        List<AlgorithmVersion> versions = new ArrayList<>();
        for (String id : versionIds(algorithm)) {
            versions.add(version(algorithm.resolve("versions").resolve(id)));
        }
        return versions;
    }

    /**
     * The algorithm, with its versions only where the caller may see them.
     */
    private static Algorithm algorithm(Path algorithm, SecurityContext securityContext) {
        String name = algorithm.getFileName().toString();
        // A caller without access still sees the ID and name, with an empty version list instead
        // of a refusal.
        return new Algorithm().id(encode(name)).name(name)
                .versions(allowed(algorithm, securityContext) ? versions(algorithm) : new ArrayList<AlgorithmVersion>());
    }

    private static List<AlgorithmDocumentation> documentation(boolean publicOnly) {
        Path folder = algorithms();
        List<AlgorithmDocumentation> documentation = new ArrayList<>();
        for (String name : list(folder)) {
            Path algorithm = folder.resolve(name);
            String last = lastVersion(algorithm);
            // Algorithms with no version, such as one with an empty versions folder, are skipped;
            // publicOnly also drops those without the public marker.
            if (last != null && (!publicOnly || isPublic(algorithm))) {
                documentation.add(new AlgorithmDocumentation().algorithmId(encode(name)).algorithmName(name).versionId(last)
                        .files(list(documentationFolder(algorithm, last))));
            }
        }
        return documentation;
    }

    private static Response downloadFromVersion(String algorithmId, String versionId, String folder, String name, String key, String locale) {
        Path algorithm = algorithmFolder(algorithmId);
        Path version = versionFolder(algorithm, versionId);
        if (version == null) {
            // When version is null, whether algorithm is also null decides which of the two
            // messages is sent.
            return error(Status.NOT_FOUND, algorithm == null ? "algorithm.notFound" : "version.notFound", locale);
        }
        // The name is resolved inside the documentation or platforms folder, so it cannot reach
        // other files of the version.
        return download(version.resolve(folder), name, Status.NOT_FOUND, key, locale);
    }

    /**
     * Sends what the caller's name stands for inside the folder as an attachment: a file as is, a
     * folder as a zip of its files.
     */
    private static Response download(Path folder, String name, Status missing, String key, String locale) {
        Path target = resolve(folder, name);
        if (target == null) {
            return error(missing, key, locale);
        }
        // This one test decides both the response body and the ".zip" suffix on the filename.
        boolean zip = Files.isDirectory(target);
        return Response.ok(zip ? zip(target) : target.toFile(), MediaType.APPLICATION_OCTET_STREAM)
                .header("Content-Disposition", "attachment; filename=" + target.getFileName() + (zip ? ".zip" : "")).build();
    }

    private static StreamingOutput zip(Path folder) {
        // The lambda runs only when the container writes the response, so the files are read at
        // that point. Closing the ZipOutputStream finishes the archive, and try-with-resources
        // also closes the walk.
        return output -> {
            try (ZipOutputStream zip = new ZipOutputStream(output); Stream<Path> files = Files.walk(folder)) {
                // Only regular files get entries, so empty subfolders do not appear. Entry names
                // are relative to the zipped folder: linux64/bin/run.sh becomes bin/run.sh.
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    zip.putNextEntry(new ZipEntry(folder.relativize(file).toString()));
                    Files.copy(file, zip);
                }
            }
        };
    }

    /**
     * The error's message, in Portuguese for the locale pt_BR or pt-BR and in English otherwise.
     */
    private static Response error(Status status, String key, String locale) {
        // Only these two exact strings select Portuguese; "pt" or "pt_br" fall to Locale.ROOT.
        Locale language = "pt_BR".equals(locale) || "pt-BR".equals(locale) ? new Locale("pt", "BR") : Locale.ROOT;
        // The no-fallback control stops ResourceBundle from trying the JVM default locale, so
        // Locale.ROOT always loads the base messages bundle whatever the server's locale is. Only
        // properties files are looked up.
        ResourceBundle messages = ResourceBundle.getBundle("messages", language,
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        // A key missing from the bundle makes getString throw MissingResourceException.
        return Response.status(status).type(MediaType.TEXT_PLAIN + ";charset=UTF-8").entity(messages.getString(key)).build();
    }
}
