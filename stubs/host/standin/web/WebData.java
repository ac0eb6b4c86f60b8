/*
 * Stand-in for the data of the group's web service: reads /standin/web-data.json (schools, classes,
 * managers, teachers, children, devices, posts, live shows, comments), keeps it in memory as it changes, and builds
 * the JSON objects in the shapes the app's domain classes read (field names as those classes spell them). Also the
 * file server's files: solid PNG pictures made from their paths, uploaded heads and error logs, the update file.
 */
package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class WebData {
    static JsonObject db;
    static long base;
    static final Map<Integer, JsonObject> SCHOOLS = new LinkedHashMap<Integer, JsonObject>(), CLASSES = new LinkedHashMap<Integer, JsonObject>(),
            MANAGERS = new LinkedHashMap<Integer, JsonObject>(), TEACHERS = new LinkedHashMap<Integer, JsonObject>(),
            CHILDREN = new LinkedHashMap<Integer, JsonObject>(), CAMS = new LinkedHashMap<Integer, JsonObject>(),
            ICS = new LinkedHashMap<Integer, JsonObject>(), POSTS = new LinkedHashMap<Integer, JsonObject>(),
            LIVES = new LinkedHashMap<Integer, JsonObject>(), COMMENTS = new LinkedHashMap<Integer, JsonObject>();
    static final Map<String, Integer> TOKENS = new HashMap<String, Integer>();
    static final Map<String, Integer> STREAM_TOKENS = new HashMap<String, Integer>();
    static final Map<String, byte[]> UPLOADS = new HashMap<String, byte[]>();
    /** Reports (tip-offs), uploaded logs and device commands taken, newest last, for the tests to read. */
    static final List<String> REPORTS = new ArrayList<String>(), LOGS = new ArrayList<String>(), COMMANDS = new ArrayList<String>();
    static int nextComment;

    private WebData() {
    }

    static void load() {
        InputStream in = WebData.class.getResourceAsStream("/standin/web-data.json");
        if (in == null) throw new IllegalStateException("resource /standin/web-data.json missing");
        db = JsonParser.parseReader(new InputStreamReader(in, WebServiceStandIn.UTF8)).getAsJsonObject();
        base = System.currentTimeMillis();
        Object[][] t = {{"schools", SCHOOLS}, {"classes", CLASSES}, {"managers", MANAGERS}, {"teachers", TEACHERS},
                {"children", CHILDREN}, {"cameras", CAMS}, {"ics", ICS}, {"posts", POSTS}, {"lives", LIVES}, {"comments", COMMENTS}};
        for (Object[] e : t) {
            @SuppressWarnings("unchecked") Map<Integer, JsonObject> m = (Map<Integer, JsonObject>) e[1];
            m.clear();
            for (JsonElement x : db.getAsJsonArray((String) e[0])) m.put(I(x.getAsJsonObject(), "id"), x.getAsJsonObject());
        }
        for (Map<Integer, JsonObject> m : java.util.Arrays.asList(CAMS, ICS)) // the device stand-in answers for these
            for (JsonObject d : m.values()) standin.device.DeviceStandIn.addDevice(I(d, "id"), S(d, "code"), S(d, "acode"));
        TOKENS.clear();
        STREAM_TOKENS.clear();
        UPLOADS.clear();
        REPORTS.clear();
        LOGS.clear();
        COMMANDS.clear();
        nextComment = 1;
        for (int id : COMMENTS.keySet()) nextComment = Math.max(nextComment, id + 1);
    }

    // ---------------------------------------------------------------- JSON helpers

    static int I(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double D(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean B(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The array under k, made (and kept) empty when missing. */
    static JsonArray A(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static boolean has(JsonArray a, int v) {
        for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    static void set(JsonArray a, int v, boolean in) {
        if (in && !has(a, v)) a.add(v);
        if (!in) for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == v) a.remove(i);
    }

    /** A JSON object from key, value pairs (values: numbers, strings, booleans, JSON, null). */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonObject ok(Object... kv) {
        JsonObject j = o("ResultCode", 200, "Message", "成功");
        JsonObject more = o(kv);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    static JsonObject err(int code, String msg) {
        return o("ResultCode", code, "Message", msg);
    }

    static double rate(double a, double b) {
        return b == 0 ? 0 : Math.round(a / b * 10000) / 10000.0;
    }

    // ---------------------------------------------------------------- time

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long parse(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f);
                df.setLenient(false);
                return df.parse(s.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Start of the month `back` months before the current one. */
    static long monthStart(int back) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -back);
        return c.getTimeInMillis();
    }

    /** Months back to the start of the current term (Sep to Jan, Feb to Aug). */
    static int termMonths() {
        int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return m >= 9 ? m - 9 : m == 1 ? 4 : m - 2;
    }

    static long hours(JsonObject o, String k) {
        return (long) (D(o, k) * 3600000L);
    }

    static long postTime(JsonObject p) {
        return base - hours(p, "h");
    }

    static long liveBegin(JsonObject l) {
        return base + hours(l, "at");
    }

    static long liveEnd(JsonObject l) {
        return liveBegin(l) + hours(l, "len");
    }

    static long workTime(JsonObject w) {
        return w.has("at") ? liveBegin(w) : postTime(w);
    }

    /** Swipe times of today of a child or teacher, as times. */
    static List<Long> swipes(JsonObject person) {
        List<Long> t = new ArrayList<Long>();
        for (JsonElement e : A(person, "ic")) {
            long ms = parse(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + e.getAsString());
            if (ms > 0) t.add(ms);
        }
        return t;
    }

    // ---------------------------------------------------------------- people and schools

    static JsonObject manager(String userName) {
        for (JsonObject m : MANAGERS.values()) if (S(m, "user").equalsIgnoreCase(userName.trim())) return m;
        return null;
    }

    static JsonObject auth(WebServiceStandIn.Req r) {
        Integer id = TOKENS.get(r.s("ValidationToken"));
        if (id != null) return MANAGERS.get(id);
        JsonObject m = r.has("ValidationUsername") ? manager(r.s("ValidationUsername")) : null;
        return m != null && S(m, "pwd").equals(r.q.get("ValidationPassword")) ? m : null;
    }

    static String newToken(JsonObject m) {
        String t = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        TOKENS.put(t, I(m, "id"));
        return t;
    }

    static boolean perm(JsonObject m, String name) {
        for (JsonElement e : A(m, "perms")) if (e.getAsString().equals(name)) return true;
        return false;
    }

    /** The schools a manager looks after. */
    static Set<Integer> scope(JsonObject m) {
        Set<Integer> s = new LinkedHashSet<Integer>();
        for (JsonElement e : A(m, "schools")) s.add(e.getAsInt());
        return s;
    }

    static String head(int uid) {
        JsonObject m = MANAGERS.get(uid);
        return m != null && m.has("head") ? S(m, "head") : "img/head/" + uid + ".png";
    }

    /** Parents have the user id 10000 + the child's id. */
    static JsonObject childOfParent(int uid) {
        return uid > 10000 ? CHILDREN.get(uid - 10000) : null;
    }

    /** A user in the shape of SimpleUser / UserBean / AuditUser. */
    static JsonObject user(int uid) {
        String name, roster, mobile = "";
        int type;
        JsonObject x;
        if ((x = MANAGERS.get(uid)) != null) {
            name = S(x, "name");
            roster = "管理员";
            type = 3;
            mobile = S(x, "mobile");
        } else if ((x = TEACHERS.get(uid)) != null) {
            name = S(x, "name");
            roster = S(CLASSES.get(I(x, "class")), "name") + "老师";
            type = 1;
            mobile = S(x, "mobile");
        } else if ((x = childOfParent(uid)) != null) {
            name = S(x, "name") + "家长";
            roster = S(x, "name");
            type = 2;
        } else if ((x = SCHOOLS.get(uid)) != null) {
            name = S(x, "name");
            roster = name;
            type = 3;
        } else {
            name = "用户" + uid;
            roster = "";
            type = 2;
        }
        return o("UserID", uid, "DisplayName", name, "HeadURL", head(uid), "LogoURL", head(uid), "RosterTypeID", type,
                "RosterName", roster, "Mobile", mobile, "Count", 0);
    }

    static int schoolOf(JsonObject person) {
        return person.has("school") ? I(person, "school") : I(CLASSES.get(I(person, "class")), "school");
    }

    static List<JsonObject> of(Map<Integer, JsonObject> m, int school) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject x : m.values()) if (schoolOf(x) == school && !B(x, "deleted")) l.add(x);
        return l;
    }

    static List<JsonObject> inClass(int cls) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject c : CHILDREN.values()) if (I(c, "class") == cls) l.add(c);
        return l;
    }

    static JsonObject schoolInfo(JsonObject s) {
        int id = I(s, "id");
        return o("SchoolID", id, "UserID", id, "DisplayName", S(s, "name"), "HeadURL", "img/school/" + id + ".png",
                "LogoURL", "img/school/" + id + ".png", "ShowGroupID", I(s, "group"),
                "CreationDate", fmt(base - (long) I(s, "created") * 86400000L), "RealName", S(s, "real"));
    }

    static JsonArray groups(JsonArray classes) {
        JsonArray a = new JsonArray();
        for (JsonElement e : classes) {
            JsonObject c = CLASSES.get(e.getAsInt());
            if (c != null) a.add(o("UserGroupID", I(c, "id"), "Name", S(c, "name"), "UserGroupRoleID", 2));
        }
        return a;
    }

    /** Whether a child's parents have paid for module m (0: any module the school has). */
    static boolean paid(JsonObject child, int m) {
        JsonArray mods = A(SCHOOLS.get(schoolOf(child)), "modules");
        for (JsonElement e : A(child, "pay")) if ((m == 0 || e.getAsInt() == m) && has(mods, e.getAsInt())) return true;
        return false;
    }

    static String status(JsonObject device) {
        String st = S(device, "st");
        String off = "," + WebServiceStandIn.device("device.offline", "").replace(" ", "") + ",";
        if (off.contains("," + I(device, "id") + ",")) st = "off";
        return st;
    }

    static String statusText(String st) {
        return "on".equals(st) ? "在线" : "disk".equals(st) ? "硬盘故障" : "离线";
    }

    static JsonObject server(int id, String token, boolean stream) {
        String host = stream ? WebServiceStandIn.device("stream.host", WebServiceStandIn.device("device.host", "127.0.0.1"))
                : java.net.URI.create(WebServiceStandIn.wsHost()).getHost();
        int port = stream ? Integer.parseInt(WebServiceStandIn.device("stream.port", "18602"))
                : java.net.URI.create(WebServiceStandIn.wsHost()).getPort();
        if (stream) { // the stream server (the device stand-in) takes only the tokens handed out here, each for its id;
            // an IC machine's token holds for every machine of its school, as the app replays a swipe record, keyed by
            // the record's machine, through the server of the machine chosen
            token += UUID.randomUUID().toString().substring(0, 8);
            standin.device.DeviceStandIn.grant(id, token);
            if (ICS.containsKey(id))
                for (JsonObject ic : of(ICS, schoolOf(ICS.get(id)))) standin.device.DeviceStandIn.grant(I(ic, "id"), token);
        }
        return o("Host", host, "Port", port, "Token", token, "LiveID", id, "ServerID", 1);
    }

    // ---------------------------------------------------------------- works

    static int comments(int kind, int rel) {
        int n = 0;
        for (JsonObject c : COMMENTS.values()) if (I(c, "kind") == kind && I(c, "rel") == rel) n++;
        return n;
    }

    static JsonObject type(String list, int id, String img) {
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonObject t = e.getAsJsonObject();
            if (I(t, "id") == id) return o(img + "ID", id, "Name", S(t, "name"), "ImageURL", "img/type/" + list + id + ".png");
        }
        return null;
    }

    static JsonObject category(int id) {
        for (JsonElement e : db.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (I(c, "id") == id) return c;
            for (JsonElement k : A(c, "children")) if (I(k.getAsJsonObject(), "id") == id) return k.getAsJsonObject();
        }
        return null;
    }

    /** A post in the shapes ListBean, PostDetailsDomain.PostBean, ShowPostListDomain and ContactsBean read. */
    static JsonObject post(JsonObject p, int me, boolean platform) {
        int id = I(p, "id"), n = 0, k = 0;
        String first = "";
        JsonArray parts = new JsonArray(), items = new JsonArray();
        for (JsonElement e : A(p, "body")) {
            String b = e.getAsString(), text = b.substring(2);
            k++;
            if (b.startsWith("i:")) {
                String u = "img/post/" + id + "_" + (++n) + ".png";
                parts.add(o("PostImageID", id * 100 + k, "PostImageTypeID", 2, "URL", u, "ThumbURL", thumb(u), "Width", 160,
                        "Height", 120, "ThumbWidth", 80, "ThumbHeight", 60, "Content", text, "FontSizeTypeID", 2, "AlignTypeID", 1));
            } else {
                if (first.length() == 0) first = text;
                parts.add(o("PostImageID", id * 100 + k, "PostImageTypeID", 1, "Content", text, "FontSizeTypeID", 2, "AlignTypeID", 1));
            }
        }
        for (JsonElement e : A(p, "items")) {
            JsonObject it = e.getAsJsonObject();
            items.add(o("PostItemID", I(it, "id"), "PostItemTitle", S(it, "t")));
        }
        String cover = "img/post/" + id + "_" + (n > 0 ? 1 : 0) + ".png";
        JsonObject s = SCHOOLS.get(I(p, "school"));
        JsonObject j = o("PostID", id, "ID", id, "Title", S(p, "title"), "Content", first, "CoverURL", cover,
                "CoverThumbURL", thumb(cover), "CoverWidth", 160, "CoverHeight", 120, "CoverThumbWidth", 80, "CoverThumbHeight", 60,
                "ImageCount", n, "VideoCount", 0, "ReviewCount", comments(2, id), "ViewCount", I(p, "views"),
                "FavoriteCount", A(p, "fav").size(), "PraiseCount", A(p, "praise").size(), "IsFavorite", has(A(p, "fav"), me),
                "IsPraise", has(A(p, "praise"), me), "PublicShareCount", I(p, "shares"), "PublicShareViewCount", I(p, "shareViews"),
                "User", user(I(p, "user")), "CreationDate", fmt(postTime(p)), "PostMusicID", 0, "IsNeedFeedback", B(p, "feedback"),
                "HasItem", items.size() > 0, "PostItems", items, "IsInPlatform", B(p, "plat"), "AuditStatus", 1,
                "PostType", type("postTypes", I(p, "type"), "PostType"), "UserGroups", groups(A(p, "classes")),
                "Schools", arr(java.util.Collections.singletonList(schoolInfo(s))), "SchoolIDs", arr(java.util.Collections.singletonList(I(s, "id"))),
                "Images", parts, "WorksType", 2, "IsDeleted", B(p, "deleted"));
        if (platform) {
            JsonObject c = category(I(p, "cat"));
            j.addProperty("Template", 1);
            j.add("PostCategories", c == null ? new JsonArray() : arr(java.util.Collections.singletonList(
                    o("PostCategoryID", I(c, "id"), "Name", S(c, "name"), "TopLevel", 0, "ExpirationTime", null))));
            audit(j, p);
        } else {
            j.add("Template", o("PostTemplateID", 1, "PostTemplateGroupID", 1, "Name", "默认模板", "IconURL", "img/tpl/1.png"));
        }
        return j;
    }

    private static void audit(JsonObject j, JsonObject w) {
        j.addProperty("IsTopLevel", false);
        j.addProperty("AuditTime", fmt(w.has("sharedAt") ? w.get("sharedAt").getAsLong() : workTime(w)));
        j.addProperty("AuditMessage", "");
        j.add("AuditUser", user(w.has("sharedBy") ? I(w, "sharedBy") : 9001));
    }

    static String thumb(String u) {
        return u.replace(".png", "_t.png");
    }

    /** A live show in the shapes AliveList_Live, AliveListDomain, ListBeanX, AliveDetailsDomain and ContactsBean read. */
    static JsonObject live(JsonObject l, int me, boolean platform) {
        int id = I(l, "id");
        long now = System.currentTimeMillis();
        JsonObject s = SCHOOLS.get(I(l, "school"));
        JsonObject lt = type("liveTypes", I(l, "type"), "LiveType");
        if (lt != null) {
            lt.addProperty("IsLiving", now >= liveBegin(l) && now <= liveEnd(l));
            int count = 0;
            for (JsonObject x : LIVES.values()) if (I(x, "type") == I(l, "type") && !B(x, "deleted")) count++;
            lt.addProperty("LiveCount", count);
        }
        JsonObject j = o("LiveID", id, "ID", id, "Title", S(l, "title"), "Description", S(l, "text"), "Content", S(l, "text"),
                "BeginTime", fmt(liveBegin(l)), "EndTime", fmt(liveEnd(l)), "CreationDate", fmt(liveBegin(l) - 86400000L),
                "CoverURL", "img/live/" + id + ".png", "FavoriteCount", A(l, "fav").size(), "PraiseCount", A(l, "praise").size(),
                "PlayCount", I(l, "plays"), "ViewCount", I(l, "plays"), "IsFavorite", has(A(l, "fav"), me),
                "IsPraise", has(A(l, "praise"), me), "LiveType", lt, "IsShared", B(l, "plat"), "IsPublicShareEnable", true,
                "IsDeleted", B(l, "deleted"), "PublicShareCount", I(l, "shares"), "PublicSharePlayCount", I(l, "sharePlays"),
                "Quality", 1, "Bitrate", 512, "RalationPostID", topic(l), "ReviewCount", comments(1, id), "ShowGroupID", I(s, "group"),
                "UserGroups", groups(A(l, "classes")), "User", user(I(l, "user")),
                "Schools", arr(java.util.Collections.singletonList(schoolInfo(s))), "SchoolIDs", arr(java.util.Collections.singletonList(I(s, "id"))),
                "IsInPlatform", B(l, "plat"), "AuditStatus", 1, "WorksType", 1, "VideoCount", 1, "ImageCount", 0);
        if (platform) audit(j, l);
        return j;
    }

    /**
     * A live show's topic as LivePlayActivity reads it, "type<>value" (1 a text, 2 a picture, 3 a post's ID, 4 a web
     * address; "" none); a web address of this service's own is completed with its host.
     */
    static String topic(JsonObject l) {
        String t = S(l, "topic");
        return t.startsWith("4<>") && !t.contains("://") ? "4<>" + WebServiceStandIn.wsHost() + t.substring(3) : t;
    }

    /** A comment as ListReview (kind 1 live, 2 post) or, for the post's reply page, as PostComandDomain. */
    static JsonObject comment(JsonObject c, boolean asPost) {
        int uid = I(c, "user");
        String at = fmt(c.has("ms") ? c.get("ms").getAsLong() : base - hours(c, "h"));
        if (asPost)
            return o("PostID", I(c, "id"), "Title", "", "Content", S(c, "text"), "PraiseCount", 0, "IsPraise", false,
                    "ImageCount", 0, "User", user(uid), "CreationDate", at, "IsFeedback", false);
        return o("ID", I(c, "id"), "MessageType", I(c, "kind"), "RalationID", I(c, "rel"), "UserID", uid,
                "Content", S(c, "text"), "CreateDate", at, "User", user(uid));
    }

    // ---------------------------------------------------------------- files

    /** A file of the file server: uploads as stored, pictures made from the path, the update file. */
    static Object file(String path) throws IOException {
        byte[] b = UPLOADS.get(path);
        if (b != null) return new WebServiceStandIn.Raw(path.startsWith("upload/log/") ? "text/plain; charset=utf-8"
                : path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        if (path.startsWith("download/") && path.equalsIgnoreCase("download/" + S(db.getAsJsonObject("version"), "file")))
            return new WebServiceStandIn.Raw("application/vnd.android.package-archive", apk());
        if (!path.startsWith("img/") || !path.endsWith(".png")) return null;
        boolean small = path.endsWith("_t.png"), headPic = path.startsWith("img/head/") || path.startsWith("img/school/");
        int w = headPic ? 64 : small ? 80 : 160, h = headPic ? 64 : small ? 60 : 120;
        int c = path.replace("_t.png", ".png").hashCode();
        return new WebServiceStandIn.Raw("image/png", png(w, h, 0x303030 | (c & 0xCFCFCF)));
    }

    static byte[] apk() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(bo);
        ZipEntry e = new ZipEntry("assets/version.txt");
        e.setTime(0);
        z.putNextEntry(e);
        z.write(("supervise " + S(db.getAsJsonObject("version"), "Version") + "\n").getBytes(WebServiceStandIn.UTF8));
        z.closeEntry();
        z.close();
        return bo.toByteArray();
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A solid RGB PNG of w x h pixels. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream dh = new DataOutputStream(ihdr);
        dh.writeInt(w);
        dh.writeInt(h);
        dh.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(WebServiceStandIn.LATIN1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
