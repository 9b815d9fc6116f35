package com.belvivia.earth.android.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's in-memory state. JSON field names follow the app's beans.
 * Every access holds the Store's monitor (the dispatcher synchronises on it).
 */
final class Store {

    // ------------------------------------------------------------------ entities

    static final class RealName {
        String name, idCard, phone, createTime;
    }

    static final class User {
        String id, username, password, phone, nickname, avatar, signature = "";
        String province, city, district, area, organization, organizationType, business, role, purpose, interest, professional;
        int memberLevel;
        double gp;
        String inviteCode, invitedBy;
        long createTime;
        transient RealName realName;
    }

    static final class DesPhoto {
        String dataSetDesPhotoId, dataSetId, photoName, storeKey, url, urlThumb, createTime;
    }

    static final class DataSet {
        String dataSetId, siteId = "0", modelId, userId, nickname, avatar;
        int memberLevel;
        String name, description = "";
        int label;
        String status = "NONE";
        double progress;
        long elapsedTime;
        String gpVal = "0";
        int photoAmount;
        int applyStatus = 100;
        String viewPermission = "PERSONAL", dspaRemark;
        @SerializedName("public")
        boolean isPublic;
        int star;
        boolean allowPrint;
        int copyright;
        boolean showLocation, recommend;
        String cover, coverThumb, province, city, district;
        List<DesPhoto> desPhotos = new ArrayList<>();
        long createTime, updateTime, publishTime, recommendTime, shootTime;
        int viewTimes, likeNum, collectNum, commentNum;
        String dataSetCollectId = "0", dataSetLikeId = "0";
        Integer folderId = 0;
        int fileType = 1;
        boolean folder;
        boolean trash;
        long removeTime;
        String scene = "NEAR", type = "REBUILD";
        Integer mode;
        Double latitude, longitude;
        Integer locationType, outputType;
        String modelFileKey, videoKey, videoCover;
        // server-only bookkeeping
        transient long submitTime, reviewAt;
        transient double gpCost;
        transient Integer trashedWithFolder;
    }

    static final class Folder {
        int folderId;
        String folderName;
        int parentId;
        String userId;
        long createTime, removeTime;
        boolean trash;
        transient Integer trashedWithFolder;
    }

    static final class PhotoGroup {
        String photoGroupId, dataSetId, userId, name, createTime;
        int photoAmount, locationAmount;
        long pixelTotal;
        int remove;
    }

    static final class Photo {
        String photoId, photoGroupId, name, md5, storeKey, url, thumbUrl, attr, createTime;
    }

    /** A signed upload slot and, once PUT, the file it holds. */
    static final class Slot {
        String key, ownerUserId, photoGroupId, dataSetId, name, md5, contentMd5, kind;
        long expireTime, uploadedAt;
        boolean uploaded, completed;
        long size;
    }

    static final class StoredFile {
        byte[] bytes;
        String contentType, ownerUserId;
    }

    static final class Collect {
        String dataSetCollectId, dataSetId, userId, createTime;
        transient long at;
    }

    static final class Like {
        String dataSetLikeId, dataSetId, userId, createTime;
    }

    static final class Follow {
        String userFollowId, userId, followUserId, createTime;
    }

    static final class Comment {
        String commentId, topicId;
        int topicType;
        String content, rootId = "0", parentId = "0";
        long createTime;
        String fromUserId, toUserId;
    }

    static final class Message {
        String websiteRecordId, userId, title, name, message;
        int labelType, readStatus;
        String updateTime;
        transient long at;
    }

    static final class Share {
        String dataSetShareId, dataSetId, userId, flag, headline, name, password = "";
        long expireSecond, expireTime;
        int load, watermark = 1, type;   // as the app sends them: 0 on, 1 off
        String source;
        int status = 1, viewTimes;
    }

    static final class Cert {
        String certApplyId, certId, dataSetId, userId, applyStatus, certStatus, authCode, imgUrl, createTime;
        transient long doneAt;
    }

