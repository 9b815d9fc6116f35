/*
 * Registers routes for print orders, delivery addresses, seed-defined events with their entries,
 * and operator calls that ship orders, publish app versions, recommend models and advance the
 * clock. Order and entry statuses are not moved by a timer: tick() and entries() move them on each
 * read, against Store.now(), which includes that clock offset. Event times are seed day offsets
 * added to started, which is set when register() runs.
 */
package com.belvivia.earth.android.stub.server;

import com.belvivia.earth.android.stub.server.StubServer.Biz;
import com.belvivia.earth.android.stub.server.StubServer.Req;
import com.belvivia.earth.android.stub.server.Store.Address;
import com.belvivia.earth.android.stub.server.Store.DataSet;
import com.belvivia.earth.android.stub.server.Store.Entry;
import com.belvivia.earth.android.stub.server.Store.Order;
import com.belvivia.earth.android.stub.server.Store.Trace;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belvivia.earth.android.stub.server.AccountApi.page;

/**
 * Print orders and addresses, ad activities (events) and their entries, the latest app version and
 * the other operator-entered lists; plus the operator's own requests, which the app never calls: the
 * shipment of a paid order, app versions, recommending a published model, the clock.
 *
 * <p>Order status: 0 awaiting the quote -> 1 awaiting payment (quoted printPrices.quoteMinutes after the order;
 * the pay window printPrices.payMinutes runs to priceTime, then the order is cancelled, cancelType 2)
 * -> 2 paid (the payment stand-in answers unpaid, so only the tests set it) -> 3 shipped (operator) -> 10 received (confirmReceived);
 * 0 or 1 -> 11 cancelled (cancelOrder); only 10 and 11 can be deleted.
 */
final class ShopApi {
    private ShopApi() {
    }

    static final long DAY = 86_400_000L;
    static long started;

