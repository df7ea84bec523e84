import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Keeps aapt's resource ids identical to a hand-written R.java.
 *
 * <p>Run with the JDK's source launcher (no compilation step needed):
 *
 * <pre>
 *   java AaptPublicIds.java gen    R.java resDir outResDir [dirToCreate...]
 *   java AaptPublicIds.java verify aaptGeneratedR.java handWrittenR.java [handWrittenR.java...]
 * </pre>
 *
 * gen: writes outResDir/values/public.xml with a &lt;public&gt; line for every R entry whose resource
 * exists under resDir (aapt fails on public symbols that are not defined), and
 * outResDir/values/gen_ids.xml with an &lt;item type="id"&gt; for every R.id entry (aapt does not
 * accept a &lt;public type="id"&gt; for an id that is only created by "@+id/..." in a layout).
 * Pass outResDir to aapt as a second -S together with --auto-add-overlay.
 *
 * <p>verify: every id of each hand-written R.java that aapt also generated must be equal.
 */
public class AaptPublicIds {
    /** a nested class header, or an int constant (int[] styleable arrays do not match). */
    private static final Pattern TOKEN = Pattern.compile(
            "\\bclass\\s+(\\w+)|\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)\\s*;");
    private static final Map<String, String> VALUE_TAGS = new LinkedHashMap<>();

    static {
        for (String t : new String[] {"string", "color", "dimen", "bool", "integer", "style",
                "plurals", "drawable", "fraction", "attr"}) {
            VALUE_TAGS.put(t, t);
        }
        VALUE_TAGS.put("string-array", "array");
        VALUE_TAGS.put("integer-array", "array");
        VALUE_TAGS.put("array", "array");
    }