    static final class Entry {
        String eventId, dataSetId, userId;
        int applyStatus;
        String remark;
        transient long at, reviewAt;
    }

    static final class Benefit {
        String userId;
        int benefitsType;
        double gp;
        String name, createTime;
    }

    static final class SignRecord {
        int signRecordId;
        String userId, signTime, createTime;
        int accumulate;
        transient long day;
    }

    static final class Address {
        String addressId, userId, name, phone, province, city, district, area, details;
        int isDefault;
    }

    static final class Trace {
        int step;
        String name, start;

        Trace(int step, String name, String start) {
            this.step = step;
            this.name = name;
            this.start = start;
        }
    }

    static final class Order {
        String printOrderId, payOrderId, printTicketId, providerOrderId, userId, dataSetId;
        String modelName, modelCover, modelColor;
        int printHeight, printNum, printType;
        String price, freight, providerPrice;
        Long priceTime;
        int status, cancelType, clientType, isDel;
        String cancelMessage, consignee, phone, province, city, area, addressDetails;
        String createTime, payTime, finishTime;
        Map<String, Object> logisticsTrace;
        Map<String, Object> printTrace, ticketTrace;
        transient List<Long> payAttempts = new ArrayList<>();
        transient long at;
    }

    static final class DataSpace {
        String spaceId, bizId, userId, dataSpaceTypeEnum, dataType, storageType = "LOCAL", region = "local", bucket = "stub";
        String storeKey, accessKey, secretKey, sessionToken;
        long applyTime, createTime, expireTime;
        int sequenceId;
    }

    // ------------------------------------------------------------------ state

    final String base;
    final Seed seed;
    long clockOffset;
    final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // access token -> user id
    final Map<String, Long> tokenExpiry = new HashMap<>();       // access token -> when it lapses
    static final int TOKEN_SECONDS = 30 * 86400;
    final Map<String, String[]> smsCodes = new HashMap<>();      // phone|type -> {code, sentAt}
    final Map<String, String> lastCode = new HashMap<>();        // phone -> last code sent
    final Map<String, DataSet> dataSets = new LinkedHashMap<>();
    final Map<Integer, Folder> folders = new LinkedHashMap<>();
    final Map<String, PhotoGroup> photoGroups = new LinkedHashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final Map<String, Slot> slots = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, Cert> certs = new LinkedHashMap<>();
    final List<Entry> entries = new ArrayList<>();
    final List<Benefit> benefits = new ArrayList<>();
    final List<SignRecord> signs = new ArrayList<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, DataSpace> dataSpaces = new LinkedHashMap<>();
    final String uploadSecret = UUID.randomUUID().toString();