    static void register(StubServer s) {
        Store st = s.store;
        started = st.now();

        // -------------------------------------------------------------- orders
        s.on("POST", "/print/order", r -> {
            DataSet d = DataSetApi.ds(st, r.need("dataSetId"));
            if (!d.userId.equals(r.user.id) && !(st.approvedPublic(d) && d.allowPrint)) {
                throw new Biz(4101, "该模型不允许打印");
            }
            DataSetApi.completed(st, d);
            Address a = st.addresses.get(r.need("addressId"));
            if (a == null || !a.userId.equals(r.user.id)) {
                throw new Biz(4102, "收货地址不存在");
            }
            int type = r.i("printType", 1);
            int height = r.i("printHeight", 0);
            int num = r.i("printNum", 1);
            JsonObject price = st.seed.obj("printPrices");
            JsonObject kind = price.getAsJsonObject(type == 1 ? "fdm" : "resin");
            if (height < kind.get("minHeight").getAsInt() || height > kind.get("maxHeight").getAsInt()) {
                throw new Biz(4103, "打印高度超出范围");
            }
            if (num < 1 || num > kind.get("maxNum").getAsInt()) {
                throw new Biz(4104, "打印数量错误");
            }
            double unit = kind.get("base").getAsDouble() + kind.get("perMm").getAsDouble() * height;
            Order o = new Order();
            o.printOrderId = st.id();
            o.payOrderId = "P" + st.id();
            o.printTicketId = "T" + o.printOrderId;
            o.userId = r.user.id;
            o.dataSetId = d.dataSetId;
            o.modelName = d.name;
            o.modelCover = d.coverThumb;
            o.modelColor = r.p("modelColor");
            o.printHeight = height;
            o.printNum = num;
            o.printType = type;
            o.clientType = r.i("clientType", 2);
            o.price = String.format("%.2f", unit * num);
            o.freight = String.format("%.2f", price.get("freight").getAsDouble());
            o.status = 0;
            o.consignee = a.name;
            o.phone = a.phone;
            o.province = a.province;
            o.city = a.city;
            o.area = a.district != null ? a.district : a.area;
            o.addressDetails = a.details;
            o.at = st.now();
            o.createTime = st.nowText();
            o.ticketTrace = ticket(1, o.createTime, null);
            st.orders.put(o.printOrderId, o);
            return o.printOrderId;
        });
        s.on("GET", "/print/order/page", r -> {
            String status = r.p("status");
            List<Order> out = new ArrayList<>();
            for (Order o : st.orders.values()) {
                tick(st, o);
                if (o.userId.equals(r.user.id) && o.isDel == 0
                        && (status == null || Arrays.asList(status.split("\\s*,\\s*")).contains(String.valueOf(o.status)))
                        && (r.p("modelName") == null || (o.modelName != null && o.modelName.contains(r.p("modelName"))))
                        && (r.p("orderNo") == null || o.printOrderId.contains(r.p("orderNo")) || o.payOrderId.contains(r.p("orderNo")))) {
                    out.add(view(o));
                }
            }
            out.sort(Comparator.comparingLong((Order o) -> o.at).reversed().thenComparing(o -> -Long.parseLong(o.printOrderId)));
            return page(r, out);
        });
        s.on("POST", "/print/order/pay/{payOrderId}", r -> {
            Order o = null;
            for (Order x : st.orders.values()) {
                if (x.payOrderId.equals(r.need("payOrderId")) && x.userId.equals(r.user.id) && x.isDel == 0) {
                    o = tick(st, x);
                }
            }
            if (o == null) {
                throw new Biz(4105, "订单不存在");
            }
            if (o.status != 1) {
                throw new Biz(4106, "订单状态不允许支付");
            }
            o.payAttempts.add(st.now());
            // The payment stand-in answers unpaid: the attempt is recorded, the order stays unpaid.
            return "out_trade_no=" + o.payOrderId + "&total_amount=" + o.price + "&attempt=" + o.payAttempts.size();
        });
        s.on("PUT", "/print/order/cancel/{printOrderId}", r -> {
            Order o = order(st, r);
            if (o.status != 0 && o.status != 1) {
                throw new Biz(4107, "订单状态不允许取消");
            }
            o.status = 11;
            o.cancelType = 1;
            o.cancelMessage = r.p("reason");
            o.finishTime = st.nowText();
            return null;
        });
        s.on("PUT", "/print/order/receive/{printOrderId}", r -> {
            Order o = order(st, r);
            if (o.status != 3) {
                throw new Biz(4108, "订单未发货");
            }
            o.status = 10;
            o.finishTime = st.nowText();
            return null;
        });
        s.on("DELETE", "/print/order/{printOrderId}", r -> {
            Order o = order(st, r);
            if (o.status != 10 && o.status != 11) {
                throw new Biz(4109, "订单未完成，不能删除");
            }
            o.isDel = 1;
            return null;
        });
        // operator: the shipment of a paid order
        s.raw("POST", "/operator/order/{printOrderId}/ship", r -> {
            Order o = st.orders.get(r.need("printOrderId"));
            if (o == null || o.status != 2) {
                throw new Biz(4110, "订单未支付");
            }
            o.status = 3;
            Map<String, Object> lt = new LinkedHashMap<>();
            lt.put("companyName", r.p("company") != null ? r.p("company") : "物流");
            lt.put("trackingNumber", r.p("trackingNumber") != null ? r.p("trackingNumber") : "SN" + o.printOrderId);
            lt.put("statusName", "已发货");
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("time", st.nowText());
            step.put("context", "已发货");
            List<Object> steps = new ArrayList<>();
            steps.add(step);
            lt.put("trackingList", steps);
            o.logisticsTrace = lt;
            return null;
        });
        // operator: publishes an app version (terminal, versionInt, versionName, updateContent, downloadUrl), and
        // withdraws one
        s.raw("POST", "/operator/app/version", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("terminal", r.p("terminal") != null ? r.p("terminal") : "ANDROID");
            v.addProperty("versionInt", Integer.parseInt(r.need("versionInt")));
            v.addProperty("versionName", r.p("versionName") != null ? r.p("versionName") : r.need("versionInt"));
            v.addProperty("updateContent", r.p("updateContent") != null ? r.p("updateContent") : "");
            v.addProperty("downloadUrl", r.p("downloadUrl") != null ? r.p("downloadUrl") : "");
            v.addProperty("forced", "true".equals(r.p("forced")));
            st.seed.arr("appVersions").add(v);
            return null;
        });
        s.raw("DELETE", "/operator/app/version", r -> {
            int versionInt = Integer.parseInt(r.need("versionInt"));
            st.seed.arr("appVersions").asList().removeIf(e -> e.getAsJsonObject().get("versionInt").getAsInt() == versionInt);
            return null;
        });
        // operator: recommends the newest published model of this name (the square's 推荐 tab)
        s.raw("POST", "/operator/model/recommend", r -> {
            String name = r.need("name");
            DataSet best = null;
            for (DataSet d : st.all()) {
                if (name.equals(d.name) && st.approvedPublic(d) && (best == null || d.publishTime >= best.publishTime)) {
                    best = d;
                }
            }
            if (best == null) {
                throw new Biz(2801, "模型不存在");
            }
            best.recommend = true;
            best.recommendTime = st.now();
            return best.dataSetId;
        });
        s.raw("POST", "/operator/clock/advance", r -> {
            st.clockOffset += Long.parseLong(r.need("millis"));
            return st.now();
        });

