package standin;

/** The player's phone, for the tests: the last verification code the stand-in sent. */
public final class Phone {
    private Phone() {
    }

    public static String verificationCode(CasinoServer server, String user) {
        synchronized (server) {
            return server.accounts.find(user).info.path("verification_code").asText(null);
        }
    }
}
