/*
 * Base layout for game table views that passes bet, bonus-bet, error and notify events on to
 * optional listeners, one of each kind, each held in a field that its setter replaces. Subclasses
 * raise events through the protected notify methods. The bet-added and notify paths first play the
 * chip sound through the shared AudioController, then call the listener if one is set. The
 * bonus-bet and error paths only forward the event. With no listener set, a notify call does
 * nothing beyond the sound, where there is one.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.controllers.AudioController;

public abstract class TableViewBase extends RelativeLayout {

    private OnBetListener onBetListener;
    private OnErrorListener onErrorListener;
    private OnNotifyListener onNotifyListener;

    public TableViewBase(Context context) {
        super(context);
    }

    public TableViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBetListener(OnBetListener onBetListener) {
        this.onBetListener = onBetListener;
    }

    /**
     * The chip sound plays whether or not a listener is set, so every bet added by a subclass is
     * audible.
     */
    protected void notifyOnBetListener() {
        AudioController.getInstance().playSound(AudioController.Type.Chip, 1.f);
        if (onBetListener != null) {
            onBetListener.onBetAdded();
        }
    }

    protected void notifyListener(int _id, String _desc) {
        AudioController.getInstance().playSound(AudioController.Type.Chip, 1.f);
        if (onNotifyListener != null) {
            onNotifyListener.onNotify(_id, _desc);
        }
    }


    /**
     * Shares the bet listener with notifyOnBetListener but plays no sound.
     */
    protected void notifyOnBonusBetListener() {
        if (onBetListener != null) {
            onBetListener.onBonusBet();
        }
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    protected void notifyOnErrorListener(int errorId, String errorDescription) {
        if (onErrorListener != null) {
            onErrorListener.onError(errorId, errorDescription);
        }
    }

    public interface OnBetListener {

        void onBetAdded();

        void onBonusBet();
    }

    public interface OnErrorListener {

        void onError(int errorId, String errorDescription);
    }

    public interface OnNotifyListener {

        void onNotify(int errorId, String errorDescription);
    }
}
