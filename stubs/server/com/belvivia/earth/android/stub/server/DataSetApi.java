/*
 * Serves data-set routes from the same Store. A set is created and given photo groups, and each
 * file then takes a signed slot: signature() records a Slot and returns a URL carrying an HMAC of
 * key and expiry. upload() checks that HMAC, the expiry and the Content-MD5 before storing the
 * bytes, and a complete call claims the newest matching uploaded slot. Submitting charges GP and
 * marks the set RUNNING, with st.tick applied before status checks. own() limits a call to the
 * owner, visible() also admits approved public sets, and filter() with page() shapes the lists.
 */
package com.belvivia.earth.android.stub.server;

import com.belvivia.earth.android.stub.server.StubServer.Biz;
import com.belvivia.earth.android.stub.server.StubServer.Part;
import com.belvivia.earth.android.stub.server.StubServer.Raw;
import com.belvivia.earth.android.stub.server.StubServer.Req;
import com.belvivia.earth.android.stub.server.Store.Cert;
import com.belvivia.earth.android.stub.server.Store.Collect;
import com.belvivia.earth.android.stub.server.Store.Comment;
import com.belvivia.earth.android.stub.server.Store.DataSet;
import com.belvivia.earth.android.stub.server.Store.DataSpace;
import com.belvivia.earth.android.stub.server.Store.DesPhoto;
import com.belvivia.earth.android.stub.server.Store.Folder;
import com.belvivia.earth.android.stub.server.Store.Like;
import com.belvivia.earth.android.stub.server.Store.Photo;
import com.belvivia.earth.android.stub.server.Store.PhotoGroup;
import com.belvivia.earth.android.stub.server.Store.Share;
import com.belvivia.earth.android.stub.server.Store.Slot;
import com.belvivia.earth.android.stub.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.belvivia.earth.android.stub.server.AccountApi.page;

/**
 * Data sets: the build pipeline and signed uploads, queries, editing and publishing, the dustbin and
 * folders, collects, likes, stars, comments, shares, certificates, data spaces.
 */
