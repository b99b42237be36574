package com.quavolor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the app's server, which can't be had here: not the real server. It answers, on
 * 127.0.0.1, the /app/*.php calls that the app makes (POST with a JSON body, or GET with a query
 * string; both are read the same way), from the lists in data.json and from what has been posted
 * to it since it started. Nothing is written to disk.
 *
 * Lists are JSON arrays, paged by "page" (from 1) and "limit" (10 unless given). Every other call
 * answers {"success": code, "message": text}; the codes are the app's: 1 done, 3 invalid input
 * (the forms' own length rules), 5 the mobile is already registered, 1000 the terms are saved,
 * 2 an enquiry from a device that never registered, 4 failure.
 *
 * Start it alone with: mvn -q exec:java (see README.md); tests start it with new StandInServer(0).
 */
public class StandInServer {
    private static final String[] COUNTERS = {"rating1", "rating2", "rating3", "rating4", "rating5",
            "no_of_visit", "like", "dislike", "share", "share_visits"};

    private static final String FAILURE = "{\"success\":4,\"message\":\"failure\"}";

    private final HttpServer server;
    private final JSONArray states, categories, faqs;

    /** What has been posted, kept in order. */
    public final List<JSONObject> users = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<JSONObject> questions = new ArrayList<>();
    public final List<JSONObject> enquiries = new ArrayList<>();
    /** The counters that setcounter.php raised, by "count_for:id". */
    public final Map<String, Integer> counters = new HashMap<>();
    /** The photos that came with the questions, decoded, by their names. */
    public final Map<String, byte[]> photos = new HashMap<>();

