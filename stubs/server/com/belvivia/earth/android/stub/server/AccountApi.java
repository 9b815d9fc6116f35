/*
 * Serves account routes from the shared Store: SMS codes, token issue and logout, sign-up, phone
 * binding, account deletion, real-name records, profile fields, GP, upload space, welfare, daily
 * sign-in, follows and messages. Handlers added with s.on act on r.user, while s.raw ones such as
 * code sending and token issue do not use r.user. sendCode keeps one code per phone and type and
 * refuses a resend within 60 seconds. checkCode accepts that code once, within 5 minutes.
 * Rejections throw Biz with a status and message, and page() gives the 1-based paged shape that
 * DataSetApi reuses.
 */
package com.belvivia.earth.android.stub.server;

import com.belvivia.earth.android.stub.server.StubServer.Biz;
import com.belvivia.earth.android.stub.server.StubServer.Raw;
import com.belvivia.earth.android.stub.server.StubServer.Req;
import com.belvivia.earth.android.stub.server.Store.Benefit;
import com.belvivia.earth.android.stub.server.Store.Follow;
import com.belvivia.earth.android.stub.server.Store.Message;
import com.belvivia.earth.android.stub.server.Store.SignRecord;
import com.belvivia.earth.android.stub.server.Store.StoredFile;
import com.belvivia.earth.android.stub.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** Accounts, SMS codes, tokens, profile, GP and welfare, follows, messages. */
final class AccountApi {
    private AccountApi() {
    }

    static final int[] CODE_TYPES = {1, 2, 4, 5, 6};

