package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

/**
 * Stand-in for the casino's servers (test code, 127.0.0.1 only): the app config and content host,
 * the live-games HTTP API with its tables, and a payment page, all on one HTTP port, and the
 * account socket ("swarm", see {@link Swarm}) on the next port. It answers from what it keeps in
 * memory (players, wallets, bets, rounds, chat) and from the request.
 */
public final class CasinoServer {
    static final ObjectMapper M = new ObjectMapper();
    static final String CURRENCY = "USD", SYMBOL = "$";
    /** Limit categories: id, table minimum, table maximum. */
    static final double[][] LIMITS = {{1, 1, 500}, {2, 10, 5000}};

    final int port;
    final Accounts accounts = new Accounts();
    final Map<Integer, GameTable> tables = new LinkedHashMap<>();
    /** Game session id (the sid header) to player; a guest's session is not kept. */
    private final Map<String, Accounts.User> sessions = new HashMap<>();
    volatile long bettingMillis = 15000, closedMillis = 4000, resultMillis = 5000;
    private int rounds = 5000, chatIds;
    private final HttpServer http;
    private final Swarm swarm;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    private final byte[] png;

    private CasinoServer(int port) throws IOException {
        this.port = port;
        Random random = new Random();
        String[][] setup = {{"110", "Roulette Rosso"}, {"110", "Roulette Verde"}, {"108", "Baccarat Uno"}, {"108", "Baccarat Due"}, {"121", "Baccarat Squeeze"}};
        String[] dealers = {"Anna", "Marco", "Lea", "Tomas", "Mei"};
        long now = now();
        for (int i = 0; i < setup.length; i++) {
            GameTable t = new GameTable(i + 1, Integer.parseInt(setup[i][0]), setup[i][1], dealers[i], random);
            t.startRound(now, bettingMillis, nextRound());
            tables.put(t.id, t);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, new Color(0x37, 0x47, 0x4F).getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        swarm = new Swarm(this, port + 1);
    }

    /** Starts the HTTP side on httpPort and the socket on httpPort + 1, both on 127.0.0.1. */
    public static CasinoServer start(int httpPort) throws IOException {
        CasinoServer server = new CasinoServer(httpPort);
        server.http.start();
        server.swarm.start();
        try {
            if (!server.swarm.started.await(5, TimeUnit.SECONDS) || server.swarm.failure != null) {
                server.stop();
                throw new IOException("The socket did not start on port " + (httpPort + 1), server.swarm.failure);
            }
        } catch (InterruptedException e) {
            server.stop();
            throw new IOException(e);
        }
        server.clock.scheduleWithFixedDelay(server::tick, 100, 100, TimeUnit.MILLISECONDS);
        return server;
    }

    /** Registers a player as the registration command would, for tests that start signed in. */
    public void addPlayer(String username, String password) {
        accounts.register(obj("username", username, "email", username + "@example.com", "first_name", username,
                "last_name", "Player", "nickname", username, "currency_name", CURRENCY), password);
    }

    public void stop() {
        clock.shutdownNow();
        http.stop(0);
        try {
            swarm.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Sets the length of each table's states 3, 4 and 6; it applies from each table's next state. */
    public synchronized void setRoundMillis(long betting, long closed, long result) {
        bettingMillis = betting;
        closedMillis = closed;
        resultMillis = result;
        long now = now();
        for (GameTable t : tables.values()) {
            t.phaseEnd = Math.min(t.phaseEnd, now + (t.state == 3 ? betting : t.state == 4 ? closed : result));
            if (t.state == 3) t.bettingMillis = betting;
        }
    }

    private synchronized void tick() {
        long now = now();
        for (GameTable t : tables.values()) t.tick(now, this);
    }

    /** Ends the player's tokens and game sessions. */
    void signOut(Accounts.User user) {
        accounts.forget(user);
        sessions.values().removeIf(u -> u == user);
    }

    int nextRound() {
        return ++rounds;
    }

    // ---- helpers -----------------------------------------------------------------------------

    static ObjectNode obj(Object... kv) {
        ObjectNode node = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) node.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return node;
    }

    static ArrayNode arr(List<?> list) {
        return M.valueToTree(list);
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static long now() {
        return Instant.now().toEpochMilli();
    }

    static long epochSeconds() {
        return Instant.now().getEpochSecond();
    }

    static String isoNow() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    static String amount(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    private static ObjectNode error(int code, String message) {
        return obj("ErrorCode", code, "ErrorMessage", message, "Body", null);
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The client's "//api" reads as a host to java.net.URI, so the raw request text is split here.
            String raw = ex.getRequestURI().toString();
            int mark = raw.indexOf('?');
            String path = (mark < 0 ? raw : raw.substring(0, mark)).replaceAll("/{2,}", "/");
            String query = mark < 0 ? null : raw.substring(mark + 1);
            int amp = path.indexOf('&');
            if (amp >= 0) {
                query = path.substring(amp + 1) + (query == null ? "" : "&" + query);
                path = path.substring(0, amp);
            }
            Map<String, String> q = params(query);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object reply;
            synchronized (this) {
                reply = route(ex, path, q, body);
            }
            if (reply instanceof byte[] bytes) send(ex, 200, path.startsWith("/stream") ? "video/x-flv" : "image/png", bytes);
            else if (reply instanceof String html) send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            else if (reply == null) send(ex, 404, "application/json", error(404, "No such path: " + path).toString().getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", error(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) return map;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonNode json(String body) {
        try {
            return body.isBlank() ? obj() : M.readTree(body);
        } catch (IOException e) {
            return obj();
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, String body) {
        if (path.equals("/config.json")) return config();
        if (path.equals("/getjson") || path.equals("/json")) return cms(q.getOrDefault("slug", ""));
        if (path.equals("/rules")) return RULES;
        if (path.startsWith("/images/") || path.startsWith("/stream/")) return path.startsWith("/images/") ? png : FLV;
        if (path.startsWith("/payment")) return payment(path, q, params(body));
        if (path.startsWith("/web/")) return webTable(path, q);
        if (path.equals("/Authorisation")) return authorisation(json(body));
        String[] seg = path.split("/");
        if (seg.length < 6 || !seg[1].equals("api")) return null;
        String method = String.join("/", List.of(seg).subList(4, seg.length));
        Accounts.User user = sessions.get(ex.getRequestHeaders().getFirst("sid"));
        GameTable table = tables.get(intParam(q, "tableId"));
        switch (method) {
            case "partner/GetLobby": return lobby(q.getOrDefault("gameList", "110"), seg[2]);
            case "Application/InitSession": return initSession(ex, q);
            case "Application/Init": return applicationToken(q);
            case "Partner/GetSettings": return obj("ErrorCode", 0, "Body", partnerSettings());
            case "Player/GetBalance":
                return user == null ? error(3, "Session not signed in") : obj("ErrorCode", 0, "CurrencySymbol", SYMBOL, "Currency", CURRENCY, "Body", amount(user.casino));
            case "Player/GetBetHistoryList": return betHistory(q);
            case "player/GetCurrentBetAmount": return roundAmount(user, table, intParam(q, "roundId"), false);
            case "player/GetCurrentWinAmount": return roundAmount(user, table, intParam(q, "roundId"), true);
            case "player/WriteMessageToChat": return writeChat(user, table, json(body).path("Body").asText(""));
            case "player/GetChatMessageList": return chat(table, intParam(q, "lastMessageId"));
            default:
        }
        if (seg.length != 6) return null;
        if (table == null) return error(4, "No such table");
        switch (seg[5]) {
            case "GetTableState": return obj("ErrorCode", 0, "Body", table.state(now()));
            case "GetTableStatistics": return obj("ErrorCode", 0, "Body", table.statistics());
            case "getstartupinfo": return startUpInfo(table, intParam(q, "limitCategoryId"), sessions.getOrDefault(q.get("sid"), user), q.get("sid"));
            case "DoBet": return doBet(user, table, json(body));
            default: return null;
        }
    }

    private static int intParam(Map<String, String> q, String name) {
        try {
            return Integer.parseInt(q.getOrDefault(name, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private ObjectNode config() {
        String base = base();
        ObjectNode registration = obj("minimumAllowedAge", 18, "defaultCurrency", CURRENCY, "phoneNumberPattern", "^\\+?[0-9]{6,15}$",
                "securityQuestion", obj("enabled", false, "questions", List.of()), "restrictedCountries", List.of(),
                "requireDocNumber", false, "requireSmsValidation", false, "enableNotifyEmail", true);
        ObjectNode main = obj("site_id", 1, "site_name", "Live Casino", "source", "android", "host_name", "127.0.0.1", "cms_host", base,
                "versionCode", "1", "registration", registration, "availableLanguages", List.of(obj("short", "EN", "full", "English", "name", "eng", "order", 1)),
                "availableCurrencies", List.of(obj("name", "USD", "swarm_name", "USD"), obj("name", "EUR", "swarm_name", "EUR")),
                "timeFormat24Hour", "dd.MM.yyyy", "timeFormat12Hour", "MM/dd/yyyy", "isTimeFormat12Hour", false, "allowTimeFormatChange", true,
                "transferEnabled", true, "bonusesEnabled", false,
                "personalDetails", obj("readOnlyFields", List.of("username", "email"), "editableFields", List.of("city", "address", "phone"), "requiredEditableFields", List.of()));
        for (String flag : new String[]{"haveFaq", "haveWithdraw", "haveDeposit", "haveWithdrawFromBranches", "haveMessages", "haveSelfExclusion",
                "haveDepositLimits", "haveCopyrightAndCredit", "haveTermsConditions", "haveVerifyAccount"}) main.put(flag, true);
        return obj("main", main, "swarm", obj("websocket", List.of(obj("url", "ws://127.0.0.1:" + (port + 1) + "/"))),
                "payment", obj("payment_system_base_url", base + "payment/"),
                "livecasino_urls", obj("game_main_url", base, "game_rules", base + "rules"), "env", obj("lang", "eng"));
    }

    private static ObjectNode page(String id, String slug, String title, String content) {
        return obj("id", id, "slug", slug, "parent", "0", "title", title, "content", content, "children", List.of());
    }

    /** The content page with this slug, or null (a missing page) for a slug the content host does not keep. */
    private static ObjectNode cms(String slug) {
        ObjectNode page;
        if (slug.equals("terms-and-conditions")) {
            page = page("0", slug, "Terms and Conditions", TERMS);
        } else if (slug.equals("copyright-eng")) {
            page = page("0", slug, "Copyright and Credits", "<p>Live casino client.</p>");
            page.set("children", arr(List.of(
                    page("1", "copyright", "Copyright", "<p>&#169; The live casino and its licensors. All rights reserved.</p>"),
                    page("2", "credits", "Credits", "<p>Dealers, studio crew and the client team.</p>"),
                    page("3", "licences", "Licences", "<p>Open-source libraries under their own licences.</p>"))));
        } else {
            return null;
        }
        return obj("page", page);
    }

    private ObjectNode partnerSettings() {
        return obj("AllowChat", true, "AllowTip", false, "AllowBetHistory", true, "ShowSignIn", true, "ShowCashier", true, "ShowPoweredBy", false,
                "ShowStatistics", true, "IsThemeDark", true, "LoaderLogoScaleValue", 1.0, "MainColor", "#1B5E20", "SecondColor", "#263238",
                "ActionColor", "#FFC107", "BoxColor", "#37474F", "WarningColor", "#D32F2F", "IsApi", false);
    }

    private ObjectNode lobby(String gameList, String lang) {
        Set<String> games = Set.of(gameList.split(","));
        Map<String, ArrayNode> groups = new LinkedHashMap<>();
        for (GameTable t : tables.values()) {
            if (!games.contains(String.valueOf(t.gameId))) continue;
            List<ObjectNode> limits = new ArrayList<>();
            for (double[] l : LIMITS) {
                limits.add(obj("LimitCategoryId", (int) l[0], "MinBetAmount", l[1], "MaxBetAmount", l[2], "OpenUrl", "",
                        "MinBetAmountString", amount(l[1]), "MaxBetAmountString", amount(l[2])));
            }
            groups.computeIfAbsent(t.group(), g -> arr(List.of())).add(obj("TableId", t.id, "GameId", t.gameId,
                    "GameName", t.gameId == 121 ? "Asian Baccarat" : t.group(), "TableName", t.name, "DealerId", t.dealerId,
                    "DealerImageUrl", "images/dealers/" + t.dealerId + ".png", "DealerLangId", lang, "DealerLangImageUrl", "images/lang/" + lang + ".png",
                    "DealerNickName", t.dealer, "DealerGender", false, "DealerHasImage", true, "IsOffline", false, "CurrencySymbol", SYMBOL,
                    "Limits", limits, "Statistics", t.lobbyStatistics(), "BoxCount", 0, "BusyBoxCount", 0, "Version", 1));
        }
        ArrayNode list = arr(List.of());
        groups.forEach((name, group) -> list.add(obj("GameName", name, "Tables", group)));
        return obj("ErrorCode", 0, "Body", obj("GameGroups", list));
    }

    private ObjectNode initSession(HttpExchange ex, Map<String, String> q) {
        String bid = ex.getRequestHeaders().getFirst("bid");
        if (bid == null || bid.isEmpty()) bid = UUID.randomUUID().toString();
        String sid = UUID.randomUUID().toString();
        Accounts.User user = accounts.byToken(q.get("token"));
        if (user != null) sessions.put(sid, user);
        return obj("ErrorCode", 0, "Body", obj("BrowserId", bid, "SessionId", sid));
    }

    private ObjectNode applicationToken(Map<String, String> q) {
        Accounts.User user = accounts.byToken(q.get("token"));
        return user == null ? error(3, "Unknown token") : obj("ErrorCode", 0, "Body", obj("TableSessionToken", accounts.token(user)));
    }

    private ObjectNode authorisation(JsonNode body) {
        Accounts.User user = accounts.signIn(body.path("username").asText(), body.path("password").asText());
        if (user == null) return obj("Id", "0", "HasError", true, "ErrorId", 1, "ErrorDescription", "Wrong user name or password");
        return obj("Id", String.valueOf(user.id), "Token", accounts.token(user), "UserName", user.name(), "NickName", user.nick(),
                "Name", user.info.path("first_name").asText("") + " " + user.info.path("last_name").asText(""), "Email", user.info.path("email").asText(""),
                "Currency", CURRENCY, "PartnerId", body.path("partnerId").asInt(1), "LanguageId", "en", "HasError", false);
    }

    private ObjectNode startUpInfo(GameTable t, int lc, Accounts.User user, String sid) {
        double[] limit = LIMITS[lc == 2 ? 1 : 0];
        double min = limit[1], max = limit[2];
        List<ObjectNode> selections = new ArrayList<>(), templates = new ArrayList<>(), coins = new ArrayList<>();
        selections.add(selection(0, "Table", 0, min, max, List.of()));
        if (t.roulette) {
            String[] names = {"Straight", "Split", "Street", "Corner", "Six line"};
            int[] size = {1, 2, 3, 4, 6};
            for (int i = 0; i < 5; i++) selections.add(selection(28 + i, names[i], 36 / size[i], min, Math.max(min, Math.floor(max * size[i] / 20)), List.of()));
            int[][] details = {{23, 24, 25, 26, 27, 28}, {29, 30}, {31, 32}, {33, 34}};
            String[] outside = {"Column 1", "Column 2", "Column 3", "1-12", "13-24", "25-36", "1-18", "19-36", "Red", "Black", "Even", "Odd"};
            String[] groupNames = {"Dozens and columns", "Low and high", "Red and black", "Even and odd"};
            for (int i = 0; i < 4; i++) {
                List<ObjectNode> list = new ArrayList<>();
                for (int d : details[i]) list.add(obj("Id", d, "Name", outside[d - 23], "Price", i == 0 ? 3 : 2));
                selections.add(selection(33 + i, groupNames[i], i == 0 ? 3 : 2, min, Math.floor(max / 2), list));
            }
            templates = betTemplates();
        } else {
            for (int s = 1; s <= 7; s++) {
                List<ObjectNode> details = new ArrayList<>();
                for (int d = 1; d <= 10; d++) {
                    if (s == (d <= 5 ? 6 : 7)) details.add(obj("Id", d, "Name", GameTable.BONUS_DETAILS[d], "Price", GameTable.BONUS_PRICE[d]));
                }
                selections.add(selection(s, GameTable.BACCARAT_BOXES[s], GameTable.BACCARAT_PRICE[s], min, s == 1 || s == 3 ? max : Math.floor(max / 10), details));
            }
        }
        String[] colors = {"#FFFFFFFF", "#FFD32F2F", "#FF388E3C", "#FF1976D2", "#FF212121", "#FF7B1FA2"};
        double[] factor = {1, 5, 10, 25, 100, 500};
        for (int i = 0; i < factor.length && min * factor[i] <= max; i++) coins.add(obj("Value", min * factor[i], "Color", colors[i]));
        ObjectNode stream = obj("CameraNumber", 1, "Protocol", "rtmp", "Quality", "h", "ServerLocationId", "1", "ServerUrl", "{0}", "StreamName", "table" + t.id + ".flv");
        return obj("ErrorCode", 0, "Body", obj("Token", sid, "NickName", user == null ? null : user.nick(), "PartnerSettings", partnerSettings(),
                "Game", obj("Id", t.gameId, "Name", t.group(), "Tables", List.of(t.id)), "DealerLangId", "en", "TableName", t.name,
                "Dealer", obj("Id", t.dealerId, "NickName", t.dealer, "Gender", false), "CurrencySymbol", SYMBOL, "CurrencyId", CURRENCY,
                "IsPlayerChatLocked", false, "IsPlayerTester", false, "CoinList", coins, "SelectionList", selections, "BetTemplateList", templates,
                "StreamConfigList", List.of(stream), "RequiredVideo", false, "VideoBufferTime", 1.0, "UseDefaultDomainForStream", true,
                "DefaultStreamUrl", base() + "stream", "MaxSeatCount", 0));
    }

    private static ObjectNode selection(int id, String name, double price, double min, double max, List<ObjectNode> details) {
        return obj("Id", id, "Name", name, "Price", price, "MinBetAmount", min, "MaxBetAmount", max, "SelectionDetails", details);
    }

    /** The racetrack and special bets, each a list of plain bets (selection id, numbers). */
    private static List<ObjectNode> betTemplates() {
        Map<Integer, Object[]> sets = new LinkedHashMap<>();
        sets.put(1, new Object[]{"Voisins du zero", 30, "0,2,3", 30, "0,2,3", 29, "4,7", 29, "12,15", 29, "18,21", 29, "19,22", 29, "32,35", 31, "25,26,28,29", 31, "25,26,28,29"});
        sets.put(2, new Object[]{"Orphelins", 28, "1", 29, "6,9", 29, "14,17", 29, "17,20", 29, "31,34"});
        sets.put(3, new Object[]{"Tiers du cylindre", 29, "5,8", 29, "10,11", 29, "13,16", 29, "23,24", 29, "27,30", 29, "33,36"});
        sets.put(4, new Object[]{"Jeu zero", 29, "0,3", 29, "12,15", 29, "32,35", 28, "26"});
        for (int f = 0; f <= 9; f++) {
            List<Object> finals = new ArrayList<>(List.of("Finale " + f));
            for (int n = f; n <= 36; n += 10) finals.addAll(List.of(28, String.valueOf(n)));
            sets.put(6 + f, finals.toArray());
        }
        sets.put(16, new Object[]{"Red snake", 28, "1", 28, "5", 28, "9", 28, "12", 28, "14", 28, "16", 28, "19", 28, "23", 28, "27", 28, "30", 28, "32", 28, "34"});
        sets.put(17, new Object[]{"Black snake", 28, "2", 28, "6", 28, "8", 28, "10", 28, "13", 28, "24", 28, "28", 28, "31", 28, "35", 29, "17,20", 28, "26"});
        sets.put(18, new Object[]{"Red splits", 29, "9,12", 29, "16,19", 29, "18,21", 29, "27,30"});
        sets.put(19, new Object[]{"Black splits", 29, "8,11", 29, "10,11", 29, "10,13", 29, "17,20", 29, "26,29", 29, "28,29", 29, "28,31"});
        List<ObjectNode> list = new ArrayList<>();
        sets.forEach((id, s) -> {
            List<ObjectNode> bets = new ArrayList<>();
            for (int i = 1; i < s.length; i += 2) bets.add(obj("SelectionId", s[i], "SelectionDetailId", null, "SelectionValues", s[i + 1], "BetAmount", 0.0, "GroupId", id));
            list.add(obj("Id", id, "GroupId", id, "GroupName", s[0], "Name", s[0], "BetTemplate", bets));
        });
        return list;
    }

    private ObjectNode doBet(Accounts.User user, GameTable t, JsonNode body) {
        if (user == null) return error(3, "Sign in to bet");
        if (t.state == 6) return error(12, "Bets are closed for this round");
        int lc = body.path("LimitCategoryId").asInt(1);
        double[] limit = LIMITS[lc == 2 ? 1 : 0];
        List<GameTable.Bet> bets = new ArrayList<>();
        double total = 0;
        for (JsonNode s : body.path("Selections")) {
            int sel = s.path("SelectionId").asInt(-1);
            String detailText = s.path("SelectionDetailId").asText("");
            Integer detail = detailText.isEmpty() || detailText.equals("null") ? null : Integer.valueOf(detailText);
            String values = s.path("SelectionValues").asText("");
            double stake = money(s.path("BetAmount").asDouble());
            Set<Integer> numbers = t.roulette ? GameTable.cover(sel, detail, values) : Set.of();
            if (stake <= 0 || (t.roulette ? numbers == null : sel < 1 || sel > 7)) return error(5, "Not a valid bet: " + s);
            bets.add(new GameTable.Bet(user, sel, detail, values, numbers, stake));
            total += stake;
        }
        if (bets.isEmpty()) return error(5, "No bets");
        double placed = 0;
        for (GameTable.Bet b : t.bets.getOrDefault(t.roundId, List.of())) if (b.user() == user) placed += b.amount();
        if (placed + total < limit[1] || placed + total > limit[2]) return error(11, "The round's bets must be between " + amount(limit[1]) + " and " + amount(limit[2]));
        if (money(total) > user.casino) return error(10, "Not enough money");
        t.bets.computeIfAbsent(t.roundId, r -> new ArrayList<>()).addAll(bets);
        user.credit(true, -money(total), "Bet " + t.group() + " " + t.name + " round " + t.roundId);
        return obj("ErrorCode", 0, "ErrorMessage", "", "Body", obj("RoundId", t.roundId, "Amount", money(total), "Balance", user.casino));
    }

    private ObjectNode roundAmount(Accounts.User user, GameTable t, int round, boolean win) {
        if (user == null) return error(3, "Session not signed in");
        if (t == null) return error(4, "No such table");
        double sum = 0;
        if (win) sum = t.wins.getOrDefault(round, Map.of()).getOrDefault(user, 0.0);
        else for (GameTable.Bet b : t.bets.getOrDefault(round, List.of())) if (b.user() == user) sum += b.amount();
        return obj("ErrorCode", 0, "Body", money(sum));
    }

    private ObjectNode betHistory(Map<String, String> q) {
        Accounts.User user = accounts.byToken(q.get("tableSessionToken"));
        if (user == null) return obj("ErrorCode", 3, "ErrorMessage", "Unknown session token", "Body", List.of());
        int game = intParam(q, "gameId"), table = intParam(q, "tableId");
        long day = intParam(q, "date");
        ArrayNode list = arr(List.of());
        for (ObjectNode h : user.betHistory) {
            long at = LocalDateTime.parse(h.path("RoundFinishDate").asText()).atZone(ZoneId.systemDefault()).toEpochSecond();
            if ((game == 0 || h.path("GameId").asInt() == game) && (table == 0 || h.path("TableId").asInt() == table)
                    && (day == 0 || at >= day - 86400 && at < day)) list.add(h);
        }
        return obj("ErrorCode", 0, "Body", list);
    }

    private ObjectNode writeChat(Accounts.User user, GameTable t, String text) {
        if (user == null) return error(3, "Sign in to chat");
        if (t == null) return error(4, "No such table");
        if (text.isBlank()) return error(5, "Empty message");
        ObjectNode item = obj("Id", ++chatIds, "NickName", user.nick(), "Body", text.trim());
        t.chat.add(item);
        return obj("ErrorCode", 0, "Body", item.get("Id"));
    }

    private ObjectNode chat(GameTable t, int lastId) {
        if (t == null) return error(4, "No such table");
        ArrayNode list = arr(List.of());
        for (ObjectNode item : t.chat) if (item.path("Id").asInt() > lastId) list.add(item);
        return obj("ErrorCode", 0, "Body", list);
    }

    /** The payment system's page: it takes no money, so every order ends unpaid on the return URL. */
    private String payment(String path, Map<String, String> q, Map<String, String> form) {
        Map<String, String> all = new HashMap<>(form);
        all.putAll(q);
        if (path.startsWith("/payment/return")) return html("Payment", "<p>Payment status: " + escape(all.getOrDefault("status", "unpaid")) + ".</p>");
        String order = all.getOrDefault("operation", "deposit") + " of " + all.getOrDefault("amount", "0") + " " + all.getOrDefault("currency", CURRENCY);
        String back = all.getOrDefault("return_url", base() + "payment/return");
        String target = back + (back.contains("?") ? "&" : "?") + "status=unpaid&message="
                + URLEncoder.encode("The " + order + " was not paid", StandardCharsets.UTF_8);
        return html("Payment", "<p>This billing service takes no payment: the " + escape(order) + " stays unpaid.</p><p><a id=\"back\" href=\""
                + escape(target) + "\">Back to the casino</a></p><script>setTimeout(function(){location.href=document.getElementById('back').href;},2000);</script>");
    }

    private String webTable(String path, Map<String, String> q) {
        String[] seg = path.split("/");
        GameTable t = seg.length > 6 ? tables.get(Integer.parseInt(seg[6].replaceAll("\\D", "0"))) : null;
        if (t == null) return html("Table", "<p>No such table.</p>");
        Accounts.User user = accounts.byToken(q.get("token"));
        return html(t.name, "<p>Dealer " + t.dealer + ", round " + t.roundId + ", state " + t.state + ".</p><p>"
                + (user == null ? "Watching as a guest." : "Playing as " + escape(user.nick()) + ", balance " + amount(user.casino) + " " + CURRENCY + ".") + "</p>");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static final byte[] FLV = {'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0};
    private static final String TERMS = "<h2>Terms and Conditions</h2><p>Players must be 18 or older. One account per person. "
            + "Bets are settled by the result the dealer announces. The casino may void bets placed after betting closes.</p>";
    private static final String RULES = html("Game rules", "<h2>Roulette</h2><p>Single-zero wheel. A bet covering n numbers pays 36/n "
            + "times the stake back: straight 35:1, split 17:1, street 11:1, corner 8:1, six line 5:1, dozen or column 2:1, "
            + "red/black, even/odd, 1-18/19-36 1:1.</p><h2>Baccarat</h2><p>Player 1:1, Banker 0.95:1, Tie 8:1 (Player and Banker "
            + "bets are returned on a tie), Player Pair and Banker Pair 11:1.</p><p>Sum Bonus, on the "
            + "two hands' points added together: 18 with two or more 8s among the cards dealt 200:1, 18 with one 8 50:1, any other 18 25:1, "
            + "under 5 3:1, over 14 (15 to 17) 1:1.</p><p>Tie Bonus: a tie at 3 with five cards dealt 200:1, a tie with six cards dealt at 9 "
            + "100:1, at 8 80:1, at 7 50:1; hands ending one point apart (miss by one) 1:1.</p>");
}