    public StandInServer(int port) throws IOException, JSONException {
        JSONObject data = new JSONObject(read(StandInServer.class.getResourceAsStream("/data.json")));
        states = data.getJSONArray("states");
        categories = data.getJSONArray("categories");
        faqs = data.getJSONArray("faqs");
        JSONArray answered = data.getJSONArray("user_questions");
        for (int i = 0; i < answered.length(); i++) {
            questions.add(answered.getJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    /** The address to give the app's "quavolor.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + standIn.url() + " (run the app with -Dquavolor.server=" + standIn.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().replaceFirst("^/app/", "").replaceFirst("\\.php$", "");
        String answer = FAILURE;
        int status = 404;
        try {
            Object known = answer(call, params(exchange));
            if (known != null) {
                answer = known.toString();
                status = 200;
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query string's parameters and the JSON body's keys, in one object. */
    private static JSONObject params(HttpExchange exchange) throws IOException {
        JSONObject params = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (!kv[0].isEmpty()) {
                        params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                }
            }
            String body = read(exchange.getRequestBody()).trim();
            if (body.startsWith("{")) {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON is left out; the call then lacks its fields.
        }
        return params;
    }

    synchronized Object answer(String call, JSONObject p) throws JSONException {
        switch (call) {
            case "liststates":
                return page(states, p);
            case "listcategorys":
                return page(withNews(categories, "sub_categories"), p);
            case "listsubcategorys":
                return page(withNews(category(p.optInt("cid")).optJSONArray("sub_categories"), null), p);
            case "searchfaqs":
                return page(faqRows(search(toList(faqs), p)), p);
            case "searchuserquestions":
                List<JSONObject> answered = new ArrayList<>();
                for (JSONObject q : questions) {
                    if (!q.optString("answer").isEmpty()) answered.add(q);
                }
                return page(userQuestions(search(answered, p)), p);
            case "listuserquestions":
                List<JSONObject> own = new ArrayList<>();
                for (JSONObject q : questions) {
                    if (q.optString("mobile").equals(p.optString("mobile"))) own.add(q);
                }
                return page(userQuestions(own), p);
            case "userregistration":
                return register(p);
            case "userregistrationterms":
                JSONObject user = user(p.optString("mobile"));
                if (user == null) return result(4, "mobile not registered");
                user.put("terms_accepted", p.optInt("terms_accepted"));
                return result(1000, "terms saved");
            case "feedback":
                if (!valid(p, "name", 3, 100) || !mobile(p) || !valid(p, "message", 4, 500)) return result(3, "invalid input");
                feedback.add(p);
                return result(1, "feedback saved");
            case "userquestionadd":
                return addQuestion(p);
            case "customeradenquiry":
                if (!valid(p, "name", 3, 100) || !mobile(p) || !valid(p, "message", 4, 500)) return result(3, "invalid input");
                if (!registeredDevice(p.optString("android_id"))) return result(2, "device not registered");
                enquiries.add(p);
                return result(1, "enquiry saved");
            case "setcounter":
                if (p.optString("count_for").isEmpty() || !p.has("id")) return result(4, "nothing to count");
                String key = p.getString("count_for") + ":" + p.get("id");
                counters.merge(key, 1, Integer::sum);
                return result(1, "counted").put("count", counters.get(key));
            default:
                return null;
        }
    }

    private JSONObject register(JSONObject p) throws JSONException {
        if (!valid(p, "name", 3, 100) || !mobile(p) || !valid(p, "village", 3, 100) || !valid(p, "district", 3, 100)) {
            return result(3, "invalid input");
        }
        JSONObject user = user(p.getString("mobile"));
        if (user != null) {
            return withUser(result(5, "mobile already registered"), user);
        }
        user = new JSONObject(p.toString()).put("user_id", users.size() + 1).put("terms_accepted", 0);
        users.add(user);
        return withUser(result(1, "registered"), user);
    }

    private JSONObject addQuestion(JSONObject p) throws JSONException {
        if (!valid(p, "message", 4, 500)) return result(3, "invalid input");
        JSONObject question = new JSONObject()
                .put("user_question_id", 1000 + questions.size())
                .put("question", p.getString("message"))
                .put("answer", "")
                .put("mobile", p.optString("mobile"))
                .put("category_id", p.optInt("category_id"));
        Map<String, byte[]> sent = new HashMap<>();
        for (int i = 1; i <= 3; i++) {
            String name = p.optString("photo" + i + "_name");
            if (!name.isEmpty()) {
                try {
                    sent.put(name, Base64.getMimeDecoder().decode(p.optString("photo" + i)));
                } catch (IllegalArgumentException e) {
                    return result(4, "photo " + i + " is not Base64");
                }
                question.put("photo" + i + "_name", name);
            }
        }
        photos.putAll(sent);
        questions.add(question);
        return result(1, "question saved");
    }

    private static JSONObject result(int success, String message) throws JSONException {
        return new JSONObject().put("success", success).put("message", message);
    }

    /** The stored user as SendJsonDataToServerByPOST reads it for activity types 1 and 3. */
    private static JSONObject withUser(JSONObject answer, JSONObject user) throws JSONException {
        return answer.put("user_id", user.getLong("user_id")).put("member_id", user.getLong("user_id"))
                .put("name", user.getString("name")).put("member_name", user.getString("name"))
                .put("login_id", user.getString("mobile")).put("email", user.optString("email"))
                .put("mobile", user.getString("mobile")).put("user_type", 1)
                .put("membership_type", 0).put("membership_status", user.getInt("terms_accepted"));
    }

    private static boolean valid(JSONObject p, String key, int min, int max) {
        int length = p.optString(key).length();
        return length >= min && length <= max;
    }

    private static boolean mobile(JSONObject p) {
        return valid(p, "mobile", 10, 11);
    }

    private JSONObject user(String mobile) {
        for (JSONObject user : users) {
            if (user.optString("mobile").equals(mobile)) return user;
        }
        return null;
    }

    private boolean registeredDevice(String androidId) {
        for (JSONObject user : users) {
            if (!androidId.isEmpty() && user.optString("android_id").equals(androidId)) return true;
        }
        return false;
    }

    private JSONObject category(int id) {
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category.optInt("category_id") == id) return category;
        }
        return new JSONObject();
    }

