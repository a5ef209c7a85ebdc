package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The database
 * is a JSON tree in the file named by the system property "firebase.database" (default
 * stubs/database.json, relative to the working directory), read afresh at each read.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** path is slash-separated, such as "rigveda/01/01-001". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
