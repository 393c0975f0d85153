/*
 * Dialog that merges recent contacts, passed in as JSON, with the phone's contacts when permission
 * was granted, and shows them as one list. The inputs travel in the fragment arguments, while the
 * listener lives only in a field and must be set before the dialog is shown. A tap reports the
 * chosen ContactInfo and a cancel reports null. An item tap dismisses the dialog rather than
 * canceling it, so the listener is called once either way.
 */
package com.telvomex.netspay.business.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvomex.netspay.business.json.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact picker dialog: lists the recent matches it was given and, when the contacts permission
 * is granted, the phone's contacts. Picking one hands it to the listener; cancelling hands null.
 */
public class ContactsFragment extends DialogFragment {

    public interface ContactListener {
        void onContactSelected(ContactInfo contactInfo);
    }

    private static final String ARG_RECENT = "recent";
    private static final String ARG_GRANTED = "granted";

    private ContactListener contactListener;

    public static ContactsFragment newInstance(String recentJson, boolean granted) {
        Bundle args = new Bundle();
        args.putString(ARG_RECENT, recentJson);
        args.putBoolean(ARG_GRANTED, granted);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setContactListener(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<ContactInfo> contacts = new ArrayList<>();
        // Gson returns null for a null string, which the check below handles; recent entries come
        // first in the list.
        List<ContactInfo> recent = new Gson().fromJson(getArguments().getString(ARG_RECENT),
                new TypeToken<List<ContactInfo>>() { }.getType());
        if (recent != null) {
            contacts.addAll(recent);
        }
        if (getArguments().getBoolean(ARG_GRANTED)) {
            contacts.addAll(readPhoneContacts());
        }
        // The labels follow the list's order, so the tapped index maps straight back into
        // contacts.
        String[] labels = new String[contacts.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = contacts.get(i).name + "\n" + contacts.get(i).number;
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(labels, (dialog, which) -> contactListener.onContactSelected(contacts.get(which)))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        contactListener.onContactSelected(null);
    }

    private List<ContactInfo> readPhoneContacts() {
        List<ContactInfo> contacts = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
        };
        // Queries phone rows rather than contacts, sorted by display name, so a contact with two
        // numbers yields two entries.
        Cursor cursor = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // query may return null, for example when the provider is unavailable, and that gives an
        // empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                ContactInfo contact = new ContactInfo();
                // Column indexes 0 to 2 follow the order of the projection above.
                contact.name = cursor.getString(0);
                contact.number = cursor.getString(1);
                contact.normalizedNumber = cursor.getString(2);
                // Lowercased with the default locale and kept beside the original name.
                contact.normalizedName = contact.name == null ? null : contact.name.toLowerCase();
                contacts.add(contact);
            }
        } finally {
            // Closed in finally, so a failing read does not leak the cursor.
            cursor.close();
        }
        return contacts;
    }
}
