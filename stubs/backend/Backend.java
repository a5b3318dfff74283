/*
 * Stand-in for the app's own backend: the work behind every endpoint that network.RequestUtils calls,
 * on state kept in memory (accounts, SMS codes written to the log instead of sent, tokens, addresses,
 * orders, points, tasks, wallet, promotion). The catalogue it starts with is catalogue.json beside it.
 * Served by BackendServer.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import backend.BackendServer.Refusal;
import backend.BackendServer.Request;

public class Backend {

    static final String STTC = "STTC";
    static final String USDT = "USDT";

    /** A balance change of one coin. STTC is the points coin: tasks earn it, orders spend it. */
    static class Record {
        String coin;
        BigDecimal number;
        String content;
        long time;
        /** 1 in (earned, deposited), 2 out (withdrawn), 3 other (paid, frozen, rewards). */
        int type;
    }

    static class Address {
        int id;
        String name;
        String mobile;
        String address_name;
        String address;
        int is_default;
    }

    static class User {
        int id;
        String mobile;
        String password;
        String payPass;
        String account;
        String headImg = "";
        String usercode;
        String realname;
        String idcard;
        User parent;
        int level;
        int activate;
        long expire;
        long regtime;
        long loginTime;
        boolean closed;
        BigDecimal points = BigDecimal.ZERO;
        BigDecimal frozenPoints = BigDecimal.ZERO;
        BigDecimal usdt = BigDecimal.ZERO;
        BigDecimal usdtFrozen = BigDecimal.ZERO;
        int hasApplyOrder;
        int sqLevel;
        BigDecimal sqMoney = BigDecimal.ZERO;
        int reserved;
        int activationsUsed;
        BigDecimal rewardsReleased = BigDecimal.ZERO;
        final List<Address> addresses = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
        final List<Map<String, Object>> activations = new ArrayList<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        final Map<String, Integer> tasksDone = new HashMap<>();
        final Map<String, String> rechargeAddresses = new HashMap<>();
    }

    static class Order {
        int id;
        String number;
        User user;
        int status;
        int goodsId;
        String title;
        String icon;
        BigDecimal price;
        int count;
        BigDecimal postFee;
        BigDecimal total;
        String memo;
        String address;
        long time;
    }

    private final JsonObject catalogue;
    private final String base;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    Backend(JsonObject catalogue, String base) {
        this.base = base;
        this.catalogue = (JsonObject) absolute(catalogue);
        for (JsonElement e : this.catalogue.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User user = newUser(str(o, "mobile"), str(o, "password"));
            user.payPass = str(o, "pay_pass");
            user.account = str(o, "account");
            user.usercode = str(o, "usercode");
            user.level = o.has("level") ? o.get("level").getAsInt() : 0;
            user.activate = o.has("activate") ? o.get("activate").getAsInt() : 0;
            user.expire = user.level > 0 ? now() / 1000 + 365L * 24 * 3600 : 0;
            user.points = money(str(o, "integral"));
            user.usdt = money(str(o, "usdt_available"));
            if (o.has("parent")) {
                user.parent = byCode(str(o, "parent"));
            }
            if (o.has("apply_level")) {
                user.hasApplyOrder = 1;
                user.sqLevel = o.get("apply_level").getAsInt();
                user.sqMoney = money(str(level(user.sqLevel), "sq_usdt_money"));
                user.usdtFrozen = user.sqMoney;
            }
        }
    }

    /** The SMS outbox: the last code sent to this number (also written to the log). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user that this token belongs to, by mobile, for checks from tests. */
    public synchronized String mobileOf(String token) {
        User user = tokens.get(token);
        return user == null ? null : user.mobile;
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    synchronized Object call(Request r) {
        switch (r.path) {
            // ---- account
            case "/v1/sendcode": return sendCode(r);
            case "/v1/register": return register(r);
            case "/v1/enterCode": return login(r);
            case "/v1/userInfo": return userInfo(auth(r));
            case "/v1/resetpwd": return resetPwd(r);
            case "/v1/resetpassword": return changePwd(r);
            case "/v1/setPayPass": return setPayPass(r);
            case "/v1/closeAccount": return closeAccount(r);
            case "/v1/editNickName": return editNickName(r);
            case "/v1/realName": return realName(r);
            case "/v1/share": return share(auth(r));
            case "/v1/recommender": return bindParent(r);
            case "/v1/extension": return promotees(r);
            case "/v1/membership": return openVip(r);
            // ---- catalogue
            case "/v1/slider": return catalogue.get("banners");
            case "/v1/category": return catalogue.get("store_categories");
            case "/v1/shopCate": return catalogue.get("shop_categories");
            case "/v1/goods": return goods(r);
            case "/v1/goodInfo": return goodsById(intParam(r, "goodid"));
            case "/v1/merchant": return merchants(r);
            case "/v1/agreement": return catalogue.get("agreement");
            case "/v1/messageList": return page(r, messages(auth(r)));
            case "/v1/messageInfo": return messageInfo(r);
            case "/v1/update": return update(r);
            case "/v1/ranking": return ranking(r);
            // ---- tasks and points
            case "/v1/task": return tasks(auth(r));
            case "/v1/taskend": return finishTask(r);
            case "/v1/wallet": return pointsHistory(r);
            // ---- addresses and orders
            case "/v1/addressList": return auth(r).addresses;
            case "/v1/editAddress": return editAddress(r);
            case "/v1/deleteAddress": return deleteAddress(r);
            case "/v1/getDefaultAddress": return defaultAddress(auth(r));
            case "/v1/orderOfUser": return orderList(r);
            case "/v1/orderInfo": return order(ownOrder(auth(r), r));
            case "/v1/payMessage": return orderAmount(r);
            case "/v1/addOrder": return createOrder(r);
            case "/v1/orderPay": return pay(r);
            case "/v1/stopOrder": return cancelOrder(r);
            // ---- wallet
            case "/api/my_wallet": return wallet(auth(r));
            case "/api/coin_info": return coinInfo(r);
            case "/api/check_time_coin": return coinSwitches(r);
            case "/api/recharge_address": return rechargeAddress(r);
            case "/api/withdraw_config": return withdrawConfig(r);
            case "/api/withdraw": return withdraw(r);
            case "/api/check_pay_pass": return checkPayPass(r);
            case "/api/level_list": return catalogue.get("levels");
            case "/api/tuan_activation": return activate(r);
            case "/api/apply_by_tuan": return applyByTeam(r);
            case "/api/activation_log": return auth(r).activations;
            case "/api/invite_promotion": return invitePromotion(auth(r));
            case "/api/invitation_reward": return invitationReward(auth(r));
            case "/api/appointment_money": return appointmentMoney(auth(r));
            case "/api/appointment": return appointment(r);
            default: throw new Refusal(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- account

    private Object sendCode(Request r) {
        String mobile = mobile(r);
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        BackendServer.log("SMS to " + mobile + ": 验证码 " + code);
        return "验证码发送成功";
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private Object register(Request r) {
        String mobile = mobile(r);
        String password = password(r, "password");
        if (byMobile(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        User parent = byCode(r.param("invite_code"));
        if (parent == null) {
            throw new Refusal("邀请码不存在");
        }
        checkCode(mobile, r.param("code"));
        User user = newUser(mobile, password);
        user.parent = parent;
        return "";
    }

    private Object login(Request r) {
        String mobile = mobile(r);
        User user = byMobile(mobile);
        String code = r.param("code");
        if (code != null) {
            checkCode(mobile, code);
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
        } else if (user == null || !user.password.equals(r.param("password"))) {
            throw new Refusal("账号或密码错误");
        }
        user.loginTime = now();
        return token(user);
    }

    private Map<String, Object> token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authorization", token);
        return data;
    }

    private Object userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", String.valueOf(u.id));
        m.put("username", name(u));
        m.put("account", u.account);
        m.put("mobile", u.mobile);
        m.put("head_img", u.headImg);
        m.put("usercode", u.usercode);
        m.put("activate", u.activate);
        m.put("level", u.level);
        m.put("expire", u.expire);
        m.put("get_gold", fmt(u.points));
        m.put("integral", fmt(u.points));
        m.put("realname", u.realname);
        m.put("idcard", u.idcard);
        m.put("pid", u.parent == null ? 0 : u.parent.id);
        m.put("is_team_leader", u.level >= 2 ? 1 : 0);
        m.put("regtime", String.valueOf(u.regtime / 1000));
        m.put("login_time", String.valueOf(u.loginTime / 1000));
        return m;
    }

    private Object resetPwd(Request r) {
        String mobile = mobile(r);
        User user = byMobile(mobile);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        String password = twice(r, "password", "repassword");
        checkCode(mobile, r.param("code"));
        user.password = password;
        tokens.values().removeIf(u -> u == user);
        return token(user);
    }

    private Object changePwd(Request r) {
        User user = auth(r);
        if (!user.password.equals(r.param("oldpassword"))) {
            throw new Refusal("原密码错误");
        }
        user.password = twice(r, "password", "repassword");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authorization", r.param("authorization"));
        return data;
    }

    private Object setPayPass(Request r) {
        String mobile = mobile(r);
        User user = byMobile(mobile);
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        String payPass = r.param("pay_pass");
        if (payPass == null || !payPass.matches("\\d{6}")) {
            throw new Refusal("交易密码为6位数字");
        }
        if (!payPass.equals(r.param("re_pay_pass"))) {
            throw new Refusal("两次密码不一致");
        }
        checkCode(mobile, r.param("code"));
        user.payPass = payPass;
        String token = r.param("authorization");
        if (tokens.get(token) == user) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("authorization", token);
            return data;
        }
        return token(user);
    }

    private Object closeAccount(Request r) {
        User user = auth(r);
        if (empty(r.param("content"))) {
            throw new Refusal("请输入注销原因");
        }
        user.closed = true;
        tokens.values().removeIf(u -> u == user);
        BackendServer.log("account " + user.mobile + " closed: " + r.param("content"));
        return "";
    }

    private Object editNickName(Request r) {
        User user = auth(r);
        if (r.file == null && empty(r.param("nickname"))) {
            throw new Refusal("请输入昵称或选择头像");
        }
        if (!empty(r.param("nickname"))) {
            user.account = r.param("nickname");
        }
        if (r.file != null) {
            String path = "/upload/" + user.id + "-" + (nextId++) + ".jpg";
            uploads.put(path, r.file);
            user.headImg = base + path;
        }
        return "";
    }

    private Object realName(Request r) {
        User user = auth(r);
        if (empty(r.param("realname")) || empty(r.param("idcard"))) {
            throw new Refusal("请填写姓名和身份证号");
        }
        if (!r.param("idcard").matches("\\d{17}[\\dXx]")) {
            throw new Refusal("身份证号格式错误");
        }
        if (user.activate == 2) {
            throw new Refusal("已实名认证");
        }
        user.realname = r.param("realname");
        user.idcard = r.param("idcard");
        user.activate = 2;
        return "";
    }

    private Object share(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("qrcode", user.usercode);
        m.put("is_team_leader", user.level >= 2 ? 1 : 0);
        return m;
    }

    private Object bindParent(Request r) {
        User user = auth(r);
        User parent = byCode(r.param("invite_code"));
        if (parent == null) {
            throw new Refusal("邀请码不存在");
        }
        if (user.parent != null) {
            throw new Refusal("已绑定推荐人");
        }
        for (User p = parent; p != null; p = p.parent) {
            if (p == user) {
                throw new Refusal("不能绑定自己或下级");
            }
        }
        user.parent = parent;
        return "";
    }

    /** The users this user promoted: type 1 the members among them, 0 the others. */
    private Object promotees(Request r) {
        User user = auth(r);
        boolean members = "1".equals(r.param("type"));
        String keyword = r.param("keyword");
        JsonArray list = new JsonArray();
        for (User u : users) {
            if (u.parent == user && !u.closed && (u.level >= 1) == members
                    && (empty(keyword) || u.mobile.contains(keyword) || (u.account != null && u.account.contains(keyword)))) {
                JsonObject o = new JsonObject();
                o.addProperty("userid", String.valueOf(u.id));
                o.addProperty("account", name(u));
                o.addProperty("mobile", u.mobile);
                o.addProperty("head_img", u.headImg);
                list.add(o);
            }
        }
        return page(r, list);
    }

    private Object openVip(Request r) {
        User user = auth(r);
        User member = byId(r.param("userid"));
        if (member == null || member.parent != user) {
            throw new Refusal("该用户不是您的推广用户");
        }
        if (member.level >= 1) {
            throw new Refusal("该用户已是会员");
        }
        member.level = 1;
        member.expire = now() / 1000 + 365L * 24 * 3600;
        return "";
    }

    // ---------------------------------------------------------------- catalogue

    /** type 1 recommended, 2 of the category cate_id, 3 matching keyword. */
    private Object goods(Request r) {
        String type = r.param("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ("1".equals(type) && g.get("recommend").getAsInt() != 1
                    || "2".equals(type) && !str(g, "cate_id").equals(r.param("cate_id"))
                    || "3".equals(type) && !str(g, "title").contains(String.valueOf(r.param("keyword")))) {
                continue;
            }
            list.add(g);
        }
        return page(r, list);
    }

    private JsonObject goodsById(int id) {
        for (JsonElement e : catalogue.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("商品不存在");
    }

    /** type -1 the shops matching keyword, else the shops of that category. */
    private Object merchants(Request r) {
        String type = r.param("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if ("-1".equals(type) ? str(m, "shop_name").contains(String.valueOf(r.param("keyword")))
                    : str(m, "cate_id").equals(type)) {
                list.add(m);
            }
        }
        return page(r, list);
    }

    /** The notices of the catalogue, newest first, for a logged-in user. */
    private JsonArray messages(User user) {
        JsonArray list = new JsonArray();
        JsonArray all = catalogue.getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(all.get(i));
        }
        return list;
    }

    private Object messageInfo(Request r) {
        for (JsonElement e : messages(auth(r))) {
            if (e.getAsJsonObject().get("id").getAsInt() == intParam(r, "id")) {
                return e;
            }
        }
        throw new Refusal("消息不存在");
    }

    private Object update(Request r) {
        JsonObject latest = catalogue.getAsJsonObject("app_version");
        boolean older = compareVersions(String.valueOf(r.param("version")), str(latest, "version")) < 0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", !older ? 0 : latest.get("force").getAsInt() == 1 ? 2 : 1);
        m.put("log", str(latest, "log"));
        m.put("downUrl", str(latest, "downUrl"));
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** By points: the first three in top, the rest up to size in list. */
    private Object ranking(Request r) {
        List<User> ranked = new ArrayList<>();
        for (User u : users) {
            if (!u.closed) {
                ranked.add(u);
            }
        }
        ranked.sort((a, b) -> b.points.compareTo(a.points));
        int size = r.param("size") == null ? 50 : intParam(r, "size");
        List<Map<String, Object>> top = new ArrayList<>(), list = new ArrayList<>();
        for (int i = 0; i < ranked.size() && i < size; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", name(ranked.get(i)));
            m.put("head_img", ranked.get(i).headImg);
            m.put("no_get_coin", fmt(ranked.get(i).points));
            (i < 3 ? top : list).add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("top", top);
        data.put("list", list);
        return data;
    }

    // ---------------------------------------------------------------- tasks and points

    private boolean taskOpen(User user, JsonObject task) {
        String group = str(task, "group");
        return "every_day".equals(group) || "member".equals(group) && user.level >= 1 || "senior".equals(group) && user.level >= 2;
    }

    private String taskKey(JsonObject task) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + task.get("id").getAsInt();
    }

    private Object tasks(User user) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        groups.put("member", new ArrayList<>());
        groups.put("every_day", new ArrayList<>());
        groups.put("senior", new ArrayList<>());
        int progress = 0;
        for (JsonElement e : catalogue.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            int done = user.tasksDone.getOrDefault(taskKey(task), 0);
            task.addProperty("num", done);
            progress += done;
            groups.get(str(task, "group")).add(task);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", groups);
        data.put("progress", progress);
        return data;
    }

    /** Counts a task of this kind done once more today, in each open group not yet full, and pays its reward. */
    private Object finishTask(Request r) {
        User user = auth(r);
        BigDecimal reward = BigDecimal.ZERO;
        for (JsonElement e : catalogue.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            String key = taskKey(task);
            int done = user.tasksDone.getOrDefault(key, 0);
            if (str(task, "task_species").equals(r.param("award_id")) && taskOpen(user, task) && done < task.get("task_num").getAsInt()) {
                user.tasksDone.put(key, done + 1);
                reward = reward.add(money(str(task, "task_reward")));
                record(user, STTC, money(str(task, "task_reward")), str(task, "title"), 1);
            }
        }
        if (reward.signum() == 0) {
            throw new Refusal("今日该任务已完成");
        }
        user.points = user.points.add(reward);
        if (user.parent != null) {
            BigDecimal share = reward.multiply(money(str(catalogue.getAsJsonObject("wallet"), "invite_proportion")));
            user.parent.points = user.parent.points.add(share);
            user.parent.rewardsReleased = user.parent.rewardsReleased.add(share);
            record(user.parent, STTC, share, "邀请奖励: " + name(user), 3);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", "邀请奖励: " + name(user) + "完成任务");
            m.put("datestr", date(now()));
            m.put("sttc_number", fmt(share));
            user.parent.rewards.add(0, m);
        }
        return "";
    }

    /** The points total in data, a page of the points records (newest first) in list. */
    private Object pointsHistory(Request r) {
        User user = auth(r);
        JsonArray list = new JsonArray();
        for (int i = user.records.size() - 1; i >= 0; i--) {
            Record rec = user.records.get(i);
            if (STTC.equals(rec.coin)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", (rec.number.signum() > 0 ? "+" : "") + fmt(rec.number));
                o.addProperty("content", rec.content);
                o.addProperty("ctime", date(rec.time));
                list.add(o);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", fmt(user.points));
        data.put("list", page(r, list));
        return data;
    }

    // ---------------------------------------------------------------- addresses and orders

    private Object editAddress(Request r) {
        User user = auth(r);
        if (empty(r.param("name")) || empty(r.param("address")) || empty(r.param("address_name"))) {
            throw new Refusal("请填写完整的收货信息");
        }
        if (r.param("mobile") == null || !r.param("mobile").matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        Address a;
        int id = r.param("id") == null ? 0 : intParam(r, "id");
        if (id == 0) {
            a = new Address();
            a.id = nextId++;
            user.addresses.add(a);
        } else {
            a = address(user, id);
        }
        a.name = r.param("name");
        a.mobile = r.param("mobile");
        a.address_name = r.param("address_name");
        a.address = r.param("address");
        if ("1".equals(r.param("is_default")) || user.addresses.size() == 1) {
            for (Address other : user.addresses) {
                other.is_default = other == a ? 1 : 0;
            }
        }
        return "";
    }

    private Address address(User user, int id) {
        for (Address a : user.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        throw new Refusal("地址不存在");
    }

    private Object deleteAddress(Request r) {
        User user = auth(r);
        Address a = address(user, intParam(r, "id"));
        user.addresses.remove(a);
        if (a.is_default == 1 && !user.addresses.isEmpty()) {
            user.addresses.get(0).is_default = 1;
        }
        return "";
    }

    private Object defaultAddress(User user) {
        for (Address a : user.addresses) {
            if (a.is_default == 1) {
                return a;
            }
        }
        return null;
    }

    /** type 7 all orders, else the orders of status type * 10 (1 unpaid, 4 awaiting receipt); newest first. */
    private Object orderList(Request r) {
        User user = auth(r);
        int type = intParam(r, "type");
        JsonArray list = new JsonArray();
        Gson gson = new Gson();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == user && (type == 7 || o.status == type * 10)) {
                list.add(gson.toJsonTree(order(o)));
            }
        }
        return page(r, list);
    }

    private Map<String, Object> order(Order o) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("good_title", o.title);
        item.put("conversion_price", fmt(o.price));
        item.put("quantity", o.count);
        item.put("total_price", fmt(o.total));
        item.put("path", o.icon);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("order_number", o.number);
        m.put("order_status", o.status);
        m.put("post_fee", fmt(o.postFee));
        m.put("total", fmt(o.total));
        m.put("memo", o.memo);
        m.put("address", o.address);
        m.put("create_time", date(o.time));
        List<Object> items = new ArrayList<>();
        items.add(item);
        m.put("items", items);
        return m;
    }

    private Order ownOrder(User user, Request r) {
        for (Order o : orders) {
            if (o.user == user && String.valueOf(o.id).equals(r.param("order_id"))) {
                return o;
            }
        }
        throw new Refusal("订单不存在");
    }

    /** The total of an order, or of count goods at conversion_price plus post_fee; frozen_coin is the points balance. */
    private Object orderAmount(Request r) {
        User user = auth(r);
        BigDecimal total;
        if (r.param("order_id") != null) {
            total = ownOrder(user, r).total;
        } else {
            total = money(r.param("conversion_price")).multiply(new BigDecimal(Math.max(1, intParam(r, "count"))))
                    .add(r.param("post_fee") == null ? BigDecimal.ZERO : money(r.param("post_fee")));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("frozen_coin", fmt(user.points));
        m.put("total", fmt(total));
        return m;
    }

    private Object createOrder(Request r) {
        User user = auth(r);
        JsonObject goods = goodsById(intParam(r, "goods_id"));
        int count = intParam(r, "count");
        if (count < 1) {
            throw new Refusal("购买数量错误");
        }
        if (empty(r.param("address"))) {
            throw new Refusal("请选择收货地址");
        }
        Order o = new Order();
        o.id = nextId++;
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.id);
        o.user = user;
        o.status = 10;
        o.goodsId = goods.get("id").getAsInt();
        o.title = str(goods, "title");
        o.icon = str(goods, "icon");
        o.price = money(str(goods, "conversion_price"));
        o.count = count;
        o.postFee = money(str(goods, "post_fee"));
        o.total = o.price.multiply(new BigDecimal(count)).add(o.postFee);
        o.memo = r.param("memo");
        o.address = r.param("address");
        o.time = now();
        orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("order_number", o.number);
        return m;
    }

    private Object pay(Request r) {
        User user = auth(r);
        Order o = ownOrder(user, r);
        if (!o.number.equals(r.param("order_number"))) {
            throw new Refusal("订单号不符");
        }
        if (o.status != 10) {
            throw new Refusal("订单不是待付款状态");
        }
        spend(user, STTC, o.total, "兑换商品: " + o.title);
        o.status = 20;
        return "";
    }

    private Object cancelOrder(Request r) {
        Order o = ownOrder(auth(r), r);
        if (o.status != 10) {
            throw new Refusal("订单无法取消");
        }
        o.status = 60;
        return "";
    }

    // ---------------------------------------------------------------- wallet

    private Map<String, Object> wallet(User user) {
        JsonObject prices = catalogue.getAsJsonObject("wallet");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", String.valueOf(user.id));
        m.put("get_coin", fmt(user.points));
        m.put("frozen_coin", fmt(user.frozenPoints));
        m.put("no_get_coin", "0");
        m.put("usdt_available", fmt(user.usdt));
        m.put("usdt_frozen", fmt(user.usdtFrozen));
        m.put("usdt_cny", str(prices, "usdt_cny"));
        m.put("sttc_cny", str(prices, "sttc_cny"));
        m.put("static_time", String.valueOf(user.regtime / 1000));
        m.put("get_coin_time", String.valueOf(now() / 1000));
        return m;
    }

    private static String coin(String name) {
        if (USDT.equalsIgnoreCase(name)) {
            return USDT;
        }
        if (STTC.equalsIgnoreCase(name)) {
            return STTC;
        }
        throw new Refusal("币种不存在");
    }

    /** The records of one coin of kind type (1 in, 2 out, 3 other), newest first. */
    private Object coinInfo(Request r) {
        User user = auth(r);
        String coin = coin(r.param("coin"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = user.records.size() - 1; i >= 0; i--) {
            Record rec = user.records.get(i);
            if (rec.coin.equals(coin) && String.valueOf(rec.type).equals(r.param("type"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", String.valueOf(user.id));
                m.put("content", rec.content);
                m.put("create_time", String.valueOf(rec.time / 1000));
                m.put("datestr", date(rec.time));
                m.put("number", fmt(rec.number.abs()));
                m.put("type", String.valueOf(rec.type));
                m.put("in_or_out", rec.number.signum() > 0 ? "1" : "2");
                list.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("store_data", wallet(user));
        data.put("data", list);
        return data;
    }

    /** type 3 USDT, 4 STTC: whether deposits and withdrawals are open, and the least deposit. */
    private Object coinSwitches(Request r) {
        auth(r);
        JsonObject coin = catalogue.getAsJsonObject("wallet").getAsJsonObject("3".equals(r.param("type")) ? "usdt" : "sttc");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cmc_id", intParam(r, "type"));
        m.put("cmc_coinin", coin.get("deposit").getAsInt());
        m.put("cmc_coinout", coin.get("withdraw").getAsInt());
        m.put("cmc_coininmin", str(coin, "deposit_min"));
        return m;
    }

    private Object rechargeAddress(Request r) {
        User user = auth(r);
        String coin = coin(r.param("coin"));
        String address = user.rechargeAddresses.computeIfAbsent(coin,
                c -> (USDT.equals(c) ? "T" : "S") + UUID.randomUUID().toString().replace("-", "").substring(0, 32));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", address);
        m.put("address_qrcode", address);
        return m;
    }

    /** type 2 USDT, 1 STTC. */
    private static String withdrawCoin(String type) {
        return "2".equals(type) ? USDT : STTC;
    }

    private Object withdrawConfig(Request r) {
        User user = auth(r);
        String coin = withdrawCoin(r.param("type"));
        JsonObject config = catalogue.getAsJsonObject("wallet").getAsJsonObject(coin.toLowerCase());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", fmt(balance(user, coin)));
        m.put("min_coin", str(config, "min_coin"));
        m.put("service_charge", str(config, "service_charge"));
        return m;
    }

    private Object withdraw(Request r) {
        User user = auth(r);
        String coin = withdrawCoin(r.param("type"));
        JsonObject config = catalogue.getAsJsonObject("wallet").getAsJsonObject(coin.toLowerCase());
        if (empty(r.param("address"))) {
            throw new Refusal("请输入提币地址");
        }
        BigDecimal number = money(r.param("number"));
        if (number.compareTo(money(str(config, "min_coin"))) < 0) {
            throw new Refusal("提币数量不能少于" + str(config, "min_coin"));
        }
        if (balance(user, coin).compareTo(number) < 0) {
            throw new Refusal("余额不足");
        }
        BigDecimal received = number.subtract(number.multiply(money(str(config, "service_charge"))));
        setBalance(user, coin, balance(user, coin).subtract(number));
        record(user, coin, number.negate(), "提币到 " + r.param("address") + ", 到账" + fmt(received), 2);
        return "提币申请已提交";
    }

    private Object checkPayPass(Request r) {
        User user = auth(r);
        if (user.payPass == null) {
            throw new Refusal("请先设置交易密码");
        }
        if (!user.payPass.equals(r.param("pay_pass"))) {
            throw new Refusal("交易密码错误");
        }
        return "";
    }

    private JsonObject level(int id) {
        for (JsonElement e : catalogue.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("level_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Refusal("会员等级不存在");
    }

    /** A team member's application is granted: the leader pays, the member gets the level asked for. */
    private Object activate(Request r) {
        User user = auth(r);
        User member = byId(r.param("uid"));
        if (member == null || member.parent != user || member.hasApplyOrder != 1) {
            throw new Refusal("该成员没有待激活的申请");
        }
        BigDecimal sttc = money(r.param("sttc_money"));
        BigDecimal usdt = money(r.param("usdt_money"));
        if (user.points.compareTo(sttc) < 0 || user.usdt.compareTo(usdt) < 0) {
            throw new Refusal("余额不足");
        }
        JsonObject level = level(member.sqLevel);
        spend(user, STTC, sttc, "激活会员: " + name(member));
        spend(user, USDT, usdt, "激活会员: " + name(member));
        member.usdtFrozen = member.usdtFrozen.subtract(member.sqMoney);
        record(member, USDT, member.sqMoney.negate(), "会员申请已激活", 3);
        member.level = member.sqLevel;
        member.expire = now() / 1000 + 365L * 24 * 3600;
        member.hasApplyOrder = 0;
        user.activationsUsed++;
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("username", name(member));
        userInfo.put("head_img", member.headImg.startsWith(base) ? member.headImg.substring(base.length() + 1) : member.headImg);
        userInfo.put("address", member.mobile);
        Map<String, Object> levelInfo = new LinkedHashMap<>();
        levelInfo.put("level_id", member.sqLevel);
        levelInfo.put("level_name", str(level, "level_name"));
        levelInfo.put("usdt_money", fmt(usdt));
        levelInfo.put("sttc_money", fmt(sttc));
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("user_info", userInfo);
        log.put("level_info", levelInfo);
        user.activations.add(0, log);
        return "激活成功";
    }

    /** A user asks its parent for a level, freezing the USDT the level asks for. */
    private Object applyByTeam(Request r) {
        User user = auth(r);
        if (user.parent == null) {
            throw new Refusal("请先绑定推荐人");
        }
        if (user.hasApplyOrder == 1) {
            throw new Refusal("已有待激活的申请");
        }
        JsonObject level = level(intParam(r, "level_id"));
        BigDecimal money = money(str(level, "sq_usdt_money"));
        if (user.usdt.compareTo(money) < 0) {
            throw new Refusal("USDT余额不足");
        }
        user.usdt = user.usdt.subtract(money);
        user.usdtFrozen = user.usdtFrozen.add(money);
        record(user, USDT, money.negate(), "申请" + str(level, "level_name") + " 冻结", 3);
        user.hasApplyOrder = 1;
        user.sqLevel = level.get("level_id").getAsInt();
        user.sqMoney = money;
        return "申请已提交";
    }

    private Object invitePromotion(User user) {
        List<Map<String, Object>> team = new ArrayList<>();
        int[] perLevel = new int[3];
        for (User u : users) {
            if (u.parent == user && !u.closed) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userid", String.valueOf(u.id));
                m.put("username", name(u));
                m.put("mobile", u.mobile);
                m.put("head_img", relative(u.headImg));
                m.put("login_time", String.valueOf(u.loginTime / 1000));
                m.put("has_apply_order", u.hasApplyOrder);
                m.put("level_id", u.level);
                m.put("sq_level", u.sqLevel);
                team.add(m);
                perLevel[Math.min(2, u.level)]++;
            }
        }
        int slotsMax = catalogue.getAsJsonObject("wallet").has("appointment_max")
                ? catalogue.getAsJsonObject("wallet").get("appointment_max").getAsInt() : 10;
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("sum", String.valueOf(Math.max(0, user.reserved - user.activationsUsed)));
        day.put("tomorrow_number", String.valueOf(Math.max(0, slotsMax - user.reserved)));
        day.put("today_number", String.valueOf(user.reserved));
        List<Map<String, Object>> levelCount = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level_id", level);
            m.put("level_user_count", String.valueOf(perLevel[level]));
            levelCount.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tuan_user", team);
        data.put("activate_day", day);
        data.put("tuan_count", String.valueOf(team.size()));
        data.put("level_count", levelCount);
        if (user.parent != null) {
            Map<String, Object> parent = new LinkedHashMap<>();
            parent.put("userid", String.valueOf(user.parent.id));
            parent.put("username", name(user.parent));
            parent.put("head_img", relative(user.parent.headImg));
            data.put("parent_user", parent);
        }
        return data;
    }

    private Object invitationReward(User user) {
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("sum_release_money", fmt(user.rewardsReleased));
        invite.put("wait_release_money", "0");
        invite.put("release_money", fmt(user.rewardsReleased));
        invite.put("proportion", str(catalogue.getAsJsonObject("wallet"), "invite_proportion"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("invite_data", invite);
        data.put("rewards_data", user.rewards);
        return data;
    }

    private Object appointmentMoney(User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appointment_money", str(catalogue.getAsJsonObject("wallet"), "appointment_money"));
        m.put("usdt_available", fmt(user.usdt));
        return m;
    }

    /** Reserves count activation slots at the unit price in USDT. */
    private Object appointment(Request r) {
        User user = auth(r);
        int count = intParam(r, "count");
        BigDecimal money = money(str(catalogue.getAsJsonObject("wallet"), "appointment_money")).multiply(new BigDecimal(count));
        if (count < 1) {
            throw new Refusal("预约数量错误");
        }
        if (money(r.param("money")).setScale(2, RoundingMode.HALF_UP).compareTo(money.setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw new Refusal("预约金额错误");
        }
        spend(user, USDT, money, "预约" + count + "个激活名额");
        user.reserved += count;
        return "预约成功";
    }

    // ---------------------------------------------------------------- helpers

    private User newUser(String mobile, String password) {
        User user = new User();
        user.id = nextId++;
        user.mobile = mobile;
        user.password = password;
        user.usercode = "U" + String.format("%05d", user.id);
        user.regtime = now();
        users.add(user);
        return user;
    }

    private User auth(Request r) {
        User user = tokens.get(r.param("authorization"));
        if (user == null || user.closed) {
            throw new Refusal(600, "登录已过期,请重新登录");
        }
        return user;
    }

    private User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile) && !u.closed) {
                return u;
            }
        }
        return null;
    }

    private User byCode(String code) {
        for (User u : users) {
            if (u.usercode.equalsIgnoreCase(String.valueOf(code)) && !u.closed) {
                return u;
            }
        }
        return null;
    }

    private User byId(String id) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String name(User u) {
        return u.account != null ? u.account : u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
    }

    private String relative(String url) {
        return url.startsWith(base) ? url.substring(base.length() + 1) : url;
    }

    private BigDecimal balance(User user, String coin) {
        return STTC.equals(coin) ? user.points : user.usdt;
    }

    private void setBalance(User user, String coin, BigDecimal value) {
        if (STTC.equals(coin)) {
            user.points = value;
        } else {
            user.usdt = value;
        }
    }

    private void spend(User user, String coin, BigDecimal amount, String content) {
        if (balance(user, coin).compareTo(amount) < 0) {
            throw new Refusal(coin + "余额不足");
        }
        setBalance(user, coin, balance(user, coin).subtract(amount));
        record(user, coin, amount.negate(), content, 3);
    }

    private static void record(User user, String coin, BigDecimal number, String content, int type) {
        Record rec = new Record();
        rec.coin = coin;
        rec.number = number;
        rec.content = content;
        rec.time = now();
        rec.type = type;
        user.records.add(rec);
    }

    private static String mobile(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal("请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Request r, String name) {
        String password = r.param(name);
        if (password == null || password.length() < 6) {
            throw new Refusal("密码至少6位");
        }
        return password;
    }

    private static String twice(Request r, String name, String again) {
        String password = password(r, name);
        if (!password.equals(r.param(again))) {
            throw new Refusal("两次密码不一致");
        }
        return password;
    }

    private static int intParam(Request r, String name) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + name);
        }
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new Refusal("金额格式错误");
        }
    }

    static String fmt(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** One page (page from 1, size 10 by default) of a list. */
    private static JsonArray page(Request r, JsonArray all) {
        int page = r.param("page") == null ? 1 : Math.max(1, intParam(r, "page"));
        int size = r.param("size") == null ? 10 : Math.max(1, intParam(r, "size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Catalogue paths (img/…, web/…) made into URLs of this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue()));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item));
            }
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("img/") || e.getAsString().startsWith("web/"))) {
            return new JsonPrimitive(base + "/" + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- H5 pages

    synchronized String page(String path, Request r) {
        switch (path) {
            case "/web/goods.html": {
                JsonObject g;
                try {
                    g = goodsById(intParam(r, "goodid"));
                } catch (Refusal e) {
                    return html("商品详情", "<p>" + e.getMessage() + "</p>");
                }
                return html(str(g, "title"), "<img src=\"" + str(g, "icon") + "\" width=\"100%\"/><h3>" + str(g, "title") + "</h3>"
                        + "<p>" + str(g, "conversion_price") + " STTC (邮费 " + str(g, "post_fee") + ")</p><p>" + str(g, "content") + "</p>"
                        + "<button onclick=\"buy.sendBuyParam('" + g.get("id").getAsInt() + "')\">立即兑换</button>");
            }
            case "/web/news.html":
                for (JsonElement e : catalogue.getAsJsonArray("merchants")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "id").equals(r.param("shopid"))) {
                        return html(str(m, "shop_name"), "<img src=\"" + str(m, "shop_img1") + "\" width=\"100%\"/><h3>"
                                + str(m, "shop_name") + "</h3><img src=\"" + str(m, "shop_img2") + "\" width=\"100%\"/>");
                    }
                }
                return html("店铺详情", "<p>店铺不存在</p>");
            case "/web/prize_draw.html":
                return html("幸运抽奖", "<p>每日抽奖，敬请期待。</p>");
            case "/web/sign.html":
                return html("每日签到", "<p>完成每日任务即可获得积分。</p>");
            case "/web/customer_service_list.html":
                return html("客服中心", "<button onclick=\"qqInfo.sendQq('800000000')\">客服QQ</button>"
                        + "<button onclick=\"telPhone.sendTel('4000000000')\">客服电话</button>");
            case "/web/download.html":
                return html("下载", "<p>最新版本 " + str(catalogue.getAsJsonObject("app_version"), "version") + "</p>");
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
