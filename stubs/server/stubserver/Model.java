// Stand-in for the app's HTTP backend (a server that can't be had): its data, seeded from data/seed.json.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.*;

/**
 * The seed file's shape (field names are the JSON names) plus the catalogs generated from its counts.
 * Generated ids: live class = course*100+n, live lesson = class*1000+k, chapter = course*100+50+n,
 * section (resource_id) = chapter*1000+k.
 */
class Model {
    static class Subject { int id; String name; List<Subject> childs = new ArrayList<>(); }
    static class Sort { int sort_id; String name; }
    static class Method { int method_id; String name; }
    static class School { int school_id; String school_name; }
    static class Teacher { int teacher_id; String teacher_name, teacher_icon, teacher_content; float star_num; }
    static class Res { String name, file; }
    static class LiveClass { String name, time = "19:00-21:00"; int count, start; transient int id; transient Course course; transient List<Lesson> lessons; }
    static class Lesson { int id; LiveClass cls; LocalDate date; String start, end, name; }
    static class Chapter { String name; int count; transient int id; transient Course course; transient List<Section> sections; }
    static class Section { int id; Chapter ch; String name, duration, videoid; }
    static class Course {
        int id, subject_id, child_id, teacher_id, nature = 1, ttl, buy_num, need_sign, sign_step = 1, agreement;
        String title, cover, price, favorable_price, intro;
        List<Integer> methods = new ArrayList<>();
        List<LiveClass> live = new ArrayList<>();
        List<Chapter> recorded = new ArrayList<>();
        List<Res> zhibo = new ArrayList<>(), dianbo = new ArrayList<>();
        boolean free() { return "0.00".equals(favorable_price); }
    }
    static class OpenClass { int open_class_id, teacher_id, day; String open_class_name, start_time, end_time, cover; transient LocalDate date; }
    static class Banner { String pic_image, jump_url = ""; }
    static class User {
        int user_id, user_type = 1, default_school;
        String phone = "", password = "", nickname = "", sign = "", head_icon = "", real_name = "", papers_name = "", papers_num = "";
        List<Integer> schools = new ArrayList<>(), collections = new ArrayList<>();
        Map<Integer, Integer> chat_unread = new HashMap<>();
        Set<Integer> signed = new HashSet<>(), watched = new HashSet<>();
    }
    static class Order { int order_id, user_id, course_id, status, day; String order_number, price, create_at; }
    static class Comment { int user_id, course_id, day; float score; String content, create_at; }
    static class Reply { int user_id, day; String content, create_at; }
    static class Question { int id, user_id, day; String title, content, create_at; List<Reply> replies = new ArrayList<>(); }
    static class Msg { int id, user_id, course_id, lesson = 1, day; boolean read; String text, msg_time; }
    static class Version { int is_mustup; List<String> content = new ArrayList<>(); }

    String cc_userid;
    Version version;
    List<Subject> subjects;
    List<Sort> sorts;
    List<Method> methods;
    List<School> schools;
    List<Teacher> teachers;
    List<Course> courses;
    List<OpenClass> open_classes;
    List<Banner> banners;
    List<User> users;
    List<Order> orders;
    List<Comment> comments;
    List<Question> questions;
    List<Msg> messages;

    transient Map<Integer, LiveClass> classes = new HashMap<>();
    transient Map<Integer, Lesson> lessons = new HashMap<>();
    transient Map<Integer, Section> sections = new HashMap<>();
    transient Map<String, Section> videos = new HashMap<>();

    /** Builds the catalogs and turns the seed's day offsets (from today) into dates. */
    void link(LocalDate today) {
        for (Course c : courses) {
            int n = 0;
            for (LiveClass lc : c.live) {
                lc.id = c.id * 100 + ++n;
                lc.course = c;
                lc.lessons = new ArrayList<>();
                classes.put(lc.id, lc);
                String[] t = lc.time.split("-");
                for (int k = 1; k <= lc.count; k++) {
                    Lesson l = new Lesson();
                    l.id = lc.id * 1000 + k;
                    l.cls = lc;
                    l.date = today.plusDays(lc.start + k - 1);
                    l.start = t[0];
                    l.end = t[1];
                    l.name = lc.name + " 第" + k + "讲";
                    lc.lessons.add(l);
                    lessons.put(l.id, l);
                }
            }
            n = 50;
            for (Chapter ch : c.recorded) {
                ch.id = c.id * 100 + ++n;
                ch.course = c;
                ch.sections = new ArrayList<>();
                for (int k = 1; k <= ch.count; k++) {
                    Section s = new Section();
                    s.id = ch.id * 1000 + k;
                    s.ch = ch;
                    s.name = "第" + k + "节 " + ch.name;
                    s.duration = String.format("%02d:%02d", 15 + s.id % 31, s.id * 7 % 60);
                    s.videoid = ccId("video" + s.id);
                    ch.sections.add(s);
                    sections.put(s.id, s);
                    videos.put(s.videoid, s);
                }
            }
        }
        for (OpenClass o : open_classes) o.date = today.plusDays(o.day);
        for (Order o : orders) {
            o.order_id = orders.indexOf(o) + 1;
            o.create_at = stamp(today, o.day, o.order_id);
            o.order_number = "LD" + today.plusDays(o.day).toString().replace("-", "") + String.format("%06d", o.order_id);
            for (Course c : courses) if (c.id == o.course_id) o.price = c.favorable_price;
        }
        int seq = 0;
        for (Comment c : comments) c.create_at = stamp(today, c.day, ++seq);
        for (Question q : questions) {
            q.id = questions.indexOf(q) + 1;
            q.create_at = stamp(today, q.day, ++seq);
            for (Reply r : q.replies) {
                r.create_at = stamp(today, r.day, ++seq);
                if (r.create_at.compareTo(q.create_at) < 0) r.create_at = q.create_at;
            }
        }
        for (Msg m : messages) {
            m.id = messages.indexOf(m) + 1;
            m.msg_time = stamp(today, m.day, ++seq);
        }
    }

    static String stamp(LocalDate today, int day, int seq) {
        return today.plusDays(day) + String.format(" %02d:%02d", 8 + seq * 5 % 12, seq * 17 % 60);
    }

    /** A 32-character id as the CC service uses, derived from a key so it is stable across runs. */
    static String ccId(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes()).toString().replace("-", "").toUpperCase();
    }

    /** -1 not started yet, 0 on air now, 1 over. */
    static int phase(LocalDate d, String start, String end) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.of(d, LocalTime.parse(start)))) return -1;
        return now.isAfter(LocalDateTime.of(d, LocalTime.parse(end))) ? 1 : 0;
    }
}