    static void register(StubServer s) {
        Store st = s.store;

        // -------------------------------------------------------------- codes and tokens
        s.raw("GET", "/admin/code/send", r -> sendCode(st, r));
        s.raw("POST", "/admin/code/send", r -> sendCode(st, r));
        s.raw("POST", "/auth/oauth/token", r -> token(st, r));
        s.raw("DELETE", "/auth/token/logout", r -> {
            String t = r.token();
            if (t == null || st.tokens.remove(t) == null) {
                throw new Biz(401, 1, "无效的用户凭证");
            }
            return null;
        });
        s.raw("GET", "/admin/user", r -> st.userByPhone(r.p("phoneOrEmail") != null ? r.p("phoneOrEmail") : r.need("phone")) != null);
        s.raw("POST", "/admin/user", r -> {
            String phone = r.need("phone");
            checkCode(st, phone, 2, r.need("code"));
            if (st.userByPhone(phone) != null) {
                throw new Biz(2002, "手机号已注册");
            }
            User u = st.newUser(phone, r.p("nickname"), null);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", u.id);
            info.put("username", u.username);
            info.put("password", u.password);
            info.put("phone", u.phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", info);
            return data;
        });

        // -------------------------------------------------------------- account
        s.on("PUT", "/admin/user/phone", r -> {
            String phone = r.need("phone");
            checkCode(st, phone, 4, r.need("code"));
            User other = st.userByPhone(phone);
            if (other != null && other != r.user) {
                throw new Biz(2003, "该手机号已绑定其他账号");
            }
            r.user.phone = phone;
            return null;
        });
        s.on("DELETE", "/admin/user", r -> {
            checkCode(st, r.user.phone, 6, r.need("code"));
            st.removeUser(r.user);
            return null;
        });
        s.on("POST", "/admin/user/realName", r -> {
            String phone = r.need("phone");
            checkCode(st, phone, 5, r.need("code"));
            String idCard = r.need("idCard").trim();
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new Biz(2004, "身份证号格式错误");
            }
            Store.RealName rn = new Store.RealName();
            rn.name = r.need("name");
            rn.idCard = idCard;
            rn.phone = phone;
            rn.createTime = st.nowText();
            r.user.realName = rn;
            st.grant(r.user, "accountSafe");
            return rn;
        });
        s.on("GET", "/admin/user/realName", r -> r.user.realName);

        // -------------------------------------------------------------- profile
        s.on("GET", "/admin/user/info", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", st.info(r.user));
            return data;
        });
        field(s, st, "nickname", (u, v) -> u.nickname = v);
        field(s, st, "signature", (u, v) -> {
            if (v.length() > 200) {
                throw new Biz(400, "简介不能超过200字");
            }
            u.signature = v;
        });
        field(s, st, "city", (u, v) -> u.city = v);
        field(s, st, "organization", (u, v) -> u.organization = v);
        field(s, st, "professional", (u, v) -> u.professional = v);
        s.on("PUT", "/admin/user/region", r -> {
            r.user.province = r.p("province");
            r.user.city = r.p("city");
            r.user.district = r.p("district");
            r.user.area = r.p("district");
            profileDone(st, r.user);
            return null;
        });
        s.on("PUT", "/admin/user/edit", r -> {
            JsonObject patch = r.obj();
            JsonObject current = st.info(r.user);
            for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
                if (!current.has(e.getKey()) || e.getKey().matches("id|gp|memberLevel|inviteCode|invitedBy|createTime|username|phone")) {
                    throw new Biz(400, "不可修改的字段: " + e.getKey());
                }
            }
            User merged = StubServer.GSON.fromJson(merge(current, patch), User.class);
            merged.password = r.user.password;
            merged.realName = r.user.realName;
            st.users.put(merged.id, merged);
            profileDone(st, merged);
            return null;
        });
        s.on("PUT", "/admin/user/industry", r -> {
            r.user.organizationType = r.p("organizationType");
            r.user.business = r.p("business");
            r.user.role = r.p("role");
            r.user.purpose = r.p("purpose");
            r.user.interest = r.p("interest");
            st.grant(r.user, "industry");
            return null;
        });
        s.on("POST", "/admin/user/avatar", r -> {
            StubServer.Part f = r.file();
            if (f == null) {
                throw new Biz(400, "缺少文件");
            }
            r.user.avatar = st.fileUrl(store(st, r.user, "avatar/" + st.key(), f.bytes, f.contentType));
            return null;
        });

        // -------------------------------------------------------------- GP, welfare, invite
        s.on("GET", "/admin/user/gp", r -> r.user.gp);
        s.on("GET", "/admin/user/uploadSpace", r -> {
            long used = 0;
            for (StoredFile f : st.files.values()) {
                if (r.user.id.equals(f.ownerUserId)) {
                    used += f.bytes.length;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            long total = st.seed.num("gp", "uploadSpaceBytes", 10L << 30);
            m.put("totalSpace", total);
            m.put("usedSpace", used);
            m.put("remainSpace", total - used);
            return m;
        });
        s.on("GET", "/admin/benefits", r -> {
            List<Benefit> out = new ArrayList<>();
            for (Benefit b : st.benefits) {
                if (b.userId.equals(r.user.id)) {
                    out.add(b);
                }
            }
            return out;
        });
        s.on("GET", "/admin/sign", r -> mine(st.signs, x -> x.userId.equals(r.user.id)));
        s.on("POST", "/admin/sign", r -> {
            long day = Math.floorDiv(st.now() + 8 * 3600_000L, 86_400_000L); // days in UTC+8
            SignRecord last = null;
            for (SignRecord x : st.signs) {
                if (x.userId.equals(r.user.id)) {
                    last = x;
                }
            }
            if (last != null && last.day == day) {
                throw new Biz(2101, "今日已签到");
            }
            SignRecord rec = new SignRecord();
            rec.signRecordId = st.intId();
            rec.userId = r.user.id;
            rec.day = day;
            rec.signTime = String.valueOf(st.now());
            rec.createTime = st.nowText();
            rec.accumulate = last != null && last.day == day - 1 ? last.accumulate + 1 : 1;
            st.signs.add(rec);
            st.grant(r.user, "signIn");
            return null;
        });
        s.on("GET", "/admin/user/inviteCode", r -> r.user.inviteCode);

        // -------------------------------------------------------------- follows
        s.on("GET", "/admin/follow/info/{userId}", r -> followInfo(st, r.user, user(st, r.need("userId")), null));
        s.on("GET", "/admin/user/{userId}/statistics", r -> {
            User u = user(st, r.need("userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("publishTotal", st.all().stream().filter(d -> d.userId.equals(u.id) && st.approvedPublic(d)).count());
            m.put("collectTotal", st.collects.stream().filter(c -> c.userId.equals(u.id)).count());
            m.put("followTotal", st.follows.stream().filter(f -> f.userId.equals(u.id)).count());
            m.put("fansTotal", st.follows.stream().filter(f -> f.followUserId.equals(u.id)).count());
            return m;
        });
        s.on("GET", "/admin/follow/follows", r -> followList(st, r, true));
        s.on("GET", "/admin/follow/fans", r -> followList(st, r, false));
        s.on("POST", "/admin/follow", r -> {
            String target = r.p("userId") != null ? r.p("userId") : r.need("followUserId");
            User u = user(st, target);
            if (u == r.user) {
                throw new Biz(2201, "不能关注自己");
            }
            if (follow(st, r.user.id, u.id) != null) {
                throw new Biz(2202, "已关注");
            }
            Follow f = new Follow();
            f.userFollowId = st.id();
            f.userId = r.user.id;
            f.followUserId = u.id;
            f.createTime = st.nowText();
            st.follows.add(f);
            st.message(u.id, 3, "新的关注", r.user.nickname + " 关注了你");
            return null;
        });
        s.on("DELETE", "/admin/follow/{userId}", r -> {
            Follow f = follow(st, r.user.id, r.need("userId"));
            if (f == null) {
                throw new Biz(2203, "未关注");
            }
            st.follows.remove(f);
            return null;
        });

        // -------------------------------------------------------------- messages
        s.on("GET", "/admin/message/page", r -> {
            List<Message> out = new ArrayList<>();
            String label = r.p("labelType");
            String read = r.p("readStatus");
            for (Message m : st.messages) {
                if (m.userId.equals(r.user.id) && (label == null || label.equals(String.valueOf(m.labelType)))
                        && (read == null || read.equals(String.valueOf(m.readStatus)))) {
                    out.add(m);
                }
            }
            out.sort(Comparator.comparingLong((Message m) -> m.at).reversed());
            return page(r, out);
        });
        s.on("GET", "/admin/message/unread", r -> {
            int total = 0;
            int unread = 0;
            for (Message m : st.messages) {
                if (m.userId.equals(r.user.id)) {
                    total++;
                    unread += m.readStatus == 0 ? 1 : 0;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", total);
            m.put("unReadCount", unread);
            return m;
        });
        s.on("PUT", "/admin/message/read/{websiteRecordId}", r -> {
            for (Message m : st.messages) {
                if (m.userId.equals(r.user.id) && m.websiteRecordId.equals(r.need("websiteRecordId"))) {
                    m.readStatus = 1;
                    return null;
                }
            }
            throw new Biz(404, "消息不存在");
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Object sendCode(Store st, Req r) {
        String phone = r.need("phone");
        int type = r.i("type", 0);
        if (!phone.matches("1\\d{10}")) {
            throw new Biz(2001, "手机号格式错误");
        }
        boolean known = false;
        for (int t : CODE_TYPES) {
            known |= t == type;
        }
        if (!known) {
            throw new Biz(400, "验证码类型错误");
        }
        if (type == 2 && st.userByPhone(phone) != null) {
            throw new Biz(2002, "手机号已注册");
        }
        String[] prev = st.smsCodes.get(phone + "|" + type);
        if (prev != null && st.now() - Long.parseLong(prev[1]) < 60_000) {
            throw new Biz(-111, "验证码已发送，请稍后再试");
        }
        String code = st.code(6);
        st.smsCodes.put(phone + "|" + type, new String[]{code, String.valueOf(st.now())});
        st.lastCode.put(phone, code);
        System.out.println("[stub server] SMS to " + phone + " (type " + type + "): " + code);
        return null;
    }

    /** Checks and consumes a code sent within 5 minutes for that phone and type. */
    static void checkCode(Store st, String phone, int type, String code) {
        String[] sent = st.smsCodes.get(phone + "|" + type);
        if (sent == null || !sent[0].equals(code) || st.now() - Long.parseLong(sent[1]) > 300_000) {
            throw new Biz(2000, "验证码错误");
        }
        st.smsCodes.remove(phone + "|" + type);
    }

    private static Object token(Store st, Req r) {
        String grant = r.p("grant_type");
        User u;
        if ("password".equals(grant)) {
            String name = r.p("username");
            u = null;
            for (User x : st.users.values()) {
                if (name != null && (name.equals(x.username) || name.equals(x.phone))) {
                    u = x;
                }
            }
            if (u == null || !u.password.equals(r.p("password"))) {
                throw new Biz(400, 1, "用户名或密码错误");
            }
        } else if ("mobile".equals(grant)) {
            String mobile = r.p("mobile");
            String phone = mobile == null ? null : mobile.replaceFirst("^SMS@", "");
            try {
                checkCode(st, phone, 1, r.p("code"));
            } catch (Biz b) {
                throw new Biz(400, 1, "验证码错误");
            }
            u = st.userByPhone(phone);
            if (u == null) {
                User inviter = st.userByInvite(r.p("inviteCode"));
                u = st.newUser(phone, null, inviter == null ? null : inviter.id);
            }
        } else {
            throw new Biz(400, 1, "不支持的授权类型");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("access_token", st.issueToken(u));
        out.put("token_type", "bearer");
        out.put("refresh_token", st.key());
        out.put("expires_in", Store.TOKEN_SECONDS);
        out.put("scope", "all");
        out.put("user_info", st.info(u));
        return Raw.json(200, out);
    }

    private static void field(StubServer s, Store st, String name, BiConsumer<User, String> set) {
        s.on("PUT", "/admin/user/" + name, r -> {
            String v = r.need(name).trim();
            if ("nickname".equals(name) && (v.isEmpty() || v.length() > 20)) {
                throw new Biz(400, "昵称长度应为1-20");
            }
            set.accept(r.user, v);
            profileDone(st, r.user);
            return null;
        });
    }

    private static void profileDone(Store st, User u) {
        if (notEmpty(u.nickname) && notEmpty(u.signature) && notEmpty(u.city) && notEmpty(u.organization)) {
            st.grant(u, "profile");
        }
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        JsonObject o = a.deepCopy();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static String store(Store st, User owner, String key, byte[] bytes, String type) {
        StoredFile f = new StoredFile();
        f.bytes = bytes;
        f.contentType = type == null ? "application/octet-stream" : type;
        f.ownerUserId = owner == null ? null : owner.id;
        st.files.put(key, f);
        return key;
    }

    static User user(Store st, String id) {
        User u = st.users.get(id);
        if (u == null) {
            throw new Biz(404, "用户不存在");
        }
        return u;
    }

    static Follow follow(Store st, String from, String to) {
        for (Follow f : st.follows) {
            if (f.userId.equals(from) && f.followUserId.equals(to)) {
                return f;
            }
        }
        return null;
    }

    /** FollowInfo: the other user, and flag = whether the viewer follows them. */
    static Map<String, Object> followInfo(Store st, User viewer, User other, Follow edge) {
        Follow mine = viewer == null ? null : follow(st, viewer.id, other.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", other.id);
        m.put("nickname", other.nickname);
        m.put("avatar", other.avatar);
        m.put("signature", other.signature);
        m.put("memberLevel", other.memberLevel);
        m.put("flag", mine != null);
        m.put("userFollowId", mine != null ? mine.userFollowId : edge != null ? edge.userFollowId : null);
        m.put("createTime", edge != null ? edge.createTime : mine != null ? mine.createTime : null);
        return m;
    }

    private static Object followList(Store st, Req r, boolean follows) {
        String of = r.p("userId") != null ? r.p("userId") : r.user.id;
        String name = r.p("name");
        List<Object> out = new ArrayList<>();
        for (int i = st.follows.size() - 1; i >= 0; i--) {
            Follow f = st.follows.get(i);
            String other = follows ? (f.userId.equals(of) ? f.followUserId : null) : (f.followUserId.equals(of) ? f.userId : null);
            User u = other == null ? null : st.users.get(other);
            if (u != null && (name == null || u.nickname.contains(name))) {
                out.add(followInfo(st, r.user, u, f));
            }
        }
        return page(r, out);
    }

    static <T> List<T> mine(List<T> list, java.util.function.Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (p.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The paged shape, pageNum 1-based, pageSize defaulting to 20. */
    static Map<String, Object> page(Req r, List<?> all) {
        int size = r.i("pageSize", 20);
        size = size <= 0 ? 20 : size;
        int num = Math.max(1, r.i("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", num);
        m.put("pageSize", size);
        m.put("totalPages", (all.size() + size - 1) / size);
        m.put("totalSize", all.size());
        m.put("contents", new ArrayList<>(all.subList(from, to)));
        return m;
    }
}
