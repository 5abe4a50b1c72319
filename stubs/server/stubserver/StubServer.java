// Stub server for tests and local runs, not the app's real servers: on 127.0.0.1:80 it answers the app's SOAP calls, law files, pictures and feeds from the plain-text data in stubs/data.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvodor.lawsofmyanmar.EncryptDecrypt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs one HTTP server on loopback port 80 whose handler chooses an answer by method and path:
 * SOAP POSTs to service.asmx, generated law databases, solid-colour PNG pictures and an RSS feed,
 * with 404 for anything else and any exception sent back as a 500. start and stop keep the server
 * in the system properties, so start does nothing while one is held and stop shuts down the held
 * one. Law files, pictures, feeds and sync answers are rebuilt on each request from text files
 * under the data folder. processData4 and lacking compare the ids a client sends with those rows
 * to choose what the client lacks.
 */
public final class StubServer {
    /** The running server is kept in the system properties, so that another Robolectric sandbox's copy of this class sees it. */
    private static final String KEY = "stubserver.instance";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String KEY_TEXT = "DECRYPT_KEY_PLACEHOLDER";
    private static final Pattern DAT = Pattern.compile(".*/dbs/(\\w+)\\.dat");
    private static final Pattern PNG = Pattern.compile(".*/images/(\\w+)\\.png");

