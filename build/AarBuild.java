/*
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with Java's single-file
 * source launcher: java build/AarBuild.java <project dir> <target dir>.
 *
 * It does what the Android Gradle plugin would do for this app, with Debian's aapt (v1):
 * 1. unpacks the classes of the AAR libraries into target/classes (test-only AARs into
 *    target/test-classes);
 * 2. copies the AARs' resources under target/aapt/res, rewritten where aapt v1 can't read them;
 * 3. builds target/aapt/framework-extras.apk, a stub "android" package with the framework
 *    resources newer than Debian's framework-res.apk (ids read from android-all);
 * 4. links the app's resources with aapt, pinning every resource that the checked-in R.java names
 *    to its id there (generated public.xml), into target/aapt/resources.ap_ and R.txt;
 * 5. swaps the type ids 0x01 and 0x03 of package 0x7f afterwards (aapt v1 needs attr at 0x01,
 *    R.java has anim there);
 * 6. checks every R.java field against the linked ids, and writes each library's R class into
 *    target/generated-sources/aapt.
 */

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The static paths base, target and aapt are set once by main and read by every step. The steps
 * hand their results to one another through files under target/aapt. Steps 1 to 3 each keep a
 * marker file that lets a rerun skip them when their input list is unchanged.
 */
public class AarBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * These are null until main assigns them, so every other method depends on main having run
     * first. Each path is absolute because it is resolved against the working directory before any
     * step uses it.
     */
    static Path base, target, aapt;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        aapt = target.resolve("aapt");
        // Both tools sit at fixed system paths, so the check runs before any file under target is
        // touched.
        if (!Files.exists(Paths.get(FRAMEWORK)) || !Files.exists(Paths.get("/usr/bin/aapt"))) {
            throw new IllegalStateException("needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)");
        }
        // Each list file holds paths joined by the platform path separator.
        List<Path> mainAars = readList("aars-main.txt");
        List<Path> testAars = readList("aars-test.txt");
        // A library in both scopes is unpacked only into target/classes, which compile and test
        // both see.
        testAars.removeAll(mainAars);
        // get(0) throws if android-all.txt holds no path.
        Path androidAll = readList("android-all.txt").get(0);

        // Unpacking the classes does not depend on the resource steps, so it comes first.
        unpackClasses(mainAars, target.resolve("classes"));
        unpackClasses(testAars, target.resolve("test-classes"));
        // copyResources and link both take this ordering, so the sort must precede them.
        List<Aar> libs = sortByDependencies(mainAars);
        copyResources(libs);
        // The stub apk must exist before link passes it to aapt with -I.
        Path extras = frameworkExtras(androidAll);
        link(libs, extras);
        log("done");
    }

    static void log(String s) {
        System.out.println("[aar-build] " + s);
    }

    static List<Path> readList(String name) throws IOException {
        // trim drops the trailing newline, and splitting "a.aar::b.aar" on ':' yields an empty
        // piece that the loop skips. An empty file therefore gives an empty list.
        String text = Files.readString(aapt.resolve(name)).trim();
        List<Path> out = new ArrayList<>();
        for (String p : text.split(File.pathSeparator)) {
            if (!p.isEmpty()) out.add(Paths.get(p));
        }
        return out;
    }

    // ---------------------------------------------------------------- 1. classes

    static void unpackClasses(List<Path> aars, Path dir) throws IOException {
        Files.createDirectories(dir);
        // The marker stores the list's toString, e.g. "[/r/a.aar, /r/b.aar]". Any change in
        // contents or order reruns the unpacking.
        Path marker = dir.resolve(".aar-classes");
        String list = aars.toString();
        if (Files.exists(marker) && Files.readString(marker).equals(list)) return;
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Only the AAR's main classes.jar and the jars bundled under libs/ carry
                    // classes.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), dir);
                    }
                }
            }
        }
        // The marker is written only after every AAR is unpacked, so an interrupted run repeats
        // the whole step.
        Files.writeString(marker, list);
        log("unpacked the classes of " + aars.size() + " AARs into " + base.relativize(dir));
    }

    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // META-INF also holds versioned copies in multi-release jars. Skipping them and
            // module-info leaves one plain class per name.
            if (e.isDirectory() || !n.endsWith(".class") || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            // Copying from the ZipInputStream reads only the current entry. REPLACE_EXISTING means
            // a class present in two jars ends up as the copy from the later one.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---------------------------------------------------------------- 2. library resources

    static class Aar {
        /**
         * file is the AAR path, name is its file name without ".aar", and artifact is its Maven
         * directory name. pkg is the manifest package, or null, and deps holds the artifactIds
         * read from the pom.
         */
        Path file;
        String name, artifact, pkg;
        List<String> deps = new ArrayList<>();
    }

    /** Each library before the libraries it depends on (the order aapt's overlays need). */
    static List<Aar> sortByDependencies(List<Path> aars) throws IOException {
        Map<String, Aar> byArtifact = new LinkedHashMap<>();
        for (Path p : aars) {
            Aar a = new Aar();
            a.file = p;
            a.name = p.getFileName().toString().replaceAll("\\.aar$", "");
            // For a repository path like .../androidx/core/core/V/core-V.aar, name is "core-V" and
            // artifact is "core", the grandparent directory.
            a.artifact = p.getParent().getParent().getFileName().toString();
            Path pom = Paths.get(p.toString().replaceAll("\\.aar$", ".pom"));
            if (Files.exists(pom)) {
                Matcher m = Pattern.compile("<artifactId>([^<]+)</artifactId>").matcher(Files.readString(pom));
                // The first <artifactId> match is skipped as the pom's own. Every later match
                // counts as a dependency, and visit ignores the ones that name no main AAR.
                m.find();
                while (m.find()) a.deps.add(m.group(1).trim());
            }
            try (ZipFile zip = new ZipFile(p.toFile())) {
                ZipEntry e = zip.getEntry("AndroidManifest.xml");
                String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // pkg stays null when the manifest has no package attribute, and writeLibraryRs
                // then writes no R class for that library.
                if (m.find()) a.pkg = m.group(1);
            }
            // Two AARs with the same artifact directory name keep only the later one.
            byArtifact.put(a.artifact, a);
        }
        List<Aar> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // A depth-first post-order puts each dependency before its dependents. Reversing it gives
        // dependents first: if A depends on B, post is [B, A] and the result is [A, B].
        for (Aar a : byArtifact.values()) visit(a, byArtifact, seen, post);
        Collections.reverse(post);
        return post;
    }

    static void visit(Aar a, Map<String, Aar> all, Set<String> seen, List<Aar> post) {
        // The seen set also ends recursion on a dependency cycle.
        if (!seen.add(a.artifact)) return;
        for (String d : a.deps) {
            Aar dep = all.get(d);
            // Dependencies outside the main AAR list are skipped.
            if (dep != null) visit(dep, all, seen, post);
        }
        post.add(a);
    }

    static void copyResources(List<Aar> libs) throws Exception {
        Path resRoot = aapt.resolve("res");
        Path marker = aapt.resolve("res.done");
        // The marker holds the library names in sorted order, e.g. "a-1,b-2", so any change in the
        // set or its order recopies everything.
        String list = libs.stream().map(a -> a.name).collect(Collectors.joining(","));
        if (Files.exists(marker) && Files.readString(marker).equals(list)) return;
        // Wiping the tree removes the files of libraries that are no longer in the list.
        deleteTree(resRoot);
        // The macro table is shared across all libraries, so one library's values can expand a
        // macro defined in another. A later definition of the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        for (Aar a : libs) {
            try (ZipFile zip = new ZipFile(a.file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    // substring(4) drops "res/", so res/values/values.xml of core-V lands in
                    // res/core-V/values/values.xml.
                    Path out = resRoot.resolve(a.name).resolve(e.getName().substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(resRoot)) {
            // The list is fixed before any rewriting, so the __inline files created later are not
            // in it. moveInlineAttrs handles those files itself.
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path p : xmls) {
            // Macros are collected from every values* directory, such as values and values-v21,
            // before any file is rewritten.
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : xmls) {
            String text = Files.readString(p);
            String orig = text;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            // Each round expands one level, so a macro whose body names another macro resolves in
            // a later round. The cap of 10 ends the loop when an unknown name is left in place,
            // because its text still contains "@macro/".
            for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                text = sb.toString();
            }
            if (values) {
                // The <macro> definitions are dropped once their uses are expanded.
                text = macro.matcher(text).replaceAll("");
                // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A percentage dimen such as <dimen name="w">50%</dimen> becomes <item name="w"
                // type="dimen">50%</item>.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                text = fixStyleables(text);
            } else {
                // Outside values, every attribute value that starts with @id/ becomes @+id/, so
                // the id is created even if no values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Files that need no change are not rewritten.
            if (!text.equals(orig)) Files.writeString(p, text);
            // This runs after the write because moveInlineAttrs parses the file from disk and must
            // see the rewritten text.
            if (!values && text.contains("aapt:attr")) moveInlineAttrs(p);
        }
        Files.writeString(marker, list);
        log("copied and rewrote the resources of " + libs.size() + " AARs");
    }

    /** No format on android: attrs inside declare-styleable, and no attr twice in one styleable. */
    static String fixStyleables(String text) {
        // The regex replaces each declare-styleable block with its edited form, and appendTail
        // keeps the text outside the blocks as it was.
        Matcher block = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL).matcher(text);
        StringBuilder out = new StringBuilder();
        while (block.find()) {
            String body = block.group();
            // An attr matches either self-closing or up to the nearest </attr>, so nested enum and
            // flag children stay inside their attr.
            Matcher attr = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder sb = new StringBuilder();
            Set<String> names = new HashSet<>();
            while (attr.find()) {
                String a = attr.group();
                // The first attr with a given name is kept and later repeats become empty. For
                // example, <attr name="android:textColor" format="color"/> keeps only its name.
                if (!names.add(attr.group(1))) {
                    a = "";
                } else if (attr.group(1).startsWith("android:")) {
                    a = a.replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                attr.appendReplacement(sb, Matcher.quoteReplacement(a));
            }
            attr.appendTail(sb);
            block.appendReplacement(out, Matcher.quoteReplacement(sb.toString()));
        }
        block.appendTail(out);
        return out.toString();
    }

    /** Each <aapt:attr name="android:x"> child goes into its own file <stem>__inlineN.xml. */
    static void moveInlineAttrs(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets getElementsByTagNameNS find aapt:attr by its URI, whatever
        // prefix the file binds to it.
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(file.toFile());
        String stem = file.getFileName().toString().replaceAll("\\.xml$", "");
        List<Path> made = new ArrayList<>();
        int n = 0;
        while (true) {
            // The list is queried again each round and its first element taken. That is the
            // outermost remaining aapt:attr, and the loop ends when none is left in the document.
            NodeList list = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
            if (list.getLength() == 0) break;
            Element attr = (Element) list.item(0);
            Element child = null;
            // The last element child of the aapt:attr becomes the root of the new file.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element) child = (Element) c;
            }
            // The counter is per file, so ic.xml yields ic__inline0.xml, ic__inline1.xml and so
            // on. A nested one inside the first becomes ic__inline0__inline0.xml.
            String inlineName = stem + "__inline" + (n++);
            Document sub = f.newDocumentBuilder().newDocument();
            Element root = (Element) sub.importNode(child, true);
            sub.appendChild(root);
            // The xmlns declarations of the original root are copied so that prefixes such as
            // android: still resolve in the new file.
            NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr a = (Attr) rootAttrs.item(i);
                if (a.getName().startsWith("xmlns")) root.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
            }
            // The new file goes in the same directory as its source. The parent's reference is
            // always written as @drawable/.
            Path out = file.resolveSibling(inlineName + ".xml");
            writeXml(sub, out);
            made.add(out);
            Element parent = (Element) attr.getParentNode();
            String name = attr.getAttribute("name");
            // A name like "android:fillColor" is set in the Android namespace under that qualified
            // name, and any other name is set with no namespace.
            parent.setAttributeNS(name.startsWith("android:") ? ANDROID_NS : null, name, "@drawable/" + inlineName);
            // Removing the node takes any nested aapt:attr inside it out of the document as well.
            // Those nested nodes were already copied into the new file.
            parent.removeChild(attr);
        }
        writeXml(doc, file);
        // Nested aapt:attr elements that moved into a new file are split out by recursing on that
        // file.
        for (Path p : made) {
            if (Files.readString(p).contains("aapt:attr")) moveInlineAttrs(p);
        }
    }

    static void writeXml(Document doc, Path out) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        // The Transformer is the identity transform, so the tree is written as is, in UTF-8.
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting in reverse puts each child path before its parent, so every directory is
            // already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- 3. framework extras

    static Path frameworkExtras(Path androidAll) throws Exception {
        Path apk = aapt.resolve("framework-extras.apk");
        Path marker = aapt.resolve("framework-extras.from");
        // The apk is reused only while the marker names the same android-all jar.
        if (Files.exists(apk) && Files.exists(marker) && Files.readString(marker).equals(androidAll.toString())) return apk;
        Map<String, Integer> typeIds = new HashMap<>();
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x([0-9a-f]{8}) android:([a-z]+)/(\\S+):").matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK), false));
        while (m.find()) {
            // The type id is the third byte of a resource id: 0x01040005 >> 16 is 0x0104, and &
            // 0xff gives 0x04.
            typeIds.put(m.group(2), (Integer.parseUnsignedInt(m.group(1), 16) >> 16) & 0xff);
            // known holds every "type/name" pair that framework-res.apk already has.
            known.add(m.group(2) + "/" + m.group(3));
        }
        StringBuilder values = new StringBuilder("<resources>\n");
        StringBuilder publics = new StringBuilder("<resources>\n");
        // Only these six types are stubbed, each with a throwaway value that just lets the name be
        // declared.
        Map<String, String> decl = Map.of(
                "attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
                "color", "<color name=\"%s\">#00000000</color>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>",
                "bool", "<bool name=\"%s\">false</bool>",
                "integer", "<integer name=\"%s\">0</integer>",
                "string", "<string name=\"%s\">\"\"</string>");
        int count = 0;
        // A null parent keeps android.R's classes from being looked up on the launcher's
        // classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : decl.keySet()) {
                for (var field : loader.loadClass("android.R$" + type).getFields()) {
                    int id = field.getInt(null);
                    // Resources already in framework-res are left to it.
                    if (known.contains(type + "/" + field.getName())) continue;
                    // A field whose type byte differs from framework-res's id for that type is
                    // skipped. So is a field whose type framework-res lacks entirely, since get
                    // returns null.
                    if (!Integer.valueOf((id >> 16) & 0xff).equals(typeIds.get(type))) continue;
                    values.append(String.format(decl.get(type), field.getName())).append('\n');
                    // Pinning the id from android-all gives the stub resource the same number the
                    // framework field has.
                    publics.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, field.getName(), id));
                    count++;
                }
            }
        }
        Path stub = aapt.resolve("framework-extras");
        deleteTree(stub);
        Files.createDirectories(stub.resolve("res/values"));
        Files.writeString(stub.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Files.writeString(stub.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(stub.resolve("res/values/public.xml"), publics + "</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
                "-S", stub.resolve("res").toString(), "-F", apk.toString()), true);
        // The marker is written only after aapt succeeds, so a failed build is retried on the next
        // run.
        Files.writeString(marker, androidAll.toString());
        log("framework-extras.apk: " + count + " framework resources newer than framework-res.apk");
        return apk;
    }

    static String run(List<String> cmd, boolean echo) throws Exception {
        // Merging stderr into stdout and reading all output before waitFor keeps a full pipe from
        // stalling the child process.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.out.println(out);
            // The message names the first two words of the command, e.g. "aapt package failed with
            // exit code 1".
            throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed with exit code " + rc);
        }
        if (echo) {
            // Blank lines and two kinds of repetitive aapt warnings are not echoed.
            out.lines().filter(l -> !l.isBlank() && !l.contains("ResourceType W") && !l.contains("Package not found for resource"))
                    .forEach(l -> System.out.println("[aar-build] aapt: " + l));
        }
        return out;
    }

    // ---------------------------------------------------------------- 4. link

    static void link(List<Aar> libs, Path extras) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<String> common = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", extras.toString()));
        List<String> resDirs = new ArrayList<>();
        // The app's own res comes first, then each library's copied tree in dependents-first
        // order. Libraries without resources are left out.
        resDirs.add(base.resolve("src/main/res").toString());
        for (Aar a : libs) {
            Path d = aapt.resolve("res").resolve(a.name);
            if (Files.isDirectory(d)) resDirs.add(d.toString());
        }
        // Pass 1: every resource under its real name (Theme.TorraNo for the field Theme_TorraNo).
        List<String> pass1 = new ArrayList<>(common);
        for (String d : resDirs) pass1.addAll(List.of("-S", d));
        Path pass1Public = aapt.resolve("pass1-public.xml");
        // -P makes aapt write every resource it assigned as a public entry. This pass is used only
        // to learn real resource names.
        pass1.addAll(List.of("-P", pass1Public.toString()));
        run(pass1, true);
        Path publicRes = aapt.resolve("public-res");
        writePublicXml(pass1Public, publicRes.resolve("values/public.xml"));

        // Pass 2: the ids pinned, the package and R.txt.
        List<String> pass2 = new ArrayList<>(common);
        // The public.xml with pinned ids is passed as a resource directory of its own, ahead of
        // the others.
        pass2.addAll(List.of("-S", publicRes.toString()));
        for (String d : resDirs) pass2.addAll(List.of("-S", d));
        Path rjava = aapt.resolve("r-java");
        Files.createDirectories(rjava);
        Path apk = aapt.resolve("resources.ap_");
        // --output-text-symbols writes R.txt into the aapt directory, and -J writes aapt's own
        // R.java under r-java.
        pass2.addAll(List.of("-F", apk.toString(), "--output-text-symbols", aapt.toString(), "-J", rjava.toString()));
        run(pass2, true);

        // Ids were pinned with types 0x01 and 0x03 exchanged, so swapping them back in both the
        // apk and R.txt makes the final ids equal R.java's. The check and the library R classes
        // must read the swapped text.
        swapApk(apk);
        Path rtxt = aapt.resolve("R.txt");
        String symbols = swapIds(Files.readString(rtxt));
        Files.writeString(rtxt, symbols);
        checkRJava(symbols);
        writeLibraryRs(libs, symbols);
    }

    static Map<String, Integer> rJavaFields() throws IOException {
        Map<String, Integer> fields = new LinkedHashMap<>();
        String type = null;
        // A field's type is the last class name seen on an earlier line. Fields of R itself and
        // int[] fields are not collected, nor any line not written exactly as "public static int".
        for (String line : Files.readAllLines(base.resolve("src/main/java/com/torrano/R.java"))) {
            Matcher c = Pattern.compile("class (\\w+)").matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = Pattern.compile("public static int (\\w+) = (-?\\d+);").matcher(line);
            // Values are parsed as decimal, and the map keeps R.java's order as "type/name", e.g.
            // "style/Theme_TorraNo".
            if (f.find() && type != null && !type.equals("R")) fields.put(type + "/" + f.group(1), Integer.parseInt(f.group(2)));
        }
        return fields;
    }

    static int swapType(int id) {
        // Ids outside package 0x7f, such as 0x01010000, are returned unchanged.
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        // Clearing the type byte and setting the other: 0x7f010005 becomes 0x7f030005, and
        // 0x7f030005 becomes 0x7f010005.
        if (t == 0x01) return (id & 0xff00ffff) | 0x030000;
        if (t == 0x03) return (id & 0xff00ffff) | 0x010000;
        return id;
    }

    static void writePublicXml(Path pass1, Path out) throws IOException {
        Map<String, String> realNames = new HashMap<>();
        String firstAttr = null;
        Matcher m = Pattern.compile("<public type=\"([^\"]+)\" name=\"([^\"]+)\"").matcher(Files.readString(pass1));
        while (m.find()) {
            // The key is written the way R.java names fields, with '.', '-' and ':' turned into
            // '_'. So "style/Theme_TorraNo" maps to "Theme.TorraNo".
            realNames.put(m.group(1) + "/" + m.group(2).replaceAll("[.\\-:]", "_"), m.group(2));
            if (firstAttr == null && m.group(1).equals("attr")) firstAttr = m.group(2);
        }
        StringBuilder xml = new StringBuilder("<resources>\n");
        boolean attrPinned = false;
        List<String> unbacked = new ArrayList<>();
        for (var e : rJavaFields().entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            // An R.java field with no resource in pass 1 is listed and skipped. The run does not
            // stop for it.
            String real = realNames.get(e.getKey());
            if (real == null) {
                unbacked.add(e.getKey());
                continue;
            }
            // The id is pinned with its type exchanged, so an attr that R.java has at 0x7f03xxxx
            // sits at 0x7f01xxxx during linking.
            int id = swapType(e.getValue());
            attrPinned |= type.equals("attr");
            xml.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, real, id));
            // Each pinned id also gets an item declaration, so the id exists even if no layout
            // creates it.
            if (type.equals("id")) xml.append(String.format("<item type=\"id\" name=\"%s\"/>%n", real));
        }
        if (!unbacked.isEmpty()) log(unbacked.size() + " R.java fields have no resource behind them: " + unbacked);
        if (!attrPinned && firstAttr != null) {
            // aapt v1 stops with "First type is not attr!" unless attr has type id 0x01.
            xml.append(String.format("<public type=\"attr\" name=\"%s\" id=\"0x7f010000\"/>%n", firstAttr));
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, xml + "</resources>\n");
    }

    static String swapIds(String text) {
        // Only eight-digit lowercase ids of package 0x7f with type 01 or 03 match, including those
        // inside styleable arrays. "int attr foo 0x7f010002" becomes 0x7f030002.
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-f]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
        m.appendTail(sb);
        return sb.toString();
    }

    static void checkRJava(String symbols) throws IOException {
        Map<String, Integer> linked = new HashMap<>();
        // Only single int lines match, so int[] styleable arrays are not checked.
        Matcher m = Pattern.compile("(?m)^int (\\w+) (\\w+) 0x([0-9a-f]+)$").matcher(symbols);
        while (m.find()) linked.put(m.group(1) + "/" + m.group(2), Integer.parseUnsignedInt(m.group(3), 16));
        List<String> wrong = new ArrayList<>();
        int backed = 0;
        for (var e : rJavaFields().entrySet()) {
            Integer id = linked.get(e.getKey());
            // Fields that the link did not produce are not counted here, since writePublicXml has
            // already reported them.
            if (id == null) continue;
            backed++;
            if (!id.equals(e.getValue())) wrong.add(e.getKey() + " is 0x" + Integer.toHexString(id) + " but R.java says 0x" + Integer.toHexString(e.getValue()));
        }
        // Every mismatch is gathered first, so one failure lists them all. Each entry reads like
        // "attr/foo is 0x7f010002 but R.java says 0x7f030002".
        if (!wrong.isEmpty()) throw new IllegalStateException("R.java and the linked resources disagree: " + wrong);
        log(backed + " R.java fields match their linked resources");
    }

    // ---------------------------------------------------------------- 5. swap 0x01 <-> 0x03

    static void swapApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("resources.ap_.tmp");
        // The apk is copied entry by entry into a temporary file, which then replaces it.
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // ByteBuffer.wrap shares the array, so the swaps below change data itself, which
                // is then written out.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry o = new ZipEntry(e.getName());
                // A STORED entry needs its size, compressed size and CRC set before putNextEntry.
                // Deflated entries have theirs computed by the stream.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void swapRef(ByteBuffer b, int at) {
        b.putInt(at, swapType(b.getInt(at)));
    }

    /** Res_value at `at`: size(2) res0(1) dataType(1) data(4). */
    static void swapValue(ByteBuffer b, int at) {
        int type = b.get(at + 3) & 0xff;
        // Only the reference and attribute data types, plain and dynamic, hold resource ids. A
        // color or integer that happens to look like 0x7f01xxxx is left alone.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapRef(b, at + 4);
    }

    static void swapTable(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        // The loop walks the top-level chunks after the table header, stepping by each chunk's
        // size, and edits only package chunks whose id is 0x7f.
        for (int pos = headerSize; pos < end; pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) != 0x0200) continue;
            int pkgStart = pos;
            if (b.getInt(pos + 8) != 0x7f) continue;
            int pkgHeader = b.getShort(pos + 2) & 0xffff;
            // The type-string pool's offset is read after the package id (4 bytes) and its
            // 128-char UTF-16 name (256 bytes). The offset is relative to the package start.
            int typeStrings = pkgStart + b.getInt(pos + 8 + 4 + 256);
            // typeStrings pool: offsets of the names, index = type id - 1.
            int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
            // Index 0 names type 1 and index 2 names type 3, so exchanging these two offsets gives
            // each id the other's type name.
            int o1 = b.getInt(offsets), o3 = b.getInt(offsets + 8);
            b.putInt(offsets, o3);
            b.putInt(offsets + 8, o1);
            int pkgEnd = pkgStart + b.getInt(pkgStart + 4);
            // The loop covers every chunk inside the package. Both type spec (0x0202) and type
            // (0x0201) chunks carry their type id at byte 8, which is exchanged between 1 and 3.
            for (int c = pkgStart + pkgHeader; c < pkgEnd; c += b.getInt(c + 4)) {
                int type = b.getShort(c) & 0xffff;
                if (type != 0x0201 && type != 0x0202) continue;
                int id = b.get(c + 8) & 0xff;
                if (id == 1 || id == 3) b.put(c + 8, (byte) (id == 1 ? 3 : 1));
                if (type == 0x0202) continue;
                int chunkHeader = b.getShort(c + 2) & 0xffff;
                int entryCount = b.getInt(c + 12);
                // Each entry's offset from the array after the chunk header is added to
                // entriesStart. An offset of -1 marks a missing entry.
                int entriesStart = c + b.getInt(c + 16);
                for (int i = 0; i < entryCount; i++) {
                    int off = b.getInt(c + chunkHeader + 4 * i);
                    if (off == -1) continue;
                    int e = entriesStart + off;
                    int size = b.getShort(e) & 0xffff;
                    int flags = b.getShort(e + 2) & 0xffff;
                    // A complex entry has its parent reference at +8, its count at +12, and then
                    // count maps of 12 bytes: a name id followed by an 8-byte value.
                    if ((flags & 0x0001) != 0) {
                        swapRef(b, e + 8);
                        int count = b.getInt(e + 12);
                        for (int k = 0, map = e + size; k < count; k++, map += 12) {
                            swapRef(b, map);
                            swapValue(b, map + 4);
                        }
                    } else {
                        // A simple entry's value follows its header directly.
                        swapValue(b, e + size);
                    }
                }
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int end = b.getInt(4);
        for (int c = b.getShort(2) & 0xffff; c < end; c += b.getInt(c + 4)) {
            int type = b.getShort(c) & 0xffff;
            int size = b.getInt(c + 4);
            // The resource map chunk is an array of attribute ids that starts after its 8-byte
            // header.
            if (type == 0x0180) {
                for (int p = c + 8; p < c + size; p += 4) swapRef(b, p);
            } else if (type == 0x0102) {
                // After a start element's header, the attribute array's start, item size and count
                // sit at +8, +10 and +12. Each attribute's typed value lies 12 bytes into its
                // record.
                int ext = c + (b.getShort(c + 2) & 0xffff);
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                int attrCount = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) swapValue(b, ext + attrStart + i * attrSize + 12);
            } else if (type == 0x0104) {
                // A CDATA chunk's typed value follows a 4-byte string reference after the header.
                swapValue(b, c + (b.getShort(c + 2) & 0xffff) + 4);
            }
        }
    }

    // ---------------------------------------------------------------- 6. library R classes

    static void writeLibraryRs(List<Aar> libs, String symbols) throws IOException {
        Map<String, String> values = new HashMap<>();
        Matcher m = Pattern.compile("(?m)^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$").matcher(symbols);
        while (m.find()) values.put(m.group(2) + " " + m.group(3), m.group(4).trim());
        // TreeMaps sort the output by package, type and name, so the generated sources are the
        // same across runs.
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (Aar a : libs) {
            if (a.pkg == null) continue;
            String names;
            try (ZipFile zip = new ZipFile(a.file.toFile())) {
                ZipEntry e = zip.getEntry("R.txt");
                // Only a library that ships its own R.txt gets a class, and that file supplies the
                // names it declares.
                if (e == null) continue;
                names = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher n = Pattern.compile("(?m)^(int(?:\\[\\])?) (\\w+) (\\w+) ").matcher(names);
            while (n.find()) {
                String kind = n.group(1), type = n.group(2), name = n.group(3);
                String v = values.get(type + " " + name);
                // A name the app's link did not produce gets 0, or an empty array for int[].
                if (v == null) v = kind.equals("int") ? "0" : "{ }";
                String decl = kind.equals("int") ? "int " + name + " = " + v : "int[] " + name + " = " + v;
                // Libraries that share a package are merged into one R class.
                byPackage.computeIfAbsent(a.pkg, k -> new TreeMap<>()).computeIfAbsent(type, k -> new TreeMap<>()).put(name, decl);
            }
        }
        Path out = target.resolve("generated-sources/aapt");
        // The directory is cleared first, so R classes of packages that are no longer present
        // disappear.
        deleteTree(out);
        for (var p : byPackage.entrySet()) {
            StringBuilder src = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (var t : p.getValue().entrySet()) {
                src.append("    public static final class ").append(t.getKey()).append(" {\n");
                // The fields are static but not final, and each nested class is one resource type.
                for (String decl : t.getValue().values()) src.append("        public static ").append(decl).append(";\n");
                src.append("    }\n");
            }
            Path file = out.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src + "}\n");
        }
        log("wrote the R classes of " + byPackage.size() + " library packages");
    }
}
