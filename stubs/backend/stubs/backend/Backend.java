/*
 * Stand-in for the app's backend server: the state and the endpoints behind BackendServer.
 * Everything the app's *Api.kt interfaces ask for is computed here from the request and the state
 * seeded from stubs/backend/seed.json (users, SMS codes, tokens, goods, books, orders, teams ...).
 * Payment is never set by an endpoint, the seed or a start: only markPaid(), which only tests call.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Backend {

    /** An answer with a non-zero errorCode. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public record Upload(String filename, String contentType, byte[] bytes) {}

    public record Request(String path, Map<String, String> params, Map<String, Upload> uploads) {}

    public record FileEntry(String contentType, byte[] bytes) {}

    private static final long DAY = 24L * 3600 * 1000;
    private static final String DEFAULT_PORTRAIT = "default_head.png";
    private static final String[] GOODS_KEYS = {"discount_description", "is_show_discount_title", "selling_price",
            "pintuan_price", "purchase_price", "goods_name", "goods_type", "price_type", "goods_pic", "id", "description",
            "onlyone", "is_show_pintuan", "goods_package_type", "goods_type_name", "share_url", "share_pic", "goods_is_expired"};
    private static final String[] VOICE_KEYS = {"lesson_pack_id", "lesson_name", "id", "game_id", "audio_id", "words_id",
            "type", "word_name", "status"};
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final class User {
        String uid, phone, password = "", gesture = "", nickname = "", realname = "", signName = "", description = "";
        String birthday = "", portraitKey = "", timeLimit, userIdentity = "0", apsid = "";
        int sex, gradeId, bookId, logins, invited;
        boolean deleted;
        final Map<Integer, long[]> owned = new LinkedHashMap<>();
        final Map<Integer, JsonObject> tasks = new HashMap<>();
        final Set<Integer> shared = new HashSet<>();
        JsonArray messages = new JsonArray(), weekReports = new JsonArray(), dynamic = new JsonArray();
        JsonArray voiceItems = new JsonArray(), specialPapers = new JsonArray();
        JsonObject speechScores = new JsonObject(), sevenDays = new JsonObject();
    }

    private record Session(User user, long expires) {}

    private record Sms(String code, long expires) {}

    private static final class Team {
        int id, activityId;
        long end, succeededAt;
        final List<JsonObject> members = new ArrayList<>();
    }

    private static final class Order {
        String trade, device = "", giveDaysId = "";
        User user;
        int seq, goodsId, payType, activityId, teamId;
        String price;
        long created, paidAt, redeemedAt;
        boolean team, gift, refunded, messageRead;
    }

    private final JsonObject settings;
    private final JsonArray grades;
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final JsonArray groups;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final JsonObject bookKnowledge, adverts, videos;
    private final Map<String, JsonObject> codes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> activities = new LinkedHashMap<>();
    private final Map<Integer, Team> teams = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, FileEntry> files = new HashMap<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 20001, nextSeq = 1, nextTeam = 1000, nextFile = 1;

    public Backend(Path seedFile) throws IOException {
        String seedText = Files.readString(seedFile, StandardCharsets.UTF_8);
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        grades = seed.getAsJsonArray("grades");
        groups = seed.getAsJsonArray("goods_groups");
        bookKnowledge = seed.getAsJsonObject("book_knowledge");
        adverts = seed.getAsJsonObject("adverts");
        videos = seed.getAsJsonObject("videos");
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            goods.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("books")) {
            books.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("activation_codes")) {
            codes.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            activities.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            Team team = new Team();
            team.id = t.get("id").getAsInt();
            team.activityId = t.get("activities_id").getAsInt();
            team.end = now + (long) (t.get("ends_in_hours").getAsDouble() * 3600_000);
            for (JsonElement m : t.getAsJsonArray("members")) {
                team.members.add(m.getAsJsonObject());
            }
            teams.put(team.id, team);
            nextTeam = Math.max(nextTeam, team.id + 1);
        }
        files.put(DEFAULT_PORTRAIT, new FileEntry("image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")));
        // Each picture the seed names (banners, goods, adverts, portraits, QR codes) is served as a
        // plain solid placeholder, in a colour of its own.
        Matcher pictures = Pattern.compile("\"files/(img/[^\"]+\\.png)\"").matcher(seedText);
        while (pictures.find()) {
            files.put(pictures.group(1), new FileEntry("image/png", solidPng(pictures.group(1).hashCode())));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.uid = s.get("uid").getAsString();
            u.phone = s.get("phone").getAsString();
            u.password = text(s, "password", "");
            u.gesture = text(s, "parents_pass", "");
            u.nickname = text(s, "nickname", "");
            u.birthday = text(s, "birthday", "");
            u.sex = s.has("sex") ? s.get("sex").getAsInt() : 0;
            u.gradeId = s.has("grade_id") ? s.get("grade_id").getAsInt() : 0;
            u.timeLimit = text(s, "time_limit", settings.get("default_time_limit").getAsString());
            u.userIdentity = text(s, "user_identity", "0");
            u.invited = s.has("invited") ? s.get("invited").getAsInt() : 0;
            if (s.has("messages")) u.messages = s.getAsJsonArray("messages");
            if (s.has("week_reports")) u.weekReports = s.getAsJsonArray("week_reports");
            if (s.has("dynamic")) u.dynamic = s.getAsJsonArray("dynamic");
            if (s.has("voice_items")) u.voiceItems = s.getAsJsonArray("voice_items");
            if (s.has("special_papers")) u.specialPapers = s.getAsJsonArray("special_papers");
            if (s.has("speech_scores")) u.speechScores = s.getAsJsonObject("speech_scores");
            if (s.has("seven_days")) u.sevenDays = s.getAsJsonObject("seven_days");
            for (int i = 0; i < u.messages.size(); i++) {
                u.messages.get(i).getAsJsonObject().addProperty("id", "m" + (i + 1));
            }
            for (JsonElement v : u.voiceItems) {
                JsonObject item = v.getAsJsonObject();
                String name = "seed-" + item.get("audio_id").getAsString() + ".wav";
                files.put(name, new FileEntry("audio/wav", silentWav(item.has("duration_seconds") ? item.get("duration_seconds").getAsInt() : 1)));
                item.addProperty("audio_url", "files/" + name);
            }
            usersByPhone.put(u.phone, u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid) + 1);
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** Answers one request: the data of a success answer (deep copy), or throws ApiError. */
    public synchronized JsonElement call(Request r) {
        checkTimestamp(r);
        checkVersion(r);
        JsonElement data = switch (r.path()) {
            // user (UserApi)
            case "registerlogin" -> registerLogin(r);
            case "passwordlogin" -> passwordLogin(r);
            case "resetpwd" -> resetPassword(r);
            case "cancelaccount" -> cancelAccount(r);
            case "changephone" -> changePhone(r);
            case "checkphone" -> checkPhone(r);
            case "setparentpwd" -> { auth(r).gesture = need(r, "parentpwd"); yield empty(); }
            case "setpassword" -> { auth(r).password = need(r, "password"); yield empty(); }
            case "settimelimit" -> { auth(r).timeLimit = String.valueOf(number(r, "timelimit", -1, true)); yield empty(); }
            case "setuserinfo" -> setUserInfo(r);
            case "uploadportrait" -> uploadPortrait(r);
            case "getuserinfo" -> userInfo(auth(r));
            case "loginout" -> { auth(r); sessions.remove(r.params().get("token")); yield empty(); }
            case "getgradeinfo" -> grades;
            // main (MainApi, AppApi)
            case "gatherdevice", "installpush" -> { devices.add(new LinkedHashMap<>(r.params())); yield empty(); }
            case "goodsindex" -> goodsIndex(optionalUser(r));
            case "goodsdetail" -> goodsDetail(r, optionalUser(r));
            case "trybookshelf" -> tryBookshelf(r);
            case "searchgoods" -> searchGoods(r, optionalUser(r));
            case "getadvertnew" -> adverts(need(r, "only"));
            case "sharebook" -> { auth(r).shared.add(goodsOf(number(r, "goods_id", 0, true)).get("id").getAsInt()); yield empty(); }
            // a guest (no token) has an empty shelf: the app reloads the shelf on logout
            case "mybookshelf" -> r.params().getOrDefault("token", "").isEmpty()
                    ? obj("general_book_list", new JsonArray(), "air_book_list", new JsonArray()) : myBookshelf(auth(r));
            case "lastbook" -> { User u = auth(r); u.bookId = bookOf(need(r, "bookId")).get("id").getAsInt(); yield empty(); }
            case "experiencelesson" -> { User u = auth(r); u.bookId = bookOf(need(r, "book_id")).get("id").getAsInt(); yield empty(); }
            case "virtualordersuccess" -> virtualOrder(r);
            case "mymessage" -> messageCount(optionalUser(r));
            case "getspecialpaperlist" -> page(auth(r).specialPapers, r);
            // parents' centre (PatriarchCenterApi, BookKnowledgeApi)
            case "gettasksetting" -> taskSetting(auth(r), number(r, "task_type", 0, false));
            case "settasksetting" -> setTaskSetting(r);
            case "useraudiolist" -> voiceList(r);
            case "useraudiodetail" -> voiceDetail(r);
            case "checkversion" -> obj("version", setting("latest_version"), "description", setting("description"),
                    "prompt_version", setting("prompt_version"), "forced_version", setting("forced_version"));
            case "getuserptinfo" -> openTeams(auth(r));
            case "getfeedbackreplyread" -> obj("is_unread", unread(auth(r), "feedback_reply") > 0 ? "1" : "0");
            case "exchangecode" -> exchangeCode(r);
            case "sevendaystatistics" -> sevenDays(auth(r));
            case "weeklylist" -> weeklyList(r);
            case "weekly" -> weekly(r);
            case "dynamic" -> page(auth(r).dynamic, r);
            case "parentswitch" -> { auth(r); yield obj("switch", settings.get("parent_knowledge_switch").getAsInt()); }
            case "scoredetails" -> scoreDetails(r);
            case "bookknowledge" -> bookKnowledge(auth(r));
            case "booklist" -> obj("share", obj("share_type", 1, "share_url", setting("book_share_url")),
                    "book_list", ownedBooks(auth(r), b -> true));
            // membership (MembershipApi)
            case "viporderannal" -> records(r);
            case "viporderdetail" -> recordDetail(orderOf(auth(r), need(r, "trade_number")));
            case "readpintuanmessage" -> { orderOf(auth(r), need(r, "trade_number")).messageRead = true; yield empty(); }
            case "getuserptmessage" -> teamMessages(auth(r));
            // pay (no Api interface yet; names follow PayServiceImpl's pay data source)
            case "alipayorder" -> payOrder(r, 1);
            case "wechatorder" -> payOrder(r, 2);
            case "orderstate" -> { Order o = orderOf(auth(r), need(r, "trade_number"));
                yield obj("trade_number", o.trade, "order_status", o.paidAt > 0 ? 1 : 0); }
            // uploads (FileUploadApi) and video (VideoApi)
            case "voiceeupload" -> { upload(r, "0"); yield empty(); }
            case "poetryupload" -> upload(r, "1");
            case "playlist" -> playlist(r);
            default -> throw new ApiError(404, "接口不存在");
        };
        return data.deepCopy();
    }

    /** A stored file (uploads, seed audio) or a video variant playlist, for GET requests. */
    public synchronized FileEntry file(String path) {
        if (path.startsWith("files/")) {
            return files.get(path.substring("files/".length()));
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("video") && videos.has(parts[1]) && parts[2].endsWith(".m3u8")) {
            JsonObject v = videos.getAsJsonObject(parts[1]);
            int total = v.get("duration_seconds").getAsInt(), seg = v.get("segment_seconds").getAsInt();
            String quality = parts[2].substring(0, parts[2].length() - ".m3u8".length());
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seg + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0, t = 0; t < total; i++, t += seg) {
                sb.append("#EXTINF:").append(Math.min(seg, total - t)).append(".0,\n").append(quality).append('/').append(i).append(".ts\n");
            }
            sb.append("#EXT-X-ENDLIST\n");
            return new FileEntry("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    // ---------------------------------------------------------------- test-only methods

    /** Test-only: sets an order paid and applies it (goods granted or team joined). */
    public synchronized void markPaid(String tradeNumber) {
        Order o = orders.get(tradeNumber);
        if (o == null) {
            throw new IllegalArgumentException("no order " + tradeNumber);
        }
        if (o.paidAt > 0) {
            return;
        }
        o.paidAt = System.currentTimeMillis();
        if (!o.team) {
            grant(o.user, o.goodsId, goodsOf(o.goodsId).get("days").getAsInt());
            return;
        }
        Team team;
        if (o.teamId == 0) {
            team = new Team();
            team.id = nextTeam++;
            team.activityId = o.activityId;
            team.end = o.paidAt + activities.get(o.activityId).get("duration_hours").getAsLong() * 3600_000;
            teams.put(team.id, team);
            o.teamId = team.id;
        } else {
            team = teams.get(o.teamId);
            if (teamStatus(team) != 0 || team.members.size() >= activity(team).get("user_max").getAsInt()) {
                o.refunded = true; // the team closed between order and payment
                return;
            }
        }
        team.members.add(obj("uid", o.user.uid, "portrait", portraitUrl(o.user), "is_captain", team.members.isEmpty()));
        if (team.succeededAt == 0 && team.members.size() >= activity(team).get("user_min").getAsInt()) {
            team.succeededAt = o.paidAt;
            for (Order other : orders.values()) {
                if (other.team && other.teamId == team.id && other.paidAt > 0 && !other.refunded) {
                    grant(other.user, other.goodsId, goodsOf(other.goodsId).get("days").getAsInt());
                }
            }
        }
    }

    /** Test-only: the last SMS code issued to a phone number (plain digits), or null. */
    public synchronized String smsCode(String phone) {
        Sms sms = smsCodes.get(phone);
        return sms == null ? null : sms.code();
    }

    /** Test-only: lets a token expire now (later requests with it get 10033). */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            sessions.put(token, new Session(s.user(), System.currentTimeMillis() - 1));
        }
    }

    /** Test-only: lets every token of a phone number expire now. */
    public synchronized void expireTokens(String phone) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().user().phone.equals(phone)) {
                e.setValue(new Session(e.getValue().user(), System.currentTimeMillis() - 1));
            }
        }
    }

    /** Test-only: the version answers (checkversion) and the minimum below which requests get 17. */
    public synchronized void setVersions(String latest, String prompt, String forced, String minimum) {
        settings.addProperty("latest_version", latest);
        settings.addProperty("prompt_version", prompt);
        settings.addProperty("forced_version", forced);
        settings.addProperty("minimum_version", minimum);
    }

    /** Test-only: a group-buy team's time runs out now (it fails unless it already succeeded). */
    public synchronized void endTeam(int teamId) {
        teams.get(teamId).end = System.currentTimeMillis() - 1;
    }

    /** Test-only: a new unread message ("system" or "feedback_reply") for a user. */
    public synchronized void addMessage(String phone, String kind, String title, String content) {
        User u = usersByPhone.get(phone);
        u.messages.add(obj("id", "m" + (u.messages.size() + 1), "kind", kind, "title", title, "content", content, "read", false));
    }

    /** Test-only: the user info the server holds for a phone number (getuserinfo's answer), or null. */
    public synchronized JsonObject userInfoOf(String phone) {
        User u = usersByPhone.get(phone);
        return u == null ? null : userInfo(u).deepCopy();
    }

    // ---------------------------------------------------------------- checks

    private void checkTimestamp(Request r) {
        String ts = r.params().get("timestamp");
        if (ts == null || ts.isEmpty()) {
            return;
        }
        long tolerance = settings.get("timestamp_tolerance_seconds").getAsLong() * 1000;
        try {
            if (Math.abs(Long.parseLong(ts) - System.currentTimeMillis()) <= tolerance) {
                return;
            }
        } catch (NumberFormatException ignored) {
            // not a number: as wrong as a stale one
        }
        throw new ApiError(7, "时间戳异常，请重试");
    }

    private void checkVersion(Request r) {
        if (r.path().equals("checkversion")) {
            return;
        }
        String v = r.params().getOrDefault("version", r.params().get("version_id"));
        if (v != null && !v.isEmpty() && compareVersions(v, setting("minimum_version")) < 0) {
            throw new ApiError(17, "当前版本过低，请升级到最新版本");
        }
    }

    private User auth(Request r) {
        String token = r.params().getOrDefault("token", "");
        if (token.isEmpty()) {
            throw new ApiError(6, "请先登录");
        }
        Session s = sessions.get(token);
        if (s == null || s.user().deleted) {
            throw new ApiError(10019, "登录信息无效，请重新登录");
        }
        if (s.expires() < System.currentTimeMillis()) {
            throw new ApiError(10033, "登录已过期，请重新登录");
        }
        return s.user();
    }

    /** The user of a valid token, or null for a guest (public endpoints ignore a bad token). */
    private User optionalUser(Request r) {
        Session s = sessions.get(r.params().getOrDefault("token", ""));
        return s == null || s.user().deleted || s.expires() < System.currentTimeMillis() ? null : s.user();
    }

    private String phone(Request r, String field) {
        String raw = need(r, field);
        String phone;
        try {
            phone = new String(Base64.getDecoder().decode(raw.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(10004, "手机号格式错误");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(10004, "手机号格式错误");
        }
        return phone;
    }

    private void verifyCode(String phone, Request r) {
        String code = r.params().getOrDefault("mobileverify", "").trim();
        if (code.isEmpty()) {
            throw new ApiError(10001, "请输入验证码");
        }
        Sms sms = smsCodes.get(phone);
        if (sms == null || sms.expires() < System.currentTimeMillis()) {
            throw new ApiError(10003, "验证码已失效，请重新获取");
        }
        if (!sms.code().equals(code)) {
            throw new ApiError(10002, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    // ---------------------------------------------------------------- user

    private JsonElement registerLogin(Request r) {
        String phone = phone(r, "number");
        String type = r.params().getOrDefault("type", "");
        if (type.equals("0")) { // send a code
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, new Sms(code, System.currentTimeMillis() + settings.get("sms_code_ttl_seconds").getAsLong() * 1000));
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return empty();
        }
        if (!type.equals("1")) {
            throw new ApiError(10000, "参数错误");
        }
        verifyCode(phone, r);
        User u = usersByPhone.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new User();
            u.uid = String.valueOf(nextUid++);
            u.phone = phone;
            u.timeLimit = setting("default_time_limit");
            usersByPhone.put(phone, u);
        }
        return login(u, isNew);
    }

    private JsonElement passwordLogin(Request r) {
        String phone = phone(r, "number");
        User u = usersByPhone.get(phone);
        String password = need(r, "password");
        if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(password)) {
            throw new ApiError(10005, "账号或密码错误");
        }
        return login(u, false);
    }

    private JsonElement login(User u, boolean isNew) {
        String token = hex(16);
        u.apsid = hex(8);
        u.logins++;
        sessions.put(token, new Session(u, System.currentTimeMillis() + settings.get("token_ttl_seconds").getAsLong() * 1000));
        return obj("apsid", u.apsid, "token", token, "is_new_user", isNew);
    }

    private JsonElement resetPassword(Request r) {
        String phone = phone(r, "number");
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new ApiError(10006, "该手机号未注册");
        }
        verifyCode(phone, r);
        u.gesture = "";
        return empty();
    }

    private JsonElement cancelAccount(Request r) {
        User u = auth(r);
        verifyCode(u.phone, r);
        u.deleted = true;
        usersByPhone.remove(u.phone);
        sessions.values().removeIf(s -> s.user() == u);
        return empty();
    }

    private JsonElement changePhone(Request r) {
        User u = auth(r);
        String phone = phone(r, "phone");
        User other = usersByPhone.get(phone);
        if (other != null && other != u) {
            throw new ApiError(10007, "该手机号已被其他账号绑定");
        }
        verifyCode(phone, r);
        usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
        return empty();
    }

    private JsonElement checkPhone(Request r) {
        User u = auth(r);
        if (!phone(r, "phone").equals(u.phone)) {
            throw new ApiError(10008, "手机号与当前账号不一致");
        }
        return empty();
    }

    private JsonElement setUserInfo(Request r) {
        User u = auth(r);
        Map<String, String> p = r.params();
        if (p.containsKey("nickname")) u.nickname = p.get("nickname").trim();
        if (p.containsKey("birthday")) u.birthday = p.get("birthday").trim();
        if (p.containsKey("sex")) u.sex = number(r, "sex", 0, false);
        if (p.containsKey("grade_id")) {
            int grade = number(r, "grade_id", 0, false);
            if (grade != 0 && gradeName(grade) == null) {
                throw new ApiError(10000, "年级不存在");
            }
            u.gradeId = grade;
        }
        String portrait = p.getOrDefault("portrait", "").trim();
        int files = portrait.indexOf("/appapi/files/");
        if (files >= 0) {
            portrait = portrait.substring(files + "/appapi/files/".length());
        } else if (portrait.startsWith("files/")) {
            portrait = portrait.substring("files/".length());
        }
        if (!portrait.isEmpty()) u.portraitKey = portrait;
        return empty();
    }

    private JsonElement uploadPortrait(Request r) {
        User u = auth(r);
        Upload up = r.uploads().get("picture");
        if (up == null || up.bytes().length == 0) {
            throw new ApiError(10022, "请选择图片");
        }
        String key = "portrait-" + u.uid + "-" + (nextFile++) + ".jpg";
        files.put(key, new FileEntry(up.contentType().startsWith("image/") ? up.contentType() : "image/jpeg", up.bytes()));
        u.portraitKey = key; // the uploaded photo is the user's portrait from now on
        return obj("url", "files/" + key, "portrait", key);
    }

    private JsonObject userInfo(User u) {
        long now = System.currentTimeMillis();
        Integer active = null;
        long[] span = null;
        for (Map.Entry<Integer, long[]> e : u.owned.entrySet()) {
            if (span == null || e.getValue()[1] > span[1]) {
                active = e.getKey();
                span = e.getValue();
            }
        }
        boolean inService = span != null && span[1] > now;
        JsonObject g = active == null ? new JsonObject() : goods.get(active);
        JsonObject book = books.get(String.valueOf(u.bookId));
        String grade = gradeName(u.gradeId);
        return obj("parents_pass", u.gesture, "nickname", u.nickname, "realname", u.realname,
                "is_default_head_img", u.portraitKey.isEmpty(), "portrait_key", u.portraitKey, "portrait", portraitUrl(u),
                "sex", u.sex, "sign_name", u.signName, "birthday", birthdaySeconds(u.birthday), "book_id", u.bookId,
                "description", u.description, "is_first_login", u.logins <= 1 ? "1" : "0", "time_limit", u.timeLimit,
                "days", inService ? (int) ((span[1] - now + DAY - 1) / DAY) : 0,
                "goods_name", text(g, "goods_name", ""),
                "service_start_time", span == null ? "" : date(span[0]), "service_end_time", span == null ? "" : date(span[1]),
                "status", inService ? 1 : 0, "status_name", span == null ? "未开通" : inService ? "服务中" : "已过期",
                "grade_id", String.valueOf(u.gradeId), "category_name", text(g, "category_name", ""),
                "grade_name", grade == null ? "" : grade, "goods_type_name", text(g, "goods_type_name", ""),
                "goods_type", g.has("goods_type") ? g.get("goods_type").getAsInt() : 0,
                "phone", u.phone, "uid", u.uid, "user_identity", u.userIdentity,
                "is_shop_book", !u.owned.isEmpty(), "is_learn_log", u.dynamic.size() > 0,
                "is_all_expired", span != null && !inService,
                "user_select_book_status", book == null ? 0 : 1,
                "user_select_book_type", book == null ? 0 : book.get("book_type").getAsInt(),
                "book_type", book == null ? 0 : book.get("book_type").getAsInt(),
                "is_set_login_pass", !u.password.isEmpty(), "user_grade_id", u.gradeId);
    }

    private String portraitUrl(User u) {
        if (u.portraitKey.isEmpty()) return "files/" + DEFAULT_PORTRAIT; // the default head image (is_default_head_img)
        return files.containsKey(u.portraitKey) ? "files/" + u.portraitKey : u.portraitKey;
    }

    /** A 64 x 64 PNG of one colour. */
    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private String gradeName(int id) {
        for (JsonElement g : grades) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    // ---------------------------------------------------------------- goods, books, adverts

    private JsonObject goodsOf(int id) {
        JsonObject g = goods.get(id);
        if (g == null) throw new ApiError(10010, "商品不存在");
        return g;
    }

    private JsonObject bookOf(String id) {
        JsonObject b = books.get(id);
        if (b == null) throw new ApiError(10011, "课本不存在");
        return b;
    }

    private List<Integer> editions(JsonObject g) {
        List<Integer> ids = new ArrayList<>();
        if (g.has("editions")) for (JsonElement e : g.getAsJsonArray("editions")) ids.add(e.getAsInt());
        return ids;
    }

    private boolean owns(User u, int goodsId) {
        if (u == null) return false;
        long[] span = u.owned.get(goodsId);
        if (span != null && span[1] > System.currentTimeMillis()) return true;
        for (int edition : editions(goods.get(goodsId))) if (owns(u, edition)) return true;
        return false;
    }

    private JsonObject goodsModel(JsonObject g, User u) {
        JsonObject o = new JsonObject();
        for (String k : GOODS_KEYS) if (g.has(k)) o.add(k, g.get(k));
        o.addProperty("is_shop", owns(u, g.get("id").getAsInt()));
        return o;
    }

    private JsonElement goodsIndex(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : groups) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : group.remove("goods_ids").getAsJsonArray()) list.add(goodsModel(goodsOf(id.getAsInt()), u));
            group.add("goods_list", list);
            out.add(group);
        }
        return out;
    }

    private List<String> bookIds(JsonObject g) {
        List<String> ids = new ArrayList<>();
        if (g.has("book_ids")) for (JsonElement e : g.getAsJsonArray("book_ids")) ids.add(e.getAsString());
        for (int edition : editions(g)) ids.addAll(bookIds(goods.get(edition)));
        return ids;
    }

    private JsonElement goodsDetail(Request r, User u) {
        JsonObject g = goodsOf(number(r, "goods_id", 0, true));
        int priceType = number(r, "price_type", 0, false);
        JsonArray list = new JsonArray();
        for (int edition : editions(g)) list.add(goodsModel(goods.get(edition), u));
        if (list.size() == 0) list.add(goodsModel(g, u));
        List<String> bookIds = bookIds(g);
        return obj("id", g.get("id").getAsString(), "book_id", bookIds.isEmpty() ? "" : bookIds.get(0),
                "goods_name", g.get("goods_name"), "goods_type", g.get("goods_type"), "purchase_price", g.get("purchase_price"),
                "description", g.get("description"), "onlyone", g.get("onlyone"), "goods_package_type", g.get("goods_package_type"),
                "goods_pic", g.get("goods_pic"), "selling_price", g.get("selling_price"),
                "discount_description", g.get("discount_description"), "is_show_discount_title", g.get("is_show_discount_title"),
                "is_shop", owns(u, g.get("id").getAsInt()), "trial_pic", text(g, "trial_pic", ""), "pay_pic", text(g, "pay_pic", ""),
                "trial_switch", g.has("trial_switch") && g.get("trial_switch").getAsBoolean(),
                "pay_switch", !g.has("pay_switch") || g.get("pay_switch").getAsBoolean(),
                "goods_list", list, "detail_list", g.has("detail_list") ? g.get("detail_list") : new JsonArray(),
                "invi_number", g.has("invi_number") ? g.get("invi_number").getAsInt() : 0, "userInviSum", u == null ? 0 : u.invited,
                "share_url", g.get("share_url"), "share_pic", g.get("share_pic"),
                "price_type", priceType > 0 ? priceType : g.get("price_type").getAsInt(),
                "goods_is_expired", g.get("goods_is_expired"), "goods_books_count", bookIds.size(),
                "is_show_trylean_but", g.has("trial_switch") && g.get("trial_switch").getAsBoolean());
    }

    /** A book as the app's Book model: type 1 = bought service, 0 = trial; service_status 1 = running, 0 = ended. */
    private JsonObject bookModel(JsonObject b, User u, long[] span) {
        JsonObject o = b.deepCopy();
        o.addProperty("uid", u == null ? "" : u.uid);
        o.addProperty("type", span == null ? 0 : 1);
        o.addProperty("service_status", span == null || span[1] > System.currentTimeMillis() ? 1 : 0);
        o.addProperty("service_end_time", span == null ? "" : date(span[1]));
        o.addProperty("is_in_learning", u != null && String.valueOf(u.bookId).equals(b.get("id").getAsString()));
        return o;
    }

    private JsonElement tryBookshelf(Request r) {
        JsonObject g = goodsOf(number(r, "goods_id", 0, true));
        JsonArray out = new JsonArray();
        for (String id : bookIds(g)) out.add(bookModel(books.get(id), optionalUser(r), null));
        return out;
    }

    private JsonArray ownedBooks(User u, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, long[]> e : u.owned.entrySet()) {
            for (String id : bookIds(goods.get(e.getKey()))) {
                JsonObject b = books.get(id);
                if (b != null && filter.test(b)) out.add(bookModel(b, u, e.getValue()));
            }
        }
        return out;
    }

    private JsonElement myBookshelf(User u) {
        return obj("general_book_list", ownedBooks(u, b -> b.get("book_type").getAsInt() == 1),
                "air_book_list", ownedBooks(u, b -> b.get("book_type").getAsInt() == 2));
    }

    private JsonElement searchGoods(Request r, User u) {
        String name = r.params().getOrDefault("goods_name", "").trim();
        JsonArray out = new JsonArray();
        if (name.isEmpty()) return out;
        for (JsonElement e : groups) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("goods_ids")) {
                JsonObject g = goods.get(id.getAsInt());
                if (g.get("goods_name").getAsString().contains(name)) out.add(goodsModel(g, u));
            }
        }
        return out;
    }

    private JsonElement adverts(String slot) {
        JsonArray out = new JsonArray();
        if (!adverts.has(slot)) return out;
        String now = dateTime(System.currentTimeMillis());
        for (JsonElement e : adverts.getAsJsonArray(slot)) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "start_time", "").compareTo(now) <= 0 && (text(a, "end_time", "").isEmpty() || text(a, "end_time", "").compareTo(now) >= 0)) {
                out.add(a);
            }
        }
        return out;
    }

    private JsonElement bookKnowledge(User u) {
        JsonObject book = books.get(String.valueOf(u.bookId));
        JsonArray units = new JsonArray();
        if (book != null && bookKnowledge.has(book.get("id").getAsString())) {
            for (JsonElement e : bookKnowledge.getAsJsonArray(book.get("id").getAsString())) {
                JsonObject unit = e.getAsJsonObject().deepCopy();
                for (JsonElement l : unit.getAsJsonArray("lesson_pack")) {
                    l.getAsJsonObject().addProperty("book_id", book.get("id").getAsString());
                    l.getAsJsonObject().addProperty("unit_id", unit.get("id").getAsString());
                }
                units.add(unit);
            }
        }
        return obj("book_name", book == null ? "" : book.get("name"), "unit_list", units,
                "book_id", book == null ? "" : book.get("id"), "category_name", book == null ? "" : book.get("category_name"));
    }

    private JsonElement messageCount(User u) {
        return obj("not_read_count", u == null ? 0 : unread(u, null));
    }

    private int unread(User u, String kind) {
        int n = 0;
        for (JsonElement e : u.messages) {
            JsonObject m = e.getAsJsonObject();
            if (!m.get("read").getAsBoolean() && (kind == null || kind.equals(text(m, "kind", "")))) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- parents' centre

    private JsonObject taskSetting(User u, int type) {
        return u.tasks.computeIfAbsent(type, t -> settings.getAsJsonObject("task_defaults").deepCopy());
    }

    private JsonElement setTaskSetting(Request r) {
        JsonObject t = taskSetting(auth(r), number(r, "task_type", 0, true));
        t.addProperty("open_status", number(r, "open_status", 0, true) != 0);
        t.addProperty("force_status", number(r, "force_status", 0, true) != 0);
        t.addProperty("words_num", number(r, "words_num", 0, true));
        t.addProperty("game_num", number(r, "game_num", 0, true));
        return empty();
    }

    private JsonElement voiceList(Request r) {
        User u = auth(r);
        String type = r.params().getOrDefault("type", "");
        JsonArray list = new JsonArray();
        for (int i = u.voiceItems.size() - 1; i >= 0; i--) { // newest first
            JsonObject v = u.voiceItems.get(i).getAsJsonObject();
            if (!type.isEmpty() && !type.equals(text(v, "type", ""))) continue;
            JsonObject item = new JsonObject();
            for (String k : VOICE_KEYS) if (v.has(k)) item.add(k, v.get(k));
            list.add(item);
        }
        return page(list, r);
    }

    private JsonElement voiceDetail(Request r) {
        User u = auth(r);
        String id = need(r, "audio_id");
        for (JsonElement e : u.voiceItems) {
            JsonObject v = e.getAsJsonObject();
            if (id.equals(text(v, "audio_id", "")) || id.equals(text(v, "id", ""))) {
                return obj("content", text(v, "content", text(v, "word_name", "")), "type", text(v, "type", ""),
                        "audio_info", obj("duration", v.has("duration_seconds") ? v.get("duration_seconds").getAsDouble() : 0.0,
                                "url", v.get("audio_url"), "audio_url", v.get("audio_url")),
                        "book_info", obj("lesson_name", text(v, "lesson_name", "")));
            }
        }
        throw new ApiError(10013, "音频不存在");
    }

    private JsonElement exchangeCode(Request r) {
        User u = auth(r);
        String code = need(r, "code").trim();
        JsonObject c = codes.get(code);
        if (c == null) throw new ApiError(10014, "激活码无效");
        if (c.has("used_by")) throw new ApiError(10015, "激活码已被使用");
        c.addProperty("used_by", u.uid);
        int goodsId = c.get("goods_id").getAsInt();
        grant(u, goodsId, c.get("days").getAsInt());
        Order o = newOrder(u, goodsOf(goodsId), 0, "0.00");
        o.gift = true;
        o.redeemedAt = o.created;
        o.giveDaysId = code;
        return empty();
    }

    private JsonElement sevenDays(User u) {
        JsonArray words = new JsonArray(), games = new JsonArray();
        int[] minutes = new int[7];
        long today = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            long day = today - (6 - i) * DAY;
            JsonArray w = u.sevenDays.has("words") ? u.sevenDays.getAsJsonArray("words").get(i).getAsJsonArray() : null;
            minutes[i] = u.sevenDays.has("minutes") ? u.sevenDays.getAsJsonArray("minutes").get(i).getAsInt() : 0;
            String week = WEEKDAYS[dayOfWeek(day)], perDate = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(day));
            words.add(obj("learning_words_count", w == null ? 0 : w.get(0).getAsInt(), "finish_words_count", w == null ? 0 : w.get(1).getAsInt(),
                    "week", week, "per_date", perDate, "today_duration", String.valueOf(minutes[i])));
            games.add(obj("exercise_number", u.sevenDays.has("games") ? u.sevenDays.getAsJsonArray("games").get(i).getAsInt() : 0,
                    "week", week, "per_date", perDate, "today_duration", String.valueOf(minutes[i])));
        }
        int sum = 0;
        for (int m : minutes) sum += m;
        return obj("wordsData", words, "gameData", games, "todayDuration", String.valueOf(minutes[6]),
                "diffDuration", String.valueOf(minutes[6] - minutes[5]), "average", String.valueOf(Math.round(sum / 7.0)),
                "isWeekly", u.weekReports.size() > 0, "title", "近7日学习");
    }

    private JsonElement weeklyList(Request r) {
        User u = auth(r);
        int days = 0, words = 0, games = 0, lessons = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : u.weekReports) {
            JsonObject w = e.getAsJsonObject();
            days += Integer.parseInt(text(w, "learning_date", "0"));
            words += Integer.parseInt(text(w, "learning_words_count", "0"));
            games += Integer.parseInt(text(w, "exercise_number", "0"));
            lessons += Integer.parseInt(text(w, "lesson_count", "0"));
            list.add(obj("id", w.get("id"), "start_date", w.get("start_date"), "end_date", w.get("end_date"),
                    "learning_date", w.get("learning_date"), "learning_words_count", w.get("learning_words_count"),
                    "exercise_number", w.get("exercise_number")));
        }
        return obj("top_info", obj("learning_date", String.valueOf(days), "learning_words_count", String.valueOf(words),
                "finish_game_count", String.valueOf(games), "lesson_count", String.valueOf(lessons)), "weekly_list", page(list, r));
    }

    private JsonElement weekly(Request r) {
        User u = auth(r);
        String id = need(r, "weekId");
        for (JsonElement e : u.weekReports) {
            JsonObject w = e.getAsJsonObject();
            if (id.equals(w.get("id").getAsString())) {
                return obj("info", obj("portrait", portraitUrl(u), "nickname", u.nickname, "start_date", w.get("start_date"),
                                "end_date", w.get("end_date"), "total_duration", w.get("total_duration"), "learning_date", w.get("learning_date"),
                                "learning_words_count", w.get("learning_words_count"), "exercise_number", w.get("exercise_number")),
                        "wordsData", w.get("wordsData"), "gameData", w.get("gameData"),
                        "wordsList", w.get("wordsList"), "pinyinList", w.get("pinyinList"));
            }
        }
        throw new ApiError(10016, "周报不存在");
    }

    private JsonElement scoreDetails(Request r) {
        User u = auth(r);
        String id = need(r, "latestScoreId");
        if (!u.speechScores.has(id)) throw new ApiError(10021, "评分不存在");
        return u.speechScores.get(id);
    }

    private JsonElement upload(Request r, String type) {
        User u = auth(r);
        Upload up = r.uploads().get("files");
        if (up == null || up.bytes().length == 0) throw new ApiError(10022, "请上传文件");
        int n = nextFile++;
        String name = "audio-" + u.uid + "-" + n + ".wav";
        files.put(name, new FileEntry("audio/wav", up.bytes()));
        String audioId = "au" + n;
        u.voiceItems.add(obj("id", "v" + audioId, "lesson_pack_id", "", "lesson_name", "", "game_id", r.params().getOrDefault("gameId", ""),
                "audio_id", audioId, "words_id", "", "type", type, "word_name", up.filename(), "status", 1,
                "content", up.filename(), "audio_url", "files/" + name));
        return obj("audio_id", audioId, "audio_url", "files/" + name);
    }

    private JsonElement playlist(Request r) {
        String id = need(r, "_id");
        if (!videos.has(id)) throw new ApiError(10017, "视频不存在");
        return obj("info", "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360\n{base}video/" + id + "/low.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720\n{base}video/" + id + "/medium.m3u8\n");
    }

    // ---------------------------------------------------------------- orders, teams, pay

    private Order newOrder(User u, JsonObject g, int payType, String price) {
        Order o = new Order();
        o.seq = nextSeq++;
        o.trade = "SXT" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%04d", o.seq);
        o.user = u;
        o.goodsId = g.get("id").getAsInt();
        o.payType = payType;
        o.price = price;
        o.created = System.currentTimeMillis();
        orders.put(o.trade, o);
        return o;
    }

    private Order orderOf(User u, String trade) {
        Order o = orders.get(trade);
        if (o == null || o.user != u) throw new ApiError(10018, "订单不存在");
        return o;
    }

    private void grant(User u, int goodsId, int days) {
        long now = System.currentTimeMillis();
        long[] span = u.owned.get(goodsId);
        long start = span != null && span[1] > now ? span[0] : now;
        long end = (span != null && span[1] > now ? span[1] : now) + days * DAY;
        u.owned.put(goodsId, new long[]{start, end});
    }

    /** alipayorder / wechatorder: order_code, entity_id (0 alone, 1 group buy), section_id (team id, 0 = new team), term_grade_id. */
    private JsonElement payOrder(Request r, int payType) {
        User u = auth(r);
        int code = number(r, "order_code", 0, true);
        boolean team = number(r, "entity_id", 0, false) == 1;
        Order o;
        if (team) {
            JsonObject act = activities.get(code);
            if (act == null) throw new ApiError(10024, "拼团活动不存在");
            int teamId = number(r, "section_id", 0, false);
            if (teamId != 0) {
                Team t = teams.get(teamId);
                if (t == null || t.activityId != code || teamStatus(t) != 0 || t.members.size() >= act.get("user_max").getAsInt()) {
                    throw new ApiError(10020, "该团已满员或已结束");
                }
                for (JsonObject m : t.members) if (u.uid.equals(text(m, "uid", ""))) throw new ApiError(10020, "您已在该团中");
            }
            o = newOrder(u, goodsOf(act.get("goods_id").getAsInt()), payType, act.get("pintuan_price").getAsString());
            o.team = true;
            o.activityId = code;
            o.teamId = teamId;
        } else {
            JsonObject g = goodsOf(code);
            int type = g.get("goods_package_type").getAsInt();
            if ((type != 1 && type != 2) || !editions(g).isEmpty() || g.get("goods_is_expired").getAsBoolean()
                    || (g.has("pay_switch") && !g.get("pay_switch").getAsBoolean())) {
                throw new ApiError(10012, "该商品暂不支持购买");
            }
            o = newOrder(u, g, payType, g.get("selling_price").getAsString());
        }
        o.device = r.params().getOrDefault("term_grade_id", "");
        String subject = goods.get(o.goodsId).get("goods_name").getAsString();
        if (payType == 1) {
            String biz = "{\"out_trade_no\":\"" + o.trade + "\",\"total_amount\":\"" + o.price + "\",\"subject\":\"" + subject + "\"}";
            // The order string carries no sign or sign_type parameter, unlike a real Alipay
            // app-pay order string, which must be signed with the merchant's key before the Alipay
            // SDK accepts it.
            String info = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + URLEncoder.encode(dateTime(o.created), StandardCharsets.UTF_8) + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            return obj("order_info", info, "trade_number", o.trade);
        }
        String nonce = hex(8), timestamp = String.valueOf(o.created / 1000), prepay = "wx" + o.trade;
        // The sign here is a lowercase MD5 of the joined fields with no key appended, unlike
        // WeChat Pay's own APP-pay signature, which appends the merchant API key and is uppercase.
        String sign = md5("appid=wx_stand_in&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=stand-in&prepayid=" + prepay + "&timestamp=" + timestamp);
        return obj("order_info", obj("appid", "wx_stand_in", "partnerid", "stand-in", "prepayid", prepay, "noncestr", nonce,
                "timestamp", timestamp, "package", "Sign=WXPay", "sign", sign), "trade_number", o.trade);
    }

    /** Poster-share goods (package type 4): a free order, granted only once enough friends were invited. */
    private JsonElement virtualOrder(Request r) {
        User u = auth(r);
        JsonObject g = goodsOf(number(r, "goods_id", 0, true));
        if (g.get("goods_package_type").getAsInt() != 4) throw new ApiError(10012, "该商品暂不支持购买");
        Order o = newOrder(u, g, 0, "0.00");
        o.gift = true;
        if (u.invited >= g.get("invi_number").getAsInt()) {
            o.redeemedAt = o.created;
            grant(u, o.goodsId, g.get("days").getAsInt());
        }
        return empty();
    }

    private JsonObject activity(Team t) {
        return activities.get(t.activityId);
    }

    /** 0 running, 1 succeeded, 2 failed (time ran out below the minimum). */
    private int teamStatus(Team t) {
        if (t.succeededAt > 0) return 1;
        return t.end < System.currentTimeMillis() ? 2 : 0;
    }

    private JsonObject teamInfo(Team t, Order o, boolean withLists) {
        JsonObject act = activity(t);
        JsonObject g = goods.get(act.get("goods_id").getAsInt());
        JsonObject captain = t.members.isEmpty() ? new JsonObject() : t.members.get(0);
        int status = teamStatus(t);
        JsonObject info = obj("id", t.id, "uid", text(captain, "uid", ""), "user_count", t.members.size(), "status", status,
                "pintuan_price", act.get("pintuan_price"), "portrait", text(captain, "portrait", ""), "end_time", t.end / 1000,
                "user_min", act.get("user_min"), "user_max", act.get("user_max"),
                "reason", status == 2 ? "拼团时间已到，人数不足" : "", "activities_name", act.get("activities_name"),
                "duration", act.get("duration_hours"), "activities_id", t.activityId, "isAllowJoinByUserType", true,
                "is_shop_pintuan_good", o != null && o.paidAt > 0 && !o.refunded);
        if (withLists) {
            JsonArray others = new JsonArray();
            for (Team other : teams.values()) {
                if (other != t && other.activityId == t.activityId && teamStatus(other) == 0
                        && other.members.size() < act.get("user_max").getAsInt()) {
                    others.add(teamInfo(other, null, false));
                }
            }
            JsonObject goodsInfo = new JsonObject();
            for (String k : new String[]{"discount_description", "is_show_discount_title", "selling_price", "pintuan_price",
                    "purchase_price", "goods_name", "id", "description", "onlyone", "is_show_pintuan"}) goodsInfo.add(k, g.get(k));
            goodsInfo.addProperty("is_shop", owns(o == null ? null : o.user, g.get("id").getAsInt()));
            info.add("other_team_list", others);
            info.add("member_list", members(t));
            info.add("good_info", goodsInfo);
            info.add("share_data", act.has("share") ? act.get("share") : JsonNull.INSTANCE);
        }
        return info;
    }

    private JsonArray members(Team t) {
        JsonArray out = new JsonArray();
        for (JsonObject m : t.members) out.add(obj("portrait", text(m, "portrait", ""), "is_captain", m.get("is_captain")));
        return out;
    }

    private Team teamOf(Order o) {
        return o.team && o.teamId != 0 && o.paidAt > 0 && !o.refunded ? teams.get(o.teamId) : null;
    }

    private JsonElement openTeams(User u) {
        JsonArray out = new JsonArray();
        for (Order o : orders.values()) {
            Team t = o.user == u ? teamOf(o) : null;
            if (t != null && teamStatus(t) == 0) {
                out.add(obj("id", String.valueOf(o.seq), "trade_number", o.trade, "activities_id", String.valueOf(t.activityId),
                        "team_id", String.valueOf(t.id), "user_min", activity(t).get("user_min"), "user_max", activity(t).get("user_max"),
                        "user_status", "1", "team_status", "0", "user_count", t.members.size()));
            }
        }
        return out;
    }

    private JsonElement teamMessages(User u) {
        JsonArray out = new JsonArray();
        for (Order o : orders.values()) {
            Team t = o.user == u ? teamOf(o) : null;
            if (t != null && teamStatus(t) != 0) {
                out.add(obj("id", "pt" + o.seq, "uid", u.uid, "activities_id", String.valueOf(t.activityId), "team_id", t.id,
                        "team_status", teamStatus(t), "is_read", o.messageRead, "trade_number", o.trade));
            }
        }
        return out;
    }

    private String payStatusName(Order o) {
        if (o.refunded) return "已退款";
        if (o.paidAt > 0) return "已支付";
        if (o.gift) return o.redeemedAt > 0 ? "已领取" : "待邀请";
        return "未支付";
    }

    private JsonObject record(Order o) {
        JsonObject g = goods.get(o.goodsId);
        Team t = teamOf(o);
        return obj("goods_name", g.get("goods_name"), "pay_status_name", payStatusName(o), "shop_time", dateTime(o.created),
                "trade_number", o.trade, "pay_price", o.price, "is_gift", o.gift ? "1" : "0", "goods_id", String.valueOf(o.goodsId),
                "goods_type", g.get("goods_type").getAsString(), "give_days_id", o.giveDaysId,
                "type", o.gift ? "3" : o.team ? "2" : "1", "status", o.paidAt > 0 || o.redeemedAt > 0 ? "1" : "0",
                "create_time", dateTime(o.created), "activities_id", o.team ? String.valueOf(o.activityId) : "",
                "member_status", owns(o.user, o.goodsId) ? "1" : "0", "pintuan_status", t == null ? "" : String.valueOf(teamStatus(t)));
    }

    private JsonElement records(Request r) {
        User u = auth(r);
        JsonArray list = new JsonArray();
        List<Order> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0; i--) { // newest first
            Order o = all.get(i);
            if (o.user == u && (o.paidAt > 0 || o.gift || o.refunded)) list.add(record(o));
        }
        return page(list, r);
    }

    private JsonElement recordDetail(Order o) {
        JsonObject d = record(o);
        Team t = teamOf(o);
        long[] span = o.user.owned.get(o.goodsId);
        int status = t == null ? -1 : teamStatus(t);
        d.addProperty("pay_type", String.valueOf(o.payType));
        d.addProperty("pay_status", o.paidAt > 0 ? "1" : "0");
        d.addProperty("success_time", o.paidAt > 0 ? dateTime(o.paidAt) : o.redeemedAt > 0 ? dateTime(o.redeemedAt) : "");
        d.addProperty("order_status_name", o.refunded ? "已退款" : status == 0 ? "拼团中" : status == 1 ? "拼团成功" : status == 2 ? "拼团失败"
                : o.paidAt > 0 || o.redeemedAt > 0 ? "已完成" : "待支付");
        d.addProperty("pay_type_name", o.payType == 1 ? "支付宝" : o.payType == 2 ? "微信" : o.giveDaysId.isEmpty() ? "免费领取" : "激活码兑换");
        d.addProperty("service_start_time", span == null || (o.paidAt == 0 && o.redeemedAt == 0) ? "" : date(span[0]));
        d.addProperty("service_end_time", span == null || (o.paidAt == 0 && o.redeemedAt == 0) ? "" : date(span[1]));
        d.add("pintuan_activities_info", t == null ? JsonNull.INSTANCE : teamInfo(t, o, true));
        d.add("member_list", t == null ? new JsonArray() : members(t));
        return d;
    }

    // ---------------------------------------------------------------- helpers

    /** One page (1-based, page_size items); an empty page is the app's "no data" error 5. */
    private JsonArray page(JsonArray all, Request r) {
        int size = settings.get("page_size").getAsInt();
        int page = Math.max(1, number(r, "page", 1, false));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        if (out.size() == 0) throw new ApiError(5, "暂无数据");
        return out;
    }

    private static String need(Request r, String key) {
        String v = r.params().get(key);
        if (v == null || v.isEmpty()) throw new ApiError(10000, "参数错误：缺少" + key);
        return v;
    }

    private static int number(Request r, String key, int fallback, boolean required) {
        String v = required ? need(r, key) : r.params().get(key);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(10000, "参数错误：" + key);
        }
    }

    private String setting(String key) {
        return settings.get(key).getAsString();
    }

    private static String text(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static JsonObject empty() {
        return new JsonObject();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e
                    : v instanceof Number n ? new JsonPrimitive(n) : v instanceof Boolean b ? new JsonPrimitive(b)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Compares dotted version numbers ("2.0.10" > "2.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseLeadingInt(x[i]) : 0, q = i < y.length ? parseLeadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseLeadingInt(String s) {
        int n = 0;
        for (char c : s.toCharArray()) {
            if (c < '0' || c > '9') break;
            n = n * 10 + (c - '0');
        }
        return n;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    private static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static int dayOfWeek(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** A silent 8 kHz mono 16-bit WAV of the given length (seed voice items have no recording). */
    private static byte[] silentWav(int seconds) {
        int data = 8000 * 2 * Math.max(1, seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return b.array();
    }

    /** The app sends the birthday as yyyy-MM-dd and reads it back in epoch seconds. */
    private static String birthdaySeconds(String birthday) {
        try {
            return String.valueOf(java.time.LocalDate.parse(birthday).atStartOfDay(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond());
        } catch (java.time.DateTimeException e) {
            return "0";
        }
    }
}
