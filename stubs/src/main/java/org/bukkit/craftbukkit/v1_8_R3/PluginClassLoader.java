package org.bukkit.craftbukkit.v1_8_R3;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the server's plugin class loader (not served): each start defines the plugin's own
 * package and the libraries plugins shade into their jars afresh, so their static state begins
 * anew as after a server restart. The API and the other plugins come from the server.
 */
final class PluginClassLoader extends ClassLoader {

    private final String[] ownPrefixes;

    PluginClassLoader(ClassLoader parent, String pluginPackage) {
        super(parent);
        this.ownPrefixes = new String[]{pluginPackage, "me.mattstudios.", "dev.triumphteam."};
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            for (String prefix : ownPrefixes) {
                if (name.startsWith(prefix)) {
                    // Classes under these prefixes are read from the parent's class files and
                    // defined by this loader, never passed to the parent, so a missing class file
                    // ends in ClassNotFoundException rather than a parent lookup.
                    return define(name);
                }
            }
            return super.loadClass(name, resolve);
        }
    }

    private Class<?> define(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            byte[] bytes = ByteStreams.toByteArray(in);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }
}
