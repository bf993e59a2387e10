/*
 * Renames Android support library classes to their AndroidX or Material names inside compiled
 * .class files, writing each file back in place. main takes a root folder and then folder names
 * relative to it, collects every .class file under each, and runs each class through an ASM
 * ClassRemapper whose Remapper sends every type name to map. map checks MAP from the top and
 * returns the first match, so the order of the rows decides which rename wins.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/** Rewrites android.support references in the given class folders to their AndroidX names. */
public class Jetify {
    /**
     * Rows ending in "/" move a whole package prefix; the others name one class, and its nested
     * classes follow it. A class row must stay above any package row that also covers it:
     * ViewPager sits above android/support/v4/view/, so it goes to androidx/viewpager rather than
     * androidx/core/view.
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    static String map(String name) {
        // Names outside android/support/, and support names that no row covers, come back
        // unchanged.
        if (!name.startsWith("android/support/")) return name;
        for (String[] m : MAP) {
            String from = m[0];
            if (from.endsWith("/")) {
                if (name.startsWith(from)) return m[1] + name.substring(from.length());
            } else if (name.equals(from) || name.startsWith(from + "$")) {
                return m[1] + name.substring(from.length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override public String map(String internalName) { return Jetify.map(internalName); }
        };
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            // A name that is not an existing directory is skipped without an error.
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(dir)) {
                files = s.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : files) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
