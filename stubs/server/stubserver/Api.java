// Stand-in for the app's HTTP backend (a server that can't be had): its endpoints and in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Model.*;

/**
 * One method per suffix: its name is the suffix with '/' written as '_' (user/MessageCount is
 * user_MessageCount). Each answers {"code":200,"msg":..,"data":..}; a Fail thrown on the way
 * answers {"code":..,"msg":..} instead (401 for a missing or wrong token).
 */
class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Fixed-width minute stamps from now(), so a later create_at always sorts after an earlier one
     * when compared as text.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    final Model m;
    final String host;
    /**
     * Reported by index_checkVersion as the current version; it is not final, so it can be changed
     * after construction.
     */
    String version = "1.0";
    /**
     * When set, call prints every exchange to stdout, with the JSON cut to its first 300
     * characters.
     */
    boolean verbose;
    /**
     * Maps each suffix, with '/', to its handler; the constructor fills it once.
     */
    private final Map<String, Method> routes = new HashMap<>();
    /**
     * Token to user id. issue adds one per login or registration, and user_doLoginOut removes only
     * the token it was called with, so one user can hold several valid tokens at once.
     */
    private final Map<String, Integer> tokens = new HashMap<>();
    /**
     * Phone to "type:code". A new doSendSms for the same phone replaces the old entry, and
     * checkCode removes it only after a match.
     */
    private final Map<String, String> pendingSms = new HashMap<>();
    /**
     * Phone to the last code sent. Nothing here removes entries; it only records codes.
     */
    final Map<String, String> sentSms = new HashMap<>();
    /**
     * Hits per suffix, counted before a refusal is applied, so refused calls are counted too.
     */
    final Map<String, Integer> calls = new HashMap<>();
    /**
     * A suffix mapped to a Fail makes call answer with that Fail without running the handler.
     */
    final Map<String, Fail> refusals = new HashMap<>();
    /**
     * Used only for the six-digit SMS codes.
     */
    private final SecureRandom random = new SecureRandom();

    Api(Model m, String host) {
        this.m = m;
        this.host = host;
        // Every declared method that returns Object and takes exactly one Req becomes a route,
        // with '_' in its name turned into '/' (answers_Mylist is answers/Mylist). Helpers such as
        // chapters(Req, boolean) or liveData, which return Map or take other parameters, are left
        // out.
        for (Method x : Api.class.getDeclaredMethods()) {
            if (x.getReturnType() == Object.class && Arrays.equals(x.getParameterTypes(), new Class<?>[]{Req.class})) {
                routes.put(x.getName().replace('_', '/'), x);
            }
        }
    }

    /** The JSON answer for a suffix, or null when there is no such endpoint. */
    synchronized String call(String suffix, Map<String, String> params) {
        // An unknown suffix gives null, not JSON, so the caller can answer it in its own way.
        Method h = routes.get(suffix);
        if (h == null) return null;
        calls.merge(suffix, 1, Integer::sum);
        Object reply;
        try {
            // Wrapping the stored Fail the way reflection wraps a thrown one sends both through
            // the same catch below.
            if (refusals.containsKey(suffix)) throw new InvocationTargetException(refusals.get(suffix));
            reply = h.invoke(this, new Req(params));
        } catch (InvocationTargetException e) {
            // A Fail becomes {"code","msg"} with no data. Any other exception from a handler is
            // printed and answered as code 500 instead of reaching the caller.
            if (e.getCause() instanceof Fail) {
                reply = map("code", ((Fail) e.getCause()).code, "msg", e.getCause().getMessage());
            } else {
                e.getCause().printStackTrace();
                reply = map("code", 500, "msg", "服务器错误");
            }
        } catch (IllegalAccessException e) {
            // Routes are this class's own methods, so this is treated as a programming error and
            // not as a JSON answer.
            throw new IllegalStateException(e);
        }
        String json = GSON.toJson(reply);
        // Example: a 450-character answer is logged as its first 300 characters followed by "...".
        if (verbose) System.out.println("[stubserver] " + suffix + " " + params + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        return json;
    }

    // ---- request, reply and lookup helpers ----

    static class Req {
        /**
         * Raw query or form parameters, shared as given; user_doUserUpdateInfo reads it directly
         * to tell whether a key was sent at all.
         */
        final Map<String, String> p;
        Req(Map<String, String> p) { this.p = p; }
        /**
         * A missing key gives "", and values are trimmed, so handlers can call equals or isEmpty
         * without null checks, and " 13800000000 " counts as the bare number.
         */
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) {
            // Parsing through double accepts "3.0" and truncates "2.9" to 2. A missing, empty or
            // non-numeric value gives def. A value beyond int range saturates (for example "1e20"
            // gives Integer.MAX_VALUE).
            try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }
        /**
         * A missing value, "0" or a negative value all give page 1.
         */
        int page() { return Math.max(1, i("page", 1)); }
        int size() {
            // Takes the first positive value among pagesize, pageSize and pageNum, in that order.
            // For example, pageSize=5 with pageNum=20 gives 5, and none of the three gives 10.
            for (String k : new String[]{"pagesize", "pageSize", "pageNum"}) if (i(k, 0) > 0) return i(k, 0);
            return 10;
        }
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Sent as the "code" of the answer in place of 200.
         */
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /**
     * Arguments alternate key and value, so they must come in an even count with a String at each
     * even index. LinkedHashMap keeps the JSON fields in the order written.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> r = map("code", 200, "msg", msg);
        // A null data leaves the "data" key out entirely rather than sending null.
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> ok(Object data) { return ok("请求成功", data); }

    static <T> List<T> page(List<T> all, Req r) {
        // Example: page 3 with size 10 gives items 20–29. A start past the end gives an empty
        // list, and the slice is copied into a new list.
        int from = (r.page() - 1) * r.size();
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + r.size())));
    }

    /**
     * Returns a new list; the source collection is left as it is.
     */
    static <T> List<Object> each(Collection<T> l, Function<T, Object> f) { return l.stream().map(f).collect(Collectors.toList()); }

    /**
     * Returns a new list, so sorting the result leaves the model's list in its order.
     */
    static <T> List<T> where(Collection<T> l, Predicate<T> f) { return l.stream().filter(f).collect(Collectors.toList()); }

    /** Seed paths starting with '/' are served here (e.g. /img/cover101.png); others are kept as they are. */
    String url(String s) { return s == null ? "" : s.startsWith("/") ? host + s.substring(1) : s; }

    /**
     * Formatted with TIME, for example "2024-05-01 09:30" in shape.
     */
    static String now() { return LocalDateTime.now().format(TIME); }

    /**
     * Returns the token's user only if user_id is absent or names that same user. A token for user
     * 7 sent with user_id=8 gives null, and so does an unknown or empty token.
     */
    User user(Req r) {
        Integer id = tokens.get(r.s("user_token"));
        return id == null || r.i("user_id", id) != id ? null : userById(id);
    }

    /**
     * Every endpoint that needs a login goes through here, which turns an invalid token into the
     * 401 answer.
     */
    User need(Req r) {
        User u = user(r);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    User userById(int id) { return m.users.stream().filter(u -> u.user_id == id).findFirst().orElse(null); }

    User userByPhone(String phone) {
        // An empty phone never matches, so visitor accounts (phone "") cannot be found or logged
        // into by phone.
        return phone.isEmpty() ? null : m.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    String name(User u) {
        if (!u.nickname.isEmpty()) return u.nickname;
        // Prefers the nickname. Otherwise an 11-character phone is masked, so 13812345678 becomes
        // 138****5678, and any other phone (a visitor's empty one, for example) gives 学员 plus the
        // id.
        return u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : "学员" + u.user_id;
    }

    Course course(int id) {
        // A missing id throws Fail 404, which call turns into the answer.
        return m.courses.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail(404, "课程不存在"));
    }

    Teacher teacher(int id) {
        // A missing teacher also ends the whole request with 404.
        return m.teachers.stream().filter(t -> t.teacher_id == id).findFirst().orElseThrow(() -> new Fail(404, "老师不存在"));
    }

    Question question(int id) {
        // Used by answers_details and answers_reply, which both answer 404 for an unknown id.
        return m.questions.stream().filter(q -> q.id == id).findFirst().orElseThrow(() -> new Fail(404, "问题不存在"));
    }

    boolean paid(User u, Course c) {
        // Only orders with status 1 (paid) count. A null user (no valid token) never has access.
        return u != null && m.orders.stream().anyMatch(o -> o.user_id == u.user_id && o.course_id == c.id && o.status == 1);
    }

    String issue(User u) {
        // A random UUID without dashes, so 32 hex characters. Every call adds a new token and
        // keeps the older ones valid.
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.user_id);
        return t;
    }

    Map<String, Object> userInfo(User u, String token) {
        // The login-shaped answer. head_icon goes through url, so a seed path starting with '/' is
        // served from host.
        return map("user_info", map("user_id", u.user_id, "user_token", token, "user_type", u.user_type, "phone", u.phone,
                "nickname", u.nickname, "sign", u.sign, "head_icon", url(u.head_icon), "school_id", u.default_school));
    }

    User newUser(String phone, String password) {
        User u = new User();
        // The new id is one more than the largest existing id (1 when there are no users), so ids
        // stay unique as long as users are never removed.
        u.user_id = m.users.stream().mapToInt(x -> x.user_id).max().orElse(0) + 1;
        u.phone = phone;
        u.password = password;
        // Joins the first school and makes it the default, so the model needs at least one school;
        // an empty list makes this throw and the call answers 500.
        u.default_school = m.schools.get(0).school_id;
        u.schools.add(u.default_school);
        m.users.add(u);
        return u;
    }

    String phone(Req r) {
        String p = r.s("phone");
        // Eleven digits starting with 1. Anything else, including a missing value, is rejected
        // before any lookup.
        if (!p.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return p;
    }

    static String password(String p) {
        // Length 6–30, counted after Req.s has trimmed the value.
        if (p.length() < 6 || p.length() > 30) throw new Fail(400, "密码长度为6-30位");
        return p;
    }

    void checkCode(String phone, int type, Req r) {
        // Matching "type:code" means a code sent for registration (type 1) is refused for a
        // password reset (type 2). A wrong code leaves the pending code in place, so it can be
        // tried again.
        if (!(type + ":" + r.s("verifycode")).equals(pendingSms.get(phone))) throw new Fail(400, "验证码错误");
        pendingSms.remove(phone);
    }

    // ---- account ----

    /** verify_type 1 register (phone must be new), 2 forgot password (phone must exist). */
    Object doSendSms(Req r) {
        String phone = phone(r);
        // Types other than 1 and 2 skip both checks below and still get a code.
        int type = r.i("verify_type", 1);
        boolean known = userByPhone(phone) != null;
        if (type == 1 && known) throw new Fail(400, "该手机号已注册");
        if (type == 2 && !known) throw new Fail(400, "该手机号未注册");
        // Six digits, zero-padded, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        pendingSms.put(phone, type + ":" + code);
        sentSms.put(phone, code);
        // The code is printed to stdout instead of being texted.
        System.out.println("[stubserver] SMS to " + phone + " (verify_type " + type + "): " + code);
        return ok("验证码已发送", null);
    }

    Object doUserLoginNew(Req r) {
        User u = userByPhone(r.s("phone"));
        // The same message is given for an unknown phone and for a wrong password.
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail(400, "手机号或密码错误");
        return ok("登录成功", userInfo(u, issue(u)));
    }

    Object doUserRegister(Req r) {
        // Phone format and password length are checked before the code, so a bad password fails
        // without using up the pending code.
        String phone = phone(r), pwd = password(r.s("password"));
        if (userByPhone(phone) != null) throw new Fail(400, "该手机号已注册");
        // The code is consumed only after every other check has passed, just before the account is
        // created.
        checkCode(phone, 1, r);
        User u = newUser(phone, pwd);
        return ok("注册成功", userInfo(u, issue(u)));
    }

    /** A new visitor account each time: no phone, no password. */
    Object doVisitorLogin(Req r) {
        // Each call creates another account. Because its phone is empty, it can only be reached
        // again through the token returned here.
        User u = newUser("", "");
        u.nickname = "游客" + u.user_id;
        return ok("登录成功", userInfo(u, issue(u)));
    }

    Object doUserForgetPassword(Req r) {
        String phone = phone(r);
        User u = userByPhone(phone);
        if (u == null) throw new Fail(400, "该手机号未注册");
        // The new password is validated before the code is consumed, so a too-short password
        // leaves the code usable.
        String pwd = password(r.s("password"));
        checkCode(phone, 2, r);
        u.password = pwd;
        return ok("密码重置成功，请重新登录", null);
    }

    Object user_doLoginOut(Req r) {
        // The token must be valid to log out. Only this token is removed; the user's other tokens
        // stay valid.
        need(r);
        tokens.remove(r.s("user_token"));
        return ok("退出登录成功", null);
    }

    Object user_UpdatePassword(Req r) {
        User u = need(r);
        // Compared after trimming, the same way the password was stored.
        if (!u.password.equals(r.s("old_password"))) throw new Fail(400, "旧密码错误");
        u.password = password(r.s("new_password"));
        return ok("密码修改成功", null);
    }

    Object user_getUserInfoById(Req r) {
        User u = need(r);
        return ok(map("user_info", map("user_id", u.user_id, "real_name", u.real_name, "phone", u.phone, "nickname", u.nickname,
                "sign", u.sign, "papers_num", u.papers_num, "papers_name", u.papers_name, "head_icon", url(u.head_icon))));
    }

    /** Changes only the fields sent. */
    Object user_doUserUpdateInfo(Req r) {
        User u = need(r);
        // containsKey tells "not sent" apart from "sent empty": a sent blank value clears the
        // field to "", while an absent key leaves it unchanged.
        if (r.p.containsKey("head_icon")) u.head_icon = r.s("head_icon");
        if (r.p.containsKey("real_name")) u.real_name = r.s("real_name");
        if (r.p.containsKey("nickname")) u.nickname = r.s("nickname");
        if (r.p.containsKey("sign")) u.sign = r.s("sign");
        if (r.p.containsKey("papers_name")) u.papers_name = r.s("papers_name");
        if (r.p.containsKey("papers_num")) u.papers_num = r.s("papers_num");
        return ok("保存成功", null);
    }

    Object user_getUserMoreSchoolList(Req r) {
        User u = need(r);
        // Only the schools the user belongs to, with default_school 1 on the current default and 0
        // on the rest.
        return ok(each(where(m.schools, s -> u.schools.contains(s.school_id)), s -> map("school_id", s.school_id,
                "school_name", s.school_name, "default_school", s.school_id == u.default_school ? 1 : 0)));
    }

    Object user_doSetDefaultSchool(Req r) {
        User u = need(r);
        int id = r.i("school_id", 0);
        // A user can only switch to a school already in u.schools; a missing school_id (0) is
        // refused unless 0 is in that list.
        if (!u.schools.contains(id)) throw new Fail(400, "您不在该学校");
        u.default_school = id;
        // Answers with the same login shape and the token already in use, so the client can
        // refresh its stored school.
        return ok("切换成功", userInfo(u, r.s("user_token")));
    }

    /** With an id, marks that message read first. */
    Object user_MessageCount(Req r) {
        User u = need(r);
        int id = r.i("id", 0);
        // The default id 0 marks nothing unless a message has id 0. The unread count is taken
        // after marking, so it already excludes this message.
        m.messages.stream().filter(x -> x.user_id == u.user_id && x.id == id).forEach(x -> x.read = true);
        return ok(map("un_read", m.messages.stream().filter(x -> x.user_id == u.user_id && !x.read).count()));
    }

    /** status 0 all, 1 unread, 2 read; msg_status 1 unread, 2 read; course_status 1 not started, 2 on air, 3 over. */
    Object user_myMessage(Req r) {
        User u = need(r);
        int status = r.i("status", 0);
        // status 1 keeps unread and 2 keeps read. Any other non-zero value compares read with
        // false, so 3 behaves like 1.
        List<Msg> l = where(m.messages, x -> x.user_id == u.user_id && (status == 0 || x.read == (status == 2)));
        // msg_time is compared as text, newest first.
        l.sort(Comparator.comparing((Msg x) -> x.msg_time).reversed());
        return ok(each(page(l, r), x -> {
            Course c = course(x.course_id);
            // x.lesson is 1-based into the first live class of the course, so message lesson 1 is
            // lessons.get(0).
            Lesson ls = c.live.get(0).lessons.get(x.lesson - 1);
            Teacher t = teacher(c.teacher_id);
            // phase + 2 assumes Model.phase gives -1 before, 0 during and 1 after a lesson, which
            // is the same range the status tables in this class index by. For example, during the
            // lesson this gives 2, on air.
            return map("id", x.id, "msg_status", x.read ? 2 : 1, "msg_time", x.msg_time, "msg_context", x.text,
                    "teacher_img", teacherIcon(t), "course_status", Model.phase(ls.date, ls.start, ls.end) + 2,
                    "teacher_name", t.teacher_name, "course_name", ls.name,
                    "course_time", ls.date + " " + ls.start + "-" + ls.end, "course_id", c.id);
        }));
    }

    /** The live lessons of the courses the user has paid for, by date. */
    Object user_timetable(Req r) {
        User u = need(r);
        List<Lesson> l = new ArrayList<>();
        // Each paid course adds every lesson of every one of its live classes; unpaid courses add
        // nothing.
        for (Course c : m.courses) if (paid(u, c)) c.live.forEach(lc -> l.addAll(lc.lessons));
        // Sorts on the date text followed by the start time text, so the order is by day and then
        // by start time.
        l.sort(Comparator.comparing((Lesson x) -> x.date + x.start));
        return ok(each(l, x -> map("date", x.date.toString(), "start_time", x.start, "end_time", x.end,
                "course_id", x.cls.course.id, "course_name", x.name, "title", x.cls.course.title,
                "teacher_name", teacher(x.cls.course.teacher_id).teacher_name)));
    }

    /** Marks the recorded section of video_id watched by the user (its learn_rate becomes 100). */
    Object user_AddvideoLog(Req r) {
        User u = need(r);
        // Looked up by the raw video_id string, not by a section id number.
        Section s = m.videos.get(r.s("video_id"));
        if (s == null) throw new Fail(400, "视频不存在");
        // A missing or zero course_id skips the ownership check.
        if (r.i("course_id", 0) != 0 && r.i("course_id", 0) != s.ch.course.id) throw new Fail(400, "视频不属于该课程");
        // sectionBean and order_myLessionlist read this to give the section 100% and count it in
        // the course rate.
        u.watched.add(s.id);
        return ok("记录成功", null);
    }

    /** On the chat host: unread messages from the head teacher of the user's school. */
    Object webChart_chat_getCountByNoRead(Req r) {
        User u = need(r);
        // Keyed by school id, defaulting to the user's default school; a school with no entry
        // gives 0.
        return ok(u.chat_unread.getOrDefault(r.i("school_id", u.default_school), 0));
    }

    // ---- home ----

    Object index_checkVersion(Req r) {
        // is_mustup and content come from the model, and the download link is always host +
        // "files/update.apk".
        return ok(map("version", version, "is_mustup", m.version.is_mustup, "download_url", host + "files/update.apk",
                "content", m.version.content));
    }

    Object index_getChartList(Req r) {
        // Banner images go through url, so seed paths are served from host.
        return ok(each(m.banners, b -> map("pic_image", url(b.pic_image), "jump_url", b.jump_url)));
    }

    Object index_getSubjectList(Req r) {
        return ok(each(m.subjects, s -> map("id", s.id, "name", s.name)));
    }

    Map<String, Object> lessonBean(Course c) {
        // Each method id of the course is resolved to its name. An id with no matching method
        // makes get() throw, which call answers as 500.
        return map("id", c.id, "title", c.title, "cover", cover(c), "methods", each(c.methods, id -> map("name",
                m.methods.stream().filter(x -> x.method_id == id).findFirst().get().name)),
                "favorable_price", c.favorable_price, "price", c.price, "buy_num", c.buy_num);
    }

    /**
     * Without a stored cover, the course falls back to /img/cover<id>.png served from host.
     */
    String cover(Course c) { return url(c.cover == null ? "/img/cover" + c.id + ".png" : c.cover); }

    /** Up to four courses per subject, most bought first. */
    Object index_getLessonList(Req r) {
        List<Object> l = new ArrayList<>();
        for (Subject s : m.subjects) {
            List<Course> cs = where(m.courses, c -> c.subject_id == s.id);
            // Most bought first, keeping at most four per subject; subjects with no courses are
            // left out of the list.
            cs.sort(Comparator.comparingInt((Course c) -> c.buy_num).reversed());
            if (!cs.isEmpty()) l.add(map("subject", map("id", s.id, "name", s.name), "lesson", each(cs.subList(0, Math.min(4, cs.size())), this::lessonBean)));
        }
        return ok(l);
    }

    Map<String, Object> teacherBean(Teacher t) {
        // lesson_number is the teacher's course count, and student_number is the sum of those
        // courses' buy_num.
        List<Course> cs = where(m.courses, c -> c.teacher_id == t.teacher_id);
        return map("teacher_id", t.teacher_id, "teacher_name", t.teacher_name, "teacher_icon", teacherIcon(t), "star_num", t.star_num,
                "lesson_number", cs.size(), "student_number", cs.stream().mapToInt(c -> c.buy_num).sum());
    }

    String teacherIcon(Teacher t) { return url(t.teacher_icon == null ? "/img/teacher" + t.teacher_id + ".png" : t.teacher_icon); }

    /** The home row: the six best rated. */
    Object index_getTeacherList(Req r) {
        // Copied so that sorting does not reorder m.teachers, which the other teacher lists depend
        // on.
        List<Teacher> l = new ArrayList<>(m.teachers);
        l.sort(Comparator.comparingDouble((Teacher t) -> t.star_num).reversed());
        return ok(each(l.subList(0, Math.min(6, l.size())), this::teacherBean));
    }

    /** type 0 overall (by id), 1 popularity (students), 2 reputation (rating). */
    Object index_getFamousTeacherList(Req r) {
        List<Map<String, Object>> l = m.teachers.stream().map(this::teacherBean).collect(Collectors.toList());
        int type = r.i("type", 0);
        // Sorts on the values teacherBean already stored; the casts rely on student_number being
        // an Integer and star_num a Float. List.sort is stable, so ties keep the m.teachers order,
        // and type 0 keeps that order throughout.
        if (type == 1) l.sort(Comparator.comparingInt((Map<String, Object> t) -> (Integer) t.get("student_number")).reversed());
        if (type == 2) l.sort(Comparator.comparingDouble((Map<String, Object> t) -> (Float) t.get("star_num")).reversed());
        return ok(page(l, r));
    }

    Object index_getFamousTeacherInfo(Req r) {
        Teacher t = teacher(r.i("teacher_id", 0));
        return ok(map("teacher_id", t.teacher_id, "teacher_icon", teacherIcon(t), "teacher_name", t.teacher_name,
                "teacher_content", t.teacher_content));
    }

    Object index_getTeacherLessonList(Req r) {
        Teacher t = teacher(r.i("teacher_id", 0));
        // The teacher's courses in model order, paged.
        return ok(each(page(where(m.courses, c -> c.teacher_id == t.teacher_id), r), this::lessonBean));
    }

    int phase(OpenClass o) { return Model.phase(o.date, o.start_time, o.end_time); }

    /** The home strip: open classes not over yet, soonest first. */
    Object index_getOpenClassList(Req r) {
        // phase <= 0 keeps classes that are not started or on air, and drops finished ones.
        List<OpenClass> l = where(m.open_classes, o -> phase(o) <= 0);
        // Sorted by date and then start time, compared as text.
        l.sort(Comparator.comparing((OpenClass o) -> o.date + o.start_time));
        return ok(each(l, o -> map("open_class_id", o.open_class_id, "cover", openCover(o), "teacher_name",
                teacher(o.teacher_id).teacher_name, "start_date", o.date.toString(), "start_time", o.start_time, "end_time", o.end_time)));
    }

    String openCover(OpenClass o) { return url(o.cover == null ? "/img/open" + o.open_class_id + ".png" : o.cover); }

    /** Open classes grouped by date, paged by date; status 1 on air, 2 not started, 3 over. */
    Object index_getOpenPublicList(Req r) {
        // The TreeMap orders dates from earliest to latest. Paging runs over dates, so pagesize=2
        // on page 1 gives the first two dates with all of their classes.
        TreeMap<LocalDate, List<OpenClass>> byDate = new TreeMap<>();
        for (OpenClass o : m.open_classes) byDate.computeIfAbsent(o.date, d -> new ArrayList<>()).add(o);
        return ok(each(page(new ArrayList<>(byDate.entrySet()), r), e -> map("open_class_date", e.getKey().toString(),
                "open_class_list", each(e.getValue(), o -> map("open_class_id", o.open_class_id, "cover", openCover(o),
                        "open_class_name", o.open_class_name, "start_time", o.start_time, "end_time", o.end_time,
                        "status", new int[]{2, 1, 3}[phase(o) + 1])))));
    }

    // ---- courses ----

    Object subject(Req r) {
        // The model's lists are serialized as they are, with whatever fields they hold.
        return ok(map("subjects", m.subjects, "sort", m.sorts, "method", m.methods));
    }

    /**
     * Filters by subject_id, child_id, method_id (0 = any) and keyword (title, teacher or subject);
     * sort_id 1 newest, 2 most bought, 3 price up, 4 price down.
     */
    Object lesson(Req r) {
        int subject = r.i("subject_id", 0), child = r.i("child_id", 0), method = r.i("method_id", 0);
        String kw = r.s("keyword");
        // Every filter at 0 matches any course. The keyword is a case-sensitive substring match on
        // title, teacher name or subject name, and an empty keyword matches all.
        List<Course> l = where(m.courses, c -> (subject == 0 || c.subject_id == subject) && (child == 0 || c.child_id == child)
                && (method == 0 || c.methods.contains(method)) && (kw.isEmpty() || c.title.contains(kw)
                || teacher(c.teacher_id).teacher_name.contains(kw) || m.subjects.stream().anyMatch(s -> s.id == c.subject_id && s.name.contains(kw))));
        // favorable_price is stored as text and parsed at each comparison; a non-numeric price
        // makes the sort throw, which call answers as 500.
        Comparator<Course> price = Comparator.comparingDouble(c -> Double.parseDouble(c.favorable_price));
        // Any other sort_id, including a missing one, keeps the model order.
        switch (r.i("sort_id", 0)) {
            case 1: l.sort(Comparator.comparingInt((Course c) -> c.id).reversed()); break;
            case 2: l.sort(Comparator.comparingInt((Course c) -> c.buy_num).reversed()); break;
            case 3: l.sort(price); break;
            case 4: l.sort(price.reversed()); break;
            default:
        }
        // total counts all matches before paging, so the client can tell how many pages there are.
        return ok(map("page_data", each(page(l, r), this::lessonBean), "total", l.size()));
    }

    /**
     * Resources are always served from host under files/.
     */
    List<Object> files(List<Res> l) { return each(l, x -> map("name", x.name, "url", host + "files/" + x.file)); }

    /** is_buy and is_collection are the asking user's (0 without a valid token). */
    Object lessonShow(Req r) {
        Course c = course(r.i("id", 0));
        // user rather than need: this works without a login, and a missing or wrong token just
        // gives is_buy and is_collection as 0.
        User u = user(r);
        Teacher t = teacher(c.teacher_id);
        List<Res> all = new ArrayList<>(c.zhibo);
        all.addAll(c.dianbo);
        // class_num adds up the counts of the live classes and the recorded chapters.
        int lessons = c.live.stream().mapToInt(x -> x.count).sum() + c.recorded.stream().mapToInt(x -> x.count).sum();
        // The introduction is built as HTML here, using the course text, the teacher name and an
        // image at host/img/intro<id>.png.
        return ok(map("id", c.id, "nature", c.nature, "title", c.title, "cover", cover(c), "is_buy", paid(u, c) ? 1 : 0,
                "is_collection", u != null && u.collections.contains(c.id) ? 1 : 0, "price", c.price,
                "favorable_price", c.favorable_price, "buy_num", c.buy_num, "class_num", lessons, "ttl", c.ttl,
                "teacher_name", t.teacher_name, "introduction", "<p>" + c.intro + "</p><p>主讲老师：" + t.teacher_name
                        + "</p><img src=\"" + host + "img/intro" + c.id + ".png\"/>",
                "url_zhibo", files(c.zhibo), "url_dianbo", files(c.dianbo), "url", files(all)));
    }

    Map<String, Object> sectionBean(Section s, User u) {
        // All or nothing: a watched section shows its full duration and rate 100, and any other
        // shows 未学习 and 0, including for anonymous callers.
        boolean seen = u != null && u.watched.contains(s.id);
        return map("resource_id", s.id, "name", s.name, "mt_duration", s.duration, "use_duration", seen ? s.duration : "未学习",
                "learn_rate", seen ? "100" : "0");
    }

    Map<String, Object> chapters(Req r, boolean withSections) {
        Course c = course(r.i("lesson_id", 0));
        User u = user(r);
        // The chapters go under "data", and a "total" entry holding the chapter count is added
        // beside it.
        Map<String, Object> res = ok(each(c.recorded, ch -> map("id", ch.id, "name", ch.name, "childs",
                withSections ? each(ch.sections, s -> sectionBean(s, u)) : new ArrayList<>())));
        res.put("total", c.recorded.size());
        return res;
    }

    /** The recorded chapters, sections left empty (they come from section). */
    Object lessonChildTest(Req r) { return chapters(r, false); }

    /** The recorded chapters with all their sections. */
    Object lessonChild(Req r) { return chapters(r, true); }

    /** One page of a chapter's sections (page, pageNum). */
    Object section(Req r) {
        Course c = course(r.i("lesson_id", 0));
        // The chapter must belong to this lesson_id's course; otherwise, or when chapter_id is
        // missing, the answer is 404.
        Chapter ch = c.recorded.stream().filter(x -> x.id == r.i("chapter_id", 0)).findFirst()
                .orElseThrow(() -> new Fail(404, "章节不存在"));
        User u = user(r);
        return ok(each(page(ch.sections, r), s -> sectionBean(s, u)));
    }

    /** type 1: lessons not over yet; type 2: lessons over (replays). */
    static List<Lesson> liveItems(LiveClass lc, int type) {
        // type 2 keeps finished lessons (phase > 0), and any other type keeps those not over. For
        // example, type 3 behaves like type 1.
        return where(lc.lessons, l -> (Model.phase(l.date, l.start, l.end) > 0) == (type == 2));
    }

    static Map<String, Object> liveBean(Lesson l) {
        // course_id here is the lesson's own id, which courseAccess later takes as course_id.
        return map("course_id", l.id, "course_name", l.name, "start_time", l.date + " " + l.start + "-" + l.end);
    }

    /**
     * Groups type 1 (直播课程) and 2 (往期回放), each with its classes and the first 3 lessons of each;
     * total = number of classes. liveByPage pages through the rest.
     */
    Object lessonLiveTest(Req r) {
        Course c = course(r.i("lesson_id", 0));
        List<Object> groups = new ArrayList<>();
        // Each type becomes a group only if at least one class has lessons of that type. total is
        // always the number of live classes, whether or not each appears.
        for (int type = 1; type <= 2; type++) {
            List<Object> classes = new ArrayList<>();
            for (LiveClass lc : c.live) {
                List<Lesson> items = liveItems(lc, type);
                // At most three lessons per class here; liveByPage starts after these three.
                if (!items.isEmpty()) classes.add(map("class_id", lc.id, "class_name", lc.name,
                        "data", each(items.subList(0, Math.min(3, items.size())), Api::liveBean)));
            }
            if (!classes.isEmpty()) groups.add(map("title", type == 1 ? "直播课程" : "往期回放", "type", type, "result", classes));
        }
        Map<String, Object> res = ok(groups);
        res.put("total", c.live.size());
        return res;
    }

    /** A class's lessons of one type after the 3 that lessonLiveTest showed, by page and pageNum. */
    Object liveByPage(Req r) {
        // Looked up by class id directly from the model's class map.
        LiveClass lc = m.classes.get(r.i("class_id", 0));
        if (lc == null) throw new Fail(404, "班级不存在");
        List<Lesson> items = liveItems(lc, r.i("type", 1));
        // Skips the three shown by lessonLiveTest and then pages the rest. For example, 8 lessons
        // with pageNum=2, page=1 gives the 4th and 5th; 3 or fewer lessons give an empty list.
        return ok(each(page(items.subList(Math.min(3, items.size()), items.size()), r), Api::liveBean));
    }

    void access(User u, Course c) {
        // Free courses are open to any logged-in user; others need a paid order.
        if (!c.free() && !paid(u, c)) throw new Fail(403, "请购买课程后观看");
    }

    /** LiveDataBean for a CC room: "live" before and during the lesson, "recode" (replay) after. */
    Map<String, Object> liveData(User u, Req r, String key, int id, int phase) {
        String token = r.s("user_token");
        // The room is per class or open class, the live id per lesson, and a record id is given
        // only once the lesson has ended (phase > 0).
        Map<String, Object> info = map("roomid", Model.ccId("room" + key), "userid", m.cc_userid, "viewername", name(u),
                "viewertoken", token, "groupid", "school" + u.default_school,
                "viewercustominfo", GSON.toJson(map("id", u.user_id, "name", name(u))), "liveid", Model.ccId("live" + key + id),
                "recordid", phase > 0 ? Model.ccId("record" + key + id) : "");
        // is_live is 1 only during the lesson (phase 0). Before it, type is "live" but is_live is
        // 0.
        return map("service", "CC", "type", phase > 0 ? "recode" : "live", "cc_live_info", info, "access_token", token,
                "is_live", phase == 0 ? 1 : 0, "course_id", id);
    }

    /** course_id = a live lesson id, or resource_id = a recorded section (then a "vod" answer). */
    Object courseAccess(Req r) {
        User u = need(r);
        // A non-zero resource_id is handled first; course_id is read only when it is missing or 0.
        if (r.i("resource_id", 0) != 0) {
            Section s = m.sections.get(r.i("resource_id", 0));
            if (s == null) throw new Fail(404, "视频不存在");
            access(u, s.ch.course);
            return ok(map("service", "CC", "type", "vod", "cc_vod_info", map("videoid", s.videoid, "userid", m.cc_userid,
                    "customid", String.valueOf(u.user_id)), "access_token", r.s("user_token"), "is_live", 0, "course_id", s.ch.course.id));
        }
        // The model's lesson map is keyed by lesson id, the id that liveBean sends as course_id.
        Lesson l = m.lessons.get(r.i("course_id", 0));
        if (l == null) throw new Fail(404, "课程不存在");
        access(u, l.cls.course);
        return ok(liveData(u, r, "class" + l.cls.id, l.id, Model.phase(l.date, l.start, l.end)));
    }

    /** course_id = an open class id; open to every logged-in user. */
    Object lessonOpenCourse(Req r) {
        User u = need(r);
        // There is no purchase check here, only a login.
        OpenClass o = m.open_classes.stream().filter(x -> x.open_class_id == r.i("course_id", 0)).findFirst()
                .orElseThrow(() -> new Fail(404, "公开课不存在"));
        return ok(liveData(u, r, "open" + o.open_class_id, o.open_class_id, phase(o)));
    }

    Object addCollection(Req r) {
        User u = need(r);
        Course c = course(r.i("lesson_id", 0));
        if (u.collections.contains(c.id)) throw new Fail(400, "已收藏过该课程");
        // Added at the front, so collection lists the most recent first.
        u.collections.add(0, c.id);
        return ok("收藏成功", "收藏成功");
    }

    Object cancelCollection(Req r) {
        User u = need(r);
        Course c = course(r.i("lesson_id", 0));
        // Integer.valueOf makes this remove by value; remove(int) would instead remove by position
        // and could remove the wrong course.
        if (!u.collections.remove(Integer.valueOf(c.id))) throw new Fail(400, "未收藏该课程");
        return ok("取消收藏成功", "取消收藏成功");
    }

    Object collection(Req r) {
        User u = need(r);
        // The stored ids are paged and then resolved; an id that no longer names a course turns
        // the whole answer into 404.
        return ok(map("page_data", each(page(u.collections, r), id -> lessonBean(course(id)))));
    }

    /** is_need_sign when the course asks for a signature at this step_type (1 pay, 2 study). */
    Object course_getCourseAgreement(Req r) {
        User u = need(r);
        Course c = course(r.i("course_id", 0));
        // is_need_sign is 1 only when the course needs a signature and its sign_step equals
        // step_type (default 1).
        return ok(map("is_need_sign", c.need_sign == 1 && c.sign_step == r.i("step_type", 1) ? 1 : 0,
                "is_sign", u.signed.contains(c.id) ? 1 : 0, "is_exists_agreement", c.agreement));
    }

    // ---- orders: status 0 unpaid, 1 paid, 2 payment failed ----

    Order order(User u, int id) {
        // Limited to the asking user's own orders, so another user's order id also answers 404.
        return m.orders.stream().filter(o -> o.order_id == id && o.user_id == u.user_id).findFirst()
                .orElseThrow(() -> new Fail(404, "订单不存在"));
    }

    /** class_id = the course; an unpaid order for the same course is reused. */
    Object order_createOrder(Req r) {
        User u = need(r);
        Course c = course(r.i("class_id", 0));
        // The checks run in this order: free courses, already paid, then reuse of an unpaid
        // (status 0) order, so repeated taps do not create duplicates.
        if (c.free()) throw new Fail(400, "免费课程无需购买");
        if (paid(u, c)) throw new Fail(400, "您已购买该课程");
        Order o = m.orders.stream().filter(x -> x.user_id == u.user_id && x.course_id == c.id && x.status == 0).findFirst().orElse(null);
        if (o == null) {
            o = new Order();
            // One more than the largest order id, or 1 for the first order.
            o.order_id = m.orders.stream().mapToInt(x -> x.order_id).max().orElse(0) + 1;
            o.user_id = u.user_id;
            o.course_id = c.id;
            o.price = c.favorable_price;
            o.create_at = now();
            // "LD" plus today's date without dashes plus the id padded to six digits; order 17
            // ends in 000017.
            o.order_number = "LD" + LocalDate.now().toString().replace("-", "") + String.format("%06d", o.order_id);
            m.orders.add(o);
        }
        return ok("下单成功", map("order_id", o.order_id, "order_number", o.order_number));
    }

    /** pay_type 2 (Alipay): the order string the Alipay SDK is handed. */
    Object order_orderPay(Req r) {
        User u = need(r);
        Order o = order(u, r.i("order_id", 0));
        if (o.status == 1) throw new Fail(400, "订单已支付");
        // A missing pay_type counts as 2. This only builds the string and leaves the order status
        // unchanged.
        if (r.i("pay_type", 2) != 2) throw new Fail(400, "暂不支持该支付方式");
        // Each value is URL-encoded so that '&' or '=' in a course title cannot break the
        // key=value pairs.
        return ok(map("alipay", "out_trade_no=" + enc(o.order_number) + "&total_amount=" + enc(o.price)
                + "&subject=" + enc(course(o.course_id).title)));
    }

    /**
     * Uses the Charset overload of URLEncoder.encode, which throws no checked exception.
     */
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    /** type 0 all, 1 finished (paid), 2 unfinished; "page" echoes the page asked for. */
    Object order_myOrderlist(Req r) {
        User u = need(r);
        int type = r.i("type", 0);
        // type 1 keeps paid orders, and any other non-zero type keeps those not paid: unpaid or
        // failed.
        List<Order> l = where(m.orders, o -> o.user_id == u.user_id && (type == 0 || (o.status == 1) == (type == 1)));
        l.sort(Comparator.comparingInt((Order o) -> o.order_id).reversed());
        Map<String, Object> res = ok(each(page(l, r), o -> map("order_id", o.order_id, "course_id", o.course_id,
                "title", course(o.course_id).title, "order_number", o.order_number, "create_at", o.create_at, "price", o.price,
                "status", o.status)));
        // Everything in the "page" echo is sent as text, and its total is the full count before
        // paging.
        res.put("page", map("page", String.valueOf(r.page()), "pagesize", String.valueOf(r.size()), "total", String.valueOf(l.size())));
        return res;
    }

    /** The paid courses, learn_rate = share of recorded sections watched. */
    Object order_myLessionlist(Req r) {
        User u = need(r);
        // Courses with a paid order, in model order.
        List<Course> l = where(m.courses, c -> paid(u, c));
        return ok(each(page(l, r), c -> {
            List<Section> all = new ArrayList<>();
            c.recorded.forEach(ch -> all.addAll(ch.sections));
            long seen = all.stream().filter(s -> u.watched.contains(s.id)).count();
            Map<String, Object> b = lessonBean(c);
            // Integer percentage rounded down: 2 of 3 sections gives 66, and a course with no
            // recorded sections gives 0.
            b.put("learn_rate", String.valueOf(all.isEmpty() ? 0 : seen * 100 / all.size()));
            return b;
        }));
    }

    // ---- comments ----

    Object comment_commentList(Req r) {
        Course c = course(r.i("course_id", 0));
        List<Comment> l = where(m.comments, x -> x.course_id == c.id);
        // create_at is compared as text, newest first.
        l.sort(Comparator.comparing((Comment x) -> x.create_at).reversed());
        return ok(map("list", each(page(l, r), x -> {
            User u = userById(x.user_id);
            return map("user_icon", url(u.head_icon), "user_name", name(u), "content", x.content, "create_at", x.create_at, "score", x.score);
        }), "total", l.size()));
    }

    Object comment_commentAdd(Req r) {
        User u = need(r);
        Course c = course(r.i("course_id", 0));
        Comment x = new Comment();
        // A missing score parses as 0 and is refused; only 1 to 5 passes.
        x.score = r.i("score", 0);
        if (x.score < 1 || x.score > 5) throw new Fail(400, "请为课程评分");
        x.content = r.s("content");
        if (x.content.isEmpty()) throw new Fail(400, "请输入评论内容");
        x.user_id = u.user_id;
        x.course_id = c.id;
        x.create_at = now();
        m.comments.add(x);
        return ok("评论成功", null);
    }

    Object comment_MycommentList(Req r) {
        User u = need(r);
        List<Comment> l = where(m.comments, x -> x.user_id == u.user_id);
        l.sort(Comparator.comparing((Comment x) -> x.create_at).reversed());
        // Each item carries the course title and the user's own score and text, with no user
        // fields.
        return ok(map("list", each(page(l, r), x -> map("course_id", x.course_id, "course_name", course(x.course_id).title,
                "score", x.score, "content", x.content, "create_at", x.create_at))));
    }

    // ---- questions and answers ----

    Map<String, Object> questionBean(Question q, Predicate<Reply> replies) {
        User u = userById(q.user_id);
        // count is always the total number of replies, while "reply" holds only those the
        // predicate keeps.
        return map("id", q.id, "user_name", name(u), "user_icon", url(u.head_icon), "create_at", q.create_at, "title", q.title,
                "content", q.content, "count", q.replies.size(), "reply", each(where(q.replies, replies), x -> {
                    User a = userById(x.user_id);
                    return map("head_icon", url(a.head_icon), "user_name", name(a), "create_at", x.create_at, "content", x.content);
                }));
    }

    List<Question> newestFirst(Predicate<Question> f) {
        List<Question> l = where(m.questions, f);
        l.sort(Comparator.comparing((Question q) -> q.create_at).reversed());
        return l;
    }

    /** All questions, newest first; name = a keyword in the title or text. */
    Object answers_list(Req r) {
        String kw = r.s("name");
        // Needs no login. An empty name keeps every question, and matching is a case-sensitive
        // substring on title or text.
        List<Question> l = newestFirst(q -> kw.isEmpty() || q.title.contains(kw) || q.content.contains(kw));
        // x -> false sends an empty reply list, but count still gives the number of replies.
        return ok(map("list", each(page(l, r), q -> questionBean(q, x -> false))));
    }

    Object answers_details(Req r) {
        // Needs no login and lists every reply.
        return ok(questionBean(question(r.i("id", 0)), x -> true));
    }

    Object answers_reply(Req r) {
        User u = need(r);
        Question q = question(r.i("id", 0));
        Reply x = new Reply();
        x.content = r.s("content");
        if (x.content.isEmpty()) throw new Fail(400, "请输入回复内容");
        x.user_id = u.user_id;
        x.create_at = now();
        // Added to the end, so replies keep the order they were posted.
        q.replies.add(x);
        return ok("回复成功", null);
    }

    Object answers_add(Req r) {
        User u = need(r);
        Question q = new Question();
        q.title = r.s("title");
        q.content = r.s("content");
        if (q.title.isEmpty() || q.content.isEmpty()) throw new Fail(400, "请输入问题标题和内容");
        // One more than the largest question id, or 1 when there are none.
        q.id = m.questions.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        q.user_id = u.user_id;
        q.create_at = now();
        m.questions.add(q);
        return ok("提问成功", null);
    }

    /** type 1 the user's questions (with all replies), type 2 the questions the user answered (with the user's replies). */
    Object answers_Mylist(Req r) {
        User u = need(r);
        // type defaults to 1, and any other value gives the answered list.
        boolean mine = r.i("type", 1) == 1;
        Predicate<Reply> own = x -> x.user_id == u.user_id;
        // The answered list includes the user's own questions if the user replied to them.
        List<Question> l = newestFirst(q -> mine ? q.user_id == u.user_id : q.replies.stream().anyMatch(own));
        return ok(map("list", each(page(l, r), q -> questionBean(q, mine ? x -> true : own))));
    }
}