    Store(String base, Seed seed) {
        this.base = base;
        this.seed = seed;
        for (JsonElement e : seed.arr("accounts")) {
            JsonObject a = e.getAsJsonObject();
            String phone = a.has("phone") ? a.get("phone").getAsString() : null;
            User u = newUser(phone != null ? phone : a.get("username").getAsString(), a.has("nickname") ? a.get("nickname").getAsString() : null, null);
            u.phone = phone;
            u.username = a.has("username") ? a.get("username").getAsString() : u.username;
            u.password = a.get("password").getAsString();
            if (a.has("gp")) {
                u.gp = a.get("gp").getAsDouble();
            }
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String id() {
        return String.valueOf(ids.incrementAndGet());
    }

    int intId() {
        return (int) ids.incrementAndGet();
    }

    String key() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    String nowText() {
        return date(now());
    }

    String fileUrl(String key) {
        return base + "/files/" + key;
    }

    // ------------------------------------------------------------------ users

    User newUser(String phone, String nickname, String invitedBy) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.username = "u" + phone;
        u.password = code(8);
        u.nickname = nickname != null && !nickname.isEmpty() ? nickname : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.avatar = base + "/files/avatar/default.png";
        u.createTime = now();
        u.gp = seed.num("gp", "initial", 0);
        String invite;
        do {
            invite = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
        } while (userByInvite(invite) != null);
        u.inviteCode = invite;
        u.invitedBy = invitedBy;
        users.put(u.id, u);
        grant(u, "register");
        if (invitedBy != null) {
            grant(users.get(invitedBy), "invite");
        }
        for (JsonElement e : seed.arr("notices")) {
            JsonObject n = e.getAsJsonObject();
            message(u.id, n.get("labelType").getAsInt(), n.get("title").getAsString(), n.get("message").getAsString());
        }
        return u;
    }

    User userByToken(String token) {
        String id = tokens.get(token);
        if (id != null && now() >= tokenExpiry.get(token)) {
            tokens.remove(token);
            id = null;
        }
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByInvite(String invite) {
        for (User u : users.values()) {
            if (invite != null && invite.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    String issueToken(User u) {
        String t = key();
        tokens.put(t, u.id);
        tokenExpiry.put(t, now() + TOKEN_SECONDS * 1000L);
        return t;
    }

    /** UserInfo JSON (the token's user_info and getUserInfo's data.info). */
    JsonObject info(User u) {
        JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        return o;
    }

    /** Grants a welfare task's GP once per user (or every time when the task says repeat). */
    void grant(User u, String task) {
        for (JsonElement e : seed.arr("welfareTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!task.equals(t.get("task").getAsString())) {
                continue;
            }
            int type = t.get("benefitsType").getAsInt();
            boolean repeat = t.has("repeat") && t.get("repeat").getAsBoolean();
            if (!repeat) {
                for (Benefit b : benefits) {
                    if (b.userId.equals(u.id) && b.benefitsType == type) {
                        return;
                    }
                }
            }
            addBenefit(u, type, t.get("gp").getAsDouble(), t.get("name").getAsString());
        }
    }

    void addBenefit(User u, int type, double gp, String name) {
        Benefit b = new Benefit();
        b.userId = u.id;
        b.benefitsType = type;
        b.gp = gp;
        b.name = name;
        b.createTime = nowText();
        benefits.add(b);
        u.gp += gp;
    }

    void message(String userId, int labelType, String title, String text) {
        Message m = new Message();
        m.websiteRecordId = id();
        m.userId = userId;
        m.labelType = labelType;
        m.title = title;
        m.name = title;
        m.message = text;
        m.at = now();
        m.updateTime = nowText();
        messages.add(m);
    }

    void removeUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        List<String> mine = new ArrayList<>();
        for (DataSet d : dataSets.values()) {
            if (d.userId.equals(u.id)) {
                mine.add(d.dataSetId);
            }
        }
        for (String id : mine) {
            removeDataSet(id);
        }
        folders.values().removeIf(f -> f.userId.equals(u.id));
        follows.removeIf(f -> f.userId.equals(u.id) || f.followUserId.equals(u.id));
        collects.removeIf(c -> c.userId.equals(u.id));
        likes.removeIf(l -> l.userId.equals(u.id));
        messages.removeIf(m -> m.userId.equals(u.id));
        addresses.values().removeIf(a -> a.userId.equals(u.id));
        signs.removeIf(s -> s.userId.equals(u.id));
        benefits.removeIf(b -> b.userId.equals(u.id));
    }

    // ------------------------------------------------------------------ data sets and the clock

    /** Brings a data set up to the stand-in's clock: build outcome, publishing review. */
    DataSet tick(DataSet d) {
        // No reconstruction runs here. A RUNNING build finishes once buildSeconds (30 by default)
        // have passed on the shifted clock. It succeeds when a video key is set, or when at least
        // minPhotos (3 by default) photos with distinct MD5s exist. The finished model gets a
        // random id and a file key built from that id, not a model made from the photos. For
        // example, 15 s into a 30 s build gives floor(15000 * 1000.0 / 30000) / 10 = 50.0
        // progress.
        long now = now();
        if ("RUNNING".equals(d.status)) {
            long duration = seed.num("clock", "buildSeconds", 30) * 1000;
            long elapsed = now - d.submitTime;
            if (elapsed >= duration) {
                boolean enough = "VIDEO".equals(d.type) ? d.videoKey != null
                        : distinctPhotos(d) >= seed.num("clock", "minPhotos", 3);
                d.elapsedTime = duration;
                d.progress = 100;
                d.updateTime = d.submitTime + duration;
                if (enough) {
                    d.status = "COMPLETED";
                    d.modelId = key();
                    d.modelFileKey = "models/" + d.modelId + "/model.gltf";
                    User owner = users.get(d.userId);
                    if (owner != null) {
                        grant(owner, "firstModel");
                        message(owner.id, 1, "建模完成", "模型「" + d.name + "」建模完成");
                    }
                } else {
                    d.status = "FAILED";
                    refund(d);
                    message(d.userId, 1, "建模失败", "模型「" + d.name + "」照片太少，建模失败");
                }
            } else {
                d.progress = Math.floor(elapsed * 1000.0 / duration) / 10.0;
                d.elapsedTime = elapsed;
            }
        }
        if (d.applyStatus == 0 && d.reviewAt > 0 && now >= d.reviewAt) {
            d.applyStatus = 1;
            d.viewPermission = "PUBLIC";
            d.isPublic = true;
            d.publishTime = d.reviewAt;
            message(d.userId, 1, "审核通过", "模型「" + d.name + "」已通过审核");
        }
        return d;
    }

    /** Distinct views of a photo data set: its photos counted once per MD5. */
    long distinctPhotos(DataSet d) {
        return photos.stream().filter(p -> d.dataSetId.equals(photoGroups.get(p.photoGroupId).dataSetId))
                .map(p -> p.md5.toLowerCase()).distinct().count();
    }

    void refund(DataSet d) {
        User owner = users.get(d.userId);
        if (owner != null && d.gpCost > 0) {
            owner.gp += d.gpCost;
        }
        d.gpCost = 0;
    }

    /** Under review the app reads PERSONAL + applyStatus 0; the review makes it PUBLIC when it passes. */
    void startReview(DataSet d) {
        d.viewPermission = "PERSONAL";
        d.applyStatus = 0;
        d.isPublic = false;
        d.reviewAt = now() + seed.num("clock", "reviewSeconds", 10) * 1000;
        d.dspaRemark = null;
        d.updateTime = now();
    }

    boolean approvedPublic(DataSet d) {
        tick(d);
        return !d.trash && "PUBLIC".equals(d.viewPermission) && d.applyStatus == 1 && "COMPLETED".equals(d.status);
    }

    Collection<DataSet> all() {
        for (DataSet d : dataSets.values()) {
            tick(d);
        }
        return dataSets.values();
    }

    void removeDataSet(String id) {
        DataSet d = dataSets.remove(id);
        if (d == null) {
            return;
        }
        List<String> groups = new ArrayList<>();
        for (PhotoGroup g : photoGroups.values()) {
            if (g.dataSetId.equals(id)) {
                groups.add(g.photoGroupId);
            }
        }
        photos.removeIf(p -> groups.contains(p.photoGroupId));
        photoGroups.keySet().removeAll(groups);
        slots.values().removeIf(s -> id.equals(s.dataSetId) || groups.contains(s.photoGroupId));
        collects.removeIf(c -> c.dataSetId.equals(id));
        likes.removeIf(l -> l.dataSetId.equals(id));
        comments.values().removeIf(c -> c.topicId.equals(id));
        shares.values().removeIf(s -> s.dataSetId.equals(id));
        certs.values().removeIf(c -> c.dataSetId.equals(id));
        entries.removeIf(e -> e.dataSetId.equals(id));
    }
}