final class DataSetApi {
    private DataSetApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // -------------------------------------------------------------- build pipeline
        s.on("POST", "/rebuild/dataSet", r -> {
            JsonObject b = r.obj();
            DataSet d = new DataSet();
            d.dataSetId = st.id();
            d.userId = r.user.id;
            d.name = str(b, "name", "未命名模型");
            d.type = "VIDEO".equalsIgnoreCase(str(b, "type", "REBUILD")) ? "VIDEO" : "REBUILD";
            d.scene = str(b, "scene", "NEAR");
            d.mode = b.has("mode") ? b.get("mode").getAsInt() : null;
            d.latitude = b.has("latitude") && !b.get("latitude").isJsonNull() ? b.get("latitude").getAsDouble() : null;
            d.longitude = b.has("longitude") && !b.get("longitude").isJsonNull() ? b.get("longitude").getAsDouble() : null;
            d.locationType = b.has("locationType") ? b.get("locationType").getAsInt() : null;
            d.outputType = b.has("outputType") ? b.get("outputType").getAsInt() : null;
            String shoot = str(b, "shootTime", null);
            d.shootTime = shoot != null && shoot.matches("\\d+") ? Long.parseLong(shoot) : st.now();
            d.createTime = d.updateTime = st.now();
            st.dataSets.put(d.dataSetId, d);
            return render(st, d, r.user);
        });
        s.on("POST", "/rebuild/photoGroup", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            PhotoGroup g = new PhotoGroup();
            g.photoGroupId = st.id();
            g.dataSetId = d.dataSetId;
            g.userId = r.user.id;
            g.name = r.p("name") != null ? r.p("name") : "group";
            g.createTime = st.nowText();
            st.photoGroups.put(g.photoGroupId, g);
            return g;
        });
        s.on("GET", "/rebuild/photoGroup/list", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            return AccountApi.mine(new ArrayList<>(st.photoGroups.values()), g -> g.dataSetId.equals(d.dataSetId));
        });
        s.on("GET", "/rebuild/photo/signature", r -> {
            PhotoGroup g = group(st, r);
            return signature(st, r, "photo", g.dataSetId, g.photoGroupId);
        });
        s.on("GET", "/rebuild/video/signature", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            return signature(st, r, "video", d.dataSetId, null);
        });
        s.raw("PUT", "/upload/{key*}", r -> upload(st, r));
        s.on("POST", "/rebuild/photo/complete", r -> {
            PhotoGroup g = group(st, r);
            Slot slot = completedSlot(st, r, "photo", g.photoGroupId, null);
            Photo p = new Photo();
            p.photoId = st.id();
            p.photoGroupId = g.photoGroupId;
            p.name = slot.name;
            p.md5 = slot.md5;
            p.storeKey = slot.key;
            p.url = p.thumbUrl = st.fileUrl(slot.key);
            p.attr = r.p("data");
            p.createTime = st.nowText();
            st.photos.add(p);
            g.photoAmount++;
            g.pixelTotal += slot.size;
            DataSet d = st.dataSets.get(g.dataSetId);
            d.photoAmount++;
            if (d.cover == null) {
                d.cover = d.coverThumb = p.url;
            }
            return null;
        });
        s.on("POST", "/rebuild/video/complete", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            Slot slot = completedSlot(st, r, "video", null, d.dataSetId);
            d.videoKey = slot.key;
            d.type = "VIDEO";
            return null;
        });
        s.on("GET", "/rebuild/photo/list", r -> {
            PhotoGroup g = group(st, r);
            return AccountApi.mine(st.photos, p -> p.photoGroupId.equals(g.photoGroupId));
        });
        s.on("POST", "/rebuild/task/submit", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            st.tick(d);
            if ("RUNNING".equals(d.status)) {
                throw new Biz(2702, "模型正在建模中");
            }
            if (d.trash) {
                throw new Biz(2703, "模型已在回收站");
            }
            double cost = "VIDEO".equals(d.type) ? st.seed.dbl("gp", "perVideo", 10)
                    : st.seed.dbl("gp", "perPhoto", 1) * d.photoAmount;
            if (r.user.gp <= 0 || cost > r.user.gp) {
                throw new Biz(2701, "GP不足");
            }
            r.user.gp -= cost;
            d.gpCost = cost;
            d.gpVal = fmt(cost);
            d.status = "RUNNING";
            d.progress = 0;
            d.elapsedTime = 0;
            d.modelId = null;
            d.submitTime = st.now();
            d.updateTime = st.now();
            return null;
        });
        s.on("PUT", "/rebuild/task/cancel", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            st.tick(d);
            if (!"RUNNING".equals(d.status)) {
                throw new Biz(2704, "模型不在建模中");
            }
            d.status = "CANCELLED";
            st.refund(d);
            d.updateTime = st.now();
            return null;
        });
        s.on("GET", "/rebuild/model/preview/{modelId}", r -> {
            for (DataSet d : st.all()) {
                if (r.need("modelId").equals(d.modelId) && "COMPLETED".equals(d.status)) {
                    if (!d.userId.equals(r.user.id) && !st.approvedPublic(d)) {
                        throw new Biz(2817, "无权查看该模型");
                    }
                    return st.fileUrl(d.modelFileKey);
                }
            }
            throw new Biz(404, "模型不存在");
        });

        // -------------------------------------------------------------- queries
        s.on("GET", "/rebuild/dashboard/searchByCondition", r -> {
            String type = r.p("dashboardDataType");
            List<Object> out = new ArrayList<>();
            if (type == null || "1".equals(type)) {
                for (DataSet d : filter(st, r, mine(r, r.p("trash")), true)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("1", render(st, d, r.user));
                    out.add(m);
                }
            }
            return page(r, out);
        });
        s.on("GET", "/rebuild/dataSet/searchByCondition", r -> page(r, rows(st, r, filter(st, r, mine(r, "false"), true))));
        s.on("GET", "/rebuild/dashboard/searchByConditionNew", r -> {
            int parent = r.i("parentId", 0);
            List<Object> out = new ArrayList<>();
            boolean filtering = r.p("name") != null || r.p("status") != null || r.p("label") != null || r.p("star") != null
                    || r.p("applyStatus") != null || r.p("viewPermission") != null || r.p("type") != null;
            if (!filtering) {
                for (Folder f : st.folders.values()) {
                    if (f.userId.equals(r.user.id) && !f.trash && f.parentId == parent) {
                        out.add(folderRow(f));
                    }
                }
            }
            Predicate<DataSet> inFolder = d -> filtering || d.folderId == parent;
            out.addAll(rows(st, r, filter(st, r, mine(r, "false").and(inFolder), true)));
            return page(r, out);
        });
        s.on("GET", "/rebuild/dashboard/starList", r -> page(r, rows(st, r, filter(st, r, mine(r, "false").and(d -> d.star == 1), true))));
        s.on("GET", "/rebuild/dataSet/square", r -> {
            boolean recommend = "true".equals(r.p("recommend"));
            return page(r, rows(st, r, filter(st, r, d -> st.approvedPublic(d) && (!recommend || d.recommend)
                    && (r.p("allowPrint") == null || String.valueOf(d.allowPrint).equals(r.p("allowPrint"))
                    || (d.allowPrint ? "1" : "0").equals(r.p("allowPrint"))), false)));
        });
        s.on("GET", "/rebuild/dataSet/published", r -> {
            String of = r.p("userId") != null ? r.p("userId") : r.user.id;
            return page(r, rows(st, r, filter(st, r, d -> d.userId.equals(of) && st.approvedPublic(d), false)));
        });
        s.on("GET", "/rebuild/dataSet/collected", r -> {
            String of = r.p("userId") != null ? r.p("userId") : r.user.id;
            return page(r, rows(st, r, collected(st, r, of)));
        });
        s.on("GET", "/rebuild/dataSetCollect/searchByCondition", r -> {
            List<Object> out = new ArrayList<>();
            for (DataSet d : collected(st, r, r.user.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("1", render(st, d, r.user));
                out.add(m);
            }
            return page(r, out);
        });
        s.open("GET", "/rebuild/dataSet/getById/{dataSetId}", r -> render(st, visible(st, r, r.need("dataSetId")), r.user));
        s.on("PUT", "/rebuild/dataSet/viewTimes/{dataSetId}", r -> {
            visible(st, r, r.need("dataSetId")).viewTimes++;
            return null;
        });
        s.on("GET", "/rebuild/dataSet/checkEditPermission/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            editable(st, d);
            return null;
        });

        // -------------------------------------------------------------- edit and publish
        s.on("PUT", "/rebuild/dataSet/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            JsonObject b = r.obj();
            if (b.has("name")) {
                d.name = nonEmpty(b.get("name").getAsString(), "名称不能为空");
            }
            if (b.has("description")) {
                d.description = b.get("description").getAsString();
            }
            if (b.has("label")) {
                d.label = label(st, b.get("label").getAsString());
            }
            d.updateTime = st.now();
            return null;
        });
        s.on("POST", "/rebuild/dataSet/cover/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            cover(st, r, d, true);
            return null;
        });
        s.on("POST", "/rebuild/dataSet/desPhoto/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            Part f = r.file();
            if (f == null) {
                throw new Biz(400, "缺少文件");
            }
            DesPhoto p = new DesPhoto();
            p.dataSetDesPhotoId = st.id();
            p.dataSetId = d.dataSetId;
            p.photoName = f.filename;
            p.storeKey = AccountApi.store(st, r.user, "desPhotos/" + st.key(), f.bytes, f.contentType);
            p.url = p.urlThumb = st.fileUrl(p.storeKey);
            p.createTime = st.nowText();
            return p;
        });
        s.on("POST", "/rebuild/dataSet/info/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            editable(st, d);
            details(st, r, d);
            String shoot = r.p("shootTime");
            if (shoot != null) {
                try {
                    d.shootTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(shoot).getTime();
                } catch (java.text.ParseException e) {
                    throw new Biz(400, "拍摄时间格式错误");
                }
            }
            cover(st, r, d, false);
            return null;
        });
        s.on("POST", "/rebuild/dataSet/push", r -> publish(st, r));
        s.on("POST", "/rebuild/dataSet/pushInfo", r -> publish(st, r));
        s.on("PUT", "/rebuild/dataSet/public/{dataSetId}", r -> {
            DataSet d = completed(st, own(st, r, r.need("dataSetId")));
            st.startReview(d);
            return null;
        });
        s.on("PUT", "/rebuild/dataSet/private/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            d.viewPermission = "PRIVATE";
            d.isPublic = false;
            d.reviewAt = 0;
            d.updateTime = st.now();
            return null;
        });
        s.on("PUT", "/rebuild/dataSet/cancelPush/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            if (d.applyStatus == 100) {
                throw new Biz(2818, "模型未发布");
            }
            d.applyStatus = 100;
            d.viewPermission = "PERSONAL";
            d.isPublic = false;
            d.reviewAt = 0;
            d.updateTime = st.now();
            return null;
        });

        // -------------------------------------------------------------- dustbin
        s.on("DELETE", "/rebuild/dataSet/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            if (d.trash) {
                throw new Biz(2901, "模型已在回收站");
            }
            d.trash = true;
            d.trashedWithFolder = null;
            d.removeTime = st.now();
            return null;
        });
        s.on("POST", "/rebuild/dataSet/realDelete", r -> {
            for (String id : ids(r)) {
                DataSet d = own(st, r, id);
                if (!d.trash) {
                    throw new Biz(2902, "请先将模型移入回收站");
                }
            }
            for (String id : ids(r)) {
                st.removeDataSet(id);
            }
            return null;
        });
        s.on("POST", "/rebuild/dataSet/recover", r -> {
            for (String id : ids(r)) {
                DataSet d = own(st, r, id);
                if (!d.trash) {
                    throw new Biz(2903, "模型不在回收站");
                }
            }
            for (String id : ids(r)) {
                DataSet d = st.dataSets.get(id);
                d.trash = false;
                d.trashedWithFolder = null;
                d.removeTime = 0;
                Folder f = st.folders.get(d.folderId);
                if (f == null || f.trash) {
                    d.folderId = 0;
                }
            }
            return null;
        });
        s.on("GET", "/rebuild/dashboard/dustbin", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (DataSet d : st.all()) {
                if (d.userId.equals(r.user.id) && d.trash && d.trashedWithFolder == null) {
                    out.add(dustbinRow(d.dataSetId, 1, d.name, d.cover, d.removeTime));
                }
            }
            for (Folder f : st.folders.values()) {
                if (f.userId.equals(r.user.id) && f.trash && f.trashedWithFolder == null) {
                    out.add(dustbinRow(String.valueOf(f.folderId), 2, f.folderName, null, f.removeTime));
                }
            }
            out.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("removeTime")).reversed());
            return page(r, out);
        });

        // -------------------------------------------------------------- folders
        s.on("POST", "/rebuild/folder", r -> {
            String name = nonEmpty(r.p("folderName"), "文件夹名称不能为空");
            int parent = r.i("parentId", 0);
            if (parent != 0) {
                liveFolder(st, r, parent);
            }
            for (Folder f : st.folders.values()) {
                if (f.userId.equals(r.user.id) && !f.trash && f.parentId == parent && f.folderName.equals(name)) {
                    throw new Biz(3001, "文件夹名称已存在");
                }
            }
            Folder f = new Folder();
            f.folderId = st.intId();
            f.folderName = name;
            f.parentId = parent;
            f.userId = r.user.id;
            f.createTime = st.now();
            st.folders.put(f.folderId, f);
            return f;
        });
        s.on("DELETE", "/rebuild/folder/real/{folderId}", r -> {
            Folder f = ownFolder(st, r, r.i("folderId", -1));
            boolean fromDustbin = f.trash;
            Set<Integer> tree = subtree(st, f.folderId);
            for (DataSet d : new ArrayList<>(st.dataSets.values())) {
                if (tree.contains(d.folderId)) {
                    if (fromDustbin && d.trash) {
                        st.removeDataSet(d.dataSetId);
                    } else {
                        d.folderId = 0;
                    }
                }
            }
            st.folders.keySet().removeAll(tree);
            return null;
        });
        s.on("PUT", "/rebuild/folder/recover/{folderId}", r -> {
            Folder f = ownFolder(st, r, r.i("folderId", -1));
            if (!f.trash || f.trashedWithFolder != null) {
                throw new Biz(3003, "文件夹不在回收站");
            }
            for (Folder x : st.folders.values()) {
                if (Integer.valueOf(f.folderId).equals(x.trashedWithFolder) || x == f) {
                    x.trash = false;
                    x.trashedWithFolder = null;
                    x.removeTime = 0;
                }
            }
            for (DataSet d : st.dataSets.values()) {
                if (Integer.valueOf(f.folderId).equals(d.trashedWithFolder)) {
                    d.trash = false;
                    d.trashedWithFolder = null;
                    d.removeTime = 0;
                }
            }
            Folder parent = st.folders.get(f.parentId);
            if (parent == null || parent.trash) {
                f.parentId = 0;
            }
            return null;
        });
        s.on("GET", "/rebuild/folder/{folderId}", r -> {
            int id = r.i("folderId", 0);
            if (id != 0) {
                liveFolder(st, r, id);
            }
            List<Object> fs = new ArrayList<>();
            for (Folder f : st.folders.values()) {
                if (f.userId.equals(r.user.id) && !f.trash && f.parentId == id) {
                    fs.add(folderRow(f));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("folders", fs);
            m.put("dataSets", rows(st, r, filter(st, r, mine(r, "false").and(d -> d.folderId == id), true)));
            return m;
        });
        s.on("PUT", "/rebuild/folder/{folderId}", r -> {
            Folder f = liveFolder(st, r, r.i("folderId", -1));
            String name = nonEmpty(r.p("folderName"), "文件夹名称不能为空");
            for (Folder x : st.folders.values()) {
                if (x != f && x.userId.equals(r.user.id) && !x.trash && x.parentId == f.parentId && x.folderName.equals(name)) {
                    throw new Biz(3001, "文件夹名称已存在");
                }
            }
            f.folderName = name;
            return null;
        });
        s.on("DELETE", "/rebuild/folder/{folderId}", r -> {
            Folder f = liveFolder(st, r, r.i("folderId", -1));
            long now = st.now();
            Set<Integer> tree = subtree(st, f.folderId);
            for (Integer id : tree) {
                Folder x = st.folders.get(id);
                if (!x.trash) {
                    x.trash = true;
                    x.removeTime = now;
                    x.trashedWithFolder = x == f ? null : f.folderId;
                }
            }
            for (DataSet d : st.dataSets.values()) {
                if (tree.contains(d.folderId) && !d.trash) {
                    d.trash = true;
                    d.removeTime = now;
                    d.trashedWithFolder = f.folderId;
                }
            }
            return null;
        });
        s.on("PUT", "/rebuild/folder/{folderId}/dataSets", r -> {
            int id = r.i("folderId", -1);
            if (id != 0) {
                liveFolder(st, r, id);
            }
            List<String> list = new ArrayList<>();
            JsonElement arr = r.obj().get("dataSetIds");
            if (arr == null || !arr.isJsonArray() || arr.getAsJsonArray().size() == 0) {
                throw new Biz(400, "请选择模型");
            }
            for (JsonElement e : arr.getAsJsonArray()) {
                DataSet d = own(st, r, e.getAsString());
                if (d.trash) {
                    throw new Biz(2901, "模型已在回收站");
                }
                list.add(d.dataSetId);
            }
            for (String dsId : list) {
                st.dataSets.get(dsId).folderId = id;
            }
            return null;
        });
        s.on("GET", "/rebuild/folder/{folderId}/excluded", r -> {
            int id = r.i("folderId", 0);
            List<Object> out = new ArrayList<>();
            for (DataSet d : filter(st, r, mine(r, "false").and(d -> d.folderId != id), true)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dataSetId", d.dataSetId);
                m.put("name", d.name);
                m.put("coverThumb", d.coverThumb);
                m.put("createTime", d.createTime);
                m.put("folderId", d.folderId);
                out.add(m);
            }
            return page(r, out);
        });

        // -------------------------------------------------------------- collect, like, star
        s.on("GET", "/rebuild/dataSetCollect/{dataSetId}", r -> collectOf(st, r.user.id, visible(st, r, r.need("dataSetId")).dataSetId));
        s.on("POST", "/rebuild/dataSetCollect/{dataSetId}", r -> {
            DataSet d = visible(st, r, r.need("dataSetId"));
            if (collectOf(st, r.user.id, d.dataSetId) != null) {
                throw new Biz(3101, "已收藏");
            }
            Collect c = new Collect();
            c.dataSetCollectId = st.id();
            c.dataSetId = d.dataSetId;
            c.userId = r.user.id;
            c.at = st.now();
            c.createTime = st.nowText();
            st.collects.add(c);
            d.collectNum++;
            return c;
        });
        s.on("DELETE", "/rebuild/dataSetCollect/{dataSetId}", r -> {
            Collect c = collectOf(st, r.user.id, r.need("dataSetId"));
            if (c == null) {
                throw new Biz(3102, "未收藏");
            }
            st.collects.remove(c);
            DataSet d = st.dataSets.get(c.dataSetId);
            d.collectNum = Math.max(0, d.collectNum - 1);
            return null;
        });
        s.on("GET", "/rebuild/dataSetLike/{dataSetId}", r -> likeOf(st, r.user.id, visible(st, r, r.need("dataSetId")).dataSetId));
        s.on("POST", "/rebuild/dataSetLike/{dataSetId}", r -> {
            DataSet d = visible(st, r, r.need("dataSetId"));
            if (likeOf(st, r.user.id, d.dataSetId) != null) {
                throw new Biz(3103, "已点赞");
            }
            Like l = new Like();
            l.dataSetLikeId = st.id();
            l.dataSetId = d.dataSetId;
            l.userId = r.user.id;
            l.createTime = st.nowText();
            st.likes.add(l);
            d.likeNum++;
            return l;
        });
        s.on("DELETE", "/rebuild/dataSetLike/{dataSetId}", r -> {
            Like l = likeOf(st, r.user.id, r.need("dataSetId"));
            if (l == null) {
                throw new Biz(3104, "未点赞");
            }
            st.likes.remove(l);
            DataSet d = st.dataSets.get(l.dataSetId);
            d.likeNum = Math.max(0, d.likeNum - 1);
            return null;
        });
        s.on("PUT", "/rebuild/dashboard/star", r -> {
            DataSet d = own(st, r, r.need("dashboardDataId"));
            int star = r.i("star", -1);
            if (star != 0 && star != 1) {
                throw new Biz(400, "star 应为 0 或 1");
            }
            d.star = star;
            return null;
        });

        // -------------------------------------------------------------- comments
        s.open("GET", "/rebuild/comment/page", r -> {
            String topic = r.need("topicId");
            List<Object> out = new ArrayList<>();
            List<Comment> roots = new ArrayList<>();
            for (Comment c : st.comments.values()) {
                if (c.topicId.equals(topic) && "0".equals(c.rootId)) {
                    roots.add(c);
                }
            }
            roots.sort(Comparator.comparingLong((Comment c) -> c.createTime).reversed());
            for (Comment c : roots) {
                Map<String, Object> m = comment(st, c);
                List<Object> replies = new ArrayList<>();
                for (Comment x : replies(st, c.commentId)) {
                    if (replies.size() < 3) {
                        replies.add(comment(st, x));
                    }
                }
                m.put("replyList", replies);
                m.put("replyTotal", replies(st, c.commentId).size());
                out.add(m);
            }
            return page(r, out);
        });
        s.open("GET", "/rebuild/comment/reply/page", r -> {
            List<Object> out = new ArrayList<>();
            for (Comment x : replies(st, r.need("commentId"))) {
                out.add(comment(st, x));
            }
            return page(r, out);
        });
        s.open("GET", "/rebuild/comment/count", r -> {
            String topic = r.need("topicId");
            return (int) st.comments.values().stream().filter(c -> c.topicId.equals(topic)).count();
        });
        s.on("POST", "/rebuild/comment", r -> {
            DataSet d = visible(st, r, r.need("topicId"));
            Comment c = new Comment();
            c.commentId = st.id();
            c.topicId = d.dataSetId;
            c.topicType = r.i("topicType", 0);
            c.content = nonEmpty(r.p("content"), "评论内容不能为空");
            c.createTime = st.now();
            c.fromUserId = r.user.id;
            String root = r.p("rootId");
            if (root != null && !"0".equals(root)) {
                Comment rc = st.comments.get(root);
                if (rc == null || !"0".equals(rc.rootId) || !rc.topicId.equals(d.dataSetId)) {
                    throw new Biz(3201, "评论不存在");
                }
                String parent = r.p("parentId") == null || "0".equals(r.p("parentId")) ? root : r.p("parentId");
                Comment pc = st.comments.get(parent);
                if (pc == null || !pc.topicId.equals(d.dataSetId)) {
                    throw new Biz(3201, "评论不存在");
                }
                c.rootId = root;
                c.parentId = parent;
                c.toUserId = pc.fromUserId;
            }
            st.comments.put(c.commentId, c);
            d.commentNum++;
            String notify = c.toUserId != null ? c.toUserId : d.userId;
            if (!notify.equals(r.user.id)) {
                st.message(notify, 2, "新的评论", r.user.nickname + "：" + c.content);
            }
            return comment(st, c);
        });
        s.on("DELETE", "/rebuild/comment/{commentId}", r -> {
            Comment c = st.comments.get(r.need("commentId"));
            if (c == null) {
                throw new Biz(3201, "评论不存在");
            }
            DataSet d = st.dataSets.get(c.topicId);
            if (!c.fromUserId.equals(r.user.id) && (d == null || !d.userId.equals(r.user.id))) {
                throw new Biz(3202, "只能删除自己的评论");
            }
            List<String> gone = new ArrayList<>();
            gone.add(c.commentId);
            if ("0".equals(c.rootId)) {
                for (Comment x : replies(st, c.commentId)) {
                    gone.add(x.commentId);
                }
            }
            st.comments.keySet().removeAll(gone);
            if (d != null) {
                d.commentNum = Math.max(0, d.commentNum - gone.size());
            }
            return null;
        });

        // -------------------------------------------------------------- shares
        s.on("POST", "/rebuild/share", r -> {
            DataSet d = completed(st, own(st, r, r.need("dataSetId")));
            Share sh = new Share();
            sh.dataSetShareId = st.id();
            sh.dataSetId = d.dataSetId;
            sh.userId = r.user.id;
            sh.flag = st.key().substring(0, 12);
            sh.headline = r.p("headline") != null ? r.p("headline") : d.name;
            sh.name = d.name;
            sh.password = r.p("password") != null ? r.p("password") : "";
            sh.expireSecond = Long.parseLong(r.p("expireSecond") != null ? r.p("expireSecond") : "0");
            sh.expireTime = sh.expireSecond > 0 ? st.now() + sh.expireSecond * 1000 : 0;
            sh.load = r.i("load", 0);
            sh.watermark = r.i("watermark", 1);
            sh.type = r.i("type", 0);
            sh.source = r.p("source");
            st.shares.put(sh.dataSetShareId, sh);
            return shareView(st, sh);
        });
        s.on("GET", "/rebuild/share/list", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            List<Share> out = new ArrayList<>();
            for (Share sh : st.shares.values()) {
                if (sh.dataSetId.equals(d.dataSetId)) {
                    out.add(shareView(st, sh));
                }
            }
            return out;
        });
        s.on("DELETE", "/rebuild/share/{dataSetShareId}", r -> {
            Share sh = st.shares.get(r.need("dataSetShareId"));
            if (sh == null || !sh.userId.equals(r.user.id)) {
                throw new Biz(3301, "分享不存在");
            }
            st.shares.remove(sh.dataSetShareId);
            return null;
        });
        s.on("POST", "/rebuild/share/square", r -> {
            DataSet d = visible(st, r, r.need("dataSetId"));
            if (!st.approvedPublic(d)) {
                throw new Biz(3302, "模型未公开");
            }
            for (Share sh : st.shares.values()) {
                if (sh.dataSetId.equals(d.dataSetId) && sh.type == 1 && sh.userId.equals(r.user.id)) {
                    return shareView(st, sh);
                }
            }
            Share sh = new Share();
            sh.dataSetShareId = st.id();
            sh.dataSetId = d.dataSetId;
            sh.userId = r.user.id;
            sh.flag = st.key().substring(0, 12);
            sh.headline = d.name;
            sh.name = d.name;
            sh.type = 1;
            sh.source = r.p("source");
            st.shares.put(sh.dataSetShareId, sh);
            return shareView(st, sh);
        });

        // -------------------------------------------------------------- certificates
        s.on("POST", "/rebuild/cert/apply", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            if (!st.approvedPublic(d)) {
                throw new Biz(3401, "仅已发布的模型可申请证书");
            }
            Cert c = certOf(st, d.dataSetId);
            if (c != null) {
                return certView(st, c);
            }
            c = new Cert();
            c.certApplyId = st.id();
            c.certId = "C" + st.id();
            c.dataSetId = d.dataSetId;
            c.userId = r.user.id;
            c.applyStatus = "PASS";
            c.certStatus = "ING";
            c.createTime = st.nowText();
            c.doneAt = st.now() + st.seed.num("clock", "certSeconds", 10) * 1000;
            st.certs.put(c.certId, c);
            return certView(st, c);
        });
        s.on("GET", "/rebuild/cert/status/{dataSetId}", r -> {
            DataSet d = own(st, r, r.need("dataSetId"));
            Cert c = certOf(st, d.dataSetId);
            if (c == null) {
                c = new Cert();
                c.dataSetId = d.dataSetId;
                c.applyStatus = "NONE";
                c.certStatus = "NONE";
                return c;
            }
            return certView(st, c);
        });
        s.on("GET", "/rebuild/cert/detail", r -> {
            Cert c = certOf(st, own(st, r, r.need("dataSetId")).dataSetId);
            if (c == null) {
                throw new Biz(3402, "证书不存在");
            }
            return certView(st, c);
        });
        s.on("GET", "/rebuild/cert/{certId}", r -> {
            Cert c = st.certs.get(r.need("certId"));
            if (c == null || !c.userId.equals(r.user.id)) {
                throw new Biz(3402, "证书不存在");
            }
            return certView(st, c);
        });

        // -------------------------------------------------------------- data spaces (cloud storage credentials)
        s.on("POST", "/storage/dataSpace", r -> {
            DataSet d = own(st, r, r.need("bizId"));
            DataSpace sp = new DataSpace();
            sp.spaceId = st.id();
            sp.bizId = d.dataSetId;
            sp.userId = r.user.id;
            sp.dataSpaceTypeEnum = r.p("dataSpaceType");
            sp.dataType = r.p("dataType");
            sp.storeKey = r.user.id + "/" + d.dataSetId + "/";
            sp.createTime = st.now();
            sp.sequenceId = (int) st.dataSpaces.values().stream().filter(x -> x.bizId.equals(d.dataSetId)).count() + 1;
            credentials(st, sp);
            st.dataSpaces.put(sp.spaceId, sp);
            return sp;
        });
        s.on("GET", "/storage/dataSpace/list", r -> AccountApi.mine(new ArrayList<>(st.dataSpaces.values()),
                x -> x.bizId.equals(r.need("bizId")) && x.userId.equals(r.user.id)));
        s.on("GET", "/storage/dataSpace/tmp/{spaceId}", r -> {
            DataSpace sp = st.dataSpaces.get(r.need("spaceId"));
            if (sp == null || !sp.userId.equals(r.user.id)) {
                throw new Biz(404, "存储空间不存在");
            }
            credentials(st, sp);
            return sp;
        });
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String name, String dflt) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : dflt;
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String nonEmpty(String v, String msg) {
        if (v == null || v.trim().isEmpty()) {
            throw new Biz(400, msg);
        }
        return v.trim();
    }

    static DataSet ds(Store st, String id) {
        DataSet d = st.dataSets.get(id);
        if (d == null) {
            throw new Biz(2801, "模型不存在");
        }
        return st.tick(d);
    }

    static DataSet own(Store st, Req r, String id) {
        DataSet d = ds(st, id);
        if (!d.userId.equals(r.user.id)) {
            throw new Biz(2817, "无权操作该模型");
        }
        return d;
    }

    /** The owner's, or a public approved one. */
    static DataSet visible(Store st, Req r, String id) {
        DataSet d = ds(st, id);
        if ((r.user == null || !d.userId.equals(r.user.id)) && !st.approvedPublic(d)) {
            throw new Biz(2801, "模型不存在");
        }
        return d;
    }

    static DataSet completed(Store st, DataSet d) {
        if (!"COMPLETED".equals(d.status)) {
            throw new Biz(2805, "模型未建模完成");
        }
        return d;
    }

    static void editable(Store st, DataSet d) {
        if (d.applyStatus == 0) {
            throw new Biz(2817, "模型审核中，暂不能编辑");
        }
        for (Store.Entry e : st.entries) {
            JsonObject ev = ShopApi.event(st, e.eventId);
            if (e.dataSetId.equals(d.dataSetId) && ev != null && ShopApi.eventStatus(st, ev) == 0) {
                throw new Biz(2817, "模型正在参加活动，暂不能编辑");
            }
        }
    }

    static int label(Store st, String v) {
        int label;
        try {
            label = (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Biz(400, "标签错误");
        }
        for (JsonElement t : st.seed.arr("modelTags")) {
            if (t.getAsJsonObject().get("id").getAsInt() == label) {
                return label;
            }
        }
        if (label == 0) {
            return 0;
        }
        throw new Biz(2806, "标签不存在");
    }

    private static PhotoGroup group(Store st, Req r) {
        PhotoGroup g = st.photoGroups.get(r.need("photoGroupId"));
        if (g == null || !g.userId.equals(r.user.id)) {
            throw new Biz(2811, "照片组不存在");
        }
        return g;
    }

    private static Map<String, Object> signature(Store st, Req r, String kind, String dataSetId, String groupId) {
        String md5 = r.need("md5").trim();
        String contentMd5;
        if (md5.matches("(?i)[0-9a-f]{32}")) {
            byte[] raw = new byte[16];
            for (int i = 0; i < 16; i++) {
                raw[i] = (byte) Integer.parseInt(md5.substring(i * 2, i * 2 + 2), 16);
            }
            contentMd5 = Base64.getEncoder().encodeToString(raw);
        } else {
            try {
                if (Base64.getDecoder().decode(md5).length != 16) {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException e) {
                throw new Biz(400, "md5 格式错误");
            }
            contentMd5 = md5;
        }
        Slot slot = new Slot();
        slot.key = kind + "s/" + r.user.id + "/" + st.key() + "/" + (r.p("name") != null ? r.p("name").replaceAll("[^\\w.-]", "_") : "file");
        slot.kind = kind;
        slot.ownerUserId = r.user.id;
        slot.dataSetId = dataSetId;
        slot.photoGroupId = groupId;
        slot.name = r.p("name");
        slot.md5 = md5;
        slot.contentMd5 = contentMd5;
        slot.expireTime = st.now() + 3600_000;
        st.slots.put(slot.key, slot);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", st.base + "/upload/" + slot.key + "?expires=" + slot.expireTime + "&sig=" + sign(st, slot.key, slot.expireTime));
        m.put("contentMd5", contentMd5);
        m.put("storeKey", slot.key);
        m.put("expireTime", slot.expireTime);
        return m;
    }

    static String sign(Store st, String key, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(st.uploadSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal((key + "\n" + expires).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** PUT {base}/upload/{key}?expires=&sig= with Content-MD5: checks signature, expiry and digest. */
    private static Object upload(Store st, Req r) throws Exception {
        String key = r.need("key");
        Slot slot = st.slots.get(key);
        String expires = r.p("expires");
        if (slot == null || expires == null || !sign(st, key, Long.parseLong(expires)).equals(r.p("sig"))) {
            return new Raw(403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
        }
        if (st.now() > slot.expireTime) {
            return new Raw(403, "text/plain", "expired".getBytes(StandardCharsets.UTF_8));
        }
        String header = r.header("Content-MD5");
        String actual = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(r.body));
        if (header == null || !header.trim().equals(slot.contentMd5) || !actual.equals(slot.contentMd5)) {
            return new Raw(400, "text/plain", ("Content-MD5 mismatch: expected " + slot.contentMd5 + ", body " + actual)
                    .getBytes(StandardCharsets.UTF_8));
        }
        AccountApi.store(st, st.users.get(slot.ownerUserId), key, r.body, r.header("Content-Type"));
        slot.uploaded = true;
        slot.completed = false;
        slot.size = r.body.length;
        slot.uploadedAt = st.now();
        return new Raw(200, "text/plain", new byte[0]);
    }

    /** The uploaded slot a "complete" call confirms: matched by md5/name when data is plain JSON, else the latest. */
    private static Slot completedSlot(Store st, Req r, String kind, String groupId, String dataSetId) {
        String md5 = null;
        String data = r.p("data");
        if (data != null && data.trim().startsWith("{")) {
            try {
                JsonObject o = JsonParser.parseString(data).getAsJsonObject();
                md5 = str(o, "md5", null);
            } catch (RuntimeException ignored) {
                // opaque (encrypted) attributes
            }
        }
        Slot best = null;
        for (Slot s : st.slots.values()) {
            if (s.kind.equals(kind) && s.uploaded && !s.completed && s.ownerUserId.equals(r.user.id)
                    && (groupId == null || groupId.equals(s.photoGroupId)) && (dataSetId == null || dataSetId.equals(s.dataSetId))
                    && (md5 == null || md5.equalsIgnoreCase(s.md5)) && (best == null || s.uploadedAt >= best.uploadedAt)) {
                best = s;
            }
        }
        if (best == null) {
            throw new Biz(2812, "文件未上传");
        }
        best.completed = true;
        return best;
    }

    private static Predicate<DataSet> mine(Req r, String trash) {
        return d -> d.userId.equals(r.user.id) && (trash == null || String.valueOf(d.trash).equals(trash) || (d.trash ? "1" : "0").equals(trash));
    }

    /** Filters (comma lists) and sorts data sets by the common query params. */
    private static List<DataSet> filter(Store st, Req r, Predicate<DataSet> base, boolean own) {
        List<DataSet> out = new ArrayList<>();
        String name = r.p("name");
        for (DataSet d : st.all()) {
            if (!base.test(d) || (!own && d.trash)) {
                continue;
            }
            if (name != null && (d.name == null || !d.name.contains(name))) {
                continue;
            }
            if (!in(r.p("status"), d.status) || !in(r.p("applyStatus"), String.valueOf(d.applyStatus))
                    || !in(r.p("viewPermission"), d.viewPermission) || !in(r.p("label"), String.valueOf(d.label))
                    || !in(r.p("star"), String.valueOf(d.star)) || !in(r.p("type"), d.type)) {
                continue;
            }
            out.add(d);
        }
        String column = r.p("column") == null ? "create_time" : r.p("column");
        Comparator<DataSet> c;
        switch (column) {
            case "name":
                c = Comparator.comparing((DataSet d) -> d.name == null ? "" : d.name);
                break;
            case "update_time":
                c = Comparator.comparingLong((DataSet d) -> d.updateTime);
                break;
            case "view_times":
                c = Comparator.comparingInt((DataSet d) -> d.viewTimes);
                break;
            case "publish_time":
                c = Comparator.comparingLong((DataSet d) -> d.publishTime);
                break;
            case "recommend_time":
                c = Comparator.comparingLong((DataSet d) -> d.recommendTime);
                break;
            case "collect_time":
                c = Comparator.comparingLong((DataSet d) -> {
                    Collect x = collectOf(st, r.user == null ? "" : r.user.id, d.dataSetId);
                    return x == null ? 0 : x.at;
                });
                break;
            default:
                c = Comparator.comparingLong((DataSet d) -> d.createTime);
        }
        c = c.thenComparing(d -> Long.parseLong(d.dataSetId));
        out.sort("true".equals(r.p("asc")) ? c : c.reversed());
        return out;
    }

    private static boolean in(String list, String value) {
        return list == null || Arrays.asList(list.split("\\s*,\\s*")).contains(value);
    }

    private static List<DataSet> collected(Store st, Req r, String userId) {
        Set<String> ids = new HashSet<>();
        for (Collect c : st.collects) {
            if (c.userId.equals(userId)) {
                ids.add(c.dataSetId);
            }
        }
        Req q = r;
        if (q.p("column") == null) {
            q.params.put("column", "collect_time");
        }
        return filter(st, q, d -> ids.contains(d.dataSetId) && (d.userId.equals(r.user.id) || st.approvedPublic(d)), false);
    }

    private static List<Object> rows(Store st, Req r, List<DataSet> list) {
        List<Object> out = new ArrayList<>();
        for (DataSet d : list) {
            out.add(render(st, d, r.user));
        }
        return out;
    }

    /** ModelDetail JSON: the data set with its owner and the viewer's collect/like ids. */
    static JsonObject render(Store st, DataSet d, User viewer) {
        st.tick(d);
        User owner = st.users.get(d.userId);
        if (owner != null) {
            d.nickname = owner.nickname;
            d.avatar = owner.avatar;
            d.memberLevel = owner.memberLevel;
        }
        Collect c = viewer == null ? null : collectOf(st, viewer.id, d.dataSetId);
        Like l = viewer == null ? null : likeOf(st, viewer.id, d.dataSetId);
        d.dataSetCollectId = c == null ? "0" : c.dataSetCollectId;
        d.dataSetLikeId = l == null ? "0" : l.dataSetLikeId;
        return StubServer.GSON.toJsonTree(d).getAsJsonObject();
    }

    private static Map<String, Object> folderRow(Folder f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("folderId", f.folderId);
        m.put("folderName", f.folderName);
        m.put("name", f.folderName);
        m.put("parentId", f.parentId);
        m.put("createTime", f.createTime);
        m.put("fileType", 0);
        m.put("folder", true);
        m.put("userId", f.userId);
        return m;
    }

    private static Map<String, Object> dustbinRow(String id, int type, String name, String cover, long removeTime) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dashboardDataId", id);
        m.put("dashboardDataType", type);
        m.put("name", name);
        m.put("cover", cover);
        m.put("removeTime", removeTime);
        return m;
    }

    private static List<String> ids(Req r) {
        JsonElement arr = r.obj().get("ids");
        if (arr == null || !arr.isJsonArray() || arr.getAsJsonArray().size() == 0) {
            throw new Biz(400, "请选择模型");
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr.getAsJsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static Folder ownFolder(Store st, Req r, int id) {
        Folder f = st.folders.get(id);
        if (f == null || !f.userId.equals(r.user.id)) {
            throw new Biz(3002, "文件夹不存在");
        }
        return f;
    }

    private static Folder liveFolder(Store st, Req r, int id) {
        Folder f = ownFolder(st, r, id);
        if (f.trash) {
            throw new Biz(3002, "文件夹不存在");
        }
        return f;
    }

    private static Set<Integer> subtree(Store st, int root) {
        Set<Integer> out = new HashSet<>();
        out.add(root);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Folder f : st.folders.values()) {
                if (out.contains(f.parentId) && out.add(f.folderId)) {
                    grew = true;
                }
            }
        }
        return out;
    }

    static Collect collectOf(Store st, String userId, String dataSetId) {
        for (Collect c : st.collects) {
            if (c.userId.equals(userId) && c.dataSetId.equals(dataSetId)) {
                return c;
            }
        }
        return null;
    }

    static Like likeOf(Store st, String userId, String dataSetId) {
        for (Like l : st.likes) {
            if (l.userId.equals(userId) && l.dataSetId.equals(dataSetId)) {
                return l;
            }
        }
        return null;
    }

    private static List<Comment> replies(Store st, String rootId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments.values()) {
            if (c.rootId.equals(rootId)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong(c -> c.createTime));
        return out;
    }

    private static Map<String, Object> comment(Store st, Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.commentId);
        m.put("topicId", c.topicId);
        m.put("topicType", c.topicType);
        m.put("content", c.content);
        m.put("rootId", c.rootId);
        m.put("parentId", c.parentId);
        m.put("createTime", c.createTime);
        m.put("fromUserInfo", who(st, c.fromUserId));
        m.put("toUserInfo", c.toUserId == null ? null : who(st, c.toUserId));
        return m;
    }

    private static Map<String, Object> who(Store st, String userId) {
        User u = st.users.get(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("nickname", u == null ? "已注销" : u.nickname);
        m.put("avatar", u == null ? null : u.avatar);
        return m;
    }

    static Share shareView(Store st, Share sh) {
        sh.status = sh.expireTime > 0 && st.now() > sh.expireTime ? 2 : 1;
        return sh;
    }

    private static Cert certOf(Store st, String dataSetId) {
        for (Cert c : st.certs.values()) {
            if (c.dataSetId.equals(dataSetId)) {
                return c;
            }
        }
        return null;
    }

    private static Cert certView(Store st, Cert c) {
        if ("ING".equals(c.certStatus) && st.now() >= c.doneAt) {
            c.certStatus = "SUCCESS";
            c.authCode = st.key().toUpperCase();
            c.imgUrl = st.base + "/cert/" + c.certId + ".svg";
            st.message(c.userId, 1, "证书已签发", "模型证书 " + c.certId + " 已签发");
        }
        return c;
    }

    private static void credentials(Store st, DataSpace sp) {
        sp.accessKey = "stub-" + st.key().substring(0, 16);
        sp.secretKey = st.key();
        sp.sessionToken = st.key();
        sp.applyTime = st.now();
        sp.expireTime = (st.now() + 1800_000) / 1000;
    }

    private static void cover(Store st, Req r, DataSet d, boolean required) {
        Part f = r.file();
        if (f == null) {
            if (required) {
                throw new Biz(400, "缺少文件");
            }
            return;
        }
        String key = AccountApi.store(st, r.user, "covers/" + d.dataSetId + "/" + st.key(), f.bytes, f.contentType);
        d.cover = d.coverThumb = st.fileUrl(key);
        d.updateTime = st.now();
    }

    private static void details(Store st, Req r, DataSet d) {
        String name = r.p("dataSetName") != null ? r.p("dataSetName") : r.p("name");
        if (name != null) {
            d.name = name.trim();
        }
        if (r.p("description") != null) {
            d.description = r.p("description");
        }
        if (r.p("label") != null) {
            d.label = label(st, r.p("label"));
        }
        if (r.p("allowPrint") != null) {
            d.allowPrint = "1".equals(r.p("allowPrint")) || "true".equals(r.p("allowPrint"));
        }
        if (r.p("copyright") != null) {
            d.copyright = r.i("copyright", 0);
        }
        if (r.p("showLocation") != null) {
            d.showLocation = "1".equals(r.p("showLocation")) || "true".equals(r.p("showLocation"));
        }
        if (r.p("desPhotos") != null) {
            JsonArray arr = JsonParser.parseString(r.p("desPhotos")).getAsJsonArray();
            d.desPhotos = new ArrayList<>();
            for (JsonElement e : arr) {
                DesPhoto p = StubServer.GSON.fromJson(e, DesPhoto.class);
                p.dataSetId = d.dataSetId;
                d.desPhotos.add(p);
            }
        }
        d.updateTime = st.now();
    }

    private static Object publish(Store st, Req r) {
        DataSet d = completed(st, own(st, r, r.need("dataSetId")));
        if (d.applyStatus == 0) {
            throw new Biz(2817, "模型审核中");
        }
        editable(st, d);
        details(st, r, d);
        nonEmpty(d.name, "名称不能为空");
        cover(st, r, d, false);
        st.startReview(d);
        return null;
    }
}
