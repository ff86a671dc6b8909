/*
 * Builds and shows the app's popups: a toast, a plain alert, and many Material dialogs from the
 * com.rey.material library. Each Material variant subclasses SimpleDialog.Builder and overrides
 * onBuild to inflate a layout, fill its text views and wire its buttons. It then wraps the builder
 * in a DialogFragment shown on the given FragmentManager, so the views are created only when the
 * fragment builds its dialog. The error, video-lost and editable dialogs return early unless
 * Foreground reports the app in the foreground; most others instead add the fragment with a
 * state-loss-tolerant commit. Two static fields carry state across calls: whether the video-lost
 * dialog is up, and the last text typed in the editable dialog.
 */
package com.renbevia.livecasino.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.EditText;
import com.sjl.foreground.Foreground;

public class DialogUtils {
    /**
     * Last text typed into the editable dialog's field. It outlives each dialog, so the next
     * editable dialog opens pre-filled with it; it stays null until the first edit.
     */
    private static String nickName = null;

    /**
     * Set true when the video-lost dialog is actually built and set back to false only by its
     * button; public and mutable, so any class can read or reset it.
     */
    public static boolean videoLostDialogIsOpen = false;


    public static void showToast(final Activity activity,final String msg) {

        // Posting to the UI thread lets this be called from any thread, since a Toast must be
        // created and shown on a thread with a Looper.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(activity,msg, Toast.LENGTH_SHORT);
                // Zero offsets place the toast at the bottom edge by gravity alone.
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }

        });
    }

    public static void showDialog(Context context) {
        // The OK button has a null listener, so tapping it only closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Choose other tables")
                .setMessage("Please choose tables  from  Baccarat tab   \n ")
                .setPositiveButton("OK", null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

        // Window.setLayout takes raw pixels, so 400 by 250 covers a different physical size on
        // each screen density; it is applied to the dialog already returned by show().
        dialog.getWindow().setLayout(400, 250);
    }


    public static void showVideoLostErrorDialog(FragmentManager fm) {
        // While the app is in the background this returns without showing anything, and the caller
        // gets no sign that the dialog was skipped.
        if (!Foreground.get().isForeground()) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                // The flag is raised here, when the fragment builds the dialog, not at the moment
                // this method is called.
                DialogUtils.videoLostDialogIsOpen = true;
                Dialog dialog = super.onBuild(context, styleId);
                dialog.canceledOnTouchOutside(false);
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.error_video_lost_popup);

                // The message comes from a string resource rather than a parameter, so every
                // video-lost dialog reads the same.
                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(R.string.video_lost_msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the listener first means a quick double tap runs the dismiss
                        // and the reconnect only once.
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                        // Reconnect starts after the dismiss, and the flag drops only after
                        // reconnectVideo() returns.
                        ViewController.getViewController().reconnectVideo();
                        DialogUtils.videoLostDialogIsOpen = false;
                    }
                });
                return dialog;
            }
        };
        com.rey.material.app.DialogFragment dialogFragment =
                com.rey.material.app.DialogFragment.newInstance(builder);
        // With canceledOnTouchOutside(false) above, Back and outside taps cannot close this
        // fragment, so the button is the only exit and the only place in this class that resets
        // videoLostDialogIsOpen.
        dialogFragment.setCancelable(false);
        // A null tag means the fragment cannot be looked up later by tag.
        dialogFragment.show(fm, null);
    }

    /**
     * Shows msg in the error layout with one button that only dismisses; outside taps do not close
     * it, and nothing is shown while the app is in the background.
     */
    public static void showErrorDialog(FragmentManager fm, final String msg, boolean checkClicking) {
        if (!Foreground.get().isForeground()) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                dialog.canceledOnTouchOutside(false);
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.error_popup);
                dialog.setCancelable(false);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same one-shot listener pattern as the video-lost button: repeated taps
                        // dismiss only once.
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                super.onDismiss(dialog);
            }
        };
        com.rey.material.app.DialogFragment dialogFragment =
                com.rey.material.app.DialogFragment.newInstance(builder);
        dialogFragment.show(fm, null);
    }

    /**
     * Text-entry dialog whose Cancel and OK buttons run the caller's listeners directly; this
     * method closes nothing itself except through the Back handling below.
     */
    public static void showEditableDialog(FragmentManager fm, final String titleText, final String hintText, final String msg, final View.OnClickListener onClickListenerCancel, final View.OnClickListener onClickListenerOK) {
        if (!Foreground.get().isForeground()) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(final Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                dialog.canceledOnTouchOutside(false);
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.editable_popup);
                dialog.setCancelable(false);

                TextView title = (TextView) dialog.findViewById(R.id.title_text);
                final TextView subTitle = (TextView) dialog.findViewById(R.id.sub_title_text);
                title.setText(titleText);

                final EditText editText = (EditText) dialog.findViewById(R.id.edit_msg);

                final com.rey.material.widget.TextView btnTextViewCancel = (com.rey.material.widget.TextView) dialog.findViewById(R.id.dialog_btn_cancel);
                btnTextViewCancel.setOnClickListener(onClickListenerCancel);

                final com.rey.material.widget.TextView btnTextViewOK = (com.rey.material.widget.TextView) dialog.findViewById(R.id.dialog_btn_ok);
                // The field, the subtitle and the dialog are stored on the OK button under
                // resource-id keys, so onClickListenerOK can fetch them with
                // v.getTag(R.id.edit_msg), v.getTag(R.id.sub_title_text) and
                // v.getTag(R.layout.editable_popup) to read the input, show feedback and dismiss.
                // View.setTag(int, Object) requires such keys to be resource ids.
                btnTextViewOK.setTag(R.id.edit_msg, editText);
                btnTextViewOK.setTag(R.id.sub_title_text, subTitle);
                btnTextViewOK.setTag(R.layout.editable_popup, dialog);

                editText.setHint(hintText);


                btnTextViewOK.setOnClickListener(onClickListenerOK);

                final TextView errorMsg = (TextView) dialog.findViewById(R.id.error_msg);
                // When msg is null the error view keeps whatever visibility the layout gives it;
                // otherwise it is shown with msg until the first edit.
                errorMsg.setTextColor(context.getResources().getColor(R.color.red_error));
                if (msg != null) {
                    errorMsg.setVisibility(View.VISIBLE);
                    errorMsg.setText(msg);
                }
                // Pre-fill runs before the watcher is attached, so it neither hides the error nor
                // recolors OK. For example, reopening with saved text "ann" and a non-null msg
                // shows both the text and the error, with OK still in its layout color.
                if (nickName != null) {
                    editText.setText(nickName);
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change is saved to the static nickName, including clearing the
                        // field, which stores an empty string; the next dialog then pre-fills an
                        // empty field.
                        String text = nickName = s.toString();
                        // Any edit hides an error that is being shown.
                        if (errorMsg.getVisibility() == View.VISIBLE) {
                            errorMsg.setVisibility(View.GONE);
                        }
                        // Only the color tracks the input: typing "a" turns OK to myAccentColor,
                        // deleting back to "" restores myTextPrimaryColorDark. The button stays
                        // clickable either way.
                        if (!text.isEmpty()) {
                            btnTextViewOK.setTextColor(DataController.getResources().getColor(R.color.myAccentColor));
                        } else {
                            btnTextViewOK.setTextColor(DataController.getResources().getColor(R.color.myTextPrimaryColorDark));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Returns true only for Back, so other keys still reach the text field. Back
                // finishes the game activity instead of closing the dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            ViewController.getViewController().getGameActivity().finish();
                            return true;
                        }
                        return false;
                    }
                });
                return dialog;
            }
        };
        com.rey.material.app.DialogFragment dialogFragment =
                com.rey.material.app.DialogFragment.newInstance(builder);
        dialogFragment.show(fm, null);
    }

    /**
     * Warning dialog whose button runs the caller's listener. The dialog is stored as the button's
     * plain tag, so that listener can fetch it with v.getTag() and dismiss it. Unlike the error
     * dialogs, there is no foreground check here.
     */
    public static void showWarningDialog(FragmentManager fm, final String msg, boolean checkClicking, final View.OnClickListener onClickListener) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);

                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.warning_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(onClickListener);
                btnTextView.setTag(dialog);
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        // Committing with commitAllowingStateLoss avoids the IllegalStateException a plain commit
        // throws after onSaveInstanceState, at the cost that the dialog may not come back if the
        // activity is recreated.
        fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
    }

    /**
     * Variant whose button only dismisses, using the one-shot listener pattern.
     */
    public static void showWarningDialog(FragmentManager fm, final String msg) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);

                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.warning_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
    }

    /**
     * Variant that attaches onClicker without tagging the dialog, so the listener gets no dialog
     * handle from the button; the builder given to the fragment is returned to the caller.
     */
    public static SimpleDialog.Builder showWarningDialog(FragmentManager fm, final String msg, View.OnClickListener onClicker) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);

                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.warning_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(onClicker);
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
        return builder;
    }

    /**
     * Full-width success dialog. After it is dismissed, it completes a pending registration flow.
     */
    public static void showSuccessDialog(FragmentManager fm, final String msg, boolean checkClicking) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                // MATCH_PARENT width, unlike the fixed action_dialog_width used by most other
                // dialogs here.
                dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.success_popup);
                TextView msgTextView = (TextView) dialog.findViewById(R.id.info_msg);
                msgTextView.setText(msg);
                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                        // Only when ViewController reports a successful registration: open login,
                        // close the registration screen, then clear the flag so later success
                        // dialogs just dismiss.
                        if (ViewController.getViewController().isRegistrationSuccess()) {
                            ViewController.getViewController().goToLogin();
                            ViewController.getViewController().finishRegistrationActivity();
                            ViewController.getViewController().setRegistrationSuccess(false);
                        }
                    }
                });
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        // A null FragmentManager skips showing without an error, though the builder and fragment
        // are still created.
        if (fm != null) {
            fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
        }
    }

    /**
     * Same full-width success layout, but the button runs the caller's listener and the dialog is
     * not tagged on it.
     */
    public static void showSuccessDialog(FragmentManager fm, final String msg, boolean checkClicking, final View.OnClickListener onClickListener) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                dialog.layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.success_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.info_msg);
                msgTextView.setText(msg);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(onClickListener);
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        if (fm != null) {
            fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
        }
    }

    public static void showSuccessDialog(final String text, boolean checkClicking) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.success_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.info_msg);
                msgTextView.setText(text);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        };
    }

    /**
     * Info layout with a title and a one-shot dismiss button; fm must be non-null, since unlike
     * the success and login variants there is no null check.
     */
    public static void showInfoDialog(FragmentManager fm, final String text, final String title) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.info_popup);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.info_msg);
                msgTextView.setText(text);

                TextView titleTextView = (TextView) dialog.findViewById(R.id.title_text);
                titleTextView.setText(title);

                final TextView btnTextView = (TextView) dialog.findViewById(R.id.dialog_btn);
                btnTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnTextView.setOnClickListener(null);
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
    }

    /**
     * Two-button warning: OK runs onClicker, which gets no dialog handle from the button, and
     * Cancel dismisses. The builder is returned to the caller.
     */
    public static SimpleDialog.Builder showWarningDialogSelfExclusion(FragmentManager fm, final String msg, View.OnClickListener onClicker) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);

                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.warning_popup_self_exclusion);

                TextView msgTextView = (TextView) dialog.findViewById(R.id.error_msg);
                msgTextView.setText(msg);

                TextView buttonOk = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
                TextView buttonCancel = (TextView) dialog.findViewById(R.id.dialog_btn_cancel);

                buttonOk.setOnClickListener(onClicker);
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
        return builder;
    }

    /**
     * Login prompt: OK opens the login screen and finishes the main activity, and Cancel
     * dismisses. A null fm shows nothing.
     */
    public static void showLoginDialog(FragmentManager fm) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.MessageDialogStyle) {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);

                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.login_popup);

                TextView buttonOk = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
                TextView buttonCancel = (TextView) dialog.findViewById(R.id.dialog_btn_cancel);

                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // OK does not dismiss the dialog itself before navigating.
                    ViewController.getViewController().goToLogin();
                    ViewController.getViewController().finishMainActivity();
                    }
                });
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return dialog;
            }
        };
        DialogFragment dialogFragment = DialogFragment.newInstance(builder);
        if (fm != null) {
            fm.beginTransaction().add(dialogFragment, null).commitAllowingStateLoss();
        }
    }


}
