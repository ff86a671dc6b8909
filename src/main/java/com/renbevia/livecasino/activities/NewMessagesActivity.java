/*
 * Sends a new message with a subject and a body. The send button starts the loader and passes both
 * texts to NetworkController.sendNewMessage. ViewController reaches this activity because onResume
 * registers it as the current context. clearOldDataFromView and disableLoader post their changes
 * to the UI thread, so they can be called from any thread.
 */
package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.Loader;

/**
 * Writes a message (subject and body) to the site. ViewController reaches it as the current
 * activity: on success it clears the form, and the sent-list reply stops the loader.
 */
public class NewMessagesActivity extends AppCompatActivity {

    /**
     * Read only when send is tapped, and emptied by clearOldDataFromView.
     */
    private EditText subject;
    private EditText body;
    private Loader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        subject = (EditText) findViewById(R.id.new_message_subject);
        body = (EditText) findViewById(R.id.new_message_body);
        loader = (Loader) findViewById(R.id.loading_view);
        // The texts are read when the button is tapped, and empty fields are sent as they are.
        findViewById(R.id.new_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started before the request goes out, and stays up until disableLoader ends it.
                loader.start();
                NetworkController.getNetworkController().sendNewMessage(subject.getText().toString(), body.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so replies go to this screen whenever it is in front.
        ViewController.getViewController().setContext(this);
    }

    public void clearOldDataFromView() {
        // EditText changes must run on the UI thread, and the caller's thread is not known here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subject.setText("");
                body.setText("");
            }
        });
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }
}
