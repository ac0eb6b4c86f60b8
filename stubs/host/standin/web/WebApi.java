/*
 * Stand-in for the endpoints of the group's web service, one table entry per path the app builds with
 * UtilsCompleteNetUrl (plus GetMS, the file-server address and the update file). Replies have the shapes of the
 * app's domain classes; ResultCode 200 is success, 10000 a bad token or password (the app signs in again), other
 * codes carry a Message the app shows. Lists filter, sort and page by the parameters sent; the actions change the
 * data in memory (WebData) that later calls return.
 */
package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import standin.web.WebServiceStandIn.Req;

import static standin.web.WebData.*;
import static standin.web.WebServiceStandIn.on;
import static standin.web.WebServiceStandIn.wsHost;

final class WebApi {
    private static final String[] POST_SORT = {null, "time", "views", "praise", "fav", "review"};

    private WebApi() {
    }

    static void register() {
        // ----- account, update, files
        on("GMApi/LoginGMSystem", true, WebApi::login);
        on("API/ChangePassword", false, r -> {
            String a = r.s("NewPassword"), b = r.s("NewPasswordConfirm");
            if (a.isEmpty()) return err(400, "新密码不能为空");
            if (!a.equals(b)) return err(400, "两次输入的新密码不一致");
            if (a.length() < 6 || a.length() > 20) return err(400, "密码长度应为6到20个字符");
            r.me.addProperty("pwd", a);
            return ok("Message", "密码修改成功");
        });
        on("Api/ChangeHead", false, r -> {
            if (r.files.isEmpty() || r.files.get(0).length == 0) return err(400, "没有收到头像图片");
            String ext = r.fileNames.get(0).toLowerCase().endsWith(".png") ? "png" : "jpg";
            String path = "upload/head/" + r.me() + "_" + (UPLOADS.size() + 1) + "." + ext;
            UPLOADS.put(path, r.files.get(0));
            r.me.addProperty("head", path);
            return ok("HeadURL", path, "Message", "头像修改成功");
        });
        on("API/UpLoadLogV2", true, r -> {
            if (r.files.isEmpty()) return err(400, "没有收到日志文件");
            for (int i = 0; i < r.files.size(); i++) {
                String path = "upload/log/" + (UPLOADS.size() + 1) + "_" + r.fileNames.get(i).toLowerCase();
                UPLOADS.put(path, r.files.get(i));
                LOGS.add(r.s("PlatForm") + " " + r.s("Version") + " type " + r.s("Type") + ": " + path + " (" + r.files.get(i).length + " bytes)");
            }
            while (LOGS.size() > 50) LOGS.remove(0);
            return ok("Message", "日志上传成功");
        });
        on("GMApi/CheckUpdate", true, r -> r.i("PlatformID", 1) != 1 ? err(404, "没有该平台的版本") : ok("Version", version()));
        on("*fileserver|Api/GetFileServer|GMApi/GetFileServer|Api/GetFileServerAddr|GMApi/GetFileServerAddr", true,
                r -> ok("IpAddress", wsHost(), "FileServerAddr", wsHost(), "Url", wsHost()));
        // ----- the schools tab, a school's pages
        on("GMApi/GetSchoolList", false, WebApi::schoolList);
        on("GMApi/GetSchoolLocationList", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : schools(r)) {
                JsonObject j = schoolInfo(s);
                j.add("Location", o("Longitude", D(s, "lng"), "Latitude", D(s, "lat")));
                a.add(j);
            }
            return ok("List", a);
        });
        on("GMApi/GetSchoolOverview", false, WebApi::overview);
        on("GMApi/GetUserGroupUseAppOverview", false, WebApi::useOverview);
        on("GMApi/GetAgentAreaCompanyInfo", false, WebApi::liveness);
        on("GMApi/GetSchoolDeviceStatusList", false, WebApi::deviceStatus);
        on("GMApi/GetSchoolCameraVideoList", false, WebApi::cameraVideoList);
        on("GMApi/GetSchoolICList", false, r -> {
            JsonObject s = school(r);
            if (s == null) return noSchool();
            JsonArray a = new JsonArray();
            for (JsonObject ic : of(ICS, I(s, "id")))
                a.add(o("Name", S(ic, "name"), "ICID", I(ic, "id"), "TypeID", I(ic, "type"), "Server", server(I(ic, "id"), "IC" + I(ic, "id"), true)));
            return ok("List", a);
        });
        on("GMApi/GetRosterICInfoByName", false, WebApi::swipesByName);
        on("GMApi/GetICStatusInfo", false, r -> {
            JsonObject ic = ICS.get(r.i("ICID", 0)), s = ic == null ? null : SCHOOLS.get(I(ic, "school"));
            return ok("ICStatusInfo", ic == null ? null : o("TypeName", I(ic, "type") == 2 ? "校车考勤机" : "园所考勤机",
                    "IsArea", scope(r.me).contains(I(s, "id")) ? 1 : 0, "AreaName", S(db.getAsJsonObject("group"), "area"),
                    "IsSchool", 1, "SchoolName", S(s, "name")));
        });
        on("GMApi/Ping", false, WebApi::ping);
        on("GMApi/EliuClearDeviceMac", false, r -> command(r, CAMS.get(r.i("DeviceID", 0)), "clearMac"));
        on("GMApi/EliuRelink", false, r -> command(r, CAMS.get(r.i("DeviceID", 0)), "relink"));
        on("GMApi/EliuReboot", false, r -> command(r, CAMS.get(r.i("DeviceID", 0)), "reboot"));
        on("GMApi/SetICCommands", false, r -> {
            Object last = err(404, "设备不存在");
            for (String id : r.s("ICIDs").split(",")) {
                last = command(r, ICS.get(parseInt(id)), "ic" + r.s("Commands"));
                if (I((JsonObject) last, "ResultCode") != 200) break;
            }
            return last;
        });
        // ----- teachers' red hearts and works by time
        on("GMApi/ListTeacherByScore", false, WebApi::teacherScores);
        on("GMApi/GetUserPostList", false, r -> userWorks(r, POSTS));
        on("GMApi/GetUserLiveList", false, r -> userWorks(r, LIVES));
        on("Api/ListSpecifiedMonthCanditon", false, WebApi::months);
        on("Api/ListTeacherPostAndLive", false, WebApi::monthWorks);
        // ----- posts
        on("GMApi/GetPostList", false, r -> ok("List", sortedPage(r, works(r, POSTS, r.i("SchoolID", 0)), false)));
        on("GMApi/GetLiveList", false, r -> ok("List", sortedPage(r, works(r, LIVES, r.i("SchoolID", 0)), true)));
        on("Api/PostList", false, r -> showList(r, POSTS, "UserGroupID", "Posts"));
        on("LiveApi/Client/GetList", false, r -> showList(r, LIVES, "ShowGroupID", "Lives"));
        on("GMApi/GetFavoritedPostList", false, r -> ok("List", json(idPage(r, favourites(r, POSTS)), r, false)));
        on("GMApi/GetFavoritedLiveList", false, r -> ok("List", json(idPage(r, favourites(r, LIVES)), r, false)));
        on("PostApiV2/Details", false, r -> {
            JsonObject p = work(r, POSTS, "PostID");
            if (p == null) return err(404, "该美文已被删除");
            p.addProperty("views", I(p, "views") + 1);
            return ok("Post", post(p, r.me(), false));
        });
        on("PostApiV2/Preview", true, WebApi::preview);
        on("Api/PostAddPraise", false, r -> mark(r, POSTS, "PostID", "praise", true));
        on("Api/PostRemovePraise", false, r -> mark(r, POSTS, "PostID", "praise", false));
        on("Api/PostAddFavorite", false, r -> mark(r, POSTS, "PostID", "fav", true));
        on("Api/PostRemoveFavorite", false, r -> mark(r, POSTS, "PostID", "fav", false));
        on("Api/PostGetFavoritePraiseUserList", false, r -> who(work(r, POSTS, "PostID")));
        on("Api/PostGetFeedbackRosterList", false, WebApi::feedback);
        on("Api/PostGetItemUserList", false, WebApi::answers);
        on("GMApi/ManagerSharePostToPlatform", false, r -> share(r, POSTS, "PostID", 11));
        on("Api/PostPublicShareSuccess", false, r -> count(work(r, POSTS, "PostID"), "shares"));
        on("GMApi/RemovePost", false, r -> {
            JsonObject p = work(r, POSTS, "PostID");
            if (p == null) return err(404, "该美文已被删除");
            if (!perm(r.me, "删美文") || !scope(r.me).contains(I(p, "school"))) return err(403, "没有删除该美文的权限");
            p.addProperty("deleted", true);
            return ok("Message", "删除成功");
        });
        on("PostApiV2/UserPostTipoff|LiveApiV2/UserPostTipoff", false, r -> {
            boolean live = r.path.startsWith("liveapiv2");
            if (work(r, live ? LIVES : POSTS, live ? "LiveID" : "PostID") == null) return err(404, "作品不存在");
            if (!r.has("Message")) return err(400, "请输入举报内容");
            REPORTS.add(r.me() + (live ? " live " + r.s("LiveID") : " post " + r.s("PostID")) + ": " + r.s("Message"));
            return ok("Message", "举报成功，我们会尽快处理");
        });
        // ----- comments
        on("Api/PostReviewList", false, r -> reviews(r, 2, "ParentID", true));
        on("Api/NewPostReviewList", false, r -> reviews(r, 2, "postId", false));
        on("LiveApi/Device/ReviewList", false, r -> reviews(r, 1, "LiveID", false));
        on("Api/LiveAndPostReviewAdd", false, WebApi::addReview);
        on("Api/NewRemovePost", false, r -> {
            JsonObject c = COMMENTS.get(r.i("ID", 0));
            if (c == null) return err(404, "该留言已被删除");
            JsonObject w = (I(c, "kind") == 1 ? LIVES : POSTS).get(I(c, "rel"));
            if (I(c, "user") != r.me() && (w == null || !scope(r.me).contains(I(w, "school")))) return err(403, "不能删除别人的留言");
            COMMENTS.remove(I(c, "id"));
            return ok("Message", "删除成功");
        });
        // ----- live shows
        on("LiveApi/Client/GetDetails", false, r -> {
            JsonObject l = work(r, LIVES, "LiveID");
            return l == null ? err(404, "该节目已被删除") : ok("Live", live(l, r.me(), false));
        });
        on("LiveApi/Client/AddFavorite", false, r -> mark(r, LIVES, "LiveID", "fav", true));
        on("LiveApi/Client/RemoveFavorite", false, r -> mark(r, LIVES, "LiveID", "fav", false));
        on("LiveApi/Client/AddPraise", false, r -> mark(r, LIVES, "LiveID", "praise", true));
        on("LiveApi/Client/RemovePraise", false, r -> mark(r, LIVES, "LiveID", "praise", false));
        on("LiveApi/Client/GetFavoritePraiseUserList", false, r -> who(work(r, LIVES, "LiveID")));
        on("GMApi/ManagerShareLiveToPlatform", false, r -> share(r, LIVES, "LiveID", 21));
        on("LiveAPI/Client/GetSS", true, WebApi::getSS);
        on("LiveApi/Client/GetMS", true, WebApi::getMS);
        on("ReplayApi/Client/GetRS", false, r -> {
            JsonObject l = LIVES.get(r.i("videoID", 0));
            if (l == null || B(l, "deleted")) return err(404, "该节目已被删除");
            if (System.currentTimeMillis() < liveBegin(l)) return err(603, "节目还没有开始，没有回放");
            l.addProperty("plays", I(l, "plays") + 1);
            return ok("NetType", 1, "Server", server(I(l, "id"), "R" + I(l, "id"), true));
        });
        on("LiveApi/Client/PublicShare", true, r -> {
            JsonObject l = LIVES.get(r.i("LiveID", 0));
            if (l == null || B(l, "deleted")) return page("节目不存在", "", java.util.Collections.<String>emptyList());
            l.addProperty("sharePlays", I(l, "sharePlays") + 1);
            return page(S(l, "title"), S(user(I(l, "user")), "DisplayName") + " · " + fmt(liveBegin(l)),
                    java.util.Arrays.asList("t:" + S(l, "text"), "i:img/live/" + I(l, "id") + ".png"));
        });
        // ----- the platform
        on("PostApiV2/ListCategory", false, r -> {
            JsonArray a = new JsonArray();
            int order = 0;
            for (JsonElement e : db.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray kids = new JsonArray();
                for (JsonElement k : A(c, "children")) kids.add(catJson(k.getAsJsonObject(), I(c, "type"), I(c, "id"), ++order, null));
                a.add(catJson(c, I(c, "type"), 0, ++order, kids));
            }
            return ok("List", a);
        });
        on("PostApiV2/ManagerGetPostByType", false, r -> platform(r, POSTS));
        on("LiveApiV2/ManagerGetLiveByType", false, r -> platform(r, LIVES));
    }

    // ------------------------------------------------------------------ account

    private static Object login(Req r) throws Exception {
        JsonObject m = manager(r.s("ValidationUsername"));
        String pwd = r.q.get("ValidationPassword");
        if (m == null || pwd == null || !S(m, "pwd").equals(pwd)) return err(10000, "用户名或密码错误");
        int id = I(m, "id"), i = 0;
        JsonArray perms = new JsonArray();
        for (JsonElement e : A(m, "perms")) perms.add(o("PermissionID", "GM" + (++i), "ModuleName", "集团管理", "Name", e.getAsString()));
        JsonObject profile = o("UserID", id, "Username", S(m, "user"), "DisplayName", S(m, "name"), "LogoURL", head(id),
                "RealName", S(m, "real"), "RealNameIsValid", true, "Email", S(m, "email"), "EmailIsValid", true,
                "Mobile", S(m, "mobile"), "MobileIsValid", true, "HeadURL", head(id), "Token", newToken(m), "IsBindedToWX", false);
        return ok("Message", "登录成功", "Profile", profile, "Permissions", perms, "Version", version(), "fileServerAddr", wsHost());
    }

    private static JsonObject version() throws java.io.IOException {
        JsonObject v = db.getAsJsonObject("version");
        return o("Platform", S(v, "Platform"), "Version", S(v, "Version"), "UpdateURL", wsHost() + "download/" + S(v, "file"), "Hash", md5(apk()));
    }

    // ------------------------------------------------------------------ schools

    /** The schools the manager looks after, whose name holds the Keyword sent. */
    private static List<JsonObject> schools(Req r) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (int id : scope(r.me)) {
            JsonObject s = SCHOOLS.get(id);
            if (s != null && (S(s, "name") + S(s, "real")).contains(r.s("Keyword"))) l.add(s);
        }
        return l;
    }

    private static JsonObject school(Req r) {
        int id = r.i("SchoolID", 0);
        return scope(r.me).contains(id) ? SCHOOLS.get(id) : null;
    }

    private static JsonObject noSchool() {
        return err(403, "没有查看该学校的权限");
    }

    private static int checked(List<JsonObject> people) {
        int n = 0;
        for (JsonObject x : people) if (!swipes(x).isEmpty()) n++;
        return n;
    }

    private static void put(JsonObject j, Object... kv) {
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) j.add(e.getKey(), e.getValue());
    }

    /** One tab of the schools page: OrderTypeID picks the figure (1 days in use ... 15 IC machine upkeep). */
    private static Object schoolList(Req r) {
        final int t = r.i("OrderTypeID", 2);
        if (t < 1 || t > 15) return err(400, "未知的统计类型");
        if (t >= 10 && t <= 13 && !perm(r.me, "查缴费")) return err(403, "没有查看缴费的权限");
        final Map<JsonObject, Double> key = new HashMap<JsonObject, Double>();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int[] svc = new int[4];
        for (JsonObject s : schools(r)) {
            int id = I(s, "id");
            List<JsonObject> kids = of(CHILDREN, id), tea = of(TEACHERS, id), cams = of(CAMS, id), ics = of(ICS, id);
            int st = kids.size(), te = tea.size(), po = of(POSTS, id).size(), li = of(LIVES, id).size();
            JsonObject j = schoolInfo(s);
            double k;
            if (t == 1) k = -I(s, "created");
            else if (t == 2) {
                int cs = checked(kids), ct = checked(tea);
                put(j, "Rate", rate(cs + ct, st + te), "StudentCount", st, "CheckedStudentCount", cs, "StudentCheckedRate", rate(cs, st),
                        "TeacherCount", te, "CheckedTeacherCount", ct, "TeacherCheckedRate", rate(ct, te));
                k = rate(cs + ct, st + te);
            } else if (t == 3 || t == 4) {
                int n = t == 3 ? po : li;
                put(j, t == 3 ? "PostCount" : "LiveCount", n, "TeacherCount", te, "Average", rate(n, te));
                k = n;
            } else if (t == 5 || t == 6 || t == 7 || t == 9) {
                int n = t == 5 ? st : t == 6 ? te : t == 7 ? cams.size() : ics.size();
                put(j, t == 5 ? "StudentCount" : t == 6 ? "TeacherCount" : t == 7 ? "CameraCount" : "ICCount", n);
                k = n;
            } else if (t == 8) {
                put(j, "PostCount", po, "LiveCount", li, "TeacherCount", te, "Average", k = rate(po + li, te));
            } else if (t <= 13) {
                int paid = 0;
                for (JsonObject c : kids) if (paid(c, t - 10)) paid++;
                put(j, "StudentCount", st, "UnexpiredCount", paid, "Rate", k = rate(paid, st));
                JsonArray mods = A(s, "modules");
                if (mods.size() > 0) svc[0]++;
                for (int m = 1; m <= 3; m++) if (has(mods, m)) svc[m]++;
            } else {
                List<JsonObject> devs = t == 14 ? cams : ics;
                int on = 0, disk = 0;
                for (JsonObject d : devs) {
                    if ("on".equals(status(d))) on++;
                    if ("disk".equals(status(d))) disk++;
                }
                if (t == 14) put(j, "DeviceCount", devs.size(), "OnlineCount", on, "OfflineCount", devs.size() - on - disk, "DiskWrongCount", disk);
                else put(j, "ICCount", devs.size(), "ICOnlineCount", on, "ICOfflineCount", devs.size() - on);
                k = devs.size();
            }
            key.put(j, k);
            rows.add(j);
        }
        JsonObject sum = o("SchoolCount", rows.size());
        for (JsonObject j : rows)
            for (Map.Entry<String, JsonElement> e : j.entrySet())
                if (e.getKey().endsWith("Count") && !e.getKey().equals("SchoolCount"))
                    sum.addProperty(e.getKey(), I(sum, e.getKey()) + e.getValue().getAsInt());
        if (t == 2) sum.addProperty("Rate", rate(I(sum, "CheckedStudentCount") + I(sum, "CheckedTeacherCount"), I(sum, "StudentCount") + I(sum, "TeacherCount")));
        if (t == 3 || t == 4 || t == 8)
            sum.addProperty("Average", rate(I(sum, "PostCount") + I(sum, "LiveCount"), I(sum, "TeacherCount")));
        if (t == 7 || t == 9) {
            int installed = 0;
            for (JsonObject j : rows) if (I(j, t == 7 ? "CameraCount" : "ICCount") > 0) installed++;
            put(sum, "SchoolInstalledCount", installed, "Rate", rate(installed, rows.size()));
        }
        if (t >= 10 && t <= 13)
            put(sum, "Rate", rate(I(sum, "UnexpiredCount"), I(sum, "StudentCount")), "SchoolEnabledServiceAnyCount", svc[0],
                    "SchoolEnabledService1Count", svc[1], "SchoolEnabledService2Count", svc[2], "SchoolEnabledService3Count", svc[3]);
        final boolean asc = "ASC".equalsIgnoreCase(r.s("OrderBy"));
        Collections.sort(rows, (a, b) -> {
            int c = Double.compare(key.get(a), key.get(b));
            if (c == 0) c = Integer.compare(I(a, "SchoolID"), I(b, "SchoolID"));
            return asc ? c : -c;
        });
        return ok("List", arr(page(rows, r)), "Summary", sum);
    }

    /** One page: PageSize (or PullCount, 20) items of page PageNumber (or PageIndex, CurrentPage; from 1). */
    private static <T> List<T> page(List<T> l, Req r) {
        int size = Math.max(1, r.i("PageSize", r.i("PullCount", 20)));
        int from = Math.max(0, (r.i("PageNumber", r.i("PageIndex", r.i("CurrentPage", 1))) - 1) * size);
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<T>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static Object overview(Req r) {
        JsonObject s = school(r);
        if (s == null) return noSchool();
        int id = I(s, "id");
        List<JsonObject> kids = of(CHILDREN, id);
        int st = kids.size(), te = of(TEACHERS, id).size(), po = of(POSTS, id).size(), li = of(LIVES, id).size();
        int[] paid = new int[4];
        for (JsonObject c : kids) for (int m = 0; m <= 3; m++) if (paid(c, m)) paid[m]++;
        JsonArray mods = A(s, "modules");
        return ok("Overview", o("RosterCount", o("StudentCount", st, "TeacherCount", te),
                "Paymentrate", o("All", rate(paid[0], st), "ServiceModule1", rate(paid[1], st), "ServiceModule2", rate(paid[2], st),
                        "ServiceModule3", rate(paid[3], st), "ServiceModule1IsEnabled", has(mods, 1), "ServiceModule2IsEnabled", has(mods, 2),
                        "ServiceModule3IsEnabled", has(mods, 3)),
                "Works", o("PostCount", po, "LiveCount", li, "Average", rate(po + li, te)),
                "DeviceCount", o("CameraCount", of(CAMS, id).size(), "ICCount", of(ICS, id).size()),
                "ContactInfo", o("Contact", S(s, "contact"), "Telephone", S(s, "tel"), "Address", S(s, "addr"),
                        "Location", o("Latitude", D(s, "lat"), "Longitude", D(s, "lng")), "CreationDate", S(schoolInfo(s), "CreationDate")),
                "HasUnPayOrder", B(s, "unpaidOrder")));
    }

    /** How many days ago a user looked at something (letters p, l, c, m; null: anything) between days from and to. */
    private static int used(JsonObject x, String what, int from, int to) {
        int n = 0;
        if (!(x.get("app") instanceof JsonObject)) return 0;
        for (Map.Entry<String, JsonElement> e : x.getAsJsonObject("app").entrySet()) {
            int d = parseInt(e.getKey());
            String v = e.getValue().getAsString();
            if (d >= from && d <= to) n += what == null ? v.length() : v.contains(what) ? 1 : 0;
        }
        return n;
    }

    private static boolean installed(JsonObject x) {
        return x.get("app") instanceof JsonObject;
    }

    /** Use of the app in a school: Days=n the last n days with today; no Days (the app's "全部", tag 0) all the days since the school joined. */
    private static Object useOverview(Req r) {
        JsonObject s = school(r);
        if (s == null) return noSchool();
        int days = r.i("Days", 0), from = 0, to = (days <= 0 ? Math.max(1, I(s, "created")) : days) - 1;
        List<JsonObject> kids = of(CHILDREN, I(s, "id")), tea = of(TEACHERS, I(s, "id")), users = new ArrayList<JsonObject>();
        int parents = 0, teachers = 0, views = 0, active = 0;
        for (JsonObject c : kids) if (installed(c)) parents++;
        for (JsonObject t : tea) if (installed(t)) teachers++;
        users.addAll(kids);
        users.addAll(tea);
        int[] seen = new int[4];
        String letters = "plcm";
        for (JsonObject u : users) {
            if (!installed(u)) continue;
            for (int i = 0; i < 4; i++) if (used(u, letters.substring(i, i + 1), from, to) > 0) seen[i]++;
            int v = used(u, null, from, to);
            views += v;
            if (v > 0) active++;
        }
        int all = parents + teachers;
        JsonObject data = o("TotalStudentCount", kids.size(), "TotalTeacherCount", tea.size(), "TotalRosterCount", kids.size(),
                "TotaInstallUserCount", all, "TotalViewUserCount", active, "TotalUseRate", rate(active, all),
                "AvgViewCount", all == 0 ? 0 : Math.round(views * 100.0 / all / (to - from + 1)) / 100.0,
                "InstallOverView", o("TotalStudentUserCount", kids.size(), "StudentUserInstallCount", parents,
                        "StudentInstallUserRate", rate(parents, kids.size()), "TeacherUsersCount", teachers,
                        "TeacherInstallRate", rate(teachers, tea.size()), "PerStudentUserCount", parents,
                        "PerstudentInstallRate", rate(parents, kids.size())),
                "UserAppOverView", o("ViewPostUserCount", seen[0], "ViewPostUserRate", rate(seen[0], all),
                        "ViewLiveUserCount", seen[1], "ViewLiveUserRate", rate(seen[1], all),
                        "ViewCheckUserCount", seen[2], "ViewCheckUserRate", rate(seen[2], all),
                        "ViewMonitorUserCount", seen[3], "ViewMonitorUserRate", rate(seen[3], all)));
        return ok("Data", data);
    }

    /** Liveness of the whole area the manager looks after, with the last three days. */
    private static Object liveness(Req r) {
        if (!perm(r.me, "查看活跃度")) return err(403, "没有查看活跃度的权限");
        List<JsonObject> kids = new ArrayList<JsonObject>(), tea = new ArrayList<JsonObject>();
        for (int id : scope(r.me)) {
            kids.addAll(of(CHILDREN, id));
            tea.addAll(of(TEACHERS, id));
        }
        int parents = 0, teachers = 0, paid = 0, paidInst = 0;
        for (JsonObject c : kids) {
            if (installed(c)) parents++;
            if (paid(c, 0)) paid++;
            if (paid(c, 0) && installed(c)) paidInst++;
        }
        for (JsonObject t : tea) if (installed(t)) teachers++;
        JsonArray three = new JsonArray();
        for (int d = 0; d < 3; d++) {
            int at = 0, ap = 0, af = 0;
            for (JsonObject t : tea) if (used(t, null, d, d) > 0) at++;
            for (JsonObject c : kids)
                if (used(c, null, d, d) > 0) {
                    ap++;
                    if (paid(c, 0)) af++;
                }
            three.add(o("Date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(today() - d * 86400000L)), "TotalUserCount", parents + teachers,
                    "Total", o("ActivityUserCount", at + ap, "TotalActivty", rate(at + ap, parents + teachers)),
                    "Teacher", o("ActiveTeacherUserCount", at, "TeacherActivity", rate(at, teachers)),
                    "StudentUser", o("ActiveStudentUserCount", ap, "StudentUserActivity", rate(ap, parents)),
                    "Payment", o("ActiveFeeUserCount", af, "FeeStudentUserActivity", rate(af, paidInst))));
        }
        return ok("Data", o("CompanyCount", scope(r.me).size(), "TotalRosterCount", kids.size() + tea.size(),
                "TotalSudentCount", kids.size(), "TotalTeacherCount", tea.size(),
                "AreaPerStudentUser", o("PerStudentInstallCount", parents, "PerStudentUserInstallRate", rate(parents, kids.size())),
                "AreaTotal", o("TotalUserCount", kids.size() + tea.size(), "TotalInstallUserCount", parents + teachers,
                        "TotalInstallRate", rate(parents + teachers, kids.size() + tea.size())),
                "AreaTeacher", o("TotalInstallTeacherUserCount", teachers, "TeacherInstallRate", rate(teachers, tea.size())),
                "AreaStudentUser", o("TotalInstallStudentUserCount", parents, "StudentUserInstallRate", rate(parents, kids.size())),
                "AreaPay", o("PaymentStudentCount", paid, "PaymentRosterRate", rate(paid, kids.size())),
                "ThreeDaysData", three));
    }

    // ------------------------------------------------------------------ devices

    /** End of the camera's paid service: a year ahead, or the days ago that the data gives for a lapsed one. */
    private static String expiration(JsonObject c) {
        return fmt(base + (c.has("expiredDaysAgo") ? -I(c, "expiredDaysAgo") : 365) * 86400000L);
    }

    private static String lastReg(JsonObject d) {
        return fmt(d.has("regAt") ? d.get("regAt").getAsLong() : base - (long) (D(d, "reg") * 60000));
    }

    private static Object deviceStatus(Req r) {
        JsonObject s = school(r);
        if (s == null) return noSchool();
        String ip = WebServiceStandIn.device("device.host", "127.0.0.1");
        JsonArray ics = new JsonArray(), cams = new JsonArray();
        for (JsonObject ic : of(ICS, I(s, "id"))) {
            String gates = S(ic, "gates");
            ics.add(o("ICID", I(ic, "id"), "Name", S(ic, "name"), "TypeID", I(ic, "type"), "LastOnlineTime", lastReg(ic), "RemoteIP", ip,
                    "Version", S(ic, "ver"), "Status", statusText(status(ic)),
                    "GateInfo", o("Description", gates, "GateNum", gates.isEmpty() ? 0 : gates.split("#").length),
                    "Server", server(I(ic, "id"), "IC" + I(ic, "id"), true)));
        }
        for (JsonObject c : of(CAMS, I(s, "id")))
            cams.add(o("DeviceID", I(c, "id"), "Name", S(c, "name"), "DateOfLastReg", lastReg(c), "RemoteIP", ip,
                    "ChannelCount", I(c, "ch"), "Version", S(c, "ver"), "Status", statusText(status(c))));
        return ok("ICStatusList", ics, "CameraStatusList", cams);
    }

    /** The school's cameras in the devices' own terms (read by the video library's CommonFunc.getLoginInfo). */
    private static Object cameraVideoList(Req r) {
        JsonObject s = school(r);
        if (s == null) return o("result", "403", "message", "没有查看该学校的权限");
        String ip = WebServiceStandIn.device("device.host", "127.0.0.1"), port = WebServiceStandIn.device("device.port", "18600");
        JsonArray devs = new JsonArray();
        for (JsonObject c : of(CAMS, I(s, "id"))) {
            JsonArray chs = new JsonArray();
            for (int ch = 0; ch < I(c, "ch"); ch++)
                chs.add(o("id", String.valueOf(ch), "name", S(c, "name") + (I(c, "ch") > 1 ? " " + (ch + 1) : ""), "channelport", String.valueOf(ch),
                        "hasaudio", true, "hasptz", ch == 0 && I(c, "ch") > 1, "PTZParams", ch == 0 && I(c, "ch") > 1 ? 128 : 0,
                        "thumbsName", I(c, "id") + "_" + ch + ".jpg", "result", "off".equals(status(c)) ? "400" : "200"));
            devs.add(o("id", String.valueOf(I(c, "id")), "name", S(c, "name"), "ip", ip, "port", port, "code", S(c, "code"),
                    "acode", S(c, "acode"), "deciveType", 100, "hasCloudStore", true, "store", !"disk".equals(status(c)),
                    "cantalk", true, "bandwidth", "512", "expirationTime", expiration(c), "online", !"off".equals(status(c)), "channels", chs));
        }
        return o("result", "200", "devices", devs);
    }

    /** Whether addr is this machine: loopback or one of its own interfaces. */
    private static boolean local(InetAddress a) {
        try {
            return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Ping as the server would, but it only reaches addresses of this machine (the device port there). */
    private static Object ping(Req r) throws Exception {
        if (!r.has("IP")) return err(400, "没有设备的IP地址");
        InetAddress a = null;
        try {
            if (r.s("IP").matches("[0-9a-fA-F.:]+")) a = InetAddress.getByName(r.s("IP"));
        } catch (Exception ignored) {
        }
        JsonArray replies = new JsonArray();
        // Each of the four tries in this stub is a TCP connect to the configured device port
        // (18600 by default), with a one-second timeout, not an ICMP echo as a real ping sends. An
        // address that is not one of this machine's is never tried, and neither is text that is
        // not a plain numeric address, so all four replies then fail.
        int port = Integer.parseInt(WebServiceStandIn.device("device.port", "18600")), good = 0;
        for (int i = 0; i < 4; i++) {
            long t0 = System.nanoTime();
            boolean up = false;
            if (a != null && local(a)) {
                Socket so = new Socket();
                try {
                    so.connect(new InetSocketAddress(a, port), 1000);
                    up = true;
                } catch (Exception ignored) {
                } finally {
                    so.close();
                }
            }
            if (up) good++;
            replies.add(o("Status", up ? 0 : 11010, "RoundtripTime", up ? (int) ((System.nanoTime() - t0) / 1000000) : 0));
        }
        return ok("Message", "已发送4个数据包，收到" + good + "个", "Replies", replies);
    }

    /** A command to a device: the server hands it on only when the device is registered and answers its check. */
    private static Object command(Req r, JsonObject dev, String what) {
        if (!perm(r.me, "维护")) return err(403, "没有设备维护的权限");
        if (dev == null || !scope(r.me).contains(I(dev, "school"))) return err(404, "设备不存在");
        if ("off".equals(status(dev))) return err(500, "设备离线，指令无法下发");
        String answer = check(dev);
        if (!"200".equals(answer)) return err(500, answer == null ? "设备没有响应" : "设备不在线");
        // Here the command is only written to COMMANDS, and, for every command but clearMac, the
        // device's regAt is set to now, so its last registration time reads as current. Nothing is
        // sent to the device itself, unlike the server described in this method's comment, which
        // hands the command on.
        COMMANDS.add(what + " " + I(dev, "id") + " by " + r.me());
        if (!what.equals("clearMac")) dev.addProperty("regAt", System.currentTimeMillis());
        return ok("Message", "指令已发送");
    }

    /** Asks the device stand-in on this machine (/Check) whether the device is there; its result, or null. */
    private static String check(JsonObject dev) {
        try {
            String host = WebServiceStandIn.device("device.host", "127.0.0.1");
            // Only a device host that resolves to this machine is asked. Any other host gives
            // null, and so do a failed connection, a timeout, or a body with no numeric result.
            // Command reports null as 设备没有响应, so in this stub a device whose host is not this
            // machine can never take a command.
            if (!local(InetAddress.getByName(host))) return null;
            URL u = new URL("http://" + host + ":" + WebServiceStandIn.device("device.http.port", "18601") + "/Check/" + I(dev, "id")
                    + "/0/" + (dev.has("code") ? S(dev, "code") : "ic") + "/" + (dev.has("acode") ? S(dev, "acode") : "ic") + "?A");
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(1500);
            c.setReadTimeout(3000);
            java.io.InputStream in = c.getInputStream();
            java.util.Scanner sc = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = sc.hasNext() ? sc.next() : "";
            in.close();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"result\"\\s*:\\s*\"?(\\d+)").matcher(body);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Today's swipes of the school's children and teachers whose name holds Name, between BeginTime and EndTime. */
    private static Object swipesByName(Req r) {
        JsonObject s = school(r);
        if (s == null) return noSchool();
        if (!r.has("Name")) return err(400, "请输入姓名");
        long b = r.has("BeginTime") ? parse(r.s("BeginTime")) : today(), e = r.has("EndTime") ? parse(r.s("EndTime")) : today() + 86399999L;
        int icid = 0;
        for (JsonObject ic : of(ICS, I(s, "id"))) if (icid == 0 || I(ic, "type") == 1 && I(ICS.get(icid), "type") != 1) icid = I(ic, "id");
        List<JsonObject> people = new ArrayList<JsonObject>(of(CHILDREN, I(s, "id")));
        people.addAll(of(TEACHERS, I(s, "id")));
        final List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject x : people) {
            if (!S(x, "name").contains(r.s("Name"))) continue;
            List<Long> t = swipes(x);
            for (int k = 0; k < t.size(); k++)
                if (t.get(k) >= b && t.get(k) <= e)
                    out.add(o("ICCardCheckID", I(x, "id") * 10 + k, "ICID", icid, "CreationDate", fmt(t.get(k)), "TypeID", k == 0 ? 1 : 2,
                            "StatusID", 1, "Name", S(x, "name"), "HeadURL", head(x.has("school") ? I(x, "id") : 10000 + I(x, "id"))));
        }
        Collections.sort(out, (x, y) -> S(x, "CreationDate").compareTo(S(y, "CreationDate")));
        return ok("ICCardChecks", arr(out));
    }

    // ------------------------------------------------------------------ teachers, works by time

    /** [from, to) of a period type: 0 all, 1 this month, 2 last month, 3 this term; a[2] = months back covered. */
    private static long[] period(int type) {
        if (type == 1) return new long[]{monthStart(0), Long.MAX_VALUE, 0, 0};
        if (type == 2) return new long[]{monthStart(1), monthStart(0), 1, 1};
        if (type == 3) return new long[]{monthStart(termMonths()), Long.MAX_VALUE, 0, termMonths()};
        return new long[]{Long.MIN_VALUE, Long.MAX_VALUE, 0, 999};
    }

    private static Object teacherScores(Req r) {
        long[] p = period(r.i("Type", 0));
        int sid = r.i("SchoolID", 0);
        if (sid != 0 && !scope(r.me).contains(sid)) return noSchool();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject t : TEACHERS.values()) {
            int s = I(t, "school");
            if (!scope(r.me).contains(s) || sid != 0 && s != sid) continue;
            if (!S(t, "name").contains(r.s("DisplayName")) || !S(t, "mobile").contains(r.s("Mobile"))) continue;
            int score = 0;
            JsonArray sc = A(t, "scores");
            for (int m = (int) p[2]; m <= p[3] && m < sc.size(); m++) score += sc.get(m).getAsInt();
            int id = I(t, "id");
            rows.add(o("UserID", id, "School", arr(Collections.singletonList(schoolInfo(SCHOOLS.get(s)))), "DisplayName", S(t, "name"),
                    "Mobile", S(t, "mobile"), "HeadUrl", head(id), "Score", score, "PostCount", byUser(POSTS, id, p).size(),
                    "LiveCount", byUser(LIVES, id, p).size(), "UserName", "t" + id));
        }
        Collections.sort(rows, (a, b) -> I(a, "Score") != I(b, "Score") ? I(b, "Score") - I(a, "Score") : I(a, "UserID") - I(b, "UserID"));
        return ok("List", arr(rows));
    }

    private static List<JsonObject> byUser(Map<Integer, JsonObject> m, int uid, long[] p) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : m.values()) {
            long t = workTime(w);
            if (I(w, "user") == uid && !B(w, "deleted") && t >= p[0] && t < p[1]) l.add(w);
        }
        Collections.sort(l, (a, b) -> Long.compare(workTime(b), workTime(a)));
        return l;
    }

    private static Object userWorks(Req r, Map<Integer, JsonObject> m) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        int sid = r.i("SchoolID", 0);
        for (JsonObject w : byUser(m, r.i("UserID", 0), period(r.i("Type", 0))))
            if (scope(r.me).contains(I(w, "school")) && (sid == 0 || sid == I(w, "school"))) l.add(w);
        return ok("List", json(page(l, r), r, false));
    }

    /** The works of the manager's schools, or of one (Type 4 and 6: of the user UserID). */
    private static List<JsonObject> allWorks(Req r) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        int uid = r.i("Type", 0) == 4 || r.i("Type", 0) == 6 ? r.i("UserID", r.i("TeacherID", 0)) : r.i("TeacherID", 0);
        for (Map<Integer, JsonObject> m : java.util.Arrays.asList(POSTS, LIVES))
            for (JsonObject w : m.values())
                if (!B(w, "deleted") && scope(r.me).contains(I(w, "school")) && (uid == 0 || I(w, "user") == uid)) l.add(w);
        Collections.sort(l, (a, b) -> Long.compare(workTime(b), workTime(a)));
        return l;
    }

    /** The years with works, oldest first (ByTimeGetActivity opens on the last), each with its months, newest first. */
    private static Object months(Req r) {
        Map<Integer, Set<Integer>> years = new TreeMap<Integer, Set<Integer>>();
        Calendar c = Calendar.getInstance();
        for (JsonObject w : allWorks(r)) {
            c.setTimeInMillis(workTime(w));
            Set<Integer> ms = years.get(c.get(Calendar.YEAR));
            if (ms == null) years.put(c.get(Calendar.YEAR), ms = new java.util.LinkedHashSet<Integer>());
            ms.add(c.get(Calendar.MONTH) + 1);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Set<Integer>> e : years.entrySet()) a.add(o("Year", e.getKey(), "Month", arr(e.getValue())));
        return ok("Datas", a);
    }

    private static Object monthWorks(Req r) {
        JsonArray a = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (JsonObject w : allWorks(r)) {
            c.setTimeInMillis(workTime(w));
            if (c.get(Calendar.YEAR) == r.i("Year", 0) && c.get(Calendar.MONTH) + 1 == r.i("Month", 0))
                a.add(w.has("at") ? live(w, r.me(), false) : post(w, r.me(), false));
        }
        return ok("Datas", a);
    }

    // ------------------------------------------------------------------ posts and live shows

    private static JsonArray json(List<JsonObject> l, Req r, boolean platform) {
        JsonArray a = new JsonArray();
        for (JsonObject w : l) a.add(w.has("at") ? live(w, r.me(), platform) : post(w, r.me(), platform));
        return a;
    }

    /** Works of the manager's schools (or of school sid), not removed. */
    private static List<JsonObject> works(Req r, Map<Integer, JsonObject> m, int sid) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : m.values())
            if (!B(w, "deleted") && scope(r.me).contains(I(w, "school")) && (sid == 0 || I(w, "school") == sid)) l.add(w);
        return l;
    }

    private static double sortKey(JsonObject w, String by) {
        if ("views".equals(by)) return I(w, w.has("at") ? "plays" : "views");
        if ("praise".equals(by)) return A(w, "praise").size();
        if ("fav".equals(by)) return A(w, "fav").size();
        if ("review".equals(by)) return comments(w.has("at") ? 1 : 2, I(w, "id"));
        return workTime(w);
    }

    /** OrderTypeID 1 latest, 2 read, 3 praised, 4 collected, 5 replied; OrderBy; PageSize and PageNumber. */
    private static JsonArray sortedPage(Req r, List<JsonObject> l, boolean lives) {
        int t = r.i("OrderTypeID", 1);
        final String by = t >= 1 && t < POST_SORT.length ? POST_SORT[t] : "time";
        final boolean asc = "ASC".equalsIgnoreCase(r.s("OrderBy"));
        Collections.sort(l, (a, b) -> {
            int c = Double.compare(sortKey(a, by), sortKey(b, by));
            if (c == 0) c = Integer.compare(I(a, "id"), I(b, "id"));
            return asc ? c : -c;
        });
        return json(page(l, r), r, false);
    }

    /** Newest first by ID; MaxID gives the newer ones (ID above it), MinID the older ones (ID below it); PullCount. */
    private static List<JsonObject> idPage(Req r, List<JsonObject> l) {
        Collections.sort(l, (a, b) -> I(b, "id") - I(a, "id"));
        int n = Math.max(1, r.i("PullCount", 20));
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (r.has("MaxID")) {
            for (JsonObject w : l) if (I(w, "id") > r.i("MaxID", 0)) out.add(w);
            return out.subList(Math.max(0, out.size() - n), out.size());
        }
        for (JsonObject w : l) if (!r.has("MinID") || I(w, "id") < r.i("MinID", 0)) out.add(w);
        return out.subList(0, Math.min(n, out.size()));
    }

    private static List<JsonObject> favourites(Req r, Map<Integer, JsonObject> m) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : m.values()) if (!B(w, "deleted") && has(A(w, "fav"), r.me())) l.add(w);
        return l;
    }

    /** A school's posts or live shows, of one class when the group sent is a class (the school's own group: all). */
    private static Object showList(Req r, Map<Integer, JsonObject> m, String groupParam, String listKey) {
        JsonObject s = school(r);
        if (s == null) return noSchool();
        int g = r.i(groupParam, 0);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : works(r, m, I(s, "id"))) if (g == 0 || g == I(s, "group") || has(A(w, "classes"), g)) l.add(w);
        return ok(listKey, json(idPage(r, l), r, false));
    }

    /** The work named by param, if it exists, is not removed and the manager may see it (own schools or platform). */
    private static JsonObject work(Req r, Map<Integer, JsonObject> m, String param) {
        JsonObject w = m.get(r.i(param, 0));
        if (w == null || B(w, "deleted")) return null;
        return scope(r.me).contains(I(w, "school")) || B(w, "plat") || has(A(w, "fav"), r.me()) ? w : null;
    }

    private static Object mark(Req r, Map<Integer, JsonObject> m, String param, String list, boolean on) {
        JsonObject w = work(r, m, param);
        if (w == null) return err(404, m == POSTS ? "该美文已被删除" : "该节目已被删除");
        set(A(w, list), r.me(), on);
        return ok("Message", (on ? "" : "已取消") + ("fav".equals(list) ? "收藏" : "点赞") + (on ? "成功" : ""),
                "FavoriteCount", A(w, "fav").size(), "PraiseCount", A(w, "praise").size());
    }

    private static Object count(JsonObject w, String key) {
        if (w == null) return err(404, "作品不存在");
        w.addProperty(key, I(w, key) + 1);
        return ok();
    }

    private static Object who(JsonObject w) {
        if (w == null) return err(404, "作品不存在");
        JsonArray fav = new JsonArray(), praise = new JsonArray();
        for (JsonElement e : A(w, "fav")) fav.add(user(e.getAsInt()));
        for (JsonElement e : A(w, "praise")) praise.add(user(e.getAsInt()));
        return ok("FavoriteUsers", fav, "PraiseUsers", praise);
    }

    private static Object share(Req r, Map<Integer, JsonObject> m, String param, int defCat) {
        JsonObject w = m.get(r.i(param, 0));
        if (w == null || B(w, "deleted")) return err(404, "作品不存在");
        if (!scope(r.me).contains(I(w, "school"))) return err(403, "没有分享该作品的权限");
        boolean on = "true".equalsIgnoreCase(r.s("IsInPlatform")) || "1".equals(r.s("IsInPlatform"));
        w.addProperty("plat", on);
        if (on) {
            if (I(w, "cat") == 0) w.addProperty("cat", defCat);
            w.addProperty("sharedBy", r.me());
            w.addProperty("sharedAt", System.currentTimeMillis());
        }
        return ok("Message", on ? "已分享到平台" : "已从平台撤下");
    }

    private static Object feedback(Req r) {
        JsonObject p = work(r, POSTS, "postID");
        if (p == null) return err(404, "该美文已被删除");
        JsonArray groups = new JsonArray();
        for (JsonElement g : A(p, "classes")) {
            JsonArray rosters = new JsonArray();
            for (JsonObject c : inClass(g.getAsInt()))
                rosters.add(o("RosterID", I(c, "id"), "Name", S(c, "name"), "HeadURL", head(10000 + I(c, "id")), "HasFeedback", has(A(p, "fb"), I(c, "id"))));
            groups.add(o("UserGroupID", g.getAsInt(), "Name", S(CLASSES.get(g.getAsInt()), "name"), "Rosters", rosters));
        }
        return ok("UserGroups", groups);
    }

    private static Object answers(Req r) {
        JsonObject p = work(r, POSTS, "PostID");
        if (p == null) return err(404, "该美文已被删除");
        JsonArray groups = new JsonArray();
        for (JsonElement g : A(p, "classes")) {
            JsonArray users = new JsonArray();
            for (JsonObject c : inClass(g.getAsInt())) {
                int item = 0;
                for (JsonElement it : A(p, "items")) if (has(A(it.getAsJsonObject(), "u"), I(c, "id"))) item = I(it.getAsJsonObject(), "id");
                JsonObject u = user(10000 + I(c, "id"));
                users.add(o("UserID", I(u, "UserID"), "DisplayName", S(u, "DisplayName"), "HeadURL", S(u, "HeadURL"), "PostItemID", item));
            }
            groups.add(o("UserGroupID", g.getAsInt(), "Name", S(CLASSES.get(g.getAsInt()), "name"), "Users", users));
        }
        return ok("UserGroups", groups);
    }

    /** Comments of a post (kind 2) or live show (kind 1); orderStr=ASC gives them oldest first. */
    private static Object reviews(Req r, int kind, String param, boolean asPosts) {
        if (work(r, kind == 1 ? LIVES : POSTS, param) == null) return err(404, kind == 1 ? "该节目已被删除" : "该美文已被删除");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject c : COMMENTS.values()) if (I(c, "kind") == kind && I(c, "rel") == r.i(param, 0)) l.add(c);
        l = new ArrayList<JsonObject>(idPage(r, l));
        if ("ASC".equalsIgnoreCase(r.s("orderStr"))) Collections.reverse(l);
        JsonArray a = new JsonArray();
        for (JsonObject c : l) a.add(comment(c, asPosts));
        return asPosts ? ok("Posts", a) : ok("ListReview", a);
    }

    private static Object addReview(Req r) {
        int kind = r.i("Type", 2);
        if (kind != 1 && kind != 2) return err(400, "未知的留言类型");
        if (work(r, kind == 1 ? LIVES : POSTS, "RalationID") == null) return err(404, kind == 1 ? "该节目已被删除" : "该美文已被删除");
        if (!r.has("Content")) return err(400, "留言内容不能为空");
        JsonObject c = o("id", nextComment++, "kind", kind, "rel", r.i("RalationID", 0), "user", r.me(), "text", r.s("Content"),
                "ms", System.currentTimeMillis());
        COMMENTS.put(I(c, "id"), c);
        return ok("Message", "留言成功", "PostAndLiveMessage", comment(c, false));
    }

    private static Object getSS(Req r) {
        JsonObject l = LIVES.get(r.i("LiveID", 0));
        if (l == null || B(l, "deleted")) return err(404, "该节目已被删除");
        long now = System.currentTimeMillis();
        if (now < liveBegin(l)) return err(601, "直播还没有开始");
        if (now > liveEnd(l)) return err(602, "直播已经结束");
        l.addProperty("plays", I(l, "plays") + 1);
        String token = "SS" + UUID.randomUUID().toString().replace("-", "");
        STREAM_TOKENS.put(token, I(l, "id"));
        return ok("NetType", 1, "Server", server(I(l, "id"), token, false));
    }

    /** The distribution server's answer: which stream server (the device stand-in) carries the live show. */
    private static Object getMS(Req r) {
        Integer id = STREAM_TOKENS.get(r.s("Token"));
        if (id == null || id != r.i("LiveID", 0)) return err(403, "无效的直播令牌");
        JsonObject l = LIVES.get(id);
        if (l == null || B(l, "deleted") || System.currentTimeMillis() > liveEnd(l)) return err(602, "直播已经结束");
        return ok("NetType", r.i("NetType", 1), "Server", server(id, "L" + id, true));
    }

    private static JsonObject catJson(JsonObject c, int type, int parent, int order, JsonArray kids) {
        return o("CategoryID", I(c, "id"), "Name", S(c, "name"), "type", type, "IsShow", true, "DisplayOrder", order,
                "ImageURL", "img/cat/" + I(c, "id") + ".png", "ParentID", parent, "PublishPermissionLevel", 0,
                "IsHiddenInPublicList", false, "IsEnableRelateUserGroup", false, "ChildCategorys", kids);
    }

    /** The platform: shared works of a category (ParentID, or the children named in Type), KeyWord, OrderType, CurrentPage. */
    private static Object platform(Req r, Map<Integer, JsonObject> m) {
        Set<Integer> cats = new HashSet<Integer>();
        for (String s : r.s("Type").split(",")) if (parseInt(s) > 0) cats.add(parseInt(s));
        if (cats.isEmpty()) {
            JsonObject top = category(r.i("ParentID", 0));
            if (top == null) return err(404, "没有该分类");
            cats.add(I(top, "id"));
            for (JsonElement k : A(top, "children")) cats.add(I(k.getAsJsonObject(), "id"));
        }
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject w : m.values()) {
            String text = S(w, "title") + S(w, "text") + A(w, "body");
            if (B(w, "plat") && !B(w, "deleted") && cats.contains(I(w, "cat")) && text.contains(r.s("KeyWord"))) l.add(w);
        }
        int ot = r.i("OrderType", 1);
        final String by = ot == 2 ? "views" : ot == 3 ? "praise" : ot == 4 ? "review" : "time";
        Collections.sort(l, (a, b) -> {
            int c = Double.compare(sortKey(b, by), sortKey(a, by));
            return c != 0 ? c : I(b, "id") - I(a, "id");
        });
        return ok("List", json(page(l, r), r, true));
    }

    private static Object preview(Req r) {
        JsonObject p = POSTS.get(r.i("PostID", 0));
        if (p == null || B(p, "deleted")) return page("该美文已被删除", "", Collections.<String>emptyList());
        List<String> body = new ArrayList<String>();
        int n = 0;
        for (JsonElement e : A(p, "body")) {
            String b = e.getAsString();
            body.add(b.startsWith("i:") ? "i:img/post/" + I(p, "id") + "_" + (++n) + ".png" : b);
            if (b.startsWith("i:") && b.length() > 2) body.add("c:" + b.substring(2));
        }
        return page(S(p, "title"), S(user(I(p, "user")), "DisplayName") + " · " + fmt(postTime(p)), body);
    }

    /** A plain page: parts "t:text", "i:picture path", "c:caption". */
    private static String page(String title, String by, List<String> parts) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h2>" + esc(title)
                + "</h2><p style=\"color:#888\">" + esc(by) + "</p>");
        for (String s : parts) {
            String v = s.substring(2);
            if (s.startsWith("i:")) sb.append("<p><img src=\"").append(wsHost()).append(v).append("\" style=\"width:100%\"></p>");
            else sb.append("<p").append(s.startsWith("c:") ? " style=\"color:#666;text-align:center\"" : "").append(">").append(esc(v)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
