package com.belvivia.earth.android.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * What an operator enters on the real server: app versions, the ad activities, customer-service
 * contacts, model tags, welfare tasks, system notices, prices, the clock's durations and demo accounts.
 * Read from stubs/server/seed.json (or the file the system property earth.server.seed names).
 */
final class Seed {
    final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() throws IOException {
        String named = System.getProperty(StubServer.PROPERTY + ".seed");
        File file = named != null ? new File(named) : null;
        for (File dir = new File("").getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                file = f;
            }
        }
        if (file == null || !file.isFile()) {
            throw new IOException("seed file stubs/server/seed.json not found (or set -D" + StubServer.PROPERTY + ".seed)");
        }
        return new Seed(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    JsonObject obj(String name) {
        return root.has(name) ? root.getAsJsonObject(name) : new JsonObject();
    }

    JsonArray arr(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    long num(String section, String name, long dflt) {
        JsonObject o = obj(section);
        return o.has(name) ? o.get(name).getAsLong() : dflt;
    }

    double dbl(String section, String name, double dflt) {
        JsonObject o = obj(section);
        return o.has(name) ? o.get(name).getAsDouble() : dflt;
    }
}
