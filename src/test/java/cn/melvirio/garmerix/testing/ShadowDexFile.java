/*
 * Lets DexFile enumerate the app's classes under Robolectric by listing the classes found in the
 * directories of the JVM class path. The constructor and close do nothing, so every DexFile lists
 * the same names whatever file it was given. Each entries call walks the directories afresh.
 */
package cn.melvirio.garmerix.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import dalvik.system.DexFile;

/**
 * Android's part that Robolectric lacks: on a device DexFile lists the classes of the app's
 * APK (ARouter finds its generated route tables that way); here the app's classes are the
 * class folders on the JVM's class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * The file name is ignored; no file is opened or checked.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Names are gathered eagerly before the enumeration is returned, so a walk failure
        // surfaces from entries rather than during iteration.
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Paths.get(entry);
            // Jar files and missing paths on the class path are skipped, so only compiled class
            // folders contribute names.
            if (!Files.isDirectory(root)) {
                continue;
            }
            // The walk is recursive, and try-with-resources closes the directory stream opened by
            // Files.walk.
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                    String rel = root.relativize(p).toString();
                    // Stripping the six characters of ".class" and turning separators into dots
                    // maps root/cn/melvirio/A$B.class to "cn.melvirio.A$B"; nested classes keep
                    // their '$'.
                    names.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
                });
            } catch (IOException e) {
                // entries declares no checked exception, so an I/O failure while walking is
                // rethrown unchecked.
                throw new UncheckedIOException(e);
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