    private StubServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("StubServer: listening on 127.0.0.1:80, data in " + data(""));
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (System.getProperties().get(KEY) != null) return;
        System.setProperty("java.awt.headless", "true");
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer cannot listen on 127.0.0.1:80 (run as root, with the port free): " + e, e);
        }
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put(KEY, server);
    }

    public static synchronized void stop() {
        Object server = System.getProperties().remove(KEY);
        if (server != null) ((HttpServer) server).stop(0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            Matcher m;
            String colour;
            if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/service.asmx")) {
                soap(ex);
            } else if (get && path.equals("/")) {
                send(ex, 200, "text/plain", "OK".getBytes(UTF_8));
            } else if (get && (m = DAT.matcher(path)).matches() && Files.exists(data("law_" + m.group(1) + ".txt"))) {
                send(ex, 200, "application/octet-stream", lawFile(m.group(1)));
            } else if (get && (m = PNG.matcher(path)).matches() && (colour = images().get(m.group(1))) != null) {
                send(ex, 200, "image/png", picture(colour));
            } else if (get && (path.equals("/Adv/Mobile_Apps.xml") || path.equals("/LearningBurmese.xml"))) {
                send(ex, 200, "text/xml; charset=utf-8", feed(ex.getRequestHeaders().getFirst("Host")).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        System.out.println("StubServer: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- SOAP (POST /service.asmx): the method element in the Body names the action, its children are the values.

    private static void soap(HttpExchange ex) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Node body = f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(ENV, "Body").item(0);
        Element call = children(body).get(0);
        Map<String, String> values = new HashMap<>();
        for (Element e : children(call)) values.put(e.getLocalName(), e.getTextContent());
        String action = call.getLocalName(), ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI(), result;
        switch (action) {
            case "ProcessData4":
                result = processData4(values.getOrDefault("Value", ""));
                break;
            // These stand for the licence and payment server: they always refuse, in the answers the callers read.
            case "ProcessData3":
            case "Register":
                result = "Fail";
                break;
            case "CheckCodeStatus":
                result = "1";
                break;
            case "MyGetData":
                result = "Not Found";
                break;
            default:
                send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method "
                        + esc(action) + "</faultstring></soap:Fault>"));
                return;
        }
        send(ex, 200, "text/xml; charset=utf-8", envelope("<" + action + "Response xmlns=\"" + esc(ns) + "\"><" + action + "Result>"
                + esc(result) + "</" + action + "Result></" + action + "Response>"));
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(UTF_8);
    }

    private static List<Element> children(Node n) {
        List<Element> list = new ArrayList<>();
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) list.add((Element) c);
        return list;
    }

    /**
     * Laws send "AppID|sysID|sysID|…" and get "AppID" + "APP_TOKEN" + what they lack, or "NoUpdate".
     * Books (AdvertiseSyncActivity) send "sysID|…" (numbers, or nothing) and get the rows they lack, or an empty result.
     */
    private static String processData4(String value) throws IOException {
        String[] ids = value.split("\\|");
        Set<String> held = new HashSet<>(Arrays.asList(ids));
        held.remove("");
        if (ids[0].isEmpty() || ids[0].matches("\\d+")) {
            String lacking = lacking(rows("books.txt", 8), 8, held);
            return lacking == null ? "" : lacking;
        }
        held.remove(ids[0]);
        String lacking = lacking(rows("laws.txt", 10), 10, held);
        return ids[0] + "APP_TOKEN" + (lacking == null ? "NoUpdate" : lacking);
    }

    /**
     * What a client holding these ids lacks: "old_oldDEL_TOKENrow-#-row" for entries that replace a held id (column n),
     * else the rows it lacks joined by "-#-", else null. Entries that another entry replaces are not sent.
     */
    private static String lacking(List<String[]> rows, int n, Set<String> held) {
        Set<String> replaced = new HashSet<>();
        for (String[] r : rows) replaced.add(r[n]);
        List<String> old = new ArrayList<>(), renewed = new ArrayList<>(), added = new ArrayList<>();
        for (String[] r : rows) {
            if (held.contains(r[0]) || replaced.contains(r[0])) continue;
            String item = String.join("|", Arrays.copyOf(r, n));
            if (held.contains(r[n])) {
                old.add(r[n]);
                renewed.add(item);
            } else {
                added.add(item);
            }
        }
        if (!old.isEmpty()) return String.join("_", old) + "DEL_TOKEN" + String.join("-#-", renewed);
        return added.isEmpty() ? null : String.join("-#-", added);
    }

    // ---- GET …/dbs/<bookID>.dat: the law file, an SQLite database built from law_<bookID>.txt, its texts encrypted.

    private static byte[] lawFile(String bookID) throws Exception {
        Path db = Files.createTempFile("law_" + bookID, ".dat");
        try {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement st = c.createStatement()) {
                st.executeUpdate("CREATE TABLE android_metadata (locale TEXT)");
                st.executeUpdate("CREATE TABLE tbl_Menu (SerialNo TEXT, Myan_Title TEXT, Chapter_Title TEXT)");
                st.executeUpdate("CREATE TABLE tbl_Main (Unit_No TEXT, BKL_No_Myan TEXT, Code TEXT, Style TEXT, Section_No TEXT, Text TEXT)");
                PreparedStatement locale = c.prepareStatement("INSERT INTO android_metadata VALUES (?)");
                locale.setString(1, "en_US");
                locale.executeUpdate();
                PreparedStatement menu = c.prepareStatement("INSERT INTO tbl_Menu VALUES (?, ?, ?)");
                PreparedStatement main = c.prepareStatement("INSERT INTO tbl_Main VALUES (?, ?, ?, ?, ?, ?)");
                EncryptDecrypt crypt = new EncryptDecrypt();
                for (String line : lines("law_" + bookID + ".txt")) {
                    boolean isMenu = line.startsWith("M|");
                    String[] f = line.split("\\|", isMenu ? 4 : 7);
                    PreparedStatement insert = isMenu ? menu : main;
                    for (int i = 1; i < f.length; i++) {
                        boolean text = !isMenu && i == 6 && !f[i].isEmpty();
                        insert.setString(i, text ? crypt.Encrypt(f[i], KEY_TEXT) : f[i]);
                    }
                    insert.executeUpdate();
                }
            }
            return Files.readAllBytes(db);
        } finally {
            Files.deleteIfExists(db);
        }
    }

    // ---- GET …/images/<name>.png: one solid shape in the colour images.txt gives the name.

    private static Map<String, String> images() throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String[] r : rows("images.txt", 2)) map.put(r[0], r[1]);
        return map;
    }

    private static byte[] picture(String colour) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRoundRect(10, 10, 140, 100, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- GET /Adv/Mobile_Apps.xml, /LearningBurmese.xml: an RSS feed of the apps in apps.txt.

    private static String feed(String host) throws IOException {
        String[] tags = {"title", "description", "link", "image", "status", "freePro", "font"};
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Apps</title>\n");
        for (String[] r : rows("apps.txt", 7)) {
            r[3] = "http://" + (host == null ? "127.0.0.1" : host) + "/Adv/images/" + r[3] + ".png";
            x.append("<item>");
            for (int i = 0; i < tags.length; i++) x.append('<').append(tags[i]).append('>').append(esc(r[i])).append("</").append(tags[i]).append('>');
            x.append("</item>\n");
        }
        return x.append("</channel></rss>\n").toString();
    }

    // ---- plain-text data: one record a line, fields split on "|", lines starting with "#" are comments.

    private static Path data(String name) {
        return Paths.get(System.getProperty("stubs.dir", "stubs"), "data", name).toAbsolutePath();
    }

    private static List<String> lines(String name) throws IOException {
        List<String> list = new ArrayList<>();
        for (String l : Files.readAllLines(data(name), UTF_8)) if (!l.isEmpty() && !l.startsWith("#")) list.add(l);
        return list;
    }

    /** Rows of at least n + 1 fields; a missing last field ("replaces") reads as "". */
    private static List<String[]> rows(String name, int n) throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String l : lines(name)) list.add(Arrays.copyOf(l.split("\\|", -1), n + 1));
        for (String[] r : list) for (int i = 0; i <= n; i++) if (r[i] == null) r[i] = "";
        return list;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
