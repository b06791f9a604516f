import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Links the app's resources together with the resources of its AARs (as AarUnpack left them in
 * EXPLODED_DIR/NAME/res) through Debian's aapt 1, and writes each library's R class the way the
 * Android build does: in the library's package, with the symbols of its R.txt and the app's
 * final values. aapt 1 links against Android 10's framework-res.apk, so three mechanical patches
 * are applied to a copy of each library's res first: aapt2's {@code <id name=.../>} becomes
 * {@code <item type="id" .../>}, directories qualified -v30 and up are left out (but for layouts), and
 * {@code <attr name="android:lStar"/>} is dropped.
 *
 * A library package whose R class the sources (SRC_DIR) already hold is left to them.
 *
 * Usage: java tools/AaptLink.java AAPT MANIFEST APP_RES FRAMEWORK_RES EXPLODED_DIR WORK_DIR R_DIR AP_FILE SRC_DIR
 */
public class AaptLink {
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]*)\"\\s*/>");
    private static final Pattern NEW_API = Pattern.compile(".*-v([0-9]+)(-.*)?");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException, InterruptedException {
        Path exploded = Path.of(args[4]);
        Path work = Path.of(args[5]);
        Path rDir = Path.of(args[6]);
        deleteTree(work);
        Files.createDirectories(work);
        List<String> command = new ArrayList<>(List.of(args[0], "package", "-f", "-m", "--auto-add-overlay",
                "-J", rDir.toString(), "-M", args[1], "-S", args[2], "-I", args[3], "-F", args[7],
                "--output-text-symbols", work.toString()));
        Map<String, Path> libraries = new HashMap<>();
        List<Path> aars;
        try (Stream<Path> s = Files.list(exploded)) {
            aars = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            Path res = work.resolve("res").resolve(aar.getFileName());
            copyPatched(aar.resolve("res"), res);
            command.add("-S");
            command.add(res.toString());
            Matcher m = PACKAGE.matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
            if (m.find() && Files.exists(aar.resolve("R.txt"))) {
                libraries.putIfAbsent(m.group(1), aar.resolve("R.txt"));
            }
        }
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed");
        }
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            if (Files.exists(Path.of(args[8], lib.getKey().replace('.', '/'), "R.java"))) {
                continue;
            }
            writeLibraryR(lib.getKey(), lib.getValue(), values, rDir);
        }
        System.out.println("AaptLink: app + " + aars.size() + " library res dirs, " + libraries.size() + " library R classes");
    }

    private static void copyPatched(Path from, Path to) throws IOException {
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                Matcher api = NEW_API.matcher(dir.getFileName().toString());
                // Layouts stay: Glance's widget layouts for Android 12+ are there (their attributes are Android 10's).
                if (api.matches() && Integer.parseInt(api.group(1)) >= 30 && !dir.getFileName().toString().startsWith("layout-")) {
                    continue;
                }
                Path target = to.resolve(dir.getFileName().toString());
                Files.createDirectories(target);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        if (file.toString().endsWith(".xml")) {
                            String xml = Files.readString(file, StandardCharsets.UTF_8);
                            xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>")
                                    .replace("<attr name=\"android:lStar\"/>", "");
                            Files.writeString(target.resolve(file.getFileName()), xml, StandardCharsets.UTF_8);
                        } else {
                            Files.copy(file, target.resolve(file.getFileName()));
                        }
                    }
                }
            }
        }
    }

    /** One R class per library package, holding the symbols its R.txt names, with the app's values. */
    private static void writeLibraryR(String pkg, Path rTxt, Map<String, String> values, Path rDir) throws IOException {
        Map<String, StringBuilder> classes = new java.util.TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) {
                continue;
            }
            String value = values.get(f[1] + " " + f[2]);
            if (value == null) {
                continue;
            }
            String type = f[0].equals("int[]") ? "int[]" : "int";
            classes.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(type).append(' ').append(f[2]).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            java.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
        }
        java.append("}\n");
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.toString(), StandardCharsets.UTF_8);
    }

    private static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) {
            return;
        }
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.sorted(java.util.Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
