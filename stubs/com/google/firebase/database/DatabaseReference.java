package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase). As Firebase does, it answers
 * listeners later, on the main thread: a single-value listener once, a value listener once on
 * attach and not after it is removed.
 */
public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> attached = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /** A local file is always in sync, so this changes nothing. */
    public void keepSynced(boolean keepSynced) {
    }

    public void addValueEventListener(ValueEventListener listener) {
        attached.add(listener);
        deliver(listener, true);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(listener);
    }

    private void deliver(final ValueEventListener listener, final boolean whileAttached) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (whileAttached && !attached.contains(listener)) {
                    return;
                }
                String file = System.getProperty("firebase.database", "stubs/database.json");
                Object root;
                try {
                    String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                    root = DataSnapshot.fromJson(new JSONTokener(json).nextValue());
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("Cannot read " + file + ": " + e));
                    return;
                }
                listener.onDataChange(new DataSnapshot(null, root).child(path));
            }
        });
    }
}