        // -------------------------------------------------------------- addresses
        s.on("GET", "/print/address", r -> {
            List<Address> out = AccountApi.mine(new ArrayList<>(st.addresses.values()), a -> a.userId.equals(r.user.id));
            out.sort(Comparator.comparingInt((Address a) -> -a.isDefault));
            return out;
        });
        s.on("POST", "/print/address", r -> {
            Address a = address(st, r, new Address());
            a.addressId = st.id();
            a.userId = r.user.id;
            boolean first = st.addresses.values().stream().noneMatch(x -> x.userId.equals(r.user.id));
            st.addresses.put(a.addressId, a);
            if (first) {
                a.isDefault = 1;
            }
            defaults(st, a);
            return a.addressId;
        });
        s.on("PUT", "/print/address/{addressId}", r -> {
            Address a = st.addresses.get(r.path.get("addressId"));
            if (a == null || !a.userId.equals(r.user.id)) {
                throw new Biz(4102, "收货地址不存在");
            }
            address(st, r, a);
            defaults(st, a);
            return null;
        });
        s.on("DELETE", "/print/address/{addressId}", r -> {
            Address a = st.addresses.get(r.need("addressId"));
            if (a == null || !a.userId.equals(r.user.id)) {
                throw new Biz(4102, "收货地址不存在");
            }
            st.addresses.remove(a.addressId);
            if (a.isDefault == 1) {
                st.addresses.values().stream().filter(x -> x.userId.equals(r.user.id)).findFirst().ifPresent(x -> x.isDefault = 1);
            }
            return null;
        });

