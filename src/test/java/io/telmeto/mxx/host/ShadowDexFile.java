/*
 * Robolectric shadow of DexFile that lets ARouter's dex scan run on the JVM. loadDex returns a
 * DexFile whose real constructor is skipped, and close does nothing. entries lists the class names
 * found under the routes package on the class path, from jar entries and from plain directories
 * alike.
 */
package io.telmeto.mxx.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * What the device gives ARouter: on Android, ARouter.init finds its route tables by reading the
 * APK's dex files. The JVM has none, so this shadow lists the route classes on the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Resource-path form of the routes package; addClass turns paths under it into dotted class
     * names.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * Left empty so building a DexFile opens no file.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws Exception {
        // TreeSet sorts the names and drops a class found in two class path entries.
        Set<String> names = new TreeSet<>();
        Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                // Walks every entry of the whole jar; addClass keeps only those under ROUTES.
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        addClass(names, entry.getName());
                    }
                }
            } else {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles returns null for an unreadable directory, treated here as empty; only
                // direct children are read.
                for (File file : files == null ? new File[0] : files) {
                    addClass(names, ROUTES + "/" + file.getName());
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void addClass(Set<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class")) {
            // Example: com/alibaba/android/arouter/routes/A.class becomes
            // com.alibaba.android.arouter.routes.A.
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
