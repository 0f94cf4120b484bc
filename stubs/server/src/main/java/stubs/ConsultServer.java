// Stand-in for the app's consult server (ConsultApi's URLs and a doctor's reply endpoint); part of Backend.
package stubs;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps consults in memory: the records a patient posts (text as a field, a picture or voice as an
 * uploaded file, served back by file.aspx), the replies a doctor posts to doctorreply.aspx (handed
 * out once by the poll getconsults.aspx, with the asked consults that are closed), closing and one
 * grade per consult.
 */
public class ConsultServer {
    static class Consult {
        String department;
        String personId;
        boolean closed;
        int grade;
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> undelivered = new ArrayList<>();
    }

    private final Map<String, Consult> consults = new LinkedHashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private long nextRemoteId = 1;

    public ConsultServer(Backend backend) {
        backend.route("postdata.aspx", e -> answer(e, post(e, false)));
        backend.route("doctorreply.aspx", e -> answer(e, post(e, true)));
        backend.route("consults.aspx", e -> answer(e, list(parts(e))));
        backend.route("postclose.aspx", e -> answer(e, close((String) parts(e).get("consultid"))));
        backend.route("getconsults.aspx", e -> answer(e, poll((String) parts(e).get("consultides"))));
        backend.route("consultforid.aspx", e -> answer(e, records((String) parts(e).get("consultid"))));
        backend.route("addgrade.aspx", e -> answer(e, grade(parts(e))));
        backend.route("file.aspx", e -> Backend.reply(e, 200, "application/octet-stream", file((String) parts(e).get("id"))));
    }

