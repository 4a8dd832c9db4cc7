/*
 * Discovers and instantiates service providers listed in META-INF/services files for a given type.
 * loadServices gets every matching resource from the loader and passes each URL not yet seen to
 * readServiceFile, which collects class names; it then creates one instance per name. The static
 * loadedUrls set is shared by all calls, so a descriptor read once is not read again by later
 * calls. Failures at each stage are swallowed and leave an empty or partial set.
 */
package com.zendetor.support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ServiceLoaderUtil {

    /**
     * Holds the URL strings of descriptors read successfully; entries are only ever added.
     */
    public static final HashSet loadedUrls = new HashSet();

    public static Set loadServices(Class serviceType, ClassLoader loader) {
        // With no class loader there is nothing to search, so an empty set is returned.
        if (loader == null) {
            return Collections.emptySet();
        } else {
            HashSet services = new HashSet();
            String resourceName = "META-INF/services/".concat(serviceType.getName());
            HashSet classNames = new HashSet();

            try {
                Enumeration resources = loader.getResources(resourceName);

                while (resources.hasMoreElements()) {
                    URL url = (URL) resources.nextElement();
                    if (!loadedUrls.contains(url.toString())) {
                        try {
                            readServiceFile(url, classNames);
                            // Recorded only after a full read, so a descriptor that failed is
                            // tried again on the next call.
                            loadedUrls.add(url.toString());
                        } catch (Throwable e) {
                            // an unreadable descriptor is skipped and the rest are still read
                        }
                    }
                }
            } catch (Throwable e) {
                // unreadable service descriptors are skipped
            }

            Iterator iterator = classNames.iterator();

            while (iterator.hasNext()) {
                String className = (String) iterator.next();

                try {
                    // Needs an accessible no-argument constructor; class names are collected in a
                    // set, so each provider is created at most once per call.
                    Object service = loader.loadClass(className).newInstance();
                    services.add(service);
                } catch (Exception e) {
                    // providers that cannot be instantiated are skipped
                }

            }

            return services;
        }
    }

    /**
     * Adds each non-empty line to classNames, with text from the first '#' removed and whitespace
     * trimmed; "  com.a.Impl # note" yields "com.a.Impl". The reader and the stream are closed
     * even if reading fails.
     */
    public static void readServiceFile(URL url, HashSet classNames) throws IOException {
        BufferedReader reader = null;
        InputStream stream = null;

        try {
            stream = url.openStream();
            InputStreamReader streamReader = new InputStreamReader(stream, "utf-8");
            reader = new BufferedReader(streamReader);

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return;
                }

                // drop everything after a '#' comment marker
                int commentStart = line.indexOf(35);
                if (commentStart >= 0) {
                    line = line.substring(0, commentStart);
                }

                String className = line.trim();
                if (className.length() != 0) {
                    classNames.add(className);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(stream);
        }
    }


}
