/*
 * Prepares the Android inputs of a Java build. It copies the Java sources, skipping the entries
 * named in a left-out list, into target/gen-src/java on every run. It unpacks the jars inside the
 * AARs onto the main and test class directories. It then rewrites the app and library resource
 * directories, merges the manifest, runs aapt v1 to produce R classes and a resources.apk, writes
 * R classes for the libraries, and writes Robolectric's test_config.properties. The class and
 * resource steps are skipped when a SHA-256 key, kept in a stamp file under target/prep, matches
 * the stored one. publicAttrs must be filled by loadPublicAttrs before any frameworkAttr call. The
 * static navigation set and inlineCount are filled while resource directories are rewritten and
 * are read after aapt runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android steps of the Maven build (generate-sources), run by exec-maven-plugin with the JDK's
 * single-file source launcher: AAR classes onto the class path, resources linked by Debian's aapt v1
 * into R classes and a resources.apk, the merged manifest, Robolectric's test_config.properties, and
 * the compiled sources (src/main/java less build/left-out.txt).
 * Usage: java build/AndroidPrep.java (from the project root, after dependency:build-classpath).
 */
public class AndroidPrep {
    /**
     * Every relative path resolves against the working directory, so the script must be started
     * from the project root.
     */
    static final Path ROOT = Paths.get("").toAbsolutePath();
    /**
     * The prep.target system property can redirect all output; by default it goes to ROOT/target.
     */
    static final Path TARGET = Paths.get(System.getProperty("prep.target", ROOT.resolve("target").toString()));
    static final Path PREP = TARGET.resolve("prep");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.telretra.netcloud.manager";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Holds "type/name" keys for public framework resources. It stays empty until loadPublicAttrs
     * runs, and while it is empty frameworkAttr returns false for every name.
     */
    static Set<String> publicAttrs = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // Both lists come from path-separated files; a missing or blank file gives an empty list.
        List<Path> mainAars = readList(TARGET.resolve("aar-main.txt"));
        List<Path> testAars = readList(TARGET.resolve("aar-test.txt"));
        Set<Path> mainSet = new HashSet<>(mainAars);
        // An AAR listed for both main and test is unpacked only once, into the main classes.
        List<Path> testOnly = testAars.stream().filter(p -> !mainSet.contains(p)).collect(Collectors.toList());
        copySources();
        // The key is built from the path lists only, so replacing an AAR's contents under the same
        // path does not trigger a new unpack.
        String aarKey = hash(mainAars.toString() + testOnly);
        if (!stamp("classes", aarKey)) {
            Path classes = TARGET.resolve("classes"), testClasses = TARGET.resolve("test-classes");
            for (Path aar : mainAars) unpackClasses(aar, classes);
            for (Path aar : testOnly) unpackClasses(aar, testClasses);
            writeStamp("classes", aarKey);
        }
        // The resource key includes aarKey, so any change to the AAR list also reruns the resource
        // step. The script's own source is part of the key, so editing this file invalidates the
        // cached output.
        String resKey = hash(aarKey + treeKey(ROOT.resolve("src/main/res")) + treeKey(ROOT.resolve("src/main/assets"))
                + treeKey(ROOT.resolve("src/main/AndroidManifest.xml")) + treeKey(ROOT.resolve("build/AndroidPrep.java")));
        // The stamp is written only after resources() returns. If aapt fails, the old key stays in
        // place and the step runs again next time.
        if (!stamp("res", resKey)) {
            resources(mainAars);
            writeStamp("res", resKey);
        }
    }

    // ---------------------------------------------------------------- sources
    static void copySources() throws IOException {
        // The output tree is deleted and rebuilt on every run, so files removed from src/main/java
        // do not linger.
        Path src = ROOT.resolve("src/main/java"), out = TARGET.resolve("gen-src/java");
        Set<String> leftOut = new HashSet<>();
        List<String> prefixes = new ArrayList<>();
        // The prep.leftout property can point to another list. Within the list, text after '#' is
        // a comment. A line ending in '/' is a directory prefix; any other line is an exact
        // relative path.
        for (String l : Files.readAllLines(Paths.get(System.getProperty("prep.leftout", ROOT.resolve("build/left-out.txt").toString())))) {
            l = l.replaceAll("#.*", "").trim();
            if (l.isEmpty()) continue;
            if (l.endsWith("/")) prefixes.add(l); else leftOut.add(l);
        }
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes are turned into '/' so that list entries match on any platform's
                // separator.
                String rel = src.relativize(p).toString().replace('\\', '/');
                // Prefixes use plain startsWith. For example, "ui/" excludes "ui/Main.kt" but not
                // "uix/Main.kt".
                if (leftOut.contains(rel) || prefixes.stream().anyMatch(rel::startsWith)) continue;
                Path dst = out.resolve(rel);
                Files.createDirectories(dst.getParent());
                // COPY_ATTRIBUTES keeps the modification time of each copied file.
                Files.copy(p, dst, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    // ---------------------------------------------------------------- classes
    static void unpackClasses(Path aar, Path dest) throws IOException {
        // Only classes.jar and jars under libs/ are taken from the AAR. Each is copied to a
        // temporary file, because ZipFile needs a file on disk.
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    Path tmp = Files.createTempFile("aar", ".jar");
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, tmp, StandardCopyOption.REPLACE_EXISTING); }
                    unzipJar(tmp, dest);
                    Files.delete(tmp);
                }
            }
        }
    }

    /**
     * Extracts one jar into a class directory that many jars share. A file already present at the
     * same path is overwritten, so the jar unpacked last wins.
     */
    static void unzipJar(Path jar, Path dest) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                // The jar manifest and signature files (.SF, .RSA, .DSA) are not copied into the
                // shared directory.
                if (n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA")) continue;
                Path dst = dest.resolve(n);
                Files.createDirectories(dst.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    // Service registration files are appended to rather than replaced, so
                    // providers from every jar survive. A newline is inserted when the old text
                    // lacks one: "a.B" plus "c.D" becomes "a.B\nc.D".
                    if (n.startsWith("META-INF/services/") && Files.exists(dst)) {
                        String old = Files.readString(dst);
                        String add = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        Files.writeString(dst, old + (old.endsWith("\n") ? "" : "\n") + add);
                    } else {
                        Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static class Lib {
        /**
         * pkg stays null when the AAR has no AndroidManifest.xml. Such a Lib is skipped later when
         * library R classes are written.
         */
        String pkg;
        Path res, rTxt, manifest;
    }

    /**
     * Runs in this order: load public attrs, extract AAR resources, rewrite every res dir, write
     * placeholders, merge the manifest, run aapt, add navigation aliases, write library R classes,
     * and write the test config.
     */
    static void resources(List<Path> aars) throws Exception {
        // This must come first, because rewriting and manifest cleaning both consult publicAttrs
        // through frameworkAttr.
        loadPublicAttrs();
        Path libsDir = PREP.resolve("libs");
        deleteTree(libsDir);
        List<Lib> libs = new ArrayList<>();
        int i = 0;
        for (Path aar : aars) {
            // A three-digit index keeps AARs with equal file names apart. For example, the eighth
            // AAR, core-1.2.aar, goes to "007-core-1.2".
            Path d = libsDir.resolve(String.format("%03d-%s", i++, aar.getFileName().toString().replace(".aar", "")));
            boolean any = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        Path dst = d.resolve(n);
                        Files.createDirectories(dst.getParent());
                        // Files.copy has no REPLACE option here; the target is always empty
                        // because libsDir was deleted above.
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, dst); }
                        any = true;
                    }
                }
            }
            // An AAR with no resources, R.txt or manifest gets no Lib entry at all.
            if (!any) continue;
            Lib lib = new Lib();
            lib.manifest = d.resolve("AndroidManifest.xml");
            lib.rTxt = d.resolve("R.txt");
            lib.res = d.resolve("res");
            if (Files.exists(lib.manifest)) lib.pkg = parse(lib.manifest).getDocumentElement().getAttribute("package");
            libs.add(lib);
        }
        // rewrite every res dir, the app's first
        Path appRes = PREP.resolve("app-res");
        deleteTree(appRes);
        // The app's resources are copied so that rewriting never touches src/main/res itself.
        if (Files.isDirectory(ROOT.resolve("src/main/res"))) copyTree(ROOT.resolve("src/main/res"), appRes);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        for (Lib l : libs) if (Files.isDirectory(l.res)) resDirs.add(l.res);
        Map<String, String> macros = new HashMap<>();
        // Macros from every directory are gathered before any rewrite. When two directories define
        // the same macro name, the later one overwrites the earlier.
        for (Path r : resDirs) collectMacros(r, macros);
        Set<String> kept = new HashSet<>();
        Map<String, String> droppedDefs = new TreeMap<>();
        // kept and droppedDefs accumulate across all directories. A name defined in a dropped v30+
        // directory of one library but kept elsewhere gets no placeholder.
        for (Path r : resDirs) rewriteResDir(r, macros, kept, droppedDefs);
        // placeholders for names defined only in dropped dirs
        StringBuilder ph = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // droppedDefs is a TreeMap, so the placeholders come out sorted by "type/name".
        for (Map.Entry<String, String> e : droppedDefs.entrySet()) {
            if (kept.contains(e.getKey())) continue;
            // Keys have the form "type/name", for example "color/accent", which gives t = "color"
            // and n = "accent".
            String[] tn = e.getKey().split("/", 2);
            String t = tn[0], n = tn[1];
            switch (t) {
                case "color": ph.append("  <color name=\"").append(n).append("\">#FF808080</color>\n"); break;
                case "drawable": ph.append("  <drawable name=\"").append(n).append("\">#00000000</drawable>\n"); break;
                case "dimen": ph.append("  <dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                case "bool": ph.append("  <bool name=\"").append(n).append("\">false</bool>\n"); break;
                case "integer": ph.append("  <integer name=\"").append(n).append("\">0</integer>\n"); break;
                case "string": ph.append("  <string name=\"").append(n).append("\"></string>\n"); break;
                case "style": ph.append("  <style name=\"").append(n).append("\"/>\n"); break;
                // Other types, such as layout, styleable or attr, get no placeholder entry.
                default: break;
            }
        }
        ph.append("</resources>\n");
        Path phDir = PREP.resolve("placeholder-res/values");
        Files.createDirectories(phDir);
        Files.writeString(phDir.resolve("placeholders.xml"), ph.toString());
        // The placeholder directory is the last -S argument passed to aapt.
        resDirs.add(PREP.resolve("placeholder-res"));

        Path manifest = PREP.resolve("AndroidManifest.xml");
        mergeManifest(ROOT.resolve("src/main/AndroidManifest.xml"), libs, manifest);

        Path rSrc = TARGET.resolve("gen-src/r"), symbols = PREP.resolve("symbols"), apk = PREP.resolve("resources.apk");
        deleteTree(rSrc);
        Files.createDirectories(rSrc);
        Files.createDirectories(symbols);
        // -m writes R.java under package directories inside -J. --auto-add-overlay lets later -S
        // directories add resources that earlier ones lack. -I links against the framework
        // resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-J", rSrc.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        if (Files.isDirectory(ROOT.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(ROOT.resolve("src/main/assets").toString()); }
        // stdout and stderr are merged and read fully before waitFor, so a full pipe cannot block
        // aapt. The output is printed only on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        // aapt v1 has no navigation type: R.navigation.* are aliases of R.xml.*
        Path appR = rSrc.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        // navigation holds only the names of app navigation files; library navigation files are
        // moved to xml without aliases.
        if (!navigation.isEmpty()) {
            String r = Files.readString(appR);
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String n : navigation) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
            nav.append("    }\n}\n");
            // The text is cut at the last '}', which closes class R, and the navigation class is
            // appended followed by a new closing brace. For example, nav_main becomes "public
            // static final int nav_main = xml.nav_main;".
            r = r.substring(0, r.lastIndexOf('}')) + nav;
            Files.writeString(appR, r);
        }
        // library R classes from their own R.txt with the app's values
        Map<String, String> values = new HashMap<>();
        // Each symbols line has the form "int id foo 0x7f0a0001". A split at most 4 ways gives the
        // key "id/foo" and the value "int 0x7f0a0001". For "int[] styleable X { 0x1, 0x2 }", the
        // fourth field keeps the whole brace list.
        for (String l : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + "/" + f[2], f[0] + " " + f[3]);
        }
        Map<String, Set<String>> perPkg = new TreeMap<>();
        for (Lib l : libs) {
            // Libraries without a package, those sharing the app's package, and those without
            // R.txt are skipped. Libraries that share a package merge their lines, and the TreeSet
            // removes duplicates.
            if (l.pkg == null || l.pkg.isEmpty() || l.pkg.equals(APP_PACKAGE) || !Files.exists(l.rTxt)) continue;
            perPkg.computeIfAbsent(l.pkg, k -> new TreeSet<>()).addAll(Files.readAllLines(l.rTxt));
        }
        for (Map.Entry<String, Set<String>> e : perPkg.entrySet()) writeLibR(rSrc, e.getKey(), e.getValue(), values);
        // Robolectric's test config
        Path cfg = TARGET.resolve("gen-test-config/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The config points Robolectric at the merged manifest and the aapt-built apk, and names
        // the app package.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Builds a library R class from the library's own symbol names but the app's final values. A
     * name that is missing from the app's symbols is left out.
     */
    static void writeLibR(Path rSrc, String pkg, Set<String> lines, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            String v = values.get(f[1] + "/" + f[2]);
            if (v == null) continue;
            String[] tv = v.split(" ", 2);
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(tv[0])
                    .append(" ").append(f[2]).append(" = ").append(tv[0].equals("int[]") ? "new int[]" + tv[1] : tv[1]).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    /**
     * Scans aapt's dump for "spec resource" lines and keeps only entries whose flags have bit
     * 0x40000000 set, stored as "type/name". Output is read to the end before waitFor, and the
     * exit code is not checked.
     */
    static void loadPublicAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
        String l;
        while ((l = r.readLine()) != null) {
            Matcher m = pat.matcher(l);
            if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) publicAttrs.add(m.group(1) + "/" + m.group(2));
        }
        p.waitFor();
    }

    /**
     * Expects a bare attribute name, without the "android:" prefix.
     */
    static boolean frameworkAttr(String name) { return publicAttrs.contains("attr/" + name); }

    /**
     * Matches an API qualifier bounded by a dash or the string's end. For "-night-v31", group 2 is
     * "31"; "-v7a" does not match.
     */
    static final Pattern API = Pattern.compile("(^|-)v(\\d+)($|-)");

    /**
     * Only values* directories are read, and every .xml file in them. A macro's trimmed text is
     * stored under its name.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
            for (Path dir : ds) {
                if (!dir.getFileName().toString().startsWith("values")) continue;
                try (DirectoryStream<Path> fs = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path f : fs) {
                        Document d = parse(f);
                        NodeList ms = d.getElementsByTagName("macro");
                        for (int i = 0; i < ms.getLength(); i++) {
                            Element m = (Element) ms.item(i);
                            macros.put(m.getAttribute("name"), m.getTextContent().trim());
                        }
                    }
                }
            }
        }
    }

    /**
     * Each subdirectory's type is the text before the first '-'. For example, "drawable-night-v31"
     * has type "drawable" and API 31. Directories at API 30 or above are deleted, and their names
     * are recorded in dropped. Files in the other directories are rewritten in place.
     */
    static void rewriteResDir(Path res, Map<String, String> macros, Set<String> kept, Map<String, String> dropped) throws Exception {
        List<Path> dirs;
        // The directory list is taken once. Directories created later by extractAaptAttrs, or the
        // xml directories made for navigation, are not in this pass's list.
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String name = dir.getFileName().toString();
            String type = name.split("-")[0];
            Matcher m = API.matcher(name.substring(type.length()));
            boolean drop = m.find() && Integer.parseInt(m.group(2)) >= 30;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
            if (drop) {
                for (Path f : files) {
                    if (type.equals("values")) {
                        // Values files contribute every defined name; other files contribute
                        // "type/baseName".
                        for (String k : valueNames(parse(f))) dropped.put(k, "");
                    } else {
                        dropped.put(type + "/" + baseName(f), "");
                    }
                }
                deleteTree(dir);
                continue;
            }
            for (Path f : files) {
                if (type.equals("values")) {
                    Document d = parse(f);
                    rewriteValues(d, macros);
                    kept.addAll(valueNames(d));
                    write(d, f);
                } else {
                    kept.add(type + "/" + baseName(f));
                    if (f.toString().endsWith(".xml")) {
                        Document d = parse(f);
                        // layout and menu files get plusIds, so that "@id/x" becomes "@+id/x" and
                        // ids are created even when referenced before their declaration.
                        rewriteFileXml(d, macros, type.equals("layout") || type.equals("menu"));
                        boolean inlined = extractAaptAttrs(d, res, f);
                        // The second pass applies the same attribute filtering and macro
                        // substitution to attributes that extraction set on parent elements.
                        rewriteFileXml(d, macros, type.equals("layout") || type.equals("menu"));
                        if (type.equals("navigation")) {
                            if (res.equals(PREP.resolve("app-res"))) navigation.add(baseName(f));
                            // Qualifiers carry over: "navigation-land" becomes "xml-land", and the
                            // file keeps its name.
                            Path x = res.resolve("xml" + name.substring("navigation".length()));
                            Files.createDirectories(x);
                            write(d, x.resolve(f.getFileName()));
                            Files.delete(f);
                        } else {
                            write(d, f);
                        }
                    }
                }
            }
            if (type.equals("navigation")) {
                // The navigation directory is removed once all its files have moved, so aapt never
                // sees that type.
                try (Stream<Path> s = Files.list(dir)) { if (s.findAny().isEmpty()) Files.delete(dir); }
            }
        }
    }

    /**
     * Examples: "btn.9.png" gives "btn", "icon.png" gives "icon", and "a.b.xml" gives "a", since
     * the cut is at the first dot.
     */
    static String baseName(Path f) {
        String n = f.getFileName().toString();
        if (n.endsWith(".9.png")) return n.substring(0, n.length() - 6);
        int dot = n.indexOf('.');
        return dot < 0 ? n : n.substring(0, dot);
    }

    /**
     * Maps each top-level element to a "type/name" key. An item with a type attribute uses that
     * type, declare-styleable becomes styleable, and any *-array tag becomes array. Every other
     * tag is used as-is.
     */
    static Set<String> valueNames(Document d) {
        Set<String> out = new HashSet<>();
        for (Element e : children(d.getDocumentElement())) {
            String t = e.getTagName();
            if (t.equals("item") && e.hasAttribute("type")) t = e.getAttribute("type");
            else if (t.equals("declare-styleable")) t = "styleable";
            else if (t.endsWith("-array")) t = "array";
            else if (t.equals("plurals")) t = "plurals";
            out.add(t + "/" + e.getAttribute("name"));
        }
        return out;
    }

    /**
     * children() returns a snapshot list, so removing or replacing elements of root during the
     * loop does not disturb the iteration.
     */
    static void rewriteValues(Document d, Map<String, String> macros) {
        Element root = d.getDocumentElement();
        for (Element e : children(root)) {
            String t = e.getTagName();
            // macro definitions are removed here, after collectMacros has already recorded them.
            if (t.equals("macro")) { root.removeChild(e); continue; }
            // Turns <id name="x"/> into <item type="id" name="x"/>, and font the same way.
            if (t.equals("id") || t.equals("font")) {
                Element it = d.createElement("item");
                it.setAttribute("type", t);
                it.setAttribute("name", e.getAttribute("name"));
                it.setTextContent(e.getTextContent());
                root.replaceChild(it, e);
                continue;
            }
            if (t.equals("dimen")) {
                String v = e.getTextContent().trim();
                // A dimen that is a bare number or a percentage becomes a typed item. For example,
                // <dimen name="a">0.5</dimen> becomes an item with format "float", and "50%" gets
                // format "fraction". Values like "16dp" are left unchanged.
                if (v.endsWith("%") || v.matches("-?[0-9.]+")) {
                    Element it = d.createElement("item");
                    it.setAttribute("type", "dimen");
                    it.setAttribute("name", e.getAttribute("name"));
                    it.setAttribute("format", v.endsWith("%") ? "fraction" : "float");
                    it.setTextContent(v);
                    root.replaceChild(it, e);
                }
                continue;
            }
            if (t.equals("declare-styleable")) {
                for (Element a : children(e)) {
                    String n = a.getAttribute("name");
                    // A public framework attribute loses its format, so the styleable refers to
                    // the existing attr. Any other android: attribute is renamed android_x. If it
                    // has no format and no enum or flag children, it gets a catch-all format.
                    if (n.startsWith("android:")) {
                        if (frameworkAttr(n.substring(8))) a.removeAttribute("format");
                        else {
                            a.setAttribute("name", "android_" + n.substring(8));
                            if (!a.hasAttribute("format") && a.getChildNodes().getLength() == 0) a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction|enum|flags");
                        }
                    }
                }
                continue;
            }
            // A top-level android: attr is removed unless it is public; a public one keeps only
            // its name.
            if (t.equals("attr") && e.getAttribute("name").startsWith("android:")) {
                if (!frameworkAttr(e.getAttribute("name").substring(8))) root.removeChild(e);
                else e.removeAttribute("format");
                continue;
            }
            if (t.equals("style")) {
                for (Element it : children(e)) {
                    String n = it.getAttribute("name");
                    // A style item for a non-public android: attribute is removed; every other
                    // item has its macros replaced.
                    if (n.startsWith("android:") && !frameworkAttr(n.substring(8))) e.removeChild(it);
                    else replaceMacros(it, macros);
                }
                continue;
            }
            replaceMacros(e, macros);
        }
    }

    static void replaceMacros(Element e, Map<String, String> macros) {
        if (e.getChildNodes().getLength() == 1 && e.getFirstChild() instanceof Text) {
            String v = e.getTextContent().trim();
            for (int i = 0; i < 5 && v.startsWith("@macro/"); i++) {
                String r = macros.get(v.substring(7));
                if (r == null) break;
                v = r;
            }
            if (!v.equals(e.getTextContent().trim())) e.setTextContent(v);
        }
    }

    static void rewriteFileXml(Document d, Map<String, String> macros, boolean plusIds) {
        rewriteElement(d.getDocumentElement(), macros, plusIds);
    }

    /**
     * Attributes are copied into a list first, because removing one shifts the live NamedNodeMap.
     * Android-namespace attributes that are not public are removed. Macros are resolved as in
     * replaceMacros.
     */
    static void rewriteElement(Element e, Map<String, String> macros, boolean plusIds) {
        NamedNodeMap as = e.getAttributes();
        List<Attr> attrs = new ArrayList<>();
        for (int i = 0; i < as.getLength(); i++) attrs.add((Attr) as.item(i));
        for (Attr a : attrs) {
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttr(a.getLocalName())) {
                e.removeAttributeNode(a);
                continue;
            }
            String v = a.getValue();
            for (int i = 0; i < 5 && v.startsWith("@macro/"); i++) {
                String r = macros.get(v.substring(7));
                if (r == null) break;
                v = r;
            }
            if (plusIds && v.startsWith("@id/")) v = "@+id/" + v.substring(4);
            if (!v.equals(a.getValue())) a.setValue(v);
        }
        // An item that sets a non-public android: attribute is detached, and its children are not
        // visited.
        if ("item".equals(e.getTagName()) && e.getAttribute("name").startsWith("android:")
                && !frameworkAttr(e.getAttribute("name").substring(8))) {
            e.getParentNode().removeChild(e);
            return;
        }
        for (Element c : children(e)) rewriteElement(c, macros, plusIds);
    }

    /**
     * The counter is shared across every file and directory, so two files with the same base name
     * still get distinct inline resource names.
     */
    static int inlineCount = 0;
    /**
     * This is a sorted set of app navigation file names, filled in rewriteResDir and turned into
     * R.navigation aliases after aapt runs.
     */
    static Set<String> navigation = new TreeSet<>();

    /** aapt2's inline <aapt:attr name="android:drawable"><vector …/></aapt:attr> → a file of its own. */
    static boolean extractAaptAttrs(Document d, Path res, Path file) throws Exception {
        String AAPT = "http://schemas.android.com/aapt";
        // The live NodeList is copied into a list first, because removing aapt:attr elements would
        // shift its indexes.
        NodeList l = d.getElementsByTagNameNS(AAPT, "attr");
        boolean any = false;
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < l.getLength(); i++) list.add((Element) l.item(i));
        for (Element a : list) {
            Element parent = (Element) a.getParentNode();
            // Only the first child element is extracted; an aapt:attr with no child element makes
            // get(0) throw.
            Element content = children(a).get(0);
            // && binds tighter than ||, so the directory check applies only to selector. gradient,
            // shape and vector always go to drawable. A selector goes to drawable unless the file
            // sits in a color* directory. Everything else starts as color, and the two checks
            // below can override it.
            String dirType = content.getTagName().equals("gradient") || content.getTagName().equals("shape")
                    || content.getTagName().equals("vector") || content.getTagName().equals("selector")
                    && !file.getParent().getFileName().toString().startsWith("color") ? "drawable" : "color";
            if (content.getTagName().equals("objectAnimator") || content.getTagName().equals("set")) dirType = "animator";
            if (content.getTagName().equals("pathInterpolator")) dirType = "interpolator";
            // Example name: the fourth inline extraction, taken from ic_logo.xml, is
            // "aapt_inline_ic_logo_3".
            String name = "aapt_inline_" + baseName(file) + "_" + (inlineCount++);
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element imported = (Element) nd.importNode(content, true);
            // The android namespace is declared on the new root, because the imported element no
            // longer has the ancestor that declared it.
            imported.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            nd.appendChild(imported);
            Path dir = res.resolve(dirType);
            Files.createDirectories(dir);
            write(nd, dir.resolve(name + ".xml"));
            String attrName = a.getAttribute("name");
            // The parent now refers to the new file, for example
            // "@drawable/aapt_inline_ic_logo_3", and the aapt:attr element is removed.
            if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attrName, "@" + dirType + "/" + name);
            else parent.setAttribute(attrName, "@" + dirType + "/" + name);
            parent.removeChild(a);
            any = true;
        }
        return any;
    }

    // ---------------------------------------------------------------- manifest
    static void mergeManifest(Path appManifest, List<Lib> libs, Path out) throws Exception {
        Document app = parse(appManifest);
        Element appRoot = app.getDocumentElement();
        Element application = children(appRoot).stream().filter(x -> x.getTagName().equals("application")).findFirst().orElseThrow();
        Set<String> names = new HashSet<>();
        // App components seed the name set, so a library component with the same full name is
        // skipped. App providers are not entered in providers, so library children are never
        // merged into them.
        for (Element c : children(application)) names.add(c.getAttributeNS(ANDROID_NS, "name"));
        Set<String> perms = new HashSet<>();
        for (Element c : children(appRoot)) if (c.getTagName().equals("uses-permission")) perms.add(c.getAttributeNS(ANDROID_NS, "name"));
        Map<String, Element> providers = new HashMap<>();
        for (Lib l : libs) {
            if (!Files.exists(l.manifest)) continue;
            Document d = parse(l.manifest);
            for (Element c : children(d.getDocumentElement())) {
                if (c.getTagName().equals("uses-permission")) {
                    // ${applicationId} is substituted before the duplicate check, so placeholder
                    // and literal forms of one permission count as the same permission.
                    String n = c.getAttributeNS(ANDROID_NS, "name").replace("${applicationId}", APP_PACKAGE);
                    if (perms.add(n)) {
                        Element imp = (Element) app.importNode(c, true);
                        clean(imp, l.pkg);
                        appRoot.insertBefore(imp, application);
                    }
                }
                if (!c.getTagName().equals("application")) continue;
                for (Element comp : children(c)) {
                    String n = fullName(comp.getAttributeNS(ANDROID_NS, "name"), l.pkg);
                    // A provider seen earlier from a library absorbs the later provider's
                    // children, such as meta-data, instead of being added twice.
                    if (comp.getTagName().equals("provider") && providers.containsKey(n)) {
                        Element existing = providers.get(n);
                        for (Element md : children(comp)) {
                            Element imp = (Element) app.importNode(md, true);
                            clean(imp, l.pkg);
                            existing.appendChild(imp);
                        }
                        continue;
                    }
                    if (!names.add(n)) continue;
                    Element imp = (Element) app.importNode(comp, true);
                    clean(imp, l.pkg);
                    // The full name is written back, so a relative ".Foo" from package a.b becomes
                    // "a.b.Foo" in the merged manifest.
                    imp.setAttributeNS(ANDROID_NS, "android:name", n);
                    application.appendChild(imp);
                    if (comp.getTagName().equals("provider")) providers.put(n, imp);
                }
            }
        }
        write(app, out);
    }

    static String fullName(String n, String pkg) { return n.startsWith(".") ? pkg + n : n; }

    /**
     * Works recursively. It drops tools: attributes and non-public android: attributes,
     * substitutes ${applicationId}, and qualifies any attribute with local name "name" that starts
     * with "." using pkg.
     */
    static void clean(Element e, String pkg) {
        NamedNodeMap as = e.getAttributes();
        List<Attr> attrs = new ArrayList<>();
        for (int i = 0; i < as.getLength(); i++) attrs.add((Attr) as.item(i));
        for (Attr a : attrs) {
            if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())) { e.removeAttributeNode(a); continue; }
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttr(a.getLocalName())) { e.removeAttributeNode(a); continue; }
            String v = a.getValue().replace("${applicationId}", APP_PACKAGE);
            if (a.getLocalName() != null && a.getLocalName().equals("name") && v.startsWith(".")) v = pkg + v;
            a.setValue(v);
        }
        for (Element c : children(e)) clean(c, pkg);
    }

    // ---------------------------------------------------------------- helpers
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    /**
     * Namespace awareness is required, because getAttributeNS, getElementsByTagNameNS and the
     * namespace URI checks all depend on it.
     */
    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
        f1.setNamespaceAware(true);
        return f1.newDocumentBuilder().parse(f.toFile());
    }

    /**
     * An identity transform serializes the DOM as UTF-8 and creates missing parent directories.
     */
    static void write(Document d, Path f) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        Files.createDirectories(f.getParent());
        try (OutputStream o = Files.newOutputStream(f)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        // The file holds a single path-separated list, as written by dependency:build-classpath;
        // on Unix, "a.aar:b.aar" gives two paths.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * Each regular file contributes its path, size and modification time, in sorted order. A
     * single file works too, since walk yields the file itself. A missing path contributes "".
     */
    static String treeKey(Path p) throws IOException {
        if (!Files.exists(p)) return "";
        StringBuilder sb = new StringBuilder();
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append(f).append(Files.size(f)).append(Files.getLastModifiedTime(f)).append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns 64 lowercase hex characters.
     */
    static String hash(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : h) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static boolean stamp(String name, String key) throws IOException {
        Path f = PREP.resolve(name + ".stamp");
        // There is no stamp on the first run, so both steps run then.
        return Files.exists(f) && Files.readString(f).equals(key);
    }

    static void writeStamp(String name, String key) throws IOException {
        Files.createDirectories(PREP);
        Files.writeString(PREP.resolve(name + ".stamp"), key);
    }

    /**
     * walk lists a directory before its contents, so parent directories exist before their files
     * are copied.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order places "a/b/c" before "a/b", so each directory is emptied before it is
     * deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
