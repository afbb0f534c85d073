/*
 * Build step run by Maven (exec-maven-plugin, generate-sources) that does what the Android Gradle
 * plugin would: puts the classes of the AAR libraries (copied to target/aars) into target/classes,
 * links src/main/res with the AARs' resources by Debian's aapt2 into the resource apk Robolectric
 * loads, writes the R classes (the app's and one per AAR package), and compiles the Kotlin sources
 * with the Kotlin compiler (and the Kotlin Android Extensions plugin) into target/classes before
 * javac runs.
 *
 * Usage: java tools/Prepare.java <compile class path>
 */

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Each run repeats its steps but skips work recorded by marker files under target: a ".done" file
 * per unpacked AAR, a ".unpacked" file per jar and destination, a compiled resource zip per
 * library, and target/kotlin.stamp for the Kotlin output. Deleting a marker forces that step to
 * run again. The steps must run in order, because aapt2's R.txt feeds the library R classes, and
 * those R classes and the app's R class are Java source roots for kotlinc.
 */
public class Prepare {
    /**
     * Every path is resolved against the working directory, so the tool has to be started from the
     * project root.
     */
    static final Path BASE = Paths.get("").toAbsolutePath();
    static final Path TARGET = BASE.resolve("target");
    /**
     * Passed to aapt2 link with -I so that android: attributes and framework resources resolve.
     */
    static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
    /**
     * Used as the app R class's package, as the package whose AAR R.txt is skipped, as
     * Robolectric's custom package and as the Kotlin plugin's package.
     */
    static final String APP_PACKAGE = "google.android.goshoppilibrary";
    /** AARs that only the tests use: their classes go to target/test-classes. */
    static final Set<String> TEST_AARS = Set.of("monitor", "espresso-idling-resource");
    /** AARs whose resources aren't linked (their own R class is still written from R.txt where they have one). */
    static final Set<String> CLASSES_ONLY = Set.of("sdk");

