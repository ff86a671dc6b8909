package standin;

import static standin.CasinoServer.M;
import static standin.CasinoServer.amount;
import static standin.CasinoServer.obj;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the casino's account socket (test code): one JSON command per text frame,
 * {"command":..,"params":{..},"rid":..}, answered with {"code":0,"rid":<the request's rid>,"data":{..}}
 * or, when refused, a non-zero code with {"details":message}. Sign-in state is kept per connection.
 */
final class Swarm extends WebSocketServer {
    private final CasinoServer server;
    private final Accounts accounts;
    final CountDownLatch started = new CountDownLatch(1);
    volatile Exception failure;

    /** What one connection knows: its session id and the signed-in player. */
    private static final class Conn {
        String sid;
        Accounts.User user;
    }

    Swarm(CasinoServer server, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.server = server;
        this.accounts = server.accounts;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        socket.setAttachment(new Conn());
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            failure = e;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonNode request;
        try {
            request = M.readTree(text);
        } catch (IOException e) {
            socket.send(obj("code", 3, "rid", -1, "data", obj("details", "Not JSON")).toString());
            return;
        }
        Object rid = request.has("rid") ? request.get("rid") : -1;
        ObjectNode reply;
        synchronized (server) {
            try {
                reply = obj("code", 0, "rid", rid, "data", answer(socket.getAttachment(), request.path("command").asText(), request.path("params")));
            } catch (Refused r) {
                reply = obj("code", r.code, "rid", rid, "data", obj("details", r.getMessage()));
            }
        }
        socket.send(reply.toString());
    }

    /** A refused request: the reply's code and message. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static String text(JsonNode params, String name) {
        return params.path(name).asText("").trim();
    }

    private Accounts.User signedIn(Conn conn) {
        if (conn.user == null) throw new Refused(4, "Please sign in first");
        return conn.user;
    }

    private ObjectNode answer(Conn conn, String command, JsonNode p) {
        switch (command) {
            case "request_session":
                conn.sid = UUID.randomUUID().toString();
                return obj("sid", conn.sid);
            case "login": {
                Accounts.User user = accounts.signIn(text(p, "username"), p.path("password").asText(""));
                if (user == null) throw new Refused(1, "Wrong user name or password");
                if (user.excludedUntil > CasinoServer.epochSeconds()) throw new Refused(12, "Self-excluded until " + LocalDate.ofEpochDay(user.excludedUntil / 86400));
                conn.user = user;
                return obj("auth_token", accounts.token(user), "user_id", String.valueOf(user.id));
            }
            case "register_user": {
                JsonNode info = p.path("user_info");
                String name = text(info, "username"), password = info.path("password").asText(""), email = text(info, "email");
                if (name.isEmpty() || password.length() < 6 || !email.contains("@")) throw new Refused(3, "User name, password and e-mail are needed");
                ObjectNode details = info.deepCopy();
                details.put("username", name).put("email", email).put("nickname", name);
                if (details.path("currency_name").asText("").isEmpty()) details.put("currency_name", CasinoServer.CURRENCY);
                if (accounts.register(details, password) == null) throw new Refused(2, "This user name or e-mail is already registered");
                return obj("result", "OK");
            }
            case "casino_auth": {
                Accounts.User user = signedIn(conn);
                return obj("result", obj("token", accounts.token(user), "id", String.valueOf(user.id)));
            }
            case "get_user":
                return obj("data", obj("profile", List.of(profile(signedIn(conn)))));
            case "get_user_settings": {
                Accounts.User user = signedIn(conn);
                ObjectNode settings = user.info.deepCopy();
                settings.setAll(profile(user));
                return settings;
            }
            case "update_user": {
                Accounts.User user = signedIn(conn);
                if (!user.password.equals(p.path("password").asText(""))) throw new Refused(9, "Wrong password");
                for (String field : new String[]{"city", "address", "phone"}) {
                    if (p.path("user_info").has(field)) user.info.put(field, text(p.path("user_info"), field));
                }
                return obj();
            }
            case "change_password": {
                Accounts.User user = signedIn(conn);
                if (!user.password.equals(p.path("old_password").asText(""))) throw new Refused(9, "The current password is wrong");
                String next = p.path("new_password").asText("");
                if (next.length() < 6) throw new Refused(3, "The new password is too short");
                user.password = next;
                return obj();
            }
            case "reset_password": {
                Accounts.User user = accounts.byEmail(text(p, "email"));
                if (user == null || !text(p, "username").isEmpty() && accounts.find(text(p, "username")) != user) {
                    throw new Refused(6, "No player has this e-mail");
                }
                user.info.put("reset_token", accounts.token(user));
                user.inbox.add(user.message("Password reset", "A link to choose a new password was sent to " + text(p, "email") + ".", false));
                return obj("result", "0");
            }
            case "get_balance": {
                Accounts.User user = signedIn(conn);
                return obj("balance", user.casino, "currency_id", CasinoServer.CURRENCY, "currency_symbol", CasinoServer.SYMBOL);
            }
            case "get_poker_balance":
                signedIn(conn);
                return obj("balance", 0.0, "currency_id", CasinoServer.CURRENCY, "currency_symbol", CasinoServer.SYMBOL);
            case "get_user_casino_data": {
                Accounts.User user = signedIn(conn);
                return obj("game_id", p.path("game_id").asInt(), "balance", user.casino, "currency_id", CasinoServer.CURRENCY);
            }
            case "get_transactions":
                return obj("details", history(signedIn(conn).mainTx, p));
            case "get_casino_transactions":
                return obj("details", history(signedIn(conn).casinoTx, p));
            case "transfer": {
                Accounts.User user = signedIn(conn);
                double sum = CasinoServer.money(p.path("amount").asDouble());
                boolean fromCasino = text(p, "from").toLowerCase().contains("casino"), toCasino = text(p, "to").toLowerCase().contains("casino");
                if (sum <= 0 || fromCasino == toCasino) throw new Refused(3, "Choose an amount and two different wallets");
                if ((fromCasino ? user.casino : user.balance) < sum) throw new Refused(8, "Not enough money");
                user.credit(fromCasino, -sum, "Transfer to the " + (toCasino ? "casino" : "main") + " wallet");
                user.credit(toCasino, sum, "Transfer from the " + (fromCasino ? "casino" : "main") + " wallet");
                return obj();
            }
            case "get_deposit_limits":
                return obj("details", signedIn(conn).limits);
            case "set_deposit_limits": {
                Accounts.User user = signedIn(conn);
                double last = 0;
                for (String field : new String[]{"max_day_deposit", "max_week_deposit", "max_month_deposit"}) {
                    String value = text(p, field);
                    if (value.isEmpty()) continue;
                    double limit;
                    try {
                        limit = Double.parseDouble(value);
                    } catch (NumberFormatException e) {
                        throw new Refused(3, "Limits are amounts");
                    }
                    if (limit < 0 || limit < last) throw new Refused(3, "A day's limit cannot pass the week's, nor the week's the month's");
                    last = limit;
                }
                for (String field : new String[]{"max_day_deposit", "max_week_deposit", "max_month_deposit"}) {
                    if (!text(p, field).isEmpty()) user.limits.put(field, text(p, field));
                }
                return obj("result", "OK");
            }
            case "set_self_exclusion": {
                Accounts.User user = signedIn(conn);
                LocalDate until = LocalDate.now().plusMonths(p.path("months").asInt(0)).plusYears(p.path("years").asInt(0));
                if (until.equals(LocalDate.now())) throw new Refused(3, "Choose a period");
                user.excludedUntil = until.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                return obj("result", "OK");
            }
            case "get_inbox_messages":
                return obj("messages", signedIn(conn).inbox);
            case "get_sent_messages":
                return obj("messages", signedIn(conn).sent);
            case "send_message": {
                Accounts.User user = signedIn(conn);
                String subject = text(p, "subject"), body = text(p, "body");
                if (subject.isEmpty() && body.isEmpty()) throw new Refused(3, "The message is empty");
                user.sent.add(0, user.message(subject, body, true));
                return obj("result", "0");
            }
            case "read_message": {
                Accounts.User user = signedIn(conn);
                for (ObjectNode m : user.inbox) {
                    if (m.path("id").asText().equals(text(p, "message_id"))) {
                        m.put("checked", "1");
                        return obj("result", "0");
                    }
                }
                throw new Refused(6, "No such message");
            }
            case "send_phone_verification_code": {
                Accounts.User user = accounts.find(text(p, "username"));
                if (user == null) throw new Refused(6, "No such player");
                String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
                user.info.put("verification_code", code);
                user.inbox.add(user.message("Verification code", "Your verification code is " + code, false));
                return obj("result", "0");
            }
            case "verify_phone": {
                Accounts.User user = accounts.find(text(p, "username"));
                if (user == null || !user.info.path("verification_code").asText().equals(text(p, "code"))) {
                    throw new Refused(10, "The verification code is wrong");
                }
                user.info.put("is_verified", true);
                return obj("result", "0");
            }
            case "logout":
                if (conn.user != null) server.signOut(conn.user);
                conn.user = null;
                return obj();
            default:
                throw new Refused(3, "Unknown command " + command);
        }
    }

    private static ObjectNode profile(Accounts.User u) {
        return obj("id", String.valueOf(u.id), "username", u.name(), "first_name", u.info.path("first_name").asText(""),
                "last_name", u.info.path("last_name").asText(""), "nickname", u.nick(), "phone", u.info.path("phone").asText(""),
                "city", u.info.path("city").asText(""), "address", u.info.path("address").asText(""),
                "country_code", u.info.path("country_code").asText(""), "currency_name", u.info.path("currency_name").asText(CasinoServer.CURRENCY),
                "balance", u.balance, "casino_balance", u.casino, "unread_count", u.unread());
    }

    /** The wallet's transactions between from_date and to_date (epoch seconds), newest first. */
    private static ArrayNode history(List<Accounts.Tx> txs, JsonNode p) {
        long from = p.path("from_date").asLong(0), to = p.path("to_date").asLong(Long.MAX_VALUE);
        ArrayNode list = M.createArrayNode();
        for (int i = txs.size() - 1; i >= 0; i--) {
            Accounts.Tx t = txs.get(i);
            if (t.time() < from || t.time() > to) continue;
            list.add(obj("id", String.valueOf(t.type()), "date_time", String.valueOf(t.time()), "amount", amount(t.amount()),
                    "balance", amount(t.balance()), "operation_name", t.operation(), "bet_id", String.valueOf(t.id()), "round", "", "game", ""));
        }
        return list;
    }
}
