/*
 * Registers the stub server's page and file routes, each answering with a Raw status, content type
 * and bytes, and builds HTML through page() with user text passed through esc(). The routes serve
 * stored files, with fallbacks for a model, an avatar and event pictures, and a share page that
 * checks expiry and its extraction code. They also serve a viewer page that decodes its sign
 * parameter, a model download list, certificate SVGs, and a camera disconnect call answered with
 * 202.
 */
package com.belvivia.earth.android.stub.server;

import com.belvivia.earth.android.stub.server.StubServer.Raw;
import com.belvivia.earth.android.stub.server.Store.Cert;
import com.belvivia.earth.android.stub.server.Store.DataSet;
import com.belvivia.earth.android.stub.server.Store.Share;
import com.belvivia.earth.android.stub.server.Store.StoredFile;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Plain pages and files: the portal's share page, the static host's 3D viewer page (a page that
 * shows what it was asked to load; the renderer is not rebuilt), stored files, the placeholder model,
 * certificate images, and the Wi-Fi camera's disconnect call that the same setting redirects here.
 */
final class Pages {
    private Pages() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.raw("GET", "/files/{key*}", r -> {
            String key = r.need("key");
            StoredFile f = st.files.get(key);
            if (f != null) {
                return new Raw(200, f.contentType, f.bytes);
            }
            if (key.startsWith("models/")) {
                String modelId = key.split("/")[1];
                for (DataSet d : st.all()) {
                    if (modelId.equals(d.modelId)) {
                        // Placeholder model: an empty glTF scene named after the data set.
                        JsonObject gltf = JsonParser.parseString("{\"asset\":{\"version\":\"2.0\",\"generator\":\"stand-in\"},\"scenes\":[{\"nodes\":[]}],\"scene\":0}").getAsJsonObject();
                        gltf.getAsJsonArray("scenes").get(0).getAsJsonObject().addProperty("name", d.name);
                        return new Raw(200, "model/gltf+json", gltf.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            if (key.equals("avatar/default.png")) {
                // 1x1 grey PNG
                return new Raw(200, "image/png", Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg=="));
            }
            if (key.startsWith("events/") && st.seed.arr("events").toString().contains("\"/files/" + key + "\"")) {
                // an ad activity's picture that the seed names: 16x9 blue PNG
                return new Raw(200, "image/png", Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAABAAAAAJCAIAAAC0SDtlAAAAFElEQVR42mOQy/9PEmIY1TAoNAAAarrewUHjR/gAAAAASUVORK5CYII="));
            }
            return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        });
        s.raw("GET", "/share", r -> {
            Share sh = null;
            for (Share x : st.shares.values()) {
                if (x.flag.equals(r.p("shareKey"))) {
                    sh = x;
                }
            }
            if (sh == null) {
                return page(404, "分享不存在", "<p>分享不存在或已删除。</p>");
            }
            if (DataSetApi.shareView(st, sh).status == 2) {
                return page(410, "分享已过期", "<p>该分享已过期。</p>");
            }
            if (!sh.password.isEmpty() && !sh.password.equals(r.p("pwd"))) {
                return page(200, "请输入提取码", "<form method=get action=/share><input type=hidden name=shareKey value='" + esc(sh.flag)
                        + "'><input name=pwd placeholder=提取码><button>查看</button></form>"
                        + (r.p("pwd") != null ? "<p>提取码错误</p>" : ""));
            }
            DataSet d = st.dataSets.get(sh.dataSetId);
            sh.viewTimes++;
            d.viewTimes++;
            st.tick(d);
            JsonObject sign = new JsonObject();
            sign.addProperty("uri", d.modelFileKey == null ? null : st.fileUrl(d.modelFileKey));
            sign.addProperty("name", d.name);
            String viewer = "/static/get3d/app/index.html?sign=" + Base64.getUrlEncoder().encodeToString(sign.toString().getBytes(StandardCharsets.UTF_8));
            return page(200, esc(sh.headline), "<h2>" + esc(sh.headline) + "</h2><p>" + esc(d.name) + "</p>"
                    + (d.cover != null ? "<img alt=cover style='max-width:100%' src='" + esc(d.cover) + "'>" : "")
                    + "<p>浏览 " + sh.viewTimes + " 次</p>"
                    + (d.modelFileKey == null ? "<p>模型尚未建好</p>" : sh.load == 0 ? "<p><a href='" + esc(viewer) + "'>查看 3D 模型</a></p>" : "<p>未开放加载模型</p>")
                    // the app sends 0 for a switch that is on (watermark, load)
                    + (sh.watermark == 0 ? "<p><small>watermark</small></p>" : ""));
        });
        Handler viewer = r -> {
            String sign = r.p("sign");
            String json;
            try {
                json = new String(decode(sign == null ? "" : sign), StandardCharsets.UTF_8);
                JsonObject o = JsonParser.parseString(json).getAsJsonObject();
                String uri = o.has("uri") && !o.get("uri").isJsonNull() ? o.get("uri").getAsString() : null;
                String name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : "";
                return page(200, esc(name), "<h2>" + esc(name) + "</h2><p>3D viewer page (the renderer is not part of the stand-in).</p>"
                        + (uri != null ? "<p>model: <a id=model href='" + esc(uri) + "'>" + esc(uri) + "</a></p>" : "<p>no model</p>"));
            } catch (RuntimeException e) {
                return page(400, "bad sign", "<p>bad sign parameter</p>");
            }
        };
        s.raw("GET", "/static/get3d/app/index.html", viewer::handle);
        s.raw("GET", "/static/get3d/viewer/index.html", viewer::handle);
        s.raw("GET", "/", r -> {
            // the portal's root, the download address that the app shows: the built models' files
            StringBuilder list = new StringBuilder("<h2>模型下载</h2><ul>");
            for (DataSet d : st.all()) {
                if (d.modelFileKey != null) {
                    list.append("<li><a href='").append(esc(st.fileUrl(d.modelFileKey))).append("'>").append(esc(d.name)).append("</a></li>");
                }
            }
            return page(200, "模型下载", list.append("</ul>").toString());
        });
        s.raw("GET", "/bbs", r -> page(200, "社区", "<p>社区</p>"));
        s.raw("GET", "/cert/{certId}.svg", r -> {
            Cert c = st.certs.get(r.need("certId"));
            if (c == null || !"SUCCESS".equals(c.certStatus)) {
                return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            DataSet d = st.dataSets.get(c.dataSetId);
            String svg = "<svg xmlns='http://www.w3.org/2000/svg' width='600' height='400'><rect width='600' height='400' fill='#fff' stroke='#333'/>"
                    + "<text x='40' y='80' font-size='28'>Certificate " + esc(c.certId) + "</text>"
                    + "<text x='40' y='140' font-size='20'>" + esc(d == null ? "" : d.name) + "</text>"
                    + "<text x='40' y='200' font-size='14'>" + esc(c.authCode) + "</text></svg>";
            return new Raw(200, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        });
        // The Wi-Fi camera's own API (redirected here by the same setting): disconnect is accepted with 202.
        s.raw("POST", "/ccapi/ver100/functions/wificonnection", r -> {
            String action = r.p("action");
            return "disconnect".equals(action) ? new Raw(202, "application/json", "{}".getBytes(StandardCharsets.UTF_8))
                    : new Raw(400, "application/json", "{\"message\":\"Invalid parameter\"}".getBytes(StandardCharsets.UTF_8));
        });
    }

    interface Handler {
        Object handle(StubServer.Req r) throws Exception;
    }

    private static byte[] decode(String s) {
        String t = s.trim().replace(' ', '+');
        try {
            return Base64.getDecoder().decode(t);
        } catch (IllegalArgumentException e) {
            return Base64.getUrlDecoder().decode(t);
        }
    }

    private static Raw page(int status, String title, String body) {
        String html = "<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>"
                + title + "</title></head><body>" + body + "</body></html>";
        return new Raw(status, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
