/*
 * Shows an update offer built from an UpdateModel's title, message and versionName when the view
 * is created. An Update tap sends a VIEW intent for the store page of the running package and
 * dismisses without calling the listener. A Later tap dismisses and then reports through
 * Listener.onCancel.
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
import com.dornedor.undertale.shimeji.server.config.update.UpdateModel;

/**
 * Offers a newer version: Update opens this app's store page, Later calls onCancel.
 */
public class AppUpdateNotiDialog extends DialogFragment {
    public UpdateModel updateModel;
    public Listener listener;

    /**
     * updateModel is only read in onCreateView, and listener is only called from the Later button.
     */
    public AppUpdateNotiDialog(UpdateModel updateModel, Listener listener) {
        this.updateModel = updateModel;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(updateModel.title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(updateModel.message);
        ((TextView) view.findViewById(R.id.tv_version)).setText(getString(R.string.version_name, updateModel.versionName));
        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uri is built from the running package's name, so it always points at the
                // package the app is installed as. No listener call follows an Update tap.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getActivity().getPackageName())));
                dismiss();
            }
        });
        view.findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onCancel runs while the dialog is already
                // closing.
                dismiss();
                listener.onCancel();
            }
        });
        return view;
    }

    public interface Listener {
        void onCancel();
    }
}