    /**
     * The categories (or, with childKey null, the sub-categories) with their news, as the parsers
     * read them: "news" holds the items with a picture, customer ads among them, "newsnoimage"
     * those without. A category's news are those of its sub-categories.
     */
    private List<JSONObject> withNews(JSONArray groups, String childKey) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int g = 0; groups != null && g < groups.length(); g++) {
            JSONObject group = groups.getJSONObject(g);
            JSONArray subs = childKey == null ? new JSONArray().put(group) : group.getJSONArray(childKey);
            JSONArray news = new JSONArray(), noImage = new JSONArray();
            for (int s = 0; s < subs.length(); s++) {
                JSONObject sub = subs.getJSONObject(s);
                JSONArray items = sub.getJSONArray("news");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = news(items.getJSONObject(i), group, sub, childKey == null);
                    (item.getString("gallery_image").isEmpty() ? noImage : news).put(item);
                }
            }
            JSONObject row = new JSONObject(group, childKey == null
                    ? new String[]{"sub_category_id", "sub_category"} : new String[]{"category_id", "category"});
            out.add(row.put("news", news).put("newsnoimage", noImage));
        }
        return out;
    }

    private JSONObject news(JSONObject item, JSONObject group, JSONObject sub, boolean groupIsSub) throws JSONException {
        JSONObject news = filled(item, new String[]{"title", "reported_by", "reported_date", "highlight_color", "summary",
                        "news", "gallery_image", "image_name1", "image_name2", "image_name3", "image_name4", "image_name5"},
                "is_breaking_news", "is_wide_layout", "news_app_id", "is_ad", "required_enquiry_form");
        int categoryId = groupIsSub ? sub.optInt("category_id") : group.getInt("category_id");
        return news.put("category_id", categoryId).put("category", category(categoryId).optString("category"))
                .put("sub_category_id", sub.getInt("sub_category_id")).put("sub_category", sub.getString("sub_category"));
    }

    /** The FAQs or questions whose question or answer holds the search string, in the category (0: any). */
    private static List<JSONObject> search(List<JSONObject> items, JSONObject p) {
        String text = p.optString("search_string").trim().toLowerCase();
        int categoryId = p.optInt("category_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : items) {
            boolean inCategory = categoryId == 0 || item.optInt("category_id") == categoryId;
            String words = (item.optString("question") + " " + item.optString("answer")).toLowerCase();
            if (inCategory && words.contains(text)) found.add(item);
        }
        return found;
    }

    private List<JSONObject> faqRows(List<JSONObject> faqs) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject faq : faqs) {
            out.add(withCategory(filled(faq, new String[]{"question", "answer", "sub_category"},
                    "faq_app_id", "category_id", "sub_category_id")));
        }
        return out;
    }

    private List<JSONObject> userQuestions(List<JSONObject> questions) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : questions) {
            out.add(withCategory(filled(q, new String[]{"question", "answer", "sub_category", "photo1_name", "photo2_name",
                    "photo3_name", "photo4_name", "photo5_name", "photo6_name"},
                    "for_all_users", "user_question_app_id", "category_id", "sub_category_id")));
        }
        return out;
    }

    private JSONObject withCategory(JSONObject row) throws JSONException {
        return row.put("category", category(row.getInt("category_id")).optString("category"));
    }

    /** A copy of item in which each missing text is "" and each missing number, the counters too, is 0. */
    private static JSONObject filled(JSONObject item, String[] texts, String... numbers) throws JSONException {
        JSONObject out = new JSONObject(item.toString());
        for (String key : texts) {
            if (!out.has(key)) out.put(key, "");
        }
        for (String[] keys : new String[][]{numbers, COUNTERS}) {
            for (String key : keys) {
                if (!out.has(key)) out.put(key, 0);
            }
        }
        return out;
    }

    private static List<JSONObject> toList(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    private static JSONArray page(JSONArray items, JSONObject p) throws JSONException {
        return page(toList(items), p);
    }

    private static JSONArray page(List<JSONObject> items, JSONObject p) {
        int limit = p.optInt("limit", 10), page = Math.max(1, p.optInt("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * limit; i < items.size() && i < page * limit; i++) out.put(items.get(i));
        return out;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toString("UTF-8");
    }
}