    public static void main(String[] args) throws Exception {
        // The Maven compile class path, ':'-separated. Without it this line throws
        // ArrayIndexOutOfBoundsException.
        String classpath = args[0];
        Path classes = TARGET.resolve("classes"), testClasses = TARGET.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // 1. The AARs: classes, resources, R.txt and package of each.
        List<Path> jars = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> libraryManifests = new ArrayList<>();
        Map<String, Path> rTxtByPackage = new LinkedHashMap<>();
        List<Path> aars;
        // target/aars must exist, or Files.list throws. Sorting keeps the order of class
        // unpacking, resource overlays and manifest merging the same from run to run.
        try (Stream<Path> s = Files.list(TARGET.resolve("aars"))) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // Strips a trailing version that starts with "-digit", so
            // "espresso-idling-resource-3.1.0" gives "espresso-idling-resource", the form the two
            // sets hold.
            String artifact = name.replaceAll("-[0-9][0-9A-Za-z.\\-]*$", "");
            Path out = TARGET.resolve("aar").resolve(name);
            // An AAR is unpacked only once under its full file name, so a new version gets its own
            // folder beside the old one.
            if (!Files.exists(out.resolve(".done"))) unzip(aar, out);
            Files.writeString(out.resolve(".done"), "");
            Path dest = TEST_AARS.contains(artifact) ? testClasses : classes;
            List<Path> aarJars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) aarJars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(aarJars::add);
                }
            }
            for (Path jar : aarJars) {
                // One stamp per jar and destination, e.g. "classes.jar.test-classes.unpacked". A
                // jar is extracted again when its stamp is missing or the destination has no
                // META-INF folder, as after the class folder has been wiped.
                Path stamp = out.resolve(jar.getFileName() + "." + dest.getFileName() + ".unpacked");
                if (!Files.exists(stamp) || !Files.exists(dest.resolve("META-INF"))) unzip(jar, dest);
                Files.writeString(stamp, "");
            }
            // Only jars bound for target/classes join the Kotlin class path. Test-only AARs do
            // not.
            if (dest == classes) jars.addAll(aarJars);
            // For these artifacts nothing more is collected: no res folder, manifest or R.txt.
            if (CLASSES_ONLY.contains(artifact)) continue;
            // A res folder that holds no regular file anywhere below it is left out of compile and
            // link.
            if (Files.isDirectory(out.resolve("res")) && !isEmpty(out.resolve("res"))) resDirs.add(out.resolve("res"));
            if (Files.exists(out.resolve("AndroidManifest.xml"))) libraryManifests.add(out.resolve("AndroidManifest.xml"));
            if (Files.exists(out.resolve("R.txt")) && Files.exists(out.resolve("AndroidManifest.xml"))) {
                String manifest = Files.readString(out.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // The package comes from the first package="…" in the manifest. The app's own
                // package is skipped because aapt2 link writes that R class itself. If two AARs
                // share a package, the later one in sorted order replaces the earlier one's R.txt.
                if (m.find() && !m.group(1).equals(APP_PACKAGE)) rTxtByPackage.put(m.group(1), out.resolve("R.txt"));
            }
        }

        // 2. Resources: compile each res folder, link them all with the merged manifest.
        Path aapt = TARGET.resolve("aapt");
        Files.createDirectories(aapt);
        Path manifest = mergeManifests(BASE.resolve("src/main/AndroidManifest.xml"), libraryManifests, aapt.resolve("AndroidManifest.xml"));
        // --custom-package puts the app's R in APP_PACKAGE and --extra-packages writes a second R
        // with the same ids. --output-text-symbols produces the R.txt read in step 3, and -A
        // bundles the assets into resources.ap_.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK.toString(),
                "--manifest", manifest.toString(),
                "-o", aapt.resolve("resources.ap_").toString(), "--auto-add-overlay",
                "--custom-package", APP_PACKAGE, "--extra-packages", "com.rendarex.truepack",
                "--java", TARGET.resolve("generated-sources/r").toString(),
                "--output-text-symbols", aapt.resolve("R.txt").toString(), "--no-version-vectors", "-A", BASE.resolve("src/main/assets").toString()));
        for (Path res : resDirs) {
            // Named after the unpacked AAR folder, e.g. target/aar/foo-1.0/res becomes
            // target/aapt/foo-1.0.zip. It is compiled only when that zip is missing, so changed
            // library resources need the zip deleted.
            Path flat = aapt.resolve(res.getParent().getFileName() + ".zip");
            if (!Files.exists(flat)) run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString()));
            link.add("-R");
            link.add(flat.toString());
        }
        Path appFlat = aapt.resolve("app.zip");
        // The app's resources are always recompiled, since they are the ones being edited.
        Files.deleteIfExists(appFlat);
        run(List.of("aapt2", "compile", "--dir", BASE.resolve("src/main/res").toString(), "-o", appFlat.toString()));
        // Added after every library overlay, so under aapt2's overlay order the app's resources
        // are applied last.
        link.add("-R");
        link.add(appFlat.toString());
        Files.createDirectories(TARGET.resolve("generated-sources/r"));
        // Throws if aapt2 fails, which stops before the R classes and the Robolectric config are
        // written.
        run(link);

        // 3. One R class per AAR package, with the linked ids.
        writeLibraryRClasses(aapt.resolve("R.txt"), rTxtByPackage, TARGET.resolve("generated-sources/r"));

        // 4. Where Robolectric finds the manifest and the resources.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        // Written under test-classes so Robolectric finds it on the test class path and loads the
        // merged manifest and the linked resource apk from it.
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + aapt.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");

        // 5. Kotlin, with the Java sources visible to it.
        compileKotlin(classpath, jars, classes);
    }

    /**
     * Compiles every .kt file under src/main/java in a separate kotlinc JVM and copies the output
     * into target/classes. It is skipped when the stamp is newer than every file in the source,
     * res and stubs folders and still lists the same sources.
     */
    static void compileKotlin(String classpath, List<Path> aarJars, Path classes) throws Exception {
        Path src = BASE.resolve("src/main/java");
        List<String> sources;
        try (Stream<Path> s = Files.walk(src)) {
            sources = s.filter(p -> p.toString().endsWith(".kt")).map(Path::toString).sorted().collect(Collectors.toList());
        }
        Path stamp = TARGET.resolve("kotlin.stamp");
        long newest = newest(src, BASE.resolve("src/main/res"), BASE.resolve("stubs/java"));
        // The stamp holds the sorted source list, so adding, removing or renaming a .kt file
        // forces a rebuild even when no timestamp changed.
        String key = String.join(",", sources);
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newest
                && Files.readString(stamp).equals(key)) {
            System.out.println("Prepare: Kotlin classes are up to date");
            return;
        }
        Path kotlinc = TARGET.resolve("kotlinc");
        String compilerPath;
        try (Stream<Path> s = Files.list(kotlinc)) {
            // Everything in target/kotlinc except the extensions plugin is the compiler's class
            // path, joined with ':' as on Unix.
            compilerPath = s.map(Path::toString).filter(p -> !p.contains("android-extensions"))
                    .collect(Collectors.joining(":"));
        }
        String plugin;
        try (Stream<Path> s = Files.list(kotlinc)) {
            // orElseThrow fails the build when no jar in target/kotlinc has "android-extensions"
            // in its name.
            plugin = s.map(Path::toString).filter(p -> p.contains("android-extensions")).findFirst().orElseThrow();
        }
        StringBuilder cp = new StringBuilder(classpath);
        for (Path jar : aarJars) cp.append(':').append(jar);
        // Written beside target/classes, then copied in: kotlinc can't resolve nested classes from
        // its class path when its output folder is on it too.
        Path kotlinClasses = TARGET.resolve("kotlin-classes");
        // Java roots let kotlinc resolve Kotlin-to-Java references, the generated R classes and
        // the stubs from source. Folders that don't exist are dropped.
        String javaRoots = Stream.of(src, TARGET.resolve("generated-sources/r"), BASE.resolve("stubs/java"))
                .filter(Files::isDirectory).map(Path::toString).collect(Collectors.joining(","));
        // -no-stdlib and -no-reflect leave the Kotlin runtime to come from the Maven class path.
        // The last two options point the plugin at the main variant's res folder, where it reads
        // the layouts.
        List<String> args = new ArrayList<>(List.of("java", "-Xmx3g", "-cp", compilerPath,
                "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect", "-jvm-target", "11",
                "-Xskip-metadata-version-check", "-Xskip-prerelease-check", "-nowarn",
                // As with the SDK's android.jar, the platform's nullability annotations only warn.
                "-Xnullability-annotations=@android.annotation:warn", "-Xnullability-annotations=@libcore.util:warn", "-classpath", cp.toString(),
                "-Xjava-source-roots=" + javaRoots, "-d", kotlinClasses.toString(), "-Xplugin=" + plugin,
                "-P", "plugin:org.jetbrains.kotlin.android:package=" + APP_PACKAGE,
                "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + BASE.resolve("src/main/res")));
        args.addAll(sources);
        run(args);
        // Copying happens only after kotlinc succeeds, because run throws on failure.
        copyTree(kotlinClasses, classes);
        // The stamp is written last, so a failed compile or copy leaves it stale and the next run
        // compiles again.
        Files.writeString(stamp, key);
    }

    /**
     * Files.walk visits a folder before its contents, so each target folder exists before its
     * files are copied. Existing files are overwritten, and files only in the destination stay.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The app's manifest with the components and meta-data of the libraries' manifests added to its
     * application, as the Android build's manifest merger does (a component declared by several
     * libraries gets the children of each).
     */
    static Path mergeManifests(Path appManifest, List<Path> libraries, Path out) throws Exception {
        String android = "http://schemas.android.com/apk/res/android";
        javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        org.w3c.dom.Document app = factory.newDocumentBuilder().parse(appManifest.toFile());
        org.w3c.dom.Element application = (org.w3c.dom.Element) app.getElementsByTagName("application").item(0);
        String packageName = app.getDocumentElement().getAttribute("package");
        // Children are keyed by tag and android:name, e.g. "activity com.example.Main". An element
        // with no android:name gets a key ending in a space, so all such elements with the same
        // tag share one key.
        Map<String, org.w3c.dom.Element> declared = new LinkedHashMap<>();
        for (org.w3c.dom.Node n = application.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) {
                org.w3c.dom.Element e = (org.w3c.dom.Element) n;
                declared.put(e.getTagName() + " " + e.getAttributeNS(android, "name"), e);
            }
        }
        for (Path library : libraries) {
            org.w3c.dom.Document lib = factory.newDocumentBuilder().parse(library.toFile());
            org.w3c.dom.NodeList apps = lib.getElementsByTagName("application");
            if (apps.getLength() == 0) continue;
            for (org.w3c.dom.Node n = apps.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof org.w3c.dom.Element)) continue;
                // The node is deep-copied into the app document, because a node can only be
                // appended within its own document.
                org.w3c.dom.Element e = (org.w3c.dom.Element) app.importNode(n, true);
                // Attributes are cleaned before keying, so a name that uses ${applicationId}
                // matches the app's resolved name.
                cleanAttributes(e, packageName);
                org.w3c.dom.Element same = declared.get(e.getTagName() + " " + e.getAttributeNS(android, "name"));
                // A new component is appended and registered, so later libraries merge into it.
                if (same == null) {
                    application.appendChild(e);
                    declared.put(e.getTagName() + " " + e.getAttributeNS(android, "name"), e);
                } else {
                    while (e.getFirstChild() != null) same.appendChild(e.getFirstChild());
                }
            }
        }
        // The default Transformer writes the DOM out unchanged as XML.
        javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(
                new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
        return out;
    }

    /** Drops the merger's tools: attributes and puts the package name in for ${applicationId}. */
    static void cleanAttributes(org.w3c.dom.Element e, String packageName) {
        org.w3c.dom.NamedNodeMap attributes = e.getAttributes();
        // The loop runs backwards because removing an attribute shifts the later ones in the live
        // NamedNodeMap.
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Attr a = (org.w3c.dom.Attr) attributes.item(i);
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) e.removeAttributeNode(a);
            else a.setValue(a.getValue().replace("${applicationId}", packageName));
        }
        // Applies the same cleaning to every descendant element. For example,
        // "${applicationId}.provider" becomes the package name followed by ".provider".
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof org.w3c.dom.Element) cleanAttributes((org.w3c.dom.Element) n, packageName);
        }
    }

    /**
     * Returns the latest modification time of any file or folder under the given folders, or 0
     * when none of them exists.
     */
    static long newest(Path... dirs) throws IOException {
        long newest = 0;
        for (Path dir : dirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) s::iterator) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return newest;
    }

    /**
     * Gives each library R class the ids aapt2 assigned in the app link, because the values in a
     * library's own R.txt are not the linked ones. It keeps only the names the library declares
     * that also appear in the linked table.
     */
    static void writeLibraryRClasses(Path appRTxt, Map<String, Path> rTxtByPackage, Path outDir) throws IOException {
        Map<String, String> ids = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            // Lines look like "int layout main 0x7f0b0001", so parts are the type, the class, the
            // name and the value. That line is stored as "layout main" → "int|0x7f0b0001".
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) ids.put(parts[1] + " " + parts[2], parts[0] + "|" + parts[3]);
        }
        for (Map.Entry<String, Path> e : rTxtByPackage.entrySet()) {
            Map<String, StringBuilder> types = new LinkedHashMap<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] parts = line.split(" ", 4);
                // Blank or short lines are skipped. The library's own value is never used, only
                // its class and name.
                if (parts.length < 3) continue;
                String linked = ids.get(parts[1] + " " + parts[2]);
                if (linked == null) continue;
                String[] tv = linked.split("\\|", 2);
                // An int[] value has its braces removed and is wrapped again, e.g. "{ 0x010100d4,
                // 0x7f030001 }" stays as it is. An empty "{ }" becomes "{  }", which the next
                // lines write as "{}".
                String value = tv[0].equals("int[]") ? "{ " + tv[1].replaceAll("[{}]", "").trim() + " }" : tv[1];
                types.computeIfAbsent(parts[1], t -> new StringBuilder())
                        .append("    public static final ").append(tv[0]).append(' ').append(parts[2])
                        .append(" = ").append(value.equals("{  }") ? "{}" : value).append(";\n");
            }
            // Nested classes follow the order in which each resource type first appears in the
            // library's R.txt.
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            java.append("}\n");
            // Written to the package's folder under outDir, e.g. com.example.lib gives
            // com/example/lib/R.java, where the Kotlin step finds it as a source root.
            Path file = outDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString());
        }
    }

    /**
     * True when no regular file exists anywhere below dir, even if subfolders do.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        Files.createDirectories(dest);
        try (ZipFile zf = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zf.entries())) {
                Path target = dest.resolve(entry.getName()).normalize();
                // Entries whose normalized path falls outside dest, e.g. ones with ../ segments,
                // are skipped.
                if (!target.startsWith(dest)) continue;
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zf.getInputStream(entry)) {
                        // Existing files are overwritten, so extracting again refreshes them in
                        // place.
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        // The child process shares this process's console. waitFor has no time limit.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // The message holds the exit code and at most 400 characters of the command line,
            // because long argument lists would otherwise flood the log.
            throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd).substring(0, Math.min(400, String.join(" ", cmd).length())));
        }
    }
}
