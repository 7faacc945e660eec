/*
 * Prepares Android build inputs in a fixed order. Main AARs are unpacked and their jars extracted,
 * while their res, assets and manifest package are collected. Test AARs only get their jars
 * extracted. One aapt run then compiles the project and collected resources, and the test config
 * is written last, pointing at that run's outputs. Marker files stop an AAR from being unpacked or
 * extracted again, so repeated builds reuse earlier work.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step for the Android parts that Maven cannot handle by itself (run by maven-antrun-plugin):
 * unpacks every AAR on the class path, puts its classes into target/classes (test-only AARs into
 * target/test-classes), compiles src/main/res with every AAR's res through Debian's aapt into the
 * resources APK and R.java (app and library packages), and writes Robolectric's test config.
 * Arguments: project directory, build directory, directory for the generated R sources.
 */
public class AndroidBuild {

    /**
     * Platform resources that aapt links against through -I, so references to framework resources
     * resolve; the path is fixed.
     */
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path project = path(args[0]);
        Path target = path(args[1]);
        Path gen = path(args[2]);
        Path aarDir = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        // Keeps first-seen order and drops repeats, so two AARs declaring one package yield a
        // single --extra-packages entry.
        Set<String> packages = new LinkedHashSet<>();

        for (Path aar : aars(target.resolve("aars-main.txt"))) {
            Path dir = unpack(aar, aarDir, target.resolve("classes"));
            Path res = dir.resolve("res");
            // Only AARs with a res folder add a package, and such an AAR must carry
            // AndroidManifest.xml, or readAllBytes throws and stops the build.
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")),
                        StandardCharsets.UTF_8));
                if (m.find()) packages.add(m.group(1));
            }
            if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
        }
        // Test AARs add classes only; their res and assets never reach aapt.
        for (Path aar : aars(target.resolve("aars-test.txt"))) {
            unpack(aar, aarDir, target.resolve("test-classes"));
        }

        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt");
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        cmd.add("--auto-add-overlay");
        cmd.add("--no-crunch");
        cmd.add("-0");
        cmd.add("arsc");
        cmd.add("-M");
        cmd.add(manifest.toString());
        cmd.add("-I");
        cmd.add(FRAMEWORK);
        // With several -S folders aapt lets the leftmost match win, so the project's res overrides
        // same-named AAR resources, and --auto-add-overlay admits AAR-only ones.
        cmd.add("-S");
        cmd.add(project.resolve("src/main/res").toString());
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = project.resolve("src/main/assets");
        // Project assets go to the front so they precede every AAR's assets on the command line.
        if (Files.isDirectory(assets)) assetDirs.add(0, assets);
        for (Path a : assetDirs) {
            cmd.add("-A");
            cmd.add(a.toString());
        }
        // Asks aapt for an R class in each library package too, joined with colons: {a.b, c.d}
        // becomes a.b:c.d.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        cmd.add("-J");
        cmd.add(gen.toString());
        cmd.add("-F");
        cmd.add(apk.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit fails the build with the whole command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String text = "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.sybetra.gpay\n";
        Files.write(config, text.getBytes(StandardCharsets.UTF_8));
    }

    private static Path path(String s) {
        return new File(s).getAbsoluteFile().toPath();
    }

    /**
     * Reads one path list joined by the platform separator: x.aar:y.aar on Unix gives two paths,
     * and a missing or blank file gives an empty list.
     */
    private static List<Path> aars(Path list) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(list)) return out;
        String text = new String(Files.readAllBytes(list), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return out;
        for (String s : text.split(Pattern.quote(File.pathSeparator))) out.add(path(s));
        return out;
    }

    /** Unzips the AAR once into its own folder and its jars into classes. */
    private static Path unpack(Path aar, Path aarDir, Path classes) throws IOException {
        // AARs with the same file name share one folder and one marker, so only the first is
        // unpacked.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarDir.resolve(name);
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            unzip(aar, dir);
            // Written only after unzip returns, so an interrupted unzip is redone on the next run.
            Files.write(done, new byte[0]);
        }
        Path marker = classes.resolve("META-INF/aars/" + name);
        if (!Files.exists(marker)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (java.util.stream.Stream<Path> s = Files.list(libs)) {
                    // Sorted for a fixed order; later jars overwrite same-named entries, so a
                    // class in both classes.jar and libs/a.jar ends up as the libs copy.
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) unzip(jar, classes);
            Files.createDirectories(marker.getParent());
            Files.write(marker, new byte[0]);
        }
        return dir;
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> entries = z.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                Path out = into.resolve(e.getName()).normalize();
                // Skips entries whose normalized path leaves the target folder, such as ../x.
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
