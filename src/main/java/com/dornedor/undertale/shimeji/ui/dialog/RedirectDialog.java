/*
 * Shows a RedirectModel's title and message. On OK it opens the model's url with a VIEW intent,
 * dismisses, and calls onOkay. The dialog is made non-cancelable in its constructor, so OK is the
 * only path that reaches the listener.
 */
package com.dornedor.undertale.shimeji.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.server.config.redirect.RedirectModel;

/**
 * Sends the user to another url: OK opens it, then calls onOkay. It cannot be cancelled.
 */
public class RedirectDialog extends DialogFragment {
    public RedirectModel redirectModel;
    public Listener listener;

    public RedirectDialog(RedirectModel redirectModel, Listener listener) {
        this.redirectModel = redirectModel;
        this.listener = listener;
        // Only OK leaves the dialog: Back and taps outside do not close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_redirect, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(redirectModel.title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(redirectModel.message);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is parsed as given. If no app can handle the intent, startActivity
                // throws ActivityNotFoundException, and then dismiss and onOkay do not run.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectModel.url)));
                // The dialog is dismissed before onOkay, so the listener runs while the dialog is
                // already closing.
                dismiss();
                listener.onOkay();
            }
        });
        return view;
    }

    public interface Listener {
        void onOkay();
    }
}
