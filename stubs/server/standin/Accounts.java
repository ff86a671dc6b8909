package standin;

import static standin.CasinoServer.obj;

import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the casino's account store (test code): registered players with their password,
 * details, main and casino wallets, transactions, messages, deposit limits and self-exclusion,
 * and the tokens (socket sign-in, casino, game session, history) that lead back to a player.
 * Everything lives in memory for the life of one server.
 */
final class Accounts {
    /** One wallet movement; type 0 opening credit, 1 bet, 2 win, 3 transfer. */
    record Tx(int id, int type, long time, double amount, double balance, String operation) {}

    final class User {
        final int id;
        final ObjectNode info;
        String password;
        double balance, casino;
        long excludedUntil;
        final List<Tx> mainTx = new ArrayList<>(), casinoTx = new ArrayList<>();
        final List<ObjectNode> betHistory = new ArrayList<>(), inbox = new ArrayList<>(), sent = new ArrayList<>();
        final ObjectNode limits = obj();

        User(int id, ObjectNode info, String password) {
            this.id = id;
            this.info = info;
            this.password = password;
        }

        String name() {
            return info.path("username").asText();
        }

        String nick() {
            String nick = info.path("nickname").asText("");
            return nick.isEmpty() ? name() : nick;
        }

        /** Adds (or with a negative amount takes) money to one wallet and records it. */
        void credit(boolean casinoWallet, double amount, String operation) {
            int type = operation.startsWith("Bet") ? 1 : operation.startsWith("Win") ? 2 : operation.startsWith("Transfer") ? 3 : 0;
            if (casinoWallet) {
                casino = CasinoServer.money(casino + amount);
                casinoTx.add(new Tx(++txIds, type, CasinoServer.epochSeconds(), amount, casino, operation));
            } else {
                balance = CasinoServer.money(balance + amount);
                mainTx.add(new Tx(++txIds, type, CasinoServer.epochSeconds(), amount, balance, operation));
            }
        }

        int unread() {
            int n = 0;
            for (ObjectNode m : inbox) if (!"1".equals(m.path("checked").asText())) n++;
            return n;
        }

        ObjectNode message(String subject, String body, boolean read) {
            return obj("id", String.valueOf(++messageIds), "subject", subject, "body", body,
                    "date", CasinoServer.isoNow().replace('T', ' '), "checked", read ? "1" : "0", "info", false);
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private int userIds = 1000, txIds, messageIds;

    User find(String username) {
        return username == null ? null : users.get(username.trim().toLowerCase());
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.info.path("email").asText().equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        return null;
    }

    /** Registers a player; null when the user name or e-mail is taken. */
    User register(ObjectNode info, String password) {
        if (find(info.path("username").asText()) != null || byEmail(info.path("email").asText()) != null) return null;
        info.remove("password");
        User user = new User(++userIds, info, password);
        users.put(user.name().toLowerCase(), user);
        user.credit(false, 1000, "Opening credit");
        user.credit(true, 1000, "Opening credit");
        user.inbox.add(user.message("Welcome", "Welcome " + user.name() + ", your account is ready. Good luck at the tables!", false));
        return user;
    }

    /** The player the password signs in, or null. */
    User signIn(String username, String password) {
        User user = find(username);
        return user != null && user.password.equals(password) ? user : null;
    }

    /** A new token that leads back to the player. */
    String token(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends every token of the player. */
    void forget(User user) {
        tokens.values().removeIf(u -> u == user);
    }
}
