/*
 * Replaces DexFile's native methods so ARouter's class listing works without dex files. Opening
 * returns the source name as the cookie and closing always succeeds. Every listing, whatever the
 * cookie, returns all classes under the class path's directory roots that contain
 * com/alibaba/android/arouter.
 */
package cn.com.obdarix.shuxiaotong.host;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import dalvik.system.DexFile;

/**
 * Robolectric host set-up: on a device, ARouter lists the app's classes from its dex files to find
 * its route tables. Here there are no dex files, so this shadow does the native steps of
 * dalvik.system.DexFile over the class path's directory roots (target/classes), where the compiled
 * app, its libraries and the generated route tables lie.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class DexFileScan extends ShadowDexFile {

    @Implementation
    protected static Object openDexFileNative(String sourceName, String outputName, int flags,
            ClassLoader loader, @ClassName("[Ldalvik.system.DexPathList$Element;") Object elements) {
        return sourceName;
    }

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws IOException {
        List<String> names = new ArrayList<>();
        // Each class-path root that holds that package yields one URL; jar entries are skipped by
        // the protocol check.
        Enumeration<URL> roots = DexFileScan.class.getClassLoader().getResources("com/alibaba/android/arouter");
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // Four parents climb back from the package directory:
            // target/classes/com/alibaba/android/arouter gives target/classes.
            Path root = new File(url.getPath()).toPath().getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                    String name = root.relativize(p).toString();
                    // Strips ".class" (6 chars) and turns separators into dots, so com/a/B$C.class
                    // becomes com.a.B$C, nested classes included.
                    names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'));
                });
            }
        }
        return names.toArray(new String[0]);
    }

    @Implementation
    protected static boolean closeDexFile(Object cookie) {
        return true;
    }
}
