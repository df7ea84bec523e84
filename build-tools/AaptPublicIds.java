import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Keeps aapt's resource ids identical to a hand-written R.java.
 *
 * <pre>
 *   java AaptPublicIds.java R.java resDir outResDir
 * </pre>
 *
 * Writes outResDir/values/public.xml with a &lt;public&gt; line for every R entry whose resource
 * exists under resDir (aapt fails on public symbols that are not defined), and
 * outResDir/values/gen_ids.xml with an &lt;item type="id"&gt; for every R.id entry (aapt does not
 * accept a &lt;public type="id"&gt; for an id that is only created by "@+id/..." in a layout).
 * Pass outResDir to aapt as a second -S together with --auto-add-overlay.
 */
public class AaptPublicIds {
    /** a nested class header, or an int constant of the app's 0x7f package. */
    private static final Pattern TOKEN = Pattern.compile(
            "\\bclass\\s+(\\w+)|\\bint\\s+(\\w+)\\s*=\\s*(0x7[fF][0-9a-fA-F]+)\\s*;");
    private static final Pattern VALUE = Pattern.compile("<(string|color|style)\\s+name=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path res = Paths.get(args[1]);
        // "type/R field name" -> resource name; R field names have '.' replaced by '_'
        Map<String, String> existing = new HashMap<>();
        for (String type : new String[] {"drawable", "layout"}) {
            try (Stream<Path> files = Files.list(res.resolve(type))) {
                files.forEach(f -> existing.put(type + "/" + f.getFileName().toString().split("\\.")[0], ""));
            }
        }
        try (Stream<Path> files = Files.list(res.resolve("values"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Matcher m = VALUE.matcher(Files.readString(f));
                while (m.find()) {
                    existing.put(m.group(1) + "/" + m.group(2).replace('.', '_'), m.group(2));
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        String type = null;
        Matcher m = TOKEN.matcher(Files.readString(Paths.get(args[0])).replaceAll("(?s)/\\*.*?\\*/", ""));
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
                continue;
            }
            String name = existing.get(type + "/" + m.group(2));
            if (type.equals("id")) {
                ids.append("    <item type=\"id\" name=\"").append(m.group(2)).append("\" />\n");
                name = m.group(2);
            } else if (name == null) {
                continue;
            }
            pub.append("    <public type=\"").append(type).append("\" name=\"").append(name.isEmpty() ? m.group(2) : name)
                    .append("\" id=\"").append(m.group(3)).append("\" />\n");
        }
        Path values = Files.createDirectories(Paths.get(args[2], "values"));
        Files.writeString(values.resolve("public.xml"), pub.append("</resources>\n"));
        Files.writeString(values.resolve("gen_ids.xml"), ids.append("</resources>\n"));
    }
}
