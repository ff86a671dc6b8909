/*
 * Declares what a bet limit manager must offer. It covers setup from a list of parameters,
 * BetLimit lookup by index or by bet info, and calls to commit, re-bet, double, revert and reset.
 * How these behave is left to implementations.
 */
package com.renbevia.livecasino.entities;

import java.util.List;

public interface IBetLimitManager<Params, BetInfo> {

    void init(List<Params> params);

    BetLimit getBetLimit(int index);

    BetLimit getBetLimit(BetInfo betInfo);

    void reset();

    int doubleAttempt();

    double getReBetSum();

    void reBet();

    void revert();

    int commitBet(BetInfo betInfo);

    int commitBet(List<BetInfo> betInfoList);

    List<BetInfo> commitBetRequest(List<BetInfo> betInfoList);
}