        // -------------------------------------------------------------- ad activities
        s.on("GET", "/admin/event/latest", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seed.arr("events")) {
                JsonObject ev = view(st, e.getAsJsonObject());
                // started ones, ended included: the app shows "活动已结束" for a latest one with status 1
                if (ev.get("publish").getAsInt() == 1 && eventStatus(st, ev) != 2) {
                    out.add(ev);
                }
            }
            out.sort(Comparator.comparingLong((JsonObject o) -> o.get("startTime").getAsLong()).reversed());
            return out;
        });
        s.on("POST", "/admin/event/join", r -> {
            JsonObject ev = event(st, r.need("eventId"));
            if (ev == null || ev.get("publish").getAsInt() != 1) {
                throw new Biz(4307, "活动不存在");
            }
            int status = eventStatus(st, ev);
            if (status == 1) {
                throw new Biz(4301, "活动已结束");
            }
            if (status == 2) {
                throw new Biz(4303, "活动未开始");
            }
            DataSet d = DataSetApi.own(st, r, r.need("dataSetId"));
            if (d.applyStatus != 0 && (!"PUBLIC".equals(d.viewPermission) || d.applyStatus == 100 || d.applyStatus == -1)) {
                throw new Biz(4306, "请先发布模型");
            }
            JsonObject rules = ev.getAsJsonObject("rules");
            if (rules != null && rules.has("scene") && !rules.get("scene").getAsString().equals(d.scene)) {
                throw new Biz(4302, "模型类型不符合活动规则");
            }
            int mine = 0;
            for (Entry x : st.entries) {
                if (x.eventId.equals(ev.get("eventId").getAsString())) {
                    if (x.dataSetId.equals(d.dataSetId)) {
                        throw new Biz(4304, "该模型已参加活动");
                    }
                    mine += x.userId.equals(r.user.id) ? 1 : 0;
                }
            }
            if (rules != null && rules.has("maxEntries") && mine >= rules.get("maxEntries").getAsInt()) {
                throw new Biz(4305, "已达到参赛作品数量上限");
            }
            Entry x = new Entry();
            x.eventId = ev.get("eventId").getAsString();
            x.dataSetId = d.dataSetId;
            x.userId = r.user.id;
            x.applyStatus = 0;
            x.at = st.now();
            x.reviewAt = st.now() + st.seed.num("clock", "reviewSeconds", 10) * 1000;
            st.entries.add(x);
            return null;
        });
        s.on("GET", "/admin/event/{eventId}/models/my", r -> entries(st, r, true));
        s.on("GET", "/admin/event/{eventId}/models", r -> entries(st, r, false));

        // -------------------------------------------------------------- operator-entered lists
        s.open("GET", "/admin/app/latest", r -> {
            JsonObject best = null;
            String terminal = r.p("terminal") == null ? "ANDROID" : r.p("terminal");
            for (JsonElement e : st.seed.arr("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (terminal.equalsIgnoreCase(v.get("terminal").getAsString())
                        && (best == null || v.get("versionInt").getAsInt() > best.get("versionInt").getAsInt())) {
                    best = v;
                }
            }
            return best;
        });
        s.open("GET", "/admin/config/customerService", r -> st.seed.obj("customerService"));
        s.open("GET", "/admin/config/modelTags", r -> st.seed.arr("modelTags"));
    }

    // ------------------------------------------------------------------ helpers

    private static Order order(Store st, Req r) {
        Order o = st.orders.get(r.need("printOrderId"));
        if (o == null || !o.userId.equals(r.user.id) || o.isDel == 1) {
            throw new Biz(4105, "订单不存在");
        }
        return tick(st, o);
    }

    /** The quote and the pay window, on the stand-in's clock. */
    static Order tick(Store st, Order o) {
        long quoted = o.at + st.seed.num("printPrices", "quoteMinutes", 10) * 60_000;
        if (o.status == 0 && st.now() >= quoted) {
            o.status = 1;
            o.priceTime = quoted + st.seed.num("printPrices", "payMinutes", 30) * 60_000;
            o.ticketTrace = ticket(5, o.createTime, st.date(quoted));
        }
        if (o.status == 1 && st.now() > o.priceTime) {
            o.status = 11;
            o.cancelType = 2;
            o.cancelMessage = "超时未支付，订单已自动取消";
            o.finishTime = st.date(o.priceTime);
        }
        return o;
    }

    /** The price ticket's trace: 1 applied, 2-4 in review, 5 quoted. */
    private static Map<String, Object> ticket(int step, String applied, String quoted) {
        String[] names = {"提交申请", "模型审核", "模型修复", "打印评估", "报价完成"};
        List<Trace> traces = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            traces.add(new Trace(i + 1, names[i], i == 0 ? applied : i == 4 ? quoted : null));
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("step", step);
        t.put("traces", traces);
        return t;
    }

    private static Order view(Order o) {
        String[] names = {"下单", "支付", "打印", "发货", "收货"};
        int step = o.status == 10 ? 4 : o.status == 11 ? 0 : Math.min(o.status, 3);
        List<Trace> traces = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            traces.add(new Trace(i, names[i], null));
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("step", step);
        t.put("traces", traces);
        o.printTrace = t;
        return o;
    }

    private static Address address(Store st, Req r, Address a) {
        JsonObject b = r.obj();
        a.name = DataSetApi.nonEmpty(DataSetApi.str(b, "name", a.name), "请填写收货人");
        a.phone = DataSetApi.nonEmpty(DataSetApi.str(b, "phone", a.phone), "请填写手机号");
        if (!a.phone.matches("1\\d{10}")) {
            throw new Biz(2001, "手机号格式错误");
        }
        a.province = DataSetApi.str(b, "province", a.province);
        a.city = DataSetApi.str(b, "city", a.city);
        a.district = DataSetApi.str(b, "district", a.district);
        a.area = DataSetApi.str(b, "area", a.area);
        a.details = DataSetApi.nonEmpty(DataSetApi.str(b, "details", a.details), "请填写详细地址");
        if (b.has("isDefault")) {
            a.isDefault = b.get("isDefault").getAsInt() == 1 ? 1 : 0;
        }
        return a;
    }

    private static void defaults(Store st, Address a) {
        if (a.isDefault == 1) {
            for (Address x : st.addresses.values()) {
                if (x != a && x.userId.equals(a.userId)) {
                    x.isDefault = 0;
                }
            }
        }
    }

    static JsonObject event(Store st, String eventId) {
        for (JsonElement e : st.seed.arr("events")) {
            if (e.getAsJsonObject().get("eventId").getAsString().equals(eventId)) {
                return view(st, e.getAsJsonObject());
            }
        }
        return null;
    }

    /** 0 running, 1 ended, 2 not started — on the stand-in's clock. */
    static int eventStatus(Store st, JsonObject ev) {
        long now = st.now();
        return now < ev.get("startTime").getAsLong() ? 2 : now > ev.get("endTime").getAsLong() ? 1 : 0;
    }

    /**
     * AdActivity JSON: times from the seed's day offsets (against the stand-in's start), info as a JSON string,
     * the pictures' paths as full addresses on the stand-in's host.
     */
    private static JsonObject view(Store st, JsonObject seed) {
        JsonObject ev = seed.deepCopy();
        ev.addProperty("startTime", started + seed.get("startOffsetDays").getAsLong() * DAY);
        ev.addProperty("endTime", started + seed.get("endOffsetDays").getAsLong() * DAY);
        ev.remove("startOffsetDays");
        ev.remove("endOffsetDays");
        for (String picture : new String[]{"mobileBannerBig", "mobileBannerSmall", "mobileDesPicture"}) {
            if (ev.has(picture) && ev.get(picture).getAsString().startsWith("/")) {
                ev.addProperty(picture, st.base + ev.get(picture).getAsString());
            }
        }
        if (ev.has("info") && !ev.get("info").isJsonPrimitive()) {
            ev.addProperty("info", ev.get("info").toString());
        }
        ev.addProperty("status", Math.min(1, eventStatus(st, ev)));
        return ev;
    }

    private static Object entries(Store st, Req r, boolean mine) {
        JsonObject ev = event(st, r.need("eventId"));
        if (ev == null) {
            throw new Biz(4307, "活动不存在");
        }
        String apply = r.p("applyStatus");
        String name = r.p("dataSetName");
        List<Object> out = new ArrayList<>();
        for (int i = st.entries.size() - 1; i >= 0; i--) {
            Entry x = st.entries.get(i);
            if (x.applyStatus == 0 && st.now() >= x.reviewAt) {
                x.applyStatus = 1;
            }
            DataSet d = st.dataSets.get(x.dataSetId);
            if (!x.eventId.equals(ev.get("eventId").getAsString()) || d == null || d.trash) {
                continue;
            }
            if (mine ? !x.userId.equals(r.user.id) : (apply == null ? x.applyStatus != 1 : false)) {
                continue;
            }
            if ((apply != null && !Arrays.asList(apply.split("\\s*,\\s*")).contains(String.valueOf(x.applyStatus)))
                    || (name != null && !d.name.contains(name))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dataSetDTO", DataSetApi.render(st, d, r.user));
            m.put("applyStatus", x.applyStatus);
            m.put("remark", x.remark);
            out.add(m);
        }
        return page(r, out);
    }
}
