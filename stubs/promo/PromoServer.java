/*
 * Stand-in for the cross-promotion server named by GameConfig.SERVER_URL, which cannot be had.
 * An HTTP server on 127.0.0.1 that answers what CrossPromotionService and CrossPromotion send:
 * - GET /cross-promotion/<game id>?ver=0.5&app-ver=…&sdk-ver=…&lang=…: the config it was given
 *   (JSON: all_probability, cache_time, ads[] with target_url, ad_probability, campaign_name,
 *   tags, images); "{server}" in it is replaced by this server's address;
 * - GET of any other path: the file it was given under that path (images; the query, such as the
 *   ?DATA…END extras of an image entry, is ignored);
 * - POST /cross-promotion-data?game_package=…&data_type=…: a report (see_promo, click_promo).
 * Every request is recorded as "METHOD /path?query"; what was not given answers 404.
 * Command line: java -cp target/classes promo.PromoServer <port> <folder>, where the folder holds
 * the files by path (e.g. cross-promotion/block.puzzle.midnight for the config).
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PromoServer
{
    private final HttpServer server;
    private final File folder;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final boolean print;

    public PromoServer(int port, File folder, boolean print) throws IOException
    {
        this.folder = folder;
        this.print = print;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves the content under the path (e.g. "/a.png"); null stops serving it. */
    public void put(String path, byte[] content)
    {
        if (content == null)
        {
            files.remove(path);
        }
        else
        {
            files.put(path, content);
        }
    }

    /** Forgets what it was given and the requests. */
    public void clear()
    {
        files.clear();
        synchronized (requests)
        {
            requests.clear();
        }
    }

    /** The requests so far, in order. */
    public List<String> requests()
    {
        synchronized (requests)
        {
            return new ArrayList<>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String request = exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query);
        synchronized (requests)
        {
            requests.add(request);
        }
        byte[] body = files.get(path);
        File file = folder == null ? null : new File(folder, path);
        if (body == null && file != null && file.isFile())
        {
            body = Files.readAllBytes(file.toPath());
        }
        if (body != null && path.startsWith("/cross-promotion/"))
        {
            body = new String(body, StandardCharsets.UTF_8).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        }
        int status = "POST".equals(exchange.getRequestMethod()) ? 200 : body == null ? 404 : 200;
        if (print)
        {
            System.out.println(status + " " + request);
        }
        exchange.sendResponseHeaders(status, body == null || status != 200 ? -1 : body.length);
        if (body != null && status == 200)
        {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException
    {
        PromoServer server = new PromoServer(Integer.parseInt(args[0]), new File(args[1]), true);
        System.out.println("Cross-promotion stand-in at " + server.url() + " serving " + args[1]);
    }
}