    /**
     * A patient's record (postdata) or a doctor's reply (doctorreply: consultid, content or a file,
     * restype, duration, personname, personimage; close=1 closes the consult after it).
     */
    private synchronized Map<String, Object> post(HttpExchange exchange, boolean doctor) throws IOException {
        Map<String, Object> parts = parts(exchange);
        String consultId = (String) parts.get("consultid");
        Consult consult = consults.get(consultId);
        if (consultId == null || consultId.isEmpty() || doctor && consult == null) return result("1", "没有该咨询");
        if (consult != null && consult.closed) return result("1", "咨询已关闭");
        Object content = parts.get("content");
        if (content == null || "".equals(content)) {
            if (!doctor || !"1".equals(parts.get("close"))) return result("1", "内容不能为空");
            consult.closed = true;
            return result("0", null);
        }
        if (consult == null) {
            consult = new Consult();
            consult.department = value(parts, "departmentname", "");
            consult.personId = value(parts, "personid", "");
            consults.put(consultId, consult);
        }
        if (content instanceof byte[]) {
            files.add((byte[]) content);
            String host = exchange.getRequestHeaders().getFirst("Host");
            content = URI.create("http://" + host + exchange.getRequestURI().getPath()).resolve("file.aspx?id=" + files.size()).toString();
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("remoteid", nextRemoteId++);
        record.put("consultid", consultId);
        record.put("personid", consult.personId);
        record.put("personname", doctor ? value(parts, "personname", "医生") : value(parts, "personname", ""));
        record.put("personimage", value(parts, "personimage", ""));
        record.put("departmentname", consult.department);
        record.put("content", content);
        record.put("restype", Integer.parseInt(value(parts, "restype", "0")));
        record.put("duration", Long.parseLong(value(parts, "duration", "0")));
        record.put("sendtime", doctor ? System.currentTimeMillis() : Long.parseLong(value(parts, "sendtime", "0")));
        record.put("direct", doctor ? 1 : 0);
        if (!doctor) record.put("_id", value(parts, "_id", ""));
        consult.records.add(record);
        if (doctor) consult.undelivered.add(record);
        if (doctor && "1".equals(parts.get("close"))) consult.closed = true;
        Map<String, Object> answer = result("0", null);
        answer.put("remoteid", record.get("remoteid"));
        return answer;
    }

    /** A page of all consults, or of one department's, newest first, with the page count. */
    private synchronized Map<String, Object> list(Map<String, Object> fields) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Object department = fields.get("department");
        for (Map.Entry<String, Consult> e : consults.entrySet()) {
            Consult consult = e.getValue();
            if (department != null && !department.equals(consult.department)) continue;
            Map<String, Object> first = consult.records.get(0);
            String reply = "";
            for (Map<String, Object> record : consult.records) {
                if ((Integer) record.get("direct") == 1) reply = String.valueOf(record.get("content"));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("consultid", e.getKey());
            row.put("content", first.get("content"));
            row.put("outcontent", reply);
            row.put("sendtime", first.get("sendtime"));
            row.put("departmentname", consult.department);
            rows.add(0, row);
        }
        int size = Math.max(1, Integer.parseInt(value(fields, "pagesize", "10")));
        int index = Math.max(1, Integer.parseInt(value(fields, "pageindex", "1")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("totalpage", (rows.size() + size - 1) / size);
        answer.put("data", rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size)));
        return answer;
    }

    private synchronized Map<String, Object> close(String consultId) {
        Consult consult = consults.get(consultId);
        if (consult == null) return result("1", "没有该咨询");
        consult.closed = true;
        return result("0", null);
    }

    /**
     * The asked consults' replies not handed out before, and the app's own ids (_id) of the records
     * of those that are closed.
     */
    private synchronized Map<String, Object> poll(String consultIds) {
        List<Map<String, Object>> data = new ArrayList<>();
        List<Map<String, Object>> closed = new ArrayList<>();
        for (String id : String.valueOf(consultIds).split("\\|")) {
            Consult consult = consults.get(id);
            if (consult == null) continue;
            data.addAll(consult.undelivered);
            consult.undelivered.clear();
            for (Map<String, Object> record : consult.records) {
                if (consult.closed && record.containsKey("_id")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("_id", record.get("_id"));
                    row.put("status", -1);
                    closed.add(row);
                }
            }
        }
        Map<String, Object> answer = result("0", null);
        answer.put("data", data);
        answer.put("close", closed);
        return answer;
    }

    private synchronized List<Map<String, Object>> records(String consultId) {
        Consult consult = consults.get(consultId);
        return consult == null ? new ArrayList<Map<String, Object>>() : consult.records;
    }

    /** One grade (1 to 3) per consult, named by its consultid ("name"); the answer's text is in "mag". */
    private synchronized Map<String, Object> grade(Map<String, Object> fields) {
        Consult consult = consults.get(fields.get("name"));
        int grade = Integer.parseInt(value(fields, "grade", "0"));
        String refusal = consult == null ? "没有该咨询" : grade < 1 || grade > 3 ? "评价无效"
                : consult.grade != 0 ? "每条咨询只能评价一次" : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msg", refusal == null ? "0" : "1");
        if (refusal != null) answer.put("mag", refusal);
        else consult.grade = grade;
        return answer;
    }

    private synchronized byte[] file(String id) {
        int n = Integer.parseInt(value(id, "0"));
        return n >= 1 && n <= files.size() ? files.get(n - 1) : new byte[0];
    }

    private static Map<String, Object> result(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        if (msg != null) answer.put("msg", msg);
        return answer;
    }

    private static String value(Map<String, ?> fields, String name, String otherwise) {
        return value(fields.get(name) == null ? null : String.valueOf(fields.get(name)), otherwise);
    }

    private static String value(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }

    private static void answer(HttpExchange exchange, Object json) throws IOException {
        Backend.reply(exchange, 200, "application/json", new GsonBuilder().disableHtmlEscaping().create().toJson(json));
    }

    /** A multipart body's parts (text as String, a file as byte[]), or else the form's fields. */
    static Map<String, Object> parts(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) return new HashMap<String, Object>(Backend.fields(exchange, "utf-8"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(Backend.body(exchange), StandardCharsets.ISO_8859_1);
        Map<String, Object> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, head).contains("filename=");
            parts.put(name.group(1), file ? data : new String(data, StandardCharsets.UTF_8));
        }
        return parts;
    }
}
