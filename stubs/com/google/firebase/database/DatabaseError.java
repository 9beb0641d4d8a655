// Stand-in for the Firebase Realtime Database client and server (see README and FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseError {
}
