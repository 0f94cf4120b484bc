// Stand-in for the app's update and keep-alive report servers, and a file server; part of Backend.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The update server (update.aspx: compares the app's ver with {@link #version} and answers the
 * &lt;update&gt; xml that UpdateXmlHandler reads, naming an apk it then serves), the keep-alive
 * report server (keepalive.aspx: keeps each report) and a file server honouring Range requests.
 */
public class UpdateServer {
    /** The newest version code on offer; an app at this code or above is told there is none. */
    public volatile int version = 0;
    public volatile String description = "新版本";
    /** Where the offered apk is said to be; the name is appended. */
    public volatile String downloadBase = "http://update.example/download/";
    /** The fields of each update check (sign, ver, pn) and of each device report (sign, js). */
    public final List<Map<String, String>> checks = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    /** The Range header of each file request, "" when the whole file was asked for. */
    public final List<String> ranges = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Backend backend;

    public UpdateServer(Backend backend) {
        this.backend = backend;
        backend.route("update.aspx", this::check);
        backend.route("keepalive.aspx", exchange -> {
            reports.add(Backend.fields(exchange, "utf-8"));
            Backend.reply(exchange, 200, "text/plain", "ok");
        });
    }

    /** Serves the bytes under the path's last segment {@code name}, on any host. */
    public void file(String name, byte[] data) {
        files.put(name, data);
        backend.route(name, this::download);
    }

    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> fields = Backend.fields(exchange, "utf-8");
        checks.add(fields);
        int asked = Integer.parseInt(fields.get("ver"));
        int offered = version;
        String xml;
        if (offered > asked) {
            String name = "Tc_medical_" + offered + ".apk";
            byte[] apk = new byte[48 * 1024];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + offered);
            file(name, apk);
            xml = "<update><version>" + offered + "</version><description>" + NewsServer.esc(description)
                    + "</description><downloadurl>" + downloadBase + name + "</downloadurl></update>";
        } else {
            xml = "<update><version>" + asked + "</version><description>-1</description><downloadurl></downloadurl></update>";
        }
        Backend.reply(exchange, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml);
    }

    private void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data = files.get(path.substring(path.lastIndexOf('/') + 1));
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        if (range == null || !range.startsWith("bytes=")) {
            Backend.reply(exchange, 200, "application/octet-stream", data);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        int from = Integer.parseInt(bounds[0]);
        int to = bounds[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(bounds[1]), data.length - 1);
        if (from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            Backend.reply(exchange, 416, "text/plain", "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        Backend.reply(exchange, 206, "application/octet-stream", java.util.Arrays.copyOfRange(data, from, to + 1));
    }
}
