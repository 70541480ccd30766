/*
 * Answers the app's content requests from one local HTTP server. start loads content.json once and
 * binds the port, and handle routes each request by its path. JSON paths go to builders that
 * filter the loaded texts, folders, GIF lists or GIF ids, while the other paths stream a bundled
 * GIF or picture. A null answer or a missing resource becomes a 404 in send.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's content servers, which can't be reached here (api.cvd.io,
 * gw-static.azurewebsites.net, gw-static-apis.azurewebsites.net, az767698.vo.msecnd.net,
 * api.giphy.com and content-service.example): one HTTP server on 127.0.0.1:80 that stubs/hosts
 * points all of them at. Every answer is computed from the request over content/content.json, and
 * the pictures and GIFs come from content/pictures and content/gifs. Unknown paths get a 404,
 * unknown ids fewer items.
 */
public class ContentServer {

    private static final String PICTURE_HOST = "http://az767698.vo.msecnd.net/";
    private static final String GIF_HOST = "http://media.giphy.com/media/";

    private static HttpServer server;
    private static JsonObject data;
    /**
     * Every request's path and query is recorded here before routing, so a 404 is recorded too.
     */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(resource("content.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The path and query of every request answered so far, oldest first.
     */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Map<String, String> params = params(query);
        JsonElement answer = null;
        String[] parts = path.split("/");
        String last = parts[parts.length - 1];
        if (path.startsWith("/container/files/")) {
            answer = data.getAsJsonObject("folders").get(path.substring("/container/files/".length()));
        } else if (path.startsWith("/popular/humourapp/matchingtexts/image/")) {
            answer = matchingTexts(last, rank(params, "maxrank"));
        } else if (path.startsWith("/popular/humourapp/populartexts/intention/")) {
            answer = popularTexts(last, rank(params, "maxrank"));
        } else if (path.startsWith("/popular/humourapp/matchingimages/prototypeids/")) {
            answer = matchingImages(last, rank(params, "maxrank"));
        } else if (path.equals("/popular/humourapp/IdeasOfTheDay/ByIntention")) {
            answer = ideas(rank(params, "nbcards"));
        } else if (path.equals("/TextMessages/intentions")) {
            answer = data.get("intentions");
        } else if (path.startsWith("/data/common/giphycontent/") && last.endsWith(".json")) {
            answer = gifList(last.substring(0, last.length() - ".json".length()));
        } else if (path.equals("/v1/gifs")) {
            answer = gifs(params.get("ids"));
        } else if (path.startsWith("/media/")) {
            send(exchange, "image/gif", resource("gifs/" + parts[2] + ".gif"));
            return;
        } else {
            // Any path not matched above is looked up under content/pictures, so an unknown path
            // gives a 404 rather than an error.
            send(exchange, "image/png", resource("pictures" + path));
            return;
        }
        if (answer == null) {
            send(exchange, null, null);
        } else {
            send(exchange, "application/json; charset=utf-8",
                    new ByteArrayInputStream(answer.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * The texts whose pictures include one of that file name, in an answer array of one entry, or
     * an empty array when none do.
     */
    private static JsonArray matchingTexts(String imageName, int maxRank) {
        JsonArray texts = new JsonArray();
        String link = null;
        for (JsonElement element : data.getAsJsonArray("texts")) {
            for (JsonElement image : element.getAsJsonObject().getAsJsonArray("Images")) {
                String picture = image.getAsString();
                if (picture.substring(picture.lastIndexOf('/') + 1).equals(imageName) && texts.size() < maxRank) {
                    link = PICTURE_HOST + picture;
                    texts.add(scored(element.getAsJsonObject(), texts.size() + 1));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ImageName", imageName);
        answer.addProperty("ImageLink", link);
        answer.add("Texts", texts);
        return wrap(answer, texts.size());
    }

    private static JsonArray popularTexts(String intentionId, int maxRank) {
        JsonArray texts = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("texts")) {
            JsonObject text = element.getAsJsonObject();
            if (text.get("IntentionId").getAsString().equals(intentionId) && texts.size() < maxRank) {
                texts.add(scored(text, texts.size() + 1));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Texts", texts);
        return wrap(answer, texts.size());
    }

    private static JsonArray matchingImages(String prototypeId, int maxRank) {
        Set<String> pictures = new LinkedHashSet<>();
        for (JsonElement element : data.getAsJsonArray("texts")) {
            JsonObject text = element.getAsJsonObject();
            if (text.get("PrototypeId").getAsString().equals(prototypeId)) {
                for (JsonElement image : text.getAsJsonArray("Images")) {
                    pictures.add(image.getAsString());
                }
            }
        }
        JsonArray images = new JsonArray();
        for (String picture : pictures) {
            if (images.size() < maxRank) {
                JsonObject image = new JsonObject();
                image.addProperty("ImageLink", PICTURE_HOST + picture);
                images.add(image);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("Images", images);
        return wrap(answer, images.size());
    }

    /**
     * One idea card per text, with its first picture, up to nbcards.
     */
    private static JsonArray ideas(int nbCards) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("texts")) {
            if (cards.size() >= nbCards) {
                break;
            }
            JsonObject text = element.getAsJsonObject();
            String picture = text.getAsJsonArray("Images").get(0).getAsString();
            JsonObject card = new JsonObject();
            for (String key : new String[]{"IntentionId", "PrototypeId", "TextId", "Content"}) {
                card.add(key, text.get(key));
            }
            card.addProperty("ImageName", picture.substring(picture.lastIndexOf('/') + 1));
            card.addProperty("ImageLink", PICTURE_HOST + picture);
            cards.add(card);
        }
        return cards;
    }

    private static JsonObject gifList(String name) {
        JsonElement ids = data.getAsJsonObject("giflists").get(name);
        if (ids == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.add("trending-gifs", ids);
        return answer;
    }

    /**
     * The known GIFs among the comma-separated ids, in the order asked.
     */
    private static JsonObject gifs(String ids) {
        JsonArray found = new JsonArray();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (data.getAsJsonArray("gifs").contains(new JsonPrimitive(id))) {
                JsonObject downsampled = new JsonObject();
                downsampled.addProperty("url", GIF_HOST + id + "/200_d.gif");
                JsonObject images = new JsonObject();
                images.add("fixed_height_downsampled", downsampled);
                JsonObject gif = new JsonObject();
                gif.addProperty("id", id);
                gif.add("images", images);
                found.add(gif);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", found);
        return answer;
    }

    private static JsonObject scored(JsonObject text, int rank) {
        JsonObject textOut = new JsonObject();
        for (String key : new String[]{"TextId", "PrototypeId", "IntentionId", "Content"}) {
            textOut.add(key, text.get(key));
        }
        JsonObject scoring = new JsonObject();
        scoring.addProperty("Rank", String.valueOf(rank));
        JsonObject entry = new JsonObject();
        entry.add("Text", textOut);
        entry.add("Scoring", scoring);
        return entry;
    }

    /**
     * The answer array of these endpoints: one entry when anything was found, else empty.
     */
    private static JsonArray wrap(JsonObject answer, int found) {
        JsonArray array = new JsonArray();
        if (found > 0) {
            array.add(answer);
        }
        return array;
    }

    private static int rank(Map<String, String> params, String name) {
        String value = params.get(name);
        // A missing limit means no cap, and a value that is not a number throws
        // NumberFormatException.
        return value == null ? Integer.MAX_VALUE : Integer.parseInt(value);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static InputStream resource(String name) {
        return ContentServer.class.getResourceAsStream("/content/" + name);
    }

    /**
     * Sends the body with a 200, or a 404 when there is none.
     */
    private static void send(HttpExchange exchange, String type, InputStream body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.readAllBytes();
        body.close();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
