// Stand-in for the app's news server (article lists, articles, comments, votes, pictures); part of Backend.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The news server: artlist.aspx pages the articles of a type, article.aspx gives one article with
 * its votes and comments or, when sent a "type", takes a comment (0) or a vote (1). Articles come
 * from the data file stubs/server/articles.tsv; comments and votes are kept in memory. Each
 * picture the data names is a generated PNG.
 */
public class NewsServer {
    public static String dataFile = "stubs/server/articles.tsv";
    /** While set, artlist.aspx and article.aspx answer 500. */
    public volatile boolean failing;
    private final Map<Integer, Article> articles = new LinkedHashMap<>();

    static class Article {
        int type, id, ding, cai;
        String date, from, pic, title, content;
        final List<String[]> comments = new ArrayList<>();
    }

    public NewsServer(Backend backend) {
        try {
            for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t", -1);
                if (f[0].equals("a")) {
                    Article a = new Article();
                    a.type = Integer.parseInt(f[1]);
                    a.id = Integer.parseInt(f[2]);
                    a.date = f[3];
                    a.from = f[4];
                    a.pic = "http://music.example/pl/pic/" + f[5];
                    a.ding = Integer.parseInt(f[6]);
                    a.cai = Integer.parseInt(f[7]);
                    a.title = f[8];
                    a.content = f[9];
                    articles.put(a.id, a);
                    backend.route(f[5], this::picture);
                } else if (f[0].equals("c")) {
                    articles.get(Integer.parseInt(f[1])).comments.add(new String[] {f[2], f[4], f[3]});
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("news data " + dataFile, e);
        }
        backend.route("artlist.aspx", this::list);
        backend.route("article.aspx", this::article);
    }

    /** type, offset (page from 1) and limit: that page of the type's articles and the page count. */
    synchronized void list(HttpExchange exchange) throws IOException {
        Map<String, String> in = Backend.fields(exchange, "utf-8");
        if (failing) {
            Backend.reply(exchange, 500, "text/plain", "failing");
            return;
        }
        int type = Integer.parseInt(in.get("type")), page = Integer.parseInt(in.get("offset"));
        int limit = Integer.parseInt(in.get("limit"));
        List<Article> ofType = new ArrayList<>();
        for (Article a : articles.values()) if (a.type == type) ofType.add(a);
        StringBuilder xml = new StringBuilder("<root><total>" + (ofType.size() + limit - 1) / limit
                + "</total><current>" + page + "</current>");
        for (int i = (page - 1) * limit; i >= 0 && i < ofType.size() && i < page * limit; i++) {
            Article a = ofType.get(i);
            xml.append("<item><intId>").append(a.id).append("</intId><vcTitle>").append(esc(a.title))
                    .append("</vcTitle><dtCreateTime>").append(a.date).append("</dtCreateTime><vcFrom>")
                    .append(esc(a.from)).append("</vcFrom><txtContent><![CDATA[").append(a.content)
                    .append("]]></txtContent><pic>").append(a.pic).append("</pic></item>");
        }
        Backend.reply(exchange, 200, "text/xml", xml.append("</root>").toString());
    }

    /** id: the article; with type 0 also adds a comment, with type 1 a vote (evaluate 1 ding, 2 cai). */
    synchronized void article(HttpExchange exchange) throws IOException {
        Map<String, String> in = Backend.fields(exchange, "utf-8");
        Article a = articles.get(Integer.valueOf(in.get("id")));
        if (failing || a == null) {
            Backend.reply(exchange, failing ? 500 : 404, "text/plain", failing ? "failing" : "no article");
            return;
        }
        if ("0".equals(in.get("type"))) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            a.comments.add(0, new String[] {in.get("commentator"), in.get("comment"), time});
        } else if ("1".equals(in.get("type"))) {
            if ("1".equals(in.get("evaluate"))) a.ding++;
            else if ("2".equals(in.get("evaluate"))) a.cai++;
        }
        StringBuilder xml = new StringBuilder("<root><vcTitle>" + esc(a.title) + "</vcTitle><txtContent><![CDATA["
                + a.content + "]]></txtContent><intDing>" + a.ding + "</intDing><intCai>" + a.cai + "</intCai>");
        for (String[] c : a.comments) {
            xml.append("<item><commentator>").append(esc(c[0])).append("</commentator><comment>").append(esc(c[1]))
                    .append("</comment><dtCreateTime>").append(c[2]).append("</dtCreateTime></item>");
        }
        Backend.reply(exchange, 200, "text/xml", xml.append("</root>").toString());
    }

    /** A 120x90 PNG in a colour of its own name, with a lighter band. */
    void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color color = Color.getHSBColor(new Random(path.hashCode()).nextFloat(), 0.45f, 0.8f);
        g.setColor(color);
        g.fillRect(0, 0, 120, 90);
        g.setColor(color.brighter());
        g.fillRect(0, 60, 120, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Backend.reply(exchange, 200, "image/png", png.toByteArray());
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
