/*
 * Declares the callbacks a view implements to show dialogs and toasts, perform numbered actions,
 * and redraw on request.
 */
package com.renbevia.livecasino.controllers;

public interface ViewUpdater {
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    public void showDialog(int action, String message);
    public void showToast(int action, String message);
    public void performAction(int action, String message);

    public void  notifyViewUpdate();
}
