package standin;

import static standin.CasinoServer.arr;
import static standin.CasinoServer.obj;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for one live-dealer table of the casino's game server (test code): a round moves
 * through state 3 (bets open, RemainingTime counting down), 4 (bets closed) and 6 (result), then
 * a new round starts. Roulette draws a random number, baccarat deals cards by the third-card
 * rule. Bets are kept per round and paid from the drawn result; past results feed the lobby and
 * the statistics.
 */
final class GameTable {
    static final int[] RED = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};
    /** The boxes by the client's selection ids (BaccaratSelectionState). */
    static final String[] BACCARAT_BOXES = {"", "Player", "Tie", "Banker", "Player Pair", "Banker Pair", "Sum Bonus", "Tie Bonus"};
    /** What a unit stake on a box returns when it wins, stake included; a bonus box pays by its outcome, at most this. */
    static final double[] BACCARAT_PRICE = {0, 2, 9, 1.95, 12, 12, 201, 201};
    /** The bonus outcomes by the client's detail ids: Sum Bonus 1-5, Tie Bonus 6-10 (BaccaratSelectionDetailState). */
    static final String[] BONUS_DETAILS = {"", "18 with two or more 8s", "18 with one 8", "Eighteen", "Under 5", "Over 14",
            "5 card tie at 3", "6 card tie at 9", "6 card tie at 8", "6 card tie at 7", "Miss by one"};
    static final double[] BONUS_PRICE = {0, 201, 51, 26, 4, 2, 201, 101, 81, 51, 2};
    static final int SHOE = 60;
    /** Bets stay open this long after the advertised time runs out, as the client bets when its timer ends. */
    static final long GRACE = 2000;

    record Bet(Accounts.User user, int sel, Integer detail, String values, Set<Integer> numbers, double amount) {}
    /** One baccarat hand: winner 1 player, 2 tie, 3 banker; the cards dealt and the eights among them. */
    record Hand(int winner, boolean playerPair, boolean bankerPair, boolean natural, int playerPoints, int bankerPoints, int cards, int eights) {}

    final int id, gameId, dealerId;
    final String name, dealer;
    final boolean roulette;
    int state = 3, roundId, remainingRounds = SHOE;
    long phaseEnd, bettingMillis;
    final List<Integer> numbers = new ArrayList<>();
    final List<Hand> shoe = new ArrayList<>();
    int[] lastShoe = new int[5];
    List<Integer> playerCards = new ArrayList<>(), bankerCards = new ArrayList<>();
    Hand hand;
    final Map<Integer, List<Bet>> bets = new LinkedHashMap<>();
    final Map<Integer, Map<Accounts.User, Double>> wins = new LinkedHashMap<>();
    final List<ObjectNode> chat = new ArrayList<>();
    private final Random random;

    GameTable(int id, int gameId, String name, String dealer, Random random) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.dealer = dealer;
        this.dealerId = 100 + id;
        this.roulette = gameId == 110;
        this.random = random;
        for (int i = 0; i < 12; i++) draw();
    }

    String group() {
        return roulette ? "Roulette" : "Baccarat";
    }

    /** Moves to the next state when the current one has run out. */
    void tick(long now, CasinoServer server) {
        if (now < phaseEnd) return;
        if (state == 3) {
            state = 4;
            phaseEnd = now + server.closedMillis;
        } else if (state == 4) {
            draw();
            settle(server);
            state = 6;
            phaseEnd = now + server.resultMillis;
        } else {
            startRound(now, server.bettingMillis, server.nextRound());
        }
    }

    void startRound(long now, long betting, int round) {
        state = 3;
        roundId = round;
        bettingMillis = betting;
        phaseEnd = now + betting;
        hand = null;
        playerCards = new ArrayList<>();
        bankerCards = new ArrayList<>();
        bets.keySet().removeIf(r -> r < round - 5);
        wins.keySet().removeIf(r -> r < round - 5);
    }

    private void draw() {
        if (roulette) {
            numbers.add(random.nextInt(37));
            if (numbers.size() > 500) numbers.remove(0);
            return;
        }
        if (shoe.size() >= SHOE) {
            lastShoe = shoeCounts();
            shoe.clear();
        }
        List<Integer> p = new ArrayList<>(List.of(card(), card())), b = new ArrayList<>(List.of(card(), card()));
        int pt = points(p), bt = points(b);
        boolean natural = pt >= 8 || bt >= 8;
        if (!natural) {
            Integer third = null;
            if (pt <= 5) {
                p.add(card());
                third = value(p.get(2));
            }
            if (third == null ? bt <= 5 : bt <= 2 || bt == 3 && third != 8 || bt == 4 && third >= 2 && third <= 7
                    || bt == 5 && third >= 4 && third <= 7 || bt == 6 && third >= 6 && third <= 7) {
                b.add(card());
            }
            pt = points(p);
            bt = points(b);
        }
        int eights = 0;
        for (int c : p) eights += rank(c) == 8 ? 1 : 0;
        for (int c : b) eights += rank(c) == 8 ? 1 : 0;
        hand = new Hand(pt > bt ? 1 : bt > pt ? 3 : 2, rank(p.get(0)) == rank(p.get(1)), rank(b.get(0)) == rank(b.get(1)), natural, pt, bt,
                p.size() + b.size(), eights);
        playerCards = p;
        bankerCards = b;
        shoe.add(hand);
        remainingRounds = SHOE - shoe.size();
    }

    private int card() {
        return 1 + random.nextInt(52);
    }

    private static int rank(int card) {
        return (card - 1) % 13 + 1;
    }

    private static int value(int card) {
        return rank(card) >= 10 ? 0 : rank(card);
    }

    private static int points(List<Integer> cards) {
        int sum = 0;
        for (int c : cards) sum += value(c);
        return sum % 10;
    }

    /** The numbers a roulette selection covers, or null when the selection is not valid. */
    static Set<Integer> cover(int sel, Integer detail, String values) {
        Set<Integer> set = new HashSet<>();
        if (sel >= 28 && sel <= 32) {
            try {
                for (String v : values.split(",")) set.add(Integer.parseInt(v.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
            int[] size = {1, 2, 3, 4, 6};
            return set.size() == size[sel - 28] && set.stream().allMatch(n -> n >= 0 && n <= 36) ? set : null;
        }
        if (detail == null || sel < 33 || sel > 36) return null;
        for (int n = 1; n <= 36; n++) {
            boolean in = switch (detail) {
                case 23, 24, 25 -> n % 3 == (detail - 22) % 3;
                case 26, 27, 28 -> (n - 1) / 12 == detail - 26;
                case 29 -> n <= 18;
                case 30 -> n > 18;
                case 31, 32 -> isRed(n) == (detail == 31);
                case 33, 34 -> n % 2 == (detail == 33 ? 0 : 1);
                default -> false;
            };
            if (in) set.add(n);
        }
        return set.isEmpty() ? null : set;
    }

    static boolean isRed(int n) {
        for (int r : RED) if (r == n) return true;
        return false;
    }

    /** What a bet pays back, stake included, for the drawn result; for a baccarat push the stake. */
    double payout(Bet bet) {
        if (roulette) {
            int n = numbers.get(numbers.size() - 1);
            return bet.numbers().contains(n) ? bet.amount() * 36 / bet.numbers().size() : 0;
        }
        return bet.amount() * price(bet.sel(), hand);
    }

    /** What a unit stake on the box returns for the hand, stake included: 0 lost, 1 returned (Player or Banker on a tie). */
    static double price(int sel, Hand h) {
        if (sel >= 6) return BONUS_PRICE[bonusDetail(sel, h)];
        boolean won = switch (sel) {
            case 1, 2, 3 -> h.winner() == sel;
            case 4 -> h.playerPair();
            case 5 -> h.bankerPair();
            default -> false;
        };
        return won ? BACCARAT_PRICE[sel] : (sel == 1 || sel == 3) && h.winner() == 2 ? 1 : 0;
    }

    /** The outcome a bonus box (6 Sum Bonus, 7 Tie Bonus) wins by on the hand, 0 when it loses. */
    static int bonusDetail(int sel, Hand h) {
        int sum = h.playerPoints() + h.bankerPoints();
        if (sel == 6) return sum == 18 ? (h.eights() >= 2 ? 1 : h.eights() == 1 ? 2 : 3) : sum < 5 ? 4 : sum > 14 ? 5 : 0;
        if (h.winner() == 2 && h.cards() == 5 && h.playerPoints() == 3) return 6;
        if (h.winner() == 2 && h.cards() == 6 && h.playerPoints() >= 7) return 16 - h.playerPoints();
        return Math.abs(h.playerPoints() - h.bankerPoints()) == 1 ? 10 : 0;
    }

    /** 2 win, 1 push (stake back), 0 lose, as the client's Results.ResultId reads it. */
    static int baccaratResult(int sel, Hand h) {
        double price = price(sel, h);
        return price > 1 ? 2 : price == 1 ? 1 : 0;
    }

    String betName(Bet bet) {
        if (!roulette) return BACCARAT_BOXES[bet.sel()];
        String[] kinds = {"Straight", "Split", "Street", "Corner", "Six line"};
        if (bet.sel() <= 32) return kinds[bet.sel() - 28] + " " + bet.values();
        String[] outside = {"Column 1", "Column 2", "Column 3", "1-12", "13-24", "25-36", "1-18", "19-36", "Red", "Black", "Even", "Odd"};
        return outside[bet.detail() - 23];
    }

    double odds(Bet bet) {
        return roulette ? 36.0 / bet.numbers().size() : bet.sel() >= 6 ? BONUS_PRICE[bonusDetail(bet.sel(), hand)] : BACCARAT_PRICE[bet.sel()];
    }

    /** Pays the round's bets, then writes each player's bet history and win transaction. */
    private void settle(CasinoServer server) {
        Map<Accounts.User, List<Bet>> byUser = new LinkedHashMap<>();
        for (Bet bet : bets.getOrDefault(roundId, List.of())) byUser.computeIfAbsent(bet.user(), u -> new ArrayList<>()).add(bet);
        Map<Accounts.User, Double> roundWins = new LinkedHashMap<>();
        byUser.forEach((user, list) -> {
            double staked = 0, won = 0;
            ArrayNode selections = arr(List.of());
            for (Bet bet : list) {
                double pay = CasinoServer.money(payout(bet));
                staked += bet.amount();
                won += pay;
                selections.add(obj("BetName", betName(bet), "Odds", odds(bet), "BetAmount", bet.amount(), "WinAmount", pay,
                        "State", pay > bet.amount() ? "Won" : pay > 0 ? "Returned" : "Lost"));
            }
            won = CasinoServer.money(won);
            roundWins.put(user, won);
            if (won > 0) user.credit(true, won, "Win " + group() + " " + name + " round " + roundId);
            user.betHistory.add(0, obj("RoundFinishDate", CasinoServer.isoNow(), "GameId", gameId, "TableId", id, "TableName", name,
                    "RoundId", String.valueOf(roundId), "TotalBetAmount", CasinoServer.amount(staked), "TotalWinAmount", CasinoServer.amount(won), "Selections", selections));
        });
        wins.put(roundId, roundWins);
    }

    // ---- JSON views -------------------------------------------------------------------------

    ArrayNode lobbyStatistics() {
        ArrayNode list = arr(List.of());
        if (roulette) {
            for (int i = numbers.size() - 1; i >= 0 && list.size() < 10; i--) {
                int n = numbers.get(i);
                list.add(obj("Value", String.valueOf(n), "BackgroundColor", n == 0 ? "#2E7D32" : isRed(n) ? "#C62828" : "#212121", "ForegroundColor", "#FFFFFF"));
            }
        } else {
            for (int i = shoe.size() - 1; i >= 0 && list.size() < 10; i--) {
                int w = shoe.get(i).winner();
                list.add(obj("Value", w == 1 ? "P" : w == 3 ? "B" : "T", "BackgroundColor", w == 1 ? "#1565C0" : w == 3 ? "#C62828" : "#2E7D32", "ForegroundColor", "#FFFFFF"));
            }
        }
        return list;
    }

    ObjectNode state(long now) {
        ObjectNode body = obj("Table", obj("DealerId", dealerId, "StateId", state, "IsLocked", false, "RoundId", roundId),
                "TotalTime", (int) (bettingMillis / 1000), "RemainingTime", (int) Math.max(0, (phaseEnd - (state == 3 ? GRACE : 0) - now + 999) / 1000),
                "IsSuspended", false, "IsMuted", false, "MustShuffle", !roulette && state == 6 && remainingRounds == 0,
                "RemainingRounds", roulette ? 0 : remainingRounds);
        if (roulette) {
            body.put("WinNumber", numbers.get(numbers.size() - 1));
            return body;
        }
        boolean dealt = state == 6 && hand != null;
        body.put("PlayerPoints", dealt ? hand.playerPoints() : 0).put("BankerPoints", dealt ? hand.bankerPoints() : 0);
        body.set("PlayerCards", arr(dealt ? playerCards : List.of()));
        body.set("BankerCards", arr(dealt ? bankerCards : List.of()));
        ArrayNode results = body.putArray("Results");
        if (dealt) {
            for (int sel = 1; sel <= 7; sel++) {
                int detail = sel >= 6 ? bonusDetail(sel, hand) : 0;
                results.add(obj("SelectionId", sel, "ResultId", baccaratResult(sel, hand), "SelectionValues", "", "SelectionDetailId", detail == 0 ? null : detail));
            }
        }
        return body;
    }

    ObjectNode statistics() {
        if (!roulette) return baccaratStatistics();
        int total = numbers.size();
        int[] count = new int[37];
        int red = 0, even = 0, low = 0, zero = 0;
        int[] dozens = new int[3], columns = new int[3], sectors = new int[4];
        for (int n : numbers) {
            count[n]++;
            if (n == 0) {
                zero++;
                continue;
            }
            if (isRed(n)) red++;
            if (n % 2 == 0) even++;
            if (n <= 18) low++;
            dozens[(n - 1) / 12]++;
            columns[(n - 1) % 3]++;
            sectors[(n - 1) / 9]++;
        }
        List<Integer> last = numbers.subList(Math.max(0, total - 20), total);
        ObjectNode resultStat = obj("LastRoundResults", last, "CountOfNumbers", count,
                "RedBlack", percent(red, total - zero - red, zero, total), "OddEven", percent(even, total - zero - even, zero, total),
                "HighLow", percent(low, total - zero - low, zero, total), "Columns", percent(columns, total), "Dozens", percent(dozens, total), "Sectors", sectors,
                "HotNumbers", List.of(), "ColdNumbers", List.of(), "LastDoubles", List.of());
        ObjectNode gameState = obj("WonNumbers", last, "RoundId", roundId, "State", state, "IsComplete", state == 6,
                "IsSuspended", false, "RemainingRounds", 0, "RoundResult", numbers.get(total - 1));
        return obj("TableId", id, "DealerId", dealerId, "RoundId", roundId, "GameId", gameId, "DealerLangId", "en", "Name", name,
                "IsLocked", false, "Modified", CasinoServer.isoNow(), "GameState", gameState.toString(), "ResultStat", resultStat.toString());
    }

    private static int[] percent(int a, int b, int zero, int total) {
        return total == 0 ? new int[3] : new int[]{a * 100 / total, b * 100 / total, zero * 100 / total};
    }

    /** Each count as a percentage of all spins. */
    private static int[] percent(int[] counts, int total) {
        return percent(counts[0], counts[1], counts[2], total);
    }

    private int[] shoeCounts() {
        int[] c = new int[5];
        for (Hand h : shoe) {
            c[h.winner() - 1]++;
            if (h.natural()) c[3]++;
        }
        c[4] = shoe.size();
        return c;
    }

    /** Only the keys the client's BaccaratTableStatistics maps (it takes no unknown keys). */
    private ObjectNode baccaratStatistics() {
        int[] cur = shoeCounts();
        ArrayNode results = arr(List.of()), beads = arr(List.of());
        List<List<Hand>> columns = new ArrayList<>();
        int placed = 0;
        Hand previous = null;
        int[] ties = new int[shoe.size()];
        for (int i = 0; i < shoe.size(); i++) {
            Hand h = shoe.get(i);
            results.add(obj("R", h.winner(), "N", h.natural() ? 1 : 0, "Sel", winningBoxes(h)));
            beads.add(obj("R", h.winner(), "BP", h.bankerPair() ? 1 : 0, "PP", h.playerPair() ? 1 : 0));
            if (h.winner() == 2) {
                if (previous != null) ties[placed - 1]++;
                continue;
            }
            if (previous == null || previous.winner() != h.winner()) columns.add(new ArrayList<>());
            columns.get(columns.size() - 1).add(h);
            placed++;
            previous = h;
        }
        ArrayNode road = arr(List.of());
        int k = 0;
        for (List<Hand> column : columns) {
            ArrayNode col = road.addArray();
            for (Hand h : column) {
                col.add(obj("R", h.winner(), "PP", h.playerPair() ? 1 : 0, "BP", h.bankerPair() ? 1 : 0, "N", h.natural() ? 1 : 0, "TC", ties[k++] > 0 ? 1 : 0));
            }
        }
        return obj("CurrentShoes", shoeJson(cur), "LastShoes", shoeJson(lastShoe), "Results", results, "BeadPlate", beads,
                "BigRoad", road, "BigEyeBoy", derivedRoad(columns, 1), "SmallRoad", derivedRoad(columns, 2), "CockroachPig", derivedRoad(columns, 3));
    }

    private static List<Integer> winningBoxes(Hand h) {
        List<Integer> sel = new ArrayList<>();
        for (int s = 1; s <= 7; s++) if (baccaratResult(s, h) == 2) sel.add(s);
        return sel;
    }

    private static ObjectNode shoeJson(int[] c) {
        return obj("P", c[0], "B", c[2], "T", c[1], "N", c[3], "H", c[4]);
    }

    /** Big eye boy (k=1), small road (k=2), cockroach pig (k=3): 0 red (pattern repeats), 1 blue. */
    private static List<List<Integer>> derivedRoad(List<List<Hand>> big, int k) {
        List<List<Integer>> road = new ArrayList<>();
        Integer last = null;
        for (int c = k; c < big.size(); c++) {
            for (int r = (c == k ? 1 : 0); r < big.get(c).size(); r++) {
                int colour;
                if (r == 0) colour = big.get(c - 1).size() == big.get(c - 1 - k).size() ? 0 : 1;
                else colour = big.get(c - k).size() > r || big.get(c - k).size() < r ? 0 : 1;
                if (!Integer.valueOf(colour).equals(last)) road.add(new ArrayList<>());
                road.get(road.size() - 1).add(colour);
                last = colour;
            }
        }
        return road;
    }
}
