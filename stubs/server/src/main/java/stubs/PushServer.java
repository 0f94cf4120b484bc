// Stand-in for the push server that PushService polls; part of Backend.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push server (push.aspx): keeps each poll's fields (mid, pack, verid) and answers it with
 * the next queued message as the JSON object PushPoller reads ({"title", "content"}); with
 * nothing queued it answers an object without a title.
 */
public class PushServer {
    public final List<Map<String, String>> polls = new CopyOnWriteArrayList<>();
    private final Queue<String[]> queue = new ConcurrentLinkedQueue<>();

    public PushServer(Backend backend) {
        backend.route("push.aspx", this::poll);
    }

    public void queue(String title, String content) {
        queue.add(new String[] {title, content});
    }

    private void poll(HttpExchange exchange) throws IOException {
        polls.add(Backend.fields(exchange, "utf-8"));
        String[] message = queue.poll();
        String json = message == null ? "{}"
                : "{\"title\":" + quote(message[0]) + ",\"content\":" + quote(message[1]) + "}";
        Backend.reply(exchange, 200, "application/json", json);
    }

    static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
