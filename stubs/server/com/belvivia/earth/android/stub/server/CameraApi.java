package com.belvivia.earth.android.stub.server;

import com.belvivia.earth.android.stub.server.StubServer.Raw;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Wi-Fi camera's HTTP API (CCAPI, under /ccapi/ver100, which the earth.server setting points the
 * app at) served from a folder of pictures: the folder given by the system property
 * {@value #FOLDER_PROPERTY} is the card "sd" with one directory "100CANON". Only what the app and its
 * import page use: the content listings, each picture, and the disconnect that Pages answers. Also the
 * reachability probe the app makes once the camera's Wi-Fi is dropped (HEAD /).
 */
final class CameraApi {
    static final String FOLDER_PROPERTY = "earth.ccapi.dir";
    private static final String BASE = "/ccapi/ver100/contents";
    private static final String STORAGE = "sd";
    private static final String DIR = "100CANON";

    private CameraApi() {
    }

    static void register(StubServer s) {
        s.raw("HEAD", "/", r -> new Raw(200, "text/plain", new byte[0]));
        s.raw("GET", BASE, r -> paths(s.base + BASE + "/" + STORAGE));
        s.raw("GET", BASE + "/{storage}", r -> {
            if (!STORAGE.equals(r.p("storage"))) {
                return notFound();
            }
            return paths(s.base + BASE + "/" + STORAGE + "/" + DIR);
        });
        s.raw("GET", BASE + "/{storage}/{dir}", r -> {
            if (!STORAGE.equals(r.p("storage")) || !DIR.equals(r.p("dir"))) {
                return notFound();
            }
            List<String> urls = new ArrayList<>();
            for (File f : pictures()) {
                urls.add(s.base + BASE + "/" + STORAGE + "/" + DIR + "/" + f.getName());
            }
            return paths(urls.toArray(new String[0]));
        });
        s.raw("GET", BASE + "/{storage}/{dir}/{file}", r -> {
            if (STORAGE.equals(r.p("storage")) && DIR.equals(r.p("dir"))) {
                for (File f : pictures()) {
                    if (f.getName().equals(r.p("file"))) {
                        return new Raw(200, "image/jpeg", Files.readAllBytes(f.toPath()));
                    }
                }
            }
            return notFound();
        });
    }

    /** The JPEG files of the folder, by name; none when the setting is absent. */
    private static List<File> pictures() {
        String dir = System.getProperty(FOLDER_PROPERTY);
        File[] files = dir == null ? null : new File(dir).listFiles((d, n) -> n.toLowerCase().matches(".*\\.jpe?g"));
        List<File> out = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        out.sort((a, b) -> a.getName().compareTo(b.getName()));
        return out;
    }

    private static Raw paths(String... urls) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("path", Arrays.asList(urls));
        return Raw.json(200, m);
    }

    private static Raw notFound() {
        return new Raw(404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
    }
}
