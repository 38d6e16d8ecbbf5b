/*
 * Copies the res folder of each unpacked library under the input root to the same relative place
 * under the output root, inlining macro resources on the way. main first reads every values* file
 * for macro definitions into one name-to-body map shared by all folders, then walks each res
 * folder a second time and writes each file. XML files that mention macros have their definitions
 * removed and their references expanded by expand; all other files are copied byte for byte with
 * their attributes. A target at least as new as its source is skipped, so reruns only touch
 * changed files.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes AAR res/ folders digestible for Debian's aapt2 (build-tools 29):
 * expands {@code <macro>} resources (aapt2 4.2+ feature, used by Material >= 1.7)
 * by inlining every {@code @macro/name} reference and dropping the definitions.
 * Usage: java ResPrep.java <aar-root> <out-root>
 *   copies <aar-root>/X/res to <out-root>/X/res for every unpacked AAR X that has resources.
 */
public class ResPrep {
    /**
     * Group 1 is the name and group 2 the body up to the first closing tag; DOTALL lets a body
     * span lines, and the trailing whitespace is matched so that removing a definition leaves no
     * blank line.
     */
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] a) throws IOException {
        Path in = Paths.get(a[0]), out = Paths.get(a[1]);
        List<Path> resDirs;
        try (Stream<Path> s = Files.list(in)) {
            // Only direct children of the input root that have a res directory count, sorted so
            // the scan order is the same on every run.
            resDirs = s.map(p -> p.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path res : resDirs) for (Path f : files(res)) {
            // Only files whose own folder is a values* folder give definitions; a name defined in
            // two res folders keeps the body from the later one in sorted order.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = read(f);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO_DEF.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int rewritten = 0;
        for (Path res : resDirs) {
            Path dst = out.resolve(in.relativize(res));
            for (Path f : files(res)) {
                Path t = dst.resolve(res.relativize(f));
                if (Files.exists(t) && Files.getLastModifiedTime(t).compareTo(Files.getLastModifiedTime(f)) >= 0) continue;
                Files.createDirectories(t.getParent());
                String name = f.getFileName().toString();
                if (name.endsWith(".xml")) {
                    String s = read(f);
                    // A plain substring test, so any XML file containing the word takes this path;
                    // expand returns a file with no references unchanged.
                    if (s.contains("macro")) {
                        s = MACRO_DEF.matcher(s).replaceAll("");
                        s = expand(s, macros, 0);
                        Files.write(t, s.getBytes(StandardCharsets.UTF_8));
                        rewritten++;
                        continue;
                    }
                }
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        System.out.println("ResPrep: " + resDirs.size() + " res dirs, " + macros.size() + " macros, " + rewritten + " files rewritten");
    }

    static String expand(String s, Map<String, String> macros, int depth) {
        if (depth > 10) throw new IllegalStateException("macro recursion");
        Matcher m = MACRO_REF.matcher(s);
        StringBuilder sb = new StringBuilder();
        boolean any = false;
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v));
            any = true;
        }
        m.appendTail(sb);
        return any ? expand(sb.toString(), macros, depth + 1) : s;
    }

    /**
     * Every regular file at any depth below dir, as a list so the walk stream can be closed before
     * returning.
     */
    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }
}
