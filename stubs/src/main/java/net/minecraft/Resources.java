// Part of the Minecraft stand-in: lists the data and asset files on the class path, as the game
// lists the files of its data packs and resource packs.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Resources {
    private Resources() {
    }

    /** Every resource under the top-level folder (such as "data"), by its path, for example data/minecraft/x.json. */
    public static Map<String, URL> list(String folder) {
        // A path found under several class path roots is kept from the first root, since both
        // branches use putIfAbsent; in the game the topmost pack wins instead.
        Map<String, URL> found = new TreeMap<>();
        try {
            for (URL root : Collections.list(Resources.class.getClassLoader().getResources(folder))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    String base = root.toString().substring(0, root.toString().indexOf("!/") + 2);
                    jar.stream().filter(entry -> !entry.isDirectory() && entry.getName().startsWith(folder + "/"))
                            .forEach(entry -> found.putIfAbsent(entry.getName(), url(base + entry.getName())));
                } else {
                    Path rootPath = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(rootPath)) {
                        files.filter(Files::isRegularFile).forEach(file -> found.putIfAbsent(
                                folder + "/" + rootPath.relativize(file).toString().replace('\\', '/'), url(file)));
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException("Cannot list " + folder, exception);
        }
        return found;
    }

    public static String read(URL url) {
        try (InputStream stream = url.openStream()) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    private static URL url(Object location) {
        try {
            return location instanceof Path path ? path.toUri().toURL() : new URL(location.toString());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