    public static void main(String[] args) throws Exception {
        if (args.length >= 4 && args[0].equals("gen")) {
            gen(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]));
            for (int i = 4; i < args.length; i++) {
                Files.createDirectories(Paths.get(args[i])); // aapt -J does not create its directory
            }
        } else if (args.length >= 3 && args[0].equals("verify")) {
            for (int i = 2; i < args.length; i++) {
                verify(Paths.get(args[i]), Paths.get(args[1]));
            }
        } else {
            System.err.println("usage: gen R.java resDir outResDir [mkdir...] | verify aaptR.java R.java...");
            System.exit(2);
        }
    }

    /** type -> (name -> id), in file order. Skips int[] (styleable) and nested non-resource classes. */
    static Map<String, Map<String, String>> parseR(Path r) throws IOException {
        String src = new String(Files.readAllBytes(r), StandardCharsets.UTF_8)
                .replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        String type = null;
        Matcher m = TOKEN.matcher(src);
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1).equals("R") ? null : m.group(1);
                if (type != null) {
                    out.putIfAbsent(type, new LinkedHashMap<>());
                }
            } else if (type != null && !type.equals("styleable") && m.group(3).toLowerCase().startsWith("0x7f")) {
                // ids outside the app's 0x7f package (e.g. a framework id copied into R) are not
                // the app's resources
                out.get(type).put(m.group(2), m.group(3).toLowerCase());
            }
        }
        return out;
    }

    /**
     * type -> (R field name -> resource name) of the resources that exist under res (all
     * configurations). R field names have '.' replaced by '_' (style "Theme.Foo" is R.style.Theme_Foo).
     */
    static Map<String, Map<String, String>> scanRes(Path res) throws Exception {
        Map<String, Map<String, String>> out = new TreeMap<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs.sorted()::iterator) {
                if (!Files.isDirectory(dir)) {
                    continue;
                }
                String type = dir.getFileName().toString().split("-")[0];
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                        String file = f.getFileName().toString();
                        if (file.startsWith(".")) {
                            continue;
                        }
                        if (!type.equals("values")) {
                            String name = file.indexOf('.') < 0 ? file : file.substring(0, file.indexOf('.'));
                            add(out, type, name);
                            continue;
                        }
                        if (!file.endsWith(".xml")) {
                            continue;
                        }
                        Element root = dbf.newDocumentBuilder().parse(f.toFile()).getDocumentElement();
                        NodeList kids = root.getChildNodes();
                        for (int i = 0; i < kids.getLength(); i++) {
                            if (kids.item(i).getNodeType() != Node.ELEMENT_NODE) {
                                continue;
                            }
                            Element e = (Element) kids.item(i);
                            String tag = e.getTagName();
                            String name = e.getAttribute("name");
                            if (tag.equals("item")) {
                                add(out, e.getAttribute("type"), name);
                            } else if (tag.equals("declare-styleable")) {
                                NodeList attrs = e.getElementsByTagName("attr");
                                for (int j = 0; j < attrs.getLength(); j++) {
                                    String an = ((Element) attrs.item(j)).getAttribute("name");
                                    if (!an.startsWith("android:")) {
                                        add(out, "attr", an);
                                    }
                                }
                            } else if (VALUE_TAGS.containsKey(tag)) {
                                add(out, VALUE_TAGS.get(tag), name);
                            }
                        }
                    }
                }
            }
        }
        return out;
    }

    private static void add(Map<String, Map<String, String>> m, String type, String name) {
        if (!type.isEmpty() && !name.isEmpty()) {
            m.computeIfAbsent(type, k -> new TreeMap<>()).put(name.replace('.', '_'), name);
        }
    }

    static void gen(Path rJava, Path res, Path outRes) throws Exception {
        Map<String, Map<String, String>> r = parseR(rJava);
        Map<String, Map<String, String>> existing = scanRes(res);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- GENERATED from " + rJava + " by AaptPublicIds; do not edit -->\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<!-- GENERATED: every R.id entry as an id item -->\n<resources>\n");
        List<String> skipped = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, Map<String, String>> t : r.entrySet()) {
            String type = t.getKey();
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                String resName = existing.getOrDefault(type, Map.of()).get(e.getKey());
                if (type.equals("id")) {
                    resName = resName != null ? resName : e.getKey();
                    ids.append("    <item type=\"id\" name=\"").append(resName).append("\" />\n");
                } else if (resName == null) {
                    skipped.add(type + "/" + e.getKey() + " (" + e.getValue() + ")");
                    continue;
                }
                pub.append("    <public type=\"").append(type).append("\" name=\"").append(resName)
                        .append("\" id=\"").append(e.getValue()).append("\" />\n");
                n++;
            }
        }
        pub.append("</resources>\n");
        ids.append("</resources>\n");
        Path values = outRes.resolve("values");
        Files.createDirectories(values);
        Files.write(values.resolve("public.xml"), pub.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(values.resolve("gen_ids.xml"), ids.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("[AaptPublicIds] " + n + " public ids written to " + values.resolve("public.xml"));
        for (String s : skipped) {
            System.out.println("[AaptPublicIds] WARNING: R entry without resource, not made public: " + s);
        }
        for (Map.Entry<String, Map<String, String>> t : existing.entrySet()) {
            for (Map.Entry<String, String> name : t.getValue().entrySet()) {
                if (!r.getOrDefault(t.getKey(), Map.of()).containsKey(name.getKey())) {
                    System.out.println("[AaptPublicIds] WARNING: resource not in R.java, aapt picks a free id: "
                            + t.getKey() + "/" + name.getValue());
                }
            }
        }
    }

    static void verify(Path handR, Path aaptR) throws IOException {
        Map<String, Map<String, String>> want = parseR(handR);
        Map<String, Map<String, String>> got = parseR(aaptR);
        int ok = 0;
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> t : want.entrySet()) {
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                String g = got.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
                if (g == null) {
                    continue; // resource does not exist (was reported by gen)
                }
                if (g.equals(e.getValue())) {
                    ok++;
                } else {
                    bad.add(t.getKey() + "/" + e.getKey() + ": R.java " + e.getValue() + " but aapt " + g);
                }
            }
        }
        if (!bad.isEmpty()) {
            bad.forEach(b -> System.err.println("[AaptPublicIds] MISMATCH " + b));
            System.exit(1);
        }
        System.out.println("[AaptPublicIds] verified " + ok + " ids of " + handR + " against " + aaptR);
    }
}
